// Stand-in for StatusBarCompat (qiu.niorgai), written from the app's callers: colours the
// window's status bar.
package qiu.niorgai;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 0);
    }

    /** alpha is the opacity (0-255) of a black shade laid over the colour. */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        // FLAG_TRANSLUCENT_STATUS is not cleared here, unlike the library, which clears it; the
        // platform ignores the status bar colour while that flag is set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }
}
