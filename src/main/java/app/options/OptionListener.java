package app.options;

/**
 * Told which entry of an option list was picked: its position and its text. Screens implement it
 * under one of four method names; each hands on to the next, so an implementer overrides one.
 */
public interface OptionListener {
    default void onOptionSelected(int position, String option) {
        onSelectionResult(position, option);
    }

    default void onSelectionResult(int position, String option) {
        onDateSelected(position, option);
    }

    default void onDateSelected(int position, String option) {
        onChoiceResult(position, option);
    }

    default void onChoiceResult(int position, String option) {
        onOptionSelected(position, option);
    }
}
