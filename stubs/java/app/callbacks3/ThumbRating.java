// Stands in for the media player's (ExoPlayer-derived) thumbs-up/thumbs-down rating.
package app.callbacks3;

public final class ThumbRating extends Rating {
    public static final Bundleable.Creator CREATOR = new TaskDispatcher(1);

    public final boolean rated;
    public final boolean isThumbsUp;

    /** An unrated rating. */
    public ThumbRating() {
        this.rated = false;
        this.isThumbsUp = false;
    }

    public ThumbRating(boolean isThumbsUp) {
        this.rated = true;
        this.isThumbsUp = isThumbsUp;
    }

    /** Bundle keys are field indexes in base 36. */
    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }
}
