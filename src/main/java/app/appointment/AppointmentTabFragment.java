/*
 * The concrete appointment tab that supplies views and lifecycle wiring to
 * AppointmentListFragment. It swaps in its own AccountStore as the static current instance during
 * onCreate. onCreateView reuses the base class view or inflates its own layout and keeps it as
 * rootView. findViewById resolves ids against rootView, and bindViews fills the base class's list,
 * refresh and empty-state fields and wires two buttons. onViewCreated notifies the store's
 * listeners, and onDestroyView drops every view reference.
 */
package app.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;

import java.util.HashMap;

import app.listeners.MainActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

public final class AppointmentTabFragment extends AppointmentListFragment implements ViewFinder, ViewBinder
{
  public final AccountStore lifecycleHelper;
  public View rootView;
  
  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState)
  {
    // Install this fragment's notifier while the base class is created, then restore the previous one
    AccountStore previous = AccountStore.currentInstance;
    AccountStore.currentInstance = lifecycleHelper;
    // The fragment is registered as a listener through the static AccountStore API before the base
    // onCreate runs.
    AccountStore.addListener(this);
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previous;
  }
  
  {
    // This instance initializer runs before the constructor body, so the final field is set by the
    // time onCreate uses it.
    lifecycleHelper = new AccountStore(7);
  }
  
  public AppointmentTabFragment()
  {
    new HashMap<>();
  }
  
  @Override
  public final <T extends View> T findViewById(@IdRes int id)
  {
    // Returns null before onCreateView and after onDestroyView, so lookups made outside the view's
    // lifetime yield null.
    return rootView == null ? null : rootView.findViewById(id);
  }
  
  @Override
  public final void bindViews(ViewFinder viewFinder)
  {
    // These assign the base class's fields. An id absent from the layout leaves the field null.
    listView = viewFinder.<ListView>findViewById(R.id.lv_dsHenLichKham);
    swipeRefreshLayout = viewFinder.<ScrollChildSwipeRefreshLayout>findViewById(R.id.swipeRefreshLayout);
    emptyLayout = viewFinder.<LinearLayout>findViewById(R.id.llChuaCoThongTin);
    View addBtn = viewFinder.findViewById(R.id.btnTaoLichHen);
    View backBtn = viewFinder.findViewById(R.id.btnBack);
    
    // Each button is optional, so a layout without it simply gets no listener.
    if(addBtn != null){
      addBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Uses the inherited activity field; only a MainActivity host switches the pager to page
          // 0 and pushes this fragment.
          if (activity != null && activity instanceof MainActivity){
            ((MainActivity) activity).viewPager.setCurrentItem(0);
            ((MainActivity) activity).pushFragment(AppointmentTabFragment.this);
          }
        }
      });
    }
    if(backBtn != null){
      backBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Reads getActivity at click time, and pushes this fragment without changing the pager
          // page.
          if (getActivity() != null && getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).pushFragment(AppointmentTabFragment.this);
          }
        }
      });
    }
    
    // Runs after all fields are assigned, so setup code can rely on the bound views.
    setupViews();
  }
  
  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View createdView = super.onCreateView(inflater, container, savedInstanceState);

    // attachToRoot is false because the fragment framework attaches the returned view itself; the
    // container only supplies layout params.
    rootView = createdView != null ? createdView :
            inflater.inflate(R.layout.fragment_hoso_lichhen, container, false);
    return rootView;
  }
  
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Clearing these references stops them from holding the destroyed views. setRefreshing's
    // getView and null checks depend on this state.
    rootView = null;
  
    listView = null;
    swipeRefreshLayout = null;
  
    emptyLayout = null;
  }
  
  @Override
  public final void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Listeners are notified only after the base onViewCreated has finished with the view.
    lifecycleHelper.notifyListeners(this);
  }
}
