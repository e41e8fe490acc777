/*
 * Fragment that supplies the views for the terms screen logic in its base class. onCreate briefly
 * makes this fragment's AccountStore the current one while it registers itself as a listener and
 * reads the "dieuKhoan" argument. onCreateView keeps the base view or inflates the terms layout.
 * bindViews looks up the four widgets through a ViewFinder, which for this fragment searches
 * mRootView. It then wires back to finishing the activity and accept to the presenter before
 * calling setupViews. onDestroyView drops every view reference so nothing outlives the view
 * hierarchy.
 */
package app.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;

import views.ViewBinder;
import views.ViewFinder;

public final class TermsFragment extends TermsFragmentBase implements ViewFinder, ViewBinder {
 public static final int DEFAULT_MODE = 0;
 public View mRootView;
 public final AccountStore tracker = new AccountStore(7);

 public TermsFragment() {
  new HashMap<>();
 }

 @Override
 public final void onCreate(Bundle bundle) {
  AccountStore tracker2 = this.tracker;
  // The previous current store is saved so it can be restored at the end; while super.onCreate
  // runs, the current store is this fragment's tracker.
  AccountStore tracker3 = AccountStore.currentInstance;
  AccountStore.currentInstance = tracker2;
  AccountStore.addListener(this);
  Bundle arguments = getArguments();
  // Without the argument, isTermsMode keeps its default of true.
  if (arguments != null && arguments.containsKey("dieuKhoan")) {
   isTermsMode = arguments.getBoolean("dieuKhoan");
  }
  super.onCreate(bundle);
  AccountStore.currentInstance = tracker3;
 }

 /**
  * Returns null before onCreateView and after onDestroyView, since mRootView is set only between
  * them.
  */
 @Override
 public final <T extends View> T findView(int idRes) {
  View rootView = this.mRootView;
  if (rootView == null) {
   return null;
  }
  return (T) rootView.findViewById(idRes);
 }

 /**
  * Any widget missing from the layout stays null, so a listener is attached only to buttons that
  * were found, and setupViews runs after all four fields are assigned.
  */
 @Override
 public final void bindViews(final ViewFinder finder) {
  this.webView = finder.findView(R.id.wvDieukhoan);
  this.backButton = finder.findView(R.id.btnBack);
  this.titleText = finder.findView(R.id.txtTittle);
  this.acceptButton = finder.findView(R.id.btnDongY);
  View view = this.backButton;
  if (view != null) {
   view.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
     // Back finishes the whole host activity rather than popping this fragment.
     TermsFragment.this.activity.finish();
    }
   });
  }
  View view2 = this.acceptButton;
  if (view2 != null) {
   view2.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
     TermsFragment.this.presenter.acceptTerms();
    }
   });
  }
  setupViews();
 }

 @Override
 public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
  // The terms layout is inflated only when the base class returns no view.
  this.mRootView = super.onCreateView(layoutInflater, viewGroup, bundle);
  if (this.mRootView == null) {
   this.mRootView = layoutInflater.inflate(R.layout.fragment_dieu_khoan_su_dung, viewGroup, false);
  }
  return this.mRootView;
 }

 @Override
 public final void onViewCreated(View view, Bundle bundle) {
  super.onViewCreated(view, bundle);
  // Listeners of the tracker are notified only once the view exists.
  this.tracker.notifyListeners(this);
 }

 @Override
 public final void onDestroyView() {
  super.onDestroyView();
  this.mRootView = null;
  this.webView = null;
  this.backButton = null;
  this.titleText = null;
  this.acceptButton = null;
 }
}
