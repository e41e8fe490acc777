/*
 * Orders index-to-score map entries so the highest score comes first, as used before overlap
 * suppression.
 */
package selbelor;

import java.util.Comparator;
import java.util.Map;

// The value is the score.
public final class DescendingScoreComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {

        Map.Entry<Integer, Float> elem1 = (Map.Entry<Integer, Float>) o1;
        Map.Entry<Integer, Float> elem2 = (Map.Entry<Integer, Float>) o2;

        // Comparing the second value against the first reverses natural order, so 0.9 sorts before
        // 0.8.
        return ((Float) elem2.getValue()).compareTo(elem1.getValue());

    }
}
