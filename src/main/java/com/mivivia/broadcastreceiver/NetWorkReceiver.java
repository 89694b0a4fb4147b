/*
 * Turns system connectivity changes into app broadcasts: com.mivivia.nonet when NetUtil reports no
 * connection, and com.mivivia.net otherwise. Broadcasts with any other action are ignored.
 */
package com.mivivia.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.mivivia.utils.NetUtil;

public class NetWorkReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (!NetUtil.isNetConnected(context)) {
                Log.i("网络","网络异常，请检查网络设置");
                // Unlike MyReceiver's update broadcast, these broadcasts are sent without a target
                // package, so any receiver registered for the action can get them.
                Intent intent1=new Intent();
                intent1.setAction("com.mivivia.nonet");
                context.sendBroadcast(intent1);
            } else {
                Log.i("网络","网络恢复");
                Intent intent2=new Intent();
                intent2.setAction("com.mivivia.net");
                context.sendBroadcast(intent2);
            }
        }

    }
}
