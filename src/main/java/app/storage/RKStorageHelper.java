/*
 * SQLiteOpenHelper for the "RKStorage" database, version 1, whose single table
 * catalystLocalStorage maps text keys to non-null text values. getDatabase opens the writable
 * database on first use and then reuses it. openDatabase retries once after deleting the database
 * file if opening fails, then caps the size from StorageConfig. Opening, closing and deleting are
 * synchronized on the helper.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper quản lý DB key-value cho lưu trữ ứng dụng.
 */
public final class RKStorageHelper extends SQLiteOpenHelper {
    public Context context;
    public long maxSize;
    public SQLiteDatabase database;
    /**
     * Shared instance that ScopedStorageMigrator creates on demand when it is still null.
     */
    public static RKStorageHelper instance;

    public RKStorageHelper(Context context) {
        super(context, "RKStorage", null, 1);
        // 6 MB from StorageConfig becomes 6 * 1024 * 1024 = 6,291,456 bytes, which is later
        // applied with setMaximumSize.
        this.maxSize = StorageConfig.maxSizeMb * 1024L * 1024L;
        this.context = context;
    }

    public final synchronized void closeDatabase() {
        if ((this.database != null) && this.database.isOpen()) {
            this.database.close();
            // Clearing the field makes the next openDatabase open a fresh handle instead of
            // returning a closed one.
            this.database = null;
        }
    }

    public final synchronized boolean deleteDatabase() {
        this.closeDatabase();
        // The handle is closed before the file is removed; the boolean result comes from
        // Context.deleteDatabase.
        return this.context.deleteDatabase("RKStorage");
    }

    public final synchronized SQLiteDatabase getDatabase() {
        this.openDatabase();
        return database;
    }

    public final synchronized void openDatabase() {
        if ((this.database != null) && this.database.isOpen()) {
            return;
        }
        SQLiteException sqLiteException = null;

        // There are at most two attempts. The first opens the database as it is; the second
        // deletes it and opens a new empty one. Each failure is followed by a 30 ms pause.
        for (int i = 0; i < 2; ++i) {
            try {
                if (i > 0) {
                    this.deleteDatabase();
                }
                this.database = this.getWritableDatabase();
                break;
            } catch (SQLiteException ex) {
                sqLiteException = ex;
                try {
                    Thread.sleep(30L);
                } catch (InterruptedException e) {
                    // Restores the thread's interrupt flag instead of swallowing the interruption.
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (this.database == null) {
            // Reached only when both attempts failed, so this rethrows the last SQLiteException.
            throw sqLiteException;
        }
        this.database.setMaximumSize(this.maxSize);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the database and recreates the table, discarding stored data.
        if (oldVersion != newVersion) {
            this.deleteDatabase();
            db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
        }
    }
}
