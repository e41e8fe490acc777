/*
 * Concrete home screen that creates its own view and binds the two lists declared by HomeFragment.
 * onCreate installs its own AccountStore as AccountStore.currentInstance and registers itself,
 * copies the arguments into the inherited fields, then puts the previous store back after
 * super.onCreate. Once the view exists, onViewCreated notifies the store's listeners with this
 * fragment. bindViews looks views up through a ViewFinder, whose findViewById here reads rootView,
 * and ends by calling setupViews.
 */
package app.ralvaza.host;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import views.ViewBinder;
import views.ViewFinder;
import app.ralvaza.core.AccountStore;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")

public final class VerifyHomeFragment extends HomeFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_INDEX = 0;

    public View rootView;
    public final AccountStore stateHelper = new AccountStore(7);

    public VerifyHomeFragment() {
        new HashMap();
    }

    /**
     * Returns null while rootView is unset, before onCreateView or after onDestroyView, so lookups
     * at those times give null.
     */
    @Override
    public final <T extends View> T findViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The previous store is saved so it can be restored once super.onCreate has run with this
        // fragment's store current.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = this.stateHelper;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("nhanKhauHgdList")) {
                this.householdMembers = (ArrayList) arguments.getSerializable("nhanKhauHgdList");
            }
            if (arguments.containsKey("networkError")) {
                this.networkError = (Constants.NetworkError) arguments.getSerializable("networkError");
            }
            if (arguments.containsKey("isGoToHoGiaDinh")) {
                // When the key is missing, goToRecordOnLoad keeps its default of false.
                this.goToRecordOnLoad = (Boolean) arguments.getSerializable("isGoToHoGiaDinh");
            }
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = previous;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.stateHelper.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the destroyed views be released and makes findViewById
        // return null until the next onCreateView.
        this.rootView = null;
        this.linkRecycler = null;
        this.shareRecycler = null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view returned by the superclass is used as is; fragment_xac_thuc_home is inflated only
        // when it returns null.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_xac_thuc_home, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        this.linkRecycler = (RecyclerView) finder.findViewById(R.id.rvXacThuc);
        this.shareRecycler = (RecyclerView) finder.findViewById(R.id.rvChiaSeHoSo);
        View findViewById = finder.findViewById(R.id.ivBack);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (VerifyHomeFragment.this.getActivity() != null) {
                        VerifyHomeFragment.this.getActivity().finish();
                    }
                }
            });
        }

        setupViews();
    }
}
