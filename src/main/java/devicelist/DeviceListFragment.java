/*
 * Manages the screen that lists saved IoT devices and their Bluetooth connection state.
 * onViewReady pulls the saved ListDeviceIot from the host activity, merges it into scannedDevices
 * without duplicates, flags connected entries and hands the list to a DeviceAdapter. The GATT
 * connect and disconnect callbacks repeat the flagging and refresh the adapter. The add-device
 * dialog holds a Bluetooth device and a measure in selectedDevice and selectedMeasure; the save
 * handler turns them into a new entry and the dismiss listener clears them. An auto-scan switch
 * mirrors its state to the activity and to preferences.
 */
package devicelist;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.IotDevice;
import com.briveren.it3.ralvaza.data.model.patient.ChiSoIot;
import com.briveren.it3.ralvaza.data.model.patient.ListDeviceIot;

import app.advisory.ClickHandler;
import app.base.BaseActivity;
import app.base.BluetoothDeviceActivity;
import app.dialog2.PrefsManager;
import app.home.ActionClickListener2;
import app.home.DismissClickListener;
import app.iot.IotDevicePresenter;
import app.iot.IotDeviceActivity;
import app.iot.QrScanFragment;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class DeviceListFragment extends QrScanFragment implements BaseActivity.BackPressedListener, BluetoothDeviceActivity.GattStateListener {
    public IotDeviceActivity hostActivity;
    /**
     * devices is the persisted list; scannedDevices is what the adapter shows, and containsDevice
     * keeps it free of duplicates.
     */
    public ArrayList<IotDevice> devices = new ArrayList<>();
    public ArrayList<IotDevice> scannedDevices = new ArrayList<>();
    public ListDeviceIot savedDeviceList;
    public IotDevicePresenter deviceManager;
    public DeviceAdapter deviceAdapter;

    public SwitchCompat autoScanSwitch;
    public LinearLayout noDataLayout;
    public ListView deviceListView;
    public AlertDialog addDeviceDialog;
    /**
     * Filled in before or while the add-device dialog shows, and cleared whenever that dialog is
     * dismissed.
     */
    public BluetoothDevice selectedDevice;
    public ChiSoIot selectedMeasure;
    public boolean isBackFromCategory = false;

    @Override
    public final void onViewReady() {
        super.onViewReady();
        if (activity != null) {
            savedDeviceList = ((BluetoothDeviceActivity) activity).deviceList;
            hostActivity = (IotDeviceActivity) activity;
            hostActivity.ensureBluetoothReady();
            BluetoothDeviceActivity.canRequestPermissions = true;
            deviceManager = hostActivity.presenter;
        }
        if (savedDeviceList != null) {
            // A null list from the saved object becomes an empty list.
            devices = savedDeviceList.getList() != null ? savedDeviceList.getList() : new ArrayList<>();
            if (devices != null && devices.size() > 0) {
                for (IotDevice device : devices) {
                    // scannedDevices is not cleared here, so this check stops a repeated
                    // onViewReady from adding the same entries twice.
                    if (!containsDevice(device, scannedDevices))
                        scannedDevices.add(device);
                }
                noDataLayout.setVisibility(View.GONE);
                deviceListView.setVisibility(View.VISIBLE);
                // Flags are set before the adapter is built, so the first draw shows the right
                // status.
                markConnectedDevices();
                deviceAdapter = new DeviceAdapter(getContext(), scannedDevices);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                deviceListView.setVisibility(View.GONE);
                deviceAdapter = new DeviceAdapter(getContext(), new ArrayList<>());
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            deviceListView.setVisibility(View.GONE);
            deviceAdapter = new DeviceAdapter(getContext(), new ArrayList<>());
        }
        deviceListView.setAdapter(deviceAdapter);
       // Returning from the category screen with no device selected in the presenter reopens the
       // add-device dialog.
       if(isBackFromCategory){
           if(deviceManager.getSelectedDevice() == null){
               showAddDeviceDialog();
           }
       }
        if(activity != null){
            // The switch is restored from the activity's flag before the listener below is
            // attached.
            autoScanSwitch.setChecked(((BluetoothDeviceActivity)activity).autoScanEnabled);
        }
        autoScanSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (activity != null) {
                BluetoothDeviceActivity device = (BluetoothDeviceActivity) activity;
                device.autoScanEnabled = isChecked;
                // The choice is stored under AUTO_SCAN_DEVICE_IOT; turning the switch off removes
                // the pending scan task from the handler.
                PrefsManager.getInstance().put(isChecked, "AUTO_SCAN_DEVICE_IOT");
                if (isChecked) {
                    device.ensureBluetoothReady();
                } else if (device.autoScanTask != null) {
                    device.autoScanHandler.removeCallbacks(device.autoScanTask);
                }
            }
        });
    }
    @SuppressLint("MissingPermission")
    public final void showAddDeviceDialog() {
        final AlertDialog.Builder addDeviceBuilder = new AlertDialog.Builder(getContext());
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_them_thiet_bi, null);
        final ImageView iv_close = (ImageView) inflate.findViewById(R.id.imgClose);
        final MaterialEditText edTenThietBi = (MaterialEditText) inflate.findViewById(R.id.edtThietBi);
        final MaterialEditText edLoaiChiSo = (MaterialEditText) inflate.findViewById(R.id.edtLoaiChiSo);
        final Button btnLuu = (Button) inflate.findViewById(R.id.btnLuu);

        // The dialog is not cancelable, so back presses and outside taps do not close it.
        addDeviceBuilder.setView(inflate).setCancelable(false);
        addDeviceDialog = addDeviceBuilder.show();

        if (selectedDevice != null) {
            edTenThietBi.setText(selectedDevice.getName());
        }
        if (selectedMeasure != null) {
            edLoaiChiSo.setText(selectedMeasure.getTenChiSo());
        } else if (selectedDevice != null) {
            ChiSoIot nameIotModel = hostActivity.getNameIotModel(selectedDevice.getName());
            selectedMeasure = nameIotModel;
            edLoaiChiSo.setText(nameIotModel.getTenChiSo());
        }
        edTenThietBi.setOnClickListener(new ClickHandler(this, 1));
        edLoaiChiSo.setOnClickListener(new ActionClickListener2(this, 1));
        iv_close.setOnClickListener(new DismissClickListener(this, 1));
        // The dismiss listener clears both selections after any close.
        addDeviceDialog.setOnDismissListener(new AddDeviceDismissListener(this));
        btnLuu.setOnClickListener(new DeviceDialogClickListener(this, edTenThietBi, edLoaiChiSo, 0));
    }

    @Override
    public final void onGattDisconnected() {
        // Both GATT callbacks recompute the flags from the activity's connected devices, then push
        // the list to the adapter to redraw.
        markConnectedDevices();
        deviceAdapter.setDeviceList(scannedDevices);
    }

    @Override
    public final void onGattConnected() {
        markConnectedDevices();
        deviceAdapter.setDeviceList(scannedDevices);
    }

    /**
     * Two entries match only if both address and device name are equal, so the same address under
     * another name counts as new.
     */
    public static boolean containsDevice(IotDevice device, ArrayList<IotDevice> listDevice) {
        for (IotDevice d : listDevice) {
            if (d.getAddress().equals(device.getAddress()) && d.getDeviceName().equals(device.getDeviceName())) {
                return true;
            }
        }
        return false;
    }

    public final void markConnectedDevices() {
        if (scannedDevices != null) {
            for (IotDevice sd : scannedDevices) {
                // All flags are reset first, so a device that disconnected loses its flag.
                sd.setStatusConnect(false);
            }
        }
        if (activity != null) {
            for (BluetoothDevice connectedDevice : ((BluetoothDeviceActivity) activity).connectedDevices) {
                if (scannedDevices != null) {
                    for (IotDevice sd : scannedDevices) {
                        // Matching here is by address only, so every entry sharing a connected
                        // address is flagged, even if the names differ.
                        if (sd.getAddress().equals(connectedDevice.getAddress())) {
                            sd.setStatusConnect(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (activity != null) {
            ((IotDeviceActivity) activity).openMonitoringScreen();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Closing the dialog here also runs its dismiss listener, which clears the selections.
        if (addDeviceDialog != null && addDeviceDialog.isShowing()) {
            addDeviceDialog.dismiss();
        }
    }

}
