/*
 * Binds the patient-selection screen's views onto the fields declared by
 * VaccineRegistrationFragment and wires the back and add actions. onCreate makes this fragment's
 * AccountStore current only during super.onCreate and registers the fragment as a listener. It
 * also copies the optional isChonDanhSach argument into pending. onCreateView records rootView,
 * and findViewById looks ids up in it. onViewCreated passes the fragment to
 * binder.notifyListeners, and onDestroyView drops the root and the bound views.
 */
package app.vaccine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.karumi.dexter.Dexter;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class SelectPatientFragment extends VaccineRegistrationFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE = 0;
    public final AccountStore binder = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's binder current while the superclass initializes
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = binder;
        AccountStore.addListener(this);
        Bundle args = getArguments();
        // When the argument is absent, pending keeps the value it already has.
        if (args != null && args.containsKey("isChonDanhSach")) {
            pending = args.getBoolean("isChonDanhSach");
        }
        super.onCreate(savedInstanceState);
        // Restoring the previous store limits the swap to super.onCreate.
        AccountStore.currentInstance = previous;
    }

    public SelectPatientFragment() {
        new HashMap<>();
    }

    public View rootView;

    @Override
    public final <T extends View> T findViewById(int id) {
        // Yields null when no view exists, which is why the back and add views are null-checked
        // below.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder v) {
        upcomingList = v.findViewById(R.id.expBanThan);
        historyList = v.findViewById(R.id.expHoSo);
        View swipeRefresh = v.findViewById(R.id.swipeRefreshLayout);
        LinearLayout cauHoiSoKhai = v.findViewById(R.id.llChuaCoThongTin);
        // A null view casts to null, but any other type than ScrollChildSwipeRefreshLayout throws
        // ClassCastException here.
        refreshLayout = (ScrollChildSwipeRefreshLayout) swipeRefresh;

        NestedScrollView ntSV = v.findViewById(R.id.ntScrollView);

        guideImage = v.findViewById(R.id.imgThem);
        View btnBack = v.findViewById(R.id.btnBack);
        if (btnBack != null) {
            btnBack.setOnClickListener(v1 -> {
                // Back shows page 0 of the host activity.
                hostActivity.currentPage = 0;
                hostActivity.showCurrentPage();
            });
        }
        if (guideImage != null)
            guideImage.setOnClickListener(v1 -> {
                // No profile stays selected while the camera permission check runs.
                selectedProfile = null;
                // Dexter checks the CAMERA permission and reports the outcome to a
                // DrawOverlayPermissionListener that holds this fragment.
                Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.CAMERA)
                        .withListener(new DrawOverlayPermissionListener(SelectPatientFragment.this)).check();
            });

        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // fragment_chon_benh_nhan2 is inflated only when the superclass returns no view.
            rootView = inflater.inflate(R.layout.fragment_chon_benh_nhan2, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        upcomingList = null;
        historyList = null;
        refreshLayout = null;
        guideImage = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binder.notifyListeners(this);
    }
}
