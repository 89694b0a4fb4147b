/*
 * Keeps per-key event counts in a PageDatabase and turns them into one JSON report. saveEvent
 * builds a key from the process name, the token, the IMEI held in StatsConfig and
 * DeviceHelper.getVersion. It sorts the delay into one of three buckets, then either increments
 * the stored row or inserts a new one. report runs sendCachedReports, which reads the rows into
 * brief and full JSON arrays and hands the object to ReportCache. It then runs trimCache, which
 * drops the table. The three database methods are static synchronized, so they share the class
 * lock and never interleave.
 */
package cn.jiguang.device2;

import android.content.Context;
import android.database.Cursor;

import cn.jiguang.c.status.PageDatabase;
import cn.jiguang.c.status.StatsConfig;
import cn.jiguang.c.status.StatusInfo;
import cn.jiguang.cache.ReportCache;
import cn.jiguang.log.Logger;
import cn.jiguang.device.DeviceHelper;
import cn.jiguang.device.RuntimeUtil;
import cn.jiguang.device.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatsReporter {
    /**
     * Constant table built by the static block. Index 10 is the log tag used throughout; indexes 0
     * to 9, 11, 13, 16 to 18 and 20 are JSON keys; 12 is the timestamp pattern; 19 is the value
     * stored under key 11. The remaining indexes are log text.
     */
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] parts = new String[29];
        String src = "";
        int state = -1;
        int slot = 0;

        // Uses the same scheme as DeviceInfo's table: each pass XORs the chars of src with a
        // position-based key and stores the interned result in parts[slot].
        decode:
        while (true) {
            char[] chars = src.toCharArray();
            int len = chars.length;
            boolean needDecode = false;
            int pos = 0;
            if (len <= 1) {
                needDecode = true;
                pos = 0;
            }

            while (true) {
                if (needDecode) {
                    int idx = pos;
                    while (true) {
                        char ch = chars[pos];
                        int phase = idx % 5;
                        // Five keys are chosen by position modulo 5; they differ from the keys
                        // DeviceInfo uses.
                        chars[pos] = (char) (ch ^ (phase != 0 ? phase != 1 ? phase != 2 ? phase != 3 ? 123 : 69 : 41 : 50 : 85));
                        idx++;
                        if (len != 0) {
                            break;
                        }
                        pos = len;
                    }
                    pos = idx;
                    needDecode = false;
                } else {
                    if (len <= pos) {
                        String piece = (new String(chars)).intern();
                        // From state -1 the default writes slot 0. Each case k from 0 to 26 writes
                        // slot k + 1 and moves on to state k + 1. Case 27 writes slot 28, the last
                        // of 29, and publishes the table.
                        switch (state) {
                            case 0:
                                parts[slot] = piece;
                                src = "";
                                state = 1;
                                slot = 2;
                                break;
                            case 1:
                                parts[slot] = piece;
                                src = "";
                                state = 2;
                                slot = 3;
                                break;
                            case 2:
                                parts[slot] = piece;
                                src = "";
                                state = 3;
                                slot = 4;
                                break;
                            case 3:
                                parts[slot] = piece;
                                src = "";
                                state = 4;
                                slot = 5;
                                break;
                            case 4:
                                parts[slot] = piece;
                                src = "";
                                state = 5;
                                slot = 6;
                                break;
                            case 5:
                                parts[slot] = piece;
                                src = "";
                                state = 6;
                                slot = 7;
                                break;
                            case 6:
                                parts[slot] = piece;
                                src = "";
                                state = 7;
                                slot = 8;
                                break;
                            case 7:
                                parts[slot] = piece;
                                src = "";
                                state = 8;
                                slot = 9;
                                break;
                            case 8:
                                parts[slot] = piece;
                                src = "";
                                state = 9;
                                slot = 10;
                                break;
                            case 9:
                                parts[slot] = piece;
                                src = "";
                                state = 10;
                                slot = 11;
                                break;
                            case 10:
                                parts[slot] = piece;
                                src = "";
                                state = 11;
                                slot = 12;
                                break;
                            case 11:
                                parts[slot] = piece;
                                src = "";
                                state = 12;
                                slot = 13;
                                break;
                            case 12:
                                parts[slot] = piece;
                                src = "";
                                state = 13;
                                slot = 14;
                                break;
                            case 13:
                                parts[slot] = piece;
                                slot = 15;
                                src = "";
                                state = 14;
                                break;
                            case 14:
                                parts[slot] = piece;
                                slot = 16;
                                state = 15;
                                src = "";
                                break;
                            case 15:
                                parts[slot] = piece;
                                slot = 17;
                                state = 16;
                                src = "";
                                break;
                            case 16:
                                parts[slot] = piece;
                                slot = 18;
                                state = 17;
                                src = "";
                                break;
                            case 17:
                                parts[slot] = piece;
                                slot = 19;
                                state = 18;
                                src = "";
                                break;
                            case 18:
                                parts[slot] = piece;
                                slot = 20;
                                state = 19;
                                src = "";
                                break;
                            case 19:
                                parts[slot] = piece;
                                slot = 21;
                                state = 20;
                                src = "";
                                break;
                            case 20:
                                parts[slot] = piece;
                                slot = 22;
                                state = 21;
                                src = "";
                                break;
                            case 21:
                                parts[slot] = piece;
                                slot = 23;
                                state = 22;
                                src = "";
                                break;
                            case 22:
                                parts[slot] = piece;
                                slot = 24;
                                state = 23;
                                src = "";
                                break;
                            case 23:
                                parts[slot] = piece;
                                slot = 25;
                                state = 24;
                                src = "";
                                break;
                            case 24:
                                parts[slot] = piece;
                                slot = 26;
                                state = 25;
                                src = "";
                                break;
                            case 25:
                                parts[slot] = piece;
                                slot = 27;
                                state = 26;
                                src = "";
                                break;
                            case 26:
                                parts[slot] = piece;
                                slot = 28;
                                state = 27;
                                src = "";
                                break;
                            case 27:
                                parts[slot] = piece;
                                strings = parts;
                                break decode;
                            default:
                                parts[slot] = piece;
                                src = "";
                                state = 0;
                                slot = 1;
                                break;
                        }
                        break;
                    }
                    needDecode = true;
                }
            }
        }
    }

    /**
     * Adds to the brief fields a nested object under strings[0] holding three bucket counts. Going
     * by saveEvent, getFailCount, getDelayTime and getInterval hold the fast, medium and slow
     * counts. A JSONException is printed, and the partly filled object is still returned.
     */
    private static JSONObject toFullJson(StatusInfo statusInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(strings[5], statusInfo.getToken());
            jsonObject.put(strings[3], statusInfo.getRegion());
            jsonObject.put(strings[4], statusInfo.getVersion());
            jsonObject.put(strings[6], statusInfo.getChannel());
            jsonObject.put(strings[7], statusInfo.getRetryCount());
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(strings[8], statusInfo.getFailCount());
            jsonObject2.put(strings[1], statusInfo.getDelayTime());
            jsonObject2.put(strings[2], statusInfo.getInterval());
            jsonObject.put(strings[0], jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


    /**
     * Sending comes before trimming, and trimCache drops the table even when sendCachedReports
     * returned early. Counts saved before one report are therefore never seen by a later one.
     */
    public static void report(Context context) {
        if (context == null) {
            return;
        }
        sendCachedReports(context);
        trimCache(context);
    }

    /**
     * Adds one event for a key. Only type 0 is bucketed: a delay of at most 1000 counts as fast,
     * above 1000 and up to 3000 as medium, and above 3000 as slow. For example, 2500 gives medium
     * 1 and the others 0. Any other type leaves all three at 0 but is still added to the upload
     * count.
     */
    public static synchronized void saveEvent(Context context, int token, long delayTime, int type) {
        String processName;
        String imei;
        Logger.debug(strings[10], strings[28]);
        processName = RuntimeUtil.getProcessName(context);
        // A null IMEI becomes "", so the key never holds the text null.
        imei = StatsConfig.getImei() == null ? "" : StatsConfig.getImei();
        // The parts are joined with no separator: process p, token 7, IMEI "" and version v give
        // the key p7v.
        String key = processName + "" + token + "" + imei + "" + DeviceHelper.getVersion();
        Logger.verbose(strings[10], new StringBuilder(strings[22]).append(key).append(strings[23]).append(delayTime).toString());
        int fastCount = 0;
        int mediumCount = 0;
        int slowCount = 0;
        if (type == 0) {
            fastCount = delayTime <= 1000 ? 1 : 0;
            if (delayTime > 1000 && delayTime <= 3000) {
                mediumCount = 1;
            }
            if (delayTime > 3000) {
                slowCount = 1;
            }

        }

        PageDatabase instance = PageDatabase.getInstance(context);
        if (instance != null) {
            // true is passed here and in trimCache, while sendCachedReports passes false. If open
            // fails, the event is only logged and dropped.
            boolean open = instance.open(true);
            if (open) {
                if (instance.exists(key)) {
                    Logger.debug(strings[10], new StringBuilder(strings[25]).append(key).append(strings[27]).toString());
                    Cursor cursor = null;
                    try {
                        cursor = instance.query(key);
                        if (cursor == null) {
                            Logger.warn(strings[10], strings[24]);
                        }
                        StatusInfo statusInfo = instance.readEntry(cursor);
                        if (statusInfo != null) {
                            // Each call adds type to the upload count, 1 to the retry count (so
                            // that column counts events), and the bucket flags to the three
                            // counts; max size stays the same. For example, a row with upload 3
                            // and retry 5 given type 0 and delay 500 becomes upload 3, retry 6,
                            // fast plus 1.
                            instance.update(key,
                                    processName,
                                    imei,
                                    DeviceHelper.getVersion(),
                                    "" + token,
                                    statusInfo.getUploadCount() + type,
                                    statusInfo.getRetryCount() + 1,
                                    statusInfo.getFailCount() + fastCount,
                                    statusInfo.getDelayTime() + mediumCount,
                                    statusInfo.getInterval() + slowCount,
                                    statusInfo.getMaxSize() + 0);
                        } else {
                            Logger.warn(strings[10], strings[26]);
                        }
                    } catch (Exception ignored) {
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    Logger.debug(strings[10], new StringBuilder(strings[25]).append(key).append(strings[21]).toString());
                    // A new row starts with an upload count equal to type, an event count of 1,
                    // the three bucket flags and 0 for max size.
                    instance.insert(key, processName, imei, DeviceHelper.getVersion(), "" + token, type, 1,
                            fastCount,
                            mediumCount,
                            slowCount,
                            0);
                }
                instance.close();
            } else {
                Logger.info(strings[10], strings[14]);
            }
        }
    }

    /**
     * Writes the same five fields as toFullJson but without the bucket counts; it is used for
     * every row in the queryAll listing.
     */
    private static JSONObject toBriefJson(StatusInfo statusInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(strings[5], statusInfo.getToken());
            jsonObject.put(strings[3], statusInfo.getRegion());
            jsonObject.put(strings[4], statusInfo.getVersion());
            jsonObject.put(strings[6], statusInfo.getChannel());
            jsonObject.put(strings[7], statusInfo.getRetryCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Does nothing while stats are disabled. The header holds the uid, a fixed value under
     * strings[11], and StatsConfig's timestamp formatted with pattern strings[12], followed by the
     * two row counts from count(true) and count(false).
     */
    private static synchronized void sendCachedReports(Context context) {
        if (!StatsConfig.isStatsEnabled()) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        PageDatabase instance = PageDatabase.getInstance(context);
        Cursor cursor = null;
        try {
            jsonObject.put(strings[17], StatsConfig.getUid());
            jsonObject.put(strings[11], strings[19]);
            jsonObject.put(strings[20], (new SimpleDateFormat(strings[12])).format(new Date(StatsConfig.getTimestamp())));
            // If open fails, the method logs and returns before anything is sent; the finally
            // block still runs.
            boolean open = instance.open(false);
            if (!open) {
                Logger.info(strings[10], strings[14]);
                return;
            }
            jsonObject.put(strings[16], instance.count(true));
            jsonObject.put(strings[13], instance.count(false));
            JSONArray jSONArray = new JSONArray();
            cursor = instance.queryAll();
            if (cursor != null) {
                // The do-while reads a row before the first moveToNext, so each cursor must
                // already sit on its first row. Rows with no entry or an empty key are logged and
                // left out.
                do {
                    StatusInfo statusInfo = instance.readEntry(cursor);
                    if (statusInfo == null || StringUtils.isEmpty(statusInfo.getKey())) {
                        Logger.verbose(strings[10], strings[15]);
                    } else {
                        jSONArray.put(toBriefJson(statusInfo));
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
            jsonObject.put(strings[18], jSONArray);
            JSONArray jSONArray2 = new JSONArray();
            // Rows from queryPending go out in full form, with bucket counts, under strings[9].
            cursor = instance.queryPending();
            if (cursor != null) {
                do {
                    StatusInfo statusInfo = instance.readEntry(cursor);
                    if (statusInfo == null || StringUtils.isEmpty(statusInfo.getKey())) {
                        Logger.verbose(strings[10], strings[15]);
                    } else {
                        jSONArray2.put(toFullJson(statusInfo));
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
            jsonObject.put(strings[9], jSONArray2);
            instance.close();
            // The report is handed over only after both arrays are built and the database is
            // closed. A JSONException or any other exception is logged, and nothing is sent.
            ReportCache.reportObject(context, jsonObject);
        } catch (JSONException jsonException) {
            Logger.info(strings[10], "");
            jsonException.printStackTrace();
        } catch (Exception exception) {
            Logger.info(strings[10], "");
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (instance != null) {
                instance.close();
            }
        }
    }

    /**
     * Drops the whole table rather than only the rows that were sent, and does so whether or not
     * stats are enabled.
     */
    private static synchronized void trimCache(Context context) {
        PageDatabase instance = PageDatabase.getInstance(context);
        if (instance != null) {
            instance.open(true);
            instance.dropTable();
            instance.close();
        }
    }
}
