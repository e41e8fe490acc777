package com.briveren.it3.ralvaza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the JavaScript side of React Native's bridge, which a React Native host runs
 * through its JNI library (that library doesn't load on the JVM): the Promise and Callback that the
 * bridge hands to a native module's method, keeping what the module answers; and the values that
 * the bridge gives modules through Arguments, whose native arrays and maps need the JNI library,
 * so here they are the bridge's Java-only ones. A test or example that calls modules uses
 * {@code @Config(shadows = JsBridge.Values.class, instrumentedPackages = "com.facebook.react.bridge")}.
 */
public final class JsBridge {

    private JsBridge() {
    }

    /** Arguments.createArray and createMap, as the bridge's Java-only arrays and maps. */
    @Implements(Arguments.class)
    public static class Values {
        @Implementation
        protected static WritableArray createArray() {
            return new JavaOnlyArray();
        }

        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }
    }

    /** A Promise or a Callback as the bridge hands it in: it keeps what the module answered. */
    public static final class Reply implements Promise, Callback {
        private final CountDownLatch answered = new CountDownLatch(1);
        private volatile Object[] args;
        private volatile String rejected;

        @Override
        public void invoke(Object... args) {
            this.args = args;
            answered.countDown();
        }

        @Override
        public void resolve(Object value) {
            invoke(value);
        }

        private void fail(String code, String message, Throwable e) {
            rejected = code + ": " + (message != null ? message : String.valueOf(e));
            answered.countDown();
        }

        @Override
        public void reject(String code, String message) {
            fail(code, message, null);
        }

        @Override
        public void reject(String code, Throwable e) {
            fail(code, null, e);
        }

        @Override
        public void reject(String code, String message, Throwable e) {
            fail(code, message, e);
        }

        @Override
        public void reject(Throwable e) {
            fail(null, null, e);
        }

        @Override
        public void reject(Throwable e, WritableMap userInfo) {
            fail(null, null, e);
        }

        @Override
        public void reject(String code, WritableMap userInfo) {
            fail(code, null, null);
        }

        @Override
        public void reject(String code, Throwable e, WritableMap userInfo) {
            fail(code, null, e);
        }

        @Override
        public void reject(String code, String message, WritableMap userInfo) {
            fail(code, message, null);
        }

        @Override
        public void reject(String code, String message, Throwable e, WritableMap userInfo) {
            fail(code, message, e);
        }

        @Override
        public void reject(String message) {
            fail(null, message, null);
        }

        /**
         * Waits (running the main looper, where modules post their UI work) until the module
         * answered, and returns the arguments it answered with; throws if it rejected.
         */
        public Object[] args() {
            long end = System.currentTimeMillis() + 10_000;
            try {
                while (!answered.await(20, TimeUnit.MILLISECONDS)) {
                    if (System.currentTimeMillis() > end) {
                        throw new AssertionError("the module didn't answer");
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            if (rejected != null) {
                throw new AssertionError("rejected: " + rejected);
            }
            return args;
        }

        /** The value a Promise resolved with (or a Callback's first argument). */
        public Object value() {
            Object[] got = args();
            return got.length > 0 ? got[0] : null;
        }

        /** As the JavaScript side receives it: callback(its arguments). */
        @Override
        public String toString() {
            String got = Arrays.toString(args());
            return "callback(" + got.substring(1, got.length() - 1) + ")";
        }
    }
}
