/*
 * Supplies React Native native modules and view managers, with the set chosen by the variant
 * passed to the constructor. Variant 0 gives only the keep-awake module and no view managers. Any
 * other value gives the WebView module and its view manager, each in a single-element list.
 */
package app.nativemodules;

import com.corbt.keepawake.KCKeepAwake;
import com.facebook.react.bridge.ReactApplicationContext;
import com.reactnativecommunity.webview.RNCWebViewManager;
import com.reactnativecommunity.webview.RNCWebViewModule;

import java.util.ArrayList;
import java.util.List;

import com.facebook.react.ReactPackage;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NativePackage implements ReactPackage {

    // 0: keep-awake module; any other value: WebView module and view manager.
    public final int variant;

    @Override
    public final List createNativeModules(ReactApplicationContext context) {
        // Case 0 returns a new mutable list and does not null-check the context.
        switch (variant) {
        case 0: {
            ArrayList list = new ArrayList();
            list.add(new KCKeepAwake(context));
            return list;
        }
        default: {
            // Throws at once if the context is null, before the module is built.
            Intrinsics.checkNotNullParameter(context, "reactContext");
            return CollectionsKt.listOf(new RNCWebViewModule(context));
        }
        }
    }

    @Override
    public final List createViewManagers(ReactApplicationContext context) {
        switch (variant) {
        case 0: {
            // A fresh empty list on each call, so callers get no shared instance.
            return new ArrayList();
        }
        default: {
            Intrinsics.checkNotNullParameter(context, "reactContext");
            return CollectionsKt.listOf(new RNCWebViewManager());
        }
        }
    }

    public NativePackage(int i) {
        this.variant = i;
    }

}
