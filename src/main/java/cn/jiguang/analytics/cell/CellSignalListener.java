package cn.jiguang.analytics.cell;

import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.log.Logger;

final class CellSignalListener extends PhoneStateListener {

    private static final String[] strings;
    final CellInfoCollector collector;

    // XOR-decodes the string table
    static {
        String[] decoded = new String[2];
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
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 80 : 70 : 123 : 63 : 77));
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
                    if (state != 0) {
                        decoded[slot] = value;
                        encoded = "";
                        state = 0;
                        slot = 1;
                        break;
                    }
                    decoded[slot] = value;
                    strings = decoded;
                    break outer;
                }
                pending = 1;
            }
        }
    }

    public CellSignalListener(CellInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        this.collector.signalStrength = signalStrength.getGsmSignalStrength();
        JSONArray array = new JSONArray();
        //获取邻近基站信息
        CellLocation cellLocation = null;
        try {
            cellLocation = this.collector.telephonyManager.getCellLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cellLocation != null) {
            int cid;
            int lac;
            JSONObject cellJson;
            try {
                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                    cid = gsmCellLocation.getCid();
                    lac = gsmCellLocation.getLac();
                    cellJson = this.collector.toCellJson(this.collector.signalStrength, cid, lac);
                    array.put(cellJson);
                } else if (cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                    cid = cdmaCellLocation.getBaseStationId();
                    lac = cdmaCellLocation.getNetworkId();
                    cellJson = this.collector.toCellJson(this.collector.signalStrength, cid, lac);
                    array.put(cellJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<NeighboringCellInfo> neighbour = this.collector.telephonyManager.getNeighboringCellInfo();
            if (neighbour != null) {
                for (NeighboringCellInfo neighboringCellInfo : neighbour) {
                    int rssi = (neighboringCellInfo.getRssi() * 2) - 113;
                    cid = neighboringCellInfo.getCid();
                    lac = neighboringCellInfo.getLac();
                    if (cid < 65535) {
                        cellJson = this.collector.toCellJson(rssi, cid, lac);
                        array.put(cellJson);
                    }
                }
            }
            this.collector.dataReceiver.report(array);
            CollectCallback fallbackCallback = this.collector.fallbackCallback;
            if (fallbackCallback != null) {
                fallbackCallback.onComplete();
            }
        }
        Logger.info(strings[1], new StringBuilder(strings[0]).append(this.collector.signalStrength).toString());
        this.collector.stopListening();
    }
}
