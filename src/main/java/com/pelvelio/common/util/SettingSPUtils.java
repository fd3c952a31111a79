package com.pelvelio.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.model.user.LoginInfo;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.driver.App;

import java.math.BigDecimal;

/**
 * 本地设置与登录信息（SharedPreferences）
 * <p>
 * Objects (Auth, DriverVO, LoginInfo) are stored as JSON text, so they survive a restart.
 */
public class SettingSPUtils {

    private static final String SP_NAME = "settings";

    private static final String KEY_AUTH_INFO = "auth_info";
    private static final String KEY_DRIVER_INFO = "driver_info";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_FIRST_OPEN = "is_first_open";
    /** Running total of the truck's distance in km, kept as text so no precision is lost. */
    private static final String KEY_CURRENT_DISTANCE = "current_distance";
    private static final String KEY_PRE_LAT = "pre_lat";
    private static final String KEY_PRE_LNG = "pre_lng";

    private static volatile SettingSPUtils instance;

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private SettingSPUtils() {
    }

    public static SettingSPUtils getInstance() {
        if (instance == null) {
            synchronized (SettingSPUtils.class) {
                if (instance == null) {
                    instance = new SettingSPUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on every use through the Application, which the platform caches, so the values
     * always belong to the running Application.
     */
    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private void putJson(String key, Object value) {
        if (value == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, gson.toJson(value)).apply();
        }
    }

    private <T> T getJson(String key, Class<T> type) {
        String json = sp().getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    //============ 登录信息 ============//

    /**
     * The saved token, or null when logged out.
     */
    public Auth getAuthInfo() {
        return getJson(KEY_AUTH_INFO, Auth.class);
    }

    /**
     * Null logs out (removes the saved token).
     */
    public void setAuthInfo(Auth auth) {
        putJson(KEY_AUTH_INFO, auth);
    }

    public DriverVO getDriverInfo() {
        return getJson(KEY_DRIVER_INFO, DriverVO.class);
    }

    public void setDriverInfo(DriverVO driverVO) {
        putJson(KEY_DRIVER_INFO, driverVO);
    }

    /**
     * The last tenant, username and password entered, for prefilling the login form.
     */
    public LoginInfo getLoginInfo() {
        return getJson(KEY_LOGIN_INFO, LoginInfo.class);
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        putJson(KEY_LOGIN_INFO, loginInfo);
    }

    /**
     * True until the user agrees to the privacy terms once.
     */
    public boolean isFirstOpen() {
        return sp().getBoolean(KEY_FIRST_OPEN, true);
    }

    public void setIsFirstOpen(boolean isFirstOpen) {
        sp().edit().putBoolean(KEY_FIRST_OPEN, isFirstOpen).apply();
    }

    //============ 里程与位置 ============//

    /**
     * Sets the running distance total (km); null counts as zero.
     */
    public void setCurrentDistance(BigDecimal distance) {
        BigDecimal value = distance == null ? BigDecimal.ZERO : distance;
        sp().edit().putString(KEY_CURRENT_DISTANCE, value.toPlainString()).apply();
    }

    /**
     * Adds km to the running total, stores it and returns the new total.
     */
    public synchronized BigDecimal addCurrentDistance(Float km) {
        BigDecimal total;
        try {
            total = new BigDecimal(sp().getString(KEY_CURRENT_DISTANCE, "0"));
        } catch (NumberFormatException e) {
            total = BigDecimal.ZERO;
        }
        if (km != null) {
            total = total.add(new BigDecimal(km.toString()));
        }
        sp().edit().putString(KEY_CURRENT_DISTANCE, total.toPlainString()).apply();
        return total;
    }

    /**
     * Latitude of the previous fix; 0 when there is none.
     */
    public Float getPreLat() {
        return sp().getFloat(KEY_PRE_LAT, 0f);
    }

    /**
     * Longitude of the previous fix; 0 when there is none.
     */
    public Float getPreLng() {
        return sp().getFloat(KEY_PRE_LNG, 0f);
    }

    public void setPreLocation(float lat, float lng) {
        sp().edit().putFloat(KEY_PRE_LAT, lat).putFloat(KEY_PRE_LNG, lng).apply();
    }

    /**
     * Whether the truck's own distance is used (key Constant.USE_TRUCK_DISTANCE); false when
     * never set.
     */
    public boolean useTruckDistance() {
        return sp().getBoolean(Constant.USE_TRUCK_DISTANCE, false);
    }

    //============ 通用存取 ============//

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public Long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * Stores String, Integer, Long, Float and Boolean values with their own type, so the typed
     * getters read them back; anything else is stored as its toString() text. Null removes the
     * key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value with the type it was put with, or null when the key is absent.
     */
    public Object get(String key) {
        return sp().getAll().get(key);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
