/*
 * Connects the device to a push gateway and runs the login and report exchanges over a native
 * protocol handle. requestAddress asks up to four hosts over UDP for a server list, reusing the
 * cached reply while the network name is unchanged and the cache has not expired.
 * connectWithAddress then tries the default server, each listed server, a DNS-resolved host and
 * finally a stored backup host, until Protocol.InitPush returns 0. Once connected, login stores
 * the returned identity, and uploadLog stores the session id and heartbeat interval. All of them
 * share state through StatsConfig, ServiceState and ReportManager.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.SdkType;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.api.utils.ProtocolUtil;
import cn.jiguang.core.ServiceState;
import cn.jiguang.core.config.PortConfig;
import cn.jiguang.core.guard.Channel;
import cn.jiguang.c.guard.ConnectionManager;
import cn.jiguang.c.guard.GateState;
import cn.jiguang.core.guard.ServerAddress;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.device2.StatsReporter;
import cn.jiguang.core.info.session.LoginSeed;
import cn.jiguang.core.protocol.packet.LoginResponse;
import cn.jiguang.core.protocol.packet.ReportResponse;
import cn.jiguang.core.protocol.packet.codec.RequestPacker;
import cn.jiguang.core.protocol.packet.codec.ResponseParser;
import cn.jiguang.c.status.StatsConfig;
import cn.jiguang.device.DeviceHelper;
import cn.jiguang.device.ErrorCodes;
import cn.jiguang.device.RuntimeUtil;
import cn.jiguang.device.StringUtils;
import cn.jiguang.log.Logger;
import cn.jiguang.service.Protocol;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushGateway {

    /**
     * Resolves on a separate thread and waits at most 3000 ms, so a slow lookup cannot hold the
     * caller longer than that. It returns whatever the resolver reports after the wait; an
     * interrupt or any other exception yields null instead.
     */
    private static InetAddress resolveHost(String host) {
        DnsResolveThread resolver = new DnsResolveThread(host);
        try {
            resolver.start();
            resolver.join(3000L);
            return resolver.getAddress();
        } catch (InterruptedException e) {
            Logger.error(strings[7], strings[13]);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tries the resolved host on each configured port and then on 3000, stopping at the first
     * InitPush that returns 0. If resolution or every port failed, it makes one attempt on the
     * backup host and port from StatsConfig. It returns 0 on success, -1 when no usable backup
     * exists, and otherwise the last InitPush code.
     */
    private static int connectViaDns(GateState gateState, long protocolHandle) {
        int result = -1;
        String primaryHost;
        try {
            InetAddress inetAddress = resolveHost(strings[22]);
            if (inetAddress == null) {
                // Throwing sends control to the catch, so result stays -1 and the backup path
                // below runs.
                throw new Exception();
            }
            primaryHost = inetAddress.getHostAddress();
            List<Integer> ports = PortConfig.parsePorts(strings[20]);
            // Port 3000 is appended last, so it is tried only after every configured port has
            // failed.
            ports.add(3000);
            for (int port : ports) {
                Logger.debug(strings[7], strings[19] + primaryHost + strings[18] + port);
                // A port of 0 or an empty host is skipped, and result keeps its previous value.
                if (!StringUtils.isEmpty(primaryHost) && port != 0) {
                    result = initPushConnection(gateState, protocolHandle, primaryHost, port);
                    if (result == 0) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(strings[7], strings[17]);
        }
        // This runs when resolution failed or every port failed; for example, three ports
        // returning nonzero codes leave result nonzero.
        if (0 != result) {
            primaryHost = StatsConfig.getBackupHost();
            int portInt = StatsConfig.getBackupPort();
            Logger.debugDetail(strings[7], strings[21] + primaryHost + strings[18] + portInt);
            if (StringUtils.isEmpty(primaryHost) || portInt == 0) {
                Logger.debugDetail(strings[7], strings[16]);
                return -1;
            }
            result = initPushConnection(gateState, protocolHandle, primaryHost, portInt);
        }
        return result;
    }

    public static void shutdown() {
        Logger.debug(strings[7], strings[14]);
        StatsConfig.shutdown();
    }

    private static void resetState() {
        Logger.debug(strings[7], strings[45]);
        StatsConfig.reset();
    }

    /**
     * Returns -991 without calling the protocol when the gate is already stopped. login treats
     * that same -991 from SendData as a failed send. Nonzero codes are logged at verbose level if
     * the gate stopped during the attempt, so failures caused by shutdown do not look like
     * ordinary connect errors.
     */
    private static int initPushConnection(GateState gateState, long protocolHandle, String host, int port) {
        if (gateState.isStopped()) {
            Logger.warn(strings[7], strings[23]);
            return -991;
        }
        int resultCode = Protocol.InitPush(protocolHandle, host, port);
        if (0 != resultCode) {
            if (gateState.isStopped()) {
                Logger.verbose(strings[7], strings[24] + resultCode);
            } else {
                Logger.debugDetail(strings[7], strings[24] + resultCode);
            }
        }
        return resultCode;
    }

    /**
     * Being synchronized, calls run one at a time. Each call starts at host index 0 on port 19000
     * and lets a valid cached reply be reused.
     */
    public static synchronized ServerAddress requestAddress(Context context) {
        return requestAddressUdp(context, false, 0, 19000);
    }

    /**
     * Each pass either returns the cached reply or sends one 128-byte query to hosts[hostIndex]
     * and waits up to 6 s for the answer. Any exception moves on to the next host, and it gives up
     * with null after index 3. After a failure, forceRequest becomes true, so later passes never
     * return the cache.
     */
    private static ServerAddress requestAddressUdp(Context context, boolean forceRequest, int hostIndex, int port) {
        while (true) {
            boolean networkChanged = StatsConfig.isNetworkChanged(RuntimeUtil.getNetworkName(context));
            // The cached text goes through the same parser, so a stale or invalid cached reply can
            // still come back as null.
            if (!forceRequest && !networkChanged && !StatsConfig.isAddressExpired()) {
                Logger.info(strings[7], strings[33]);
                return parseAddressResponse(StatsConfig.getCachedAddressResponse());
            }
            String str = "";
            DatagramSocket ds = null;
            try {
                ds = new DatagramSocket();
                str = hosts.get(hostIndex);
                Logger.debugDetail(strings[7], strings[32] + str + strings[18] + port + strings[31] + hostIndex);
                InetAddress serverAddr;
                // Indices 0 to 2 use the timed resolver. Index 3 uses InetAddress.getByName
                // directly, which blocks until the system resolver answers.
                if (hostIndex <= 2) {
                    serverAddr = resolveHost(str);
                    if (serverAddr == null) {
                        throw new Exception(strings[28] + str);
                    }
                } else {
                    serverAddr = InetAddress.getByName(str);
                }
                byte[] reqData = buildDeviceInfoPacket(context, ServiceState.packageName, StatsConfig.getUid());
                // The length is fixed at 128 to match the array that buildDeviceInfoPacket builds.
                DatagramPacket request = new DatagramPacket(reqData, 128, serverAddr, port);
                ds.setSoTimeout(6000);
                ds.send(request);
                byte[] buf = new byte[1024];
                DatagramPacket receive = new DatagramPacket(buf, buf.length);
                Logger.debugDetail(strings[7], strings[34]);

                ds.receive(receive);

                // Only the received length is copied. A datagram longer than the 1024-byte buffer
                // is cut to 1024 bytes by DatagramSocket.
                byte[] data = new byte[receive.getLength()];
                System.arraycopy(receive.getData(), 0, data, 0, data.length);
                // Decoded with the platform default charset.
                String str2 = new String(data);
                Logger.info(strings[7], strings[30] + str2);

                ServerAddress parseAddressResponse = parseAddressResponse(str2);
                // markAddressRequested is called only for a valid reply. An invalid reply returns
                // null at once, without trying the remaining hosts.
                if (parseAddressResponse != null) {
                    Logger.infoDetail(strings[7], strings[25] + str);
                    StatsConfig.markAddressRequested();
                } else {
                    Logger.warnDetail(strings[7], strings[29] + str);
                }
                return parseAddressResponse;
            } catch (AssertionError ae) {
                Logger.debugDetail(strings[7], strings[26] + str, ae);
                // AssertionError is an Error, not an Exception, so it needs its own catch to reach
                // the next host as well.
                hostIndex = hostIndex + 1;
            } catch (Exception e) {
                Logger.debugDetail(strings[7], strings[26] + str, e);
                hostIndex = hostIndex + 1;
            } finally {
                // The socket is closed on every pass, before the next host is tried.
                if (ds != null) {
                    try {
                        ds.close();
                    } catch (AssertionError closeError) {
                        Logger.error(strings[7], strings[27] + closeError.toString());
                    }
                }
            }
            // For example, a failure at index 3 raises hostIndex to 4 and ends the loop with null,
            // so at most four hosts are queried.
            if (hostIndex >= 4) {
                return null;
            }
            forceRequest = true;
        }
    }

    /**
     * Runs parseDefault and then parseServers on the same text. It returns null when either throws
     * or when the result reports itself invalid.
     */
    private static ServerAddress parseAddressResponse(String response) {
        try {
            ServerAddress serviceConfig = new ServerAddress();
            serviceConfig.parseDefault(response);
            serviceConfig.parseServers(response);
            if (!serviceConfig.isInvalid()) {
                return serviceConfig;
            }
        } catch (Exception e) {
            Logger.debugDetail(strings[7], strings[15], e);
        }
        return null;
    }

    /**
     * Codes 1005, 1006 and 1009 show a notification and then reset StatsConfig. Codes 1008 and
     * 10001 show a notification only, 1007 is only logged, and any other code is logged at info
     * level. With logError set, the raw code and its ErrorCodes description, when one exists, are
     * also logged.
     */
    public static void handleErrorCode(Context mContext, int code, boolean logError) {
        if (logError) {
            Logger.errorDetail(strings[7], strings[11] + code);
            String desc = ErrorCodes.describe(code);
            if (!TextUtils.isEmpty(desc)) {
                Logger.warnDetail(strings[7], strings[1] + desc);
            }
        }
        if (1006 == code) {
            DeviceHelper.showNotification(mContext, strings[4] + ServiceState.appKey + strings[12], -1);
            resetState();
        } else if (1007 == code) {
            Logger.info(strings[7], strings[10]);
        } else if (1005 == code) {
            DeviceHelper.showNotification(mContext, strings[4] + ServiceState.appKey + strings[0] + ServiceState.packageName + strings[5], -1);
            resetState();
        } else if (1009 == code) {
            DeviceHelper.showNotification(mContext, strings[9] + ServiceState.packageName + strings[3], -1);
            resetState();
        } else if (1008 == code) {
            DeviceHelper.showNotification(mContext, strings[9] + ServiceState.packageName + strings[2], -1);
        } else if (10001 == code) {
            DeviceHelper.showNotification(mContext, strings[8], -1);
        } else {
            Logger.info(strings[7], strings[6] + code);
        }
    }

    /**
     * Returns early when the stored channel is the same constant (enums compare by identity).
     * Otherwise it stores the new channel and broadcasts a boolean that is true only when the
     * channel's name equals one fixed string.
     */
    public static void setChannel(Context context, Channel channel) {
        Logger.debugDetail(strings[7], strings[47]);
        if (channel == StatsConfig.getChannel(context)) {
            Logger.verbose(strings[7], strings[50] + channel);
            return;
        }
        StatsConfig.setChannel(context, channel);
        Bundle bundle = new Bundle();
        bundle.putBoolean(strings[49], channel.name().equals(strings[48]));
        DeviceHelper.sendBroadcast(context, strings[46], bundle);
    }


    /**
     * Replaces any data already on the message with a Bundle that holds only the time. The message
     * must have a target handler before sendToTarget can deliver it.
     */
    public static void sendMessageWithTime(Message message, long time) {
        Bundle data = new Bundle();
        data.putLong(strings[35], time);
        message.setData(data);
        message.sendToTarget();
    }

    public static boolean isActive() {
        return StatsConfig.isActive();
    }

    /**
     * Builds the login body as follows: a 2-byte length placeholder, command 13, version 0, rid, a
     * random seed, a zero U64, length-prefixed device id, Android id and SDK version, a zero byte,
     * the app version and the report interval. It then packs the body as type 0, sends it and
     * reads one reply into a 128-byte buffer. It returns true only for a command-0 reply with code
     * 0.
     */
    public static boolean login(Context context, long protocolHandle) {
        byte[] buf = new byte[128];
        String devId = DeviceInfo.getInstance().getDeviceId();
        String andId = DeviceInfo.getInstance().getAndroidId();
        String sdkVersion = DeviceInfo.getInstance().getSdkVersion();
        String appVersion = DeviceInfo.getInstance().getAppVersion();
        short dataReportInterval = ReportManager.getInstance().getReportInterval();
        Logger.debug(strings[7], strings[56] + devId + strings[65] + andId + strings[62] + sdkVersion + strings[59] + appVersion + strings[57] + dataReportInterval);
        long rid = StatsConfig.getRid();
        // The same random value is stored in LoginSeed and written into the request.
        int random = Math.abs(new SecureRandom().nextInt());
        LoginSeed.setSeed(random);
        OutputDataUtil dataUtil = new OutputDataUtil(10240 * 2);
        dataUtil.writeU16(0);
        dataUtil.writeU8(13);
        dataUtil.writeU8(0);
        dataUtil.writeU64(rid);
        dataUtil.writeU32(random);
        dataUtil.writeU64(0);
        dataUtil.writeByteArrayincludeLength(devId.getBytes());
        dataUtil.writeByteArrayincludeLength(andId.getBytes());
        dataUtil.writeByteArrayincludeLength(sdkVersion.getBytes());
        dataUtil.writeU8(0);
        dataUtil.writeByteArrayincludeLength(appVersion.getBytes());
        // The interval written below is the one read earlier with getReportInterval, not the
        // return value of this call.
        ReportManager.getInstance().takeReportInterval();
        dataUtil.writeU8(dataReportInterval);
        // Patches the 16-bit field at offset 0 with the current write position; for example, a
        // 60-byte body writes 60 there.
        dataUtil.writeU16At(dataUtil.current(), 0);
        byte[] loginData = RequestPacker.pack(dataUtil.toByteArray(), 0);
        if (loginData == null) {
            return false;
        }
        int sendResult = Protocol.SendData(protocolHandle, loginData, 0);
        // Only -991 aborts here; any other send result still goes on to read a reply.
        if (sendResult == -991) {
            return false;
        }

        int recvSize = Protocol.RecvPush(protocolHandle, buf, 30);
        if (recvSize > 0) {
            JResponse response = ResponseParser.parse(buf);
            if (response == null) {
                Logger.error(strings[7], strings[55]);

            } else {
                Logger.debug(strings[7], response.toString());
                // Any command other than 0 falls through to the error log and returns false.
                if (response.getCommand() == 0) {
                    LoginResponse resp = (LoginResponse) response;
                    int code = resp.code;
                    // The code is stored and passed to ConnectionManager before success is
                    // checked, so failure codes are recorded as well.
                    StatsConfig.setLoginCode(context, code);
                    ConnectionManager.getInstance().setFlag(code);
                    if (0 == code) {
                        long juid = resp.getJuid();
                        String sessionKey = resp.getSessionKey();
                        String regId = resp.getRegId();
                        String operatorType = resp.getOperatorType();
                        Logger.infoDetail(strings[7], strings[60] + juid + strings[53] + regId + strings[52] + operatorType);
                        Logger.verbose(strings[7], strings[58] + sessionKey);
                        // An empty regId or a juid of 0 is only logged; the login still counts as
                        // successful.
                        if (StringUtils.isEmpty(regId) || 0 == juid) {
                            Logger.errorDetail(strings[7], strings[61]);
                        }
                        DeviceHelper.setOperatorType(context, operatorType);
                        // The login info is persisted first, then the in-memory ServiceState
                        // fields are set, then regId is broadcast.
                        StatsConfig.saveLoginInfo(juid, sessionKey, regId, operatorType, ServiceState.packageName);
                        ServiceState.juid = juid;
                        ServiceState.sessionKey = sessionKey;
                        DeviceHelper.sendBroadcastWithExtra(context, strings[64], strings[51], regId);
                        return true;
                    } else {
                        handleErrorCode(context, code, true);
                        return false;
                    }
                }
                Logger.error(strings[7], strings[54]);
            }
        } else {
            Logger.errorDetail(strings[7], strings[63] + recvSize);
        }
        return false;
    }

    /**
     * With no address info, it tries the last saved host and port and falls back to the DNS path.
     * With info, it tries the default server, then each listed server, then the DNS path. On
     * success, the current host and intValue are saved as the last host and port.
     */
    public static synchronized boolean connectWithAddress(GateState gateState, long protocolHandle, ServerAddress info) {
        boolean result = true;
        String host;
        int intValue;
        int pushConnection;
        if (info == null) {
            host = StatsConfig.getLastHost();
            intValue = StatsConfig.getLastPort();
            // With no saved host there is nothing to try directly, so the DNS path runs at once.
            if (host == null) {
                return 0 == connectViaDns(gateState, protocolHandle);
            } else {
                Logger.debugDetail(strings[7], strings[42] + host + strings[18] + intValue);
                if (initPushConnection(gateState, protocolHandle, host, intValue) != 0) {
                    return 0 == connectViaDns(gateState, protocolHandle);
                } else {
                    return true;
                }
            }
        }
        host = info.getDefaultHost();
        intValue = info.getDefaultPort();
        Logger.debugDetail(strings[7], strings[38] + host + strings[18] + intValue);
        // A missing default host or a port of 0 counts as a failure (-1), so the server list is
        // tried next.
        if (host == null || intValue == 0) {
            Logger.warnDetail(strings[7], strings[40]);
            pushConnection = -1;
        } else {
            pushConnection = initPushConnection(gateState, protocolHandle, host, intValue);
        }
        if (pushConnection != 0) {
            List<String> hostList = info.getHosts();
            Iterator<String> srvIterator = hostList.iterator();
            int srvIndex = 0;
            while (srvIterator.hasNext()) {
                host = srvIterator.next();
                // The hosts and ports lists are read in parallel: the port at position srvIndex
                // belongs to the host at that position.
                intValue = ((Integer) info.getPorts().get(srvIndex)).intValue();
                Logger.debugDetail(strings[7], strings[36] + host + strings[18] + intValue + strings[39] + srvIndex);
                pushConnection = initPushConnection(gateState, protocolHandle, host, intValue);
                if (0 == pushConnection) {
                    break;
                }
                srvIndex++;
            }
        }
        // Reached when the default server and every listed server failed, or when the list was
        // empty.
        if (0 != pushConnection) {
            pushConnection = connectViaDns(gateState, protocolHandle);
        }
        if (0 == pushConnection) {
            StatsConfig.setLastHost(host);
            StatsConfig.setLastPort(intValue);
            Logger.infoDetail(strings[7], strings[37] + host + strings[18] + intValue);
        } else {
            Logger.warnDetail(strings[7], strings[41]);
            result = false;
        }
        return result;
    }

    /**
     * Fills a fixed 128-byte buffer. Bytes 0 and 1 are zero. Offset 2 holds the prefixed network
     * type, 34 the operator code, 38 the low 31 bits of juid, 42 the package name, 92 a fixed
     * string, and 102 a zero int.
     */
    private static byte[] buildDeviceInfoPacket(Context context, String pkgName, long juid) {
        String networkType = DeviceHelper.getNetworkType(context);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(strings[44]);
        String networkOperator;
        try {
            // A failure here leaves an empty operator string, which fails to parse below, so the
            // operator field stays 0.
            networkOperator = tm.getNetworkOperator();
        } catch (Exception e) {
            e.printStackTrace();
            networkOperator = "";
        }
        networkType = ReportManager.getInstance().getPacketPrefix() + "" + networkType;
        int operator = 0;
        try {
            // The numeric operator string is parsed as an int, for example "46000" becomes 46000.
            // Empty or non-numeric text keeps 0.
            operator = Integer.valueOf(networkOperator).intValue();
        } catch (Exception e2) {

        }
        byte[] tmpBuffer = new byte[128];
        System.arraycopy(new byte[2], 0, tmpBuffer, 0, 2);
        ProtocolUtil.fillStringData(tmpBuffer, networkType, 2);
        ProtocolUtil.fillIntData(tmpBuffer, operator, 34);
        // Masking with 2147483647 keeps the low 31 bits, which is never negative. For example,
        // juid 4294967297 becomes 1. The trip through a String gives back the same int.
        String andId = "" + ((int) (2147483647L & juid));
        ProtocolUtil.fillIntData(tmpBuffer, Integer.parseInt(andId), 38);
        // Names longer than 50 characters are cut to their first 49; a name of exactly 50 is kept
        // whole.
        if (pkgName.length() > 50) {
            pkgName = pkgName.substring(0, 49);
        }
        ProtocolUtil.fillStringData(tmpBuffer, pkgName, 42);
        ProtocolUtil.fillStringData(tmpBuffer, strings[43], 92);
        ProtocolUtil.fillIntData(tmpBuffer, 0, 102);
        return tmpBuffer;
    }

    /**
     * Reads a state code for each of JPUSH, JANALYTICS and JSHARE, each 0 when no id is stored. It
     * builds a command-15, version-1 report, packs it as type 1 and sends it with LogPush. It
     * returns 0 on success, -1 for a missing reply or code 10000, and otherwise the server or
     * transport code. Every path that gets past packing records the result with StatsReporter.
     */
    public static int uploadLog(Context context, long protocolHandle) {
        byte[] buf = new byte[128];
        long juid = StatsConfig.getUid();
        String devId = StringUtils.nullToEmpty(StatsConfig.getDeviceId());
        String appKey = StatsConfig.getAppKey();
        ExtraInfoCollector.getInstance();
        String jpushId = ExtraInfoCollector.getString(SdkType.JPUSH.name(), "");
        int jpushState = 0;
        if (!TextUtils.isEmpty(jpushId)) {
            jpushState = DeviceHelper.getStateCode(jpushId);
        }
        ExtraInfoCollector.getInstance();
        jpushId = ExtraInfoCollector.getString(SdkType.JANALYTICS.name(), "");
        int janalyticsState = 0;
        if (!TextUtils.isEmpty(jpushId)) {
            janalyticsState = DeviceHelper.getStateCode(jpushId);
        }
        ExtraInfoCollector.getInstance();
        jpushId = ExtraInfoCollector.getString(SdkType.JSHARE.name(), "");
        int jshareState = 0;
        if (!TextUtils.isEmpty(jpushId)) {
            jshareState = DeviceHelper.getStateCode(jpushId);
        }
        Logger.infoDetail(strings[7], strings[79] + juid + strings[81] + appKey + strings[78] + jpushState + strings[76] + janalyticsState + strings[84] + jshareState);
        long reportStartTime = System.currentTimeMillis();
        short dataReportInterval = ReportManager.getInstance().takeReportInterval();
        Logger.debug(strings[7], strings[70] + juid + strings[80] + dataReportInterval);
        int recvState;
        // Stays 1 for code 10000, a failed LogPush and an unparseable reply; it is set to 0 for
        // code 0 and for other server codes.
        int eventFlag = 1;
        long rid = StatsConfig.getRid();
        long jSid = (long) jpushState;
        long janalyticsSid = (long) janalyticsState;
        long jshareSid = (long) jshareState;
        OutputDataUtil dataUtil = new OutputDataUtil(10240 * 2);
        dataUtil.writeU16(0);
        dataUtil.writeU8(15);
        dataUtil.writeU8(1);
        dataUtil.writeU64(rid);
        dataUtil.writeU32(0);
        dataUtil.writeU64(juid);

        // Written as raw bytes with no length prefix, unlike the length-prefixed fields around it.
        dataUtil.writeByteArray(strings[71].getBytes());

        dataUtil.writeByteArrayincludeLength(devId.getBytes());
        dataUtil.writeU32(jSid);
        dataUtil.writeU32(janalyticsSid);
        dataUtil.writeU32(jshareSid);
        dataUtil.writeByteArrayincludeLength(appKey.getBytes());
        dataUtil.writeU8(0);
        dataUtil.writeU8(dataReportInterval);
        dataUtil.writeU16At(dataUtil.current(), 0);
        byte[] battery = RequestPacker.pack(dataUtil.toByteArray(), 1);
        if (battery == null) {
            return -1;
        }
        if (battery.length <= 0) {
            return -1;
        }
        // The reply is written into buf, which ResponseParser reads below.
        int ret = Protocol.LogPush(protocolHandle, buf, battery, 0);
        long current = System.currentTimeMillis();
        // 9999 is handled the same way as 0: the reply is parsed.
        if (ret == 0 || ret == 9999) {
            ReportResponse resp;
            JResponse response = ResponseParser.parse(buf);
            if (response instanceof ReportResponse) {
                resp = (ReportResponse) response;
            } else {
                resp = null;
            }
            // A null reply and a reply of another type are handled alike: the event is saved with
            // ret and flag 1, and -1 is returned.
            if (resp == null) {
                Logger.warnDetail(strings[7], strings[67] + ret + strings[69]);
                StatsReporter.saveEvent(context, ret, current - reportStartTime, 1);
                return -1;

            }
            Logger.debug(strings[7], resp.toString());
            int retcode = resp.code;
            // The mode is set from the code before any branch, so error codes reach
            // ConnectionManager too.
            ConnectionManager.getInstance().setMode(retcode);
            if (retcode == 0) {
                recvState = retcode;
                int sid = resp.getSid();
                // Multiplied by 1000 before storing; for example, 290 becomes 290000.
                long resp_acsTime = ((long) resp.getInterval()) * 1000;
                StatsConfig.setSid(sid);
                StatsConfig.setHeartbeatInterval(resp_acsTime);
                Logger.infoDetail(strings[7], strings[83] + sid + strings[82] + resp_acsTime);
                Logger.debugDetail(strings[7], strings[68]);
                try {
                    Bundle acsBundle = new Bundle();
                    JSONObject jo = new JSONObject();
                    jo.put(strings[75], resp_acsTime);
                    jo.put(strings[74], System.currentTimeMillis());
                    acsBundle.putString(strings[73], jo.toString());
                    DeviceHelper.sendBroadcast(context, strings[85], acsBundle);
                } catch (JSONException e) {
                    Logger.warn(strings[7], strings[66] + e.getMessage());
                }
                eventFlag = 0;
            } else if (retcode == 10000) {
                Logger.warnDetail(strings[7], strings[77] + retcode);
                recvState = -1;
            } else {
                recvState = retcode;
                Logger.warnDetail(strings[7], strings[72] + ErrorCodes.describe(retcode));
                eventFlag = 0;
            }
        } else {
            recvState = ret;
            Logger.warnDetail(strings[7], strings[67] + ret);
        }
        // The elapsed time runs from before the request was built until LogPush returned, not
        // until this call.
        StatsReporter.saveEvent(context, recvState, current - reportStartTime, eventFlag);
        return recvState;
    }

    /**
     * Four query hosts for requestAddressUdp, indexed by hostIndex 0 to 3.
     */
    private static final List<String> hosts;

    /**
     * Log text and Bundle or broadcast keys, looked up by fixed index throughout the class, so the
     * order of entries matters.
     */
    private static final String[] strings;

    static {
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", ""
        };
        // Each entry is decoded once, when the class is initialized.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
        hosts = new ArrayList<>();
        hosts.add(decode(""));
        hosts.add(decode(""));
        hosts.add(decode(""));
        hosts.add(decode(""));
    }

    // Reverses the XOR obfuscation applied to the string constants.
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by position mod 5. XOR is its own
        // inverse, so the same routine maps values both ways. Results are interned, so equal
        // strings share one instance.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        return new String(chars).intern();
    }
}
