/*
 * Writes strings and booleans to the private shop_preferences file through the application
 * context, so no Activity is held. getInstence returns a new wrapper on every call, and each save
 * uses apply, which updates memory at once and writes to disk in the background.
 */
package com.lanridor.shop.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
    public static final String NAME = "shop_preferences";
    private final SharedPreferences preferences;

    private MySharedPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static MySharedPreferences getInstence(Context context) {
        return new MySharedPreferences(context);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
