/*
 * Drives the agent app's shop and payment screens end to end: the product centre, cart and pay
 * password, wallet, recharge orders, recharge records with invoice claims, and the consumption
 * report. Every test starts from the @Before login, which stores the session and login info, then
 * starts a screen, waits for its server replies and follows each started intent into the next
 * activity. The static helpers at the end are the shared steps: picking a product type, setting
 * the pay password, waiting for a fresh popup, finding the next started screen of a class, and
 * laying out a list row so it can be read.
 */
package com.mivivia.activityproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mivivia.AppTestBase;
import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activityMyHome.SetPayCodeActivity;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.LonginInfo;
import com.mivivia.entity.MyPayReqInfo;
import com.mivivia.entity.ProductInfo;
import com.mivivia.entity.ShopCarInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Jobs: products, cart and pay, wallet, recharge, records, invoices, consumption report. */
public class ShopAndPaymentJobsTest extends AppTestBase {

    /** Logs the seeded agent in and saves what LoginActivity saves. */
    @Before
    public void logIn() {
        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals; it stays null until the reply arrives.
        final String[] reply = new String[1];
        HttpBase.HttpLogin(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Cookies are saved before reply[0] is set, so once the wait below ends, the
                // session cookies are already stored for every later request.
                MyUntils.saveCookies(RuntimeEnvironment.getApplication());
                reply[0] = result;
            }

            @Override
            public void onFailure(String errors) {
            }
        }, AGENT_MOBILE, PASSWORD);
        // onFailure does nothing, so a failed login leaves reply[0] null and this wait is never
        // satisfied.
        waitFor(() -> reply[0] != null);
        SPUtils.put(RuntimeEnvironment.getApplication(), "isLogin", true);
        // The parsed reply becomes the static login info that the screens read later.
        LonginData.setInfo(GsonUtils.toBean(reply[0], LonginInfo.class));
        // Clears toasts raised while logging in, so assertions on the latest toast only see this
        // test's toasts.
        ShadowToast.reset();
    }

    /** Each product's detail opens the picker of its type, whose choice comes back to the detail. */
    @Test
    public void productCentreOpensEachProductsPicker() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class).putExtra("isIndex", true);
        RecyclerView cards = start(ProductsActivity.class, home).findViewById(R.id.recyclerView);
        // The loop below walks five cards, one for each entry of pickers and chosen, so the list
        // must be fully loaded first.
        waitFor(() -> cards.getAdapter().getItemCount() == 5);
        Class<?>[] pickers = {AddShoppingCarActivity.class, CheckHouseProductsActivity.class, MedalAgentActivity.class,
                ChoiceProductsActivity.class, TagProductsActivity.class};
        String[] chosen = {"基础版(30天)", "抢客源月卡", "优选经纪人月卡", "精选推荐周卡", "急售"};
        // Index i ties together card i, the picker class it must open and the type name its first
        // choice returns; for example, card 0 opens AddShoppingCarActivity and comes back with
        // 基础版(30天).
        for (int i = 0; i < pickers.length; i++) {
            row(cards, i).findViewById(R.id.bt_products_details).performClick();
            ProductsDetailsActivity details = follow(next(ProductsDetailsActivity.class));
            // pick keeps the picker's first choice and returns the intent that started it, so the
            // intent's target class can be checked.
            ShadowActivity.IntentForResult pick = pick(details);
            assertEquals(pickers[i].getName(), pick.intent.getComponent().getClassName());
            assertEquals("已选", text(details, R.id.tv_products_type));
            assertEquals(chosen[i], text(details, R.id.tv_products_type_name));
        }
    }

    /**
     * Buy now puts the product in the cart; the count goes up, select all and settle lead to the
     * pay password (set through its link); a wrong one is refused, the right one is refused for want
     * of balance; then the cart is emptied.
     */
    @Test
    public void cartIsPaidWithThePayPasswordAndRefusedForWantOfBalance() {
        ProductsActivity products = start(ProductsActivity.class);
        RecyclerView cards = products.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter().getItemCount() == 5);
        // Card 0 is the basic product, which the cart assertions below expect by name and price.
        row(cards, 0).findViewById(R.id.bt_products_details).performClick();
        ProductsDetailsActivity details = follow(next(ProductsDetailsActivity.class));
        pick(details);
        click(details, R.id.tv_buy);
        // Buying finishes the detail screen and returns to the products screen, where tab two, the
        // cart, is selected.
        waitFor(details::isFinishing);
        assertTrue(products.findViewById(R.id.two).isSelected());

        RecyclerView cart = ((EasyRecyclerView) products.findViewById(R.id.ev_shop_car)).getRecyclerView();
        RecyclerArrayAdapter<ShopCarInfo.DataBean.PurchaseDetailBean> rows = adapter(cart);
        // Cart rows load asynchronously; the bought product is read from the last row, and its
        // name is checked before it is used.
        waitFor(() -> rows.getCount() > 0);
        int last = rows.getCount() - 1;
        assertEquals("基础版(30天)", rows.getItem(last).getProductName());
        // Selecting the single row shows the settle bar and a total of 300 for one item.
        row(cart, last).performClick();
        assertEquals(View.VISIBLE, products.findViewById(R.id.layout_js_bottom).getVisibility());
        assertEquals("300", text(products, R.id.tv_all_price));
        row(cart, last).findViewById(R.id.btnIncrease).performClick();
        // The increase goes through the server, so the test waits for the model count to become 2;
        // with a count of 2, the detail ends with (60天), twice the 30-day period.
        waitFor(() -> rows.getItem(last).getProductNum() == 2);
        assertEquals("2", ((TextView) row(cart, last).findViewById(R.id.tv_Amount)).getText().toString());
        assertTrue(((TextView) row(cart, last).findViewById(R.id.tv_products_detail)).getText().toString().endsWith("\n(60天)"));
        TextView gifts = (TextView) row(cart, last).findViewById(R.id.tv_give_me);
        assertEquals("赠送刷新量 50个  ", gifts.getText().toString());
        rows.getItem(last).setGiftList(null); // the row bound anew, as when recycled, to a port product without gifts
        // Rebinding the same holder reuses the same gifts TextView, so the empty text shows that
        // binding clears the old gift text instead of keeping it.
        rows.onBindViewHolder((BaseViewHolder) cart.findViewHolderForAdapterPosition(last), last);
        assertEquals("", gifts.getText().toString());
        click(products, R.id.iv_select);
        // Select-all must mark every row, including rows from earlier tests, which the delete at
        // the end relies on.
        for (ShopCarInfo.DataBean.PurchaseDetailBean item : rows.getAllData()) {
            assertTrue(item.isSelecte());
        }
        assertEquals("结算", text(products, R.id.tv_settle));
        click(products, R.id.tv_settle);
        ShadowActivity.IntentForResult settle = shadowOf(products).getNextStartedActivityForResult();
        PayDerailsActivity pay = follow(settle.intent);
        // The pay screen is started for a result with request code 12, which the products screen
        // uses to handle the outcome.
        assertEquals(12, settle.requestCode);

        click(pay, R.id.tv_forget_pwd);
        // The password is set through the forget-password link before the first attempt, so 123456
        // is the right password and 654321 is wrong.
        setPayPassword(next(SetPayCodeActivity.class), "123456");

        type(pay, R.id.pay_pwd, "654321");
        click(pay, R.id.iv_finsh);
        // Passing null accepts any popup that is showing.
        PopupWindow wrong = waitForPopup(null);
        assertEquals("忘记密码", ((TextView) wrong.getContentView().findViewById(R.id.tv_call)).getText().toString());
        assertEquals("4000000000", ((TextView) wrong.getContentView().findViewById(R.id.tv_phone_num)).getText().toString());
        wrong.getContentView().findViewById(R.id.tv_cancel).performClick();
        // Cancelling the wrong-password popup clears the typed password, so the next attempt
        // starts from an empty field.
        assertEquals("", text(pay, R.id.pay_pwd));
        type(pay, R.id.pay_pwd, "123456");
        click(pay, R.id.iv_finsh);
        // Passing the old popup makes this wait for a new one, because the wrong-password popup
        // may still be the latest.
        PopupWindow poor = waitForPopup(wrong);
        assertEquals("去充值", ((TextView) poor.getContentView().findViewById(R.id.tv_call)).getText().toString());
        poor.getContentView().findViewById(R.id.tv_call).performClick();
        // The recharge button reopens the products screen with superPos 2, the wallet tab the
        // wallet tests start on, while the pay screen stays open.
        assertEquals(2, next(ProductsActivity.class).getIntExtra("superPos", 0));
        assertFalse(pay.isFinishing());

        // tv_right switches the settle button into delete mode; every row is still selected, so
        // the delete empties the cart.
        products.findViewById(R.id.tv_right).performClick();
        assertEquals("删除", text(products, R.id.tv_settle));
        click(products, R.id.tv_settle);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows.getCount());
    }

    /** The wallet shows the empty balance and its activity banner, which opens the activity page. */
    @Test
    public void walletShowsItsBalanceAndActivity() {
        // superPos 2 opens the products screen on its wallet tab.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class).putExtra("superPos", 2);
        ProductsActivity wallet = start(ProductsActivity.class, mine);
        // The banner and the balance come from separate replies, so the test waits until both are
        // shown.
        waitFor(() -> wallet.findViewById(R.id.ll_hd).getVisibility() == View.VISIBLE && text(wallet, R.id.tv_balance).equals("0"));
        assertEquals("0", text(wallet, R.id.tv_gold));
        assertEquals("充值送金币活动进行中", text(wallet, R.id.tv_hd));
        click(wallet, R.id.ll_hd);
        Intent page = next(AgentServerActivity.class);
        assertEquals("活动详情", page.getStringExtra("tittle"));
        assertTrue(page.getStringExtra("url").endsWith("/files/activity.html"));
    }

    /** A recharge order is made for Alipay and WeChat Pay; the stand-ins answer unpaid and the records show it. */
    @Test
    public void rechargeOrderStaysUnpaid() {
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class).putExtra("superPos", 2);
        click(start(ProductsActivity.class, mine), R.id.tv_cz);
        RechargeActivity recharge = follow(next(RechargeActivity.class));
        // The recharge screen's default amount of 100 appears once its data is loaded.
        waitFor(() -> text(recharge, R.id.tv_all_price).equals("100"));
        assertEquals("王经纪", text(recharge, R.id.tv_userNum));
        ((CheckBox) recharge.findViewById(R.id.checkbox_xy)).setChecked(true);
        click(recharge, R.id.tv_submit);
        OrderPayActivity order = follow(next(OrderPayActivity.class));
        assertEquals("100元", text(order, R.id.tv_all_price));
        click(order, R.id.iv_zfb);
        // With Alipay, the order is reported as failed by toast, and the order screen stays open
        // for another method.
        waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(order, R.id.iv_wx);
        // No toast is awaited for WeChat Pay, so the test lets pending work run and then checks
        // that the order screen is still open.
        settle(500);
        assertFalse(order.isFinishing());

        // tv_right on the recharge screen opens its records.
        click(recharge, R.id.tv_right);
        RechargeRecordActivity records = follow(next(RechargeRecordActivity.class));
        RecyclerView list = ((EasyRecyclerView) records.findViewById(R.id.erv_recharge_record)).getRecyclerView();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // the two newest rows are this test's orders (another test of this class pays one of its own)
        for (int i = 0; i < 2; i++) {
            assertEquals("未支付", ((TextView) row(list, i).findViewById(R.id.tv_state)).getText().toString());
        }
    }

    /** The wallet's rows open the recharge, trade and gold records and the recharge promotions. */
    @Test
    public void walletRowsOpenTheRecordsAndPromotions() {
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class).putExtra("superPos", 2);
        ProductsActivity wallet = start(ProductsActivity.class, mine);
        // The four arrays line up by index: row id, screen class, list id and title; the last
        // entry is the promotions screen.
        int[] rows = {R.id.rl_czjl, R.id.rl_jyjl, R.id.rl_jbjl, R.id.iv_right};
        Class<?>[] screens = {RechargeRecordActivity.class, TradeRecordActivity.class, GoldRecordActivity.class,
                RechargeActivityActivity.class};
        int[] lists = {R.id.erv_recharge_record, R.id.erv_trade_record, R.id.erv_gold_record, R.id.erv_recharge_activity};
        String[] titles = {"充值记录", "交易记录", "金币记录", "充值活动"};
        // After the loop, screen holds the last screen opened, the recharge promotions, which the
        // checks below use.
        Activity screen = null;
        for (int i = 0; i < rows.length; i++) {
            click(wallet, rows[i]);
            screen = follow(next(screens[i]));
            RecyclerView list = ((EasyRecyclerView) screen.findViewById(lists[i])).getRecyclerView();
            // A list becomes visible only once its reply has been shown, so the title is checked
            // after that.
            waitFor(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(titles[i], text(screen, R.id.tv_top));
        }
        RecyclerView promotions = ((EasyRecyclerView) screen.findViewById(R.id.erv_recharge_activity)).getRecyclerView();
        assertTrue(adapter(promotions).getCount() > 0);
        row(promotions, 0).performClick();
        assertEquals("活动详情", next(AgentServerActivity.class).getStringExtra("tittle"));
    }

    /** A recharge record lists the new order; an unpaid one (InvoiceStatus -1) offers no invoice claim. */
    @Test
    public void rechargeRecordShowsItsInvoiceClaim() {
        final String[] orderId = new String[1];
        // The order is made directly through the WeChat Pay request for 300, and its prepay_id is
        // kept as the order id to look for in the records.
        HttpBase.HttpPayByWeChat(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                orderId[0] = GsonUtils.toBean(result, MyPayReqInfo.class).getData().getPrepay_id();
            }

            @Override
            public void onFailure(String errors) {
            }
        }, 300);
        waitFor(() -> orderId[0] != null);
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class).putExtra("superPos", 2);
        click(start(ProductsActivity.class, mine), R.id.rl_czjl);
        RechargeRecordActivity records = follow(next(RechargeRecordActivity.class));
        RecyclerView list = ((EasyRecyclerView) records.findViewById(R.id.erv_recharge_record)).getRecyclerView();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        View mine300 = null;
        // Every row is scanned, and a row matches when its trade number ends with the order id; if
        // several match, the last one wins.
        for (int i = 0; i < adapter(list).getCount(); i++) {
            View r = row(list, i);
            if (((TextView) r.findViewById(R.id.tv_trade_num)).getText().toString().endsWith(orderId[0])) {
                mine300 = r;
            }
        }
        assertNotNull(mine300);
        assertEquals("300", ((TextView) mine300.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("未支付", ((TextView) mine300.findViewById(R.id.tv_state)).getText().toString());
        // An unpaid record hides its invoice-claim row.
        assertEquals(View.GONE, mine300.findViewById(R.id.rl_slfp).getVisibility());
    }

    /**
     * A recharge made in the app and then paid (the test's notice) offers its invoice claim; the
     * server refuses an empty name, takes the chosen types and name, and the record shows it claimed.
     */
    @Test
    public void paidRechargeClaimsAnInvoice() {
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class).putExtra("superPos", 2);
        click(start(ProductsActivity.class, mine), R.id.tv_cz);
        RechargeActivity recharge = follow(next(RechargeActivity.class));
        waitFor(() -> text(recharge, R.id.tv_all_price).equals("100"));
        ((CheckBox) recharge.findViewById(R.id.checkbox_xy)).setChecked(true);
        click(recharge, R.id.tv_submit);
        // Paying with Alipay fails, which leaves a fresh unpaid order at the top of the records.
        click(follow(next(OrderPayActivity.class)), R.id.iv_zfb);
        waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(recharge, R.id.tv_right);
        RechargeRecordActivity records = follow(next(RechargeRecordActivity.class));
        RecyclerView list = ((EasyRecyclerView) records.findViewById(R.id.erv_recharge_record)).getRecyclerView();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // substring(5) drops the first five characters of the trade number text, and the rest is
        // passed to the server's markPaidForTests.
        server.markPaidForTests(((TextView) row(list, 0).findViewById(R.id.tv_trade_num)).getText().toString().substring(5));
        // A refresh reloads the list, so the paid state of row 0 can show.
        records.onRefresh();
        // a load-more reply still in flight may empty the list for a moment
        waitFor(() -> adapter(list).getCount() > 0 && "已支付".equals(((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString()));
        assertEquals("申领发票", ((TextView) row(list, 0).findViewById(R.id.tv_slfp)).getText().toString());
        row(list, 0).findViewById(R.id.rl_slfp).performClick();
        ShadowActivity.IntentForResult claim = shadowOf(records).getNextStartedActivityForResult();
        InvoiceActivity invoice = follow(claim.intent);
        RecyclerView types = invoice.findViewById(R.id.rv_invoice_type), orderTypes = invoice.findViewById(R.id.rv_order_type);
        waitFor(() -> "王经纪".equals(text(invoice, R.id.tv_consignee)));
        // Row 1 of the invoice types is the enterprise type, which the claimed text below names.
        assertEquals("企业", ((TextView) row(types, 1).findViewById(R.id.tv_invoice)).getText().toString());
        row(types, 1).findViewById(R.id.tv_invoice).performClick();
        // Choosing the second order type as well checks that a submit carries both choices.
        row(orderTypes, 1).findViewById(R.id.iv_type_select).performClick();
        click(invoice, R.id.tv_submit);
        // Submitting with an empty name keeps the invoice screen open and shows the name toast.
        waitFor(() -> "请填写姓名/公司名称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(invoice.isFinishing());
        type(invoice, R.id.et_name, "示例地产");
        click(invoice, R.id.tv_submit);
        waitFor(invoice::isFinishing);
        assertEquals("发票申请已提交", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass results between activities on its own, so the invoice screen's
        // result is handed to the records screen here.
        shadowOf(records).receiveResult(claim.intent, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        // The result makes the records reload, and row 0 then shows the enterprise type and the
        // name typed above.
        waitFor(() -> adapter(list).getCount() > 0 && "已申领企业发票：示例地产".equals(((TextView) row(list, 0).findViewById(R.id.tv_slfp_detail)).getText().toString()));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_jt).getVisibility());
    }

    /** The consumption report shows the last six months and the chosen month (nothing paid: no data). */
    @Test
    public void consumptionReportByMonth() {
        ConsumerReportsActivity report = start(ConsumerReportsActivity.class);
        // the month bar and the six-month title come from two replies
        waitFor(() -> report.findViewById(R.id.ll_month).getVisibility() == View.VISIBLE
                && "近6个月消费统计元".equals(text(report, R.id.text_line_tj)));
        assertTrue(text(report, R.id.text_pie_tj).endsWith("消费"));
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_no_data).getVisibility());
        click(report, R.id.image_pie_tj);
        // The month picker is shown as the latest popup, and its content view is the month list.
        ListView months = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second month is chosen: position 1, with id 1.
        months.performItemClick(months.getChildAt(1), 1, 1);
        // The progress bar shows as soon as a month is chosen and hides when that month's reply
        // arrives.
        assertEquals(View.VISIBLE, report.findViewById(R.id.pb_month).getVisibility());
        waitFor(() -> report.findViewById(R.id.pb_month).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_no_data).getVisibility());
        // The pie title becomes the chosen month's text followed by 消费.
        assertEquals(((TextView) months.getChildAt(1).findViewById(R.id.tv_content)).getText() + "消费", text(report, R.id.text_pie_tj));
    }

    /** Rules: a product must be chosen before it goes to the cart; deleting from a cart with nothing chosen is refused. */
    @Test
    public void cartNeedsAChosenProduct() {
        ProductsActivity products = start(ProductsActivity.class);
        RecyclerView cards = products.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter().getItemCount() == 5);
        row(cards, 0).findViewById(R.id.bt_products_details).performClick();
        ProductsDetailsActivity details = follow(next(ProductsDetailsActivity.class));
        // Without pick, both add-to-cart and buy are refused with the same toast.
        click(details, R.id.tv_add_car);
        assertEquals("请选择产品类别", ShadowToast.getTextOfLatestToast());
        click(details, R.id.tv_buy);
        assertEquals("请选择产品类别", ShadowToast.getTextOfLatestToast());

        click(products, R.id.two);
        RecyclerView cart = ((EasyRecyclerView) products.findViewById(R.id.ev_shop_car)).getRecyclerView();
        // The cart is visible once its list has loaded; with nothing selected, delete mode refuses
        // to settle.
        waitFor(() -> cart.getVisibility() == View.VISIBLE);
        products.findViewById(R.id.tv_right).performClick();
        click(products, R.id.tv_settle);
        assertEquals("请至少选择一个产品", ShadowToast.getTextOfLatestToast());
    }

    /** Rule: the pay password must have six digits; nothing is sent otherwise. */
    @Test
    public void payPasswordNeedsSixDigits() {
        ProductInfo order = new ProductInfo();
        // An empty product list and a total of 300 are enough to open the pay screen without going
        // through the cart.
        order.setProductInfo(new ArrayList<ProductInfo.ProductInfoBean>());
        Intent settle = new Intent(RuntimeEnvironment.getApplication(), PayDerailsActivity.class)
                .putExtra("allPrice", 300).putExtra("ProductInfo", order);
        PayDerailsActivity pay = start(PayDerailsActivity.class, settle);
        assertEquals("300", text(pay, R.id.tv_price));
        // The popup shown before the attempts is kept; if it is still the latest afterwards, no
        // wrong-password or balance popup was raised.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pay, R.id.iv_finsh);
        assertEquals("请输入6位数支付密码", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes sure the second assertion sees a new toast, not the one left
        // over from the empty attempt.
        ShadowToast.reset();
        type(pay, R.id.pay_pwd, "12345");
        click(pay, R.id.iv_finsh);
        assertEquals("请输入6位数支付密码", ShadowToast.getTextOfLatestToast());
        // Lets pending work run, so a request sent by mistake would have time to raise its popup.
        settle(300);
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(pay.isFinishing());
    }

    /** Rules: a recharge needs the agreement and at least 10 yuan. */
    @Test
    public void rechargeNeedsAgreementAndTenYuan() {
        RechargeActivity recharge = start(RechargeActivity.class);
        waitFor(() -> text(recharge, R.id.tv_all_price).equals("100"));
        // The agreement is checked first: the amount of 100 is valid, yet the submit is refused.
        click(recharge, R.id.tv_submit);
        assertEquals("请先勾选示例平台网上支付协议", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.et_price, "5");
        // The total follows the typed amount.
        assertEquals("5", text(recharge, R.id.tv_all_price));
        ((CheckBox) recharge.findViewById(R.id.checkbox_xy)).setChecked(true);
        click(recharge, R.id.tv_submit);
        assertEquals("充值金额请不低于10元", ShadowToast.getTextOfLatestToast());
        // No screen was started, so no order was made.
        assertTrue(nextStarted() == null);
    }

    /** Branch: only Alipay's "paid" answer (set by this test) leads on to the recharge records. */
    @Test
    public void alipayPaidAnswerOpensTheRechargeRecords() {
        // Sets a static PayTask result that every later payment in this process would see.
        PayTask.setResultStatusForTests("9000");
        try {
            Intent recharge = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("voucherMoney", 50);
            OrderPayActivity order = start(OrderPayActivity.class, recharge);
            click(order, R.id.iv_zfb);
            waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
            assertNotNull(next(RechargeRecordActivity.class));
            assertTrue(order.isFinishing());
        } finally {
            // finally puts the status back even when an assertion fails, so the value set here
            // does not carry over to later tests.
            PayTask.setResultStatusForTests("4000");
        }
    }

    /** Opens the product type picker of a detail screen, keeps its first choice and returns it. */
    static ShadowActivity.IntentForResult pick(ProductsDetailsActivity details) {
        // rl_products opens the picker for a result.
        click(details, R.id.rl_products);
        ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        Activity picker = follow(pick.intent);
        // The picker's white panel shows once its options are loaded; confirming before then would
        // return no choice.
        waitFor(() -> picker.findViewById(R.id.layout_white).getVisibility() == View.VISIBLE);
        click(picker, R.id.tv_ok);
        // Robolectric does not pass the result back on its own, so the picker's result code and
        // intent are handed to the detail screen.
        shadowOf(details).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return pick;
    }

    /** Sets the pay password on SetPayCodeActivity with the captcha and SMS code the stand-in server sent. */
    static void setPayPassword(Intent screen, String password) {
        // An array holds the screen, so the lambdas below can set it and read it.
        SetPayCodeActivity[] set = new SetPayCodeActivity[1];
        // The screen is opened inside the first lambda, which yields the captcha; the code button
        // is clicked inside the second, which yields the SMS code sent to AGENT_MOBILE.
        String captcha = newCaptcha(() -> set[0] = follow(screen));
        String code = newSmsCode(AGENT_MOBILE, () -> click(set[0], R.id.button_get_code));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(set[0], R.id.et_code, captcha);
        type(set[0], R.id.et_sms_code, code);
        type(set[0], R.id.pay_pwd, password);
        // The password is typed twice because the screen has a separate confirm field.
        type(set[0], R.id.pay_pwd_sure, password);
        click(set[0], R.id.btn_confirm);
        // The screen finishes only after the server accepts the new password, and the toast is
        // checked after that.
        waitFor(set[0]::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
    }


    /** Waits for a popup other than the one given to be showing. */
    static PopupWindow waitForPopup(PopupWindow old) {
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Needs a popup other than old that is actually showing, because a dismissed popup can
            // still be the latest one recorded.
            return p != null && p != old && p.isShowing();
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Guards against the case where the wait ended on a popup that was then replaced.
        assertNotSame(old, popup);
        return popup;
    }

    /**
     * The cast to T is unchecked; if the caller's T is wrong, nothing fails here, and a
     * ClassCastException is thrown only where an item is used.
     */
    @SuppressWarnings("unchecked")
    static <T> RecyclerArrayAdapter<T> adapter(RecyclerView list) {
        return (RecyclerArrayAdapter<T>) list.getAdapter();
    }

    /** The next screen the app started of that class, passing over the loading overlay. */
    static Intent next(Class<?> screen) {
        Intent intent;
        // Started intents are used up in order, and intents for other classes are dropped along
        // the way, so a second call never sees them again.
        while ((intent = nextStarted()) != null) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        // If no started intent matches, the test fails and the error names the class.
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** The row of a list at that position, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        // Lists are not laid out without a window, so the list is measured exactly to 1080 by 1920
        // before its rows can exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first layout creates the rows that scrollToPosition needs, and the second layout
        // brings the target row into view.
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // If the row is still not bound, for example because the position is past the end of the
        // list, the test fails with the position in the message.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
