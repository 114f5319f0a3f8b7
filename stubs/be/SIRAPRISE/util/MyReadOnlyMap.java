/* Stand-in for be.SIRAPRISE.util.MyReadOnlyMap, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** A read-only view of a map: put throws, and the entry set, its iterator and its entries refuse changes. */
public class MyReadOnlyMap<K, V> extends AbstractMap<K, V> {

	private final Map<K, V> map;

	public MyReadOnlyMap(Map<K, V> map) {
		this.map = Collections.unmodifiableMap(map);
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet() {
		return map.entrySet();
	}

	@Override
	public V get(Object key) {
		return map.get(key);
	}

	@Override
	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

}
