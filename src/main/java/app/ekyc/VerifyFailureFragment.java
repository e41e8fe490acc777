/*
 * Failure screen with a message and a close button, built on BaseVerifyMessageFragment. onCreate
 * installs this fragment's own AccountStore as the current instance and registers the fragment
 * while the superclass runs, then restores the previous store. onCreateView supplies the layout,
 * and onViewCreated notifies the store. bindViews looks up views through findViewById, which reads
 * from the kept root view, and the close button ends the flow through presenter.onVerifyStarted.
 */
package app.ekyc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import logging.AppLogger;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class VerifyFailureFragment extends BaseVerifyMessageFragment
        implements ViewFinder, ViewBinder {

  public static final int initialIndex;
  public View rootView;
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    AccountStore previous = AccountStore.currentInstance;
    // lifecycle is set by a field initializer, which runs before the constructor body, so it is
    // already built here even though it is declared further down.
    AccountStore.currentInstance = lifecycle;
    AccountStore.addListener(this);
    super.onCreate(savedInstanceState);
    // Restoring the previous instance keeps the swap limited to this one super.onCreate call.
    AccountStore.currentInstance = previous;
  }

  public VerifyFailureFragment() {
    new HashMap<>();
  }

  @Override
  public final <T extends View> T findViewById(int id) {
    //Convenience method for findViewById(int), alternative to using view.findViewById(int)
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public final void bindViews(ViewFinder viewFinder) {
    // messageView must be set here before the base class's onResume writes the message into it.
    messageView = (TextView) viewFinder.findViewById(R.id.tvNoiDung);
            View btnDong = viewFinder.findViewById(R.id.btnDong);
    if (btnDong != null) {
      btnDong.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          AppLogger.logger.info("XacThucThatBaiFragment OnClick btn Dong");
          // Closing the failure screen finishes the hosting activity through the presenter.
          presenter.onVerifyStarted();
        }
      });
    }
    setupViews();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // The superclass's view takes precedence; this layout is inflated only when that view is null,
    // and it is not attached to the container.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_xac_thuc_ho_so_that_bai1, container, false);
    }
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    // Both view references are dropped with the view, so the detached hierarchy is not kept alive
    // by this fragment.
    messageView = null;
  }  public final AccountStore lifecycle = new AccountStore(7);

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The store is notified only after the superclass has handled the new view.
    lifecycle.notifyListeners(this);
  }

  static {
    initialIndex = 0;
  }


}
