/*
 * Keeps arbitrary objects in one process-wide androidx LruCache behind the ICache operations, so
 * values live only as long as the process and are dropped least-recently-used first once the cap
 * is reached. Callers get the single instance from getInstance. put and the typed get are
 * synchronized, while the other methods call the LruCache directly.
 */
package com.pelvelio.common.cache;

import android.text.TextUtils;

import androidx.collection.LruCache;

/**
 * 本类功能：
 * 用于缓存功能，提供快速访问
 */
public class MemoryCache implements ICache {
    // 单例
    private static volatile MemoryCache instance;

    // LruCache通过LinkedHashMap实现了最少最近使用原则,我们只需要设置每次添加缓存时，存储大小，它会自动帮我们门清掉最少最近使用的位置空间
    private LruCache<String, Object> cache;

    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, so this value limits the
     * number of entries, not bytes.
     */
    private MemoryCache() {
        // 将一部分可用内存作为当前应用的缓存，这里是取出 1/8 的可用内存
        int maxSize = (int)Runtime.getRuntime().maxMemory() / 8;
        // 创建LruCache对象，并为其指定最大的内存空间
        cache = new LruCache<>(maxSize);
    }

    /**
     * 获取单例
     * <pre>
     *     双重检查：
     *     第一层判断是指我们判断是否创建了一个实例，比如已经创建了实例，那我们再需要一个对象的时候，其实我们直接返回就可以了
     *     第二层判断机制，从线程角度考虑的，可以确保我们的一次，并且不会创建新的
     * </pre>
     * @return 返回当前单例的实例
     */
    public static MemoryCache getInstance() {
        // The volatile field makes a fully constructed instance visible to threads that skip the
        // lock.
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    instance = new MemoryCache();
                }
            }
        }
        return instance;
    }

    /**
     * 存放对象垢LruCache中
     */
    @Override
    public synchronized void put(String key, Object value) {
        // key为空就返回
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Any existing entry is removed first, so the new value goes in fresh as the most recently
        // used.
        if (cache.get(key) != null) {
            // 该key之前有缓存，则需要在最新的添加
            cache.remove(key);
        }
        // The value must be non-null, because LruCache.put rejects null keys and values.
        cache.put(key, value);
    }

    /**
     * 根据 key 获取内容
     */
    @Override
    public Object get(String key) {
        // There is no empty check here, unlike put, so a null key reaches LruCache, which rejects
        // it.
        return cache.get(key);
    }

    /**
     * 根据 key 获取内容
     *
     * @param clazz 所需要转换的类名
     */
    public synchronized <T> T get(String key, Class<T> clazz) {
        T t = null;
        try {
            // Under erasure the cast is unchecked, so a wrong type fails only where the caller
            // uses the result. An absent key gives null.
            t = (T) cache.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 删除指定 key
     */
    @Override
    public void remove(String key) {
        if (cache.get(key) != null) {
            cache.remove(key);
        }
    }

    /**
     * 是否有缓存，有返回true，否返回false
     */
    @Override
    public boolean contains(String key) {
        // The lookup counts as a use, so a checked entry also moves to most recently used.
        return cache.get(key) != null;
    }

    /**
     * 清除所有缓存
     */
    @Override
    public void clear() {
        // This empties the cache without resetting its size limit.
        cache.evictAll();
    }
}
