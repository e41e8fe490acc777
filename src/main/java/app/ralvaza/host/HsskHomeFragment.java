/*
 * Home screen of the health record. It reads maDinhDanh and a serialized Hgd from its arguments
 * and binds the parent's view fields by id. It inflates its own layout only when the parent
 * supplies no view. For the duration of the parent's onCreate, it installs its own AccountStore as
 * AccountStore.currentInstance and registers itself, then restores the previous instance. Once the
 * view exists, it notifies the store's listeners with itself, and onDestroyView drops every view
 * reference it bound.
 */
package app.ralvaza.host;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import views.ViewBinder;
import views.ViewFinder;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.Hgd;
import app.ralvaza.core.AccountStore;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class HsskHomeFragment extends HealthRecordHomeFragment implements ViewFinder, ViewBinder {

    /**
     * A separate store for each fragment instance, swapped into AccountStore.currentInstance only
     * around super.onCreate.
     */
    public final AccountStore stateHolder = new AccountStore(7);

    @Override public final void onCreate(Bundle savedInstanceState) {
        // The previous instance is saved so that code run by super.onCreate sees this fragment's
        // store, and the old instance can be restored afterwards.
        AccountStore previousStateListener = AccountStore.currentInstance;
        AccountStore.currentInstance = stateHolder;
        AccountStore.addListener(this);
        Bundle bundle = getArguments();
        // The arguments are read before super.onCreate, so maDinhDanh and hgd are set when the
        // parent's onCreate runs. A missing key leaves the field unchanged.
        if (bundle != null) {
            if (bundle.containsKey("maDinhDanh")) {
                maDinhDanh = bundle.getString("maDinhDanh");
            }
            if (bundle.containsKey("hgdParam")) {
                hgd = (Hgd) bundle.getSerializable("hgdParam");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousStateListener;
    }

    /**
     * HomeActivity reads this constant while building this fragment.
     */
    public static final int defaultTabId = 0;

    public HsskHomeFragment() {
        new HashMap<>();
    }

    public View rootView;
    
    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // The parent may supply the root view. Only a null result inflates
        // fragment_hssk_home_page, with attachToRoot false because the fragment manager adds the
        // view itself.
        rootView = super.onCreateView(inflater, parent, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hssk_home_page,
                    parent, false);
        }
        return rootView;
    }
    
    @Override public final void onDestroyView() {
        super.onDestroyView();
        // These views belong to the destroyed view tree. Clearing them keeps a fragment held on
        // the back stack from retaining that tree, and findViewById then returns null.
        rootView = null;
        homeMenuRecycler = null;
        shareMenuRecycler = null;
        familyRecycler = null;
        nameView = null;
        codeView = null;
        issueDateView = null;
        avatarView = null;
        loadingContainer = null;
        qrContainer = null;
        qrImageView = null;
        contentContainer = null;
        placeholderView = null;
        familyLayout = null;
        relationLabel = null;
    }
    
    @Override public final <T extends View> T findViewById(int id) {
        // The lookup is scoped to rootView, so a bindViews call that uses this finder resolves
        // views only between onCreateView and onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }
    
    @Override public final void bindViews(ViewFinder finder) {
        homeMenuRecycler = finder.findViewById(R.id.rvChucNangHoSoDienTu);
        shareMenuRecycler = finder.findViewById(R.id.rvChiaSeHoSo);
        familyRecycler = finder.findViewById(R.id.rvThanhVien);
        nameView = finder.findViewById(R.id.tvName);
        codeView = finder.findViewById(R.id.tvMaDinhDanh);
        issueDateView = finder.findViewById(R.id.tvNgayLapHoSo);
        avatarView = finder.findViewById(R.id.imgAvatar);
        loadingContainer = finder.findViewById(R.id.llThongTinHSSK);
        qrContainer = finder.findViewById(R.id.llQRCodeHssk);
        qrImageView = finder.findViewById(R.id.imgQRcode);
        contentContainer = finder.findViewById(R.id.llChiaSeHoSo);
        placeholderView = finder.findViewById(R.id.viewLineChiaSe);
        familyLayout = finder.findViewById(R.id.llThanhVien);
        relationLabel = finder.findViewById(R.id.tvTenChucNang);
        // The back button is optional in the layout; when it is present, clicks go to handleBack.
        // setupViews runs only after every field above is assigned.
        View backButtonView = finder.findViewById(R.id.ivBack);
        if (backButtonView != null) {
            backButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBack();
                }
            });
        }
        setupViews();
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so listeners are notified only once the view hierarchy
        // exists.
        stateHolder.notifyListeners(HsskHomeFragment.this);
    }

}
