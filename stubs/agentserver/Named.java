/*
 * Stand-in backend (see AgentServer): the named handlers that routes.tsv refers to where the
 * generic list/get/add/set/del/doc handlers do not fit - login, codes, uploads, house publishing
 * and images, refresh schedules, leads, selections, cart and pay, recharge, points, new-house
 * customer recording, statistics and the calculators.
 */
package agentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static agentserver.AgentServer.num;
import static agentserver.AgentServer.str;

final class Named {
    static final int[][] DIGITS = {{7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    private Named() {
    }

    static JsonElement run(AgentServer s, AgentServer.Req q) {
        AgentServer.Route r = q.r;
        JsonObject me = q.me;
        switch (r.handler) {
            case "login": {
                String user = q.p(r.o("user", "userName")).trim();
                for (JsonObject a : s.rowsOf("agents")) {
                    if ((user.equals(str(a.get("UserName"))) || user.equals(str(a.get("Mobile"))))
                            && AgentServer.pwdMatch(str(a.get("_PWD")), q.p("pwd"))) {
                        q.me = a;
                        s.login(q, a);
                        if (q.loopj) {
                            q.cookies.add("AgentIdenID=" + str(a.get("AgentIdenID")) + "; Path=/");
                        }
                        return s.viewOf(r.o("view"), q, a);
                    }
                }
                throw new AgentServer.Fail(110, "帐号或密码错误");
            }
            case "code": {
                String mobile = r.has("mob") ? q.p(r.o("mob")).trim() : str(me.get("Mobile"));
                if (mobile.isEmpty()) {
                    throw new AgentServer.Fail(112, "手机号不能为空");
                }
                s.sendCode(mobile);
                return q.loopj ? null : new JsonPrimitive(60);
            }
            case "captcha": {
                JsonObject session = s.sessionFor(q);
                StringBuilder code = new StringBuilder();
                int[][] glyphs = new int[4][];
                for (int i = 0; i < 4; i++) {
                    int d = s.nextInt(10);
                    code.append(d);
                    glyphs[i] = DIGITS[d];
                }
                session.addProperty("captcha", code.toString());
                s.captcha = code.toString();
                System.out.println("[agentserver] captcha: " + code);
                return obj("ContentType", "image/png", "FileStream", AgentServer.base64(AgentServer.png(glyphs, 0)));
            }
            case "upload": {
                JsonArray images = new JsonArray();
                for (Map.Entry<String, String> f : q.fileNames.entrySet()) {
                    images.add(obj("issuccess", 1, "src", s.store(f.getValue(), q.fileData.get(f.getKey())), "name", f.getValue()));
                }
                q.raw = obj("images", images, "err_msg", "");
                return null;
            }
            case "b64": {
                String url = s.store("image.jpg", Base64.getMimeDecoder().decode(q.p("filedata")));
                q.p.put("url", url);
                long id = 0;
                if (!r.coll.equals("-")) {
                    id = (long) num(s.createIn(q, r.coll, true).get(s.idOf(r.coll)));
                }
                if (r.has("field")) {
                    me.addProperty(r.o("field"), url);
                }
                return r.has("text") ? obj("acid", id) : obj("acid", id, "acname", url);
            }
            case "house": {
                boolean online = q.i("ReleaseState") == 0;
                if (online) {
                    AgentServer.take(me, "Release", 1, 145);
                }
                JsonObject house = s.createIn(q, r.coll, true);
                house.addProperty("_state", online ? "online" : "wait");
                images(s, q, house, r.o("ht"));
                return house.get("HouseCode");
            }
            case "images": {
                for (JsonObject house : s.selectOf(q, r.coll)) {
                    for (String id : q.p("DelImageID").split(",")) {
                        JsonObject img = s.findIn("house_images", "ImgID", AgentServer.norm(id.trim()));
                        if (img != null && str(img.get("HouseCode")).equals(str(house.get("HouseCode")))) {
                            s.rowsOf("house_images").remove(img);
                        }
                    }
                    images(s, q, house, r.o("ht"));
                }
                return new JsonPrimitive(1);
            }
            case "schedule":
            case "unschedule": {
                List<JsonObject> houses = s.selectOf(q, r.coll);
                if (houses.isEmpty()) {
                    throw new AgentServer.Fail(400, "记录不存在");
                }
                s.quota(q, houses.size());
                for (JsonObject house : houses) {
                    s.rowsOf("refresh_schedules").removeAll(schedules(s, r.o("ht"), house));
                    house.addProperty("WhetherOrder", -1);
                    if (r.handler.equals("schedule")) {
                        JsonObject row = s.createIn(q, "refresh_schedules", true);
                        row.addProperty("HouseType", (int) num(r.o("ht")));
                        row.add("HouseCode", house.get("HouseCode"));
                        row.addProperty("Type", (int) num(r.o("kind")));
                        house.addProperty("WhetherOrder", (int) num(r.o("kind")));
                    }
                }
                return new JsonPrimitive(houses.size());
            }
            case "grid":
                return grid(s, q);
            case "leads": {
                if (q.i("UseTemplate") == 0) {
                    for (JsonObject scheme : s.rowsOf("lead_schemes")) {
                        if (str(scheme.get("AgentIdenID")).equals(str(me.get("AgentIdenID"))) && num(scheme.get("IsChecked")) == 1
                                && str(scheme.get("OperationType")).equals(AgentServer.norm(q.p("OperationType")))) {
                            for (Map.Entry<String, JsonElement> e : scheme.entrySet()) {
                                q.p.put(e.getKey(), str(e.getValue()));
                            }
                        }
                    }
                }
                List<JsonObject> leads = s.selectOf(q, r.coll);
                for (JsonObject lead : leads) {
                    lead.addProperty("GrabState", grabbed(s, me, lead) ? 2 : 1);
                }
                return s.list(q, leads);
            }
            case "grab": {
                JsonObject lead = s.findIn(r.coll, "HouseCustomerID", AgentServer.norm(q.p("HouseCustomerID")));
                if (lead == null) {
                    throw new AgentServer.Fail(400, "记录不存在");
                }
                if (grabbed(s, me, lead)) {
                    throw new AgentServer.Fail(607, "您已抢过该条信息");
                }
                AgentServer.take(me, "Grab", 1, 607);
                lead.addProperty("YetGrabNum", (long) num(lead.get("YetGrabNum")) + 1);
                JsonObject row = s.createIn(q, "lead_grabs", false);
                for (Map.Entry<String, JsonElement> e : lead.entrySet()) {
                    if (row.has(e.getKey()) && !e.getKey().equals("ID")) {
                        row.add(e.getKey(), e.getValue());
                    }
                }
                row.addProperty("CreateDate", AgentServer.now());
                return new JsonPrimitive(1);
            }
            case "recommend": {
                String houses = q.i("HouseType") == 2 ? "czf" : "esf";
                int n = 0;
                for (String code : q.p("HouseCode").split(",")) {
                    JsonObject house = s.findIn(houses, "HouseCode", AgentServer.norm(code.trim()));
                    if (house == null || !str(house.get("AgentIdenID")).equals(str(me.get("AgentIdenID")))) {
                        continue;
                    }
                    s.quota(q, 1);
                    JsonObject row = s.createIn(q, r.coll, true);
                    JsonObject view = s.viewOf("selHouse", q, house).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : view.entrySet()) {
                        if (row.has(e.getKey()) && !e.getKey().equals("OperationType")) {
                            row.add(e.getKey(), e.getValue());
                        }
                    }
                    n++;
                }
                return new JsonPrimitive(n);
            }
            case "cartdel": {
                Set<String> ids = new HashSet<>();
                for (JsonElement e : JsonParser.parseString(q.p("Data")).getAsJsonArray()) {
                    ids.add(cartKey(e.getAsJsonObject()));
                }
                s.rowsOf(r.coll).removeIf(c -> ids.contains(cartKey(c)) && str(c.get("AgentIdenID")).equals(str(me.get("AgentIdenID"))));
                return new JsonPrimitive(ids.size());
            }
            case "pay":
                return pay(s, q);
            case "recharge": {
                JsonObject row = s.createIn(q, r.coll, true);
                String id = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + str(row.get("ID"));
                row.addProperty("OrderShowId", id);
                String stamp = String.valueOf(System.currentTimeMillis() / 1000);
                if (r.o("kind").equals("wx")) {
                    // The prepay_id here is the local order id, and the sign is an upper-case MD5
                    // of that id plus the timestamp. In WeChat Pay, by contrast, the prepay_id
                    // comes from the unified order call, and the app sign is computed over all the
                    // sorted request fields together with the merchant key.
                    return obj("appid", "wx-standin", "mch_id", "standin", "prepay_id", id, "nonce_str", AgentServer.md5(id).substring(0, 16),
                            "timestamp", stamp, "packages", "Sign=WXPay", "sign", AgentServer.md5(id + stamp).toUpperCase());
                }
                String biz = "{\"out_trade_no\":\"" + id + "\",\"total_amount\":\"" + q.p("voucherMoney") + "\"}";
                // The sign here is an MD5 of biz_content alone, even though sign_type says RSA2.
                // In Alipay, an RSA2 sign is an RSA signature with SHA-256 over the sorted request
                // parameters, made with the merchant's private key.
                return obj("oftersignencode", "app_id=" + q.p("appid") + "&biz_content=" + biz + "&sign=" + AgentServer.md5(biz),
                        "app_id", q.p("appid"), "biz_content", biz, "charset", "utf-8", "format", "JSON", "method", "alipay.trade.app.pay",
                        "notify_url", "", "sign", AgentServer.md5(biz), "sign_type", "RSA2", "timestamp", AgentServer.now(), "version", "1.0");
            }
            case "invoice": {
                // ApplyInvoice: a name is needed, and the claimed recharge must be the agent's, paid and not yet claimed.
                if (q.p("Name").trim().isEmpty()) {
                    throw new AgentServer.Fail(400, "请填写姓名/公司名称");
                }
                for (JsonObject pay : s.rowsOf("payments")) {
                    if (str(pay.get("AgentIdenID")).equals(str(me.get("AgentIdenID"))) && str(pay.get("OrderShowId")).equals(q.p("OrderShowId"))
                            && num(pay.get("PayStatus")) == 1 && (num(pay.get("InvoiceStatus")) == 0 || num(pay.get("InvoiceStatus")) == 2)) {
                        String type = "";
                        for (JsonElement t : s.cfg("invoiceTypes").getAsJsonArray()) {
                            type = str(t.getAsJsonObject().get("ParamID")).equals(AgentServer.norm(q.p("InvoiceType"))) ? str(t.getAsJsonObject().get("ParamName")) : type;
                        }
                        pay.addProperty("InvoiceStatus", 1);
                        pay.addProperty("InvoiceName", q.p("Name").trim());
                        pay.addProperty("InvoiceDetail", "已申领" + type + "发票：" + q.p("Name").trim());
                        return s.createIn(q, r.coll, true).get(s.idOf(r.coll));
                    }
                }
                throw new AgentServer.Fail(400, "该订单不可申领发票");
            }
            case "sign": {
                String today = AgentServer.now().substring(0, 10);
                if (str(me.get("SignDate")).equals(today)) {
                    throw new AgentServer.Fail(607, "今日已签到");
                }
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -1);
                int streak = str(me.get("SignDate")).equals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()))
                        ? (int) num(me.get("ContinuousSignCount")) + 1 : 1;
                int mark = (int) num(me.get("AgainSignMark"));
                me.addProperty("SignDate", today);
                me.addProperty("ContinuousSignCount", streak);
                me.addProperty("AgainSignMark", Math.min(mark + 1, (int) num(s.cfg("sign.max"))));
                points(s, q, mark, "签到", 0);
                return r.has("view") ? s.viewOf(r.o("view"), q, me) : null;
            }
            case "task": {
                for (JsonObject t : s.rowsOf("tasks")) {
                    if (str(t.get("OperationType")).equals(AgentServer.norm(q.p("ShareType")))
                            && taskCount(s, me, t) < num(t.get("TaskCount"))) {
                        points(s, q, (int) num(t.get("Mark")), str(t.get("OperationName")), (int) num(t.get("OperationType")));
                    }
                }
                return null;
            }
            case "exchange": {
                JsonObject g = s.findIn(r.coll, r.o("id"), AgentServer.norm(q.p(r.o("p"))));
                if (g == null) {
                    throw new AgentServer.Fail(607, "礼品不存在");
                }
                int price = (int) num(g.get(r.o("price")));
                if (num(me.get("Mark")) < price) {
                    throw new AgentServer.Fail(607, "您的积分不足");
                }
                if (num(g.get(r.o("stock"))) < 1) {
                    throw new AgentServer.Fail(607, "礼品已兑完");
                }
                g.addProperty(r.o("stock"), (long) num(g.get(r.o("stock"))) - 1);
                points(s, q, -price, "兑换" + str(g.get(r.o("name"))), 0);
                JsonObject order = s.createIn(q, "gift_orders", true);
                order.addProperty("GoodsName", str(g.get(r.o("name"))));
                order.addProperty("CoinsChange", "-" + price);
                return null;
            }
            case "record":
                return record(s, q);
            case "series":
                return series(s, q);
            case "cost":
                return cost(s, q);
            case "version": {
                JsonObject v = s.cfg("version").getAsJsonObject().deepCopy();
                boolean newer = compare(str(v.get("VersionNum")), q.p(r.o("p"))) > 0;
                v.addProperty("Status", newer ? "yes" : "no");
                v.addProperty("AppInfoVersionID", newer ? str(v.get("VersionNum")) : "0");
                return v;
            }
            case "menusort": {
                JsonObject d = JsonParser.parseString(q.p("Data")).getAsJsonObject();
                Map<String, Integer> order = new HashMap<>();
                for (JsonElement e : d.getAsJsonArray("Data")) {
                    order.put(str(e.getAsJsonObject().get("MenuRowId")), (int) num(e.getAsJsonObject().get("Sort")));
                }
                // the agent's own rows; the seeded ones (no owner) are every agent's start, copied on the first change
                List<JsonObject> mine = s.selectOf(q, r.coll);
                for (JsonObject m : mine.isEmpty() ? new ArrayList<>(s.rowsOf(r.coll)) : new ArrayList<JsonObject>()) {
                    if (!m.has("AgentIdenID")) {
                        JsonObject c = m.deepCopy();
                        c.add("AgentIdenID", me.get("AgentIdenID"));
                        s.rowsOf(r.coll).add(c);
                        mine.add(c);
                    }
                }
                for (JsonObject m : mine) {
                    if (!str(m.get("Group")).equals("Bottom")) {
                        Integer sort = order.get(str(m.get("RowId")));
                        m.addProperty("Group", sort == null ? "NotSort" : "Sorted");
                        m.addProperty("Sort", sort == null ? 99 : sort);
                    }
                }
                s.rowsOf(r.coll).sort((a, b) -> Double.compare(num(a.get("Sort")), num(b.get("Sort"))));
                return null;
            }
            case "loan":
                return loan(s, q, new double[]{q.d("LoanMoney")}, new double[]{q.d("Rate")}, new int[]{q.i("Year")});
            case "combo": {
                JsonObject o = loan(s, q, new double[]{q.d("BusinessLoanMoney"), q.d("FundLoanMoney")},
                        new double[]{q.d("BusinessRate"), q.d("FundRate")}, new int[]{q.i("BusinessYear"), q.i("FundYear")});
                int before = Math.min(q.i("BusinessYear"), q.i("FundYear")), after = Math.max(q.i("BusinessYear"), q.i("FundYear"));
                JsonArray years = o.getAsJsonArray("YearlyDetail");
                o.addProperty("BeforeYear", before);
                o.addProperty("AfterYear", after - before);
                o.addProperty("BeforeYearMoney", monthly(years, 0));
                o.addProperty("AfterYearMoney", after > before ? monthly(years, before) : 0);
                o.addProperty("BeforeAfterUnit", "元");
                for (String k : new String[]{"BusinessRate", "BusinessYear", "FundRate", "FundYear"}) {
                    o.addProperty(k, q.p(k));
                }
                return o;
            }
            case "esftax":
            case "nhtax":
                return tax(s, q);
            default:
                throw new IllegalStateException("no handler " + r.handler);
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
                o.addProperty((String) kv[i], ((Double) v).longValue());
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else {
                o.addProperty((String) kv[i], String.valueOf(v));
            }
        }
        return o;
    }

    /** Adds the comma lists HXTImage/SNTImage/WJTImage (ImgType 0/1/2) to a house; ImgURL is the title image. */
    static void images(AgentServer s, AgentServer.Req q, JsonObject house, String ht) {
        String code = str(house.get("HouseCode")), title = q.p("ImgURL").trim();
        String[] keys = {"HXTImage", "SNTImage", "WJTImage"};
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject img : s.rowsOf("house_images")) {
            if (str(img.get("HouseCode")).equals(code) && str(img.get("HouseType")).equals(ht)) {
                mine.add(img);
            }
        }
        for (int t = 0; t < 3; t++) {
            for (String url : q.p(keys[t]).split(",")) {
                url = url.trim();
                boolean known = url.isEmpty();
                for (JsonObject img : mine) {
                    known |= str(img.get("ImgURL")).equals(url);
                }
                if (!known) {
                    JsonObject img = s.createIn(q, "house_images", false);
                    img.addProperty("HouseType", (int) num(ht));
                    img.add("HouseCode", house.get("HouseCode"));
                    img.addProperty("ImgType", t);
                    img.addProperty("ImgURL", url);
                    img.addProperty("ImgOrder", mine.size());
                    mine.add(img);
                }
            }
        }
        if (!title.isEmpty()) {
            house.addProperty("ImgURL", title);
        }
        for (JsonObject img : mine) {
            img.addProperty("IsTitleImg", str(img.get("ImgURL")).equals(str(house.get("ImgURL"))));
        }
    }

    static List<JsonObject> schedules(AgentServer s, String ht, JsonObject house) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.rowsOf("refresh_schedules")) {
            if (str(row.get("HouseType")).equals(ht) && str(row.get("HouseCode")).equals(str(house.get("HouseCode")))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The appointment grid: 10-minute slots from 08:00, marked when this house or others use them. */
    static JsonElement grid(AgentServer s, AgentServer.Req q) {
        JsonObject me = q.me;
        String ht = q.r.o("ht");
        Set<String> codes = new HashSet<>();
        for (String c : q.p(q.r.o("id")).split(",")) {
            codes.add(AgentServer.norm(c.trim()));
        }
        Set<String> mine = new HashSet<>();
        Map<String, Integer> others = new HashMap<>();
        JsonObject entrust = obj("BeginDate", "", "EndDate", "", "ExecNum", 0);
        int saveDay = 1;
        for (JsonObject row : s.rowsOf("refresh_schedules")) {
            boolean own = str(row.get("HouseType")).equals(ht) && codes.contains(str(row.get("HouseCode")));
            for (JsonElement t : row.getAsJsonArray("Times")) {
                if (own) {
                    mine.add(t.getAsString());
                } else {
                    others.merge(t.getAsString(), 1, Integer::sum);
                }
            }
            if (own) {
                saveDay = (int) num(row.get("SaveDay"));
                if (num(row.get("Type")) == 0) {
                    entrust = obj("BeginDate", str(row.get("BeginDate")), "EndDate", str(row.get("EndDate")), "ExecNum", num(row.get("EntrustNumber")));
                }
            }
        }
        String[] names = {"空闲", "适中", "繁忙"};
        JsonArray hours = new JsonArray();
        for (int h = 8; h <= 23; h++) {
            JsonArray minutes = new JsonArray();
            for (int m = 0; m < 60; m += 10) {
                String t = String.format("%02d:%02d", h, m);
                int n = others.getOrDefault(t, 0), state = n == 0 ? 0 : n < 3 ? 1 : 2;
                JsonObject slot = obj("Minute", String.format("%02d", m), "State", state, "StateName", names[state], "CurrentOrderNum", n);
                slot.addProperty("IsOrder", mine.contains(t));
                minutes.add(slot);
            }
            hours.add(obj("Hour", String.format("%02d", h), "Minute", minutes));
        }
        JsonArray templates = new JsonArray();
        for (JsonObject t : s.rowsOf("refresh_templates")) {
            if (str(t.get("AgentIdenID")).equals(str(me.get("AgentIdenID")))) {
                Map<String, JsonArray> byHour = new java.util.LinkedHashMap<>();
                for (String time : str(t.get("Times")).split(",")) {
                    if (time.contains(":")) {
                        byHour.computeIfAbsent(time.split(":")[0].trim(), k -> new JsonArray())
                                .add(obj("Minute", time.split(":")[1].trim(), "State", 0, "StateName", names[0], "CurrentOrderNum", 0));
                    }
                }
                JsonArray th = new JsonArray();
                for (Map.Entry<String, JsonArray> e : byHour.entrySet()) {
                    th.add(obj("Hour", e.getKey(), "Minute", e.getValue()));
                }
                templates.add(obj("CreatDate", str(t.get("CreatDate")), "PlanName", str(t.get("PlanName")), "TemplateID", num(t.get("TemplateID")), "Hour", th));
            }
        }
        return obj("Entrust", entrust, "EntrustRefreshNum", num(me.get("EntrustResidue")), "MaxChoose", 10, "MaxSetNum", 10,
                "OrderRefreshNum", num(me.get("OrderResidue")), "OrderResidueNum", num(me.get("OrderResidue")),
                "OrderYetNum", num(me.get("OrderUsed")), "SaveDay", saveDay, "CanKeepDays", s.cfg("keepDays"),
                "Hour", hours, "OrderTemplate", templates);
    }

    static boolean grabbed(AgentServer s, JsonObject me, JsonObject lead) {
        for (JsonObject g : s.rowsOf("lead_grabs")) {
            if (str(g.get("AgentIdenID")).equals(str(me.get("AgentIdenID"))) && str(g.get("HouseCustomerID")).equals(str(lead.get("HouseCustomerID")))) {
                return true;
            }
        }
        return false;
    }

    /** What tells a cart row apart: the product's type with its id. */
    private static String cartKey(JsonObject o) {
        return str(o.get("ProductType")) + "|" + AgentServer.norm(str(o.get("ProductID")));
    }

    /** Pays the chosen cart rows (ProductPrice holds the line total) from the wallet after checking the pay password. */
    static JsonElement pay(AgentServer s, AgentServer.Req q) {
        JsonObject me = q.me, d = JsonParser.parseString(q.p("Data")).getAsJsonObject();
        if (str(me.get("_PayPWD")).isEmpty()) {
            throw new AgentServer.Fail(190, "您还没有设置支付密码，请先在设置中心设置支付密码");
        }
        if (!AgentServer.pwdMatch(str(me.get("_PayPWD")), str(d.get("Pwd")))) {
            throw new AgentServer.Fail(155, str(s.cfg("servicePhone")));
        }
        Set<String> ids = new HashSet<>();
        for (JsonElement e : d.getAsJsonArray("ProductInfo")) {
            ids.add(cartKey(e.getAsJsonObject()));
        }
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject c : s.rowsOf("cart_items")) {
            if (ids.contains(cartKey(c)) && str(c.get("AgentIdenID")).equals(str(me.get("AgentIdenID")))) {
                rows.add(c);
                total += num(c.get("ProductPrice"));
            }
        }
        if (rows.isEmpty()) {
            throw new AgentServer.Fail(400, "请选择要购买的产品");
        }
        boolean silver = str(d.get("IsUseSilver")).equals("1") || str(d.get("IsUseSilver")).equals("true");
        double gold = num(me.get("Gold")), silverLeft = silver ? num(me.get("Silver")) : 0;
        if (gold + silverLeft < total) {
            throw new AgentServer.Fail(154, str(s.cfg("servicePhone")));
        }
        double fromSilver = Math.min(silverLeft, total);
        me.addProperty("Silver", whole(num(me.get("Silver")) - fromSilver));
        me.addProperty("Gold", whole(gold - (total - fromSilver)));
        for (JsonObject c : rows) {
            int n = (int) Math.max(1, num(c.get("ProductNum")));
            for (String quota : new String[]{"Release", "Refresh", "Store"}) {
                int add = (int) num(c.get(quota + "Num")) * n;
                me.addProperty(quota + "Num", (long) num(me.get(quota + "Num")) + add);
                me.addProperty(quota + "Residue", (long) num(me.get(quota + "Residue")) + add);
            }
            JsonObject order = s.createIn(q, "orders", false);
            order.addProperty("OrderShowId", "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + str(order.get("ID")));
            for (String k : new String[]{"ProductID", "ProductName", "ProductDetail", "ProductURL", "ProductType"}) {
                order.addProperty(k.equals("ProductID") ? "ProductId" : k, str(c.get(k)));
            }
            order.addProperty("ProductNum", String.valueOf(n));
            order.addProperty("ProductPrice", str(c.get("ProductPrice")));
            order.addProperty("Money", whole(num(c.get("ProductPrice"))));
            s.rowsOf("cart_items").remove(c);
        }
        return new JsonPrimitive(rows.size());
    }

    static int taskCount(AgentServer s, JsonObject me, JsonObject task) {
        int n = 0;
        for (JsonObject l : s.rowsOf("ledger")) {
            n += str(l.get("AgentIdenID")).equals(str(me.get("AgentIdenID"))) && str(l.get("OperationType")).equals(str(task.get("OperationType")))
                    && str(l.get("CoinWater_CreateDate")).startsWith(AgentServer.now().substring(0, 10)) ? 1 : 0;
        }
        return n;
    }

    /** Adds (or takes) points and writes the ledger row. */
    static void points(AgentServer s, AgentServer.Req q, int n, String name, int type) {
        q.me.addProperty("Mark", (long) num(q.me.get("Mark")) + n);
        JsonObject row = s.createIn(q, "ledger", false);
        row.addProperty("CoinWater_Name", name);
        row.addProperty("CoinWater_CoinCnt", (n >= 0 ? "+" : "") + n);
        row.addProperty("OperationType", type);
    }

    /** Records a new-house customer for each project in BuildingIdList, refusing projects another agent holds. */
    static JsonElement record(AgentServer s, AgentServer.Req q) {
        JsonObject me = q.me;
        String mobile = q.p(q.r.o("mob", "CustomerMobile")).trim(), name = q.p(q.r.o("name", "CustomerName")).trim();
        String[] ids = q.p(q.r.o("ids", "BuildingIdList")).split(","), names = q.p(q.r.o("names", "BuildingNameList")).split(",");
        JsonObject customer = null;
        for (JsonObject c : s.rowsOf("nh_customers")) {
            if (str(c.get("Mobile")).equals(mobile) && str(c.get("AgentIdenID")).equals(str(me.get("AgentIdenID")))) {
                customer = c;
            }
        }
        if (customer == null) {
            customer = s.createIn(q, "nh_customers", false);
            customer.addProperty("CustomerName", name);
            customer.addProperty("Mobile", mobile);
            customer.addProperty("CustomerSex", q.i(q.r.o("sex", "CustomerSex")));
            customer.add("BrandID", me.get("BrandID"));
        }
        JsonArray results = new JsonArray();
        for (int i = 0; i < ids.length; i++) {
            String bid = AgentServer.norm(ids[i].trim()), bname = i < names.length ? names[i].trim() : "";
            if (bid.isEmpty()) {
                continue;
            }
            String result = "报备成功", color = "#1AAD19";
            for (JsonObject c : s.rowsOf("nh_customers")) {
                for (JsonElement p : c.getAsJsonArray("Data")) {
                    if (str(c.get("Mobile")).equals(mobile) && str(p.getAsJsonObject().get("BuildingID")).equals(bid)) {
                        result = c == customer ? "已报备，请勿重复报备" : "该客户已被其他经纪人报备";
                        color = "#FF3333";
                    }
                }
            }
            if (color.equals("#1AAD19")) {
                JsonObject p = s.cfg("recordedProject").getAsJsonObject().deepCopy();
                p.addProperty("BuildingID", (long) num(bid));
                p.addProperty("BuildingName", bname);
                p.add("CustomerID", customer.get("CustomerID"));
                p.addProperty("AddTime", AgentServer.now());
                p.addProperty("StateTime", AgentServer.now());
                customer.getAsJsonArray("Data").add(p);
                customer.add("CustomerState", p.get("CustomerState"));
            }
            results.add(obj("BuildingName", bname, "RecordResult", result, "RecordColor", color));
        }
        JsonObject out = obj("CustomerID", num(customer.get("CustomerID")), "CustomerName", name, "Mobile", mobile, "MobileColor", "#333333", "Data", results);
        if (q.loopj) {
            return obj("acid", results.size() > 0 && results.get(0).getAsJsonObject().get("RecordColor").getAsString().equals("#1AAD19") ? 0 : 1,
                    "acname", results.size() > 0 ? results.get(0).getAsJsonObject().get("RecordResult").getAsString() : "请选择楼盘");
        }
        return out;
    }

    /** Browse or refresh counts of one house: per day of a month (Time yyyy-MM) or per hour of a day. */
    static JsonElement series(AgentServer s, AgentServer.Req q) {
        boolean month = q.r.has("month");
        String[] t = q.p("Time").trim().split("[-/ ]");
        int y = t.length > 0 ? (int) num(t[0]) : 0, m = t.length > 1 ? (int) num(t[1]) : 1, d = t.length > 2 ? (int) num(t[2]) : 1;
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, 1);
        int n = month ? c.getActualMaximum(Calendar.DAY_OF_MONTH) : 24;
        int[] counts = new int[n];
        String prefix = month ? String.format("%04d-%02d-", y, m) : String.format("%04d-%02d-%02d ", y, m, d);
        for (JsonObject row : s.rowsOf("house_stats")) {
            String time = str(row.get("Time"));
            if (str(row.get("HouseType")).equals(q.r.o("ht")) && str(row.get("HouseCode")).equals(AgentServer.norm(q.p("HouseCode")))
                    && str(row.get("Type")).equals(AgentServer.norm(q.p("Type"))) && time.startsWith(prefix) && time.length() >= prefix.length() + 2) {
                int i = (int) num(time.substring(prefix.length(), prefix.length() + 2)) - (month ? 1 : 0);
                if (i >= 0 && i < n) {
                    counts[i] += (int) num(row.get("Num"));
                }
            }
        }
        JsonArray points = new JsonArray();
        for (int i = 0; i < n; i++) {
            points.add(obj("Time", month ? (i + 1) + "日" : i + "时", "Num", counts[i]));
        }
        return obj("Title", (q.p("Type").equals("2") ? "刷新量" : "浏览量") + "(" + q.p("Time") + ")", "PointList", points);
    }

    /** Monthly spending of the agent's orders: the last six months, and the products of the chosen month. */
    static JsonElement cost(AgentServer s, AgentServer.Req q) {
        String chosen = q.p("Date").isEmpty() ? AgentServer.now().substring(0, 7) : q.p("Date").replace('/', '-');
        chosen = chosen.length() >= 7 ? chosen.substring(0, 7) : chosen;
        JsonArray months = new JsonArray(), money = new JsonArray(), series = new JsonArray();
        Map<String, Double> byProduct = new java.util.LinkedHashMap<>();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -5);
        double chosenTotal = 0;
        for (int i = 0; i < 6; i++, c.add(Calendar.MONTH, 1)) {
            String ym = new SimpleDateFormat("yyyy-MM").format(c.getTime());
            double sum = 0;
            for (JsonObject o : s.rowsOf("orders")) {
                if (str(o.get("AgentIdenID")).equals(str(q.me.get("AgentIdenID"))) && str(o.get("CompleteTime")).startsWith(ym)) {
                    sum += num(o.get("Money"));
                }
            }
            months.add(ym.substring(5) + "月");
            money.add((long) sum);
        }
        for (JsonObject o : s.rowsOf("orders")) {
            if (str(o.get("AgentIdenID")).equals(str(q.me.get("AgentIdenID"))) && str(o.get("CompleteTime")).startsWith(chosen)) {
                byProduct.merge(str(o.get("ProductName")), num(o.get("Money")), Double::sum);
                chosenTotal += num(o.get("Money"));
            }
        }
        String[] colors = {"#4A90E2", "#F5A623", "#7ED321", "#D0021B", "#9013FE"};
        int i = 0;
        for (Map.Entry<String, Double> e : byProduct.entrySet()) {
            series.add(obj("Value", e.getValue(), "Name", e.getKey(), "Color", colors[i++ % colors.length],
                    "Rate", String.format("%.1f%%", e.getValue() * 100 / chosenTotal), "Unit", "元"));
        }
        return obj("MonthCostExplain", chosen + "消费明细", "CostStatisticsTitle", "近6个月消费统计", "CostStatisticsUnit", "元",
                "MonthCostTitle", chosen + "消费", "MonthCostUnit", "元", "MonthTotalCostMoney", (long) chosenTotal,
                "Month", months, "MonthCostMoney", money, "Series", series);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            double u = i < x.length ? num(x[i]) : 0, v = i < y.length ? num(y[i]) : 0;
            if (u != v) {
                return u > v ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Loan schedules (money in 10k yuan, annual rate in percent): RepaymentType 1 equal instalments,
     * 2 equal principal; several loans are summed month by month.
     */
    static JsonObject loan(AgentServer s, AgentServer.Req q, double[] money, double[] rate, int[] years) {
        boolean principal = q.i("RepaymentType") == 2;
        int months = 0;
        for (int y : years) {
            months = Math.max(months, y * 12);
        }
        double[] pay = new double[months], capital = new double[months], interest = new double[months], residue = new double[months];
        for (int k = 0; k < money.length; k++) {
            double p = money[k] * 10000, r = (rate[k] > 1 ? rate[k] / 100 : rate[k]) / 12, left = p;
            int n = years[k] * 12;
            double fixed = r == 0 ? p / Math.max(1, n) : p * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
            for (int i = 0; i < n; i++) {
                double in = left * r, cap = principal ? p / n : fixed - in;
                left -= cap;
                pay[i] += cap + in;
                capital[i] += cap;
                interest[i] += in;
                residue[i] += Math.max(0, left);
            }
        }
        JsonArray yearly = new JsonArray();
        double total = 0, totalInterest = 0;
        for (int y = 0; y * 12 < months; y++) {
            JsonArray detail = new JsonArray();
            for (int i = y * 12; i < Math.min(months, y * 12 + 12); i++) {
                detail.add(obj("Month", i - y * 12 + 1, "MonthCapital", round(capital[i]), "MonthInterest", round(interest[i]),
                        "MonthlyMortgage", round(pay[i]), "Residue", round(residue[i])));
                total += pay[i];
                totalInterest += interest[i];
            }
            yearly.add(obj("Yearly", "第" + (y + 1) + "年", "MonthlyDetail", detail));
        }
        return obj("InterestTotal", round(totalInterest / 10000), "MonthlyMortgagePayment", round(months > 0 ? pay[0] : 0),
                "MonthlyMortgageUnit", "元", "PayMentTotalMoney", round(total / 10000), "TotalMoneyUnit", "万元",
                "Year", months / 12 + "年", "YearlyDetail", yearly);
    }

    static double monthly(JsonArray years, int year) {
        return year < years.size() ? years.get(year).getAsJsonObject().getAsJsonArray("MonthlyDetail").get(0).getAsJsonObject().get("MonthlyMortgage").getAsDouble() : 0;
    }

    /** A number as a long when it has no fraction. */
    static Number whole(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) v;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Taxes from the rates in config.taxes (prices in 10k yuan, results in yuan). */
    static JsonElement tax(AgentServer s, AgentServer.Req q) {
        JsonObject t = s.cfg("taxes").getAsJsonObject();
        if (q.r.handler.equals("nhtax")) {
            double price = q.d("Area") * q.d("UnitPrice");
            double deed = price * num(t.get("newDeed")), stamp = price * num(t.get("stamp")), notary = price * num(t.get("notary")),
                    entrust = price * num(t.get("entrust")), trade = q.d("Area") * num(t.get("tradePerM2")), contract = num(t.get("contract"));
            double taxes = deed + stamp + notary + entrust + trade + contract;
            return obj("Contract", round(deed), "StampDuty", round(stamp), "NotarialFees", round(notary), "Entrust", round(entrust),
                    "Transaction", round(trade), "TotalTaxes", round(taxes), "TotalMoney", round((price + taxes) / 10000),
                    "TotalMoneyUnit", "万元", "Unit", "元");
        }
        double price = q.d("TotalPrice") * 10000, gain = Math.max(0, price - q.d("OriginalPrice") * 10000);
        boolean small = q.d("Area") <= 90, first = q.i("First") == 1, only = q.i("Unique") == 1;
        double deed = price * (first ? (small ? num(t.get("deedFirstSmall")) : num(t.get("deedFirst"))) : num(t.get("deed")));
        double business = q.i("CalculatorWay") == 1 ? price * num(t.get("business")) : 0;
        double income = q.i("CalculatorWay") == 3 && only ? 0 : (q.i("CalculatorWay") == 1 ? gain * num(t.get("incomeGain")) : price * num(t.get("income")));
        double land = q.i("TenementType") == 2 ? gain * num(t.get("land")) : 0, stamp = 0, stampCost = num(t.get("stampCost"));
        double taxes = deed + business + income + land + stamp + stampCost;
        return obj("Contract", round(deed), "BusinessTax", round(business), "IndividualsTax", round(income), "LandTax", round(land),
                "StampDuty", round(stamp), "StampDutyCost", round(stampCost), "TotalTaxes", round(taxes),
                "TotalMoney", round((price + taxes) / 10000), "TotalMoneyUnit", "万元", "Unit", "元");
    }
}
