/*
 * Runs the agent's main jobs under Robolectric against the test server: the editable home module
 * grid and banner, browsing, filtering and searching new-house projects, a project's detail,
 * reporting customers, the customer list and the home of a project staff account. Screens are
 * started from the intents the app asks for, often through followAsSystem so that extras pass a
 * parcel round trip, and their results go back through returnResult. The list helpers lay views
 * out at a fixed size so that their rows exist, then find rows by the text in one of their views.
 * Server state is read back through reply, which sends one of the app's own requests in the
 * session of the last login.
 */
package com.mivivia.activitynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mivivia.AppTestBase;
import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activity.LoginActivity;
import com.mivivia.activity.MainActivity;
import com.mivivia.activity.MoreActivity;
import com.mivivia.activity.SearchHousesActivity;
import com.mivivia.activity.TopPopActivity;
import com.mivivia.activityba.activtiynewba.CompanySelectActivity;
import com.mivivia.activityba.activtiynewba.NewHouseCompanyActivity;
import com.mivivia.activityba.activtiynewba.NewHouseIndexActivtiy;
import com.mivivia.activityba.entity.CompanySearchInfo;
import com.mivivia.adapter.CheeseDynamicAdapter;
import com.mivivia.entity.AddHouseInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.MyCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs: the home dashboard, new-house projects, reports, customers and the staff home. */
public class HomeAndNewHouseJobsTest extends AppTestBase {

    /** Logs in through LoginActivity and returns the screen it goes on to. */
    private static Activity login(String mobile) {
        // Waits for the login screen to finish, then starts whichever screen it asked for. Agents
        // land on MainActivity and the project staff account lands on NewHouseIndexActivtiy, as
        // the casts in the tests show.
        LoginActivity login = startLogin(mobile, PASSWORD);
        waitFor(login::isFinishing);
        return followAsSystem(nextStarted());
    }

    /** Opens the company filter that the intent asks for and picks the third kind (到访) of its first group. */
    private static CompanySelectActivity pickThirdKind(Intent ask) {
        CompanySelectActivity select = followAsSystem(ask);
        ListView groups = (ListView) select.findViewById(R.id.lv_select_list);
        // ListView and GridView create their child views only when laid out, so each one is laid
        // out before getChildAt is called.
        layout(groups);
        GridView kinds = (GridView) groups.getChildAt(0).findViewById(R.id.grid_resold_item);
        layout(kinds);
        // Position 2 is the third option. The item view, the position and the id are all passed so
        // the grid's listener gets a real item view.
        kinds.performItemClick(kinds.getChildAt(2), 2, 2);
        return select;
    }

    /** Starts the screen an intent names after a parcel round trip, as the system hands extras over. */
    private static <T extends Activity> T followAsSystem(Intent intent) {
        // Writing the intent to a parcel and reading it back turns every extra into a copy, and an
        // extra that cannot be parcelled fails here as it would when passing between processes.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return follow(copy);
    }

    private static int position(GridView grid, String name) {
        // Looks the module up by the name field of the adapter's items rather than by view text,
        // and returns -1 when no item has that name, which the tests treat as absent.
        CheeseDynamicAdapter adapter = (CheeseDynamicAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i).name)) {
                return i;
            }
        }
        return -1;
    }

    private static void tapModule(GridView grid, String name) {
        int i = position(grid, name);
        // The item view at that position is passed to the listener, so the grid must already have
        // laid out its children.
        grid.performItemClick(grid.getChildAt(i), i, i);
        settle(200);
    }

    /** Runs one of the app's own requests (in the session of the last login) and returns its reply. */
    private static String reply(Request request) {
        // A one-slot array carries the reply out of the callback. A failure stores text starting
        // with failed, so the wait still ends and the caller's later checks fail on that text.
        String[] result = new String[1];
        request.send(new MyCallBack() {
            @Override
            public void onOkSuccess(String data) {
                result[0] = data;
            }

            @Override
            public void onFailure(String errors) {
                result[0] = "failed " + errors;
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /**
     * Wraps one HttpBase call so that reply can supply the callback.
     */
    private interface Request {
        void send(MyCallBack back);
    }

    /** The menu names of one group of the server's module list. */
    private static String menus(String group) {
        StringBuilder names = new StringBuilder();
        // The reply is parsed as JSON. The names sit under Data, in one array per group, each in
        // the MenuName field.
        JsonObject data = JsonParser.parseString(reply(back -> HttpBase.HttpGetAllMenu(back, 1)))
                .getAsJsonObject().getAsJsonObject("Data");
        for (JsonElement e : data.getAsJsonArray(group)) {
            // Each name is followed by a comma, and callers test membership with contains.
            names.append(e.getAsJsonObject().get("MenuName").getAsString()).append(',');
        }
        return names.toString();
    }

    /** The row of a list whose text view shows the text, after laying the list out. */
    private static View row(EasyRecyclerView list, int id, String text) {
        // RecyclerView binds rows only during layout, and only rows that fit the 1080 by 4000 box
        // are present, so the search covers those rows.
        layout(list);
        RecyclerView rows = list.getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            View field = row.findViewById(id);
            if (field instanceof TextView && text.equals(((TextView) field).getText().toString())) {
                return row;
            }
        }
        // A missing row fails the test with the text it looked for.
        throw new AssertionError("no row " + text);
    }

    /** Taps a row, or the view with that id in it. */
    private static void tap(View row, int id) {
        (id == 0 ? row : row.findViewById(id)).performClick();
        // The main looper is run so that the tap's posted work, such as starting a screen, is
        // done. Callers pass the id 0 to tap the row itself.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that a list's rows show in one text view. */
    private static List<String> texts(EasyRecyclerView list, int id) {
        layout(list);
        List<String> texts = new ArrayList<>();
        RecyclerView rows = list.getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View field = rows.getChildAt(i).findViewById(id);
            // Rows whose view with that id is missing or is not a TextView are left out, so the
            // size is the number of rows that show the field.
            if (field instanceof TextView) {
                texts.add(((TextView) field).getText().toString());
            }
        }
        return texts;
    }

    /** Hands a finished screen's result back to the screen that asked for it. */
    private static void returnResult(Activity caller, Intent request, Activity callee) {
        // A callee that never finished fails here, before its result is handed over.
        assertTrue(callee.isFinishing());
        // receiveResult calls the caller's onActivityResult with the callee's result code and
        // data, as the system does when the callee closes.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // Exact 1080 by 4000 specs give every list a fixed, tall box, so the rows the tests look
        // for are laid out and getChildAt finds them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void homeDashboardHidesAndRestoresModulesAndOpensBanner() {
        MainActivity main = (MainActivity) login(AGENT_MOBILE);
        GridView grid = (GridView) main.findViewById(R.id.dynamic_grid);
        ViewPager banner = (ViewPager) main.findViewById(R.id.viewPager);
        waitFor(() -> grid.getAdapter() != null && banner.getAdapter() != null);
        settle(300);
        // The seeded banner has two pages.
        assertEquals(2, banner.getAdapter().getCount());
        assertTrue(position(grid, "新房") >= 0);

        // Long press enters edit mode; tick 二手房 and delete it.
        int resale = position(grid, "二手房");
        // The long click listener is called directly, with the same arguments a long press on that
        // item would give it.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(resale), resale, resale);
        assertEquals(View.VISIBLE, main.findViewById(R.id.delete_text).getVisibility());
        // In edit mode a tap ticks the module instead of opening it.
        tapModule(grid, "二手房");
        click(main, R.id.delete_t);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog deletes the ticked module from the grid.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(200);
        assertEquals(-1, position(grid, "二手房"));
        // Back leaves edit mode, and the half-second pause lets the change reach the server, where
        // the module now sits in the NotSort group.
        main.onBackPressed();
        settle(500);
        assertTrue(menus("NotSort").contains("二手房"));

        // The first tap on 更多 shows the tip overlay, the second opens MoreActivity.
        tapModule(grid, "更多");
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_tm).getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.layout_tm).getVisibility());
        tapModule(grid, "更多");
        MoreActivity more = followAsSystem(nextStarted());
        // MoreActivity loads its list, so the test pauses longer before reading its rows.
        settle(1300);
        EasyRecyclerView rows = (EasyRecyclerView) more.findViewById(R.id.recyclerView);
        // Tapping the module's row in MoreActivity puts it back on the home grid and in the
        // server's Sorted group.
        tap(row(rows, R.id.mode_name, "二手房"), 0);
        settle(300);
        assertTrue(position(grid, "二手房") >= 0);
        assertTrue(menus("Sorted").contains("二手房"));

        // A banner page opens its link in AgentServerActivity.
        banner.setCurrentItem(0);
        // A click on the pager's first child view stands for a tap on the current banner page.
        banner.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(AgentServerActivity.class.getName(), page.getComponent().getClassName());
        // Only the end of the link is checked, so the server's address plays no part.
        assertTrue(page.getStringExtra("url").endsWith("/files/advert1.html"));
        follow(page);
    }

    @Test
    public void browseFilterAndSearchNewHouseProjects() {
        MainActivity main = (MainActivity) login(AGENT_MOBILE);
        GridView grid = (GridView) main.findViewById(R.id.dynamic_grid);
        waitFor(() -> grid.getAdapter() != null);
        tapModule(grid, "新房");
        NewHouseActivity houses = follow(nextStarted());
        EasyRecyclerView rows = (EasyRecyclerView) houses.findViewById(R.id.recyclerView);
        // Three seeded projects are expected before any filter is applied, and the pause after
        // lets pending loads end.
        waitFor(() -> texts(rows, R.id.tv_housename).size() == 3);
        settle(1000);

        // The filter screen: area 东城区 keeps its one project.
        click(houses, R.id.iv_right1);
        // The filter's intent is kept because returnResult needs it to hand the choice back.
        Intent ask = nextStarted();
        TopPopActivity filter = follow(ask);
        EasyRecyclerView choices = (EasyRecyclerView) filter.findViewById(R.id.top_pop_recyclerview2);
        waitFor(() -> texts(choices, R.id.top_list_text).contains("东城区"));
        // The tap goes to the area's text view. returnResult then checks that the filter screen
        // has finished.
        tap(row(choices, R.id.top_list_text, "东城区"), R.id.top_list_text);
        returnResult(houses, ask, filter);
        // After the result only the one project in that area is listed.
        waitFor(() -> texts(rows, R.id.tv_housename).equals(Arrays.asList("阳光新城")));

        // The search screen finds a project by name and opens its detail.
        click(houses, R.id.text_search);
        SearchHousesActivity search = follow(nextStarted());
        // No search button is pressed, and the results list is expected to follow the typed text.
        type(search, R.id.edit_search, "翠湖");
        EasyRecyclerView found = (EasyRecyclerView) search.findViewById(R.id.rv_search_list);
        waitFor(() -> texts(found, R.id.tv_house_name).equals(Arrays.asList("翠湖天地")));
        tap(row(found, R.id.tv_house_name, "翠湖天地"), 0);
        Intent detail = nextStarted();
        assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the project's id in the BuildingID extra.
        assertEquals(2, detail.getIntExtra("BuildingID", 0));
    }

    /** Opens a project's detail from the new-house list, as the project detail and report tests start. */
    private static NewHouseDetailActivity openProject(String name) {
        MainActivity main = (MainActivity) login(AGENT_MOBILE);
        GridView grid = (GridView) main.findViewById(R.id.dynamic_grid);
        waitFor(() -> grid.getAdapter() != null);
        tapModule(grid, "新房");
        NewHouseActivity houses = follow(nextStarted());
        EasyRecyclerView rows = (EasyRecyclerView) houses.findViewById(R.id.recyclerView);
        waitFor(() -> texts(rows, R.id.tv_housename).contains(name));
        tap(row(rows, R.id.tv_housename, name), 0);
        NewHouseDetailActivity detail = follow(nextStarted());
        // The detail is loaded by a request, and its title showing the name marks the load as
        // done.
        waitFor(() -> name.equals(text(detail, R.id.tv_buildingname)));
        return detail;
    }

    /** Whether the server holds project 1 as followed by the logged-in agent. */
    private static boolean followed() {
        // Fetches the detail of project 1, the one named 阳光新城 elsewhere in this file, and looks
        // for IsConcern set to 1 in the raw JSON text.
        return reply(back -> HttpBase.HttpGetNewHouseDetail(back, 1)).contains("\"IsConcern\":1");
    }

    @Test
    public void projectDetailShowsGalleryInfoMapAndPlansAndFollows() {
        NewHouseDetailActivity detail = openProject("阳光新城");
        // text_cad shows the gallery position as current/total, which is 1/2 when first shown.
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.text_cad)).getText().toString());
        assertEquals("28000", text(detail, R.id.tv_buildingmean));
        assertEquals("报备后7天内带看有效", text(detail, R.id.tv_cooperationRules));
        ((RadioButton) detail.findViewById(R.id.transit_button)).setChecked(true);
        // Once the looper has run, checking the transit button has moved the info pager to its
        // second page, index 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());

        // Follow: the seeded follow is dropped, then taken again.
        assertEquals("已关注", text(detail, R.id.tv_attention));
        // The attention control toggles, and each change is confirmed both on screen and on the
        // server.
        click(detail, R.id.ll_attention);
        waitFor(() -> "关注楼盘".equals(text(detail, R.id.tv_attention)));
        assertFalse(followed());
        click(detail, R.id.ll_attention);
        waitFor(() -> "已关注".equals(text(detail, R.id.tv_attention)));
        assertTrue(followed());

        // A tap on the map opens the full map at the project's point.
        View surface = ((ViewGroup) detail.findViewById(R.id.bmapView)).getChildAt(0);
        // A down and an up at the same point 10 ms apart make a tap on the map view's first child.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The latitude is a double read from the extras, so it is compared within 1e-6.
        assertEquals(39.91, map.getDoubleExtra("lat", 0), 1e-6);
        follow(map);

        // A floor plan opens the plan pager.
        RecyclerView plans = (RecyclerView) detail.findViewById(R.id.id_recyclerview_horizontal);
        // The horizontal plan list creates its rows only when it is laid out.
        layout(plans);
        plans.getChildAt(0).performClick();
        Intent plan = nextStarted();
        assertEquals(HuxingPicActivity.class.getName(), plan.getComponent().getClassName());
        HuxingPicActivity pictures = followAsSystem(plan);
        // The plan pager sets a VM policy that ends the process on any later leak; lifted so the
        // tests after this one keep running.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        assertEquals("户型图", text(pictures, R.id.tv_top));
    }

    /** Stands in for the system's contacts app: one contact per id, with the numbers the id names. */
    public static class Contacts extends ContentProvider {
        /**
         * Indexed by contact id: id 0 has no number, id 1 has one number written with spaces, and
         * id 2 has two numbers.
         */
        static final String[][] NUMBERS = {{}, {"139 1111 2222"}, {"13922223333", "13944445555"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone lookups go to a data/phones path, and any other path is answered as the
            // contact itself.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // The contact id is taken from the selection by dropping every non-digit, so a
                // selection such as contact_id = 2 reads index 2. The selection arguments are not
                // used.
                for (String number : NUMBERS[Integer.parseInt(selection.replaceAll("\\D", ""))]) {
                    phones.addRow(new Object[]{number});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{"_id", "display_name"});
            // The contact row carries the id from the URI's last segment and the same display name
            // for every id.
            contact.addRow(new Object[]{uri.getLastPathSegment(), "李女士"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            // This method and the three after it return null or 0, because the tests here only
            // need query.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    /** Taps the contact button and picks contact id from the contacts app. */
    private static void pickContact(RecordInfoActivity record, int id) {
        // Registers the provider under the contacts authority so the app's contact queries reach
        // Contacts, and grants both contact permissions so a permission check does not stop the
        // pick.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        click(record, R.id.image_add_phone);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is answered as the contacts app would answer it, with RESULT_OK and a contact
        // URI whose last segment is the id.
        shadowOf(record).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/" + id)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's customers of the logged-in agent whose name or mobile holds the text. */
    private static String customers(String query) {
        // Returns the raw reply text of the agent's customer search for the query.
        return reply(back -> HttpBase.HttpCustomerList(back, 0, 1, query, 0));
    }

    @Test
    public void reportAPickedCustomerToTwoProjects() {
        NewHouseDetailActivity detail = openProject("阳光新城");
        click(detail, R.id.ll_record);
        RecordInfoActivity record = followAsSystem(nextStarted());
        // Contact 1's number is stored with spaces, and the phone field is expected to hold only
        // the digits.
        pickContact(record, 1);
        assertEquals("李女士", text(record, R.id.et_name));
        assertEquals("13911112222", text(record, R.id.et_phone));

        // Add a second project; the one already chosen is not offered again.
        click(record, R.id.ll_add_houses);
        Intent ask = nextStarted();
        AddHouseActivity add = follow(ask);
        EasyRecyclerView projects = (EasyRecyclerView) add.findViewById(R.id.erv_add_house);
        waitFor(() -> texts(projects, R.id.tv_house_name).contains("锦绣商务中心"));
        assertFalse(texts(projects, R.id.tv_house_name).contains("阳光新城"));
        tap(row(projects, R.id.tv_house_name, "锦绣商务中心"), 0);
        click(add, R.id.tv_right);
        // The chosen project comes back as the add screen's result, which leaves two projects on
        // the form's list.
        returnResult(record, ask, add);
        assertEquals(2, ((ListView) record.findViewById(R.id.listview)).getAdapter().getCount());

        click(record, R.id.tv_right);
        // The wait needs the latest dialog to be showing and to hold the message view, so a
        // different dialog in front does not end it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_message) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        String summary = ((TextView) result.findViewById(R.id.text_message)).getText().toString();
        assertTrue(summary, summary.contains("阳光新城报备成功") && summary.contains("锦绣商务中心报备成功"));
        // Closing the summary closes the form as well.
        result.findViewById(R.id.pop_cancel).performClick();
        assertTrue(record.isFinishing());
        // The server is asked afterwards, which proves the report was stored and not only
        // announced.
        String held = customers("13911112222");
        assertTrue(held, held.contains("李女士") && held.contains("锦绣商务中心"));
    }

    @Test
    public void networkCustomerFollowUpAndReportToMoreProjects() {
        NewHouseDetailActivity detail = openProject("阳光新城");
        // iv_right2 on the detail opens the customer list.
        click(detail, R.id.iv_right2);
        ClientActivity clients = follow(nextStarted());
        EasyRecyclerView rows = (EasyRecyclerView) clients.findViewById(R.id.recyclerView);
        waitFor(() -> texts(rows, R.id.client_name).contains("张先生"));
        tap(row(rows, R.id.client_name, "张先生"), 0);
        ClientDetailsActvity customer = follow(nextStarted());
        EasyRecyclerView reports = (EasyRecyclerView) customer.findViewById(R.id.rv_client_details);
        waitFor(() -> texts(reports, R.id.tv_building_name).equals(Arrays.asList("阳光新城")));

        // The follow-up of a report shows under it.
        View report = row(reports, R.id.tv_building_name, "阳光新城");
        // The row's follow button opens its follow-up list, which is loaded by a request.
        tap(report, R.id.tv_follow);
        ListView follow = (ListView) report.findViewById(R.id.lv_follow);
        waitFor(() -> follow.getVisibility() == View.VISIBLE);
        assertTrue(follow.getAdapter().getCount() > 0);

        // Report the customer to one more project.
        click(customer, R.id.ll_add_house);
        AddHouseActivity add = follow(nextStarted());
        EasyRecyclerView projects = (EasyRecyclerView) add.findViewById(R.id.erv_add_house);
        waitFor(() -> texts(projects, R.id.tv_house_name).contains("翠湖天地"));
        assertFalse(texts(projects, R.id.tv_house_name).contains("阳光新城"));
        tap(row(projects, R.id.tv_house_name, "翠湖天地"), 0);
        // Confirming here sends the report and shows a summary dialog, rather than handing the
        // project back as a result the way it does for the report form.
        click(add, R.id.tv_right);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.pop_cancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_cancel).performClick();
        // Once the dialog is closed, the customer's report list reloads and includes the new
        // project.
        waitFor(() -> texts(reports, R.id.tv_building_name).contains("翠湖天地"));
    }

    @Test
    public void projectStaffHomeAndBrandReport() {
        // This mobile is the project staff account, which lands on NewHouseIndexActivtiy.
        NewHouseIndexActivtiy home = (NewHouseIndexActivtiy) login("13800000001");
        EasyRecyclerView projects = (EasyRecyclerView) home.findViewById(R.id.erv_project_list);
        waitFor(() -> texts(projects, R.id.tv_housename).size() == 3);
        settle(300);
        // The count is checked again after the pause so that rows added by a later load would be
        // caught.
        assertEquals(3, texts(projects, R.id.tv_housename).size());

        // A project's progress button opens its company and brand report.
        tap(row(projects, R.id.tv_housename, "阳光新城"), R.id.btn_record);
        NewHouseCompanyActivity company = follow(nextStarted());
        assertEquals("阳光新城", text(company, R.id.tv_top));
        EasyRecyclerView brands = (EasyRecyclerView) company.findViewById(R.id.erv_company_list);
        waitFor(() -> texts(brands, R.id.tv_company_name).contains("示例地产-示例地产"));
        View brand = row(brands, R.id.tv_company_name, "示例地产-示例地产");
        assertEquals(View.VISIBLE, brand.findViewById(R.id.piechart).getVisibility());
        // The brand row shows its pie chart and a count of 1 from the seeded data.
        assertEquals("1", ((TextView) brand.findViewById(R.id.tv_show_num)).getText().toString());

        // The organisation filter narrows the report to an area and shows the path taken.
        waitFor(() -> {
            // The click is repeated inside the condition until the application shadow has recorded
            // a popup window.
            click(company, R.id.layout_choose);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        ListView units = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.poplayout_listview);
        // Picking the first unit shows the second list, erv_ba_company_list, which holds the
        // narrowed report.
        units.performItemClick(units.getChildAt(0), 0, 0);
        assertEquals(View.VISIBLE, company.findViewById(R.id.erv_ba_company_list).getVisibility());

        // The filter screen: 操作分类 到访, kept for the next opening.
        click(company, R.id.tv_right);
        Intent ask = nextStarted();
        // The filter is started from the intent the tap asked for, and its third option is ticked.
        CompanySelectActivity select = pickThirdKind(ask);
        click(select, R.id.tv_confirm);
        returnResult(company, ask, select);
        waitFor(() -> texts(brands, R.id.tv_company_name).contains("示例地产-示例地产"));
        click(company, R.id.tv_right);
        // The next opening is read from its intent alone, without starting it. Its list extra
        // holds the groups as they were last chosen, and the cast is unchecked.
        List<CompanySearchInfo.DataBean> kept =
                (List<CompanySearchInfo.DataBean>) nextStarted().getSerializableExtra("list");
        // Option index 2 of the first group is still selected, so the choice was kept.
        assertTrue(kept.get(0).getKvList().get(2).isSelecte());
    }

    @Test
    public void homeEditModeDeletesOnlyTickedModules() {
        MainActivity main = (MainActivity) login(AGENT_MOBILE);
        GridView grid = (GridView) main.findViewById(R.id.dynamic_grid);
        waitFor(() -> grid.getAdapter() != null);
        settle(300);
        // A long press on 更多 starts no edit mode.
        int more = position(grid, "更多");
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(more), more, more);
        assertEquals(View.GONE, main.findViewById(R.id.delete_text).getVisibility());

        int rent = position(grid, "租房");
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(rent), rent, rent);
        View delete = main.findViewById(R.id.delete_t);
        // The delete button is clickable only while a module is ticked: one tap ticks the module
        // and a second tap unticks it.
        assertFalse(delete.isClickable());
        tapModule(grid, "租房");
        assertTrue(delete.isClickable());
        tapModule(grid, "租房");
        assertFalse(delete.isClickable());
        // Leaving edit mode keeps every module.
        main.onBackPressed();
        // Back shows the bottom bar again, which ends edit mode, and the untouched module is still
        // there.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_bottom).getVisibility());
        assertTrue(position(grid, "租房") >= 0);
    }

    private static RecordInfoActivity recordForm(boolean withProject) {
        // Without the project extra the form has no project. With it, the form starts with project
        // 1 already ticked, passed as an ArrayList, which putExtra takes as a Serializable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordInfoActivity.class);
        if (withProject) {
            AddHouseInfo.DataBean project = new AddHouseInfo.DataBean();
            project.setBuildingID(1);
            project.setBuildingName("阳光新城");
            project.setIschecked(true);
            intent.putExtra("list", new ArrayList<>(Arrays.asList(project)));
        }
        return start(RecordInfoActivity.class, intent);
    }

    @Test
    public void recordFormRefusesBadFieldsAndRepeatedReports() {
        login(AGENT_MOBILE);
        RecordInfoActivity record = recordForm(false);
        // The checks run in order: a name must be present, the name may hold only Chinese
        // characters or letters, the phone must be a full mobile number (seven digits are refused,
        // eleven pass), and at least one project must be added. Each step fixes one field and
        // expects the next message.
        click(record, R.id.tv_right);
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        type(record, R.id.et_name, "Tom1");
        click(record, R.id.tv_right);
        assertEquals("客户姓名必须为中文或字母", ShadowToast.getTextOfLatestToast());
        type(record, R.id.et_name, "赵先生");
        type(record, R.id.et_phone, "1391234");
        click(record, R.id.tv_right);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(record, R.id.et_phone, "13912345670");
        click(record, R.id.tv_right);
        assertEquals("请添加楼盘", ShadowToast.getTextOfLatestToast());

        // A customer this agent already reported to the project is refused by the server.
        record = recordForm(true);
        type(record, R.id.et_name, "张先生");
        type(record, R.id.et_phone, "13912345678");
        click(record, R.id.tv_right);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_message) != null);
        String summary = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_message)).getText().toString();
        assertTrue(summary, summary.contains("已报备，请勿重复报备"));
    }

    @Test
    public void pickedContactWithSeveralNumbersOrNone() {
        login(AGENT_MOBILE);
        RecordInfoActivity record = recordForm(true);
        // Contact 2 has two numbers, so the app asks in a dialog which one to use.
        pickContact(record, 2);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView numbers = (ListView) chooser.findViewById(R.id.dialog_listview);
        assertEquals(2, numbers.getAdapter().getCount());
        // Position 1 picks the second number, and the dialog then closes.
        numbers.performItemClick(null, 1, 1);
        assertEquals("13944445555", text(record, R.id.et_phone));
        assertFalse(chooser.isShowing());

        // Contact 0 has no number, so a toast asks for another contact and the phone field is left
        // empty.
        pickContact(record, 0);
        assertEquals("该联系人没有保存号码，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(record, R.id.et_phone));
    }

    @Test
    public void customerListFiltersByStateAndSearches() {
        login(AGENT_MOBILE);
        ClientActivity clients = start(ClientActivity.class);
        EasyRecyclerView rows = (EasyRecyclerView) clients.findViewById(R.id.recyclerView);
        waitFor(() -> texts(rows, R.id.client_name).contains("张先生"));

        click(clients, R.id.menu_image);
        ListView states = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.poplayout_listview);
        // the states come from the server
        waitFor(() -> states.getAdapter() != null && states.getAdapter().getCount() > 5);
        // State position 5 matches none of the agent's customers, which leaves the list empty.
        states.performItemClick(null, 5, 5);
        waitFor(() -> texts(rows, R.id.client_name).isEmpty());

        click(clients, R.id.menu_image);
        // Position 0 brings the whole list back before the search. The ListView found at the first
        // opening is used again after the popup reopens.
        states.performItemClick(null, 0, 0);
        settle(1000);
        type(clients, R.id.edit_search, "张");
        waitFor(() -> texts(rows, R.id.client_name).equals(Arrays.asList("张先生")));
        settle(1000);
        // The search matches part of a name, and a number held by no customer empties the list.
        type(clients, R.id.edit_search, "13900000000");
        waitFor(() -> texts(rows, R.id.client_name).isEmpty());
    }

    @Test
    public void companyFilterResetsToItsFirstOptions() {
        login(AGENT_MOBILE);
        // The company report is started directly with the two extras it reads, BuildingID and
        // BuildingName.
        NewHouseCompanyActivity company = start(NewHouseCompanyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewHouseCompanyActivity.class)
                        .putExtra("BuildingID", 1).putExtra("BuildingName", "阳光新城"));
        settle(500);
        click(company, R.id.tv_right);
        CompanySelectActivity select = pickThirdKind(nextStarted());
        // Reset goes back to the first option of every group, which the returned list shows, and
        // the end time returned equals the start time field.
        click(select, R.id.tv_reset);
        click(select, R.id.tv_confirm);
        List<CompanySearchInfo.DataBean> chosen =
                (List<CompanySearchInfo.DataBean>) shadowOf(select).getResultIntent().getSerializableExtra("list");
        for (CompanySearchInfo.DataBean group : chosen) {
            assertTrue(group.getKvList().get(0).isSelecte());
            assertFalse(group.getKvList().get(2).isSelecte());
        }
        assertEquals(text(select, R.id.tv_start_time), shadowOf(select).getResultIntent().getStringExtra("endTime"));
    }

    @Test
    public void projectFollowIsTakenAndDroppedOnTheServer() {
        login(AGENT_MOBILE);
        NewHouseDetailActivity detail = start(NewHouseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewHouseDetailActivity.class).putExtra("BuildingID", 1));
        waitFor(() -> "阳光新城".equals(text(detail, R.id.tv_buildingname)));
        assertEquals("已关注", text(detail, R.id.tv_attention));
        click(detail, R.id.ll_attention);
        waitFor(() -> "关注楼盘".equals(text(detail, R.id.tv_attention)));
        assertFalse(followed());
        // The second control, ll_attention2, takes the follow again, so both attention controls
        // are exercised.
        click(detail, R.id.ll_attention2);
        waitFor(() -> "已关注".equals(text(detail, R.id.tv_attention)));
        assertTrue(followed());
    }
}
