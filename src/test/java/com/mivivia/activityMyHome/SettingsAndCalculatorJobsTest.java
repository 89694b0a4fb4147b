/*
 * Drives the Mine tab's mortgage and tax calculators and its settings screens through the real UI
 * under Robolectric, checking the figures, the refusal toasts and what the server keeps. Every
 * test starts from mine(), which logs in and taps the tab until its menu shows. open() then taps a
 * menu text and starts the screen the app asked for, found through next(). The view helpers search
 * only what is shown: find walks the decor view depth first and skips hidden subtrees, so pages
 * and fragments that share ids resolve to the one on screen. Tests that change the password or the
 * reminders set them back before they end, because later tests log in with the same seeded
 * account.
 */
package com.mivivia.activityMyHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivia.AppTestBase;
import com.mivivia.R;
import com.mivivia.activity.LoadingActivity;
import com.mivivia.activity.LoginActivity;
import com.mivivia.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The calculators and the settings screens, reached from the Mine tab's menu. */
@Config(qualifiers = "h2000dp")
public class SettingsAndCalculatorJobsTest extends AppTestBase {

    /** Lets requests still under way finish here rather than in the next test. */
    @After
    public void letRequestsFinish() {
        settle(500);
    }

    // ------------------------------------------------------------------ helpers shared by the Mine tests

    /** Logs in through the login screen and returns the main screen it opens. */
    public static MainActivity login(String mobile, String password) {
        return logInToMain(mobile, password);
    }

    /** Logs the seeded agent in and opens the Mine tab, waiting for its menu. */
    public static MainActivity mine() {
        // Uses the seeded agent and the shared password, the same pair that
        // changeLoginPasswordThenLogInWithIt puts back at its end.
        return mine(AGENT_MOBILE, PASSWORD);
    }

    public static MainActivity mine(String mobile, String password) {
        final MainActivity main = login(mobile, password);
        // The condition taps the tab each time it is evaluated, so a tap lost while the main
        // screen is still loading is repeated until the 设置中心 row is on screen.
        waitFor(() -> {
            click(main, R.id.four);
            return find(main, "设置中心") != null;
        });
        // an agent not yet certified is shown the certification notice first
        while (nextStarted() != null) {
            idle();
        }
        return main;
    }

    /** The next app screen asked for (passing over the loading spinner and system pickers), waiting for it. */
    public static Intent next() {
        // A one-slot array lets the lambda keep the intent it saw, because locals captured by a
        // lambda must be effectively final.
        final Intent[] next = new Intent[1];
        // Each check takes one queued start off the queue. Starts with no component, such as
        // system pickers, and starts of the loading spinner are dropped and checking goes on, so
        // the first real app screen is returned.
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && !next[0].getComponent().getClassName().equals(LoadingActivity.class.getName()));
        return next[0];
    }

    /** Taps the shown text (a menu item, a list row) and starts the screen it asks for. */
    public static <T extends Activity> T open(Activity screen, String text) {
        tap(screen, text);
        return follow(next());
    }

    /** Taps the nearest clickable view holding the shown text. */
    public static void tap(Activity screen, String text) {
        // find matches any shown TextView whose text contains the given text, so the first such
        // view in depth-first order is the one tapped.
        View v = find(screen, text);
        assertNotNull("no " + text, v);
        // Labels often have no listener of their own, so the loop climbs to the first ancestor
        // with one, which is the row or menu item that reacts to the tap.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Running the main looper lets the click's posted work, such as starting a screen, happen
        // before the caller checks for it.
        idle();
    }

    /** The TextView on screen holding that text (not one on a pager's hidden page), or null. */
    public static View find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text, 0);
    }

    /** The TextView under the root holding that text, or null. */
    public static View find(View root, String text) {
        return find(root, text, 0);
    }

    /** The shown view with that id (several fragments may hold the same ids). */
    public static View shown(Activity screen, int id) {
        // Passing null text switches find from matching text to matching the id.
        return find(screen.getWindow().getDecorView(), null, id);
    }

    /**
     * The search is depth first in child order and returns the first match. A view that is not
     * shown ends the search of its whole subtree, because isShown is false for every descendant of
     * a hidden view.
     */
    private static View find(View v, String text, int id) {
        if (!v.isShown()) {
            return null;
        }
        // In text mode the text only has to be contained, so 设置 would also match 设置中心, and the
        // view must have a non-empty visible rectangle, which leaves out TextViews on a pager's
        // off-screen pages. The tall h2000dp screen set on the class keeps rows far down a page
        // inside the window, so they pass this check.
        if (text != null ? v instanceof TextView && ((TextView) v).getText().toString().contains(text)
                && v.getGlobalVisibleRect(new Rect()) : v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text straight on the shown field with no key events. A missing view fails with a
     * NullPointerException.
     */
    public static void typeShown(Activity screen, int id, String text) {
        ((TextView) shown(screen, id)).setText(text);
    }

    public static String textShown(Activity screen, int id) {
        return ((TextView) shown(screen, id)).getText().toString();
    }

    public static void clickShown(Activity screen, int id) {
        // Clicks the shown view with that id, then idles the main looper so the click's effects
        // are in place.
        shown(screen, id).performClick();
        idle();
    }

    /** Opens the popup list behind a row and picks its entry at the position. */
    public static void pick(Activity screen, int row, int position) {
        // The row's click opens a popup window, and the latest popup recorded by the application
        // shadow is the one just shown.
        clickShown(screen, row);
        final ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.poplayout_listview);
        // The list may be filled by a request, so the pick waits until the list has an adapter.
        waitFor(() -> list.getAdapter() != null);
        // performItemClick with a null view still calls the list's item click listener with the
        // position and id given.
        list.performItemClick(null, position, position);
        idle();
    }

    /** Draws the screen for a second, as the system does, so that pager page turns finish. */
    public static void frames(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // The bitmap is sized to the decor view, so the screen must already be laid out, because
        // Bitmap.createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty 16 ms steps move the main looper on by 960 ms in all, with one draw after each
        // step so that animations driven by drawing advance.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        // Only the latest toast is read, so an assertion made right after an action sees that
        // action's message, or an older one if the action showed none.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the app has shown that message (a later one may have covered it). */
    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** The resource the shown image was set from, or 0 while it has none. */
    public static int imageOf(Activity screen, int id) {
        ImageView image = (ImageView) shown(screen, id);
        // getCreatedFromResId is Robolectric's record of the resource a drawable was loaded from,
        // so tests compare mipmap ids rather than pixels.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    // ------------------------------------------------------------------ calculators

    private static CalculatorActivity calculator() {
        // Each calculator test starts from a fresh login and opens the calculator from the Mine
        // menu.
        return open(mine(), "房贷计算");
    }

    @Test
    public void mortgageCalculatorPagesComputeTheMonthlyPayment() {
        CalculatorActivity calc = calculator();
        // commercial loan: 100 (10k yuan), 20 years, base rate 4.9%, equal instalments
        typeShown(calc, R.id.et_loan_sum, "100");
        pick(calc, R.id.ll_loan_year, 2);
        pick(calc, R.id.ll_loan_rate, 0);
        assertEquals("4.9%", textShown(calc, R.id.tv_rate_percentage));
        clickShown(calc, R.id.button_count);
        waitFor(() -> shown(calc, R.id.ll_result_layout) != null);
        // The figure matches the equal-instalment formula: 1,000,000 yuan at 4.9% / 12 per month
        // over 240 months gives 6544.44.
        assertEquals("6544.44", textShown(calc, R.id.tv_pay_month));
        assertEquals("20年", textShown(calc, R.id.tv_result_loan_year));

        // provident fund: same sum and term at the fund rate 3.25%
        clickShown(calc, R.id.ll_house_funding);
        // The fund page takes its own sum, and 500,000 yuan at 3.25% / 12 over 240 months gives
        // 2835.98.
        typeShown(calc, R.id.et_loan_sum, "50");
        pick(calc, R.id.ll_loan_year, 2);
        pick(calc, R.id.ll_loan_rate, 0);
        assertEquals("3.25%", textShown(calc, R.id.tv_rate_percentage));
        clickShown(calc, R.id.button_count);
        waitFor(() -> shown(calc, R.id.ll_result_layout) != null);
        assertEquals("2835.98", textShown(calc, R.id.tv_pay_month));

        // combined: 60 commercial + 40 fund over 20 years
        clickShown(calc, R.id.ll_combination);
        // 600,000 yuan at 4.9% gives about 3926.66 a month and 400,000 yuan at 3.25% about
        // 2268.78, and their sum, 6195.448, rounds to 6195.45.
        typeShown(calc, R.id.et_loan_business_sum, "60");
        typeShown(calc, R.id.et_loan_funding_sum, "40");
        pick(calc, R.id.ll_loan_business_year, 2);
        pick(calc, R.id.ll_loan_funding_year, 2);
        pick(calc, R.id.ll_loan_rate, 0);
        clickShown(calc, R.id.button_count);
        // The combined page shows its result in other views than the single-loan pages,
        // ll_layout_result and tv_result_pay_month.
        waitFor(() -> shown(calc, R.id.ll_layout_result) != null);
        assertEquals("6195.45", textShown(calc, R.id.tv_result_pay_month));
    }

    @Test
    public void mortgageCalculatorsRefuseIncompleteLoans() {
        CalculatorActivity calc = calculator();
        // The sum is left empty, so only the term and the rate are set when a count is asked for.
        pick(calc, R.id.ll_loan_year, 2);
        pick(calc, R.id.ll_loan_rate, 0);
        clickShown(calc, R.id.button_count);
        assertEquals("请将贷款信息填完整", toast());
        typeShown(calc, R.id.et_loan_sum, "100");
        // The sum is typed on the commercial page and then the fund page is counted, which the app
        // still refuses.
        clickShown(calc, R.id.ll_house_funding);
        clickShown(calc, R.id.button_count);
        assertEquals("请将贷款信息填完整", toast());

        clickShown(calc, R.id.ll_combination);
        typeShown(calc, R.id.et_loan_business_sum, "60");
        pick(calc, R.id.ll_loan_business_year, 2);
        pick(calc, R.id.ll_loan_funding_year, 2);
        pick(calc, R.id.ll_loan_rate, 0);
        clickShown(calc, R.id.button_count);
        // Only the fund sum is missing here, and the combined page answers with its own message.
        assertEquals("请检查贷款信息是否完整", toast());
        // After the pause no result layout may be shown, so a refused count never reaches the
        // result.
        settle(500);
        assertEquals(null, shown(calc, R.id.ll_layout_result));
    }

    @Test
    public void taxCalculatorsComputeResoldAndNewHouseTaxes() {
        CalculatorActivity calc = calculator();
        click(calc, R.id.rb_tax_price);
        // resold: ordinary home, held over 5 years, 80 m2 for 200 (10k yuan), first and only home
        pick(calc, R.id.ll_tenement_layout, 0);
        pick(calc, R.id.ll_count_layout, 2);
        pick(calc, R.id.ll_buy_year, 2);
        typeShown(calc, R.id.et_building_area, "80");
        typeShown(calc, R.id.et_all_price, "200");
        clickShown(calc, R.id.btn_count);
        waitFor(() -> shown(calc, R.id.ll_layout_result) != null);
        // 20000.0 is 1% of the 2,000,000 yuan total price.
        assertEquals("20000.0", textShown(calc, R.id.tv_result_contract));
        assertEquals("20005.0", textShown(calc, R.id.tv_result_total_tax));

        // new house: 100 m2 at 20000 yuan/m2
        clickShown(calc, R.id.ll_new_house);
        typeShown(calc, R.id.et_building_area, "100");
        typeShown(calc, R.id.et_building_price, "20000");
        clickShown(calc, R.id.btn_count);
        waitFor(() -> shown(calc, R.id.ll_layout_result) != null);
        // 100 m2 at 20000 yuan makes 2,000,000 yuan, and 30000.0 is 1.5% of that.
        assertEquals("30000.0", textShown(calc, R.id.tv_result_contract));
        assertEquals("39305.0", textShown(calc, R.id.tv_result_total_tax));
    }

    @Test
    public void taxCalculatorsCheckTheirFields() {
        CalculatorActivity calc = calculator();
        click(calc, R.id.rb_tax_price);
        // The checks come in a fixed order: house kind and holding period first, then years held,
        // area, total price and, for a short holding, the original price. Each step fills one more
        // field and expects the next message.
        clickShown(calc, R.id.btn_count);
        assertEquals("您所填的信息不完整", toast());
        pick(calc, R.id.ll_tenement_layout, 0);
        pick(calc, R.id.ll_count_layout, 0);
        clickShown(calc, R.id.btn_count);
        assertEquals("请输入房产购置年限", toast());
        pick(calc, R.id.ll_buy_year, 0);
        clickShown(calc, R.id.btn_count);
        assertEquals("建筑面积不能为空", toast());
        typeShown(calc, R.id.et_building_area, "80");
        clickShown(calc, R.id.btn_count);
        assertEquals("总价不能为空", toast());
        // held under 2 years: the original price is asked for
        typeShown(calc, R.id.et_all_price, "200");
        clickShown(calc, R.id.btn_count);
        assertEquals("原价不能为空", toast());

        // The new-house page checks its area and then its unit price.
        clickShown(calc, R.id.ll_new_house);
        clickShown(calc, R.id.btn_count);
        assertEquals("建筑面积不能为空", toast());
        typeShown(calc, R.id.et_building_area, "100");
        clickShown(calc, R.id.btn_count);
        assertEquals("购房单价不能为空", toast());
    }

    // ------------------------------------------------------------------ settings

    /** Changes the login password on the settings screen; returns the screen it opens next. */
    private static Intent changePassword(String mobile, String old, String now) {
        // Logs in with the old password, so the account must hold that password when this starts.
        SettingActivity settings = open(mine(mobile, old), "设置中心");
        final ModifyLoginCodeActivity form = open(settings, "修改登录密码");
        // newSmsCode is handed the tap on the code button and returns the code that the form is
        // then filled with.
        String code = newSmsCode(mobile, () -> click(form, R.id.button_get_code));
        type(form, R.id.et_password, old);
        type(form, R.id.et_sms_code, code);
        type(form, R.id.et_new_password, now);
        type(form, R.id.et_confirm_password, now);
        click(form, R.id.btn_confirm);
        // After a successful change the app asks for the login screen, which the caller checks.
        return next();
    }

    @Test
    public void changeLoginPasswordThenLogInWithIt() {
        Intent afterwards = changePassword(AGENT_MOBILE, PASSWORD, "654321");
        // The finally block puts the old password back even when an assertion fails, because every
        // other test logs in with PASSWORD.
        try {
            assertEquals(LoginActivity.class.getName(), afterwards.getComponent().getClassName());
            assertTrue(toasted("密码修改成功"));
        } finally {
            // the new password logs in; then it is set back for the other tests
            changePassword(AGENT_MOBILE, "654321", PASSWORD);
        }
        // Logging in with the restored password shows that the reset took hold.
        login(AGENT_MOBILE, PASSWORD);
    }

    @Test
    public void changeLoginPasswordChecksItsFields() {
        final ModifyLoginCodeActivity form = open(open(mine(), "设置中心"), "修改登录密码");
        // With every field empty the old password is asked for first, and the SMS code comes next.
        click(form, R.id.btn_confirm);
        idle();
        assertEquals("请输入密码", toast());
        type(form, R.id.et_password, PASSWORD);
        click(form, R.id.btn_confirm);
        idle();
        assertEquals("请输入验证码", toast());
        // a wrong code and a wrong old password are refused by the server
        String code = newSmsCode(AGENT_MOBILE, () -> click(form, R.id.button_get_code));
        // Whatever code the server sent, the code typed here differs from it: 111111 when the real
        // code is 000000, and 000000 otherwise.
        type(form, R.id.et_sms_code, "000000".equals(code) ? "111111" : "000000");
        type(form, R.id.et_new_password, "654321");
        type(form, R.id.et_confirm_password, "654321");
        click(form, R.id.btn_confirm);
        waitFor(() -> toasted("验证码错误"));
        type(form, R.id.et_sms_code, code);
        // With the right code but a wrong old password the server refuses again, and the form
        // stays open.
        type(form, R.id.et_password, "999999");
        click(form, R.id.btn_confirm);
        waitFor(() -> toasted("原密码错误"));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void smsRemindersAndRefreshOrderAreSaved() {
        SettingActivity settings = open(mine(), "设置中心");
        final MessageNoticeActivity reminders = open(settings, "消息提醒");
        // The reminder rows come from a request, so the test waits for the row before reading it.
        waitFor(() -> find(reminders, "抢客源到期") != null);
        // The label's parent is the row that holds the switch image.
        final View row = (View) find(reminders, "抢客源到期").getParent();
        // the seeded reminders are on; a tap turns this one off
        assertEquals(R.mipmap.setting_switch_on,
                shadowOf(((ImageView) row.findViewById(R.id.iv_setting)).getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.iv_setting).performClick();
        waitFor(() -> toasted("设置成功"));
        // A fresh screen loads the settings again, so the switch showing off here proves the
        // change was kept and not only drawn.
        final MessageNoticeActivity again = start(MessageNoticeActivity.class);
        waitFor(() -> find(again, "抢客源到期") != null);
        View saved = (View) find(again, "抢客源到期").getParent();
        assertEquals(R.mipmap.setting_switch_off,
                shadowOf(((ImageView) saved.findViewById(R.id.iv_setting)).getDrawable()).getCreatedFromResId());
        // A second tap turns the reminder back on for later tests.
        saved.findViewById(R.id.iv_setting).performClick();

        RefreshActivity order = open(settings, "默认刷新");
        // The upward order is chosen and the screen reopened to check that it was saved. The
        // downward choice at the end sets the order back.
        click(order, R.id.ll_refresh_up);
        settle(500);
        final RefreshActivity shown = start(RefreshActivity.class);
        waitFor(() -> imageOf(shown, R.id.image_refresh_up) == R.mipmap.selecte_refresh_b);
        click(shown, R.id.ll_refresh_down);
        settle(500);
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackIsNot() {
        SettingActivity settings = open(mine(), "设置中心");
        SuggestionActivity form = open(settings, "意见反馈");
        // An empty submit must leave the form open.
        click(form, R.id.btn_submit);
        settle(300);
        assertTrue(!form.isFinishing());
        type(form, R.id.et_suggestion, "希望增加夜间模式");
        click(form, R.id.btn_submit);
        // Sent feedback closes the form. Its thank-you message is checked afterwards with toasted,
        // because a later toast could cover it.
        waitFor(() -> form.isFinishing());
        assertTrue(toasted("感谢您的反馈"));
    }

    @Test
    public void accountManagerShowsAndDials() {
        SettingActivity settings = open(mine(), "设置中心");
        tap(settings, "设置支付密码");
        // The pay-code screen is only checked by name and never started, so the settings screen
        // stays in front for the next tap.
        assertEquals(SetPayCodeActivity.class.getName(), next().getComponent().getClassName());
        tap(settings, "客户经理");
        ClientManagerActivity manager = follow(next());
        assertEquals("赵经理", text(manager, R.id.tv_manager_name));
        assertEquals("13900000008", text(manager, R.id.tv_manager_phone));
        click(manager, R.id.iv_manager_dial);
        // ACTION_DIAL asks the dialler to show the number without calling, so the test reads the
        // intent and no call is placed.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000008", dial.getDataString());
    }
}
