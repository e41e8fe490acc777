/*
 * React Native package whose native module set depends on packageType, fixed at construction: 0
 * yields a BackgroundTimerModule and any other value an AsyncStorageModule. Both branches return
 * empty view managers.
 */
package quaranix;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.ocetnik.timer.BackgroundTimerModule;
import com.reactnativecommunity.asyncstorage.AsyncStorageModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public final class ModulePackage implements ReactPackage {
    public final int packageType;

    public ModulePackage(int packageType) {
        this.packageType = packageType;
    }

    @Override
    public List createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new one-element list around a new module for the given context.
        switch (this.packageType) {
            case 0 : {
                List<NativeModule> modules = new ArrayList<>();
                modules.add(
                        new BackgroundTimerModule(reactContext)
                );
                return modules;
            }
            default: {
                List<NativeModule> modules = new ArrayList<>(1);
                modules.add(new AsyncStorageModule(reactContext));
                return modules;
            }
        }
    }

    @Override
    public List createViewManagers(ReactApplicationContext reactContext) {
        // Both branches return the shared empty list, so no view managers are registered whatever
        // the packageType.
        switch (this.packageType) {
            case 0 : {
                return Collections.emptyList();
            }
            default: {
                return Collections.emptyList();
            }
        }
    }
}
