/*
 * Turns one class into several small callbacks, choosing each method's behaviour from the int tag
 * fixed at construction. As a function it maps a catalog service to one of its requests, or maps
 * an API response through one of two error converters. As a runnable it asks the API session to
 * refresh when its state is not valid. As a consumer it prints a throwable's stack trace. As a
 * bundle creator it rebuilds media metadata, a timeline window or playback parameters from a
 * Bundle. The tag is the only state, so the caller must pair an instance's tag with the interface
 * it calls; otherwise the casts inside the method throw ClassCastException.
 */
package app.callbacks3;

import android.net.Uri;
import android.os.Bundle;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.service.CatalogService;

import ads.MediaPeriodId;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;
import app.dialog2.DialogUtils;
import app.location.LocationMapFragment;
import app.session.ApiSession;
import app.booking6.TimeSlotFragment;
import widget.CalendarViewWidget;
import widget.IndexSet;
import video.PlaybackParameters;

public final class FactoryDispatcher implements Bundleable.Creator, CalendarViewWidget.ResultListener, ThrowingFunction, ThrowingRunnable, DialogUtils.ConfirmCallback, ThrowingConsumer {
    /**
     * Selects the branch in every method. It is final, so one instance keeps one behaviour for its
     * whole life.
     */
    public final int tag;

    public FactoryDispatcher(int tag) {

        this.tag = tag;
    }

    @Override
    public Object apply(Object obj) {
        // Tags 5 to 7 treat the input as a CatalogService and return whatever the named request
        // method returns. Tags 8 to 11 pass a BaseResponse to ApiErrors.toResult. Tags 12 to 15
        // and any other tag pass a BaseResponseQLHK to ApiErrorMapper.map. For example, tag 9 with
        // a BaseResponse returns ApiErrors.toResult of it, while tag 1 reaches the default and
        // fails the BaseResponseQLHK cast unless it is given that type.
        switch (this.tag) {
            case 5:
                return ((CatalogService) obj).dsTinhThanhVaccine();
            case 6:
                return ((CatalogService) obj).nghenghiep();
            case 7:
                return ((CatalogService) obj).relationship();
            case 8:
                return ApiErrors.toResult((BaseResponse) obj);
            case 9:
                return ApiErrors.toResult((BaseResponse) obj);
            case 10:
                return ApiErrors.toResult((BaseResponse) obj);
            case 11:
                return ApiErrors.toResult((BaseResponse) obj);
            case 12:
                return ApiErrorMapper.map((BaseResponseQLHK) obj);
            case 13:
                return ApiErrorMapper.map((BaseResponseQLHK) obj);
            case 14:
                return ApiErrorMapper.map((BaseResponseQLHK) obj);
            case 15:
                return ApiErrorMapper.map((BaseResponseQLHK) obj);
            default:
                return ApiErrorMapper.map((BaseResponseQLHK) obj);
        }
    }

    @Override
    public void consumeResult(Object o, IndexSet flags) {
    }

    @Override
    public void onConfirm() {
        switch (tag) {
            case 20:
                int i = LocationMapFragment.DEFAULT_MODE;
                return;
            default:
                int i2 = TimeSlotFragment.DEFAULT_MODE;
                return;
        }
    }

    @Override
    public void run() {
        // Every listed tag and the default run the same body, so the tag does not change the
        // outcome. If the shared session state is not valid, a refresh is requested; otherwise
        // nothing happens.
        switch (this.tag) {
            case 17:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refreshSession();
                    return;
                }
                return;
            case 18:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refreshSession();
                    return;
                }
                return;
            case 19:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refreshSession();
                    return;
                }
                return;
            case 21:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refreshSession();
                    return;
                }
                return;
            case 23:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refreshSession();
                    return;
                }
                return;
            case 24:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refreshSession();
                    return;
                }
                return;
            case 25:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refreshSession();
                    return;
                }
                return;
            case 26:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refreshSession();
                    return;
                }
                return;
            case 27:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refreshSession();
                    return;
                }
                return;
            default:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refreshSession();
                    return;
                }
                return;
        }
    }

    /**
     * The argument must be a Throwable. Its stack trace goes to standard error and nothing is
     * rethrown, so the failure ends here.
     */
    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Tag 1 builds MediaMetadata, tag 2 a Timeline.Window, and any other tag
        // PlaybackParameters. Each key comes from the matching class's keyFor with the numeric
        // field index shown.
        int i = this.tag;
        if (i == 1) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            // getCharSequence gives null for a missing key, so absent text fields stay null on the
            // builder.
            builder.title = bundle.getCharSequence(MediaMetadata.keyFor(0));
            builder.artist = bundle.getCharSequence(MediaMetadata.keyFor(1));
            builder.albumTitle = bundle.getCharSequence(MediaMetadata.keyFor(2));
            builder.albumArtist = bundle.getCharSequence(MediaMetadata.keyFor(3));
            builder.displayTitle = bundle.getCharSequence(MediaMetadata.keyFor(4));
            builder.subtitle = bundle.getCharSequence(MediaMetadata.keyFor(5));
            builder.description = bundle.getCharSequence(MediaMetadata.keyFor(6));
            builder.artworkUri = (Uri) bundle.getParcelable(MediaMetadata.keyFor(7));
            byte[] byteArray = bundle.getByteArray(MediaMetadata.keyFor(10));
            // The artwork type is boxed and stays null unless its key is present. This keeps an
            // absent value apart from a stored 0, which getInt would also return for a missing
            // key.
            Integer valueOf = bundle.containsKey(MediaMetadata.keyFor(29)) ? Integer
                    .valueOf(bundle.getInt(MediaMetadata.keyFor(29))) : null;
            // The array is cloned, so later changes to the builder's copy do not reach the array
            // held by the bundle.
            builder.artworkData = byteArray == null ? null : (byte[]) byteArray.clone();
            builder.artworkDataType = valueOf;
            builder.mediaUri = (Uri) bundle.getParcelable(MediaMetadata.keyFor(11));
            builder.writer = bundle.getCharSequence(MediaMetadata.keyFor(22));
            builder.composer = bundle.getCharSequence(MediaMetadata.keyFor(23));
            builder.conductor = bundle.getCharSequence(MediaMetadata.keyFor(24));
            builder.genre = bundle.getCharSequence(MediaMetadata.keyFor(27));
            builder.compilation = bundle.getCharSequence(MediaMetadata.keyFor(28));
            // The extras Bundle is taken as is, and it is null when the key is missing.
            builder.extras = bundle.getBundle(MediaMetadata.keyFor(1000));
            // A rating is parsed only when its key exists and holds a non-null Bundle; either miss
            // leaves the builder's rating field untouched.
            if (bundle.containsKey(MediaMetadata.keyFor(8))) {
                Bundle userRatingBundle = bundle.getBundle(MediaMetadata.keyFor(8));
                if (userRatingBundle != null) {
                    builder.userRating = (Rating) Rating.CREATOR.fromBundle(userRatingBundle);
                }
            }
            if (bundle.containsKey(MediaMetadata.keyFor(9))) {
                Bundle overallRatingBundle = bundle.getBundle(MediaMetadata.keyFor(9));
                if (overallRatingBundle != null) {
                    builder.overallRating = (Rating) Rating.CREATOR.fromBundle(overallRatingBundle);
                }
            }
            // Each numeric or boolean field is read only when its key exists. Otherwise the
            // builder keeps whatever value it already had, instead of getting the 0 or false that
            // getInt or getBoolean would return.
            if (bundle.containsKey(MediaMetadata.keyFor(12))) {
                builder.trackNumber = bundle.getInt(MediaMetadata.keyFor(12));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(13))) {
                builder.totalTrackCount = bundle.getInt(MediaMetadata.keyFor(13));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(14))) {
                builder.folderType = bundle.getInt(MediaMetadata.keyFor(14));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(15))) {
                builder.isPlayable = bundle.getBoolean(MediaMetadata.keyFor(15));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(16))) {
                builder.recordingYear = bundle.getInt(MediaMetadata.keyFor(16));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(17))) {
                builder.recordingMonth = bundle.getInt(MediaMetadata.keyFor(17));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(18))) {
                builder.recordingDay = bundle.getInt(MediaMetadata.keyFor(18));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(19))) {
                builder.releaseYear = bundle.getInt(MediaMetadata.keyFor(19));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(20))) {
                builder.releaseMonth = bundle.getInt(MediaMetadata.keyFor(20));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(21))) {
                builder.releaseDay = bundle.getInt(MediaMetadata.keyFor(21));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(25))) {
                builder.mediaType = bundle.getInt(MediaMetadata.keyFor(25));
            }
            if (bundle.containsKey(MediaMetadata.keyFor(26))) {
                builder.extraType = bundle.getInt(MediaMetadata.keyFor(26));
            }
            return new MediaMetadata(builder);
        } else if (i == 2) {
            // Missing keys fall back to index 0, the large negative duration constant shown, and
            // position 0.
            int windowIndex = bundle.getInt(Timeline.Window.keyFor(0), 0);
            long durationUs = bundle.getLong(Timeline.Window.keyFor(1), -9223372036854775807L);
            long positionUs = bundle.getLong(Timeline.Window.keyFor(2), 0);
            // getBoolean returns false for a missing key.
            boolean z = bundle.getBoolean(Timeline.Window.keyFor(3));
            Bundle adBundle = bundle.getBundle(Timeline.Window.keyFor(4));
            MediaPeriodId mediaPeriodId = null;
            // A missing period bundle gives MediaPeriodId.EMPTY, so the window never receives a
            // null period id.
            if (adBundle != null) {
                mediaPeriodId = (MediaPeriodId) MediaPeriodId.CREATOR.fromBundle(adBundle);
            } else {
                mediaPeriodId = MediaPeriodId.EMPTY;
            }
            Timeline.Window window = new Timeline.Window();
            // The first two arguments are passed as null; the rest come from the values read
            // above.
            window.set(null, null, windowIndex, durationUs, positionUs, mediaPeriodId, z);
            return window;
        } else {
            // The three ints default to 0 and the ratio defaults to 1.0. The constructor takes the
            // ratio first, not in key order. For example, a bundle holding only key 3 = 2.0 yields
            // PlaybackParameters(2.0f, 0, 0, 0).
            int first = bundle.getInt(PlaybackParameters.keyFor(0), 0);
            int second = bundle.getInt(PlaybackParameters.keyFor(1), 0);
            int third = bundle.getInt(PlaybackParameters.keyFor(2), 0);
            float ratio = bundle.getFloat(PlaybackParameters.keyFor(3), 1.0F);
            return new PlaybackParameters(ratio, first, second, third);
        }
    }
}
