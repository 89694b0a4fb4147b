package com.veldetix.agent.http;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON body into a call to onSuccess(String) or onFailure(String), keyed on ReturnCode,
 * after keeping any session cookies; a request that gets no JSON reply also ends in onFailure.
 */
public abstract class ResponseHandler extends JsonHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.i("Tag", response.toString());

		// Collect the name=value part of each Set-Cookie header
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < headers.length; i++) {
			if (headers[i].getName().equals("Set-Cookie")) {
				list.add(headers[i].getValue().split(";")[0]);
			}
		}
		// Cookies are replaced only when exactly two Set-Cookie headers arrive; one or three leave
		// the cookie unchanged.
		if (list.size() == 2) {
			HttpBase.cookie = list.get(0) + ";" + list.get(1);
		}

		// A body without ReturnCode reaches neither abstract callback.
		if (response.has("ReturnCode")) {
			try {
				if (response.getInt("ReturnCode") == 0) {
					onSuccess(response.toString());
				} else {
					onFailure(response.getString("Msg"));
				}
			} catch (JSONException e) {
				// An unreadable ReturnCode or a missing Msg gives onFailure an empty message.
				onFailure("");
				e.printStackTrace();
			}
		}
		super.onSuccess(statusCode, headers, response);
	}

	// No network, an HTTP error or a reply that is not JSON.
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		onFailure("网络异常，请检查网络");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onFailure("网络异常，请检查网络");
	}

	public abstract void onSuccess(String response);

	public abstract void onFailure(String msg);

}
