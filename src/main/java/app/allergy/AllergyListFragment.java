/*
 * Shows the DiUng entries for the patient in the shared presenter's selectedHistory, and hands
 * taps and adds to AllergyFormFragment. onViewReady takes the presenter from the
 * FragmentHostActivity and binds the adapter to listDiUng1. onResume fills the header and asks the
 * presenter to load. The presenter answers through the AllergyListView callbacks, which refill the
 * adapter or leave the screen. The view fields are public and are bound from outside, as
 * PatientAllergyFragment does in onViewChanged.
 */
package app.allergy;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class AllergyListFragment extends BaseFragment implements AllergyListView, AllergyListAdapter.OnAllergyItemListener, BaseActivity.BackPressedListener {

    /**
     * Filled from the "hoSoTienSu" argument in PatientAllergyFragment.onCreate.
     */
    public HoSoTienSu hoSoTienSu;

    /**
     * When true, a tap on a row opens nothing and onResume hides the add icon.
     */
    public boolean checkTinhTrangTheoDoi;

    public TextView tvTen;

    public TextView tvTrangThai;

    public ListView listDiUng;

    public ImageView imgThem;

    public ScrollChildSwipeRefreshLayout swipeRefresh;

    public AllergyListAdapter listAdapter;

    public PatientRecordPresenter presenter;

    public FragmentHostActivity hostActivity;

    /**
     * The list handed to the adapter at construction; later refreshes edit listAdapter.items
     * rather than this field.
     */
    public ArrayList<DiUng> listDiUng1 = new ArrayList<>();

    @Override
    public void onViewReady() {
        // The cast throws unless the activity is a FragmentHostActivity. Because presenter comes
        // from the host, every fragment of that host shares one selection state.
        if (activity != null) {
            hostActivity = (FragmentHostActivity) activity;
            presenter = hostActivity.presenter;
            listAdapter = new AllergyListAdapter(context, listDiUng1, this);
            listDiUng.setAdapter(listAdapter);

            swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(context, R.color.colorPrimary),
                    ContextCompat.getColor(context, R.color.colorAccent),
                    ContextCompat.getColor(context, R.color.colorPrimaryDark)
            );

            // Pull-to-refresh reloads for the selected history's patient. With no selected history
            // the refresh simply ends.
            swipeRefresh.setOnRefreshListener(() -> {
                if (presenter.selectedHistory == null) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                // showAllergies or showError stops the swipe spinner once this load ends.
                showLoader2(null, getString(R.string.dang_tai_du_lieu));
                presenter.loadAllergiesByPatient(presenter.selectedHistory.getIdBenhNhan());
            });

            swipeRefresh.setScrollUpChild(listDiUng);
        }
    }

    /**
     * Opens the tapped DiUng in the form in edit mode. The entry goes into
     * presenter.selectedAllergy and also, serialized, into the "diUng" argument. The activity
     * check keeps a detached fragment from opening anything.
     */
    public void listDiUng(DiUng diUng) {
        if (!checkTinhTrangTheoDoi) {
            presenter.selectedAllergy = diUng;
            // The row keeps its own status: no label left by an earlier add or pick applies.
            presenter.confirmLabel = "";
            Bundle bundle = new Bundle();
            bundle.putSerializable("diUng", diUng);
            bundle.putBoolean("isEdit", true);
            AllergyFormFragment allergyDetailFragment = new AllergyFormFragment();
            allergyDetailFragment.setArguments(bundle);
            if (getActivity() != null && getActivity() instanceof FragmentHostActivity) {
                ((FragmentHostActivity) getActivity()).showFragment(allergyDetailFragment, "ChiTietDiUng");
            }
        }
    }

    @Override
    public void showLoading(boolean show) {
        // Both branches change the loader state; only true also shows the loading text.
        if (show) {
            setLoaderState2(1, null);
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
        } else {
            setLoaderState2(2, null);
        }
    }

    @Override
    public void showError(Constants.NetworkError cause) {
        // After the error is reported, the loader and swipe spinner stop and every row is removed,
        // so rows from a previous load do not stay on screen.
        handleNetworkError2(cause, false);
        setLoaderState2(2, null);
        swipeRefresh.setRefreshing(false);
        ArrayList<DiUng> emptyList = new ArrayList<>();
        listAdapter.items.clear();
        listAdapter.items.addAll(emptyList);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAllergies(ArrayList<DiUng> listDiUng) {
        setLoaderState2(1, null);
        swipeRefresh.setRefreshing(false);
        // A non-empty result replaces all rows. An empty one resets the host to page 0 and pops
        // this fragment, so a patient with 0 entries leaves this screen instead of seeing an empty
        // list.
        if (listDiUng.size() > 0) {
            listAdapter.items.clear();
            listAdapter.items.addAll(listDiUng);
            listAdapter.notifyDataSetChanged();
        } else {
            hostActivity.currentPage = 0;
            hostActivity.popFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader shown here is dismissed by showAllergies or showError when a load finishes,
        // or at once when there is no patient id to load.
        showLoader2(null, "đang tải dữ liệu...");

        if (checkTinhTrangTheoDoi) imgThem.setVisibility(View.GONE);

        HoSoTienSu hoSoTienSu = presenter.selectedHistory;
        if (hoSoTienSu != null) {
            // The name line is written only when both name and relation are non-empty, giving
            // "name (relation)". If either is missing, the previous text stays.
            if (!FormatUtils.isNullOrEmpty(hoSoTienSu.getHoTen()) && !FormatUtils.isNullOrEmpty(hoSoTienSu.getQuanHe())) {
                String s = hoSoTienSu.getHoTen() + " (" + hoSoTienSu.getQuanHe() + ")";
                tvTen.setText(s);
            }
            if (!FormatUtils.isNullOrEmpty(hoSoTienSu.getTinhTrang())) tvTrangThai.setText(hoSoTienSu.getTinhTrang());
            // Without a patient id no request is sent, so the loader state is set here directly.
            if (!FormatUtils.isNullOrEmpty(presenter.selectedHistory.getIdBenhNhan()))
                presenter.loadAllergiesByPatient(presenter.selectedHistory.getIdBenhNhan());
            else
                setLoaderState2(0, null);
        } else {
            // With no selected history, the list is emptied and nothing is loaded.
            setLoaderState2(0, null);
            ArrayList<DiUng> emptyList = new ArrayList<>();
            listAdapter.items.clear();
            listAdapter.items.addAll(emptyList);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back leaves the page the same way an empty result does: page 0, then pop.
     */
    @Override
    public void onBackPressed() {
        hostActivity.currentPage = 0;
        hostActivity.popFragment();
    }
}
