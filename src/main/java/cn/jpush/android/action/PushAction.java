/*
 * Connects push handling to the host SDK's JAction contract. The host calls dispatchMessage for
 * inbound commands, dispatchTimeOutMessage when a request expires, handleMessage for Bundles and
 * Intents, and onActionRun for queued actions. Command-3 responses go to ResponseSender, and
 * command-10 timeouts go to RequestCallback. Intents are routed by action string in
 * handleActionIntent to one of five things: a message-record update, a lookup-driven send,
 * network-change logging, ServiceIntentHandler, or an in-package rebroadcast. onEvent,
 * dispatchMessage and handleActionIntent first consult PushConfig.isReady. Log tags and messages,
 * action names, extra keys and the SDK version are all read from STRINGS.
 */
package cn.jpush.android.action;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JResponse;
import cn.jpush.protocol.AckResponse;
import cn.jpush.protocol.PushResponse;
import cn.jpush.android.PushConfig;
import cn.jpush.android.api.TagAliasApi;
import cn.jpush.android.util.Logger;
import cn.jpush.android.data.DataResolver;
import cn.jpush.android.data.MessageRecord;
import cn.jpush.android.service.ServiceController;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.service.ServiceIntentHandler;

import java.nio.ByteBuffer;

public class PushAction implements JAction {
    /**
     * Holds 48 entries indexed 0 to 47 and is assigned only after the static initializer has
     * filled the last slot. Members index it directly, so every index used below must stay under
     * 48 and keep its meaning if the table changes.
     */
    private static final String[] STRINGS;

    // Decodes the masked string table once when the class loads.
    static {
        // Slots are filled in strict order. The state counter starts at -1, so the default case
        // writes slot 0 and moves to state 0. Each case n writes slot n+1 and moves to state n+1,
        // and case 46 writes slot 47 and publishes the array.
        String[] decoded = new String[48];
        String encoded = "";
        int state = -1;
        int index = 0;
        // Each pass of this outer loop turns one source string into one table entry; the labelled
        // break in case 46 is its only exit.
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int pending;
            // For strings of at most one character the masking step runs before the end check.
            // Longer strings start with the end check, which fails at position 0 and then sets
            // pending so masking runs.
            if (length <= 1) {
                pos = 0;
                pending = 1;
            } else {
                pos = 0;
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int counter = pos;
                    // Masks one character per visit, with the key picked by position modulo 5 from
                    // five fixed values. Positions 0, 5 and 10 share a key, and position 7 uses
                    // the key at index 2. After the break, pos advances by one and control returns
                    // to the end check.
                    while (true) {
                        char ch = chars[pos];
                        int keyIndex = counter % 5;
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 83 : 24 : 13 : 125 : 48));
                        counter++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = counter;
                    pending = 0;
                    continue;
                }
                // Once every character has been masked, the result is interned and stored at the
                // current slot. The switch then loads the next source and advances index and state
                // together.
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            decoded[index] = value;
                            encoded = "";
                            state = 1;
                            index = 2;
                            break;
                        case 1:
                            decoded[index] = value;
                            encoded = "";
                            state = 2;
                            index = 3;
                            break;
                        case 2:
                            decoded[index] = value;
                            encoded = "";
                            state = 3;
                            index = 4;
                            break;
                        case 3:
                            decoded[index] = value;
                            encoded = "";
                            state = 4;
                            index = 5;
                            break;
                        case 4:
                            decoded[index] = value;
                            encoded = "";
                            state = 5;
                            index = 6;
                            break;
                        case 5:
                            decoded[index] = value;
                            encoded = "";
                            state = 6;
                            index = 7;
                            break;
                        case 6:
                            decoded[index] = value;
                            encoded = "";
                            state = 7;
                            index = 8;
                            break;
                        case 7:
                            decoded[index] = value;
                            encoded = "";
                            state = 8;
                            index = 9;
                            break;
                        case 8:
                            decoded[index] = value;
                            encoded = "";
                            state = 9;
                            index = 10;
                            break;
                        case 9:
                            decoded[index] = value;
                            encoded = "";
                            state = 10;
                            index = 11;
                            break;
                        case 10:
                            decoded[index] = value;
                            index = 12;
                            encoded = "";
                            state = 11;
                            break;
                        case 11:
                            decoded[index] = value;
                            state = 12;
                            encoded = "";
                            index = 13;
                            break;
                        case 12:
                            decoded[index] = value;
                            index = 14;
                            encoded = "";
                            state = 13;
                            break;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            state = 14;
                            encoded = "";
                            break;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            state = 15;
                            encoded = "";
                            break;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            state = 16;
                            encoded = "";
                            break;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            state = 17;
                            encoded = "";
                            break;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            state = 18;
                            encoded = "";
                            break;
                        case 18:
                            decoded[index] = value;
                            index = 20;
                            state = 19;
                            encoded = "";
                            break;
                        case 19:
                            decoded[index] = value;
                            index = 21;
                            state = 20;
                            encoded = "";
                            break;
                        case 20:
                            decoded[index] = value;
                            index = 22;
                            state = 21;
                            encoded = "";
                            break;
                        case 21:
                            decoded[index] = value;
                            index = 23;
                            state = 22;
                            encoded = "";
                            break;
                        case 22:
                            decoded[index] = value;
                            state = 23;
                            encoded = "";
                            index = 24;
                            break;
                        case 23:
                            decoded[index] = value;
                            index = 25;
                            encoded = "";
                            state = 24;
                            break;
                        case 24:
                            decoded[index] = value;
                            index = 26;
                            state = 25;
                            encoded = "";
                            break;
                        case 25:
                            decoded[index] = value;
                            index = 27;
                            state = 26;
                            encoded = "";
                            break;
                        case 26:
                            decoded[index] = value;
                            index = 28;
                            state = 27;
                            encoded = "";
                            break;
                        case 27:
                            decoded[index] = value;
                            index = 29;
                            state = 28;
                            encoded = "";
                            break;
                        case 28:
                            decoded[index] = value;
                            index = 30;
                            state = 29;
                            encoded = "";
                            break;
                        case 29:
                            decoded[index] = value;
                            index = 31;
                            state = 30;
                            encoded = "";
                            break;
                        case 30:
                            decoded[index] = value;
                            index = 32;
                            state = 31;
                            encoded = "";
                            break;
                        case 31:
                            decoded[index] = value;
                            index = 33;
                            state = 32;
                            encoded = "";
                            break;
                        case 32:
                            decoded[index] = value;
                            index = 34;
                            state = 33;
                            encoded = "";
                            break;
                        case 33:
                            decoded[index] = value;
                            index = 35;
                            state = 34;
                            encoded = "";
                            break;
                        case 34:
                            decoded[index] = value;
                            index = 36;
                            state = 35;
                            encoded = "";
                            break;
                        case 35:
                            decoded[index] = value;
                            index = 37;
                            state = 36;
                            encoded = "";
                            break;
                        case 36:
                            decoded[index] = value;
                            index = 38;
                            state = 37;
                            encoded = "";
                            break;
                        case 37:
                            decoded[index] = value;
                            index = 39;
                            state = 38;
                            encoded = "";
                            break;
                        case 38:
                            decoded[index] = value;
                            index = 40;
                            state = 39;
                            encoded = "";
                            break;
                        case 39:
                            decoded[index] = value;
                            index = 41;
                            state = 40;
                            encoded = "";
                            break;
                        case 40:
                            decoded[index] = value;
                            index = 42;
                            state = 41;
                            encoded = "";
                            break;
                        case 41:
                            decoded[index] = value;
                            index = 43;
                            state = 42;
                            encoded = "";
                            break;
                        case 42:
                            decoded[index] = value;
                            index = 44;
                            state = 43;
                            encoded = "";
                            break;
                        case 43:
                            decoded[index] = value;
                            index = 45;
                            state = 44;
                            encoded = "";
                            break;
                        case 44:
                            decoded[index] = value;
                            index = 46;
                            state = 45;
                            encoded = "";
                            break;
                        case 45:
                            decoded[index] = value;
                            index = 47;
                            state = 46;
                            encoded = "";
                            break;
                        case 46:
                            decoded[index] = value;
                            // The table becomes visible to the other members only here, after all
                            // 48 slots are set.
                            STRINGS = decoded;
                            break outer;
                        default:
                            decoded[index] = value;
                            encoded = "";
                            state = 0;
                            index = 1;
                            break;
                    }
                    // Leaves the inner loop so the outer loop restarts on the next source string
                    // with fresh pos and pending values.
                    break;
                }
                pending = 1;
            }
        }
    }

    /**
     * Ignores serviceType. The first call creates a PushBinder and stores it in the shared
     * ServiceController.binder field, and every later call, whatever the type, returns that same
     * object.
     */
    @Override
    public IBinder getBinderByType(String serviceType) {
        if (ServiceController.binder == null) {
            ServiceController.binder = new PushBinder();
        }
        return ServiceController.binder;
    }

    /**
     * Reads the last table slot, index 47.
     */
    @Override
    public String getSdkVersion() {
        return STRINGS[47];
    }

    /**
     * When PushConfig.isReady is false this only logs a warning. When ready, only event 19 acts,
     * by calling onSystemEvent on the context's ServiceController; events 0, 1 and all others are
     * ignored.
     */
    @Override
    public void onEvent(Context context, long timeStamp, int event) {
        if (!PushConfig.isReady(context)) {
            Logger.warn(STRINGS[0], STRINGS[1]);
        } else {
            switch (event) {
            case 0:
            case 1:
                break;
            case 19:
                ServiceController.getInstance(context).onSystemEvent();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Lists exactly the commands that dispatchMessage builds responses for: 3 becomes an
     * AckResponse and 10 a PushResponse.
     */
    @Override
    public boolean isSupportedCMD(int command) {
        return (3 == command)
               || (10 == command);
    }

    /**
     * Returns -1 in three cases: when not ready, when the command is unknown, or when pushes are
     * blocked and an AckResponse carries a code other than 20. Otherwise it returns the
     * ResponseSender result for command 3 or the response's rid.
     */
    @Override
    public long dispatchMessage(Context context, long timeStamp, int cmd,
                                Object metaData, ByteBuffer data) {
        Logger.verbose(STRINGS[0], STRINGS[6]);
        JResponse jResponse = null;
        if (!PushConfig.isReady(context)) {
            Logger.warn(STRINGS[0], STRINGS[5]);
            return -1;
        }
        switch (cmd) {
        case 3:
            jResponse = new AckResponse(metaData, data);
            break;
        case 10:
            jResponse = new PushResponse(metaData, data);
            break;
        default:
            Logger.warn(STRINGS[7], STRINGS[4]);
        }
        // Blocking filters only acknowledgements. With pushes blocked, an AckResponse with code 20
        // continues normally and one with code 7 returns -1 here. A PushResponse is not touched by
        // this check.
        if (ServiceInterface.isPushBlocked(context)) {
            Logger.verbose(STRINGS[0], STRINGS[10]);
            if ((jResponse != null) && (jResponse instanceof AckResponse)) {
                int code = ((AckResponse) jResponse).getCode();
                if (code != 20) {
                    return -1;
                }
            }
        }

        if (null != jResponse) {
            Logger.debug(STRINGS[0], STRINGS[9] + jResponse.toString());
            // Routes on the command the parsed response reports, not on cmd. A command-3 response
            // hands off to ResponseSender using the stored PushConfig.appContext instead of the
            // context argument, and that call's return value replaces the rid.
            switch (jResponse.getCommand()) {
            case 3:
                return ResponseSender.send(
                        PushConfig.appContext, timeStamp, jResponse
                );
            case 10:
                Logger.warn(STRINGS[0], STRINGS[3]);
                break;
            default:
                Logger.warn(STRINGS[0],
                                 STRINGS[8]
                                 + jResponse.getCommand());
                break;
            }
            // Command 10 and any other command only log a warning and then return the response's
            // rid.
            return jResponse.getRid();
        }
        return -1;
    }

    /**
     * Only command 10 reacts to a timeout, by passing the expired rid to the context's
     * RequestCallback; every other command is dropped without a log.
     */
    @Override
    public void dispatchTimeOutMessage(Context context, long timeStamp,
                                       long rid, int cmd) {
        switch (cmd) {
        case 10:
            RequestCallback rc = RequestCallback.getInstance(context);
            rc.onTimeout(rid);
            break;
        default:
            break;

        }
    }

    /**
     * Null data is ignored. Bundles go to ServiceController, Intents go to handleActionIntent
     * after ServiceIntentHandler.prepare, and any other type is only logged.
     */
    @Override
    public void handleMessage(Context context, long timeStamp, Object data) {
        if (data == null) {
            return;
        }
        if (data instanceof Bundle) {
            // The instance for this context is fetched before the static handleBundle call, and
            // its return value is not kept.
            ServiceController.getInstance(context);
            Bundle bundle = (Bundle) data;
            ServiceController.handleBundle(bundle);
        } else if (data instanceof Intent) {
            // prepare runs for every Intent, ahead of the readiness check inside
            // handleActionIntent, so it runs even when that check later stops processing.
            ServiceIntentHandler.prepare();
            Intent intent = (Intent) data;
            if (intent != null) {
                handleActionIntent(context, intent);
            } else {
                Logger.error(STRINGS[35], STRINGS[21]);
            }
        } else {
            Logger.debug(STRINGS[0], STRINGS[22]);
        }
    }

    /**
     * callBack is cast to Handler, so anything other than a Handler or null throws
     * ClassCastException. data and the handler go unchanged to runAction on the context's
     * ServiceController.
     */
    @Override
    public void onActionRun(Context context, long timeStamp, Bundle data,
                            Object callBack) {
        Logger.debug(STRINGS[0], STRINGS[2]);
        ServiceController.getInstance(context)
                .runAction(data, (Handler) callBack);
    }

    /**
     * Routes by action in a fixed order, and each matching branch returns, so the first test that
     * matches wins. The order is a STRINGS[11] prefix, equality with STRINGS[19], a
     * case-insensitive match on STRINGS[32], then prefixes STRINGS[23] and STRINGS[38]. Nothing is
     * routed unless PushConfig.isReady accepts the application context and the action is non-null.
     */
    private void handleActionIntent(Context context, Intent intent) {
        String action = null;
        try {
            action = intent.getAction();
            Logger.debug(STRINGS[35],
                    STRINGS[24] + action);
        } catch (NullPointerException e) {
            Logger.error(STRINGS[35], STRINGS[41]);
            return;
        }

        if (!PushConfig.isReady(context.getApplicationContext())) {
            return;
        }

        if (null == action) {
            return;
        }

        if (action.startsWith(STRINGS[11])) {
            // When actions are blocked the intent is dropped after a warning. Otherwise the int
            // extra read next is only logged, and it defaults to 0 when absent.
            if (ServiceInterface.isActionBlocked(context)) {
                Logger.warn(STRINGS[35], STRINGS[26]);
                return;
            } else {
                int type = intent.getIntExtra(STRINGS[25], 0);
                Logger.verbose(STRINGS[35], STRINGS[40] + type);
                String mesaageId = intent.getStringExtra(STRINGS[16]);
                // A non-empty message id is required. With one, the record is loaded from the id,
                // two string extras and a third extra, then marked handled and saved back. A null
                // record only logs a warning.
                if (!TextUtils.isEmpty(mesaageId)) {
                    String json = intent.getStringExtra(STRINGS[36]);
                    String data = intent.getStringExtra(STRINGS[44]);
                    MessageRecord messageRecord = MessageRecordStore.load(context, mesaageId, data, json, intent.getStringExtra(STRINGS[31]));
                    if (messageRecord != null) {
                        messageRecord.handled = true;
                        MessageRecordStore.save(context, messageRecord);
                    } else {
                        Logger.warn(STRINGS[35], STRINGS[34]);
                    }
                } else {
                    Logger.error(STRINGS[35], STRINGS[17]);
                }
            }
            return;
        }

        if (action.equals(STRINGS[19])) {
            String dataString = intent.getDataString();
            if (dataString == null) {
                Logger.error(STRINGS[35], action + STRINGS[27]);
                return;
            }
            // Requires more than 8 characters after trimming plus the STRINGS[18] prefix, then
            // drops the first 8 characters of the untrimmed string. A 12-character data string
            // therefore yields its last 4 characters as the lookup key.
            if (dataString.trim().length() > 8 && dataString.startsWith(STRINGS[18])) {
                String pn = dataString.substring(8);
                String purl = DataResolver.lookup(context, pn);
                try {
                    if (!TextUtils.isEmpty(purl)) {
                        // The first piece of the looked-up value is sent with code 1002. The third
                        // piece, or an empty string when there are fewer than three, is reported
                        // and passed to TagAliasApi.update when non-empty; otherwise the first
                        // piece is passed. Any exception in this block is reported, not rethrown.
                        String pma[] = purl.split("");
                        if (pma.length <= 0) {
                            return;
                        }
                        CommandSender.send(pma[0], 1002, context);
                        String target = pma.length >= 3 ? pma[2] : "";
                        Logger.report(STRINGS[35], target);
                        TagAliasApi.update(context, !TextUtils.isEmpty(target) ? target : pma[0]);
                    }
                } catch (Exception e) {
                    Logger.report(STRINGS[35], e.getMessage());
                }
            } else {
                Logger.error(STRINGS[35], STRINGS[42] + dataString);
            }
            return;
        }

        if (action.equalsIgnoreCase(STRINGS[32])) {
            // Every outcome in this branch only logs. getType values 2 and 3 share one log line.
            // Otherwise a true boolean extra, a CONNECTED state or a DISCONNECTED state each log
            // and return, and any other state is logged by name. A missing NetworkInfo extra logs
            // a warning.
            NetworkInfo network = (NetworkInfo) intent.getParcelableExtra(STRINGS[37]);
            if (network != null) {
                Logger.verbose(STRINGS[35], STRINGS[30] + network.toString());
                if ((2 == network.getType()) || (3 == network.getType())) {
                    Logger.verbose(STRINGS[35], STRINGS[20]);
                } else {
                    boolean nConn = intent.getBooleanExtra(STRINGS[43], false);
                    if (nConn) {
                        Logger.verbose(STRINGS[35], STRINGS[28]);
                        return;
                    }
                    // These state checks run only when the boolean extra is false; a state such as
                    // CONNECTING falls through to the final log line.
                    if (NetworkInfo.State.CONNECTED == network.getState()) {
                        Logger.verbose(STRINGS[35], STRINGS[39]);
                        return;
                    }
                    if (NetworkInfo.State.DISCONNECTED == network.getState()) {
                        Logger.verbose(STRINGS[35], STRINGS[45]);
                        return;
                    }
                    Logger.verbose(STRINGS[35], STRINGS[15] + network.getState() + STRINGS[14]);
                }
            } else {
                Logger.warn(STRINGS[35], STRINGS[29]);
            }
            return;
        }

        if (action.startsWith(STRINGS[23])) {
            // Matching intents are handed whole to ServiceIntentHandler.handleIntent with the
            // original context.
            ServiceIntentHandler.handleIntent(context, intent);
            return;
        }

        if (action.startsWith(STRINGS[38])) {
            // Logs one extra, then rebroadcasts all extras under a new action with the app's
            // package name as category. The broadcast is sent with a permission built from the
            // package name plus a fixed suffix, so only receivers holding that permission get it.
            Logger.info(STRINGS[35], STRINGS[13] + intent.getExtras().getString(STRINGS[46]));
            Intent intent0 = new Intent(STRINGS[12]);
            intent0.putExtras(intent.getExtras());
            intent0.addCategory(context.getPackageName());
            context.sendBroadcast(intent0, context.getPackageName() + STRINGS[33]);
        }
    }
}
