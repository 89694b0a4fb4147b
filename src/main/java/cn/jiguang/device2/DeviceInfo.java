/*
 * Gathers device identifiers and SDK version text into a lazily created singleton and hands them
 * out through getters. init runs loadInfo only while the initialized flag is false and a context
 * is given, and it sets the flag only after loadInfo returns, so a load that throws is retried on
 * the next init. loadInfo fills the fields, copies the IMEI, Android ID and MAC values into
 * StatsConfig, and joins six values into deviceInfo. Every getter returns null until a load has
 * run.
 */
package cn.jiguang.device2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jiguang.api.SdkType;
import cn.jiguang.cache.DeviceUtil;
import cn.jiguang.cache.ExtraInfoCollector;
import cn.jiguang.c.status.StatsConfig;
import cn.jiguang.log.Logger;
import cn.jiguang.device.DeviceHelper;
import cn.jiguang.device.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceInfo {
    /**
     * Constant table filled by the static block. By its uses here, index 0 separates the
     * deviceInfo values, 1 and 4 are the log arguments for a null context, 2 is the serial value
     * treated as missing, and 3 is the Settings.Secure key read into androidId.
     */
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] parts = new String[5];
        String src = "";
        int state = -1;
        int slot = 0;

        // Each outer pass turns src into a char array, XORs every char with a key taken from its
        // position, interns the result and stores it in parts[slot]; the switch then chooses the
        // next slot.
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
                        // The key cycles through five values by position modulo 5, so positions 0,
                        // 5 and 10 share one key, positions 1, 6 and 11 share the next, and so on.
                        chars[pos] = (char) (ch ^ (phase != 0 ? phase != 1 ? phase != 2 ? phase != 3 ? 51 : 47 : 73 : 50 : 30));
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
                        // state starts at -1, so default fills slot 0. Cases 0 to 2 then fill
                        // slots 1 to 3, and case 3 fills slot 4, the last of the five, and
                        // publishes parts as strings.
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
                                slot = 4;
                                src = "";
                                state = 3;
                                break;
                            case 3:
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
     * Marks a completed load. loadInfo can still be called directly to refresh the fields
     * regardless of this flag.
     */
    private transient AtomicBoolean initialized = new AtomicBoolean(false);
    private static DeviceInfo instance = null;

    private String sdkInfo;
    private String deviceInfo;
    private String deviceId;
    private String secondaryId;
    private String uuid;
    private String androidId;

    private DeviceInfo() {

    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }


    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void init(Context context) {
        if (!this.initialized.get() && context != null) {
            loadInfo(context);
            this.initialized.set(true);
        }
    }

    public final String getSdkInfo() {
        return this.sdkInfo;
    }


    public final void loadInfo(Context context) {
        if (context == null) {
            Logger.error(strings[4], strings[1]);
            return;
        }
        this.uuid = DeviceHelper.getImei(context, this.uuid);
        try {
            // A failing lookup is swallowed, leaving androidId at its earlier value or null, which
            // the next check turns into "".
            this.androidId = Settings.Secure.getString(context.getContentResolver(), strings[3]);
        } catch (Exception ignored) {

        }
        if (TextUtils.isEmpty(this.androidId)) {
            this.androidId = "";
        }
        this.deviceId = DeviceUtil.getDeviceId(context);
        this.secondaryId = DeviceUtil.getSecondaryId(context);
        ExtraInfoCollector.init();
        // Version text for three SdkType constants, each requested with " " as the second
        // argument, is concatenated in order and passed with the context to
        // DeviceHelper.getSdkInfo, whose result becomes sdkInfo.
        String sdkInfo = ExtraInfoCollector.getSdkVersion(SdkType.JPUSH.name(), " ") + "";
        String jAnalyticsInfo = sdkInfo + ExtraInfoCollector.getSdkVersion(SdkType.JANALYTICS.name(), " ") + "";
        this.sdkInfo = DeviceHelper.getSdkInfo(context, jAnalyticsInfo + ExtraInfoCollector.getSdkVersion(SdkType.JSHARE.name(), " "));

        // These locals shadow the fields of the same names and feed only StatsConfig and
        // deviceInfo, so the deviceId and androidId fields keep the values set above.
        String deviceId = DeviceHelper.getOrCreateId(context);
        String androidId = DeviceHelper.getAndroidId(context);
        String macAddress = DeviceHelper.getMacAddress2(context, " ");
        String imei = DeviceHelper.getImei(context, " ");
        String serial = Build.SERIAL;

        if (StringUtils.isEmpty(deviceId)) {
            deviceId = " ";
        }
        if (StringUtils.isEmpty(androidId)) {
            androidId = " ";
        }
        if (StringUtils.isEmpty(macAddress)) {
            macAddress = " ";
        }
        if (StringUtils.isEmpty(imei)) {
            imei = " ";
        }

        if (!StringUtils.isEmpty(serial)) {
            if (strings[2].equalsIgnoreCase(serial)) {
                serial = " ";
            }
        } else {
            serial = " ";
        }
        // StatsReporter.saveEvent reads the IMEI back from StatsConfig for its keys and uses ""
        // while it is still null.
        StatsConfig.setImei(imei);
        StatsConfig.setAndroidId(androidId);
        StatsConfig.setMacAddress(macAddress);
        // Joins six values with five copies of strings[0]: source type, generated id, IMEI,
        // Android ID, MAC and serial. Because missing values were turned into a single space, a
        // device with no IMEI still yields six fields, with a space in the third.
        this.deviceInfo = DeviceHelper.idSourceType + strings[0] + deviceId + strings[0] + imei + strings[0] + androidId + strings[0] + macAddress + strings[0] + serial;
    }

    public final String getDeviceInfo() {
        return this.deviceInfo;
    }

    public final String getSecondaryId() {
        return this.secondaryId;
    }
}
