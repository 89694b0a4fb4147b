/*
 * Robolectric tests that log in as an agent, open modules from the home grid and drive the lead,
 * promotion, gold-agent, impression and self-check screens with clicks and typed text. Each test
 * checks refusals, toasts, started intents and the data the server holds afterwards. The tests
 * rest on the shadow application's queue of started intents, the latest toast and the latest
 * dialog. Each step's checks must come right after the action that produced them. Private helpers
 * wrap the app's start path, find views inside lists, pop-ups and dialogs, and fetch server
 * replies through HttpBase directly.
 */
package com.mivivia.activitypossess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mivivia.AppTestBase;
import com.mivivia.R;
import com.mivivia.activity.LoginActivity;
import com.mivivia.activity.MainActivity;
import com.mivivia.activity360.SelfCheckActivitys;
import com.mivivia.activity360.SelfCheckRecordActivity;
import com.mivivia.activityAgent.GoldAgentActivitys;
import com.mivivia.activityAgent.SetGoldActivity;
import com.mivivia.activityImpression.ImpressionActivity;
import com.mivivia.activityRecommendHouse.ChooseSelectedActivity;
import com.mivivia.activityRecommendHouse.HistorySelectedActivity;
import com.mivivia.activityRecommendHouse.RecommendHouseActivity;
import com.mivivia.activityproducts.ProductsActivity;
import com.mivivia.activityresold.ReSoldHouseActivity;
import com.mivivia.activityresold.ResidenceHouseBasicInfoActivity;
import com.mivivia.entity.GridInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.MyCallBack;
import com.mivivia.view.DropDownListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs: leads, promotion, gold agents, impression and the 360 self-check. */
public class LeadAndPromotionJobsTest extends AppTestBase {

    @Test
    public void grabFromThePoolIsRefusedWithoutQuotaAndASchemeIsSaved() {
        PossessListActivity possess = openModule(loginToMain(), "抢房客");
        EasyRecyclerView houses = (EasyRecyclerView) possess.findViewById(R.id.erv_gain_list1);
        // Row and counter checks need at least one bound row, so the test waits for the adapter
        // count before reading anything.
        waitFor(() -> count(houses) > 0);
        // The quota counter sits on the pager page beside the list, not in a row, so pageOf climbs
        // to that page first. A quota of 0 is what makes the grab below fail.
        assertEquals("0", ((TextView) pageOf(houses).findViewById(R.id.tv_canuse_num)).getText().toString());
        assertEquals("60.5", ((TextView) row(houses, 0).findViewById(R.id.tv_house_area)).getText().toString());

        // The grab opens a confirm dialog; confirming with 是 sends the request, and the refusal
        // only shows as a toast.
        row(houses, 0).findViewById(R.id.ll_house_gain).performClick();
        clickDialogButton("是");
        waitFor(() -> latestToast().contains("余量不足"));

        pageOf(houses).findViewById(R.id.tv_set_scheme).performClick();
        // The intent is kept because receiveResult must be given the same intent the scheme screen
        // was started with.
        Intent schemeIntent = nextStarted();
        HouseSchemeActivity scheme = follow(schemeIntent);
        ListView filters = (ListView) scheme.findViewById(R.id.listview_search);
        waitFor(() -> filters.getAdapter().getCount() > 0);
        type(scheme, R.id.et_scheme_name, "J20方案");
        click(scheme, R.id.text_ok);
        // The finished screen's result is handed back to the pool screen by hand. The check below
        // then reads the saved schemes straight from the server and waits until the new name is
        // listed.
        shadowOf(possess).receiveResult(schemeIntent, Activity.RESULT_OK, shadowOf(scheme).getResultIntent());
        waitFor(() -> serverReply(cb -> HttpBase.HttpGetProject(cb, 1)).contains("J20方案"));
    }

    @Test
    public void grabbedHousesAndCustomersOpenFromThePool() {
        PossessListActivity possess = openModule(loginToMain(), "抢房客");
        click(possess, R.id.tv_have);
        GainHouseActivity houses = follow(startedScreen(GainHouseActivity.class));
        assertEquals("已抢房源", text(houses, R.id.tv_top));
        click(houses, R.id.tv_right);
        // The sort pop-up must show exactly two entries. Entry 1 must read 最新抢到, and it is chosen
        // with an item click that passes no view.
        waitFor(() -> popupList(R.id.poplayout_listview) != null && popupList(R.id.poplayout_listview).getCount() == 2);
        ListView sorts = popupList(R.id.poplayout_listview);
        assertNotNull(withText(sorts.getAdapter().getView(1, null, sorts), "最新抢到"));
        sorts.performItemClick(null, 1, 1);

        // Switching to the customer tab relabels the same tv_have button, so the same click now
        // opens the grabbed-customers screen.
        click(possess, R.id.rb_client);
        assertEquals("已抢客源", text(possess, R.id.tv_have));
        EasyRecyclerView customers = (EasyRecyclerView) possess.findViewById(R.id.erv_gain_list2);
        waitFor(() -> count(customers) > 0);
        click(possess, R.id.tv_have);
        GainClientActivity clients = follow(startedScreen(GainClientActivity.class));
        assertEquals("已抢客源", text(clients, R.id.tv_top));
    }

    @Test
    public void featuringMyHouseWithoutQuotaOffersTheFeaturedProduct() {
        RecommendHouseActivity recommend = openModule(loginToMain(), "推荐房源");
        EasyRecyclerView mine = (EasyRecyclerView) recommend.findViewById(R.id.erv_select_list);
        waitFor(() -> count(mine) > 0);
        // The page header reports a remaining quota of 0, which is why featuring below leads to
        // the buy dialog.
        assertEquals("剩余可推荐 0 套房源", ((TextView) pageOf(mine).findViewById(R.id.tv_detail)).getText().toString());

        row(mine, 0).findViewById(R.id.tv_recommend_shop).performClick();
        clickDialogButton("去购买");
        Intent products = startedScreen(ProductsActivity.class);
        // The products screen must receive pos 3. The default 0 means a missing extra fails the
        // check.
        assertEquals(3, products.getIntExtra("pos", 0));
    }

    @Test
    public void featuredRecordsAreFilteredWithTheServersParameters() {
        RecommendHouseActivity recommend = openModule(loginToMain(), "推荐房源");
        click(recommend, R.id.iv_record);
        HistorySelectedActivity history = follow(startedScreen(HistorySelectedActivity.class));
        click(history, R.id.iv_select);
        Intent chooseIntent = startedScreen(ChooseSelectedActivity.class);
        ChooseSelectedActivity choose = follow(chooseIntent);
        ListView groups = (ListView) choose.findViewById(R.id.listview_search);
        // Confirming only after all three filter groups are loaded sends the server's own filter
        // values back to the history screen.
        waitFor(() -> groups.getAdapter().getCount() == 3);
        click(choose, R.id.text_ok);
        shadowOf(history).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // After the filtered reload settles, the record list is expected to be empty.
        settle(300);
        assertEquals(0, count((EasyRecyclerView) history.findViewById(R.id.erv_recommend_list)));
    }

    @Test
    public void settingAGoldAgentWithoutQuotaIsRefused() {
        GoldAgentActivitys gold = openModule(loginToMain(), "优选经纪人");
        // The buy view becomes visible for an account without gold-agent quota, and the set screen
        // is reached from there.
        waitFor(() -> gold.findViewById(R.id.view_to_buy).getVisibility() == View.VISIBLE);
        click(gold, R.id.btn_to_set);
        SetGoldActivity set = follow(startedScreen(SetGoldActivity.class));
        waitFor(() -> text(set, R.id.tv_detail).contains("0个优选"));

        type(set, R.id.edit_search, "阳光");
        // Typing a search term brings up a suggestion pop-up. Taking its first entry fills the
        // building name.
        waitFor(() -> popupList(R.id.poplayout_listview) != null && popupList(R.id.poplayout_listview).getCount() > 0);
        popupList(R.id.poplayout_listview).performItemClick(null, 0, 0);
        assertEquals("阳光花园", text(set, R.id.tv_building_name));
        click(set, R.id.tv_set_gold);
        waitFor(() -> latestToast().contains("余量不足"));
        // The server's gold-agent list is still empty, so the refused set stored nothing.
        assertTrue(serverReply(cb -> HttpBase.HttpGetGoldAgentList(cb, "", -1, 1)).contains("\"GoldAgent\":[]"));
    }

    @Test
    public void dailyImpressionCommentWithAPhoto() throws Exception {
        ImpressionActivity impression = openModule(loginToMain(), "印象");
        click(impression, R.id.btn_submit);
        // With no photo taken yet, the submit is refused before any label or text is checked.
        assertEquals("请拍照后提交评论", latestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers LegacyMediaStore under the media store authority, so the screen's media store
        // calls during the capture reach a provider.
        Robolectric.buildContentProvider(LegacyMediaStore.class).create(MediaStore.AUTHORITY);
        click(impression, R.id.btn_take_photo);
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // cameraPath is read as a static field, hence get(null). It holds the file the capture
        // intent was pointed at, and a small PNG is written there before RESULT_OK is returned.
        java.lang.reflect.Field path = ImpressionActivity.class.getDeclaredField("cameraPath");
        path.setAccessible(true);
        writePng(new File((String) path.get(null)));
        shadowOf(impression).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(() -> impression.findViewById(R.id.tv_taken_photo).getVisibility() == View.VISIBLE);

        click(impression, R.id.btn_submit);
        // Once the photo is in place, the next refusal is for the missing label. Picking the first
        // label and typing text clears it.
        assertEquals("请选择评论标签", latestToast());
        ViewGroup labels = (ViewGroup) impression.findViewById(R.id.flowlayout_comment);
        labels.getChildAt(0).performClick();
        type(impression, R.id.et_comment, "服务周到");
        layout(impression.findViewById(R.id.erv_comment_list));
        click(impression, R.id.btn_submit);
        // A successful submit hides the button and keeps the typed text. The server then reports
        // IsComment true.
        waitFor(() -> impression.findViewById(R.id.btn_submit).getVisibility() == View.GONE);
        assertEquals("服务周到", text(impression, R.id.et_comment));
        assertTrue(serverReply(HttpBase::HttpGetImpressInfo).contains("\"IsComment\":true"));
    }

    @Test
    public void selfInspectionListsItsItemsHistoryAndOpensThem() {
        SelfCheckActivitys check = openModule(loginToMain(), "360自检");
        EasyRecyclerView items = (EasyRecyclerView) check.findViewById(R.id.erv_self_check_list);
        // The screen is given time to settle before the item count is checked, and it must be
        // exactly four.
        settle(1700);
        waitFor(() -> count(items) == 4);
        assertEquals("良好", text(check, R.id.tv_self_check_level));

        row(items, 0).findViewById(R.id.tv_operation_label).performClick();
        // The first item opens the resold-house screen with ReleaseState 0. The default of -1
        // makes a missing extra fail.
        assertEquals(0, startedScreen(ReSoldHouseActivity.class).getIntExtra("ReleaseState", -1));
        row(items, 1).findViewById(R.id.tv_operation_label).performClick();
        settle(500);
        // Editing before a release type is picked only gives a toast. After picking sell, the
        // basic-info screen starts with HouseCode -1, and the default 0 catches a missing extra.
        click(check, R.id.btn_edit_info);
        assertEquals("请选择一个发布类型", latestToast());
        click(check, R.id.btn_sell_info);
        click(check, R.id.btn_edit_info);
        assertEquals(-1, startedScreen(ResidenceHouseBasicInfoActivity.class).getIntExtra("HouseCode", 0));

        click(check, R.id.iv_right2);
        SelfCheckRecordActivity record = follow(startedScreen(SelfCheckRecordActivity.class));
        waitFor(() -> text(record, R.id.tv_credits_total).equals("100"));
        String history = serverReply(HttpBase::HttpSelfInspectionHistory);
        // The trailing comma stops a prefix match. If the screen shows 1 and the server has
        // "AddTotalNum":12, then the text "AddTotalNum":1, is not found.
        assertTrue(history.contains("\"AddTotalNum\":" + text(record, R.id.tv_total_add) + ","));
    }

    // ---- rules, branches and refusals these jobs rest on

    @Test
    public void aSavedSchemeIsDeletedFromTheDropdownAfterConfirming() {
        PossessListActivity possess = openModule(loginToMain(), "抢房客");
        View dropdown = possess.findViewById(R.id.dlv_search_scheme);
        settle(500);
        dropdown.performClick();
        ListView schemes = popupList(R.id.listView);
        // row stays -1 when no scheme carries that name, and the assertion fails. With duplicates,
        // the loop keeps the last match.
        int row = -1;
        for (int i = 0; i < schemes.getCount(); i++) {
            if ("东城三居".equals(((DropDownListView.Data) schemes.getAdapter().getItem(i)).getData())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        // getView builds a fresh row for that entry, and its delete button is clicked directly.
        // The confirm dialog then sends the deletion.
        schemes.getAdapter().getView(row, null, schemes).findViewById(R.id.ib_delete).performClick();
        clickDialogButton("是");
        waitFor(() -> !serverReply(cb -> HttpBase.HttpGetProject(cb, 1)).contains("东城三居"));
    }

    @Test
    public void grabbingACustomerIsRefusedWithoutQuota() {
        PossessListActivity possess = openModule(loginToMain(), "抢房客");
        click(possess, R.id.rb_client);
        EasyRecyclerView customers = (EasyRecyclerView) possess.findViewById(R.id.erv_gain_list2);
        waitFor(() -> count(customers) > 0);
        row(customers, 0).findViewById(R.id.ll_client_gain).performClick();
        clickDialogButton("是");
        waitFor(() -> latestToast().contains("余量不足"));
        // The counter still reads 0 after the refusal, so the failed grab used no quota.
        assertEquals("0", ((TextView) pageOf(customers).findViewById(R.id.tv_canuse_num)).getText().toString());
    }

    @Test
    public void featuringNeedsAChosenHouseAndEnoughBoughtQuota() {
        RecommendHouseActivity recommend = openModule(loginToMain(), "推荐房源");
        EasyRecyclerView mine = (EasyRecyclerView) recommend.findViewById(R.id.erv_select_list);
        waitFor(() -> count(mine) > 0);
        View page = pageOf(mine);
        page.findViewById(R.id.tv_select_recommend).performClick();
        // The first refusal is for an empty selection. Selecting row 0 through num_layout moves
        // the refusal to the quota check.
        assertEquals("请至少选择一套房源", latestToast());

        row(mine, 0).findViewById(R.id.num_layout).performClick();
        page.findViewById(R.id.tv_select_recommend).performClick();
        assertEquals("您的购买套数不足，请购买后再来添加", latestToast());
    }

    @Test
    public void recommendingIsRefusedWhenNoRecommendationsAreLeft() {
        RecommendHouseActivity recommend = openModule(loginToMain(), "推荐房源");
        click(recommend, R.id.rb_recommend_house);
        EasyRecyclerView mine = (EasyRecyclerView) recommend.findViewById(R.id.erv_recommend_list);
        waitFor(() -> count(mine) > 0);
        // The recommend-all button must be shown before it is clicked. The refusal then says this
        // month's recommendations are used up.
        assertEquals(View.VISIBLE, row(mine, 0).findViewById(R.id.tv_recommend_all).getVisibility());
        row(mine, 0).findViewById(R.id.tv_recommend_all).performClick();
        assertEquals("本月推荐次数已经用完", latestToast());

        // The per-house recommend goes through a confirm dialog and is refused for quota, like the
        // grabs.
        row(mine, 0).findViewById(R.id.tv_recommend_shop).performClick();
        clickDialogButton("是");
        waitFor(() -> latestToast().contains("余量不足"));
    }

    @Test
    public void withoutGoldAgentQuotaTheListOffersToBuy() {
        GoldAgentActivitys gold = openModule(loginToMain(), "优选经纪人");
        waitFor(() -> gold.findViewById(R.id.view_to_buy).getVisibility() == View.VISIBLE);
        // Without quota, the list is hidden and only the buy view is offered.
        assertEquals(View.GONE, gold.findViewById(R.id.ll_list_view).getVisibility());
        click(gold, R.id.btn_to_buy);
        // startedScreen asserts that ProductsActivity was started.
        startedScreen(ProductsActivity.class);
    }

    // ---- helpers: the app's own start path and plain user actions

    /** Logs in through LoginActivity as a user would and opens the MainActivity it starts. */
    private static MainActivity loginToMain() {
        // logInToMain comes from AppTestBase and signs in with the shared test account.
        MainActivity main = logInToMain(AGENT_MOBILE, PASSWORD);
        // The home grid opens modules only once the account's certification has come back.
        waitFor(() -> LonginData.AuthenticationState == 200);
        return main;
    }

    /** Taps the home grid's module (taking it from 更多 first when it sits there) and opens what it starts. */
    private static <T extends Activity> T openModule(MainActivity main, String name) {
        GridView grid = (GridView) main.findViewById(R.id.dynamic_grid);
        waitFor(() -> grid.getAdapter() != null);
        if (position(grid, name) < 0) {
            // The 更多 tile is tapped twice, and the screen started after that is followed.
            tapGrid(grid, position(grid, "更多"));
            tapGrid(grid, position(grid, "更多"));
            Activity more = follow(nextStarted());
            EasyRecyclerView modules = (EasyRecyclerView) more.findViewById(R.id.recyclerView);
            settle(1200);
            for (int i = 0; i < count(modules); i++) {
                // The more-modules list is searched by GridInfo name, and the matching row is
                // clicked. Without a match nothing is clicked, and the wait below fails.
                if (name.equals(((GridInfo) ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>)
                        modules.getRecyclerView().getAdapter()).getItem(i)).name)) {
                    row(modules, i).performClick();
                    break;
                }
            }
            more.finish();
            waitFor(() -> position(grid, name) >= 0);
        }
        // Drops the screens started so far, so that the next one is the module's.
        while (nextStarted() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        tapGrid(grid, position(grid, name));
        // A one-element array lets the lambda store the intent, because locals captured by a
        // lambda must be effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return follow(started[0]);
    }

    /**
     * Linear search of the grid adapter by GridInfo name. It returns -1 when absent, which
     * openModule uses as its "not on the grid" test.
     */
    private static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((GridInfo) grid.getAdapter().getItem(i)).name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The grid is laid out first so that child views exist. The child index is the adapter
     * position minus the first visible position: position 9 with first visible 4 gives child 5.
     * Idling the main looper then runs the work the click posted.
     */
    private static void tapGrid(GridView grid, int position) {
        layout(grid);
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, grid.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started screen of that class, skipping the others the app started meanwhile. */
    private static Intent startedScreen(Class<?> screen) {
        Intent next = nextStarted();
        while (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
            next = nextStarted();
        }
        assertNotNull(screen.getSimpleName() + " not started", next);
        return next;
    }

    /** The list with that id in the pop-up window shown last. */
    private static ListView popupList(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View list = windows.get(i).findViewById(id);
            if (list != null) {
                return (ListView) list;
            }
        }
        return null;
    }

    /**
     * The looper is idled first so that toasts posted to the main thread have been shown.
     * String.valueOf turns a missing toast into "null", so contains checks don't throw.
     */
    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Creates the parent directories, then writes an 8×8 ARGB bitmap as PNG. Try-with-resources
     * closes the stream.
     */
    private static void writePng(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The pager page (a fragment's view) that holds the view. */
    private static View pageOf(View view) {
        while (!(view.getParent() instanceof android.support.v4.view.ViewPager)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * A list without an adapter counts as 0, so wait conditions can poll before the adapter is
     * set.
     */
    private static int count(EasyRecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getRecyclerView().getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The laid-out row view at that adapter position. */
    private static View row(EasyRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        layout(rv);
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Measures and lays out the view at an exact 1080×1920, as a full screen, so children get
     * sizes and positions.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Clicks the button with that label in the dialog shown last. */
    private static void clickDialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View button = withText(dialog.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order for a TextView whose text equals the label exactly.
     * Buttons match, since Button extends TextView.
     */
    private static View withText(View view, String label) {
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

    /** The media store as a device shows it to an app targeting SDK 23: it takes a file path (_data). */
    public static class LegacyMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Lets a test pass one HttpBase request, as a lambda or method reference, that takes the
     * callback.
     */
    interface Call {
        void send(MyCallBack callBack);
    }

    /** What the server answers to one of HttpBase's requests, for checking what it holds. */
    private static String serverReply(Call call) {
        String[] reply = new String[1];
        call.send(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(String errors) {
                reply[0] = "failed " + errors;
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }
}
