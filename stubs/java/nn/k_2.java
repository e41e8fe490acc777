// Stands in for the map SDK's styleable indexes of the location component (the map SDK is a map service that can't be had here).
package nn;

import com.briveren.it3.ralvaza.R;

public final class k_2 {
    public static final int[] maplibre_LocationComponent = R.styleable.maplibre_LocationComponent;
    public static final int maplibre_LocationComponent_maplibre_accuracyAlpha = R.styleable.maplibre_LocationComponent_maplibre_accuracyAlpha;
    public static final int maplibre_LocationComponent_maplibre_accuracyAnimationEnabled = R.styleable.maplibre_LocationComponent_maplibre_accuracyAnimationEnabled;
    public static final int maplibre_LocationComponent_maplibre_accuracyColor = R.styleable.maplibre_LocationComponent_maplibre_accuracyColor;
    public static final int maplibre_LocationComponent_maplibre_backgroundDrawable = R.styleable.maplibre_LocationComponent_maplibre_backgroundDrawable;
    public static final int maplibre_LocationComponent_maplibre_backgroundDrawableStale = R.styleable.maplibre_LocationComponent_maplibre_backgroundDrawableStale;
    public static final int maplibre_LocationComponent_maplibre_backgroundStaleTintColor = R.styleable.maplibre_LocationComponent_maplibre_backgroundStaleTintColor;
    public static final int maplibre_LocationComponent_maplibre_backgroundTintColor = R.styleable.maplibre_LocationComponent_maplibre_backgroundTintColor;
    public static final int maplibre_LocationComponent_maplibre_bearingDrawable = R.styleable.maplibre_LocationComponent_maplibre_bearingDrawable;
    public static final int maplibre_LocationComponent_maplibre_bearingTintColor = R.styleable.maplibre_LocationComponent_maplibre_bearingTintColor;
    public static final int maplibre_LocationComponent_maplibre_compassAnimationEnabled = R.styleable.maplibre_LocationComponent_maplibre_compassAnimationEnabled;
    public static final int maplibre_LocationComponent_maplibre_elevation = R.styleable.maplibre_LocationComponent_maplibre_elevation;
    public static final int maplibre_LocationComponent_maplibre_enableStaleState = R.styleable.maplibre_LocationComponent_maplibre_enableStaleState;
    public static final int maplibre_LocationComponent_maplibre_foregroundDrawable = R.styleable.maplibre_LocationComponent_maplibre_foregroundDrawable;
    public static final int maplibre_LocationComponent_maplibre_foregroundDrawableStale = R.styleable.maplibre_LocationComponent_maplibre_foregroundDrawableStale;
    public static final int maplibre_LocationComponent_maplibre_foregroundStaleTintColor = R.styleable.maplibre_LocationComponent_maplibre_foregroundStaleTintColor;
    public static final int maplibre_LocationComponent_maplibre_foregroundTintColor = R.styleable.maplibre_LocationComponent_maplibre_foregroundTintColor;
    public static final int maplibre_LocationComponent_maplibre_gpsDrawable = R.styleable.maplibre_LocationComponent_maplibre_gpsDrawable;
    public static final int maplibre_LocationComponent_maplibre_iconPaddingBottom = R.styleable.maplibre_LocationComponent_maplibre_iconPaddingBottom;
    public static final int maplibre_LocationComponent_maplibre_iconPaddingLeft = R.styleable.maplibre_LocationComponent_maplibre_iconPaddingLeft;
    public static final int maplibre_LocationComponent_maplibre_iconPaddingRight = R.styleable.maplibre_LocationComponent_maplibre_iconPaddingRight;
    public static final int maplibre_LocationComponent_maplibre_iconPaddingTop = R.styleable.maplibre_LocationComponent_maplibre_iconPaddingTop;
    public static final int maplibre_LocationComponent_maplibre_layer_above = R.styleable.maplibre_LocationComponent_maplibre_layer_above;
    public static final int maplibre_LocationComponent_maplibre_layer_below = R.styleable.maplibre_LocationComponent_maplibre_layer_below;
    public static final int maplibre_LocationComponent_maplibre_maxZoomIconScale = R.styleable.maplibre_LocationComponent_maplibre_maxZoomIconScale;
    public static final int maplibre_LocationComponent_maplibre_minZoomIconScale = R.styleable.maplibre_LocationComponent_maplibre_minZoomIconScale;
    public static final int maplibre_LocationComponent_maplibre_pulsingLocationCircleAlpha = R.styleable.maplibre_LocationComponent_maplibre_pulsingLocationCircleAlpha;
    public static final int maplibre_LocationComponent_maplibre_pulsingLocationCircleColor = R.styleable.maplibre_LocationComponent_maplibre_pulsingLocationCircleColor;
    public static final int maplibre_LocationComponent_maplibre_pulsingLocationCircleDuration = R.styleable.maplibre_LocationComponent_maplibre_pulsingLocationCircleDuration;
    public static final int maplibre_LocationComponent_maplibre_pulsingLocationCircleEnabled = R.styleable.maplibre_LocationComponent_maplibre_pulsingLocationCircleEnabled;
    public static final int maplibre_LocationComponent_maplibre_pulsingLocationCircleFadeEnabled = R.styleable.maplibre_LocationComponent_maplibre_pulsingLocationCircleFadeEnabled;
    public static final int maplibre_LocationComponent_maplibre_pulsingLocationCircleRadius = R.styleable.maplibre_LocationComponent_maplibre_pulsingLocationCircleRadius;
    public static final int maplibre_LocationComponent_maplibre_staleStateTimeout = R.styleable.maplibre_LocationComponent_maplibre_staleStateTimeout;
    public static final int maplibre_LocationComponent_maplibre_trackingAnimationDurationMultiplier = R.styleable.maplibre_LocationComponent_maplibre_trackingAnimationDurationMultiplier;
    public static final int maplibre_LocationComponent_maplibre_trackingGesturesManagement = R.styleable.maplibre_LocationComponent_maplibre_trackingGesturesManagement;
    public static final int maplibre_LocationComponent_maplibre_trackingInitialMoveThreshold = R.styleable.maplibre_LocationComponent_maplibre_trackingInitialMoveThreshold;
    public static final int maplibre_LocationComponent_maplibre_trackingMultiFingerMoveThreshold = R.styleable.maplibre_LocationComponent_maplibre_trackingMultiFingerMoveThreshold;
}
