/*
 * Wraps another Cache and forwards get, remove, clear and getKeys to it unchanged. put differs: it
 * first evicts any stored key that keyComparator treats as equal to the new key, so keys that
 * compare as equal never pile up. The observer set and registry maps live in final fields, and
 * their getters hand out those same live instances, so a caller that changes them changes this
 * cache's own state.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DelegatingCache<K, V> implements Cache<K, V> {
    public final Set<CacheKey> observers = new HashSet<>();
    public final Map<CacheKey, List<Loader>> loaderRegistry = new HashMap<>();
    public final Map<CacheKey, List<String>> keyRegistry = new HashMap<>();
    public final Map<CacheKey, List<Loader>> pendingLoaders = new HashMap<>();
    public final Map<CacheKey, List<String>> pendingKeys = new HashMap<>();
    /**
     * Must be set before put is called, because put compares every stored key against the new one
     * with it.
     */
    public Comparator<K> keyComparator;
    /**
     * Must be set before any Cache method is used. Every operation is forwarded to it, and put
     * also locks on it.
     */
    public Cache<K, V> delegate;
    public Fragment fragment;
    public Class<?> fragmentClass;
    public Bundle arguments;
    public String title;
    public String tag;

    @Override
    public V get(K argumentKey) {
        return this.delegate.get(argumentKey);
    }

    public String getTag() {
        return this.tag;
    }

    public void applyTag(String argumentTag) {
        SettingsStore helper = getHelper();
        helper.applyTag(argumentTag);
    }

    @Override
    public boolean put(K argumentKey, V argumentValue) {
        synchronized (this.delegate) {
            // Drop an existing key that compares equal before inserting the new one.
            K oldKey = null;
            // The scan is linear over the delegate's keys and stops at the first match.
            for (K cachedKey : this.delegate.getKeys()) {
                if (this.keyComparator.compare(argumentKey, cachedKey) == 0) {
                    oldKey = cachedKey;
                    break;
                }
            }
            if (oldKey != null) this.delegate.remove(oldKey);
        }
        // The delegate's own put result is returned to the caller.
        return this.delegate.put(argumentKey, argumentValue);
    }

    public synchronized SettingsStore getHelper() {
        return null;
    }

    @Override
    public void remove(K argumentKey) {
        this.delegate.remove(argumentKey);
    }

    public Set<CacheKey> getObservers() {
        return observers;
    }

    public Map<CacheKey, List<Loader>> getLoaderRegistry() {
        return loaderRegistry;
    }

    public Map<CacheKey, List<String>> getKeyRegistry() {
        return keyRegistry;
    }

    public Map<CacheKey, List<String>> getPendingKeys() {
        return pendingKeys;
    }

    public Map<CacheKey, List<Loader>> getPendingLoaders() {
        return pendingLoaders;
    }

    public Loader getLoader() {
        return null;
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public Collection<K> getKeys() {
        return this.delegate.getKeys();
    }

}
