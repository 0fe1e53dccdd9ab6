/*
 * Tests the delivery address screens against the backend table "addresses": listing, adding,
 * editing, making an address the default, deleting, picking one for an order, and the add form's
 * checks. setUp logs a user in before each test, and mine() reads that user's rows back in table
 * order. Each test checks both the ListView rows and the backend rows. Fewer than ten seconds'
 * wait is allowed for each reload. The seeded data gives user 1 two addresses, and the first of
 * them is the default.
 */
package com.soldetec.www.module_usering;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_usering.ui.AddAddressActivity;
import com.soldetec.www.module_usering.ui.AddressActivity;
import com.soldetec.www.module_usering.ui.EditAddressActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.type;
import static com.seltatix.hall.testing.Screens.listRow;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses (/user/address): list, add, edit, set default, delete, pick one for an order; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /**
     * Backend tables from TestHost.setUp; tests read and seed the "addresses" table directly.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        // Logs in before each test; mine() assumes that the logged-in user has id 1.
        UserCentre.logIn();
    }

    /**
     * Collects user 1's rows in table order, so indexes 0 and 1 are the seeded addresses and index
     * 2 is the first one added.
     */
    private List<JsonObject> mine() {
        List<JsonObject> list = new ArrayList<>();
        state.table("addresses").forEach(e -> {
            if (e.getAsJsonObject().get("user_id").getAsInt() == 1) {
                list.add(e.getAsJsonObject());
            }
        });
        return list;
    }

    /**
     * Opens the region dialog and confirms it without moving the pickers, then idles the main
     * looper so the picked region reaches the field. In the tests that call it, the field then
     * reads "北京市北京市东城区" and saves region_lv3 "110101".
     */
    private static void pickDefaultRegion(android.app.Activity form) {
        click(form, R.id.address_sheng);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedAddressIsSavedAndListed() {
        AddressActivity addresses = Screens.open("/user/address", AddressActivity.class);
        // Waits for the list to hold its two seeded rows; row 0 is the default.
        ListView list = Screens.rows(addresses, R.id.p_lv, 2);
        assertEquals("江苏省常州市新北区太湖东路9号", text(listRow(list, 0), R.id.address_item_address));
        assertEquals("默认地址", text(listRow(list, 0), R.id.address_item_default));

        click(addresses, R.id.address_add);
        AddAddressActivity form = Screens.next(AddAddressActivity.class);
        type(form, R.id.address_name, "李华");
        type(form, R.id.address_mobile, "13700000000");
        pickDefaultRegion(form);
        assertEquals("北京市北京市东城区", Screens.text(form, R.id.address_sheng));
        type(form, R.id.address_details, "东四十条1号");
        clickExpectingToast(form, R.id.address_save, "添加成功");
        Screens.closes(form);

        // The new row comes third for user 1 and is not the default ("0").
        JsonObject added = mine().get(2);
        assertEquals("110101", added.get("region_lv3").getAsString());
        assertEquals("0", added.get("is_default").getAsString());
        // The open list reloads to three rows after the save with no reopening, and the new row
        // joins region and details into one text.
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 3, 10000));
        assertEquals("北京市北京市东城区东四十条1号", text(listRow(list, 2), R.id.address_item_address));
    }

    @Test
    public void aLeftAddressListNoLongerReloadsOnASave() {
        // This screen is built, loaded with its two rows, then destroyed. After a save on a second
        // screen, the destroyed screen's list must stay at 2 rows while the live list grows to 3.
        ActivityController<AddressActivity> left = Robolectric.buildActivity(AddressActivity.class).setup();
        ListView leftList = Screens.rows(left.get(), R.id.p_lv, 2);
        left.pause().stop().destroy();

        AddressActivity addresses = Screens.open("/user/address", AddressActivity.class);
        ListView list = Screens.rows(addresses, R.id.p_lv, 2);
        click(addresses, R.id.address_add);
        AddAddressActivity form = Screens.next(AddAddressActivity.class);
        type(form, R.id.address_name, "李华");
        type(form, R.id.address_mobile, "13700000000");
        pickDefaultRegion(form);
        type(form, R.id.address_details, "东四十条1号");
        clickExpectingToast(form, R.id.address_save, "添加成功");
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 3, 10000));
        assertEquals(2, leftList.getAdapter().getCount());
    }

    @Test
    public void addressIsEditedMadeDefaultAndDeleted() {
        AddressActivity addresses = Screens.open("/user/address", AddressActivity.class);
        ListView list = Screens.rows(addresses, R.id.p_lv, 2);

        // Each row's edit view opens EditAddressActivity, pre-filled with that row's region.
        listRow(list, 1).findViewById(R.id.address_item_edit).performClick();
        EditAddressActivity edit = Screens.next(EditAddressActivity.class);
        assertEquals("北京市北京市朝阳区", Screens.text(edit, R.id.address_sheng));
        type(edit, R.id.address_details, "建国路99号");
        ((TopBarView) edit.findViewById(R.id.topbarview)).getRightTextView().performClick();
        Screens.closes(edit);
        // The details typed into the form land in the backend row's "consignee" column, and the
        // region stays "110105".
        assertEquals("建国路99号", mine().get(1).get("consignee").getAsString());
        assertEquals("110105", mine().get(1).get("region_lv3").getAsString());
        assertTrue(TestHost.waitFor(() -> "北京市北京市朝阳区建国路99号".equals(text(listRow(list, 1), R.id.address_item_address)), 10000));

        // Making row 1 the default relabels both rows and sets is_default "1" in the backend.
        listRow(list, 1).findViewById(R.id.address_item_default).performClick();
        assertTrue(TestHost.waitFor(() -> "默认地址".equals(text(listRow(list, 1), R.id.address_item_default)), 10000));
        assertEquals("设为默认", text(listRow(list, 0), R.id.address_item_default));
        assertEquals("1", mine().get(1).get("is_default").getAsString());

        // Deleting row 0 removes it from both the list and the backend; the remaining row is the
        // 王大明 address.
        listRow(list, 0).findViewById(R.id.address_item_delete).performClick();
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        assertEquals(1, mine().size());
        assertEquals("王大明", text(listRow(list, 0), R.id.address_item_name));
    }

    @Test
    public void orderScreenPicksAnAddress() {
        List<RxMessageBean> picked = new ArrayList<>();
        // Subscribes before the screen opens so that both bus messages are caught; the
        // subscription is disposed right after the pick.
        Disposable d = RxBus.getIntanceBus().getObservable(RxMessageBean.class).subscribe(picked::add);
        // With isOrderAddress set, a row click picks the address and finishes the screen instead
        // of editing it. It posts two messages: type 13214 with the row id and the full address,
        // then type 13215 with the name and phone.
        AddressActivity addresses = Screens.route(ARouter.getInstance().build("/user/address").withBoolean("isOrderAddress", true), AddressActivity.class);
        Screens.clickRow(Screens.rows(addresses, R.id.p_lv, 2), 1);
        d.dispose();
        assertTrue(addresses.isFinishing());
        assertEquals(13214, picked.get(0).getMessageType());
        assertEquals("2", picked.get(0).getMessage());
        assertEquals("北京市北京市朝阳区建国路88号", picked.get(0).getExtras());
        assertEquals(13215, picked.get(1).getMessageType());
        assertEquals("王大明", picked.get(1).getMessage());
        assertEquals("13900000001", picked.get(1).getExtras());
    }

    @Test
    public void formChecksEachFieldInTurnAndTheListHoldsFive() {
        AddressActivity addresses = Screens.open("/user/address", AddressActivity.class);
        Screens.rows(addresses, R.id.p_lv, 2);
        click(addresses, R.id.address_add);
        AddAddressActivity form = Screens.next(AddAddressActivity.class);
        clickExpectingToast(form, R.id.address_save, "收货人不能为空");
        type(form, R.id.address_name, "李华");
        clickExpectingToast(form, R.id.address_save, "手机号码不能为空");
        type(form, R.id.address_mobile, "1370000");
        clickExpectingToast(form, R.id.address_save, "手机号码格式不正确");
        type(form, R.id.address_mobile, "13700000000");
        clickExpectingToast(form, R.id.address_save, "请选择地区");
        pickDefaultRegion(form);
        clickExpectingToast(form, R.id.address_save, "地址不能为空");
        // None of the refused saves wrote a row.
        assertEquals(2, mine().size());

        // Three copies of row 1, with ids 10, 11 and 12, bring user 1 to five rows; a new screen
        // is opened because the old one loaded only two.
        for (int i = 0; i < 3; i++) {
            JsonObject more = mine().get(1).deepCopy();
            more.addProperty("id", 10 + i);
            state.table("addresses").add(more);
        }
        AddressActivity full = Screens.open("/user/address", AddressActivity.class);
        Screens.rows(full, R.id.p_lv, 5);
        // With five addresses, the add button refuses with a toast and opens no form.
        clickExpectingToast(full, R.id.address_add, "您已有5个收货地址，不可再添加");
    }
}
