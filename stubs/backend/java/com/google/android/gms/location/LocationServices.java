// Stand-in for the device's Play services fused location provider, which the host lacks. It takes
// the place of the library's entry class on the test class path: its clients give the position
// that the setting ralvaza.location names ("latitude,longitude"); with the setting unset, location
// is off, and the settings check asks for the device's location settings.
package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;

public class LocationServices {
    /** The setting that names the device's position. */
    public static final String POSITION_PROPERTY = "ralvaza.location";

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks,
                        OnConnectionFailedListener failed) {
                    // The clients below answer by themselves; the one that Play services' manager
                    // keeps for them never connects.
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                            new Class<?>[] {Api.Client.class}, (proxy, method, args) -> {
                                Class<?> type = method.getReturnType();
                                if (method.getName().equals("equals")) {
                                    return proxy == args[0];
                                } else if (method.getName().equals("hashCode")) {
                                    return System.identityHashCode(proxy);
                                } else if (type == boolean.class) {
                                    return false;
                                } else if (type == int.class) {
                                    return 0;
                                }
                                return type == String.class ? "" : null;
                            });
                }
            }, new Api.ClientKey<>());

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new Fused(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new Fused(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new Checker(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new Checker(context);
    }

    /** The position that the setting names, or null while location is off. */
    static Location position() {
        String setting = System.getProperty(POSITION_PROPERTY, "");
        if (setting.isBlank()) {
            return null;
        }
        String[] parts = setting.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    static final class Fused extends FusedLocationProviderClient {
        Fused(Context context) {
            super(context.getApplicationContext());
        }

        /**
         * Reads the setting on every call rather than returning a fix the provider has cached.
         */
        @Override
        public Task<Location> getLastLocation() {
            return Tasks.forResult(position());
        }

        /**
         * Ignores the request's interval and priority and posts a single result at most once. The
         * library keeps delivering updates until they are removed. While the setting is unset,
         * nothing is ever delivered.
         */
        @Override
        public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            Location location = position();
            if (location != null) {
                new Handler(looper == null ? Looper.getMainLooper() : looper).post(() ->
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeLocationUpdates(LocationCallback callback) {
            return Tasks.forResult(null);
        }
    }

    static final class Checker extends SettingsClient {
        private final Context context;

        Checker(Context context) {
            super(context.getApplicationContext());
            this.context = context;
        }

        /**
         * Only the setting decides the answer. The library checks the device's actual location
         * settings against the request, which this code ignores.
         */
        @Override
        public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            if (position() != null) {
                return Tasks.forResult(new LocationSettingsResponse());
            }
            PendingIntent settings = PendingIntent.getActivity(context, 0,
                    new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            return Tasks.forException(new ResolvableApiException(
                    new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
        }
    }
}
