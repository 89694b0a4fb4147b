/*
 * Drives the rental side of the app end to end through its screens: the agent's rental list and
 * the four rental publish forms. Helpers find the rental list's recycler view, read the codes it
 * shows and lay out one row so its buttons can be clicked; the tests chain these with the screen,
 * popup and toast helpers imported from ListingJobsTest. Each test runs its steps in a fixed order
 * on the same seeded houses, so a later step relies on what an earlier one changed, such as a
 * house taken offline and then found in another menu entry.
 */
package com.mivivia.activityrental;

import static com.mivivia.activityresold.ListingJobsTest.confirm;
import static com.mivivia.activityresold.ListingJobsTest.login;
import static com.mivivia.activityresold.ListingJobsTest.openForm;
import static com.mivivia.activityresold.ListingJobsTest.openModule;
import static com.mivivia.activityresold.ListingJobsTest.openPublishPanel;
import static com.mivivia.activityresold.ListingJobsTest.pickCommunity;
import static com.mivivia.activityresold.ListingJobsTest.pickWheel;
import static com.mivivia.activityresold.ListingJobsTest.popup;
import static com.mivivia.activityresold.ListingJobsTest.saveDraftFrom;
import static com.mivivia.activityresold.ListingJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mivivia.AppTestBase;
import com.mivivia.R;
import com.mivivia.activity.MainActivity;
import com.mivivia.activityproducts.ProductsActivity;
import com.mivivia.activityresold.HouseDescriptionActivity;
import com.mivivia.activityresold.OrderActivity;
import com.mivivia.entity.ReSoldHouseInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;


/** Jobs: my rental listings and publishing a new rental listing. */
public class RentalJobsTest extends AppTestBase {
    /**
     * The cast is unchecked: it holds only while the rental list's recycler view is backed by a
     * RecyclerArrayAdapter of ReSoldHouseInfo.DataBean, otherwise the caller gets a
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static RecyclerArrayAdapter<ReSoldHouseInfo.DataBean> adapter(RentalHouseActivity list) {
        return (RecyclerArrayAdapter<ReSoldHouseInfo.DataBean>) rows(list).getAdapter();
    }

    private static RecyclerView rows(RentalHouseActivity list) {
        // The rental list uses czfrecyclerView; the resale list in ListingJobsTest uses
        // esfrecyclerView.
        return ((EasyRecyclerView) list.findViewById(R.id.czfrecyclerView)).getRecyclerView();
    }

    /** The rental codes the list shows once it has loaded. */
    private static List<Integer> codes(RentalHouseActivity list) {
        // Settles before reading so a reload started by the previous click is reflected in the
        // codes returned.
        settle(300);
        List<Integer> codes = new ArrayList<>();
        for (ReSoldHouseInfo.DataBean bean : adapter(list).getAllData()) {
            // Rental rows are keyed by getCzfCode, not by the resale getEsfCode.
            codes.add(bean.getCzfCode());
        }
        return codes;
    }

    private static View row(RentalHouseActivity list, int code) {
        List<Integer> codes = codes(list);
        // The list of codes is the failure message, so a missing house shows what the list held
        // instead.
        assertTrue(codes.toString(), codes.contains(code));
        // RecyclerView only has a view holder for laid-out positions; without scrolling there
        // first, findViewHolderForAdapterPosition can return null and the itemView access below
        // throws.
        rows(list).scrollToPosition(codes.indexOf(code));
        settle(100);
        return rows(list).findViewHolderForAdapterPosition(codes.indexOf(code)).itemView;
    }

    /**
     * Always opens the function menu; the item is clicked with a null view and an id equal to its
     * position, e.g. position 1 is the second entry.
     */
    private static void pickMenu(RentalHouseActivity list, int position) {
        click(list, R.id.layout_fn_menu);
        ListView entries = popup().findViewById(R.id.poplayout_listview);
        entries.performItemClick(null, position, position);
        settle(300);
    }

    @Test
    public void managesMyRentalHouses() {
        // 租房 is the home-grid module name that opens this list.
        RentalHouseActivity list = openModule(login(), "租房", RentalHouseActivity.class);
        waitFor(() -> adapter(list).getCount() > 0);
        assertTrue(codes(list).contains(2001));

        // House 2001 is online here, so refresh shows a popup whose update button leads to the
        // products screen.
        row(list, 2001).findViewById(R.id.button_refresh).performClick();
        waitFor(() -> popup() != null && popup().findViewById(R.id.tv_update) != null);
        popup().findViewById(R.id.tv_update).performClick();
        awaitScreen(ProductsActivity.class);

        row(list, 2001).findViewById(R.id.layout_attention).performClick();
        toast("设置成功");
        // Re-reads the row on each poll, as the list may rebind it after the follow call answers.
        waitFor(() -> "已关注".equals(((TextView) row(list, 2001).findViewById(R.id.text_attention)).getText().toString()));

        // num_layout selects the row so the bottom actions (order, take down) apply to it.
        row(list, 2001).findViewById(R.id.num_layout).performClick();
        click(list, R.id.text_order);
        Intent order = awaitScreen(OrderActivity.class);
        // The resale order flow sends jump "resold"; from the rental list it must be something
        // else.
        assertTrue(!"resold".equals(order.getStringExtra("jump")));

        click(list, R.id.text_down);
        confirm("是");
        toast("下架成功");
        // Taking 2001 down removes it from the list currently shown.
        assertTrue(!codes(list).contains(2001));

        // Menu entry 1 lists houses that are not online, which now includes the 2001 just taken
        // down.
        pickMenu(list, 1);
        List<Integer> waiting = codes(list);
        assertTrue(waiting.toString(), waiting.contains(2001) && waiting.contains(2002));
        row(list, 2001).findViewById(R.id.button_refresh).performClick();
        toast("您的发布量余量不足，请购买相关产品");
        // In this state button_edite asks for deletion, confirmed through the popup's tv_yes.
        row(list, 2001).findViewById(R.id.button_edite).performClick();
        popup().findViewById(R.id.tv_yes).performClick();
        toast("删除成功");
        assertTrue(!codes(list).contains(2001));

        // button_order on 2002 opens the edit panel whose description button opens
        // HouseDescriptionActivity for that house code.
        row(list, 2002).findViewById(R.id.button_order).performClick();
        click(list, R.id.btn_edit_description);
        Intent edit = awaitScreen(HouseDescriptionActivity.class);
        assertEquals(2002, edit.getIntExtra("HouseCode", 0));
        HouseDescriptionActivity description = follow(edit);
        waitFor(() -> text(description, R.id.et_buildingname).length() > 0);
        type(description, R.id.et_buildingname, "翠湖苑精装一居");
        click(description, R.id.tv_right);
        toast("修改成功");
        // Scans the adapter data rather than a row, so the check does not depend on 2002 being
        // laid out.
        waitFor(() -> {
            for (ReSoldHouseInfo.DataBean bean : adapter(list).getAllData()) {
                if (bean.getCzfCode() == 2002) {
                    return "翠湖苑精装一居".equals(bean.getHouseName());
                }
            }
            return false;
        });
    }

    @Test
    public void publishesANewRentalAsDraft() throws Exception {
        MainActivity main = login();
        openPublishPanel(main, R.id.btn_rent_info);
        RentalHouseBasicInfoActivity form = openForm(main, R.id.btn_edit_info, RentalHouseBasicInfoActivity.class);
        // A new listing is marked by HouseCode -1; the default of 0 here means the extra must be
        // set for the assertion to pass.
        assertEquals(-1, form.getIntent().getIntExtra("HouseCode", 0));
        fillRent(form, "阳光");
        pickWheel(form, R.id.layout_hx, R.id.tv_huxing_finish);
        type(form, R.id.et_floor, "3");
        type(form, R.id.et_all_floor, "18");
        Intent listIntent = saveDraftFrom(form, "阳光花园整租两居", RentalHouseActivity.class);
        // ReleaseState 1 is the list state the main screen opens after a draft is saved.
        assertEquals(1, listIntent.getIntExtra("ReleaseState", -1));
        assertTrue(names(listIntent).contains("阳光花园整租两居"));
    }

    /** The names of the houses on the rental list a publish opened. */
    private static List<String> names(Intent listIntent) {
        // Follows the intent the save produced, then waits for at least one row before reading
        // names.
        RentalHouseActivity list = follow(listIntent);
        waitFor(() -> adapter(list).getCount() > 0);
        List<String> names = new ArrayList<>();
        for (ReSoldHouseInfo.DataBean bean : adapter(list).getAllData()) {
            names.add(bean.getHouseName());
        }
        return names;
    }

    /** Fills the rental form's rent, area and the five wheels every rental type has. */
    private static void fillRent(Activity form, String community) {
        // layout_xq opens the community search, which pickCommunity awaits and answers, so the
        // click must come first.
        click(form, R.id.layout_xq);
        pickCommunity(form, community);
        type(form, R.id.et_all_price, "6000");
        type(form, R.id.et_czmj, "120");
        // Each wheel is opened and closed with its finish button, keeping whatever row it shows
        // first.
        pickWheel(form, R.id.layout_fkfs, R.id.tv_fkfs_finish);
        pickWheel(form, R.id.layout_czfs, R.id.tv_czfs_finish);
        pickWheel(form, R.id.layout_sbyq, R.id.tv_sbyq_finish);
        pickWheel(form, R.id.layout_zxlb, R.id.tv_zxlb_finish);
        pickWheel(form, R.id.layout_fycx, R.id.tv_fycx_finish);
    }

    @Test
    public void publishesVillaShopAndOfficeRentalDrafts() throws Exception {
        MainActivity main = login();
        // The publish panel is reopened before each form because every form goes on to save a
        // draft and lands on the list.
        openPublishPanel(main, R.id.btn_rent_info);
        RentalVillaBasicInfoActivity villa = openForm(main, R.id.btn_edit_description, RentalVillaBasicInfoActivity.class);
        fillRent(villa, "阳光");
        pickWheel(villa, R.id.layout_hx, R.id.tv_huxing_finish);
        // Villas take a total floor count (et_dscs) instead of floor and total floors.
        type(villa, R.id.et_dscs, "3");
        assertTrue(names(saveDraftFrom(villa, "阳光花园别墅整租", RentalHouseActivity.class)).contains("阳光花园别墅整租"));

        openPublishPanel(main, R.id.btn_rent_info);
        RentalShopBasicInfoActivity shop = openForm(main, R.id.btn_edit_image, RentalShopBasicInfoActivity.class);
        fillRent(shop, "翠湖");
        type(shop, R.id.et_floor, "1");
        type(shop, R.id.et_all_floor, "2");
        assertTrue(names(saveDraftFrom(shop, "翠湖苑底商出租", RentalHouseActivity.class)).contains("翠湖苑底商出租"));

        openPublishPanel(main, R.id.btn_rent_info);
        RentalOfficeBuildingBasicInfoActivity office = openForm(main, R.id.btn_edit_label, RentalOfficeBuildingBasicInfoActivity.class);
        fillRent(office, "锦绣");
        type(office, R.id.et_floor, "8");
        type(office, R.id.et_all_floor, "26");
        assertTrue(names(saveDraftFrom(office, "锦绣华庭写字楼出租", RentalHouseActivity.class)).contains("锦绣华庭写字楼出租"));
    }

    @Test
    public void rentalFormsRefuseEmptyAndWrongFields() {
        MainActivity main = login();
        openPublishPanel(main, R.id.btn_rent_info);
        // Saving an untouched form must be refused with the form's own name prompt for villa, shop
        // and office.
        click(openForm(main, R.id.btn_edit_description, RentalVillaBasicInfoActivity.class), R.id.tv_right);
        toast("请输入别墅名字");
        click(openForm(main, R.id.btn_edit_image, RentalShopBasicInfoActivity.class), R.id.tv_right);
        toast("请输入商铺名字");
        click(openForm(main, R.id.btn_edit_label, RentalOfficeBuildingBasicInfoActivity.class), R.id.tv_right);
        toast("请输入写字楼名称");

        // Each later step fixes only the field the previous toast named, so the next check in the
        // form's order fires: community, rent range, area range, house type, floor, payment
        // method.
        RentalHouseBasicInfoActivity form = openForm(main, R.id.btn_edit_info, RentalHouseBasicInfoActivity.class);
        click(form, R.id.tv_right);
        toast("请输入小区名字");
        click(form, R.id.layout_xq);
        pickCommunity(form, "翠湖");
        // 50 is below the rent range, so this save is refused.
        type(form, R.id.et_all_price, "50");
        click(form, R.id.tv_right);
        toast("租金范围为100—30万");
        type(form, R.id.et_all_price, "2500");
        // 20000 is above the 10–10000 area range.
        type(form, R.id.et_czmj, "20000");
        click(form, R.id.tv_right);
        toast("面积范围10-10000㎡以内");
        type(form, R.id.et_czmj, "50");
        click(form, R.id.tv_right);
        toast("请选择户型");
        pickWheel(form, R.id.layout_hx, R.id.tv_huxing_finish);
        // Floor 0 with 11 total floors is refused for the floor being 0, not for its relation to
        // the total.
        type(form, R.id.et_floor, "0");
        type(form, R.id.et_all_floor, "11");
        click(form, R.id.tv_right);
        toast("楼层不能为0");
        type(form, R.id.et_floor, "2");
        click(form, R.id.tv_right);
        toast("请选择付款方式");
    }
}
