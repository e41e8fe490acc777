/*
 * The concrete two-tab screen built on ShareTabsFragment. It inflates its layout when the base
 * gives no view and binds the pager and tab strip into the base fields. It wires a home button to
 * MainActivity_ and an add button to ThemYBaActivity_. onCreate makes the fragment's own
 * AccountStore the current one only while the base is created. Once the view exists, that store
 * notifies its listeners with this fragment as the view finder.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.themyba.ThemYBaActivity_;

import java.util.HashMap;

import app.dispatch.ActivityLauncher;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class MedicalInfoTabsFragment extends ShareTabsFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // The base's onViewReady uses both fields directly to attach the pager adapter and link
        // the tabs to it.
        viewPager = viewFinder.findViewById(R.id.viewPager);
        tabLayout = viewFinder.findViewById(R.id.tab_layout);
        View btnHome = viewFinder.findViewById(R.id.btnBack);

        final View btnThemBA = viewFinder.findViewById(R.id.imgThem);

        if (btnHome != null) {
            btnHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same launch as ShareTabsFragment.onBackPressed: an Activity context goes
                    // through ActivityLauncher with request code -1, and any other context falls
                    // back to a plain startActivity.
                    Context context = MedicalInfoTabsFragment.this.context;
                    Intent intent = new Intent(context, MainActivity_.class);
                    if (context instanceof Activity) {
                        ActivityLauncher.Impl.startActivityForResult((Activity) context, intent, -1, null);
                    } else {
                        context.startActivity(intent, null);
                    }
                }
            });
        }

        if (btnThemBA != null) {
            btnThemBA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same launch pattern as the home button, targeting the add screen instead.
                    Context context = MedicalInfoTabsFragment.this.context;
                    Intent intent = new Intent(context, ThemYBaActivity_.class);
                    if (context instanceof Activity) {
                        ActivityLauncher.Impl.startActivityForResult((Activity) context, intent, -1, null);
                    } else {
                        context.startActivity(intent, null);
                    }
                }
            });
        }

        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        // A view from the base class wins; the layout is inflated only when it returns null.
        rootView = super.onCreateView(inflater, parent, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_thong_tin_y_ba, parent, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the root and pager views are cleared, findViewById returns null until a new view is
        // created.
        rootView = null;

        viewPager = null;
        tabLayout = null;
    }

    public MedicalInfoTabsFragment() {
        new HashMap<>();
    }

    public View rootView;

    public final AccountStore injector = new AccountStore(7);

    @Override
    public final <T extends View> T findViewById(final int viewId) {
        return this.rootView == null? null : this.rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // this fragment's store is the current one while the base class is created
        final AccountStore injector = this.injector;
        final AccountStore previousInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;

        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousInstance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, when rootView is already stored, so findViewById
        // lookups made by the store's listeners can succeed.
        injector.notifyListeners(this);
    }

}
