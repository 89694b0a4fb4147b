/*
 * Collects device and app facts (phone identifiers, MAC, network type, display size, CPU text, a
 * sticky-broadcast status value) and derives a device id that it keeps in step across several
 * stores: the DataStore cache, a system setting, a file under external storage and shared
 * preferences. It also checks that the manifest declares the services, receivers and permissions
 * the push code needs, and it drives a wake lock, a repeating alarm, a notification and
 * package-scoped broadcasts. Every log tag, setting key, permission name and file suffix comes
 * from the string table that is filled when the class loads. acquireWakeLock must run before
 * releaseWakeLock, because the two share a start timestamp. scheduleAlarm and cancelAlarm build
 * equal PendingIntents so that a cancel matches the schedule.
 */
package cn.jiguang.device;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import cn.jiguang.core.GlobalConfig;
import cn.jiguang.core.sdk.SdkStatus;
import cn.jiguang.core.service.ServiceController;
import cn.jiguang.core.service.WakeLockHolder;
import cn.jiguang.core.store.DataStore;
import cn.jiguang.log.Logger;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceHelper {
	/**
	 * Set by acquireWakeLock and read and cleared back to 0 by releaseWakeLock, which logs how
	 * long the lock was held.
	 */
	private static long wakeLockStartTime;
	/**
	 * Records which store getOrCreateId last took the id from, stored as the matching IdSource
	 * constant minus one. Being static, it reflects only the most recent call.
	 */
	public static int idSourceType;
	/**
	 * Holds the decoded texts; methods index into it by position, so entries must not be reordered
	 * or removed.
	 */
	private static final String[] stringTable;
	/**
	 * getCertificate subject names are accepted by checkSignature when they contain all three of
	 * these substrings.
	 */
	private static final String[] certKeywords;
	/**
	 * Built from table entry 141, so the table has to be filled before this principal is
	 * constructed.
	 */
	private static final X500Principal releaseCertPrincipal;
	/**
	 * isValidId rejects any id that equals or starts with one of these entries.
	 */
	private static List<String> ignoredPrefixes;
	/**
	 * checkRequirements fails when any of these is not granted; it appends the package-specific
	 * permission to this shared list before checking.
	 */
	private static final ArrayList<String> REQUIRED_PERMISSIONS;
	/**
	 * Missing entries here are only logged as warnings.
	 */
	private static final ArrayList<String> OPTIONAL_PERMISSIONS;
	/**
	 * Missing entries here are also warned about, with an extra suffix in the message.
	 */
	private static final ArrayList<String> RECOMMENDED_PERMISSIONS;
	/**
	 * Created lazily by registerPushReceiver and reused for every dynamic registration.
	 */
	static private PushReceiver pushReceiver;

	static {
		// String table, decoded at class load
		String[] texts = new String[142];
		// Each of the 142 slots is decoded once here; later lookups just index the array.
		for (int i = 0; i < texts.length; i++) {
			texts[i] = decodeString(toDecodeArray(""));
		}
		stringTable = texts;
		idSourceType = 1;

		ignoredPrefixes = new ArrayList<String>();
		ignoredPrefixes.add(decodeString(toDecodeArray("")));
		ignoredPrefixes.add(decodeString(toDecodeArray("")));
		ignoredPrefixes.add(decodeString(toDecodeArray("")));
		ignoredPrefixes.add(decodeString(toDecodeArray("")));
		// Reads table entry 141, which is why the table loop has to finish before this line.
		releaseCertPrincipal = new X500Principal(stringTable[141]);

		String[] keywords = new String[3];
		keywords[0] = decodeString(toDecodeArray(""));
		keywords[1] = decodeString(toDecodeArray(""));
		keywords[2] = decodeString(toDecodeArray(""));
		certKeywords = keywords;
		wakeLockStartTime = 0L;

		REQUIRED_PERMISSIONS = new ArrayList<String>();
		OPTIONAL_PERMISSIONS = new ArrayList<String>();
		REQUIRED_PERMISSIONS.add(decodeString(toDecodeArray("")));
		REQUIRED_PERMISSIONS.add(decodeString(toDecodeArray("")));
		REQUIRED_PERMISSIONS.add(decodeString(toDecodeArray("")));
		OPTIONAL_PERMISSIONS.add(decodeString(toDecodeArray("")));
		OPTIONAL_PERMISSIONS.add(decodeString(toDecodeArray("")));
		RECOMMENDED_PERMISSIONS = new ArrayList<String>();
		RECOMMENDED_PERMISSIONS.add(decodeString(toDecodeArray("")));
		RECOMMENDED_PERMISSIONS.add(decodeString(toDecodeArray("")));
		RECOMMENDED_PERMISSIONS.add(decodeString(toDecodeArray("")));
		// Reuses table entry 35, the same permission that getMacAddress2 and getMacHash check
		// before reading the MAC.
		RECOMMENDED_PERMISSIONS.add(stringTable[35]);
	}
	
	/**
	 * Masks a signed byte into 0..255; for example, (byte) 0xF0 is -16 and becomes 240.
	 */
	public static int unsignedByte(byte byte0) {
		return byte0 & 255;
	}

	/**
	 * Joins widthPixels and heightPixels as text; when the metrics object is null it returns table
	 * entry 28 instead.
	 */
	public static String getScreenResolution(Context context) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		if (null == displayMetrics) {
			return stringTable[28];
		} else
			return displayMetrics.widthPixels + "" + displayMetrics.heightPixels;
	}

	/**
	 * Builds one delimited record: release plus SDK level, model, a setting read with a default,
	 * device name, the DataStore extra, the caller's value, an install-location flag and the
	 * screen resolution. Entry 69 is written after each of the first six fields and again after
	 * the flag. Empty model, device, setting or extra values become a single space, which keeps
	 * the field count stable.
	 */
	public static String getDeviceInfo(Context context, String s) {
		String s2 = (new StringBuilder(String.valueOf(Build.VERSION.RELEASE)))
				.append("")
				.append(Integer.toString(android.os.Build.VERSION.SDK_INT))
				.toString();
		String s3 = Build.MODEL;
		String s4 = SettingsUtils.getSettingOrDefault(context,
								stringTable[65],
								stringTable[64]);
		String s5 = Build.DEVICE;
		if (TextUtils.isEmpty(s3))
			s3 = " ";
		if (TextUtils.isEmpty(s5))
			s5 = " ";
		if (TextUtils.isEmpty(s4))
			s4 = " ";
		String s6 = DataStore.getDeviceInfoExtra();
		if (StringUtils.isEmpty(s6))
			s6 = " ";
		s2 = s2 + stringTable[69]
		        + s3
				+ stringTable[69] 
				+ s4
				+ stringTable[69] 
				+ s5
				+ stringTable[69] 
				+ s6
				+ stringTable[69] 
				+ s
				+ stringTable[69];
		// The APK path prefix sets the flag: entry 66 gives 1, entry 67 gives 0, and an empty or
		// unmatched path leaves 0 and only logs.
		String s7 = context.getApplicationInfo().sourceDir;
		String s8 = s2;
		int i = 0;
		if (StringUtils.isEmpty(s7))
			Logger.error(stringTable[4], stringTable[63]);
		else {
			Logger.debug(stringTable[4], stringTable[68] + s7);
			if (s7.startsWith(stringTable[66]))
				i = 1;
			else if(s7.startsWith(stringTable[67]))
				i = 0;
			else
				Logger.info(stringTable[4], stringTable[62]);
		}

		s8 = s8 + i;
		s8 = s8 + stringTable[69];
		s8 = s8 + getScreenResolution(context);
		return s8;
	}

	/**
	 * Hashes the string with the digest algorithm named by entry 45 and returns the digest bytes
	 * as lowercase hex. It returns an empty string if the digest cannot be created.
	 */
	public static String md5(String s) {
		String s2 = "";
		try {
			MessageDigest messagedigest = MessageDigest
					.getInstance(stringTable[45]);
			char ch[] = s.toCharArray();
			byte buff[] = new byte[ch.length];
			for (int i = 0; i < ch.length; i++)
				buff[i] = (byte) ch[i];

			byte temp[] = messagedigest.digest(buff);
			StringBuffer stringbuffer = new StringBuffer();
			for (int cnt = 0; cnt < temp.length; cnt++) {
				byte byte2 = temp[cnt];
				int j;
				// Adds 256 until the value is non-negative, giving the same 0..255 result as
				// masking: -16 becomes 240.
				for (j = byte2; j < 0; j += 256)
					;
				if (j < 16)
					stringbuffer.append("");
				stringbuffer.append(Integer.toHexString(j));
			}

			s2 = stringbuffer.toString();
		} catch (Exception exception) {
			Logger.debug(stringTable[4], stringTable[44]);
		}
		return s2;
	}

	/**
	 * Like md5, but it hashes the caller's bytes directly with no char-to-byte narrowing.
	 */
	public static String md5Bytes(byte data[]) {
		Object obj = "";
		try {
			MessageDigest message = MessageDigest.getInstance(stringTable[45]);
			byte arr[] = message.digest(data);
			StringBuffer stringbuffer = new StringBuffer();
			for (int i = 0; i < arr.length; i++) {
				byte byte2 = arr[i];
				int j;
				for (j = byte2; j < 0; j += 256);
				if (j < 16)
					stringbuffer.append("");
				stringbuffer.append(Integer.toHexString(j));
			}
			obj = stringbuffer.toString();
		} catch (Exception e) {
			Logger.debug(stringTable[4], stringTable[44]);
		}
		return ((String) (obj));
	}

	/**
	 * Wraps one non-empty value with its key and the DataStore report stamp under fixed table
	 * keys. It returns null when the value is null or empty, or when a JSON put fails.
	 */
	public static JSONObject buildJsonObject(String k, String v) {
		if (null != v && v.length() != 0) {
			JSONObject jsonobject = new JSONObject();
			try {
				jsonobject.put(stringTable[71], v);
				jsonobject.put(stringTable[70], k);
				jsonobject.put(stringTable[72], DataStore.getReportStamp());
				return jsonobject;
			} catch (Exception exception) {
				Logger.error(stringTable[4], exception.getMessage());
			}
		}
		return null;
	}
	
	/**
	 * Same layout as buildJsonObject, but the value is a JSON array; a null or zero-length array
	 * yields null.
	 */
	public static JSONObject buildJsonArrayObject(String k, JSONArray j) {
		if (null != j && j.length() != 0) {
			JSONObject jsonobject = new JSONObject();
			try {
				jsonobject.put(stringTable[71], j);
				jsonobject.put(stringTable[70], k);
				jsonobject.put(stringTable[72], DataStore.getReportStamp());
				return jsonobject;
			} catch (Exception exception) {
				Logger.error(stringTable[4], exception.getMessage());
			}
		}
		return null;
	}

	/**
	 * Releases the lock held in WakeLockHolder, logs the held duration from wakeLockStartTime and
	 * resets the start time. A missing lock does nothing, a lock that is not held only logs, and
	 * errors from the release are logged rather than thrown.
	 */
	public static void releaseWakeLock() {
		try {
			PowerManager.WakeLock wakeLock = WakeLockHolder.getInstance().getWakeLock();
			if (wakeLock != null) {
				if (wakeLock.isHeld()) {
					try {
						wakeLock.release();
						long t2 = System.currentTimeMillis();
						long t = t2 - wakeLockStartTime;
						wakeLockStartTime = 0L;
						Logger.verbose(stringTable[4], stringTable[8] + t);
					} catch (RuntimeException runtimeexception) {
						Logger.debugWithThrowable(stringTable[4], stringTable[6], runtimeexception);
					}
				} else {
					Logger.verbose(stringTable[4], stringTable[10]);
				}
			}
		} catch (IllegalStateException illegalstateexception) {
			illegalstateexception.printStackTrace();
			Logger.debug(stringTable[4], stringTable[7]);
		} catch (Exception exception) {
			exception.printStackTrace();
			Logger.debug(stringTable[4], stringTable[9]);
		}
	}

	/**
	 * Takes one of three paths. If no signing certificate passes checkSignature, it only logs. If
	 * PushReceiver is not declared in the manifest, it starts a ReceiverRegisterTask thread with
	 * the text. Otherwise it posts a notification whose tap sends a broadcast to PushReceiver.
	 */
	public static void showNotification(Context context, String s, int i) {
		if (!checkSignature(context)) {
			Logger.verbose(stringTable[4], stringTable[127]);
		} else if (!hasBroadcastReceiver(context, PushReceiver.class)) {
			ReceiverRegisterTask receiverregistertask = new ReceiverRegisterTask(
					context, s);
			WeakReference<Thread> weakreference = new WeakReference<Thread>(
					receiverregistertask);
			if (weakreference.get() != null)
				((Thread) weakreference.get()).start();
		} else {
			Logger.debug(stringTable[4],
					stringTable[125]);
			Intent intent = new Intent(context, PushReceiver.class);

			intent.setAction(stringTable[118]);
			// The extras carry a boolean flag, the text and -1 under table entry 70 for
			// PushReceiver to read when the notification is tapped.
			intent.putExtra(stringTable[124], true);
			intent.putExtra(stringTable[121], s);
			intent.putExtra(stringTable[70], -1);
			
			// 0x8000000 is PendingIntent.FLAG_UPDATE_CURRENT, so an existing intent with request
			// code 0 keeps its identity but gets these new extras.
			PendingIntent pintent = PendingIntent.getBroadcast(context, 0,
					intent, 0x8000000);
			NotificationManager notificationmanager = (NotificationManager) context
					.getSystemService(stringTable[126]);

			int j;
			try {
				// Uses the app's launcher icon as the small icon and falls back to a platform
				// share drawable if the lookup throws.
				j = context.getPackageManager().getApplicationInfo(
						context.getApplicationContext().getPackageName(), 0).icon;
			} catch (Exception exception) {
				Logger.infoAlways(stringTable[4],
						stringTable[123],
						exception);
				j = android.R.drawable.ic_menu_share;
			}
			
			String contentTitle = stringTable[128];
			String contentText = stringTable[120];
			long when = System.currentTimeMillis();
			Notification mNotification = null;
			if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) >= 11) {
				Notification.Builder builder = new Notification.Builder(
						context.getApplicationContext())
							.setContentTitle(contentTitle)
							.setContentText(contentText)
							.setContentIntent(pintent)
							.setSmallIcon(j).setTicker(s)
							.setWhen(when);
				mNotification = builder.getNotification();
				// 34 is 2 | 32, which in Notification are FLAG_ONGOING_EVENT and FLAG_NO_CLEAR, so
				// the user cannot swipe the entry away.
				mNotification.flags = 34;
			} else {
				mNotification = new Notification(j, s, when);
				mNotification.flags = 34;
				try {
					// older platforms only offer the event info setter through reflection
					Class<?> classIntent = Class
							.forName(stringTable[119]);
					Method setLatestEventInfo = classIntent
							.getDeclaredMethod(stringTable[122],
								new Class[] { Context.class, CharSequence.class,
										CharSequence.class,PendingIntent.class });
					setLatestEventInfo.invoke(mNotification,
							new Object[] { context, contentTitle,
									contentText, pintent });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (null != mNotification)
				notificationmanager.notify(s.hashCode(), mNotification);
		}
	}

	/**
	 * Stamps the caller's bundle with the DataStore broadcast token, which mutates the passed
	 * bundle. The package name is added as a category, so only receivers that declare that
	 * category match. A null bundle is logged and nothing is sent.
	 */
	public static void sendBroadcast(Context context, String s, Bundle bundle) {
		if (bundle == null) {
			Logger.errorAlways(stringTable[4], stringTable[2]);
			return;
		}
		Intent intent = new Intent(s);
		bundle.putString(stringTable[3], DataStore.getBroadcastToken());
		intent.putExtras(bundle);
		intent.addCategory(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * A null key sends the broadcast with only the token in the bundle.
	 */
	public static void sendBroadcastWithExtra(Context context, String s,
			String s1, String s2) {
		Bundle bundle = new Bundle();
		if (null != s1)
			bundle.putString(s1, s2);
		sendBroadcast(context, s, bundle);
	}

	/**
	 * True when the manifest declares the given receiver class for this package, found by
	 * resolving an explicit intent.
	 */
	private static boolean hasBroadcastReceiver(Context context,
			Class<?> class1) {
		PackageManager packageMgr = context.getPackageManager();
		Intent intent = new Intent(context, class1);
		List<ResolveInfo> resolves = packageMgr.queryBroadcastReceivers(
				intent, 0);
		return !resolves.isEmpty();
	}

	/**
	 * Resolves receivers in this package for action s1 and reports whether any of them has the
	 * class name s.
	 */
	private static boolean hasReceiver(Context context, String s, String s1) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(s1);
		intent.setPackage(context.getPackageName());
		List<ResolveInfo> resolveInfoList = packageManager.queryBroadcastReceivers(intent, 0);
		boolean result = false;
		for (ResolveInfo resolveInfo : resolveInfoList) {
			ActivityInfo activityinfo = resolveInfo.activityInfo;
			if (activityinfo != null && activityinfo.name.equals(s)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Reads the file named by entry 1 line by line and, for each line containing entry 0, appends
	 * the trimmed text after the found position. It returns an empty string if the file is absent,
	 * and keeps whatever was gathered before an IOException.
	 */
	public static String readCpuInfo() {
		StringBuffer cpuInfo = new StringBuffer();
		File file = new File(stringTable[1]);
		if (file.exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(new File(
						stringTable[1])));
				String line = "";
				int pos = -1;
				while ((line = br.readLine()) != null) {
					if (line.contains(stringTable[0])) {
						pos = line.indexOf("");
						if (pos >= 0 && pos < line.length() - 1)
							cpuInfo.append(line.substring(pos + 1).trim());
					}
				}
				br.close();
			} catch (IOException IOException) {
			}
		}
		return cpuInfo.toString();
	}

	/**
	 * Encodes the text with the charset named by entry 117 before hashing, unlike md5, which
	 * narrows each char to one byte.
	 */
	public static String md52(String text) {
		String result = "";
		try {
			MessageDigest message = MessageDigest.getInstance(stringTable[45]);
			byte arrBuff[] = message.digest(text
					.getBytes(stringTable[117]));

			StringBuffer stringbuffer = new StringBuffer();
			for (int i = 0; i < arrBuff.length; i++) {
				int unsignedByte = arrBuff[i] & 255;
				if (unsignedByte < 16)
					stringbuffer.append("");
				stringbuffer.append(Integer.toHexString(unsignedByte));
			}
			result = stringbuffer.toString();
		} catch (Exception exception) {
			Logger.debug(stringTable[4], stringTable[44]);
		}
		return result;
	}

	/**
	 * Returns false when there is no active network or when the service lookup throws.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(stringTable[27]);
			NetworkInfo info = connMgr.getActiveNetworkInfo();
			return null != info && info.isConnected();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

	private static boolean hasService(Context context, Class<?> class1) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(context, class1);
		List<ResolveInfo> resolves = packageManager.queryIntentServices(intent, 0);
		return !resolves.isEmpty();
	}

	/**
	 * A null context or an empty name throws inside the try, which is caught, so the call returns
	 * false instead of failing.
	 */
	public static boolean hasPermission(Context context, String perm) {
		try {
			if (context == null || TextUtils.isEmpty(perm)) {
				throw new IllegalArgumentException(stringTable[11]);
			}
			if (context.getPackageManager().checkPermission(perm, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

	/**
	 * Expects at least three numeric parts split by entry 53; with those parts 1, 2 and 3 it gives
	 * (1<<16)+(2<<8)+3 = 65536+512+3 = 66051. Fewer parts throw ArrayIndexOutOfBoundsException and
	 * non-numeric parts throw NumberFormatException.
	 */
	public static int parseVersionCode(String ver) {
		String versions[] = ver.split(stringTable[53]);
		return (Integer.parseInt(versions[0]) << 16)
				+ (Integer.parseInt(versions[1]) << 8) + Integer.parseInt(versions[2]);
	}

	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order, or an empty
	 * string if there is none or the enumeration throws.
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> els = NetworkInterface.getNetworkInterfaces();
			while (els.hasMoreElements()) {
				Enumeration<InetAddress> elsIp = els.nextElement().getInetAddresses();
				while (elsIp.hasMoreElements()) {
					InetAddress elAdd = elsIp.nextElement();
					if (!elAdd.isLoopbackAddress()
							&& elAdd instanceof Inet4Address)
						return elAdd.getHostAddress().toString();
				}

			}
		} catch (Exception e) {
			Logger.warn(stringTable[4], stringTable[113]);
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns the active network's type name, with the subtype name appended when one exists.
	 * Entry 26 is returned when there is no active network, no type name or any failure.
	 */
	public static String getNetworkType(Context context) {
		try {
			ConnectivityManager cmMgr = (ConnectivityManager) context.getSystemService(stringTable[27]);
			NetworkInfo aNetworkInfo = cmMgr.getActiveNetworkInfo();
			if (aNetworkInfo == null) {
				return stringTable[26];
			} else {
				String netType = aNetworkInfo.getTypeName();
				String subType = aNetworkInfo.getSubtypeName();
				if (netType == null)
					netType = stringTable[26];
				else if (!StringUtils.isEmpty(subType))
					netType = netType + "" + subType;
				return netType;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringTable[26];
	}

	/**
	 * Below API 23 it reads the Wi-Fi MAC, returning the fallback s when permission 35 is missing,
	 * the value is empty or the read throws. From API 23 on it runs the command in entry 36 and
	 * takes the trimmed first line of its output; in that branch a failure returns an empty
	 * string, not s.
	 */
	public static String getMacAddress2(Context ctx, String s) {
		String mac = "";
		if (Build.VERSION.SDK_INT < 23) {
			if (!hasPermission(ctx, stringTable[35]))
				return s;
			try {
				WifiManager wfMgr = (WifiManager) ctx.getSystemService(stringTable[38]);
				mac = wfMgr.getConnectionInfo().getMacAddress();
				if (StringUtils.isEmpty(mac)) {
					return s;
				} else
					return mac;
			} catch (Exception e) {
				Logger.infoWithThrowable(stringTable[4], "", e);
				return s;
			}
		} else {	
			Process process = null;
			LineNumberReader lnrReader = null;
			InputStreamReader ist = null;
			try {
				process = Runtime.getRuntime().exec(stringTable[36]);
				ist = new InputStreamReader(process.getInputStream());
				lnrReader = new LineNumberReader(ist);
				String line = lnrReader.readLine();
				if (!TextUtils.isEmpty(line)) {
					mac = line.trim();
					Logger.debug(stringTable[4], stringTable[37] + mac);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (ist != null)
					try {
						ist.close();
					} catch (IOException ioexception) {
						ioexception.printStackTrace();
					}
				if (lnrReader != null)
					try {
						lnrReader.close();
					} catch (IOException ioexception1) {
						ioexception1.printStackTrace();
					}
			}
			return mac;
		}
	}

	/**
	 * Reads the sticky intent for filter entry 110 by registering a null receiver. It returns -1
	 * for a null context, when no sticky intent exists, or when the status extra is anything other
	 * than 2 or 5. In those two cases it returns the extra named by entry 112.
	 */
	public static int getChargingState(Context context) {
		if (context == null)
			return -1;
		Intent intent = null;
		IntentFilter intentfilter = new IntentFilter(stringTable[110]);
		try {
			intent = context.registerReceiver(null, intentfilter);
		} catch (SecurityException securityexception) {
			securityexception.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		if (intent == null)
			return -1;
		int status = intent.getIntExtra(stringTable[111], -1);
		boolean flagIspplugged = status == 2 || status == 5;
		if (!flagIspplugged)
			return -1;
		else
			return intent.getIntExtra(stringTable[112], -1);
	}

	/**
	 * Returns the fallback s unchanged when permission 24 is missing or the lookup throws;
	 * otherwise returns whatever TelephonyManager reports, which may be null.
	 */
	public static String getSimSerial(Context ctx, String s) {
		try {
			if (hasPermission(ctx, stringTable[24]))
				s = ((TelephonyManager) ctx.getSystemService(stringTable[25])).getSimSerialNumber();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return s;
	}

	private static boolean isExternalStorageMounted() {
		boolean flagIsMounted = Environment.getExternalStorageState().equals(stringTable[43]);
		if (!flagIsMounted)
			Logger.debug(stringTable[4], stringTable[42]);
		return flagIsMounted;
	}

	/**
	 * An id must be non-empty, at least 10 characters long and must not start with any ignored
	 * prefix; for example, a 9-character value fails on length alone.
	 */
	private static boolean isValidId(String s) {
		if (StringUtils.isEmpty(s))
			return false;
		if (s.length() < 10)
			return false;
		else {
			for (int i = 0; i < ignoredPrefixes.size(); i++)
				if (s.equals(ignoredPrefixes.get(i))
						|| s.startsWith(ignoredPrefixes.get(i)))
					return false;

			return true;
		}
	}
	
	/**
	 * Returns the external storage root with entry 84 appended, or null when the root cannot be
	 * read.
	 */
	private static String getExternalStoragePath(){
		String externalStoragePath = null;
		try {
			externalStoragePath = Environment.getExternalStorageDirectory().getPath();
		} catch (ArrayIndexOutOfBoundsException arrayboundexception) {
			arrayboundexception.printStackTrace();
		} catch (Exception exception) {}
		if (!StringUtils.isEmpty(externalStoragePath)) 
			externalStoragePath = externalStoragePath + stringTable[84];
		return externalStoragePath;
	}

	/**
	 * Reuses the saved id only if it still passes isValidId; otherwise it resolves a new one and
	 * saves it for later calls.
	 */
	public static String getHardwareId(Context context) {
		String saved = DataStore.getSavedHardwareId(context);
		if (!StringUtils.isEmpty(saved) && isValidId(saved))
			return saved;
		String resolved = resolveDeviceId(context);
		DataStore.saveHardwareId(context, resolved);
		return resolved;
	}
	
	/**
	 * Null whenever the storage directory is unavailable, which lets callers stop before building
	 * a File.
	 */
	private static String getIdFilePath(){
		String externalStoragePath = getExternalStoragePath();
		if (externalStoragePath == null) 
			return null;
		
		return externalStoragePath + stringTable[29];
	}

	/**
	 * Returns an empty string if the settings lookup throws; the lookup itself may return null.
	 */
	public static String getAndroidId(Context context) {
		String id = "";
		try {
			id = Settings.Secure.getString(context.getContentResolver(), stringTable[131]);
		} catch (Exception exception) {}
		return id;
	}
	
	public static String getImei(Context ctx, String s) {
		try {
			if (hasPermission(ctx, stringTable[24]))
				s = ((TelephonyManager) ctx.getSystemService(stringTable[25])).getDeviceId();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return s;
	}

	public static String getSubscriberId(Context ctx, String s) {
		try {
			if (hasPermission(ctx, stringTable[24]))
				s = ((TelephonyManager) ctx.getSystemService(stringTable[25])).getSubscriberId();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return s;
	}

	/**
	 * Creates the storage directory if needed, deletes any existing id file, then writes the id
	 * bytes in the platform default charset. It returns the id on success and null on any failure.
	 * mkdir creates only the last directory level, so the parent has to exist already.
	 */
	private static String saveIdToFile(String id) {
		String externalStoragePath = getExternalStoragePath();
		if (StringUtils.isEmpty(externalStoragePath)) {
			Logger.error(stringTable[4], stringTable[34]);
			return null;
		}
		File file = new File(externalStoragePath);
		if (!file.exists())
			try {
				file.mkdir();
			} catch (Exception exception) {
				Logger.infoWithThrowable(stringTable[4], stringTable[31], exception);
			}
		String idFilePath = getIdFilePath();
		if(StringUtils.isEmpty(idFilePath)){
			Logger.errorAlways(stringTable[4], stringTable[30]);
			return null;
		}
		File fid = new File(externalStoragePath + stringTable[29]);
		if (fid.exists()){
			try{
				fid.delete();
			}catch(SecurityException e){
				return null;
			}
		}
		try {
			fid.createNewFile();
		} catch (IOException ioexception) {
			Logger.infoWithThrowable(stringTable[4], stringTable[20], ioexception);
			return null;
		}
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(fid);
			outputStream.write(id.getBytes());
			outputStream.flush();
			Logger.info(stringTable[4], stringTable[33]);
		} catch (IOException ioexception1) {
			Logger.infoWithThrowable(stringTable[4], stringTable[32], ioexception1);
			return null;
		} finally {
			if (outputStream != null)
				try {
					outputStream.close();
				} catch (IOException ioexception3) {
				}
		}
		return id;
	}

	/**
	 * Classifies an id with three patterns checked in order, and the first match wins: entry 57
	 * gives 0, entry 59 gives 1 and entry 58 gives 2. Empty ids and ids matching none of them also
	 * give 0.
	 */
	private static int getIdType(String id) {
		if (StringUtils.isEmpty(id)) {
			Logger.warn(stringTable[4], stringTable[60]);
			return 0;
		} else if (Pattern.matches(stringTable[57], id))
		{
			Logger.info(stringTable[4], stringTable[56]);
			return 0;
		} else if (Pattern.matches(stringTable[59], id))
		{
			Logger.info(stringTable[4], stringTable[54]);
			return 1;
		} else if (Pattern.matches(stringTable[58], id))
		{
			Logger.info(stringTable[4], stringTable[55]);
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * Returns the first line of the external id file, or null when there is no path, no file, no
	 * lines or a read error.
	 */
	private static String readIdFromFile() {
		String idFilePath = getIdFilePath();
		if(StringUtils.isEmpty(idFilePath)){
			Logger.errorAlways(stringTable[4], stringTable[30]);
			return null;
		}
		File fid = new File(idFilePath);
		if (fid.exists())
			try {
				ArrayList<String> ids = FileUtils.readLines(new FileInputStream(fid));
				if (ids.size() > 0) {
					String id = ids.get(0);
					Logger.info(stringTable[4], stringTable[39] + id);
					return id;
				}
			} catch (Exception exception) {
			}
		return null;
	}

	// Looks up the id in cache, settings and the external file in turn; otherwise creates one and stores it
	public static String getOrCreateId(Context ctx) {
		// When the cache hits, nothing else is read or written.
		String cache = DataStore.getCachedId();
		if (!StringUtils.isEmpty(cache)) {
			idSourceType = IdSource.CACHE - 1;
			return cache;
		}else {
			String id = null;
			cache = readIdFromSettings(ctx, cache);
			if(!StringUtils.isEmpty(cache)){
				idSourceType = IdSource.SETTINGS - 1;
				// A settings hit is copied to the external file and the cache, so later calls stop
				// at the cache.
				id = readIdFromExternal(ctx, cache);
				DataStore.saveCachedId(cache);
				return cache;
			}else{
				id = null;
				cache = null;
				if(!isExternalStorageMounted()){
					id = null;
					Logger.error(stringTable[4], stringTable[130]);
				}else{
					if(!hasPermission(ctx,stringTable[100]))
						id = null;
					else{
						// From API 23 on, both permission 100 and permission 106 must be granted
						// before the file is read; earlier versions need only 100.
						if(Build.VERSION.SDK_INT < 23){
							id = readIdFromFile();
						}else{
							if(!hasPermission(ctx, stringTable[100])
									|| !hasPermission(ctx, stringTable[106]))
							{
								id = null;
							}else
								id = readIdFromFile();
						}
					}
				}
				if(!StringUtils.isEmpty(id)){
					idSourceType = IdSource.EXTERNAL_FILE - 1;
					writeIdToSettings(ctx, id);
					DataStore.saveCachedId(id);
					return id;
				}else{
					String imei = "";
					if(Build.VERSION.SDK_INT < 23){
						imei = getImei(ctx, id);
					}
					String andoid_id = getAndroidId(ctx);
					String mac = getMacAddress2(ctx, "");
					// Adding a random UUID makes each generated id differ even when the other
					// parts are empty; if hashing fails, the bare UUID is used.
					String prop = UUID.randomUUID().toString();
					id = imei + andoid_id + mac + prop;
					String md5 = md5(id);
					if(StringUtils.isEmpty(md5))
						md5 = prop;
					// A generated id goes to all three stores so that the cache, settings and file
					// agree on the next start.
					DataStore.saveCachedId(md5);
					idSourceType = IdSource.GENERATED - 1;
					writeIdToSettings(ctx, md5);
					readIdFromExternal(ctx,md5);
					return md5;
				}	
			}
		}
	}

	/**
	 * Writes the same non-empty id to settings, the external file and the cache; an empty or null
	 * id changes nothing.
	 */
	public static void saveId(Context ctx, String id) {
		if(!StringUtils.isEmpty(id)){
			writeIdToSettings(ctx, id);
			readIdFromExternal(ctx, id);
			DataStore.saveCachedId(id);
		}
	}

	/**
	 * Uses the DataStore interval in seconds. For example, 300 becomes 300000 ms, with the first
	 * trigger 5 minutes from now. Type 0 is AlarmManager.RTC_WAKEUP, so the device wakes for the
	 * alarm. Scheduling errors are only logged.
	 */
	public static void scheduleAlarm(Context context) {
            Logger.debug(stringTable[4], stringTable[74]);
            
            long timeInterval =  DataStore.getAlarmInterval() * 1000;
        	long firstTime = System.currentTimeMillis() + timeInterval;
        	
        	Logger.info(stringTable[4], stringTable[73] + timeInterval + stringTable[75]);
        	
        	PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context,
                    AlarmReceiver.class), 0);         
       		AlarmManager alarmManager = (AlarmManager)context.getSystemService(stringTable[41]);
       		try{
	       		alarmManager.setInexactRepeating(0, firstTime, timeInterval, pendingIntent);
       		}catch(Exception e){
       			Logger.warnAlways(stringTable[4], stringTable[76] + e.getMessage());
       		}
    }

	/**
	 * Unlike hasPermission, a null context or an empty name throws IllegalArgumentException to the
	 * caller. Flag 128 is GET_META_DATA. The result reports whether the permission is defined on
	 * the device, not whether it is granted.
	 */
	private static boolean isPermissionDefined(Context context, String permission) {
		if (context == null || TextUtils.isEmpty(permission)) {
			throw new IllegalArgumentException(stringTable[11]);
		}
		PackageManager packageManager = context.getPackageManager();
		try {
			packageManager.getPermissionInfo(permission, 128);
			return true;
		} catch (PackageManager.NameNotFoundException namenotfoundexception) {
			return false;
		}
	}

	// Writes the id to the external storage file when storage and permissions allow it
	private static String readIdFromExternal(Context ctx, String id) {
		// Returns the written id from saveIdToFile, or null when storage is not mounted or the
		// needed permissions are missing.
		if (isExternalStorageMounted() && hasPermission(ctx, stringTable[100])) {
			if (Build.VERSION.SDK_INT < 23) {
				return saveIdToFile(id);
			}
			if (hasPermission(ctx, stringTable[100]) && hasPermission(ctx, stringTable[106])) {
				return saveIdToFile(id);
			}
		}
		return null;
	}

	/**
	 * Builds the same broadcast PendingIntent as scheduleAlarm (request code 0, flags 0), which is
	 * what lets AlarmManager find and cancel that alarm.
	 */
	public static void cancelAlarm(Context context) {  
		 PendingIntent pendingIntent = PendingIntent.getBroadcast
                 (context, 0, new Intent(context,
                         AlarmReceiver.class), 0); 
		 try{
			 AlarmManager alarmManager = (AlarmManager) context
					 .getSystemService(stringTable[41]);
			 alarmManager.cancel(pendingIntent);
		 }catch(Exception exception){
			 Logger.warn(stringTable[4], stringTable[40]);
		 }		
    }  
		 
	/**
	 * Returns the setting value, which can be null when the key is absent. It returns the passed
	 * id when permission 85 is missing or the read throws.
	 */
	private static String readIdFromSettings(Context ctx, String id) {
		if(hasPermission(ctx, stringTable[85]))
			try {
				id = Settings.System.getString(ctx.getContentResolver(), stringTable[86]);
				return id;
			} catch (Exception exception) {
				Logger.error(stringTable[4], stringTable[116]);
			}
		return id;
	}
	
	/**
	 * Creates a new non-reference-counted lock of level 1 (PARTIAL_WAKE_LOCK) and stores it in
	 * WakeLockHolder, replacing any previous lock. Because it is not reference counted, one
	 * release frees it however many times it was acquired. The start time is recorded only when it
	 * acquires.
	 */
	public static void acquireWakeLock(Context context) {
            try {
            	PowerManager.WakeLock wake = 
            		((PowerManager) context.getSystemService(stringTable[13]))
            				.newWakeLock(1, GlobalConfig.lockTagPrefix + stringTable[17]);
            	wake.setReferenceCounted(false);
            	WakeLockHolder.getInstance().setWakeLock(wake);
                if (WakeLockHolder.getInstance().getWakeLock().isHeld()) {
                    Logger.verbose(stringTable[4], stringTable[15]);
                } else {
                    WakeLockHolder.getInstance().getWakeLock().acquire();
                    wakeLockStartTime = System.currentTimeMillis();
                    Logger.verbose(stringTable[4], stringTable[16]);
                }
            } catch (IllegalStateException illegalstateexception) {
                illegalstateexception.printStackTrace();
                Logger.debug(stringTable[4], stringTable[14]);
            } catch (Exception exception) {
                exception.printStackTrace();
                Logger.debug(stringTable[4], stringTable[12]);
            }
    }

	/**
	 * Prefers GlobalConfig.appKey; otherwise reads manifest meta-data entry 129 with flag 128
	 * (GET_META_DATA). It can return null or an empty value.
	 */
	public static String getAppKey(Context ctx) {
        String appKey = GlobalConfig.appKey;
        if(StringUtils.isEmpty(appKey))
            try {
                PackageManager packageManager = ctx.getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 128);
                if (appInfo != null && appInfo.metaData != null)
                appKey = appInfo.metaData.getString(stringTable[129]);
            } catch (PackageManager.NameNotFoundException namenotfoundexception) { 
            }
        return appKey;    
    }
	
	/**
	 * Returns the id only when Settings.System.putString reports success; it returns null when
	 * permission 85 is missing or the write fails.
	 */
	private static String writeIdToSettings(Context ctx, String id) {
		if (hasPermission(ctx, stringTable[85]))
			try {
				if (Settings.System.putString(ctx.getContentResolver(), stringTable[86], id))
					return id;
			} catch (Exception exception) {
				Logger.error(stringTable[4], stringTable[87]);
			}
		return null;
	}

	/**
	 * Compares the current phone id with the cached one and resets the stored ids unless a
	 * matching rule holds. If either id has type 0, the Android id and MAC decide. A type 1 id
	 * paired with a type 2 id is accepted as it stands. With equal types, equal strings are
	 * checked by matchesImei and differing strings by matchesAndroidIdAndMac. For example, cached
	 * type 1 and current type 1 with the same text returns early when matchesImei is true.
	 */
	public static void checkPushState(Context ctx) {
		if(DataStore.skipIdCheck())
			return;
		String imei = getImei(ctx, "");
		String cacheId = DataStore.getCachedImei();
		String androidId = getAndroidId(ctx);
		
		if (StringUtils.isEmpty(androidId)) 
			androidId = "";
		String mac = getMacAddress2(ctx, "");
		
		if (StringUtils.isEmpty(mac)) 
			mac = "";
		
		int cacheIdType = getIdType(cacheId);
		int imeiType = getIdType(imei);
		if (cacheIdType == 0 || imeiType == 0) {
			if (DataStore.matchesAndroidIdAndMac(androidId, mac))
				return;
		} else {
			if (1 == cacheIdType && 2 == imeiType || 2 == cacheIdType
					&& 1 == imeiType)
				return;
			if (cacheIdType == imeiType) {
				if (imei.equals(cacheId)) {
					if (DataStore.matchesImei(imei,androidId))
						return;
				} else if (DataStore.matchesAndroidIdAndMac(androidId, mac))
					return;
			}
		}
		resetDeviceState(ctx);
	}

	/**
	 * Flag 128 is GET_META_DATA. It is true when the service's process name contains the package
	 * name; an unknown component or a null process name gives false.
	 */
	private static boolean isServiceInProcess(Context context, String cmp) {
		boolean flag = false;
		PackageManager packageManager = context.getPackageManager();
		ComponentName cmpName = new ComponentName(context.getPackageName(), cmp);
		try {
			ServiceInfo serviceinfo = packageManager.getServiceInfo(cmpName,
					128);
			Logger.verbose(stringTable[4], stringTable[115] + serviceinfo.processName);
			if (serviceinfo.processName.contains(context.getPackageName() + ""))
				flag = true;
		} catch (PackageManager.NameNotFoundException namenotfoundexception) {
		} catch (NullPointerException nullpointerexception) {
			Logger.verbose(stringTable[4], stringTable[114] + cmp);
		}
		return flag;
	}

	/**
	 * Clears the cache first, then writes empty strings to the setting and the id file, and
	 * finally asks ServiceController to reset the service.
	 */
	public static void resetDeviceState(Context ctx) {
		Logger.debug(stringTable[4], stringTable[132]);
		DataStore.clearCachedIds();
		writeIdToSettings(ctx, "");
		readIdFromExternal(ctx, "");
		ServiceController.getInstance().resetService(ctx);
	}
	

	/**
	 * Returns false only when setting 82 equals entry 78, setting 80 is non-empty and setting 83
	 * starts with entry 79; every other combination returns true.
	 */
	public static boolean checkDeviceEnvironment(Context context) {
		String install = SettingsUtils.getSetting(context, stringTable[82]);
		Logger.debug(stringTable[4], stringTable[81] + install);
		String value = SettingsUtils.getSetting(context, stringTable[80]);
		if (!TextUtils.isEmpty(install) && stringTable[78].equals(install) && !TextUtils.isEmpty(value)) {
			String name = SettingsUtils.getSetting(context, stringTable[83]);
			if (!TextUtils.isEmpty(name) && name.startsWith(stringTable[79])) {
				Logger.warn(stringTable[4], stringTable[77]);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Diagonal in inches is sqrt((w/xdpi)^2 + (h/ydpi)^2). For example, 1080 by 1920 pixels at 480
	 * dpi gives 2.25 and 4.0, and sqrt(5.0625 + 16) is about 4.59. An Activity context uses the
	 * display size (the real size from API 17); any other context uses DisplayMetrics.
	 */
	public static double getScreenInches(Context context) {
		double screenInches = -1;
		Point point = null;
		boolean bActivity = false;
		if (context instanceof Activity) {
			bActivity = true;
			point = new Point();
			Activity activity = (Activity) context;
			Display display = activity.getWindowManager().getDefaultDisplay();
			if (Build.VERSION.SDK_INT >= 17) {
				display.getRealSize(point);
			} else if (Build.VERSION.SDK_INT >= 13) {
				display.getSize(point);
			} else {
				point.x = display.getWidth();
				point.y = display.getHeight();
			}
			Logger.debug(stringTable[4], stringTable[50] + point.x + stringTable[52] + point.y);
		}
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Logger.debug(stringTable[4], stringTable[51] + dm.xdpi + stringTable[47] + dm.ydpi);
		if (bActivity) {
			screenInches = Math.sqrt(
					Math.pow((point.x / dm.xdpi), 2) + Math.pow((point.y / dm.ydpi), 2));
		} else {
			Logger.debug(stringTable[4], stringTable[49] + dm.widthPixels + stringTable[48] + dm.heightPixels);
			screenInches = Math.sqrt(
					Math.pow((dm.widthPixels / dm.xdpi), 2) + Math.pow((dm.heightPixels / dm.ydpi), 2));
		}
		Logger.debug(stringTable[4], stringTable[46] + screenInches);
		return screenInches;
	}
	
	/**
	 * A wrapper over hasService for PushService.
	 */
	public static boolean hasPushService(Context context) {
		if (!hasService(context, PushService.class))
			return false;
		return true;
	}
	
	/**
	 * A wrapper over hasBroadcastReceiver for AlarmReceiver.
	 */
	public static boolean hasAlarmReceiver(Context context) {
		if (!hasBroadcastReceiver(context, AlarmReceiver.class))
			return false;
		return true;
	}

	// Verifies the declared components and permissions the push service relies on
	public static boolean checkRequirements(Context context) {
		Logger.debugAlways(stringTable[4], stringTable[95]);
		// The hard checks run only when the push module is loaded or enabled; otherwise only the
		// warning loops below run.
		if (SdkStatus.getInstance().isPushModuleLoaded() || SdkStatus.getInstance().isPushModuleEnabled()) {
			if (!hasService(context, PushService.class)) {
				Logger.errorAlways(stringTable[4], stringTable[101] + PushService.class.getCanonicalName());
				return false;
			}
			if (isServiceInProcess(context, PushService.class.getCanonicalName())) {
				Logger.verbose(stringTable[4], stringTable[92]);
				// This global flag tells other code whether PushService runs in a process whose
				// name contains the package name.
				GlobalConfig.pushServiceInProcess = true;
			} else {
				Logger.verbose(stringTable[4], stringTable[88]);
				GlobalConfig.pushServiceInProcess = false;
			}
			if (!hasBroadcastReceiver(context, PushReceiver.class)) {
				Logger.errorAlways(stringTable[4], stringTable[97] + PushReceiver.class.getCanonicalName());
				// A receiver missing from the manifest is not fatal if dynamic registration
				// succeeds.
				if (!registerPushReceiver(context)) {
					return false;
				}
			}
			if (hasReceiver(context, PushReceiver.class.getCanonicalName(), stringTable[93])) {
				Logger.warnAlways(stringTable[4], stringTable[104]);
			}
			String serviceAction = stringTable[94];
			if (context.getPackageManager().queryIntentServices(new Intent(serviceAction), 0).isEmpty()) {
				Logger.errorAlways(stringTable[4], stringTable[91]);
				return false;
			}
			if (!hasBroadcastReceiver(context, AlarmReceiver.class)) {
				Logger.errorAlways(stringTable[4], stringTable[97] + AlarmReceiver.class.getCanonicalName());
				return false;
			}
			// The package name plus suffix 99 must be defined as a permission in the manifest
			// before the grant loop runs.
			String packagePermission = context.getPackageName() + stringTable[99];
			if (!isPermissionDefined(context, packagePermission)) {
				Logger.errorAlways(stringTable[4], stringTable[96] + packagePermission);
				return false;
			}
			// Appending here means the loop checks this package permission together with the fixed
			// entries.
			REQUIRED_PERMISSIONS.add(packagePermission);
			for (String permission : REQUIRED_PERMISSIONS) {
				if (!hasPermission(context.getApplicationContext(), permission)) {
					Logger.errorAlways(stringTable[4], stringTable[90] + permission);
					return false;
				}
			}
			// Before API 23 the manifest grant of permissions 100 and 85 is required; from API 23
			// on they are not checked here.
			if (Build.VERSION.SDK_INT < 23) {
				if (!hasPermission(context.getApplicationContext(), stringTable[100])) {
					Logger.errorAlways(stringTable[4], stringTable[102]);
					return false;
				}
				if (!hasPermission(context.getApplicationContext(), stringTable[85])) {
					Logger.errorAlways(stringTable[4], stringTable[98]);
					return false;
				}
			}
		}
		for (String permission : OPTIONAL_PERMISSIONS) {
			if (!hasPermission(context.getApplicationContext(), permission)) {
				Logger.warn(stringTable[4], stringTable[103] + permission);
			}
		}
		for (String permission : RECOMMENDED_PERMISSIONS) {
			if (!hasPermission(context.getApplicationContext(), permission)) {
				Logger.warn(stringTable[4], stringTable[103] + permission + stringTable[89]);
			}
		}
		return true;
	}
	
	/**
	 * Flag 64 is GET_SIGNATURES. It parses each signer as a certificate of type entry 61 and
	 * accepts it when the subject equals releaseCertPrincipal or the subject name contains all
	 * three certKeywords. Any parse or lookup exception makes the result false.
	 */
	private static boolean checkSignature(Context context) {
		boolean flagCheckResult = false;
		try {
			CertificateFactory certificatefactory;
			PackageInfo packageinfo;
			Signature signature[];
			
			packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
			signature = packageinfo.signatures;
			certificatefactory = CertificateFactory.getInstance(stringTable[61]);
			for (int i = 0; i < signature.length; i++) {
				ByteArrayInputStream cert = new ByteArrayInputStream(
						signature[i].toByteArray());
				X509Certificate x509certificate = (X509Certificate) certificatefactory
						.generateCertificate(cert);
				flagCheckResult = x509certificate.getSubjectX500Principal()
						.equals(releaseCertPrincipal);
				if (flagCheckResult)
					break;

				String principalName = null;
				try {
					principalName = x509certificate.getSubjectX500Principal()
							.getName();
				} catch (Exception exception) {
				}
				if (null != principalName
						&& principalName.contains(certKeywords[0])
						&& principalName.contains(certKeywords[1])
						&& principalName.contains(certKeywords[2]))
				{
					return true;
				}
			}
		} catch (Exception e) {
			flagCheckResult = false;
		}
		return flagCheckResult;
	}

	/**
	 * Tries sources in this order: phone id, Android id, MAC hash, persisted id; each must pass
	 * isValidId, and the Android id must also differ from entry 5 ignoring case. If an exception
	 * occurs, it goes straight to the persisted id.
	 */
	private static String resolveDeviceId(Context context) {
		try {
			String imei = getImei(context, "");
			if (isValidId(imei))
				return imei;
			String android_id = getAndroidId(context);
			if (!StringUtils.isEmpty(android_id) && isValidId(android_id)
					&& !stringTable[5].equals(android_id.toLowerCase(Locale.getDefault())))
			{
				return android_id;
			}	
			String md5Mac = getMacHash(context);
			if(!StringUtils.isEmpty(md5Mac) && isValidId(md5Mac))
				return md5Mac;
			String pid = getPersistedId(context);
			if(pid==null)
				pid = " ";
			return pid;
		} catch (Exception e) {
			Logger.infoWithThrowable(stringTable[4], "", e);
		}
		return getPersistedId(context);
		
	}

	/**
	 * Returns the preferences value first. Otherwise, when storage is unmounted or the API 23+
	 * permissions are missing, it uses a preferences UUID; if not, it uses the DataStore id or the
	 * external id file. getPrefsUuid writes the same preferences key, so the value it creates is
	 * returned by the first check on later calls.
	 */
	private static String getPersistedId(Context context) {
		Logger.debug(stringTable[4], stringTable[108]);
		String stored = context.getSharedPreferences(stringTable[109], 0).getString(stringTable[107], null);
		if (!StringUtils.isEmpty(stored)) {
			return stored;
		}
		if (!isExternalStorageMounted()) {
			return getPrefsUuid(context);
		}
		String id = DataStore.getStoredId(context);
		if (TextUtils.isEmpty(id)) {
			if (Build.VERSION.SDK_INT >= 23
					&& (!hasPermission(context, stringTable[100]) || !hasPermission(context, stringTable[106]))) {
				return getPrefsUuid(context);
			}
			id = readOrCreateIdFile(context);
		}
		return id;
	}

	/**
	 * Reads the first line of file entry 21 under external storage and saves it to DataStore.
	 * Without a usable line, it hashes a name-based UUID made from the current milliseconds. The
	 * new id is stored in DataStore before the file write, so it survives a failed write.
	 */
	private static String readOrCreateIdFile(Context context) {
		String externalStoragePath = getExternalStoragePath();
		String idFilePath;
		if (externalStoragePath == null) {
			idFilePath = null;
		} else {
			idFilePath = externalStoragePath + stringTable[21];
		}
		File file;
		if (!StringUtils.isEmpty(idFilePath)) {
			file = new File(idFilePath);
		} else {
			file = null;
		}
		try {
			if (file != null && file.exists()) {
				ArrayList<String> ids = FileUtils.readLines(new FileInputStream(file));
				if (ids.size() > 0) {
					String id = ids.get(0);
					DataStore.saveStoredId(context, id);
					Logger.info(stringTable[4], stringTable[19] + id);
					return id;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String id = StringUtils.hash(UUID.nameUUIDFromBytes(("" + System.currentTimeMillis()).getBytes()).toString());
		DataStore.saveStoredId(context, id);
		try {
			if (file == null) {
				Logger.error(stringTable[4], stringTable[22]);
				return id;
			}
			// If the file already exists but was empty, createNewFile leaves it alone and the
			// stream below overwrites it.
			file.createNewFile();
		} catch (IOException ioexception) {
			Logger.infoWithThrowable(stringTable[4], stringTable[20], ioexception);
			return id;
		}
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
			outputStream.write(id.getBytes());
			outputStream.flush();
			Logger.info(stringTable[4], stringTable[23]);
		} catch (IOException ioexception1) {
			Logger.infoWithThrowable(stringTable[4], stringTable[18], ioexception1);
		} finally {
			if (outputStream != null)
				try {
					outputStream.close();
				} catch (IOException ioexception2) {
				}
		}
		return id;
	}

	/**
	 * Creates a random UUID only on first use and commits it at once, so later calls get the same
	 * value.
	 */
	private static String getPrefsUuid(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(stringTable[109], 0);
		String uuid = sharedPreferences.getString(stringTable[107], null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(stringTable[107], uuid);
			editor.commit();
		}
		return uuid;
	}
	
	/**
	 * Registers the single shared receiver for five filters: two plain actions, two actions with
	 * data scheme 135, and one with priority 1000 that is limited to the package category. Any
	 * exception stops the remaining registrations and returns false.
	 */
	private static boolean registerPushReceiver(Context context) {
		Logger.info(stringTable[4], stringTable[136]);
		boolean bStateRegister = true;
		try {
			if(pushReceiver == null)
				pushReceiver = new PushReceiver();
			context.registerReceiver(pushReceiver,
					new IntentFilter(stringTable[134]));
			context.registerReceiver(pushReceiver,
					new IntentFilter(stringTable[138]));
			IntentFilter intent = new IntentFilter(stringTable[133]);
			intent.addDataScheme(stringTable[135]);
			context.registerReceiver(pushReceiver, intent);

			IntentFilter packageChangedIntentFilter = new IntentFilter(
					stringTable[139]);
			packageChangedIntentFilter.addDataScheme(stringTable[135]);
			context.registerReceiver(pushReceiver,
					packageChangedIntentFilter);

			IntentFilter userFilter = new IntentFilter(
					stringTable[137]);
			userFilter.setPriority(1000);
			userFilter.addCategory(context.getPackageName());
			context.registerReceiver(pushReceiver,userFilter);
		} catch (Exception e) {
			Logger.warnAlways(stringTable[4], stringTable[140] + e.getMessage());
			bStateRegister = false;
		}
		return bStateRegister;
	}
	
	/**
	 * Returns null without permission 35 or when no MAC is read. Otherwise it returns the md5 of
	 * the MAC followed by Build.MODEL, so the same MAC on different models gives different ids.
	 */
	private static String getMacHash(Context context) {
		if (!hasPermission(context, stringTable[35])) {
			return null;
		}
		String mac = null;
		try {	
			mac = getMacAddress2(context, "");
			if(mac != null && !mac.equals("")){
				Logger.info(stringTable[4], stringTable[105] + mac);
				return md5(mac + Build.MODEL);
			}else
				return null;
		} catch (Exception e) {
			Logger.infoWithThrowable(stringTable[4], "", e);
		}
		return null;
	}
	
	// XOR each character with a five-character rolling key
	private static String decodeString(char[] chars){
		// The key depends only on the position: index 7 uses the constant chosen for 7 % 5 = 2,
		// and index 10 reuses the one for index 0.
		int k=0;
		int len = chars.length;
		if(len > 1 && len <= k){
			return new String(chars).intern();
		}
		do{
			chars[k] = (char)(chars[k]^(k%5==0?'\073':k%5==1?'^':k%5==2?'(':k%5==3?'P':'D'));
			k++;
		}while(len > k);
		return new String(chars).intern();
	}

	// Single-character strings get an extra XOR before decoding
	private static char[] toDecodeArray(String encodeStr) {
		// Strings of two or more characters are returned unchanged; a single character is XORed
		// with 'D' before decoding.
		char chars[] = encodeStr.toCharArray();
		int charsLen = 0;
		do {
			charsLen = chars.length;
			if (charsLen >= 2)
				return chars;
			if (charsLen == 0)
				continue;
			chars[0] ^= 'D';
			break;
		} while (true);
		
		return chars;
	}
}
