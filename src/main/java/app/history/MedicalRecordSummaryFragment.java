/*
 * Shows the summary of one visit: patient identity, facility, entry and exit dates and states,
 * plus lists of vital signs, medicines and tests. When no detail object is present yet,
 * onViewReady covers the scroll view with a loader and asks the host activity's presenter to load
 * the detail. The presenter answers through the view interface with showHistoryDetail or onError,
 * which set the loader to state 1 or 2. A detail that is already set is shown directly, with no
 * request. A back press pops the activity's fragment back stack.
 */
package app.history;

import android.annotation.SuppressLint;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.MedicalHistoryDetailView;
import app.ralvaza.host.ShareHealthPresenter;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.NonScrollListView;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChanDoanChiTiet;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichSuKCB;
import com.briveren.it3.ralvaza.data.model.patient.DanhSachCls;
import com.briveren.it3.ralvaza.data.model.patient.KetQuaDieuTrus;
import com.briveren.it3.ralvaza.data.model.patient.LichSuKCB;
import com.briveren.it3.ralvaza.data.model.patient.LyDoVaoVien;
import com.briveren.it3.ralvaza.data.model.patient.Thuoc;
import com.briveren.it3.ralvaza.data.model.patient.TinhTrangRaVien;
import com.briveren.it3.ralvaza.data.model.patient.TinhTrangVaoVien;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MedicalRecordSummaryFragment extends BaseFragment implements BaseActivity.BackPressedListener, MedicalHistoryDetailView {
    public ShareHealthPresenter presenter;
    public ChiTietLichSuKCB detail;
    /**
     * Must be set before onViewReady whenever detail is null, because both request branches read
     * its document id.
     */
    public LichSuKCB admission;
    /**
     * Optional; when it is null, null is sent as the first request argument.
     */
    public String documentId;
    public TextView nameView;
    public TextView birthDateView;
    public TextView genderView;
    public TextView permanentAddressView;
    public TextView currentAddressView;
    public TextView facilityView;
    public TextView admissionDateView;
    public TextView dischargeDateView;
    public TextView admissionDiagnosisView;
    public TextView treatmentResultView;
    public TextView dischargeStatusSummaryView;
    public TextView recordCodeView;
    public TextView patientCodeView;
    public TextView referredToView;
    public TextView admissionReasonView;
    public TextView admissionConditionView;
    public TextView noteView;
    public TextView physicianView;
    public TextView dischargeStatusView;
    public NonScrollListView vitalSignList;
    public NonScrollListView medicineList;
    public NonScrollListView testList;
    public ScrollView scrollView;

    @Override
    public final void onViewReady() {
        if (this.activity != null) {
            // The presenter comes from the host activity, which the cast assumes is HomeActivity.
            this.presenter = ((HomeActivity) this.activity).presenter;
        }

        // No detail yet means a load; the loader stays until showHistoryDetail or onError changes
        // its state.
        if (detail == null) {
            String message = getString(R.string.dang_tai_du_lieu);
            showLoader2(scrollView, message);
            if (documentId == null) {
                presenter.bindRecord(null, this.admission.getDocument_id());
            } else {
                presenter.bindRecord(documentId, this.admission.getDocument_id());
            }
        } else {
            // A detail set before the view was ready is shown at once, with no request.
            showHistoryDetail(detail);
        }

    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public final void showHistoryDetail(ChiTietLichSuKCB detail) {
        // State 1 removes the loader even when detail is null; in that case every view keeps its
        // previous text.
        setLoaderState2(1, scrollView);
        // Kept so that a later onViewReady, for example after the view is recreated, shows the
        // detail without loading again.
        this.detail = detail;
        if (detail != null) {
            nameView.setText(detail.getHoTen());
            birthDateView.setText(detail.getNgaySinh());
            // A value of 1 picks the first label and any other value picks the second; the value
            // is unboxed, so it must not be null.
            genderView.setText((detail.getGioiTinh().intValue() == 1) ? "Nam" : "Nữ");
            currentAddressView.setText(detail.getDiaChiHienTai());
            permanentAddressView.setText(detail.getDiaChiThuongTru());

            StringBuilder sb = new StringBuilder();
            String maCskcb = detail.getMaCskcb();
            // Joined as "code - name" with nulls as empty text; for example, code "01" with a null
            // name gives "01 - ".
            sb.append((maCskcb == null) ? "" : maCskcb).append(" - ");
            String tenCskcb = detail.getTenCskcb();
            sb.append((tenCskcb == null) ? "" : tenCskcb);

            facilityView.setText(sb.toString());
            // Converts text in the first pattern to the second, dropping the time part and keeping
            // day, month and year.
            admissionDateView.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", detail.getNgayVaoVien()));
            dischargeDateView.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", detail.getNgayRaVien()));

            // Only the first entry of each such list is shown; a null or empty list leaves that
            // view's text unchanged.
            if (detail.getChanDoanVaoVien() != null && detail.getChanDoanVaoVien().size() > 0) {
                admissionDiagnosisView.setText(((ChanDoanChiTiet) detail.getChanDoanVaoVien().get(0)).getChanDoan());
            }
            if (detail.getKetQuaDieuTri() != null && detail.getKetQuaDieuTri().size() > 0) {
                treatmentResultView.setText(((KetQuaDieuTrus) detail.getKetQuaDieuTri().get(0)).getTenKetQua());
            }
            if (detail.getTinhTrangRaVien() != null && detail.getTinhTrangRaVien().size() > 0) {
                StringBuilder s2 = new StringBuilder();
                String maTinhTrang = ((TinhTrangRaVien) detail.getTinhTrangRaVien().get(0)).getMaTinhTrang();
                s2.append((maTinhTrang == null) ? "" : maTinhTrang).append(" - ");
                String tenTinhTrang = ((TinhTrangRaVien) detail.getTinhTrangRaVien().get(0)).getTenTinhTrang();
                s2.append((tenTinhTrang == null) ? "" : tenTinhTrang);

                dischargeStatusSummaryView.setText(s2.toString());
            }
            // The same "code - name" join for this place object; a null object leaves the view
            // unchanged.
            if (detail.getNoiChuyenBenhNhanDi() != null) {

                StringBuilder s4 = new StringBuilder();
                String maDi = detail.getNoiChuyenBenhNhanDi().getMa();
                s4.append((maDi == null) ? "" : maDi).append(" - ");
                String tenDi = detail.getNoiChuyenBenhNhanDi().getTen();
                s4.append((tenDi == null) ? "" : tenDi);

                dischargeStatusView.setText(s4.toString());
            }


            // These are set without checks, so a null value shows empty text.
            patientCodeView.setText(detail.getMaBn());
            recordCodeView.setText(detail.getMaHsba());

            if (detail.getNoiChuyenBenhNhanDen() != null) {

                StringBuilder s5 = new StringBuilder();
                String maDen = detail.getNoiChuyenBenhNhanDen().getMa();
                s5.append((maDen == null) ? "" : maDen).append(" - ");
                String tenDen = detail.getNoiChuyenBenhNhanDen().getTen();
                s5.append((tenDen == null) ? "" : tenDen);

                referredToView.setText(s5.toString());
            }
            // Uses the first entry's code and name getters, joined the same way.
            if (detail.getLyDoVaoVien() != null && detail.getLyDoVaoVien().size() > 0) {

                StringBuilder s6 = new StringBuilder();
                String maLyDo = ((LyDoVaoVien) detail.getLyDoVaoVien().get(0)).getMaBenh();
                s6.append((maLyDo == null) ? "" : maLyDo).append(" - ");
                String tenLyDo = ((LyDoVaoVien) detail.getLyDoVaoVien().get(0)).getTenBenh();
                s6.append((tenLyDo == null) ? "" : tenLyDo);

                admissionReasonView.setText(s6.toString());
            }

            if (detail.getTinhTrangVaoVien() != null && detail.getTinhTrangVaoVien().size() > 0) {
                StringBuilder s7 = new StringBuilder();
                String maVaoVien = ((TinhTrangVaoVien) detail.getTinhTrangVaoVien().get(0)).getMaBenh();
                s7.append((maVaoVien == null) ? "" : maVaoVien).append(" - ");
                String tenVaoVien = ((TinhTrangVaoVien) detail.getTinhTrangVaoVien().get(0)).getTenBenh();
                s7.append((tenVaoVien == null) ? "" : tenVaoVien);

                admissionConditionView.setText(s7.toString());
            }
            noteView.setText(detail.getGhiChu());
            physicianView.setText(detail.getBacSyDtri());

            // Adapters are set only for non-empty lists; an empty list leaves any earlier adapter
            // in place.
            if (detail.getDauHieuSinhTon() != null && detail.getDauHieuSinhTon().size() > 0) {
                vitalSignList.setAdapter(new VitalSignAdapter(getContext(), detail.getDauHieuSinhTon()));

            }
            if (detail.getThuoc() != null && detail.getThuoc().size() > 0) {
                // The leading blank model makes the adapter hold one more item than the record, so
                // 3 medicines give 4 items.
                ArrayList abc = new ArrayList();
                // Empty entry placed at the top of the list
                abc.add(new Thuoc());
                abc.addAll(detail.getThuoc());
                medicineList.setAdapter(new ThuocAdapter(getContext(), abc));

            }
            if (detail.getDanhSachCls() != null && detail.getDanhSachCls().size() > 0) {
                // The same leading blank model here, so 2 tests give 3 items.
                ArrayList abc22 = new ArrayList();
                // Empty entry placed at the top of the list
                abc22.add(new DanhSachCls());
                abc22.addAll(detail.getDanhSachCls());
                testList.setAdapter(new CanLamSangAdapter(getContext(), abc22));
            }
        }

    }

    @Override
    public final void onError(Constants.NetworkError networkError) {
        // State 2 replaces the loader for the failure case; the error is then handed on with false
        // as the second argument.
        setLoaderState2(2, scrollView);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onBackPressed() {
        // Pops through the activity directly, with no cast to HomeActivity.
        if (this.getActivity() != null) {
            this.getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
