package com.briveren.it3.ralvaza.ui.main.iot;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import java.util.ArrayDeque;
import java.util.Arrays;

import logging.AppLogger;
import androidx.core.content.ContextCompat;

/**
 * Turns GATT events into broadcasts and state updates on the owning service. The service must keep
 * bluetoothGatt pointing at the same connection these callbacks report.
 */
public final class GattCallback extends BluetoothGattCallback {
    private final BluetoothLeService owner;
    private final ArrayDeque<BluetoothGattDescriptor> pendingDescriptorWrites = new ArrayDeque<>();

    public GattCallback(BluetoothLeService owner) {
        this.owner = owner;
    }

    /**
     * Triggered when connection state of a remote Bluetooth device changes with a GATT server.
     *
     * @param gatt      gatt server of device.
     * @param status    GATT_SUCCESS if the operation succeeds.
     * @param newState  Defines the the current connection state.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        AppLogger.tag("BluetoothLeService").i(
                "onConnectionStateChange status: " + status + ", newState:" + newState
        );
        BluetoothDevice device = gatt.getDevice();
        // The CONNECTED broadcast goes out before discovery; receivers must wait for
        // ACTION_GATT_SERVICES_DISCOVERED before writing.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Đã kết nối GATT server, get service (GATT)
            owner.connectionState = BluetoothProfile.STATE_CONNECTED;
            BluetoothLeService.broadcastAction(owner, "ACTION_GATT_CONNECTED", device);
            // Uses the owner's bluetoothGatt rather than the gatt parameter, so the two must be
            // the same object.
            boolean discoverService = owner.bluetoothGatt.discoverServices();

            AppLogger.tag("BluetoothLeService").i(
                    "onConnectionStateChange discoverServices: %s",
                    discoverService
            );
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Đã nhận thức được việc ngắt kết nối của GATT server
            owner.connectionState = BluetoothProfile.STATE_DISCONNECTED;
            BluetoothLeService.broadcastAction(owner, "ACTION_GATT_DISCONNECTED", device);
        }
        // For states other than connected or disconnected, the previous connectionState is
        // recorded again under this device name.
        owner.deviceConnectionStates.put(device.getName(), owner.connectionState);
    }

    /**
     * Triggered when the remote device has been explored. This is when services
     * supported by the remote device are retrieved.
     *
     * @param gatt   GATT server of device.
     * @param status GATT_SUCCESS if the operation succeeds.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        AppLogger.tag("BluetoothLeService").i(
                "onServicesDiscovered status: %s",
                status
        );
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Đã có service (GATT). Thông báo bổ sung rằng chúng ta có thể tương tác với GATT server
            BluetoothDevice device = gatt.getDevice();
            BluetoothLeService.broadcastAction(owner, "ACTION_GATT_SERVICES_DISCOVERED", device);
            // Enable notifications on the measurement characteristic.
            BluetoothLeService service = owner;
            AppLogger.tag("BluetoothLeService").i("startNotification Start");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ContextCompat.checkSelfPermission(service, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(service, "writeData don't have premission: Bluetooth connect", Toast.LENGTH_SHORT).show();
            } else {
                pendingDescriptorWrites.clear();
                for (BluetoothGattService gattService : service.bluetoothGatt.getServices()) {
                    AppLogger.tag("BluetoothLeService").i(
                            "startNotification service:%s",
                            gattService.getUuid()
                    );
                    if (BluetoothLeService.SERVICE_UUID.equals(gattService.getUuid())) {
                        // Both halves are needed: the descriptor write asks the device to notify,
                        // and setCharacteristicNotification lets the stack deliver those
                        // notifications to onCharacteristicChanged.
                        BluetoothGattCharacteristic characteristic =
                                gattService.getCharacteristic(BluetoothLeService.CHARACTERISTIC_UUID);
                        // Every descriptor of the characteristic receives
                        // ENABLE_NOTIFICATION_VALUE, not only the client configuration descriptor.
                        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            pendingDescriptorWrites.add(descriptor);
                        }
                        writeNextDescriptor(service.bluetoothGatt);
                        boolean notifying = service.bluetoothGatt.setCharacteristicNotification(characteristic, true);
                        AppLogger.tag("BluetoothLeService").i(
                                "startNotification setCharacteristicNotification:%s",
                                notifying
                        );
                    }
                }
            }

        } else {
            AppLogger.tag("BluetoothLeService").w(
                    "onServicesDiscovered received: %s",
                    status
            );
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        writeNextDescriptor(gatt);
    }

    private void writeNextDescriptor(BluetoothGatt gatt) {
        BluetoothGattDescriptor next = pendingDescriptorWrites.poll();
        if (next != null) {
            gatt.writeDescriptor(next);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        AppLogger.tag("BluetoothLeService").i(
                "onDescriptorRead descriptor:%s",
                Arrays.toString(descriptor.getValue())
        );
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        AppLogger.tag("BluetoothLeService").i(
                "onCharacteristicChanged BluetoothGatt.getServices:%s",
                gatt.getServices()
        );
        AppLogger.tag("BluetoothLeService").i(
                "onCharacteristicChanged BluetoothGattCharacteristic.getServices:%s",
                characteristic.toString()
        );

        final byte[] byteData = characteristic.getValue();
        AppLogger.tag("BluetoothLeService").i(
                "onCharacteristicChanged byte[]:%s",
                Arrays.toString(byteData)
        );

        BluetoothDevice device = gatt.getDevice();

        // Notifications take the decoding path in broadcastUpdate, keyed by the command code in
        // byte 1.
        BluetoothLeService.broadcastUpdate(owner, "ACTION_CHARACTERISTIC_CHANGED", device, characteristic);
    }

    /**
     * Triggered when there is a result of a reading operation initiated by the
     * readCharacteristic (BluetoothGattCharacteristic) method is available.
     *
     * @param gatt           GATT server of device.
     * @param characteristic Characteristic that is read from the associated remote device.
     * @param status         GATT_SUCCESS if the read is successful.
     */
    @Override
    public void onCharacteristicRead(
            BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic,
            int status) {

        AppLogger.tag("BluetoothLeService").i(
                "onCharacteristicRead BluetoothGattCharacteristic.getServices:%s",
                characteristic.toString()
        );
        AppLogger.tag("BluetoothLeService").i(
                "onCharacteristicRead status:%s",
                status
        );
        final byte[] byteData = characteristic.getValue();
        String value = new String(byteData);
        AppLogger.tag("BluetoothLeService").i(
                "onCharacteristicRead  Value: %s", value
        );

        // Failed reads are only logged; only successful reads broadcast, and they take the
        // non-notification branch of broadcastUpdate.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BluetoothDevice device = gatt.getDevice();
            BluetoothLeService.broadcastUpdate(owner, "ACTION_CHARACTERISTIC_READ", device, characteristic);
        }
    }


}
