/*
 * Reports whether the system has an active network that it marks as available, logging when there
 * is none.
 */
package com.mivivia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetUtil {

	/**
	 * 判断是否有网络连接
	 * @param context 上下文
	 * @return 是否有网络连接
	 */
	public static boolean isNetConnected(Context context){
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network and an active but unavailable one both count as offline.
		if (info == null || !info.isAvailable()) {
			Log.i("--->>","没有可用网络");
			return false;
		}
		return true;
	}
}
