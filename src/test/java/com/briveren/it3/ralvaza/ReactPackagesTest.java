/*
 * Checks two React Native modules through the calls a JavaScript host makes, passing a
 * JsBridge.Reply where the module expects its callback or promise. The test then reads that
 * reply's args() or value(). The AsyncStorage test writes through one module and reads through a
 * second one from the same package, so what it checks is stored outside any single module. rows
 * turns multiGet's callback arguments into a key-to-value map. The preference test also opens the
 * app's default shared preferences directly.
 */
package com.briveren.it3.ralvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.modules.gesture.GestureReactPackage;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.kevinresol.react_native_default_preference.RNDefaultPreferenceModule;
import com.reactnativecommunity.asyncstorage.AsyncStorageModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import quaranix.ModulePackage;

/**
 * The React Native packages as a host calls them: AsyncStorage (quaranix.ModulePackage) and
 * DefaultPreference (GestureReactPackage kind 0) take the JavaScript side's calls; what is set is
 * what a module of the package reads back, and a removed key is gone.
 */
@Config(shadows = JsBridge.Values.class, instrumentedPackages = "com.facebook.react.bridge")
public class ReactPackagesTest extends JobDriver {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own context.
     */
    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    @Test
    public void asyncStorageKeepsWhatIsSetAndDropsWhatIsRemoved() {
        AsyncStorageModule storage = (AsyncStorageModule) new ModulePackage(1).createNativeModules(context).get(0);
        JsBridge.Reply set = new JsBridge.Reply();
        storage.multiSet(JavaOnlyArray.of(JavaOnlyArray.of("@session:token", "abc"),
                JavaOnlyArray.of("@settings:fontScale", "1.15")), set);
        // A callback with no arguments means multiSet reported no error.
        assertEquals(0, set.args().length);

        // A second module from a fresh package, so a read through it shows the values persisted
        // beyond the first instance.
        AsyncStorageModule another = (AsyncStorageModule) new ModulePackage(1).createNativeModules(context).get(0);
        JavaOnlyArray keys = JavaOnlyArray.of("@session:token", "@settings:fontScale");
        Map<String, String> got = rows(another, keys);
        assertEquals("abc", got.get("@session:token"));
        assertEquals("1.15", got.get("@settings:fontScale"));

        JsBridge.Reply removed = new JsBridge.Reply();
        storage.multiRemove(JavaOnlyArray.of("@session:token"), removed);
        assertEquals(0, removed.args().length);
        got = rows(storage, keys);
        // A removed key still comes back as a row, but with a null value.
        assertTrue(got.containsKey("@session:token"));
        assertEquals(null, got.get("@session:token"));
        assertEquals("1.15", got.get("@settings:fontScale"));
    }

    @Test
    public void defaultPreferenceGetsWhatWasSetInTheAppsPreferences() {
        RNDefaultPreferenceModule preferences =
                (RNDefaultPreferenceModule) new GestureReactPackage(0).createNativeModules(context).get(0);
        for (String[] pair : new String[][]{{"language", "vi"}, {"lastPatient", "Nguyễn Văn An"}}) {
            JsBridge.Reply set = new JsBridge.Reply();
            // set's reply is read before get, so the read follows a finished write.
            preferences.set(pair[0], pair[1], set);
            set.args();
            JsBridge.Reply got = new JsBridge.Reply();
            preferences.get(pair[0], got);
            assertEquals(pair[1], got.value());
        }
        // The "<package>_preferences" file opened with mode 0 is the app's default preferences, so
        // the module writes where the rest of the app reads.
        assertEquals("vi", RuntimeEnvironment.getApplication()
                .getSharedPreferences(context.getPackageName() + "_preferences", 0).getString("language", null));
    }

    /** multiGet's answer as key to value (null for a key that isn't stored). */
    private static Map<String, String> rows(AsyncStorageModule storage, ReadableArray keys) {
        JsBridge.Reply got = new JsBridge.Reply();
        storage.multiGet(keys, got);
        Object[] args = got.args();
        // multiGet answers (error, rows): the first argument is null on success, and the second is
        // an array of [key, value] arrays.
        assertEquals(null, args[0]);
        ReadableArray data = (ReadableArray) args[1];
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            ReadableArray row = data.getArray(i);
            // isNull is checked first, so a key without a value maps to null instead of making
            // getString read a null entry.
            rows.put(row.getString(0), row.isNull(1) ? null : row.getString(1));
        }
        return rows;
    }
}
