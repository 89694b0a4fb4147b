/*
 * On any alarm broadcast, deletes the stored isUpdate flag through SPUtils, using Bugly's saved
 * application context rather than the receiver's context.
 */
package com.mivivia.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivivia.utils.SPUtils;
import com.tencent.bugly.Bugly;

public class MyAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 清除更新标记
        SPUtils.remove(Bugly.applicationContext, "isUpdate");
    }
}
