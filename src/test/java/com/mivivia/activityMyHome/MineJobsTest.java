/*
 * Drives the Mine tab's screens end to end: the dashboard, profile, addresses, identity and store
 * verification, service circles, phone number change, credits and gifts, messages, flagged photos,
 * statistics and community news. Most helpers come from SettingsAndCalculatorJobsTest and
 * AppTestBase. The helpers defined here find the row around a view, open the screen a click
 * starts, answer an image picker with a real file, and return a picker's result to its caller.
 * Tests that change data which later tests rely on, such as the service circles and the phone
 * number, put it back. The h2000dp qualifier gives a 2000dp-tall screen, so lists lay out more of
 * their rows as views.
 */
package com.mivivia.activityMyHome;

import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.find;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.frames;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.idle;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.imageOf;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.login;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.mine;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.next;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.open;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.tap;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.toast;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mivivia.AppTestBase;
import com.mivivia.R;
import com.mivivia.activity.LoginActivity;
import com.mivivia.activity.MainActivity;
import com.mivivia.activity.SearchHousesActivity;
import com.mivivia.activityStatisticAnalysis.StatisticAnalysisActivity;
import com.mivivia.activityStatisticAnalysis.StatisticDetaileActivity;
import com.mivivia.activitymessage.DZMessageActivity;
import com.mivivia.activitymessage.MyMessageActivity;
import com.mivivia.activitymessage.NoticeMessageActivity;
import com.mivivia.activitymessage.SystemMessageActivity;
import com.mivivia.activitynewsfeed.NewsfeedActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The Mine tab's dashboard and the screens it opens. */
@Config(qualifiers = "h2000dp")
public class MineJobsTest extends AppTestBase {

    /** Lets requests still under way finish here rather than in the next test. */
    @After
    public void letRequestsFinish() {
        settle(500);
    }

    /** The list row (or block) around a view that holds the view with that id. */
    private static View rowOf(View v, int id) {
        // Starts from the view itself and climbs to the nearest ancestor that also holds the given
        // id. A button found this way belongs to the same row as the text that was searched for.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens the screen behind a view of the given id. */
    private static <T extends Activity> T openBy(Activity screen, int id) {
        click(screen, id);
        return follow(next());
    }

    private static AgentInfoActivity profile(MainActivity main) {
        final AgentInfoActivity info = openBy(main, R.id.civ_my_photo);
        // The profile counts as loaded once the account field shows agent01, the account of the
        // default login.
        waitFor(() -> text(info, R.id.tv_account).equals("agent01"));
        return info;
    }

    @Test
    public void dashboardShowsMyProfileQuotasBadgesAndMenu() {
        MainActivity main = mine();
        waitFor(() -> text(main, R.id.tv_my_name).equals("王经纪"));
        assertEquals("示例市", text(main, R.id.tv_city_name));
        assertEquals("东门,西湖", text(main, R.id.tv_service_area));
        // The remaining release quota must read 0.
        assertEquals("0", text(main, R.id.tv_release_residueNum));
        // The badges use _y and _n images, and for this agent only the card badge is _n.
        assertEquals(R.mipmap.myself_identification_y, imageOf(main, R.id.iv_identification));
        assertEquals(R.mipmap.myself_qualification_y, imageOf(main, R.id.iv_qualification));
        assertEquals(R.mipmap.myself_card_n, imageOf(main, R.id.iv_card));
        assertEquals(R.mipmap.myself_store_y, imageOf(main, R.id.iv_store));
        for (String item : new String[]{"我的钱包", "信息通知", "我的积分", "违规信息", "统计分析", "楼盘动态", "房贷计算"}) {
            // The item's label is passed as the assertion message, so a failure names the menu
            // entry that is missing.
            assertTrue(item, find(main, item) != null);
        }
    }

    @Test
    public void editMyOtherInformation() {
        AgentInfoActivity info = profile(mine());
        assertEquals("王经纪", text(info, R.id.tv_real_name));
        assertEquals(AGENT_MOBILE, text(info, R.id.tv_my_tel));
        final OtherInformationActivity other = openBy(info, R.id.ll_other_info);
        waitFor(() -> text(other, R.id.et_email).equals("agent01@example.com"));
        // An address with no dot after the @ is refused by the email check, and the form stays
        // open.
        type(other, R.id.et_email, "agent01@example");
        click(other, R.id.btn_save);
        idle();
        assertEquals("请填入正确的邮箱格式", toast());
        type(other, R.id.et_email, "agent01@example.com");
        type(other, R.id.et_qq_num, "12345678");
        click(other, R.id.btn_save);
        waitFor(() -> other.isFinishing());
        assertTrue(toasted("保存成功"));
        // A fresh screen reloads the saved QQ number, which shows that the save reached the
        // server.
        final OtherInformationActivity again = start(OtherInformationActivity.class);
        waitFor(() -> text(again, R.id.et_qq_num).equals("12345678"));
    }

    @Test
    public void uploadMyWeChatQrCodeAndShowIt() throws IOException {
        final AgentInfoActivity info = profile(mine());
        click(info, R.id.iv_modify_code);
        // pickImage answers the picker that iv_modify_code started.
        pickImage(info);
        waitFor(() -> toasted("二维码上传成功"));
        // The show-code icon becomes visible only after the upload has succeeded.
        waitFor(() -> info.findViewById(R.id.iv_show_code).getVisibility() == View.VISIBLE);
        click(info, R.id.iv_show_code);
        Intent show = next();
        assertEquals(ShowQRActivity.class.getName(), show.getComponent().getClassName());
        // The ShowQRActivity extra must end with .jpg even though a PNG file was picked.
        assertTrue(show.getStringExtra("show").endsWith(".jpg"));
    }

    // ------------------------------------------------------------------ addresses

    /** Fills the address form, saves, and returns the message shown. */
    private static String fill(NewAddressActivity form, String name, String phone, String area, String street, String detail) {
        type(form, R.id.et_name, name);
        type(form, R.id.et_phone_num, phone);
        type(form, R.id.et_location, area);
        type(form, R.id.et_street, street);
        type(form, R.id.et_address_detail, detail);
        click(form, R.id.btn_save);
        // Idling runs the posted validation work so that its toast exists before toast() reads it.
        idle();
        return toast();
    }

    @Test
    public void addEditAndDeleteADeliveryAddress() {
        final AddressManageActivity list = openBy(profile(mine()), R.id.ll_address);
        // The seeded address has to load before the test adds one of its own.
        waitFor(() -> find(list, "阳光路1号3栋") != null);
        final NewAddressActivity form = openBy(list, R.id.btn_new_address);
        fill(form, "李收货", "13811112222", "示例市西城区", "翠湖街道", "翠湖路8号");
        waitFor(() -> form.isFinishing());
        assertTrue(toasted("添加成功"));
        waitFor(() -> find(list, "翠湖路8号") != null);

        // The edit link is taken from the same row as the new address's text.
        rowOf(find(list, "翠湖路8号"), R.id.tv_address_edit).findViewById(R.id.tv_address_edit).performClick();
        final NewAddressActivity edit = follow(next());
        assertEquals("李收货", text(edit, R.id.et_name));
        type(edit, R.id.et_address_detail, "翠湖路9号");
        click(edit, R.id.btn_save);
        waitFor(() -> edit.isFinishing());
        assertTrue(toasted("修改成功"));
        waitFor(() -> find(list, "翠湖路9号") != null);

        rowOf(find(list, "翠湖路9号"), R.id.tv_address_delete).findViewById(R.id.tv_address_delete).performClick();
        waitFor(() -> toasted("删除成功"));
        waitFor(() -> find(list, "翠湖路9号") == null);
        // Deleting the new address must leave the seeded address in place.
        assertTrue(find(list, "阳光路1号3栋") != null);
    }

    @Test
    public void newAddressFormChecksItsFields() {
        AddressManageActivity list = openBy(profile(mine()), R.id.ll_address);
        NewAddressActivity form = openBy(list, R.id.btn_new_address);
        // Each call breaks exactly one field of an otherwise valid set, so each message names that
        // field's rule. The cases are a 1-character name, a 7-digit phone, an empty area, an empty
        // street, an empty detail, and a # in the detail.
        assertEquals("姓名不得少于两位", (fill(form, "李", "13811112222", "示例市", "翠湖街道", "翠湖路8号")));
        assertEquals("请输入正确的手机号", (fill(form, "李收货", "1381111", "示例市", "翠湖街道", "翠湖路8号")));
        assertEquals("所在地区不能为空", (fill(form, "李收货", "13811112222", "", "翠湖街道", "翠湖路8号")));
        assertEquals("所在街道不能为空", (fill(form, "李收货", "13811112222", "示例市", "", "翠湖路8号")));
        assertEquals("详细地址不能为空", (fill(form, "李收货", "13811112222", "示例市", "翠湖街道", "")));
        assertEquals("您的输入包含特殊字符,请重新输入", (fill(form, "李收货", "13811112222", "示例市", "翠湖街道", "翠湖路#8")));
        assertTrue(!form.isFinishing());
    }

    // ------------------------------------------------------------------ verification and circles

    /** Answers the image picker the screen opened with a small picture file. */
    private static void pickImage(Activity screen) throws IOException {
        // The screen must have asked for an ACTION_GET_CONTENT picker. The reply's data is a file
        // URI to an 80×60 PNG in the screen's cache directory, so the screen can open a real file.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File file = new File(screen.getCacheDir(), "photo.png");
        // try-with-resources closes the stream so the file is complete before its URI is handed
        // over.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Hands a finished picker's result back to the screen that asked for it. */
    private static void returnTo(Activity caller, Intent request, Activity picker) {
        // Waiting until the picker finishes ensures its setResult has run before the result code
        // and intent are read.
        waitFor(() -> picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void verifyMyIdentityWithPhotoAndNumber() throws IOException {
        // Agent 13800000002, named 新经纪, is the unverified agent that these verification tests use.
        final MainActivity main = mine("13800000002", PASSWORD);
        waitFor(() -> text(main, R.id.tv_my_name).equals("新经纪"));
        final OtherInformationVerifyActivity form = openBy(main, R.id.iv_identification);
        assertEquals("身份认证", text(form, R.id.tv_top));
        click(form, R.id.btn_submit);
        idle();
        // Submitting without a picture asks for one first.
        assertEquals("请上传图片", toast());
        click(form, R.id.iv_verify);
        pickImage(form);
        // The 1-second settle lets the picked photo's upload finish before the next submit.
        settle(1000);
        click(form, R.id.btn_submit);
        waitFor(() -> toasted("请填入证件信息"));
        type(form, R.id.et_type_id, "110101199202021234");
        click(form, R.id.btn_submit);
        // Submitting with the ID number starts AuditActivity.
        assertEquals(AuditActivity.class.getName(), next().getComponent().getClassName());
        // the server now holds it under review: the profile's identity row opens the audit
        AgentInfoActivity info = openBy(main, R.id.civ_my_photo);
        waitFor(() -> text(info, R.id.tv_account).equals("agent02"));
        click(info, R.id.ll_identification);
        AuditActivity audit = follow(next());
        waitFor(() -> text(audit, R.id.tv_audit_contact).equals("客服小张:400-000-0000(工作日 9:00-18:00)"));
        assertEquals("资料审核", text(audit, R.id.tx_action));
    }

    @Test
    public void verifyCompanyStoreAndServiceCircles() {
        MainActivity main = mine("13800000002", PASSWORD);
        final StoreVerifyActivity store = openBy(main, R.id.iv_store);
        settle(500);
        click(store, R.id.ll_store);
        idle();
        // Choosing a store before a company is refused.
        assertEquals("请先选择所属公司", toast());

        click(store, R.id.ll_company);
        Intent ask = next();
        SearchCompanyActivity brands = follow(ask);
        type(brands, R.id.et_search_company, "示例");
        // The search results appear in a popup that exists only once results have arrived. The
        // one-element array lets the lambda pass the list it found out to the click that follows
        // the wait.
        final ListView[] found = new ListView[1];
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            found[0] = shown == null ? null : (ListView) shown.getContentView().findViewById(R.id.poplayout_listview);
            // The query 示例 must match exactly 1 company.
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getCount() == 1;
        });
        // A null view is passed, and the item is picked by position alone.
        found[0].performItemClick(null, 0, 0);
        returnTo(store, ask, brands);
        assertEquals("示例地产", text(store, R.id.tv_brand));

        click(store, R.id.ll_store);
        ask = next();
        final SearchStoreActivity stores = follow(ask);
        final ListView list = (ListView) stores.findViewById(R.id.lv_store);
        // The chosen company has 2 stores, and index 1 is the one shown afterwards as 示例地产西湖店.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        returnTo(store, ask, stores);
        assertEquals("示例地产西湖店", text(store, R.id.tv_store));

        click(store, R.id.ll_service_circle);
        ask = next();
        final ChooseCircleActivity circles = follow(ask);
        final ListView areas = (ListView) circles.findViewById(R.id.lv_right);
        waitFor(() -> areas.getAdapter() != null);
        // The first area of the first district is picked, and the circle text must then contain
        // 东门.
        areas.performItemClick(null, 0, 0);
        click(circles, R.id.tv_right);
        returnTo(store, ask, circles);
        assertTrue(text(store, R.id.tv_service_circle).contains("东门"));

        click(store, R.id.btn_submit);
        idle();
        // Submitting without an invite number is refused as incomplete.
        assertEquals("请检查信息是否完整", toast());
        type(store, R.id.et_invite_number, "SL001");
        click(store, R.id.btn_submit);
        waitFor(() -> store.isFinishing());
        // the server holds the company and store, under review
        final StoreVerifyActivity again = openBy(main, R.id.iv_store);
        waitFor(() -> text(again, R.id.tv_store).equals("示例地产西湖店"));
        assertEquals("示例地产", text(again, R.id.tv_brand));
        // Once the data is under review, the company row opens AuditActivity instead of the
        // company search.
        click(again, R.id.ll_company);
        assertEquals(AuditActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anUnverifiedAgentsStoreSearchKeepsTheProfilesBrand() {
        final StoreVerifyActivity store = openBy(mine("13800000004", PASSWORD), R.id.iv_store);
        waitFor(() -> text(store, R.id.tv_brand).equals("示例地产"));
        click(store, R.id.ll_store);
        // Agent 13800000004 is unverified but has a brand on its profile. The store search is
        // started with brandID 1, the profile's brand, rather than the default of 0.
        assertEquals(1, next().getIntExtra("brandID", 0));
    }

    @Test
    public void chooseMyServiceCircles() {
        final MainActivity main = mine();
        waitFor(() -> text(main, R.id.tv_service_area).equals("东门,西湖"));
        final ChooseCircleActivity circles = openBy(main, R.id.ll_service_area);
        final ListView areas = (ListView) circles.findViewById(R.id.lv_right);
        waitFor(() -> areas.getAdapter() != null);
        // Area 0 of the first district, 东门, is already chosen, so picking it again is refused.
        areas.performItemClick(null, 0, 0);
        idle();
        assertEquals("您已选择此商圈", toast());
        // another district starts a new choice
        ((ListView) circles.findViewById(R.id.lv_left)).performItemClick(null, 1, 1);
        areas.performItemClick(null, 0, 0);
        click(circles, R.id.tv_right);
        waitFor(() -> circles.isFinishing());
        // Choosing in another district replaces the selection, so saving leaves only 翠湖.
        waitFor(() -> text(main, R.id.tv_service_area).equals("翠湖"));

        // and back to the seeded circles
        ChooseCircleActivity back = openBy(main, R.id.ll_service_area);
        final ListView again = (ListView) back.findViewById(R.id.lv_right);
        waitFor(() -> again.getAdapter() != null);
        ((ListView) back.findViewById(R.id.lv_left)).performItemClick(null, 0, 0);
        // Back in district 0, areas 0 and 1 restore 东门 and 西湖, the circles other tests expect.
        again.performItemClick(null, 0, 0);
        again.performItemClick(null, 1, 1);
        click(back, R.id.tv_right);
        waitFor(() -> text(main, R.id.tv_service_area).equals("东门,西湖"));
    }

    // ------------------------------------------------------------------ phone number

    /** Changes the seeded agent's phone number on the profile screen; returns the form. */
    private static modifyTelNumActivity changeMobile(final String from, String to) {
        final AgentInfoActivity info = openBy(mine(from, PASSWORD), R.id.civ_my_photo);
        waitFor(() -> text(info, R.id.tv_my_tel).equals(from));
        final modifyTelNumActivity[] form = new modifyTelNumActivity[1];
        // The captcha is captured around opening the form and is typed into et_code last.
        String captcha = newCaptcha(() -> form[0] = openBy(info, R.id.ll_my_tel_num));
        assertEquals(from, text(form[0], R.id.tv_phone_number));
        // Two SMS codes are needed, one sent to the old number and one to the new number.
        type(form[0], R.id.et_original_code, newSmsCode(from, () -> click(form[0], R.id.btn_get_original_code)));
        type(form[0], R.id.et_new_number, to);
        type(form[0], R.id.et_new_code, newSmsCode(to, () -> click(form[0], R.id.btn_get_new_code)));
        type(form[0], R.id.et_code, captcha);
        click(form[0], R.id.btn_modify);
        // The form is returned so the caller can deliver the confirm screen's result to it.
        return form[0];
    }

    @Test
    public void changeMyPhoneNumberWithCaptchaAndBothCodes() {
        modifyTelNumActivity form = changeMobile(AGENT_MOBILE, "13800000077");
        // The confirm screen is started by the form. The finally block restores AGENT_MOBILE even
        // if an assertion fails, so later tests can still sign in with it.
        Intent done = next();
        try {
            PhoneLoginctivity confirm = follow(done);
            assertEquals("13800000077", text(confirm, R.id.tv_phone_num));
            click(confirm, R.id.btn_login);
            // The confirm screen's result is handed back with a null intent, and the form then
            // starts LoginActivity.
            shadowOf(form).receiveResult(done, shadowOf(confirm).getResultCode(), null);
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            // the new number logs in; then the seeded number is put back
            changeMobile("13800000077", AGENT_MOBILE);
            // This takes the intent that the restoring change started.
            next();
        }
        // Signing in confirms that the restored number works.
        login(AGENT_MOBILE, PASSWORD);
    }

    @Test
    public void changePhoneNumberRefusesWrongCaptchaAndMissingCodes() {
        AgentInfoActivity info = openBy(mine(), R.id.civ_my_photo);
        waitFor(() -> text(info, R.id.tv_my_tel).equals(AGENT_MOBILE));
        final modifyTelNumActivity form = openBy(info, R.id.ll_my_tel_num);
        click(form, R.id.btn_modify);
        idle();
        // Submitting with nothing filled in asks for the verification code.
        assertEquals("请输入验证码", toast());
        // A 7-digit new number is refused when its code is requested.
        type(form, R.id.et_new_number, "1380000");
        click(form, R.id.btn_get_new_code);
        idle();
        assertEquals("请输入正确的手机号", toast());
        type(form, R.id.et_original_code, newSmsCode(AGENT_MOBILE, () -> click(form, R.id.btn_get_original_code)));
        type(form, R.id.et_new_number, "13800000078");
        type(form, R.id.et_new_code, newSmsCode("13800000078", () -> click(form, R.id.btn_get_new_code)));
        // The wrong captcha abcd is refused even though both SMS codes are valid, and the form
        // stays open.
        type(form, R.id.et_code, "abcd");
        click(form, R.id.btn_modify);
        waitFor(() -> toasted("图形验证码错误"));
        assertTrue(!form.isFinishing());
    }

    // ------------------------------------------------------------------ credits

    @Test
    public void signInDailyAndSeeTheCreditHistory() {
        final CreditsActivity credits = open(mine(), "我的积分");
        waitFor(() -> text(credits, R.id.tv_signed_credits).startsWith("签到可领取"));
        final int before = Integer.parseInt(text(credits, R.id.tv_credits));
        // Every non-digit is stripped from the label, leaving the sign-in reward. For example, 120
        // credits before and a reward of 5 must read 125 after signing in.
        final int gift = Integer.parseInt(text(credits, R.id.tv_signed_credits).replaceAll("\\D", ""));
        assertTrue(find(credits, "分享我的店铺") != null);
        click(credits, R.id.ll_layout_sign);
        waitFor(() -> toasted("签到成功"));
        assertEquals(String.valueOf(before + gift), text(credits, R.id.tv_credits));
        assertTrue(text(credits, R.id.tv_signed_day).endsWith("天"));
        // a second sign-in the same day is refused by the screen
        click(credits, R.id.ll_layout_sign);
        waitFor(() -> toasted("今日已签到"));

        final CreditsRecordActivity history = openBy(credits, R.id.ll_credits_layout);
        // The history screen's header shows the same new total.
        assertEquals(String.valueOf(before + gift), text(history, R.id.tv_my_credits));
        waitFor(() -> find(history, "签到") != null);
    }

    @Test
    public void redeemingAGiftNeedsEnoughCredits() {
        final CreditsActivity credits = open(mine(), "我的积分");
        waitFor(() -> text(credits, R.id.tv_signed_credits).contains("签到可领取"));
        final int before = Integer.parseInt(text(credits, R.id.tv_credits));
        final CreditsShopActivity shop = openBy(credits, R.id.ll_shop_layout);
        waitFor(() -> find(shop, "刷新量10次") != null);
        final GiftDetailActivity gift = open(shop, "刷新量10次");
        // The gift costs 50 credits, which is what the later drop in the balance is checked
        // against.
        waitFor(() -> text(gift, R.id.tv_gift_credits).equals("50"));
        assertEquals("兑换10次房源刷新", text(gift, R.id.tv_gift_description));
        final GiftAddressActivity address = openBy(gift, R.id.tv_gift_exchange);
        waitFor(() -> find(address, "阳光路1号3栋") != null);
        // Submitting uses the seeded address that the address list has loaded.
        click(address, R.id.btn_submit);
        waitFor(() -> toasted("兑换成功"));
        assertTrue(address.isFinishing());
        // The credits screen must drop by exactly 50, so 80 before becomes 30.
        waitFor(() -> text(credits, R.id.tv_credits).equals(String.valueOf(before - 50)));
        // what is left does not buy a second one
        final GiftAddressActivity again = openBy(gift, R.id.tv_gift_exchange);
        waitFor(() -> find(again, "阳光路1号3栋") != null);
        click(again, R.id.btn_submit);
        waitFor(() -> toasted("您的积分不足"));
        assertTrue(!again.isFinishing());
    }

    // ------------------------------------------------------------------ messages, flagged photos, statistics and community news

    @Test
    public void readSystemNoticeAndMerchantMessages() {
        MyMessageActivity messages = open(mine(), "信息通知");
        final SystemMessageActivity system = openBy(messages, R.id.ll_syetem_msg);
        waitFor(() -> find(system, "您的房源翠湖苑小两居因图片违规已下架") != null);
        final NoticeMessageActivity notices = openBy(messages, R.id.ll_gg_msg);
        waitFor(() -> find(notices, "五一假期服务安排") != null);
        final DZMessageActivity merchant = openBy(messages, R.id.ll_dz_msg);
        waitFor(() -> find(merchant, "端口套餐限时九折") != null);
        // The notice must not appear among the merchant messages, so each tab lists only its own
        // kind of message.
        assertNull(find(merchant, "五一假期服务安排"));
    }

    @Test
    public void flaggedPhotosShowTheirReasonAndCanBeDeleted() {
        final IllegalInfoActivity illegal = open(mine(), "违规信息");
        // 1005 is the text on the flagged resale house, and the row around it is found through its
        // image grid.
        waitFor(() -> find(illegal, "1005") != null);
        View resold = rowOf(find(illegal, "1005"), R.id.erv_image_grid);
        final RecyclerView images = ((EasyRecyclerView) resold.findViewById(R.id.erv_image_grid)).getRecyclerView();
        // frames is called before counting the RecyclerView's children, which exist only after it
        // has been laid out.
        frames(illegal);
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        IllegalDetailActivity detail = follow(next());
        // The detail shows the photo's reason and the house name.
        assertEquals("图片含有联系方式", text(detail, R.id.tv_reason));
        assertEquals("翠湖苑", text(detail, R.id.tv_house_name));

        // rentals: choose the flagged photo in delete mode and delete it
        click(illegal, R.id.rb_illegal_rentals);
        frames(illegal);
        waitFor(() -> find(illegal, "2003") != null);
        final View rental = rowOf(find(illegal, "2003"), R.id.erv_image_grid);
        // tv_right switches the row into delete mode, after which its label reads 完成.
        rental.findViewById(R.id.tv_right).performClick();
        idle();
        // The row is found again after idling, because the list may have rebound its views.
        final View editing = rowOf(find(illegal, "2003"), R.id.erv_image_grid);
        assertEquals("完成", ((TextView) editing.findViewById(R.id.tv_right)).getText().toString());
        final RecyclerView photos = ((EasyRecyclerView) editing.findViewById(R.id.erv_image_grid)).getRecyclerView();
        frames(illegal);
        waitFor(() -> photos.getChildCount() == 1);
        // Clicking the photo in delete mode selects it.
        photos.getChildAt(0).performClick();
        idle();
        // Pressing 完成 deletes the selected photo, and the house's row then disappears.
        rowOf(find(illegal, "2003"), R.id.erv_image_grid).findViewById(R.id.tv_right).performClick();
        waitFor(() -> toasted("删除成功"));
        waitFor(() -> find(illegal, "2003") == null);
    }

    @Test
    public void statisticsOpenMonthlyAndDailyCharts() {
        final StatisticAnalysisActivity stats = open(mine(), "统计分析");
        waitFor(() -> find(stats, "阳光花园南北通透三居室") != null);
        rowOf(find(stats, "阳光花园南北通透三居室"), R.id.ll_tjfx).findViewById(R.id.ll_tjfx).performClick();
        final StatisticDetaileActivity detail = follow(next());
        assertEquals("阳光花园", text(detail, R.id.tv_top));
        waitFor(() -> text(detail, R.id.text_month_tj).startsWith("浏览量") && text(detail, R.id.text_day_tj).startsWith("浏览量"));
        // text_sx switches both the monthly and the daily chart from views to refreshes.
        click(detail, R.id.text_sx);
        waitFor(() -> text(detail, R.id.text_month_tj).startsWith("刷新量") && text(detail, R.id.text_day_tj).startsWith("刷新量"));
        // a property type picked on the rental tab filters the resold tab too (别墅: none seeded)
        click(stats, R.id.rental_text);
        click(stats, R.id.menu_image);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        click(stats, R.id.rehouse_text);
        waitFor(() -> find(stats, "阳光花园南北通透三居室") == null);
    }

    @Test
    public void postAndDeleteCommunityNews() {
        final NewsfeedActivity feed = open(mine(), "楼盘动态");
        waitFor(() -> find(feed, "阳光花园小区新装了充电桩") != null);
        click(feed, R.id.btn_release);
        idle();
        // Posting without a building is refused first.
        assertEquals("请选择楼盘", toast());

        click(feed, R.id.ll_building);
        Intent ask = next();
        final SearchHousesActivity search = follow(ask);
        type(search, R.id.edit_search, "翠湖");
        waitFor(() -> find(search, "翠湖苑") != null);
        // tap picks the search result, and returnTo then hands the choice back to the feed.
        tap(search, "翠湖苑");
        returnTo(feed, ask, search);
        assertEquals("翠湖苑", text(feed, R.id.tv_building));
        click(feed, R.id.btn_release);
        idle();
        // With a building but no text, posting is refused with the content prompt.
        assertEquals("请输入新鲜事内容", toast());

        type(feed, R.id.et_content, "翠湖苑东门新开了菜市场");
        click(feed, R.id.btn_release);
        waitFor(() -> toasted("发布成功，等待审核"));
        waitFor(() -> find(feed, "翠湖苑东门新开了菜市场") != null);
        // The delete link is taken from the new post's own row.
        rowOf(find(feed, "翠湖苑东门新开了菜市场"), R.id.text_delete).findViewById(R.id.text_delete).performClick();
        waitFor(() -> find(feed, "翠湖苑东门新开了菜市场") == null);
        assertTrue(toasted("删除成功"));
    }
}
