/*
 * Opens the database file named by strings[3] at schema version 1 for PageDatabase. onCreate runs
 * the statement at strings[1], and onUpgrade runs strings[4] and then calls onCreate. Its five
 * strings come from the static block.
 */
package cn.jiguang.c.status;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import android.util.Log;

final class PageDbHelper extends SQLiteOpenHelper {
  private static final String[] strings;

  /**
   * SQLiteOpenHelper always receives a null factory and version 1; only the name argument is
   * passed through.
   */
  private PageDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, null, 1);
  }

  public PageDbHelper(Context context) {
    this(context, strings[3], null, 1);
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    // An exception from the statement is caught and logged at info level with strings[0], so
    // opening still succeeds.
    try {
      db.execSQL(strings[1]);
    } catch (Exception e) {
      Log.i(strings[2], strings[0]);
    }
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL(strings[4]);
    onCreate(db);
  }

  @Override
  public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  // Decodes the XOR-obfuscated string table.
  static {
    // Stage -1 writes slot 0, stages 0 to 2 write slots 1 to 3, and stage 3 writes slot 4, assigns
    // strings and stops.
    String[] decoded = new String[5];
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
            chars[pos] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 93 : 29 : 111 : 107 : 65));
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
                if (stage != 3) {
                  decoded[index] = value;
                  encoded = "";
                  stage = 0;
                  index = 1;
                  break;
                }
                decoded[index] = value;
                strings = decoded;
                break outer;
              }
              decoded[index] = value;
              index = 4;
              encoded = "";
              stage = 3;
              break;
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
