/*
 * Lists the HoSoTienSu entries loaded by the shared PatientRecordPresenter in two sections, tuKhai
 * and CSYT, and starts the add flow. onViewReady wires the adapters and pull-to-refresh, and
 * onResume triggers loadMedicalHistories. The result returns through showMedicalHistories, which
 * chooses between the empty panel and the sections. Back either restarts the main screen or
 * finishes the host with RESULT_OK, depending on presenter.fromMainScreen.
 */
package app.allergy;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.base.BaseActivity;
import app.base.BaseFragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class MedicalHistoryFragment extends BaseFragment implements MedicalHistoryView, MedicalHistoryAdapter.MedicalHistoryActionListener, BaseActivity.BackPressedListener {

    public ListView listTuKhai;

    public ListView listCSYT;

    public ScrollChildSwipeRefreshLayout swipeRefresh;

    public LinearLayout llChuaCoThongTin;

    public LinearLayout llCoThongTin;

    public LinearLayout llTuKhai;

    public LinearLayout llCSYT;

    public MedicalHistoryAdapter tuKhaiListAdapter;

    public MedicalHistoryAdapter csytListAdapter;

    public PatientRecordPresenter presenter;

    /**
     * Handed to tuKhaiListAdapter at construction. showMedicalHistories later points this field at
     * the incoming list, while the adapter keeps and refills the list it was built with.
     */
    public ArrayList<HoSoTienSu> tuKhaiList = new ArrayList<>();

    public ArrayList<HoSoTienSu> csytList = new ArrayList<>();

    @Override
    public void onViewReady() {
        // The presenter is taken only when an activity is present; the adapters are built either
        // way.
        if (activity != null)
            presenter = ((FragmentHostActivity) activity).presenter;
        tuKhaiListAdapter = new MedicalHistoryAdapter(context, tuKhaiList, this);
        csytListAdapter = new MedicalHistoryAdapter(context, csytList, this);
        listTuKhai.setAdapter(tuKhaiListAdapter);
        listCSYT.setAdapter(csytListAdapter);

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.colorPrimaryDark)
        );

        // Unlike the allergy list, a refresh here reloads unconditionally.
        swipeRefresh.setOnRefreshListener(() -> {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
            presenter.loadMedicalHistories();
        });
    }

    public void btnThemtiensu() {
        // Starts a brand-new entry: the presenter's allergy, history and record are all replaced
        // by empty objects, so no earlier selection reaches the form. It passes checkLuongThem
        // true, where the allergy list's add button passes false.
        DiUng di = new DiUng("", "", "", "", 1);
        presenter.selectedAllergy = di;
        HoSoTienSu hoSoTienSu = new HoSoTienSu();
        presenter.selectedHistory = hoSoTienSu;
        HoSoCaNhan hoSoCaNhan = new HoSoCaNhan();
        presenter.selectedRecord = hoSoCaNhan;
        presenter.confirmLabel = "Chắc chắn";
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", false);
        bundle.putBoolean("checkLuongThem", true);
        AllergyFormFragment allergyDetailFragment = new AllergyFormFragment();
        allergyDetailFragment.setArguments(bundle);
        if (getActivity() != null && getActivity() instanceof FragmentHostActivity)
            ((FragmentHostActivity) getActivity()).showFragment(allergyDetailFragment, "ChiTietDiUng");
    }

    @Override
    public void showLoading(boolean show) {
        // The loader state is set whether showing or hiding; the text appears only for true.
        setLoaderState2(1, null);
        if (show)
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
    }

    @Override
    public void showError(Constants.NetworkError cause) {
        handleNetworkError2(cause, false);
        setLoaderState2(2, null);
    }

    @Override
    public void showMedicalHistories(ArrayList<HoSoTienSu> listHoSo) {
        setLoaderState2(1, null);
        // Every received entry gets the status "Tự theo dõi" before display, and the CSYT section
        // always gets an empty list.
        listHoSo.forEach(hoSoTienSu -> hoSoTienSu.setTinhTrang("Tự theo dõi"));
        ArrayList<HoSoTienSu> emptyCsytList = new ArrayList<>();
        tuKhaiList = listHoSo;
        csytList = emptyCsytList;
        // Example: 3 entries show the info panel with llTuKhai visible and llCSYT hidden. 0
        // entries show llChuaCoThongTin alone.
        if (emptyCsytList.size() == 0 && tuKhaiList.size() == 0) {
            llChuaCoThongTin.setVisibility(View.VISIBLE);
            llCoThongTin.setVisibility(View.GONE);
        } else {
            llChuaCoThongTin.setVisibility(View.GONE);
            llCoThongTin.setVisibility(View.VISIBLE);
            llCSYT.setVisibility(csytList.size() == 0 ? View.GONE : View.VISIBLE);
            llTuKhai.setVisibility(tuKhaiList.size() == 0 ? View.GONE : View.VISIBLE);
        }
        // The adapters are refilled from listHoSo and the empty list, not from the reassigned
        // fields, because each adapter keeps the list it was constructed with.
        tuKhaiListAdapter.items.clear();
        tuKhaiListAdapter.items.addAll(listHoSo);
        tuKhaiListAdapter.notifyDataSetChanged();
        csytListAdapter.items.clear();
        csytListAdapter.items.addAll(emptyCsytList);
        csytListAdapter.notifyDataSetChanged();
    }

    public void goBack() {
        // From the main screen, MainActivity_ starts in a new task that clears the current one.
        // Otherwise the host finishes with RESULT_OK and an empty intent for its caller.
        if (presenter.fromMainScreen) {
            Intent i = new Intent(getActivity(), MainActivity_.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            getActivity().finish();
        } else {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time this screen returns to the
        // front.
        presenter.loadMedicalHistories();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
