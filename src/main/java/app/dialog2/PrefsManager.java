/*
 * Wraps one SharedPreferences file, "ncovi_doctor_share_prefs" in private mode, behind a lazily
 * created shared instance. put and get pick the typed SharedPreferences call from the value's
 * runtime class or the requested Class. Any other type goes through App.instance.jsonConverter as
 * a JSON string. Writes use apply, and the listeners in this package reach the store through
 * getInstance().
 */
package app.dialog2;

import android.content.Context;
import android.content.SharedPreferences;

import com.briveren.it3.ralvaza.App;
import com.briveren.it3.ralvaza.data.model.ThongBao;

import json.JsonConverter;

public final class PrefsManager {
    public static PrefsManager instance;
    /**
     * App.instance must already be set when the first instance is created.
     */
    public SharedPreferences prefs = App.instance.getSharedPreferences("ncovi_doctor_share_prefs", Context.MODE_PRIVATE);

    public static PrefsManager getInstance() {
        // The first call builds the instance and its prefs handle; later calls reuse the same
        // object.
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    /**
     * String, Boolean, Float, Integer and Long are stored with their native editor methods. Any
     * other type is turned into JSON by App.instance.jsonConverter and stored as a string.
     */
    public void put(Object obj, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        if (obj instanceof String) {
            editor.putString(key, (String) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else {
            obj = App.instance.jsonConverter.toJson(obj);
            editor.putString(key, (String) obj);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Missing keys give an empty string, false or zero for the five basic types. For any other
     * class, the stored string, or "" when absent, is handed to fromJson.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> cls, String key) {
        Object obj;
        if (cls == String.class) {
            obj = prefs.getString(key, "");
        } else if (cls == Boolean.class) {
            obj = prefs.getBoolean(key, false);
        } else if (cls == Float.class) {
            obj = prefs.getFloat(key, 0);
        } else if (cls == Integer.class) {
            obj = prefs.getInt(key, 0);
        } else if (cls == Long.class) {
            obj = prefs.getLong(key, 0);
        } else {
            obj = App.instance.jsonConverter.fromJson(cls, prefs.getString(key, ""));
        }
        return (T) obj;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(Object defaultObj, Class<T> cls, String key) {
        Object obj = null;
        if (cls == String.class) {
            obj = prefs.getString(key, (String) defaultObj);
        } else if (cls == Boolean.class) {
            obj = prefs.getBoolean(key, (Boolean) defaultObj);
        } else if (cls == Float.class) {
            obj = prefs.getFloat(key, (Float) defaultObj);
        } else if (cls == Integer.class) {
            obj = prefs.getInt(key, (Integer) defaultObj);
        } else if (cls == Long.class) {
            obj = prefs.getLong(key, (Long) defaultObj);
        } else {
            obj = App.instance.jsonConverter.fromJson(cls, prefs.getString(key, ""));
        }
        return (T) obj;
    }

    @SuppressWarnings("unchecked")
    public <T> T getSavedPrescription(ThongBao thongBao, Class<T> cls) {
        Object tb;
        final String savedJson = prefs.getString("ncovi_doctor_id_don_thuoc_lich", null);
        if (savedJson != null) {
            tb = new JsonConverter().fromJson(cls, savedJson);
        } else {
            tb = thongBao;
        }
        return (T) tb;
    }
}
