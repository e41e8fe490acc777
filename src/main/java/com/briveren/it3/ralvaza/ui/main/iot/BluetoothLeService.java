/*
 * Keeps Bluetooth LE GATT connections to measuring devices and turns what they send into app
 * broadcasts. A client binds through LocalBinder, calls initialize before connectDevice, and
 * GattCallback then reports connection changes, discovers services, turns on notifications and
 * passes each changed or read characteristic to broadcastUpdate. broadcastUpdate decodes the bytes
 * by command byte and device name and sends an intent carrying EXTRA_DATA, DEVICE_DATA and
 * DATA_TYPE. Requests go the other way through writeDeviceData and setCurrentDate, which write
 * frames to the characteristic under SERVICE_UUID on bluetoothGatt, the most recent connection.
 */
package com.briveren.it3.ralvaza.ui.main.iot;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.Toast;

import com.briveren.it3.ralvaza.data.model.iot.IotEnum;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import logging.AppLogger;
import androidx.core.content.ContextCompat;

/**
 * Service for managing connection and data communication with a GATT server hosted on a
 * given Bluetooth LE device.
 */
public class BluetoothLeService extends Service {
    /**
     * Writes, notifications and the byte decoding in broadcastUpdate all key on this service and
     * its characteristic pair.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("00001523-1212-efde-1523-785feabcd123");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("00001524-1212-efde-1523-785feabcd123");

    /**
     * Null until initialize succeeds; connectDevice returns false while it is null.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Most recent connection only: each connectDevice call replaces it, and setCurrentDate,
     * writeDeviceData, onUnbind and GattCallback's service discovery all act on it.
     */
    public BluetoothGatt bluetoothGatt;
    /**
     * Last state written by GattCallback, shared by all devices, so it reflects whichever device
     * changed most recently.
     */
    public int connectionState;
    /**
     * Keyed by device name, so two devices with the same name share one entry.
     */
    public HashMap<String, Integer> deviceConnectionStates = new HashMap<>();

    public LocalBinder binder = new LocalBinder();
    public ArrayList<BluetoothGatt> deviceList = new ArrayList<>();

    /**
     * One callback instance serves every connection opened by connectDevice.
     */
    public final GattCallback gattCallback = new GattCallback(this);

    public final class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    /**
     * Takes the adapter from the system's BluetoothManager; false when the device has none.
     */
    public final boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return false;
        }
        bluetoothAdapter = manager.getAdapter();
        return bluetoothAdapter != null;
    }

    /**
     * Opens a GATT connection to the device at the address; the callbacks report to gattCallback.
     * Every opened connection is kept in deviceList so the host can close them all.
     */
    public final boolean connectDevice(String address) {
        if (bluetoothAdapter == null || address == null) {
            return false;
        }
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }
        // With autoConnect false the platform makes a direct connection attempt; results arrive
        // later on gattCallback, so true here means only that the request was made.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        deviceList.add(bluetoothGatt);
        return bluetoothGatt != null;
    }

    /**
     * Null before any connection; the list only holds services once discovery has completed for
     * bluetoothGatt.
     */
    public final List<BluetoothGattService> getSupportedGattServices() {
        return bluetoothGatt == null ? null : bluetoothGatt.getServices();
    }

    /**
     * Sets the device clock (command 0x33) to now: the date word (7-bit year from 2000, 4-bit
     * month, 5-bit day) low byte first, then minutes and hours, as the DATETIME reply carries them.
     */
    public final void setCurrentDate() {
        if (bluetoothGatt == null) {
            return;
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Packs the date into 16 bits: year offset in bits 15..9, month (Calendar months start at
        // 0, hence +1) in bits 8..5, day in bits 4..0. For example offset 24, month 3, day 15
        // gives 12288 + 96 + 15 = 12399 = 0x306F, sent as 0x6F then 0x30.
        int word = ((now.get(java.util.Calendar.YEAR) - 2000) << 9) | ((now.get(java.util.Calendar.MONTH) + 1) << 5) | now.get(java.util.Calendar.DAY_OF_MONTH);
        byte[] frame = {0x51, 0x33, (byte) (word & 0xFF), (byte) ((word >> 8) & 0xFF),
                (byte) now.get(java.util.Calendar.MINUTE), (byte) now.get(java.util.Calendar.HOUR_OF_DAY), (byte) 0xA3, 0};
        // The last byte is the sum of the seven preceding bytes modulo 256; the & 0xFF keeps bytes
        // above 0x7F from being summed as negatives.
        int total = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            total += frame[i] & 0xFF;
        }
        frame[frame.length - 1] = (byte) (total % 256);
        // Nothing is written until service discovery has filled getServices, and every matching
        // service gets the same frame.
        for (BluetoothGattService service : bluetoothGatt.getServices()) {
            if (SERVICE_UUID.equals(service.getUuid())) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
                if (characteristic != null) {
                    characteristic.setValue(frame);
                    bluetoothGatt.writeCharacteristic(characteristic);
                }
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) { return binder; }

    @Override
    public final boolean onUnbind(Intent intent) {
        // Only the current connection is closed here; earlier entries in deviceList are left as
        // they are.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        return super.onUnbind(intent);
    }

    /**
     * The device itself rides in EXTRA_DATA so receivers can tell which connection changed.
     */
    public static void broadcastAction(BluetoothLeService bluetoothLeService, String action, BluetoothDevice bluetoothDevice) {
        final Intent intent = new Intent(action);
        intent.putExtra("EXTRA_DATA", bluetoothDevice);
        bluetoothLeService.sendBroadcast(intent);
    }

    /**
     * Decodes a characteristic into one broadcast for action. DATA_TYPE ends up "CURRENTDATETIME",
     * "DATETIME" or "DATA" only for changed values of CHARACTERISTIC_UUID with a known command
     * byte; every other path sends an empty DATA_TYPE.
     */
    public static void broadcastUpdate(
            BluetoothLeService bluetoothLeService,
            String action,
            BluetoothDevice bluetoothDevice,
            BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);

        String dataType = "";
        // May be null; every comparison below puts the literal first, so a null name just matches
        // no device branch.
        String deviceName = bluetoothDevice.getName();

        AppLogger.tag("BluetoothLeService").i(
                "broadcastUpdate action:%s",
                action
        );
        AppLogger.tag("BluetoothLeService").i(
                "broadcastUpdate Uuid:%s",
                characteristic.getUuid().toString()
        );
        // Measurement characteristic of the supported devices.
        if (CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {

            AppLogger.tag("BluetoothLeService").i(
                    "broadcastUpdate action:%s",
                    action
            );
            if ("ACTION_CHARACTERISTIC_CHANGED".equals(action)) {
                final byte[] byteData = characteristic.getValue();
                // Byte 1 is the command code, the same position setCurrentDate and writeDeviceData
                // fill with 0x33, 0x25 or 0x26.
                int currentData = byteData[1] & 0xFF;
                switch (currentData) {
                    // Reply to setCurrentDate; only the type is reported, with no EXTRA_DATA.
                    case 51: // 51/0x33  DATETIME
                        dataType = "CURRENTDATETIME";
                        break;
                    case 37: { // 37/0x25 THONG TIN BAN GHI
                        // A zero date word low or high byte stops decoding, and the intent then
                        // goes out with an empty DATA_TYPE and no EXTRA_DATA.
                        if ((byteData[2] & 0xFF) == 0 || (byteData[3] & 0xFF) == 0)
                            break;
                        int byte2 = byteData[2];
                        int byte3 = byteData[3];
                        int byte4 = byteData[4];
                        int byte5 = byteData[5];

                        // High byte first, so the 16 characters follow the word layout
                        // setCurrentDate writes: 7 year bits, 4 month bits, 5 day bits.
                        String day = toPaddedBinary(byte3, 8) + toPaddedBinary(byte2, 8);
                        String max8bit = toPaddedBinary(byte5, 8);
                        String min6bit = toPaddedBinary(byte4, 8);


                        int year = Integer.parseInt(day.substring(0, 7), 2);
                        int month = Integer.parseInt(day.substring(7, 11), 2);
                        int date = Integer.parseInt(day.substring(11, 16), 2);
                        // Hours come from the low 5 bits of byte 5 and minutes from the low 6 bits
                        // of byte 4, the reverse of the order the two bytes sit in.
                        int hours = Integer.parseInt(max8bit.substring(3, 8), 2);
                        int mins = Integer.parseInt(min6bit.substring(2, 8), 2);
                        intent.putExtra("EXTRA_DATA", date + "/" + month + "/20" + year + " " + hours + ":" + mins);
                        dataType = "DATETIME";
                        break;
                    }
                    case 38: // 38/0x26 DATA
                        AppLogger.tag("BluetoothLeService").i(
                                "onCharacteristicChanged byte[]:%s",
                                Arrays.toString(byteData)
                        );
                        // Each device name below reads its own byte positions; an unknown name
                        // still reports "DATA" but with no EXTRA_DATA.
                        if ("TAIDOC TD8255".equals(deviceName)) {
                            String data = "";
                            if (byteData.length >= 6) {
                                int byte2 = byteData[2] & 0xFF;
                                int byte5 = byteData[5] & 0xFF;
                                data = String.format("%s/%s", byte2, byte5);
                                AppLogger.tag("BluetoothLeService").i(
                                        "onCharacteristicChanged TAIDOC TD8255 data: %s",
                                        data
                                );
                                intent.putExtra("EXTRA_DATA", data);
                            }
                        } else if ("TAIDOC TD1241".equals(deviceName)) {
                            String data = "";
                            if (byteData.length >= 6) {
                                int byte2 = byteData[2] & 0xFF;
                                int byte3 = byteData[3] & 0xFF;
                                // Little-endian tenths: byte3 1 and byte2 44 give 300 × 0.1 =
                                // 30.000000000000004 as a double string.
                                data = String.valueOf(0.1 * (byte3 * 256 + byte2));
                                // Long strings such as that one are rounded through formatValue,
                                // giving "30"; short ones such as "5.5" pass unchanged.
                                if (data.length() > 4)
                                    data = formatValue(Double.valueOf(data));
                                AppLogger.tag("BluetoothLeService").i(
                                        "onCharacteristicChanged data:%s",
                                        data
                                );
                                intent.putExtra("EXTRA_DATA", data);
                            }
                        } else if ("FC-P188".equals(deviceName)) {
                            String data = "";
                            if (byteData.length >= 6) {
                                int byte3 = byteData[3] & 0xFF;
                                int byte4 = byteData[4] & 0xFF;

                                int byte5 = byteData[5] & 0xFF;
                                if (byte3 == 0 || byte4 == 0 || byte5 == 0) {
                                    // Returning here skips the broadcast entirely, unlike the
                                    // length check, which still sends the intent without data.
                                    return;
                                }
                                data = String.format("%s/%s", byte3, byte4);
                                AppLogger.tag("BluetoothLeService").i(
                                        "onCharacteristicChanged FC-P188 data: %s",
                                        data
                                );
                                intent.putExtra("EXTRA_DATA", data);
                            }
                        } else if ("FC-P168".equals(deviceName)) {
                            String data = "";
                            if (byteData.length >= 6) {
                                int data2 = byteData[2] & 0xFF;
                                int data4 = byteData[4] & 0xFF;
                                int data5 = byteData[5] & 0xFF;
                                if (data2 == 0 || data4 == 0 || data5 == 0) {
                                    return;
                                }
                                data = String.format("%s/%s", data2, data4);
                                AppLogger.tag("BluetoothLeService").i(
                                        "onCharacteristicChanged FC-P168 data: %s",
                                        data
                                );
                                intent.putExtra("EXTRA_DATA", data);
                            }
                        } else if ("FC-M168".equals(deviceName) ||
                                "FC-G1168".equals(deviceName)) {
                            String data = "";
                            if (byteData.length >= 6) {
                                // Adding 256 turns a negative signed byte into its unsigned value,
                                // the same as masking with 0xFF.
                                int byte2 = byteData[2] < 0 ? byteData[2] + 256 : byteData[2];
                                int byte3 = byteData[3] < 0 ? byteData[3] + 256 : byteData[3];
                                int byte4 = byteData[4];
                                int byte5 = byteData[5];

                                // Measured value is little-endian in bytes 2..3; the test type sits in bits of bytes 5/4.
                                int value = byte3 * 256 + byte2;
                                String type = toPaddedBinary(byte5, 8) + toPaddedBinary(byte4, 8);
                                // Characters 2..5 of byte5+byte4 are bits 13..10 of the word, that
                                // is bits 5..2 of byte 5; toPaddedBinary handles the signed bytes.
                                int deviceType = Integer.parseInt(type.substring(2, 6), 2);
                                AppLogger.tag("BluetoothLeService").i(
                                        "onCharacteristicChanged FC-M168 deviceType: %s",
                                        deviceType
                                );
                                AppLogger.tag("BluetoothLeService").d(
                                        "convertValueM168 ->  value: %d",
                                        value
                                );

                                // A type with no case below leaves data empty. For example value
                                // 90 with type 0 gives formatValue(5.0) = "5" followed by "|" and
                                // the enum value.
                                switch (deviceType) {
                                    case 0:
                                        data = formatValue(value / 18.0) + "|" + IotEnum.DUONG_HUYET.getValue();
                                        break;
                                    case 3:
                                        data = ((int) (value / 10.0 * 59.48)) + "|" + IotEnum.ACID_URIC.getValue();
                                        break;
                                    case 7:
                                        data = formatValue(value / 30.0) + "|" + IotEnum.KETONE.getValue();
                                        break;
                                    case 8:
                                        data = ((int) (value / 10.0 * 59.48)) + "|" + IotEnum.ACID_URIC.getValue();
                                        break;
                                    case 9:
                                        data = formatValue(value * 0.02586) + "|" + IotEnum.CHOLESTEROL.getValue();
                                        break;
                                    case 12:
                                        data = formatValue(value / 9.008) + "|" + IotEnum.LACTATE.getValue();
                                        break;
                                }

                                AppLogger.tag("BluetoothLeService").i(
                                        "onCharacteristicChanged FC-M168 data: %s",
                                        data
                                );
                                intent.putExtra("EXTRA_DATA", data);
                            } else {
                                // Short frames from these two models still send "0" so the
                                // receiver gets a value.
                                data = "0";
                                intent.putExtra("EXTRA_DATA", data);
                            }
                        }
                        dataType = "DATA";
                        break;
                }

            } else {
                // Other actions carry an integer value at offset 1.
                final byte[] value = characteristic.getValue();
                // Reached for actions other than ACTION_CHARACTERISTIC_CHANGED, such as the read
                // result from GattCallback; bit 0 of the first byte picks a 16-bit or an 8-bit
                // value at offset 1.
                int flag = value != null && value.length > 0 ? value[0] : 0;
                int format = -1;
                if ((flag & 0x01) != 0) {
                    format = BluetoothGattCharacteristic.FORMAT_UINT16;
                    AppLogger.tag("BluetoothLeService").d("Heart rate format UINT16.");
                } else {
                    format = BluetoothGattCharacteristic.FORMAT_UINT8;
                    AppLogger.tag("BluetoothLeService").d("Heart rate format UINT8.");
                }
                // getIntValue returns null when the value is too short for the format, and then no
                // EXTRA_DATA is added.
                final Integer heartRate = characteristic.getIntValue(format, 1);
                if (heartRate != null) {
                    AppLogger.tag("BluetoothLeService").d("Received heart rate: %d", heartRate);
                    intent.putExtra("EXTRA_DATA", String.valueOf(heartRate));
                }
            }
        } else {
            // For all other profiles, writes the data formatted in HEX.
            final byte[] data = characteristic.getValue();
            if (data != null && data.length > 0) {
                final StringBuilder stringBuilder = new StringBuilder(data.length);
                for (byte byteChar : data)
                    stringBuilder.append(String.format("%02X ", byteChar));
                // Sends the bytes both as text and as space-separated hex, e.g. {0x41, 0x0A} as
                // "A\n" plus "\n41 0A ".
                intent.putExtra("EXTRA_DATA", new String(data) + "\n" +
                        stringBuilder.toString());
            }
        }
        // Added on every path, so receivers can always tell which device sent the data, even when
        // EXTRA_DATA is absent.
        intent.putExtra("DEVICE_DATA", bluetoothDevice);
        intent.putExtra("DATA_TYPE", dataType);
        AppLogger.tag("BluetoothLeService").i(
                "broadcastUpdate sendBroadcast intent"
        );
        bluetoothLeService.sendBroadcast(intent);
    }

    /**
     * Gives a byte's bits as a string left-padded with zeros to padding characters. Negative
     * signed bytes are shifted by 256 first, so -96 becomes 160 = "10100000", while 5 becomes
     * "00000101".
     */
    public static String toPaddedBinary(int byteNumber, int padding) {
        String dths = "";
        if (byteNumber <= 0) {
            byteNumber = byteNumber + 256;
        }
        dths = Integer.toBinaryString(byteNumber);
        String kq = "";
        int add = padding - dths.length();
        for (int i = 0; i < add; i++) {
            kq = kq + "0";
        }
        kq = kq + dths;
        return kq;
    }

    /**
     * Up to two decimals, no trailing zeros and always a dot separator whatever the phone's
     * locale: 5.5555 gives "5.56", 5.0 gives "5".
     */
    public static String formatValue(double value) {
        return new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.ENGLISH)).format(value);
    }

    /**
     * Sends a record request for deviceId: command 0x26 for data or 0x25 when dataType is
     * "DATETIME". The replies come back through notifications as cases 38 and 37 in
     * broadcastUpdate.
     */
    public final void writeDeviceData(int deviceId, String dataType) {
        AppLogger.tag("BluetoothLeService").i(
                "readDeviceData Start"
        );
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so older versions
        // skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "writeData don't have premission: Bluetooth connect", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Nothing is sent until discovery has filled the service list.
        for (BluetoothGattService service : bluetoothGatt.getServices()) {
            AppLogger.tag("BluetoothLeService").i(
                    "readDeviceData service:%s",
                    service.getUuid()
            );
            if (SERVICE_UUID.equals(service.getUuid())) {
                if (deviceId >= 0) {

                    BluetoothGattCharacteristic characteristic =
                            service.getCharacteristic(CHARACTERISTIC_UUID);
                    String id;
                    // Two hex digits for ids up to 255: 3 becomes "03" and 16 becomes "10".
                    if (deviceId > 15) {
                        id = Integer.toHexString(deviceId).toUpperCase();
                    } else {
                        id = "0" + Integer.toHexString(deviceId).toUpperCase();
                    }
                    // For deviceId 3 and data the frame is "512603000000A3" plus "1d", 16 hex
                    // digits, which makes 8 bytes.
                    String input = "5126" + id + "000000A3" + computeChecksum(deviceId, dataType);
                    if (dataType.equals("DATETIME")) {
                        input = "5125" + id + "000000A3" + computeChecksum(deviceId, dataType);
                    }
                    AppLogger.tag("BluetoothLeService").i(
                            "readDeviceData input:%s",
                            input
                    );
                    // The leading 0x51 byte has its top bit clear, so BigInteger adds no sign byte
                    // and the array is exactly the frame bytes.
                    characteristic.setValue(new BigInteger(input, 16).toByteArray());
                    // Retries while another operation is pending, for at most about a second.
                    for (int tries = 0; !bluetoothGatt.writeCharacteristic(characteristic) && tries < 100; tries++) {
                        AppLogger.tag("BluetoothLeService").i(
                                "readDeviceData -> input:" + input + "|result read:false"
                        );
                        SystemClock.sleep(10);
                    }
                }
            }
        }
    }

    /**
     * Returns the frame checksum as two lowercase hex digits. 119 and 118 equal 0x51+0x26 and
     * 0x51+0x25, and 163 is 0xA3, so with the zero bytes this is the byte sum mod 256, the same
     * rule setCurrentDate applies. Example: id 3 gives 285 % 256 = 29, "1d".
     */
    public static String computeChecksum(int id, String dataType) {
        int total = id + 119 + 163;
        if (dataType.equals("DATETIME")) {
            total = id + 118 + 163;
        }

        AppLogger.tag("BluetoothLeService").i(
                "readDeviceData checkSum -> total:%s",
                total
        );

        int checkSum = total % 256;
        AppLogger.tag("BluetoothLeService").i(
                "readDeviceData checkSum:%s",
                checkSum
        );
        AppLogger.tag("BluetoothLeService").i(
                "readDeviceData checkSum2:%s",
                Integer.toHexString(checkSum)
        );
        // %02x keeps a leading zero (e.g. 10 becomes "0a"), so the hex frame string keeps whole
        // bytes.
        return String.format("%02x", checkSum);
    }
}
