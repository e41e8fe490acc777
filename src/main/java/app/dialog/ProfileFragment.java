/*
 * Concrete profile list screen that adds view lookup and binding on top of ProfileListFragment. It
 * inflates its own layout when the parent returns no view, and exposes that root view as a
 * ViewFinder. From it, it fills the parent's list and refresh fields and attaches a click handler
 * to the add button that clears the selection and starts a camera permission check. During
 * onCreate it briefly installs its own AccountStore as the current one and registers itself, and
 * after the view is created it notifies that store's listeners.
 */
package app.dialog;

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

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ProfileFragment extends ProfileListFragment implements ViewFinder, ViewBinder {
    public static final int UNUSED_FLAG = 0;
    public View rootView;
    public final AccountStore scopeHelper = new AccountStore(7);

    @Override
    public final void onCreate(Bundle bundle) {
        // Swaps in this fragment's store only for the duration of super.onCreate and restores the
        // previous one afterwards, so code run from the parent's onCreate sees this store while
        // the global value is left as it was.
        AccountStore prev = AccountStore.currentInstance;
        AccountStore.currentInstance = scopeHelper;
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = prev;
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so bindViews must run while the
        // root view exists.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        personalListView = viewFinder.findViewById(R.id.lvCaNhan);
        relativeListView = viewFinder.findViewById(R.id.lvNguoiThan);
        refreshLayout = viewFinder.findViewById(R.id.swipeRefreshLayout);
        LinearLayout llChuaCoThongTin = viewFinder.findViewById(R.id.llChuaCoThongTin);
        LinearLayout llQuanLyHoSo = viewFinder.findViewById(R.id.llQuanLyHoSo);
        NestedScrollView ntScrollView = viewFinder.findViewById(R.id.ntScrollView);
        View imgThem = viewFinder.findViewById(R.id.imgThem);
        // The add button may be absent from the layout, and calling setOnClickListener on null
        // would throw.
        if (imgThem != null) {
            imgThem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Resets to a new-entry state before asking for the camera
                                // permission, so the values later put into a scan result intent
                                // carry no selected profile and edit mode off.
                                selectedProfile = null;
                                isEditMode = false;
                                isChonBenhNhanContinue = true;
                                Dexter.withActivity(activity)
                                        .withPermission(Manifest.permission.CAMERA)
                                        .withListener(new OverlayPermissionListener(ProfileFragment.this))
                                        .check();
                            }
                        }
                        );
        }
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) this.rootView = inflater.inflate(R.layout.fragment_hoso_canhan, container, false);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views are dropped together with the view hierarchy so the fragment holds no destroyed
        // layout, and findViewById then returns null.
        rootView = null;
        personalListView = null;
        relativeListView = null;
        refreshLayout = null;
    }

    public ProfileFragment() {
        new HashMap<>();
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scopeHelper.notifyListeners(this);
    }
}
