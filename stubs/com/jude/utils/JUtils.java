// Stand-in for JUtils (com.jude.utils), written from the app's callers: toasts, debug logging,
// screen measures, the keyboard, the app version and the network state, on the Application.
package com.jude.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Offers in this stub only the helpers the app calls, each reading the Application kept by
 * initialize, while the library's JUtils has many more utilities.
 */
public class JUtils {

    private static Application context;
    private static boolean debug;
    private static String tag = "JUtils";

    public static void initialize(Application app) {
        context = app;
    }

    public static void setDebug(boolean isDebug, String logTag) {
        debug = isDebug;
        tag = logTag;
    }

    /** Shows a short toast, from any thread. */
    public static void Toast(final String text) {
        new Handler(Looper.getMainLooper()).post(() ->
                android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show());
    }

    public static void Log(String text) {
        Log(tag, text);
    }

    public static void Log(String logTag, String text) {
        if (debug) {
            Log.i(String.valueOf(logTag), String.valueOf(text));
        }
    }

    public static int dip2px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void closeInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static String getAppVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetWorkAvilable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
