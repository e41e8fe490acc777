/*
 * Supplies React Native with one of two sets, picked by the constructor argument. Kind 0 gives the
 * immersive-mode native module and no view managers. Any other kind gives the masked-view manager
 * and no native modules.
 */
package app.modules.immersive;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.rnimmersive.RNImmersiveModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.reactnative.maskedview.RNCMaskedViewManager;

public final class ImmersiveReactPackage implements ReactPackage {
    public final int kind;

    @Override
    public final List createNativeModules(ReactApplicationContext reactContext) {
        switch (kind) {
            case 0: {
                List<NativeModule> nativeModules = new ArrayList<>();

                nativeModules.add(new RNImmersiveModule(reactContext));
                return nativeModules;
            }
            default:
                return Collections.emptyList();
        }
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactContext) {
        switch (kind) {
            case 0:
                // Built from a zero-length array, this list holds no view managers.
                return Arrays.asList(new ViewManager[0]);
            default:
                return Arrays.asList(new ViewManager[]{
                        new RNCMaskedViewManager()
                });
        }
    }

    public ImmersiveReactPackage(int kind) {
        this.kind = kind;
    }
}
