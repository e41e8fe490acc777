/*
 * Region identified by an int key; equality and hash use the key alone, so regions with different
 * bounds or points but the same key are equal.
 */
package detection;

import com.google.zxing.ResultPoint;

public final class ScoredRegion {
  public final int key;
  public final int bounds[];
  public final ResultPoint points[];

  /**
   * The bounds array is stored as passed; both points use w as their second coordinate.
   */
  public ScoredRegion(int key, int x, int y, int w, int[] bounds) {
    this.key = key;
    this.bounds = bounds;
    this.points = new ResultPoint[2];
    this.points[0] = new ResultPoint(x, w);
    this.points[1] = new ResultPoint(y, w);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ScoredRegion)) {
      return false;
    }
    ScoredRegion other = (ScoredRegion) obj;
    return this.key == other.key;
  }

  @Override
  public int hashCode() {
    return key;
  }
}
