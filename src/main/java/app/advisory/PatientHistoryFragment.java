/*
 * Shows a patient history screen on top of the ResultListFragment list logic. All view lookups go
 * through rootView, which is set in onCreateView and cleared in onDestroyView along with the list
 * fields. onCreate makes this fragment's AccountStore the global current instance only while
 * super.onCreate runs, and onViewCreated notifies that store's listeners once the view exists.
 * bindViews stores the list views, wires the create-appointment and back buttons, then calls
 * setupViews.
 */
package app.advisory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import views.ViewBinder;
import views.ViewFinder;
import app.booking4.BookingActivity;
import app.dialog2.DialogUtils;
import app.listeners.MainActivity;
import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import pritevel.MultiCallback;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class PatientHistoryFragment extends ResultListFragment implements ViewFinder, ViewBinder {
    public View rootView;
    /**
     * Built with 7; it is the global current instance only during onCreate and is notified in
     * onViewCreated.
     */
    public final AccountStore viewInjector = new AccountStore(7);

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global instance is saved here and restored after super.onCreate, so only
        // code run inside super.onCreate sees this fragment's store.
        AccountStore previousInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = viewInjector;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if(arguments.containsKey("midPatient")) {
                arguments.getString("midPatient");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousInstance;
    }

    public PatientHistoryFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Searches only inside the inflated root, returning null before onCreateView or after
        // onDestroyView instead of throwing; the unchecked cast fails at the caller if the type is
        // wrong.
        View target = this.rootView;
        return target == null ? null : (T)target.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The parent's view is kept when it has one; otherwise fragment_hoso_lichsu is inflated
        // without attaching, because the fragment manager attaches the returned view.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_hoso_lichsu, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the view fields makes findViewById return null and lets the old
        // views go while the fragment itself stays alive.
        this.rootView = null;

        this.expandableList = null;
        this.refreshLayout = null;
        this.noInfoLayout = null;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // Khai bao view
        this.expandableList = viewFinder.findViewById(R.id.expResult);
        this.refreshLayout = viewFinder.findViewById(R.id.swipeRefreshLayout);
        this.noInfoLayout = viewFinder.findViewById(R.id.llChuaCoThongTin);
        View viewById2 = viewFinder.findViewById(R.id.btnTaoLichHen);
        View backbt = viewFinder.findViewById(R.id.btnBack);
        if (viewById2 != null) {
            viewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatientHistoryFragment fragment = PatientHistoryFragment.this;
                    // Same restart as the default onConfirm branch in CallbackDispatcher: bring
                    // the main screen forward, clear above it, then finish this activity.
                    Intent intent = new Intent(fragment.activity, MainActivity_.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                    fragment.activity.finish();
                }
            });
        }
        if (backbt != null) {
            backbt.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Fragment fragment = PatientHistoryFragment.this;
                    // Both host checks run independently, and getActivity is read again each time
                    // because it returns null once the fragment is detached.
                    if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
                        ((MainActivity) fragment.getActivity()).pushFragment(fragment);
                    }
                    if (fragment.getActivity() != null && fragment.getActivity() instanceof BookingActivity) {
                        FragmentActivity activity = (BookingActivity) fragment.getActivity();
                        try {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.remove(fragment);
                            // commitNow removes the fragment at once, so the count checked next
                            // already leaves it out.
                            transaction.commitNow();
                            // Không còn fragment nào: hỏi người dùng có thoát ứng dụng không
                            if (activity.getSupportFragmentManager().getFragments().size() == 0) {
                                // ResponseHandler(23) handles the dismiss button and
                                // MultiCallback(activity, 7) handles the confirm button.
                                DialogUtils.showConfirmDialog(activity, "Th\u00f4ng b\u00e1o",
                                        "B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n tho\u00e1t kh\u1ecfi \u1ee9ng d\u1ee5ng?",
                                        "B\u1ecf qua", new app.callbacks3.ResponseHandler(23), "\u0110\u1ed3ng \u00fd", new MultiCallback(activity, 7));
                            }
                        } catch (Exception e) {
                            // Failures in the transaction, such as committing after the state was
                            // saved, are only printed.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        /*--------------------------------------
         * 3. SETUP VIEWS
         --------------------------------------*/
        setupViews();
    }
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, when rootView is set and findViewById can resolve views.
        this.viewInjector.notifyListeners(this);
    }

}
