/*
 * React Native layout shadow node that, before each layout pass, queues a UI block which finds
 * this node's native view and calls refresh on it when that view is a RefreshableView.
 */
package app.ui3;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.NativeViewHierarchyOptimizer;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;

import kotlin.jvm.internal.Intrinsics;

public final class NativeViewOptimizer extends LayoutShadowNode {
    public ReactContext reactContext;

    public NativeViewOptimizer(ReactContext mContext) {
        super();
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        reactContext = mContext;
    }

    @Override
    public final void onBeforeLayout(NativeViewHierarchyOptimizer nativeViewHierarchyOptimizer) {
        Intrinsics.checkNotNullParameter(nativeViewHierarchyOptimizer, "nativeViewHierarchyOptimizer");

        // Without a UIManagerModule in the context, nothing is queued for this pass.
        UIManagerModule module = reactContext.getNativeModule(UIManagerModule.class);

        if (module != null) {
            module.addUIBlock(new UIBlock() {
                @Override
                public final void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                    Intrinsics.checkNotNullParameter(nativeViewHierarchyManager, "nativeViewHierarchyManager");

                    // The UI block runs later against the native view hierarchy; the node's react
                    // tag maps to its own view, and any view that is not a RefreshableView is left
                    // alone.
                    View view = nativeViewHierarchyManager.resolveView(getReactTag());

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
