// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.briveren.mapsdk.geometry.LatLng;

public class CameraPosition implements Parcelable {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(target, flags);
        out.writeDouble(zoom);
    }

    public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
        public CameraPosition createFromParcel(Parcel in) {
            return new CameraPosition(in.readParcelable(LatLng.class.getClassLoader()), in.readDouble());
        }
        public CameraPosition[] newArray(int size) { return new CameraPosition[size]; }
    };
}
