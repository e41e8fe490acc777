/*
 * Provides the map screen on top of LocationMapFragment: it supplies the layout, finds its views
 * under rootView, and wires the search field, the three category tabs, the result panels and the
 * directions button. onCreate registers the fragment with AccountStore, onCreateView sets
 * rootView, which findView reads, and onViewCreated then notifies lifecycleTracker's listeners
 * with this fragment. onViewChanged stores the views in fields inherited from the base class and
 * attaches listeners that call the presenter or change panel visibility. Search edits are
 * debounced through a Timer that onDestroyView cancels before the view fields are cleared.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.bando.LocationType;
import com.briveren.mapsdk.camera.CameraPosition;
import com.briveren.mapsdk.geometry.LatLng;
import com.briveren.mapsdk.maps.MapView;
import com.briveren.mapsdk.maps.y_2;

import java.util.HashMap;
import java.util.Timer;
import views.ViewFinder;
import views.ViewBinder;
import app.logging.AppLogger;
import app.util.KeyboardHelper;
import androidx.core.content.ContextCompat;

/**
 * Map screen built on LocationMapFragment. Views are found through rootView by lookupViewById and bound in bindViewFields;
 * onDestroyView nulls the same fields, so any view field added in bindViewFields must also be cleared there.
 */
@SuppressLint("NonConstantResourceId")
public final class MapFragment extends LocationMapFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created once per fragment; onCreate makes it AccountStore.currentInstance only for the
     * duration of super.onCreate, and onViewCreated notifies its listeners.
     */
    public final AccountStore lifecycleTracker = new AccountStore(7);
    /**
     * Non-null only between onCreateView and onDestroyView; findView returns null outside that
     * window.
     */
    public View rootView;

    public MapFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's tracker current while the base class is created
        AccountStore accountStore = this.lifecycleTracker;
        AccountStore oldCurrent = AccountStore.currentInstance;
        AccountStore.currentInstance = accountStore;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = oldCurrent;
    }

    /**
     * The cast is unchecked: a caller that assigns the result to the wrong view type fails with
     * ClassCastException at the assignment, not inside this method.
     */
    @Override
    public final <T extends View> T findView(int id) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        // Each lookup may return null; fields are assigned as found, and only the views that
        // receive listeners below are null-checked before use.
        this.mapView = (MapView) viewFinder.findView(R.id.mapView);
        this.editSearchLocation = (EditText) viewFinder.findView(R.id.edtSearch);
        this.headerText = (TextView) viewFinder.findView(R.id.tvCSYT);
        this.subtitleText = (TextView) viewFinder.findView(R.id.tvATM);
        this.hintText = (TextView) viewFinder.findView(R.id.tvNhaThuoc);
        this.loadingView = viewFinder.findView(R.id.layoutDSTimThay);
        this.overlayView = viewFinder.findView(R.id.layoutDetail);
        this.markerIcon_Large = (ImageView) viewFinder.findView(R.id.imgLocationType);
        this.distanceText = (TextView) viewFinder.findView(R.id.tvDistance);
        this.nameText = (TextView) viewFinder.findView(R.id.tvLocationName);
        this.addressText = (TextView) viewFinder.findView(R.id.tvLocationAddress);
        this.searchPanel = viewFinder.findView(R.id.layoutDSDiaDiem);
        this.resultCountText = (TextView) viewFinder.findView(R.id.tvSoLuongDiaDiem);
        this.resultList = (RecyclerView) viewFinder.findView(R.id.rvDiaDiem);
        this.infoPanel = viewFinder.findView(R.id.layoutSearchDiaDiem);
        this.emptyView = viewFinder.findView(R.id.tvNoData);
        this.pagingList = (RecyclerView) viewFinder.findView(R.id.rvSearchDiaDiem);
        // These four views are needed only to attach click listeners, so they stay local instead
        // of becoming fields.
        View viewClear = viewFinder.findView(R.id.imgClearEdtSearch);
        View viewClose = viewFinder.findView(R.id.imgClose);
        View viewSearch = viewFinder.findView(R.id.tvDSTimThay);
        View viewDirection = viewFinder.findView(R.id.btnDirection);
        if (viewClear != null) {
            viewClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only non-empty text is cleared; setText("") still fires the TextWatcher
                    // attached below, so clearing also restarts the search delay.
                    if (MapFragment.this.editSearchLocation != null && MapFragment.this.editSearchLocation.getText() != null && !FormatUtils.isNullOrEmpty(MapFragment.this.editSearchLocation.getText().toString())) {
                        MapFragment.this.editSearchLocation.setText("");
                    }
                }
            });
        }
        // Guarded on its own because editSearchLocation may be null when the layout lacks
        // edtSearch.
        if (this.editSearchLocation != null) {
            this.editSearchLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapFragment fragment = MapFragment.this;
                    AppLogger.logger.d("onEditSearchFocusChange .....", new Object[0]);
                    // Runs on click but branches on focus: with focus and an existing
                    // pagingAdapter it shows the info panel and passes the adapter's item count,
                    // for example 0 when it holds no results, to updateEmptyState; without focus
                    // it hides the keyboard.
                    if (fragment.editSearchLocation.hasFocus()) {
                        LocationAdapter adapter = fragment.pagingAdapter;
                        if (adapter != null) {
                            fragment.setInfoPanelVisible(true);
                            fragment.updateEmptyState(adapter.getItemCount());
                        }
                    } else {
                        KeyboardHelper.hideKeyboard(fragment.getActivity());
                    }
                }
            });
        }
        // Closing uses imgClose and opening uses tvDSTimThay; both only toggle the search panel
        // through setSearchPanelVisible.
        if (viewClose != null) {
            viewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapFragment.this.setSearchPanelVisible(false);
                }
            });
        }
        if (viewSearch != null) {
            viewSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapFragment.this.setSearchPanelVisible(true);
                }
            });
        }
        if (this.headerText != null) {
            // Each of the three category tabs restyles all three: the tapped one gets white text
            // on the green oval, the other two get the primary color on the white stroked oval.
            // Styling is skipped when there is no context, but the map query after it still runs.
            this.headerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapFragment fragment = MapFragment.this;
                    if (fragment.getContext() != null) {
                        TextView headerText = fragment.headerText;
                        Context context = fragment.getContext();
                        headerText.setTextColor(ContextCompat.getColor(context, R.color.white));
                        fragment.headerText.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.oval_button_green));
                        fragment.subtitleText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary));
                        fragment.subtitleText.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.oval_button_white_with_stroke));
                        fragment.hintText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary));
                        fragment.hintText.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.oval_button_white_with_stroke));
                    }
                    // This tab recenters rather than filtering: it keeps the camera's current zoom
                    // and asks the presenter to move the camera.
                    y_2 map = fragment.map;
                    if (map != null) {
                        CameraPosition position = map.c();
                        double lat = position.target.c();
                        double lon = position.target.d();
                        // A known device location replaces the values read from the camera target,
                        // so the query centers on the user when a fix exists and on the camera
                        // target otherwise.
                        Location location = fragment.getCurrentLocation();
                        if (location != null) {
                            lat = location.getLatitude();
                            lon = location.getLongitude();
                        }
                        double zoom = position.zoom;
                        fragment.presenter.moveCamera(lat, lon, zoom);
                    }
                }
            });
        }
        if (this.subtitleText != null) {
            this.subtitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapFragment fragment = MapFragment.this;
                    if (fragment.getContext() != null) {
                        TextView headerText = fragment.headerText;
                        Context context = fragment.getContext();
                        headerText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        fragment.headerText.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.oval_button_white_with_stroke));
                        fragment.subtitleText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
                        fragment.subtitleText.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.oval_button_green));
                        fragment.hintText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary));
                        fragment.hintText.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.oval_button_white_with_stroke));
                    }
                    // Without a map there is no camera target to fall back on, so the tab only
                    // changes its styling.
                    if (fragment.map == null) {
                        return;
                    }
                    CameraPosition position = fragment.map.c();
                    LatLng target = position.target;
                    if (target != null) {
                        double lat = target.c();
                        double lon = position.target.d();
                        Location location = fragment.getCurrentLocation();
                        if (location != null) {
                            lat = location.getLatitude();
                            lon = location.getLongitude();
                        }
                        // The third argument is a fixed type string here and a LocationType value
                        // in the next tab; MapPresenter forwards it unchanged to NearbyPlaceCall.
                        fragment.presenter.showLocation(lat, lon, "6002");
                    }
                }
            });
        }
        if (this.hintText != null) {
            this.hintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapFragment fragment = MapFragment.this;
                    if (fragment.getContext() != null) {
                        TextView headerText = fragment.headerText;
                        Context context = fragment.getContext();
                        headerText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        fragment.headerText.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.oval_button_white_with_stroke));
                        fragment.subtitleText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary));
                        fragment.subtitleText.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.oval_button_white_with_stroke));
                        fragment.hintText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
                        fragment.hintText.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.oval_button_green));
                    }
                    if (fragment.map == null) {
                        return;
                    }
                    CameraPosition position = fragment.map.c();
                    LatLng target = position.target;
                    if (target != null) {
                        double lat = target.c();
                        double lon = position.target.d();
                        Location location = fragment.getCurrentLocation();
                        if (location != null) {
                            lat = location.getLatitude();
                            lon = location.getLongitude();
                        }
                        fragment.presenter.showLocation(lat, lon, LocationType.NHATHUOC.getValue());
                    }
                }
            });
        }
        if (viewDirection != null) {
            viewDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Needs both a selected location and a context; the intent uses a geo URI
                    // query, so lat "21.0", long "105.8" and label "Clinic" give
                    // geo:0,0?q=21.0,105.8(Clinic), which a maps app resolves to that point with
                    // the label.
                    if (MapFragment.this.selectedLocation != null && MapFragment.this.getContext() != null) {
                        // setFlags replaces all intent flags with FLAG_ACTIVITY_CLEAR_TOP alone.
                        MapFragment.this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + MapFragment.this.selectedLocation.getLat() + "," + MapFragment.this.selectedLocation.getLong() + "(" + MapFragment.this.selectedLocation.getLabel() + ")")).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }
            });
        }
        // Looks up the same edtSearch view again, typed as TextView, since only a TextWatcher is
        // attached here.
        TextView edtSearchView = (TextView) viewFinder.findView(R.id.edtSearch);
        if (edtSearchView != null) {
            edtSearchView.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    // Restart the 500 ms delay on every edit
                    if (MapFragment.this.timer != null) {
                        MapFragment.this.timer.cancel();
                        MapFragment.this.timer = null;
                    }
                    // java.util.Timer runs DelayedUiTask on its own background thread, not the
                    // main thread. Typing "abc" quickly makes three edits: the first two timers
                    // are cancelled, and only the task scheduled after "c" runs, 500 ms later.
                    Timer timer = new Timer();
                    MapFragment.this.timer = timer;
                    timer.schedule(new DelayedUiTask(MapFragment.this), 500L);
                }
            });
        }
        // Called last, after every field above has been assigned and every listener attached.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view from the base class takes precedence; fragment_ban_do is inflated only when it
        // returns null. rootView is set before returning so lookupViewById works from here on.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_ban_do, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cancelling first keeps a pending search task from running once the view fields below
        // have been cleared.
        Timer t = this.timer;
        if (t != null) {
            t.cancel();
            this.timer = null;
        }
        super.onDestroyView();
        // Clearing every view field lets the destroyed view hierarchy be released while the
        // fragment instance itself lives on, for example on the back stack.
        this.rootView = null;
        this.mapView = null;
        this.editSearchLocation = null;
        this.headerText = null;
        this.subtitleText = null;
        this.hintText = null;
        this.loadingView = null;
        this.overlayView = null;
        this.markerIcon_Large = null;
        this.distanceText = null;
        this.nameText = null;
        this.addressText = null;
        this.searchPanel = null;
        this.resultCountText = null;
        this.resultList = null;
        this.infoPanel = null;
        this.emptyView = null;
        this.pagingList = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated and after onCreateView set rootView, so listeners
        // notified with this fragment can already find views through findView.
        this.lifecycleTracker.notifyListeners(this);
    }
}
