// Stand-in for Realm's configuration (see Realm.java): the store is in memory, so nothing here
// changes how it works.
package io.realm;

public final class RealmConfiguration {
    final boolean deleteIfMigrationNeeded;

    RealmConfiguration(boolean deleteIfMigrationNeeded) {
        this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }

    public static final class Builder {
        private boolean deleteIfMigrationNeeded;

        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(deleteIfMigrationNeeded);
        }
    }
}
