/*
 * Sends tag and alias updates for push messaging and reports the outcome. setTagAlias checks the
 * context, push state and readiness, registers any callback with TagAliasOperator under a fresh
 * request id, and hands the alias and tags to ServiceInterface. handleRequest reads alias, tags
 * and id from a Bundle, applies a shared sliding rate limit, validates the alias, the tags and the
 * payload size, then builds a JSON body and passes a TagAliasRequest to the given callback. Each
 * rejection in handleRequest is reported as a broadcast carrying the error code and request id.
 * Log and key text comes from a table filled once at class load.
 */
package cn.jpush.android.action;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.PushConfig;
import cn.jpush.android.api.ErrorCodes;
import cn.jpush.android.api.TagAliasCall;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.service.TagAliasOperator;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.ModeChecker;
import cn.jpush.android.util.TagAliasValidator;
import cn.jpush.protocol.TagAliasRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class TagAliasHelper {
    /**
     * Message and key text looked up by position; filled once in the static block and shared by
     * every method.
     */
    private static final String[] strings;
    /**
     * Accept times of the most recent requests in arrival order, oldest at the head; only
     * checkRateLimit reads or changes it.
     */
    private static ConcurrentLinkedQueue<Long> recentRequestTimes = new ConcurrentLinkedQueue<>();

    static {
        String[] decoded = new String[24];
        for (int index = 0; index < decoded.length; index++) {
            decoded[index] = decode("");
        }
        strings = decoded;
    }

    // XOR-decodes a message string; the first character is decoded before any length check
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            // The mask applied to each character repeats with period five, chosen by the position
            // modulo 5.
            int keyIndex = index % 5;
            chars[index] = (char) (chars[index] ^ (keyIndex == 0 ? 88 : keyIndex == 1 ? 87 : keyIndex == 2 ? 92 : keyIndex == 3 ? 21 : 4));
            index++;
        } while (index < chars.length);
        // Interning makes equal decoded texts share one instance.
        return new String(chars).intern();
    }

    private static boolean checkRateLimit(long now) {
        if (recentRequestTimes.size() >= 10) {
            long pruneThreshold = 10_000;

            // Only the oldest entry is compared: with 10 entries and the oldest at 0, a call at
            // 10001 passes while a call at 5000 returns false.
            if (now - recentRequestTimes.element().longValue() > pruneThreshold) {
                // Polling stops at nine entries, so the time added below brings the queue back to
                // ten.
                while (recentRequestTimes.size() >= 10) {
                    recentRequestTimes.poll();
                }
            } else {
                // Rejected calls are not recorded, so they do not extend the window.
                return false;
            }
        }
        recentRequestTimes.offer(Long.valueOf(now));
        return true;
    }

    public static Set<String> validateTags(Set<String> rawTags) {
        if (rawTags == null) return null;
        // An empty set is returned as the same instance, not as a copy.
        if (rawTags.isEmpty()) return rawTags;

        int maxTagCount = 1000;
        // LinkedHashSet keeps the input's iteration order in the result.
        Set<String> validated = new LinkedHashSet<>();
        int count = 0;

        for (String tag : rawTags) {
            if (!TextUtils.isEmpty(tag) && TagAliasValidator.isValidTag(tag)) {
                validated.add(tag);
                // Only valid tags are counted; the 1000th one added ends the loop with a warning,
                // and any later tags are neither checked nor logged.
                if (++count >= maxTagCount) {
                    String module = strings[1];
                    Logger.warnAlways(module, strings[2]);
                    return validated;
                }
                continue;
            }
            String module = strings[1];
            // Empty or invalid tags are logged and skipped, not reported to the caller as an
            // error.
            Logger.errorAlways(module, strings[0] + tag);
        }

        return validated;
    }

    /**
     * Reports an outcome to receivers of the app's category, with the error code and the request
     * id so that the result can be matched to its request.
     */
    private static void sendResultBroadcast(Context context, int errorCode, long rid) {
        Intent broadcast = new Intent();
        broadcast.addCategory(PushConfig.category);
        broadcast.setAction(strings[3]);
        broadcast.putExtra(strings[5], errorCode);
        broadcast.putExtra(strings[4], rid);
        context.sendBroadcast(broadcast);
    }

    public static void handleRequest(Context context, Bundle params, RequestCallback callback) {
        String alias = params.getString(strings[21]);
        ArrayList<String> tagsList = params.getStringArrayList(strings[19]);
        // Copying into a HashSet drops duplicate tags, and null still means that no tags were
        // given.
        Set<String> tags = tagsList != null ? new HashSet<>(tagsList) : null;
        // A missing id reads as 0.
        long rid = params.getLong(strings[11], 0L);
        int errCode = 0;

        // Rate limit check
        if (!checkRateLimit(System.currentTimeMillis())) {
            String module = strings[1];
            Logger.warn(module, strings[12]);
            sendResultBroadcast(context, ErrorCodes.TOO_FREQUENT, rid);
            return;
        }

        // Validate alias
        if (alias != null && (errCode = TagAliasValidator.checkAlias(alias)) != 0) {
            String module = strings[1];
            Logger.debugAlways(module, strings[17] + alias + strings[20]);
            sendResultBroadcast(context, errCode, rid);
            return;
        }

        // Validate tags
        if (tags != null && (errCode = TagAliasValidator.checkTags(tags)) != 0) {
            String module = strings[1];
            Logger.debugAlways(module, strings[9]);
            sendResultBroadcast(context, errCode, rid);
            return;
        }

        String joinedTags = joinTags(tags);

        // joinTags returns "" for an empty set, so an empty tag list with no alias passes here and
        // is sent as an empty tags value; null comes from absent tags or from a set with no valid
        // tag.
        if (alias == null && joinedTags == null) {
            String module = strings[1];
            Logger.errorAlways(module, strings[22]);
            sendResultBroadcast(context, ErrorCodes.EMPTY_ALIAS_AND_TAGS, rid);
            return;
        }

        // Check payload size
        if (joinedTags != null) {
            String trimmed = joinedTags.replaceAll("", "");
            int payloadSize = TextUtils.isEmpty(trimmed) ? 0 : trimmed.getBytes().length + 0;
            String module = strings[1];
            Logger.verbose(module, strings[14] + payloadSize);

            int maxPayloadSize = 7000;
            // The size is the tag string's byte count in the platform default charset, and an
            // empty string counts as 0.
            if (payloadSize > maxPayloadSize) {
                sendResultBroadcast(context, ErrorCodes.TAGS_TOO_LONG, rid);
                module = strings[1];
                Logger.warnAlways(module, strings[16]);
                return;
            }
        }

        String module = strings[1];
        Logger.debugAlways(module, strings[18] + alias + strings[13] + joinedTags);

        JSONObject json = new JSONObject();
        try {
            if (alias != null) {
                json.put(strings[21], alias);
            }
            if (joinedTags != null) {
                json.put(strings[19], joinedTags);
            }
            String jsonStr = json.toString();
            TagAliasRequest request = new TagAliasRequest(rid, JCoreInterface.getAppKey(), jsonStr);
            // With no callback, the request is only logged and dropped and no result broadcast is
            // sent; a JSONException below ends the same way.
            if (callback == null) {
                module = strings[1];
                Logger.error(module, strings[15]);
            } else {
                callback.sendRequest(request, 20000);
            }
        } catch (JSONException e) {
            module = strings[1];
            Logger.warn(module, strings[10] + e.getMessage());
        }
    }

    public static void setTagAlias(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // A null context throws instead of being reported through the callback.
        if (context == null) {
            throw new IllegalArgumentException(strings[7]);
        }

        boolean isDebug = JCoreInterface.getDebugMode();
        if (isDebug && !ModeChecker.isConfigured(context)) {
            String module = strings[1];
            Logger.debugAlways(module, strings[6]);
        }

        TagAliasCall tagAliasCall = new TagAliasCall(alias, tags, callback);

        // Stopped push is checked before readiness, so the callback gets PUSH_STOPPED even when
        // setup is also incomplete; neither early exit takes a request id.
        if (ServiceInterface.isPushStopped(context)) {
            if (tagAliasCall.callback != null) {
                tagAliasCall.callback.gotResult(ErrorCodes.PUSH_STOPPED, tagAliasCall.alias, tagAliasCall.tags);
            }
            return;
        }

        Context appContext = context instanceof Application ? context : context.getApplicationContext();
        if (!PushConfig.isReady(appContext)) {
            if (tagAliasCall.callback != null) {
                tagAliasCall.callback.gotResult(ErrorCodes.NOT_INITIALIZED, tagAliasCall.alias, tagAliasCall.tags);
            }
            return;
        }

        long rid = JCoreInterface.getNextRid();
        if (tagAliasCall.callback != null) {
            // The call is stored under its id before the request goes out, so a reply can find it;
            // without a callback nothing is stored.
            TagAliasOperator.getInstance().putCall(rid, tagAliasCall);
        }

        String module = strings[1];
        Logger.info(module, strings[8] + rid);
        TagAliasOperator.getInstance().init(appContext);

        // Tags are passed on as an ArrayList in the set's iteration order, and null stays null.
        ArrayList<String> tagList = tags != null ? new ArrayList<>(tags) : null;
        ServiceInterface.setAliasAndTags(appContext, alias, tagList, rid);
    }

    /**
     * Joins valid tags in iteration order with an empty delimiter, logging and skipping invalid
     * ones and stopping after 1000. It returns null for null input or when no tag is valid, and ""
     * for an empty set. For "a", an invalid tag and "c", the result is "ac".
     */
    public static String joinTags(Set<String> tags) {
        if (tags == null) return null;
        if (tags.isEmpty()) return "";

        String result = null;
        String delimiter = "";
        int maxTagCount = 1000;
        int count = 0;

        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag) && TagAliasValidator.isValidTag(tag)) {
                result = result != null ? result + delimiter + tag : tag;
                if (++count >= maxTagCount) {
                    return result;
                }
                continue;
            }
            String module = strings[1];
            Logger.errorAlways(module, strings[23] + tag);
        }
        return result;
    }
}
