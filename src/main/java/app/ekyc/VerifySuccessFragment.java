/*
 * Success screen with a continue button, built on BaseVerifyFragment, which shows a loader and
 * asks the presenter to fetch the current user when the view is ready. During super.onCreate, this
 * fragment's AccountStore is made current and the fragment is registered, after which the previous
 * store is restored. The view comes from the superclass or from the success layout, and
 * onViewCreated notifies the store. bindViews attaches the continue action, which leads to the
 * home page only once the presenter holds an account.
 */
package app.ekyc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import logging.AppLogger;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class VerifySuccessFragment extends BaseVerifyFragment
        implements ViewFinder, ViewBinder {

  public static final int initialIndex;
  public View rootView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    AccountStore previous = AccountStore.currentInstance;
    // The field initializer for lifecycle has already run before onCreate, so the store is
    // non-null here.
    AccountStore.currentInstance = lifecycle;
    AccountStore.addListener(this);
    super.onCreate(savedInstanceState);
    // Putting the earlier store back keeps the swap confined to super.onCreate.
    AccountStore.currentInstance = previous;
  }

  public VerifySuccessFragment() {
    new HashMap<>();
  }

  @Override
  public final <T extends View> T findViewById(int id) {
    //Convenience method for findViewById(int), alternative to using view.findViewById(int)
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public final void bindViews(ViewFinder viewFinder) {

    // A layout without this button leaves the screen with no continue action.
    View tiepTuc = viewFinder.findViewById(R.id.btnTiepTuc);
    if (tiepTuc != null) {
      tiepTuc.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          AppLogger.logger.info("XacThucThanhCongFragment OnClick btn Tiep tuc");
          // With no account loaded yet, the click only logs and does nothing else.
          if (VerifySuccessFragment.this.presenter.getAccount() != null) {
            // This finishes the activity and opens the home page.
            VerifySuccessFragment.this.presenter.onCaptureCancelled();
          }
        }
      });
    }
    setupViews();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // The success layout is inflated only when the superclass provides no view, and it is left
    // unattached.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_xac_thuc_ho_so_thanh_cong, container, false);
    }
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // The root view is cleared with the view, so findViewById returns null until the view is
    // created again.
    rootView = null;
  }  public final AccountStore lifecycle = new AccountStore(7);

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The store is notified after the superclass has processed the created view.
    lifecycle.notifyListeners(this);
  }

  static {
    initialIndex = 0;
  }


}
