/*
 * Wraps one Wi-Fi access point as a BSSID, a signal level and a sanitized SSID, built either from
 * an Android ScanResult or from raw values. toJson writes the three fields plus a constant zero
 * under keys taken from the class string table. compareTo puts stronger signals first, and equals
 * and hashCode match on BSSID and level only. The static initializer fills the string table when
 * the class loads, before any instance method can read it.
 */
package cn.jiguang.analytics.cell;

import android.net.wifi.ScanResult;

import cn.jiguang.device.StringUtils;
import cn.jiguang.log.Logger;

import org.json.JSONObject;

public final class WifiAp implements Comparable {

    public final String bssid;
    public final int level;
    public final String ssid;
    final WifiCollector scanner;
    /**
     * Filled once by the static block; toJson, toString and the error log look up keys and text
     * pieces here by fixed index.
     */
    private static final String[] strings;

    public WifiAp(WifiCollector collector, ScanResult result) {
        this.scanner = collector;
        this.bssid = result.BSSID;
        this.level = result.level;
        // Both constructors pass the SSID through StringUtils.sanitize, while the BSSID and level
        // are stored exactly as given.
        this.ssid = StringUtils.sanitize(result.SSID);
    }

    public WifiAp(WifiCollector collector, String bssid, int level, String ssid) {
        this.scanner = collector;
        this.bssid = bssid;
        this.level = level;
        this.ssid = StringUtils.sanitize(ssid);
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(strings[1], this.bssid);
            json.put(strings[4], this.level);
            json.put(strings[0], this.ssid);
            // The fourth key is always written with the literal 0, whatever the scan held.
            json.put(strings[2], 0);
        } catch (Exception e) {
            // A failed put is only logged, so the caller gets whatever fields were added before
            // the failure.
            Logger.error(strings[5], strings[3], e);
        }

        return json;
    }

    @Override
    public final int compareTo(Object other) {
        WifiAp ap = (WifiAp) other;
        // Reversed difference gives descending level: this at -50 and other at -70 gives -70 -
        // (-50) = -20, so this sorts first.
        return ap.level - this.level;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof WifiAp) {
                WifiAp ap = (WifiAp) other;
                // The SSID is not compared, so two entries with the same BSSID and level are equal
                // even if their SSIDs differ.
                if (ap.level == this.level && ap.bssid.equals(this.bssid)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int bssidHash = this.bssid.hashCode();
        int levelValue = this.level;
        // Uses the same two fields as equals, so equal entries always get equal hashes; for
        // example a level of -60 is XORed into the BSSID hash.
        return bssidHash ^ levelValue;
    }

    @Override
    public final String toString() {
        // Output is table text, BSSID, quote, table text, level, table text, SSID, quote, closing
        // brace, in that order.
        StringBuilder builder = new StringBuilder(strings[7]);
        builder = builder.append(this.bssid);
        builder = builder.append('\'');
        builder = builder.append(strings[6]);
        int levelValue = this.level;
        builder = builder.append(levelValue);
        builder = builder.append(strings[8]);
        builder = builder.append(this.ssid);
        builder = builder.append('\'');
        builder = builder.append('}');
        return builder.toString();
    }

    static {
        // builds the string table by xor-decoding each entry
        String[] decoded = new String[9];
        String encoded = "";
        int index = 0;
        int step = -1;

        // Each pass decodes the current encoded text into decoded[index], then the step switch
        // picks the next slot: the first pass fills slot 0, the default case moves to slot 1,
        // steps 0 to 6 move through slots 2 to 8, and step 7 stops after slot 8, so all nine slots
        // are set.
        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            int pos = 0;

            // the first character is decoded before the length is checked
            do {
                int key;
                // The key cycles through five values by position, so characters five apart use the
                // same key.
                switch (pos % 5) {
                    case 0:
                        key = 55;
                        break;
                    case 1:
                        key = 20;
                        break;
                    case 2:
                        key = 107;
                        break;
                    case 3:
                        key = 38;
                        break;
                    default:
                        key = 109;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);

            // Decoded values are interned, so equal table entries share one String instance.
            String value = new String(chars).intern();
            decoded[index] = value;
            switch (step) {
                case 0:
                    encoded = "";
                    index = 2;
                    step = 1;
                    break;
                case 1:
                    encoded = "";
                    index = 3;
                    step = 2;
                    break;
                case 2:
                    encoded = "";
                    index = 4;
                    step = 3;
                    break;
                case 3:
                    encoded = "";
                    index = 5;
                    step = 4;
                    break;
                case 4:
                    encoded = "";
                    index = 6;
                    step = 5;
                    break;
                case 5:
                    encoded = "";
                    index = 7;
                    step = 6;
                    break;
                case 6:
                    index = 8;
                    encoded = "";
                    step = 7;
                    break;
                case 7:
                    break decoding;
                default:
                    encoded = "";
                    index = 1;
                    step = 0;
                    break;
            }
        }

        strings = decoded;
    }
}
