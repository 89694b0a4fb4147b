/*
 * Handles string replies of xUtils network requests by reading a JSON envelope with Success, Code
 * and Msg. It routes each reply to one of two abstract hooks a subclass supplies: onOkSuccess for
 * accepted replies and onFailure for rejected ones. onSuccess drives this routing. Rejected codes
 * usually also raise a toast, preferring the server's Msg over a built-in text for that code.
 * Every callback closes the shared progress dialog, so a subclass need not close it itself.
 */
package com.mivivia.utils;

import android.text.TextUtils;

import com.jude.utils.JActivityManager;
import com.jude.utils.JUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class MyCallBack implements Callback.CacheCallback<String> {

	/**
	 * Receives one of four kinds of text: a code such as "101", a "code-message" pair, the message
	 * alone for code 144, or an exception message that can be null.
	 */
	public abstract void onFailure(String errors);
	//Success 为 true 且 Code 为 200 时回调 onOkSuccess，否则按 Code 提示错误
	@Override
	public void onSuccess(final String result) {
		MyUntils.closeProgressDialog();
		JUtils.Log(JActivityManager.getCurrentActivityName(),"result==========" + result);
		if (result == null)
			return;
		JSONObject json = null;
		try {
			json = new JSONObject(result);
			// A reply without Success ends here with neither hook called. A Success of true whose
			// Code is absent or not 200 also calls neither hook.
			if (!json.has("Success")){
				return;
			}
			if (!json.getBoolean("Success")) {
				// Code 100 is the only case that also signs the user out through LoginOut before
				// the toast.
				if (json.getInt("Code")==100){
					onFailure(""+json.getInt("Code"));
					MyUntils.LoginOut(MyActivityManager.currentActivity(),json.getInt("Code"));
					// getString throws when Msg is absent. By then onFailure has already run, and
					// the catch block skips a second call because Code is numeric.
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("登录过期或者账号已注销");
					}

				}else if (json.getInt("Code")==101) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("身份未认证");
					}
				}else if (json.getInt("Code")==102) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("门店未认证");
					}
				}else if (json.getInt("Code")==103) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("头像未认证");
					}
				}else if (json.getInt("Code")==110) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("帐号或密码错误");
					}
				}else if (json.getInt("Code")==111) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("品牌未认证");
					}
				}else if (json.getInt("Code")==112) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("手机号不能为空");
					}
				}else if (json.getInt("Code")==113) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("请选择短信模板");
					}
				}else if (json.getInt("Code")==114) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("超出发送量");
					}
				}else if (json.getInt("Code")==115) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("短信发送失败");
					}
				}else if (json.getInt("Code")==116) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("用户名不能为空");
					}
				}else if (json.getInt("Code")==117) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("手机号已存在");
					}
				}else if (json.getInt("Code")==118) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("用户名已注册");
					}
				}else if (json.getInt("Code")==403) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("无访问权限");
					}
				}else if (json.getInt("Code")==500) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("服务器异常");
					}
				}else if (json.getInt("Code")==501) {
					onFailure(""+json.getInt("Code"));
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						JUtils.Toast(json.getString("Msg"));
					}else {
						JUtils.Toast("程式异常");
					}
				}else if (json.getInt("Code")==144) {
					if (!TextUtils.isEmpty(json.getString("Msg"))){
				    	onFailure(json.getString("Msg"));
					}else {
						onFailure("您的刷新量不足，请升级版本");
					}
				}else if (json.getInt("Code")==607){
					onOkSuccess(result);
				}else if (json.getInt("Code")==608){
					onOkSuccess(result);
				}else {
					if (!TextUtils.isEmpty(json.getString("Msg"))){
						// For these four codes the message travels with the code. For example,
						// Code 190 with Msg "x" gives onFailure("190-x") and no toast.
						if (json.getInt("Code")==154||json.getInt("Code")==155||json.getInt("Code")==190||json.getInt("Code")==510){
							onFailure(json.getInt("Code")+"-"+json.getString("Msg"));
						}else {
							onFailure(""+json.getInt("Code"));
							// A JSON null Msg reads back as the text "null", which is not shown.
							if (!TextUtils.isEmpty(json.getString("Msg")) && !"null".equals(json.getString("Msg"))) {
								JUtils.Toast(json.getString("Msg"));
							}
						}
					}else {
						// An empty Msg falls back to a generic network-failure toast.
						onFailure(""+json.getInt("Code"));
						JUtils.Toast("网络请求失败");
					}
				}

				return;
			}
			if (json.has("Code") && json.getInt("Code")==200){
				onOkSuccess(result);
				return;
			}
		}catch (JSONException e){
			// A reply that is not valid JSON or has no numeric Code is reported through onFailure.
			MyUntils.closeProgressDialog();
			e.printStackTrace();
			// optDouble yields NaN when Code is missing or not numeric, so only then is the parse
			// error forwarded; a numeric Code means onFailure was already reached above.
			if (json == null || Double.isNaN(json.optDouble("Code"))) {
				onFailure(e.getMessage());
			}
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		MyUntils.closeProgressDialog();
		// The no-network toast is extra; onFailure runs either way with the exception message.
		if (!JUtils.isNetWorkAvilable())
			JUtils.Toast("您的网络不给力，请检查网络设置");
		onFailure(ex.getMessage());
		JUtils.Log("========================"+ex.toString());
	}

	public abstract void onOkSuccess(String result);

	@Override
	public void onCancelled(CancelledException cex) {
		MyUntils.closeProgressDialog();
		JUtils.Toast("请求取消" + cex);
	}

	@Override
	public void onFinished() {
		MyUntils.closeProgressDialog();

	}

	@Override
	public boolean onCache(String result){
		return false;
	}

}
