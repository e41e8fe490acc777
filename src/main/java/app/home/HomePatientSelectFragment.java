/*
 * Home-screen variant of the patient-selection screen that supplies its own layout and acts as the
 * ViewFinder for its child views. bindViews looks up the list, info, back and add views by id,
 * wires their clicks and then calls setupViews. In onCreate it installs its own AccountStore as
 * AccountStore.currentInstance while registering itself and running the superclass creation, then
 * puts the earlier instance back. onViewCreated then notifies that store's listeners.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog2.DialogUtils;
import app.listeners.MainActivity;
import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class HomePatientSelectFragment extends PatientSelectFragment implements ViewFinder, ViewBinder {
    public View rootView;
    /**
     * Store belonging to this fragment: it is AccountStore.currentInstance only while onCreate
     * runs, and its listeners are notified in onViewCreated.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    @Override
    public void onDestroyView() {
        // Clears view references once the hierarchy is gone, so a fragment kept on the back stack
        // does not hold dead views.
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
        infoIcon = null;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle info) {
        // Keeps the superclass view when it returns one; otherwise inflates this screen's layout
        // without attaching it, because the fragment manager attaches the returned view.
        if ((rootView = super.onCreateView(inf, container, info)) == null) {
            rootView = inf.inflate(R.layout.fragment_home_chonbenhnhan, container, false);
        }
        return rootView;
    }

    public HomePatientSelectFragment() {
        new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView; the cast is unchecked, so
        // asking for the wrong view type fails where the caller assigns the result.
        return (T) (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public void bindViews(ViewFinder finder) {
        recyclerView = finder.findViewById(R.id.rvDanhSachBenhNhan);
        infoIcon = finder.findViewById(R.id.icInfo);
        View view = finder.findViewById(R.id.btnBack);
        View view1 = finder.findViewById(R.id.icAdd);
        if(view != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // returnSelectedPatient casts the activity to MainActivity, so the back button
                    // does nothing under any other host.
                    if(getActivity() != null && getActivity() instanceof MainActivity){
                        returnSelectedPatient();
                    }
                }
            });
        }
        if(infoIcon != null){
            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showNoticeDialogNonCancelable(
                            context,
                            getString(R.string.thongtin_yte),
                            getString(R.string.chuc_nang_benh_nhan_tra_cuu_kham_chua_benh),
                            getString(R.string.dongy), null);
                }
            });
        }
        if(view1 != null){
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLinkDialog();
                }
            });
        }
        // Called last, after recyclerView and infoIcon have been assigned.
        this.setupViews();
    }

    @Override
    public void onCreate(Bundle b) {
        // Saves the current instance so it can be restored after super.onCreate; during that call
        // AccountStore.currentInstance is this fragment's store, and this fragment is registered
        // as a listener before it.
        AccountStore helper = lifecycleHelper;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = helper;
        AccountStore.addListener(this);
        super.onCreate(b);
        AccountStore.currentInstance = previous;
    }

    @Override
    public void onViewCreated(View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);
        // Notifies listeners only after the superclass has finished its view setup, passing this
        // fragment.
        lifecycleHelper.notifyListeners(this);
    }

}
