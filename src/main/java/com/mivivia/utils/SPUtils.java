/*
 * Stores and reads Boolean, Integer and String values in one private preferences file. The runtime
 * type of the value or default picks the typed setter or getter, and every call reopens the file
 * through the context.
 */
package com.mivivia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small values in one SharedPreferences file. get returns the stored value in the type of
 * the default (String, Boolean or Integer), or the default when the key is absent.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Only Boolean and Integer are recognised; anything else goes to putString, so it must be
        // a String or null, and a null string removes the key.
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            editor.putString(key, (String) object);
        }
        // apply changes the in-memory values at once and writes to disk later, so a get right
        // after put already sees the value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        // A null default also ends here, so it reads a String; a key stored under another type
        // makes the typed getter throw ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
