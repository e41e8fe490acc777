package model;

/**
 * The values of an enum kept as plain int codes: codes run from 1 to the enum's size.
 */
public final class EnumValues {
    private EnumValues() {}

    public static int[] create(int size) {
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
