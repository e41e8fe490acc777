/*
 * Shows one patient exam record as five tabbed pages in a ViewPager: clinical info, lab results,
 * CdhaHistoryFragment, prescriptions and billing. Results arrive through the PatientDataView
 * callbacks, and each callback copies its data into the matching child fragment. onViewReady
 * builds the page list once, and every show method then reaches its page by a fixed index into
 * that list. Because of this, the order of fragments.add must match those indices, and tags.add
 * must follow the same order. The billing, prescription and clinical-info updates apply only while
 * the target page is added, and a back press hands control to the host activity's list.
 */
package app.examhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietBenhAnResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietVienPhiParam;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.VienPhiParam;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;
import app.labtest.BaseLabResultFragment;
import app.labtest.LabResultFragment;
import app.patient.BenhAnPresenter;
import app.patient.PatientDataView;
import app.prescription.PrescriptionListBase;
import app.prescription.PrescriptionListFragment;
import billing.BillDetailBaseFragment;
import billing.BillHistoryFragment;
import ui.examination.TabPagerAdapter;

import java.util.ArrayList;

public class ExamHistoryBaseFragment extends BaseFragment implements BaseActivity.BackPressedListener, PatientDataView {

    /**
     * Index of the tab selected when the pager is set up. ExamHistoryFragment fills it from the
     * "tabFocus" argument. It must lie between 0 and 4, because getTabAt returns null outside the
     * five tabs and select() would then throw.
     */
    public int tabIndex = 0;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView tvTitle;

    public PatientRecordActivity host;

    public BenhAnPresenter presenter;

    /**
     * Replaced with a fresh list in onViewReady; until then it is empty, so the show callbacks
     * depend on onViewReady having run before they call fragments.get.
     */
    public ArrayList<Fragment> fragments = new ArrayList(3);

    @Override
    public void onViewReady() {
        if (activity != null) {
            host = ((PatientRecordActivity) activity);
            // host stays null when no activity is attached, and onBackPressed relies on it being
            // set here.
            presenter = host.presenter;
        }

        // A capacity of 3 is only an initial size; the list grows to hold all five pages.
        fragments = new ArrayList<>(3);
        final ArrayList<String> tags = new ArrayList<>(3);

        final Bundle bundle = new Bundle();
        final Fragment frg = new ClinicalInfoFragment();
        frg.setArguments(bundle);

        final Bundle b2 = new Bundle();
        final Fragment hemResult = new LabResultFragment();
        hemResult.setArguments(b2);

        final Bundle b5 = new Bundle();
        final Fragment bijyouResult = new CdhaHistoryFragment();
        bijyouResult.setArguments(b5);

        final Bundle b3 = new Bundle();
        final Fragment prescrip = new PrescriptionListFragment();
        prescrip.setArguments(b3);

        final Bundle b4 = new Bundle();
        final Fragment bill = new BillHistoryFragment();
        bill.setArguments(b4);


        // Positions fixed here: 0 clinical info, 1 lab results, 2 CdhaHistoryFragment, 3
        // prescriptions, 4 billing. showListAt, showDonThuoc, showVienPhi, showChiTietVienPhi and
        // showChiTietBenhAn cast and use exactly these positions.
        fragments.add(frg);
        fragments.add(hemResult);
        fragments.add(bijyouResult);
        fragments.add(prescrip);
        fragments.add(bill);

        // Titles are added in the same order as the pages, because both lists are handed to the
        // adapter side by side.
        tags.add(this.getResources().getString(R.string.ls_thong_tin_kham));
        tags.add(this.getResources().getString(R.string.ls_xet_nghiem));
        tags.add(this.getResources().getString(R.string.cdha));
        tags.add(this.getResources().getString(R.string.don_thuoc));
        tags.add(this.getResources().getString(R.string.vienphi));

        // The child fragment manager is used because the pages are nested inside this fragment.
        final TabPagerAdapter adapter = new TabPagerAdapter(this.getChildFragmentManager(), fragments, tags);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager has just created the tabs from the adapter, so the tab lookup only
        // works after that call.
        tabLayout.getTabAt(tabIndex).select();
        // The listener is added after the initial select, so that first selection never reaches
        // TabSelectionListener.
        tabLayout.addOnTabSelectedListener(new TabSelectionListener());
        // A limit of 1 keeps only one page on either side of the current one alive, so more
        // distant pages may not be added when data arrives; most show methods check isAdded for
        // that reason.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onBackPressed() {
        // Back navigation returns the host activity to its list.
        host.showListFragment();
    }

    @Override
    public void showListAt(int postion, ArrayList data) {

        // Position 1 updates the lab-result page; every other value, not just 2, goes to the
        // CdhaHistoryFragment page at index 2.
        if (postion == 1) {
            if (fragments.get(1) != null) {
                BaseLabResultFragment emergencyFragment = (BaseLabResultFragment) fragments.get(1);
                // The loader state is set even when data is null or empty; in that case the
                // adapter keeps the items it already held.
                emergencyFragment.setLoaderState2(1, null);
                // Only a non-empty list replaces the items: it clears the old ones, adds the new
                // ones and then calls a full notifyDataSetChanged.
                if ((data != null) && (data.size() > 0)) {
                    emergencyFragment.adapter.items.clear();
                    emergencyFragment.adapter.items.addAll(data);
                    emergencyFragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (fragments.get(2) != null) {
                BaseCdhaListFragment emergencyFragment = (BaseCdhaListFragment) fragments.get(2);
                emergencyFragment.setLoaderState2(1, null);
                if ((data != null) && (data.size() > 0)) {
                    emergencyFragment.adapter.items.clear();
                    emergencyFragment.adapter.items.addAll(data);
                    emergencyFragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showChiTietVienPhi(ArrayList<ChiTietVienPhiParam> data) {
        // Both billing callbacks target the page at index 4 and do nothing unless it is currently
        // added.
        if (fragments.get(4) != null && fragments.get(4).isAdded()) {
            BillDetailBaseFragment emergencyFragment = (BillDetailBaseFragment) fragments.get(4);
            emergencyFragment.setLoaderState2(1, null);
            if ((data != null) && (data.size() > 0)) {
                emergencyFragment.adapter.items.clear();
                emergencyFragment.adapter.items.addAll(data);
                emergencyFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showVienPhi(ArrayList<VienPhiParam> data) {
        if (fragments.get(4) != null && fragments.get(4).isAdded()) {
            BillDetailBaseFragment emergencyFragment = (BillDetailBaseFragment) fragments.get(4);
            emergencyFragment.setLoaderState2(1, null);
            if ((data != null) && (data.size() > 0)) {
                // Only the first bill in the list is shown.
                VienPhiParam bill = data.get(0);
                // Each field is checked on its own, so a null value leaves that view's earlier
                // text in place.
                if (bill.getMabenhan() != null)
                    emergencyFragment.recordCodeView.setText(bill.getMabenhan());
                if (bill.getTongtien() != null)
                    emergencyFragment.totalView.setText((FormatUtils.formatMoneyFromDouble(bill.getTongtien())+" VNĐ").replaceAll(",","."));
                if (bill.getBhtra() != null)
                    emergencyFragment.insuranceView.setText((FormatUtils.formatMoneyFromDouble(bill.getBhtra())+" VNĐ").replaceAll(",","."));
                if (bill.getMiengiam() != null)
                    emergencyFragment.discountView.setText((FormatUtils.formatMoneyFromDouble(bill.getMiengiam())+" VNĐ").replaceAll(",","."));
                if (bill.getBntra() != null)
                    emergencyFragment.patientPaidView.setText((FormatUtils.formatMoneyFromDouble(bill.getBntra())+" VNĐ").replaceAll(",","."));
            }
        }
    }

    @Override
    public void showDonThuoc(ArrayList<ListDonThuocParam> data) {
        if (fragments.get(3) != null && fragments.get(3).isAdded()) {
            PrescriptionListBase emergencyFragment = (PrescriptionListBase) fragments.get(3);
            emergencyFragment.setLoaderState2(1, null);
            // A non-empty result replaces the prescriptions and hides the empty view. A null or
            // empty result shows the empty view and leaves the old prescriptions in the adapter.
            if ((data != null) && (data.size() > 0)) {
                emergencyFragment.adapter.prescriptions.clear();
                emergencyFragment.adapter.prescriptions.addAll(data);
                emergencyFragment.adapter.notifyDataSetChanged();
                emergencyFragment.emptyView.setVisibility(View.GONE);
            } else {
                emergencyFragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showChiTietBenhAn(ArrayList<ChiTietBenhAnResponse> data) {
        // The isAdded check also ensures the page has a host, which the getString calls below
        // need.
        if (fragments.get(0) != null && fragments.get(0).isAdded()) {
            final ClinicalRecordBaseFragment emergencyFragment = (ClinicalRecordBaseFragment) fragments.get(0);

            // Any exception inside stops the filling at that point without being reported. Views
            // set before it keep their new values, and later views keep their old text. One
            // example is a TextView already cleared by onDestroyView.
            try {
                if (data != null && data.size() > 0) {
                    // Only the first element fills the views, and text fields fall back to "-"
                    // when null.
                    ChiTietBenhAnResponse cbenh = data.get(0);
                    emergencyFragment.tvDiagnosis.setText(cbenh.getBenhchinh() == null ? "-" :cbenh.getBenhchinh());
                    if(cbenh.getKhambenhMach() != null){
                        // Measured values get a unit from string resources; a pulse of 80 becomes
                        // "80 " followed by the lan_phut string. Temperature instead uses a
                        // literal " C".
                        emergencyFragment.tvPulse.setText(cbenh.getKhambenhMach()+" "+emergencyFragment.getString(R.string.lan_phut));
                    }else{
                        emergencyFragment.tvPulse.setText("-");
                    }
                    if(cbenh.getKhamBenhCanNang() != null)
                        emergencyFragment.tvWeight.setText(cbenh.getKhamBenhCanNang()+" "+emergencyFragment.getString(R.string.kg));
                    else
                        emergencyFragment.tvWeight.setText("-");
                    if(cbenh.getHuyetAp() != null)
                        emergencyFragment.tvBloodPressure.setText(cbenh.getHuyetAp()+" "+emergencyFragment.getString(R.string.mmHg));
                    else
                        emergencyFragment.tvBloodPressure.setText("-");
                    if(cbenh.getKhambenhChieucao() !=null)
                        emergencyFragment.tvHeight.setText(cbenh.getKhambenhChieucao()+" "+emergencyFragment.getString(R.string.cm));
                    else
                        emergencyFragment.tvHeight.setText("-");
                    if(cbenh.getKhamBenhNhietDo() != null)
                        emergencyFragment.tvTemperature.setText(cbenh.getKhamBenhNhietDo()+" C");
                    else
                        emergencyFragment.tvTemperature.setText("-");
                    if(cbenh.getKhambenhNhiptho() != null)
                        emergencyFragment.tvBreathing.setText(cbenh.getKhambenhNhiptho()+" "+emergencyFragment.getString(R.string.lan_phut));
                    else
                        emergencyFragment.tvBreathing.setText("-");
                    emergencyFragment.tvGeneralExam.setText(cbenh.getKhambenhToanthan() == null ? "-" : cbenh.getKhambenhToanthan());
                    emergencyFragment.tvOrganExam.setText(cbenh.getKhambenhBophan() == null ? "-" : cbenh.getKhambenhBophan());
                    emergencyFragment.tvSummary.setText(cbenh.getKetquacls() == null ? "-" : cbenh.getKetquacls());
                    emergencyFragment.tvTreatmentStatus.setText(cbenh.getDaXuLy() == null ? "-" : cbenh.getDaXuLy());
                    emergencyFragment.tvAdmitForTreatment.setText(cbenh.getDieutritaikhoa() == null ? "-" : cbenh.getDieutritaikhoa());
                    emergencyFragment.tvNotes.setText(cbenh.getChuy() == null ? "-" : cbenh.getChuy());
                }
            } catch (Exception ignored) {

            }
        }
    }
}
