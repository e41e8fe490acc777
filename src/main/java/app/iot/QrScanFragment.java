/*
 * Fragment that takes the QR scanner result, decodes it from Base64 into JSON HisData and gives
 * valid data to the IotDevicePresenter. Content that is invalid or fails to parse sets
 * hasInvalidQr and shows a non-cancelable dialog. On resume, with a device selected and no invalid
 * scan, it copies the device fields into static strings and opens the activity's measurement input
 * dialog. onStop dismisses that dialog if it is showing.
 */
package app.iot;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.data.model.iot.HisData;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotDevice;

import android.util.Base64;

import app.base.BaseFragment;
import app.base.BluetoothDeviceActivity;
import app.callbacks3.MultiCallback;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dispatch2.CallbackDispatcher2;
import app.json.JsonConverter;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class QrScanFragment extends BaseFragment {
    public IotDevicePresenter presenter;
    /**
     * Static, so these values are shared across instances. Each onResume that opens the dialog
     * overwrites them with the selected device's value, name and type.
     */
    public static String deviceValue = "";
    public static String deviceName = "";
    public static String deviceType = "";
    /**
     * Once set, onResume stops opening the measurement dialog. Nothing in this class sets it back
     * to false.
     */
    public boolean hasInvalidQr;

    public QrScanFragment() {
    }

    @Override
    public void onViewReady() {
        FragmentActivity parentActivity = this.activity;
        if (parentActivity != null) {
            // The host activity must be an IotDeviceActivity. If no activity is attached,
            // presenter stays null and onResume does nothing.
            this.presenter = ((IotDeviceActivity)parentActivity).presenter;
            BluetoothDeviceActivity.canRequestPermissions = true;
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data is ignored. Only the scanner's request code is parsed.
        if (resultCode != Activity.RESULT_CANCELED && data != null) {
            if (requestCode == QrScanIntegrator.REQUEST_CODE) {
                IntentResult scanResult = QrScanIntegrator.parseResult(requestCode, resultCode, data);
                if (scanResult != null) {
                    String scanContent = scanResult.getContents();
                    // Null contents with no original intent means a plain cancel, and the
                    // permission extra gets its own toast. Any other case shows nothing.
                    if (scanContent == null) {
                        Intent originalIntent = scanResult.getOriginalIntent();
                        if (originalIntent == null) {
                            Toast.makeText(this.getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                        } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                            Toast.makeText(this.getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        try {
                            // The scanned text is Base64-decoded and the bytes become a String in
                            // the platform default charset before JSON parsing. Any exception from
                            // decoding or parsing goes to the catch below.
                            byte[] decodedBytes = Base64.decode(scanResult.getContents(), Base64.DEFAULT);
                            String decodedContent = new String(decodedBytes);
                            HisData historyData = (HisData) new JsonConverter().parse(HisData.class, decodedContent);
                            // A scan that parses but has a blank HoTen is also treated as invalid.
                            // The two invalid paths use different dialog callbacks.
                            if (FormatUtils.isNotBlank(historyData.getHoTen())) {
                                this.presenter.setHisData(historyData);
                                // Clearing the tracking record matters because onResume checks it
                                // before HisData. Without this, an older record would win over the
                                // new scan.
                                this.presenter.setTrackingRecord(null);
                            } else {
                                this.hasInvalidQr = true;
                                DialogUtils.showNoticeDialogNonCancelable(this.getContext(), "Mã QR không hợp lệ", scanResult.getContents(), "Đóng", new MultiCallback(this, 27));
                            }
                        } catch (Exception ex) {
                            this.hasInvalidQr = true;
                            DialogUtils.showNoticeDialogNonCancelable(this.getContext(), "Mã QR không hợp lệ", scanResult.getContents(), "Đóng", new CallbackDispatcher2(this, 4));
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so a scan handled above already
        // affects this check and the choice of branch below.
        if (this.presenter != null && !this.hasInvalidQr && this.presenter.getSelectedDevice() != null) {
            HoSoTheoDoi currentTrackingRecord = this.presenter.getTrackingRecord();
            IotDevice selectedDevice = this.presenter.getSelectedDevice();
            HisData currentHisData = this.presenter.getHisData();
            deviceValue = selectedDevice.getValue();
            deviceName = selectedDevice.getDeviceName();
            deviceType = selectedDevice.getDeviceType();
            // Priority order: a tracking record with a non-blank name is shown by name with no
            // HisData. Otherwise non-blank HisData is passed with an empty name. Failing both, a
            // blank dialog is shown.
            if (currentTrackingRecord != null && FormatUtils.isNotBlank(currentTrackingRecord.getHoTen())) {
                ((IotDeviceActivity)this.getActivity()).showMeasurementInputDialog(currentTrackingRecord.getHoTen(), deviceValue, deviceType, deviceName, null);
            } else if (currentHisData != null && FormatUtils.isNotBlank(currentHisData.getHoTen())) {
                ((IotDeviceActivity)this.getActivity()).showMeasurementInputDialog("", deviceValue, deviceType, deviceName, currentHisData);
            } else {
                ((IotDeviceActivity)this.getActivity()).showMeasurementInputDialog("", deviceValue, deviceType, deviceName, null);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // The host activity must be an IotDeviceActivity. Its dialog may be null, so it is
        // dismissed only when it exists and is showing.
        androidx.appcompat.app.AlertDialog dialog = ((IotDeviceActivity)this.activity).dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }
}
