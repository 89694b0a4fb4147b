/*
 * Wraps one SQLite table behind a process-wide singleton. getInstance builds the single
 * PageDatabase around a PageDbHelper, and open(true or false) must run before the data calls to
 * set the database field; until then those calls fail inside their try blocks and return their
 * defaults. Table and column names, SQL text and log text all come from the strings table, which
 * the static block fills once along with the columns projection and the lock used by getInstance.
 * readEntry turns a cursor positioned by query, queryAll or queryPending into a StatusInfo, and
 * every instance method is synchronized, so calls from several threads run one at a time.
 */
package cn.jiguang.c.status;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import android.util.Log;

public final class PageDatabase {
  /**
   * Projection passed to query, with twelve names in this order: strings[4], a separately decoded
   * value, then strings 12, 6, 9, 2, 10, 13, 3, 8, 14 and 11, the same indices insert and update
   * write.
   */
  public static final String[] columns;
  /**
   * Created lazily under lock by getInstance and never cleared.
   */
  private static PageDatabase instance;
  /**
   * Monitor for getInstance; assigned only at the last stage of the static block, so it is
   * non-null once the class is initialized.
   */
  private static Object lock;
  /**
   * Twenty-three entries whose meaning is fixed by use: 0 is the log tag, 7 the table passed to
   * insert, update and query, and the rest column names, SQL fragments and messages.
   */
  private static final String[] strings;
  /**
   * Set by openWritable or openReadable; null until open succeeds, and close leaves the reference
   * in place.
   */
  private SQLiteDatabase database;
  private Context context;
  /**
   * Supplies the handles that open stores in database.
   */
  private PageDbHelper helper;

  /**
   * Private so getInstance is the only way in; no database is opened here, only the helper is
   * built.
   */
  private PageDatabase(Context context) {
    this.context = context;
    helper = new PageDbHelper(context);
  }

  /**
   * The null check runs inside the lock, so two racing first calls still build one instance; later
   * calls ignore their context and return the first one.
   */
  public static PageDatabase getInstance(Context context) {
    synchronized (lock) {
      if (instance == null)
        instance = new PageDatabase(context);
    }
    return instance;
  }

  /**
   * Replaces database with the helper's writable handle and returns true, or logs the exception
   * message with strings[17] and returns false, leaving database unchanged.
   */
  private synchronized boolean openWritable() {
    try {
      SQLiteDatabase writableDatabase = helper.getWritableDatabase();
      database = writableDatabase;
      boolean opened = true;
      return opened;
    } catch (Exception e) {
      Log.e(strings[0], strings[17] + e.getMessage());
    }
    return false;
  }

  /**
   * Same as openWritable but asks for the readable handle and logs with strings[1].
   */
  private synchronized boolean openReadable() {
    try {
      SQLiteDatabase readableDatabase = helper.getReadableDatabase();
      database = readableDatabase;
      return true;
    } catch (Exception exception) {
      Log.e(strings[0], strings[1] + exception.getMessage());
    }
    return false;
  }

  /**
   * Inserts one row into the table at strings[7] and returns the new row id, -1 when
   * SQLiteDatabase.insert reports an error, or 0 when it throws, for example when open was never
   * called.
   */
  public final synchronized long insert(String key, String token, String region, String version, String channel, int uploadCount, int retryCount, int failCount, int delayTime, int interval, int maxSize) {
    long rowId = 0L;
    ContentValues values = new ContentValues();
    values.put(strings[4], key);
    values.put(strings[12], token);
    values.put(strings[6], region);
    values.put(strings[9], version);
    values.put(strings[2], channel);
    values.put(strings[10], Integer.valueOf(uploadCount));
    // A new row always gets 1 in the strings[13] column and 0 in the strings[11] column;
    // retryCount and maxSize are not written here, while update writes both.
    values.put(strings[13], Integer.valueOf(1));
    values.put(strings[3], Integer.valueOf(failCount));
    values.put(strings[8], Integer.valueOf(delayTime));
    values.put(strings[14], Integer.valueOf(interval));
    values.put(strings[11], Integer.valueOf(0));
    try {
      rowId = database.insert(strings[7], null, values);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return rowId;
  }

  /**
   * Copies the current row into a new StatusInfo by column position 1 to 11, so the cursor must
   * already point at a row, as query, queryAll and queryPending leave it. Null or empty cursors
   * give null; if a getter throws midway, the fields read so far are kept and the partly filled
   * object is still returned.
   */
  public final synchronized StatusInfo readEntry(Cursor cursor) {
    if (cursor != null && cursor.getCount() != 0) {
      StatusInfo info = new StatusInfo();
      try {
        info.setKey(cursor.getString(1));
        info.setToken(cursor.getString(2));
        info.setRegion(cursor.getString(3));
        info.setVersion(cursor.getString(4));
        info.setChannel(cursor.getString(5));
        info.setUploadCount(cursor.getInt(6));
        info.setRetryCount(cursor.getInt(7));
        info.setFailCount(cursor.getInt(8));
        info.setDelayTime(cursor.getInt(9));
        info.setInterval(cursor.getInt(10));
        info.setMaxSize(cursor.getInt(11));
      } catch (Exception e) {
        e.printStackTrace();
      }
      Log.v(strings[0], info.toString());
      return info;
    } else {
      Log.d(strings[0], strings[22]);
      return null;
    }
  }

  /**
   * Closes the handle but keeps the reference, so open must run again before any further call.
   */
  public final synchronized void close() {
    if (database != null)
      database.close();
  }

  /**
   * Appends the key to the SQL at strings[16] and treats a non-zero first column of the first row
   * as found. An empty result makes getInt throw, which ends in false, and the finally block
   * closes the cursor on every path.
   */
  public final synchronized boolean exists(String key) {
    String sql = strings[16] + key + "";
    Cursor cursor = null;
    boolean found = false;
    try {
      cursor = database.rawQuery(sql, null);
      if (cursor != null) {
        cursor.moveToFirst();
        if (cursor.getInt(0) != 0)
          found = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return found;
  }

  /**
   * Dispatches to the writable or readable opener; the result says whether a handle was obtained.
   */
  public final synchronized boolean open(boolean writable) {
    if (writable)
      return openWritable();
    return openReadable();
  }

  /**
   * Joins strings[20], a column name and strings[21] into one query and returns the first column
   * of its first row. true picks the column update fills from retryCount, false the one filled
   * from uploadCount; any exception or empty result leaves 0.
   */
  public final synchronized int count(boolean countRetries) {
    String column;
    int result = 0;
    if (countRetries) {
      column = strings[13];
    } else {
      column = strings[10];
    }
    String sql = strings[20] + column + strings[21];
    Cursor cursor = null;
    try {
      cursor = database.rawQuery(sql, null);
      if (cursor != null) {
        cursor.moveToFirst();
        result = cursor.getInt(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return result;
  }

  /**
   * Runs a distinct query on the table at strings[7] with the columns projection, selecting by
   * strings[5] plus the key, and moves to the first row so readEntry can read it at once. Returns
   * null if the query throws; otherwise the caller owns the cursor and must close it.
   */
  public final synchronized Cursor query(String key) {
    Cursor cursor = null;
    try {
      String selection = strings[5] + key + "";
      cursor = database.query(true, strings[7], columns, selection, null, null, null, null, null);
      if (cursor != null)
        cursor.moveToFirst();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cursor;
  }

  /**
   * Executes the statement at strings[18]; an exception is printed and swallowed, so the caller
   * cannot tell whether it ran.
   */
  public final synchronized void dropTable() {
    String sql = strings[18];
    try {
      database.execSQL(sql);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Overwrites all eleven columns, including the key column, of rows matching strings[5] plus the
   * key, and returns true only when at least one row changed. A key with no row gives false and
   * adds nothing, so a new key has to go through insert.
   */
  public final synchronized boolean update(String key, String token, String region, String version, String channel, int uploadCount, int retryCount, int failCount, int delayTime, int interval, int maxSize) {
    String selection = strings[5] + key + "";
    ContentValues values = new ContentValues();
    values.put(strings[4], key);
    values.put(strings[12], token);
    values.put(strings[6], region);
    values.put(strings[9], version);
    values.put(strings[2], channel);
    values.put(strings[10], Integer.valueOf(uploadCount));
    values.put(strings[13], Integer.valueOf(retryCount));
    values.put(strings[3], Integer.valueOf(failCount));
    values.put(strings[8], Integer.valueOf(delayTime));
    values.put(strings[14], Integer.valueOf(interval));
    values.put(strings[11], Integer.valueOf(maxSize));
    try {
      int rows = database.update(strings[7], values, selection, null);
      if (rows > 0)
        return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Runs the SQL at strings[19] and returns its cursor on the first row, or null if it throws; the
   * caller closes it.
   */
  public final synchronized Cursor queryAll() {
    String sql = strings[19];
    Cursor cursor = null;
    try {
      cursor = database.rawQuery(sql, null);
      if (cursor != null)
        cursor.moveToFirst();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cursor;
  }

  /**
   * Same pattern as queryAll, with the SQL at strings[15].
   */
  public final synchronized Cursor queryPending() {
    String sql = strings[15];
    Cursor cursor = null;
    try {
      cursor = database.rawQuery(sql, null);
      if (cursor != null)
        cursor.moveToFirst();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cursor;
  }

  // Decodes the XOR-obfuscated string table, then builds the column list from it.
  static {
    // Each outer pass takes the next text, XORs every character with a key chosen by position
    // modulo 5, interns the result and stores it at index; the stage switch then picks the next
    // slot. The first pass, at stage -1, goes to default and writes slot 0, and stages 0 to 21
    // write slots 1 to 22.
    String[] decoded = new String[23];
    String[] stringTable = null;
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
      scan:
      while (true) {
        if (decodeNow != 0) {
          int keyIndex = pos;
          while (true) {
            char c = chars[pos];
            int mod = keyIndex % 5;
            // Positions 0 and 5 share a key because the key depends only on keyIndex % 5.
            chars[pos] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 77 : 105 : 60 : 21 : 10));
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
        // Once every character is done, the text is final and the switch files it.
        if (length <= pos) {
          String value = new String(chars).intern();
          switch (stage) {
            case 0:
              decoded[index] = value;
              encoded = "";
              stage = 1;
              index = 2;
              continue outer;
            case 1:
              decoded[index] = value;
              encoded = "";
              stage = 2;
              index = 3;
              continue outer;
            case 2:
              decoded[index] = value;
              encoded = "";
              stage = 3;
              index = 4;
              continue outer;
            case 3:
              decoded[index] = value;
              encoded = "";
              stage = 4;
              index = 5;
              continue outer;
            case 4:
              decoded[index] = value;
              encoded = "";
              stage = 5;
              index = 6;
              continue outer;
            case 5:
              decoded[index] = value;
              encoded = "";
              stage = 6;
              index = 7;
              continue outer;
            case 6:
              decoded[index] = value;
              encoded = "";
              stage = 7;
              index = 8;
              continue outer;
            case 7:
              decoded[index] = value;
              encoded = "";
              stage = 8;
              index = 9;
              continue outer;
            case 8:
              decoded[index] = value;
              encoded = "";
              stage = 9;
              index = 10;
              continue outer;
            case 9:
              decoded[index] = value;
              encoded = "";
              stage = 10;
              index = 11;
              continue outer;
            case 10:
              decoded[index] = value;
              encoded = "";
              stage = 11;
              index = 12;
              continue outer;
            case 11:
              decoded[index] = value;
              encoded = "";
              stage = 12;
              index = 13;
              continue outer;
            case 12:
              decoded[index] = value;
              index = 14;
              encoded = "";
              stage = 13;
              continue outer;
            case 13:
              decoded[index] = value;
              index = 15;
              stage = 14;
              encoded = "";
              break scan;
            case 14:
              decoded[index] = value;
              index = 16;
              stage = 15;
              encoded = "";
              break scan;
            case 15:
              decoded[index] = value;
              index = 17;
              stage = 16;
              encoded = "";
              break scan;
            case 16:
              decoded[index] = value;
              index = 18;
              stage = 17;
              encoded = "";
              break scan;
            case 17:
              decoded[index] = value;
              index = 19;
              stage = 18;
              encoded = "";
              break scan;
            case 18:
              decoded[index] = value;
              index = 20;
              stage = 19;
              encoded = "";
              break scan;
            case 19:
              decoded[index] = value;
              stage = 20;
              encoded = "";
              index = 21;
              break scan;
            case 20:
              decoded[index] = value;
              index = 22;
              encoded = "";
              stage = 21;
              continue outer;
            case 21:
              decoded[index] = value;
              // Stage 21 completes the 23-entry table and starts the 12-entry columns array; slot
              // 1 of that array is filled by the next pass at stage 22.
              stringTable = decoded;
              decoded = new String[12];
              decoded[0] = stringTable[4];
              stage = 22;
              encoded = "";
              break;
            case 22: {
              decoded[index] = value;
              decoded[2] = stringTable[12];
              decoded[3] = stringTable[6];
              decoded[4] = stringTable[9];
              decoded[5] = stringTable[2];
              decoded[6] = stringTable[10];
              decoded[7] = stringTable[13];
              decoded[8] = stringTable[3];
              decoded[9] = stringTable[8];
              decoded[10] = stringTable[14];
              decoded[11] = stringTable[11];
              // strings, columns and lock are published together, only after every slot is set.
              strings = stringTable;
              columns = decoded;
              lock = new Object();
              break outer;
            }
            default:
              decoded[index] = value;
              encoded = "";
              stage = 0;
              break;
          }
          index = 1;
          break;
        }
        decodeNow = 1;
      }
    }
  }
}
