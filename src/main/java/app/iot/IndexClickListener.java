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

/**
 * Handles clicks for three screens and picks the behaviour by action. The owner and arg1 to arg3
 * are cast to different types in each case, so the constructor arguments must match the action or
 * onClick throws ClassCastException.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final int action;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        String valueOf;
        String str = "";
        switch (this.action) {
            // Action 0 passes the three strings, in order, to the activity's
            // dismissMeasurementDialog.
            case 0:
                ((IotDeviceActivity) this.owner).dismissMeasurementDialog((String) this.arg1, (String) this.arg2, (String) this.arg3);
                return;
            // Action 1 checks the manual entry in IotDetailFragment and then sends it.
            case 1:
                IotDetailFragment iotDetailFragment = (IotDetailFragment) this.owner;
                String str5 = (String) this.arg1;
                MaterialEditText materialEditText = (MaterialEditText) this.arg2;
                MaterialEditText materialEditText2 = (MaterialEditText) this.arg3;
                int i2 = IotDetailFragment.REQUEST_NONE;
                iotDetailFragment.getClass();
                // Blood pressure and SpO2 take two values, the other index types only one
                if (str5.equals(IotEnum.HUYET_AP.getValue()) || str5.equals(IotEnum.SPO2.getValue())) {
                    if (TextUtils.isEmpty(materialEditText.getText())) {
                        materialEditText.setError(iotDetailFragment.getString(R.string.de_trong_chuoi));
                        return;
                    } else if (TextUtils.isEmpty(materialEditText2.getText())) {
                        materialEditText2.setError(iotDetailFragment.getString(R.string.de_trong_chuoi));
                        return;
                    } else if (!FormatUtils.isValidNumberString(materialEditText.getText().toString())) {
                        materialEditText.setError(iotDetailFragment.getString(R.string.nhap_sai_dinh_dang));
                        return;
                    } else if (!FormatUtils.isValidNumberString(materialEditText2.getText().toString())) {
                        materialEditText2.setError(iotDetailFragment.getString(R.string.nhap_sai_dinh_dang));
                        return;
                    } else if (str5.equals(IotEnum.HUYET_AP.getValue()) && Integer.parseInt(materialEditText2.getText().toString()) > Integer.parseInt(materialEditText.getText().toString())) {
                        materialEditText2.setError(iotDetailFragment.getString(R.string.sai_gia_tri_tam_truong));
                        return;
                    }
                } else if (str5.equals(IotEnum.CHIEU_CAO.getValue()) || str5.equals(IotEnum.ACID_URIC.getValue())) {
                    if (TextUtils.isEmpty(materialEditText2.getText())) {
                        materialEditText2.setError(iotDetailFragment.getString(R.string.de_trong_chuoi));
                        return;
                    } else if (!FormatUtils.isValidNumberString(materialEditText2.getText().toString())) {
                        materialEditText2.setError(iotDetailFragment.getString(R.string.nhap_sai_dinh_dang));
                        return;
                    }
                } else if (str5.equals(IotEnum.DUONG_HUYET.getValue()) || str5.equals(IotEnum.CAN_NANG.getValue()) || str5.equals(IotEnum.NHIET_DO.getValue()) || str5.equals(IotEnum.LACTATE.getValue()) || str5.equals(IotEnum.CHOLESTEROL.getValue())) {
                    if (TextUtils.isEmpty(materialEditText2.getText())) {
                        materialEditText2.setError(iotDetailFragment.getString(R.string.de_trong_chuoi));
                        return;
                    } else if (!Pattern.compile("((^([1-9]{1})))+([0-9]{0,2})$|(^[0-9]{1,3})+\\.[0-9]{1,2}$").matcher(materialEditText2.getText().toString()).matches()) {
                        materialEditText2.setError(iotDetailFragment.getString(R.string.nhap_sai_dinh_dang));
                        return;
                    }
                } else if (str5.equals(IotEnum.KETONE.getValue())) {
                    if (TextUtils.isEmpty(materialEditText2.getText())) {
                        materialEditText2.setError(iotDetailFragment.getString(R.string.de_trong_chuoi));
                        return;
                    } else if (!materialEditText2.getText().toString().equals("0") && !Pattern.compile("((^([1-9]{1})))+([0-9]{0,2})$|(^[0-9]{1,3})+\\.[0-9]{1,2}$").matcher(materialEditText2.getText().toString()).matches()) {
                        materialEditText2.setError(iotDetailFragment.getString(R.string.nhap_sai_dinh_dang));
                        return;
                    }
                }
                Dialog dialog = iotDetailFragment.progressDialog;
                // Nothing is sent unless the progress dialog is showing. A click with the dialog
                // hidden does nothing.
                if (dialog != null && dialog.isShowing()) {
                    HoSoTheoDoi hoSoTheoDoi = iotDetailFragment.healthProfile;
                    if (hoSoTheoDoi != null) {
                        String idBenhNhan = hoSoTheoDoi.getIdBenhNhan();
                        // A null field text becomes an empty string rather than null.
                        String obj = materialEditText.getText() != null ? materialEditText.getText().toString() : "";
                        if (materialEditText2.getText() != null) {
                            str = materialEditText2.getText().toString();
                        }
                        SendIndexParam sendIndexParam = new SendIndexParam();
                        sendIndexParam.setIdBenhNhan(idBenhNhan);
                        // The device code is this fixed literal, unlike SaveIndexClickListener,
                        // which sends a device name.
                        sendIndexParam.setMaThietBi("Nhập tay");
                        IotIndex iotIndex = new IotIndex();
                        // The fragment's pending list is reused on every send, so it is emptied
                        // first to avoid resending earlier readings.
                        iotDetailFragment.pendingIndexes.clear();
                        if (str5.equals(IotEnum.HUYET_AP.getValue())) {
                            // The enum value holds two type names separated by a comma. The first
                            // field is sent with split[0] and the second with split[1], so the
                            // value needs at least one comma.
                            String[] split = IotEnum.HUYET_AP.getValue().split(",");
                            iotIndex.setIndexName(obj);
                            iotIndex.setIndexType(split[0]);
                            iotIndex.setUtil("mmHg");
                            iotDetailFragment.pendingIndexes.add(iotIndex);
                            // The first reading is already in the list, so the second reading
                            // needs a new object.
                            iotIndex = new IotIndex();
                            iotIndex.setIndexName(str);
                            iotIndex.setIndexType(split[1]);
                            valueOf = "mmHg";
                        } else if (str5.equals(IotEnum.SPO2.getValue())) {
                            String[] split2 = IotEnum.SPO2.getValue().split(",");
                            iotIndex.setIndexName(obj);
                            iotIndex.setIndexType(split2[0]);
                            iotIndex.setUtil("%");
                            iotDetailFragment.pendingIndexes.add(iotIndex);
                            iotIndex = new IotIndex();
                            iotIndex.setIndexName(str);
                            iotIndex.setIndexType(split2[1]);
                            // The second SpO2 reading is sent with the unit BPM, not %.
                            valueOf = "BPM";
                        } else {
                            iotIndex.setIndexName(str);
                            iotIndex.setIndexType(str5);
                            // Any type not listed here, temperature included, falls back to the
                            // last unit.
                            valueOf = str5.equals(IotEnum.DUONG_HUYET.getValue()) ? "mmol/L" : str5.equals(IotEnum.CHOLESTEROL.getValue()) ? "mmol/L" : str5.equals(IotEnum.KETONE.getValue()) ? "mmol/L" : str5.equals(IotEnum.LACTATE.getValue()) ? "mmol/L" : str5.equals(IotEnum.CHIEU_CAO.getValue()) ? "cm" : str5.equals(IotEnum.CAN_NANG.getValue()) ? "kg" : str5.equals(IotEnum.ACID_URIC.getValue()) ? "umol/L" : "độ C";
                        }
                        // This unit is applied to the last reading only. A first blood pressure or
                        // SpO2 reading already has its unit set.
                        iotIndex.setUtil(valueOf);
                        iotDetailFragment.pendingIndexes.add(iotIndex);
                        sendIndexParam.setDanhSachChiSo(iotDetailFragment.pendingIndexes);
                        String string = iotDetailFragment.getResources().getString(R.string.dang_tai_du_lieu);
                        iotDetailFragment.showLoader2(iotDetailFragment.imgIcon, string);
                        iotDetailFragment.presenter2.sendIndexes(sendIndexParam, str5, true);
                    }
                    // The dialog is dismissed even when there is no health profile and nothing was
                    // sent.
                    iotDetailFragment.progressDialog.dismiss();
                    return;
                }
                return;
            // Any action other than 0 or 1 selects SMS payment: it checks the SMS icon, unchecks
            // the other one and sets selectedMethod to 2.
            default:
                BookingPaymentFragment bookingPaymentFragment = (BookingPaymentFragment) this.owner;
                ImageView imageView = (ImageView) this.arg1;
                ImageView imageView2 = (ImageView) this.arg2;
                TextView textView = (TextView) this.arg3;
                int i3 = BookingPaymentFragment.NO_VALUE;
                bookingPaymentFragment.getClass();
                imageView.setImageResource(R.drawable.ic_sms_check);
                imageView2.setImageResource(R.drawable.ic_vnptpay_uncheck);
                textView.setText(R.string.sms);
                bookingPaymentFragment.selectedMethod = 2;
                return;
        }
    }

    public IndexClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.owner = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
    }
}
