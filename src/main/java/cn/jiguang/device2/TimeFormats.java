/*
 * Formats the current time with one of two patterns from a two-entry table and exposes a public
 * label string; both are built in the static block. Each call makes a new SimpleDateFormat with
 * the default locale and time zone, so no formatter is shared between callers or threads.
 */
package cn.jiguang.device2;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeFormats {
    private static final String[] strings;
    /**
     * Public and non-final, so any code can reassign it after the static block sets it.
     */
    public static String label;

    // Decodes the obfuscated string table.
    static {
        String[] parts = new String[2];
        int state = -1;
        int slot = 0;
        String src = "";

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
                        chars[pos] = (char) (ch ^ (phase != 0 ? phase != 1 ? phase != 2 ? phase != 3 ? 43 : 87 : 112 : 113 : 109));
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
                        // state starts at -1, so the first piece goes to slot 0. The second piece,
                        // seen with state 0, goes to slot 1, after which the table is published.
                        if (state != 0) {
                            parts[slot] = piece;
                            src = "";
                            state = 0;
                            slot = 1;
                        } else {
                            parts[slot] = piece;
                            strings = parts;
                            // A second run of the same XOR loop, with the same five keys, builds
                            // label before the outer loop exits.
                            char[] chars2 = "".toCharArray();
                            int len2 = chars2.length;
                            boolean needDecode2 = false;
                            int pos2 = 0;
                            if (len2 <= 1) {
                                needDecode2 = true;
                                pos2 = 0;
                            }

                            while (true) {
                                if (needDecode2) {
                                    int idx2 = pos2;
                                    while (true) {
                                        char ch2 = chars2[pos2];
                                        int phase2 = idx2 % 5;
                                        chars2[pos2] = (char) (ch2 ^ (phase2 != 0 ? phase2 != 1 ? phase2 != 2 ? phase2 != 3 ? 43 : 87 : 112 : 113 : 109));
                                        idx2++;
                                        if (len2 != 0) {
                                            break;
                                        }
                                        pos2 = len2;
                                    }
                                    pos2 = idx2;
                                    needDecode2 = false;
                                } else {
                                    if (len2 <= pos2) {
                                        label = (new String(chars2)).intern();
                                        break decode;
                                    }
                                    needDecode2 = true;
                                }
                            }
                        }
                        break;
                    }
                    needDecode = true;
                }
            }
        }
    }

    /**
     * Applies pattern strings[0] to the clock time at the moment of the call.
     */
    public static String getDateString() {
        return (new SimpleDateFormat(strings[0])).format(new Date());
    }

    /**
     * Works like getDateString but uses pattern strings[1].
     */
    public static String getTimeString() {
        return (new SimpleDateFormat(strings[1])).format(new Date());
    }
}
