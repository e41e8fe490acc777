/*
 * Hosts one fragment container for the health-index monitoring flow and picks its first screen
 * from a pending notification action, an add-profile flag or, by default, the index monitoring
 * screen. Readings from devices wait in `devices` and are shown one at a time in a measurement
 * dialog; closing that dialog removes the matching reading and, 500 ms later, offers the next one.
 * The presenter holds the selected device, personal profile and tracking record that the dialog
 * and the callbacks fill in. Network errors and list results are fanned out to every attached
 * fragment that implements the matching listener. `locationClient` is created in onCreate and read
 * in initData, so initData relies on onCreate having run first.
 */
package app.iot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.HisData;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotDevice;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.iot.ListUserIot;
import com.briveren.it3.ralvaza.data.model.patient.ChiSoIot;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.BluetoothDeviceActivity;
import app.booking.DialogClickListener;
import ralretec.CatalogSearchFragment;
import devicelist.DeviceListScreenFragment;
import app.followup.FollowUpListFragment;
import app.followup.ShareFragment;
import app.hospital.IotHospitalFragment;
import navigation.FragmentNavigator;
import app.booking2.PatientSelectFragment;
import androidx.core.content.PermissionChecker;
import app.patient.profile.AddHealthProfileFragment;
import app.patient.profile.BaseHealthProfileFragment;
import ui.home.sharing.VerificationHomeFragment;
import app.ui.ActionClickListener;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;

import app.callbacks3.TaskDispatcher;
import app.util.errors.ApiErrors;
import app.util.errors.ServiceFactory;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import responses.ResponseUnwrapper;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint({"Registered", "NonConstantResourceId"})
public class IotDeviceActivity extends BluetoothDeviceActivity implements IotDetailView, ProfileSelectListener, ListLoadListener {

    // Static, so other code can read it without an instance; it is true only between onStart and
    // onStop.
    public static boolean isActive = false;

    public final String TAG = IotDeviceActivity.class.getSimpleName();
    // Goes into the history screen's arguments as "idBenhNhan" and is the key used to pick the
    // followed profile out of the fetched list.
    public String patientId;
    // One of four recognised action strings, or null when the activity was not opened for a
    // notification; any other string opens no screen at all.
    public String pendingAction;
    // Raw list of IotDevice readings waiting to be shown; the first element is the one on screen,
    // and it leaves the list only in dismissMeasurementDialog.
    public ArrayList devices = new ArrayList();
    public IotDevicePresenter presenter;
    public FusedLocationProviderClient locationClient;
    // Stays null until a non-null last known location arrives, and for good when either location
    // permission is denied.
    public Location lastLocation = null;
    // Passed to the history screen as "loaiChiSo".
    public String indexType;
    // The single measurement dialog; showNextDevice and the open/close methods check it so that
    // only one is on screen at a time.
    public AlertDialog dialog;
    public HoSoCaNhan patientProfile;
    // Checked only when pendingAction is null; when true, the add-profile screen opens with
    // patientProfile as its argument.
    public boolean addProfileMode = false;
    // Kept so that onDestroy can cancel the profile request started for the history screen.
    private Disposable profilesDisposable;

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Default presenter; onResult may swap it later, so callers should always go through the
        // field.
        presenter = new IotPresenter(this);
        int locationPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both fine and coarse permissions must be granted; otherwise no location request is made.
        if (locationPermission != PackageManager.PERMISSION_DENIED && coarseLocationPermission != PackageManager.PERMISSION_DENIED) {
            locationClient.getLastLocation().addOnSuccessListener(this, location -> {
                // Got last known location. In some rare situations this can be null.
                if (location == null) {
                    return;
                }
                lastLocation = location;
            });
        }
        // The action string is first turned into an index; an unknown string leaves i at -1, which
        // no case matches.
        if (pendingAction != null) {
            int i = -1;
            switch (pendingAction) {
                case "YEU_CAU_THEO_DOI": i = 0; break;
                case "BENH_VIEN_DONG_Y_DANG_KY": i = 1; break;
                case "BENH_VIEN_TU_VAN_SUC_KHOE": i = 2; break;
                case "BENH_VIEN_TU_CHOI_DANG_KY": i = 3; break;
            }

            switch (i) {
                case 0: {
                    // A fragment already in the container is reused; otherwise a new one is built
                    // and flagged with isThongBaoActivity so it knows it was opened from a
                    // notification.
                    QrScanFragment iotFragment = (IotHospitalFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                    if (iotFragment == null) {
                        // Set up the arguments
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("isThongBaoActivity", Boolean.TRUE);
                        IotHospitalFragment ycf = new IotHospitalFragment();
                        ycf.setArguments(arguments);
                        iotFragment = ycf;
                    }
                    FragmentNavigator.showFragment(getSupportFragmentManager(), iotFragment, "CHO_THEO_DOI_FRAGMENT");
                }
                break;
                case 1: {
                    QrScanFragment iotFragment = (FollowUpListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                    if (iotFragment == null) {
                        // Set up the arguments
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("isThongBaoActivity", Boolean.TRUE);
                        ShareFragment ycf = new ShareFragment();
                        ycf.setArguments(arguments);
                        iotFragment = ycf;
                    }
                    FragmentNavigator.showFragment(getSupportFragmentManager(), iotFragment, "DANG_KY_THEO_DOI_FRAGMENT");
                }
                break;
                case 2: {
                    // With no fragment in the container, the history screen is shown only once the
                    // followed profiles have arrived. A fragment already in the container is shown
                    // straight away instead.
                    IotDetailFragment iotFragment = (HealthRecordHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                    if (iotFragment == null) {
                        // Set up the arguments
                        Bundle arguments = new Bundle();
                        arguments.putString("loaiChiSo", indexType);
                        arguments.putString("idBenhNhan", patientId);
                        arguments.putBoolean("isThongBaoActivity", true);
                        HealthRecordHistoryFragment ycf = new HealthRecordHistoryFragment();
                        ycf.setArguments(arguments);
                        // The screen gets the push's profile, as the list's path hands it (height,
                        // weight and temperature read it as the screen opens): the followed
                        // profiles are read first.
                        profilesDisposable = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE).flatMap(new TaskDispatcher(6))
                                .flatMap(new ResponseUnwrapper(9)).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                                    // Every profile whose patient id equals patientId is written
                                    // under the same key, so if two match, the later one in the
                                    // list wins. For example, a list [X(id 5), Y(id 7)] with
                                    // patientId "7" attaches only Y.
                                    for (Object item : ((ListResponse) ((BaseResponse) response).getObject()).getData()) {
                                        if (((HoSoTheoDoi) item).getIdBenhNhan().equals(patientId)) {
                                            arguments.putSerializable("hoSoTheoDoi", (HoSoTheoDoi) item);
                                        }
                                    }
                                    FragmentNavigator.showFragment(getSupportFragmentManager(), ycf, "LICH_SU_THEO_DOI_FRAGMENT");
                                }, error -> showNetworkError(ApiErrors.getNetworkError(error)));
                        // Leaves the switch at once, so the only path that shows this new fragment
                        // is the asynchronous one above.
                        break;
                    }
                    FragmentNavigator.showFragment(getSupportFragmentManager(), iotFragment, "LICH_SU_THEO_DOI_FRAGMENT");
                }
                break;
                case 3: {
                    QrScanFragment iotFragment = (FollowUpListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                    if (iotFragment == null) {
                        // Set up the arguments
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("isThongBaoActivity", Boolean.TRUE);
                        ShareFragment ycf = new ShareFragment();
                        ycf.setArguments(arguments);
                        iotFragment = ycf;
                    }
                    FragmentNavigator.showFragment(getSupportFragmentManager(), iotFragment, "DANG_KY_THEO_DOI_FRAGMENT");
                }
                break;
            }
        } else if (addProfileMode) {
            // Reuses a fragment already in the container; otherwise a new add-profile screen is
            // built with patientProfile, which may still be null here.
            BaseFragment fragment;
            fragment = (BaseHealthProfileFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment == null) {
                // Set up the arguments
                Bundle arguments = new Bundle();
                arguments.putSerializable("hoSoCaNhan", patientProfile);
                fragment = new AddHealthProfileFragment();
                fragment.setArguments(arguments);
            }
            FragmentNavigator.showFragment(getSupportFragmentManager(), fragment, "THEM_HO_SO_IOT_FRAGMENT");
        } else {
            // Default start screen; isReloadUser true asks it to load the user list again.
            BaseFragment fragment = (IotMonitorFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment == null) {
                // Set up the arguments
                Bundle arguments = new Bundle();
                arguments.putBoolean("isReloadUser", true);
                MonitorIndexFragment ycf = new MonitorIndexFragment();
                ycf.setArguments(arguments);
                fragment = ycf;
            }
            FragmentNavigator.showFragment(getSupportFragmentManager(), fragment, "THEO_DOI_CHI_SO_FRAGMENT");
        }
    }

    // The index a supported device measures, by its name as in the GATT receiver; null otherwise.
    public ChiSoIot getNameIotModel(String deviceName) {
        // deviceName must be non-null, because a switch on a null String throws
        // NullPointerException. Two names, FC-P168 and FC-P188, both map to blood pressure.
        switch (deviceName) {
            case "FC-G1168": return new ChiSoIot(getString(R.string.duong_huyet), IotEnum.DUONG_HUYET.getValue());
            case "FC-P168": case "FC-P188": return new ChiSoIot(getString(R.string.huyet_ap), IotEnum.HUYET_AP.getValue());
            case "TAIDOC TD8255": return new ChiSoIot(getString(R.string.spo2), IotEnum.SPO2.getValue());
            case "TAIDOC TD1241": return new ChiSoIot(getString(R.string.nhiet_do), IotEnum.NHIET_DO.getValue());
            default: return null;
        }
    }

    // Like the other open* methods, it replaces the container content and pushes the transaction
    // on the back stack under the fragment's own tag, so Back returns to the previous screen.
    public void openAddPatientScreen() {
        Bundle arguments = new Bundle();
        PatientSelectFragment fragment = new PatientSelectFragment();
        fragment.setArguments(arguments);
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment, "THEM_BENH_NHAN_FRAGMENT");
        ft.addToBackStack("THEM_BENH_NHAN_FRAGMENT");
        ft.commit();
    }

    /**
     * Before a list screen loads, an open measurement dialog is closed, as openMeasurementScreen
     * does before it switches screen.
     */
    public final void prepareScreen() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A fragment received its readings: the activity's loader ends in the success state, the
     * counterpart of state 2 in showNetworkError.
     */
    public final void onDataLoaded() {
        setLoaderState(1, null);
    }

    // Closes any open measurement dialog first, whatever the type, so the dialog is not left over
    // the new screen.
    public void openMeasurementScreen(int type, IotIndex index, BluetoothDevice device, ChiSoIot mChiSoIot) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only types 0 to 5 open the catalog screen; any other value just closes the dialog and
        // leaves the current screen in place.
        if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
            // Set up the arguments
            Bundle arguments = new Bundle();
            arguments.putInt("type", type);
            arguments.putSerializable("iotIndex", index);
            arguments.putParcelable("device", device);
            arguments.putSerializable("chiSoIot", mChiSoIot);
            Fragment fragment = new CatalogSearchFragment();
            fragment.setArguments(arguments);
            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, fragment, "DANH_MUC_FRAGMENT");
            ft.addToBackStack("DANH_MUC_FRAGMENT");
            ft.commit();
        }
    }

    public void openMonitoringScreen() {
        // Set up the arguments
        Bundle arguments = new Bundle();
        // Opened with an empty argument bundle.
        VerificationHomeFragment fragment = new VerificationHomeFragment();
        fragment.setArguments(arguments);
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment, "QUAN_LY_THEO_DOI_FRAGMENT");
        ft.addToBackStack("QUAN_LY_THEO_DOI_FRAGMENT");
        ft.commit();
    }

    public void openDeviceManagementScreen(boolean isDanhMucBack, BluetoothDevice device, ChiSoIot chiSoIot) {
        // Set up the arguments
        Bundle arguments = new Bundle();
        // Passed through so the device list knows it was reached from the catalog screen.
        arguments.putBoolean("isDanhMucBack", isDanhMucBack);
        arguments.putParcelable("device", device);
        arguments.putSerializable("chiSoIot", chiSoIot);
        Fragment fragment = new DeviceListScreenFragment();
        fragment.setArguments(arguments);
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment, "QUAN_LY_THIET_BI_FRAGMENT");
        ft.addToBackStack("QUAN_LY_THIET_BI_FRAGMENT");
        ft.commit();
    }

    public void openIndicatorScreen(boolean isReloadUser) {
        // Set up the arguments
        Bundle arguments = new Bundle();
        // Unlike the default start screen, the caller chooses whether the user list is reloaded.
        arguments.putBoolean("isReloadUser", isReloadUser);
        Fragment fragment = new MonitorIndexFragment();
        fragment.setArguments(arguments);
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment, "THEO_DOI_CHI_SO_FRAGMENT");
        ft.addToBackStack("THEO_DOI_CHI_SO_FRAGMENT");
        ft.commit();
    }

    // Shows only the first queued reading, and only when no dialog is on screen. The loop with
    // break just takes the first element. The reading stays queued, so calling this again while a
    // dialog is open does nothing.
    public void showNextDevice() {
        if (devices.size() > 0 && (dialog == null || !dialog.isShowing())) {
            for (Object object : devices) {
                IotDevice iotDevice = (IotDevice) object;
                // The presenter learns which reading the dialog belongs to before the dialog's
                // buttons can act on it.
                presenter.setSelectedDevice(iotDevice);
                // No patient name or shared data is passed, so the dialog fills in the patient
                // from the saved single-profile list if there is one.
                showMeasurementInputDialog("", iotDevice.getValue(), iotDevice.getDeviceType(), iotDevice.getDeviceName(), null);
                break;
            }
        }
    }

    // Acts only when a dialog is showing. It clears the presenter's device and profile, drops the
    // first queued reading equal in value, type and name, and schedules showNextDevice after 500
    // ms. For a queue [A, B], closing A removes A and B's dialog opens half a second later. If no
    // reading matches, the queue is unchanged and the first reading is offered again.
    public void dismissMeasurementDialog(String value, String deviceType, String deviceName) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            presenter.setSelectedDevice(null);
            presenter.setPersonalProfile(null);
            if (devices.size() > 0) {
                for (Object object : devices) {
                    IotDevice iotDevice = (IotDevice) object;
                    if (iotDevice.getValue().equals(value) && iotDevice.getDeviceType().equals(deviceType) && iotDevice.getDeviceName().equals(deviceName)) {
                        // Removing inside the for-each is followed at once by break, so the
                        // iterator is never advanced again and no ConcurrentModificationException
                        // occurs. When two queued readings are equal, only the first is removed.
                        devices.remove(iotDevice);
                        break;
                    }
                }
            }
            (new Handler()).postDelayed(this::showNextDevice, 500);
        }
    }

    // Fills a dialog for one reading. deviceType picks the labels: single-value types hide the
    // first field and put the whole value in the second, while SpO2 and every unlisted type (shown
    // with blood-pressure labels) expect "a/b". patientName must be non-null, since isEmpty is
    // called on it.
    public void showMeasurementInputDialog(String patientName, String value, String deviceType, String deviceName, HisData data) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        @SuppressLint({"NonConstantResourceId", "InflateParams"})
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nhap_chi_so, null);

        final ImageView imgClose = dialogView.findViewById(R.id.imgClose);
        final Button btnLuu = dialogView.findViewById(R.id.btnLuu);
        final TextView txtTittle = dialogView.findViewById(R.id.txtTittle);

        final RelativeLayout layoutIndex1 = dialogView.findViewById(R.id.layout_index_1);
        final MaterialEditText txtMaBenhNhan = dialogView.findViewById(R.id.edtHoSo);
        final MaterialEditText edtSystole = dialogView.findViewById(R.id.edtIndex1);
        final TextView tvIndex1 = dialogView.findViewById(R.id.tvIndex1);
        final TextView tvIndex2 = dialogView.findViewById(R.id.tvIndex2);
        final MaterialEditText edtDiastole = dialogView.findViewById(R.id.edtIndex2);
        // The view is looked up as an ImageButton and held through its ImageView supertype.
        ImageView imgQrCode = (ImageButton) dialogView.findViewById(R.id.imgQRcode);

        final LinearLayout llBenhNhan = dialogView.findViewById(R.id.llBenhNhan);
        final TextView tvSdt = dialogView.findViewById(R.id.tvSdt);
        final TextView tvBenhVien = dialogView.findViewById(R.id.tvCSYT);

        // The patient detail block is hidden unless shared data carries a name.
        llBenhNhan.setVisibility(View.GONE);
        if (deviceType.equals(IotEnum.DUONG_HUYET.getValue())) {
            layoutIndex1.setVisibility(View.GONE);
            txtTittle.setText(R.string.nhap_chi_so_duong_huyet);
            tvIndex2.setText(R.string.chi_so_duong_huyet);
            edtDiastole.setText(value);
        } else if (deviceType.equals(IotEnum.KETONE.getValue())) {
            layoutIndex1.setVisibility(View.GONE);
            txtTittle.setText(R.string.nhap_chi_so_ketone);
            tvIndex2.setText(R.string.chi_so_ketone);
            edtDiastole.setText(value);
        } else if (deviceType.equals(IotEnum.LACTATE.getValue())) {
            layoutIndex1.setVisibility(View.GONE);
            txtTittle.setText(R.string.nhap_chi_so_lactate);
            tvIndex2.setText(R.string.chi_so_lactate);
            edtDiastole.setText(value);
        } else if (deviceType.equals(IotEnum.CHOLESTEROL.getValue())) {
            layoutIndex1.setVisibility(View.GONE);
            txtTittle.setText(R.string.nhap_chi_so_cholesterol);
            tvIndex2.setText(R.string.chi_so_cholesterol);
            edtDiastole.setText(value);
        } else if (deviceType.equals(IotEnum.ACID_URIC.getValue())) {
            layoutIndex1.setVisibility(View.GONE);
            txtTittle.setText(R.string.nhap_chi_so_acid_uric);
            tvIndex2.setText(R.string.chi_so_acid_uric);
            edtDiastole.setText(value);
        } else if (deviceType.equals(IotEnum.SPO2.getValue())) {
            layoutIndex1.setVisibility(View.VISIBLE);
            txtTittle.setText(R.string.nhap_chi_so_spo2);
            tvIndex1.setText(R.string.chi_so_spo2);
            tvIndex2.setText(R.string.chi_so_nhip_tim);
            // "98/72" fills the first field with 98 and the second with 72; a value with no slash
            // gives one part, so both fields stay empty.
            String[] values = value.split("/");
            if (values.length >= 2) {
                edtSystole.setText(values[0]);
                edtDiastole.setText(values[1]);
            }
        } else if (deviceType.equals(IotEnum.NHIET_DO.getValue())) {
            layoutIndex1.setVisibility(View.GONE);
            txtTittle.setText(R.string.nhap_chi_so_nhiet_do);
            tvIndex2.setText(R.string.chi_so_nhiet_do);
            edtDiastole.setText(value);
        } else {
            layoutIndex1.setVisibility(View.VISIBLE);
            txtTittle.setText(R.string.nhap_chi_so_huyet_ap);
            tvIndex1.setText(R.string.chi_so_sys);
            tvIndex2.setText(R.string.chi_so_dia);
            // Same split as SpO2: "120/80" puts 120 in the systolic field and 80 in the diastolic
            // field.
            String[] values = value.split("/");
            if (values.length >= 2) {
                edtSystole.setText(values[0]);
                edtDiastole.setText(values[1]);
            }
        }

        // The patient comes from one of three sources, in this order: an explicit name, the shared
        // HisData, or a saved list holding exactly one followed profile.
        if (!patientName.isEmpty()) {
            txtMaBenhNhan.setText(patientName);
        } else {
            // try set patient id if sharing data is available
            if (data != null && FormatUtils.isNotBlank(data.getHoTen())) {
                llBenhNhan.setVisibility(View.VISIBLE);
                txtMaBenhNhan.setText(data.getHoTen());
                // Gender code 1 selects the first label; any other value selects the second.
                String gender = data.getGioiTinh() == 1 ? "Nam" : "Nữ";
                String line1 = data.getSdt() + " - " + data.getNgaySinh() + " - " + gender;
                String line2 = "Mã BN: " + data.getMaBenhNhan() + " - " + data.getTenBenhVien();
                tvSdt.setText(line1);
                tvBenhVien.setText(line2);
            } else {
                // When the saved list is missing, or holds zero or several profiles, the field
                // stays empty and the presenter's tracking record is left as it was.
                ListUserIot iot = (ListUserIot) PrefsManager.getInstance().get(ListUserIot.class, "LIST_USER_IOT");
                if (iot != null && iot.getList().size() == 1) {
                    HoSoTheoDoi profile = (HoSoTheoDoi) iot.getList().get(0);
                    txtMaBenhNhan.setText(profile.getHoTen());
                    // The one saved profile also becomes the presenter's tracking record, so
                    // saving without choosing a patient still has a target.
                    presenter.setTrackingRecord(profile);
                }
            }
        }
        // Not cancelable, so Back and outside taps do not close it; it closes through the dialog's
        // own buttons or the dismiss calls in this class.
        dialogBuilder.setView(dialogView).setCancelable(false);

        // Stored in the field before the listeners are attached, so showNextDevice and
        // dismissMeasurementDialog see it as showing.
        dialog = dialogBuilder.show();
        // A transparent window background lets the layout draw its own shape; requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The close listener carries the same value, type and name triple that
        // dismissMeasurementDialog matches against the queue.
        imgClose.setOnClickListener(new IndexClickListener(this, value, deviceType, deviceName, 0));
        imgQrCode.setOnClickListener(new ActionClickListener(this, 1));
        // The save listener gets the input fields themselves, not their text, so it reads whatever
        // the user edited, along with the original value and shared data.
        btnLuu.setOnClickListener(new SaveIndexClickListener(this, txtMaBenhNhan, deviceType, edtSystole, edtDiastole, deviceName, data, value));
        txtMaBenhNhan.setOnClickListener(new DialogClickListener(this, 1));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after the super call, so the flag turns true only once the base start has finished.
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared when the activity is no longer visible, not only when it is destroyed.
        isActive = false;
    }

    @Override
    public void onDestroy() {
        // Cancels a pending profile request so its callback cannot try to show a fragment on a
        // destroyed activity.
        if (profilesDisposable != null) {
            profilesDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With no fragments attached, Back closes the activity. Otherwise only the first visible
        // fragment implementing BackPressedListener handles it; if none does, Back does nothing,
        // since the activity never pops the back stack itself.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()) {
                    ((BaseActivity.BackPressedListener) fragment).onBackPressed();
                    break;
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through the same fragment-first Back handling.
        onBackPressed();
        return true;
    }

    // Every attached fragment implementing IndexDataListener gets the same list; with none
    // attached, the update is dropped.
    public void dispatchListUpdate(String listType, ArrayList items) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexDataListener) {
                ((IndexDataListener) fragment).showDetails(listType, items);
            }
        }
    }

    // The loader goes to state 2, the failure counterpart of onDataLoaded. Each fragment is then
    // told once for every listener interface it implements, so a fragment with two of them gets
    // two calls.
    public void showNetworkError(Constants.NetworkError networkError) {
        setLoaderState(2, null);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PatientQuestionCallback) {
                ((PatientQuestionCallback) fragment).onNetworkError(networkError);
            }
            if (fragment instanceof IndexListListener) {
                ((IndexListListener) fragment).onNetworkError(networkError);
            }
            if (fragment instanceof IndexDataListener) {
                ((IndexDataListener) fragment).onNetworkError(networkError);
            }
            if (fragment instanceof IotDataCallback) {
                ((IotDataCallback) fragment).onNetworkError(networkError);
            }
            if (fragment instanceof NetworkErrorListener) {
                ((NetworkErrorListener) fragment).onNetworkError(networkError);
            }
        }
    }

    @Override
    public void onResult(IotDevicePresenter presenter) {
        // Replaces the presenter built in initData, and with it any device, profile or tracking
        // record stored on the old one.
        this.presenter = presenter;
    }

    @Override
    public void onProfileSelected(HoSoCaNhan person) {
        // The chosen profile is held by the presenter until dismissMeasurementDialog clears it.
        presenter.setPersonalProfile(person);
    }

    @Override
    public void onListLoaded(ArrayList items) {
        // The loaded list is stored on the presenter rather than on a fragment.
        presenter.setPatientQuestions(items);
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because initData reads it to request the last location.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
    }
}
