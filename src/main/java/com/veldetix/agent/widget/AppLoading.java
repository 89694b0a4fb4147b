/*
 * Keeps at most one progress dialog in a static field. show first closes any dialog still open,
 * then opens a new one with no title.
 */
package com.veldetix.agent.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the older screens, shown while a request runs.
 */
public class AppLoading {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        close();
        // The dialog is created against context, so context must be able to show a window, such as
        // a running Activity.
        dialog = ProgressDialog.show(context, null, "加载中...");
    }

    public static void close() {
        if (dialog != null) {
            dialog.dismiss();
            // The field is cleared after dismiss, so a second close does nothing.
            dialog = null;
        }
    }
}
