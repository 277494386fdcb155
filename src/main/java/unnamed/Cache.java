package unnamed;

import java.util.Collection;

/**
 * A key-value memory cache, the interface DelegatingCache implements and delegates to.
 */
public interface Cache<K, V> {
	boolean put(K key, V value);

	V get(K key);

	void remove(K key);

	Collection<K> getKeys();

	void clear();
}
