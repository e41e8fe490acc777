// Stands in for the BuildConfig that @react-native-community/async-storage's Gradle build generates
// (its npm package ships the sources only); the values are that build's defaults.
package com.reactnativecommunity.asyncstorage;

public final class BuildConfig {
    public static final Long AsyncStorage_db_size = 6L;
    public static final boolean AsyncStorage_useDedicatedExecutor = false;
}
