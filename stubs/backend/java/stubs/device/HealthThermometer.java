// Stand-in for a Bluetooth LE health meter: one TAIDOC TD1241 thermometer, played through the
// host's Bluetooth and GATT (Robolectric's shadows). It advertises when it has taken a measurement,
// accepts the app's GATT connection, offers the meter's service and characteristic, and answers
// each request frame that the app writes (51 26 = the reading, 51 25 = its record time; a frame
// whose checksum is wrong gets no answer) with a frame built from the values that it was given.
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public final class HealthThermometer {
    public static final String NAME = "TAIDOC TD1241";
    static final UUID SERVICE = UUID.fromString("00001523-1212-efde-1523-785feabcd123");
    static final UUID CHARACTERISTIC = UUID.fromString("00001524-1212-efde-1523-785feabcd123");

    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The measurement in tenths of a degree, and when it was taken. */
    private int tenths;
    private Calendar takenAt;
    /** The frames that the app wrote, in order. */
    public final List<byte[]> requests = new ArrayList<>();

    public HealthThermometer(String address) {
        device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
    }

    public BluetoothDevice device() {
        return device;
    }

    /** Takes a measurement, as the user does on the meter, then advertises to a scanning app. */
    public void measure(double celsius, Calendar at) {
        tenths = (int) Math.round(celsius * 10);
        takenAt = at;
        advertise();
    }

    /** Shows itself to every scan that is running. */
    public void advertise() {
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        ScanResult result = new ScanResult(device, null, -50, System.nanoTime());
        for (ScanCallback callback : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
            main.post(() -> callback.onScanResult(1, result));
        }
    }

    /** The app opened a GATT connection: offers the meter's service and reports the link up. */
    private void connected(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] reply = answer(c.getValue());
                if (reply != null) {
                    main.post(() -> {
                        c.setValue(reply);
                        app.onCharacteristicChanged(g, c);
                    });
                }
            }
        });
        // After connectGatt has returned, as a radio link comes up.
        main.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** The answer to one request frame, or null for a frame that it doesn't take. */
    private byte[] answer(byte[] frame) {
        requests.add(frame.clone());
        if (frame.length != 8 || (frame[0] & 0xFF) != 0x51 || (frame[7] & 0xFF) != sum(frame)) {
            return null;
        }
        switch (frame[1] & 0xFF) {
            case 0x26:
                return withSum(new byte[] {0x51, 0x26, (byte) (tenths & 0xFF), (byte) (tenths >> 8), 0, 0, (byte) 0xA5, 0});
            case 0x25: {
                int word = ((takenAt.get(Calendar.YEAR) - 2000) << 9) | ((takenAt.get(Calendar.MONTH) + 1) << 5)
                        | takenAt.get(Calendar.DAY_OF_MONTH);
                return withSum(new byte[] {0x51, 0x25, (byte) (word & 0xFF), (byte) (word >> 8),
                        (byte) takenAt.get(Calendar.MINUTE), (byte) takenAt.get(Calendar.HOUR_OF_DAY), (byte) 0xA5, 0});
            }
            default:
                return null;
        }
    }

    private static int sum(byte[] frame) {
        int total = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            total += frame[i] & 0xFF;
        }
        return total % 256;
    }

    private static byte[] withSum(byte[] frame) {
        frame[frame.length - 1] = (byte) sum(frame);
        return frame;
    }

    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }
}
