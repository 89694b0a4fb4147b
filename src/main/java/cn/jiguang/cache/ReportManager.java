/*
 * Works out which companion SDKs are present and reports each one's identifier to the server once,
 * until that identifier changes. The constructor probes four classes with Class.forName and fixes
 * the availability flags for the life of the singleton. reportInstalledSdks asks getStoredValue
 * which identifiers differ from the copy saved in preferences, and sends one binary packet per
 * changed SDK through sendReport, which records the uid in pendingReports. The network layer must
 * then call onReportSuccess, onReportError or onReportDropped with that uid; only success saves
 * the identifier, so failed reports are retried on the next round.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.MultiSpHelper;
import cn.jiguang.api.SdkType;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.core.config.CoreConfig;
import cn.jiguang.core.network.NetworkClient;
import cn.jiguang.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报各 SDK 信息并缓存已上报结果的管理类
 */
public final class ReportManager {

    /**
     * Table of 29 strings built in the static block; index 0 is the tag of every log call, index 7
     * prefixes the preference key of each saved identifier, and indices 19, 3, 13 and 18 are the
     * class names probed for the four SDKs.
     */
    private static final String[] stringTable;

    static {
        // Fills slots 0 to 28 in order: each pass turns `encoded` into characters, transforms them
        // in place, interns the result and stores it in `slot`, then the switch picks the next
        // state and slot.
        String[] strArr = new String[29];
        String encoded = "";
        int state = -1;
        int slot = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int xorNext;
            // With at most one character the transform runs before the bound check; with more
            // characters the bound check comes first.
            if (length <= 1) {
                pos = 0;
                xorNext = 1;
            } else {
                pos = 0;
                xorNext = 0;
            }
            while (true) {
                if (xorNext != 0) {
                    int keyIndex = pos;
                    while (true) {
                        char ch = chars[pos];
                        // The key repeats every five characters, chosen by position modulo 5, so a
                        // character at position 7 uses key slot 2.
                        int keySlot = keyIndex % 5;
                        chars[pos] = (char) (ch ^ (keySlot != 0 ? keySlot != 1 ? keySlot != 2 ? keySlot != 3 ? 17 : 109 : 14 : 115 : 106));
                        keyIndex++;
                        // This exits after a single character whenever the array is non-empty, so
                        // each turn of the outer loop transforms one character and then advances
                        // pos.
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyIndex;
                    xorNext = 0;
                    continue;
                }
                // Once pos reaches the length every character has been transformed and the string
                // is complete.
                if (length <= pos) {
                    String intern = new String(chars).intern();
                    switch (state) {
                        case 0:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            break;
                        case 1:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            break;
                        case 2:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            break;
                        case 3:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            break;
                        case 4:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            break;
                        case 5:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            break;
                        case 6:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 7;
                            slot = 8;
                            break;
                        case 7:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 8;
                            slot = 9;
                            break;
                        case 8:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 9;
                            slot = 10;
                            break;
                        case 9:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 10;
                            slot = 11;
                            break;
                        case 10:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 11;
                            slot = 12;
                            break;
                        case 11:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 12;
                            slot = 13;
                            break;
                        case 12:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 13;
                            slot = 14;
                            break;
                        case 13:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 14;
                            slot = 15;
                            break;
                        case 14:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 15;
                            slot = 16;
                            break;
                        case 15:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 16;
                            slot = 17;
                            break;
                        case 16:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 17;
                            slot = 18;
                            break;
                        case 17:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 18;
                            slot = 19;
                            break;
                        case 18:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 19;
                            slot = 20;
                            break;
                        case 19:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 20;
                            slot = 21;
                            break;
                        case 20:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 21;
                            slot = 22;
                            break;
                        case 21:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 22;
                            slot = 23;
                            break;
                        case 22:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 23;
                            slot = 24;
                            break;
                        case 23:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 24;
                            slot = 25;
                            break;
                        case 24:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 25;
                            slot = 26;
                            break;
                        case 25:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 26;
                            slot = 27;
                            break;
                        case 26:
                            strArr[slot] = intern;
                            encoded = "";
                            state = 27;
                            slot = 28;
                            break;
                        case 27:
                            strArr[slot] = intern;
                            // State 27 writes the last slot, 28, and leaves both loops, so exactly
                            // 29 strings are stored.
                            break decode;
                        default:
                            // The starting state is -1, so this branch runs first and fills slot 0
                            // before state 0 fills slot 1.
                            strArr[slot] = intern;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            break;
                    }
                    // Leaves the character loop so the outer loop starts again on the next value
                    // of `encoded`.
                    break;
                }
                xorNext = 1;
            }
        }
        stringTable = strArr;
        // The lock is created in the same static block, after the table, so getInstance can
        // synchronize as soon as the class is loaded.
        lock = new Object();
    }

    private static Object lock;

    /**
     * All four flags are overwritten in the constructor and never change afterwards.
     */
    private boolean jpushEnabled = false;
    private boolean jmessageEnabled = false;
    private boolean janalyticsEnabled = false;
    private boolean jshareEnabled = false;
    /**
     * Maps the uid sent in a packet to the SDK type name it carried; because the key is the uid, a
     * later report in the same round with the same uid replaces the earlier name.
     */
    private Map<Long, String> pendingReports = new HashMap<Long, String>();

    /**
     * Probes each SDK once; the results drive the flag methods and the decisions to stop the
     * network client.
     */
    private ReportManager() {
        this.jpushEnabled = isJPushAvailable();
        this.jmessageEnabled = isJMessageAvailable();
        this.janalyticsEnabled = isJAnalyticsAvailable();
        this.jshareEnabled = isJShareAvailable();
    }

    private static ReportManager instance;

    /**
     * Creates the single instance lazily under the lock, so concurrent first calls build only one
     * manager.
     */
    public static ReportManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ReportManager();
            }
        }
        return instance;
    }

    /**
     * 返回尚未上报过的 SDK 信息，为空或与已保存的一致时返回空串
     */
    private static String getStoredValue(final Context context, final String sdkType) {
        // Example: if the collector holds "abd" and preferences hold "abc", "abd" is returned and
        // will be sent; if both hold "abc", or the collector holds nothing, the empty string is
        // returned and no report is made.
        String sdkInfo = ExtraInfoCollector.getInstance().getString(sdkType, "");
        String string = MultiSpHelper.getString(context, stringTable[7] + sdkType, "");
        if (TextUtils.isEmpty(sdkInfo) || sdkInfo.equals(string)) {
            Logger.v(stringTable[0], stringTable[21] + sdkType + stringTable[23] + (TextUtils.isEmpty(sdkInfo) ? stringTable[22] : sdkInfo));
            return "";
        }
        return sdkInfo;
    }

    /**
     * Builds one report packet and hands it to the network client; the reply comes back later
     * through one of the three callbacks keyed by uid.
     */
    private void sendReport(short sdkType, String sdkId, String sdkTypeName) {
        Logger.d(stringTable[0], stringTable[11] + sdkTypeName + stringTable[12] + sdkType + stringTable[10] + sdkId);
        long prn = CoreConfig.getPrn();
        int sid = CoreConfig.getSid();
        long uid = CoreConfig.getUid();
        // A 20 KB buffer; the fixed fields before the identifier add up to 26 bytes, and the rest
        // is left for the length-prefixed identifier.
        OutputDataUtil dataUtil = new OutputDataUtil(1024 * 20);
        // Placeholder for the total length, which is overwritten at offset 0 once the whole body
        // has been written.
        dataUtil.writeU16(0);
        dataUtil.writeU8(0x00);
        dataUtil.writeU8(0x1a);
        dataUtil.writeU64(uid);
        dataUtil.writeU32(sid);
        dataUtil.writeU64(prn);
        dataUtil.writeU8(sdkType);  // sdk type
        dataUtil.writeU8(0x01); //supersdk-info type
        dataUtil.writeByteArrayincludeLength(sdkId.getBytes());
        dataUtil.writeU16At(dataUtil.current(), 0); // reset 消息体长度
        byte[] data = dataUtil.toByteArray();
        // The packet is sent on the core channel whatever SDK it describes; the SDK is identified
        // only by the type byte in the body.
        NetworkClient.getInstance().sendPacket(data, SdkType.JCORE.name(), 0);

        // Recorded after sending, so the callbacks can map the uid back to the SDK whose
        // identifier should be saved.
        pendingReports.put(uid, sdkTypeName);
    }


    /**
     * Reporting is allowed only when the core configuration does not mark the uid as a child uid.
     */
    public static boolean isReportAllowed() {
        return !CoreConfig.isChildUid();
    }

    /**
     * Availability means the probe class can be loaded; a ClassNotFoundException makes the result
     * false, and each of the four probes logs its outcome under tag 0.
     */
    private static boolean isJPushAvailable() {
        boolean isInstalled = true;
        try {
            Class.forName(stringTable[19]);
        } catch (ClassNotFoundException e) {
            isInstalled = false;
            Logger.v(stringTable[0], stringTable[20] + e.getMessage());
        }
        Logger.v(stringTable[0], stringTable[20] + isInstalled);
        return isInstalled;
    }

    /**
     * Same probe as for JPush, using the class name in slot 3.
     */
    private static boolean isJMessageAvailable() {
        boolean isInstalled = true;
        try {
            Class.forName(stringTable[3]);
        } catch (ClassNotFoundException e) {
            isInstalled = false;
            Logger.v(stringTable[0], stringTable[2] + e.getMessage());
        }
        Logger.v(stringTable[0], stringTable[2] + isInstalled);
        return isInstalled;
    }

    /**
     * Same probe, using the class name in slot 13.
     */
    private static boolean isJAnalyticsAvailable() {
        boolean isInstalled = true;
        try {
            Class.forName(stringTable[13]);
        } catch (ClassNotFoundException e) {
            isInstalled = false;
            Logger.v(stringTable[0], stringTable[14] + e.getMessage());
        }
        Logger.v(stringTable[0], stringTable[14] + isInstalled);
        return isInstalled;
    }

    /**
     * Same probe, using the class name in slot 18.
     */
    private static boolean isJShareAvailable() {
        boolean isInstalled = true;
        try {
            Class.forName(stringTable[18]);
        } catch (ClassNotFoundException e) {
            isInstalled = false;
            Logger.v(stringTable[0], stringTable[17] + e.getMessage());
        }
        Logger.v(stringTable[0], stringTable[17] + isInstalled);
        return isInstalled;
    }

    /**
     * A null context is logged and ignored, so nothing is sent and no uid is recorded.
     */
    public final void reportInstalledSdks(final Context context) {
        if (context == null) {
            Logger.w(stringTable[0], stringTable[1]);
            return;
        }

        // All four identifiers are read before any packet is sent, so each send is decided from
        // the saved state as it stood at the start.
        String jpushSdkId = getStoredValue(context, SdkType.JPUSH.name());
        String jmessageSdkId = getStoredValue(context, SdkType.JMESSAGE.name());
        String janalyticsSdkId = getStoredValue(context, SdkType.JANALYTICS.name());
        String jshareSdkId = getStoredValue(context, SdkType.JSHARE.name());

        if (!TextUtils.isEmpty(jpushSdkId)) {
            // The type codes written into the packet are 1, 2, 4 and 5, which differ from the bit
            // values used by getSdkFlags.
            sendReport((short) 1, jpushSdkId, SdkType.JPUSH.name());
        }
        if (!TextUtils.isEmpty(jmessageSdkId)) {
            sendReport((short) 2, jmessageSdkId, SdkType.JMESSAGE.name());
        }
        if (!TextUtils.isEmpty(janalyticsSdkId)) {
            sendReport((short) 4, janalyticsSdkId, SdkType.JANALYTICS.name());
        }
        if (!TextUtils.isEmpty(jshareSdkId)) {
            sendReport((short) 5, jshareSdkId, SdkType.JSHARE.name());
        }
    }

    /**
     * The uid is removed before anything else, so a second success for the same uid finds no name
     * and only logs.
     */
    public final void onReportSuccess(Context context, long uid) {
        String supersdkType = pendingReports.remove(uid);
        if (!TextUtils.isEmpty(supersdkType)) {
            Logger.d(stringTable[0], stringTable[9] + uid + stringTable[5] + supersdkType);

            String supersdkInfo = ExtraInfoCollector.getInstance().getString(supersdkType, "");
            if (!TextUtils.isEmpty(supersdkInfo)) {
                // Saving the current identifier under the same key that getStoredValue reads makes
                // later rounds skip this SDK until the identifier changes.
                MultiSpHelper.commitString(context, stringTable[7] + supersdkType, supersdkInfo);
            } else {
                Logger.d(stringTable[0], stringTable[6] + supersdkType);
            }
        } else {
            Logger.d(stringTable[0], stringTable[8] + uid);
        }
        // The network client is stopped only when hasCachedSdkId reports no reason to keep it
        // running.
        if (!hasCachedSdkId(context)) {
            NetworkClient.getInstance().stop();
        }
    }


    /**
     * Nothing is saved on error, so the same identifier still differs from the stored copy and is
     * sent again on the next call to reportInstalledSdks.
     */
    public final void onReportError(Context context, long uid, int errcode) {
        String supersdkType = pendingReports.remove(uid);
        if (!TextUtils.isEmpty(supersdkType)) {
            Logger.d(stringTable[0], stringTable[25] + uid + stringTable[5] + supersdkType + stringTable[26] + errcode);

            String supersdkInfo = ExtraInfoCollector.getInstance().getString(supersdkType, "");
            if (TextUtils.isEmpty(supersdkInfo)) {
                Logger.d(stringTable[0], stringTable[27] + supersdkType);
            }
        } else {
            Logger.d(stringTable[0], stringTable[24] + uid);
        }
        // The client is stopped only when no report is still awaiting an answer and neither
        // JMessage nor JPush is present.
        if (pendingReports == null || pendingReports.isEmpty()) {
            if (!jmessageEnabled && !jpushEnabled) {
                NetworkClient.getInstance().stop();
            }
        }
    }


    /**
     * Picks one of two table strings by the JMessage flag alone.
     */
    public final String getJMessageState() {
        return jmessageEnabled ? stringTable[15] : stringTable[16];
    }


    /**
     * A dropped report is treated like an error: its uid is forgotten without saving, so it is
     * retried later.
     */
    public final void onReportDropped(Context context, long uid) {
        Logger.d(stringTable[0], stringTable[4] + uid);
        pendingReports.remove(uid);

        if (pendingReports == null || pendingReports.isEmpty()) {
            if (!jmessageEnabled && !jpushEnabled) {
                NetworkClient.getInstance().stop();
            }
        }
    }

    /**
     * Returns true at once when JMessage or JPush is present; otherwise a null context is logged
     * and yields false.
     */
    public final boolean hasCachedSdkId(Context context) {
        if (jmessageEnabled || jpushEnabled) {
            return true;
        } else {
            if (context == null) {
                Logger.e(stringTable[0], stringTable[28]);
                return false;
            }
            // Checks in order and stops at the first SDK that is present and still has an
            // identifier to report.
            if ((janalyticsEnabled && !TextUtils.isEmpty(getStoredValue(context, SdkType.JANALYTICS.name())))
                    || (jshareEnabled && !TextUtils.isEmpty(getStoredValue(context, SdkType.JSHARE.name())))
                    || (jpushEnabled && !TextUtils.isEmpty(getStoredValue(context, SdkType.JPUSH.name())))
                    || (jmessageEnabled && !TextUtils.isEmpty(getStoredValue(context, SdkType.JMESSAGE.name())))) {
                return true;
            }
        }
        return false;
    }

    //jpush 0x0001; janalytics 0x0004; jshare 0x0008
    public final short getSdkFlags() {
        // Example: with JPush and JShare present the result is 0x0001 | 0x0008 = 0x0009; JMessage
        // never contributes here.
        short flags = 0x0000;
        if (jpushEnabled) {
            flags |= 0x0001;
        }
        if (janalyticsEnabled) {
            flags |= 0x0004;
        }
        if (jshareEnabled) {
            flags |= 0x0008;
        }
        return flags;
    }

    //jpush 0x0001; jmessage 0x0040; janalytics 0x0004; jshare 0x0008
    public final short getSdkFlagsExtended() {
        // Example: with all four present, uin -1 and no child uid the result is 0x0001 | 0x0040 |
        // 0x0004 | 0x0008 = 0x004D; with uin 5 it is 0x000D.
        short flags = 0x0000;
        if (jpushEnabled) {
            flags |= 0x0001;
        }
        if (jmessageEnabled) {
            // The JMessage bit is set only when the uin is negative and the uid is not a child
            // uid.
            int uin = CoreConfig.getUin();
            if (uin < 0 && !CoreConfig.isChildUid()) {
                flags |= 0x0040;   //jmessage
            } else {
                flags |= 0x0000;   //jmessage
            }
        }
        if (janalyticsEnabled) {
            flags |= 0x0004;
        }
        if (jshareEnabled) {
            flags |= 0x0008;
        }
        return flags;
    }

    /**
     * Fixed when the singleton was built, from the JMessage class probe.
     */
    public final boolean isJMessageEnabled() {
        return jmessageEnabled;
    }

    /**
     * Fixed when the singleton was built, from the JPush class probe.
     */
    public final boolean isJPushEnabled() {
        return jpushEnabled;
    }

    /**
     * True when either class was found; the same test decides whether the callbacks may stop the
     * network client.
     */
    public final boolean isPushOrMessageEnabled() {
        return jmessageEnabled || jpushEnabled;
    }
}
