package cn.jiguang.device;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import android.util.Log;

final class ReceiverRegisterTask extends Thread {
    // Rotating XOR key used to decode the obfuscated string literals below
    private static final int[] KEY = {39, 64, 21, 2, 30};
    private static final String[] strings = {decode("h"), decode("Oh1oW!{g\\^tj\u000b~"),};
    final Context context;
    final String message;

    ReceiverRegisterTask(Context context1, String msg) {
        context = context1;
        message = msg;
    }

    private static String decode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            cs[i] = (char) (cs[i] ^ KEY[i % 5]);
        }
        return new String(cs).intern();
    }

    @Override
    public final void run() {
        if(context == null) {
            Log.w(strings[1], strings[0]);
            return;
        }
        Looper.prepare();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
