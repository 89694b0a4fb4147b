/*
 * Mutable holder of five string status values (key, token, region, version and channel) and six
 * integer counters and limits, with a plain getter and setter for each and a labelled `toString`.
 * Strings start as "" and integers as 0. Setters store their argument with no checks, so null
 * strings, negative counts or zero sizes are kept as given. No method is synchronized, so sharing
 * one instance across threads needs outside locking.
 */
package cn.jiguang.c.status;

public final class StatusInfo {
    /**
     * Holds 11 labels, one per field, used only by `toString`; the labels are not in field order,
     * so index 6 labels `key` and index 4 labels `maxSize`.
     */
    private static final String[] strings;
    /**
     * Starting at "" means each string getter returns non-null until a setter stores null.
     */
    private String key = "";
    private String token = "";
    private String region = "";
    private String version = "";
    private String channel = "";
    /**
     * The counters can take any int value; nothing here increments them or keeps them in a range.
     */
    private int uploadCount = 0;
    private int retryCount = 0;
    private int failCount = 0;
    private int delayTime = 0;
    private int interval = 0;
    private int maxSize = 0;

    static {
        String[] decoded = new String[11];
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
                    key = 13;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 46;
            }

            // Each char is XORed with the key for its position modulo 5; for example, position 7
            // uses 89, since 7 modulo 5 is 2.
            arrays[index] = (char) (arrays[index] ^ key);
            index++;
        } while (arrays.length > index);
        // `intern` returns the shared pooled instance, so equal decoded labels are the same
        // object.
        return (new String(arrays)).intern();
    }

    public final String getKey() {
        return this.key;
    }

    public final void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    /**
     * A null passed here is later printed by `toString` as the text "null", because
     * `StringBuilder.append` writes null that way.
     */
    public final void setKey(String key) {
        this.key = key;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final int getUploadCount() {
        return this.uploadCount;
    }

    public final void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final int getFailCount() {
        return this.failCount;
    }

    public final int getDelayTime() {
        return this.delayTime;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final int getMaxSize() {
        return this.maxSize;
    }

    /**
     * Reads each label and its value into locals, then appends the pairs in field order: key,
     * token, region, version, channel, uploadCount, retryCount, failCount, delayTime, interval and
     * maxSize. Integer values appear as decimal text, so with every field at its default each
     * string part is empty and each counter prints as 0.
     */
    @Override
    public final String toString() {
        String keyLabel = strings[6];
        String keyValue = this.key;
        String tokenLabel = strings[8];
        String tokenValue = this.token;
        String regionLabel = strings[3];
        String regionValue = this.region;
        String versionLabel = strings[2];
        String versionValue = this.version;
        String channelLabel = strings[1];
        String channelValue = this.channel;
        String uploadCountLabel = strings[9];
        int uploadCountValue = this.uploadCount;
        String retryCountLabel = strings[5];
        int retryCountValue = this.retryCount;
        String failCountLabel = strings[0];
        int failCountValue = this.failCount;
        String delayTimeLabel = strings[10];
        int delayTimeValue = this.delayTime;
        String intervalLabel = strings[7];
        int intervalValue = this.interval;
        String maxSizeLabel = strings[4];
        int maxSizeValue = this.maxSize;
        // The final `append("")` adds nothing, so the string ends with the `maxSize` value.
        return (new StringBuilder(keyLabel)).append(keyValue).append(tokenLabel).append(tokenValue).append(regionLabel).append(regionValue).append(versionLabel).append(versionValue).append(channelLabel).append(channelValue).append(uploadCountLabel).append(uploadCountValue).append(retryCountLabel).append(retryCountValue).append(failCountLabel).append(failCountValue).append(delayTimeLabel).append(delayTimeValue).append(intervalLabel).append(intervalValue).append(maxSizeLabel).append(maxSizeValue).append("").toString();
    }
}
