/*
 * Exercises the delivery address list, its add/edit screen with the region picker, and the
 * customer service list, checking each step against the backend's address/get_address reply.
 * Addresses are added through the real screens via addThroughTheScreen. That helper picks a
 * region, checks the empty-consignee toast and saves. Because the list screen is built without a
 * window, row measures and lays out the RecyclerView by hand before reading a child. The list is
 * refreshed by pausing and resuming its controller. The main test walks one account from no
 * addresses through add, default, edit and delete back to none.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.shopping.mall.kuayu.activity.shopcar.Shopper.newAccount;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.post;
import static com.shopping.mall.kuayu.activity.shopcar.Shopper.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Delivery addresses (list, default, add, edit, delete with the region picker) and customer service. */
public class AddressesTest extends ScreenTest {

    /**
     * Reads the backend's stored list, which is the reference every screen action is checked
     * against.
     */
    private static JsonArray addresses(String mobile) {
        return post("address/get_address", "user_id", SERVER.userId(mobile), "token", SERVER.token(mobile)).getAsJsonArray("data");
    }

    private static JsonObject address(String mobile, int i) {
        return addresses(mobile).get(i).getAsJsonObject();
    }

    private static View row(RecyclerView list, int i) {
        // Without a window the RecyclerView is never measured or laid out, so it would have no
        // children. A fixed 480 × 4000 size is tall enough to lay out every address row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    /** Fills the add screen that the list's button opens, picking 北京市 / 北京市 / 朝阳区, and saves it. */
    private static void addThroughTheScreen(GoodsReceiptActivity list, String consignee, String zip) {
        list.findViewById(R.id.btn_update_new_address).performClick();
        // The add screen is built from the exact intent the list started, so it gets whatever
        // extras the list passed.
        NewlybuildAddressActivity add = Robolectric.buildActivity(NewlybuildAddressActivity.class,
                started(NewlybuildAddressActivity.class)).setup().get();
        add.findViewById(R.id.linne_1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Locates the picker's column of lists without ids: it climbs two parents from the "确定"
        // button and takes that container's second child.
        ViewGroup lists = (ViewGroup) ((ViewGroup) withText(picker.getWindow().getDecorView(), "确定").getParent().getParent()).getChildAt(1);
        ListView districts = (ListView) lists.getChildAt(2);
        // The third district list entry (position 2) is 朝阳区 under 北京市 / 北京市, as the assertion
        // below confirms.
        districts.performItemClick(null, 2, 2);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市北京市朝阳区", ((TextView) add.findViewById(R.id.te_user_privence)).getText().toString());

        add.findViewById(R.id.btm_change_address).performClick();
        // Saving with no consignee must refuse with a toast and save nothing. The same save is
        // then repeated with every field filled.
        assertEquals("收货人不能为空额", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.te_address_user_name)).setText(consignee);
        ((EditText) add.findViewById(R.id.te_user_phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.te_user_address_title)).setText("建国路1号");
        ((EditText) add.findViewById(R.id.te_user_reconison_code)).setText(zip);
        add.findViewById(R.id.btm_change_address).performClick();
        // The screen finishing is the signal that the backend accepted the address.
        waitUntil("the address to be saved", add::isFinishing);
    }

    @Test
    public void addTwoMakeTheSecondDefaultEditOneDeleteBoth() {
        String mobile = newAccount();
        ActivityController<GoodsReceiptActivity> controller = Robolectric.buildActivity(GoodsReceiptActivity.class).setup();
        GoodsReceiptActivity list = controller.get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.grid_recycler);
        // A new account has no addresses, which the list reports with this toast.
        waitUntil("the empty list", () -> ShadowToast.showedToast("您还没有填写收货地址额"));

        addThroughTheScreen(list, "周一", "100020");
        addThroughTheScreen(list, "周二", "100021");
        // The list reloads on resume, which picks up the two addresses saved from the other
        // screen.
        controller.pause().resume();
        waitUntil("two addresses", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("100020", address(mobile, 0).get("zipcode").getAsString());
        // The saved address stores the district picked in the region picker.
        assertEquals("朝阳区", address(mobile, 0).get("district_name").getAsString());

        row(rows, 1).findViewById(R.id.chebox_yes).performClick();
        // Making the second address default clears the first one's flag in the backend, so only
        // one address is default.
        waitUntil("the second as default", () -> "1".equals(address(mobile, 1).get("is_default").getAsString()));
        assertEquals("0", address(mobile, 0).get("is_default").getAsString());

        row(rows, 0).findViewById(R.id.address_edit).performClick();
        Intent edit = started(NewlybuildAddressActivity.class);
        // The edit screen is filled from the intent's extras, which have to carry the row's
        // current values.
        assertEquals("周一", edit.getStringExtra("consignee"));
        NewlybuildAddressActivity editor = Robolectric.buildActivity(NewlybuildAddressActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.te_user_address_title)).setText("长安街2号");
        editor.findViewById(R.id.btm_change_address).performClick();
        waitUntil("the edit to be saved", () -> "长安街2号".equals(address(mobile, 0).get("address").getAsString()));

        row(rows, 0).findViewById(R.id.address_shanchu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting row 0 removes the first address both from the adapter and from the backend.
        waitUntil("one address left", () -> rows.getAdapter().getItemCount() == 1 && addresses(mobile).size() == 1);

        // the last one from its edit screen, which closes back to the list
        row(rows, 0).findViewById(R.id.address_edit).performClick();
        NewlybuildAddressActivity last = Robolectric.buildActivity(NewlybuildAddressActivity.class,
                started(NewlybuildAddressActivity.class)).setup().get();
        last.findViewById(R.id.btn_view_top_send).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the edit screen to close", last::isFinishing);
        // Deleting from the edit screen only closes it, so no new screen is started.
        assertEquals(null, nextStarted());
        controller.pause().resume();
        waitUntil("the empty list", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, addresses(mobile).size());
    }

    @Test
    public void serviceListsEveryStaffMember() {
        CenterServiceActivity service = Robolectric.buildActivity(CenterServiceActivity.class).setup().get();
        RecyclerView list = (RecyclerView) service.findViewById(R.id.rv_service);
        // Waiting for more than one row makes sure the staff reply has arrived before every name
        // is checked.
        waitUntil("the staff", () -> list.getAdapter().getItemCount() > 1);
        for (String name : new String[]{"王小丽", "李明", "赵敏", "陈晨"}) {
            assertTrue(name, listShows(list, "姓名：" + name));
        }
    }
}
