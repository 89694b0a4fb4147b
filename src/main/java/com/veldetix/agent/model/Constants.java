/*
 * Holds AppID and AppSecret as public static, non-final strings that any code can reassign.
 */
package com.veldetix.agent.model;

public class Constants {
    public static String AppID = "YOUR_WECHAT_APP_ID";
    public static String AppSecret = "YOUR_WECHAT_APP_SECRET";
}
