/*
 * Tracks how long each screen or named page stays open, groups those visits into sessions and
 * stores or uploads the session data as JSON. The start and stop methods time a visit on the
 * caller's thread and then queue a task on one single-thread executor, so the follow-up work runs
 * in call order. checkAndUploadSession decides whether a new session has begun and, if so, uploads
 * a fresh session record along with the cached previous session. saveSessionCache merges the
 * recorded durations into the cached JSON and writes it to a file. The durations list and the
 * cached JSON are shared state, and these helpers change them only while holding lock.
 */
package cn.jiguang.session.cache;

import android.app.Application;
import android.content.Context;

import cn.jiguang.analytics.prefs.SpUtil;
import cn.jiguang.cache.ReportCache;
import cn.jiguang.c.status.StatsConfig;
import cn.jiguang.device2.TimeFormats;
import cn.jiguang.device.DeviceHelper;
import cn.jiguang.device.StringUtils;
import cn.jiguang.log.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionTracker {
    /**
     * Table of keys and messages that every strings[...] lookup reads; the static initializer at
     * the end of the class fills it.
     */
    static final String[] strings;
    private static SessionTracker instance = null;
    /**
     * A single-thread executor, so queued start, stop and flush tasks never overlap and run in
     * submission order.
     */
    private ExecutorService executor;
    private String activityName;
    /**
     * md5 session signature built in buildPayload; a continued session reloads it from preferences
     * instead.
     */
    String signature;
    /**
     * One entry per finished or flushed visit, in the order recorded; it is cleared once its
     * contents have been moved into an uploaded cache.
     */
    ArrayList<ActivityDuration> durations;
    /**
     * Session gap limit in seconds; callers multiply it by 1000 to compare it with millisecond
     * timestamps.
     */
    long timeoutSeconds;
    long startTime;
    long endTime;
    boolean needUpload;
    /**
     * Set only until the first checkAndUploadSession, which compares against the stored last end
     * time instead of the in-memory endTime.
     */
    boolean firstRun;
    /**
     * Lets saveSessionCache pull previously stored durations back into memory once per process,
     * before the first save.
     */
    boolean needLoadCache;
    private boolean running;
    private boolean enabled;
    /**
     * Start time of the last visit ended by stopSession; saveSessionCache uses it as the session
     * start when none is stored.
     */
    long lastReportTime;
    private WeakReference<JSONObject> cachedRef;
    /**
     * In-memory copy of the JSON file; loadCache fills it lazily, and null means it must be read
     * again.
     */
    JSONObject cache;
    /**
     * Guards cache and durations during the load, merge, clear and write steps of the two static
     * helpers.
     */
    Object lock;

    public static boolean started = false;
    public static boolean stopped = false;

    /**
     * Lazily creates the single tracker, checking again inside the class lock so two threads
     * cannot both construct one.
     */
    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }

    private SessionTracker() {
        executor = Executors.newSingleThreadExecutor();
        activityName = null;
        signature = null;
        durations = new ArrayList<ActivityDuration>();
        timeoutSeconds = (long)30L;
        startTime = 0L;
        endTime = 0L;
        needUpload = false;
        firstRun = true;
        needLoadCache = true;
        running = false;
        enabled = true;
        lastReportTime = 0L;
        cachedRef = null;
        cache = null;
        lock = new Object();
    }
    /**
     * Starts a new session record. It stores startTime as the session start, then builds the
     * signature as md5(app key + id + endTime), skipping empty parts. For example, with key "k",
     * id "i" and endTime 5000 the hashed text is "ki5000". The signature is saved before the
     * permission check, so it is kept even when null is returned because reporting is not allowed
     * or a JSON put fails.
     */
    private JSONObject buildPayload(Context context, long endTime) {
        SpUtil.getInstance().putLong(context, strings[13], this.startTime);
        StringBuilder sigBuilder = new StringBuilder();
        String  appKey = DeviceHelper.getAppKey(context);
        if (!StringUtils.isEmpty(appKey)) {
            sigBuilder.append(appKey);
        }
        String imei = DeviceHelper.getOrCreateId(context);
        if (!StringUtils.isEmpty(imei)) {
            sigBuilder.append(imei);
        }
        sigBuilder.append(endTime);
        this.signature = DeviceHelper.md5(sigBuilder.toString());
        SpUtil.getInstance().putString(context, strings[7], this.signature);
        JSONObject json = new JSONObject();
        try {
            if (!StatsConfig.isReportAllowed()) {
                Logger.info(strings[3], strings[19]);
                return null;
            }
            putDeviceInfo(json);
            json.put(strings[10],StatsConfig.getReportIdentity());
            json.put(strings[7], this.signature);
            json.put(strings[12],strings[18]);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    // Decides whether a new session begins and, if so, uploads it together with the cached one.
    static void checkAndUploadSession(SessionTracker tracker, Context context) {
        if (!StatsConfig.isReportAllowed()) {
            Logger.info(strings[3], strings[4]);
            return;
        }
        boolean newSession = true;
        // On the first call, the previous process's end time comes from preferences; -1 means none
        // is stored, so a new session always starts.
        if (tracker.firstRun) {
            tracker.firstRun = false;
            Logger.debug(strings[3], strings[8]);
            long lastEnd = SpUtil.getInstance().getLong(context, strings[11], -1L);
            long elapsed = tracker.startTime - lastEnd;
            // A gap no longer than the timeout keeps the old session. For example, with timeout
            // 30, startTime 100000 and lastEnd 80000, the gap is 20000 ≤ 30000, so the session
            // continues.
            if (lastEnd != -1L && elapsed <= tracker.timeoutSeconds * 1000L) {
                newSession = false;
            }
        } else if (tracker.startTime - tracker.endTime <= tracker.timeoutSeconds * 1000L) {
            newSession = false;
        }
        // needUpload also tells saveSessionCache not to merge the old stored durations into a
        // session that has just been uploaded.
        tracker.needUpload = newSession;
        if (tracker.needUpload) {
            Logger.debug(strings[3], strings[6]);
            JSONArray reports = new JSONArray();
            // The payload uses startTime as its end-time input, so the signature depends on when
            // this session began.
            JSONObject payload = tracker.buildPayload(context, tracker.startTime);
            if (payload != null) {
                reports.put(payload);
            }
            JSONObject cached;
            synchronized (tracker.lock) {
                cached = tracker.loadCache(context);
                // A non-empty cache is the last session's saved record; it gets the identity and a
                // type value, then the file, the in-memory cache and the durations list are all
                // cleared under the lock, so the record is not uploaded twice.
                if (cached != null && cached.length() > 0) {
                    try {
                        cached.put(strings[12], strings[5]);
                        cached.put(strings[10], StatsConfig.getReportIdentity());
                    } catch (Exception e) {
                    }
                    ReportCache.writeJsonFile(context, strings[9], null);
                    tracker.cache = null;
                    tracker.durations = new ArrayList<ActivityDuration>();
                }
            }
            if (cached != null && cached.length() > 0) {
                reports.put(cached);
            }
            // Uploads whatever was collected: the new record, the cached one, both, or an empty
            // array.
            ReportCache.upload(context, reports);
            return;
        }
        // A continued session reuses the signature saved when it started, so later saves keep the
        // same id.
        tracker.signature = SpUtil.getInstance().getString(context, strings[7], null);
    }

    private static void putDeviceInfo(JSONObject json) throws JSONException {
        // Stores the first two pieces from splitting the formatted time string under keys
        // strings[0] and strings[1]; a JSONException passes to the caller.
        String currentTime = TimeFormats.getDateString();

        String date = currentTime.split("")[0];
        String time = currentTime.split("")[1];

        json.put(strings[0], date);
        json.put(strings[1], time);
    }

    // Merges the recorded activity durations into the cached session and stores it.
    static void saveSessionCache(SessionTracker tracker, Context context) {
        // With a null context nothing is saved, not even the end times.
        if (context != null) {
            synchronized (tracker.lock) {
                // The end time is written under two keys; strings[11] is the one
                // checkAndUploadSession reads on the next first run.
                SpUtil.getInstance().putLong(context, strings[11], tracker.endTime);
                SpUtil.getInstance().putLong(context, strings[17], tracker.endTime);
                int index = 0;
                if (tracker.needLoadCache) {
                    tracker.needLoadCache = false;
                    // On the first save of a continued session, stored durations are read back and
                    // placed before the in-memory ones, so the file keeps every visit of the
                    // session in order.
                    if (!tracker.needUpload && tracker.loadCache(context) != null) {
                        JSONArray savedDurations = tracker.loadCache(context).optJSONArray(strings[15]);
                        if (savedDurations != null) {
                            ArrayList<ActivityDuration> merged = new ArrayList<ActivityDuration>();
                            for (int i = 0; i < savedDurations.length(); i++) {
                                try {
                                    JSONObject entry = savedDurations.optJSONObject(i);
                                    if (entry != null) {
                                        Iterator<String> keys = entry.keys();
                                        // Each stored entry is a single-key object mapping a name
                                        // to seconds; only its first key is read, and entries that
                                        // fail to parse are logged and skipped.
                                        if (keys.hasNext()) {
                                            String name = keys.next();
                                            long seconds = entry.getLong(name);
                                            merged.add(new ActivityDuration(name, seconds));
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.trace(strings[3], e.getMessage());
                                }
                            }
                            merged.addAll(tracker.durations);
                            // A new list replaces durations instead of being changed in place; the
                            // merged result is stored.
                            tracker.durations = new ArrayList<ActivityDuration>();
                            tracker.durations.addAll(merged);
                        }
                    }
                }
                JSONObject json = tracker.loadCache(context);
                if (json == null) {
                    json = new JSONObject();
                }
                JSONArray durationArray = new JSONArray();
                // index starts at zero here; the whole durations list is written again on every
                // save, replacing the previous array in the JSON.
                for (; index < tracker.durations.size(); index++) {
                    ActivityDuration duration = tracker.durations.get(index);
                    JSONObject item = new JSONObject();
                    try {
                        item.put(duration.name, duration.seconds);
                        durationArray.put(item);
                    } catch (JSONException e) {
                    }
                }
                if (durationArray.length() > 0) {
                    try {
                        json.put(strings[15], durationArray);
                    } catch (JSONException e) {
                    }
                }
                // An empty JSON, with no cache and no durations, is not written.
                if (json.length() > 0) {
                    try {
                        // Session length in seconds. If no start is stored, it is endTime minus
                        // lastReportTime, or 10 when that difference is not positive, and
                        // lastReportTime becomes the stored start. Otherwise it is (endTime −
                        // savedStart) / 1000, for example (61000 − 1000) / 1000 = 60.
                        long savedStart = SpUtil.getInstance().getLong(context, strings[13], 0L);
                        long sessionSeconds = 10L;
                        if (savedStart == 0L) {
                            long elapsed = tracker.endTime - tracker.lastReportTime;
                            if (elapsed > 0L) {
                                sessionSeconds = elapsed / 1000L;
                            }
                            SpUtil.getInstance().putLong(context, strings[13], tracker.lastReportTime);
                        } else {
                            sessionSeconds = (tracker.endTime - savedStart) / 1000L;
                        }
                        json.put(strings[16], sessionSeconds);
                        json.put(strings[10], StatsConfig.getReportIdentity());
                        json.put(strings[7], tracker.signature);
                        putDeviceInfo(json);
                    } catch (Exception e) {
                    }
                    tracker.cache = json;
                    if (tracker.cache != null) {
                        try {
                            // Reports the size of the JSON text in bytes, using the charset named
                            // by strings[14]; failures are ignored or only logged.
                            ReportCache.recordReportSize(context, tracker.cache.toString().getBytes(strings[14]).length);
                        } catch (UnsupportedEncodingException e) {
                        } catch (Exception e) {
                            Logger.trace(strings[3], e.getMessage());
                        }
                    }
                    ReportCache.writeJsonFile(context, strings[9], json);
                }
            }
        }
    }

    /**
     * Gate for the Context-based start and stop methods. It fails when tracking is disabled, the
     * context is null, or it is the Application object, since activity names come from the context
     * class. The action name is added to the warning.
     */
    private boolean checkContext(Context context, String action){
        if (!this.enabled) {
            Logger.error(strings[3], strings[24]);
            return false;
        }

        if (context == null) {
            Logger.error(strings[3], strings[25]);
            return false;
        }

        if (context instanceof Application) {
            Logger.warn(strings[3], new StringBuilder(strings[26]).append(action).toString());
            return false;
        }
        return true;
    }

    /**
     * Reads the file only when no cache is in memory, so the helpers share one object until
     * someone sets cache to null.
     */
    final JSONObject loadCache(Context paramContext) {
        if (cache == null) {
            this.cache = ReportCache.readJsonFile(paramContext, strings[9]);
        }

        return cache;
    }

    public final void startSession(Context context) {
        // A rejected context leaves started and running unchanged.
        if (!checkContext(context,strings[20])) {
            return;
        }
        this.started = true;
        try {
            if (this.running) {
                this.running = false;
            }
        } catch (ClassCastException ex) {
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (this.running) {
            Logger.warn(strings[3], strings[21]);
            return;
        }
        // startTime and activityName are set on the caller's thread before the task is queued, so
        // the task sees them.
        this.running = true;
        this.startTime = System.currentTimeMillis();
        // The context's class name identifies the visit; stopSession must get a context of the
        // same class.
        this.activityName = context.getClass().getName();
        try {
            this.executor.execute(new StartSessionTask(this, context));
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike startSession, it skips checkContext and the started flag, and a call while running is
     * refused with a warning.
     */
    public final void startSessionWithName(Context paramContext, String paramName) {
        if (this.running) {
            Logger.warn(strings[3], strings[2]);
            return;
        }

        this.running = true;
        this.activityName = paramName;
        this.startTime = System.currentTimeMillis();

        try {
            this.executor.execute(new StartNamedSessionTask(this, paramContext));
        } catch (Exception e) {
        }
    }

    /**
     * stopped is set before the running check, so it becomes true even when no visit was open.
     */
    public final void stopSession(Context context) {
        if (!checkContext(context, strings[29])) {
            return;
        }
        this.stopped = true;
        if (!this.running) {
            Logger.warn(strings[3], strings[28]);
            return;
        }
        // running is cleared before the name check, so a stop from a different activity still ends
        // the visit but records no duration.
        this.running = false;
        if ((this.activityName == null) || (!this.activityName.equals(context.getClass().getName()))) {
            Logger.error(strings[3], strings[27]);
            return;
        }
        this.endTime = System.currentTimeMillis();
        // Integer division drops fractions: start 1000 and end 4500 give 3 seconds.
        long seconds = (this.endTime - this.startTime) / 1000L;

        ActivityDuration duration = new ActivityDuration(this.activityName, seconds);

        this.durations.add(duration);
        // Recorded so saveSessionCache can work out the session length when no stored start
        // exists.
        this.lastReportTime = this.startTime;
        try {
            this.executor.execute(new StopSessionTask(this, context));
        } catch (Exception ex) {
        }
    }

    /**
     * Counterpart of startSessionWithName: it matches by the given name rather than by context
     * class, skips checkContext, and leaves lastReportTime unchanged.
     */
    public final void stopSessionWithName(Context paramContext, String paramString)
    {
        if (!this.running) {
            Logger.warn(strings[3], strings[22]);
            return;
        }

        this.running = false;
        if ((this.activityName == null) || (!this.activityName.equals(paramString)))
        {
            Logger.warn(strings[3], strings[23]);
            return;
        }

        this.endTime = System.currentTimeMillis();
        long seconds = (this.endTime - this.startTime) / 1000L;

        ActivityDuration duration = new ActivityDuration(this.activityName, seconds);

        this.durations.add(duration);

        try {
            this.executor.execute(new StopNamedSessionTask(this, paramContext));
        } catch (Exception ex) {
        }
    }

    public final void flushSession(Context context) {
        try {
            // Records the open visit so far without clearing running or startTime, so a later stop
            // adds a second entry measured from the same start.
            if ((this.activityName != null) && (this.running)) {
                this.endTime = System.currentTimeMillis();
                long seconds = (this.endTime - this.startTime) / 1000L;

                ActivityDuration duration = new ActivityDuration(this.activityName, seconds);

                this.durations.add(duration);

                this.executor.execute(new FlushSessionTask(this, context));
            }
        } catch (Exception ex) {
        }
    }

    // Decodes the string table.
    static {
        // Fills the thirty entries of strings, one at a time, in index order; class initialization
        // finishes this before any method can read the table.
        String[] decodes = new String[30];
        String key;
        String key2 = "";

        int count = -1;
        int index = 0;
        outer:
        while(true) {
            int decodeKey = 0;
            int position = 0;
            char[] charArr = key2.toCharArray();

            int charArrLength = charArr.length;

            // Arrays of length zero or one go straight to the character-transform step.
            if (charArrLength <= 1)
                decodeKey = 1;

            while (true) {
                if (decodeKey != 0) {
                    int j = position;
                    while (true) {
                        char c = charArr[position];
                        int k;
                        // Each character is XORed with one of five fixed values, chosen by its
                        // position modulo 5, so the key pattern repeats every five characters.
                        switch (j % 5)
                        {
                            case 0:
                                k = 70;
                                break;
                            case 1:
                                k = 28;
                                break;
                            case 2:
                                k = 90;
                                break;
                            case 3:
                                k = 79;
                                break;
                            case 4:
                            default:
                                k = 50;
                        }
                        c = (char)(c ^ k);
                        charArr[position] = c;
                        j++;
                        if (charArrLength != 0) {
                            break;
                        }
                        position = charArrLength;
                    }
                    position = j;
                    decodeKey = 0;
                    continue;
                }

                // Once every character has been transformed, the interned result is stored in the
                // next slot of the table.
                if (charArrLength <= position) {
                    key = new String(charArr).intern();
                    // Each case stores the finished entry at index and then moves count and index
                    // on by one; count starts at -1, so the default case fills slot 0, and case 28
                    // fills slot 29, publishes the array and leaves the outer loop.
                    switch (count)
                    {
                        default:
                            decodes[index] = key;
                            key2 = "";
                            count = 0;
                            index = 1;

                            break;
                        case 0:
                            decodes[index] = key;
                            key2 = "";
                            count = 1;
                            index = 2;
                            break;
                        case 1:
                            decodes[index] = key;
                            key2 = "";
                            count = 2;
                            index = 3;
                            break;
                        case 2:
                            decodes[index] = key;
                            key2 = "";
                            count = 3;
                            index = 4;
                            break;
                        case 3:
                            decodes[index] = key;
                            key2 = "";
                            count = 4;
                            index = 5;
                            break;
                        case 4:
                            decodes[index] = key;
                            key2 = "";
                            count = 5;
                            index = 6;
                            break;
                        case 5:
                            decodes[index] = key;
                            key2 = "";
                            count = 6;

                            index = 7;
                            break;
                        case 6:
                            decodes[index] = key;
                            key2 = "";
                            count = 7;
                            index = 8;
                            break;
                        case 7:
                            decodes[index] = key;
                            key2 = "";
                            count = 8;
                            index = 9;
                            break;
                        case 8:
                            decodes[index] = key;
                            key2 = "";
                            count = 9;
                            index = 10;
                            break;
                        case 9:
                            decodes[index] = key;
                            key2 = "";
                            count = 10;
                            index = 11;
                            break;
                        case 10:
                            decodes[index] = key;
                            key2 = "";
                            count = 11;
                            index = 12;
                            break;
                        case 11:
                            decodes[index] = key;
                            key2 = "";
                            count = 12;
                            index = 13;
                            break;
                        case 12:
                            decodes[index] = key;
                            key2 = "";
                            count = 13;
                            index = 14;
                            break;
                        case 13:
                            decodes[index] = key;
                            key2 = "";
                            count = 14;
                            index = 15;
                            break;
                        case 14:
                            decodes[index] = key;
                            key2 = "";
                            count = 15;
                            index = 16;
                            break;
                        case 15:
                            decodes[index] = key;
                            key2 = "";
                            count = 16;
                            index = 17;
                            break;
                        case 16:
                            decodes[index] = key;
                            key2 = "";
                            count = 17;
                            index = 18;
                            break;
                        case 17:
                            decodes[index] = key;
                            key2 = "";
                            count = 18;
                            index = 19;
                            break;
                        case 18:
                            decodes[index] = key;
                            key2 = "";
                            count = 19;
                            index = 20;
                            break;
                        case 19:
                            decodes[index] = key;
                            key2 = "";
                            count = 20;
                            index = 21;
                            break;
                        case 20:
                            decodes[index] = key;
                            key2 = "";
                            count = 21;
                            index = 22;
                            break;
                        case 21:
                            decodes[index] = key;
                            key2 = "";
                            count = 22;
                            index = 23;
                            break;
                        case 22:
                            decodes[index] = key;
                            key2 = "";
                            count = 23;
                            index = 24;
                            break;
                        case 23:
                            decodes[index] = key;
                            key2 = "";
                            count = 24;
                            index = 25;
                            break;
                        case 24:
                            decodes[index] = key;
                            key2 = "";
                            count = 25;
                            index = 26;
                            break;
                        case 25:
                            decodes[index] = key;
                            key2 = "";
                            count = 26;
                            index = 27;
                            break;
                        case 26:
                            decodes[index] = key;
                            key2 = "";
                            count = 27;
                            index = 28;
                            break;
                        case 27:
                            decodes[index] = key;
                            key2 = "";
                            count = 28;
                            index = 29;
                            break;
                        case 28:
                            decodes[index] = key;
                            strings = decodes;
                            break outer;
                    }
                    break;
                }
                decodeKey = 1;
            }

        }
        // After the table is ready, the singleton and both public flags start out cleared.
        instance = null;
        started = false;
        stopped = false;
    }
}
