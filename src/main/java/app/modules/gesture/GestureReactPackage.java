/*
 * Registers one of three sets of React Native native modules and view managers, chosen by the kind
 * given at construction. Kind 0 provides the default-preference module, and kind 1 provides the
 * clipboard module. Any other kind provides the gesture-handler module together with its root and
 * button view managers. Kinds 0 and 1 add no view managers.
 */
package app.modules.gesture;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.kevinresol.react_native_default_preference.RNDefaultPreferenceModule;
import com.reactnativecommunity.clipboard.ClipboardModule;
import com.swmansion.gesturehandler.react.RNGestureHandlerButtonViewManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerModule;
import com.swmansion.gesturehandler.react.RNGestureHandlerRootViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GestureReactPackage implements ReactPackage {
  public final int kind;

  @Override
  public final List createNativeModules(ReactApplicationContext reactContext) {
    switch (kind) {
      case 0:
        // Arrays.asList gives a fixed-size list, unlike the growable ArrayList that kind 1
        // returns.
        return Arrays.asList(new NativeModule[]{new RNDefaultPreferenceModule(reactContext)});
      case 1: {
        List<NativeModule> nativeModules = new ArrayList<>();
        nativeModules.add(new ClipboardModule(reactContext));
        return nativeModules;
      }
      default:
        // Kotlin's listOf gives a read-only list with the single gesture module.
        return CollectionsKt.listOf(new RNGestureHandlerModule(reactContext));
    }
  }

  @Override
  public final List createViewManagers(ReactApplicationContext reactContext) {
    switch (kind) {
      case 0:
        return Collections.emptyList();
      case 1:
        return Collections.emptyList();
      default:
        return CollectionsKt.listOf(new ViewManager[]{new RNGestureHandlerRootViewManager(), new RNGestureHandlerButtonViewManager()});
    }
  }

  public GestureReactPackage(int kind) {
    this.kind = kind;
  }
}
