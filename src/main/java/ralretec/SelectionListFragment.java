/*
 * Base fragment for a selection list whose contents depend on selectionType. Types 0, 1 and 2 call
 * presenter.loadProvinces, loadDistricts and loadHospitals, and the results arrive through the
 * show callbacks. Type 3 lists scanned Bluetooth devices reported through onDeviceFound. Type 4
 * lists four fixed IoT indices. Type 5 lists profiles cached in PrefsManager. onViewReady sets
 * titles and visibility and builds the adapter for types 3 and 4. onResume builds it for 0, 1, 2
 * and 5. The host activity is cast to both IotDeviceActivity and BluetoothDeviceActivity, so it
 * must be both.
 */
package ralretec;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.BluetoothDeviceActivity;
import app.iot.IotDevicePresenter;
import app.iot.IotDeviceActivity;
import app.iot.RegionListListener;
import app.dialog2.PrefsManager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienDangTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.DiaPhuong;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.ListUserIot;
import com.briveren.it3.ralvaza.data.model.patient.ChiSoIot;

import java.util.ArrayList;

import logging.AppLogger;

@SuppressLint("NonConstantResourceId")
public class SelectionListFragment extends BaseFragment implements BaseActivity.BackPressedListener, SelectionAdapter.SelectionListener, BluetoothDeviceActivity.DeviceFoundListener, RegionListListener {

    /**
     * Values 0 to 5 are handled. Any other value leaves the title and adapter untouched.
     */
    public int selectionType;
    public ChiSoIot selectedIndex;

    public TextView titleView;
    public LinearLayout noDataLayout;
    public TextView contentView;
    public MaterialEditText searchEdit;
    public ListView listView;
    public SelectionAdapter adapter;
    public BluetoothDevice selectedDevice;
    /**
     * Taken from the host in onViewReady. onResume dereferences it for types 0 to 2 without a null
     * check.
     */
    public IotDevicePresenter presenter;

    @Override public void onViewReady() {
        if (activity != null) {
            presenter = ((IotDeviceActivity) activity).presenter;
        }
        // Type 4 shows a fixed list of four indices built from string resources and IotEnum
        // values. The search box is hidden because nothing is loaded to filter.
        if (selectionType == 4) {
            titleView.setText(getResources().getString(R.string.chon_chi_so));
            noDataLayout.setVisibility(View.GONE);
            searchEdit.setVisibility(View.GONE);

            ArrayList<Object> items = new ArrayList<>();
            items.add(new ChiSoIot(getResources().getString(R.string.duong_huyet), IotEnum.DUONG_HUYET.getValue()));
            items.add(new ChiSoIot(getResources().getString(R.string.huyet_ap), IotEnum.HUYET_AP.getValue()));
            items.add(new ChiSoIot(getResources().getString(R.string.spo2), IotEnum.SPO2.getValue()));
            items.add(new ChiSoIot(getResources().getString(R.string.nhiet_do), IotEnum.NHIET_DO.getValue()));
            adapter = new SelectionAdapter(items, getContext(), this);
            listView.setAdapter(adapter);
        } else if (selectionType == 3) {
            titleView.setText(getResources().getString(R.string.chon_thiet_bi));
            adapter = new SelectionAdapter(new ArrayList<>(), getContext(), this);
            listView.setAdapter(adapter);
            noDataLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            searchEdit.setVisibility(View.GONE);
            if (activity != null) {
                ((BluetoothDeviceActivity) activity).ensureBluetoothReady();
            }
        } else if (selectionType == 0 || selectionType == 1|| selectionType == 2) {
            contentView.setVisibility(View.GONE);
        } else if (selectionType == 5) {
            contentView.setVisibility(View.GONE);
            searchEdit.setVisibility(View.GONE);
        }
    }

    @Override public void showProvinces(ArrayList<DiaPhuong> dsDiaPhuong) {
        // The loader state is updated before the null-or-empty check, so an empty result still
        // changes it while leaving the list as it was.
        setLoaderState2(1, listView);
        if (dsDiaPhuong != null && dsDiaPhuong.size() > 0) {
            ArrayList<Catalog> catalogs = new ArrayList<>();
            for (DiaPhuong diaPhuong : dsDiaPhuong) {
                // Each DiaPhuong becomes a Catalog built from its code, name and id. items is
                // replaced while catalogs is appended to, and catalogs is what the search restores
                // from.
                catalogs.add(new Catalog(diaPhuong.getMaDiaPhuong(), diaPhuong.getTenDiaPhuong(), diaPhuong.getIdDiaPhuong()));
            }
            adapter.items.clear();
            adapter.items.addAll(catalogs);
            adapter.catalogs.addAll(catalogs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void showDistricts(ArrayList<DiaPhuong> dsDiaPhuong) {
        // Same conversion and list update as showProvinces, applied to the district results.
        setLoaderState2(1, listView);
        if (dsDiaPhuong != null && dsDiaPhuong.size() > 0) {
            ArrayList<Catalog> catalogs = new ArrayList<>();
            for (DiaPhuong diaPhuong : dsDiaPhuong) {
                catalogs.add(new Catalog(diaPhuong.getMaDiaPhuong(), diaPhuong.getTenDiaPhuong(), diaPhuong.getIdDiaPhuong()));
            }
            adapter.items.clear();
            adapter.items.addAll(catalogs);
            adapter.catalogs.addAll(catalogs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void showMonitoredHospitals(ArrayList<BenhVienDangTheoDoi> dsDiaPhuong) {
        setLoaderState2(1, listView);
        if (dsDiaPhuong != null && dsDiaPhuong.size() > 0) {
            ArrayList<BenhVien> hospitals = new ArrayList<>();
            for (BenhVienDangTheoDoi item : dsDiaPhuong) {
                // Only the code and name are carried over. Both remaining fields are empty
                // strings, so hospital rows show a blank address rather than the layout default.
                hospitals.add(new BenhVien(item.getMaBenhVien(), item.getTenBenhVien(), "", ""));
            }
            adapter.items.clear();
            adapter.items.addAll(hospitals);
            adapter.hospitals.addAll(hospitals);
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onBackPressed() {
        if (activity != null) {
            // Same handling as the back icon: pop the host's back stack only when it has entries.
            FragmentManager manager = ((IotDeviceActivity) activity).getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Types 0 to 2 each show the loading text on the list, ask the presenter to load, set the
        // title and create a fresh empty adapter. Each then falls through to setAdapter below.
        // Districts use the presenter's getIdTinh and getMaTinh values. Hospitals use getMaTinh
        // and getMaHuyen.
        if (selectionType == 0) {
            String dataLoadingStr = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(listView, dataLoadingStr);

            presenter.loadProvinces();
            titleView.setText(R.string.tinhthanh);
            adapter = new SelectionAdapter(new ArrayList<>(), getContext(), this);

        } else if (selectionType == 1) {
            String dataLoadingStr = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(listView, dataLoadingStr);

            presenter.loadDistricts(presenter.getIdTinh(), presenter.getMaTinh());
            titleView.setText(R.string.quanhuyen);
            adapter = new SelectionAdapter(new ArrayList<>(), getContext(), this);
        } else if (selectionType == 2) {
            String dataLoadingStr = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(listView, dataLoadingStr);

            presenter.loadHospitals(presenter.getMaTinh(), presenter.getMaHuyen());
            titleView.setText(R.string.danh_sach_benh_vien);
            adapter = new SelectionAdapter(new ArrayList<>(), getContext(), this);
        } else if (selectionType == 5) {
            titleView.setText(R.string.chon_hoso);
            adapter = new SelectionAdapter(new ArrayList<>(), getContext(), this);
            listView.setAdapter(adapter);
            // Type 5 reads the profile list cached under "LIST_USER_IOT". If nothing is cached,
            // the list stays empty. It returns early because it has already set its own adapter.
            ListUserIot output = (ListUserIot) PrefsManager.getInstance().get(ListUserIot.class, "LIST_USER_IOT");
            if (output != null) {
                ArrayList<HoSoTheoDoi> items = output.getList();
                adapter.items.clear();
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();
            }
            return;
        } else {
            // Types 3 and 4 keep the adapter built in onViewReady.
            return;
        }
        listView.setAdapter(adapter);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("MissingPermission") @Override public void onStop() {
        super.onStop();
        if (activity != null) {
            ((BluetoothDeviceActivity) activity).stopScan();
        }
    }

    @SuppressLint("MissingPermission") @Override public void onDeviceFound(BluetoothDevice device) {
        if (device != null) {
            // Any non-null device hides the no-data layout and shows the list, even if the device
            // ends up not being added.
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (device.getName() != null && !device.getName().isEmpty()) {
                boolean alreadyListed = false;
                // Duplicates are detected by address. Each item is cast to BluetoothDevice, which
                // holds only while the list contains devices alone, as it does for type 3.
                for (Object item : adapter.items) {
                    if (device.getAddress().equals(((BluetoothDevice) item).getAddress())) {
                        alreadyListed = true;
                        break;
                    }
                }
                if (!alreadyListed) {
                    // only devices with a supported name are listed
                    for (int i = 0; i < 6; i++) {
                        if (device.getName().equals(BluetoothDeviceActivity.SUPPORTED_DEVICE_NAMES[i])) {
                            adapter.items.add(device);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            if (device.getName() != null) {
                // Every named device is logged under the "devlog" tag, whether or not it was
                // listed.
                AppLogger.tag("devlog").d(device.getName());
            }
        }
    }
}
