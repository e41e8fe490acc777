/*
 * Supplies the view for the clinical-information tab: it inflates its own layout when the base
 * class returns none, resolves view ids against that root, and binds the thirteen TextViews
 * declared in ClinicalRecordBaseFragment before calling setupViews. During onCreate it makes its
 * AccountStore helper current while the base onCreate runs and adds itself through
 * AccountStore.addListener. It passes itself to that helper's notifyListeners once onViewCreated
 * has run. onDestroyView drops the root and every bound TextView, so no reference to the old view
 * tree remains in the fragment.
 */
package app.examhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class ClinicalInfoFragment extends ClinicalRecordBaseFragment implements ViewFinder, ViewBinder {

    public View rootView;
    public final AccountStore lifecycleHelper = new AccountStore(7);

    public ClinicalInfoFragment() {
        new HashMap<>();
    }

    /**
     * Returns null before onCreateView has stored the root and after onDestroyView has cleared it,
     * so lookups made outside that window find nothing.
     */
    @Override public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // this fragment's helper is the current one only while the fragment is being created
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fallback layout is inflated with attachToRoot false; the fragment framework attaches
        // the returned view to the container itself.
        if(rootView == null) rootView = inflater.inflate(R.layout.fragment_thong_tin_lich_su_kham, container, false);
        return rootView;
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so the base class has finished its own view setup
        // before the helper's listeners are notified.
        lifecycleHelper.notifyListeners(this);
    }

    @Override public void bindViews(final ViewFinder finder) {
        tvDiagnosis = finder.findViewById(R.id.tvBenhChinh);
        tvPulse = finder.findViewById(R.id.tvMach);
        tvWeight = finder.findViewById(R.id.tvCanNang);
        tvBloodPressure = finder.findViewById(R.id.tvHuyetAp);
        tvHeight = finder.findViewById(R.id.tvChieuCao);
        tvTemperature = finder.findViewById(R.id.tvNhietDo);
        tvBreathing = finder.findViewById(R.id.tvNhipTho);
        tvGeneralExam = finder.findViewById(R.id.tvKhamToanThan);
        tvOrganExam = finder.findViewById(R.id.tvKhamBoPhan);
        tvSummary = finder.findViewById(R.id.tvTomTat);
        tvTreatmentStatus = finder.findViewById(R.id.tvDaXuLy);
        tvAdmitForTreatment = finder.findViewById(R.id.tvChoVaoDieuTri);
        tvNotes = finder.findViewById(R.id.tvChuY);
        // setupViews comes after all thirteen assignments, so anything it touches sees the bound
        // views rather than nulls.
        setupViews();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the old view tree be collected while the fragment
        // instance lives on, for example as a pager page whose view is created again later.
        rootView = null;
        tvDiagnosis = null;
        tvPulse = null;
        tvWeight = null;
        tvBloodPressure = null;
        tvHeight = null;
        tvTemperature = null;
        tvBreathing = null;
        tvGeneralExam = null;
        tvOrganExam = null;
        tvSummary = null;
        tvTreatmentStatus = null;
        tvAdmitForTreatment = null;
        tvNotes = null;
    }
}
