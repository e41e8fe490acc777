/*
 * Base activity that finds supported Bluetooth LE measuring devices, connects to those whose names
 * appear in the saved device list, and reads value and datetime pairs from them. onAfterView
 * creates the scan callback and calls ensureBluetoothReady, which checks or requests permissions,
 * gets the adapter and runs a 10-second scan. A scan result for a saved device asks the bound
 * BluetoothLeService to connect. The service's broadcasts reach gattEventReceiver, registered from
 * onResume to onPause, which writes DATA and DATETIME requests and checks each complete pair
 * against the list stored in PrefsManager before handing new readings to IotDeviceActivity. When
 * auto scan is on, each stopScan schedules another ensureBluetoothReady 15 seconds later until
 * onStop turns it off.
 */
package app.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.IotDevice;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.patient.ListDeviceIot;
import com.briveren.it3.ralvaza.ui.main.iot.BluetoothActivity_;
import com.briveren.it3.ralvaza.ui.main.iot.BluetoothLeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.iot.IotDeviceActivity;
import logging.AppLogger;
import androidx.core.content.ContextCompat;
import app.dialog2.DateUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;

public abstract class BluetoothDeviceActivity extends BaseActivity {

    /**
     * Names accepted by isSupportedDevice, matched exactly and case-sensitively; scan results with
     * any other name, or with no name, are ignored.
     */
    public static final String[] SUPPORTED_DEVICE_NAMES = {
            "FC-M168",
            "FC-G1168",
            "FC-P188",
            "FC-P168",
            "TAIDOC TD8255",
            "TAIDOC TD1241"
    };

    public static final String[] measurementNames = {
            "Đường huyết",
            "Huyết áp",
            "SpO2",
            "Nhiệt độ"
    };

    /**
     * Implemented by fragments; a fragment is called only if it is visible when the connect or
     * disconnect broadcast arrives.
     */
    public interface GattStateListener {
        void onGattConnected();

        void onGattDisconnected();
    }

    /**
     * Visible fragments hear of each supported device found while no connection is pending, before
     * the saved-device check, so they also see devices that will not be connected.
     */
    public interface DeviceFoundListener {
        void onDeviceFound(BluetoothDevice device);
    }

    public BluetoothDeviceActivity() {
        Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Simple name of the runtime subclass, so log lines carry the concrete activity's name rather
     * than this base class.
     */
    public final String tag = this.getClass().getSimpleName();

    public BluetoothLeScanner leScanner;
    public boolean scanning;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that builds
     * the activity; stopScanTask runs there.
     */
    public final Handler scanHandler = new Handler();
    /**
     * Holds the pending 10-second stop so that a new scan or onStop can cancel it.
     */
    public Runnable stopScanTask;

    public final Handler autoScanHandler = new Handler();
    /**
     * Loaded from preferences in onCreate and forced false in onStop; while true, every stopScan
     * call schedules the next ensureBluetoothReady.
     */
    public boolean autoScanEnabled;
    public AutoScanTask autoScanTask;

    /**
     * Restarts the whole readiness chain rather than just the scan, so permissions and adapter
     * state are checked again on each cycle.
     */
    public final class AutoScanTask implements Runnable {
        private final BluetoothDeviceActivity activity;

        public AutoScanTask(BluetoothDeviceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.ensureBluetoothReady();
        }
    }

    /**
     * API 31 and above needs SCAN, CONNECT, ADVERTISE and FINE location. API 29–30 needs BLUETOOTH
     * and FINE location. Lower levels need BLUETOOTH and COARSE location.
     */
    public final boolean hasBluetoothPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            } else {
                return ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            }
        }
        // All four must be granted: a denied BLUETOOTH_ADVERTISE makes this return false even when
        // SCAN, CONNECT and FINE location are granted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stopping first matters because startScan toggles: with scanning already false it always
     * starts a fresh scan. The stopScan call also replaces any pending auto-scan task, so the
     * retry timer is rescheduled even when permissions are missing and no prompt is allowed.
     */
    public final void ensureBluetoothReady() {
        stopScan();
        if (hasBluetoothPermissions()) {
            enableBluetoothAndScan();
        } else if (canRequestPermissions) {
            requestBluetoothPermissions();
        }
    }

    /**
     * Each request also asks for BLUETOOTH_ADMIN, which hasBluetoothPermissions does not check;
     * the answer is handled by permissionLauncher's callback.
     */
    private void requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionLauncher.launch(new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionLauncher.launch(new String[]{
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION
            });
        } else {
            permissionLauncher.launch(new String[]{
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            });
        }
    }

    /**
     * This is static, so one denial stops the prompts for every instance in the process. It starts
     * true, so a first launch asks; this class only ever sets it to false. While it is false,
     * ensureBluetoothReady does nothing when permissions are missing.
     */
    public static boolean canRequestPermissions = true;
    /**
     * Registered as a field initializer, so it exists before the activity is started, which
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new RequestMultiplePermissions(),
                    isGranted -> {
                        // Only SCAN, CONNECT, FINE and COARSE location can turn this false. On API
                        // 31+ a denied ADVERTISE or ADMIN leaves it true; on API 29–30 the
                        // BLUETOOTH key is not looked at, so FINE location alone decides. An empty
                        // result map also leaves it true.
                        boolean allGranted = true;
                        for (Map.Entry<String, Boolean> entry : isGranted.entrySet()) {
                            if (entry.getKey().equals(Manifest.permission.BLUETOOTH_SCAN)
                                    || entry.getKey().equals(Manifest.permission.BLUETOOTH_CONNECT)
                                    || entry.getKey().equals(Manifest.permission.ACCESS_FINE_LOCATION)
                                    || entry.getKey().equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                allGranted = allGranted && entry.getValue();
                            }
                        }
                        if (allGranted) {
                            // The next ensureBluetoothReady still runs hasBluetoothPermissions,
                            // which checks a wider set than the loop above.
                            enableBluetoothAndScan();
                        } else {
                            // Cleared before the dialog is shown, so later ensureBluetoothReady
                            // calls in this process, including auto-scan retries, no longer
                            // prompt.
                            canRequestPermissions = false;
                            new AlertDialog.Builder(BluetoothDeviceActivity.this)
                                    .setTitle("Bluetooth Permission Required")
                                    .setMessage("Bluetooth permission are required to use this app." +
                                            " Please grant them in Settings.")
                                    .setPositiveButton("Open Settings", (dialog, which) -> {
                                        openAppSettings(BluetoothDeviceActivity.this);
                                    })
                                    .setNegativeButton("Cancel", null)
                                    .show();
                        }
                    }
            );

    /**
     * Builds a package: URI from this app's package name to open its system details page; the
     * grant must then be made by the user there.
     */
    public static void openAppSettings(BluetoothDeviceActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public BluetoothAdapter bluetoothAdapter;
    /**
     * The result is ignored, so turning Bluetooth on from this prompt does not start a scan by
     * itself; a later ensureBluetoothReady call does that.
     */
    public ActivityResultLauncher<Intent> enableBluetoothLauncher =
            registerForActivityResult(new StartActivityForResult(), (result) -> {
            });

    /**
     * Needs bluetoothAdapter, set by enableBluetoothAndScan, and scanCallback, set in onAfterView.
     * The scanner is fetched again on each call, and a call made while a scan is running stops it
     * instead.
     */
    @SuppressLint("MissingPermission")
    public final void startScan() {
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (!scanning) {
            // Cancels the previous timer so an older stop cannot cut this new scan short.
            if (stopScanTask != null) {
                scanHandler.removeCallbacks(stopScanTask);
            }
            stopScanTask = new Runnable() {
                @Override
                public void run() {
                    stopScan();
                }
            };
            // 10 * 1000 ms, so the scan stops after 10 seconds through stopScan, which also
            // schedules the auto-scan retry.
            scanHandler.postDelayed(stopScanTask, 10 * 1000);
            scanning = true;
            leScanner.startScan(scanCallback);
            // The loader stays up for the scan; stopScan hides it with setLoaderState(0, null).
            showLoader(null, "Đang quét thiết bị...");
        } else {
            stopScan();
        }
    }

    /**
     * Has two independent parts: it halts a running scan, and it reschedules the auto scan whether
     * or not a scan was running.
     */
    @SuppressLint("MissingPermission")
    public final void stopScan() {
        if (leScanner != null && scanning) {
            scanning = false;
            leScanner.stopScan(scanCallback);
            setLoaderState(0, null);
        }
        // Each call replaces the pending task, so at most one is queued. Example: a scan stops at
        // 10 s and queues a retry for 25 s; that retry's stopScan queues 40 s and starts a scan
        // that stops at 35 s, which moves the retry to 50 s, giving a 10-second scan every 25
        // seconds.
        if (autoScanEnabled) {
            if (autoScanTask != null) {
                autoScanHandler.removeCallbacks(autoScanTask);
            }
            autoScanTask = new AutoScanTask(this);
            autoScanHandler.postDelayed(autoScanTask, 15 * 1000);
        }
    }

    /**
     * Null until the bind in onCreate completes and again after the service disconnects; onDestroy
     * and onScanResult check for null before using it.
     */
    public BluetoothLeService bluetoothService;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The cast assumes the binder is BluetoothLeService's LocalBinder, as returned for
            // this in-process bind. A failed initialize is only logged and the service stays
            // assigned.
            bluetoothService = ((BluetoothLeService.LocalBinder) service).getService();
            if (bluetoothService != null) {
                if (!bluetoothService.initialize()) {
                    AppLogger.tag(tag).e("Unable to initialize Bluetooth");
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bluetoothService = null;
        }
    };

    /**
     * UUID strings mapped to display names; lookups that miss fall back to the khong_co_dich_vu or
     * khong_co_dac_tinh resource strings.
     */
    public HashMap<String, String> uuidNames = new HashMap<>();
    /**
     * Rebuilt on each services-discovered broadcast, holding one inner list of characteristics per
     * service in the order getSupportedGattServices returns them.
     */
    public ArrayList characteristicLists;
    /**
     * Saved device list read from PrefsManager under LIST_DEVICE_IOT; isNewValue and checkM168Type
     * change its entries in place and write it back under the same key.
     */
    public ListDeviceIot deviceList;
    /**
     * Added to on connect and removed from on disconnect; remove matches by BluetoothDevice
     * equality, which compares addresses.
     */
    public ArrayList<BluetoothDevice> connectedDevices = new ArrayList<>();

    /**
     * With no bound service (the bind not yet completed, or the service disconnected) there is no
     * connection to close.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothService == null) {
            return;
        }
        // Each GATT held by the service is asked to disconnect, and null slots are skipped.
        for (BluetoothGatt gatt : bluetoothService.deviceList) {
            if (gatt != null) {
                gatt.disconnect();
            }
        }
    }

    /**
     * First half of a reading; a reading counts only when this and measuredDateTime are both
     * non-empty, and both are cleared after each complete reading and at each new connection.
     */
    public String measuredValue = "";
    public String measuredDateTime = "";
    /**
     * Set from the device name on connect, or from the second field of an FC-M168 DATA reply.
     */
    public String deviceType = "";
    /**
     * Record index sent with each request; it steps by 2 for FC-M168 and is reset to 0 for the
     * other supported devices.
     */
    public int memoryIndex = 0;
    /**
     * Gate for onScanResult: while true, scan results are dropped. Set when a connect request
     * succeeds; cleared on disconnect and after each complete reading.
     */
    public boolean deviceConnecting = false;

    /**
     * Registered without a handler, so onReceive runs on the main thread; the action strings must
     * match makeGattUpdateIntentFilter and the service's broadcasts.
     */
    @SuppressLint("MissingPermission")
    public final BroadcastReceiver gattEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            AppLogger.tag(tag).i("onReceive action:%s", action);
            // Picks deviceType from the name, e.g. FC-P188 gives HUYET_AP's value; FC-M168 matches
            // no branch here and keeps the empty type onScanResult set, until its DATA reply
            // supplies one.
            if ("ACTION_GATT_CONNECTED".equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra("EXTRA_DATA");
                if (device.getName().equals("FC-G1168")) {
                    deviceType = IotEnum.DUONG_HUYET.getValue();
                } else if (device.getName().equals("FC-P168") || device.getName().equals("FC-P188")) {
                    deviceType = IotEnum.HUYET_AP.getValue();
                } else if (device.getName().equals("TAIDOC TD8255")) {
                    deviceType = IotEnum.SPO2.getValue();
                } else if (device.getName().equals("TAIDOC TD1241")) {
                    deviceType = IotEnum.NHIET_DO.getValue();
                }
                connectedDevices.add(device);
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof GattStateListener && fragment.isVisible()) {
                        GattStateListener listener = (GattStateListener) fragment;
                        listener.onGattConnected();
                    }
                }
            } else if ("ACTION_GATT_DISCONNECTED".equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra("EXTRA_DATA");
                connectedDevices.remove(device);
                // A link that drops, or a connect that fails, before a complete reading ends the
                // pending connection, so the next scan result may connect again.
                deviceConnecting = false;
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof GattStateListener && fragment.isVisible()) {
                        GattStateListener listener = (GattStateListener) fragment;
                        listener.onGattDisconnected();
                    }
                }
            } else if ("ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // Builds name and UUID entries for every service and characteristic; of these,
                // characteristicLists is the part kept in a field.
                final List<BluetoothGattService> gattServices = bluetoothService.getSupportedGattServices();
                AppLogger.tag(tag).i("displayGattServices start");
                if (gattServices != null) {
                    String unknownServiceString = getResources().getString(R.string.khong_co_dich_vu);
                    String unknownCharaString = getResources().getString(R.string.khong_co_dac_tinh);
                    ArrayList gattServiceData = new ArrayList();
                    ArrayList gattCharacteristicData = new ArrayList();
                    characteristicLists = new ArrayList<>();
                    for (BluetoothGattService gattService : gattServices) {
                        HashMap currentServiceData = new HashMap();
                        String uuid = gattService.getUuid().toString();
                        String uuidName = uuidNames.get(uuid);
                        // Same fallback rule is applied to characteristics below, with the
                        // characteristic string.
                        uuidName = uuidName != null ? uuidName : unknownServiceString;
                        currentServiceData.put("LIST_NAME", uuidName);
                        currentServiceData.put("LIST_UUID", uuid);
                        gattServiceData.add(currentServiceData);
                        ArrayList gattCharacteristicGroupData =
                                new ArrayList();
                        List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                        ArrayList characteristics = new ArrayList<>();
                        for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                            characteristics.add(gattCharacteristic);
                            HashMap currentCharaData = new HashMap();
                            uuid = gattCharacteristic.getUuid().toString();
                            uuidName = (String) uuidNames.get(uuid);
                            uuidName = uuidName != null ? uuidName : unknownCharaString;
                            currentCharaData.put("LIST_NAME", uuidName);
                            currentCharaData.put("LIST_UUID", uuid);
                            gattCharacteristicGroupData.add(currentCharaData);
                        }
                        characteristicLists.add(characteristics);
                        gattCharacteristicData.add(gattCharacteristicGroupData);
                    }
                }
                // Discovery triggers the first request. The five single-record devices restart at
                // index 0; FC-M168 keeps memoryIndex as it was, so a later FC-M168 connection in
                // the same activity resumes from the last index sent.
                BluetoothDevice device = intent.getParcelableExtra("EXTRA_DATA");
                measuredValue = "";
                // A device with no name gets no request, so no reading starts.
                if (device != null && device.getName() != null) {
                    if (device.getName().equals("FC-G1168") || device.getName().equals("FC-P168") || device.getName().equals("FC-P188") || device.getName().equals("TAIDOC TD8255") || device.getName().equals("TAIDOC TD1241")) {
                        memoryIndex = 0;
                        bluetoothService.writeDeviceData(0, "DATA");
                    } else if (device.getName().equals("FC-M168")) {
                        bluetoothService.writeDeviceData(memoryIndex, "DATA");
                    }
                }
            } else if ("ACTION_CHARACTERISTIC_CHANGED".equals(action)) {
                // Here EXTRA_DATA carries a String reply and the device arrives under DEVICE_DATA;
                // DATA_TYPE says which request the reply answers.
                String result = intent.getStringExtra("EXTRA_DATA");
                BluetoothDevice device = intent.getParcelableExtra("DEVICE_DATA");
                String typeData = intent.getStringExtra("DATA_TYPE");
                AppLogger.tag(tag).d("onReceive -> typeData:" + typeData);
                AppLogger.tag(tag).d("onReceive -> device:" + device.getName() + "|result:" + result);
                if (result != null) {
                    if (typeData.equals("DATA")) {
                        if (device.getName().equals("FC-M168")) {
                            // An FC-M168 DATA reply is value and type joined by a pipe, escaped
                            // because split takes a regex; e.g. "120|T" gives value "120" and type
                            // "T". Any other field count leaves both unchanged.
                            String[] array = result.split("\\|");
                            if (array.length == 2) {
                                measuredValue = array[0];
                                deviceType = array[1];
                            }
                        } else {
                            measuredValue = result;
                        }
                    } else if (typeData.equals("DATETIME")) {
                        measuredDateTime = result;
                    }
                    // Usual order: the DATA reply sets the value, the block below clears the
                    // datetime and asks for DATETIME, and the DATETIME reply completes the pair
                    // here.
                    if (!measuredValue.isEmpty() && !measuredDateTime.isEmpty()) {
                        // A new reading is appended to IotDeviceActivity's list and shown; the
                        // cast below means this path requires the runtime activity to be an
                        // IotDeviceActivity.
                        if (isNewValue(device.getAddress(), device.getName(), measuredValue, measuredDateTime, deviceType)) {
                            IotDevice iotDevice = new IotDevice(
                                    device.getAddress(),
                                    device.getName(),
                                    deviceType,
                                    false,
                                    measuredValue,
                                    measuredDateTime);
                            IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) BluetoothDeviceActivity.this;
                            iotDeviceActivity.devices.add(iotDevice);
                            iotDeviceActivity.showNextDevice();
                        } else {
                            // A reading already saved from a single-record device restarts
                            // scanning; FC-M168 goes on through its memory below instead.
                            if (!device.getName().equals("FC-M168")) {
                                ensureBluetoothReady();
                            }
                        }
                        // Cleared after a complete reading (and on a disconnect), which lets the
                        // next scan result start a connection.
                        deviceConnecting = false;
                        if (device.getName().equals("FC-M168")) {
                            deviceList = PrefsManager.getInstance().get(ListDeviceIot.class, "LIST_DEVICE_IOT");
                            // FC-M168: request the next memory index until 20 is reached
                            if (memoryIndex < 20) {
                                // The reply at index 0 leads to a request at 2, then 4, and so on;
                                // the reply at 18 requests 20, and the reply at 20 restarts
                                // scanning, so indexes 0 to 20, 11 records, are read in one pass.
                                memoryIndex = memoryIndex + 2;
                                AppLogger.tag(tag).d("onReceive -> memoryIndex:" + memoryIndex);
                                bluetoothService.writeDeviceData(memoryIndex, "DATA");
                            } else {
                                ensureBluetoothReady();
                            }
                        }
                        AppLogger.tag(tag).d("onReceive -> device:" + device.getName() + "|deviceValue:" + measuredValue + "|deviceDatetime:" + measuredDateTime);
                        // Cleared so the next record's halves start empty.
                        measuredDateTime = "";
                        measuredValue = "";
                    }
                }
                // After any DATA reply, even one with no data, the datetime is cleared so a stale
                // value cannot pair with the new one, and DATETIME is requested for the same
                // memoryIndex.
                if ("DATA".equals(typeData)) {
                    measuredDateTime = "";
                    if (device.getName().equals("FC-M168")) {
                        bluetoothService.writeDeviceData(memoryIndex, "DATETIME");
                    } else {
                        bluetoothService.writeDeviceData(memoryIndex, "DATETIME");
                    }
                } else if ("DATETIME".equals(typeData)) {
                    // After the datetime is read, single-record devices get setCurrentDate;
                    // FC-M168 continues through the memory loop above.
                    if (!device.getName().equals("FC-M168")) {
                        bluetoothService.setCurrentDate();
                    }
                }
            }
        }
    };

    /**
     * For other devices, the first saved entry with the same address and name decides. With a null
     * list or no match the result stays false, so the reading is not reported.
     */
    private boolean isNewValue(String deviceAddress, String deviceName, String value, String datetime, String deviceTypeFc168) {
        AppLogger.tag(tag).d("isNewValue -> input param:" + deviceAddress + "|deviceName:" + deviceName + "|value:" + value + "|dateTime:" + datetime + "|deviceType:" + deviceTypeFc168);
        boolean result = false;
        if (deviceList != null && deviceList.getList() != null) {
            if (!deviceName.equals("FC-M168")) {
                for (IotDevice s : deviceList.getList()) {
                    AppLogger.tag(tag).d("isNewValue -> IotDevice:" + s);
                    if (s.getAddress().equals(deviceAddress) && s.getDeviceName().equals(deviceName)) {
                        // Stored reading is kept, returning false, when its value and datetime are
                        // both set, isBeforeDateTime(stored, new) is false, and the value is equal
                        // or the datetime differs. Examples with that call false: same datetime
                        // and value is kept; same datetime with a different value is overwritten;
                        // a different datetime is kept. When the call is true, or the stored
                        // fields are empty, the entry is overwritten.
                        if (!FormatUtils.isNullOrEmpty(s.getValue()) &&
                                !FormatUtils.isNullOrEmpty(s.getDatetime()) &&
                                !DateUtils.isBeforeDateTime(s.getDatetime(), datetime) &&
                                (s.getValue().equals(value) || !s.getDatetime().equals(datetime))) {
                            result = false;
                            break;
                        }
                        result = true;
                        s.setValue(value);
                        s.setDatetime(datetime);
                        AppLogger.tag(tag).d("isNewValue -> s.getValue():" + s.getValue() + "|s.getDatetime():" + s.getDatetime());
                        // The whole list is written back so the update survives a restart.
                        PrefsManager.getInstance().put(deviceList, "LIST_DEVICE_IOT");
                        break;
                    }
                }
            } else {
                // FC-M168 entries are split by measurement type, so matching on address and name
                // alone is not enough.
                result = checkM168Type(result, deviceName, deviceAddress, value, datetime, deviceTypeFc168);
            }
        }
        return result;
    }

    // FC-M168 reports several measurement types; each type is kept as its own saved entry
    private boolean checkM168Type(boolean result, String deviceName, String deviceAddress, String value, String dateTime, String deviceType) {
        // The type code is turned into a resource label, and saved entries hold the label, not the
        // code. An unmatched code leaves the label empty, and that empty label is matched and
        // saved like any other.
        String type = "";
        if (deviceType.equals(IotEnum.DUONG_HUYET.getValue())) {
            type = getResources().getString(R.string.duong_huyet);
        } else if (deviceType.equals(IotEnum.CHOLESTEROL.getValue())) {
            type = getResources().getString(R.string.cholesterol);
        } else if (deviceType.equals(IotEnum.KETONE.getValue())) {
            type = getResources().getString(R.string.ketone);
        } else if (deviceType.equals(IotEnum.LACTATE.getValue())) {
            type = getResources().getString(R.string.lactate);
        } else if (deviceType.equals(IotEnum.ACID_URIC.getValue())) {
            type = getResources().getString(R.string.acid_uric);
        }
        AppLogger.tag(tag).d("checkM168Type -> type:" + type);
        AppLogger.tag(tag).d("checkM168Type -> listDeviceIot:" + deviceList);
        if (deviceList != null && deviceList.getList() != null) {
            final String finalType = type;
            // True when an entry already exists for this address, name and label.
            boolean contain = deviceList != null && deviceList.getList() != null && deviceList.getList().stream().anyMatch(s -> s.getAddress().equals(deviceAddress) && s.getDeviceName().equals(deviceName) && s.getDeviceType().equals(finalType));
            if (!contain) {
                // Counts entries for this address and name of any type. Example: one saved entry
                // with no value is filled in place by the first label; a second label finds one
                // entry that has a value and is appended; a third finds two entries and is
                // appended directly.
                int deviceCount = (int) (deviceList != null && deviceList.getList() != null ? deviceList.getList().stream().filter(s -> s.getAddress().equals(deviceAddress) && s.getDeviceName().equals(deviceName)).count() : 0L);
                if (deviceCount == 1) {
                    for (IotDevice iotDevice : deviceList.getList()) {
                        if (iotDevice.getAddress().equals(deviceAddress) && iotDevice.getDeviceName().equals(deviceName)) {
                            if (FormatUtils.isNullOrEmpty(iotDevice.getValue())) {
                                iotDevice.setDeviceType(type);
                                iotDevice.setValue(value);
                                iotDevice.setDatetime(dateTime);
                            } else {
                                IotDevice m168Device = new IotDevice(deviceAddress, deviceName, type, true, value, dateTime);
                                ArrayList<IotDevice> deviceArrayList = deviceList.getList();
                                deviceArrayList.add(m168Device);
                                deviceList.setList(deviceArrayList);
                                // Stops the loop right after adding, since the iterator would
                                // otherwise meet a list changed during iteration.
                                break;
                            }
                        }
                    }
                } else {
                    IotDevice m168Device = new IotDevice(deviceAddress, deviceName, type, true, value, dateTime);
                    ArrayList<IotDevice> deviceArrayList = deviceList.getList();
                    deviceArrayList.add(m168Device);
                    deviceList.setList(deviceArrayList);
                }
                // Every first reading of a label not yet saved is persisted and counts as new.
                PrefsManager.getInstance().put(deviceList, "LIST_DEVICE_IOT");
                result = true;
            } else {
                for (IotDevice s : deviceList.getList()) {
                    // An existing entry for this label is updated when its datetime is empty,
                    // isBeforeDateTime(stored, new) is true, or the datetime is equal and the
                    // value differs; otherwise the false passed in is returned.
                    if (s.getAddress().equals(deviceAddress) && s.getDeviceName().equals(deviceName) && s.getDeviceType().equals(type) && (FormatUtils.isNullOrEmpty(s.getDatetime()) || DateUtils.isBeforeDateTime(s.getDatetime(), dateTime) || (!s.getValue().equals(value) && s.getDatetime().equals(dateTime)))) {
                        s.setValue(value);
                        s.setDatetime(dateTime);
                        AppLogger.tag(tag).d("checkM168Type -> s.getValue():" + s.getValue() + "|s.getDatetime():" + s.getDatetime());
                        PrefsManager.getInstance().put(deviceList, "LIST_DEVICE_IOT");
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * The receiver is registered here and unregistered in onPause, so GATT broadcasts are handled
     * only between the two; from API 33 it is registered as not exported, so other apps'
     * broadcasts are not delivered to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(gattEventReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(gattEventReceiver, makeGattUpdateIntentFilter());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(gattEventReceiver);
    }

    /**
     * These four actions are the only ones onReceive handles; any other action would fall through
     * all its branches.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GATT_CONNECTED");
        intentFilter.addAction("ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("ACTION_CHARACTERISTIC_CHANGED");
        return intentFilter;
    }

    /**
     * The bind uses BIND_AUTO_CREATE, so the service is created if needed, and bluetoothService is
     * set later in onServiceConnected, not during this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceList = PrefsManager.getInstance().get(ListDeviceIot.class, "LIST_DEVICE_IOT");
        autoScanEnabled = PrefsManager.getInstance().get(Boolean.class, "AUTO_SCAN_DEVICE_IOT");
        Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
        bindService(gattServiceIntent, serviceConnection, BIND_AUTO_CREATE);
        AppLogger.tag(tag).i("onCreate listDeviceIot:%s", deviceList);
    }

    /**
     * The flag is cleared before stopScan so no new auto task is queued; the pending stop and auto
     * tasks are then cancelled. The flag stays off until onCreate reads it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        autoScanEnabled = false;
        stopScan();
        if (stopScanTask != null) {
            scanHandler.removeCallbacks(stopScanTask);
        }
        if (autoScanTask != null) {
            autoScanHandler.removeCallbacks(autoScanTask);
        }
    }

    /**
     * Created in onAfterView; startScan and stopScan both pass it to the scanner.
     */
    public ScannerScanCallback scanCallback;

    /**
     * The constructor takes a BluetoothActivity_, so onAfterView's cast requires the runtime
     * activity to be that type.
     */
    public final class ScannerScanCallback extends ScanCallback {
        private final BluetoothDeviceActivity activity;

        public ScannerScanCallback(BluetoothActivity_ activity) {
            this.activity = activity;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (result != null && result.getDevice() != null) {
                // Unsupported or unnamed devices are dropped before the connection gate and before
                // any fragment is told.
                if (!activity.isSupportedDevice(result.getDevice().getName())) {
                    return;
                }
                // While a connection is pending, results are dropped whole, fragment notices
                // included.
                if (!activity.deviceConnecting) {
                    List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof DeviceFoundListener && fragment.isVisible()) {
                            DeviceFoundListener listener = (DeviceFoundListener) fragment;
                            listener.onDeviceFound(result.getDevice());
                        }
                    }
                    BluetoothDevice device = result.getDevice();
                    if (device != null && device.getName() != null) {
                        // Only devices already saved in the device list are connected
                        if (activity.isSavedDevice(device.getName())) {
                            // Set before the connect request; the readings are cleared so halves
                            // left from a previous device cannot combine with the new one.
                            activity.deviceConnecting = true;
                            activity.measuredValue = "";
                            activity.measuredDateTime = "";
                            activity.deviceType = "";
                            device.getName();
                            AppLogger.tag(activity.tag).d("onScanResult -> device:" + device.getName());
                            boolean connectResult = false;
                            if (activity.bluetoothService != null && device.getAddress() != null) {
                                connectResult = activity.bluetoothService.connectDevice(device.getAddress());
                                AppLogger.tag(activity.tag).d("Connect request device:" + device.getAddress() + "|result:" + connectResult);
                            }
                            // A request not sent, or refused at once, brings no disconnect
                            // broadcast, so the flag is cleared here.
                            activity.deviceConnecting = connectResult;
                        }
                    }
                }
            }
        }
    }

    /**
     * A null list or null entries list gives false, so no device is connected until a list has
     * been saved.
     */
    private boolean isSavedDevice(String deviceName) {
        return deviceList != null && deviceList.getList() != null && deviceList.getList().stream().anyMatch(s -> s.getDeviceName().equals(deviceName));
    }

    /**
     * A null name never equals a listed name, so it returns false.
     */
    private boolean isSupportedDevice(String deviceName) {
        for (String supportedDeviceName : SUPPORTED_DEVICE_NAMES) {
            if (supportedDeviceName.equals(deviceName)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public final void enableBluetoothAndScan() {
        // The adapter is fetched again on each call. With no adapter nothing happens; with
        // Bluetooth off, the system enable prompt is shown and no scan starts from here.
        bluetoothAdapter = getSystemService(BluetoothManager.class).getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBluetoothLauncher.launch(enableBtIntent);
            }
        } else {
            startScan();
        }
    }

    /**
     * scanCallback must exist before ensureBluetoothReady, because the scan it may start passes
     * scanCallback to the scanner.
     */
    @Override
    public final void onAfterView() {
        super.onAfterView();
        scanCallback = new ScannerScanCallback((BluetoothActivity_) this);
        ensureBluetoothReady();
    }
}
