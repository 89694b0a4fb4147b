/*
 * Builds and sends the agent app's form-encoded POST requests to its backend, one method per
 * endpoint. Each method makes a fresh RequestParams and puts its own arguments in it. Where the
 * endpoint needs them, it also adds the session values uid, token, AgentIdenID or Mobile inherited
 * from HttpBase. It then hands the URL, the params and the caller's ResponseHandler to the
 * inherited mClient.post. No method reads the reply or keeps state of its own; the handler passed
 * in receives whatever comes back, and many methods also echo the URL to Log under the tag "Tag".
 */
package com.veldetix.agent.http;

import android.util.Log;

import com.loopj.android.http.RequestParams;

/**
 * The methods are independent and may be called in any order. Each reads the inherited identity
 * fields at the moment it runs, so a request built before those fields are filled sends whatever
 * they hold then.
 */
public class MainHttp extends HttpBase {
    /**
     * The agent's uid goes out under the key agentid here. Other endpoints send the same value as
     * uid or usersid, so the key must match the endpoint, not the field name. The boxed Doubles
     * are passed straight to put.
     */
    public void UpdateAgentPosition(Double Longitude,Double Latitude,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("agentid",uid );
        params.put("Longitude",Longitude );
        params.put("Latitude",Latitude);
        mClient.post( "http://api.agent.example/Agent/UpdateAgentPosition", params, responsHandeler);
        // Appending params after '?' makes the log line read like a GET query. The request itself
        // is a POST with these fields in its body.
        Log.i("Tag", "http://api.agent.example/Agent/UpdateAgentPosition?" + params);
    }
    /**
     * Unlike every other method, this one targets a separate host and port rather than
     * api.agent.example. The inherited AgentIdenID is sent as UserID, and AppType and UserType are
     * fixed at 1 on every call.
     */
    public void UserMessageInfo(String Channel_ID,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("Channel_ID",Channel_ID);
        params.put("UserID",AgentIdenID);
        params.put("AppType", 1);
        params.put("UserType", 1);
        mClient.post( "http://203.0.113.10:8081/api/home/UserMessageInfo", params, responsHandeler);
    }
    /**
     * Posts an empty RequestParams, so no uid or token goes with this request.
     */
    public void HomeInfo(ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        mClient.post( "http://api.agent.example/AgentHome/HomeInfo", params, responsHandeler);
    }

    /**
     * pageid is the only field; RequestParams turns the int into its decimal string, so page 2
     * goes out as "2".
     */
    public void GetMoreDynamic(int pageid,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("pageid",pageid);
        mClient.post( "http://api.agent.example/AgentHome/GetMoreDynamic", params, responsHandeler);
    }

    /**
     * Sends the login name and password exactly as given. The log line here prints only the URL,
     * so neither value reaches the log.
     */
    public void AgentLogin(String LoginName,String pwd,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("LoginName",LoginName );
        params.put("pwd",pwd);
        mClient.post( "http://api.agent.example/agent/AgentLogin", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/agent/AgentLogin");
    }

    /**
     * sendType and cityid are forwarded unchanged. Nothing here limits repeats, so each call sends
     * a new request for the same mobile.
     */
    public void GetYzm(String mobile,int sendType,String cityid,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("mobile",mobile );
        params.put("sendType", sendType);
        params.put("cityid", cityid);
        mClient.post( "http://api.agent.example/agent/GetYzm", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/agent/GetYzm?" + params);
    }

    /**
     * Sends mobile, the verification code yzm and the new password npwd in one request. Like
     * AgentLogin, it carries no uid or token.
     */
    public void Forgetpwd(String mobile,String yzm,String npwd,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("mobile",mobile);
        params.put("yzm",yzm);
        params.put("npwd", npwd);
        mClient.post( "http://api.agent.example/agent/Forgetpwd", params, responsHandeler);
    }

    /**
     * Empty params, so the city list request is the same for every agent.
     */
    public void getcitylist(ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        mClient.post( "http://api.agent.example/agent/getcitylist", params, responsHandeler);
    }

    /**
     * Registration passes one pre-serialized JSON string under strjson. This class neither builds
     * nor checks that JSON, so its format is entirely the caller's responsibility.
     */
    public void AgentRegister(String strjson,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("strjson",strjson);
        mClient.post( "http://api.agent.example/agent/AgentRegister", params, responsHandeler);
    }

    /**
     * Adds Token to the caller's strjson. Unlike most token-bearing calls below, uid is not
     * included.
     */
    public void UpLoad(String strjson, ResponseHandler responsHandeler){
        RequestParams params = new RequestParams();
        params.put("Token",token);
        params.put("strjson",strjson);
        mClient.post( "http://api.agent.example/Img/UpLoadImg", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/Img/UpLoadImg");
    }

    /**
     * Sends the search text str and the int type as given; neither session field is sent.
     */
    public void Searchbuild(String str,int type,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("str",str);
        params.put("type",type);

        mClient.post( "http://api.agent.example/AgentHouse/Searchbuild", params, responsHandeler);
    }
    public void GetPara(String function,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("Token",token);
        mClient.post( "http://api.agent.example/AgentHouse/"+function, params, responsHandeler);
    }
    /**
     * Uses the same URL scheme as GetPara, but adds the caller's strjson to uid and Token. The
     * same action name given to both methods reaches the same endpoint with different fields.
     */
    public void AddPara(String function,String strjson,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("strjson",strjson);
        params.put("uid",uid);
        params.put("Token",token);
        mClient.post( "http://api.agent.example/AgentHouse/"+function, params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/AgentHouse/"+function);
    }
    /**
     * Looks up one record by esfID, carrying uid and Token.
     */
    public void GetFbInfo(String esfID,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("Token",token);
        params.put("esfID",esfID);
        mClient.post( "http://api.agent.example/AgentHouse/GetFbInfo", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/AgentHouse/GetFbInfo");
    }
    /**
     * Counterpart of GetFbInfo, keyed by czfID instead of esfID. Both go to AgentHouse with uid
     * and Token.
     */
    public void GetFbCzfInfo(String czfID,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("Token",token);
        params.put("czfID",czfID);
        mClient.post( "http://api.agent.example/AgentHouse/GetFbCzfInfo", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/AgentHouse/GetFbCzfInfo");
    }
    /**
     * The filters all, type, lp and sort are sent as strings already encoded by the caller.
     * Nothing here maps or checks them, so they must already be the values the endpoint expects.
     */
    public void GetEsfList(int pageid,String all,String type,String lp,String sort,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("Token",token);
        params.put("pageid",pageid);
        params.put("all",all);
        params.put("type",type);
        params.put("lp",lp);
        params.put("sort", sort);
        mClient.post( "http://api.agent.example/AgentHouse/GetEsfList", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/AgentHouse/GetEsfList");
    }
    /**
     * Same fields in the same order as GetEsfList, aimed at GetCzfList; a filter added to one has
     * to be added to the other by hand. Unlike GetEsfList, this method does not log.
     */
    public void GetCzfList(int pageid,String all,String type,String lp,String sort,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("Token",token);
        params.put("pageid", pageid);
        params.put("all", all);
        params.put("type", type);
        params.put("lp", lp);
        params.put("sort", sort);
        mClient.post( "http://api.agent.example/AgentHouse/GetCzfList", params, responsHandeler);
    }
    /**
     * Pages the Q&A list with pageid alone; no session fields are sent.
     */
    public void GetQAList(int pageid,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("pageid",pageid);
        mClient.post( "http://api.agent.example/QuestionAnswer/GetQAList", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/QuestionAnswer/GetQAList?" + params);
    }
    /**
     * No uid or token is added, so anything identifying the agent can only travel inside the
     * strjson the caller builds.
     */
    public void Answer(String strjson,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("strjson",strjson);
        mClient.post( "http://api.agent.example/QuestionAnswer/Answer", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/QuestionAnswer/Answer?" + params);
    }
    /**
     * Sends both esfid and esfCode along with uid and Token, whereas RepershCzfHouses sends only
     * czfid.
     */
    public void RepershHouses(String esfid,String esfCode,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("Token",token);
        params.put("esfid", esfid);
        params.put("esfCode", esfCode);

        mClient.post( "http://api.agent.example/AgentHouse/RepershHouses", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/AgentHouse/RepershHouses");
    }
    /**
     * Same session fields as RepershHouses, with czfid as the only record key.
     */
    public void RepershCzfHouses(String czfid,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("Token",token);
        params.put("czfid", czfid);
        mClient.post( "http://api.agent.example/AgentHouse/RepershCzfHouses", params, responsHandeler);
    }
    /**
     * As in GetPara, function picks the AgentHouse action unencoded. esfid is added, so this one
     * method serves any esfid-keyed action the caller names.
     */
    public void Publishing(String function,String esfid,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("Token",token);
        params.put("esfid", esfid);
        mClient.post( "http://api.agent.example/AgentHouse/"+function, params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/AgentHouse/"+function);
    }
    /**
     * Mirror of Publishing, with czfid in place of esfid and the same unencoded function path.
     */
    public void CzfPublishing(String function,String czfid,ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("Token",token);
        params.put("czfid", czfid);
        mClient.post( "http://api.agent.example/AgentHouse/"+function, params, responsHandeler);
        Log.i("Tag","http://api.agent.example/AgentHouse/"+function);
    }
    /**
     * Both ListPara calls send only uid and Token, to fixed AgentHouse actions.
     */
    public void GetListPara(ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("Token",token);
        mClient.post( "http://api.agent.example/AgentHouse/GetListPara", params, responsHandeler);
    }
    /**
     * The czf counterpart of GetListPara, with identical fields.
     */
    public void GetCzfListPara(ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("Token",token);
        mClient.post( "http://api.agent.example/AgentHouse/GetCzfListPara", params, responsHandeler);
    }
    /**
     * The HouseCustomerHall endpoints send uid alone, without Token, unlike the AgentHouse calls
     * above.
     */
    public void GetHouseListPara(ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        mClient.post("http://api.agent.example/HouseCustomerHall/GetHouseListPara", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/HouseCustomerHall/GetHouseListPara?" + params);
    }
    /**
     * Same single uid field as GetHouseListPara; this one does not log.
     */
    public void GetCustomerListPara(ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        mClient.post("http://api.agent.example/HouseCustomerHall/GetCustomerListPara", params, responsHandeler);
    }
    /**
     * This overload targets HouseCustomerHall/GetHouseList, while GetHouseList(int, int, handler)
     * targets NewHouse/GetHouseList. Java picks by argument list, so GetHouseList(1, 5, h) reaches
     * the NewHouse endpoint. IsAuction is an int sent as given.
     */
    public void GetHouseList(int pageid,String typeid,String areaid,String priceid,String mjid,int IsAuction,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("uid", uid);
        params.put("pageid",pageid);
        params.put("typeid",typeid);
        params.put("areaid",areaid);
        params.put("priceid",priceid);
        params.put("mjid",mjid);
        params.put("IsAuction",IsAuction);

        mClient.post("http://api.agent.example/HouseCustomerHall/GetHouseList", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/HouseCustomerHall/GetHouseList?" + params);
    }
    /**
     * Same shape as the filtered GetHouseList, with needid in place of typeid; both send uid
     * without Token.
     */
    public void GetCustomerList(int pageid,String needid,String areaid,String priceid,String mjid,int IsAuction,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("uid",uid);
        params.put("pageid",pageid);
        params.put("needid",needid);
        params.put("areaid",areaid);
        params.put("priceid",priceid);
        params.put("mjid",mjid);
        params.put("IsAuction",IsAuction);
        mClient.post("http://api.agent.example/HouseCustomerHall/GetCustomerList", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/HouseCustomerHall/GetCustomerList?" + params);
    }
    /**
     * The auction calls send uid under the key usersid. grcode is an int passed through unchanged.
     */
    public void AuctionHouse(int grcode,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("usersid",uid);
        params.put("grcode",grcode);

        mClient.post("http://api.agent.example/HouseCustomerHall/AuctionHouse", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/HouseCustomerHall/AuctionHouse?" + params);
    }
    /**
     * Besides uid as usersid and UsersHopeInfoID, this call carries the caller's mobile argument.
     */
    public void AuctionCustomer(int UsersHopeInfoID,String mobile,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("usersid",uid);
        params.put("UsersHopeInfoID",UsersHopeInfoID);
        params.put("mobile",mobile);
        mClient.post("http://api.agent.example/HouseCustomerHall/AuctionCustomer", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/HouseCustomerHall/AuctionCustomer?" + params);
    }
    /**
     * Empty params; the log shows only a trailing '?' after the URL.
     */
    public void GetConfigure(ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        mClient.post("http://api.agent.example/HouseCustomerHall/GetConfigure", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/HouseCustomerHall/GetConfigure?" + params);
    }
    /**
     * No uid or token is added here, unlike UpLoad, which adds Token to its strjson.
     */
    public void UpAgentHead(String strjson,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("strjson",strjson);

        mClient.post("http://api.agent.example/Img/UpAgentHead", params, responsHandeler);
    }
    /**
     * The agent being renamed is the inherited uid, sent as agentid; only NewName comes from the
     * caller.
     */
    public void ModifyAgentName(String NewName,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("agentid",uid);
        params.put("NewName",NewName);
        mClient.post("http://api.agent.example/Agent/ModifyAgentName", params, responsHandeler);
    }
    /**
     * The code travels under the key verifycode here, not yzm as in Forgetpwd, so the two cannot
     * share one params builder.
     */
    public void ModifyMobile(String mobile,String verifycode,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("agentid",uid);
        params.put("mobile",mobile);
        params.put("verifycode",verifycode);
        mClient.post("http://api.agent.example/Agent/ModifyMobile", params, responsHandeler);
    }
    /**
     * Only strjson is sent; any agent identity must be inside it.
     */
    public void UpAgentAuthentication(String strjson,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("strjson",strjson);
        mClient.post("http://api.agent.example/Img/UpAgentAuthentication", params, responsHandeler);
    }


    /**
     * The caller's query text is sent under StrQuery with no session fields.
     */
    public void GetCompanyStoreList(String StrQuery,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("StrQuery",StrQuery);
        mClient.post("http://api.agent.example/AgentCenter/GetCompanyStoreList", params, responsHandeler);
    }

    /**
     * Like the other strjson uploads, this sends only the caller's JSON.
     */
    public void ModifyCompanyStore(String strjson,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("strjson",strjson);
        mClient.post("http://api.agent.example/AgentCenter/ModifyCompanyStore", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/AgentCenter/ModifyCompanyStore?" + params);
    }

    /**
     * Sends only agentid. Nothing here prevents repeated calls; each one posts another identical
     * request.
     */
    public void Sign(ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("agentid",uid);

        mClient.post("http://api.agent.example/SignIntegral/Sign", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/SignIntegral/Sign?" + params);
    }

    /**
     * Uses the same single agentid field as Sign.
     */
    public void GetSignAndIntegral(ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("agentid",uid);
        mClient.post("http://api.agent.example/SignIntegral/GetSignAndIntegral", params, responsHandeler);
    }

    /**
     * Pages the goods list without agentid, while GetExchangeHistory adds it.
     */
    public void GetGoodsList(int pageid,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("pageid",pageid);
        mClient.post("http://api.agent.example/SignIntegral/GetGoodsList", params, responsHandeler);
    }

    /**
     * Combines agentid with pageid, so the history returned is scoped to the current uid.
     */
    public void GetExchangeHistory(int pageid,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("agentid",uid);
        params.put("pageid",pageid);
        mClient.post("http://api.agent.example/SignIntegral/GetExchangeHistory", params, responsHandeler);
    }

    /**
     * goodsid is a String here and is sent unchanged.
     */
    public void GetGoodsDetail(String goodsid,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("goodsid",goodsid);
        mClient.post("http://api.agent.example/SignIntegral/GetGoodsDetail", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/SignIntegral/GetGoodsDetail?" + params);
    }


    /**
     * The delivery fields toname, tomobile, tozipcode and toaddress are not checked here, so empty
     * strings are posted as they are.
     */
    public void Exchange(String goodsid,String toname,String tomobile,String tozipcode,String toaddress,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("agentid",uid);
        params.put("goodsid",goodsid);
        params.put("toname", toname);
        params.put("tomobile",tomobile);
        params.put("tozipcode",tozipcode);
        params.put("toaddress",toaddress);
        mClient.post("http://api.agent.example/SignIntegral/Exchange", params, responsHandeler);
    }

    /**
     * Empty params, like the other fixed lookups.
     */
    public void GetAreaList(ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        mClient.post("http://api.agent.example/NewHouse/GetAreaList", params, responsHandeler);
    }
    /**
     * NewHouse overload of GetHouseList; only pageid and the int AreaID are sent.
     */
    public void GetHouseList(int pageid,int AreaID,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("pageid",pageid);
        params.put("AreaID",AreaID);
        mClient.post("http://api.agent.example/NewHouse/GetHouseList",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetHouseList?" + params);
    }
    /**
     * GetHouseDetail and GetMoreHuXing send BuildingID as an int, while GetBuildingAdviser takes
     * it as a String.
     */
    public void GetHouseDetail(int BuildingID,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("BuildingID",BuildingID);
        mClient.post("http://api.agent.example/NewHouse/GetHouseDetail",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetHouseDetail?"+params);
    }
    /**
     * Same single BuildingID field as GetHouseDetail, aimed at a different action.
     */
    public void GetMoreHuXing(int BuildingID,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("BuildingID",BuildingID);
        mClient.post("http://api.agent.example/NewHouse/GetMoreHuXing",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetMoreHuXing?" +params);
    }
    /**
     * The free-text query is sent as strQuery, with a lowercase s, unlike StrQuery in
     * GetCompanyStoreList.
     */
    public void GetHouseListQuery(String strQuery,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("strQuery",strQuery);
        mClient.post("http://api.agent.example/NewHouse/GetHouseListQuery",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetHouseListQuery?"+params);
    }
    /**
     * Only strjson is sent; this class does not build or inspect the customer record.
     */
    public void RecordCustomer(String strjson,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("strjson",strjson);
        mClient.post("http://api.agent.example/NewHouse/RecordCustomer",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/RecordCustomer?" + params);
    }

    /**
     * Empty params, so the state list is the same for every caller.
     */
    public void GetCustomerStateList(ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        mClient.post("http://api.agent.example/NewHouse/GetCustomerStateList",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetCustomerStateList?" + params);
    }
    /**
     * AgentMobile is the inherited Mobile field, not an argument. The results therefore follow
     * whichever mobile HttpBase holds at call time.
     */
    public void GetMyCustomer(String strQuery,int State,int pageid,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("strQuery",strQuery);
        params.put("State",State);
        params.put("AgentMobile",Mobile);
        params.put("pageid", pageid);
        mClient.post("http://api.agent.example/NewHouse/GetMyCustomer",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetMyCustomer?" + params);
    }
    /**
     * The Mobile parameter shadows the inherited Mobile field. The request therefore carries the
     * caller's argument under the key Mobile, not the agent's own number used by GetMyCustomer.
     */
    public void GetCustomerDetail(String CustomerName,String Mobile,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("CustomerName",CustomerName);
        params.put("Mobile",Mobile);
        mClient.post("http://api.agent.example/NewHouse/GetCustomerDetail",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetCustomerDetail?" + params);
    }

    /**
     * Like GetMyCustomer, this uses the inherited Mobile as AgentMobile. GetMyApply identifies the
     * agent differently, by AgentIdenID sent as AgentCode.
     */
    public void GetMyApplyCustomer(int ApplyType,int pageid,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("ApplyType",ApplyType);
        params.put("AgentMobile",Mobile);
        params.put("pageid",pageid);
        mClient.post("http://api.agent.example/NewHouse/GetMyApplyCustomer",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetMyApplyCustomer?" + params);
    }

    /**
     * Here BuildingID is a String passed through unchanged.
     */
    public void GetBuildingAdviser(String BuildingID,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("BuildingID",BuildingID);
        mClient.post("http://api.agent.example/NewHouse/GetBuildingAdviser",params,responsHandeler);
    }

    /**
     * Only the caller's strjson is sent.
     */
    public void UpLookImg(String strjson,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("strjson",strjson);
        mClient.post("http://api.agent.example/NewHouse/UpLookImg",params,responsHandeler);
    }

    /**
     * Only strjson is sent; the log line includes it after the URL.
     */
    public void Apply(String strjson,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("strjson",strjson);
        mClient.post("http://api.agent.example/NewHouse/Apply",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/Apply?" + params);
    }

    /**
     * AgentIdenID goes out under the key AgentCode, alongside ApplyType and pageid.
     */
    public void GetMyApply(int ApplyType,int pageid,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("ApplyType",ApplyType);
        params.put("AgentCode",AgentIdenID);
        params.put("pageid",pageid);
        mClient.post("http://api.agent.example/NewHouse/GetMyApply",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetMyApply?" + params);
    }

    /**
     * ApplyID is the only field.
     */
    public void GetApplyDetail(int ApplyID,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("ApplyID",ApplyID);
        mClient.post("http://api.agent.example/NewHouse/GetApplyDetail",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetApplyDetail?" + params);
    }

    /**
     * Type is an int sent as given.
     */
    public void GetCommission(int Type,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("Type",Type);
        mClient.post("http://api.agent.example/NewHouse/GetCommission",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetCommission?" + params);
    }

    /**
     * Sends the caller's version string vno with type fixed at 0, plus uid as agentid and Token.
     */
    public void VersionUpdateAppInfo(String vno,ResponseHandler responsHandeler){
        RequestParams params=new RequestParams();
        params.put("vno",vno);
        params.put("type", 0);
        params.put("agentid",uid);
        params.put("Token",token);
        mClient.post("http://api.agent.example/AgentHome/VersionUpdateAppInfo",params,responsHandeler);
        Log.i("Tag", "http://api.agent.example/AgentHome/VersionUpdateAppInfo");
    }

    /**
     * Only strjson is sent; the log line includes it after the URL.
     */
    public void Suggestion(String strjson, ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("strjson", strjson);
        mClient.post("http://api.agent.example/AgentHome/Suggestion", params, responsHandeler);
        Log.i("Tag","http://api.agent.example/AgentHome/Suggestion?" +params);
    }

    /**
     * Both pageid and kind are ints sent as given, under the NewHouse path.
     */
    public void GetPushMessage(int pageid,int kind, ResponseHandler responsHandeler) {
        RequestParams params = new RequestParams();
        params.put("pageid",pageid);
        params.put("kind",kind);
        mClient.post("http://api.agent.example/NewHouse/GetPushMessage", params, responsHandeler);
        Log.i("Tag", "http://api.agent.example/NewHouse/GetPushMessage?" +params);
    }
}
