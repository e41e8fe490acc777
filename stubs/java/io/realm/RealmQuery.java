// Stand-in for a Realm query over one class of stored objects (see Realm.java).
package io.realm;

import java.util.List;

public final class RealmQuery<E> {
    private final Class<E> type;

    RealmQuery(Class<E> type) {
        this.type = type;
    }

    /** Every stored object of the class. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(type);
        synchronized (Realm.STORE) {
            List<Object> stored = Realm.STORE.get(type);
            if (stored != null) {
                for (Object o : stored) {
                    results.add((E) o);
                }
            }
        }
        return results;
    }

    /** The first stored object of the class, or null. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
