/*
 * Drives the resale side of the app end to end and supplies the shared helpers the rental tests
 * import. The helpers log in, open home-grid modules and publish-panel forms, answer popups,
 * dialogs, wheels, the community search and the image picker, and pass finished screens' results
 * back by hand through Robolectric shadows. saveDraftFrom chains a filled basic-info form through
 * the description and image screens to a saved draft and returns the list screen's intent. Tests
 * share the seeded houses 1001, 1002 and 1005 and the seeded scheme, and each test runs its steps
 * in order because later steps act on what earlier ones changed.
 */
package com.mivivia.activityresold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mivivia.AppTestBase;
import com.mivivia.R;
import com.mivivia.activity.MainActivity;
import com.mivivia.activityproducts.ProductsActivity;
import com.mivivia.entity.GridInfo;
import com.mivivia.entity.ReSoldHouseInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** Jobs: my resale listings, acting on them, refresh schedules, publishing and editing. */
public class ListingJobsTest extends AppTestBase {
    /** Logs the seeded agent in through the login screen and returns the main screen it opens. */
    public static MainActivity login() {
        // Uses the agent credentials held by AppTestBase.
        return logInToMain(AGENT_MOBILE, PASSWORD);
    }

    /** Taps a module of the home grid by its name and returns the screen it opens. */
    public static <T extends Activity> T openModule(MainActivity main, String name, Class<T> screen) {
        // The grid must have an adapter with items before it can be searched, hence the wait.
        final AdapterView<?> grid = main.findViewById(R.id.dynamic_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // There is no break: every grid item whose GridInfo name equals the given name is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((GridInfo) grid.getAdapter().getItem(i)).name)) {
                grid.performItemClick(null, i, i);
            }
        }
        // Awaits the started intent for the expected screen class and starts that screen from it.
        return follow(awaitScreen(screen));
    }

    /** Hands a finished screen's result back to the screen that asked for it. */
    public static void returnResult(Activity parent, Intent request, Activity child) {
        // Delivering a result is only meaningful once the child has called finish, so this guards
        // against handing back a result it never set.
        assertTrue(child.isFinishing());
        // Passes the child's result code and intent to the parent as onActivityResult would see
        // them for this request.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idles the main looper so work the parent posts while handling the result runs before the
        // caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the pop-up window shown last. */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown yet; callers that wait use this to poll.
        return window == null ? null : window.getContentView();
    }

    /** Picks an entry of the list screen's function or type menu. */
    public static void pickMenu(ReSoldHouseActivity list, int menu, int position) {
        click(list, menu);
        ListView entries = popup().findViewById(R.id.poplayout_listview);
        entries.performItemClick(null, position, position);
        settle(300);
    }

    /** Clicks the view under root that shows the given text. */
    public static void clickText(View root, String label) {
        View view = withText(root, label);
        // The label is the failure message, so a missing view names the text searched for.
        assertNotNull(label, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose whole text equals
     * the label, or null when none does.
     */
    public static View withText(View view, String label) {
        // Buttons are TextViews, so this also finds dialog and popup buttons by caption.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view where it stands, as a finger would (down, then up). */
    public static void tap(View view) {
        // Both events share a down time; the up comes 50 ms later at the same point, 10,10 in the
        // view's coordinates, which a view reading single taps handles as a tap.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        settle(600);
    }

    /** Answers the confirmation dialog shown last. */
    public static void confirm(String label) {
        // Searches the latest dialog's whole decor view, so the label must match a button's text
        // exactly.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    /** Waits for a toast with the given text. */
    public static void toast(String expected) {
        try {
            // Only the latest toast is compared, so a matching toast followed by another one is
            // missed.
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // When the wait runs out, this assertion fails with the expected text and the latest
            // toast side by side.
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    /** The house codes the resale list shows once it has loaded. */
    public static List<Integer> codes(ReSoldHouseActivity list) {
        settle(300);
        List<Integer> codes = new ArrayList<>();
        for (ReSoldHouseInfo.DataBean bean : list.adapter.getAllData()) {
            // Resale rows are keyed by getEsfCode; the adapter is read directly from the screen's
            // adapter field.
            codes.add(bean.getEsfCode());
        }
        return codes;
    }

    /** The laid-out row of a house in the list. */
    public static View row(ReSoldHouseActivity list, int code) {
        List<Integer> codes = codes(list);
        assertTrue(codes.toString(), codes.contains(code));
        // Scrolling first ensures a view holder exists for that position; otherwise the itemView
        // access can throw.
        RecyclerView rv = ((EasyRecyclerView) list.findViewById(R.id.esfrecyclerView)).getRecyclerView();
        rv.scrollToPosition(codes.indexOf(code));
        settle(100);
        return rv.findViewHolderForAdapterPosition(codes.indexOf(code)).itemView;
    }

    /** Opens my resale listings from the home screen. */
    public static ReSoldHouseActivity openResale() {
        // 二手房 is the home-grid module name that opens the resale list.
        ReSoldHouseActivity list = openModule(login(), "二手房", ReSoldHouseActivity.class);
        waitFor(() -> list.adapter.getCount() > 0);
        return list;
    }

    @Test
    public void listsMyResaleHousesByStateTypeAndBuilding() {
        ReSoldHouseActivity list = openResale();
        List<Integer> online = codes(list);
        // The online list holds 1002 but not 1006.
        assertTrue(online.toString(), online.contains(1002) && !online.contains(1006));

        // Function menu entry 3 shows only house 1005 and hides the release button; entry 0
        // restores the online list.
        pickMenu(list, R.id.layout_fn_menu, 3);
        assertEquals("违规房源", text(list, R.id.text_fn_menu));
        assertEquals("[1005]", codes(list).toString());
        assertEquals(View.GONE, list.findViewById(R.id.text_release).getVisibility());
        pickMenu(list, R.id.layout_fn_menu, 0);
        // House type entry 3 (shop) has no seeded houses, so the list is empty before entry 0
        // restores all types.
        pickMenu(list, R.id.layout_house_type, 3);
        assertEquals("商铺", text(list, R.id.text_house_type));
        assertTrue(codes(list).isEmpty());
        pickMenu(list, R.id.layout_house_type, 0);

        click(list, R.id.edit_search);
        // The search screen is started for a result; its intent is kept so the result can be
        // handed back to the list.
        Intent request = awaitScreen(com.mivivia.activity.SearchHousesActivity.class);
        com.mivivia.activity.SearchHousesActivity search = follow(request);
        type(search, R.id.edit_search, "翠湖");
        EasyRecyclerView found = search.findViewById(R.id.rv_search_list);
        waitFor(() -> found.getRecyclerView().getAdapter().getItemCount() > 0);
        settle(200);
        // Picks the first search hit, which then sets the list's search text to the community and
        // narrows it to 1002.
        found.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        returnResult(list, request, search);
        assertEquals("翠湖苑", text(list, R.id.edit_search));
        assertEquals("[1002]", codes(list).toString());

        click(list, R.id.iv_xx);
        click(list, R.id.layout_search);
        request = awaitScreen(ReSoldSearchActivity.class);
        ReSoldSearchActivity filter = follow(request);
        ListView groups = filter.findViewById(R.id.lv_search);
        // The filter screen shows four groups; the test waits for all of them.
        waitFor(() -> groups.getAdapter().getCount() == 4);
        // Builds the first group's row view straight from the adapter instead of the laid-out
        // ListView, then picks price item 2 on its grid.
        AdapterView<?> prices = groups.getAdapter().getView(0, null, groups).findViewById(R.id.grid_resold_item);
        prices.performItemClick(null, 2, 2);
        click(filter, R.id.tv_right);
        returnResult(list, request, filter);
        List<Integer> cheap = codes(list);
        // That price pick keeps 1002 and drops 1001.
        assertTrue(cheap.toString(), cheap.contains(1002) && !cheap.contains(1001));
    }

    @Test
    public void refreshesFollowsSharesUnpublishesAndDeletesResaleHouses() {
        ReSoldHouseActivity list = openResale();
        row(list, 1001).findViewById(R.id.button_refresh).performClick();
        // With no refresh quota, refreshing 1001 shows a popup carrying the quota message.
        waitFor(() -> popup() != null && withText(popup(), "您的刷新量余量不足，请购买相关产品") != null);
        popup().findViewById(R.id.tv_update).performClick();
        // The update button opens the products screen on tab 0 (pos extra).
        assertEquals(0, awaitScreen(ProductsActivity.class).getIntExtra("pos", -1));

        row(list, 1002).findViewById(R.id.layout_attention).performClick();
        toast("设置成功");
        waitFor(() -> "已关注".equals(((TextView) row(list, 1002).findViewById(R.id.text_attention)).getText().toString()));
        row(list, 1002).findViewById(R.id.layout_share).performClick();
        // Sharing starts a chooser, not a screen of this app, so no class is given to wait for.
        Intent share = awaitScreen(null);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Read at once, without waiting, because the cancel toast is expected immediately after
        // the chooser starts.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        row(list, 1001).findViewById(R.id.num_layout).performClick();
        // text_select counts the selected rows, here only 1001.
        assertEquals("1", text(list, R.id.text_select));
        click(list, R.id.text_down);
        confirm("是");
        toast("下架成功");
        assertTrue(!codes(list).contains(1001));

        // Entry 1 lists the houses not online, so 1001 shows again here.
        pickMenu(list, R.id.layout_fn_menu, 1);
        row(list, 1001).findViewById(R.id.button_refresh).performClick();
        toast("您的发布量余量不足，请购买相关产品");
        row(list, 1001).findViewById(R.id.button_edite).performClick();
        popup().findViewById(R.id.tv_yes).performClick();
        toast("删除成功");
        assertTrue(!codes(list).contains(1001));
    }

    @Test
    public void schedulesRefreshesWithReusableSchemes() {
        ReSoldHouseActivity list = openResale();
        row(list, 1002).findViewById(R.id.num_layout).performClick();
        // Cancelling is refused for a selected house that has no appointment yet.
        click(list, R.id.text_cancel);
        toast("请选择已预约（委托）的房源");
        click(list, R.id.text_order);
        Intent request = awaitScreen(OrderActivity.class);
        // The resale list marks its order requests with jump "resold".
        assertEquals("resold", request.getStringExtra("jump"));
        OrderActivity order = follow(request);
        waitFor(() -> order.findViewById(R.id.layout_selelct) != null);
        // No appointment quota is bought, so no time point can be picked by hand.
        click(order, R.id.iv_order_time);
        toast("本次最多可设置0时间点");

        click(order, R.id.layout_selelct);
        // Exactly one scheme is seeded; its edit button opens the scheme form for position 0.
        ChooseSchemeActivity schemes = follow(awaitScreen(ChooseSchemeActivity.class));
        RecyclerView rows = ((EasyRecyclerView) schemes.findViewById(R.id.erv_choose_scheme)).getRecyclerView();
        assertEquals(1, countSchemes(rows));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_scheme_edit).performClick();
        Intent edit = awaitScreen(CreatSchemeActivity.class);
        assertEquals(0, edit.getIntExtra("pos", -1));
        CreatSchemeActivity create = follow(edit);
        assertEquals("早间方案", text(create, R.id.tv_scheme_name));
        type(create, R.id.tv_scheme_name, "工作日方案");
        click(create, R.id.tv_right);
        toast("修改成功");
        // Saving a changed scheme finishes the form, and the scheme list row then shows the new
        // name.
        assertTrue(create.isFinishing());
        waitFor(() -> "工作日方案".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_scheme_name)).getText().toString()));

        // Clicking the row selects the scheme; tv_right finishes the chooser and the order screen
        // shows its name.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(schemes, R.id.tv_right);
        assertTrue(schemes.isFinishing());
        assertEquals("工作日方案", text(order, R.id.tv_selelct));

        click(order, R.id.layout_order_day);
        // A tap on the day picker takes a day, which fills tv_order_day.
        tap(order.findViewById(R.id.pickerscrlllview));
        assertTrue(text(order, R.id.tv_order_day).length() > 0);
        click(order, R.id.tv_right);
        // Saving shows a dialog whose confirmation finishes the order screen with RESULT_OK.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm("知道了");
        assertTrue(order.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());

        // A second order from the same list finds the renamed scheme still there, so schemes
        // outlive the order they were made in.
        click(list, R.id.text_order);
        OrderActivity again = follow(awaitScreen(OrderActivity.class));
        waitFor(() -> again.findViewById(R.id.layout_selelct) != null);
        click(again, R.id.layout_selelct);
        ChooseSchemeActivity kept = follow(awaitScreen(ChooseSchemeActivity.class));
        RecyclerView keptRows = ((EasyRecyclerView) kept.findViewById(R.id.erv_choose_scheme)).getRecyclerView();
        assertEquals(1, countSchemes(keptRows));
        keptRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_scheme_delete).performClick();
        confirm("是");
        toast("删除成功");
        // After deletion the chooser has no schemes, and confirming with none selected is refused.
        assertEquals(0, countSchemes(keptRows));
        click(kept, R.id.tv_right);
        toast("您可以新建方案或者返回上级");
    }

    private static int countSchemes(RecyclerView rows) {
        settle(200);
        // getCount of a RecyclerArrayAdapter counts its data items.
        return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) rows.getAdapter()).getCount();
    }

    /** Opens the publish panel of the main screen and picks sale or rent. */
    public static void openPublishPanel(MainActivity main, int saleOrRent) {
        // The predicate clicks R.id.two on every poll until the panel is visible, so the click is
        // retried, not sent once.
        waitFor(() -> {
            click(main, R.id.two);
            return main.findViewById(R.id.panel).getVisibility() == View.VISIBLE;
        });
        // btn_sell_info or btn_rent_info chooses which set of forms the panel's type buttons open.
        click(main, saleOrRent);
    }

    /** Picks a community in the search screen a form opened, and hands it back to the form. */
    public static void pickCommunity(Activity form, String name) {
        // Expects the form to have just started the community search; the first hit is taken and
        // its result is handed to the form.
        Intent request = awaitScreen(com.mivivia.activity.SearchHousesActivity.class);
        com.mivivia.activity.SearchHousesActivity search = follow(request);
        type(search, R.id.edit_search, name);
        EasyRecyclerView found = search.findViewById(R.id.rv_search_list);
        waitFor(() -> found.getRecyclerView().getAdapter().getItemCount() > 0);
        settle(200);
        found.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        returnResult(form, request, search);
    }

    /** Opens a wheel of a form and takes the row it shows. */
    public static void pickWheel(Activity form, int header, int finish) {
        // Opening and closing a wheel without scrolling keeps the row it shows first.
        click(form, header);
        click(form, finish);
    }

    /** Picks one image through the system picker the gallery opens; returns the picker intent. */
    public static void pickImage(Activity screen) throws Exception {
        // The next started intent must be the system GET_CONTENT picker.
        Intent pick = awaitScreen(null);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes a 16 by 16 PNG into the cache directory, replacing any earlier room.png, so the
        // picked URI points to a real image file.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "room.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file URI as a successful picker result; the looper is not idled here, so
        // callers wait for the screen to update.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    @Test
    public void publishesANewResidenceAsDraftWhenNoReleaseQuotaIsBought() throws Exception {
        MainActivity main = login();
        openPublishPanel(main, R.id.btn_sell_info);
        ResidenceHouseBasicInfoActivity form = openForm(main, R.id.btn_edit_info, ResidenceHouseBasicInfoActivity.class);
        // A new listing is marked by HouseCode -1, as the assertion against a default of 0 shows.
        assertEquals(-1, form.getIntent().getIntExtra("HouseCode", 0));
        click(form, R.id.layout_xq);
        pickCommunity(form, "锦绣");
        assertEquals("锦绣华庭", text(form, R.id.text_house_name));
        // a price typed so far as "." is no number yet: the down payment is left as it is
        type(form, R.id.et_all_price, ".");
        // Typing 210 then 70 sets total price and down payment; the down payment must not exceed
        // the total.
        type(form, R.id.et_all_price, "210");
        type(form, R.id.et_cksf, "70");
        pickWheel(form, R.id.layout_hx, R.id.tv_huxing_finish);
        type(form, R.id.et_floor, "9");
        type(form, R.id.et_all_floor, "26");
        type(form, R.id.et_czmj, "88");
        pickWheel(form, R.id.layout_cqxz, R.id.tv_cqxz_finish);
        pickWheel(form, R.id.layout_zxlb, R.id.tv_zxlb_finish);
        pickWheel(form, R.id.layout_fycx, R.id.tv_fycx_finish);
        Intent listIntent = saveDraftFrom(form, "锦绣华庭高层新房源", ReSoldHouseActivity.class);
        // ReleaseState 1 is the list state opened after a draft is saved.
        assertEquals(1, listIntent.getIntExtra("ReleaseState", -1));
        assertTrue(names(listIntent).contains("锦绣华庭高层新房源"));
    }

    /** The list row of a house as the list now holds it. */
    public static ReSoldHouseInfo.DataBean house(ReSoldHouseActivity list, int code) {
        // Returns the current adapter item for the code, or null when the list does not hold it.
        for (ReSoldHouseInfo.DataBean bean : list.adapter.getAllData()) {
            if (bean.getEsfCode() == code) {
                return bean;
            }
        }
        return null;
    }

    @Test
    public void editsBasicInfoDescriptionPhotosAndLabelOfAResaleHouse() throws Exception {
        ReSoldHouseActivity list = openResale();
        // For an online house, button_edite opens the edit panel on the list itself, showing the
        // house's community.
        row(list, 1002).findViewById(R.id.button_edite).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.panel).getVisibility());
        assertEquals("翠湖苑", text(list, R.id.tv_edit_buildingname));

        click(list, R.id.btn_edit_description);
        HouseDescriptionActivity description = follow(awaitScreen(HouseDescriptionActivity.class));
        waitFor(() -> text(description, R.id.et_buildingname).length() > 0);
        type(description, R.id.et_buildingname, "翠湖苑南向两居");
        click(description, R.id.tv_right);
        toast("修改成功");
        assertTrue(description.isFinishing());
        // Reads through house() rather than a row, so the check does not need 1002 laid out.
        waitFor(() -> "翠湖苑南向两居".equals(house(list, 1002).getHouseName()));

        row(list, 1002).findViewById(R.id.button_edite).performClick();
        click(list, R.id.btn_edit_info);
        ResidenceHouseBasicInfoActivity form = follow(awaitScreen(ResidenceHouseBasicInfoActivity.class));
        waitFor(() -> text(form, R.id.et_all_price).length() > 0);
        assertEquals("翠湖苑", text(form, R.id.text_house_name));
        // The form loads the stored down payment as 50.0, showing it was filled from the house.
        assertEquals("50.0", text(form, R.id.et_cksf));
        type(form, R.id.et_all_price, "150");
        type(form, R.id.et_cksf, "45");
        click(form, R.id.tv_right);
        toast("修改成功");
        // Saving total 150 with down payment 45 updates the list's price for 1002.
        waitFor(() -> house(list, 1002).getPrice() == 150);

        row(list, 1002).findViewById(R.id.button_edite).performClick();
        click(list, R.id.btn_edit_image);
        HouseImageActivity images = follow(awaitScreen(HouseImageActivity.class));
        // The house starts with one photo; indoor slot 1 is the next free one, so picking there
        // makes two.
        waitFor(() -> "1".equals(text(images, R.id.tv_sn_total)));
        AdapterView<?> indoor = images.findViewById(R.id.gd_indoor);
        indoor.performItemClick(null, 1, 1);
        pickImage(images);
        waitFor(() -> "2".equals(text(images, R.id.tv_sn_total)));
        click(images, R.id.tv_right);
        toast("图片修改成功");

        row(list, 1002).findViewById(R.id.button_edite).performClick();
        click(list, R.id.btn_edit_label);
        PromotionLabelActivity labels = follow(awaitScreen(PromotionLabelActivity.class));
        AdapterView<?> grid = labels.findViewById(R.id.gv_label);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        // Clicks the label built straight from the adapter's first view rather than the laid-out
        // grid.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_item_label).performClick();
        // No promotion label is bought: the server refuses and the screen stays.
        toast("您的推广标签量余量不足，请购买相关产品");
        // The refused label leaves the screen open.
        assertTrue(!labels.isFinishing());
    }

    /** Opens a form from the publish panel with one of its type buttons. */
    public static <T extends Activity> T openForm(MainActivity main, int button, Class<T> form) {
        click(main, button);
        T screen = follow(awaitScreen(form));
        // Settles so the form finishes its own start-up loading before the caller types into it.
        settle(500);
        return screen;
    }

    @Test
    public void saleFormsRefuseEmptyAndWrongFields() {
        MainActivity main = login();
        openPublishPanel(main, R.id.btn_sell_info);
        // The villa, shop and office forms are opened one after another from the same panel and
        // each refuses an empty save.
        click(openForm(main, R.id.btn_edit_description, VillaBasicInfoActivity.class), R.id.tv_right);
        toast("请输入小区名字");
        click(openForm(main, R.id.btn_edit_image, ShopBasicInfoActivity.class), R.id.tv_right);
        toast("请选择商铺名称");
        click(openForm(main, R.id.btn_edit_label, OfficeBuildingBasicInfoActivity.class), R.id.tv_right);
        toast("请选择写字楼名称");

        // Each step fixes only the field named by the last toast, so the next check fires in the
        // form's order: community, total, total range, down payment, house type, floor vs. total
        // floors, area, property type.
        ResidenceHouseBasicInfoActivity form = openForm(main, R.id.btn_edit_info, ResidenceHouseBasicInfoActivity.class);
        click(form, R.id.tv_right);
        toast("请输入小区名字");
        click(form, R.id.layout_xq);
        pickCommunity(form, "阳光");
        click(form, R.id.tv_right);
        toast("请输入总价");
        // 5 is below the 8万–1亿 total price range.
        type(form, R.id.et_all_price, "5");
        click(form, R.id.tv_right);
        toast("总价范围为8万—1亿");
        type(form, R.id.et_all_price, "100");
        // A down payment of 120 over a total of 100 is refused.
        type(form, R.id.et_cksf, "120");
        click(form, R.id.tv_right);
        toast("首付请不超过总价");
        type(form, R.id.et_cksf, "30");
        click(form, R.id.tv_right);
        toast("请输入户型");
        pickWheel(form, R.id.layout_hx, R.id.tv_huxing_finish);
        // Floor 20 above total 18 is refused.
        type(form, R.id.et_floor, "20");
        type(form, R.id.et_all_floor, "18");
        click(form, R.id.tv_right);
        toast("楼层应小于或者等于总楼层");
        type(form, R.id.et_floor, "5");
        type(form, R.id.et_czmj, "5");
        click(form, R.id.tv_right);
        toast("面积范围10-10000㎡以内");
        type(form, R.id.et_czmj, "90");
        click(form, R.id.tv_right);
        toast("请选择产权性质");
        // None of the refused saves may start another screen.
        assertEquals(null, nextStarted());
    }

    @Test
    public void descriptionRefusesEmptyFieldsAndIllegalWords() {
        ReSoldHouseActivity list = openResale();
        row(list, 1002).findViewById(R.id.button_edite).performClick();
        click(list, R.id.btn_edit_description);
        HouseDescriptionActivity description = follow(awaitScreen(HouseDescriptionActivity.class));
        waitFor(() -> text(description, R.id.et_buildingname).length() > 0);
        String title = text(description, R.id.et_buildingname);
        // Clearing the title makes the save ask for one; the original title is typed back before
        // testing the description.
        type(description, R.id.et_buildingname, "");
        click(description, R.id.tv_right);
        toast("请输入房源标题");
        type(description, R.id.et_buildingname, title);
        type(description, R.id.et_description, "");
        click(description, R.id.tv_right);
        toast("请输入房源描述");

        // This description holds words the server flags, so saving shows a warning dialog instead
        // of saving.
        type(description, R.id.et_description, "全城最便宜，欢迎来电话咨询");
        click(description, R.id.tv_right);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您输入的信息中涉及敏感词汇，请修改标红的字段"));
        android.text.Spanned marked = (android.text.Spanned) ((TextView) description.findViewById(R.id.et_description)).getText();
        // Two flagged words are marked in the description text with ForegroundColorSpans.
        assertEquals(2, marked.getSpans(0, marked.length(), android.text.style.ForegroundColorSpan.class).length);
        confirm("知道了");
        assertTrue(!description.isFinishing());
    }

    @Test
    public void entrustedRefreshChecksItsFieldsAndIsRefusedWithoutQuota() {
        ReSoldHouseActivity list = openResale();
        row(list, 1002).findViewById(R.id.button_order).performClick();
        OrderActivity order = follow(awaitScreen(OrderActivity.class));
        // Also waits for the static OrderActivity.orderRefresh, which must be set before the
        // entrust tab is used.
        waitFor(() -> order.findViewById(R.id.ll_entrust) != null && OrderActivity.orderRefresh != null);
        click(order, R.id.ll_entrust);
        settle(300);
        View entrust = null;
        // Takes the view of an EntrustRefreshFragments instance among the order screen's
        // fragments; if several match, the last one wins.
        for (android.support.v4.app.Fragment f : order.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.mivivia.fragment.EntrustRefreshFragments) {
                entrust = f.getView();
            }
        }
        assertNotNull(entrust);
        click(order, R.id.tv_right);
        // Checks run in order: delegate count, then days, then quota on the server.
        toast("请输入委托次数");
        ((TextView) entrust.findViewById(R.id.et_delegate_count)).setText("3");
        click(order, R.id.tv_right);
        toast("请输入设置天数");
        entrust.findViewById(R.id.layout_entrust_day).performClick();
        // Tapping the day picker takes a day so only the missing quota remains to refuse the save.
        tap(entrust.findViewById(R.id.mv_day));
        click(order, R.id.tv_right);
        toast("您的委托刷新量余量不足，请购买相关产品");
        // The refused save leaves the order screen open.
        assertTrue(!order.isFinishing());
    }

    /**
     * Goes on from a filled basic-info form: title and description, one indoor photo as title
     * image, then publishes, which the server refuses as no release quota is bought, and saves as
     * a draft instead.
     * Returns the intent of the list screen the main screen then opens.
     */
    public static Intent saveDraftFrom(Activity form, String title, Class<?> list) throws Exception {
        // tv_right on a filled basic-info form moves on to the description screen.
        click(form, R.id.tv_right);
        HouseDescriptionActivity description = follow(awaitScreen(HouseDescriptionActivity.class));
        type(description, R.id.et_buildingname, title);
        type(description, R.id.et_description, "业主诚意出租出售，看房方便。");
        click(description, R.id.tv_right);
        HouseImageActivity images = follow(awaitScreen(HouseImageActivity.class));
        settle(300);
        click(images, R.id.tv_right);
        // Going on without a title image is refused, so one photo is added first.
        toast("请先选择标题图");
        AdapterView<?> indoor = images.findViewById(R.id.gd_indoor);
        // Slot 0 is empty, so clicking it opens the picker that pickImage answers.
        indoor.performItemClick(null, 0, 0);
        pickImage(images);
        waitFor(() -> "1".equals(text(images, R.id.tv_sn_total)));
        // With a photo in slot 0, the same click opens its preview, where it is set as title
        // image.
        indoor.performItemClick(null, 0, 0);
        Intent previewIntent = awaitScreen(PreViewImageActivitys.class);
        PreViewImageActivitys preview = follow(previewIntent);
        click(preview, R.id.btn_settitlle);
        // Back press finishes the preview so returnResult can hand its result to the image screen.
        preview.onBackPressed();
        returnResult(images, previewIntent, preview);
        click(images, R.id.tv_right);
        // Publishing is refused for lack of release quota; the second try answers the dialog with
        // save instead.
        confirm("发布");
        toast("您的发布量余量不足，请购买相关产品");
        click(images, R.id.tv_right);
        confirm("保存");
        toast("提交成功");
        // After the draft is saved the image screen finishes and the main screen starts the list
        // given by the caller.
        assertTrue(images.isFinishing());
        return awaitScreen(list);
    }

    /** The names of the houses on the resale list a publish opened. */
    private static List<String> names(Intent listIntent) {
        ReSoldHouseActivity list = follow(listIntent);
        // Follows the list intent and waits for rows before reading names.
        waitFor(() -> list.adapter.getCount() > 0);
        List<String> names = new ArrayList<>();
        for (ReSoldHouseInfo.DataBean bean : list.adapter.getAllData()) {
            names.add(bean.getHouseName());
        }
        return names;
    }

    @Test
    public void publishesVillaShopAndOfficeDrafts() throws Exception {
        MainActivity main = login();
        openPublishPanel(main, R.id.btn_sell_info);
        VillaBasicInfoActivity villa = openForm(main, R.id.btn_edit_description, VillaBasicInfoActivity.class);
        click(villa, R.id.layout_xq);
        pickCommunity(villa, "阳光");
        // Villas take a total floor count (et_dscs) and no property type wheel.
        type(villa, R.id.et_all_price, "800");
        type(villa, R.id.et_cksf, "240");
        pickWheel(villa, R.id.layout_hx, R.id.tv_huxing_finish);
        type(villa, R.id.et_dscs, "3");
        type(villa, R.id.et_czmj, "260");
        pickWheel(villa, R.id.layout_zxlb, R.id.tv_zxlb_finish);
        pickWheel(villa, R.id.layout_fycx, R.id.tv_fycx_finish);
        assertTrue(names(saveDraftFrom(villa, "阳光花园独栋别墅", ReSoldHouseActivity.class)).contains("阳光花园独栋别墅"));

        openPublishPanel(main, R.id.btn_sell_info);
        ShopBasicInfoActivity shop = openForm(main, R.id.btn_edit_image, ShopBasicInfoActivity.class);
        click(shop, R.id.layout_xq);
        pickCommunity(shop, "翠湖");
        type(shop, R.id.et_all_price, "120");
        type(shop, R.id.et_cksf, "40");
        type(shop, R.id.et_floor, "1");
        type(shop, R.id.et_all_floor, "3");
        type(shop, R.id.et_czmj, "45");
        pickWheel(shop, R.id.layout_cqxz, R.id.tv_cqxz_finish);
        pickWheel(shop, R.id.layout_zxlb, R.id.tv_zxlb_finish);
        pickWheel(shop, R.id.layout_fycx, R.id.tv_fycx_finish);
        // A shop's property fee of 101 is refused; 5 then lets the draft go on.
        type(shop, R.id.et_wyf, "101");
        click(shop, R.id.tv_right);
        toast("物业费不得高于100");
        type(shop, R.id.et_wyf, "5");
        assertTrue(names(saveDraftFrom(shop, "翠湖苑临街旺铺", ReSoldHouseActivity.class)).contains("翠湖苑临街旺铺"));

        openPublishPanel(main, R.id.btn_sell_info);
        OfficeBuildingBasicInfoActivity office = openForm(main, R.id.btn_edit_label, OfficeBuildingBasicInfoActivity.class);
        click(office, R.id.layout_xq);
        pickCommunity(office, "锦绣");
        type(office, R.id.et_all_price, "500");
        type(office, R.id.et_cksf, "150");
        type(office, R.id.et_floor, "12");
        type(office, R.id.et_all_floor, "26");
        type(office, R.id.et_czmj, "300");
        pickWheel(office, R.id.layout_cqxz, R.id.tv_cqxz_finish);
        pickWheel(office, R.id.layout_zxlb, R.id.tv_zxlb_finish);
        pickWheel(office, R.id.layout_fycx, R.id.tv_fycx_finish);
        assertTrue(names(saveDraftFrom(office, "锦绣华庭甲级写字楼", ReSoldHouseActivity.class)).contains("锦绣华庭甲级写字楼"));
    }
}
