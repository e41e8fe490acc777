/*
 * Runs one of three click behaviours, chosen by the action code, and casts the owner and the three
 * untyped arguments differently in each branch. Action 0 asks IotDeviceActivity to dismiss its
 * measurement dialog. Action 1 validates a manual index entry in IotDetailFragment, builds a
 * SendIndexParam of one or two IotIndex entries with units, shows a loader, passes the param to
 * presenter2.sendIndexes and dismisses the progress dialog. Any other action switches a
 * BookingPaymentFragment to SMS by swapping the check icons and label and setting selectedMethod.
 */
package app.iot;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;

import app.payment.consumer.BookingPaymentFragment;
import app.dialog2.FormatUtils;

import java.util.regex.Pattern;

public final class IndexClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0, 1, or any other value for the payment branch.
     */
    public final int action;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * The runtime types of owner and arg1 to arg3 must match the action, or the casts in onClick
     * throw ClassCastException.
     */
    public final Object owner;

    @Override
    public final void onClick(View view) {
        String unit;
        // Stays empty unless the second input has text, so an entry built from it can carry an
        // empty name.
        String secondValue = "";
        switch (this.action) {
            case 0:
                ((IotDeviceActivity) this.owner).dismissMeasurementDialog((String) this.arg1, (String) this.arg2, (String) this.arg3);
                return;
            case 1:
                IotDetailFragment iotDetailFragment = (IotDetailFragment) this.owner;
                String indexType = (String) this.arg1;
                MaterialEditText firstInput = (MaterialEditText) this.arg2;
                MaterialEditText secondInput = (MaterialEditText) this.arg3;
                int i2 = IotDetailFragment.REQUEST_NONE;
                iotDetailFragment.getClass();
                // Blood pressure and SpO2 take two values, the other index types only one
                if (indexType.equals(IotEnum.HUYET_AP.getValue()) || indexType.equals(IotEnum.SPO2.getValue())) {
                    // The checks run in a fixed order: first input empty, second input empty,
                    // first input format, second input format. The first failing check sets the
                    // error on its field and returns, and nothing is sent.
                    if (TextUtils.isEmpty(firstInput.getText())) {
                        firstInput.setError(iotDetailFragment.getString(R.string.de_trong_chuoi));
                        return;
                    } else if (TextUtils.isEmpty(secondInput.getText())) {
                        secondInput.setError(iotDetailFragment.getString(R.string.de_trong_chuoi));
                        return;
                    } else if (!FormatUtils.isValidNumberString(firstInput.getText().toString())) {
                        firstInput.setError(iotDetailFragment.getString(R.string.nhap_sai_dinh_dang));
                        return;
                    } else if (!FormatUtils.isValidNumberString(secondInput.getText().toString())) {
                        secondInput.setError(iotDetailFragment.getString(R.string.nhap_sai_dinh_dang));
                        return;
                    } else if (indexType.equals(IotEnum.HUYET_AP.getValue()) && Integer.parseInt(secondInput.getText().toString()) > Integer.parseInt(firstInput.getText().toString())) {
                        secondInput.setError(iotDetailFragment.getString(R.string.sai_gia_tri_tam_truong));
                        return;
                    }
                } else if (indexType.equals(IotEnum.CHIEU_CAO.getValue()) || indexType.equals(IotEnum.ACID_URIC.getValue())) {
                    if (TextUtils.isEmpty(secondInput.getText())) {
                        secondInput.setError(iotDetailFragment.getString(R.string.de_trong_chuoi));
                        return;
                    } else if (!FormatUtils.isValidNumberString(secondInput.getText().toString())) {
                        secondInput.setError(iotDetailFragment.getString(R.string.nhap_sai_dinh_dang));
                        return;
                    }
                } else if (indexType.equals(IotEnum.DUONG_HUYET.getValue()) || indexType.equals(IotEnum.CAN_NANG.getValue()) || indexType.equals(IotEnum.NHIET_DO.getValue()) || indexType.equals(IotEnum.LACTATE.getValue()) || indexType.equals(IotEnum.CHOLESTEROL.getValue())) {
                    if (TextUtils.isEmpty(secondInput.getText())) {
                        secondInput.setError(iotDetailFragment.getString(R.string.de_trong_chuoi));
                        return;
                    } else if (!Pattern.compile("((^([1-9]{1})))+([0-9]{0,2})$|(^[0-9]{1,3})+\\.[0-9]{1,2}$").matcher(secondInput.getText().toString()).matches()) {
                        secondInput.setError(iotDetailFragment.getString(R.string.nhap_sai_dinh_dang));
                        return;
                    }
                } else if (indexType.equals(IotEnum.KETONE.getValue())) {
                    if (TextUtils.isEmpty(secondInput.getText())) {
                        secondInput.setError(iotDetailFragment.getString(R.string.de_trong_chuoi));
                        return;
                    } else if (!secondInput.getText().toString().equals("0") && !Pattern.compile("((^([1-9]{1})))+([0-9]{0,2})$|(^[0-9]{1,3})+\\.[0-9]{1,2}$").matcher(secondInput.getText().toString()).matches()) {
                        secondInput.setError(iotDetailFragment.getString(R.string.nhap_sai_dinh_dang));
                        return;
                    }
                }
                // Sending happens only while progressDialog exists and is showing; otherwise the
                // click returns without doing anything.
                Dialog dialog = iotDetailFragment.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    HoSoTheoDoi hoSoTheoDoi = iotDetailFragment.healthProfile;
                    // Without a healthProfile nothing is sent, but the dialog is still dismissed
                    // below.
                    if (hoSoTheoDoi != null) {
                        String idBenhNhan = hoSoTheoDoi.getIdBenhNhan();
                        String firstValue = firstInput.getText() != null ? firstInput.getText().toString() : "";
                        if (secondInput.getText() != null) {
                            secondValue = secondInput.getText().toString();
                        }
                        SendIndexParam sendIndexParam = new SendIndexParam();
                        sendIndexParam.setIdBenhNhan(idBenhNhan);
                        // Manually entered values are tagged with this fixed device code, not a
                        // real device name.
                        sendIndexParam.setMaThietBi("Nhập tay");
                        IotIndex iotIndex = new IotIndex();
                        // pendingIndexes belongs to the fragment and is reused on every send. It
                        // is cleared so entries from an earlier submission are not sent again, and
                        // the same list object is then set on the param.
                        iotDetailFragment.pendingIndexes.clear();
                        if (indexType.equals(IotEnum.HUYET_AP.getValue())) {
                            // The HUYET_AP value holds two comma-separated type names: split[0]
                            // labels the first value and split[1] the second. Both entries use
                            // mmHg, the second getting its unit at the shared setUtil below.
                            String[] split = IotEnum.HUYET_AP.getValue().split(",");
                            iotIndex.setIndexName(firstValue);
                            iotIndex.setIndexType(split[0]);
                            iotIndex.setUtil("mmHg");
                            iotDetailFragment.pendingIndexes.add(iotIndex);
                            iotIndex = new IotIndex();
                            iotIndex.setIndexName(secondValue);
                            iotIndex.setIndexType(split[1]);
                            unit = "mmHg";
                        } else if (indexType.equals(IotEnum.SPO2.getValue())) {
                            // For SPO2 the first entry uses "%" and the second entry, typed from
                            // split2[1], gets "BPM".
                            String[] split2 = IotEnum.SPO2.getValue().split(",");
                            iotIndex.setIndexName(firstValue);
                            iotIndex.setIndexType(split2[0]);
                            iotIndex.setUtil("%");
                            iotDetailFragment.pendingIndexes.add(iotIndex);
                            iotIndex = new IotIndex();
                            iotIndex.setIndexName(secondValue);
                            iotIndex.setIndexType(split2[1]);
                            unit = "BPM";
                        } else {
                            // Single-value types send only the second input, typed with indexType
                            // itself.
                            iotIndex.setIndexName(secondValue);
                            iotIndex.setIndexType(indexType);
                            // DUONG_HUYET, CHOLESTEROL, KETONE and LACTATE map to mmol/L,
                            // CHIEU_CAO to cm, CAN_NANG to kg and ACID_URIC to umol/L. Every other
                            // type, NHIET_DO included, falls through to "độ C".
                            unit = indexType.equals(IotEnum.DUONG_HUYET.getValue()) ? "mmol/L" : indexType.equals(IotEnum.CHOLESTEROL.getValue()) ? "mmol/L" : indexType.equals(IotEnum.KETONE.getValue()) ? "mmol/L" : indexType.equals(IotEnum.LACTATE.getValue()) ? "mmol/L" : indexType.equals(IotEnum.CHIEU_CAO.getValue()) ? "cm" : indexType.equals(IotEnum.CAN_NANG.getValue()) ? "kg" : indexType.equals(IotEnum.ACID_URIC.getValue()) ? "umol/L" : "độ C";
                        }
                        // This sets the unit of the last entry only: the single entry, or the
                        // second entry of a pair.
                        iotIndex.setUtil(unit);
                        iotDetailFragment.pendingIndexes.add(iotIndex);
                        sendIndexParam.setDanhSachChiSo(iotDetailFragment.pendingIndexes);
                        String string = iotDetailFragment.getResources().getString(R.string.dang_tai_du_lieu);
                        // The loader appears on imgIcon before the request is handed off.
                        iotDetailFragment.showLoader2(iotDetailFragment.imgIcon, string);
                        // The third argument is true here, while SaveIndexClickListener passes
                        // false.
                        iotDetailFragment.presenter2.sendIndexes(sendIndexParam, indexType, true);
                    }
                    // The dialog is dismissed whether or not a request was sent.
                    iotDetailFragment.progressDialog.dismiss();
                    return;
                }
                return;
            default:
                // Payment branch: arg1 is the icon that gets checked, arg2 the icon that gets
                // unchecked, and arg3 the label.
                BookingPaymentFragment bookingPaymentFragment = (BookingPaymentFragment) this.owner;
                ImageView imageView = (ImageView) this.arg1;
                ImageView imageView2 = (ImageView) this.arg2;
                TextView textView = (TextView) this.arg3;
                int i3 = BookingPaymentFragment.NO_VALUE;
                bookingPaymentFragment.getClass();
                imageView.setImageResource(R.drawable.ic_sms_check);
                imageView2.setImageResource(R.drawable.ic_vnptpay_uncheck);
                textView.setText(R.string.sms);
                // selectedMethod becomes 2 together with the SMS icon and label.
                bookingPaymentFragment.selectedMethod = 2;
                return;
        }
    }

    /**
     * Parameter order is owner, arg1, arg2, arg3, action. Callers must pass objects whose types
     * match the action's casts.
     */
    public IndexClickListener(Object owner, Object arg1, Object arg2, Object arg3, int action) {
        this.action = action;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
