/*
 * Runs the app's entry and account flows against the test server: launch with and without saved
 * credentials, the update prompt and its alarm, agent and staff login, registration, password
 * recovery, and the ways a session ends. Each test resets the activity stack and the cookie store,
 * then drives real screens by typing and clicking. awaitStarted and startedForResult poll
 * Robolectric's queues of started intents. logIn and register call HttpBase directly through
 * Reply, so other tests and classes can prepare an account or a session without using the screens.
 * SMS codes and captchas come from newSmsCode and newCaptcha, which wrap the action that sends
 * them.
 */
package com.mivivia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.mivivia.AppTestBase;
import com.mivivia.R;
import com.mivivia.activityMyHome.ModifyLoginCodeActivity;
import com.mivivia.activityMyHome.PhoneLoginctivity;
import com.mivivia.activityMyHome.SettingActivity;
import com.mivivia.activityMyHome.modifyTelNumActivity;
import com.mivivia.activityba.activtiynewba.NewHouseIndexActivtiy;
import com.mivivia.broadcastreceiver.MyAlarmReceiver;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.LonginInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

import java.time.Duration;
import java.util.Map;

/** Jobs: launch, log in, register, recover a password, log out, the certification gate. */
public class StartAndLoginJobsTest extends AppTestBase {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MyActivityManager.getActivityStack().clear();
        // Cookies kept in the cookie store would otherwise carry a session from an earlier test.
        DbCookieStore.INSTANCE.removeAll();
    }

    @Test
    public void launchLoadsTheAgreementsAndLogsInWithSavedCredentials() {
        // Launch reads these three saved values to log in by itself, so the start screen goes
        // straight to MainActivity.
        SPUtils.put(app, "isLogin", true);
        SPUtils.put(app, "userName", AGENT_MOBILE);
        SPUtils.put(app, "passWord", PASSWORD);
        StartActivity startScreen = start(StartActivity.class);

        awaitStarted(MainActivity.class);
        assertTrue(startScreen.isFinishing());
        // Launch also fills LonginData with the agreement URL and the identity. AgentIdenID is 1
        // for AGENT_MOBILE, as the agent login below also checks.
        assertTrue(LonginData.AgentProtocol.endsWith("/files/agentprotocol.html"));
        assertEquals(1, LonginData.AgentIdenID);
    }

    @Test
    public void launchWithoutSessionOrWithAStalePasswordGoesToLogin() {
        // With no saved session, launch goes to the login screen.
        start(StartActivity.class);
        awaitStarted(LoginActivity.class);

        // A stale saved password is tried and refused with the server's error toast, and launch
        // again ends on the login screen.
        SPUtils.put(app, "isLogin", true);
        SPUtils.put(app, "userName", AGENT_MOBILE);
        SPUtils.put(app, "passWord", "wrong");
        StartActivity startScreen = start(StartActivity.class);
        awaitStarted(LoginActivity.class);
        assertTrue(startScreen.isFinishing());
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateLaterIsRememberedUntilTheAlarmResetsIt() throws Exception {
        // With the installed versionName set to 0.9, launch shows an update dialog that offers
        // version 1.0.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        start(StartActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        assertTrue(message, message.contains("发现新版本：1.0.0"));

        // Choosing later stores isUpdate as true and schedules MyAlarmReceiver.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((Boolean) SPUtils.get(app, "isUpdate", false));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(MyAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Integer division floors the hours, so the range allows for time spent since scheduling;
        // for example, 71,999,990 ms left gives 19.
        long hours = (alarm.triggerAtTime - System.currentTimeMillis()) / 3600000;
        assertTrue(hours >= 19 && hours <= 20);

        // Firing the pending intent by hand runs the receiver, which must reset isUpdate to false.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse((Boolean) SPUtils.get(app, "isUpdate", false));
    }

    @Test
    public void agentLogsInToTheMainScreenAndStaffToTheProjectList() {
        // Login asks for the phone-state and storage permissions. Granting them first lets the
        // click go straight on to the server.
        grantLoginPermissions();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username, AGENT_MOBILE);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.button_login);
        awaitStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue((Boolean) SPUtils.get(app, "isLogin", false));
        assertEquals(AGENT_MOBILE, SPUtils.get(app, "userName", ""));
        assertEquals(1, LonginData.AgentIdenID);

        // The account 13800000001 is staff: AgentIdenID becomes 2 and login opens
        // NewHouseIndexActivtiy instead of the main screen.
        LoginActivity staff = start(LoginActivity.class);
        type(staff, R.id.username, "13800000001");
        type(staff, R.id.password, PASSWORD);
        click(staff, R.id.button_login);
        awaitStarted(NewHouseIndexActivtiy.class);
        assertEquals(2, LonginData.AgentIdenID);
    }

    @Test
    public void loginRefusesAnEmptyAccountAWrongPasswordAndDeniedPermissions() {
        LoginActivity login = start(LoginActivity.class);
        // The empty-account check shows its toast at once, with no wait.
        click(login, R.id.button_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.username, AGENT_MOBILE);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.button_login);
        // Without the permissions, the click only requests them. Answering the request with both
        // denied must give the permission toast.
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        login.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取权限失败,请在权限管理中手动打开电话或读写权限", ShadowToast.getTextOfLatestToast());

        grantLoginPermissions();
        // With the permissions granted, a wrong password reaches the server. Afterwards the form
        // shows again, the button reads its login text and no session is saved.
        type(login, R.id.password, "654321");
        click(login, R.id.button_login);
        waitFor(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_layout).getVisibility());
        assertEquals("登录", text(login, R.id.button_login));
        assertFalse(login.isFinishing());
        assertFalse((Boolean) SPUtils.get(app, "isLogin", false));
    }

    @Test
    public void registerWithACityAndAnSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.button_register);
        // The city field fills once the city list arrives from the server.
        RegisterActivity register = follow(awaitStarted(RegisterActivity.class));
        waitFor(() -> "示例市".equals(text(register, R.id.text_city)));

        String mobile = "13900001401";
        type(register, R.id.edit_phone, mobile);
        // newSmsCode wraps the tap that sends the code and returns the code for this mobile, which
        // is then typed in as a user would.
        String code = newSmsCode(mobile, () -> click(register, R.id.button_getcode));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.edit_pwd, "abc123");
        type(register, R.id.edit_qrpwd, "abc123");
        type(register, R.id.edit_name, "张三");
        type(register, R.id.edit_yzm, code);
        ((CheckBox) register.findViewById(R.id.checkbox_xy)).setChecked(true);
        click(register, R.id.button_register);
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.isFinishing());
        // The new account must then log in with the chosen password.
        assertNotNull(logIn(mobile, "abc123"));
    }

    @Test
    public void registrationRefusesAClosedCityBadFieldsAndAWrongCode() {
        RegisterActivity register = start(RegisterActivity.class);
        waitFor(() -> "示例市".equals(text(register, R.id.text_city)));
        click(register, R.id.layout_city);
        ListView cities = (ListView) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.poplayout_listview);
        // Picking the city at position 1 in the popup is refused with a toast and leaves the first
        // city selected.
        cities.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你选择的城市即将开通", ShadowToast.getTextOfLatestToast());
        assertEquals("示例市", text(register, R.id.text_city));

        // The local checks come before the server and stop at the first failure: no phone, then
        // mismatched passwords, then the unticked agreement. Only after all of them pass does the
        // server reject the wrong code.
        click(register, R.id.button_getcode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(register, R.id.edit_phone, "13900001402");
        type(register, R.id.edit_pwd, "abc123");
        type(register, R.id.edit_qrpwd, "abc124");
        type(register, R.id.edit_name, "张三");
        type(register, R.id.edit_yzm, "000000");
        click(register, R.id.button_register);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.edit_qrpwd, "abc123");
        click(register, R.id.button_register);
        assertEquals("请勾选经纪人服务协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.checkbox_xy)).setChecked(true);
        click(register, R.id.button_register);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // The failed registration created no account, so logging in returns null.
        assertNull(logIn("13900001402", "abc123"));
    }

    @Test
    public void recoverAForgottenPasswordWithAnSmsCode() {
        String mobile = "13900001403";
        // register creates the account with PASSWORD through the server, so the test starts from a
        // known account.
        register(mobile, "t14recover");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_bottom);
        FindpwdActivity find = follow(awaitStarted(FindpwdActivity.class));

        type(find, R.id.edit_phone, mobile);
        String code = newSmsCode(mobile, () -> click(find, R.id.button_getcode));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.edit_smscode, code);
        type(find, R.id.edit_newpwd, "654321");
        type(find, R.id.edit_surepwd, "654321");
        click(find, R.id.btn_confirm);
        waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(find.isFinishing());
        // After the reset, the old password is refused and the new one accepted.
        assertNull(logIn(mobile, PASSWORD));
        assertNotNull(logIn(mobile, "654321"));
    }

    @Test
    public void anyRequestAnsweredWithCode100LogsOut() {
        // With isLogin true but no cookies, the main screen's requests get code 100, which ends
        // the session and returns to login.
        SPUtils.put(app, "isLogin", true);
        MainActivity main = start(MainActivity.class);
        awaitStarted(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse((Boolean) SPUtils.get(app, "isLogin", true));
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingThePasswordLogsOut() {
        String mobile = "13900001404";
        register(mobile, "t14change");
        // logIn gives the session that the change screen's requests need.
        assertNotNull(logIn(mobile, PASSWORD));
        ModifyLoginCodeActivity modify = start(ModifyLoginCodeActivity.class);
        String code = newSmsCode(mobile, () -> click(modify, R.id.button_get_code));
        type(modify, R.id.et_password, PASSWORD);
        type(modify, R.id.et_sms_code, code);
        type(modify, R.id.et_new_password, "abcdef");
        type(modify, R.id.et_confirm_password, "abcdef");
        click(modify, R.id.btn_confirm);
        // A successful change clears isLogin and sends the user to login, after which the new
        // password works.
        awaitStarted(LoginActivity.class);
        assertTrue(modify.isFinishing());
        assertFalse((Boolean) SPUtils.get(app, "isLogin", true));
        assertNotNull(logIn(mobile, "abcdef"));
    }

    @Test
    public void loggingOutInSettingsReturnsToLogin() {
        logIn(AGENT_MOBILE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // The tab click repeats on each poll until the four tab reports being selected.
        waitFor(() -> {
            click(main, R.id.four);
            return main.findViewById(R.id.four).isSelected();
        });
        waitFor(() -> withText(main.getWindow().getDecorView(), "设置中心") != null);
        View item = withText(main.getWindow().getDecorView(), "设置中心");
        // The match may be a label inside a clickable row, so the loop climbs to the first
        // ancestor that has a click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent settings = startedForResult(main, SettingActivity.class);
        SettingActivity setting = follow(settings);
        click(setting, R.id.btn_login_out);
        // Logging out sets RESULT_OK and clears isLogin. Main only goes to login and finishes
        // after that result is handed to it by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertFalse((Boolean) SPUtils.get(app, "isLogin", true));
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        awaitStarted(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void changingThePhoneNumberLogsOut() {
        String mobile = "13900001405", newMobile = "13900001406";
        register(mobile, "t14phone");
        logIn(mobile, PASSWORD);
        Intent intent = new Intent(app, modifyTelNumActivity.class).putExtra("phoneNumber", mobile).putExtra("UserName", "t14phone");
        // A one-element array lets the lambda store the started screen, since a local captured by
        // a lambda must be effectively final.
        modifyTelNumActivity[] screen = new modifyTelNumActivity[1];
        // newCaptcha wraps the start of the screen and returns the captcha that this produces.
        String captcha = newCaptcha(() -> screen[0] = start(modifyTelNumActivity.class, intent));
        modifyTelNumActivity modify = screen[0];
        // Codes are requested for both the old and the new number, each tied to its own mobile.
        String code = newSmsCode(mobile, () -> click(modify, R.id.btn_get_original_code));
        type(modify, R.id.et_new_number, newMobile);
        String newCode = newSmsCode(newMobile, () -> click(modify, R.id.btn_get_new_code));
        type(modify, R.id.et_original_code, code);
        type(modify, R.id.et_new_code, newCode);
        type(modify, R.id.et_code, captcha);
        click(modify, R.id.btn_modify);
        // The change opens PhoneLoginctivity for a result, showing the new number. Its login
        // button clears isLogin, and passing RESULT_OK back to modify sends the user to login.
        Intent confirm = startedForResult(modify, PhoneLoginctivity.class);
        PhoneLoginctivity phoneLogin = follow(confirm);
        assertEquals(newMobile, text(phoneLogin, R.id.tv_phone_num));
        click(phoneLogin, R.id.btn_login);
        assertFalse((Boolean) SPUtils.get(app, "isLogin", true));
        shadowOf(modify).receiveResult(confirm, Activity.RESULT_OK, null);
        awaitStarted(LoginActivity.class);
        assertTrue(modify.isFinishing());
        // The account now logs in under the new number with the same password.
        assertNotNull(logIn(newMobile, PASSWORD));
    }

    @Test
    public void aPhoneChangeBroadcastClosesTheMainScreen() {
        logIn(AGENT_MOBILE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // The phone-number broadcast on its own must finish the main screen and clear the session.
        app.sendBroadcast(new Intent("更新电话号码"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertFalse((Boolean) SPUtils.get(app, "isLogin", true));
    }

    @Test
    public void anUnverifiedAgentIsSentToCertificationAndThenToTheMineTab() {
        // This account has not been certified, so main starts RenZhengActivity at once.
        logIn("13800000002", PASSWORD);
        MainActivity main = start(MainActivity.class);
        Intent gate = awaitStarted(RenZhengActivity.class);
        RenZhengActivity renZheng = follow(gate);
        assertEquals("您还未完成身份认证", text(renZheng, R.id.tv_rz_name));
        assertEquals("认证后可发布房源\n认证后可使用问答\n", text(renZheng, R.id.tv_rz_content));

        click(renZheng, R.id.bt_products_details);
        // The gate's button sets result code 5. Delivering that result to main selects the four
        // tab.
        assertEquals(5, shadowOf(renZheng).getResultCode());
        shadowOf(main).receiveResult(gate, 5, null);
        assertTrue(main.findViewById(R.id.four).isSelected());

        // From an uncertified account, tapping tab two leads to the gate again.
        click(main, R.id.two);
        awaitStarted(RenZhengActivity.class);
    }

    @Test
    public void replyCodesRouteToSuccessFailureOrAToast() {
        Reply reply = new Reply();
        // Raw replies go through MyCallBack.onSuccess. Code 110 fails with the code as its text,
        // and the toast appears only after the looper idles.
        reply.onSuccess("{\"Success\":false,\"Code\":110,\"Msg\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("110", reply.failure);
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());

        // Resetting the toasts lets the check below show that codes 144 and 154 give no toast.
        ShadowToast.reset();
        reply = new Reply();
        reply.onSuccess("{\"Success\":false,\"Code\":144,\"Msg\":\"\"}");
        // Code 144 fails with a fixed message, and code 154 joins the code and Msg with a dash.
        assertEquals("您的刷新量不足，请升级版本", reply.failure);
        reply = new Reply();
        reply.onSuccess("{\"Success\":false,\"Code\":154,\"Msg\":\"已抢完\"}");
        assertEquals("154-已抢完", reply.failure);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        reply = new Reply();
        // Code 607 reaches onOkSuccess even though Success is false.
        reply.onSuccess("{\"Success\":false,\"Code\":607,\"Msg\":\"\"}");
        assertNotNull(reply.ok);
        reply = new Reply();
        // Nothing clears ok, so a null ok proves that Success true with Code 201 did not reach
        // onOkSuccess. One of these two calls set failure.
        reply.onSuccess("{\"Success\":true,\"Code\":201,\"Msg\":\"\"}");
        reply.onSuccess("not json");
        assertNull(reply.ok);
        assertNotNull(reply.failure);
    }

    /** Waits (running timers) until the app starts the given screen; other screens are skipped. */
    static Intent awaitStarted(Class<?> screen) {
        // Polls for up to 15 seconds. Each round advances the main looper by 100 ms so timers
        // fire, then drains every started intent and returns the first one whose component
        // matches. Intents with no component, or for other screens, are dropped for good.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    return next;
                }
            }
            try {
                // The short real sleep lets work on other threads run between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** Waits until the screen starts the given one for a result; other screens are skipped. */
    private static Intent startedForResult(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains the for-result queue. A later match overwrites an earlier one, so
            // the last matching intent is returned.
            for (ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult(); next != null;
                    next = shadowOf(from).getNextStartedActivityForResult()) {
                if (next.intent.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next.intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first text view under root showing text, or null. */
    private static View withText(View root, String text) {
        // Searches depth first in child order, so the first match in layout order wins. The
        // comparison is on the full text, exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void grantLoginPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in through HttpBase and saves what LoginActivity saves; null when the server refuses. */
    static LonginInfo logIn(String mobile, String pwd) {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing both the cookie store and the saved Cookie value starts each login with no
        // earlier session.
        DbCookieStore.INSTANCE.removeAll();
        SPUtils.remove(app, "Cookie");
        Reply reply = new Reply();
        // HttpLogin answers asynchronously, and await polls until Reply has recorded either
        // outcome.
        HttpBase.HttpLogin(reply, mobile, pwd);
        reply.await();
        if (reply.ok == null) {
            return null;
        }
        // Saving the cookies, LonginData and isLogin copies what the login screen keeps, so
        // screens started next see a logged-in user.
        MyUntils.saveCookies(app);
        LonginInfo info = GsonUtils.toBean(reply.ok, LonginInfo.class);
        LonginData.setInfo(info);
        SPUtils.put(app, "isLogin", true);
        return info;
    }

    /** Registers an account (password 123456) through the server, as RegisterActivity would. */
    static void register(String mobile, String userName) {
        Reply code = new Reply();
        // The SMS send must complete before registering, and newSmsCode supplies the code for this
        // mobile.
        String sms = newSmsCode(mobile, () -> HttpBase.HttpSendMobileCode(code, 1, mobile, "", ""));
        code.await();
        Reply reply = new Reply();
        HttpBase.HttpRegisterMobile(reply, 1, mobile, PASSWORD, "张三", sms, PASSWORD, userName);
        reply.await();
        // If registration gets no success reply, the server's failure text becomes the assertion
        // message.
        assertNotNull(reply.failure, reply.ok);
    }

    /** Keeps what MyCallBack hands on. */
    static class Reply extends MyCallBack {
        /**
         * ok and failure hold the last reply of each kind. done becomes true on either one and is
         * never reset, so each Reply serves a single request.
         */
        String ok, failure;
        boolean done;

        @Override
        public void onOkSuccess(String result) {
            ok = result;
            done = true;
        }

        @Override
        public void onFailure(String errors) {
            failure = errors;
            done = true;
        }

        void await() {
            // Returns once either callback has run.
            waitFor(() -> done);
        }
    }
}
