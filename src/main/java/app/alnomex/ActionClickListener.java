/*
 * Routes clicks from several screens through one View.OnClickListener: actionType picks a branch,
 * and target and payload are cast to the types that branch expects. Branch 0 writes a tapped
 * catalog row into the patient profile held by the address picker's presenter, then moves the
 * picker on to the ward list, closes it, or does nothing for an unknown step. Branch 1 opens a
 * device measurement screen. Branch 2 builds a cancel-follow-up dialog. Branch 3 marks a
 * notification read and opens the screen its type names, and any other value dismisses a confirm
 * dialog and runs its callback.
 */
package app.alnomex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.home.ThongBao;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;
import com.briveren.it3.ralvaza.data.model.iot.ThongBaoTuVan;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsukham.chitietketqua.ChiTietKetQuaKhamActivity_;
import com.briveren.it3.ralvaza.ui.main.hssk.home.HSSKHomePageActivity_;
import com.briveren.it3.ralvaza.ui.main.iot.BluetoothActivity_;
import com.briveren.it3.ralvaza.ui.main.iot.chiasechiso.ChiaSeChiSoActivity_;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.clinic.DialogActionListener;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.ekyc.document.NotificationAdapter;
import app.ekyc.document.NotificationListFragment;
import app.followup.CharCounterWatcher;
import app.followup.FollowUpAdapter;
import app.followup.FollowUpListFragment;
import app.followup.RejectClickListener;
import app.iot.IotDetailFragment;
import app.iot.IotDeviceActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; 0 to 3 have their own cases and every other value,
     * negative ones included, falls to the dialog-confirm branch.
     */
    public final int actionType;
    /**
     * Cast per branch to CatalogAdapter, IotDetailFragment, FollowUpAdapter, NotificationAdapter
     * or AlertDialog; a mismatch with actionType throws ClassCastException when the view is
     * clicked, not when the listener is constructed.
     */
    public final Object target;
    /**
     * Cast per branch to Catalog, BottomSheetDialog, BenhVienTheoDoi, ThongBao or
     * DialogUtils.ConfirmCallback; only the callback is null-checked before use.
     */
    public final Object payload;

    public ActionClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                CatalogAdapter adapter = (CatalogAdapter) target;
                Catalog catalog = (Catalog) payload;
                // Acts only when the adapter has a listener, and that listener is cast to
                // AddressPickerFragment, whose selectionStep decides which profile fields the
                // tapped row fills.
                CatalogAdapter.CatalogSelectListener listener = adapter.listener;
                if (listener != null) {
                    AddressPickerFragment fragment = (AddressPickerFragment) listener;
                    // The search text is cleared before the step is examined, so even an
                    // unrecognised step leaves the field empty.
                    if (fragment.searchEdit != null) {
                        fragment.searchEdit.setText("");
                    }
                    int i = fragment.selectionStep;
                    // Step 4, permanent-address province: stores the id and name, blanks the
                    // dependent ward and street address, then switches this same fragment to step
                    // 6 and requests wards for the newly stored province.
                    if (i == 4) {
                        fragment.presenter.getAddPatientParam().setIdTinhThuongTru(catalog.getId());
                        fragment.presenter.getHoSoCaNhan().setTinhThuongTru(catalog.getName());
                        fragment.presenter.getAddPatientParam().setIdPhuongThuongTru("");
                        fragment.presenter.getHoSoCaNhan().setTenPhuongThuongTru("");
                        fragment.presenter.getAddPatientParam().setDiaChiThuongTru("");
                        fragment.presenter.getHoSoCaNhan().setDiaChiThuongTru("");
                        fragment.selectionStep = 6;
                        fragment.presenter.fetchWards(fragment.patientParam.getIdTinhThuongTru());
                    } else if (i != 5) {
                        if (i == 6) {
                            // Step 6, permanent-address ward: the last step of that chain, so
                            // after clearing the street address the picker closes instead of
                            // changing step.
                            fragment.presenter.getAddPatientParam().setIdPhuongThuongTru(catalog.getId());
                            fragment.presenter.getHoSoCaNhan().setTenPhuongThuongTru(catalog.getName());
                            fragment.presenter.getAddPatientParam().setDiaChiThuongTru("");
                            fragment.presenter.getHoSoCaNhan().setDiaChiThuongTru("");
                            fragment.popBackStack();
                            return;
                        } else if (i == 7) {
                            // Steps 7 and 8 both move to step 9 and clear ward and house number.
                            // Example: at step 7 a tap stores the province, sets step 9 and
                            // requests its wards; the next tap, now at step 9, stores the ward,
                            // clears the house number and pops the picker.
                            fragment.presenter.getAddPatientParam().setProvinceId(catalog.getId());
                            fragment.presenter.getHoSoCaNhan().setTenTinhThanh(catalog.getName());
                            fragment.presenter.getAddPatientParam().setPhuongId("");
                            fragment.presenter.getHoSoCaNhan().setTenPhuongXa("");
                            fragment.presenter.getHoSoCaNhan().setSoNha("");
                            fragment.selectionStep = 9;
                            fragment.presenter.fetchWards(fragment.patientParam.getProvinceId());
                        } else if (i == 8) {
                            // Step 8 stores a district and requests wards keyed by that district
                            // id, leaving the province fields as they were.
                            fragment.presenter.getAddPatientParam().setDistrictId(catalog.getId());
                            fragment.presenter.getHoSoCaNhan().setTenQuanHuyen(catalog.getName());
                            fragment.presenter.getAddPatientParam().setPhuongId("");
                            fragment.presenter.getHoSoCaNhan().setTenPhuongXa("");
                            fragment.presenter.getHoSoCaNhan().setSoNha("");
                            fragment.selectionStep = 9;
                            fragment.presenter.fetchWards(fragment.patientParam.getDistrictId());
                        } else {
                            if (i == 9) {
                                // Step 9 and steps 0 to 3 are single-pick fields: each stores its
                                // value and then shares the pop below.
                                fragment.presenter.getAddPatientParam().setPhuongId(catalog.getId());
                                fragment.presenter.getHoSoCaNhan().setTenPhuongXa(catalog.getName());
                                fragment.presenter.getHoSoCaNhan().setSoNha("");
                            } else if (i == 0) {
                                // Relationship is stored by name in both objects, while ethnicity,
                                // nationality and job keep the catalog id in the request param and
                                // the name in the profile.
                                fragment.presenter.getAddPatientParam().setMoiQuanHe(catalog.getName());
                                fragment.presenter.getHoSoCaNhan().setQuanHe(catalog.getName());
                            } else if (i == 1) {
                                fragment.presenter.getAddPatientParam().setDanToc(catalog.getId());
                                fragment.presenter.getHoSoCaNhan().setDantoc(catalog.getName());
                            } else if (i == 2) {
                                fragment.presenter.getAddPatientParam().setQuocTich(catalog.getId());
                                fragment.presenter.getHoSoCaNhan().setQuoctich(catalog.getName());
                            } else if (i != 3) {
                                return;
                            } else {
                                fragment.presenter.getAddPatientParam().setNgheNghiep(catalog.getId());
                                fragment.presenter.getHoSoCaNhan().setNghenghiep(catalog.getName());
                            }
                            fragment.popBackStack();
                            return;
                        }
                    } else {
                        // Step 5, permanent-address district: the same reset as step 4, but it
                        // stores the district and requests wards by the district id, still landing
                        // on step 6.
                        fragment.presenter.getAddPatientParam().setIdQuanThuongTru(catalog.getId());
                        fragment.presenter.getHoSoCaNhan().setQuanThuongTru(catalog.getName());
                        fragment.presenter.getAddPatientParam().setIdPhuongThuongTru("");
                        fragment.presenter.getHoSoCaNhan().setTenPhuongThuongTru("");
                        fragment.presenter.getAddPatientParam().setDiaChiThuongTru("");
                        fragment.presenter.getHoSoCaNhan().setDiaChiThuongTru("");
                        fragment.selectionStep = 6;
                        fragment.presenter.fetchWards(fragment.patientParam.getIdQuanThuongTru());
                    }
                    // Reached only from steps 4, 5, 7 and 8, which stay on this fragment; the
                    // title switches to the ward list while the new wards load.
                    fragment.titleView.setText(R.string.phuongxa);
                    return;
                }
                return;
            case 1:
                IotDetailFragment iotDetailFragment = (IotDetailFragment) target;
                // Case 1: the bottom sheet is dismissed before anything else, even when the
                // fragment has no host activity and nothing further happens.
                AppCompatDialog iotSourceBottomSheetDialog = (BottomSheetDialog) payload;
                iotSourceBottomSheetDialog.dismiss();
                FragmentActivity hostActivity = iotDetailFragment.activity;
                if (hostActivity != null) {
                    ((IotDeviceActivity) hostActivity).openMeasurementScreen(2, iotDetailFragment.iotIndex, null, null);
                    return;
                }
                return;
            case 2:
                FollowUpAdapter followUpAdapter = (FollowUpAdapter) target;
                BenhVienTheoDoi rejectItem = (BenhVienTheoDoi) payload;
                // Case 2: the adapter's callback is cast to the FollowUpListFragment that owns the
                // dialog, and that fragment's context builds and inflates the cancel-follow-up
                // layout.
                FollowUpListFragment rejectListFragment = (FollowUpListFragment) followUpAdapter.callback;
                AlertDialog.Builder builder = new AlertDialog.Builder(rejectListFragment.requireContext());
                View inflate2 = LayoutInflater.from(rejectListFragment.requireContext()).inflate(R.layout.dialog_huy_theo_doi_iot, null);
                ImageView imageView = (ImageView) inflate2.findViewById(R.id.imgClose);
                Button button = (Button) inflate2.findViewById(R.id.btnGuiYeuCauHuyLich);
                TextView textView = (TextView) inflate2.findViewById(R.id.tvLyDoHuyLichSize);
                TextView textView2 = (TextView) inflate2.findViewById(R.id.tvThongBaoHuy);
                EditText editText = (EditText) inflate2.findViewById(R.id.edtLyDoHuyLich);
                builder.setView(inflate2);
                // show() creates and displays the dialog at once; the result is kept in the
                // fragment's dialog field, which the window and outside-touch settings below read,
                // so that setup runs after the dialog is already on screen.
                rejectListFragment.dialog = builder.show();
                textView2.setText(rejectListFragment.getString(R.string.huy_benh_vien_theo_doi));
                // Seeds the counter from the current text; an empty field gives "0/100", and the
                // CharCounterWatcher added below is handed the same counter view.
                textView.setText(editText.getText().toString().length() + "/100");
                // Throws NullPointerException if the dialog has no window, before the background
                // is replaced; ColorDrawable(0) is fully transparent, leaving only the inflated
                // layout's own background visible.
                Objects.requireNonNull(rejectListFragment.dialog.getWindow());
                rejectListFragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // The send button's listener receives the fragment, the input, the button and the
                // row's BenhVienTheoDoi, so the rejection itself is handled there, not here.
                button.setOnClickListener(new RejectClickListener(rejectListFragment, editText, button, rejectItem));
                // Taps outside the dialog do not dismiss it; closing is left to the listeners set
                // on the button and the close icon.
                rejectListFragment.dialog.setCanceledOnTouchOutside(false);
                editText.addTextChangedListener(new CharCounterWatcher(textView));
                imageView.setOnClickListener(new DialogActionListener(rejectListFragment, 1));
                return;
            case 3:
                NotificationAdapter notificationAdapter = (NotificationAdapter) target;
                ThongBao notification = (ThongBao) payload;
                // Case 3: without a listener the tap is ignored entirely, so the notification is
                // not even marked read.
                if (notificationAdapter.listener == null) {
                    return;
                }
                // Marks the item read locally and reports it through the presenter before any
                // navigation, so this happens even when the navigation below fails or returns
                // early.
                notification.setIsRead(true);
                NotificationListFragment notificationListFragment2 = (NotificationListFragment) notificationAdapter.listener;
                notificationListFragment2.presenter.setDaDoc(notification.getId());
                // The notification type string selects the destination; any type not matched by
                // the chain below falls through to openAppointmentDetail at the end.
                if (notification.getLoaiThongBao().equals("THONG_BAO_CHUNG")) {
                    try {
                        // General notices carry JSON metadata with a url field; a missing key or
                        // malformed JSON throws JSONException, caught below, and a null or empty
                        // url opens nothing.
                        String string = new JSONObject(notification.getMetaData()).getString("url");
                        if (FormatUtils.isNullOrEmpty(string)) {
                            return;
                        }
                        // ACTION_VIEW lets the system pick a handler; ActivityNotFoundException
                        // when none exists is caught and only logged, and a detached fragment
                        // opens nothing.
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(string));
                        if (notificationListFragment2.getActivity() != null) {
                            notificationListFragment2.getActivity().startActivity(intent2);
                            return;
                        }
                        return;
                    } catch (ActivityNotFoundException | JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (notification.getLoaiThongBao().equals("CHIA_SE_HSSK")) {
                    Context context = notificationListFragment2.context;
                    // Shared-record notices open the health-record home page with the
                    // notification's status code as the share type.
                    Intent intent3 = new Intent(context, HSSKHomePageActivity_.class);
                    intent3.putExtra("loaiChiaSe", notification.getMaTrangThai());
                    // An Activity context goes through ActivityCompat.startActivityForResult with
                    // request code -1; a negative code asks for no result, so this acts as a plain
                    // start. Any other context uses startActivity directly.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent3, -1, null);
                        return;
                    }
                    context.startActivity(intent3, null);
                    return;
                } else if (notification.getLoaiThongBao().equals("THEO_DOI_IOT")) {
                    // IoT follow-up notices open the Bluetooth screen with the status code; for
                    // the BENH_VIEN_TU_VAN_SUC_KHOE status the objectId is itself JSON, parsed by
                    // Gson into ThongBaoTuVan to add the patient id and index code extras.
                    if (notification.getMaTrangThai().equals("BENH_VIEN_TU_VAN_SUC_KHOE")) {
                        String objectId = notification.getObjectId();
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        ThongBaoTuVan thongBaoTuVan = (ThongBaoTuVan) gson.fromJson(objectId, ThongBaoTuVan.class);
                        Context context2 = notificationListFragment2.context;
                        Intent intent = new Intent(context2, BluetoothActivity_.class);
                        intent.putExtra("loaiTheoDoi", notification.getMaTrangThai());
                        intent.putExtra("idBenhNhan", thongBaoTuVan.getIdBenhNhan());
                        intent.putExtra("loaiChiSo", thongBaoTuVan.getMaChiSo());
                        if (context2 instanceof Activity) {
                            androidx.core.app.ActivityCompat.startActivityForResult((Activity) context2, intent, -1, null);
                            return;
                        } else {
                            context2.startActivity(intent, null);
                            return;
                        }
                    } else {
                        Context context3 = notificationListFragment2.context;
                        Intent intent4 = new Intent(context3, BluetoothActivity_.class);
                        intent4.putExtra("loaiTheoDoi", notification.getMaTrangThai());
                        if (context3 instanceof Activity) {
                            Activity activity3 = (Activity) context3;
                            androidx.core.app.ActivityCompat.startActivityForResult(activity3, intent4, -1, null);
                            return;
                        }
                        context3.startActivity(intent4, null);
                        return;
                    }
                } else if (notification.getLoaiThongBao().equals("KETQUA")) {
                    try {
                        String objectId2 = notification.getObjectId();
                        Context context4 = notificationListFragment2.context;
                        // Result notices pass objectId as idHistory to the result-detail screen;
                        // any exception while building or starting the intent is caught and
                        // logged.
                        Intent intent5 = new Intent(context4, ChiTietKetQuaKhamActivity_.class);
                        intent5.putExtra("idHistory", objectId2);
                        if (context4 instanceof Activity) {
                            Activity activity5 = (Activity) context4;
                            androidx.core.app.ActivityCompat.startActivityForResult(activity5, intent5, -1, null);
                            return;
                        }
                        context4.startActivity(intent5, null);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // intent6 is filled only by the IOT_CHIASE and IOT_CHIASE_CAP_NHAT branches
                    // and started once after the chain; the threshold branch and the fallback
                    // return before reaching it.
                    Intent intent6 = null;
                    if (notification.getLoaiThongBao().equals("IOT_CHIASE")) {
                        try {
                            // Here the metadata is the whole HoSoChiaSe JSON; pos is 8 for this
                            // type, 9 for threshold notices and 10 for update notices.
                            HoSoChiaSe hoSoChiaSe = (HoSoChiaSe) new com.google.gson.Gson().fromJson(notification.getMetaData(), HoSoChiaSe.class);
                            intent6 = new Intent(notificationListFragment2.getActivity(), ChiaSeChiSoActivity_.class);
                            intent6.putExtra("hoSo", hoSoChiaSe);
                            intent6.putExtra("pos", Integer.valueOf(8));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (notification.getLoaiThongBao().equals("IOT_CHIASE_VUOT_NGUONG")) {
                        try {
                            // Threshold notices wrap two fields in the metadata:
                            // healthCheckIndexCodes, passed on as loaiChiSo, and
                            // iotChiaSeThreshold, a string parsed again by Gson into HoSoChiaSe.
                            // Only JSONException is caught here, while the neighbouring branches
                            // catch Exception.
                            JSONObject jSONObject = new JSONObject(notification.getMetaData());
                            String string2 = jSONObject.getString("healthCheckIndexCodes");
                            String string3 = jSONObject.getString("iotChiaSeThreshold");
                            HoSoChiaSe hoSoChiaSe2 = (HoSoChiaSe) new com.google.gson.Gson().fromJson(string3, HoSoChiaSe.class);
                            Intent intent7 = new Intent(notificationListFragment2.getActivity(), ChiaSeChiSoActivity_.class);
                            intent7.putExtra("hoSo", hoSoChiaSe2);
                            intent7.putExtra("loaiChiSo", string2);
                            intent7.putExtra("pos", Integer.valueOf(9));
                            notificationListFragment2.startActivityForResult(intent7, -1);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (notification.getLoaiThongBao().equals("IOT_CHIASE_CAP_NHAT")) {
                        try {
                            // Update notices parse the metadata the same way as IOT_CHIASE and
                            // carry pos 10.
                            HoSoChiaSe hoSoChiaSe3 = (HoSoChiaSe) new com.google.gson.Gson().fromJson(notification.getMetaData(), HoSoChiaSe.class);
                            intent6 = new Intent(notificationListFragment2.getActivity(), ChiaSeChiSoActivity_.class);
                            intent6.putExtra("hoSo", hoSoChiaSe3);
                            intent6.putExtra("pos", Integer.valueOf(10));
                            intent6.putExtra("hoSo", hoSoChiaSe3);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        // Any other type goes to the presenter with the notification id and
                        // objectId, which takes over opening the appointment.
                        notificationListFragment2.presenter.openAppointmentDetail(notification.getId(), notification.getObjectId());
                        return;
                    }
                    try {
                        // Fragment.startActivityForResult with -1 likewise asks for no result; any
                        // failure to start is logged.
                        notificationListFragment2.startActivityForResult(intent6, -1);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            default:
                // Default branch: the dialog is dismissed before the callback runs, so anything
                // the callback opens appears after this dialog is gone; a null callback only
                // dismisses.
                AppCompatDialog dialog = (AlertDialog) target;
                DialogUtils.ConfirmCallback confirmCallback = (DialogUtils.ConfirmCallback) payload;
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                    return;
                }
                return;
        }
    }
}
