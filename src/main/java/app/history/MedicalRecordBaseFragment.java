/*
 * Fills seven scrolling lists of a visit record once the view is ready, each list from one
 * collection of the record. The record and the list views are fields that the subclass sets before
 * onViewReady runs. Each list gets its own adapter; three of them are DiagnosisAdapter instances
 * that differ only in their data and their traditional-medicine flag. A back press pops the host
 * activity's fragment back stack.
 */
package app.history;

import android.annotation.SuppressLint;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ralvaza.host.HomeActivity;

import com.briveren.it3.ralvaza.common.custom.NonScrollListView;
import com.briveren.it3.ralvaza.data.model.patient.ChanDoan;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichSuKCB;
import com.briveren.it3.ralvaza.data.model.patient.DichVuKyThuat;
import com.briveren.it3.ralvaza.data.model.patient.DienBienLS;
import com.briveren.it3.ralvaza.data.model.patient.PhieuTheoDoi;
import com.briveren.it3.ralvaza.data.model.patient.ThamKhamCoQuan;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MedicalRecordBaseFragment extends BaseFragment implements BaseActivity.BackPressedListener {
    public NonScrollListView trackingSheetList;
    public NonScrollListView progressList;
    public NonScrollListView consultationList;
    public NonScrollListView procedureList;
    public NonScrollListView differentialDiagnosisList;
    public NonScrollListView traditionalDiagnosisList;
    public NonScrollListView oncologyDiagnosisList;
    /**
     * Stays null until it is filled from the arguments; while it is null, no list gets an adapter.
     */
    public ChiTietLichSuKCB record;

    @Override
    public final void onViewReady() {
        // Each section is checked on its own, so a missing collection leaves only that list empty
        // while the others still fill.
        if (record != null && record.getPhieuTheoDoi() != null) {
            List<PhieuTheoDoi> phieuTheoDoi = record.getPhieuTheoDoi();
            trackingSheetList.setAdapter(new PhieuTheoDoiAdapter(getContext(), phieuTheoDoi));
        }
        if (record != null && record.getDienBienLs() != null) {
            List<DienBienLS> dienbienlsList = record.getDienBienLs();
            progressList.setAdapter(new DienBienAdapter(getContext(), dienbienlsList));
        }
        if (record != null && record.getThamKhamCoQuan() != null) {
            List<ThamKhamCoQuan> thamKhamCoQuanList = record.getThamKhamCoQuan();
            consultationList.setAdapter(new ThamKhamCoQuanAdapter(getContext(), thamKhamCoQuanList));
        }
        if (record != null && record.getChanDoanUngThu() != null) {
            List<ChanDoan> chanDoanUngThuList = record.getChanDoanUngThu();
            // The cancer and differential lists show the standard code and name, so they pass
            // false.
            oncologyDiagnosisList.setAdapter(new DiagnosisAdapter(getContext(), chanDoanUngThuList, false));
        }
        if (record != null && record.getChanDoanPhanBiet() != null) {
            List<ChanDoan> chanDoanPhanBietList = record.getChanDoanPhanBiet();
            differentialDiagnosisList.setAdapter(new DiagnosisAdapter(getContext(), chanDoanPhanBietList, false));
        }
        if (record != null && record.getChanDoanYhct() != null) {
            List<ChanDoan> chanDoanYhctList = record.getChanDoanYhct();
            // Only this list passes true, so its rows show the second code/name pair.
            traditionalDiagnosisList.setAdapter(new DiagnosisAdapter(getContext(), chanDoanYhctList, true));
        }
        if (record != null && record.getDichVuKyThuat() != null) {
            List<DichVuKyThuat> dichVuKyThuatList = record.getDichVuKyThuat();
            procedureList.setAdapter(new KyThuatAdapter(getContext(), dichVuKyThuatList));
        }

    }

    @Override
    public final void onBackPressed() {
        // Skipped when the fragment is detached; the cast assumes the host is HomeActivity.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
