// Stands in for blankj utilcode 1.x SPUtils: one named SharedPreferences file.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
