/*
 * A Dialog that, through the one-argument constructor, opens as a system alert window at the top
 * of the screen with no background dimming and is not cancelled by touching outside it; the other
 * two constructors leave these window settings at their defaults.
 */
package com.mivivia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;

public class MenuDialog extends Dialog
{
    public MenuDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        //以系统悬浮窗类型显示，置于顶部且不变暗背景
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.dimAmount = 0f;
        getWindow().setAttributes(attributes);
    }

    public MenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MenuDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
