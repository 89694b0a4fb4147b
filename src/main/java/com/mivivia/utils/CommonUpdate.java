/*
 * Reads this app's version name from the package manager; a failed lookup is logged before the
 * empty result.
 */
package com.mivivia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app, compared with the server's for updates.
 */
public class CommonUpdate {

    /**
     * The versionName of this package, or "" when the package manager does not know it.
     */
    public static String getVerName(Context context) {
        try {
            // Flag 0 requests only the basic PackageInfo, which already includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
