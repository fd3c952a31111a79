package com.pelvelio.common.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelvelio.common.HajyConf;

/**
 * 本类功能：
 * 使用 SharedPreferences 实现文件缓存
 */
public class SharedPref implements ICache {
    // 本地缓存的 name
    final static String SP_NAME = HajyConf.CACHE_SP_NAME;
    // 本类对象
    private static volatile SharedPref instance;
    // SharedPreferences
    private static SharedPreferences sharedPreferences;

    // Editor
    private static SharedPreferences.Editor editor;

    /**
     * A single Editor is kept for the object's lifetime. Every write method applies it at once, so
     * no edit is left pending between calls.
     */
    @SuppressLint("CommitPrefEdits")
    private SharedPref(Context context) {
        // 实例化 SharedPreferences
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * 获取单例
     */
    public static SharedPref getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPref.class) {
                if (instance == null) {
                    // The application context is stored so the singleton never holds on to an
                    // Activity.
                    instance = new SharedPref(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 不支持存放任意对象，空实现
     */
    @Override
    public void put(String key, Object value) {

    }

    /**
     * 不支持获取任意对象，始终返回 null
     */
    @Override
    public Object get(String key) {
        // contains may return true for a key that this method still reports as null.
        return null;
    }

    /**
     * 删除指定 key
     */
    @Override
    public void remove(String key) {
        editor.remove(key);
        // apply updates memory at once and writes to disk in the background. A read right after
        // sees the new state.
        editor.apply();
    }

    /**
     * 是否有缓存，有返回true，否返回false
     */
    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * 清除所有缓存
     */
    @Override
    public void clear() {
        // This wipes every key in the SP_NAME file, not only the keys written through this class.
        editor.clear().apply();
    }

    /**
     * 存储 int 值
     * @param key   key
     * @param value 存储 value
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 获取 int 值
     * @param key key
     */
    public int getInt(String key, int defValue) {
        // Reading a key stored as another type throws ClassCastException.
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * 存储 long 值
     * @param key   key
     * @param value 存储 value
     */
    public void putLong(String key, Long value) {
        // The value is unboxed here, so a null Long throws NullPointerException.
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 获取 Long 值
     * @param key key
     */
    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * 存储 boolean 值
     * @param key   key
     * @param value 存储 value
     */
    public void putBoolean(String key, Boolean value) {
        // The value is unboxed here, so a null Boolean throws NullPointerException.
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 获取 boolean 值
     * @param key key
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * 存储 String 值
     * @param key   key
     * @param value 存储 value
     */
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 获取 String 值
     * @param key key
     */
    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }
}
