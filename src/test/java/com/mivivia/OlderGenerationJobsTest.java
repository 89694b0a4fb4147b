/*
 * Drives the older generation of screens end to end under Robolectric. Each test signs in through
 * the login screen where a session is needed, starts a screen, types and clicks into its views,
 * and then asserts on toasts, list rows, started intents and the static session fields in
 * HttpBase. The private helpers read list adapters directly and bind fresh row views to reach the
 * buttons inside rows. They idle the main looper after clicks so that posted work runs, and they
 * hand a child screen's result back to the screen that asked for it. Several tests change
 * server-held data, and later steps in the same test depend on those changes.
 */
package com.mivivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The older generation's jobs, each started at its screen and driven as the older
 * screens drive one another, against the stand-in server's older endpoints.
 */
public class OlderGenerationJobsTest extends AppTestBase {

    /** Signs in through the older login screen, as the older screens need a session. */
    private static void login(String mobile) {
        // The login screen finishing is the sign of success being waited for. The nextStarted call
        // afterwards takes the intent that the login started, which is the home screen, as
        // registersRecoversThePasswordAndLogsIn asserts.
        UserLogin login = start(UserLogin.class);
        type(login, R.id.LoginName, mobile);
        type(login, R.id.pwd, PASSWORD);
        click(login, R.id.login);
        waitFor(() -> login.isFinishing());
        nextStarted();
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /**
     * A list with no adapter yet counts as 0 rows. This lets waitFor conditions such as rows(...)
     * > 0 poll safely before the screen's request has bound any data.
     */
    private static int rows(Activity activity, int id) {
        ListView list = list(activity, id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** A freshly bound view of a list row, with its listeners. */
    private static View row(Activity activity, int id, int position) {
        // getView with a null convertView inflates a new row on each call, so the view returned is
        // not the one on screen. Clicks on it reach only the listeners the adapter set while
        // binding. Calling this again after the data changes gives a row with the new data, which
        // is why the tests fetch rows again rather than keeping one.
        ListView list = list(activity, id);
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickRow(Activity activity, int id, int position) {
        ListView list = list(activity, id);
        // The position is passed as the item id as well. Idling afterwards runs whatever the click
        // posted, such as starting the next screen.
        list.performItemClick(row(activity, id, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh row on every call, so the text always reflects the adapter's current data.
     */
    private static String rowText(Activity activity, int list, int position, int id) {
        return ((TextView) row(activity, list, position).findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        // Only the most recent toast is compared, so the wait ends once the screen's response
        // shows the expected message. A toast shown later would hide an earlier match.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks a button of a view inside a row or popup. */
    private static void clickIn(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void returnResult(Activity parent, Intent started, Activity child) {
        // receiveResult delivers the child's result code and intent to the parent's
        // onActivityResult for the given request. Idling then lets the parent's UI updates run
        // before the caller asserts on them.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first option of the drop-down list that the row opens. */
    private static void pickFirst(Activity activity, int layout) {
        click(activity, layout);
        // The drop-down is the latest PopupWindow the application shadow has tracked, and its
        // options sit in the view with id listView.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a photo for the form's first photo grid and waits until it is uploaded and shown. */
    private static void addPhoto(Activity form) {
        // The first cell of the grid opens a chooser dialog. Its first item starts the camera,
        // which the ACTION_IMAGE_CAPTURE assertion checks.
        GridView photos = (GridView) form.findViewById(R.id.gridview1);
        int before = photos.getAdapter().getCount();
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        // The camera's reply is a 200×150 bitmap in the data extra, the form in which a capture
        // intent without an output URI returns its picture.
        Intent photo = new Intent().putExtra("data",
                Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, photo);
        // The count before the photo is read first because the helper runs several times on the
        // same form. The grid gains exactly one cell only once the upload has finished, so before
        // + 1 marks success.
        waitFor(() -> photos.getAdapter().getCount() == before + 1);
    }

    @Test
    public void registersRecoversThePasswordAndLogsIn() {
        String mobile = "13900000020";
        UserLogin login = start(UserLogin.class);
        click(login, R.id.register);
        UserRegister register = follow(nextStarted());
        // The city row is clicked only after it has a click listener, because a click before the
        // city list has loaded would not open the drop-down.
        waitFor(() -> register.findViewById(R.id.city).hasOnClickListeners());
        click(register, R.id.city);
        ListView cities = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        type(register, R.id.realname, "老经纪");
        type(register, R.id.mobile, mobile);
        type(register, R.id.pwd, "abc123");
        type(register, R.id.pwd2, "abc123");
        // newSmsCode runs the click that requests a code for this mobile, and its result is typed
        // in as the verification code.
        String code = newSmsCode(mobile, () -> click(register, R.id.codeBtn));
        type(register, R.id.yzm, code);
        click(register, R.id.next);
        // After a successful registration, the register screen finishes and the test returns to
        // the login screen it started from.
        waitForToast("注册成功");
        assertTrue(register.isFinishing());

        // The same mobile then recovers its password, which changes it from abc123 to xyz789.
        click(login, R.id.forget);
        ModifyPassword forget = follow(nextStarted());
        type(forget, R.id.mobile, mobile);
        String code2 = newSmsCode(mobile, () -> click(forget, R.id.codeBtn));
        type(forget, R.id.codeEdit, code2);
        type(forget, R.id.pwd1, "xyz789");
        type(forget, R.id.pwd2, "xyz789");
        click(forget, R.id.next);
        waitForToast("密码修改成功");
        assertTrue(forget.isFinishing());

        // The old password is refused and the login screen stays open. The new password then
        // succeeds, starts HomeActivity1 and sets HttpBase.RealName to the name that was
        // registered.
        type(login, R.id.LoginName, mobile);
        type(login, R.id.pwd, "abc123");
        click(login, R.id.login);
        waitForToast("帐号或密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.pwd, "xyz789");
        click(login, R.id.login);
        waitFor(() -> login.isFinishing());
        assertEquals(HomeActivity1.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("老经纪", HttpBase.RealName);
    }

    @Test
    public void formsCheckTheirFieldsFirst() {
        UserLogin login = start(UserLogin.class);
        click(login, R.id.login);
        assertEquals("请输入用户名或手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.LoginName, AGENT_MOBILE);
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        UserRegister register = start(UserRegister.class);
        type(register, R.id.mobile, "13900000021");
        // Asking for a code before a city is chosen is refused with the city prompt, even though a
        // mobile has been typed.
        click(register, R.id.codeBtn);
        assertEquals("请选择您所在城市", ShadowToast.getTextOfLatestToast());
        type(register, R.id.realname, "某人");
        type(register, R.id.pwd, "a");
        type(register, R.id.pwd2, "b");
        // The passwords a and b differ, so submitting is refused with the confirm-password
        // message.
        click(register, R.id.next);
        assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsAdvertsNewsAndOpensItsModules() {
        login(AGENT_MOBILE);
        HomeActivity1 home = start(HomeActivity1.class);
        waitFor(() -> rows(home, R.id.listview) > 0);
        assertEquals("本周市场动态", rowText(home, R.id.listview, 0, R.id.InfoTitle));
        GridView grid = (GridView) home.findViewById(R.id.gridview1);
        // The module grid holds 8 cells, and the cell at index 5 opens ScoreSign.
        assertEquals(8, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        assertEquals(ScoreSign.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void browsesNewHousesToTheirFloorPlansAndMap() {
        login(AGENT_MOBILE);
        NewHouseList houses = start(NewHouseList.class);
        waitFor(() -> rows(houses, R.id.listview) > 0);
        // The list row joins the district and the building as [东城区]阳光新城, while the detail screen
        // shows only the building name.
        assertEquals("[东城区]阳光新城", rowText(houses, R.id.listview, 0, R.id.BuildingName));
        clickRow(houses, R.id.listview, 0);
        NewHouseDetail detail = follow(nextStarted());
        waitFor(() -> "阳光新城".equals(text(detail, R.id.BuildingName)));
        assertEquals("28000元/㎡", text(detail, R.id.BuildingMean));

        click(detail, R.id.address);
        Intent map = nextStarted();
        // The map intent carries the building's longitude as the double extra XBaidu, and it is
        // compared within 1e-9.
        assertEquals(116.41, map.getDoubleExtra("XBaidu", 0), 1e-9);
        follow(map);

        click(detail, R.id.HxList);
        NewHouseType types = follow(nextStarted());
        waitFor(() -> rows(types, R.id.listview) > 0);
        clickRow(types, R.id.listview, 0);
        Intent plan = nextStarted();
        assertEquals(NewHouseTypeImg.class.getName(), plan.getComponent().getClassName());
        // The floor-plan screen is given a non-empty image URL in the HuXingImageUrl extra.
        assertTrue(plan.getStringExtra("HuXingImageUrl").length() > 0);
        follow(plan);
    }

    @Test
    public void reportsACustomerWhoThenHasTheBuildingInTheDetail() {
        login(AGENT_MOBILE);
        NewHouseCustomer report = start(NewHouseCustomer.class);
        // The building search is started for a result. Ticking the first row's check box and
        // pressing next finishes it, and returnResult then hands the choice back, so the report
        // lists exactly 1 building.
        click(report, R.id.searchLayout);
        Intent started = nextStarted();
        NewHouseSearch search = follow(started);
        waitFor(() -> rows(search, R.id.listview) > 0);
        clickIn(row(search, R.id.listview, 0), R.id.check);
        click(search, R.id.next);
        returnResult(report, started, search);
        assertEquals(1, rows(report, R.id.listview));

        type(report, R.id.CustomerName, "孙女士");
        type(report, R.id.Mobile, "13655550020");
        click(report, R.id.next);
        // A finished report screen is taken as the sign that the server accepted the customer.
        waitFor(() -> report.isFinishing());

        // The customer detail is opened directly with name and mobile extras. Its first project
        // row must be the building that was just reported.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCustomerDetail.class);
        intent.putExtra("CustomerName", "孙女士");
        intent.putExtra("Mobile", "13655550020");
        MyCustomerDetail detail = start(MyCustomerDetail.class, intent);
        waitFor(() -> rows(detail, R.id.listview) > 0);
        assertEquals("阳光新城", rowText(detail, R.id.listview, 0, R.id.BuildingName));
    }

    @Test
    public void myCustomersOpenADetailWithTheHistory() {
        login(AGENT_MOBILE);
        MyCustomerList customers = start(MyCustomerList.class);
        waitFor(() -> rows(customers, R.id.listview) > 0);
        // The seeded customer is read from the last row, because customers added by other tests
        // may come before it.
        int seeded = rows(customers, R.id.listview) - 1;
        assertEquals("张先生", rowText(customers, R.id.listview, seeded, R.id.CustomerName));
        clickRow(customers, R.id.listview, seeded);
        MyCustomerDetail detail = follow(nextStarted());
        waitFor(() -> rows(detail, R.id.listview) > 0);
        View project = row(detail, R.id.listview, 0);
        assertEquals("阳光新城", ((TextView) project.findViewById(R.id.BuildingName)).getText().toString());
        // Each project row holds its own nested list of history actions, and the first action is
        // read by binding its first item.
        ListView history = (ListView) project.findViewById(R.id.listview);
        View action = history.getAdapter().getView(0, null, history);
        assertEquals("已到访", ((TextView) action.findViewById(R.id.ActionName)).getText().toString());
        assertEquals("王经纪", ((TextView) action.findViewById(R.id.ActionAgent)).getText().toString());
        assertEquals("2024-5-1 10:00:00", ((TextView) action.findViewById(R.id.ActionTime)).getText().toString());
    }

    @Test
    public void appliesForACustomerAndSeesItInTheHistory() {
        login(AGENT_MOBILE);
        MyApplyList menu = start(MyApplyList.class);
        click(menu, R.id.layout2);
        MyApplyCustomer customers = follow(nextStarted());
        waitFor(() -> rows(customers, R.id.listview) > 0);
        clickRow(customers, R.id.listview, 0);
        MyApplyAdd1 apply = follow(nextStarted());
        assertEquals("阳光新城", text(apply, R.id.BuildingName));

        // Submitting before a time is set is refused with the time prompt.
        click(apply, R.id.next);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.layout2);
        // Pressing the date dialog's positive button sets the time.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(apply, R.id.layout3);
        // The same PopupWindow is reused when layout3 is clicked again, which is why its field can
        // be set a second time below.
        PopupWindow money = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) money.getContentView().findViewById(R.id.name)).setText(".");
        clickIn(money.getContentView(), R.id.save);
        click(apply, R.id.next);
        assertEquals("请输入认筹金额", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        click(apply, R.id.layout3);
        ((TextView) money.getContentView().findViewById(R.id.name)).setText("5");
        clickIn(money.getContentView(), R.id.save);
        assertEquals("5万元", text(apply, R.id.ApplePrice));
        click(apply, R.id.next);
        waitForToast("申请已提交");
        assertTrue(apply.isFinishing());

        MyApplyNote history = start(MyApplyNote.class);
        waitFor(() -> rows(history, R.id.listview) > 0);
        assertEquals("阳光新城", rowText(history, R.id.listview, 0, R.id.BuildingName));

        // The commission list only has to load some rows for this test to pass.
        MyCommission1 commission = start(MyCommission1.class);
        waitFor(() -> rows(commission, R.id.listview) > 0);
    }

    @Test
    public void opensAnApplicationFromTheHistoryInItsDetail() throws Exception {
        login(AGENT_MOBILE);
        // The application is sent straight through MainHttp so that the history holds one with
        // known fields. ApplyType 2 must show in the detail as the price label 下定金额.
        JSONObject json = new JSONObject().put("CustomerID", 1).put("CustomerName", "张先生")
                .put("Mobile", "13912345678").put("BuildingID", 1).put("BuildingName", "阳光新城")
                .put("ApplyType", 2).put("ApplyTime", "2024-05-10 14:30:00").put("ApplePrice", 80000);
        // A one-element array lets the callback, which may only capture effectively final locals,
        // report that the request succeeded.
        final boolean[] sent = {false};
        new MainHttp().Apply(json.toString(), new ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                sent[0] = true;
            }

            @Override
            public void onFailure(String response) {
            }
        });
        waitFor(() -> sent[0]);

        MyApplyNote history = start(MyApplyNote.class);
        waitFor(() -> rows(history, R.id.listview) > 0);
        // Row 0 is expected to be the application just sent, since the detail must show its
        // customer and time.
        clickRow(history, R.id.listview, 0);
        MyApplyDetail detail = follow(nextStarted());
        waitFor(() -> "张先生".equals(text(detail, R.id.CustomerName)));
        assertEquals("阳光新城", text(detail, R.id.BuildingName));
        assertEquals("下定金额", text(detail, R.id.price));
        // The detail drops the year, the seconds and the month's leading zero, so 2024-05-10
        // 14:30:00 becomes 5-10 14:30.
        assertEquals("5-10 14:30", text(detail, R.id.ApplyTime));
    }

    @Test
    public void refreshesListingsAndOpensTheEditAndRentalForms() {
        login(AGENT_MOBILE);
        HouseSellList sells = start(HouseSellList.class);
        waitFor(() -> rows(sells, R.id.listview) > 0);
        assertEquals("库存", rowText(sells, R.id.listview, 0, R.id.SxState));
        // Today's date is formatted as yyyy-MM-dd in the default time zone, which is the prefix
        // the row's last-edit date must have after a refresh.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        clickIn(row(sells, R.id.listview, 0), R.id.refresh);
        // rows > 0 is checked first so that rowText is never asked for row 0 while the list is
        // empty during a reload.
        waitFor(() -> rows(sells, R.id.listview) > 0
                && rowText(sells, R.id.listview, 0, R.id.LastEidtDate).startsWith(today));

        // Edit opens HomeActivity2 with the edit-sale title, and the building name appears only
        // after the listing has loaded.
        clickIn(row(sells, R.id.listview, 0), R.id.edit);
        Intent edit = nextStarted();
        assertEquals(HomeActivity2.class.getName(), edit.getComponent().getClassName());
        HomeActivity2 form = follow(edit);
        assertEquals("编辑出售房源", text(form, R.id.title));
        waitFor(() -> "东门大厦".equals(text(form, R.id.BuildingName)));

        HouseRentalList rentals = start(HouseRentalList.class);
        waitFor(() -> rows(rentals, R.id.listview) > 0);
        assertEquals("翠湖苑两居出租", rowText(rentals, R.id.listview, 0, R.id.esfname));
        // On the rental list, goButton opens HomeActivity2s for publishing a rental.
        click(rentals, R.id.goButton);
        HomeActivity2s rent = follow(nextStarted());
        assertEquals("发布出租房源", text(rent, R.id.title));
    }

    @Test
    public void publishFormPicksBuildingFacilitiesAndUploadsPhotos() {
        login(AGENT_MOBILE);
        HouseSellList sells = start(HouseSellList.class);
        click(sells, R.id.goButton);
        HomeActivity2 form = follow(nextStarted());
        assertEquals("发布出售房源", text(form, R.id.title));
        // layout5 gains its listener once the form's options have loaded. Waiting for it keeps the
        // later clicks from going unanswered.
        waitFor(() -> form.findViewById(R.id.layout5).hasOnClickListeners());
        // Submitting with nothing chosen asks for the building first.
        click(form, R.id.okbtn1);
        assertEquals("请选择楼盘名称", ShadowToast.getTextOfLatestToast());

        click(form, R.id.layout_house);
        Intent started = nextStarted();
        HouseSearch search = follow(started);
        waitFor(() -> rows(search, R.id.listview) > 0);
        clickRow(search, R.id.listview, 0);
        returnResult(form, started, search);
        assertEquals("阳光花园", text(form, R.id.BuildingName));

        click(form, R.id.layout5);
        started = nextStarted();
        HouseLabel label = follow(started);
        // rightimg in the first facility row selects it, and p_wc finishes the label screen with
        // that choice, which the form shows as 电梯.
        clickIn(row(label, R.id.personalmdl_list, 0), R.id.rightimg);
        click(label, R.id.p_wc);
        returnResult(form, started, label);
        assertEquals("电梯", text(form, R.id.ptssName));

        addPhoto(form);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // With only one photo, okbtn1 is refused because at least 3 photos are required.
        click(form, R.id.okbtn1);
        assertEquals("至少上传3张图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishesAResaleListingThatTheListThenShows() {
        // This test signs in as an agent other than AGENT_MOBILE, and the listing it publishes is
        // expected as row 0 of that agent's list.
        login("13800000001");
        HouseSellList sells = start(HouseSellList.class);
        click(sells, R.id.goButton);
        HomeActivity2 form = follow(nextStarted());
        waitFor(() -> form.findViewById(R.id.layout5).hasOnClickListeners());
        click(form, R.id.layout_house);
        Intent started = nextStarted();
        HouseSearch search = follow(started);
        waitFor(() -> rows(search, R.id.listview) > 0);
        clickRow(search, R.id.listview, 0);
        returnResult(form, started, search);
        click(form, R.id.layout5);
        started = nextStarted();
        HouseLabel label = follow(started);
        clickIn(row(label, R.id.personalmdl_list, 0), R.id.rightimg);
        click(label, R.id.p_wc);
        returnResult(form, started, label);
        // Each of layout1 to layout4 opens a drop-down, and the first option is taken for each. A
        // non-empty building type shows that the choices were applied.
        for (int layout : new int[] {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4}) {
            pickFirst(form, layout);
        }
        assertFalse(text(form, R.id.BuildingTypeName).isEmpty());
        type(form, R.id.fjNumber, "3");
        type(form, R.id.ktNumber, "2");
        type(form, R.id.wsjNumber, "1");
        type(form, R.id.czmj, "89");
        type(form, R.id.price, "265");
        type(form, R.id.sfje, "80");
        type(form, R.id.lc, "6");
        type(form, R.id.sumlc, "18");
        type(form, R.id.esfname, "阳光花园三居急售");
        type(form, R.id.esfms, "南北通透，近地铁");
        click(form, R.id.noXueQu);
        // Three photos meet the minimum that okbtn1 enforces, and okbtn2 is the submit button used
        // here.
        for (int i = 0; i < 3; i++) {
            addPhoto(form);
        }
        click(form, R.id.okbtn2);
        waitFor(() -> form.isFinishing());

        HouseSellList after = start(HouseSellList.class);
        waitFor(() -> rows(after, R.id.listview) > 0);
        assertEquals("阳光花园三居急售", rowText(after, R.id.listview, 0, R.id.esfname));
        assertEquals("已上架", rowText(after, R.id.listview, 0, R.id.SxState));
    }

    @Test
    public void hallListsHousesAndCustomersAndTheGrabbedOnes() {
        login(AGENT_MOBILE);
        HallHouseList houses = start(HallHouseList.class);
        waitFor(() -> rows(houses, R.id.listview) > 0);
        // The grab-limit line loads separately from the list, so it is waited for on its own.
        waitFor(() -> text(houses, R.id.configure).startsWith("每人每天可抢"));
        // The type2 and type3 tabs switch lists by starting other screens.
        click(houses, R.id.type2);
        HallCustomerList customers = follow(nextStarted());
        waitFor(() -> rows(customers, R.id.listview) > 0);
        click(houses, R.id.type3);
        HallHouseList2 grabbed = follow(nextStarted());
        // An empty list cannot be waited for, so the test settles for 1 second before asserting
        // that AGENT_MOBILE has grabbed nothing.
        settle(1000);
        assertEquals(0, rows(grabbed, R.id.listview));
    }

    @Test
    public void grabsAHouseAndACustomerWhoThenShowInTheGrabbedLists() {
        login("13800000002");
        HallHouseList houses = start(HallHouseList.class);
        waitFor(() -> rows(houses, R.id.listview) > 0);
        // The Auction button in the first row claims the house. Once the request succeeds, the
        // rebound row's button reads 您已认领.
        clickIn(row(houses, R.id.listview, 0), R.id.Auction);
        waitFor(() -> rows(houses, R.id.listview) > 0
                && "您已认领".equals(rowText(houses, R.id.listview, 0, R.id.Auction)));
        click(houses, R.id.type3);
        HallHouseList2 grabbedHouses = follow(nextStarted());
        waitFor(() -> rows(grabbedHouses, R.id.listview) > 0);
        // The house just claimed appears in the grabbed list under the building name.
        assertEquals("阳光花园", rowText(grabbedHouses, R.id.listview, 0, R.id.name));

        click(houses, R.id.type2);
        HallCustomerList customers = follow(nextStarted());
        waitFor(() -> rows(customers, R.id.listview) > 0);
        // Customers are claimed the same way, and the grabbed customer list must then show the
        // customer's name.
        clickIn(row(customers, R.id.listview, 0), R.id.Auction);
        waitFor(() -> rows(customers, R.id.listview) > 0
                && "您已认领".equals(rowText(customers, R.id.listview, 0, R.id.Auction)));
        click(customers, R.id.type3);
        HallCustomerList2 grabbedCustomers = follow(nextStarted());
        waitFor(() -> rows(grabbedCustomers, R.id.listview) > 0);
        assertEquals("钱先生", rowText(grabbedCustomers, R.id.listview, 0, R.id.name));
    }

    @Test
    public void signsInOnceADayRedeemsGoodsAndSeesHistory() {
        login("13800000003");
        ScoreSign sign = start(ScoreSign.class);
        // The sign button gains its listener only after the sign-in state has loaded.
        waitFor(() -> sign.findViewById(R.id.sign).hasOnClickListeners());
        click(sign, R.id.sign);
        waitForToast("签到成功");
        // A fresh ScoreSign reloads the state, which must now show 已签到 because the day's sign-in
        // has been recorded.
        ScoreSign again = start(ScoreSign.class);
        waitFor(() -> "已签到".equals(text(again, R.id.sign)));

        GridView goods = (GridView) again.findViewById(R.id.gridview);
        waitFor(() -> goods.getAdapter().getCount() > 0);
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        ScoreDetail detail = follow(nextStarted());
        waitFor(() -> "定制笔记本".equals(text(detail, R.id.GoodsName)));
        // the points earned by earlier sign-ins buy the 100-point item
        int coins = Integer.parseInt(text(again, R.id.agentRealCoins));
        click(detail, R.id.exchange);
        ScoreChange change = follow(nextStarted());
        type(change, R.id.toname, "刘案场");
        type(change, R.id.tomobile, "13800000003");
        type(change, R.id.toaddress, "西城区新区大道2号");
        click(change, R.id.next);
        waitForToast("兑换成功");
        ScoreSign after = start(ScoreSign.class);
        // After the exchange, a fresh ScoreSign must show exactly 100 fewer points. For example,
        // 150 points before the exchange become 50.
        waitFor(() -> String.valueOf(coins - 100).equals(text(after, R.id.agentRealCoins)));

        click(after, R.id.note);
        follow(nextStarted());
    }

    @Test
    public void exchangeChecksTheFormAndIsRefusedWithoutPoints() {
        login(AGENT_MOBILE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreChange.class);
        intent.putExtra("GoodsId", "1");
        intent.putExtra("GoodsName", "定制笔记本");
        intent.putExtra("GoodsCoins", 100);
        ScoreChange change = start(ScoreChange.class, intent);
        type(change, R.id.toname, "王经纪");
        // A 3-digit mobile is refused before any request is sent.
        type(change, R.id.tomobile, "123");
        click(change, R.id.next);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.tomobile, AGENT_MOBILE);
        type(change, R.id.toaddress, "东城区新区大道1号");
        click(change, R.id.next);
        // AGENT_MOBILE lacks the 100 points, so the exchange is refused with the
        // insufficient-points message.
        waitForToast("您的积分不足");
    }

    @Test
    public void answersAQuestionInTheList() {
        login(AGENT_MOBILE);
        QuestionAnswerList qa = start(QuestionAnswerList.class);
        waitFor(() -> rows(qa, R.id.listview) > 0);
        View question = row(qa, R.id.listview, 0);
        // The first question's nested answers are counted before replying, so the count after the
        // reply can be compared with it.
        int before = ((ListView) question.findViewById(R.id.listview)).getAdapter().getCount();
        // Reply shows the bottom input bar that the answer is typed into.
        clickIn(question, R.id.Reply);
        assertEquals(View.VISIBLE, qa.findViewById(R.id.bottom).getVisibility());
        type(qa, R.id.content, "满五唯一免个税");
        click(qa, R.id.send);
        waitForToast("回答成功");
        // The row is bound again to see the refreshed answers, because the earlier view still
        // holds the old adapter state.
        View after = row(qa, R.id.listview, 0);
        ListView answers = (ListView) after.findViewById(R.id.listview);
        assertEquals(before + 1, answers.getAdapter().getCount());
    }

    @Test
    public void profileRenamesFeedsBackAndKeepsSettings() {
        login(AGENT_MOBILE);
        UserInfo info = start(UserInfo.class);
        assertEquals("王经纪", text(info, R.id.RealName));
        click(info, R.id.layout2);
        ModifyRealname rename = follow(nextStarted());
        type(rename, R.id.NewName, "王大经纪");
        click(rename, R.id.next);
        waitForToast("修改成功");
        // Logging in again reloads the session, so HttpBase.RealName shows the server's new name.
        // The rename screen is still usable afterwards, and the name is set back for the other
        // tests.
        login(AGENT_MOBILE);
        assertEquals("王大经纪", HttpBase.RealName);
        type(rename, R.id.NewName, "王经纪");
        click(rename, R.id.next);
        waitForToast("修改成功");

        UserFeedback feedback = start(UserFeedback.class);
        type(feedback, R.id.SuggestionContent, "希望增加夜间模式");
        click(feedback, R.id.next);
        // Feedback without contact details is refused before it is sent.
        assertEquals("请留下您的联系方式", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.ContactNo, AGENT_MOBILE);
        click(feedback, R.id.next);
        waitForToast("提交成功");

        UserSetup setup = start(UserSetup.class);
        click(setup, R.id.switch2);
        // Toggling switch2 must store false under the key switch2. The default of true in
        // getBoolean makes a missing key fail the assertion.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(setup).getBoolean("switch2", true));

        MyMessage messages = start(MyMessage.class);
        waitFor(() -> rows(messages, R.id.listview) > 0);
        assertEquals("系统消息", rowText(messages, R.id.listview, 0, R.id.Title));

        // Signing out clears HttpBase.uid and starts the login screen.
        click(info, R.id.exit);
        assertNull(HttpBase.uid);
        assertEquals(UserLogin.class.getName(), nextStarted().getComponent().getClassName());
    }
}
