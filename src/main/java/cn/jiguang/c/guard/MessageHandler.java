/*
 * Dispatches messages arriving on the given `Looper` on behalf of a `ConnectionManager` owner.
 * Each message first reads a target name from its data `Bundle`. An empty target, or one equal to
 * `ServiceState.SERVICE_NAME`, is handled here by its `what` code; any other target is passed with
 * its whole bundle to `ExtraInfoCollector`. Local codes reschedule alarms, trigger reports, enable
 * or disable the owner, drive connection timers keyed by a long id, and store or process data
 * through `DataManager`. Some codes post other codes back to this same handler, and every
 * exception raised while handling is swallowed, so one bad message does not stop the looper.
 */
package cn.jiguang.c.guard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.core.ServiceState;
import cn.jiguang.cache.ExtraInfoCollector;
import cn.jiguang.cache.PushGateway;
import cn.jiguang.cache.ReportManager;
import cn.jiguang.device.DeviceHelper;
import cn.jiguang.device.StringUtils;
import cn.jiguang.extra.report.ReportTrigger;
import cn.jiguang.log.Logger;

final class MessageHandler extends Handler {
    /**
     * Supplies the `context` and `executor` that most cases pass on, and receives the
     * `ConnectionManager` static callbacks.
     */
    final ConnectionManager owner;
    private static final String[] strings;

    public MessageHandler(ConnectionManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        String[] strings1 = strings;
        Logger.debug(strings1[14], (new StringBuilder(strings1[6])).append(message.toString()).toString());
        // Starts empty, so a message with no data bundle is treated as local.
        String target = "";

        try {
            Bundle bundle = message.getData();
            if (bundle != null) {
                target = bundle.getString(strings1[5]);
            }

            if (StringUtils.isEmpty(target) || target.equals(ServiceState.SERVICE_NAME)) {
                switch (message.what) {
                    case 1001:
                        Logger.info(strings1[14], strings1[3]);
                        // Uses the application context for the alarm, so it does not hold on to
                        // the owner's context.
                        DeviceHelper.scheduleAlarm(this.owner.context.getApplicationContext());
                        PushGateway.setChannel(this.owner.context, GuardConfig.channel);
                        return;
                    case 1002:
                        ReportTrigger.trigger(this.owner.context, true);
                        return;
                    case 1003:
                        this.owner.shutdown();
                        return;
                    case 1004:
                        ConnectionManager.setEnabledInternal(this.owner, true);
                        return;
                    case 1005:
                        ConnectionManager.setEnabledInternal(this.owner, false);
                        return;
                    case 1006:
                        // Clearing both pending codes before posting turns a burst into a single
                        // start. For example, a 1006 at 0 s and another at 2 s give one `tryStart`
                        // at 5 s, and any 1010 queued by a 1007 is cancelled.
                        this.removeMessages(1011);
                        this.removeMessages(1010);
                        this.sendEmptyMessageDelayed(1011, 3000L);
                        return;
                    case 1007:
                        // Only posts; the executor work runs when 1010 comes back through case
                        // 1010 after 200 ms.
                        this.sendEmptyMessageDelayed(1010, 200L);
                        return;
                    case 1010:
                        ConnectionManager.handleExecutorTask(this.owner, this.owner.executor);
                        return;
                    case 1011:
                        this.owner.tryStart();
                        return;
                    case 1022:
                        ConnectionManager.handleResetTimer(this.owner);
                        return;
                    case 1031:
                        DeviceHelper.scheduleAlarm(this.owner.context.getApplicationContext());
                        return;
                    case 1032:
                        ReportManager.getInstance().reportInstalledSdks(this.owner.context);
                        return;
                    case 7301:
                        // Cases 7301, 7303, 7304 and 7306 all read their id from the same bundle
                        // key; 7306 also passes `arg2`.
                        ConnectionManager.handleReconnectTimeout(this.owner, message.getData().getLong(strings1[10]));
                        return;
                    case 7303:
                        ConnectionManager.handleDelayedEvent(this.owner, message.getData().getLong(strings1[10]));
                        return;
                    case 7304:
                        ConnectionManager.handleAckTimeout(this.owner, message.getData().getLong(strings1[10]));
                        return;
                    case 7306:
                        ConnectionManager.handleRetryTimeout(this.owner, message.getData().getLong(strings1[10]), message.arg2);
                        return;
                    case 7307:
                        // Clears the shared `GateState` flag so that later code reading it sees
                        // false.
                        GateState.flag.set(false);
                        return;
                    case 7401:
                        Bundle saveData = message.getData();
                        if (saveData == null) {
                            Logger.error(strings1[14], strings1[4]);
                            return;
                        }

                        // Values missing from the bundle come through as 0 or null and are passed
                        // on to `saveData` unchanged.
                        int code = saveData.getInt(strings1[1]);
                        byte[] payload = saveData.getByteArray(strings1[2]);
                        String key = saveData.getString(strings1[0]);
                        DataManager.getInstance().saveData(payload, key, code);
                        return;
                    case 7402:
                        Bundle handleData = message.getData();
                        if (handleData == null) {
                            Logger.error(strings1[14], strings1[11]);
                            return;
                        }

                        key = handleData.getString(strings1[0]);
                        // Hands `message.obj` over as is, with no type check, unlike cases 7403
                        // and 7404.
                        DataManager.getInstance().handleData(message.getData().getLong(strings1[10]), key, message.obj);
                        return;
                    case 7403:
                        // Cases 7403 and 7404 accept only a `PendingReport` in `obj`; a null or
                        // any other type is logged and dropped.
                        if (message.obj == null) {
                            Logger.warn(strings1[14], strings1[9]);
                            return;
                        }

                        if (!(message.obj instanceof PendingReport)) {
                            Logger.warn(strings1[14], strings1[7]);
                            return;
                        }

                        DataManager.getInstance().saveReport((PendingReport) message.obj);
                        return;
                    case 7404:
                        if (message.obj == null) {
                            Logger.warn(strings1[14], strings1[13]);
                            return;
                        }

                        if (!(message.obj instanceof PendingReport)) {
                            Logger.warn(strings1[14], strings1[8]);
                            return;
                        }

                        DataManager.getInstance().handleReport((PendingReport) message.obj);
                        return;
                    default:
                        // Unknown codes are logged with their numeric value and otherwise ignored.
                        Logger.warn(strings1[14], (new StringBuilder(strings1[12])).append(message.what).toString());
                }
            } else {
                // `prepare` runs before every `collect`, and the original bundle is forwarded
                // whole.
                ExtraInfoCollector.prepare();
                ExtraInfoCollector.collect(this.owner.context, target, bundle);
            }
        } catch (Exception ignored) {
        }
    }

    static {
        // Index 14 serves as the log tag, 5 as the target key, 10 as the id key and 0 as the data
        // key used by cases 7401 and 7402.
        String[] decoded = new String[15];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        decoded[4] = decode("");
        decoded[5] = decode("");
        decoded[6] = decode("");
        decoded[7] = decode("");
        decoded[8] = decode("");
        decoded[9] = decode("");
        decoded[10] = decode("");
        decoded[11] = decode("");
        decoded[12] = decode("");
        decoded[13] = decode("");
        decoded[14] = decode("");
        strings = decoded;
    }

    // Reverses the XOR applied to the string literals, using a five-value repeating key
    private static String decode(String encoded) {
        char[] arrays = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 74;
            }

            // Position 7 uses key 124, since 7 modulo 5 is 2.
            arrays[index] = (char) (arrays[index] ^ key);
            index++;
        } while (arrays.length > index);
        return (new String(arrays)).intern();
    }
}
