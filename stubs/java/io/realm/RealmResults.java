// Stand-in for the results of a Realm query (see Realm.java).
package io.realm;

import java.util.ArrayList;
import java.util.List;

public final class RealmResults<E> extends ArrayList<E> {
    private final Class<E> type;

    RealmResults(Class<E> type) {
        this.type = type;
    }

    /** Deletes these objects from the store. */
    public boolean deleteAllFromRealm() {
        synchronized (Realm.STORE) {
            List<Object> stored = Realm.STORE.get(type);
            if (stored == null) {
                return false;
            }
            boolean removed = stored.removeAll(this);
            clear();
            return removed;
        }
    }
}
