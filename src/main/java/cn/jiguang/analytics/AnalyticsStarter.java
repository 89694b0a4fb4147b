package cn.jiguang.analytics;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JAnalyticsAction;
import cn.jiguang.api.JCoreInterface;

public final class AnalyticsStarter {

    public static JAnalyticsAction analyticsAction;
    private static final String[] strings;

    // XOR-decodes the string table
    static {
        String[] decoded = new String[5];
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
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 73 : 2 : 36 : 35 : 17));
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
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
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
                            decoded[slot] = value;
                            slot = 4;
                            encoded = "";
                            state = 3;
                            break;
                        }
                        decoded[slot] = value;
                        encoded = "";
                        state = 2;
                        slot = 3;
                        break;
                    }
                    decoded[slot] = value;
                    encoded = "";
                    state = 1;
                    slot = 2;
                    break;
                }
                pending = 1;
            }
        }
    }

    public static void start(Context ctx) {
        cn.jiguang.analytics.collect.common.core.CollectManager.getInstance().init(ctx);
        Context applicationContext = ctx.getApplicationContext();
        String string = strings[4];
        Bundle bundle = new Bundle();
        bundle.putString(strings[1], strings[3]);
        bundle.putString(strings[2], string);
        bundle.putString(strings[0], "");
        JCoreInterface.sendAction(applicationContext, cn.jiguang.config.SdkConstants.SDK_TYPE, bundle);
    }
}
