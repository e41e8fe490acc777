// Stands in for the media player's (ExoPlayer-derived) group of tracks that show the same content;
// each track's format is kept as the Bundle it came in.
package source;

import android.os.Bundle;

import java.util.ArrayList;

import app.callbacks3.Bundleable;

public final class TrackGroup implements Bundleable {
    /** Formats under key "0", the group id under key "1". */
    public static final Bundleable.Creator CREATOR = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            ArrayList<Bundle> formats = bundle.getParcelableArrayList(Integer.toString(0, 36));
            return new TrackGroup(bundle.getString(Integer.toString(1, 36), ""),
                    formats == null ? new Bundle[0] : formats.toArray(new Bundle[0]));
        }
    };

    public final String id;
    public final Bundle[] formats;
    public final int length;

    public TrackGroup(String id, Bundle... formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }
}
