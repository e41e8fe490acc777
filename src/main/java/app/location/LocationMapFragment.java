/*
 * Shows places on a map with a search result list, a paged result list and an info panel for one
 * chosen place. onViewReady creates the MapPresenter, wires the map through Z1 (at once, or later
 * once the view supplies it) and starts location updates. Z1 stores the map in the map field,
 * which the marker, camera and location methods then use. Result methods fill two LocationAdapter
 * lists; selectLocation and showLocationInfo fill the info overlay; resetSelectedMarker puts a
 * selected marker's type icon back. The lifecycle overrides pass each stage on to the MapView and
 * its renderer, and pair every location update request with a removal.
 */
package app.location;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.map.Location;
import com.briveren.it3.ralvaza.data.model.map.LocationPaging;
import com.briveren.it3.ralvaza.ui.main.bando.LocationType;
import com.briveren.it3.ralvaza.ui.main.bando.MarkerType;
import com.briveren.mapsdk.annotations.BaseMarkerOptions;
import com.briveren.mapsdk.annotations.Marker;
import com.briveren.mapsdk.annotations.MarkerOptions;
import com.briveren.mapsdk.geometry.LatLng;
import com.briveren.mapsdk.maps.MapView;
import com.briveren.mapsdk.maps.renderer.MapRenderer;
import com.briveren.mapsdk.maps.t_2;
import com.briveren.mapsdk.maps.u_2;
import com.briveren.mapsdk.maps.v_2;
import com.briveren.mapsdk.maps.x_2;
import com.briveren.mapsdk.maps.y_2;
import com.briveren.mapsdk.storage.FileSource;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.LocationPermissionCallback;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.logging.AppLogger;

/**
 * Z1 is the override that receives the map object, reached either directly from onViewReady or
 * later through the registration made there.
 */
@SuppressLint("NonConstantResourceId")
public class LocationMapFragment extends BaseFragment implements BaseActivity.BackPressedListener, LocationPresenter, y_2.m_2, t_2 {

    /**
     * Used as a plain zero: clearMarkers needs a marker count above it, and showPagingResults
     * passes it as the size of a null list.
     */
    public static final int DEFAULT_MODE = 0;
    public TextView resultCountText;
    public RecyclerView resultList;
    public View infoPanel;
    public View emptyView;
    public RecyclerView pagingList;
    /**
     * Created in onViewReady, replaced whenever onResult supplies another one, and disposed in
     * onDestroy.
     */
    public LocationListener presenter;
    /**
     * Null until Z1 runs. clearMarkers and getCurrentLocation check it, while addMarkers,
     * findMarker and moveCameraToLocation read it directly and so must only run after Z1.
     */
    public y_2 map;
    /**
     * Set by selectLocation and cleared by resetSelectedMarker, together with selectedMarker.
     * resetSelectedMarker chooses the restored icon from this item's type.
     */
    public Location selectedLocation;
    public LocationAdapter resultAdapter;
    public LocationAdapter pagingAdapter;
    public Timer timer;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationUpdateCallback locationCallback;
    public LocationRequest locationRequest;
    public android.location.Location lastLocation;
    public MapView mapView;
    public EditText editSearchLocation;
    public TextView headerText;
    public TextView subtitleText;
    public TextView hintText;
    public View loadingView;
    public View overlayView;
    public ImageView markerIcon_Large;
    public TextView distanceText;
    public TextView nameText;
    public TextView addressText;
    public View searchPanel;
    public Marker selectedMarker = null;
    /**
     * clearMarkers removes this separately, after its loop over the map's marker list.
     */
    public Marker focusMarker = null;
    public LocationPermissionCallback locationClickListener;
    public CallbackDispatcher2 pagingClickListener;

    public LocationMapFragment() {
        new LocationPaging();
        new LocationPaging();
        // Each listener holds this fragment and an integer. pagingClickListener goes to the paged
        // list adapter and locationClickListener to the search result adapter.
        pagingClickListener = new CallbackDispatcher2(this, 14);
        locationClickListener = new LocationPermissionCallback(this, 15);
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onViewReady() {
        AppLogger.logger.i("setData start");

        presenter = new MapPresenter(this);
        MapView mapView = this.mapView;
        y_2 currentMap = mapView.n;
        // Wait for the map if it is not created yet
        if (currentMap == null) {
            mapView.k.a.add(this);
        } else {
            // Same entry point as the deferred route, so map setup lives only in Z1.
            Z1(currentMap);
        }
        // Start hidden: the overlay and loading view are gone and both panels are closed, so
        // nothing covers the map until results or a selection arrive.
        animateOverlay(false);
        loadingView.setVisibility(View.GONE);
        setSearchPanelVisible(false);
        setInfoPanelVisible(false);
        // Focus changes on the search box go to SearchFocusListener, which holds this fragment.
        editSearchLocation.setOnFocusChangeListener(new SearchFocusListener(this));

        // requireActivity throws when the fragment is not attached, so this setup needs an
        // attached fragment.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        locationRequest = LocationRequest.create();
        locationCallback = new LocationUpdateCallback(this);
        // Updates arrive on the main looper, so the callback may touch views. They are removed in
        // onPause and requested again in onResume.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Adds one marker per location whose coordinates parse, in a single batch passed to map.b. A
     * null or empty list returns at once. Null entries are skipped quietly, and bad coordinates
     * are skipped with the list index logged. For three items where the second has latitude "abc",
     * index 1 is logged and two options are sent.
     */
    public final void addMarkers(List<Location> locationDataList, MarkerType type) {
        if (locationDataList == null || locationDataList.isEmpty()) {
            return;
        }

        // One icon serves the whole call. When it is null (no context, or a type without an icon),
        // the icon field of each option is left unset.
        on.d_2 markerIcon = createMarkerIcon(type);
        List<BaseMarkerOptions> markerOptions = new ArrayList<>();

        for (int i = 0; i < locationDataList.size(); i++) {
            Location itemData = locationDataList.get(i);
            if (itemData == null) {
                continue;
            }

            LatLng latLng = toLatLng(itemData);
            // The logged index counts null entries too, since i walks the whole list.
            if (latLng == null) {
                AppLogger.logger.e("Skip invalid LatLng for location at index %d", i);
                continue;
            }

            MarkerOptions option = new MarkerOptions();
            option.position = latLng;
            if (markerIcon != null) {
                option.icon = markerIcon;
            }
            markerOptions.add(option);
        }

        // Skips the call when every entry was dropped, so map.b never gets an empty list.
        if (!markerOptions.isEmpty()) {
            map.b(markerOptions);
        }
    }

    /**
     * The item's position, or null when either coordinate is missing or not a number.
     */
    public static LatLng toLatLng(Location item) {
        // A null item also lands in the catch, since item.getLat() throws NullPointerException
        // inside the try. parseDouble throws the same for a null string and NumberFormatException
        // for an empty or malformed one. Surrounding whitespace is trimmed, so " 10.5" parses.
        try {
            return new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLong()));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * Passes each non-null entry of map.d() to map.k, logging once per entry, and then passes
     * focusMarker. Nothing runs when map is null or its list is empty, and in that case
     * focusMarker is not passed to map.k either. The selectedMarker and focusMarker fields keep
     * their values.
     */
    public final void clearMarkers() {
        if (map != null && map.d().size() > DEFAULT_MODE) {
            for (Marker marker : (ArrayList<Marker>) map.d()) {
                if (marker == null) continue;
                AppLogger.logger.d("clearAllMarkerOnMap");
                map.k(marker);
            }

            if (focusMarker != null) {
                map.k(focusMarker);
            }
        }
    }

    /**
     * Returns the first marker whose position equals the item's parsed coordinates exactly, as
     * doubles. Returns null when either coordinate string is null, empty or not a number, or when
     * nothing matches.
     */
    public final Marker findMarker(Location item) {
        String latStr = item.getLat();
        String lngStr = item.getLong();

        // Checked before map is read, so a location without coordinates returns null even if Z1
        // has not run yet.
        if (FormatUtils.isNullOrEmpty(latStr) || FormatUtils.isNullOrEmpty(lngStr)) {
            return null;
        }

        List<Marker> markers = map.d();
        double targetLat;
        double targetLng;
        try {
            targetLat = Double.parseDouble(latStr);
            targetLng = Double.parseDouble(lngStr);
        } catch (NumberFormatException e) {
            return null;
        }

        for (Marker m : markers) {
            if (m == null || m.a() == null) continue;
            double markerLat = m.a().c();
            double markerLng = m.a().d();
            // Equality is exact on doubles. "10.5" and "10.50" parse to the same value and match,
            // while 10.5 and 10.5000001 do not. The first match in list order wins.
            if (markerLat == targetLat && markerLng == targetLng) {
                return m;
            }
        }
        return null;
    }

    /**
     * Returns null when the fragment has no context or the type has no icon here. Otherwise the
     * shared factory builds the icon from a mipmap resource.
     */
    public final on.d_2 createMarkerIcon(MarkerType markerType) {

        if (getContext() != null) {
            Context currentContext = getContext();
            on.e_2 iconFactory;
            // Shared icon factory, created on first use
            synchronized (on.e_2.class) {
                if (on.e_2.d == null) {
                    // Built from the application context because the instance is kept in a static
                    // field that outlives this fragment.
                    on.e_2.d = new on.e_2(currentContext.getApplicationContext());
                }
                iconFactory = on.e_2.d;
            }
            // Zero stays when the type matches none of the four branches. Android never assigns 0
            // as a resource id, so here it means no icon.
            int resId = 0;

            if (markerType == MarkerType.NHATHUOC) {
                resId = R.mipmap.ic_location_nhathuoc;
            } else if (markerType == MarkerType.ATM) {
                resId = R.mipmap.ic_location_atm;
            } else if (markerType == MarkerType.CSYT) {
                resId = R.mipmap.ic_location_csyt;
            } else if (markerType == MarkerType.FOCUS) {
                resId = R.mipmap.ic_location_focus;
            }

            if (resId != 0) {
                return iconFactory.a(resId);
            }

        }
        return null;
    }

    /**
     * Returns null unless the active network is connected, map is set and the flag n of map.j is
     * true. In that case it calls b() on map.j and returns its field l. A missing
     * ConnectivityManager or no active network counts as offline.
     */
    public final android.location.Location getCurrentLocation() {
        // Uses the context field inherited from BaseFragment.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean isNetworkAvailable = netInfo != null && netInfo.isConnected();
        if (isNetworkAvailable && map != null) {
            com.briveren.mapsdk.location.i_2 locationManager = map.j;
            boolean hasPermission = locationManager.n;
            if (hasPermission) {
                locationManager.b();
                return locationManager.l;
            }
            return null;
        } else {
            // This branch also runs when the network is up but the map is still null, because both
            // conditions share the else. The dialog is shown only when offline.
            if (!isNetworkAvailable) {
                // The dialog gets a FactoryDispatcher built with 20, and the method still returns
                // null afterwards.
                DialogUtils.showNetworkErrorDialog(context, getString(R.string.network_error),
                        new FactoryDispatcher(20));
            }
            return null;
        }

    }

    /**
     * Zoom is raised to 13 but never lowered: from zoom 10 the camera goes to 13, and from 15.5 it
     * stays at 15.5. The update carries latLng and that zoom, and it is handed to map.d together
     * with the map and the value 300.
     */
    public final void moveCameraToLocation(LatLng latLng) {
        AppLogger.logger.d("moveCameraToUserLocation ######");
        double currentLevel = map.c().zoom;
        double targetZoom;
        if (currentLevel < 13.0) {
            targetZoom = 13.0;
        } else {
            targetZoom = currentLevel;
        }
        qn.b_2.a_2 updateZoom = new qn.b_2.a_2(latLng, -1.0, -1.0, targetZoom, null);
        map.h();
        map.d.a(map, updateZoom, 300, null);
    }

    /**
     * The first call creates the adapter and a vertical LinearLayoutManager. Later calls swap the
     * adapter's list in place and call notifyDataSetChanged, which rebinds every row. A null data
     * list counts as zero items, so the empty view shows. The info panel opens in either case.
     * pagingResult itself must not be null.
     */
    public final void showPagingResults(LocationPaging pagingResult) {
        List<Location> itemList = pagingResult.getData();
        if (pagingAdapter == null) {
            pagingAdapter = new LocationAdapter(getContext(), itemList, pagingClickListener);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            pagingList.setLayoutManager(manager);
            pagingList.setAdapter(pagingAdapter);
        } else {
            pagingAdapter.locations = itemList;
            AppLogger.logger.d("setData list:%s", pagingAdapter.getItemCount());
            pagingAdapter.notifyDataSetChanged();
        }

        updateEmptyState(itemList != null ? itemList.size() : DEFAULT_MODE);

        setInfoPanelVisible(true);
    }

    /**
     * Follows the same create-once, then swap-and-notify pattern as showPagingResults, with
     * locationClickListener as the item listener.
     */
    public final void showSearchResults(List<Location> locations) {
        if (resultAdapter == null) {
            resultAdapter = new LocationAdapter(getContext(), locations, locationClickListener);
            LinearLayoutManager manager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            resultList.setLayoutManager(manager2);
            resultList.setAdapter(resultAdapter);
        } else {
            resultAdapter.locations = locations;
            AppLogger.logger.d("setData list:%s", resultAdapter.getItemCount());
            resultAdapter.notifyDataSetChanged();
        }

        // A null list leaves the count text as it was. For five locations, the format string
        // receives 5.
        if (locations != null) {
            resultCountText.setText(String.format(getString(R.string.danh_sach_tim_thay2), locations.size()));
        }
    }

    /**
     * Stores the item and fills the info overlay first, so both happen even when the camera move
     * is skipped. With moveCamera true, coordinates that toLatLng cannot parse are logged and the
     * camera stays put. A null item clears the overlay and, with moveCamera true, takes that
     * logging path too.
     */
    public final void selectLocation(Location item, boolean moveCamera) {
        selectedLocation = item;
        showLocationInfo(item);
        if (moveCamera) {
            LatLng latLng = toLatLng(item);
            if (latLng != null) {
                moveCameraToLocation(latLng);
            } else {
                AppLogger.logger.e("Invalid location provided to moveCameraToUserLocation()");
            }
        }
    }

    /**
     * Puts the type icon back on selectedMarker by comparing selectedLocation's type string with
     * the LocationType values. A type that matches none, null included, passes a null icon to b.
     * The icon is only touched when both fields are set, yet both fields are cleared on every
     * call.
     */
    public final void resetSelectedMarker() {
        Location selectedItem = selectedLocation;
        if (selectedItem != null && selectedMarker != null) {
            String itemType = selectedItem.getType();

            if (LocationType.CSYT.getValue().equals(itemType)) {
                on.d_2 icon = createMarkerIcon(MarkerType.CSYT);
                selectedMarker.b(icon);
            } else if (LocationType.NHATHUOC.getValue().equals(itemType)) {
                on.d_2 icon = createMarkerIcon(MarkerType.NHATHUOC);
                selectedMarker.b(icon);
            } else if (LocationType.ATM.getValue().equals(itemType)) {
                on.d_2 icon = createMarkerIcon(MarkerType.ATM);
                selectedMarker.b(icon);
            } else {
                selectedMarker.b(null);
            }
        }
        selectedMarker = null;
        selectedLocation = null;
    }

    public final void animateOverlay(boolean show) {
        if (show) {
            if (overlayView.getVisibility() == View.VISIBLE && overlayView != null) {
                AlphaAnimation fadeOutAnim = new AlphaAnimation(1.0F, 0.0F);
                fadeOutAnim.setInterpolator(new AccelerateInterpolator());
                fadeOutAnim.setStartOffset(1000L);
                fadeOutAnim.setDuration(1000L);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(fadeOutAnim);
                overlayView.setAnimation(animationSet);
                overlayView.startAnimation(animationSet);
            }

            if (overlayView != null) {
                // The fade-in runs from transparent to opaque over 1000 ms and slows near the end,
                // and the view is set VISIBLE at once. Hiding sets GONE with no animation.
                AlphaAnimation fadeInAnim = new AlphaAnimation(0.0F, 1.0F);
                fadeInAnim.setInterpolator(new DecelerateInterpolator());
                fadeInAnim.setDuration(1000L);
                AnimationSet animationSet2 = new AnimationSet(false);
                animationSet2.addAnimation(fadeInAnim);
                overlayView.setAnimation(animationSet2);

                overlayView.startAnimation(animationSet2);
            }


            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResult(LocationListener result) {
        // Replaces the presenter made in onViewReady. onDestroy disposes whichever one is held
        // last.
        this.presenter = result;
    }

    @Override
    public final void Z1(y_2 mapboxMap) {
        AppLogger.logger.i("onMapReady mapboxMap");
        map = mapboxMap;
        u_2.a_2 styleBuilder = new u_2.a_2();
        styleBuilder.d = "https://tiles.example/maps-styles/standard.json?apiKey=YOUR_API_KEY";
        mapboxMap.n(styleBuilder, new StyleLoadedListener(this, mapboxMap));
        MapClickListener clickListener = new MapClickListener(this);
        ((MapView.c_2) mapboxMap.f).this$0.y.f.add(clickListener);
    }

    @Override
    public final void onBackPressed() {
        AppLogger.logger.i("handleOnBackPressed ......");

        if (infoPanel.getVisibility() == View.VISIBLE) {
            setInfoPanelVisible(false);
        } else {
            requireActivity().finish();
        }
    }

    public final void updateEmptyState(int size) {
        // Zero and negative sizes both show the empty view and hide the list.
        if (size <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            pagingList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            pagingList.setVisibility(View.VISIBLE);
        }
    }

    public final void setSearchPanelVisible(boolean visible) {
        searchPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setInfoPanelVisible(boolean visible) {
        infoPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing unless the host is a LocationActivity. setLoaderState(1, null) runs on every
     * call, and the loader with its message is shown only when show is true. A false argument
     * therefore runs just the first call.
     */
    public final void showLoading(boolean show) {
        if (getActivity() instanceof LocationActivity) {
            LocationActivity locationActivity = (LocationActivity) getActivity();
            locationActivity.setLoaderState(1, null);
            if (show) {
                locationActivity.showLoader(null, locationActivity.getString(R.string.dang_tai_du_lieu));
            }
        }
    }

    /**
     * Picks the large icon by type: any type other than CSYT and NHATHUOC, ATM and null included,
     * gets the ATM drawable. A null item leaves the icon and texts unchanged and hides the
     * overlay; a non-null one shows it.
     */
    public final void showLocationInfo(Location item) {
        AppLogger.logger.i("updateLocationInfo start");
        if (item != null) {
            AppLogger.logger.i("showLocationInfo item:%s", item.getType());

            String locationType = item.getType();
            if (LocationType.CSYT.getValue().equals(locationType)) {
                markerIcon_Large.setImageResource(R.drawable.ic_hospital);
            } else if (LocationType.NHATHUOC.getValue().equals(locationType)) {
                markerIcon_Large.setImageResource(R.drawable.ic_nhathuoc);
            } else {
                markerIcon_Large.setImageResource(R.drawable.ic_atm);
            }

            nameText.setText(item.getLabel());
            addressText.setText(item.getAddress());
            distanceText.setText(item.getDistance());
        }

        animateOverlay(item != null);
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onResume() {
        super.onResume();
        AppLogger.logger.i("onResume start");
        // The client is null before onViewReady runs, and then no request is made here.
        if (fusedLocationClient != null) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
        MapView mapView = this.mapView;
        if (mapView != null) {
            MapRenderer renderer = mapView.r;
            if (renderer != null) {
                renderer.onResume();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the updates started in onViewReady or onResume, so none arrive while the fragment
        // is paused.
        fusedLocationClient.removeLocationUpdates(locationCallback);
        MapView mapView = this.mapView;
        if (mapView != null) {
            MapRenderer renderer = mapView.r;
            if (renderer != null) {
                renderer.onPause();
            }
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        MapView mapView = this.mapView;
        // Activate connectivity tracking and the file source only once per start
        if (!mapView.A) {
            com.briveren.mapsdk.net.b_2 connectivityReceiver = com.briveren.mapsdk.net.b_2.a(mapView.getContext());
            // Counter c goes up on each start and down in onStop, and the receiver is registered
            // only when c is 0. On a first start, c goes from 0 to 1 with a registration; onStop
            // brings it back to 0 and unregisters.
            if (connectivityReceiver.c == 0) {
                connectivityReceiver.b.registerReceiver(connectivityReceiver,
                        new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
            connectivityReceiver.c++;
            FileSource.b(mapView.getContext()).activate();
            mapView.A = true;
        }
        y_2 currentMap = mapView.n;
        if (currentMap != null) {
            com.briveren.mapsdk.location.i_2 locationComponent = currentMap.j;
            // onStop reverses these two steps with d() and q = false.
            locationComponent.q = true;
            locationComponent.c();
        }
        MapRenderer renderer = mapView.r;
        if (renderer != null) {
            renderer.onStart();
        }
    }


    @Override
    public final void onStop() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            // An open dialog reached through the controls is dismissed, so it is not left showing
            // once the fragment stops.
            MapView.a_2 mapControls = mapView.p;
            if (mapControls != null) {
                com.briveren.mapsdk.maps.b_2 attribution = mapControls.g;
                Dialog dialog = attribution.m;
                if (dialog != null && dialog.isShowing()) {
                    attribution.m.dismiss();
                }
            }
            if (mapView.n != null) {
                mapView.y.a();
                com.briveren.mapsdk.location.i_2 locationComponent = mapView.n.j;
                locationComponent.d();
                locationComponent.q = false;
            }
            MapRenderer renderer = mapView.r;
            if (renderer != null) {
                renderer.onStop();
            }
            // Release connectivity tracking and the file source taken in onStart
            if (mapView.A) {
                com.briveren.mapsdk.net.b_2 connectivityReceiver = com.briveren.mapsdk.net.b_2.a(mapView.getContext());
                if (--connectivityReceiver.c == 0) {
                    connectivityReceiver.b.unregisterReceiver(com.briveren.mapsdk.net.b_2.e);
                }
                FileSource.b(mapView.getContext()).deactivate();
                mapView.A = false;
            }
        }
        // super.onStop runs last, after the map and its renderer have stopped.
        super.onStop();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.e();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        MapView mapView = this.mapView;
        if (mapView != null) {
            // MapView teardown runs before the presenter is disposed, and each step is skipped
            // when its object is null.
            mapView.d();
        }
        if (presenter != null) {
            presenter.dispose();
        }
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MapView mapView = this.mapView;
        if (mapView != null && mapView.n != null) {
            outState.putBoolean("mapbox_savedState", true);
            y_2 mapboxMap = mapView.n;
            v_2 transform = mapboxMap.d;
            // The camera value is cached in transform.d; when that cache is empty, it is filled
            // from d() first.
            if (transform.d == null) {
                transform.d = transform.d();
            }
            outState.putParcelable("mapbox_cameraPosition", transform.d);
            outState.putBoolean("mapbox_debugActive", mapboxMap.m);
            x_2 uiSettings = mapboxMap.b;
            outState.putBoolean("mapbox_horizontalScrollEnabled", uiSettings.o);
            outState.putBoolean("mapbox_zoomEnabled", uiSettings.m);
            outState.putBoolean("mapbox_scrollEnabled", uiSettings.n);
            outState.putBoolean("mapbox_rotateEnabled", uiSettings.k);
            outState.putBoolean("mapbox_tiltEnabled", uiSettings.l);
            outState.putBoolean("mapbox_doubleTapEnabled", uiSettings.p);
            outState.putBoolean("mapbox_scaleAnimationEnabled", uiSettings.r);
            outState.putBoolean("mapbox_rotateAnimationEnabled", uiSettings.s);
            outState.putBoolean("mapbox_flingAnimationEnabled", uiSettings.t);
            outState.putBoolean("mapbox_increaseRotateThreshold", uiSettings.u);
            outState.putBoolean("mapbox_disableRotateWhenScaling", uiSettings.v);
            outState.putBoolean("mapbox_increaseScaleThreshold", uiSettings.w);
            outState.putBoolean("mapbox_quickZoom", uiSettings.q);
            outState.putFloat("mapbox_zoomRate", uiSettings.x);
            outState.putBoolean("mapbox_compassEnabled", uiSettings.d != null ? uiSettings.d.isEnabled() : false);
            // -1 is written for the gravity when the compass view is absent, and the logo and
            // attribution entries below follow the same rule.
            outState.putInt("mapbox_compassGravity", uiSettings.d != null ? ((FrameLayout.LayoutParams) uiSettings.d.getLayoutParams()).gravity : -1);
            // The margin arrays are indexed left 0, top 1, right 2, bottom 3. That is why the
            // compass bottom margin reads e[3] and the right margin reads e[2].
            outState.putInt("mapbox_compassMarginLeft", uiSettings.e[0]);
            outState.putInt("mapbox_compassMarginTop", uiSettings.e[1]);
            outState.putInt("mapbox_compassMarginBottom", uiSettings.e[3]);
            outState.putInt("mapbox_compassMarginRight", uiSettings.e[2]);
            outState.putBoolean("mapbox_compassFade", uiSettings.d != null ? uiSettings.d.k : false);
            Drawable compassImage = uiSettings.d != null ? uiSettings.d.getCompassImage() : null;
            byte[] compressedImage = null;
            if (compassImage != null) {
                // The compass drawable becomes a bitmap and then PNG bytes; PNG is lossless, so
                // the quality value 100 has no effect. Without an image or a bitmap, null is
                // stored under the key.
                Bitmap bitmap = com.briveren.mapsdk.utils.a_2.a(compassImage);
                if (bitmap != null) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    compressedImage = outputStream.toByteArray();
                }
            }
            outState.putByteArray("mapbox_compassImage", compressedImage);
            outState.putInt("mapbox_logoGravity", uiSettings.h != null ? ((FrameLayout.LayoutParams) uiSettings.h.getLayoutParams()).gravity : -1);
            outState.putInt("mapbox_logoMarginLeft", uiSettings.i[0]);
            outState.putInt("mapbox_logoMarginTop", uiSettings.i[1]);
            outState.putInt("mapbox_logoMarginRight", uiSettings.i[2]);
            outState.putInt("mapbox_logoMarginBottom", uiSettings.i[3]);
            // Only VISIBLE counts as enabled: a missing view, or one that is INVISIBLE or GONE,
            // saves false. The attribution entry below uses the same test.
            outState.putBoolean("mapbox_logoEnabled", uiSettings.h != null && uiSettings.h.getVisibility() == View.VISIBLE);
            outState.putInt("mapbox_attrGravity", uiSettings.f != null ? ((FrameLayout.LayoutParams) uiSettings.f.getLayoutParams()).gravity : -1);
            outState.putInt("mapbox_attrMarginLeft", uiSettings.g[0]);
            outState.putInt("mapbox_attrMarginTop", uiSettings.g[1]);
            outState.putInt("mapbox_attrMarginRight", uiSettings.g[2]);
            outState.putInt("mapbox_atrrMarginBottom", uiSettings.g[3]);
            outState.putBoolean("mapbox_atrrEnabled", uiSettings.f != null && uiSettings.f.getVisibility() == View.VISIBLE);
            outState.putBoolean("mapbox_deselectMarkerOnTap", uiSettings.y);
            outState.putParcelable("mapbox_userFocalPoint", uiSettings.z);
        }
    }

}
