package cn.jpush.android.b;

import android.os.Build;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jpush.android.c.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class HttpFetcher {

    private static final String[] strings = {"h915906p63V5", "&D\"e", "X;edyry9v_yek`d", "5 &bemf", "'bsW(dbiolrm-", "F+}uhv", "aufyd", "eca-soymobitg", "\u000F,.5x\u0003$\u00106#=\u001Dc~I", "5uhbdW5`d|\"dt", "6cfk1,0lw/2.(j!205ddc8hh\"0_+}uhv%-;``h5udlm{,\u001E2", "&vce]f", "\u007F</-~(v5Lhdyrjd,\"", "5DgeVvxv\"woc2-lQcp`ydV`ydj%-;``h5y!!Qhof_k&7+Pp.=E1-/3c\u000F,<7Bd#", "8L}df\\ww6;wrlv!!VLHZ]U54?>w nqo#;&*&\"f# ,`o\"bjU{cm", "5\\|tX|3)#8/<hD|wmdqv8j", "\u000F,wMccd_0lR!=>,", "yPhqlrO lTq3`x]kvj~0`]|}'m$$%\"bhqc2-", "5\\`otWtgc{\"?8'(\"=,7;)D7&$\u001C__\r`z*.h$*ohfbaf", ""};

    public static HttpResponse getWithRetry(String url, int retryCount, long retrySleepTimeMS) {
        Logger.info(strings[5], strings[3] + url);

        // up to 6 attempts, regardless of retryCount
        HttpResponse resp = null;

        if (retrySleepTimeMS < 200 || retrySleepTimeMS > 60000) {
            retrySleepTimeMS = 2000;
        }

        for (int i = 0; i <= 5; i++) {
            try {
                HttpRequest request = new HttpRequest(url);

                // set header
                request.setRequestProperty(strings[7], strings[0]);

                request.setRequestProperty(strings[8], strings[10]);

                if (Integer.parseInt(android.os.Build.VERSION.SDK) < 8) {
                    System.setProperty(strings[4], strings[6]);
                }

                resp = HttpUtils.httpGet(null, request);

                int statusCode = resp.getResponseCode();
                Logger.debug(strings[5], strings[1] + statusCode);

                // status code = 200 means it run successfully. just return.
                if (statusCode == 200) {
                    break;
                }
            } catch (Exception e) {
                Logger.debugError(strings[5], strings[2], e);
            } catch (AssertionError e) {
                Logger.warn(strings[5], strings[9] + e.toString());
            }

            if (i >= 5) {// last attempt done, give up and return the last response.
                break;
            }

            // sleep for a moment, then retry
            try {
                Thread.sleep(retrySleepTimeMS);
            } catch (InterruptedException e) {
            }

        }

        return resp;
    }

    public static byte[] fetchBytes(String url, int retryCount, long retrySleepTimeMS, int retries) {
        // always 4 rounds, each with its own retries
        byte[] body = null;
        for (int j = 0; j < 4; j++) {
            body = downloadBytes(url, 5, 5000);
            if (body != null) {
                break;
            }
        }
        return body;
    }

    /**
     * Downloads the bytes at the url, retrying on failure.
     */

    private static byte[] downloadBytes(String url, int retryCount, long retrySleepTimeMS){
        HttpURLConnection conn = null;
        if (retryCount > 10 || retryCount <= 0) {
            retryCount = 1;
        }
        if (retrySleepTimeMS < 200 || retrySleepTimeMS > 60000) {
            retrySleepTimeMS = 2000;
        }

        Logger.info(strings[5], strings[19] + url);

        byte body[] = null;
        InputStream inputStream = null;

        for (int i = 0; i <= retryCount; i++) {
            try {
                URL u = new URL(url);
                conn = (HttpURLConnection) u.openConnection();

                conn.setRequestProperty(strings[8], strings[10]);

                conn.addRequestProperty(strings[7], strings[0]);

                if (Integer.parseInt(android.os.Build.VERSION.SDK) < 8) {
                    System.setProperty(strings[4], strings[6]);
                }

                int code = conn.getResponseCode();
                Logger.debug(strings[5], strings[1] + code);
                if (code == 200) {
                    int len = conn.getContentLength();
                    inputStream = conn.getInputStream();
                    if (inputStream != null) {
                        body = HttpUtils.readInputStream(inputStream);
                    }

                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        inputStream = null;
                    } catch (IOException e) {
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    conn = null;
                    if (200 == code) {
                        try {
                            if (0 != len) {
                                if (body.length >= len) {
                                    return body;
                                }else {
                                    Logger.info(strings[5], strings[16]);
                                    return null;
                                }
                            } else {
                                // 长度是零
                                Logger.info(strings[5], strings[12]);
                                return null;
                            }
                        } catch (Exception e) {
                            Logger.debugError(strings[5], strings[18], e);
                            return null;
                        }
                    }
                } else if (400 == code) {
                    Logger.info(strings[5], strings[14] + url);
                    return null;
                } else if (404 == code) {
                    Logger.info(strings[5], strings[17] + url);
                    return null;
                } else {
                    Logger.info(strings[5], strings[11] + code + strings[13] +  url);
                    return null;
                }
            } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
                Logger.error(strings[5], strings[15]);
            } catch (Exception e) {
                Logger.debugError(strings[5], strings[2], e);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    inputStream = null;
                } catch (IOException e) {
                }
                if (conn != null) {
                    conn.disconnect();
                }
                conn = null;
            }

            if (i >= retryCount) {
                break;
            }

            try {
                // wait longer after each failed attempt
                long sleepTime = (i + 1) * retrySleepTimeMS;
                Thread.sleep(sleepTime);
            } catch (InterruptedException ex) {
            }
        }
        return null;
    }

}
