/*
 * An Application subclass that keeps a static reference to itself. At process start it initializes
 * Bugly, photo display resources, xUtils, the Baidu map SDK, JUtils and JPush, then registers
 * MyActivityManager's lifecycle callbacks. instance() returns null until onCreate has run.
 */
package com.mivivia.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.view.photoDisplay.Res;
import com.jude.utils.JUtils;
import com.tencent.bugly.Bugly;

import org.xutils.x;

public class MyApplication  extends Application {
    private static MyApplication _instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored first, so code reached during the SDK setup below can already
        // call instance().
        _instance=this;

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //photo初始化
        Res.init(getApplicationContext());
        x.Ext.init(this);
        x.Ext.setDebug(false);//是否输出debug日志.

        //百度地图sdk初始化
        SDKInitializer.initialize(getApplicationContext());

        //util初始化
        JUtils.initialize(this);
        JUtils.setDebug(false, "日志测试");

        //jpush初始化
        JPushInterface.init(getApplicationContext());

        JPushInterface.setDebugMode(false);
        registerActivityLifecycleCallbacks(MyActivityManager.getActivityLifecycleCallbacks());     //添加生命周期管理
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded when the SDKs
        // start.
        MultiDex.install(this);
    }

    public static MyApplication instance(){
        return _instance;
    }



}
