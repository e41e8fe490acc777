/*
 * Concrete screen that inflates fragment_chon_benh_nhan and binds it to the base fragment's
 * fields. It acts as its own ViewFinder over rootView and as a ViewBinder that assigns both lists
 * and the refresh layout and wires the add and back buttons. onCreate installs its own
 * AccountStore as AccountStore.currentInstance only for the duration of super.onCreate, registers
 * itself and reads khamOnline. onViewCreated then notifies that helper with this fragment, and
 * onDestroyView clears the root and every bound field.
 */
package app.booking2;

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

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

/**
 * Subclass of PatientSelectBaseFragment that inflates the layout and binds its views.
 */
@SuppressLint("NonConstantResourceId")
public final class PatientSelectFragment extends PatientSelectBaseFragment
        implements ViewFinder, ViewBinder {

    /**
     * One helper per fragment instance, installed as current only during onCreate and notified
     * from onViewCreated.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);
    public View rootView;

    public PatientSelectFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AccountStore.currentInstance points at this fragment's helper only while super.onCreate runs.
        // The previous value is restored afterwards so other screens keep theirs.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        // Read before super.onCreate, and only when the key is present; otherwise khamOnline keeps
        // its default false.
        if (getArguments() != null && getArguments().containsKey("khamOnline")) {
            this.khamOnline = getArguments().getBoolean("khamOnline");
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by super wins; the layout is inflated only when super returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chon_benh_nhan, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so rootView from onCreateView is already set and findView can resolve
        // ids.
        lifecycleHelper.notifyListeners(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With rootView null, findView returns null, and the cleared swipeRefresh makes
        // showLoading skip its update.
        rootView = null;
        this.banThanList = null;
        this.hoSoList = null;
        this.swipeRefresh = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findView(int id) {
        // Returns null before onCreateView and after onDestroyView; the cast is unchecked, so
        // asking for the wrong type fails only at the caller.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.banThanList = (ListView) finder.findView(R.id.expBanThan);
        this.hoSoList = (ListView) finder.findView(R.id.expHoSo);
        this.swipeRefresh = (ScrollChildSwipeRefreshLayout) finder.findView(R.id.swipeRefreshLayout);

        LinearLayout llChuaCoThongTin = finder.findView(R.id.llChuaCoThongTin);
        NestedScrollView ntScrollView = finder.findView(R.id.ntScrollView);

        View imgThem = finder.findView(R.id.imgThem);
        View btnBack = finder.findView(R.id.btnBack);

        // The null checks let binding succeed on a layout without these buttons.
        if (imgThem != null) {
            imgThem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the selection means a scan started from here sends a null
                    // "infoHSCN" to ThemHoSoActivity_.
                    selectedProfile = null;
                    // This path reports through OverlayPermissionListener, while
                    // requestCameraPermission uses PermissionRetryListener.
                    Dexter.withActivity(activity)
                            .withPermission(Manifest.permission.CAMERA)
                            .withListener(new OverlayPermissionListener(PatientSelectFragment.this))
                            .check();
                }
            });
        }

        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateBack();
                }
            });
        }

        // Runs only after all the fields above have been assigned.
        setupViews();
    }
}
