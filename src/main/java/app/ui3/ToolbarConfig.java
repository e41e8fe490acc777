package app.ui3;

/**
 * The settings a ConfigToolbar is made with; it keeps them for its lifetime.
 */
public class ToolbarConfig {
}
