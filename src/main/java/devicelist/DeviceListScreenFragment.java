/*
 * Supplies the concrete device list screen. During onCreate it reads the chosen device, the
 * measure and the back-from-category flag from the fragment arguments, and it provides a root
 * view. findViewInHost searches only the current root view, and bindViews uses it to fill the
 * list, empty-state and auto-scan switch fields and to wire the back and add-device controls.
 * onDestroyView drops the root view and those fields.
 */
package devicelist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiSoIot;

import app.iot.IotDeviceActivity;
import app.ralvaza.core.AccountStore;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class DeviceListScreenFragment extends DeviceListFragment implements ViewFinder, ViewBinder {
    public final AccountStore fragmentHelper = new AccountStore(7);
    public View rootView;

    public DeviceListScreenFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's helper current while it is being created
        AccountStore previous = AccountStore.currentInstance;
        // The helper is current only for the duration of super.onCreate; the previous instance is
        // put back afterwards.
        AccountStore.currentInstance = fragmentHelper;
        AccountStore.addListener(this);

        // Arguments are read before super.onCreate, so selectedDevice, selectedMeasure and
        // isBackFromCategory are already set when the base class runs its creation.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("device")) {
                selectedDevice = args.getParcelable("device");
            }
            if (args.containsKey("chiSoIot")) {
                selectedMeasure = (ChiSoIot) args.getSerializable("chiSoIot");
            }
            if (args.containsKey("isDanhMucBack")) {
                isBackFromCategory = args.getBoolean("isDanhMucBack");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Notify listeners
        fragmentHelper.notifyListeners(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The superclass's view takes priority; the layout is inflated only when it returns null.
        if ((rootView = super.onCreateView(inflater, container, bundle)) == null) {
            rootView = inflater.inflate(R.layout.fragment_quan_ly_thiet_bi, container, false);
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes findViewInHost return null until a new view exists.
        rootView = null;
        deviceListView = null;
        noDataLayout = null;
        autoScanSwitch = null;
    }

    @Override
    public final <T extends View> T findViewInHost(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        deviceListView = finder.findViewInHost(R.id.lvThietBi);
        noDataLayout = finder.findViewInHost(R.id.llNoData);
        autoScanSwitch = finder.findViewInHost(R.id.sAutoSan);
        View backButton = finder.findViewInHost(R.id.btnBack);
        View addDeviceText = finder.findViewInHost(R.id.tvThemThietBi);
        // These null checks let the layout omit the back and add controls.
        if (backButton != null) {
            // The back control goes to the monitoring screen, the same as onBackPressed.
            backButton.setOnClickListener(v -> {
                if (activity != null) {
                    ((IotDeviceActivity) activity).openMonitoringScreen();
                }
            });
        }
        if (addDeviceText != null) {
            addDeviceText.setOnClickListener(v -> showAddDeviceDialog());
        }

        setupViews();
    }
}
