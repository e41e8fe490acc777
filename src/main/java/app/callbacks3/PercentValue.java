package app.callbacks3;

import java.util.Arrays;

import com.google.common.base.Preconditions;

/**
 * A rating expressed as a percentage.
 */
public final class PercentValue extends Rating {

  public static final TaskDispatcher2 BUNDLE_CREATOR = new TaskDispatcher2(0);

  public final float percent;

  /**
   * Creates a rating that has no percentage.
   */
  public PercentValue() {
    // -1 marks "no percentage" and lies outside [0, 100], so it never equals a real rating.
    this.percent = -1.0F;
  }

  /**
   * Creates a rating expressed as a percentage.
   *
   * @param percent The percentage, in the range [0,100].
   */
  public PercentValue(float percent) {
    Preconditions.checkArgument(
        percent >= 0 && percent <= 100, "percent must be in the range of [0, 100]");
    this.percent = percent;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PercentValue)) {
      return false;
    }
    PercentValue other = (PercentValue) o;
    // This is exact float comparison, so two unset ratings are equal.
    return percent == other.percent;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {percent});
  }
}
