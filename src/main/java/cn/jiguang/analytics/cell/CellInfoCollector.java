package cn.jiguang.analytics.cell;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.log.Logger;
import cn.jiguang.util.NetworkUtils;

public final class CellInfoCollector {

    private static final String[] strings;
    private int mcc = -1;
    private int mnc = -1;
    private String networkClass = "";
    private String networkDetail = "";
    private String operatorName = "";
    TelephonyManager telephonyManager = null;
    private Context context = null;
    int signalStrength = 0;
    private CellSignalListener signalListener = null;
    CollectCallback fallbackCallback = null;
    BaseReportTask dataReceiver = null;

    // XOR-decodes the string table
    static {
        String[] decoded = new String[27];
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int pending;
            if (length <= 1) {
                pos = 0;
                pending = 1;
            } else {
                pos = 0;
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int keyPos = pos;
                    while (true) {
                        char ch = chars[pos];
                        int keyIndex = keyPos % 5;
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 123 : 100 : 85 : 121 : 98));
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            decoded[slot] = value;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            break;
                        case 1:
                            decoded[slot] = value;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            break;
                        case 2:
                            decoded[slot] = value;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            break;
                        case 3:
                            decoded[slot] = value;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            break;
                        case 4:
                            decoded[slot] = value;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            break;
                        case 5:
                            decoded[slot] = value;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            break;
                        case 6:
                            decoded[slot] = value;
                            encoded = "";
                            state = 7;
                            slot = 8;
                            break;
                        case 7:
                            decoded[slot] = value;
                            encoded = "";
                            state = 8;
                            slot = 9;
                            break;
                        case 8:
                            decoded[slot] = value;
                            encoded = "";
                            state = 9;
                            slot = 10;
                            break;
                        case 9:
                            decoded[slot] = value;
                            encoded = "";
                            state = 10;
                            slot = 11;
                            break;
                        case 10:
                            decoded[slot] = value;
                            encoded = "";
                            state = 11;
                            slot = 12;
                            break;
                        case 11:
                            decoded[slot] = value;
                            encoded = "";
                            state = 12;
                            slot = 13;
                            break;
                        case 12:
                            decoded[slot] = value;
                            encoded = "";
                            state = 13;
                            slot = 14;
                            break;
                        case 13:
                            decoded[slot] = value;
                            slot = 15;
                            encoded = "";
                            state = 14;
                            break;
                        case 14:
                            decoded[slot] = value;
                            slot = 16;
                            state = 15;
                            encoded = "";
                            break;
                        case 15:
                            decoded[slot] = value;
                            slot = 17;
                            state = 16;
                            encoded = "";
                            break;
                        case 16:
                            decoded[slot] = value;
                            slot = 18;
                            state = 17;
                            encoded = "";
                            break;
                        case 17:
                            decoded[slot] = value;
                            slot = 19;
                            state = 18;
                            encoded = "";
                            break;
                        case 18:
                            decoded[slot] = value;
                            slot = 20;
                            state = 19;
                            encoded = "";
                            break;
                        case 19:
                            decoded[slot] = value;
                            slot = 21;
                            state = 20;
                            encoded = "";
                            break;
                        case 20:
                            decoded[slot] = value;
                            slot = 22;
                            state = 21;
                            encoded = "";
                            break;
                        case 21:
                            decoded[slot] = value;
                            slot = 23;
                            state = 22;
                            encoded = "";
                            break;
                        case 22:
                            decoded[slot] = value;
                            slot = 24;
                            state = 23;
                            encoded = "";
                            break;
                        case 23:
                            decoded[slot] = value;
                            slot = 25;
                            state = 24;
                            encoded = "";
                            break;
                        case 24:
                            decoded[slot] = value;
                            slot = 26;
                            state = 25;
                            encoded = "";
                            break;
                        case 25:
                            decoded[slot] = value;
                            strings = decoded;
                            break outer;
                        default:
                            decoded[slot] = value;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            break;
                    }
                    break;
                }
                pending = 1;
            }
        }
    }

    public CellInfoCollector(Context context) {
        this.context = context;
        try {
            this.telephonyManager = (TelephonyManager) context.getSystemService(strings[14]);
        } catch (Exception e) {
            Logger.debug(strings[0], strings[15], e);
        }
    }

    private static int parseMnc(String operator) {
        int mnc = -1;
        try {
            if (operator.length() <= 6) {
                mnc = Integer.parseInt(operator.substring(3, operator.length()));
            }
        } catch (Exception e) {
            Logger.warn(strings[0], strings[1], e);
        }
        return mnc;
    }

    final JSONObject toCellJson(int rssi, int cid, int lac) {
        JSONObject object = new JSONObject();
        try {
            object.put(strings[18], this.mnc);
            object.put(strings[24], cid);
            object.put(strings[22], this.networkClass);
            object.put(strings[21], rssi);
            object.put(strings[19], this.mcc);
            object.put(strings[20], this.operatorName);
            object.put(strings[23], lac);
            object.put(strings[25], this.networkDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private JSONObject toCellJsonIfValid(int rssi, int cid, int lac, int resType) {
        if (cid < 268435455 && (resType == 0 || resType == 3)) {
            return toCellJson(rssi, cid, lac);
        }
        if (cid >= 65535 || !(resType == 1 || resType == 2)) {
            return null;
        }
        return toCellJson(rssi, cid, lac);
    }

    private void notifyDone() {
        Logger.debug(strings[0], strings[26]);
        CollectCallback fallbackCallback = this.fallbackCallback;
        if (fallbackCallback != null) {
            fallbackCallback.onComplete();
            return;
        }
        BaseReportTask receiver = this.dataReceiver;
        if (receiver != null) {
            receiver.finish();
        }
    }

    private void listen() {
        try {
            this.signalListener = new CellSignalListener(this);
            this.telephonyManager.listen(this.signalListener, 256);
        } catch (Exception e) {
            Logger.info(strings[0], new StringBuilder(strings[16]).append(e.getMessage()).toString());
            notifyDone();
        }
    }

    public final void stopListening() {
        Logger.debug(strings[0], strings[17]);
        try {
            if (!(this.telephonyManager == null || this.signalListener == null)) {
                this.telephonyManager.listen(this.signalListener, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setFallbackCallback(CollectCallback fallbackCallback) {
        this.fallbackCallback = fallbackCallback;
    }

    public final void collect(BaseReportTask dataReceiver) {
        this.dataReceiver = dataReceiver;
        if (dataReceiver == null) {
            Logger.info(strings[0], strings[13]);
        } else {
            CellLocation cellLocation = null;
            try {
                cellLocation = this.telephonyManager.getCellLocation();
            } catch (Exception e) {
                Logger.warn(strings[0], strings[3], e);
            }
            if (cellLocation != null) {
                this.mcc = -1;
                this.mnc = -1;
                this.networkClass = "";
                this.networkDetail = "";
                this.operatorName = "";
                this.operatorName = this.telephonyManager.getNetworkOperatorName();
                int type = this.telephonyManager.getNetworkType();
                Logger.verbose(strings[11], new StringBuilder(strings[8]).append(type).toString());
                String networkClass;
                if (type == 4 || type == 7 || type == 5 || type == 6 || type == 12 || type == 14) {
                    networkClass = strings[9];
                } else if (type == 13) {
                    networkClass = strings[7];
                } else {
                    networkClass = strings[6];
                }
                Logger.verbose(strings[11], new StringBuilder(strings[5]).append(networkClass).toString());
                this.networkClass = networkClass;
                this.networkDetail = NetworkUtils.getNetworkTypeName(this.context, this.telephonyManager.getNetworkType());
                Logger.verbose(strings[0], new StringBuilder(strings[12]).append(this.networkClass).append(strings[2]).append(this.operatorName).append(strings[4]).append(this.networkDetail).toString());
                try {
                    String operator = this.telephonyManager.getNetworkOperator();
                    if (operator.length() > 3) {
                        this.mcc = Integer.parseInt(operator.substring(0, 3));
                        this.mnc = parseMnc(operator);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray array = new JSONArray();
                int cid;
                int lac;
                if (Build.VERSION.SDK_INT <= 17) {
                    listen();
                    return;
                }
                List<CellInfo> cellInfo = this.telephonyManager.getAllCellInfo();
                if (cellInfo == null) {
                    listen();
                    return;
                }
                for (CellInfo info : cellInfo) {
                    JSONObject cellJsonIfValid;
                    if (info instanceof CellInfoLte) {
                        CellInfoLte cellInfoLte = (CellInfoLte) info;
                        if (Build.VERSION.SDK_INT <= 17) {
                            continue;
                        }
                        CellSignalStrengthLte cellSignalStrength = cellInfoLte.getCellSignalStrength();
                        CellIdentityLte cellIdentity = cellInfoLte.getCellIdentity();
                        cid = cellIdentity.getCi();
                        lac = cellIdentity.getTac();
                        cellJsonIfValid = toCellJsonIfValid(cellSignalStrength.getDbm(), cid, lac, 0);
                        if (cellJsonIfValid == null) {
                            continue;
                        }
                        array.put(cellJsonIfValid);
                    } else if (info instanceof CellInfoGsm) {
                        CellInfoGsm cellInfoGsm = (CellInfoGsm) info;
                        if (Build.VERSION.SDK_INT <= 17) {
                            continue;
                        }
                        CellSignalStrengthGsm cellSignalStrength = cellInfoGsm.getCellSignalStrength();
                        CellIdentityGsm cellIdentity = cellInfoGsm.getCellIdentity();
                        cid = cellIdentity.getCid();
                        lac = cellIdentity.getLac();
                        cellJsonIfValid = toCellJsonIfValid(cellSignalStrength.getDbm(), cid, lac, 1);
                        if (cellJsonIfValid == null) {
                            continue;
                        }
                        array.put(cellJsonIfValid);
                    } else if (info instanceof CellInfoCdma) {
                        CellInfoCdma cellInfoCdma = (CellInfoCdma) info;
                        if (Build.VERSION.SDK_INT <= 17) {
                            continue;
                        }
                        CellSignalStrengthCdma cellSignalStrength = cellInfoCdma.getCellSignalStrength();
                        CellIdentityCdma cellIdentity = cellInfoCdma.getCellIdentity();
                        cid = cellIdentity.getBasestationId();
                        lac = cellIdentity.getNetworkId();
                        cellJsonIfValid = toCellJsonIfValid(cellSignalStrength.getDbm(), cid, lac, 2);
                        if (cellJsonIfValid == null) {
                            continue;
                        }
                        array.put(cellJsonIfValid);
                    } else if (info instanceof CellInfoWcdma) {
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) info;
                        if (Build.VERSION.SDK_INT <= 17) {
                            continue;
                        }
                        CellSignalStrengthWcdma cellSignalStrength = cellInfoWcdma.getCellSignalStrength();
                        CellIdentityWcdma cellIdentity = cellInfoWcdma.getCellIdentity();
                        cid = cellIdentity.getCid();
                        lac = cellIdentity.getLac();
                        cellJsonIfValid = toCellJsonIfValid(cellSignalStrength.getDbm(), cid, lac, 3);
                        if (cellJsonIfValid == null) {
                            continue;
                        }
                        array.put(cellJsonIfValid);
                    }
                }
                dataReceiver.report(array);
            } else {
                Logger.info(strings[0], strings[10]);
            }
        }
        notifyDone();
    }
}
