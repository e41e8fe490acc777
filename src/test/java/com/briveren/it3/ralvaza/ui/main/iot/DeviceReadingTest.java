package com.briveren.it3.ralvaza.ui.main.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.List;

/** A measurement notified by a BLE meter becomes the reading broadcast to the IoT screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceReadingTest {
    private Application app;
    private BluetoothLeService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        service = Robolectric.setupService(BluetoothLeService.class);
    }

    /** Sends one notification from a device of that name; returns the broadcast, or null if none. */
    private Intent notify(String deviceName, int... bytes) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(deviceName);
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(device);
        int before = shadowOf(app).getBroadcastIntents().size();
        service.gattCallback.onCharacteristicChanged(gatt, frame(bytes));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.size() > before ? sent.get(sent.size() - 1) : null;
    }

    /** The meter's notifying characteristic holding one frame of these bytes. */
    static BluetoothGattCharacteristic frame(int... bytes) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                BluetoothLeService.CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        characteristic.setValue(value);
        return characteristic;
    }

    @Test
    public void eachMeterLayoutGivesItsReading() {
        Intent pressure = notify("TAIDOC TD8255", 0x51, 0x26, 120, 0, 0, 80, 0xA5, 0);
        assertEquals("DATA", pressure.getStringExtra("DATA_TYPE"));
        assertEquals("120/80", pressure.getStringExtra("EXTRA_DATA"));

        // Temperature in little-endian tenths: 0x016E = 366.
        assertEquals("36.6", notify("TAIDOC TD1241", 0x51, 0x26, 0x6E, 0x01, 0, 0, 0xA5, 0).getStringExtra("EXTRA_DATA"));

        // Multi-meter: value in bytes 2..3, test type in bits 5..2 of byte 5.
        assertEquals("10|BG", notify("FC-M168", 0x51, 0x26, 180, 0, 0, 0x00, 0xA5, 0).getStringExtra("EXTRA_DATA"));
        assertEquals("5.17|CHOL", notify("FC-M168", 0x51, 0x26, 200, 0, 0, 0x24, 0xA5, 0).getStringExtra("EXTRA_DATA"));
        assertEquals("356|UA", notify("FC-G1168", 0x51, 0x26, 60, 0, 0, 0x0C, 0xA5, 0).getStringExtra("EXTRA_DATA"));
    }

    @Test
    public void incompleteOximeterReadingIsNotBroadcast() {
        assertEquals("98/72", notify("FC-P188", 0x51, 0x26, 0, 98, 72, 1, 0xA5, 0).getStringExtra("EXTRA_DATA"));
        assertEquals(null, notify("FC-P188", 0x51, 0x26, 0, 98, 0, 1, 0xA5, 0));
    }

    @Test
    public void recordHeaderGivesTheMeasurementTime() {
        // Date word 0x2EB1 = year 23, month 5, day 17; hour = low 5 bits of byte 5, minute = low 6 bits of byte 4.
        Intent record = notify("TAIDOC TD8255", 0x51, 0x25, 0xB1, 0x2E, 5, 9, 0xA5, 0);
        assertEquals("DATETIME", record.getStringExtra("DATA_TYPE"));
        assertEquals("17/5/2023 9:5", record.getStringExtra("EXTRA_DATA"));
        // A record with no date yet carries no time.
        assertFalse(notify("TAIDOC TD8255", 0x51, 0x25, 0, 0, 0, 0, 0xA5, 0).hasExtra("EXTRA_DATA"));
    }

    @Test
    public void requestFrameChecksumIsTheByteSumModulo256() {
        // 0x51 + 0x26 + id + 0xA3: id 1 -> 283 % 256 = 0x1B; a DATETIME request uses command 0x25.
        assertEquals("1b", BluetoothLeService.computeChecksum(1, "DATA"));
        assertEquals("1a", BluetoothLeService.computeChecksum(1, "DATETIME"));
        // A sum below 16 keeps two digits, so the frame stays whole bytes: 235 + 282 = 517 -> 0x05.
        assertEquals("05", BluetoothLeService.computeChecksum(235, "DATA"));
    }
}
