/*
 * Drives each of the app's React Native packages through a ReactApplicationContext whose current
 * activity is the launched screen, and prints each package's module and view manager names and
 * what selected module calls answer. hostThePackages builds the context and the package list. call
 * picks a fixed script of calls by the module's class. kind adds the package's selector field to
 * the printed line, and keepsScreenOn reads the window flag after the keep-awake calls. The
 * context must be resumed with the activity before modules are created, because later calls and
 * checks use that same activity.
 */
package com.briveren.it3.ralvaza;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import app.modules.gesture.GestureReactPackage;
import app.modules.immersive.ImmersiveReactPackage;
import app.nativemodules.NativePackage;

import com.corbt.keepawake.KCKeepAwake;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.kevinresol.react_native_default_preference.RNDefaultPreferenceModule;
import com.ocetnik.timer.BackgroundTimerModule;
import com.reactnativecommunity.asyncstorage.AsyncStorageModule;
import com.reactnativecommunity.clipboard.ClipboardModule;
import com.reactnativegooglesignin.RNGoogleSigninButtonViewManager;
import com.rnimmersive.RNImmersiveModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.List;

import googlesignin.GoogleSigninPackage;
import quaranix.ModulePackage;

/**
 * An example that does a React Native host's part for the app's React Native packages, and no
 * more (the host's JNI side and the JavaScript don't run on the JVM): it creates a
 * ReactApplicationContext on the app, with the app's launched screen as the current activity, asks
 * each package for its native modules and view managers, and calls each module's methods as the
 * JavaScript side would, printing what comes back. Google Sign-In is a sign-in service: its module
 * and button are created, none of its sign-in calls is made. Not a test (Surefire's default pattern
 * doesn't pick it up); run it with {@code mvn -B test -Dtest=ReactHostExample}.
 */
@Config(shadows = JsBridge.Values.class, instrumentedPackages = "com.facebook.react.bridge")
public class ReactHostExample extends JobDriver {

    @Test
    public void hostThePackages() {
        // The screen that JobDriver's launch() starts becomes the activity that every module and
        // the sign-in button act on below.
        Activity current = launch();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Resuming the host with this activity makes it the context's current activity. The
        // keep-awake check reads this activity's window, and the button's ThemedReactContext is
        // built on it too.
        context.onHostResume(current);
        System.out.println("React host on " + context.getPackageName() + ", current activity "
                + current.getClass().getSimpleName());

        // Several package classes appear more than once with different int arguments, and the
        // argument selects which modules the package creates. For example, ModulePackage(1) gives
        // AsyncStorage and GestureReactPackage(0) gives DefaultPreference, as ReactPackagesTest
        // relies on. kind() prints the field that holds this selector.
        ReactPackage[] packages = {
                new GestureReactPackage(0), new GestureReactPackage(1), new GestureReactPackage(2),
                new ImmersiveReactPackage(0), new ImmersiveReactPackage(1),
                new NativePackage(0), new NativePackage(1),
                new GoogleSigninPackage(),
                new ModulePackage(0), new ModulePackage(1)};
        for (ReactPackage reactPackage : packages) {
            // Modules and view managers come from the same context, and both lists exist before
            // any method is called, so the printed names show everything the package offers.
            List<NativeModule> modules = reactPackage.createNativeModules(context);
            List<ViewManager> managers = reactPackage.createViewManagers(context);
            List<String> moduleNames = new ArrayList<>();
            for (NativeModule module : modules) {
                moduleNames.add(module.getName());
            }
            List<String> managerNames = new ArrayList<>();
            for (ViewManager manager : managers) {
                managerNames.add(manager.getName());
            }
            System.out.println();
            // The package's class name is followed by its selector in parentheses, then the two
            // name lists.
            System.out.println(reactPackage.getClass().getName() + kind(reactPackage)
                    + ": modules " + moduleNames + ", view managers " + managerNames);
            for (NativeModule module : modules) {
                call(module, context, current);
            }
            for (ViewManager manager : managers) {
                // Only the Google Sign-In button manager gets a view created; every other manager
                // is only named above.
                if (manager instanceof RNGoogleSigninButtonViewManager) {
                    // The ThemedReactContext wraps the shared context with the current activity.
                    // The three remaining arguments are passed as null.
                    View button = manager.createView(new ThemedReactContext(context, current), null, null, null);
                    System.out.println("  " + manager.getName() + " creates " + button.getClass().getName());
                }
            }
        }
    }

    /** Calls the module's methods as its JavaScript side does, and prints what comes back. */
    private static void call(NativeModule module, ReactApplicationContext context, Activity current) {
        // A prefix such as "  <module name>." that starts every line this module prints.
        String name = "  " + module.getName() + ".";
        if (module instanceof RNDefaultPreferenceModule) {
            RNDefaultPreferenceModule preferences = (RNDefaultPreferenceModule) module;
            // Two key/value pairs, one with non-ASCII text, so the output shows that such text
            // comes back unchanged.
            for (String[] pair : new String[][]{{"language", "vi"}, {"lastPatient", "Nguyễn Văn An"}}) {
                JsBridge.Reply set = new JsBridge.Reply();
                preferences.set(pair[0], pair[1], set);
                // Reading set's reply before get is called means the value is read back only after
                // set has answered.
                set.args();
                JsBridge.Reply got = new JsBridge.Reply();
                preferences.get(pair[0], got);
                System.out.println(name + "set(" + pair[0] + ", " + pair[1] + "); get(" + pair[0] + ") -> " + got.value());
            }
        } else if (module instanceof ClipboardModule) {
            ClipboardModule clipboard = (ClipboardModule) module;
            for (String text : new String[]{"0912345678", "Mã khám BN-0001"}) {
                clipboard.setString(text);
                JsBridge.Reply got = new JsBridge.Reply();
                clipboard.getString(got);
                System.out.println(name + "setString(" + text + "); getString() -> " + got.value());
            }
            // Reads the Android clipboard directly rather than through the module. After the loop
            // it holds the second string, which shows that setString reached the system service.
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            System.out.println("  the system clipboard holds: " + manager.getPrimaryClip().getItemAt(0).getText());
        } else if (module instanceof AsyncStorageModule) {
            AsyncStorageModule storage = (AsyncStorageModule) module;
            // The same key array is used for both multiGet calls, so the second shows the removed
            // token next to the kept font scale.
            JavaOnlyArray keys = JavaOnlyArray.of("@session:token", "@settings:fontScale");
            JsBridge.Reply set = new JsBridge.Reply();
            // multiSet takes an array of [key, value] arrays, one per entry.
            storage.multiSet(JavaOnlyArray.of(JavaOnlyArray.of("@session:token", "eyJhbGciOi.example"),
                    JavaOnlyArray.of("@settings:fontScale", "1.15")), set);
            // The reply object itself is printed, so its text form shows what the module answered.
            System.out.println(name + "multiSet([[@session:token, eyJhbGciOi.example], [@settings:fontScale, 1.15]]) -> " + set);
            JsBridge.Reply got = new JsBridge.Reply();
            storage.multiGet(keys, got);
            System.out.println(name + "multiGet(" + keys + ") -> " + got);
            JsBridge.Reply removed = new JsBridge.Reply();
            // Only the token is removed. The second multiGet below should still return the font
            // scale.
            storage.multiRemove(JavaOnlyArray.of("@session:token"), removed);
            System.out.println(name + "multiRemove([@session:token]) -> " + removed);
            JsBridge.Reply after = new JsBridge.Reply();
            storage.multiGet(keys, after);
            System.out.println(name + "multiGet(" + keys + ") -> " + after);
        } else if (module instanceof KCKeepAwake) {
            KCKeepAwake keepAwake = (KCKeepAwake) module;
            // Each toggle is followed by a check of the activity's window flag, so the two lines
            // show the flag set and then cleared.
            keepAwake.activate();
            System.out.println(name + "activate(): " + current.getClass().getSimpleName()
                    + " keeps the screen on: " + keepsScreenOn(current));
            keepAwake.deactivate();
            System.out.println(name + "deactivate(): " + current.getClass().getSimpleName()
                    + " keeps the screen on: " + keepsScreenOn(current));
        } else if (module instanceof BackgroundTimerModule) {
            BackgroundTimerModule timer = (BackgroundTimerModule) module;
            // getLatestWakeLock returns the newest wake lock recorded by Robolectric's power
            // manager, so both lines report on the lock that start created.
            timer.start(0);
            System.out.println(name + "start(0): wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
            timer.stop();
            System.out.println(name + "stop(): wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
        } else if (module instanceof RNImmersiveModule) {
            RNImmersiveModule immersive = (RNImmersiveModule) module;
            // Runs true and then false, so the screen ends with immersive mode off.
            for (boolean on : new boolean[]{true, false}) {
                JsBridge.Reply set = new JsBridge.Reply();
                immersive.setImmersive(on, set);
                set.args();
                JsBridge.Reply got = new JsBridge.Reply();
                immersive.getImmersive(got);
                System.out.println(name + "setImmersive(" + on + "); getImmersive() -> " + got.value());
            }
        } else {
            // Any other module, including the sign-in module, is created and named but gets no
            // calls. The name check adds a note for RNGoogleSignin.
            System.out.println("  " + module.getName() + " (" + module.getClass().getName() + "): created, no calls"
                    + (module.getName().equals("RNGoogleSignin") ? " (a sign-in service)" : ""));
        }
    }

    private static boolean keepsScreenOn(Activity activity) {
        // Masks the window's layout flags with FLAG_KEEP_SCREEN_ON: a non-zero result means the
        // keep-awake flag is set.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * Gives, for example, "(1)" for ModulePackage(1). Packages without a selector field, such as
     * GoogleSigninPackage, get "()".
     */
    private static String kind(ReactPackage reactPackage) {
        if (reactPackage instanceof GestureReactPackage) {
            return "(" + ((GestureReactPackage) reactPackage).kind + ")";
        } else if (reactPackage instanceof ImmersiveReactPackage) {
            return "(" + ((ImmersiveReactPackage) reactPackage).kind + ")";
        } else if (reactPackage instanceof NativePackage) {
            return "(" + ((NativePackage) reactPackage).variant + ")";
        } else if (reactPackage instanceof ModulePackage) {
            return "(" + ((ModulePackage) reactPackage).packageType + ")";
        }
        return "()";
    }
}
