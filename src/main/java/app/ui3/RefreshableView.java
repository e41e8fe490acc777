package app.ui3;

/**
 * A native view that NativeViewOptimizer asks to refresh before layout.
 */
public interface RefreshableView {
    void refresh();
}
