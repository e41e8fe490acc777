// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.location;

/** How the user location is drawn; the fields keep the SDK names the app reads. */
public class LocationComponentOptions {
    public final Float accuracyAlpha;
    public final Integer accuracyColor, backgroundDrawableStale, foregroundDrawableStale, gpsDrawable, foregroundDrawable,
            backgroundDrawable, bearingDrawable, bearingTintColor, foregroundTintColor, backgroundTintColor,
            foregroundStaleTintColor, backgroundStaleTintColor, pulseColor;
    public final float C;
    public final boolean D;
    public final long E;
    public final int[] F;
    public final Float maxZoomIconScale, minZoomIconScale, trackingInitialMoveThreshold, trackingMultiFingerMoveThreshold;
    public final Boolean trackingGesturesManagement, pulseFadeEnabled;
    public final String layerAbove, layerBelow;
    public final float O;
    public final boolean P, Q, R;
    public final float U, V, W;
    public final Object X = null;

    public LocationComponentOptions(Float accuracyAlpha, Integer accuracyColor, Integer backgroundDrawableStale,
            Integer foregroundDrawableStale, Integer gpsDrawable, Integer foregroundDrawable, Integer backgroundDrawable,
            Integer bearingDrawable, Integer bearingTintColor, Integer foregroundTintColor, Integer backgroundTintColor,
            Integer foregroundStaleTintColor, Integer backgroundStaleTintColor, Float elevation, Boolean enableStaleState,
            Long staleStateTimeout, int[] padding, Float maxZoomIconScale, Float minZoomIconScale,
            Boolean trackingGesturesManagement, Float trackingInitialMoveThreshold, Float trackingMultiFingerMoveThreshold,
            String layerAbove, String layerBelow, Float trackingAnimationDurationMultiplier, Boolean compassAnimationEnabled,
            Boolean accuracyAnimationEnabled, Boolean pulseEnabled, Boolean pulseFadeEnabled, Integer pulseColor,
            float pulseSingleDuration, float pulseMaxRadius, float pulseAlpha) {
        this.accuracyAlpha = accuracyAlpha;
        this.accuracyColor = accuracyColor;
        this.backgroundDrawableStale = backgroundDrawableStale;
        this.foregroundDrawableStale = foregroundDrawableStale;
        this.gpsDrawable = gpsDrawable;
        this.foregroundDrawable = foregroundDrawable;
        this.backgroundDrawable = backgroundDrawable;
        this.bearingDrawable = bearingDrawable;
        this.bearingTintColor = bearingTintColor;
        this.foregroundTintColor = foregroundTintColor;
        this.backgroundTintColor = backgroundTintColor;
        this.foregroundStaleTintColor = foregroundStaleTintColor;
        this.backgroundStaleTintColor = backgroundStaleTintColor;
        this.C = elevation;
        this.D = enableStaleState;
        this.E = staleStateTimeout;
        this.F = padding;
        this.maxZoomIconScale = maxZoomIconScale;
        this.minZoomIconScale = minZoomIconScale;
        this.trackingGesturesManagement = trackingGesturesManagement;
        this.trackingInitialMoveThreshold = trackingInitialMoveThreshold;
        this.trackingMultiFingerMoveThreshold = trackingMultiFingerMoveThreshold;
        this.layerAbove = layerAbove;
        this.layerBelow = layerBelow;
        this.O = trackingAnimationDurationMultiplier;
        this.P = compassAnimationEnabled;
        this.Q = accuracyAnimationEnabled;
        this.R = pulseEnabled;
        this.pulseFadeEnabled = pulseFadeEnabled;
        this.pulseColor = pulseColor;
        this.U = pulseSingleDuration;
        this.V = pulseMaxRadius;
        this.W = pulseAlpha;
    }
}
