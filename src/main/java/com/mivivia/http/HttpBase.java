/*
 * Builds and sends every server request the app makes. Each static method creates a
 * MyRequestParams for one endpoint path, copies its arguments into named form parameters, and adds
 * some session values read from LonginData when the method runs. It then posts the request with
 * the caller's callback and returns the Callback.Cancelable, so a screen can cancel a pending
 * request. The only shared state is the public static fields below and the LonginData fields, so
 * those fields must hold current values before any method that reads them is called. Image uploads
 * differ: they build a multipart RequestParams aimed at LonginData.UploadFilesUrl and report back
 * through a plain String callback.
 */
package com.mivivia.http;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.jpush.android.api.JPushInterface;

import com.mivivia.entity.EsfOnLineHousInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.MyProductPramInfo;
import com.mivivia.entity.ReleaseEsfModel;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.view.photoDisplay.Bimp;
import com.jude.utils.JUtils;
import com.tencent.bugly.Bugly;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求 共有图片接口一个,全部接口
 */
public class HttpBase {
    /**
     * Only HttpGetAdvert reads this field. It is public, static and not final, so any code can
     * change it, and every later advert request then carries the new value. HttpRegistDevice and
     * HttpReceiveInfoStatus send a literal 1 for ApplicationType instead, so changing this field
     * does not reach them.
     */
    public static int AppType = 1;//程序项目编号 默认为1 人人聚财
    /**
     * No method here reads this field. HttpSendMobileCode and HttpSendMobileCodeByPWD each take a
     * parameter with the same name, which shadows the field inside those methods. The code they
     * send is therefore always the caller's argument, whatever this field holds.
     */
    public static int CodeType = 0;//获取验证码类型 0 注册 1 修改 2 忘记密码
    /**
     * Only HttpGetAdvert reads this field, sending it as PartType. Like AppType it is mutable and
     * static, so a change made anywhere affects every advert request after it.
     */
    public static int PartType = 0;//启动图片类型 0 首页
    /**
     * Four requests share this platform code. HttpLogin sends it as platForm, and
     * HttpSendMobileCode, HttpUpdateMobile and HttpSendMobileCodeByPWD send it as SendType, so
     * with the default 3 each of them carries 3. Reassigning the field changes all four requests
     * at once.
     */
    public static int Android = 3;//注册来源 1 IOS 2 IPAD 3 Android

    /**
     * 登陆
     */
    public static Callback.Cancelable HttpLogin(MyCallBack back, String userName, String PWD) {
        // Login reads no LonginData values, so it can run before any session exists. platForm
        // comes from the static Android field and versions is fixed at 1. With default fields, a
        // call with user u and password p sends platForm=3, userName=u, pwd=p and versions=1.
        RequestParams params = new MyRequestParams("Login/LoginMobile");
        params.addParameter("platForm", Android);// 来源编号
        // (1：IOS，2：IPAD，3：Android)
        params.addParameter("userName", userName);// 用户名
        params.addParameter("pwd", PWD);// 密码
        params.addParameter("versions", 1);// 程序版本
        // The returned handle lets the login screen cancel the attempt while it is still pending.
        // The outcome reaches the caller only through back.
        return x.http().post(params, back);
    }

    /**
     * 启动页图片
     */
    public static Callback.Cancelable HttpGetAdvert(MyCallBack back, String CityID) {
        // The city comes from the caller, not from LonginData.CityID, so the start-up advert can
        // be fetched before a session city is known. AppType and PartType are read from the static
        // fields, 1 and 0 by default.
        RequestParams params = new MyRequestParams("Advertisement/GetAdvert");
        // 项目编号 默认为1人人聚财
        params.addParameter("AppType", AppType);
        // 图片类型 0 首页
        params.addParameter("PartType", PartType);
        //城市ID
        params.addParameter("CityID", CityID);
        return x.http().post(params, back);
    }

    /**
     * 菜单列表
     *
     * @param Versions
     */
    public static Callback.Cancelable HttpGetAllMenu(MyCallBack back, int Versions) {
        // The agent id is read from LonginData.AgentIdenID at call time, while the version number
        // comes from the caller. If the session has not been filled in yet, the request carries
        // whatever that field currently holds.
        RequestParams params = new MyRequestParams("AppMenu/GetAllMenu");
        // 代理人编号
        params.addParameter("AgentID", LonginData.AgentIdenID);
        // 程序版本
        params.addParameter("Versions", Versions);
        return x.http().post(params, back);
    }

    /**
     * 保存菜单排序
     *
     * @param Data <pre>
     *             Data" :"编号@首页菜单排序,编号@首页菜单排序
     *             </pre>
     */
    public static Callback.Cancelable HttpSetAppMenuSort(MyCallBack back, String Data) {
        // Data is one string that the caller has already joined in the documented id@order form.
        // For example, 5@1,8@2 places menu 5 first and menu 8 second. Nothing here splits, sorts
        // or checks the string.
        RequestParams params = new MyRequestParams("AppMenu/SetAppMenuSort");
        // 排序参数
        params.addParameter("Data", Data);
        // The Cancelable is held in a local variable so the raw Data string can be logged after
        // the request has started and the handle still returned.
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log(Data);
        return request;
    }

    /**
     * 城市列表接口
     */
    public static Callback.Cancelable HttpGetCity(MyCallBack back) {
        // Only the endpoint path is given and no parameters are added. The local is declared as
        // MyRequestParams rather than RequestParams, which makes no difference to the post.
        MyRequestParams params = new MyRequestParams("Common/GetCity");
        return x.http().post(params, back);
    }

    /**
     * 注册
     *
     * @param back
     * @param CityID     城市编号
     * @param Mobile     手机号码
     * @param PWD        密码
     * @param RealName   真实姓名
     * @param SMSCode    短信验证码
     * @param SurePWD    确认密码
     * @param UserName   用户名
     */
    public static Callback.Cancelable HttpRegisterMobile(MyCallBack back, int CityID, String Mobile,
                          String PWD, String RealName, String SMSCode, String SurePWD, String UserName){
        // Every field goes out unchanged under its own key. Nothing here compares PWD with SurePWD
        // or validates SMSCode or Mobile, so such checks happen elsewhere if at all. CityID is the
        // only int argument; the six strings sit side by side, so a swapped pair still compiles.
        RequestParams params = new MyRequestParams("Login/RegisterMobile");
        params.addParameter("CityID", CityID);//城市编号
        params.addParameter("Mobile", Mobile);//手机号码
        params.addParameter("PWD", PWD);//密码
        params.addParameter("RealName", RealName);//真实姓名
        params.addParameter("SMSCode", SMSCode);//短信验证码
        params.addParameter("SurePWD", SurePWD);//确认密码
        params.addParameter("UserName", UserName);//用户名
        return x.http().post(params, back);
    }

    /**
     * 获取短信验证码
     *
     * @param back
     * @param CodeType           类型
     * @param mobile             手机号码
     * @param UpdateMobileState  0 新绑定 1 已绑定
     * @param UserName           用户名
     */
    public static Callback.Cancelable HttpSendMobileCode(MyCallBack back, int CodeType, String mobile, String UpdateMobileState, String UserName) {
        // The CodeType parameter shadows the static field of the same name, so the value sent is
        // the argument. SendType is read from the static Android field. UpdateMobileState is a
        // String, so the caller passes text such as "0" for a new binding or "1" for an existing
        // one.
        RequestParams params = new MyRequestParams("Common/SendMobileCode");
        params.addParameter("CodeType", CodeType);//类型
        params.addParameter("Mobile", mobile);//手机号码
        params.addParameter("SendType", Android);//手机类型
        params.addParameter("UpdateMobileState", UpdateMobileState);
        params.addParameter("UserName", UserName);//用户名
        // Unlike most methods that log, this one logs the JSON form of the parameters before the
        // request is posted rather than after.
        JUtils.Log("获取验证码============" + params.toJSONString());
        return x.http().post(params, back);
    }

    /**
     * 忘记密码
     *
     * @param Mobile  手机号码
     * @param NewPWD  新密码
     * @param SurePWD 重复密码
     * @param SMSCode 短信验证码
     */
    public static Callback.Cancelable HttpForgetPWD(MyCallBack back, String Mobile, String NewPWD,
                                                    String SurePWD, String SMSCode) {
        // Keys are named, so the order in which they are added does not matter. What matters is
        // the argument order in the signature: Mobile, NewPWD, SurePWD, SMSCode. These are four
        // Strings, so passing the SMS code in the NewPWD slot compiles without complaint.
        RequestParams params = new MyRequestParams("Login/ForgetPWD");
        params.addParameter("Mobile", Mobile);
        params.addParameter("SMSCode", SMSCode);
        params.addParameter("NewPWD", NewPWD);
        params.addParameter("SurePWD", SurePWD);
        return x.http().post(params, back);
    }

    /**
     * 新房楼盘列表
     *
     * @param AreaID       区域编号 默认为0，0为全部
     * @param BuildingName 楼盘名称
     * @param PageIndex    页码
     * @param BuildingType 楼盘类型(0：全部，1：我收藏的，2：微官网楼盘)
     */
    public static Callback.Cancelable HttpGetNewHouseList(MyCallBack back, int AreaID, String BuildingName,
                                                          int PageIndex, int BuildingType) {
        // Passes true as the second constructor argument, as most NewHouse endpoints here do;
        // HttpGetNewHouseFilter and HttpAddBuliding are the exceptions. The agent id and city are
        // read from LonginData, so both must be set before the list loads. PageIndex and the
        // filters are the caller's, with AreaID and BuildingType using 0 to mean all.
        RequestParams params = new MyRequestParams("NewHouse/GetNewHouseList",true);
        // 区域编号 默认为0，0为全部
        params.addParameter("AreaID", AreaID);
        // 代理人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        // 楼盘名称
        params.addParameter("BuildingName", BuildingName);
        //页码
        params.addParameter("PageIndex", PageIndex);
        //城市编号
        params.addParameter("CityID", LonginData.CityID);
        //楼盘类型(0：全部，1：我收藏的，2：微官网楼盘)
        params.addParameter("BuildingType", BuildingType);
        return x.http().post(params, back);
    }

    /**
     * 获取新房全部筛选条件
     */
    public static Callback.Cancelable HttpGetNewHouseFilter(MyCallBack back) {
        // Unlike most NewHouse calls, this one is built without the true flag. It sends no
        // parameters, so no agent or city reaches this filter request from this method.
        MyRequestParams params = new MyRequestParams("NewHouse/NewHouseFilter");
        return x.http().post(params, back);
    }

    /**
     * 新房网路客列表筛选条件
     */
    public static Callback.Cancelable HttpCustomerFilter(MyCallBack back) {
        // Takes the true flag but, like the filter request above, adds no agent or city from this
        // method.
        MyRequestParams params = new MyRequestParams("NewHouse/CustomerFilter",true);
        return x.http().post(params, back);
    }

    /**
     * 新房网路客列表
     */
    public static Callback.Cancelable HttpCustomerList(MyCallBack back, int CustomerState,
                                                       int PageIndex, String SearchQuery, int BuildingID) {
        // Only the agent id comes from LonginData; the other four values come straight from the
        // caller. SearchQuery is free text and may be empty, and BuildingID is an int. PageIndex
        // is passed as given, so the first page is whatever number the caller starts from.
        RequestParams params = new MyRequestParams("NewHouse/CustomerList",true);
        // 经纪人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        // 客户状态
        params.addParameter("CustomerState", CustomerState);
        //分页索引
        params.addParameter("PageIndex", PageIndex);
        //客户经理/搜索编号
        params.addParameter("SearchQuery", SearchQuery);
        //楼盘编号
        params.addParameter("BuildingID", BuildingID);
        return x.http().post(params, back);
    }

    /**
     * 新建留电楼盘下拉列表
     */
    public static Callback.Cancelable HttpAddBuliding(MyCallBack back, int PageIndex) {
        // A NewHouse path built without the true flag. It still reads both AgentIdenID and CityID
        // from LonginData and pages by the caller's PageIndex.
        RequestParams params = new MyRequestParams("NewHouse/AddBuliding");
        // 经纪人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        // 城市编号
        params.addParameter("CityID", LonginData.CityID);
        //页数
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 楼盘详情
     *
     * @param buildingID 楼盘编号
     */
    public static Callback.Cancelable HttpGetNewHouseDetail(MyCallBack back, int buildingID) {
        // The parameter named buildingID is sent under the key BuildingID. The agent and city are
        // read from LonginData when the call is made.
        RequestParams params = new MyRequestParams("NewHouse/GetNewHouseDetail",true);
        //楼盘ID
        params.addParameter("BuildingID", buildingID);
        //经纪人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        // 城市编号
        params.addParameter("CityID", LonginData.CityID);
        // The request is started first and the parameter JSON is logged afterwards. The handle is
        // kept in a local so it can still be returned after the log line.
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log(params.toJSONString());
        return request;
    }

    /**
     * 客户留电
     */
    public static Callback.Cancelable HttpRecordCustomer(MyCallBack back, String BuildingNameList,
                                                         String BuildingIdList, String CustomerMobile, String CustomerName, int CustomerSex, String OperationType) {
        // BuildingNameList and BuildingIdList are parallel comma-separated strings built by the
        // caller. For example, names A,B go with ids 12,34. Nothing here checks that the two lists
        // have the same count. OperationType is a String even though it carries 1 or 2, and
        // CustomerSex uses -1 when left blank.
        RequestParams params = new MyRequestParams("NewHouse/RecordCustomer",true);
        // 经纪人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        //点电楼盘名称列表。多楼盘以逗号分开
        params.addParameter("BuildingNameList", BuildingNameList);
        //点电楼盘Id列表.多楼盘以逗号分开
        params.addParameter("BuildingIdList", BuildingIdList);
        //留电客户号码
        params.addParameter("CustomerMobile", CustomerMobile);
        //留电客户姓名
        params.addParameter("CustomerName", CustomerName);
        //客户性别 -1 不填 0 先生 1 女士
        params.addParameter("CustomerSex", CustomerSex);
        //  1 代表点电 2 代表来电
        params.addParameter("OperationType", OperationType);
        Callback.Cancelable request = x.http().post(params, back);
        // Logs through toString() with a tag, rather than the toJSONString() form most other
        // methods use.
        JUtils.Log("HttpRecordCustomer", params.toString());
        return request;
    }

    /**
     * 客户留电验证区域
     */
    public static Callback.Cancelable HttpRecordCustomerNew(MyCallBack back, String BuildingNameList,
                                                         String BuildingIdList, String CustomerMobile, String CustomerName, int CustomerSex, String OperationType) {
        // Takes the same seven arguments and adds the same keys as HttpRecordCustomer, but posts
        // to RecordCustomer1. Which of the two endpoints receives a customer record depends only
        // on which method the caller picks.
        RequestParams params = new MyRequestParams("NewHouse/RecordCustomer1",true);
        // 经纪人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        //点电楼盘名称列表。多楼盘以逗号分开
        params.addParameter("BuildingNameList", BuildingNameList);
        //点电楼盘Id列表.多楼盘以逗号分开
        params.addParameter("BuildingIdList", BuildingIdList);
        //留电客户号码
        params.addParameter("CustomerMobile", CustomerMobile);
        //留电客户姓名
        params.addParameter("CustomerName", CustomerName);
        //客户性别 -1 不填 0 先生 1 女士
        params.addParameter("CustomerSex", CustomerSex);
        //  1 代表点电 2 代表来电
        params.addParameter("OperationType", OperationType);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("HttpRecordCustomer", params.toString());
        return request;
    }

    /**
     * 网路客详情
     *
     * @param CustomerMobile 客户手机号
     */
    public static Callback.Cancelable HttpCustomerDetail(MyCallBack back, String CustomerMobile) {
        // The city key is spelled CityId here, while other NewHouse calls spell it CityID. The
        // value is still LonginData.CityID. The customer is identified by mobile number rather
        // than by a numeric id.
        RequestParams params = new MyRequestParams("NewHouse/CustomerDetail",true);
        // 经纪人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        // 城市ID
        params.addParameter("CityId", LonginData.CityID);
        // 客户手机号
        params.addParameter("CustomerMobile", CustomerMobile);
        return x.http().post(params, back);
    }

    /**
     * 网路客操作跟进
     *
     * @param CustomerID     客户编号
     * @param CustomerMobile 客户手机号
     */
    public static Callback.Cancelable HttpCustomerFollowInfo(MyCallBack back, int CustomerID,
                                                             String CustomerMobile) {
        // Sends both the numeric CustomerID and CustomerMobile for the same customer, along with
        // the agent id from LonginData. The caller must keep the two consistent, because nothing
        // here cross-checks them.
        RequestParams params = new MyRequestParams("NewHouse/CustomerFollowInfo",true);
        // 经纪人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        //客户编号
        params.addParameter("CustomerID", CustomerID);
        //客户手机号
        params.addParameter("CustomerMobile", CustomerMobile);

        return x.http().post(params, back);
    }

    /**
     * 网路客删除记录
     *
     * @param CustomerID 客户编号
     */
    public static Callback.Cancelable HttpDelCustomer(MyCallBack back, int CustomerID) {
        // Deletion is addressed by CustomerID alone, with the agent id from LonginData attached.
        // No confirmation or ownership check happens on this side.
        RequestParams params = new MyRequestParams("NewHouse/DelCustomer",true);
        //客户编号
        params.addParameter("CustomerID", CustomerID);
        // 经纪人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);

        return x.http().post(params, back);
    }

    /**
     * 关注新房接口
     *
     * @param BuildingID    楼盘编号
     * @param OperationType 1 关注 2 取消关注
     */
    public static Callback.Cancelable HttpAttentionNewHouse(MyCallBack back, int BuildingID,
                                                            int OperationType) {
        // OperationType uses 1 to follow and 2 to unfollow. Any other int is passed through
        // without a check.
        RequestParams params = new MyRequestParams("NewHouse/AttentionNewHouse",true);
        // 经纪人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        //楼盘编号
        params.addParameter("BuildingID", BuildingID);
        //1 关注 2 取消关注
        params.addParameter("OperationType", OperationType);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log(params.toString());
        return request;
    }

    /**
     * 二手房在线上房列表
     *
     * @param back         返回主调函数
     * @param BuildingName 楼盘名称
     * @param HouseState   房源状态	0全部: ，1定金车，2清秀房源，3热销房源，4只卖此房，5部分出售，6全部出售
     * @param Sort         排序方式	--0.默认排序，1.发布时间由近到远，2.发布时间由远到近，3.总价由高到低 ，4.总价由低到高
     * @param HouseCategory     产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
     * @param HuXing       房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
     * @param MaxPrice     最大价格	默认:-1
     * @param MinPrice     最小价格	默认:-1
     * @param PageIndex    当前页
     */
    public static Callback.Cancelable HttpEsfOnLineHousingListMobile(MyCallBack back,
                                                                       EsfOnLineHousInfo info, int PageIndex) {
        // Every filter is read from the EsfOnLineHousInfo at call time; only PageIndex is
        // separate. A caller paging through results can reuse one info object and pass 1, 2, 3 in
        // turn. A null info throws NullPointerException at the first getter, before anything is
        // sent.
        RequestParams params = new MyRequestParams("EsfListMobile/GetEsfOnLineHousingListMobile");
        //楼盘名称
        params.addParameter("BuildingName", info.getBuildingName());
        //产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
        params.addParameter("HouseCategory", info.getHouseCategory());
        //房源状态	0全部: ，1定金车，2清秀房源，3热销房源，4只卖此房，5部分出售，6全部出售
        params.addParameter("HouseState", info.getHouseState());
        //房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
        params.addParameter("HuXing", info.getHuXing());
        //最大价格	默认:-1
        params.addParameter("MaxPrice", info.getMaxPrice());
        //最小价格	默认:-1
        params.addParameter("MinPrice", info.getMinPrice());
        //当前页
        params.addParameter("PageIndex", PageIndex);
        //排序方式	--0.默认排序，1.发布时间由近到远，2.发布时间由远到近，3.总价由高到低 ，4.总价由低到高
        params.addParameter("Sort", info.getSort());
        return x.http().post(params, back);
    }

    /**
     * 二手房在待发布列表
     *
     * @param back         返回主调函数
     * @param buildingName 楼盘名称
     * @param houseCategory     产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
     * @param sort         排序方式	--0.默认排序，1.发布时间由近到远，2.发布时间由远到近，3.总价由高到低 ，4.总价由低到高
     * @param huxing       房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
     * @param maxPrice     最大价格	默认:-1
     * @param minPrice     最小价格	默认:-1
     * @param PageIndex    当前页
     */
    public static Callback.Cancelable HttpEsfWaitReleaseListMobile(MyCallBack back,
                                                                   EsfOnLineHousInfo info, int PageIndex) {
        // Sends the same filters as the online list except HouseState. A state set on info
        // therefore has no effect on this waiting-for-release list.
        RequestParams params = new MyRequestParams("EsfListMobile/GetEsfWaitReleaseListMobile");
        //楼盘名称
        params.addParameter("BuildingName", info.getBuildingName());
        //产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
        params.addParameter("HouseCategory", info.getHouseCategory());
        //房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
        params.addParameter("HuXing", info.getHuXing());
        //最大价格	默认:-1
        params.addParameter("MaxPrice", info.getMaxPrice());
        //最小价格	默认:-1
        params.addParameter("MinPrice", info.getMinPrice());
        //当前页
        params.addParameter("PageIndex", PageIndex);
        //排序方式	--0.默认排序，1.发布时间由近到远，2.发布时间由远到近，3.总价由高到低 ，4.总价由低到高
        params.addParameter("Sort", info.getSort());
        return x.http().post(params, back);
    }

    /**
     * 二手房在已到期列表
     *
     * @param back         返回主调函数
     * @param buildingName 楼盘名称
     * @param HouseCategory     产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
     * @param huxing       房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
     * @param maxPrice     最大价格	默认:-1
     * @param minPrice     最小价格	默认:-1
     * @param PageIndex    当前页
     */
    public static Callback.Cancelable HttpEsfExpiredListMobile(MyCallBack back,
                                                                 EsfOnLineHousInfo info, int PageIndex) {
        // The expired list sends neither HouseState nor Sort. Whatever sort order info holds is
        // dropped, and the response order is whatever the endpoint returns by default.
        RequestParams params = new MyRequestParams("EsfListMobile/GetEsfExpiredListMobile");
        //楼盘名称
        params.addParameter("BuildingName", info.getBuildingName());
        //产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
        params.addParameter("HouseCategory", info.getHouseCategory());
        //房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
        params.addParameter("HuXing", info.getHuXing());
        //最大价格	默认:-1
        params.addParameter("MaxPrice", info.getMaxPrice());
        //最小价格	默认:-1
        params.addParameter("MinPrice", info.getMinPrice());
        //当前页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 二手房在不合法数据列表
     *
     * @param back         返回主调函数
     * @param buildingName 楼盘名称
     * @param HouseCategory     产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
     * @param huxing       房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
     * @param maxPrice     最大价格	默认:-1
     * @param minPrice     最小价格	默认:-1
     * @param PageIndex    当前页
     */
    public static Callback.Cancelable HttpEsfIllegalList(MyCallBack back,
                                                               EsfOnLineHousInfo info, int PageIndex) {
        // Same filter subset as the expired list: no HouseState and no Sort. Only the path
        // differs, selecting the illegal-data list.
        RequestParams params = new MyRequestParams("EsfListMobile/GetEsfIllegalList");
        //楼盘名称
        params.addParameter("BuildingName", info.getBuildingName());
        //产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
        params.addParameter("HouseCategory", info.getHouseCategory());
        //房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
        params.addParameter("HuXing", info.getHuXing());
        //最大价格	默认:-1
        params.addParameter("MaxPrice", info.getMaxPrice());
        //最小价格	默认:-1
        params.addParameter("MinPrice", info.getMinPrice());
        //当前页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 房源列表 可进行的操作。
     *
     * @param HouseType 1 在线上房源    2 在待发布房源 3 在已到期房源
     */
    public static Callback.Cancelable HttpHouseListOperate(MyCallBack back, int HouseType) {
        // Only the house-type code is sent and no LonginData value is read. The screen uses the
        // response to decide which actions to offer for that list.
        RequestParams params = new MyRequestParams("Parameter/GetHouseListOperate");
        //房源类型
        params.addParameter("HouseType", HouseType);
        return x.http().post(params, back);
    }

    /**
     * 房源列表筛选条件。
     *
     * @param HouseType   1 在线上房源    2 在待发布房源 3 在已到期房源 4 在不合法房源 5.二手房
     * @param OperateType 操作类型 0 更新 1 删除 2 刷新 3 立即发布 4 取消发布 5 编辑
     */
    public static Callback.Cancelable HttpHouseListFilterQuery(MyCallBack back, int HouseType,
                                                               int OperateType) {
        // The signature takes HouseType before OperateType, although the keys are added in the
        // opposite order. Both are plain ints, so swapping the arguments compiles and sends the
        // two codes under the wrong keys.
        RequestParams params = new MyRequestParams("Parameter/GetHouseListFilterQuery");
        //操作类型 0 更新 1 删除 2 刷新 3 立即发布 4 取消发布 5 编辑
        params.addParameter("OperateType", OperateType);
        //房源类型
        params.addParameter("HouseType", HouseType);
        return x.http().post(params, back);
    }

    /**
     * 刷新和位置刷新页面接口
     */
    public static Callback.Cancelable HttpProductUseInfo(MyCallBack back) {
        // Adds no parameters and returns whatever the endpoint reports for refresh usage.
        MyRequestParams params = new MyRequestParams("EsfListMobile/GetProductUseInfo");
        return x.http().post(params, back);
    }


    /**
     * 二手房关注
     *
     * @param HouseCode 房源编号
     * @param IsFollow  0 关注 1取消关注
     */
    public static Callback.Cancelable HttpEsfAttention(MyCallBack back, int HouseCode, int IsFollow) {
        // IsFollow uses 0 to follow and 1 to unfollow. That is a different encoding from
        // HttpAttentionNewHouse, which uses 1 and 2 for new houses, so the two must not share a
        // toggle value.
        RequestParams params = new MyRequestParams("EsfListMobile/EsfAttention");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        //0 关注 1取消关注
        params.addParameter("IsFollow", IsFollow);
        return x.http().post(params, back);
    }

    /**
     * 立即刷新接口
     *
     * @param EsfCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpSetRefresh(MyCallBack back, String EsfCode) {
        // EsfCode is a single string. To act on several houses, the caller joins their codes with
        // commas, for example 101,102, and the string is sent as it is.
        RequestParams params = new MyRequestParams("EsfListMobile/SetRefresh");
        //房源编号
        params.addParameter("EsfCode", EsfCode);
        Callback.Cancelable request = x.http().post(params, back);
        // The code list is logged after the request has been started.
        JUtils.Log("EsfCode=================" + EsfCode);
        return request;
    }

    /**
     * 删除待发布的二手房源
     *
     * @param EsfCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpDelWaitRelease(MyCallBack back, String EsfCode) {
        // Same single-key shape as the other EsfCode actions. Only the path decides that waiting
        // listings are deleted.
        RequestParams params = new MyRequestParams("EsfListMobile/DelWaitRelease");
        //房源编号
        params.addParameter("EsfCode", EsfCode);
        return x.http().post(params, back);
    }

    /**
     * 删除过期的二手房源
     *
     * @param EsfCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpDelExpired(MyCallBack back, String EsfCode) {
        // Identical parameters to HttpDelWaitRelease; the DelExpired path is what limits the
        // action to expired listings.
        RequestParams params = new MyRequestParams("EsfListMobile/DelExpired");
        //房源编号
        params.addParameter("EsfCode", EsfCode);
        return x.http().post(params, back);
    }

    /**
     * 待发布的房源立即发布
     *
     * @param EsfCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpPublishWaitReleaseEsf(MyCallBack back, String EsfCode) {
        // Publishes waiting listings. The caller passes one code or a comma-joined list, as with
        // the delete actions.
        RequestParams params = new MyRequestParams("EsfListMobile/PublishWaitReleaseEsf");
        //房源编号
        params.addParameter("EsfCode", EsfCode);
        return x.http().post(params, back);
    }

    /**
     * 过期的房源立即发布
     *
     * @param EsfCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpPublishExpiredEsf(MyCallBack back, String EsfCode) {
        // Republishes expired listings using the same comma-joined EsfCode form.
        RequestParams params = new MyRequestParams("EsfListMobile/PublishExpiredEsf");
        //房源编号
        params.addParameter("EsfCode", EsfCode);
        return x.http().post(params, back);
    }
    /**
     * 不合法房源立即发布
     *
     * @param EsfCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpPublishIllegalEsf(MyCallBack back, String EsfCode) {
        // Publishes listings from the illegal list with the same single EsfCode key.
        RequestParams params = new MyRequestParams("EsfListMobile/PublishIllegalEsf");
        //房源编号
        params.addParameter("EsfCode", EsfCode);
        return x.http().post(params, back);
    }

    /**
     * 在线上房源取消发布
     *
     * @param EsfCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpCancelPublish(MyCallBack back, String EsfCode) {
        // Withdraws online listings. Several houses can be handled in one request by joining their
        // codes with commas.
        RequestParams params = new MyRequestParams("EsfListMobile/CancelPublish");
        //房源编号
        params.addParameter("EsfCode", EsfCode);
        return x.http().post(params, back);
    }


    /**
     * 房源取消委托/刷新
     *
     * @param back
     * @param EsfCode 房源编号 多套房源编号以逗号分开
     */
    public static Callback.Cancelable HttpCancelOrderRefresh(MyCallBack back, String EsfCode) {
        // One request covers both cancelling a listing and refreshing it. The codes can be
        // comma-joined like the other bulk actions.
        RequestParams params = new MyRequestParams("EsfListMobile/CancelOrderRefresh");
        //房源编号
        params.addParameter("EsfCode", EsfCode);
        return x.http().post(params, back);
    }

    //=============app出租房=========================

    /**
     * 在线出租房
     *
     * @param back         返回主调函数
     * @param BuildingName 楼盘名称
     * @param HouseState   房源状态	0全部: ，1定金车，2清秀房源，3热销房源，4只卖此房，5部分出售，6全部出售
     * @param Sort         排序方式	--0.默认排序，1.发布时间由近到远，2.发布时间由远到近，3.总价由高到低 ，4.总价由低到高
     * @param HouseCategory     产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
     * @param HuXing       房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
     * @param MaxPrice     最大价格	默认:-1
     * @param MinPrice     最小价格	默认:-1
     * @param PageIndex    当前页
     */
    public static Callback.Cancelable HttpOnLineListMobile(MyCallBack back,
                                                                       EsfOnLineHousInfo info, int PageIndex) {
        // Rental listings reuse the second-hand filter object EsfOnLineHousInfo. They send the
        // same eight keys as HttpEsfOnLineHousingListMobile, only under the CzfListMobile path. A
        // null info throws before anything is sent.
        RequestParams params = new MyRequestParams("CzfListMobile/OnLineListMobile");
        //楼盘名称
        params.addParameter("BuildingName", info.getBuildingName());
        //产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
        params.addParameter("HouseCategory", info.getHouseCategory());
        //房源状态	0全部: ，1定金车，2清秀房源，3热销房源，4只卖此房，5部分出售，6全部出售
        params.addParameter("HouseState", info.getHouseState());
        //房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
        params.addParameter("HuXing", info.getHuXing());
        //最大价格	默认:-1
        params.addParameter("MaxPrice", info.getMaxPrice());
        //最小价格	默认:-1
        params.addParameter("MinPrice", info.getMinPrice());
        //当前页
        params.addParameter("PageIndex", PageIndex);
        //排序方式	--0.默认排序，1.发布时间由近到远，2.发布时间由远到近，3.总价由高到低 ，4.总价由低到高
        params.addParameter("Sort", info.getSort());
        return x.http().post(params, back);
    }

    /**
     * 在待发布出租房
     *
     * @param back         返回主调函数
     * @param buildingName 楼盘名称
     * @param HouseCategory     产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
     * @param sort         排序方式	--0.默认排序，1.发布时间由近到远，2.发布时间由远到近，3.总价由高到低 ，4.总价由低到高
     * @param huxing       房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
     * @param maxPrice     最大价格	默认:-1
     * @param minPrice     最小价格	默认:-1
     * @param PageIndex    当前页
     */
    public static Callback.Cancelable HttpWaitReleaseListMobile(MyCallBack back,
                                                                   EsfOnLineHousInfo info, int PageIndex) {
        // Like the second-hand waiting list, this sends no HouseState, so any state on info is
        // ignored here.
        RequestParams params = new MyRequestParams("CzfListMobile/WaitReleaseListMobile");
        //楼盘名称
        params.addParameter("BuildingName", info.getBuildingName());
        //产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
        params.addParameter("HouseCategory", info.getHouseCategory());
        //房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
        params.addParameter("HuXing", info.getHuXing());
        //最大价格	默认:-1
        params.addParameter("MaxPrice", info.getMaxPrice());
        //最小价格	默认:-1
        params.addParameter("MinPrice", info.getMinPrice());
        //当前页
        params.addParameter("PageIndex", PageIndex);
        //排序方式	--0.默认排序，1.发布时间由近到远，2.发布时间由远到近，3.总价由高到低 ，4.总价由低到高
        params.addParameter("Sort", info.getSort());
        return x.http().post(params, back);
    }

    /**
     * 已到期出租房列表
     *
     * @param back         返回主调函数
     * @param buildingName 楼盘名称
     * @param HouseCategory     产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
     * @param huxing       房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
     * @param maxPrice     最大价格	默认:-1
     * @param minPrice     最小价格	默认:-1
     * @param PageIndex    当前页
     */
    public static Callback.Cancelable HttpExpiredListMobile(MyCallBack back,
                                                                 EsfOnLineHousInfo info, int PageIndex) {
        // Unlike HttpEsfExpiredListMobile, this rental expired list does send Sort, but still not
        // HouseState.
        RequestParams params = new MyRequestParams("CzfListMobile/ExpiredListMobile");
        //楼盘名称
        params.addParameter("BuildingName", info.getBuildingName());
        //产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为住宅
        params.addParameter("HouseCategory", info.getHouseCategory());
        //房屋户型	如：2:3:1:1:1"，五个值以冒分号分开，第一个为年代(默认全部)，第二个为区域，第三 个为楼盘名称，第四个为房屋户型,第五个为其他条件
        params.addParameter("HuXing", info.getHuXing());
        //最大价格	默认:-1
        params.addParameter("MaxPrice", info.getMaxPrice());
        //最小价格	默认:-1
        params.addParameter("MinPrice", info.getMinPrice());
        //当前页
        params.addParameter("PageIndex", PageIndex);
        //排序方式	--0.默认排序，1.发布时间由近到远，2.发布时间由远到近，3.总价由高到低 ，4.总价由低到高
        params.addParameter("Sort", info.getSort());
        return x.http().post(params, back);
    }

    /**
     * 出租房关注接口
     *
     * @param HouseCode 房源编号
     * @param IsFollow  0 关注 1取消关注
     */
    public static Callback.Cancelable HttpSetFollow(MyCallBack back, int HouseCode, int IsFollow) {
        // Uses the same 0-to-follow, 1-to-unfollow codes as HttpEsfAttention, but under the
        // CzfListMobile path with the key HouseCode.
        RequestParams params = new MyRequestParams("CzfListMobile/SetFollow");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        //0 关注 1取消关注
        params.addParameter("IsFollow", IsFollow);
        return x.http().post(params, back);
    }

    /**
     * 出租房刷新接口
     *
     * @param HouseCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpCzfSetRefresh(MyCallBack back, String HouseCode) {
        // Rental actions send their comma-joined codes under HouseCode, where the second-hand
        // actions use EsfCode. The string is passed through unchanged and logged after the post
        // starts.
        RequestParams params = new MyRequestParams("CzfListMobile/SetRefresh");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("HouseCode=================" + HouseCode);
        return request;
    }

    /**
     * 出租房在线房源放弃委托接口
     *
     * @param HouseCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpCzfCancelPublish(MyCallBack back, String HouseCode) {
        // Withdraws rental listings that are online. Several houses can go in one call as a
        // comma-joined HouseCode.
        RequestParams params = new MyRequestParams("CzfListMobile/CancelPublish");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 出租房待发布房源立即发布接口
     *
     * @param HouseCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpCzfPublishHouse(MyCallBack back, String HouseCode) {
        // Publishes waiting rental listings; the shape is the same as the other HouseCode actions.
        RequestParams params = new MyRequestParams("CzfListMobile/PublishHouse");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 出租房过期房源立即发布接口
     *
     * @param HouseCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpCzfPublishExpiredHouse(MyCallBack back, String HouseCode) {
        // Republishes expired rental listings, with one code or a comma-joined list.
        RequestParams params = new MyRequestParams("CzfListMobile/PublishExpiredHouse");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 出租房过期房源删除接口
     *
     * @param HouseCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpCzfDelExpired(MyCallBack back, String HouseCode) {
        // Deletes expired rental listings. The path alone separates this action from deleting
        // waiting ones.
        RequestParams params = new MyRequestParams("CzfListMobile/DelExpired");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 出租房待发布房源删除接口
     *
     * @param HouseCode 房源编号 多个房源编号以逗号分开
     */
    public static Callback.Cancelable HttpCzfDelWaitRelease(MyCallBack back, String HouseCode) {
        // Deletes waiting rental listings using the same HouseCode string form.
        RequestParams params = new MyRequestParams("CzfListMobile/DelWaitRelease");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 房源取消委托/刷新
     *
     * @param back
     * @param HouseCode 房源编号 多套房源编号以逗号分开
     */
    public static Callback.Cancelable HttpCzfCancelOrderRefresh(MyCallBack back, String HouseCode) {
        // Rental counterpart of HttpCancelOrderRefresh, with the codes sent under HouseCode.
        RequestParams params = new MyRequestParams("CzfListMobile/CancelOrderRefresh");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 刷新种类列表
     *
     * @param EsfCode 房源编号
     * @param Type    0 二手房 1 出租房
     */
    public static Callback.Cancelable HttpGetRefreshDetail(MyCallBack back, int EsfCode, int Type) {
        // EsfCode is an int here, not the comma-joined String of the bulk actions, so this asks
        // about one house only. Type chooses second-hand (0) or rental (1) even though the path is
        // under EsfListMobile.
        RequestParams params = new MyRequestParams("EsfListMobile/GetRefreshDetail");
        //房源编号或二手房类型
        params.addParameter("EsfCode", EsfCode);
        //0 二手房 1 出租房
        params.addParameter("Type", Type);
        return x.http().post(params, back);
    }

    /**
     * 出租房刷新种类列表
     *
     * @param HouseCode 房源编号
     * @param Type      0 二手房 1 出租房
     */
    public static Callback.Cancelable HttpCzfGetRefreshDetail(MyCallBack back, int HouseCode, int Type) {
        // Rental twin of HttpGetRefreshDetail. It takes the same Type codes but sends the code
        // under HouseCode on the CzfListMobile path.
        RequestParams params = new MyRequestParams("CzfListMobile/GetRefreshDetail");
        //房源编号或二手房类型
        params.addParameter("HouseCode", HouseCode);
        //0 二手房 1 出租房
        params.addParameter("Type", Type);
        return x.http().post(params, back);
    }

    /**
     * 点解我要刷新 查询委托刷新信息
     *
     * @param back
     * @param EsfCode 房源编号
     */
    public static Callback.Cancelable HttpGetOrderRefresh(MyCallBack back, String EsfCode) {
        // EsfCode is a String here, while HttpGetRefreshDetail takes an int for the same kind of
        // code. A caller holding an int must convert it to text before calling.
        RequestParams params = new MyRequestParams("EsfListMobile/GetOrderRefresh");
        //房源编号
        params.addParameter("EsfCode", EsfCode);
        return x.http().post(params, back);
    }

    /**
     * 获取二手房详情
     *
     * @param back
     * @param HouseCode 房源编号
     */
    public static Callback.Cancelable HttpEsfBaseMsg(MyCallBack back, int HouseCode) {
        // Fetches one house by its int HouseCode. No session values are added.
        RequestParams params = new MyRequestParams("EsfEdit/GetEsfBaseMsg");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 获取或二手房修改参数
     *
     * @param HouseType     1 二手房 2 出租房
     * @param HouseCategory 产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为普通住宅
     */
    public static Callback.Cancelable HttpReleaseParam(MyCallBack back, int HouseCategory, int HouseType) {
        // The signature takes HouseCategory before HouseType, and both are ints. Swapped arguments
        // are therefore not caught by the compiler.
        RequestParams params = new MyRequestParams("Parameter/GetReleaseParam");
        //产证类型：参照L_HOUSECATEGORY_ID 0 为全部，1为普通住宅
        params.addParameter("HouseCategory", HouseCategory);
        //1 二手房 2 出租房
        params.addParameter("HouseType", HouseType);
        return x.http().post(params, back);
    }

    /**
     * 对应二手房编辑的 删除委托刷新方案
     *
     * @param back
     * @param TemplateID 委托模板编号
     */
    public static Callback.Cancelable HttpDelTemplate(MyCallBack back, int TemplateID) {
        // Deletes a saved refresh template by its id only. The path belongs to EsfListMobile, and
        // the template itself is not tied to any house in this request.
        RequestParams params = new MyRequestParams("EsfListMobile/DelTemplate");
        //方案编号
        params.addParameter("TemplateID", TemplateID);
        return x.http().post(params, back);
    }

    /**
     * 设置委托刷新时间模板
     *
     * @param back
     * @param TemplateName 委托模板名称
     * @param Times        刷新次数
     */
    public static Callback.Cancelable HttpSetOrderTemplate(MyCallBack back, String TemplateName,
                                                           String Times) {
        // Times is a string the caller has already formatted. This method sends it unchanged, so
        // its format is set entirely by the caller and the endpoint.
        RequestParams params = new MyRequestParams("EsfListMobile/SetOrderTemplate");
        //委托模板名称
        params.addParameter("TemplateName", TemplateName);
        //刷新次数
        params.addParameter("Times", Times);
        return x.http().post(params, back);
    }

    /**
     * 修改委托模板名称
     *
     * @param back
     * @param TemplateName 委托模板名称
     * @param Times        刷新次数
     * @param TemplateID   委托模板编号
     */
    public static Callback.Cancelable HttpUpdateTemplate(MyCallBack back, String TemplateName,
                                                         String Times, int TemplateID) {
        // TemplateID identifies the template to rename. It is the last argument but is added
        // first; keys are named, so only the argument position matters to callers.
        RequestParams params = new MyRequestParams("EsfListMobile/UpdateTemplate");
        //模板编号
        params.addParameter("TemplateID", TemplateID);
        //委托模板名称
        params.addParameter("TemplateName", TemplateName);
        //刷新次数
        params.addParameter("Times", Times);
        return x.http().post(params, back);
    }

    /**
     * 设置对话框委托刷新
     *
     * @param back
     * @param EsfCode 房源编号
     * @param SaveDay 保存天数 -1 不保存 默认0
     * @param Times   刷新时间
     */
    public static Callback.Cancelable HttpSetOrderRefresh(MyCallBack back, String EsfCode, int SaveDay,
                                                          String Times) {
        // SaveDay uses -1 for not saved and 0 as the default; any other int is sent without a
        // range check. Times is the same caller-formatted string that HttpSetOrderTemplate takes.
        RequestParams params = new MyRequestParams("EsfListMobile/SetOrderRefresh");
        //房源编号
        params.addParameter("EsfCode", EsfCode);
        //保存天数
        params.addParameter("SaveDay", SaveDay);
        //刷新时间
        params.addParameter("Times", Times);
        return x.http().post(params, back);
    }

    /**
     * 设置委托刷新
     *
     * @param back
     * @param EsfCode     房源编号
     * @param SaveDay     保存天数 -1 不保存 默认0
     * @param BeginDate   开始时间
     * @param EndDate     结束时间
     * @param EntrustNumber 每日几次
     */
    public static Callback.Cancelable HttpSetEsfEntrustRefresh(MyCallBack back, String EsfCode,
                                                               int SaveDay, int BeginDate, int EndDate, int EntrustNumber) {
        // BeginDate and EndDate are ints here, unlike the String Times of HttpSetOrderRefresh.
        // They are sent as given, with EntrustNumber as the daily count. The three adjacent ints
        // after SaveDay can be swapped without a compile error.
        RequestParams params = new MyRequestParams("EsfListMobile/SetEsfEntrustRefresh");
        // 房源编号
        params.addParameter("EsfCode", EsfCode);
        // 保存天数
        params.addParameter("SaveDay", SaveDay);
        //	开始时间
        params.addParameter("BeginDate", BeginDate);
        //	结束时间
        params.addParameter("EndDate", EndDate);
        //	每日几次
        params.addParameter("EntrustNumber", EntrustNumber);
        return x.http().post(params, back);
    }

    /**
     * 出租房获取委托刷新信息
     *
     * @param back
     * @param HouseCode 房源编号
     */
    public static Callback.Cancelable HttpCzfGetOrderRefresh(MyCallBack back, String HouseCode) {
        // Rental twin of HttpGetOrderRefresh, sending a String HouseCode on the CzfListMobile
        // path.
        RequestParams params = new MyRequestParams("CzfListMobile/GetOrderRefresh");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 出租房设置委托刷新
     *
     * @param back
     * @param HouseCode   房源编号
     * @param SaveDay     保存天数 -1 不保存 默认0
     * @param BeginDate   开始时间
     * @param EndDate     结束时间
     * @param EntrustNumber 每日几次
     */
    public static Callback.Cancelable HttpCzfSetEsfEntrustRefresh(MyCallBack back, String HouseCode,
                                                                  int SaveDay, int BeginDate, int EndDate, int EntrustNumber) {
        // Rental twin of HttpSetEsfEntrustRefresh, with the same argument types and SaveDay codes.
        // This method also logs the parameter JSON after the request starts.
        RequestParams params = new MyRequestParams("CzfListMobile/SetEsfEntrustRefresh");
        // 房源编号
        params.addParameter("HouseCode", HouseCode);
        // 保存天数
        params.addParameter("SaveDay", SaveDay);
        //	开始时间
        params.addParameter("BeginDate", BeginDate);
        //	结束时间
        params.addParameter("EndDate", EndDate);
        //	每日几次
        params.addParameter("EntrustNumber", EntrustNumber);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("出租房设置/修改委托刷新=========" + params.toJSONString());
        return request;
    }

    /**
     * 出租房设置对话框委托刷新
     *
     * @param back
     * @param HouseCode 房源号
     * @param SaveDay   保存天数 -1 不保存 默认0
     * @param Times     刷新时间
     */
    public static Callback.Cancelable HttpCzfSetOrderRefresh(MyCallBack back, String HouseCode,
                                                             int SaveDay, String Times) {
        // Rental twin of HttpSetOrderRefresh: the same SaveDay codes and Times string, keyed by
        // HouseCode.
        RequestParams params = new MyRequestParams("CzfListMobile/SetOrderRefresh");
        //房源号
        params.addParameter("HouseCode", HouseCode);
        //保存天数
        params.addParameter("SaveDay", SaveDay);
        //刷新时间
        params.addParameter("Times", Times);
        return x.http().post(params, back);
    }


    /**
     * 出租房获取房源信息
     *
     * @param HouseCode 房源号
     */
    public static Callback.Cancelable HttpGetCzfBase(MyCallBack back, String HouseCode) {
        // HouseCode is a String here, while HttpGetCzfBaseMsg takes an int for a rental lookup
        // under a different path. Callers must match the type to the method they choose.
        RequestParams params = new MyRequestParams("CzfEdit/GetCzfBase");
        //房源号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }


    /**
     * 二手房修改房源信息
     *
     * @param msg 项目的发布实体类
     */
    public static Callback.Cancelable HttpEditEsfBaseMsg(MyCallBack back, ReleaseEsfModel msg) {
        // Copies the whole ReleaseEsfModel into named keys and adds a fixed Version of 1. It does
        // not send the title, description, release state or image fields that HttpAddEsfMobile
        // sends; those have their own methods, HttpEditEsfDetail and HttpEditEsfImage. A null msg
        // throws before anything is sent.
        RequestParams params = new MyRequestParams("EsfEdit/EditEsfBaseMsg");
        //阳台间个数
        params.addParameter("BalconyNumber", msg.getBalconyNumber());
        //楼盘标识
        params.addParameter("BuildingID", msg.getBuildingID());
        //楼盘名称
        params.addParameter("BuildingName", msg.getBuildingName());
        //产权
        params.addParameter("CQName", msg.getCQName());
        //产权类型
        params.addParameter("CQType", msg.getCQType());
        //层(在第几层)*
        params.addParameter("CZMJ", msg.getCZMJ());
        //参考总价*
        params.addParameter("ConsultFirstPrice", msg.getConsultFirstPrice());
        //客厅间个数
        params.addParameter("CustomerNumber", msg.getCustomerNumber());
        //首付价格(万元)*
        params.addParameter("FirstPrice", msg.getFirstPrice());
        //楼层数
        params.addParameter("FloorNumber", msg.getFloorNumber());
        //房源编号
        params.addParameter("HouseCode", msg.getHouseCode());
        //房源类型 1.无电梯2.有电梯
        params.addParameter("HouseType", msg.getHouseType());
        //内部编号
        params.addParameter("InternalCode", msg.getInternalCode());
        // IsFloatRecommend carries the same 0 to 3 recommendation code that is commented in the
        // rental edit and publish methods.
        params.addParameter("IsFloatRecommend", msg.getIsFloatRecommend());
        //厨房间个数
        params.addParameter("KitchenNumber", msg.getKitchenNumber());
        //标签ID
        params.addParameter("LabelID", msg.getLabelID());
        //标签
        params.addParameter("LabelName", msg.getLabelName());
        //装修程度名称
        params.addParameter("LevelName", msg.getLevelName());
        //装修程度编号
        params.addParameter("LevelType", msg.getLevelType());
        //房源等级
        params.addParameter("MarkID", msg.getMarkID());
        //房源等级
        params.addParameter("MarkName", msg.getMarkName());
        //房源格式ID
        params.addParameter("ObjectFormatID", msg.getObjectFormatID());
        //房源格式
        params.addParameter("ObjectFormatName", msg.getObjectFormatName());
        // 书房间
        params.addParameter("OfficeName", msg.getOfficeName());
        //书房间个数
        params.addParameter("OfficeType", msg.getOfficeType());
        //朝向
        params.addParameter("OrientationName", msg.getOrientationName());
        //朝向ID
        params.addParameter("OrientationType", msg.getOrientationType());
        //物业所属权ID
        params.addParameter("PTSSID", msg.getPTSSID());
        //物业所属权
        params.addParameter("PTSSName", msg.getPTSSName());
        //出售价格*
        params.addParameter("Price", msg.getPrice());
        //总房间数
        params.addParameter("RoomNumber", msg.getRoomNumber());
        //商业用途
        params.addParameter("ShopName", msg.getShopName());
        //商业用途ID
        params.addParameter("ShopType", msg.getShopType());
        //	房源有效期限天数
        params.addParameter("ShowDay", msg.getShowDay());
        // 楼层总数
        params.addParameter("SumFloorNumber", msg.getSumFloorNumber());
        //	物业费(每平方)
        params.addParameter("TenementFee", msg.getTenementFee());
        //卫生间间个数
        params.addParameter("ToiletNumber", msg.getToiletNumber());
        //住宅结构（标准，复式等）
        params.addParameter("ZXName", msg.getZXName());
        //住宅结构id
        params.addParameter("ZXType", msg.getZXType());
        // 版本号 必填1
        params.addParameter("Version", 1);
        // Logs the full parameter JSON before the request is started, not after.
        JUtils.Log("二手房修改房源信息============" + params.toJSONString());
        return x.http().post(params, back);
    }

    /**
     * 二手房获取房源介绍详情
     *
     * @param HouseCode 房源号
     */
    public static Callback.Cancelable HttpGetEsfDetail(MyCallBack back, int HouseCode) {
        // Fetches the title and description for one house by its int code. HttpEditEsfDetail
        // writes them back.
        RequestParams params = new MyRequestParams("EsfEdit/GetEsfDetail");
        //房源号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }


    /**
     * 二手房修改房源题目描述标题
     *
     * @param HouseCode        房源号
     * @param HouseTitle       房源标题
     * @param HouseDescription 房源描述
     */
    public static Callback.Cancelable HttpEditEsfDetail(MyCallBack back, int HouseCode,
                                                        String HouseTitle, String HouseDescription) {
        // HouseTitle comes before HouseDescription in this signature, which is the reverse of
        // HttpEditCzfDetail. Both are Strings, so a swap compiles silently.
        RequestParams params = new MyRequestParams("EsfEdit/EditEsfDetail");
        //房源号
        params.addParameter("HouseCode", HouseCode);
        //房源标题
        params.addParameter("HouseTitle", HouseTitle);
        //房源描述
        params.addParameter("HouseDescription", HouseDescription);
        return x.http().post(params, back);
    }


    /**
     * 二手房获取房源等级
     *
     * @param HouseCode 房源号
     */
    public static Callback.Cancelable HttpGetEsfMark(MyCallBack back, int HouseCode) {
        // Reads the current grade for one house. HttpEditEsfMark writes it back.
        RequestParams params = new MyRequestParams("EsfEdit/GetEsfMark");
        //房源号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 二手房修改房源房源等级
     *
     * @param HouseCode 房源号
     * @param P_MarkID  房源等级ID
     */
    public static Callback.Cancelable HttpEditEsfMark(MyCallBack back, int HouseCode, int P_MarkID) {
        // The P_MarkID argument is sent under the key P_Mark_ID, with an underscore before ID.
        // HttpEditCzfMark uses the same key.
        RequestParams params = new MyRequestParams("EsfEdit/EditEsfMark");
        //房源号
        params.addParameter("HouseCode", HouseCode);
        //房源等级ID
        params.addParameter("P_Mark_ID", P_MarkID);
        return x.http().post(params, back);
    }

    /**
     * 获取房源图片（户型图 门店图等 subPosition 0 1 2 3 4 5 6代表顺序）
     * 1 , "户型图"},
     * 3 , "门店图"},
     * 2 , "小区配套"},
     * 4 , "公共配套"},
     * 5 , "交通图"},
     * 6 , "视频"},
     * 7 , "环境实景图"},
     * 8 , "室内实景图"}
     */
    public static Callback.Cancelable HttpGetHouseImageList(MyCallBack back,
                                                            int HouseCode, int HouseType) {
        // Under the key HouseType this sends the image group number from the list above, not the
        // second-hand or rental codes that other methods send under the same key name.
        RequestParams params = new MyRequestParams("Parameter/GetHouseImageList");
        //房源代码
        params.addParameter("HouseCode", HouseCode);
        //需要读取图片类型
        params.addParameter("HouseType", HouseType);
        return x.http().post(params, back);
    }


    //=========================抢客源======================

    /**
     * 有房无客户列表
     *
     * @param back
     * @param AreaID        日期范围 全部 其他范围
     * @param HouseCategory     户型
     * @param HuXingID      全部
     * @param MJID          面积不限
     * @param OperationType 操作类型 1 有房无客户 2 抢不到的客源
     * @param PageIndex     页数
     * @param PriceID       10以下
     * @param ShangQuanID   商圈全部
     * @param SortID        排序 1 新房 2二手房
     * @param UseTemplate   是否使用模版 0 不使用 1使用
     */
    public static Callback.Cancelable HttpGetHouseList(MyCallBack back, int AreaID,
                                                       int HouseCategory, int HuXingID, int MJID, int OperationType, int PageIndex, int PriceID,
                                                       int ShangQuanID, int SortID, int UseTemplate) {
        // Despite its name, this method posts to GetHouseCustomerList, the same path
        // HttpGetCustomerList uses. This method additionally sends HouseCategory, HuXingID and
        // MJID, so those three filters are the only difference between the two requests. All ten
        // filters are ints in a fixed positional order.
        RequestParams params = new MyRequestParams("AppHouseResource/GetHouseCustomerList");
        //日期范围 全部 其他范围
        params.addParameter("AreaID", AreaID);
        //户型
        params.addParameter("HouseCategory", HouseCategory);
        //全部
        params.addParameter("HuXingID", HuXingID);
        //面积不限
        params.addParameter("MJID", MJID);
        //操作类型 1 有房无客户 2 抢不到的客源
        params.addParameter("OperationType", OperationType);
        //页数
        params.addParameter("PageIndex", PageIndex);
        //10以下
        params.addParameter("PriceID", PriceID);
        //商圈全部
        params.addParameter("ShangQuanID", ShangQuanID);
        //排序 1 新房 2二手房
        params.addParameter("SortID", SortID);
        //是否使用模版
        params.addParameter("UseTemplate", UseTemplate);
        return x.http().post(params, back);
    }

    /**
     * 提交选择客源
     *
     * @param back
     * @param AreaID        日期范围 全部 其他范围
     * @param OperationType 操作类型 1 有房无客户 2 抢不到的客源
     * @param PageIndex     页数
     * @param PriceID       10以下
     * @param ShangQuanID   商圈全部
     * @param SortID        排序 1 新房 2二手房
     * @param UseTemplate   是否使用模版 0 不使用 1使用
     */
    public static Callback.Cancelable HttpGetCustomerList(MyCallBack back, int AreaID,
                                                          int OperationType, int PageIndex, int PriceID, int ShangQuanID, int SortID, int UseTemplate) {
        // Shares its endpoint with HttpGetHouseList but leaves out HouseCategory, HuXingID and
        // MJID. The other seven filters are sent exactly as the caller passes them.
        RequestParams params = new MyRequestParams("AppHouseResource/GetHouseCustomerList");
        //日期范围 全部 其他范围
        params.addParameter("AreaID", AreaID);
        //操作类型 1 有房无客户 2 抢不到的客源
        params.addParameter("OperationType", OperationType);
        //页数
        params.addParameter("PageIndex", PageIndex);
        //10以下
        params.addParameter("PriceID", PriceID);
        //商圈全部
        params.addParameter("ShangQuanID", ShangQuanID);
        //排序 1 新房 2二手房
        params.addParameter("SortID", SortID);
        //是否使用模版
        params.addParameter("UseTemplate", UseTemplate);
        return x.http().post(params, back);
    }

    /**
     * 抢客源
     *
     * @param back
     * @param HouseCustomerID 客源编号
     * @param OperationType   操作类型 1 有房无客户 2 抢不到的客源
     */
    public static Callback.Cancelable HttpGainAction(MyCallBack back, int HouseCustomerID,
                                                     int OperationType) {
        // Grabs one customer source by id. OperationType tells the endpoint which of the two lists
        // the id came from.
        RequestParams params = new MyRequestParams("AppHouseResource/GrabHouseCustomer");
        // 客源编号
        params.addParameter("HouseCustomerID", HouseCustomerID);
        // 操作类型 1 有房无客户 2 抢不到的客源
        params.addParameter("OperationType", OperationType);
        return x.http().post(params, back);
    }

    /**
     * 查询某项目的工程集
     *
     * @param back
     * @param OperationType 操作类型 1 有房无客户 2 抢不到的客源
     */
    public static Callback.Cancelable HttpGetProject(MyCallBack back, int OperationType) {
        // Sends only OperationType; the response lists the saved project sets for that list type.
        RequestParams params = new MyRequestParams("AppHouseResource/GetProject");
        // 操作类型 1 有房无客户 2 抢不到的客源
        params.addParameter("OperationType", OperationType);
        return x.http().post(params, back);
    }

    /**
     * 查询某项目的列表
     *
     * @param back
     * @param OperationType 操作类型 1 有房无客户 2 抢不到的客源
     */
    public static Callback.Cancelable HttpGetQuery(MyCallBack back, int OperationType) {
        // Same single parameter as HttpGetProject, posted to GetQuery for the query options.
        RequestParams params = new MyRequestParams("AppHouseResource/GetQuery");
        // 操作类型 1 有房无客户 2 抢不到的客源
        params.addParameter("OperationType", OperationType);
        return x.http().post(params, back);
    }

    /**
     * 抢客源记录列表
     */
    public static Callback.Cancelable HttpGetGrabHouseCustomerHistory(MyCallBack back,
                                                                      int OperationType, int PageIndex, int Sort) {
        // Here OperationType means 1 grab or 2 assign, not the 1 and 2 list codes used by the grab
        // methods above, even though the key name is the same.
        RequestParams params = new MyRequestParams("AppHouseResource/GrabHouseCustomerHistory");
        //抢客源记录操作类型 1 抢客源 2分房
        params.addParameter("OperationType", OperationType);
        //页数
        params.addParameter("PageIndex", PageIndex);
        //	排序 0 默认 1 按时间 2按价格
        params.addParameter("Sort", Sort);
        return x.http().post(params, back);
    }

    /**
     * 抢客源列表筛选条件
     *
     * @param back
     */
    public static Callback.Cancelable HttpGetGrabHouseCustomerHistoryParm(MyCallBack back) {
        // Adds no parameters and returns the filter options for the grab history.
        MyRequestParams params = new MyRequestParams("AppHouseResource/GrabHouseCustomerHistoryParam");
        return x.http().post(params, back);
    }

    /**
     * 保存工程集
     *
     * @param back
     * @param AreaID        日期范围 0 全部 其他范围
     * @param HouseCategory     户型 0 全部 1精装 2豪装 3毛坯 4简装 5中装 6普装
     * @param HuXingID      全部 0 全部 1一房 2 两房
     * @param MJID          面积不限
     * @param OperationType 操作类型 1 有房无客户 2 抢不到的客源
     * @param PriceID       10以下
     * @param ShangQuanID   商圈全部
     * @param SortID        排序 1 新房 2二手房
     * @param TemplateName  工程集名称
     */
    public static Callback.Cancelable HttpSetProject(MyCallBack back, int AreaID,
                                                     int HouseCategory, int HuXingID, int MJID, int OperationType, int PriceID, int ShangQuanID,
                                                     int SortID, String TemplateName) {
        // Saves the current filter choices under TemplateName. It sends the same filters as
        // HttpGetHouseList except PageIndex and UseTemplate, so a saved set can later be applied
        // by name.
        RequestParams params = new MyRequestParams("AppHouseResource/SetProject");
        //日期范围
        params.addParameter("AreaID", AreaID);
        //户型 0 全部 1精装 2豪装 3毛坯 4简装 5中装 6普装
        params.addParameter("HouseCategory", HouseCategory);
        //全部 0 全部 1一房 2 两房
        params.addParameter("HuXingID", HuXingID);
        //面积不限
        params.addParameter("MJID", MJID);
        //操作类型 1 有房无客户 2 抢不到的客源
        params.addParameter("OperationType", OperationType);
        //10以下
        params.addParameter("PriceID", PriceID);
        //商圈全部
        params.addParameter("ShangQuanID", ShangQuanID);
        //排序 1 新房 2二手房
        params.addParameter("SortID", SortID);
        //工程集名称
        params.addParameter("TemplateName", TemplateName);
        return x.http().post(params, back);
    }

    /**
     * 查询商圈
     *
     * @param back
     * @param AreaID 区域Id
     */
    public static Callback.Cancelable HttpSearchShangQuan(MyCallBack back, int AreaID) {
        // Looks up business circles for one AreaID. The result feeds the ShangQuanID filters used
        // by the grab methods.
        RequestParams params = new MyRequestParams("AppHouseResource/SearchShangQuan");
        //区域
        params.addParameter("AreaID", AreaID);
        return x.http().post(params, back);
    }

    /**
     * 删除工程集
     *
     * @param back
     * @param TemplateName  工程集名称
     * @param OperationType 操作类型 1 有房无客户 2 抢不到的客源
     */
    public static Callback.Cancelable HttpDelProject(MyCallBack back, int OperationType,
                                                     String TemplateName) {
        // Project sets are addressed by OperationType plus TemplateName, not by a numeric id. Two
        // sets with the same name under one list type cannot be told apart by this request.
        RequestParams params = new MyRequestParams("AppHouseResource/DelProject");
        //操作类型 1 有房无客户 2 抢不到的客源
        params.addParameter("OperationType", OperationType);
        //工程集名称
        params.addParameter("TemplateName", TemplateName);
        return x.http().post(params, back);
    }

    /**
     * 选择工程集
     *
     * @param back
     * @param OperationType 操作类型 1 有房无客户 2 抢不到的客源
     * @param TemplateName  工程集名称
     */
    public static Callback.Cancelable HttpChooseProject(MyCallBack back, int OperationType,
                                                        String TemplateName) {
        // Selects a saved set using the same name-plus-type addressing as HttpDelProject. The path
        // is spelled ChoseProject.
        RequestParams params = new MyRequestParams("AppHouseResource/ChoseProject");
        //操作类型 1 有房无客户 2 抢不到的客源
        params.addParameter("OperationType", OperationType);
        //工程集名称
        params.addParameter("TemplateName", TemplateName);
        return x.http().post(params, back);
    }


    /**
     * 公用图片上传接口
     */
    public static Callback.Cancelable HttpUpLoad(Callback.CommonCallback<String> back,
                                                 List<MediaBean> mList, String watermark) {
        // Uploads do not use MyRequestParams. They build a plain RequestParams for the address
        // that ServerUrl.of gives for LonginData.UploadFilesUrl, and the response arrives as a raw
        // String through CommonCallback rather than through MyCallBack.
        RequestParams params = new RequestParams(ServerUrl.of(LonginData.UploadFilesUrl));
        // Multipart is needed so that the File values added below are sent as file parts rather
        // than as plain text fields.
        params.setMultipart(true);//设置成true
        params.addParameter("watermark", watermark);//是否加水印 false 不加 true加
        // An empty list sends only the watermark field. A null list throws NullPointerException at
        // size().
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).getOriginalPath().contains("http://")) {
                // The threshold is 1024 * 1000 = 1,024,000. An entry with length 2,000,000 is
                // processed before upload; one with length 900,000 is attached unchanged.
                if (mList.get(i).getLength() > 1024 * 1000) {
                    try {
                        // The result of Bimp.revitionImageSize is written by Bimp.saveFile over
                        // the original path. The local file is replaced, and that replaced file is
                        // what gets attached below.
                        Bimp.saveFile(Bimp.revitionImageSize(mList.get(i).getOriginalPath()), mList.get(i).getOriginalPath());
                    } catch (IOException e) {
                        // If processing fails, the exception is only printed and the loop still
                        // attaches the file as it currently is.
                        e.printStackTrace();
                    }
                }
                // Part names use the list index, so skipped remote entries leave gaps. With three
                // items where item 1 is remote, only f0 and f2 are sent.
                params.addParameter("f" + i, new File(mList.get(i).getOriginalPath()));
                JUtils.Log("getLength============" + mList.get(i).getLength());
                JUtils.Log("http图像地址============" + mList.get(i).getOriginalPath());
            }
        }
        return x.http().post(params, back);
    }


    /**
     * 公用图片单张上传接口
     */
    public static Callback.Cancelable HttpUpLoadImage(Callback.CommonCallback<String> back, String UserPng,
                                                      String isSign) {
        // Single-image upload to the same target as HttpUpLoad, with a raw String callback.
        RequestParams params = new RequestParams(ServerUrl.of(LonginData.UploadFilesUrl));
        params.setMultipart(true);//设置成true

        // isSign is sent as the watermark value, so the caller passes the text "true" or "false"
        // rather than a boolean.
        params.addParameter("watermark", isSign);
        JUtils.Log("http图像========================" + UserPng);

        try {
            // Unlike HttpUpLoad, this always runs the Bimp processing, whatever the image's size,
            // and overwrites the file at UserPng with the result.
            Bimp.saveFile(Bimp.revitionImageSize(UserPng), UserPng);
        } catch (IOException e) {
            // A failed processing step is printed and the original file at UserPng is still
            // attached.
            e.printStackTrace();
        }
        // The single file always goes out as f1, whereas HttpUpLoad numbers its parts from f0.
        params.addParameter("f1", new File(UserPng));
        return x.http().post(params, back);
    }

    /**
     * 公用图片单张上传接口
     */
    public static Callback.Cancelable HttpUpLoadCrop(Callback.CommonCallback<String> back, String UserPng) {
        // No processing is done here, and watermark is fixed to "false". The file at UserPng is
        // sent as f1 exactly as it is on disk.
        RequestParams params = new RequestParams(ServerUrl.of(LonginData.UploadFilesUrl));
        params.setMultipart(true);//设置成true

        params.addParameter("watermark", "false");
        JUtils.Log("http图像========================" + UserPng);

        params.addParameter("f1", new File(UserPng));
        return x.http().post(params, back);
    }


    /**
     * 获取经纪人协议
     */
    public static Callback.Cancelable HttpAgentProtocol(MyCallBack back) {
        // Adds no parameters and fetches the agent agreement text.
        MyRequestParams params = new MyRequestParams("Common/GetAgentProtocol");
        return x.http().post(params, back);
    }

    /**
     * 查询楼盘的图片
     */
    public static Callback.Cancelable HttpBuildingImgList(MyCallBack back, String BuildingCode) {
        // This overload takes a single String and queries the images. The (int, String) overload
        // of the same name deletes images instead; Java picks between them by the argument types
        // at compile time.
        RequestParams params = new MyRequestParams("Parameter/GetBuildingImgList");
        //二手房楼盘编号
        params.addParameter("BuildingCode", BuildingCode);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("BuildingCode=========" + BuildingCode);
        return request;
    }


    /**
     * 二手房修改房源图片
     */
    public static Callback.Cancelable HttpEditEsfImage(MyCallBack back, String DelImageID,
                                                       String HXTImage, int HouseCode, String ImgURL, String SNTImage, String WJTImage) {
        // Sends image references the caller has already prepared; no file is uploaded here.
        // DelImageID lists the images to remove, and the four image strings go out as the caller
        // built them, alongside the int HouseCode.
        RequestParams params = new MyRequestParams("EsfEdit/EditEsfImage");
        //删除图片id
        params.addParameter("DelImageID", DelImageID);
        //户型图
        params.addParameter("HXTImage", HXTImage);
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        //图片地址
        params.addParameter("ImgURL", ImgURL);
        //效果图
        params.addParameter("SNTImage", SNTImage);
        // WJTImage goes out in the same string form as the other image fields and is added last.
        params.addParameter("WJTImage", WJTImage);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("params=========" + params.toJSONString());
        return request;
    }

    /**
     * 删除楼盘图片
     */
    public static Callback.Cancelable HttpBuildingImgList(MyCallBack back, int HouseType,
                                                          String ImageID) {
        // Same path and keys as HttpRemoveImage, so the two calls send identical requests for the
        // same arguments.
        RequestParams params = new MyRequestParams("Parameter/RemoveImage");
        //房屋类型
        params.addParameter("HouseType", HouseType);
        //图片编号，多个以逗号分开
        params.addParameter("ImageID", ImageID);
        return x.http().post(params, back);
    }

    /**
     * 获取金经纪人列表
     */
    public static Callback.Cancelable HttpGetGoldAgentList(MyCallBack back, String BuildingName,
                                                           int Overdue, int PageIndex) {
        // Overdue is an int flag and BuildingName may be empty. The result is paged by PageIndex.
        RequestParams params = new MyRequestParams("AppGoldAgent/GoldAgentList");
        //楼盘名称
        params.addParameter("BuildingName", BuildingName);
        //是否过期
        params.addParameter("Overdue", Overdue);
        //当前页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 金经纪人设置参数
     */
    public static Callback.Cancelable HttpGetGoldAgentParam(MyCallBack back) {
        // Adds no parameters and fetches the gold-agent setup options.
        MyRequestParams params = new MyRequestParams("AppGoldAgent/GoldAgentParam");
        return x.http().post(params, back);
    }


    /**
     * 金经纪人取消
     */
    public static Callback.Cancelable HttpCancelGoldAgent(MyCallBack back, int GoldAgentID) {
        // Cancels one gold-agent record by its id.
        RequestParams params = new MyRequestParams("AppGoldAgent/CancelGoldAgent");
        //金经纪人记录ID
        params.addParameter("GoldAgentID", GoldAgentID);
        return x.http().post(params, back);
    }

    /**
     * 楼盘下拉列表
     */
    public static Callback.Cancelable HttpGetBuildingList(MyCallBack back, String BuildingName,
                                                          int Type) {
        // Type 1 means second-hand and 2 means rental, per the comment. BuildingName is the search
        // text typed so far.
        RequestParams params = new MyRequestParams("Parameter/GetBuildingList");
        //楼盘名称
        params.addParameter("BuildingName", BuildingName);
        //1:二手房 2:出租房（房源信息发布）
        params.addParameter("Type", Type);
        return x.http().post(params, back);
    }

    /**
     * 留点时实时楼盘搜索接口
     */
    public static Callback.Cancelable HttpBuildingListQuery(MyCallBack back, String buildingName) {
        // This key is spelled buildingName with a lower-case b, while most methods send
        // BuildingName. The city is read from LonginData at call time.
        RequestParams params = new MyRequestParams("NewHouse/BuildingListQuery",true);
        //楼盘名称
        params.addParameter("buildingName",buildingName);
        //城市ID
        params.addParameter("CityID",LonginData.CityID);
       return x.http().post(params, back);
    }

    /**
     * 查询金经纪人区域现状
     */
    public static Callback.Cancelable HttpSearchAreaSituation(MyCallBack back, String BuildingCode) {
        // BuildingCode is a String, as it is in HttpSetGold and the other building-code calls.
        RequestParams params = new MyRequestParams("AppGoldAgent/SearchAreaSituation");
        //楼盘ID
        params.addParameter("BuildingCode", BuildingCode);
        return x.http().post(params, back);
    }

    /**
     * 【金经纪人】设置
     */
    public static Callback.Cancelable HttpSetGold(MyCallBack back, String BuildingCode) {
        // Takes the same single BuildingCode as HttpSearchAreaSituation, which the caller can
        // check first.
        RequestParams params = new MyRequestParams("AppGoldAgent/SetGoldAgent");
        //楼盘ID
        params.addParameter("BuildingCode", BuildingCode);
        return x.http().post(params, back);
    }

    /**
     * 修改出租房房源等级接口
     */
    public static Callback.Cancelable HttpEditCzfMark(MyCallBack back, int CzfCode, int P_MarkID) {
        // Rental grade edit. It sends CzfCode and uses the same P_Mark_ID key as HttpEditEsfMark.
        RequestParams params = new MyRequestParams("CzfEdit/EditCzfMark");
        //房源编号
        params.addParameter("CzfCode", CzfCode);
        //房源等级ID
        params.addParameter("P_Mark_ID", P_MarkID);
        return x.http().post(params, back);
    }

    /**
     * 查询出租房房源等级接口
     */
    public static Callback.Cancelable HttpGetCzfMark(MyCallBack back, int HouseCode) {
        // This lookup sends HouseCode, while its edit twin HttpEditCzfMark sends CzfCode for the
        // same house.
        RequestParams params = new MyRequestParams("CzfEdit/GetCzfMark");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }


    /**
     * 出租房修改房源图片
     */
    public static Callback.Cancelable HttpEditCzfImage(MyCallBack back, String DelImageID,
                                                       String HXTImage, int CzfCode, String ImgURL, String SNTImage, String WJTImage) {
        // Rental twin of HttpEditEsfImage, with the house sent as CzfCode and the image strings
        // passed through unchanged.
        RequestParams params = new MyRequestParams("CzfEdit/EditCzfImage");
        //删除图片id
        params.addParameter("DelImageID", DelImageID);
        //户型图
        params.addParameter("HXTImage", HXTImage);
        //房源编号
        params.addParameter("CzfCode", CzfCode);
        //图片地址
        params.addParameter("ImgURL", ImgURL);
        //效果图
        params.addParameter("SNTImage", SNTImage);
        params.addParameter("WJTImage", WJTImage);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("params=========" + params.toJSONString());
        return request;
    }

    /**
     * 获取出租房编辑页面的文字信息接口
     */
    public static Callback.Cancelable HttpGetCzfDetail(MyCallBack back, int HouseCode) {
        // Fetches the rental title and description by int HouseCode.
        RequestParams params = new MyRequestParams("CzfEdit/GetCzfDetail");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 出租房编辑房源详情接口
     */
    public static Callback.Cancelable HttpEditCzfDetail(MyCallBack back, int CzfCode,
                                                        String HouseDescription, String HouseTitle) {
        // HouseDescription comes before HouseTitle in this signature, which is the reverse of
        // HttpEditEsfDetail. Both are Strings, so a swap compiles silently.
        RequestParams params = new MyRequestParams("CzfEdit/EditCzfDetail");
        //房源编号
        params.addParameter("CzfCode", CzfCode);
        //房源描述
        params.addParameter("HouseDescription", HouseDescription);
        //房源标题
        params.addParameter("HouseTitle", HouseTitle);
        return x.http().post(params, back);
    }

    /**
     * 出租房获取房源信息接口
     */
    public static Callback.Cancelable HttpGetCzfBaseMsg(MyCallBack back, int HouseCode) {
        // Fetches the base information of one rental listing by its int HouseCode;
        // HttpEditCzfBaseMsg sends it back.
        RequestParams params = new MyRequestParams("CzfEdit/GetCzfBaseMsg");
        //房源编号
        params.addParameter("HouseCode", HouseCode);
        return x.http().post(params, back);
    }

    /**
     * 出租房编辑房源信息
     */
    public static Callback.Cancelable HttpEditCzfBaseMsg(MyCallBack back, ReleaseEsfModel msg) {
        // The rental edit reuses the shared ReleaseEsfModel. It sends rent, payment, transfer,
        // facility and tenant fields plus BusinessStateType, identifies the house by CzfCode
        // instead of HouseCode, and sends none of the sale price fields. A fixed Version of 1 is
        // included.
        RequestParams params = new MyRequestParams("CzfEdit/EditCzfBaseMsg");
        //楼盘标识
        params.addParameter("BuildingID", msg.getBuildingID());
        //楼盘名称
        params.addParameter("BuildingName", msg.getBuildingName());
        //阳台间个数
        params.addParameter("BalconyNumber", msg.getBalconyNumber());
        //状态
        params.addParameter("BusinessStateType", msg.getBusinessStateType());
        //客厅间个数
        params.addParameter("CustomerNumber", msg.getCustomerNumber());
        //房源编号
        params.addParameter("CzfCode", msg.getCzfCode());
        //楼层数
        params.addParameter("FloorNumber", msg.getFloorNumber());
        //房源类型 1.无电梯2.有电梯
        params.addParameter("HouseType", msg.getHouseType());
        //内部编号
        params.addParameter("InternalCode", msg.getInternalCode());
        //厨房间个数
        params.addParameter("KitchenNumber", msg.getKitchenNumber());
        //标签ID
        params.addParameter("LabelID", msg.getLabelID());
        //标签
        params.addParameter("LabelName", msg.getLabelName());
        //装修程度名称
        params.addParameter("LevelName", msg.getLevelName());
        //装修程度编号
        params.addParameter("LevelType", msg.getLevelType());
        //房源等级
        params.addParameter("MarkID", msg.getMarkID());
        //房源等级
        params.addParameter("MarkName", msg.getMarkName());
        //房源格式ID
        params.addParameter("ObjectFormatID", msg.getObjectFormatID());
        //房源格式
        params.addParameter("ObjectFormatName", msg.getObjectFormatName());
        // 书房间
        params.addParameter("OfficeName", msg.getOfficeName());
        //书房间个数
        params.addParameter("OfficeType", msg.getOfficeType());
        //朝向
        params.addParameter("OrientationName", msg.getOrientationName());
        //朝向ID
        params.addParameter("OrientationType", msg.getOrientationType());
        //0:无推荐,1:30天,2:60天,3:90天
        params.addParameter("IsFloatRecommend", msg.getIsFloatRecommend());
        // 版本号 必填1
        params.addParameter("Version", 1);
        //物业所属权ID
        params.addParameter("PTSSID", msg.getPTSSID());
        //物业所属权
        params.addParameter("PTSSName", msg.getPTSSName());
        //支付方式
        params.addParameter("PaymentWay", msg.getPaymentWay());
        //面积*
        params.addParameter("RentMJ", msg.getRentMJ());
        //租金*
        params.addParameter("RentPrice", msg.getRentPrice());
        //出租方式
        params.addParameter("RentWay", msg.getRentWay());
        //总房间数
        params.addParameter("RoomNumber", msg.getRoomNumber());
        //室内设施
        params.addParameter("SNSSName", msg.getSNSSName());
        //室内设施ID
        params.addParameter("SNSSType", msg.getSNSSType());
        //出租性别
        params.addParameter("Sex", msg.getSex());
        //商业用途
        params.addParameter("ShopName", msg.getShopName());
        //商业用途ID
        params.addParameter("ShopType", msg.getShopType());
        // 楼层总数
        params.addParameter("SumFloorNumber", msg.getSumFloorNumber());
        //	物业费(每平方)
        params.addParameter("TenementFee", msg.getTenementFee());
        //卫生间间个数
        params.addParameter("ToiletNumber", msg.getToiletNumber());
        //转让费
        params.addParameter("TransferPrice", msg.getTransferPrice());
        //转让状态
        params.addParameter("TransferState", msg.getTransferState());
        //住宅结构（标准，复式等）
        params.addParameter("ZXName", msg.getZXName());
        //住宅结构id
        params.addParameter("ZXType", msg.getZXType());
        // Logs the full parameter JSON before the request is started.
        JUtils.Log("二手房修改房源信息============" + params.toJSONString());
        return x.http().post(params, back);
    }

    /**
     * 二手房发布新房源
     *
     * @param msg 项目的发布实体类
     */
    public static Callback.Cancelable HttpAddEsfMobile(MyCallBack back, ReleaseEsfModel msg) {
        // Publishing a new second-hand house sends every key that HttpEditEsfBaseMsg sends except
        // Version. It adds the description, title, ReleaseState and the image strings. A HouseCode
        // of 0 marks a new listing.
        RequestParams params = new MyRequestParams("EsfEdit/AddEsfMobile");
        //阳台间个数
        params.addParameter("BalconyNumber", msg.getBalconyNumber());
        //楼盘标识
        params.addParameter("BuildingID", msg.getBuildingID());
        //楼盘名称
        params.addParameter("BuildingName", msg.getBuildingName());
        //产权
        params.addParameter("CQName", msg.getCQName());
        //产权类型
        params.addParameter("CQType", msg.getCQType());
        //层(在第几层)*
        params.addParameter("CZMJ", msg.getCZMJ());
        //参考总价*
        params.addParameter("ConsultFirstPrice", msg.getConsultFirstPrice());
        //客厅间个数
        params.addParameter("CustomerNumber", msg.getCustomerNumber());
        //首付价格(万元)*
        params.addParameter("FirstPrice", msg.getFirstPrice());
        //楼层数
        params.addParameter("FloorNumber", msg.getFloorNumber());
        //房源编号 ，填0就是新增
        params.addParameter("HouseCode", msg.getHouseCode());
        //房源类型 1.无电梯2.有电梯
        params.addParameter("HouseType", msg.getHouseType());
        //内部编号
        params.addParameter("InternalCode", msg.getInternalCode());
        //厨房间个数
        params.addParameter("KitchenNumber", msg.getKitchenNumber());
        //标签ID
        params.addParameter("LabelID", msg.getLabelID());
        //标签
        params.addParameter("LabelName", msg.getLabelName());
        //装修程度名称
        params.addParameter("LevelName", msg.getLevelName());
        //装修程度编号
        params.addParameter("LevelType", msg.getLevelType());
        //房源等级
        params.addParameter("MarkID", msg.getMarkID());
        //房源等级
        params.addParameter("MarkName", msg.getMarkName());
        //房源格式ID
        params.addParameter("ObjectFormatID", msg.getObjectFormatID());
        //房源格式
        params.addParameter("ObjectFormatName", msg.getObjectFormatName());
        // 书房间
        params.addParameter("OfficeName", msg.getOfficeName());
        //书房间个数
        params.addParameter("OfficeType", msg.getOfficeType());
        //朝向
        params.addParameter("OrientationName", msg.getOrientationName());
        //朝向ID
        params.addParameter("OrientationType", msg.getOrientationType());
        //物业所属权ID
        params.addParameter("PTSSID", msg.getPTSSID());
        //物业所属权
        params.addParameter("PTSSName", msg.getPTSSName());
        //出售价格*
        params.addParameter("Price", msg.getPrice());
        //总房间数
        params.addParameter("RoomNumber", msg.getRoomNumber());
        //商业用途
        params.addParameter("ShopName", msg.getShopName());
        //商业用途ID
        params.addParameter("ShopType", msg.getShopType());
        //	房源有效期限天数
        params.addParameter("ShowDay", msg.getShowDay());
        // 楼层总数
        params.addParameter("SumFloorNumber", msg.getSumFloorNumber());
        //	物业费(每平方)
        params.addParameter("TenementFee", msg.getTenementFee());
        //卫生间间个数
        params.addParameter("ToiletNumber", msg.getToiletNumber());
        //住宅结构（标准，复式等）
        params.addParameter("ZXName", msg.getZXName());
        //住宅结构id
        params.addParameter("ZXType", msg.getZXType());
        //房源描述
        params.addParameter("HouseDescription", msg.getHouseDescription());
        //房源标题
        params.addParameter("HouseTitle", msg.getHouseTitle());
        //房源图片 以逗号分隔 按户型图 小区图 室内图 效果图 环境图 顺序上传 图片获取全部 一张图片时可不加逗号
        params.addParameter("ImgURL", msg.getImgURL());
        // ReleaseState and the three image fields come straight from msg, so their values are
        // entirely the caller's choice.
        params.addParameter("ReleaseState", msg.getReleaseState());
        params.addParameter("SNTImage", msg.getSNTImage());
        params.addParameter("WJTImage", msg.getWJTImage());
        params.addParameter("HXTImage", msg.getHXTImage());
        params.addParameter("IsFloatRecommend", msg.getIsFloatRecommend());
        JUtils.Log("二手房发布房源信息============" + params.toJSONString());
        return x.http().post(params, back);
    }

    /**
     * 出租房发布新房源
     *
     * @param msg 项目的发布实体类
     */
    public static Callback.Cancelable HttpAddCZFMobile(MyCallBack back, ReleaseEsfModel msg) {
        // Rental publish sends the same keys as HttpEditCzfBaseMsg except Version, plus the
        // description, title, ReleaseState and image strings. A CzfCode of 0 marks a new listing.
        RequestParams params = new MyRequestParams("CzfEdit/AddCZFMobile");
        //楼盘标识
        params.addParameter("BuildingID", msg.getBuildingID());
        //楼盘名称
        params.addParameter("BuildingName", msg.getBuildingName());
        //阳台间个数
        params.addParameter("BalconyNumber", msg.getBalconyNumber());
        //状态
        params.addParameter("BusinessStateType", msg.getBusinessStateType());
        //客厅间个数
        params.addParameter("CustomerNumber", msg.getCustomerNumber());
        //房源编号 ，填0就是新增
        params.addParameter("CzfCode", msg.getCzfCode());
        //楼层数
        params.addParameter("FloorNumber", msg.getFloorNumber());
        //房源类型 1.无电梯2.有电梯
        params.addParameter("HouseType", msg.getHouseType());
        //内部编号
        params.addParameter("InternalCode", msg.getInternalCode());
        //厨房间个数
        params.addParameter("KitchenNumber", msg.getKitchenNumber());
        //标签ID
        params.addParameter("LabelID", msg.getLabelID());
        //标签
        params.addParameter("LabelName", msg.getLabelName());
        //装修程度名称
        params.addParameter("LevelName", msg.getLevelName());
        //装修程度编号
        params.addParameter("LevelType", msg.getLevelType());
        //房源等级
        params.addParameter("MarkID", msg.getMarkID());
        //房源等级
        params.addParameter("MarkName", msg.getMarkName());
        //房源格式ID
        params.addParameter("ObjectFormatID", msg.getObjectFormatID());
        //房源格式
        params.addParameter("ObjectFormatName", msg.getObjectFormatName());
        // 书房间
        params.addParameter("OfficeName", msg.getOfficeName());
        //书房间个数
        params.addParameter("OfficeType", msg.getOfficeType());
        //朝向
        params.addParameter("OrientationName", msg.getOrientationName());
        //朝向ID
        params.addParameter("OrientationType", msg.getOrientationType());
        //物业所属权ID
        params.addParameter("PTSSID", msg.getPTSSID());
        //物业所属权
        params.addParameter("PTSSName", msg.getPTSSName());
        //支付方式
        params.addParameter("PaymentWay", msg.getPaymentWay());
        //面积*
        params.addParameter("RentMJ", msg.getRentMJ());
        //租金*
        params.addParameter("RentPrice", msg.getRentPrice());
        //出租方式
        params.addParameter("RentWay", msg.getRentWay());
        //总房间数
        params.addParameter("RoomNumber", msg.getRoomNumber());
        //室内设施
        params.addParameter("SNSSName", msg.getSNSSName());
        //室内设施ID
        params.addParameter("SNSSType", msg.getSNSSType());
        //出租性别
        params.addParameter("Sex", msg.getSex());
        //商业用途
        params.addParameter("ShopName", msg.getShopName());
        //商业用途ID
        params.addParameter("ShopType", msg.getShopType());
        // 楼层总数
        params.addParameter("SumFloorNumber", msg.getSumFloorNumber());
        //	物业费(每平方)
        params.addParameter("TenementFee", msg.getTenementFee());
        //卫生间间个数
        params.addParameter("ToiletNumber", msg.getToiletNumber());
        //0:无推荐,1:30天,2:60天,3:90天
        params.addParameter("IsFloatRecommend", msg.getIsFloatRecommend());
        //转让费
        params.addParameter("TransferPrice", msg.getTransferPrice());
        //转让状态
        params.addParameter("TransferState", msg.getTransferState());
        //住宅结构（标准，复式等）
        params.addParameter("ZXName", msg.getZXName());
        //住宅结构id
        params.addParameter("ZXType", msg.getZXType());
        //房源描述
        params.addParameter("HouseDescription", msg.getHouseDescription());
        //房源标题
        params.addParameter("HouseTitle", msg.getHouseTitle());
        //房源图片 以逗号分隔 按户型图 小区图 室内图 效果图 环境图 顺序上传 图片获取全部 一张图片时可不加逗号
        params.addParameter("ImgURL", msg.getImgURL());
        // As in the second-hand publish, these four values are copied from msg without any change.
        params.addParameter("ReleaseState", msg.getReleaseState());
        params.addParameter("SNTImage", msg.getSNTImage());
        params.addParameter("WJTImage", msg.getWJTImage());
        params.addParameter("HXTImage", msg.getHXTImage());
        JUtils.Log("出租房发布房源信息============" + params.toJSONString());
        return x.http().post(params, back);
    }

    // ===========================精选房源============

    /**
     * 精选房源列表接口
     *
     * @param back          返回主调函数
     * @param BuildingName - 楼盘名称(可以为空) 楼盘名称(新房) 小区名称(二手房) 小区名称(出租房)
     * @param HouseCategory-产证名称
     * @param HouseOperate-精房户型(一居室,二居室)
     * @param HouseType-产证类型(0:新房 1:二手房 2:出租房)
     * @param OperationType-操作类型(1:精选  2:待精选)
     * @param PageIndex- 页码
     * @param SortID-     排序(1:最新房源,2:房源价格)
     */
    public static Callback.Cancelable HttpSearchHouseList(MyCallBack back, String BuildingName,
                                                          int HouseCategory, int HouseType, int HouseOperate, int OperationType, int PageIndex, int SortID) {
        // The HouseOperate argument is sent under the key HuXingID. HouseType comes before
        // HouseOperate in the signature, so all six int filters must be passed in exactly that
        // order.
        RequestParams params = new MyRequestParams("AppSelectionHouse/SearchHouseList");
        //楼盘名称
        params.addParameter("BuildingName", BuildingName);
        //产证名称
        params.addParameter("HouseCategory", HouseCategory);
        //产证类型(0:新房 1:二手房 2:出租房)
        params.addParameter("HouseType", HouseType);
        //精房户型(一居室,二居室)
        params.addParameter("HuXingID", HouseOperate);
        //操作类型(1:精选  2:待精选)
        params.addParameter("OperationType", OperationType);
        //页码
        params.addParameter("PageIndex", PageIndex);
        //排序(1:最新房源,2:房源价格)
        params.addParameter("SortID", SortID);
        return x.http().post(params, back);
    }

    /**
     * 精选房源(精选)/(提交精选)
     **/
    public static Callback.Cancelable HttpSetSelectionRecommend(MyCallBack back,
                                                                int ChilderOperationType, String HouseCode, int HouseType, int OperationType) {
        // HouseCode is a String here but an int in HttpCancelSelectionRecommend. OperationType
        // here uses 1 to 3 for the property kind, unlike the 0 to 2 HouseType codes of the search
        // methods.
        RequestParams params = new MyRequestParams("AppSelectionHouse/SetSelectionRecommend");
        //子操作类型 （3.代表委托刷新 5.精选推荐）
        params.addParameter("ChilderOperationType", ChilderOperationType);
        //房源代码
        params.addParameter("HouseCode", HouseCode);
        //房源类型(1:待精房 2:已精房  3:取消待精房 4:取消精房)
        params.addParameter("HouseType", HouseType);
        //操作类型(1:新房 2:二手房  3:出租房)
        params.addParameter("OperationType", OperationType);
        return x.http().post(params, back);
    }


    /**
     * 精选房源筛选条件
     *
     * @param back          返回主调函数
     * @param OperationType 操作类型
     */
    public static Callback.Cancelable HttpGetSelectionHouseParam(MyCallBack back, int OperationType) {
        // Sends only OperationType and returns the filter options for the selection screens.
        RequestParams params = new MyRequestParams("AppSelectionHouse/GetSelectionHouseParam");
        //操作类型
        params.addParameter("OperationType", OperationType);
        return x.http().post(params, back);
    }

    /**
     * 精选房源筛选接口(精选房源记录)
     *
     * @param back          返回主调函数
     * @param BuildingName- - 楼盘名称(可以为空) 楼盘名称(新房) 小区名称(二手房) 小区名称(出租房)
     * @param HouseCategory-产证类型)
     * @param HouseType-操作类型(0:新房 1:二手房 2:出租房)
     * @param OperationType-是否已经精选(1:待精选  2:已精选)
     * @param PageIndex-PageIndex- 页码
     * @param SortID -排序(1:最新房源,2:房源价格)
     */
    public static Callback.Cancelable HttpSearchSelectionRecommendRecord(MyCallBack back,
                                                                         String BuildingName, int HouseCategory, int HouseType, int OperationType, int PageIndex
            , int SortID) {
        // Here OperationType means pending (1) or selected (2), and HouseType uses 0 to 2 for the
        // property kind.
        RequestParams params = new MyRequestParams("AppSelectionHouse/SearchSelectionRecommendRecord");
        //楼盘名称
        params.addParameter("BuildingName", BuildingName);
        //产证类型)
        params.addParameter("HouseCategory", HouseCategory);
        //操作类型(0:新房 1:二手房 2:出租房)
        params.addParameter("HouseType", HouseType);
        //是否已经精选(1:待精选  2:已精选)
        params.addParameter("OperationType", OperationType);
        //页码
        params.addParameter("PageIndex", PageIndex);
        //排序(1:最新房源,2:房源价格)
        params.addParameter("SortID", SortID);
        return x.http().post(params, back);
    }


    /**
     * 精选历史的房源信息
     *
     * @param back          返回主调函数
     * @param BuildingName- - 楼盘名称(可以为空) 楼盘名称(新房) 小区名称(二手房) 小区名称(出租房)
     * @param HouseCategory - - 产证类型
     * @param HouseType-操作类型(0:新房 1:二手房 2:出租房)
     * @param OperationType-是否已经精选(1:待精选  2:已精选)
     * @param PageIndex-页码
     * @param SortID- 排序(1:最新房源,2:房源价格)
     */
    public static Callback.Cancelable HttpSearchSelectionRecommendHistoryRecord(MyCallBack back,
                                                                                String BuildingName,
                                                                                int HouseCategory,
                                                                                int HouseType,
                                                                                int OperationType,
                                                                                int PageIndex,
                                                                                int SortID) {
        // Sends the same keys and codes as HttpSearchSelectionRecommendRecord but posts to the
        // history path.
        RequestParams params = new MyRequestParams("AppSelectionHouse/SearchSelectionRecommendHistoryRecord");
        //楼盘名称
        params.addParameter("BuildingName", BuildingName);
        //产证类型
        params.addParameter("HouseCategory", HouseCategory);
        //操作类型(0:新房 1:二手房 2:出租房)
        params.addParameter("HouseType", HouseType);
        //是否已经精选(1:待精选  2:已精选)
        params.addParameter("OperationType", OperationType);
        //页码
        params.addParameter("PageIndex", PageIndex);
        //排序(1:最新房源,2:房源价格)
        params.addParameter("SortID", SortID);
        return x.http().post(params, back);
    }


    /**
     * 取消精选房源
     *
     * @param back         返回主调函数
     * @param HouseCode-   房源代码
     * @param HouseType-   房源类型(1:待精房 2:已精房  3:取消待精房 4:取消精房)
     * @param OperationType操作类型(1:新房 2:二手房  3:出租房)
     */
    public static Callback.Cancelable HttpCancelSelectionRecommend(MyCallBack back, int ChilderOperationType, int HouseCode,
                                                                   int HouseType, int OperationType) {
        // Shares its keys and codes with HttpSetSelectionRecommend, except that HouseCode is an
        // int.
        RequestParams params = new MyRequestParams("AppSelectionHouse/CancelSelectionRecommend");
        //子操作类型
        params.addParameter("ChilderOperationType", ChilderOperationType);
        //房源代码
        params.addParameter("HouseCode", HouseCode);
        //房源类型(1:待精房 2:已精房  3:取消待精房 4:取消精房)
        params.addParameter("HouseType", HouseType);
        //操作类型(1:新房 2:二手房  3:出租房)
        params.addParameter("OperationType", OperationType);
        return x.http().post(params, back);
    }

    // ===================第十五章============================

    /**
     * 获取系统产品类型
     */
    public static Callback.Cancelable HttpGetProductList(MyCallBack back) {
        // Shop calls pass a separate host URL string as the second MyRequestParams argument
        // instead of the true flag. They are therefore built differently from the path-only calls.
        MyRequestParams params = new MyRequestParams("Home/GetProductList", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 获取默认产品数据
     */
    public static Callback.Cancelable HttpGetPortProductDetail(MyCallBack back) {
        // Adds no parameters and fetches the default product data from the shop host.
        MyRequestParams params = new MyRequestParams("BuyProduct/GetPortProductDetail", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 立即购买/加入购物车
     *
     * @param Type         1，表示加入购物车(BuyType=1,表示接口调用来自于总购物车页面，存入数据库后的BuyType=0,表示接口调用来自发布页面)  2，表示加入购物车（BuyType=1,表示接口调用来自于总购物车页面，存入数据库后的BuyType=0,表示接口调用来自发布页面）
     * 3，表示立即购买(BuyType=0,表示接口调用来自于单天单个立即购买)  4，表示立即购买(BuyType=0,表示接口调用来自于查看全部单天立即购买
     */
    public static Callback.Cancelable HttpAddShoppingCartByMobile(MyCallBack back, MyProductPramInfo myProductPramInfo) {
        // Every value comes from a MyProductPramInfo getter. GiftList is read from getGifListStr,
        // so the caller must have put the gift list into its string form beforehand. A null info
        // throws before the request is started.
        RequestParams params = new MyRequestParams("Purchase/AddShoppingCartByMobile", "http://shop.example/");
        //购买类型(0:查看全部立即购买中,单天立即购买接口传递BuyType=0,1:总购物车页面,购物车增加选择的时候BuyType=1,2:发布页面)
        params.addParameter("BuyType", myProductPramInfo.getBuyType());
        //可用天数免费查看的遮罩层调用,1天可用天数
        params.addParameter("CanUseDay", myProductPramInfo.getCanUseDay());
        //赠送产品:1,liti,2,sss
        params.addParameter("GiftList", myProductPramInfo.getGifListStr());
        //数量(经纪人的账号数量)
        params.addParameter("Num", myProductPramInfo.getNum());
        //产品价格:12,21
        params.addParameter("Price", myProductPramInfo.getPrice());
        //产品编号:  1   抢客源
//       2   加V店铺
//       3   出租房
//       4   二手房
//       5   一起聚聚
//       6   物管通
//       7   管家盟
//       8   楼宇管家
//       9   经纪人楼盘标记熟悉
//       10  精选房源标记功能
        params.addParameter("ProductID", myProductPramInfo.getProductID());
        //产品名称json格式提交
        params.addParameter("ProductText", myProductPramInfo.getProductText());
        //刷新次数(给聚客宝使用的)
        params.addParameter("RefreshNum", myProductPramInfo.getRefreshNum());
        //发布基数(给聚客宝使用的)
        params.addParameter("ReleaseNum", myProductPramInfo.getReleaseNum());
        //保存天数(给聚客宝使用的)
        params.addParameter("StoreNum", myProductPramInfo.getStoreNum());
        //操作类型:1,加入购物车,2,提交购物车,3,单个立即购买,4,查看全部立即购买
        params.addParameter("Type", myProductPramInfo.getType());
        //绑定设备数
        params.addParameter("BindNum", myProductPramInfo.getBindNum());
        //楼盘编号(多个以逗号分开)
        params.addParameter("BuildingCode", myProductPramInfo.getBuildingCode());
        // The parameter JSON is logged after the request has been started.
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("立即购买/加入购物车参数======" + params.toJSONString());
        return request;
    }

    /**
     * 联系我获取个人信息接口
     */
    public static Callback.Cancelable HttpGetAgentInfo(MyCallBack back) {
        // Adds no parameters and fetches the agent's own contact information from the shop host.
        MyRequestParams params = new MyRequestParams("Home/GetAgentInfo", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 获取默认产品数据(抢客源)
     */
    public static Callback.Cancelable HttpGetHouseCustomerProductDetail(MyCallBack back) {
        // Adds no parameters and fetches the default product data for the grab-customer product.
        MyRequestParams params = new MyRequestParams("BuyProduct/GetHouseCustomerProductDetail", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 获取聚客宝默认产品数据
     */
    public static Callback.Cancelable HttpGetMedalAgentDetail(MyCallBack back, String buildingName, int pageSize) {
        // pageSize is sent under the key PageSize and BuildingName may be empty.
        RequestParams params = new MyRequestParams("BuyProduct/GetMedalAgentDetail", "http://shop.example/");
        //楼盘名称
        params.addParameter("BuildingName", buildingName);
        //楼盘数量/周
        params.addParameter("PageSize", pageSize);
        return x.http().post(params, back);
    }

    /**
     * 获取精选房源默认产品数据
     */
    public static Callback.Cancelable HttpGetChoicenessProductDetail(MyCallBack back) {
        // Adds no parameters and fetches the default data for the featured-listing product.
        MyRequestParams params = new MyRequestParams("BuyProduct/GetChoicenessProductDetail", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 获取楼盘标签默认产品数据
     */
    public static Callback.Cancelable HttpGetLabelProductDetail(MyCallBack back) {
        // Adds no parameters and fetches the default data for the building-label product.
        MyRequestParams params = new MyRequestParams("BuyProduct/GetLabelProductDetail", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 工作人员联系
     */
    public static Callback.Cancelable HttpGetMySaleserInfoByMobile(MyCallBack back) {
        // Adds no parameters and returns the assigned sales contact.
        MyRequestParams params = new MyRequestParams("Home/GetMySaleserInfoByMobile", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 立即购买
     */
    public static Callback.Cancelable HttpPromptlyPurchaseByMobile(MyCallBack back) {
        // Sends no cart ids or product values; anything the endpoint needs beyond the path does
        // not come from this method.
        MyRequestParams params = new MyRequestParams("Purchase/PromptlyPurchaseByMobile", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 购物车 切换产品/修改数量 接口
     */
    public static Callback.Cancelable HttpEditShoppingCartByMobile(MyCallBack back, String operationType, String productID, int productNum, String productType) {
        // productNum uses -1 and -2 as step codes, not as counts. The cart row key goes out under
        // the key ProductType. Three of the four arguments are Strings.
        RequestParams params = new MyRequestParams("Purchase/EditShoppingCartByMobile", "http://shop.example/");
        //1数量加减 2产品切换
        params.addParameter("OperationType", operationType);
        //产品编号 1 抢客源   2 加V店铺   3 出租房   4 二手房  5 一起聚聚
        //6 物管通   7 管家盟     8 楼宇管家
        //9 经纪人楼盘标记熟悉   10 精选房源标记功能
        params.addParameter("ProductID", productID);
        //产品数量 -1表示增加 -2表示减少
        params.addParameter("ProductNum", productNum);
        //购物车主键编号
        params.addParameter("ProductType", productType);
        return x.http().post(params, back);
    }

    /**
     * 购物车结算
     */
    public static Callback.Cancelable HttpSurePayByMobile(MyCallBack back, String data) {
        // Data is the comma-joined cart ids; for example, 7,9 settles two rows. The parameter JSON
        // is logged after the request starts.
        RequestParams params = new MyRequestParams("Purchase/SurePayByMobile", "http://shop.example/");
        //多个购物车id拼接的集合,用逗号分隔
        params.addParameter("Data", data);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("购物车结算========" + params.toJSONString());
        return request;
    }

    /**
     * 购物车删除
     */
    public static Callback.Cancelable HttpDelShopCar(MyCallBack back, String data) {
        // Uses the same Data format as HttpSurePayByMobile but posts to
        // EditShoppingCartDelByMobile, so the rows are removed rather than paid.
        RequestParams params = new MyRequestParams("Purchase/EditShoppingCartDelByMobile", "http://shop.example/");
        //多个购物车id拼接的集合,用逗号分隔
        params.addParameter("Data", data);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("删除购物车========" + params.toJSONString());
        return request;
    }

    /**
     * 活动提醒接口
     */
    public static Callback.Cancelable HttpActivityRemind(MyCallBack back) {
        // Adds no parameters and fetches current activity reminders.
        MyRequestParams params = new MyRequestParams("VoucherCenter/ActivityRemind", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 我的代金券接口
     */
    public static Callback.Cancelable HttpGetVoucherParam(MyCallBack back) {
        // Adds no parameters and fetches the voucher options.
        MyRequestParams params = new MyRequestParams("VoucherCenter/GetVoucherParam", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 微信生成订单信息接口
     *
     * @VoucherMoney 金额(50代表50)
     */
    public static Callback.Cancelable HttpPayByWeChat(MyCallBack back, int VoucherMoney) {
        // The amount goes out under the lower-case key voucherMoney. 50 means 50, so no unit
        // scaling is applied on this side.
        RequestParams params = new MyRequestParams("VoucherCenter/PayByWeChat", "http://shop.example/");
        //金额(50代表50)
        params.addParameter("voucherMoney", VoucherMoney);
        return x.http().post(params, back);
    }

    /**
     * 支付宝生成订单信息接口
     *
     * @VoucherMoney 金额(50代表50)
     */
    public static Callback.Cancelable HttpPayByAliPay(MyCallBack back, String appid, String system, String version, int VoucherMoney) {
        // appid, system and version are sent exactly as the caller supplies them. The amount uses
        // the same lower-case key as the WeChat order.
        RequestParams params = new MyRequestParams("VoucherCenter/PayByAliPay", "http://shop.example/");
        //应用编号
        params.addParameter("appid", appid);
        //系统(IOS/Android)
        params.addParameter("system", system);
        //版本
        params.addParameter("version", version);
        //金额(50代表50)
        params.addParameter("voucherMoney", VoucherMoney);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("支付宝生成订单 ========= " + params.toJSONString());
        return request;
    }

    /**
     * 交易记录
     */
    public static Callback.Cancelable HttpTransactionByMobile(MyCallBack back, int PageIndex) {
        // A paged list in which only PageIndex is sent.
        RequestParams params = new MyRequestParams("TransactionRecord/TransactionByMobile", "http://shop.example/");
        //分页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 代金券购买记录
     */
    public static Callback.Cancelable HttpVoucherRecodeDetailByMobile(MyCallBack back, int PageIndex) {
        // A paged list of voucher purchases; only PageIndex is sent.
        RequestParams params = new MyRequestParams("VoucherCenter/VoucherRecodeDetailByMobile", "http://shop.example/");
        //分页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 我的夺宝余额
     */
    public static Callback.Cancelable HttpCoinRecordByMobile(MyCallBack back, int PageIndex) {
        // A paged coin balance history; only PageIndex is sent.
        RequestParams params = new MyRequestParams("TransactionRecord/CoinRecordByMobile", "http://shop.example/");
        //分页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 活动列表
     */
    public static Callback.Cancelable HttpActivityByMobile(MyCallBack back, int PageIndex) {
        // A paged activity list; only PageIndex is sent.
        RequestParams params = new MyRequestParams("VoucherCenter/ActivityByMobile", "http://shop.example/");
        //分页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }


    // ===================第十六章===========================

    /**
     * 我的首页
     */
    public static Callback.Cancelable HttpGetMyHome(MyCallBack back) {
        // Adds no parameters and fetches the personal home data.
        MyRequestParams params = new MyRequestParams("My/MyHome");
        return x.http().post(params, back);
    }

    /**
     * 获取验证码
     */
    public static Callback.Cancelable HttpGetVerifyCode(MyCallBack back) {
        // Adds no parameters; the response carries the verification code data.
        MyRequestParams params = new MyRequestParams("Common/GetVerifyCode");
        return x.http().post(params, back);
    }

    /**
     * 修改手机号
     */
    public static Callback.Cancelable HttpUpdateMobile(MyCallBack back, String NetVerifyCode, String NewMobile, String NewVerifyCode, String OldMobile, String OldVerifyCode) {
        // SendType comes from the static Android field. The old-phone code, the new-phone code and
        // the network code go out as separate keys, and nothing here checks that they are present.
        RequestParams params = new MyRequestParams("My/UpdateMobile");
        //验证码
        params.addParameter("NetVerifyCode", NetVerifyCode);
        //新手机
        params.addParameter("NewMobile", NewMobile);
        //新手机验证码
        params.addParameter("NewVerifyCode", NewVerifyCode);
        //老手机
        params.addParameter("OldMobile", OldMobile);
        //老手机验证码
        params.addParameter("OldVerifyCode", OldVerifyCode);
        //手机类型
        params.addParameter("SendType", Android);
        return x.http().post(params, back);
    }

    /**
     * 获取品牌机构相关信息
     */
    public static Callback.Cancelable HttpGetServiceBusiness(MyCallBack back) {
        // Adds no parameters and fetches the brand and company information.
        MyRequestParams params = new MyRequestParams("My/GetServiceBusiness");
        return x.http().post(params, back);
    }

    /**
     * 邀请码查询品牌
     */
    public static Callback.Cancelable HttpSearchBrand(MyCallBack back, String KeyWord) {
        // The invite code is sent under KeyWord without being trimmed or checked.
        RequestParams params = new MyRequestParams("My/SearchBrand");
        //邀请码
        params.addParameter("KeyWord", KeyWord);
        return x.http().post(params, back);
    }

    /**
     * 查询公司
     */
    public static Callback.Cancelable HttpSearchCompany(MyCallBack back, int BrandID, String CompanyName) {
        // Searches companies within one brand by name text.
        RequestParams params = new MyRequestParams("My/SearchCompany");
        //品牌机构ID
        params.addParameter("BrandID", BrandID);
        //公司名称
        params.addParameter("CompanyName", CompanyName);
        return x.http().post(params, back);
    }

    /**
     * 修改公司
     */
    public static Callback.Cancelable HttpUpdateCompany(MyCallBack back, String Code, int CompanyID, String CompanyName) {
        // The verification code goes out under the key Code, and the company is identified by both
        // its id and its name.
        RequestParams params = new MyRequestParams("My/UpdateCompany");
        //验证码
        params.addParameter("Code", Code);
        //公司编号
        params.addParameter("CompanyID", CompanyID);
        //公司名称
        params.addParameter("CompanyName", CompanyName);
        return x.http().post(params, back);
    }

    /**
     * 修改商圈
     */
    public static Callback.Cancelable HttpUpdateShangQuan(MyCallBack back, int AreaID, String AreaName, String BizServices, String ShangQuanID) {
        // BizServices and ShangQuanID are both comma-joined strings built by the caller. The area
        // is sent as both an id and a name.
        RequestParams params = new MyRequestParams("My/UpdateShangQuan");
        //2.区域ID
        params.addParameter("AreaID", AreaID);
        //3.区域名字
        params.addParameter("AreaName", AreaName);
        //4.商圈编号(逗号隔开)
        params.addParameter("BizServices", BizServices);
        //5.商圈编号(逗号隔开)
        params.addParameter("ShangQuanID", ShangQuanID);
        return x.http().post(params, back);
    }

    /**
     * 修改品牌信息
     */
    public static Callback.Cancelable HttpUpdateBrand(MyCallBack back,
                                                      int AreaID, String AreaName, String BizServices,
                                                      int BrandID,
                                                      String BrandLogo, String BrandName, String Code,
                                                      int CompanyID, String CompanyName, String Reason,
                                                      String ShangQuanID) {
        // Sends everything HttpUpdateShangQuan sends plus the brand, company, code and reason
        // fields. A brand change therefore also resends the area and circle choices.
        RequestParams params = new MyRequestParams("My/UpdateBrand");
        //区域ID
        params.addParameter("AreaID", AreaID);
        //区域名字
        params.addParameter("AreaName", AreaName);
        //商圈编号(逗号隔开)
        params.addParameter("BizServices", BizServices);
        //品牌ID
        params.addParameter("BrandID", BrandID);
        //品牌Logo
        params.addParameter("BrandLogo", BrandLogo);
        //品牌名字
        params.addParameter("BrandName", BrandName);
        //验证码
        params.addParameter("Code", Code);
        //公司ID
        params.addParameter("CompanyID", CompanyID);
        //公司名称
        params.addParameter("CompanyName", CompanyName);
        //修改原因
        params.addParameter("Reason", Reason);
        //商圈编号(逗号隔开)
        params.addParameter("ShangQuanID", ShangQuanID);
        return x.http().post(params, back);
    }

    /**
     * 认证身份
     */
    public static Callback.Cancelable HttpVerifyTheInformation(MyCallBack back, String CertificateNum, String ImgURL, int VerifyType) {
        // VerifyType chooses which certificate is checked. The image is sent as a string, not as a
        // file.
        RequestParams params = new MyRequestParams("My/VerifyTheInformation");
        //证书号码
        params.addParameter("CertificateNum", CertificateNum);
        //证书图片
        params.addParameter("ImgURL", ImgURL);
        //1 资格证认证 2 身份证认证
        params.addParameter("VerifyType", VerifyType);
        return x.http().post(params, back);
    }

    /**
     * 上传头像
     */
    public static Callback.Cancelable HttpUpdateHeadImg(MyCallBack back, String HeadImg) {
        // Sends an already prepared image string; no file is attached here.
        RequestParams params = new MyRequestParams("My/UpdateHeadImg");
        //头像地址
        params.addParameter("HeadImg", HeadImg);
        return x.http().post(params, back);
    }

    /**
     * 上传微信二维码
     */
    public static Callback.Cancelable HttpUpdateWeChatQR(MyCallBack back, String WeiXinQRCode) {
        // Like HttpUpdateHeadImg, this sends only the string for the QR image.
        RequestParams params = new MyRequestParams("My/UpdateWeChatQR");
        //微信二维码
        params.addParameter("WeiXinQRCode", WeiXinQRCode);
        return x.http().post(params, back);
    }

    /**
     * 问题列表
     */
    public static Callback.Cancelable HttpQuestionList(MyCallBack back, String OperationType, int PageIndex) {
        // OperationType is a String here, carrying 1 or 2. The parameter JSON is logged after the
        // request has started.
        RequestParams params = new MyRequestParams("AnswersQuestion/QuestionList");
        //1 我的问题 2 别人问题
        params.addParameter("OperationType", OperationType);
        //当前页
        params.addParameter("PageIndex", PageIndex);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("获取问题列表传参======="+params.toJSONString());
        return request;
    }

    /**
     * 我关注的答案
     */
    public static Callback.Cancelable HttpMyAnswerList(MyCallBack back, int PageIndex) {
        // A paged list in which only PageIndex is sent.
        RequestParams params = new MyRequestParams("AnswersQuestion/MyAnswerList");
        //当前页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 通过搜索查问题
     */
    public static Callback.Cancelable HttSearchKeyWordQuestion(MyCallBack back, int PageIndex, String KeyWord) {
        // KeyWord is sent exactly as given; no trimming or emptiness check is done on this side.
        RequestParams params = new MyRequestParams("AnswersQuestion/SearchKeyWordQuestion");
        //当前页
        params.addParameter("PageIndex", PageIndex);
        //KeyWord搜索的关键字，不能为空
        params.addParameter("KeyWord", KeyWord);
        return x.http().post(params, back);
    }

    /**
     * 热门标签
     */
    public static Callback.Cancelable HttpGetHotTag(MyCallBack back) {
        // Adds no parameters and fetches the hot tags.
        MyRequestParams params = new MyRequestParams("AnswersQuestion/GetHotTag");
        return x.http().post(params, back);
    }

    /**
     * 问题详情
     */
    public static Callback.Cancelable HttpQuestionDetail(MyCallBack back, int PageIndex, int QuestionInfoCode) {
        // Returns one question by its code, with its answers paged by PageIndex.
        RequestParams params = new MyRequestParams("AnswersQuestion/QuestionDetail");
        //当前页
        params.addParameter("PageIndex", PageIndex);
        //问题ID
        params.addParameter("QuestionInfoCode", QuestionInfoCode);
        return x.http().post(params, back);
    }

    /**
     * 回答赞接口
     */
    public static Callback.Cancelable HttpZanAnswers(MyCallBack back, int AnswerInfoID) {
        // The path is PointPraise, and the only value sent is the answer id.
        RequestParams params = new MyRequestParams("AnswersQuestion/PointPraise");
        //答案编号
        params.addParameter("AnswerInfoID", AnswerInfoID);
        return x.http().post(params, back);
    }

    /**
     * 修改个人信息
     */
    public static Callback.Cancelable HttpUpdateOtherInfo(MyCallBack back, String Mail, String QQ, String SelfIntroduction, String Tephone, String WeChat) {
        // All five contact fields are sent on every call, so a caller updating one field must
        // still pass the current values for the others.
        RequestParams params = new MyRequestParams("My/UpdateOtherInfo");
        //邮箱
        params.addParameter("Mail", Mail);
        //QQ
        params.addParameter("QQ", QQ);
        //自我介绍
        params.addParameter("SelfIntroduction", SelfIntroduction);
        //固定电话
        params.addParameter("Tephone", Tephone);
        //微信
        params.addParameter("WeChat", WeChat);
        return x.http().post(params, back);
    }

    /**
     * 修改登录密码
     */
    public static Callback.Cancelable HttpUpdatePWD(MyCallBack back, String Code, String NewPWD, String OldPWD, String SurePWD) {
        // The four strings are sent as given; nothing here compares NewPWD with SurePWD.
        RequestParams params = new MyRequestParams("My/UpdatePWD");
        //短信验证码
        params.addParameter("Code", Code);
        //新密码
        params.addParameter("NewPWD", NewPWD);
        //旧密码
        params.addParameter("OldPWD", OldPWD);
        //确认密码
        params.addParameter("SurePWD", SurePWD);
        return x.http().post(params, back);
    }

    /**
     * 获取验证码（修改登入密码和支付密码）
     */
    public static Callback.Cancelable HttpSendMobileCodeByPWD(MyCallBack back, int CodeType) {
        // The CodeType parameter shadows the static field of the same name. SendType is read from
        // the static Android field.
        RequestParams params = new MyRequestParams("Common/SendMobileCodeByPWD");
        //验证码类型
        params.addParameter("CodeType", CodeType);
        //手机类型
        params.addParameter("SendType", Android);
        return x.http().post(params, back);
    }

    /**
     * 修改支付密码
     */
    public static Callback.Cancelable HttpUpdatePayPWD(MyCallBack back, String Code, String NetVerifyCode, String NewPWD, String SurePWD) {
        // Both the SMS code and the network code are sent. As with the login password, nothing
        // here compares NewPWD and SurePWD.
        RequestParams params = new MyRequestParams("My/UpdatePayPWD");
        //短信验证码
        params.addParameter("Code", Code);
        //验证码
        params.addParameter("NetVerifyCode", NetVerifyCode);
        //新密码
        params.addParameter("NewPWD", NewPWD);
        //确认密码
        params.addParameter("SurePWD", SurePWD);
        return x.http().post(params, back);
    }

    /**
     * 建议
     */
    public static Callback.Cancelable HttpSuggetion(MyCallBack back, String SuggestionContent) {
        // The text is sent as given; no length check is made here.
        RequestParams params = new MyRequestParams("My/Suggestion");
        //建议内容
        params.addParameter("SuggestionContent", SuggestionContent);
        return x.http().post(params, back);
    }

    /**
     * 客户经理接口
     */
    public static Callback.Cancelable HttpCustomerLeader(MyCallBack back) {
        // Adds no parameters and returns the assigned customer manager.
        MyRequestParams params = new MyRequestParams("My/CustomerLeader");
        return x.http().post(params, back);
    }

    /**
     * 熟悉楼盘接口
     */
    public static Callback.Cancelable HttpFamiliarBuildingList(MyCallBack back) {
        // Adds no parameters and lists the agent's familiar buildings.
        MyRequestParams params = new MyRequestParams("My/FamiliarBuildingList");
        return x.http().post(params, back);
    }

    /**
     * 删除新房楼盘接口
     */
    public static Callback.Cancelable HttpDelFamiliarBuilding(MyCallBack back, int AgentReBuildingID) {
        // Deletes one familiar-building record by its record id, not by the building code.
        RequestParams params = new MyRequestParams("My/DelFamiliarBuilding");
        //新房熟悉楼盘记录ID
        params.addParameter("AgentReBuildingID", AgentReBuildingID);
        return x.http().post(params, back);
    }

    /**
     * 新增新房楼盘接口
     */
    public static Callback.Cancelable HttpAddFamiliarBuilding(MyCallBack back, String BuildingCode) {
        // Adding is keyed by the building code string, while deleting uses the record id returned
        // in the list.
        RequestParams params = new MyRequestParams("My/AddFamiliarBuilding");
        //楼盘编号
        params.addParameter("BuildingCode", BuildingCode);
        return x.http().post(params, back);
    }

    /**
     * 短信提醒列表
     */
    public static Callback.Cancelable HttpSMSRemindList(MyCallBack back) {
        // Adds no parameters and lists the SMS reminder settings.
        MyRequestParams params = new MyRequestParams("My/SMSRemindList");
        return x.http().post(params, back);
    }

    /**
     * 设置短信提醒
     */
    public static Callback.Cancelable HttpSetSMSRemind(MyCallBack back, int IsOpen, int ProductType, int SMSID) {
        // IsOpen is 0 or 1. SMSID and ProductType together identify which reminder is switched.
        RequestParams params = new MyRequestParams("My/SetSMSRemind");
        //是否开启（0：关闭 1：开启）
        params.addParameter("IsOpen", IsOpen);
        //产品编号(产品类型)
        params.addParameter("ProductType", ProductType);
        //短信提醒编号
        params.addParameter("SMSID", SMSID);
        return x.http().post(params, back);
    }

    /**
     * 回答
     */
    public static Callback.Cancelable HttpAnswerQuestion(MyCallBack back, String AnswerInfoContent, int QuestionInfoCode) {
        // One of two HttpAnswerQuestion overloads. (String, int) posts an answer, while (int)
        // fetches an answer's detail; Java picks between them by the argument types.
        RequestParams params = new MyRequestParams("AnswersQuestion/AnswerQuestion");
        //问答内容
        params.addParameter("AnswerInfoContent", AnswerInfoContent);
        //问答编号
        params.addParameter("QuestionInfoCode", QuestionInfoCode);
        return x.http().post(params, back);
    }

    /**
     * 回答详情
     */
    public static Callback.Cancelable HttpAnswerQuestion(MyCallBack back, int AnswerInfoID) {
        // This overload takes only an int and posts to AnswerDetail, so it reads rather than
        // writes.
        RequestParams params = new MyRequestParams("AnswersQuestion/AnswerDetail");
        //回答ID
        params.addParameter("AnswerInfoID", AnswerInfoID);
        return x.http().post(params, back);
    }

    /**
     * 品牌与公司联动
     */
    public static Callback.Cancelable HttpGetAgentAuthenticationInfo(MyCallBack back) {
        // Adds no parameters and returns the linked brand and company data.
        MyRequestParams params = new MyRequestParams("Common/GetAgentAuthenticationInfo");
        return x.http().post(params, back);
    }

    /**
     * 微信支付回调
     */
    public static Callback.Cancelable HttpSyncNotify(MyCallBack back, String data) {
        // The payment result data is passed through as a single string under the lower-case key
        // data.
        RequestParams params = new MyRequestParams("VoucherCenter/SyncNotify");
        //数据
        params.addParameter("data", data);
        return x.http().post(params, back);
    }

    // ===================第十七章===========================


    /**
     * 地址列表
     */
    public static Callback.Cancelable HttpGetAgentAddress(MyCallBack back, int PageIndex) {
        // A paged address list; only PageIndex is sent.
        RequestParams params = new MyRequestParams("AgentAddress/GetAgentAddress");
        //分页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 设置默认地址
     */
    public static Callback.Cancelable HttpSetAgentDefaultAddress(MyCallBack back, int RowID) {
        // Marks one address as the default by its RowID.
        RequestParams params = new MyRequestParams("AgentAddress/SetAgentDefaultAddress");
        //地址编号
        params.addParameter("RowID", RowID);
        return x.http().post(params, back);
    }

    /**
     * 添加新地址
     */
    public static Callback.Cancelable HttpAddAgentAddress(MyCallBack back, String Area,
                                                          String code, String ConsigneeName, String DetailAddress, int IsDefault,
                                                          String Mobile, String Street) {
        // IsDefault is an int flag. The postcode goes out under the lower-case key code, while the
        // other keys start with a capital letter.
        RequestParams params = new MyRequestParams("AgentAddress/AddAgentAddress");
        //区域
        params.addParameter("Area", Area);
        //邮编
        params.addParameter("code", code);
        //联系人
        params.addParameter("ConsigneeName", ConsigneeName);
        //详细地址
        params.addParameter("DetailAddress", DetailAddress);
        //是否默认
        params.addParameter("IsDefault", IsDefault);
        //号码
        params.addParameter("Mobile", Mobile);
        //街道
        params.addParameter("Street", Street);
        return x.http().post(params, back);
    }

    /**
     * 修改新地址
     */
    public static Callback.Cancelable HttpUpdateAgentAddress(MyCallBack back, String Area,
                                                             String code, String ConsigneeName, String DetailAddress,
                                                             int IsDefault, String Mobile, String Street,
                                                             int RowID) {
        // Sends the same fields as HttpAddAgentAddress plus RowID, which picks the address to
        // overwrite.
        RequestParams params = new MyRequestParams("AgentAddress/UpdateAgentAddress");
        //区域
        params.addParameter("Area", Area);
        //邮编
        params.addParameter("code", code);
        //联系人
        params.addParameter("ConsigneeName", ConsigneeName);
        //详细地址
        params.addParameter("DetailAddress", DetailAddress);
        //是否默认
        params.addParameter("IsDefault", IsDefault);
        //号码
        params.addParameter("Mobile", Mobile);
        //街道
        params.addParameter("Street", Street);
        //地址编号
        params.addParameter("RowID", RowID);
        return x.http().post(params, back);
    }

    /**
     * 删除地址接口
     */
    public static Callback.Cancelable HttpDelAgentAddress(MyCallBack back, int RowID) {
        // Deletes one address by its RowID.
        RequestParams params = new MyRequestParams("AgentAddress/DelAgentAddress");
        //地址编号
        params.addParameter("RowID", RowID);
        return x.http().post(params, back);
    }

    /**
     * 我的积分
     */
    public static Callback.Cancelable HttpMarkByMobile(MyCallBack back) {
        // Adds no parameters and fetches the points summary from the shop host.
        MyRequestParams params = new MyRequestParams("Integral/MarkByMobile", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 签到
     */
    public static Callback.Cancelable HttpCoinSignByMobile(MyCallBack back) {
        // Adds no parameters. Repeated calls send identical requests, so the endpoint decides
        // whether a second sign-in counts.
        MyRequestParams params = new MyRequestParams("Integral/CoinSignByMobile", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 我的积分记录
     */
    public static Callback.Cancelable HttpMarkRecordByMobile(MyCallBack back, int PageIndex) {
        // A paged points history from the shop host.
        RequestParams params = new MyRequestParams("Integral/MarkRecordByMobile", "http://shop.example/");
        //分页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 礼物列表接口
     */
    public static Callback.Cancelable HttpGiftByMobile(MyCallBack back, int PageIndex) {
        // A paged gift list from the shop host.
        RequestParams params = new MyRequestParams("Integral/GiftByMobile", "http://shop.example/");
        //分页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 礼物详情接口
     */
    public static Callback.Cancelable HttpDetailsByMobile(MyCallBack back, int Goods_IdenID) {
        // Fetches one gift by its goods id.
        RequestParams params = new MyRequestParams("Integral/DetailsByMobile", "http://shop.example/");
        //商品编号
        params.addParameter("Goods_IdenID", Goods_IdenID);
        return x.http().post(params, back);
    }

    /**
     * 兑换接口
     */
    public static Callback.Cancelable HttpConsumptionCoinByMobile(MyCallBack back, int AddressID, int Goods_IdenID) {
        // AddressID is the first argument, but Goods_IdenID is added first. Both are ints, so a
        // swap compiles silently.
        RequestParams params = new MyRequestParams("Integral/ConsumptionCoinByMobile", "http://shop.example/");
        //商品编号
        params.addParameter("Goods_IdenID", Goods_IdenID);
        //地址编号
        params.addParameter("AddressID", AddressID);
        return x.http().post(params, back);
    }

    /**
     * 系统通知
     */
    public static Callback.Cancelable HttpSystemNotity(MyCallBack back, int PageIndex) {
        // A paged list of system notices.
        RequestParams params = new MyRequestParams("My/SystemNotity");
        //分页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 公告
     */
    public static Callback.Cancelable HttpNotice(MyCallBack back, int PageIndex) {
        // A paged list of announcements.
        RequestParams params = new MyRequestParams("My/Notice");
        //分页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 商家消息
     */
    public static Callback.Cancelable HttpShopNotice(MyCallBack back, int PageIndex) {
        // A paged list of merchant messages.
        RequestParams params = new MyRequestParams("My/ShopNotice");
        //分页
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }


    /**
     * 查询二手房数据
     */
    public static Callback.Cancelable HttpSearchEsfData(MyCallBack back, String BuildingCode, int HouseCategory, int PageIndex) {
        // BuildingCode is a String and HouseCategory an int, and the results are paged.
        RequestParams params = new MyRequestParams("AnalyzeData/SearchEsfData");
        //查询此Id的楼盘
        params.addParameter("BuildingCode", BuildingCode);
        //查询一居或二居室
        params.addParameter("HouseCategory", HouseCategory);
        //页码
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 分析数据参数接口
     */
    public static Callback.Cancelable HttpAnalyzeParam(MyCallBack back) {
        // Adds no parameters and fetches the analysis options.
        MyRequestParams params = new MyRequestParams("AnalyzeData/AnalyzeParam");
        return x.http().post(params, back);
    }


    /**
     * 查询出租房数据
     */
    public static Callback.Cancelable HttpSearchCzfData(MyCallBack back, String BuildingCode, int HouseCategory
            , int PageIndex) {
        // The rental counterpart of HttpSearchEsfData, with the same three keys.
        RequestParams params = new MyRequestParams("AnalyzeData/SearchCzfData");
        //查询此Id的楼盘
        params.addParameter("BuildingCode", BuildingCode);
        //查询一居或二居室
        params.addParameter("HouseCategory", HouseCategory);
        //页码
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 刷新详情列表接口
     */
    public static Callback.Cancelable HttpProductVersion(MyCallBack back, int PageIndex) {
        // A paged refresh detail list; only PageIndex is sent.
        RequestParams params = new MyRequestParams("AnalyzeData/ProductVersion");
        //页码
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 查询刷新浏览月份图表
     */
    public static Callback.Cancelable HttpSearchEsfBrowseOrRefreshToMonth(MyCallBack back, int HouseCode, String Time, int Type) {
        // Time is a String naming the year to chart. Type is an int chosen by the caller.
        RequestParams params = new MyRequestParams("AnalyzeData/SearchEsfBrowseOrRefreshToMonth");
        //房源代码
        params.addParameter("HouseCode", HouseCode);
        //查询某年
        params.addParameter("Time", Time);
        //类型
        params.addParameter("Type", Type);
        return x.http().post(params, back);
    }

    /**
     * 查询刷新浏览每日图表
     */
    public static Callback.Cancelable HttpSearchEsfBrowseOrRefreshToDay(MyCallBack back, int HouseCode, String Time, int Type) {
        // Same keys as the monthly chart; Time here carries the date to query.
        RequestParams params = new MyRequestParams("AnalyzeData/SearchEsfBrowseOrRefreshToDay");
        //房源代码
        params.addParameter("HouseCode", HouseCode);
        //查询时间
        params.addParameter("Time", Time);
        //类型
        params.addParameter("Type", Type);
        return x.http().post(params, back);
    }


    /**
     * 查询出租房刷新浏览每日图表
     */
    public static Callback.Cancelable HttpSearchCzfBrowseOrRefreshToDay(MyCallBack back, int HouseCode, String Time, int Type) {
        // The rental twin of the daily chart, sending the same three keys.
        RequestParams params = new MyRequestParams("AnalyzeData/SearchCzfBrowseOrRefreshToDay");
        //房源代码
        params.addParameter("HouseCode", HouseCode);
        //查询时间
        params.addParameter("Time", Time);
        //类型
        params.addParameter("Type", Type);
        return x.http().post(params, back);
    }


    /**
     * 查询出租房刷新浏览月份图表
     */
    public static Callback.Cancelable HttpSearchCzfBrowseOrRefreshToMonth(MyCallBack back, int HouseCode, String Time, int Type) {
        // The rental twin of the monthly chart, sending the same three keys.
        RequestParams params = new MyRequestParams("AnalyzeData/SearchCzfBrowseOrRefreshToMonth");
        //房源代码
        params.addParameter("HouseCode", HouseCode);
        //查询某年
        params.addParameter("Time", Time);
        //类型
        params.addParameter("Type", Type);
        return x.http().post(params, back);
    }

    /**
     * 分享回调
     *
     * @param back
     * @param HouseID   房源编号
     * @param ShareType 分享类型 0.web分享 1.微信分享2.朋友圈分享
     */
    public static Callback.Cancelable HttpDoTask(MyCallBack back, int HouseID, int ShareType) {
        // The share report goes to the shop host and carries the house id with the 0 to 2
        // share-type code.
        RequestParams params = new MyRequestParams("Integral/DoTask", "http://shop.example/");
        //房源编号
        params.addParameter("HouseID", HouseID);
        //分享类型
        params.addParameter("ShareType", ShareType);
        return x.http().post(params, back);
    }

    // ===============第十八章=====================

    /**
     * 不合法图片处理接口
     *
     * @param HouseType 0 二手房 1 出租房
     * @param PageIndex 页码
     */
    public static Callback.Cancelable HttpSearchEsfCzfIllegalImage(MyCallBack back, int HouseType, int PageIndex) {
        // HouseType here uses 0 for second-hand and 1 for rental, and the results are paged.
        RequestParams params = new MyRequestParams("Illegal/SearchEsfCzfIllegalImage");
        //0 二手房 1 出租房
        params.addParameter("HouseType", HouseType);
        //页码
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }


    /**
     * 查询按揭数据接口
     **/
    public static Callback.Cancelable HttpSearchInterestRate(MyCallBack back) {
        // Adds no parameters and fetches the mortgage rate data.
        MyRequestParams params = new MyRequestParams("Calculator/SearchInterestRate");
        return x.http().post(params, back);
    }

    /**
     * 商业按揭接口
     */
    public static Callback.Cancelable HttpInterestDetail(MyCallBack back, double LoanMoney, double Rate, int RepaymentType, int Year) {
        // The amounts and rate are doubles sent as given. No interest is computed on this side.
        RequestParams params = new MyRequestParams("Calculator/InterestDetail");
        //贷款金额
        params.addParameter("LoanMoney", LoanMoney);
        //利率
        params.addParameter("Rate", Rate);
        //还款方式
        params.addParameter("RepaymentType", RepaymentType);
        //年数
        params.addParameter("Year", Year);
        return x.http().post(params, back);
    }


    /**
     * 组合/混合贷款接口
     */
    public static Callback.Cancelable HttpBusinessCombinationFund(MyCallBack back, double BusinessLoanMoney, double BusinessRate, int BusinessYear, double FundLoanMoney, double FundRate, int FundYear, int RepaymentType) {
        // The business part and the fund part are sent as separate keys, and one RepaymentType
        // applies to both. Three doubles and three ints sit side by side, so a swapped argument
        // compiles silently.
        RequestParams params = new MyRequestParams("Calculator/BusinessCombinationFund");
        //贷款金额
        params.addParameter("BusinessLoanMoney", BusinessLoanMoney);
        //利率
        params.addParameter("BusinessRate", BusinessRate);
        //年数
        params.addParameter("BusinessYear", BusinessYear);
        //贷款金额
        params.addParameter("FundLoanMoney", FundLoanMoney);
        //利率
        params.addParameter("FundRate", FundRate);
        //年数
        params.addParameter("FundYear", FundYear);
        //还款方式
        params.addParameter("RepaymentType", RepaymentType);
        return x.http().post(params, back);
    }

    /**
     * 删除房源图片
     *
     * @param HouseType ImageID是否正确的房屋类型 0 新房 1 二手房 2 出租房
     * @param ImageID   图片编号，多个以逗号分开
     */
    public static Callback.Cancelable HttpRemoveImage(MyCallBack back, int HouseType, String ImageID) {
        // HouseType tells which kind of house the image ids belong to. The ids are comma-joined,
        // for example 4,5.
        RequestParams params = new MyRequestParams("Parameter/RemoveImage");
        //房屋类型
        params.addParameter("HouseType", HouseType);
        //图片编号，多个以逗号分开
        params.addParameter("ImageID", ImageID);
        return x.http().post(params, back);
    }


    /**
     * 我的发票接口
     *
     * @param InvoiceStatus 发票状态（0:已发放 1:未发放）
     */
    public static Callback.Cancelable HttpGetInvoiceParam(MyCallBack back, int InvoiceStatus) {
        // InvoiceStatus is 0 or 1, and the request goes to the shop host.
        RequestParams params = new MyRequestParams("Invoice/GetInvoiceParam", "http://shop.example/");
        //发票状态
        params.addParameter("InvoiceStatus", InvoiceStatus);
        return x.http().post(params, back);
    }

    /**
     * 申请发票接口
     *
     * @param InvoiceType      ：发票信息 （0:主体 1:代金券）
     * @param Name             姓名/公司名称
     * @param OrderInvoiceType 订单类型
     * @param OrderShowId      订单号
     * @param RowID            数据ID
     * @param UDID             纳税人识别码
     */
    public static Callback.Cancelable HttpApplyInvoice(MyCallBack back, int InvoiceType, String Name, int OrderInvoiceType, String OrderShowId, int RowID, String UDID) {
        // OrderShowId is the shown order number as a String, while RowID is the int record id.
        // Both are sent.
        RequestParams params = new MyRequestParams("Invoice/ApplyInvoice", "http://shop.example/");
        //发票信息 （0:主体 1:代金券）
        params.addParameter("InvoiceType", InvoiceType);
        //姓名/公司名称
        params.addParameter("Name", Name);
        //订单类型(0:表示产品消费 1:代金券消费)
        params.addParameter("OrderInvoiceType", OrderInvoiceType);
        //订单号
        params.addParameter("OrderShowId", OrderShowId);
        //数据ID
        params.addParameter("RowID", RowID);
        //纳税人识别码
        params.addParameter("UDID", UDID);
        return x.http().post(params, back);
    }


    /**
     * 二手房计算器/按揭贷款接口
     */
    public static Callback.Cancelable HttpEsfInterestParam(MyCallBack back) {
        // Adds no parameters and fetches the second-hand loan options.
        MyRequestParams params = new MyRequestParams("Calculator/EsfInterestParam");
        return x.http().post(params, back);
    }

    /**
     * 二手房计算器税费接口
     *
     * @param Area                面积
     * @param CalculatorWay       计算方式   1.满2年之前,2.满5年之前,3.满5年之后.
     * @param CertificateAgeLimit 年限
     * @param First               是否是首套     0.不是,1.是.
     * @param OriginalPrice       原值
     * @param TenementType        住宅类型
     * @param TotalPrice          成交价
     * @param Unique              是否是唯一住宅     0.不是,1.是.
     */
    public static Callback.Cancelable HttpEsfTaxes(MyCallBack back, double Area, int CalculatorWay, int CertificateAgeLimit, int First, double OriginalPrice, int TenementType, double TotalPrice, int Unique) {
        // All eight inputs are sent and no tax is computed here. The five ints are adjacent, so a
        // swapped code compiles silently.
        RequestParams params = new MyRequestParams("Calculator/EsfTaxes");
        //面积
        params.addParameter("Area", Area);
        //计算方式   1.满2年之前,2.满5年之前,3.满5年之后.
        params.addParameter("CalculatorWay", CalculatorWay);
        //年限
        params.addParameter("CertificateAgeLimit", CertificateAgeLimit);
        //是否是首套     0.不是,1.是.
        params.addParameter("First", First);
        //原值
        params.addParameter("OriginalPrice", OriginalPrice);
        //住宅类型   0.期房按照正常程序之前的商品住宅开发建设的期房.  1.之前一般住宅期房,2.各种非住宅期房,3.一般住宅商品房,4.各种非住宅商品房,5.经济适用房,6.安臵房,低保屋,7.高层公房私有化后的个人住房.
        params.addParameter("TenementType", TenementType);
        //成交价
        params.addParameter("TotalPrice", TotalPrice);
        //是否是唯一住宅     0.不是,1.是.
        params.addParameter("Unique", Unique);
        return x.http().post(params, back);
    }

    /**
     * 新房税费计算器
     *
     * @param Area      面积
     * @param UnitPrice 单价
     */
    public static Callback.Cancelable HttpNewHouseTaxes(MyCallBack back, double Area, double UnitPrice) {
        // Sends only the area and unit price; the total is left to the endpoint.
        RequestParams params = new MyRequestParams("Calculator/NewHouseTaxes");
        //面积
        params.addParameter("Area", Area);
        //单价
        params.addParameter("UnitPrice", UnitPrice);
        return x.http().post(params, back);
    }


    /**
     * 获取评价列表
     */
    public static Callback.Cancelable HttpGetImpressInfo(MyCallBack back) {
        // Adds no parameters and fetches the rating list.
        MyRequestParams params = new MyRequestParams("Impress/GetImpressInfo");
        return x.http().post(params, back);
    }

    /**
     * 每日印象接口
     *
     * @param CommentContent 评论内容
     * @param ImageUrl       评论图片
     * @param LabelList      评价标签
     * @param ScoreList      评论分数
     */
    public static Callback.Cancelable HttpComment(MyCallBack back, String CommentContent, String ImageUrl,
                                                  String LabelList, String ScoreList) {
        // LabelList and ScoreList are parallel comma lists, for example 1,2 with 21,22. Nothing
        // here checks that their counts match.
        RequestParams params = new MyRequestParams("Impress/Comment");
        //需上传的内容
        params.addParameter("CommentContent", CommentContent);
        //需上传的图片
        params.addParameter("ImageUrl", ImageUrl);
        //1,2,3,4,5（评价标签id）
        params.addParameter("LabelList", LabelList);
        //21,22,23,24,25（评价的分数）
        params.addParameter("ScoreList", ScoreList);
        return x.http().post(params, back);
    }


    /**
     * 小区新鲜事列表接口
     */
    public static Callback.Cancelable HttpNoveltyRecode(MyCallBack back, int PageIndex) {
        // A paged news list; only PageIndex is sent.
        RequestParams params = new MyRequestParams("Buliding/NoveltyRecode");
        //页面
        params.addParameter("PageIndex", PageIndex);
        return x.http().post(params, back);
    }

    /**
     * 删除小区新鲜事接口
     */
    public static Callback.Cancelable HttpDelNovelty(MyCallBack back, String AgentReleaseBuildingNewsID) {
        // Several news ids can be comma-joined into the one parameter. The parameter JSON is
        // logged after the request starts.
        RequestParams params = new MyRequestParams("Buliding/DelNovelty");
        //多个以逗号分开
        params.addParameter("AgentReleaseBuildingNewsID", AgentReleaseBuildingNewsID);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("删除小区新鲜事传参："+params.toJSONString());
        return request;
    }

    /**
     * 添加小区新鲜事接口
     */
    public static Callback.Cancelable HttpAddNovelty(MyCallBack back, String BuildingCode, String NoveltyContent, String ImageURL) {
        // ImageURL is a prepared string, not a file. The building is identified by its code.
        RequestParams params = new MyRequestParams("Buliding/AddNovelty");
        //楼盘编号
        params.addParameter("BuildingCode", BuildingCode);
        //图片地址
        params.addParameter("ImageURL", ImageURL);
        //新鲜事内容
        params.addParameter("NoveltyContent", NoveltyContent);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("删除小区新鲜事传参："+params.toJSONString());
        return request;
    }

    // ==================报表=====================

    /**
     * 历史消费报表
     */
    public static Callback.Cancelable HttpCostReportByMobile(MyCallBack back) {
        // Adds no parameters and fetches the spending report from the shop host.
        MyRequestParams params = new MyRequestParams("Report/CostReportByMobile", "http://shop.example/");
        return x.http().post(params, back);
    }

    /**
     * 查询当月数据接口
     *
     * @param StartTime 日期搜索
     */
    public static Callback.Cancelable HttpSearchCurrentMonthByDate(MyCallBack back, String StartTime) {
        // The StartTime argument is sent under the key Date.
        RequestParams params = new MyRequestParams("Report/SearchCurrentMonthByDate", "http://shop.example/");
        //日期
        params.addParameter("Date", StartTime);
        return x.http().post(params, back);
    }

    /**
     * 代码体检接口
     */
    public static Callback.Cancelable HttpSelfInspection(MyCallBack back) {
        // Adds no parameters and starts a self-inspection.
        MyRequestParams params = new MyRequestParams("Check/SelfInspection");
        return x.http().post(params, back);
    }

    /**
     * 代码体检历史记录接口
     */
    public static Callback.Cancelable HttpSelfInspectionHistory(MyCallBack back) {
        // Adds no parameters and fetches the past self-inspection records.
        MyRequestParams params = new MyRequestParams("Check/SelfInspectionHistory");
        return x.http().post(params, back);
    }

    /**
     * 非法词汇库接口
     */
    public static Callback.Cancelable HttpGetIllegalKeyWord(MyCallBack back) {
        // Adds no parameters and fetches the illegal-word list.
        MyRequestParams params = new MyRequestParams("Common/GetIllegalKeyWord");
        return x.http().post(params, back);
    }


    /**
     * 楼盘发布数量
     */
    public static Callback.Cancelable HttpBuildingPublishCount(MyCallBack back) {
        // Adds no parameters and returns the publish counts per building.
        MyRequestParams params = new MyRequestParams("Buliding/BuildingPublishCount");
        return x.http().post(params, back);
    }


    /**
     * 判断此楼盘能否发布房源判定
     */
    public static Callback.Cancelable HttpBuildingValidate(MyCallBack back, String BuildingCode) {
        // Checks one building code before a listing is published for it.
        RequestParams params = new MyRequestParams("Buliding/BuildingValidate");
        //楼盘ID
        params.addParameter("BuildingCode", BuildingCode);
        return x.http().post(params, back);
    }

    /**
     * 留点新房下拉楼盘列表
     */
    public static Callback.Cancelable HttpNewHouseListFilter(MyCallBack back) {
        // Uses the true flag and sends only the city read from LonginData.
        RequestParams params = new MyRequestParams("NewHouse/NewHouseListFilter",true);
        //城市编号
        params.addParameter("CityID", LonginData.CityID);
        return x.http().post(params, back);
    }

    /**
     * 设备推送信息注册接口
     */
    public static Callback.Cancelable HttpRegistDevice(MyCallBack back) {
        // Registers the device with the notify host. DeviceID is the JPush registration id read
        // through Bugly.applicationContext, so that context must already be set. ApplicationType
        // and DeviceType are literals, and the city and user come from LonginData.
        RequestParams params = new MyRequestParams("RegistDevice/RegistDevice","http://notify.example/");
        //项目编号 1 人人聚财
        params.addParameter("ApplicationType", 1);
        //城市
        params.addParameter("CityID", LonginData.CityID);
        //设备号
        params.addParameter("DeviceID", JPushInterface.getRegistrationID(Bugly.applicationContext));
        //0 安卓
        params.addParameter("DeviceType", 0);
        //设备IMEI
        params.addParameter("IMEI",MyUntils.getIMEI());
        //代理人编号
        params.addParameter("UserID", LonginData.AgentIdenID);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("HttpBase",params.toJSONString());
        return request;
    }


    /**
     * 设备信息状态更新接口
     */
    public static Callback.Cancelable HttpReceiveInfoStatus(MyCallBack back,int IsDeal) {
        // Sends the same ApplicationType literal and LonginData city and user as HttpRegistDevice,
        // plus the IsDeal switch.
        RequestParams params = new MyRequestParams("RegistDevice/ReceiveInfoStatus","http://notify.example/");
        //项目编号 1 人人聚财
        params.addParameter("ApplicationType", 1);
        //城市
        params.addParameter("CityID", LonginData.CityID);
        //0 接收信息 1 不接收信息
        params.addParameter("IsDeal", IsDeal);
        //代理人编号
        params.addParameter("UserID", LonginData.AgentIdenID);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log("HttpBase",params.toJSONString());
        return  request;
    }

    /**
     * 获取浮动推荐信息
     */
    public static Callback.Cancelable HttpGetFloatRecommendInfo(MyCallBack back) {
        // Adds no parameters and fetches the float recommendation options.
        MyRequestParams params = new MyRequestParams("Parameter/GetFloatRecommendInfo");
        return x.http().post(params, back);
    }

    /**
     * 获取小区列表自动刷新
     */
    public static Callback.Cancelable HttpGetDefaultRefresh(MyCallBack back) {
        // Adds no parameters and reads the current default refresh setting.
        MyRequestParams params = new MyRequestParams("My/GetDefaultRefresh");
        return x.http().post(params, back);
    }

    /**
     * 设置默认刷新天数
     */
    public static Callback.Cancelable HttpSetDefaultRefresh(MyCallBack back, int defaultRefore) {
        // The defaultRefore argument goes out under the key DefaultRefresh.
        RequestParams params = new MyRequestParams("My/SetDefaultRefresh");
        //自动刷新时间
        params.addParameter("DefaultRefresh", defaultRefore);
        return x.http().post(params, back);
    }

    /**
     * 获取我的菜单
     */
    public static Callback.Cancelable HttpGetMyMenu(MyCallBack back) {
        // LevelType and LevelValue are fixed at 1 and 4, so every call asks for the same menu
        // level and callers cannot choose another.
        RequestParams params = new MyRequestParams("AppMenu/GetMyMenu");
        //0:系统,1:顶级菜单,2:二级菜单
        params.addParameter("LevelType", 1);
        //顶级编号/二级编号
        params.addParameter("LevelValue", 4);
        return x.http().post(params, back);
    }

    /**
     * 获取新房列表网络筛选数据
     */
    public static Callback.Cancelable HttpGetSearchWhere(MyCallBack back) {
        // Uses the true flag and sends no parameters from this method.
        MyRequestParams params = new MyRequestParams("NewHouse/GetSearchWhere",true);
        return x.http().post(params, back);
    }

    /**
     * 根据代理人ID获取组织及公司列表
     */
    public static Callback.Cancelable HttpGetUserOrgAndCompanyList(MyCallBack back) {
        // Uses the true flag and sends the agent and city from LonginData.
        RequestParams params = new MyRequestParams("NewHouse/GetUserOrgAndCompanyList",true);
        //代理人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        //城市编号
        params.addParameter("CityID", LonginData.CityID);
        return x.http().post(params, back);
    }

    /**
     * Builds a new-house performance report query. The agent, brand and city are read from
     * LonginData, and BrandID is read only here. The caller supplies the building, customer
     * filters, range and a start and end time as Strings; -1 for CustomerType or CustomerVaild
     * means all. Six ints sit in the signature with two Strings, so a swapped argument compiles
     * silently, and the parameter JSON is logged after the request starts.
     */
    public static Callback.Cancelable HttpGeBuildingBrandRoundReport(MyCallBack back, int BuildingID, int CustomerType,
                                                                     int CustomerVaild, String EndTime, int RangeId, int RangeLevel, int RangeType, String StartTime) {
        RequestParams params = new MyRequestParams("NewHouse/GeBuildingBrandRoundReport", true);
        //代理人编号
        params.addParameter("AgentIdenID", LonginData.AgentIdenID);
        //品牌编号
        params.addParameter("BrandID", LonginData.BrandID);
        //楼盘编号
        params.addParameter("BuildingID", BuildingID);
        //城市编号
        params.addParameter("CityID", LonginData.CityID);
        //-1.全部
        //<para>客户类型（0：正常客户;1:无效认知;2:报名客户;3:来访客户;4:老客户;5:认购;6:成交）</para>
        params.addParameter("CustomerType", CustomerType);
        //1代表有效客户
        //<para>-1.全部</para>
        //<para>0.无效的</para>
        //<para>1 有效的</para>
        params.addParameter("CustomerVaild", CustomerVaild);
        //查询截至日期
        params.addParameter("EndTime", EndTime);
        //查询范围
        //<para>0:我的业绩</para>
        //<para>1:员工业绩</para>
        //<para>2:组织业绩</para>
        //<para>3:公司业绩</para>
        params.addParameter("RangeId", RangeId);
        //<para>1:普通员工</para>
        //<para>2:组织</para>
        //<para>3:公司</para>
        params.addParameter("RangeLevel", RangeLevel);
        //<para>时间类型（0:留电时间1:分房时间）</para>
        params.addParameter("RangeType", RangeType);

        //查询开始日期
        params.addParameter("StartTime", StartTime);
        Callback.Cancelable request = x.http().post(params, back);
        JUtils.Log(params.toJSONString());
        return request;
    }

    /**
     * Sends the installed version name under the key appVersions. No session values are read, so
     * this can run before login.
     */
    public static Callback.Cancelable HttpGetAppVersion(MyCallBack back, String VersionName) {
        RequestParams params = new MyRequestParams("Common/GetAppVersion");
        //人人聚财版本号
        params.addParameter("appVersions", VersionName);
        return x.http().post(params, back);
    }
}
