/*
 * Runs once the map style has loaded and sets up the map's location component. It reads the
 * component's look and behavior from theme attributes, checks them, and builds
 * LocationComponentOptions. On the first call only, it activates the component with its layer,
 * camera, sensor and stale-state helpers. On every call it then reapplies the options, installs a
 * location engine on the application context with a 750 ms request object, and pads the map. When
 * fine or coarse location is granted, it turns the component on and moves the camera to the
 * fragment's lastLocation, if there is one.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.briveren.mapsdk.geometry.LatLng;
import com.briveren.mapsdk.location.LocationComponentOptions;
import com.briveren.mapsdk.location.n_2;
import com.briveren.mapsdk.location.w_2;
import com.briveren.mapsdk.maps.MapView;
import com.briveren.mapsdk.maps.u_2;
import com.briveren.mapsdk.maps.y_2;

import g8.x_2;
import app.logging.AppLogger;
import androidx.core.content.ContextCompat;

public final class StyleLoadedListener implements u_2.b_2 {
    public final LocationMapFragment fragment;
    public final y_2 map;

    public StyleLoadedListener(LocationMapFragment fragment, y_2 map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void a(u_2 style) {
        // A detached fragment has no context to read theme attributes from, so the callback
        // returns without touching the component.
        if (fragment.getContext() == null) return;
        // The map's location component lives in field j, and all setup below changes it directly.
        com.briveren.mapsdk.location.i_2 locationComponent = map.j;
        Context context = fragment.getContext();
        // The 750 ms value goes both to the constructor and to field c, with b set to 0. The built
        // object is stored on the component as field e after activation.
        un.f_2.a_2 requestBuilder = new un.f_2.a_2(750L);
        requestBuilder.c = 750L;
        requestBuilder.b = 0;
        un.f_2 cameraOptions = new un.f_2(requestBuilder);
        // These three checks run before any attribute is read. A null context, a null style, or a
        // style whose flag f is false stops setup with an exception.
        if (context == null) {
            throw new NullPointerException("Context in LocationComponentActivationOptions is null.");
        } else if (style == null) {
            throw new NullPointerException("Style in LocationComponentActivationOptions is null. Make sure the Style object isn't null. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
        } else if (!style.f) {
            throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
        } else {
            // Reads the attributes of the styleable array from the given default style resource;
            // the TypedArray must be recycled once it has been read.
            TypedArray typedArray = context.obtainStyledAttributes(nn.j_2.maplibre_LocationComponent, nn.k_2.maplibre_LocationComponent);
            // Drawables come back as -1 when the attribute is absent. Each tint color below
            // instead stays null when its attribute is absent, rather than taking a default.
            Integer foregroundDrawable = typedArray.getResourceId(nn.k_2.maplibre_LocationComponent_maplibre_foregroundDrawable, -1);
            int maplibre_foregroundTintColor = nn.k_2.maplibre_LocationComponent_maplibre_foregroundTintColor;
            Integer foregroundTintColor = typedArray.hasValue(maplibre_foregroundTintColor) ? typedArray.getColor(maplibre_foregroundTintColor, -1) : null;
            Integer backgroundDrawable = typedArray.getResourceId(nn.k_2.maplibre_LocationComponent_maplibre_backgroundDrawable, -1);
            int maplibre_backgroundTintColor = nn.k_2.maplibre_LocationComponent_maplibre_backgroundTintColor;
            Integer backgroundTintColor = typedArray.hasValue(maplibre_backgroundTintColor) ? typedArray.getColor(maplibre_backgroundTintColor, -1) : null;
            Integer foregroundStaleDrawable = typedArray.getResourceId(nn.k_2.maplibre_LocationComponent_maplibre_foregroundDrawableStale, -1);
            int maplibre_foregroundStaleTintColor = nn.k_2.maplibre_LocationComponent_maplibre_foregroundStaleTintColor;
            Integer foregroundStaleTintColor = typedArray.hasValue(maplibre_foregroundStaleTintColor) ? typedArray.getColor(maplibre_foregroundStaleTintColor, -1) : null;
            Integer backgroundStaleDrawable = typedArray.getResourceId(nn.k_2.maplibre_LocationComponent_maplibre_backgroundDrawableStale, -1);
            int maplibre_backgroundStaleTintColor = nn.k_2.maplibre_LocationComponent_maplibre_backgroundStaleTintColor;
            Integer backgroundStaleTintColor = typedArray.hasValue(maplibre_backgroundStaleTintColor) ? typedArray.getColor(maplibre_backgroundStaleTintColor, -1) : null;
            Integer bearingDrawable = typedArray.getResourceId(nn.k_2.maplibre_LocationComponent_maplibre_bearingDrawable, -1);
            int maplibre_bearingTintColor = nn.k_2.maplibre_LocationComponent_maplibre_bearingTintColor;
            Integer bearingTintColor = typedArray.hasValue(maplibre_bearingTintColor) ? typedArray.getColor(maplibre_bearingTintColor, -1) : null;
            int maplibre_enableStaleState = nn.k_2.maplibre_LocationComponent_maplibre_enableStaleState;
            // Stale state defaults to on, with a 30000 ms timeout; the integer attribute is
            // widened to long.
            Boolean enableStaleState = typedArray.hasValue(maplibre_enableStaleState) ? typedArray.getBoolean(maplibre_enableStaleState, true) : true;
            int maplibre_staleStateTimeout = nn.k_2.maplibre_LocationComponent_maplibre_staleStateTimeout;
            Long staleStateTimeout = typedArray.hasValue(maplibre_staleStateTimeout) ? Long.valueOf((long) typedArray.getInteger(maplibre_staleStateTimeout, 30000)) : 30000L;
            Integer gpsDrawable = typedArray.getResourceId(nn.k_2.maplibre_LocationComponent_maplibre_gpsDrawable, -1);
            // Elevation is read as a dimension, so a value like 4dp comes back in pixels, for
            // example 11 on a 2.75 density screen; the default is 0.
            Float elevation = typedArray.getDimension(nn.k_2.maplibre_LocationComponent_maplibre_elevation, 0.0F);
            Integer accuracyColor = typedArray.getColor(nn.k_2.maplibre_LocationComponent_maplibre_accuracyColor, -1);
            Float accuracyAlpha = typedArray.getFloat(nn.k_2.maplibre_LocationComponent_maplibre_accuracyAlpha, 0.15F);
            Boolean trackingGesturesManagement = typedArray.getBoolean(nn.k_2.maplibre_LocationComponent_maplibre_trackingGesturesManagement, false);
            // Both move thresholds fall back to the library's dimension resources when the theme
            // sets none.
            Float trackingInitialMoveThreshold = typedArray.getDimension(nn.k_2.maplibre_LocationComponent_maplibre_trackingInitialMoveThreshold, context.getResources().getDimension(nn.e_2.maplibre_locationComponentTrackingInitialMoveThreshold));
            Float trackingMultiFingerMoveThreshold = typedArray.getDimension(nn.k_2.maplibre_LocationComponent_maplibre_trackingMultiFingerMoveThreshold, context.getResources().getDimension(nn.e_2.maplibre_locationComponentTrackingMultiFingerMoveThreshold));
            // Icon padding is ordered left, top, right, bottom, the same order later passed to the
            // map's m call.
            int[] padding = {typedArray.getInt(nn.k_2.maplibre_LocationComponent_maplibre_iconPaddingLeft, 0),
                    typedArray.getInt(nn.k_2.maplibre_LocationComponent_maplibre_iconPaddingTop, 0),
                    typedArray.getInt(nn.k_2.maplibre_LocationComponent_maplibre_iconPaddingRight, 0),
                    typedArray.getInt(nn.k_2.maplibre_LocationComponent_maplibre_iconPaddingBottom, 0)};
            // Either layer name may be null; setting both is rejected further down.
            String layerAbove = typedArray.getString(nn.k_2.maplibre_LocationComponent_maplibre_layer_above);
            String layerBelow = typedArray.getString(nn.k_2.maplibre_LocationComponent_maplibre_layer_below);
            Float maxZoomIconScale = typedArray.getFloat(nn.k_2.maplibre_LocationComponent_maplibre_maxZoomIconScale, 1.0F);
            Float minZoomIconScale = typedArray.getFloat(nn.k_2.maplibre_LocationComponent_maplibre_minZoomIconScale, 0.6F);
            Float trackingAnimationDurationMultiplier = typedArray.getFloat(nn.k_2.maplibre_LocationComponent_maplibre_trackingAnimationDurationMultiplier, 1.1F);
            Boolean compassAnimationEnabled = typedArray.getBoolean(nn.k_2.maplibre_LocationComponent_maplibre_compassAnimationEnabled, true);
            Boolean accuracyAnimationEnabled = typedArray.getBoolean(nn.k_2.maplibre_LocationComponent_maplibre_accuracyAnimationEnabled, true);
            Boolean pulseEnabled = typedArray.getBoolean(nn.k_2.maplibre_LocationComponent_maplibre_pulsingLocationCircleEnabled, false);
            Boolean pulseFadeEnabled = typedArray.getBoolean(nn.k_2.maplibre_LocationComponent_maplibre_pulsingLocationCircleFadeEnabled, true);
            int maplibre_pulsingLocationCircleColor = nn.k_2.maplibre_LocationComponent_maplibre_pulsingLocationCircleColor;
            // Unlike the tint colors, an absent pulse color becomes 0 rather than null.
            Integer pulseColor = typedArray.hasValue(maplibre_pulsingLocationCircleColor) ? typedArray.getColor(maplibre_pulsingLocationCircleColor, -1) : 0;
            float pulseSingleDuration = typedArray.getFloat(nn.k_2.maplibre_LocationComponent_maplibre_pulsingLocationCircleDuration, 2300.0F);
            float pulseMaxRadius = typedArray.getFloat(nn.k_2.maplibre_LocationComponent_maplibre_pulsingLocationCircleRadius, 35.0F);
            float pulseAlpha = typedArray.getFloat(nn.k_2.maplibre_LocationComponent_maplibre_pulsingLocationCircleAlpha, 1.0F);
            // Every attribute has been copied into locals, so the array is recycled before
            // validation and must not be read after this.
            typedArray.recycle();
            // Names of required properties that are null are appended in check order, each with a
            // leading space. Two misses would therefore give "Missing required properties:
            // gpsDrawable elevation".
            String missing = "";
            if (accuracyAlpha == null) {
                missing += " accuracyAlpha";
            }
            if (accuracyColor == null) {
                missing += " accuracyColor";
            }
            if (backgroundStaleDrawable == null) {
                missing += " backgroundDrawableStale";
            }
            if (foregroundStaleDrawable == null) {
                missing += " foregroundDrawableStale";
            }
            if (gpsDrawable == null) {
                missing += " gpsDrawable";
            }
            if (foregroundDrawable == null) {
                missing += " foregroundDrawable";
            }
            if (backgroundDrawable == null) {
                missing += " backgroundDrawable";
            }
            if (bearingDrawable == null) {
                missing += " bearingDrawable";
            }
            if (elevation == null) {
                missing += " elevation";
            }
            if (enableStaleState == null) {
                missing += " enableStaleState";
            }
            if (staleStateTimeout == null) {
                missing += " staleStateTimeout";
            }
            if (maxZoomIconScale == null) {
                missing += " maxZoomIconScale";
            }
            if (minZoomIconScale == null) {
                missing += " minZoomIconScale";
            }
            if (trackingGesturesManagement == null) {
                missing += " trackingGesturesManagement";
            }
            if (trackingInitialMoveThreshold == null) {
                missing += " trackingInitialMoveThreshold";
            }
            if (trackingMultiFingerMoveThreshold == null) {
                missing += " trackingMultiFingerMoveThreshold";
            }
            if (trackingAnimationDurationMultiplier == null) {
                missing += " trackingAnimationDurationMultiplier";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                // Arguments are positional and must follow the constructor's order; tint colors
                // and layer names may be null.
                LocationComponentOptions options = new LocationComponentOptions(
                        accuracyAlpha,
                        accuracyColor, backgroundStaleDrawable,
                        foregroundStaleDrawable, gpsDrawable,
                        foregroundDrawable, backgroundDrawable,
                        bearingDrawable, bearingTintColor,
                        foregroundTintColor, backgroundTintColor,
                        foregroundStaleTintColor, backgroundStaleTintColor,
                        elevation, enableStaleState,
                        staleStateTimeout, padding,
                        maxZoomIconScale, minZoomIconScale, trackingGesturesManagement,
                        trackingInitialMoveThreshold, trackingMultiFingerMoveThreshold,
                        layerAbove, layerBelow,
                        trackingAnimationDurationMultiplier,
                        compassAnimationEnabled,
                        accuracyAnimationEnabled,
                        pulseEnabled,
                        pulseFadeEnabled,
                        pulseColor,
                        pulseSingleDuration,
                        pulseMaxRadius,
                        pulseAlpha);
                // Options are checked after construction. With the default alpha 0.15 and
                // elevation 0 both checks pass, while an alpha of 1.2 or an elevation of -1
                // throws.
                if (accuracyAlpha < 0.0F || accuracyAlpha > 1.0F) {
                    throw new IllegalArgumentException("Accuracy alpha value must be between 0.0 and 1.0.");
                } else if (elevation < 0.0F) {
                    // The message takes its value from the options' field C rather than from the
                    // local variable.
                    throw new IllegalArgumentException("Invalid shadow size " + options.C + ". Must be >= 0");
                } else if (layerAbove != null && layerBelow != null) {
                    throw new IllegalArgumentException("You cannot set both layerAbove and layerBelow options. Choose one or the other.");
                } else if (pulseEnabled == null) {
                    missing = "";
                    if (pulseFadeEnabled != null) {
                        missing = missing + " pulseFadeEnabled";
                    }

                    if (pulseColor != null) {
                        missing = missing + " pulseColor";
                    }

                    if (options.U > 0.0F) {
                        missing = missing + " pulseSingleDuration";
                    }

                    if (options.V > 0.0F) {
                        missing = missing + " pulseMaxRadius";
                    }

                    if (options.W >= 0.0F && options.W <= 1.0F) {
                        missing = missing + " pulseAlpha";
                    }

                    if (options.X != null) {
                        missing = missing + " pulseInterpolator";
                    }

                    if (!missing.isEmpty()) {
                        throw new IllegalStateException(
                                "You've set up the following pulsing circle options but have not enabled the pulsing circle via the LocationComponentOptions builder:" +
                                        missing + ". Enable the pulsing circle if you're going to set pulsing options.");
                    }
                }
                // Flag n marks the component as activated and is set before the work below, so
                // later style loads skip this block and only reapply options. The style is checked
                // again because activation needs a loaded one.
                if (!locationComponent.n) {
                    locationComponent.n = true;
                    if (!style.f) {
                        throw new IllegalStateException("Style is invalid, provide the most recently loaded one.");
                    }
                    // The new options are stored and o is cleared before the helper objects are
                    // built from them.
                    locationComponent.c = options;
                    locationComponent.o = false;
                    y_2 mapController = locationComponent.a;
                    ((MapView.c_2) mapController.f).this$0.y.f.add(locationComponent.D);
                    mapController = locationComponent.a;
                    ((MapView.c_2) mapController.f).this$0.y.g.add(locationComponent.E);
                    com.briveren.mapsdk.location.e_2 sourceProvider = new com.briveren.mapsdk.location.e_2();
                    nn.b_2 featureProvider = new nn.b_2();
                    com.briveren.mapsdk.location.d_2 bitmapProvider = new com.briveren.mapsdk.location.d_2(context, 0);
                    locationComponent.i = new com.briveren.mapsdk.location.l_2(locationComponent.a, style, sourceProvider, featureProvider, bitmapProvider, options, locationComponent.J);
                    locationComponent.j = new com.briveren.mapsdk.location.g_2(context, locationComponent.a, locationComponent.b, locationComponent.I, options, locationComponent.G);
                    // lazily created shared instances
                    if (x_2.k == null) {
                        x_2.k = new x_2();
                    }
                    if (n_2.a == null) {
                        n_2.a = new n_2();
                    }
                    // k is built from the map's c and the two shared instances, then takes
                    // options.O as its g.
                    locationComponent.k = new com.briveren.mapsdk.location.f_2(locationComponent.a.c, x_2.k, n_2.a);
                    locationComponent.k.g = options.O;
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                    // The j_2 helper is created only when both system services are available;
                    // otherwise h keeps its previous value.
                    if (windowManager != null && sensorManager != null) {
                        locationComponent.h = new com.briveren.mapsdk.location.j_2(windowManager, sensorManager);
                    }

                    // t is the object that is later updated through its fields a, b, c, d and e
                    // when options are reapplied.
                    locationComponent.t = new w_2(locationComponent.F, options);
                    int[] iconPadding = options.F;
                    if (iconPadding != null) {
                        locationComponent.a.m(iconPadding[0], iconPadding[1], iconPadding[2], iconPadding[3]);
                    }

                    // b() is called before each group of changes to the component, both here and
                    // in the reapply steps below.
                    locationComponent.b();
                    com.briveren.mapsdk.location.l_2 layerController = locationComponent.i;
                    // The refresh is skipped when field a already holds 18, so this layer work
                    // runs only when the value actually changes.
                    if (layerController.a != 18) {
                        layerController.a = 18;
                        layerController.g(layerController.d);
                        layerController.c(layerController.d);
                        if (!layerController.g) {
                            layerController.f();
                        }
                        layerController.e.a();
                    }

                    locationComponent.l(true);
                    locationComponent.k(true);
                    locationComponent.f(8);
                    locationComponent.c();
                }

                // Runs on every style load, including the first. The latest options replace c and,
                // if the map's g() returns a value, are pushed into i, j, t and k.
                locationComponent.b();
                locationComponent.c = options;
                if (locationComponent.a.g() != null) {
                    locationComponent.i.a(options);
                    locationComponent.j.c(options);
                    w_2 staleStateTracker = locationComponent.t;
                    // When options.D is off and t was active, pending handler messages are dropped
                    // and false is passed to b.a; t.a then records the new D.
                    if (options.D) {
                        boolean stale = staleStateTracker.d;
                    } else if (staleStateTracker.a) {
                        staleStateTracker.c.removeCallbacksAndMessages(null);
                        staleStateTracker.b.a(false);
                    }

                    staleStateTracker.a = options.D;
                    staleStateTracker = locationComponent.t;
                    // If message 1 is pending, it is cancelled and resent with the new delay e, so
                    // the countdown restarts from now. For example, with e at 30000, a message
                    // that was due in 5 s now fires 30 s later.
                    staleStateTracker.e = options.E;
                    if (staleStateTracker.c.hasMessages(1)) {
                        staleStateTracker.c.removeCallbacksAndMessages(null);
                        staleStateTracker.c.sendEmptyMessageDelayed(1, staleStateTracker.e);
                    }

                    com.briveren.mapsdk.location.f_2 coordinator = locationComponent.k;
                    coordinator.g = options.O;
                    coordinator.j = options.P;
                    coordinator.k = options.Q;
                    if (options.R) {
                        locationComponent.h();
                    } else {
                        locationComponent.k.a(9);
                        locationComponent.i.j.b(false);
                    }

                    // Padding is applied again so that reapplied options take effect on later
                    // style loads too.
                    int[] iconPadding = options.F;
                    if (iconPadding != null) {
                        locationComponent.a.m(iconPadding[0], iconPadding[1], iconPadding[2], iconPadding[3]);
                    }
                }

                locationComponent.b();
                // The 750 ms object built at the top is stored in e before either g call.
                locationComponent.e = cameraOptions;
                // g first receives the current d, then a new engine wrapper. The engine gets the
                // application context, which outlives the fragment's activity.
                locationComponent.g(locationComponent.d);
                Context applicationContext = context.getApplicationContext();
                un.h_2 locationEngine = new un.h_2(applicationContext);
                locationComponent.g(new un.e_2<>(locationEngine));
                // Padding is left 0, top density×96, right density×16, bottom 0. The product is
                // cast to int after multiplying, so 2.75 gives top 264 and right 44.
                // With no context both are 0.
                fragment.map.b.g(0, (int) ((fragment.getContext() != null ? fragment.getContext().getResources().getDisplayMetrics().density : 0.0F) * 96), (int) (16 * (fragment.getContext() != null ? fragment.getContext().getResources().getDisplayMetrics().density : 0.0F)), 0);
                // checkSelfPermission returns 0 for PERMISSION_GRANTED, so either fine or coarse
                // location is enough to continue.
                if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == 0 || ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
                    locationComponent.b();
                    locationComponent.p = true;
                    locationComponent.c();
                    locationComponent.j.l = true;
                    locationComponent.f(24);
                    AppLogger.logger.d("currentLocation:%s", fragment.lastLocation);
                    // LocationUpdateCallback writes lastLocation; when it is null the camera is
                    // not moved. Otherwise the presenter is asked for zoom 13, and then the
                    // fragment moves the camera to the same point.
                    if (fragment.lastLocation != null) {
                        AppLogger.logger.d("Location" + fragment.lastLocation.getLatitude() + " - " + fragment.lastLocation.getLongitude());
                        LatLng originLocation = new LatLng(fragment.lastLocation.getLatitude(), fragment.lastLocation.getLongitude());
                        fragment.presenter.moveCamera(fragment.lastLocation.getLatitude(), fragment.lastLocation.getLongitude(), 13.0);
                        fragment.moveCameraToLocation(originLocation);
                    }
                    // The fragment is registered as map.k's g only when a location permission is
                    // granted.
                    map.k.g = fragment;
                }
            }
        }
    }
}
