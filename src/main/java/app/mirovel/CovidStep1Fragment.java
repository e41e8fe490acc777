/*
 * A PatientSelectFragment variant that inflates its own layout when the parent's onCreateView
 * returns null, and acts as its own ViewFinder by looking up ids in that root view. bindViews
 * fills the inherited list and refresh fields, wires the add and back buttons, then calls
 * setupViews. It also owns an AccountStore: during onCreate that store is briefly the static
 * current instance while this fragment registers as a listener, and onViewCreated calls its
 * notifyListeners.
 */
package app.mirovel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;

import com.karumi.dexter.Dexter;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class CovidStep1Fragment extends PatientSelectFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_INDEX = 0;
    public View rootView;
    public final AccountStore tracker = new AccountStore(7);

    @Override
    public final <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then find
        // nothing. bindViews checks the two buttons for null before wiring them.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tracker is made AccountStore.currentInstance only for addListener and super.onCreate.
        // The previous instance is restored afterwards, so code that runs later still sees it.
        AccountStore prev = AccountStore.currentInstance;
        AccountStore.currentInstance = tracker;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = prev;
    }

    @Override
    public void bindViews(ViewFinder view) {
        // Views
        this.banThanList = (ListView) view.findViewById(R.id.expBanThan);
        this.hoSoList = (ListView) view.findViewById(R.id.expHoSo);
        this.swipeRefresh = (ScrollChildSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        LinearLayout llChuaCoThongTin = (LinearLayout) view.findViewById(R.id.llChuaCoThongTin);
        NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.ntScrollView);
        View imgThem = view.findViewById(R.id.imgThem);
        View btnBack = view.findViewById(R.id.btnBack);
        // Event Handlers
        if (imgThem != null) {
            imgThem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the chosen profile and asks for the camera with
                    // OverlayPermissionListenerAlt, the same path as option 0 of
                    // showAddOptionsDialog.
                    selectedHoSo = null;
                    Dexter.withActivity(activity)
                            .withPermission(Manifest.permission.CAMERA)
                            .withListener(new OverlayPermissionListenerAlt(CovidStep1Fragment.this)).check();
                }
            });
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes to PatientSelectFragment.onBackPressed, which sets RESULT_OK and
                    // finishes the activity without asking.
                    CovidStep1Fragment.this.onBackPressed();
                }
            });
        }
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null){
            // attachToRoot is false because the fragment host adds the returned view to the
            // container.
            rootView = inflater.inflate(R.layout.fragment_covid_step1, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the view references so the fragment does not keep the destroyed hierarchy alive.
        // They are set again only when bindViews runs.
        rootView = null;

        banThanList = null;
        hoSoList = null;
        swipeRefresh = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the view hierarchy already exists when tracker
        // notifies its listeners.
        tracker.notifyListeners(this);
    }

}
