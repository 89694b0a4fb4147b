/*
 * Keeps the signed-in agent's session values and shared settings in static fields, so any class
 * can read them without passing objects around. The three setInfo overloads copy values out of a
 * LonginInfo, an AgentProtocolInfo and a SaleserInfoByMobileInfo response, and clear resets the
 * session on logout. Each field is one process-wide value with no locking, so the most recent
 * setInfo call wins.
 */
package com.mivivia.entity;

import com.mivivia.utils.SPUtils;
import com.tencent.bugly.Bugly;

import java.util.List;

public class LonginData {
    // 账号和密码登陆后保存数据用做数据共享
    public static String AgentCode;
    public static int AgentIdenID;
    public static String CityID;
    public static String CompanyID;
    public static String ExpiredTime;
    public static String TokenID;
    public static String UserName = "";
    /**
     * Neither set nor cleared by any method in this class.
     */
    public static List<IndexModeInfo.DataBean.BottomBean> list;
    public static int BrandID;
    /**
     * Starts at 200, and no method here changes it.
     */
    public static int AuthenticationState = 200;

    // 公共参数的共享数据
    public static String AgentProtocol = "";
    public static String GoldRule = "";
    public static String ImgAttention = "";
    public static String PayProtocol = "";
    public static String RefreshRule = "";
    public static String UploadFilesUrl = "http://192.168.1.254:152/upload";
    public static String VoucherRule = "";
    public static String ShareAPP = "";
    public static String HeadImgRule = "";// 头像上传注意事项
    public static String FloatRecommend = "";//   浮动佣金规则
    public static String About = "";
    public static String IntegralRule = "";
    //置业顾问的手机号和用户名
    public static String SalesMobile = "";
    public static String SalesName ="";

    /**
     * 根据LonginInfo保存数据
     */
    public static void setInfo(LonginInfo info) {
        // Every line calls info.getData(), so a null info or a null Data throws
        // NullPointerException here before any field has changed.
        AgentCode = info.getData().getAgentCode();
        AgentIdenID = info.getData().getAgentIdenID();
        CityID = info.getData().getCityID();
        CompanyID = info.getData().getCompanyID();
        ExpiredTime = info.getData().getExpiredTime();
        TokenID = info.getData().getTokenID();
        UserName = info.getData().getUserName();
        // The response's AgentParentType is not copied into any field.
        BrandID = info.getData().getBrandID();
    }

    /**
     * 根据AgentProtocolInfo保存数据
     */
    public static void setInfo(AgentProtocolInfo info) {
        AgentProtocol = info.getData().getAgentProtocol();
        GoldRule = info.getData().getGoldRule();
        ImgAttention = info.getData().getImgAttention();
        PayProtocol = info.getData().getPayProtocol();
        RefreshRule = info.getData().getRefreshRule();
        // Whatever the response holds, null included, replaces the initial UploadFilesUrl value.
        UploadFilesUrl = info.getData().getUploadFilesUrl();
        VoucherRule = info.getData().getVoucherRule();
        ShareAPP = info.getData().getShareAPP();
        HeadImgRule = info.getData().getHeadImgRule();
        FloatRecommend = info.getData().getFloatRecommend();
        About = info.getData().getAbout();
        IntegralRule = info.getData().getIntegralRule();
    }

    /**
     *  通过SaleserInfoByMobileInfo进行保存数据
     */
    public static void setInfo(SaleserInfoByMobileInfo info) {
       // Copies the sales contact; a later call for another mobile overwrites both fields.
       SalesMobile = info.getData().getSalesMobile();
        SalesName = info.getData().getSalesName();
    }

    /**
     * 退出登陆清除数据
     */
    public static void clear() {
        // Removes four stored entries keyed HOST, CPZXHOST, RegisteHost and NewHouseHost through
        // SPUtils, passing Bugly.applicationContext as the context.
        SPUtils.remove(Bugly.applicationContext, "HOST");
        SPUtils.remove(Bugly.applicationContext, "CPZXHOST");
        SPUtils.remove(Bugly.applicationContext, "RegisteHost");
        SPUtils.remove(Bugly.applicationContext, "NewHouseHost");
        // Session fields go back to empty strings and 0 rather than null, so readers can still
        // call string methods after logout; BrandID, list, AuthenticationState, the shared
        // settings and the sales contact keep their values.
        AgentCode = "";
        AgentIdenID = 0;
        CityID = "";
        CompanyID = "";
        ExpiredTime = "";
        TokenID = "";
        UserName = "";

    }
}
