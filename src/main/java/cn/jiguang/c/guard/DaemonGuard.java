/*
 * Tracks whether a marker file shows up in the app's files directory and keeps the answer in the
 * static `state`: -1 means not yet decided, 0 means disabled and 1 means ready. `detectState`
 * first asks `DeviceHelper` whether the feature is supported, then polls for the file and settles
 * `state`; `isReady` and `isDisabled` only read it. `start2` runs a `FilesDirThread` to create a
 * directory under the same files directory, and `schedule` hands a `StartupTask` to the shared
 * `TaskExecutor`. All of these share `state` with no synchronization.
 */
package cn.jiguang.c.guard;

import android.content.Context;

import java.io.File;

import cn.jiguang.core.task.TaskExecutor;
import cn.jiguang.device.DeviceHelper;
import cn.jiguang.log.Logger;

public final class DaemonGuard {
    static final String[] strings;
    /**
     * Stays -1 until `detectState` finishes, so `isReady` and `isDisabled` both return false
     * before then.
     */
    public static int state = -1;

    public static void start2(Context ctx) {
        (new FilesDirThread(ctx)).start();
    }

    public static boolean isDisabled() {
        return state == 0;
    }

    public static void schedule() {
        TaskExecutor.getInstance().execute(new StartupTask());
    }

    static void detectState(Context context) {
        if (!DeviceHelper.isDaemonSupported(context)) {
            state = 0;
            return;
        }
        // Ten checks with a 100 ms sleep after each miss caps the wait at about one second; if the
        // file appears on the third check, the loop sleeps twice and then sets `state` to 1.
        int attempts = 10;
        // Poll for the marker file in the files directory, waiting 100 ms between checks
        while (attempts > 0) {
            try {
                File file = new File(context.getFilesDir(), strings[2]);
                Logger.debug(strings[4], (new StringBuilder(strings[3])).append(attempts).toString());
                if (!file.exists()) {
                    attempts--;
                    Thread.sleep(100L);
                    continue;
                }
                state = 1;
            } catch (InterruptedException e) {
                // An interrupted sleep sets `state` to 1 but keeps polling with the same count, so
                // the final result stays 1 even if the file never appears.
                state = 1;
                continue;
            } catch (Exception e) {
                // Any other failure, such as `getFilesDir` throwing, also counts as ready and ends
                // the loop.
                Logger.info(strings[4], strings[1]);
                state = 1;
            }
            break;
        }
        // Only reached with -1 when every check missed the file, so running out of attempts means
        // disabled.
        if (state == -1) {
            state = 0;
        }
        Logger.debug(strings[4], (new StringBuilder(strings[0])).append(state).toString());
    }

    public static boolean isReady() {
        return state == 1;
    }

    static {
        String[] decoded = new String[5];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        decoded[4] = decode("");
        strings = decoded;
    }

    // Reverses the XOR applied to the string literals, using a five-value repeating key
    private static String decode(String encoded) {
        char[] arrays = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 94;
                    break;
                default:
                    key = 79;
            }

            // The index modulo 5 picks the key, so index 6 reuses the key of index 1, which is 51.
            arrays[index] = (char) (arrays[index] ^ key);
            index++;
        } while (arrays.length > index);
        return (new String(arrays)).intern();
    }
}
