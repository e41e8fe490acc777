package app.dispatch;

/**
 * The expanded form of a notification: its long text.
 */
public final class BigTextStyle {
    public CharSequence bigText;
}
