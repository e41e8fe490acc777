/*
 * Abstract OneDReader subclass that gives subclasses scratch arrays for counts and scores, plus
 * static helpers that nudge one count by score and test four counts against a ratio rule.
 */
package detection;

import com.google.zxing.oned.OneDReader;

public abstract class BaseDetector extends OneDReader {

  public final int[] leftCounts = new int[4];
  public final int[] rightCounts = new int[8];
  public final float[] leftScores = new float[4];
  public final float[] rightScores = new float[4];

  /**
   * Each half array has length 4, half of the eight rightCounts.
   */
  public final int[] leftHalf = new int[rightCounts.length / 2];
  public final int[] rightHalf = new int[rightCounts.length / 2];

  /**
   * Ties keep the earliest index; scores must hold at least counts.length entries.
   */
  public static void decrementMin(float[] scores, int[] counts) {
    int index = 0;
    float min = scores[0];
    for (int i = 1; i < counts.length; i++) {
      float value = scores[i];
      if (value < min) {
        min = value;
        index = i;
      }
    }
    counts[index]--;
  }

  /**
   * Mirror of decrementMin: the first highest score picks which count to increment.
   */
  public static void incrementMax(float[] scores, int[] counts) {
    int index = 0;
    float max = scores[0];
    for (int i = 1; i < counts.length; i++) {
      float value = scores[i];
      if (value > max) {
        max = value;
        index = i;
      }
    }
    counts[index]++;
  }

  /**
   * Example: {4,4,1,1} gives 8/10 = 0.8 and 4 < 10, so true; all-zero counts make the ratio NaN,
   * which fails the range test and returns false.
   */
  public static boolean isRatioMatch(int[] counts) {
    // The first two counts must make up roughly 79% to 89% of the total
    float ratio = ((float) (counts[0] + counts[1])) / (counts[0] + counts[1] + counts[2] + counts[3]);
    if (!(ratio >= 0.79166667f && ratio <= 0.89285712f)) {
      return false;
    }
    // The largest count must be less than ten times the smallest
    int min = Integer.MAX_VALUE;
    int max = Integer.MIN_VALUE;
    for (int count : counts) {
      if (count > max) {
        max = count;
      }
      if (count < min) {
        min = count;
      }
    }
    return max < 10 * min;
  }
}
