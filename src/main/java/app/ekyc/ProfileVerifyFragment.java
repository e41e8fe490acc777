/*
 * Concrete capture screen that inflates its own layout when the superclass yields no view. It
 * binds its continue button to startEkycCapture and, once views are bound, pulls the callback
 * through onViewReady. During onCreate its own AccountStore is made current and the fragment is
 * registered with AccountStore. After view creation the store is notified with this fragment.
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
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ProfileVerifyFragment extends EkycCaptureFragment implements ViewFinder, ViewBinder {

    /**
     * VerifyProfileActivity reads this before constructing the fragment, which forces class
     * initialisation.
     */
    public static final int INIT;

    public View rootView;
    public final AccountStore tracker = new AccountStore(7);

    static {
        INIT = 0;
    }

    public ProfileVerifyFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int viewId) {
        final View view = rootView;
        // Returns null before onCreateView and after onDestroyView, and bindViews treats that as
        // an absent control.
        return view == null ? null : view.findViewById(viewId);
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        final View btnTiepTuc = viewFinder.findView(R.id.btnTiepTuc);
        if (btnTiepTuc != null)
        {
            btnTiepTuc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startEkycCapture();
                }
            });
        }

        // Runs after the listener is attached, so the callback is fetched once the screen is
        // usable.
        onViewReady();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself.
            rootView = layoutInflater.inflate(R.layout.fragment_xac_thuc_ho_so, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Make this fragment's notifier current while the superclass is created, then restore the previous one
        final AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = tracker;
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = previous;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        tracker.notifyListeners(this);
    }

}
