// Stand-in under the app's obfuscated name: support-v4's LruCache (get, put, sizeOf).
package android.support.v4.c;

import android.support.v4.util.LruCache;

public class g<K, V> extends LruCache<K, V> {

    public g(int maxSize) {
        super(maxSize);
    }

    // get
    public final V a(K key) {
        return get(key);
    }

    // put
    public final V a(K key, V value) {
        return put(key, value);
    }

    // sizeOf
    protected int b(K key, V value) {
        return 1;
    }

    @Override
    protected final int sizeOf(K key, V value) {
        return b(key, value);
    }
}
