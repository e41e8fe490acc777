/*
 * Helpers over the catalystLocalStorage table. buildPlaceholders makes a "key IN (...)" clause
 * with one "?" per key. saveItem reads any stored value for a key, deep-merges the new JSON into
 * it with mergeJson, then writes the result back with a single insert-or-replace.
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.lottie.EnumHelper;
import app.lottie.StringBuilderFactory;

/**
 * Các hàm tiện ích lưu trữ: xây placeholder cho câu IN (?, ?, ...) và merge + lưu JSON vào bảng catalyst.
 */
public final class StorageUtils {

    public static String buildPlaceholders(int count) {
        String[] placeholders = new String[count];
        // For count 3, TextUtils.join turns the filled array into "?, ?, ?", one placeholder per
        // bound key.
        Arrays.fill(placeholders, "?");
        return EnumHelper.appendStrings(StringBuilderFactory.create("key IN ("), TextUtils.join(", ", placeholders), ")");
    }

    public static boolean saveItem(SQLiteDatabase database, String key, String value) throws JSONException {
        String[] columns = {"value"};
        Cursor cursor = database.query("catalystLocalStorage", columns, "key=?", new String[]{key}, null, null, null);
        String currentValue;
        try {
            // A missing row leaves currentValue null, so the new value is then stored without
            // merging.
            currentValue = cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
        if (currentValue != null) {
            // When a row exists, both the stored string and the new one must parse as JSON
            // objects; otherwise a JSONException propagates to the caller.
            JSONObject current = new JSONObject(currentValue);
            mergeJson(current, new JSONObject(value));
            value = current.toString();
        }
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row for the key
        // is replaced; insertWithOnConflict returns -1 on error, which becomes false.
        return -1L != database.insertWithOnConflict("catalystLocalStorage", null, values, 5);
    }

    public static void mergeJson(JSONObject target, JSONObject patch) throws JSONException {
        Iterator keys = patch.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            JSONObject patchObject = patch.optJSONObject(key);
            JSONObject targetObject = target.optJSONObject(key);
            // A key is merged recursively only when both sides hold an object under it; any other
            // pair overwrites the target's value. Example: target {a:{x:1,y:2}} with patch
            // {a:{y:3}} gives {a:{x:1,y:3}}, while patch {a:5} gives {a:5}.
            if (patchObject != null && targetObject != null) {
                mergeJson(targetObject, patchObject);
                // targetObject already sits inside target, so this put stores the same, now
                // merged, object again.
                target.put(key, targetObject);
            } else {
                target.put(key, patch.get(key));
            }
        }
    }
}
