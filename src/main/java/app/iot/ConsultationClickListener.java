/*
 * Handles clicks for three kinds of views, choosing its action from the integer kind given at
 * construction and casting owner and payload to the types that kind expects. Kind 0 clears the
 * pending selections on an IotDetailFragment and closes its bottom sheet. Kind 1 starts the
 * examination-registration activity for a chosen consultation doctor. Any other kind passes a
 * doctor to a DoctorListAdapter's selection listener. If owner or payload does not match the types
 * its kind expects, the first click throws ClassCastException.
 */
package app.iot;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.it3.ralvaza.data.model.catalog.BacSis;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.DangKyKhamBenhActivity_;

import java.io.Serializable;
import java.util.ArrayList;

import app.booking5.DoctorListAdapter;
import app.consult.ConsultationActivity;
import app.consult.ConsultationFragment;
import app.consult.DoctorAdapter;

public final class ConsultationClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    /**
     * Not checked when stored; cast in onClick to the adapter, view holder or fragment that the
     * kind expects.
     */
    public final Object owner;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: { // bottom-sheet của IotDetailFragment
                IotDetailFragment f = (IotDetailFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) payload;
                int selectedId = IotDetailFragment.REQUEST_NONE;
                f.clearPendingSelections();
                dialog.dismiss();
                break;
            }
            case 1: { // chọn bác sĩ → mở màn đăng ký khám bệnh
                DoctorAdapter.DoctorViewHolder holder = (DoctorAdapter.DoctorViewHolder) owner;
                BacSyTuVan doctor = (BacSyTuVan) payload;
                // The listener is read when the click happens, not when the listener is built, so
                // a listener set or cleared later still applies; with none set, the click does
                // nothing.
                DoctorAdapter.DoctorListener listener = holder.adapter.listener;
                if (listener != null) {
                    // The listener is assumed to be a ConsultationFragment, because its search
                    // text, mode flags and filtered lists are read below.
                    ConsultationFragment frg = (ConsultationFragment) listener;
                    // A new HoSoCaNhan is built here, not taken from the fragment, and its id and
                    // name fill both the param and the idBenhNhan extra.
                    HoSoCaNhan hoSoCaNhan = new HoSoCaNhan();
                    DangKyKhamBenhParam dangKyKhamBenh = new DangKyKhamBenhParam(hoSoCaNhan.getIdBenhNhan(), hoSoCaNhan.getHoTen());
                    int requestCode = DangKyKhamBenhActivity_.defaultCode3;
                    FragmentActivity activity = frg.getActivity();
                    Intent intent = new Intent(activity, DangKyKhamBenhActivity_.class);
                    intent.putExtra("hoSoCaNhan", hoSoCaNhan);
                    intent.putExtra("fra", "DANGKY_KHAMBENH_FRAGMENT");
                    intent.putExtra("idBenhNhan", hoSoCaNhan.getIdBenhNhan());
                    intent.putExtra("dangKyKhamBenhParam", dangKyKhamBenh);
                    // The doctor extra carries the clicked item and the hospital extra is set to
                    // null, the reverse of HospitalClickListener's hospital branch.
                    intent.putExtra("bacSyTuVan", doctor);
                    intent.putExtra("benhVienTuVan", (Serializable) null);
                    String flowTuVan;
                    // The flow key depends only on doctorMode: when it is false, the facility flow
                    // string is sent.
                    if (frg.doctorMode) {
                        boolean started = ConsultationActivity.isStarted;
                        flowTuVan = "LUONG_TU_BAC_SY";
                    } else {
                        boolean started = ConsultationActivity.isStarted;
                        flowTuVan = "LUONG_TU_CO_SO_Y_TE";
                    }
                    intent.putExtra("flowTuVan", flowTuVan);
                    intent.putExtra("textSearchTuVan", frg.searchInput.getEditableText().toString());
                    // Each list is sent only when its mode flag is set; otherwise an empty list
                    // goes under that key.
                    intent.putExtra("listBacSyTuVan", frg.doctorMode ? frg.filteredDoctors : new ArrayList<Object>());
                    intent.putExtra("listBenhVienTuVan", frg.hospitalMode ? frg.filteredHospitals : new ArrayList<Object>());
                    // Because the fragment starts the activity for a result, code 10026 comes back
                    // to the fragment's onActivityResult.
                    frg.startActivityForResult(intent, 10026);
                }
                break;
            }
            default: { // chọn bác sĩ trong DoctorListAdapter
                DoctorListAdapter adapter = (DoctorListAdapter) owner;
                BacSis doctor = (BacSis) payload;
                // Read at click time; a null listener makes the click a no-op.
                DoctorListAdapter.OnDoctorSelectedListener listener = adapter.listener;
                if (listener != null) {
                    listener.onDoctorSelected(doctor);
                }
                break;
            }
        }
    }

    /**
     * Stores the three values as given; nothing is checked until a click.
     */
    public ConsultationClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
