/*
 * Three text-style widths, each paired with a standalone variant.
 */
package app.style;

public enum FormatStyle {

    FULL,
    FULL_STANDALONE,
    SHORT,
    SHORT_STANDALONE,
    NARROW,
    NARROW_STANDALONE;

    private FormatStyle() {
    }
}
