package app.nativemodules;

import checks.Checks;

import com.corbt.keepawake.KCKeepAwake;
import com.facebook.react.bridge.ReactApplicationContext;
import com.reactnativecommunity.webview.RNCWebViewManager;
import com.reactnativecommunity.webview.RNCWebViewModule;

import common.DeviceClock;

import java.util.ArrayList;
import java.util.List;

import react.ModulePackage;

public final class NativePackage implements ModulePackage {

    // 0: keep-awake module; any other value: WebView module and view manager.
    public final int variant;

    /**
     * Variant 0 returns a new mutable list holding the keep-awake module and never checks context.
     * Any other variant rejects a missing context before building the WebView module.
     */
    @Override
    public final List createNativeModules(ReactApplicationContext context) {
        switch (variant) {
        case 0: {
            ArrayList list = new ArrayList();
            list.add(new KCKeepAwake(context));
            return list;
        }
        default: {
            Checks.requireParam(context, "reactContext");
            return DeviceClock.listOf(new RNCWebViewModule(context));
        }
        }
    }

    /**
     * Variant 0 adds no view managers. Other variants still check context even though the WebView
     * manager is built without it.
     */
    @Override
    public final List createViewManagers(ReactApplicationContext context) {
        switch (variant) {
        case 0: {
            return new ArrayList();
        }
        default: {
            Checks.requireParam(context, "reactContext");
            return DeviceClock.listOf(new RNCWebViewManager());
        }
        }
    }

    public NativePackage(int i) {
        this.variant = i;
    }

}
