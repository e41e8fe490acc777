/*
 * Binds the exam-history list screen to its layout. It inflates fragment_cdha_lich_su when the
 * superclass supplies no view, finds the rvCdha list for the base class, and drops its view
 * references when the view is destroyed. Lifecycle registration goes through AccountStore, whose
 * current instance is switched to this fragment's own helper only for the span of onCreate.
 */
package app.examhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

public final class CdhaHistoryFragment
  extends BaseCdhaListFragment
  implements ViewFinder, ViewBinder
{
  public View contentView;
  public final AccountStore lifecycleHelper = new AccountStore(7);

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The superclass view wins when it is non-null and the inflated layout is only the fallback;
    // either way the result is kept for findView.
    if ((this.contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
      this.contentView = inflater.inflate(R.layout.fragment_cdha_lich_su, container, false);
    }
    return this.contentView;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // This fragment's notifier is current while it registers, then the previous one is restored
    AccountStore previous = AccountStore.currentInstance;
    AccountStore.currentInstance = this.lifecycleHelper;
    AccountStore.addListener(this);
    // Because the previous instance is restored only after super.onCreate, everything the base
    // class does during onCreate sees this fragment's helper as current.
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previous;
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    this.contentView = null;
    // recyclerView is set again by bindViews when a new view is created.
    this.recyclerView = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.lifecycleHelper.notifyListeners(this);
  }

  @Override
  public final <T extends View> T findView(int id)
  {
    View view = this.contentView;
    // Returns null before onCreateView has stored a view and after onDestroyView clears it.
    return view == null ? null : view.findViewById(id);
  }

  @Override
  public final void bindViews(ViewFinder viewFinder)
  {
    // BaseCdhaListFragment.onViewReady uses recyclerView without a null check, so the layout must
    // contain rvCdha as a RecyclerView before that runs.
    this.recyclerView = ((RecyclerView)viewFinder.findView(R.id.rvCdha));
    setupViews();
  }

  public CdhaHistoryFragment()
  {
    new HashMap<>();
  }
}
