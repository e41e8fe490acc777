package app.ui3;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import app.checks.Checks;
import app.react.HierarchyBlock;
import app.react.HierarchyManager;
import app.react.HierarchyOptimizer;
import app.react.ShadowNodeBase;

public final class NativeViewOptimizer extends ShadowNodeBase {
    public ReactContext reactContext;

    public NativeViewOptimizer(ReactContext mContext) {
        super();
        Checks.checkNotNull(mContext, "mContext");
        reactContext = mContext;
    }

    /**
     * Work goes into a UI block because the native view is only reachable by tag through the
     * hierarchy manager when the block runs. Nothing is queued if UIManagerModule is absent.
     */
    @Override
    public final void onBeforeLayout(HierarchyOptimizer nativeViewHierarchyOptimizer) {
        Checks.checkNotNull(nativeViewHierarchyOptimizer, "nativeViewHierarchyOptimizer");

        UIManagerModule module = reactContext.getNativeModule(UIManagerModule.class);

        if (module != null) {
            module.addUIBlock(new HierarchyBlock() {
                @Override
                public final void execute(HierarchyManager nativeViewHierarchyManager) {
                    Checks.checkNotNull(nativeViewHierarchyManager, "nativeViewHierarchyManager");

                    View view = nativeViewHierarchyManager.resolveView(reactTag);

                    // A tag that resolves to null or to another view type is skipped.
                    if (!(view instanceof RefreshableView)) {
                        return;
                    }

                    RefreshableView refreshableView = (RefreshableView) view;
                    refreshableView.refresh();
                }
            });
        }
    }
}
