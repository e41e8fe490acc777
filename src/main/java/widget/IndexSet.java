/*
 * A read-only list of int indexes; the constructor copies the array, so later changes made by the
 * caller do not show here.
 */
package widget;

/**
 * A fixed list of indexes.
 */
public final class IndexSet {

    private final int[] indexes;

    public IndexSet(int... indexes) {
        this.indexes = indexes.clone();
    }

    public int size() {
        return indexes.length;
    }

    public int get(int i) {
        return indexes[i];
    }
}
