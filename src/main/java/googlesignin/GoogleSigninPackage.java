/*
 * Registers the Google sign-in native module and its button view manager with React Native.
 */
package googlesignin;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativegooglesignin.RNGoogleSigninButtonViewManager;
import com.reactnativegooglesignin.RNGoogleSigninModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.facebook.react.ReactPackage;

public class GoogleSigninPackage implements ReactPackage {

  @Override
  public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Each call creates a fresh module bound to the given context, and the list holds only that
    // module.
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new RNGoogleSigninModule(reactContext));
    return modules;
  }

  @Override
  public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // Arrays.asList returns a fixed-size list that holds one new button view manager.
    return Arrays.<ViewManager>asList(new RNGoogleSigninButtonViewManager());
  }
}
