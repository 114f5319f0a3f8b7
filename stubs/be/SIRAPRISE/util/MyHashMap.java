/* Stand-in for be.SIRAPRISE.util.MyHashMap, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class MyHashMap {

	private MyHashMap() {
	}

	/** A new HashMap holding the given entries; of entries with equal keys, the last one wins. */
	public static <K, V> HashMap<K, V> createMap(Collection<? extends Map.Entry<K, V>> entries) {
		HashMap<K, V> map = new HashMap<K, V>();
		for (Map.Entry<K, V> entry : entries) {
			map.put(entry.getKey(), entry.getValue());
		}
		return map;
	}

}
