/*
 * Handles JPush broadcasts. A registration saves the device's registration id under registrId, and
 * a custom message becomes a system notification plus an in-app broadcast carrying the customer's
 * name and mobile. Notification-received and notification-opened events are only logged. A custom
 * message's extra JSON is unwrapped to its body field when one is present, then mapped to
 * CustomerInfo.
 */
package com.mivivia.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mivivia.R;
import com.mivivia.activitynew.ClientDetailsActvity;
import com.mivivia.entity.CustomerInfo;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.SPUtils;
import com.jude.utils.JUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    private NotificationManager nm;

    /**
     * This value is never changed in this class, so every notification uses id 0 and replaces the
     * one before it.
     */
    private int num=0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The manager is fetched once and reused for later broadcasts handled by the same receiver
        // instance.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        }
        Bundle extras = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//获取了极光注册ID,绑定ID保存
            JUtils.Log(TAG, "极光注册成功");
            String regId = extras.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            SPUtils.put(context, "registrId", regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//接收到推送下来的自定义消息
            JUtils.Log(TAG, "接受到推送下来的自定义消息");
            try {
                // A JSON parse failure is caught here and only printed, so no notification or
                // broadcast is sent for that message.
                processCustomMessage(context, extras);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            JUtils.Log(TAG, "接受到推送下来的通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            JUtils.Log(TAG, "用户点击打开了通知");
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) throws JSONException {
        Log.e("test", "来一个自定义消息");
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

        JUtils.Log(TAG, "title======" + title);
        JUtils.Log(TAG, "message======" + message);
        JSONObject jsonObject=new JSONObject(extra);
        // For an extra such as {"body":"{...}"}, the inner body string replaces extra; without a
        // body field, the whole extra is mapped as it is.
        if (jsonObject.has("body"))
            extra = jsonObject.getString("body");

        JUtils.Log(TAG, "extra======" + extra);

        CustomerInfo customerInfo = GsonUtils.toBean(extra, CustomerInfo.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.small_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.logo));
        builder.setContentTitle(title);
        builder.setContentText(message);

        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());

        // Notification.PRIORITY_HIGH is an API 16 constant, so the priority is set only from that
        // level.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        builder.setDefaults(Notification.DEFAULT_ALL);
        Intent i = new Intent();
        // Only operation type 1 makes the notification open ClientDetailsActvity for this
        // customer; for any other type, the intent has no target class or extras.
        if (customerInfo.getOperationType()==1){
            /*跳转到客户详情*/
            i.setClass(context, ClientDetailsActvity.class);
            i.putExtra("CustomerName",customerInfo.getNewHouseParam().getCustomerName());
            i.putExtra("Mobile",customerInfo.getNewHouseParam().getCustomerMobile());
        }

        // FLAG_CANCEL_CURRENT drops any matching earlier pending intent before creating this one,
        // so the notification carries this message's extras rather than an older message's.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        /*id相同会替换通知栏*/
        builder.setContentIntent(contentIntent);
        nm.notify(num, builder.build());

        /*更新客户资料*/
        Intent intent=new Intent();
        intent.setAction("com.mivivia.notifycode");
        // Setting the package limits delivery of this customer update to this app's own receivers
        // for com.mivivia.notifycode.
        intent.setPackage(context.getPackageName());
        intent.putExtra("CustomerName",customerInfo.getNewHouseParam().getCustomerName());
        intent.putExtra("Mobile",customerInfo.getNewHouseParam().getCustomerMobile());
        context.sendBroadcast(intent);
    }

}
