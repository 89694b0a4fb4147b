/*
 * xUtils request parameters that prefix the path with one of two fixed API hosts or a caller-given
 * base, then give every request the same setup: the URI is passed through ServerUrl.of, cookies
 * are enabled, a stored Cookie header is added when present, and a Request-Type header is set.
 */
package com.mivivia.http;

import android.text.TextUtils;

import com.mivivia.utils.SPUtils;
import com.tencent.bugly.Bugly;

import org.xutils.http.RequestParams;

public class MyRequestParams extends RequestParams {
    //忽略传入值，缓存时间固定
    public void setCacheMaxAge(long maxAge) {
        // Overrides the library setter, so any caller's value is replaced by this constant.
        super.setCacheMaxAge(300000);

    }

    public MyRequestParams(String uri, boolean flag) {
        super("https://house-api.example/Api/" + uri, null, null, null);
        setMyHeader();
    }

    public MyRequestParams(String uri) {
        super("https://main-api.example/" + uri, null, null, null);
        setMyHeader();
    }

    public MyRequestParams(String uri, String basePath) {
        super(basePath + uri, null, null, null);
        setMyHeader();
    }

    private void setMyHeader() {
        setUri(ServerUrl.of(getUri()));
        setUseCookie(true);              //关键在这里，设置以后就可以自动管理cookie了
        String Cookie=  (String) SPUtils.get(Bugly.applicationContext,"Cookie","");
        if(!TextUtils.isEmpty(Cookie)){
            setHeader("Cookie", Cookie);
        }
        setHeader("Request-Type", "android");
    }


}
