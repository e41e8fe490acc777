/*
 * Handles the confirm button of two dialogs, chosen by kind. Kind 0 saves a device picked in
 * DeviceListFragment's add-device dialog, and any other value confirms a payment method in
 * BookingPaymentFragment. The constructor stores the fragment and two loosely typed arguments that
 * each branch casts to what it needs. Callers must therefore pass types that match the kind, or a
 * ClassCastException follows.
 */
package devicelist;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.IotDevice;
import com.briveren.it3.ralvaza.data.model.patient.ListDeviceIot;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;

import app.base.BaseFragment;
import app.base.BluetoothDeviceActivity;
import app.dialog2.PrefsManager;
import app.payment.consumer.BookingPaymentFragment;

public final class DeviceDialogClickListener implements View.OnClickListener {
    /**
     * 0 takes the device-saving branch; any other value takes the payment branch.
     */
    public final int kind;
    public final BaseFragment target;
    public final KeyEvent.Callback firstArg;
    public final Object secondArg;

@Override
public final void onClick(View view) {
    switch (this.kind) {
        case 0: {
            final DeviceListFragment fragment = (DeviceListFragment)this.target;
            final MaterialEditText deviceNameText = (MaterialEditText)this.firstArg;
            final MaterialEditText measureText = (MaterialEditText)this.secondArg;
            // Each missing selection marks its field with an error, and the dialog stays open.
            if (fragment.selectedDevice == null || fragment.selectedMeasure == null) {
                if (fragment.selectedDevice == null) {
                    deviceNameText.setError(fragment.getString(R.string.de_trong_chuoi));
                }
                if (fragment.selectedMeasure == null) {
                    measureText.setError(fragment.getString(R.string.de_trong_chuoi));
                }
            }
            else {
                final IotDevice device = new IotDevice(fragment.selectedDevice.getAddress(), fragment.selectedDevice.getName(), fragment.selectedMeasure.getTenChiSo(), false, "", "");
                // A duplicate (same address and device name) skips the list updates, yet the
                // dialog still closes and Bluetooth is still readied.
                if (!DeviceListFragment.containsDevice(device, fragment.scannedDevices)) {
                    // Both lists get the device, so the shown list and the persisted list stay in
                    // step.
                    fragment.devices.add(device);
                    fragment.scannedDevices.add(device);
                    fragment.deviceAdapter.setDeviceList(fragment.scannedDevices);
                    fragment.savedDeviceList = new ListDeviceIot(fragment.devices);
                    // Persisted under LIST_DEVICE_IOT and mirrored on the activity, where
                    // onViewReady later reads it back.
                    PrefsManager.getInstance().put(fragment.savedDeviceList, "LIST_DEVICE_IOT");
                    if (fragment.activity != null) {
                        ((BluetoothDeviceActivity)fragment.activity).deviceList = fragment.savedDeviceList;
                    }
                    fragment.deviceListView.setVisibility(View.VISIBLE);
                    fragment.noDataLayout.setVisibility(View.GONE);
                }
                // Dismissing runs AddDeviceDismissListener, which clears the selections, so they
                // must be read before this line.
                fragment.addDeviceDialog.dismiss();
                fragment.hostActivity.ensureBluetoothReady();
            }
            break;
        }
        default: {
            final BookingPaymentFragment paymentFragment = (BookingPaymentFragment) this.target;
            final AlertDialog dialog = (AlertDialog)this.firstArg;
            final MaThanhToan payment = (MaThanhToan)this.secondArg;
            // selectedMethod 0 means nothing is chosen, so the dialog stays open and a toast
            // appears. A value of 1 loads the payment step for the registration code, and any
            // other value returns to the main screen and sends an SMS.
            if (paymentFragment.selectedMethod != 0) {
                dialog.dismiss();
                if (paymentFragment.selectedMethod == 1) {
                    paymentFragment.showLoader2(null, paymentFragment.getResources().getString(R.string.dang_tai_du_lieu));
                    paymentFragment.presenter.fetchPaymentStep(payment.getMaDangKy());
                }
                else {
                    paymentFragment.returnToMain();
                    // For a payment code ABC, the message is VNC TT ABC.
                    final String s = "VNC TT " + payment.getMaThanhToan();
                    Uri.parse("vnd.android-dir/mms-sms");
                    paymentFragment.sendSmsMessage(s);
                }
            }
            else {
                Toast.makeText(paymentFragment.context, "Vui l\u00f2ng ch\u1ecdn 1 h\u00ecnh th\u1ee9c thanh to\u00e1n", Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }}

public DeviceDialogClickListener(final BaseFragment target, final KeyEvent.Callback firstArg, final Object secondArg, final int kind) {
    this.kind = kind;
    this.target = target;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
}
}
