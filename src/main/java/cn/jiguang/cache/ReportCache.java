/*
 * Keeps a queue of JSON report entries in memory and in an app-private file, groups it into
 * batches and sends them through ReportSender. Callers enter through report, reportObject,
 * reportObjectTagged or submitAsync, which pass work to one background thread, or through
 * reportWithCallback, which sends at once on the calling thread. flushReports merges new entries
 * into cachedJson, which is loaded from the file on first use. With no network it writes the
 * merged list back; otherwise it splits the list into size-limited batches, adds shared identity
 * fields to each, and removes, keeps or wipes entries depending on the send result. cachedJson and
 * the file are shared state changed by saveBatches, removeSentJson, trimCache and clearLocalCache,
 * and file writes are serialized on lock.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.api.SdkType;
import cn.jiguang.core.SdkInfo;
import cn.jiguang.core.config.CoreConfig;
import cn.jiguang.log.Logger;
import cn.jiguang.device.DeviceHelper;
import cn.jiguang.device.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportCache
{

	// Masked string table, unmasked once at class load.
	static final String[] strings = {
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode("") };

	/**
	 * Empty until setServerUrl runs; getCachedServerUrl fills it lazily from
	 * CoreConfig.getReportUrl the first time it is needed.
	 */
	private static String serverUrl = "";

	private static String defaultPath = decode("");

	private static String urlSuffix = decode("");

	private static final String defaultHostPath = strings[3] + defaultPath;

	/**
	 * One worker thread, so submitted report tasks run one at a time in the order they were
	 * queued.
	 */
	private static ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * In-memory copy of the report cache file. Null means it has not been loaded yet or has been
	 * cleared, and flushReports then reloads it from the file.
	 */
	public static JSONObject cachedJson = null;

	/**
	 * Guards only the file write in writeJsonFile, so two writers cannot interleave output to the
	 * same file.
	 */
	private static Object lock = new Object();

	/**
	 * Returns uid followed by md52(uid + md52(password)); for example, uid 42 gives "42" +
	 * md52("42" + md52(password)). Returns null when no uid is configured (0) or the hash comes
	 * back empty.
	 */
	public static String getRegistrationSign()
	{
		long appkeyMd5 = CoreConfig.getUid();
		if(appkeyMd5 == 0){
			Logger.d(LOG_TAG , strings[41]);
			return null;
		}
		String encappkey = appkeyMd5 + DeviceHelper.md52(CoreConfig.getPassword());
		String signMD5 = DeviceHelper.md52(encappkey);
		if(StringUtils.isEmpty(signMD5)){
			return null;
		}
		String timeMD5 = appkeyMd5 + "";
		return timeMD5 + signMD5;
	}

	/**
	 * Checks that the host in strings[3] resolves through DNS before building a URL from it. Any
	 * lookup exception falls back to the cached or configured server URL.
	 */
	public static String buildServerUrl(int port){
		try{
			InetAddress.getByName(strings[3]);
		}
		catch(Exception e){
			// 无法解析域名，使用已缓存的URL地址
			Logger.d(LOG_TAG, strings[55], e);
			return getCachedServerUrl();
		}
		return strings[2] + strings[3] + urlSuffix;
	}

	/**
	 * Normalizes the URL so it starts with strings[56] and ends with urlSuffix, adding each part
	 * only if it is absent, then stores it as the current server URL. Empty input returns "" and
	 * leaves serverUrl unchanged.
	 */
	public static String setServerUrl(String url)
	{
		if (StringUtils.isEmpty(url))
		{
			Logger.w(LOG_TAG, strings[57]);
			return "";
		}
		if (!url.startsWith(strings[56]))
		{
			url = strings[56] + url;
		}
		if (!url.endsWith(urlSuffix))
		{
			url += urlSuffix;
		}
		serverUrl = url;

		Logger.v(LOG_TAG, strings[58] + serverUrl);
		return serverUrl;
	}

	/**
	 * Like getRegistrationSign, but the md5 of the gzip of encryptedData is appended before the
	 * outer hash, so the signature covers the payload as well as the credentials. Empty data or
	 * uid 0 gives null.
	 */
	public static String buildSignedPayload(String encryptedData, int port)
	{
		if (StringUtils.isEmpty(encryptedData))
		{
			Logger.d(LOG_TAG, strings[1]);
			return null;
		}
		else
		{
			String gzipBuffer = gzipCompressToString(encryptedData);
		    long since = CoreConfig.getUid(); 
			if (since == 0){
				Logger.d(LOG_TAG , strings[0]);
				return null;
			}
			String encappkey = since + DeviceHelper.md52(CoreConfig.getPassword());
			encappkey += gzipBuffer;
			String signMD5 = DeviceHelper.md52(encappkey);
			if(StringUtils.isEmpty(signMD5)){
				return null;
			}
			return since + "" + signMD5;
		}
	}

	static final String LOG_TAG = ReportCache.class.getSimpleName();

	/**
	 * Fire-and-forget variant of submitAsync with an empty control condition.
	 */
	public static void report(Context context, JSONArray jsonArray)
	{
		submitAsync(context, jsonArray, "");
	}

	/**
	 * Sends on the caller's thread without touching the cache, so nothing is kept for retry. The
	 * callback gets 0 only on HTTP 200 and -1 in every other case, including invalid input and
	 * missing identity fields.
	 */
	public static void reportWithCallback(Context context, JSONArray jsonArray, ResultCallback callback)
	{
		Logger.v(LOG_TAG, strings[42]);
		JSONObject rootObj = new JSONObject();
		int appStatus = -1;

		if (context != null && jsonArray != null && jsonArray.length() > 0)
		{
			try
			{
				// The encoded size is computed only for the log line.
				byte [] data = jsonArray.toString().getBytes(strings[15]);
				Logger.d(LOG_TAG, strings[14] + data.length);
			}
			catch (UnsupportedEncodingException e1)
			{
				// Do nothing
			}

			try
			{
				rootObj.put(strings[5], jsonArray);
			}
			catch (JSONException e)
			{
				Logger.d(LOG_TAG, strings[10]
						+ e);
				appStatus = -1;
				if(callback != null){
					callback.onResult(appStatus);
				}
				return;
			}
			try
			{
				// false means the uid or app key is missing, so the request is abandoned rather
				// than sent without identity.
				if(!fillCommonFields(rootObj,context)){
					appStatus = -1;
					if(callback != null){
						callback.onResult(appStatus);
					}
					return;
				}
			}
			catch (Exception e)
			{
				Logger.d(LOG_TAG, strings[8] + e);
				appStatus = -1;
				if(callback != null){
					callback.onResult(appStatus);
				}
				return;
			}

			try
			{
				Logger.i(LOG_TAG, strings[11] + rootObj.toString(1));
			}
			catch (JSONException e)
			{
				Logger.i(LOG_TAG, strings[11] + rootObj.toString());
			}

			int result = ReportSender.send(context, rootObj, true);
			if(callback != null){
				callback.onResult(result == 200 ? 0 : appStatus);
			}
			return;
		}

		Logger.w(LOG_TAG, strings[44]
				+ context + strings[43] + jsonArray);
		if(callback != null){
			callback.onResult(-1);
		}
	}



	/**
	 * Construct and flush in an async way.
	 * 
	 * @param context
	 * @param jsonArray
	 * @param controlCondition
	 */
	public static void submitAsync(Context context, JSONArray jsonArray, String controlCondition)
	{
		// Null context or an empty array is dropped here with only a log line, before any work is
		// queued.
		if (context == null)
		{
			Logger.d(LOG_TAG, strings[18]);
			return;
		}
		if (jsonArray == null || jsonArray.length() <= 0)
		{
			Logger.d(LOG_TAG, strings[17]);
			return;
		}

		executor.execute(new ReportTask(context, jsonArray, controlCondition));
	}

	public static void reportObject(Context context, JSONObject json_object)
	{
		// Wraps the single object in a one-element array so it follows the same queue path.
		JSONArray json_array = new JSONArray().put(json_object);
		submitAsync(context, json_array, "");
	}

	public static void reportObjectTagged(Context context, JSONObject json_object, String controlCondition)
	{
		JSONArray json_array = new JSONArray().put(json_object);
		submitAsync(context, json_array, controlCondition);
	}

	

	/**
	 * Writes the shared identity fields into rootObject and returns false when uid is 0 or the app
	 * key is empty; fields put before that point stay in the object. A missing device id or SDK
	 * version only logs a warning. flushReports reuses one rootObject for every batch, so each
	 * call overwrites the same keys.
	 */
	private static boolean fillCommonFields(JSONObject rootObject, Context context) throws JSONException
	{
		rootObject.put(strings[40], "");

		long appkey = CoreConfig.getUid();
		if (appkey != 0)
		{
			rootObject.put(strings[32],appkey);
		}
		else
		{
			Logger.e(LOG_TAG, strings[36]);
			return false;
		}
		String appKey = DeviceHelper.getAppKey(context);
		if(!StringUtils.isEmpty(appKey)){
			rootObject.put(strings[34], appKey);
		}else{
			Logger.e(LOG_TAG, strings[31]);
			return false;
		}
		ExtraInfoCollector.getInstance().addFields(rootObject);
		rootObject.put(strings[33], strings[35]);
		String did = CoreConfig.getDeviceId();
		if (!StringUtils.isEmpty(did)){
			rootObject.put(strings[38], did);
		}else{
			Logger.ww(LOG_TAG, strings[39]);
		}
		if (!StringUtils.isEmpty(SdkInfo.version)){
			rootObject.put(strings[30], SdkInfo.version);
		}else{
			Logger.ww(LOG_TAG, strings[37]);
		}
		return true;
	}

	/**
	 * Returns the md5 of the gzip-compressed UTF bytes rather than the compressed data itself, and
	 * null when encoding or compression fails.
	 */
	private static String gzipCompressToString(String str)
	{
		try
		{
			byte[] strByte = str.getBytes(strings[16]);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			OutputStream out = new GZIPOutputStream(baos);
			out.write(strByte);
			// The stream must be closed before reading baos, because closing writes the gzip
			// trailer; without it the hash would cover truncated output.
			out.close();

			byte[] gzipByte = baos.toByteArray();
			baos.close();

			return DeviceHelper.md5(gzipByte);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Merges the given array into the cache and sends the cache in batches.
	 * 
	 * @param context
	 * @param jsonArray
	 * @param controlCondition
	 */
	static void flushReports(Context context, JSONArray jsonArray, String controlCondition)
	{
		String cacheName = strings[4];
		// The file is read only on first use; later flushes reuse the in-memory copy.
		if (cachedJson == null)
		{
			cachedJson = readJsonFile(context, cacheName);
		}
		JSONObject rootJson = cachedJson;
		if (rootJson == null)
		{
			rootJson = new JSONObject();
		}
		JSONArray cachedArray = rootJson.optJSONArray(strings[5]);
		if (cachedArray == null)
		{
			cachedArray = new JSONArray();
		}
		try
		{
			// New entries are appended after the cached ones, so the merged array runs from oldest
			// to newest.
			if (jsonArray != null && jsonArray.length() > 0)
			{
				for (int i = 0; i < jsonArray.length(); i++)
				{
					cachedArray.put(jsonArray.get(i));
				}
			}
			// Offline: the merged array is saved and sending is skipped. A JSONException during
			// the merge skips this check and goes straight to sending.
			if (!DeviceHelper.isNetworkConnected(context))
			{
				rootJson.put(strings[5], cachedArray);
				writeJsonFile(context, strings[4], rootJson);
				return;
			}
		}
		catch (JSONException e)
		{
		}
		if (cachedArray.length() <= 0)
		{
			return;
		}
		ArrayList<JSONArray> jsonArrays = splitIntoBatches(cachedArray, 20480);
		// Tracks the batches not yet handled; saveBatches and removeSentJson write this list back
		// as the new cache contents.
		ArrayList<JSONArray> remaining = new ArrayList<JSONArray>();
		remaining.addAll(jsonArrays);
		try
		{
			Logger.d(LOG_TAG, strings[14] + cachedArray.toString().getBytes(strings[15]).length);
		}
		catch (UnsupportedEncodingException e)
		{
		}
		Logger.d(LOG_TAG, strings[6] + jsonArrays.size() + strings[12]);
		boolean stopped = false;
		for (int i = 0; i < jsonArrays.size(); i++)
		{
			JSONArray batch = jsonArrays.get(i);
			// stopped is set after a 401, so the loop ends at the start of the next iteration.
			if (stopped)
			{
				return;
			}
			// splitIntoBatches can produce an empty batch when a single item exceeds the batch
			// limit; it is dropped from remaining without sending.
			if (batch.length() <= 0)
			{
				remaining.remove(batch);
				continue;
			}
			try
			{
				// The same rootJson carries every batch, so its array field is replaced on each
				// pass.
				rootJson.put(strings[5], batch);
			}
			catch (JSONException e)
			{
				Logger.d(LOG_TAG, strings[10] + e);
				removeSentJson(context, rootJson, batch, remaining);
				continue;
			}
			try
			{
				// Without identity fields nothing can be sent, so every remaining batch, including
				// this one, is saved and the flush ends.
				if (!fillCommonFields(rootJson, context))
				{
					saveBatches(context, rootJson, remaining);
					return;
				}
			}
			catch (Exception e)
			{
				Logger.d(LOG_TAG, strings[8] + e);
				saveBatches(context, rootJson, remaining);
				return;
			}
			if (rootJson != null)
			{
				try
				{
					Logger.i(LOG_TAG, strings[11] + rootJson.toString(1));
				}
				catch (JSONException e)
				{
					Logger.i(LOG_TAG, strings[11] + rootJson.toString());
				}
			}
			int result = ReportSender.send(context, rootJson, true);
			if (!TextUtils.isEmpty(controlCondition) && controlCondition.equals(SdkType.JANALYTICS.name()))
			{
				Logger.dd(LOG_TAG, controlCondition + strings[13] + (result == 200 ? strings[9] : strings[7]));
			}
			// Retryable results: remaining, including this batch, is written back, and the loop
			// continues with the next batch.
			if (result == -1 || result == 404 || result == 429 || result == 500)
			{
				saveBatches(context, rootJson, remaining);
			}
			else if (result == 401)
			{
				clearLocalCache(context);
				stopped = true;
			}
			else if (result == 200 || result == -2 || result == -3 || result == -4 || result == -5)
			{
				// Success and results -2 to -5 drop the batch for good. Any other code leaves both
				// the file and remaining unchanged.
				removeSentJson(context, rootJson, batch, remaining);
			}
		}
	}

	/**
	 * Walks from the newest entry back to the oldest, so batches come out newest first. Each batch
	 * holds items whose serialized size totals at most 20480 bytes; with 8000-byte items, two fit
	 * (16000), the third pushes the sum to 24000, so the batch is closed and a new one starts with
	 * that item at sum 8000. Once the running total passes 204800 while idx > 1, the older items
	 * are left out of the result. Entries that are not JSON objects are skipped.
	 */
	private static ArrayList<JSONArray> splitIntoBatches(JSONArray jsonArray,
			int maxBatchSize)
	{
		ArrayList<JSONArray> jsonArrays = new ArrayList<JSONArray>();
		JSONArray buffer = new JSONArray();
		if (jsonArray == null || jsonArray.length() <= 0)
		{
			return jsonArrays;
		}
		byte[] jsonData = null;
		int limitCount = 0;
		int sum = 0;
		for (int idx = jsonArray.length() - 1; idx >= 0; idx--)
		{
			JSONObject item = jsonArray.optJSONObject(idx);
			if (item == null)
			{
				continue;
			}
			try
			{
				jsonData = item.toString().getBytes(strings[16]);
			}
			catch (UnsupportedEncodingException e)
			{
				Logger.e(LOG_TAG, e.getMessage());
				continue;
			}
			limitCount += jsonData.length;
			if (limitCount > 204800
					&& idx > 1)
			{
				if (idx > 1)
				{
					if (buffer.length() > 0)
					{
						jsonArrays.add(buffer);
					}
					return jsonArrays;
				}
				if (idx == 1)
				{
					buffer.put(item);
					jsonArrays.add(buffer);
					return jsonArrays;
				}
			}
			sum += jsonData.length;
			// If the first item alone exceeds 20480 bytes, the still-empty buffer is added before
			// the new one, which is the empty batch flushReports skips.
			if (sum <= 20480)
			{
				buffer.put(item);
			}
			else
			{
				jsonArrays.add(buffer);
				buffer = new JSONArray();
				buffer.put(item);
				sum = jsonData.length;
			}
		}
		if (buffer.length() > 0)
		{
			jsonArrays.add(buffer);
		}
		return jsonArrays;
	}

	/**
	 * Flattens all remaining batches into one array of objects and stores it as cachedJson and in
	 * the file. With no batches left it first clears the cache, then still writes rootJson with an
	 * empty array.
	 */
	private static void saveBatches(Context context, JSONObject rootJson, ArrayList<JSONArray> jsonArrays)
	{
		JSONArray retain = new JSONArray();
		if (jsonArrays.size() <= 0)
		{
			clearLocalCache(context);
		}
		else
		{
			for (int s = 0; s < jsonArrays.size(); s++)
			{
				JSONArray item = jsonArrays.get(s);
				for (int k = 0; k < item.length(); k++)
				{
					if (item.optJSONObject(k) != null)
					{
						retain.put(item.optJSONObject(k));
					}
				}
			}
		}
		try
		{
			rootJson.put(strings[5], retain);
		}
		catch (JSONException e)
		{
		}
		cachedJson = rootJson;
		writeJsonFile(context, strings[4], rootJson);
	}

	/**
	 * If exactly one batch is left it is taken to be the last one and the whole cache is cleared.
	 * With more, the given batch is removed and the rest is flattened and persisted. An empty list
	 * or a null batch changes nothing.
	 */
	static void removeSentJson(Context context, JSONObject rootJson,
			JSONArray jsonArray2, ArrayList<JSONArray> jsonArrays)
	{
		if(jsonArrays.size() == 1){
			clearLocalCache(context);
			return;
		}else{
			if (jsonArray2==null) return;
			if(jsonArrays.size() > 1){
				jsonArrays.remove(jsonArray2);
				JSONArray retain = new JSONArray();

				for (int s = 0; s < jsonArrays.size(); s++)
				{
					JSONArray item = jsonArrays.get(s);
					for (int k = 0; k < item.length(); k++)
					{
						if (item.optJSONObject(k) == null)
						{
							continue;
						}
						retain.put(item.optJSONObject(k));
					}
				}
				try
				{
					rootJson.put(strings[5], retain);
				}
				catch (JSONException e)
				{
				}
				cachedJson = rootJson;
				writeJsonFile(context, strings[4],
						rootJson);
			}
		}
	}

	/**
	 * JSON对象读写工具函数
	 * */

	/**
	 * 尝试读入缓存对象
	 * 
	 * @param context
	 * @param fileName
	 */
	public static JSONObject readJsonFile(Context context, String fileName)
	{
		if (fileName == null || fileName.length() <= 0)
		{
			Logger.d(LOG_TAG, strings[47]);
			return null;
		}

		String cacheFileName = getCacheFileName(fileName);

		if (context == null)
		{
			Logger.d(LOG_TAG, strings[50]
					+ cacheFileName);
			return null;
		}

		FileInputStream fis = null;
		byte[] buffer;
		try
		{
			fis = context.openFileInput(fileName);
			// The buffer is one byte larger than available() reports.
			buffer = new byte[fis.available() + 1];
			fis.read(buffer);
		}
		catch (FileNotFoundException e)
		{

			Logger.d(LOG_TAG,
					strings[27]
							+ cacheFileName + strings[45] + e.getMessage());
			return null;
		}
		catch (IOException e)
		{
			Logger.d(LOG_TAG,
					strings[52]
							+ cacheFileName + strings[49] + e.getMessage());
			return null;
		}
		finally
		{
			// Runs on every path, including the early returns, so the stream is always closed.
			closeQuietly(fis);
			fis = null;
		}

		try
		{
			String jsonStr = new String(buffer, strings[16]);
			if (StringUtils.isEmpty(jsonStr))
			{
				Logger.d(LOG_TAG, cacheFileName
						+ strings[48]);
				return null;
			}
			return new JSONObject(jsonStr);
		}
		catch (UnsupportedEncodingException e)
		{
			Logger.d(LOG_TAG, strings[24]
					+ cacheFileName + strings[49] + e.getMessage());
			return null;
		}
		catch (JSONException e)
		{
			Logger.d(LOG_TAG,
					strings[46] + cacheFileName
							+ strings[51] + e.getMessage());
			return null;
		}

	}

	/**
	 * Helpful util method to close a stream without throwing exceptions.
	 * 
	 * @param closeable
	 */
	public static void closeQuietly(Closeable closeable)
	{
		try
		{
			if (closeable != null)
			{
				closeable.close();
			}
		}
		catch (IOException ioe)
		{
		}
	}

	/**
	 * Replaces the file contents with the JSON text; MODE_PRIVATE truncates existing data. A null
	 * object writes empty content, which is how the cache is cleared. Returns true only after a
	 * successful write and false on any caught error or missing input.
	 */
	public static boolean writeJsonFile(Context context, String fileName, JSONObject jsonObject)
	{
		if (StringUtils.isEmpty(fileName))
		{
			Logger.d(LOG_TAG, strings[19]);
			return false;
		}
		String cacheFileName = getCacheFileName(fileName);
		if (context != null)
		{
			synchronized (lock)
			{
				String jsonStr = "";
				if (jsonObject != null)
				{
					jsonStr = jsonObject.toString();
					try
					{
						// Full pretty-printed contents are logged only for the report cache file.
						if (fileName.equals(strings[4]))
						{
							Logger.v(LOG_TAG, strings[26] + jsonObject.toString(1));
						}
					}
					catch (Exception e)
					{
						Logger.d(LOG_TAG, strings[22], e);
					}
				}
				FileOutputStream fos = null;

				try
				{
					fos = context.openFileOutput(fileName,
							Context.MODE_PRIVATE);
					fos.write(jsonStr.getBytes(strings[16]));
					return true;
				}
				catch (FileNotFoundException e)
				{

					Logger.d(LOG_TAG, strings[27]
							+ cacheFileName + strings[28] + e.getMessage());
				}
				catch (UnsupportedEncodingException e)
				{
					Logger.d(LOG_TAG, strings[24]
							+ cacheFileName + strings[25] + e.getMessage());
				}
				catch (IOException e)
				{
					Logger.d(LOG_TAG, strings[21]
							+ cacheFileName + strings[25] + e.getMessage());
				}
				catch (NullPointerException e)
				{
					Logger.d(LOG_TAG, strings[20]
							+ cacheFileName + strings[23] + e.getMessage());
				}
				finally
				{
					closeQuietly(fos);
					fos = null;
				}
			}

		}
		else
		{

			Logger.d(LOG_TAG, strings[29]
					+ cacheFileName);
			return false;
		}
		return false;
	}

	/**
	 * Empties the file named by strings[59] and the report cache, and resets cachedJson.
	 */
	public static void clearCache(Context context)
	{
		Logger.d(LOG_TAG, strings[60]);
		String cacheNamePublic = strings[59];
		writeJsonFile(context, cacheNamePublic, null);

		clearLocalCache(context);
		writeJsonFile(context, strings[4], null);
	}

	/**
	 * 裁剪缓存，使缓存的大小小于预订最后大小。
	 * 
	 * @param context
	 * @param wouldBeAppendedSize
	 */
	public static void trimCache(Context context, int wouldBeAppendedSize)
	{
		if (cachedJson == null)
		{
			return;
		}
		else if (wouldBeAppendedSize >= 204800)
		{
			clearLocalCache(context);
			return;
		}
		else
		{
			int cacheSize = 0;

			try
			{
				byte[] jsonData = cachedJson.toString().getBytes(strings[15]);
				cacheSize = jsonData.length;
			}
			catch (UnsupportedEncodingException e)
			{
				cacheSize = 0;
			}

			// For example, a 200000-byte cache plus a 10000-byte append gives 210000 - 204800 =
			// 5200 bytes to release.
			int needReleaseSize = (wouldBeAppendedSize + cacheSize)
					- 204800;

			if (needReleaseSize <= 0)
			{
				return;
			}
			else
			{
				JSONArray origArray = cachedJson.optJSONArray(strings[5]);
				if (origArray == null || origArray.length() <= 0)
				{
					return;
				}
				try
				{
					JSONArray subArray = new JSONArray();
					int currNeedReleaseSize = 0;
					// Entries are skipped from the front (oldest) until the released total reaches
					// the target; with a target of 100 and 60-byte entries, the first two are
					// dropped (0 < 100, 60 < 100) and keeping starts at the third (120 >= 100).
					for (int i = 0; i < origArray.length(); i++)
					{
						JSONObject jsonObject = origArray.getJSONObject(i);
						if (jsonObject == null)
						{
							continue;
						}
						if (currNeedReleaseSize < needReleaseSize)
						{

						}
						else
						{
							subArray.put(jsonObject);
						}
						currNeedReleaseSize += jsonObject.toString().getBytes(strings[15]).length;

					}
					if (subArray.length() > 0)
					{
						cachedJson.put(strings[5], subArray);
					}
					else
					{
						// If every entry was dropped the cache becomes null, and writeJsonFile
						// then writes empty content.
						cachedJson = null;
					}

					writeJsonFile(context,
							strings[4],
							cachedJson);
				}
				catch (JSONException e)
				{
				}
				catch (UnsupportedEncodingException e)
				{
				}

			}
		}
	}

	/**
	 * Replaces the in-memory cache and persists it straight away, so memory and file stay in step.
	 */
	static void saveCachedJson(Context ctx, JSONObject cachedJson2)
	{
		ReportCache.cachedJson = cachedJson2;
		writeJsonFile(ctx, strings[4], ReportCache.cachedJson);
	}

	/**
	 * Lazily fills serverUrl from configuration through setServerUrl, which normalizes it; if that
	 * is empty too, "" is returned.
	 */
	private static String getCachedServerUrl(){
		if (StringUtils.isEmpty(serverUrl))
		{
			setServerUrl(CoreConfig.getReportUrl());
		}
		return serverUrl;
	}
	
	/**
	 * Maps the report cache name to strings[61] and every other name to strings[62]; null for an
	 * empty name.
	 */
	private static String getCacheFileName(String fileName)
	{
		if (StringUtils.isEmpty(fileName))
		{
			Logger.d(LOG_TAG, strings[19]);
			return null;
		}
		return fileName.equals(strings[4]) ? strings[61]
				: strings[62];
	}

	/**
	 * Refreshes serverUrl as a side effect, then matches by exact string equality; returns false
	 * if either side is empty.
	 */
	public static boolean matchesServerUrl(String mUrl)
	{
		serverUrl = getCachedServerUrl();
		if (StringUtils.isEmpty(mUrl) || StringUtils.isEmpty(serverUrl))
		{
			return false;
		}
		else
		{
			return mUrl.equals(serverUrl);
		}
	}

	/**
	 * Same DNS check as buildServerUrl, but appends the given path instead of urlSuffix.
	 */
	public static String buildUrlForPath(String path)
	{
		try
		{
			// 判断域名是否可以解析
			InetAddress.getByName(strings[3]);
		}
		catch (Exception e)
		{
			return getCachedServerUrl();
		}
		
		return strings[2] + strings[3] + path;
	}

	/**
	 * Encodes with the platform default charset. URL_SAFE swaps '+' and '/' for '-' and '_', and
	 * NO_WRAP omits line breaks. Any exception, such as a null input, returns null.
	 */
	public static String base64Encode(String data)
	{
		String base64 = null;
		try
		{
			base64 = Base64.encodeToString(data.getBytes(),
					Base64.URL_SAFE | Base64.NO_WRAP);
		}
		catch (Exception e)
		{
			Logger.e(strings[53], strings[54]);
		}
		return base64;
	}

	/**
	 * Resets the in-memory cache and first tries to overwrite the file with empty content. Only if
	 * that write fails does it delete the file named by getCacheFileName.
	 */
	private static void clearLocalCache(Context context)
	{
		cachedJson = null;
		if (writeJsonFile(context,
				strings[4],
				null) == false)
		{ // 无法覆盖，尝试删除
			try
			{
				String fileName = strings[4];
				boolean result = context.deleteFile(getCacheFileName(fileName));
				if (result)
				{
					Logger.e(LOG_TAG,
							strings[64] + getCacheFileName(fileName));
				}
			}
			catch (IllegalArgumentException e)
			{
				Logger.e(LOG_TAG,
						strings[63] + e.getMessage());
			}
			catch (Exception e)
			{
				Logger.e(LOG_TAG,
						strings[63] + e.getMessage());
			}
		}
	}

	/**
	 * XORs each character with one of five fixed constants chosen by its index mod 5. Because XOR
	 * undoes itself, the same routine turns plain text into this form and back. The result is
	 * interned, and empty input returns an empty string.
	 */
	private static String decode(String value)
	{
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 99 : 112 : 72 : 15 : 92));
		}
		return new String(chars).intern();
	}

}
