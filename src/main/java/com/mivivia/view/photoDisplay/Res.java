/*
 * Resolves resource ids from their names at run time. init must run first, because every getter
 * reads the static context it stores.
 */
package com.mivivia.view.photoDisplay;

import android.content.Context;

/**
 * Looks up the app's resource ids by name; init runs at application start.
 */
public class Res {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static int getId(String name, String type) {
        // getIdentifier gives 0, not an exception, when no resource of that name and type exists
        // in the package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutID(String name) {
        return getId(name, "layout");
    }

    public static int getWidgetID(String name) {
        return getId(name, "id");
    }

    public static int getDrawableID(String name) {
        return getId(name, "drawable");
    }
}
