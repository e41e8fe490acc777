/*
 * An immutable pair of speed and pitch, both required to be above zero, compared by value.
 */
package app.callbacks3;

public final class PlaybackParameters implements Bundleable {

    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public PlaybackParameters(float speed, float pitch) {
        // Guava's checkArgument throws IllegalArgumentException for zero, negative or NaN values.
        com.google.common.base.Preconditions.checkArgument(speed > 0);
        com.google.common.base.Preconditions.checkArgument(pitch > 0);
        this.speed = speed;
        this.pitch = pitch;
        // The speed is scaled by 1000 and rounded: 1.5 gives 1500, and 0.0004 gives 0.
        this.speedMillis = Math.round(speed * 1000);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlaybackParameters other = (PlaybackParameters) obj;
        return this.speed == other.speed && this.pitch == other.pitch;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Because zero and NaN are rejected, equal floats here always have equal raw bits, so
        // hashCode agrees with equals.
        result = 31 * result + Float.floatToRawIntBits(this.speed);
        result = 31 * result + Float.floatToRawIntBits(this.pitch);
        return result;
    }

    public final float speed;

    public final float pitch;

    public final int speedMillis;

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
    }
}
