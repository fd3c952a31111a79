package com.pelvelio.common.cache;

/**
 * Implementations differ: MemoryCache ignores empty keys on put, and SharedPref's put and get do
 * nothing.
 */
public interface ICache {
    /**
     * 保存
     * @param key key
     * @param value value
     */
    void put(String key, Object value);

    /**
     * 根据key获取内容
     * @param key key
     */
    Object get(String key);

    /**
     * 删除指定 key
     * @param key key
     */
    void remove(String key);

    /**
     * 判断是否存在
     * @param key key
     */
    boolean contains(String key);

    /**
     * 清除所有内容
     */
    void clear();
}
