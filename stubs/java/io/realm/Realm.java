// Stand-in for the Realm mobile database (io.realm), which runs on native code only and so can't
// run on the JVM: an in-memory object store for this process, with the members that the app
// calls.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Realm implements Closeable {
    static final Map<Class<?>, List<Object>> STORE = new LinkedHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    public static synchronized void init(Context context) {
        STORE.clear();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** The default instance. */
    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and set a default configuration first");
        }
        return new Realm();
    }

    /** Begins a write transaction. */
    public void beginTransaction() {
    }

    /** Commits the write transaction. */
    public void commitTransaction() {
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type);
    }

    /** Stores an object. */
    public <E> E copyToRealm(E object) {
        synchronized (STORE) {
            STORE.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(object);
        }
        return object;
    }

    /** A copy of a stored object that is no longer tied to the store. */
    public <E> E copyFromRealm(E object) {
        return object;
    }

    @Override
    public void close() {
    }
}
