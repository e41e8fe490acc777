/*
 * Loads and shows a patient's reproductive history. When the view is ready it takes the presenter
 * from the hosting HomeActivity, shows a loader over the list and asks the presenter to search
 * with the current filter. Results arrive through onBirthInfoLoaded, which splits the response
 * into four groups for PregnancyInfoAdapter; network errors arrive through onNetworkError.
 */
package app.reproduction;

import android.annotation.SuppressLint;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinSinhSanResponse;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ralvaza.host.BirthInfoCallback;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.ShareHealthPresenter;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class PregnancyInfoFragment extends BaseFragment implements BaseActivity.BackPressedListener,
  BirthInfoCallback {
  public @Nullable ExpandableListView expandableListView;

  public @Nullable ShareHealthPresenter presenter;

  public @Nullable String filter;

  @Override
  public final void onViewReady() {
    FragmentActivity activity = this.activity;
    if (activity != null) {
      // The host is cast to HomeActivity, so this fragment expects to be hosted by that activity.
      presenter = ((HomeActivity) activity).presenter;
    }
    String message = getResources().getString(R.string.dang_tai_du_lieu);
    showLoader2(expandableListView, message);
    if (filter == null) {
      presenter.searchPatient(null);
    } else {
      presenter.searchPatient(filter);
    }
  }

  @Override
  public final void onNetworkError(Constants.NetworkError networkError) {
    // Sets loader state 2 for a failure, where a success sets state 1.
    setLoaderState2(2, expandableListView);
    handleNetworkError2(networkError, false);
  }

  @Override
  public final void onBackPressed() {
    if (getActivity() != null) {
      // Pops this fragment right away when back is pressed.
      getActivity().getSupportFragmentManager().popBackStackImmediate();
    }
  }

  @Override
  public final void onBirthInfoLoaded(ThongTinSinhSanResponse response) {
    // Skips the response when the list view is absent, for example when the result arrives after
    // the view is gone.
    if (expandableListView == null) {
      return;
    }
    setLoaderState2(1, expandableListView);
    // Each group carries a single list, and groups are added in QuadOption order from first to
    // fourth so that each list index equals the position the adapter checks.
    ArrayList<ThongTinSinhSanResponse> groups = new ArrayList();
    ThongTinSinhSanResponse group = new ThongTinSinhSanResponse();
    group.setType(Constants.QuadOption.first);
    group.setThongTinSinhSanList(response.getThongTinSinhSanList());
    groups.add(group);
    group = new ThongTinSinhSanResponse();
    group.setType(Constants.QuadOption.second);
    group.setNguyCoSinhSanList(response.getNguyCoSinhSanList());
    groups.add(group);
    group = new ThongTinSinhSanResponse();
    group.setType(Constants.QuadOption.third);
    group.setBienPhapTranhThaiList(response.getBienPhapTranhThaiList());
    groups.add(group);
    group = new ThongTinSinhSanResponse();
    group.setType(Constants.QuadOption.fourth);
    group.setThongTinPhaThaiList(response.getThongTinPhaThaiList());
    groups.add(group);
    PregnancyInfoAdapter adapter = new PregnancyInfoAdapter(getContext(), groups);
    expandableListView.setAdapter(adapter);
  }
}
