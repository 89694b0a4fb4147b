/*
 * An Application subclass that, when the process starts, sets up Bugly crash reporting, the Baidu
 * map SDK, photo display resources, xUtils, JUtils and JPush. It then registers
 * MyActivityManager's activity lifecycle callbacks. MultiDex is installed in attachBaseContext,
 * which runs before onCreate, so classes in secondary dex files can be loaded before any SDK setup
 * starts.
 */
package com.mivivia.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.view.photoDisplay.Res;
import com.jude.utils.JUtils;
import com.tencent.bugly.Bugly;

import org.xutils.x;

public class HouseApplicationLike extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        //百度地图sdk初始化
        SDKInitializer.initialize(this);
        //photo初始化
        Res.init(this);
        x.Ext.init(this);
        x.Ext.setDebug(false);//是否输出debug日志.
        //util初始化
        JUtils.initialize(this);
        JUtils.setDebug(false, "日志测试");

        //jpush初始化
        JPushInterface.init(this);

        // JPush debug logging is on here, while xUtils and JUtils logging are off.
        JPushInterface.setDebugMode(true);

        registerActivityLifecycleCallback(MyActivityManager.getActivityLifecycleCallbacks());     //添加生命周期管理

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * The wrapper only forwards to the platform method, which exists from API 14, the level this
     * annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(ActivityLifecycleCallbacks callbacks) {
        registerActivityLifecycleCallbacks(callbacks);
    }
}
