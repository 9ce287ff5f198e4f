/*
 * Tests the station's battery stock screens as station user 13800000003. It covers the stock list
 * with search and detail, paging of search results, dispatch groups from creation to deletion, and
 * the list of batteries waiting to leave stock. Actions go through the screen and are checked in
 * the server records: a battery's groupId ties it to a group, and a goodTime field marks it as on
 * the waiting list. The group test also decodes the drawn QR bitmap with ZXing to prove it encodes
 * the group code.
 */
package com.belrabex.travel.service.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.belrabex.travel.service.ui.station.BatteryGroupAct;
import com.belrabex.travel.service.ui.station.BatteryDetailInfoAct;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.util.List;

/**
 * The station's battery stock, its dispatch groups and the list waiting to leave stock.
 */
public class BatteryStockTest extends StationTestBase {

    @Test
    public void stockListSearchAndDetail() {
        login("13800000003");
        screen.click("battery_repertory");
        // The stock starts at 8 batteries.
        assertEquals("8块", text("battery_count_text"));
        screen.click("200000105");
        assertTrue(screen.top() instanceof BatteryDetailInfoAct);
        assertEquals("200000105", text("battery_id"));
        assertEquals("李明", text("ground_service_receive_people"));
        assertEquals("陈静", text("battery_in_storage_people"));
        screen.back();

        screen.click("title_right_image");
        // A partial code finds 200000100 and 200000105 but not 200000202.
        screen.type("search_key", "20000010");
        screen.click("confirm");
        shows("200000100");
        shows("200000105");
        assertNull(screen.find("200000202"));
    }

    @Test
    public void stockSearchLoadsTheNextPage() {
        // Adds six stocked batteries, 200000106 to 200000111, padding a zero below 10. The search
        // for 2000001 then has 12 hits, and scrolling must load them all into the list.
        for (int i = 6; i < 12; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("batteryNo", "2000001" + (i < 10 ? "0" : "") + i);
            b.addProperty("storeId", 1);
            server.state().add("batteries", b);
        }
        login("13800000003");
        screen.click("battery_repertory");
        screen.click("title_right_image");
        screen.type("search_key", "2000001");
        screen.click("confirm");
        screen.scroll("result_list");
        assertEquals(12, ((ListView) screen.find("result_list")).getCount());
    }

    @Test
    public void groupCreatedFilledShownAsQrEmptiedAndDeleted() throws Exception {
        login("13800000003");
        screen.click("battery_wait_for_send");
        screen.click("create_group");
        // The last group with creatorId 4 in the server list is taken as the one just created.
        List<JsonObject> groups = server.state().all("batteryGroups", "creatorId", 4);
        JsonObject g = groups.get(groups.size() - 1);
        String code = g.get("gourpCode").getAsString();
        // The new group code is 16 characters long, and the page shows it as created.
        assertEquals(16, code.length());
        assertEquals(code, text("battery_group_number"));

        screen.click("battery_group_info");
        screen.click("add_battery");
        scan("200000100");
        shows("添加成功");
        // Adding a battery sets its groupId to the group's id.
        assertEquals(num(g, "id"), num(battery("200000100"), "groupId"));
        screen.click("确认");
        assertEquals("200000100", text("battery_number"));
        screen.back();
        assertEquals("1", text("battery_count"));

        screen.click("qr_code");
        shows(code);
        // Reads the ARGB pixels of the drawn bitmap into a luminance source and decodes them with
        // QRCodeReader. The decoded text must equal the group code.
        Bitmap bmp = ((BitmapDrawable) ((ImageView) screen.find("qr_image")).getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText());
        screen.back();

        screen.click("delete_group");
        // A group that still holds batteries cannot be deleted; the dialog gives the count and is
        // cancelled.
        shows("该分组内有1块电池，请先退库");
        screen.click("取消");
        screen.click("battery_group_info");
        // Empties the group in edit mode with select all, delete and confirm. This sets groupId
        // back to 0 and returns to BatteryGroupAct with a count of 0.
        screen.click("title_right_text_other");
        screen.click("全选");
        screen.click("delete_battery");
        screen.click("确定");
        assertTrue(screen.top() instanceof BatteryGroupAct);
        assertEquals(0, num(battery("200000100"), "groupId"));
        assertEquals("0", text("battery_count"));
        // An empty group deletes, and both its server record and its code on screen are gone.
        screen.click("delete_group");
        screen.click("删除");
        assertNull(server.state().find("batteryGroups", "gourpCode", code));
        assertNull(screen.find(code));
    }

    @Test
    public void waitToSendListAddSearchDelete() {
        login("13800000003");
        screen.click("battery_wait_for_send");
        screen.click("battery_list");
        // The waiting list starts empty.
        assertEquals("0块", text("battery_count_text"));
        screen.click("add_battery");
        scan("200000101");
        shows("添加成功");
        screen.click("确认");
        assertEquals("1块", text("battery_count_text"));
        // Adding to the waiting list writes a goodTime field on the battery, and deleting it
        // removes the field again.
        assertNotNull(battery("200000101").get("goodTime"));

        // The search matches part of the code: 200000102 hides 200000101, and 101 shows it again.
        screen.type("search_key", "200000102");
        screen.click("search");
        assertNull(screen.find("200000101"));
        screen.type("search_key", "101");
        screen.click("search");
        shows("200000101");

        screen.click("title_right_text_other");
        screen.click("全选");
        screen.click("delete_battery");
        screen.click("确定");
        assertEquals("0块", text("battery_count_text"));
        assertFalse(battery("200000101").has("goodTime"));
    }

    @Test
    public void groupAndWaitListRefuseBatteriesOutsideStockOrTwice() {
        login("13800000003");
        screen.click("battery_wait_for_send");
        screen.click("create_group");
        screen.click("battery_group_info");
        screen.click("add_battery");
        scan("200000202");
        // 200000202 already belongs to group G201812170000001, and 200000201 is outside the
        // store's stock. Neither is added, so the group count stays at 0.
        shows("该电池已在电池组G201812170000001中");
        screen.click("继续输入");
        screen.type("number", "200000201");
        screen.click("insure_number");
        shows("该电池不在本站库存中");
        screen.click("确认");
        screen.back();
        assertEquals("0", text("battery_count"));

        screen.click("battery_list");
        screen.click("add_battery");
        // 200000103 is added once. A second add is refused, and so is 200000001, which is not in
        // the store's stock.
        scan("200000103");
        screen.click("继续添加");
        screen.type("number", "200000103");
        screen.click("insure_number");
        shows("该电池已在待出库列表中");
        screen.click("继续添加");
        screen.type("number", "200000001");
        screen.click("insure_number");
        shows("该电池不在本站库存中");
    }
}
