/*
 * Static helpers that read and write single values in one SharedPreferences file named by
 * strings[3]. Every getter and setter first checks the context, then loads the cached prefs
 * through initPrefs, then reads or applies an edit. A null context is logged twice: the setters
 * then write nothing and the getters return their default. Writes use apply, which updates the
 * in-memory values at once and commits to disk in the background, so a read right after a write
 * sees the new value.
 */
package cn.jiguang.c.status;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.core.ServiceState;
import cn.jiguang.log.Logger;

public final class SharedPrefs {
  /**
   * Cleared in the static block and loaded on demand by initPrefs.
   */
  private static SharedPreferences prefs;
  private static final String[] strings;

  /**
   * Stores one int with apply; the other put methods follow the same pattern for their own type.
   */
  public static void putInt(Context context, String key, int value) {
    if (checkContext(context)) {
      initPrefs(context);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(key, value);
      editor.apply();
      return;
    }
    // Reached only for a null context, after checkContext has already logged an error.
    Logger.warn(strings[1], strings[0]);
  }

  public static void putLong(Context context, String key, long value) {
    if (checkContext(context)) {
      initPrefs(context);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putLong(key, value);
      editor.apply();
      return;
    }
    Logger.warn(strings[1], strings[0]);
  }

  public static void putString(Context context, String key, String value) {
    if (checkContext(context)) {
      initPrefs(context);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(key, value);
      editor.apply();
      return;
    }
    Logger.warn(strings[1], strings[0]);
  }

  public static void putBoolean(Context context, String key, boolean value) {
    if (checkContext(context)) {
      initPrefs(context);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean(key, value);
      editor.apply();
      return;
    }
    Logger.warn(strings[1], strings[0]);
  }

  /**
   * Rejects only null; any non-null context is accepted.
   */
  private static boolean checkContext(Context context) {
    if (context == null) {
      Logger.error(strings[1], strings[2]);
      return false;
    }
    return true;
  }

  /**
   * Returns the stored int, or defaultValue when the key is absent or the context is null; a value
   * of another type under the key makes SharedPreferences.getInt throw ClassCastException.
   */
  public static int getInt(Context context, String key, int defaultValue) {
    if (checkContext(context)) {
      initPrefs(context);
      return prefs.getInt(key, defaultValue);
    }
    Logger.warn(strings[1], strings[0]);
    return defaultValue;
  }

  /**
   * Same pattern as getInt for long values.
   */
  public static long getLong(Context context, String key, long defaultValue) {
    if (checkContext(context)) {
      initPrefs(context);
      return prefs.getLong(key, defaultValue);
    }
    Logger.warn(strings[1], strings[0]);
    return defaultValue;
  }

  /**
   * Same pattern as getInt for String values; a null default can be returned as is.
   */
  public static String getString(Context context, String key, String defaultValue) {
    if (checkContext(context)) {
      initPrefs(context);
      return prefs.getString(key, defaultValue);
    }
    Logger.warn(strings[1], strings[0]);
    return defaultValue;
  }

  /**
   * Mode 4 is Context.MODE_MULTI_PROCESS. Because the test also checks ServiceState.current, every
   * call reloads the preferences while that field is null, and the call is cheap once the instance
   * is cached.
   */
  private static void initPrefs(Context context) {
    // Reloads the preferences when none are cached or the shared state is unset.
    if ((prefs == null) || (ServiceState.current == null))
      prefs = context.getSharedPreferences(strings[3], 4);
  }

  /**
   * Same pattern as getInt for boolean values.
   */
  public static boolean getBoolean(Context context, String key, boolean defaultValue) {
    if (checkContext(context)) {
      initPrefs(context);
      return prefs.getBoolean(key, defaultValue);
    }
    Logger.warn(strings[1], strings[0]);
    return defaultValue;
  }

  // Decodes the XOR-obfuscated string table.
  static {
    // Stage -1 writes slot 0, stages 0 and 1 write slots 1 and 2, and stage 2 writes slot 3,
    // assigns strings and sets prefs to null.
    String[] decoded = new String[4];
    String encoded = "";
    int stage = -1;
    int index = 0;
    outer:
    while (true) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos;
      int decodeNow;
      if (length <= 1) {
        pos = 0;
        decodeNow = 1;
      } else {
        pos = 0;
        decodeNow = 0;
      }
      while (true) {
        if (decodeNow != 0) {
          int keyIndex = pos;
          while (true) {
            char c = chars[pos];
            int mod = keyIndex % 5;
            // The key repeats every five characters, chosen by keyIndex % 5.
            chars[pos] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 126 : 122 : 84 : 79 : 100));
            keyIndex++;
            if (length != 0) {
              break;
            }
            pos = length;
          }
          pos = keyIndex;
          decodeNow = 0;
          continue;
        }
        if (length <= pos) {
          String value = new String(chars).intern();
          if (stage != 0) {
            if (stage != 1) {
              if (stage != 2) {
                decoded[index] = value;
                encoded = "";
                stage = 0;
                index = 1;
                break;
              }
              decoded[index] = value;
              strings = decoded;
              prefs = null;
              break outer;
            }
            decoded[index] = value;
            encoded = "";
            stage = 2;
            index = 3;
            break;
          }
          decoded[index] = value;
          encoded = "";
          stage = 1;
          index = 2;
          break;
        }
        decodeNow = 1;
      }
    }
  }
}
