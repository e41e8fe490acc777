// Stands in for the media player's (ExoPlayer-derived) media metadata: titles, artwork, ratings and
// dates of one media item, rebuilt from a Bundle by FactoryDispatcher.
package app.callbacks3;

import android.net.Uri;
import android.os.Bundle;

/**
 * With no equals or hashCode here, two instances compare by identity, unlike ExoPlayer's
 * MediaMetadata, which compares by field values.
 */
public final class MediaMetadata implements Bundleable {
    public final CharSequence title, artist, albumTitle, albumArtist, displayTitle, subtitle, description;
    public final CharSequence writer, composer, conductor, genre, compilation;
    public final Uri artworkUri, mediaUri;
    public final byte[] artworkData;
    public final Integer artworkDataType, trackNumber, totalTrackCount, folderType, mediaType, extraType;
    public final Integer recordingYear, recordingMonth, recordingDay, releaseYear, releaseMonth, releaseDay;
    public final Boolean isPlayable;
    public final Rating userRating, overallRating;
    public final Bundle extras;

    public MediaMetadata(Builder b) {
        title = b.title; artist = b.artist; albumTitle = b.albumTitle; albumArtist = b.albumArtist;
        displayTitle = b.displayTitle; subtitle = b.subtitle; description = b.description;
        writer = b.writer; composer = b.composer; conductor = b.conductor; genre = b.genre; compilation = b.compilation;
        artworkUri = b.artworkUri; mediaUri = b.mediaUri; artworkData = b.artworkData; artworkDataType = b.artworkDataType;
        trackNumber = b.trackNumber; totalTrackCount = b.totalTrackCount; folderType = b.folderType;
        mediaType = b.mediaType; extraType = b.extraType; isPlayable = b.isPlayable;
        recordingYear = b.recordingYear; recordingMonth = b.recordingMonth; recordingDay = b.recordingDay;
        releaseYear = b.releaseYear; releaseMonth = b.releaseMonth; releaseDay = b.releaseDay;
        userRating = b.userRating; overallRating = b.overallRating; extras = b.extras;
    }

    /** Bundle keys are field indexes in base 36. */
    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }

    /** Every field starts unset (null). */
    public static final class Builder {
        public CharSequence title, artist, albumTitle, albumArtist, displayTitle, subtitle, description;
        public CharSequence writer, composer, conductor, genre, compilation;
        public Uri artworkUri, mediaUri;
        public byte[] artworkData;
        public Integer artworkDataType, trackNumber, totalTrackCount, folderType, mediaType, extraType;
        public Integer recordingYear, recordingMonth, recordingDay, releaseYear, releaseMonth, releaseDay;
        public Boolean isPlayable;
        public Rating userRating, overallRating;
        public Bundle extras;
    }
}
