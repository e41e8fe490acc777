/*
 * Base hospital-list fragment that finds the user's position and loads nearby hospitals, or falls
 * back to a keyword search. onCreate builds the presenter and a location-settings check: success
 * launches the location permission request, and a resolvable failure shows the system dialog whose
 * answer returns to onActivityResult with request code 1. Location results store lastLocation and
 * call loadHospitals, which passes coordinates and keyword to the presenter. listView and
 * titleView must be bound before onViewReady or loadHospitals runs.
 */
package app.galbemex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.ArrayList;
import java.util.Timer;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.LocationPermissionCallback;
import app.dialog2.FormatUtils;

import androidx.activity.result.contract.ActivityResultContracts;

@SuppressLint("NonConstantResourceId")
public class GalbeMexFragment extends BaseFragment implements BaseActivity.BackPressedListener, HospitalListPresenterView {

    public static final int DEFAULT_INDEX = 0;
    public Location lastLocation = null;
    public String keyword = "";
    /**
     * Registered in the constructor because AndroidX only allows registerForActivityResult before
     * the fragment is created; results go to LocationPermissionCallback.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ListView listView;
    public TextView titleView;
    public MaterialEditText searchEdit;
    public LinearLayout noDataLayout;
    /**
     * Raw list shared with the adapter when onViewReady creates both.
     */
    public ArrayList hospitals;
    public HospitalAdapter adapter;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public Timer searchTimer;
    public HospitalListView presenter;

    public GalbeMexFragment() {
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new LocationPermissionCallback(this, 19));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 comes from ResolutionFailureListener; RESULT_OK (-1) means the user
        // turned location on, so permissions are requested next, while RESULT_CANCELED (0) loads
        // hospitals without waiting for a location.
        if (requestCode == 1) {
            switch (resultCode) {
                case -1:
                    this.permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                    break;
                case 0:
                    this.loadHospitals();
                    break;
            }
        }

    }

    @Override
    public final void onViewReady() {
        this.hospitals = new ArrayList();
        this.adapter = new HospitalAdapter(this.getContext(), this.hospitals);
        this.listView.setAdapter(this.adapter);
    }

    // Nearest hospitals when a location is known, otherwise a keyword search
    public final void loadHospitals() {
        Location currentLocation = this.lastLocation;
        Double latitude = null;
        Double longitude = null;
        if (currentLocation != null) {
            this.showLoader2(null, this.getString(R.string.dang_tai_du_lieu));
            this.titleView.setText(this.getString(R.string.gan_ban_nhat));
            latitude = this.lastLocation.getLatitude();
            longitude = this.lastLocation.getLongitude();
        } else {
            this.titleView.setText(this.getString(R.string.danh_sach_benh_vien));
            // Without a location, a blank keyword ends here, before any loader is shown.
            if (!FormatUtils.isNotBlank(this.keyword)) {
                return;
            }
            this.showLoader2(null, this.getString(R.string.dang_tai_du_lieu));
        }
        // Example: with a location the call gets both coordinates and the trimmed keyword; without
        // one both are null and only the keyword is sent.
        this.presenter.fetchHospitals(latitude, longitude, this.keyword.trim());
    }

    @Override
    public final void onResult(HospitalListView result) {
        this.presenter = (HospitalListView) result;
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the host activity when attached.
        if (this.activity != null) {
            this.activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HospitalListPresenter's constructor also calls onResult with itself, so the presenter
        // field is set twice to the same object.
        this.presenter = new HospitalListPresenter(this);
        this.locationCallback = new LocationCallback() {
            @Override
            public final void onLocationResult(LocationResult locationResult) {
                // A null result still triggers a load, which then depends on the keyword.
                // Otherwise the first location is kept and updates are removed, making the
                // callback one-shot; an empty location list removes updates without loading.
                if (locationResult == null) {
                    GalbeMexFragment.this.loadHospitals();
                } else {
                    if (locationResult.getLocations().size() > 0) {
                        GalbeMexFragment.this.lastLocation = locationResult.getLocations().get(0);
                        GalbeMexFragment.this.loadHospitals();
                    }

                    GalbeMexFragment f = GalbeMexFragment.this;
                    f.locationClient.removeLocationUpdates(f.locationCallback);
                }
            }
        };
        LocationManager systemService = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        if (this.getContext() != null) {
            this.locationClient = LocationServices.getFusedLocationProviderClient(this.getContext());
        }

        // The high-accuracy request is used by the settings check here and by
        // LastLocationSuccessListener when it asks for updates.
        this.locationRequest = LocationRequest.create();
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = (new LocationSettingsRequest.Builder()).addLocationRequest(this.locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this.getActivity());
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(this.getActivity(), new LocationSettingsSuccessListener(this));
        task.addOnFailureListener(this.getActivity(), new ResolutionFailureListener(this));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops any pending location updates once the fragment stops.
        this.locationClient.removeLocationUpdates(this.locationCallback);
    }


}
