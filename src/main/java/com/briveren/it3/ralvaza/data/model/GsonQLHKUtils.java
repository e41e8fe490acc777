package com.briveren.it3.ralvaza.data.model;

import java.util.ArrayList;

import com.google.gson.Gson;

import com.google.gson.internal.LinkedTreeMap;

public class GsonQLHKUtils {

    // The models name their JSON keys with ElementAlias, which only the app's own Gson reads.
    private static final Gson gson = app.util.errors.ServiceFactory.gson();

    // Untyped JSON objects arrive as LinkedTreeMap; round-trip them through JSON into the target type.
    public static <T> ArrayList<T> mapListFromLinkedTreeMap(Object object, Class<T> classOfT) {
        // A null input gives null, while any other non-list input gives an empty list.
        if (object == null) {
            return null;
        }

        ArrayList<T> ret = new ArrayList<>();

        if (object instanceof ArrayList) {
            for (Object o : (ArrayList) object) {
                // Elements that are not LinkedTreeMap are dropped without notice.
                if (o instanceof LinkedTreeMap) {
                    String string = gson.toJson(o);
                    ret.add((T) gson.fromJson(string, classOfT));
                }
            }
        }
        return ret;
    }

    public static <T> T mapObjectFromLinkedTreeMap(Object object, Class<T> classOfT) {
        // Null or any other type returns null.
        if (object instanceof LinkedTreeMap) {
            String string = gson.toJson(object);
            return (T) gson.fromJson(string, classOfT);
        }
        return null;
    }
}
