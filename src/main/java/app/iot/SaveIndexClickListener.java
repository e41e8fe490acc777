/*
 * Saves index values typed into the activity's measurement dialog. Each click requires the first
 * input and the value input to be non-empty, plus the second input for HUYET_AP or SPO2; the first
 * empty field gets an error and the click stops there. Only while the activity's dialog is showing
 * does it build a SendIndexParam with the patient id, device name, entries with units, HisData and
 * location. It then shows a loader, sends through the presenter and dismisses the dialog.
 */
package app.iot;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HisData;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;

import app.dialog2.FormatUtils;

import java.util.ArrayList;

public final class SaveIndexClickListener implements View.OnClickListener {
    public final IotDeviceActivity activity;
    public final MaterialEditText firstInput;
    public final String indexType;
    public final MaterialEditText secondInput;
    public final MaterialEditText valueInput;
    public final String deviceName;
    public final HisData hisData;
    public final String patientId;

    /**
     * Every value is captured when the listener is built; the input fields are read only when the
     * click happens.
     */
    public SaveIndexClickListener(IotDeviceActivity activity, MaterialEditText firstInput, String indexType, MaterialEditText secondInput, MaterialEditText valueInput, String deviceName, HisData hisData, String patientId) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.indexType = indexType;
        this.secondInput = secondInput;
        this.valueInput = valueInput;
        this.deviceName = deviceName;
        this.hisData = hisData;
        this.patientId = patientId;
    }

    @Override
    public final void onClick(View view) {
        String idBenhNhan;
        IotDeviceActivity activity = this.activity;
        MaterialEditText firstInput = this.firstInput;
        String indexType = this.indexType;
        MaterialEditText secondInput = this.secondInput;
        MaterialEditText valueInput = this.valueInput;
        String deviceName = this.deviceName;
        HisData hisData = this.hisData;
        String patientId = this.patientId;
        activity.getClass();
        if (TextUtils.isEmpty(firstInput.getText())) {
            firstInput.setError(activity.getString(R.string.de_trong_chuoi));
        } else if ((indexType.equals(IotEnum.HUYET_AP.getValue()) || indexType.equals(IotEnum.SPO2.getValue())) && TextUtils.isEmpty(secondInput.getText())) {
            secondInput.setError(activity.getString(R.string.de_trong_chuoi));
        } else if (TextUtils.isEmpty(valueInput.getText())) {
            valueInput.setError(activity.getString(R.string.de_trong_chuoi));
        } else {
            Dialog dialog = activity.dialog;
            // If the dialog is gone or hidden, a valid click sends nothing.
            if (dialog != null && dialog.isShowing()) {
                SendIndexParam sendIndexParam = new SendIndexParam();
                // Without a tracking record the patient id falls back to "". The blank check below
                // also turns an id such as "  " into "".
                if (activity.presenter.getTrackingRecord() != null) {
                    idBenhNhan = activity.presenter.getTrackingRecord().getIdBenhNhan();
                } else {
                    idBenhNhan = "";
                }
                sendIndexParam.setIdBenhNhan(!FormatUtils.isNotBlank(idBenhNhan) ? "" : idBenhNhan);
                sendIndexParam.setMaThietBi(deviceName);
                IotIndex iotIndex = new IotIndex();
                ArrayList<IotIndex> indexes = new ArrayList<>();
                if (indexType.equals(IotEnum.HUYET_AP.getValue())) {
                    String[] split = IotEnum.HUYET_AP.getValue().split(",");
                    // For HUYET_AP the first entry takes its value from secondInput and the second
                    // from valueInput. Both use mmHg, typed by the two comma-separated names.
                    iotIndex.setIndexName(secondInput != null && secondInput.getText() != null ? secondInput.getText().toString() : "");
                    iotIndex.setIndexType(split[0]);
                    iotIndex.setUtil("mmHg");
                    indexes.add(iotIndex);
                    iotIndex = new IotIndex();
                    iotIndex.setIndexName(valueInput.getText().toString());
                    iotIndex.setIndexType(split[1]);
                    iotIndex.setUtil("mmHg");
                    indexes.add(iotIndex);
                } else if (indexType.equals(IotEnum.SPO2.getValue())) {
                    String[] split2 = IotEnum.SPO2.getValue().split(",");
                    // SPO2 follows the same layout, with "%" for the first entry and "BPM" for the
                    // second.
                    iotIndex.setIndexName(secondInput != null && secondInput.getText() != null ? secondInput.getText().toString() : "");
                    iotIndex.setIndexType(split2[0]);
                    iotIndex.setUtil("%");
                    indexes.add(iotIndex);
                    IotIndex iotIndex2 = new IotIndex();
                    iotIndex2.setIndexName(valueInput.getText().toString());
                    iotIndex2.setIndexType(split2[1]);
                    iotIndex2.setUtil("BPM");
                    indexes.add(iotIndex2);
                } else {
                    // Single-value types send valueInput, typed with indexType itself.
                    iotIndex.setIndexName(valueInput.getText().toString());
                    iotIndex.setIndexType(indexType);
                    // Same unit chain as the manual entry: mmol/L, cm, kg or umol/L for the listed
                    // types, and "độ C" for anything else.
                    iotIndex.setUtil(indexType.equals(IotEnum.DUONG_HUYET.getValue()) ? "mmol/L" : indexType.equals(IotEnum.CHOLESTEROL.getValue()) ? "mmol/L" : indexType.equals(IotEnum.KETONE.getValue()) ? "mmol/L" : indexType.equals(IotEnum.LACTATE.getValue()) ? "mmol/L" : indexType.equals(IotEnum.CHIEU_CAO.getValue()) ? "cm" : indexType.equals(IotEnum.CAN_NANG.getValue()) ? "kg" : indexType.equals(IotEnum.ACID_URIC.getValue()) ? "umol/L" : "độ C");
                    indexes.add(iotIndex);
                }
                sendIndexParam.setDanhSachChiSo(indexes);
                // The HisData passed at construction goes out unchanged with every send from this
                // listener.
                sendIndexParam.setHisData(hisData);
                // The coordinates stay unset when there is no last location. A latitude or
                // longitude of exactly zero is sent as an empty string.
                if (activity.lastLocation != null) {
                    // For example, a latitude of 21.03 is sent as "21.03".
                    sendIndexParam.setLatitude(activity.lastLocation.getLatitude() != 0.0d ? String.valueOf(activity.lastLocation.getLatitude()) : "");
                    sendIndexParam.setLongitude(activity.lastLocation.getLongitude() != 0.0d ? String.valueOf(activity.lastLocation.getLongitude()) : "");
                }
                activity.showLoader(null, activity.getResources().getString(R.string.dang_tai_du_lieu));
                // The third argument is false here, while IotDetailFragment passes true.
                activity.presenter.sendIndexes(sendIndexParam, indexType, false);
                // The dialog is dismissed as soon as sendIndexes returns, using the patient id,
                // type and device name captured at construction.
                activity.dismissMeasurementDialog(patientId, indexType, deviceName);
            }
        }
    }
}
