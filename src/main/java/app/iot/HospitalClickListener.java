/*
 * Handles clicks for five kinds of views, choosing the action from the kind given at construction
 * and casting owner and payload to match. Kind 0 closes an IotDetailFragment bottom sheet and
 * opens the measurement screen on its IotDeviceActivity. Kind 1 sets or resets the district
 * selection on a BaseDistrictFragment's presenter and pops the back stack. Kind 2 starts
 * examination registration for a chosen consultation hospital. Kind 3 passes a hospital to a
 * HospitalListAdapter listener, and any other kind passes a vaccine to a VaccineListAdapter delete
 * listener.
 */
package app.iot;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.healthcheck.DiaPhuongKSK;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.DangKyKhamBenhActivity_;

import java.io.Serializable;
import java.util.ArrayList;

import app.booking5.HospitalListAdapter;
import app.consult.ConsultationActivity;
import app.consult.ConsultationFragment;
import app.consult.HospitalAdapter;
import app.vaccine.VaccineListAdapter;
import healthcheck.district.BaseDistrictFragment;
import healthcheck.district.DistrictAdapter;

public final class HospitalClickListener implements View.OnClickListener {
    /**
     * 0 to 3 pick their own branches, and any other value falls to the vaccine-delete default.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: { // đóng bottom-sheet rồi mở màn đo trên IotDeviceActivity
                IotDetailFragment f = (IotDetailFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) payload;
                int selectedId = IotDetailFragment.REQUEST_NONE;
                // The sheet is dismissed first, so it closes even when the fragment has no
                // activity and no screen is opened.
                dialog.dismiss();
                FragmentActivity activity = f.activity;
                if (activity != null) {
                    ((IotDeviceActivity) activity).openMeasurementScreen(0, f.iotIndex, null, null);
                }
                break;
            }
            case 1: { // chọn địa phương trong DistrictAdapter
                DistrictAdapter adapter = (DistrictAdapter) owner;
                DiaPhuongKSK item = (DiaPhuongKSK) payload;
                // Read at click time; a null callback makes the click a no-op, and a non-null one
                // is assumed to be a BaseDistrictFragment.
                DistrictAdapter.Callback2 cb = adapter.callback;
                if (cb != null) {
                    BaseDistrictFragment frg = (BaseDistrictFragment) cb;
                    // getActivity returns null once the fragment is detached, and then the
                    // presenter and back stack are both left alone.
                    if (frg.getActivity() != null) {
                        // Level "1" stores the clicked area on the presenter, and every other level resets
                        // the selection. A null level throws here.
                        if (frg.level.equals("1")) {
                            frg.presenter.setDiaPhuong(item);
                        } else {
                            frg.presenter.resetSelection();
                        }
                        // The presenter is updated before the pop, so the chosen or reset area is
                        // already in place when the top back-stack entry is removed.
                        frg.getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                break;
            }
            case 2: { // chọn bệnh viện → mở màn đăng ký khám bệnh
                HospitalAdapter.HospitalViewHolder holder = (HospitalAdapter.HospitalViewHolder) owner;
                BenhVienTuVan hospital = (BenhVienTuVan) payload;
                // The listener is read at click time and must be a ConsultationFragment, because
                // its fields feed the intent.
                HospitalAdapter.HospitalListener listener = holder.adapter.listener;
                if (listener != null) {
                    ConsultationFragment frg = (ConsultationFragment) listener;
                    // A new HoSoCaNhan supplies the patient id and name for both the param and the
                    // idBenhNhan extra.
                    HoSoCaNhan hoSoCaNhan = new HoSoCaNhan();
                    DangKyKhamBenhParam dangKyKhamBenh = new DangKyKhamBenhParam(hoSoCaNhan.getIdBenhNhan(), hoSoCaNhan.getHoTen());
                    int requestCode = DangKyKhamBenhActivity_.defaultCode3;
                    FragmentActivity activity = frg.getActivity();
                    Intent intent = new Intent(activity, DangKyKhamBenhActivity_.class);
                    intent.putExtra("hoSoCaNhan", hoSoCaNhan);
                    intent.putExtra("fra", "DANGKY_KHAMBENH_FRAGMENT");
                    intent.putExtra("idBenhNhan", hoSoCaNhan.getIdBenhNhan());
                    intent.putExtra("dangKyKhamBenhParam", dangKyKhamBenh);
                    // The doctor extra is set to null and the hospital extra carries the clicked
                    // item, the reverse of ConsultationClickListener kind 1.
                    intent.putExtra("bacSyTuVan", (Serializable) null);
                    intent.putExtra("benhVienTuVan", hospital);
                    String flowTuVan;
                    // The flow key depends only on doctorMode, even on this hospital path: when
                    // doctorMode is false, the facility flow is sent.
                    if (frg.doctorMode) {
                        boolean started = ConsultationActivity.isStarted;
                        flowTuVan = "LUONG_TU_BAC_SY";
                    } else {
                        boolean started = ConsultationActivity.isStarted;
                        flowTuVan = "LUONG_TU_CO_SO_Y_TE";
                    }
                    intent.putExtra("flowTuVan", flowTuVan);
                    intent.putExtra("textSearchTuVan", frg.searchInput.getEditableText().toString());
                    // A list is sent only when its mode flag is set; otherwise an empty list goes
                    // under that key.
                    intent.putExtra("listBacSyTuVan", frg.doctorMode ? frg.filteredDoctors : new ArrayList<Object>());
                    intent.putExtra("listBenhVienTuVan", frg.hospitalMode ? frg.filteredHospitals : new ArrayList<Object>());
                    // The result with code 10026 is delivered to this fragment's onActivityResult.
                    frg.startActivityForResult(intent, 10026);
                }
                break;
            }
            case 3: { // chọn bệnh viện trong HospitalListAdapter
                HospitalListAdapter adapter = (HospitalListAdapter) owner;
                com.briveren.it3.ralvaza.data.model.catalog.BenhVien hospital = (com.briveren.it3.ralvaza.data.model.catalog.BenhVien) payload;
                // A null listener makes the click a no-op.
                HospitalListAdapter.OnHospitalSelectedListener listener = adapter.listener;
                if (listener != null) {
                    listener.onHospitalSelected(hospital);
                }
                break;
            }
            // Any kind other than 0 to 3 lands here, so a wrong kind casts owner to
            // VaccineListAdapter and fails there.
            default: { // xóa vaccine trong VaccineListAdapter
                VaccineListAdapter adapter = (VaccineListAdapter) owner;
                com.briveren.it3.ralvaza.data.model.patient.VaccineParam vaccine = (com.briveren.it3.ralvaza.data.model.patient.VaccineParam) payload;
                VaccineListAdapter.DeleteListener listener = adapter.listener;
                if (listener != null) {
                    listener.onDelete(vaccine);
                }
                break;
            }
        }
    }

    /**
     * Values are stored unchecked; mismatched types show up only when a click happens.
     */
    public HospitalClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
