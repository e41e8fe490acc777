/*
 * A HashMap from String keys to values whose key-taking lookup and removal methods check the key's
 * type before delegating to HashMap. A null key still reaches HashMap, which allows a single null
 * key. Methods that take no key only delegate.
 */
package app.util.map;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Keys that are neither null nor strings are treated as absent.
public final class StringKeyMap extends HashMap<String, Object> {
   @Override
   public final Object remove(Object key) {
      // The expression parses as (key instanceof String) ^ true, which is true only for a non-null
      // key that is not a String; for example, remove(42) returns null and leaves the map
      // unchanged.
      if(key != null && key instanceof String ^ true) {
         return null;
      } else {
         return super.remove((String)key);
      }
   }

   @Override
   public final boolean remove(Object key, Object value) {
      // Both key and value must match to remove the entry; a non-String key returns false without
      // touching the map.
      if(key != null && key instanceof String ^ true) {
         return false;
      } else {
         return super.remove((String)key, value);
      }
   }

   @Override
   public final boolean containsKey(Object key) {
      if(key != null && key instanceof String ^ true) {
         return false;
      } else {
         return super.containsKey((String)key);
      }
   }

   @Override
   public final Set<Map.Entry<String, Object>> entrySet() {
      return super.entrySet();
   }

   @Override
   public final Object get(Object key) {
      if(key != null && key instanceof String ^ true) {
         return null;
      } else {
         return super.get((String)key);
      }
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      // For a String key, HashMap returns the default only when the key is absent; a key mapped to
      // null returns null.
      if(key != null && key instanceof String ^ true) {
         return defaultValue;
      } else {
         return super.getOrDefault((String)key, defaultValue);
      }
   }

   @Override
   public final Set<String> keySet() {
      return super.keySet();
   }

   @Override
   public final int size() {
      return super.size();
   }

   @Override
   public final Collection<Object> values() {
      return super.values();
   }
}
