/*
 * Entry-set operations for a map held in HashStorage; a subclass must also be an EntrySetOwner,
 * whose storage answers contains and is changed by remove.
 */
package app.util.collection;

import cq.h_2;

import java.util.Map;

import qp.e_2;

public abstract class MapEntrySetBase<E extends Map.Entry<? extends K, ? extends V>, K, V> extends e_2<E> {
	
	@Override
	public final boolean contains(Object element) {
		if (!(element instanceof Map.Entry))
			return false;
		Map.Entry entry = (Map.Entry) element;
		h_2.f(entry, "element");
		return ((EntrySetOwner) this).storage.containsEntry(entry);
	}
	
	@Override
	public final boolean remove(Object element) {
		if (!(element instanceof Map.Entry))
			return false;
		Map.Entry entry = (Map.Entry) element;
		EntrySetOwner eso = (EntrySetOwner) this;
		h_2.f(entry, "element");
		HashStorage hs = eso.storage;
		hs.checkIsMutable();
		// Removal happens only when the key is found and the stored value matches the entry's
		// value; non-entries and mismatches return false.
		int i = hs.findKey(entry.getKey());
		if (i >= 0) {
			Object[] values = hs.valuesArray;
			h_2.c(values);
			if (h_2.a(values[i], entry.getValue())) {
				hs.removeEntryAt(i);
				return true;
			}
		}
		return false;
	}
}
