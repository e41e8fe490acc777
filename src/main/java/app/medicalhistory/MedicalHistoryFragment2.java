/*
 * Provides the view layer of the medical history screen on top of MedicalHistoryFragment. It
 * inflates fragment_tien_su unless the superclass returns a view, and looks views up inside
 * rootView. It binds the expandable list and a back button that pops the fragment back stack at
 * once, and copies the maDinhDanh argument into keyword before the superclass's onCreate. Its
 * AccountStore helper is current during onCreate and is notified with this fragment after the view
 * is created; onDestroyView clears rootView and listView.
 */
package app.medicalhistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.it3.ralvaza.R;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class MedicalHistoryFragment2 extends MedicalHistoryFragment implements ViewFinder, ViewBinder {
    public static final int NO_VALUE;

    public final AccountStore lifecycleHelper = new AccountStore(7);

    private View rootView;

    static {
        NO_VALUE = 0;
    }

    public MedicalHistoryFragment2() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int i) {
        View rootView = this.rootView;
        // Lookups return null while no view exists, before onCreateView or after onDestroyView.
        return rootView == null ? null : rootView.findViewById(i);
    }

    @Override
    public final void onBindViews(@NonNull ViewFinder finder) {
        listView = finder.findViewById(R.id.eplvTienSu);
        View ivBack = finder.findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MedicalHistoryFragment2 fragment = MedicalHistoryFragment2.this;
                    if (fragment.getActivity() != null) {
                        // popBackStackImmediate pops the top entry synchronously, and is skipped
                        // when the fragment has no activity.
                        fragment.getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                }
            });
        }
        // setupViews is called only after listView and the back listener are set.
        setupViews();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedState) {
        // Make this fragment's helper current while it registers and the fragment is created
        AccountStore store = lifecycleHelper;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = store;
        AccountStore.addListener(this);
        Bundle args = getArguments();
        // keyword is set before super.onCreate runs and keeps its prior value when the argument
        // is absent.
        if (args != null && args.containsKey("maDinhDanh")) {
            keyword = args.getString("maDinhDanh");
        }
        super.onCreate(savedState);
        AccountStore.currentInstance = previous;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        rootView = super.onCreateView(inflater, container, savedState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_tien_su, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedState) {
        super.onViewCreated(view, savedState);
        lifecycleHelper.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // listView is dropped along with rootView so the destroyed view tree is not kept while the
        // fragment lives on; onBindViews sets it again on the next bind.
        listView = null;
    }
}
