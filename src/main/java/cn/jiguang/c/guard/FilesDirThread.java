/*
 * Creates a named directory, along with any missing parents, under the app's files directory on a
 * separate thread, so `DaemonGuard.start2` does no file work on the caller's thread.
 */
package cn.jiguang.c.guard;

import android.content.Context;

import java.io.File;

final class FilesDirThread extends Thread {
    final Context context;
    /**
     * Decoded once when the class loads and shared by every instance.
     */
    private static final String dirName;

    FilesDirThread(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        File filesDir = this.context.getFilesDir();
        // The work is skipped when `getFilesDir` returns null, and the result of `mkdirs` is
        // ignored, so a failed create goes unreported.
        if (filesDir != null) {
            File dir = new File(filesDir, dirName);
            if (!dir.exists()) {
                dir.mkdirs();
            }

        }
    }

    static {
        dirName = decode("");
    }

    // Reverses the XOR applied to the string literal, using a five-value repeating key
    private static String decode(String encoded) {
        char[] arrays = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 77;
            }

            arrays[index] = (char) (arrays[index] ^ key);
            index++;
        } while (arrays.length > index);
        return (new String(arrays)).intern();
    }
}
