/*
 * Drives the repair-order screens for the account logging in with 13800000000. It covers the
 * status counts on the menu, the lists of orders waiting to be received and waiting for follow-up,
 * accepting and cancelling, and reporting a result with a photo. Each step is checked against the
 * stored order found by order(id), where 742 belongs to bike 100000704 and 743 to 100000705. The
 * stored state moves from 1 to 2 on accepting, back to 1 on cancelling, and to 3 when a result is
 * finished.
 */
package com.belrabex.travel.service.repairorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.ui.repair.BikeRepairOrderListAct;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.function.BooleanSupplier;

import standin.State;

/**
 * The repair workshop (role 0) browses, accepts, cancels and finishes repair orders.
 */
public class RepairWorkshopTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    /**
     * Returns the stored record itself, so a property added to it changes what the server holds,
     * as refusedWhenOrderTakenOrResultIncomplete relies on.
     */
    private JsonObject order(long id) {
        return server.state().find("repairOrders", "id", id);
    }

    /** Lets the photo uploads (on the OSS client's threads) and the request after them finish. */
    private void awaitUploads(BooleanSupplier done) {
        // Polls up to 20 times, 500 ms apart, and returns quietly if the check never passes.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            screen.waitFor(500);
        }
    }

    @Test
    public void ordersByStatusWithCounts() {
        login("13800000000");
        screen.click("bike_repair");
        // Each of the three status counts starts at 1.
        assertEquals("1", text("wait_for_receive_order_count"));
        assertEquals("1", text("wait_for_followed_order_count"));
        assertEquals("1", text("finished_order_count"));
        screen.click("wait_for_receive_order");
        assertEquals("待接收订单", text("title_title"));
        assertNotNull(screen.find("100000704"));
        screen.back();
        screen.click("wait_for_followed_order");
        assertNotNull(screen.find("100000705"));
        screen.type("search_key", "100000704");
        screen.click("search");
        assertNull(screen.find("100000705"));
    }

    @Test
    public void acceptThenCancelOrder() {
        login("13800000000");
        screen.click("bike_repair");
        screen.click("wait_for_receive_order");
        screen.click("100000704");
        // The cancel-order text (取消工单) appears only once the order is accepted, and it disappears
        // again after cancelling.
        assertNull(screen.find("取消工单"));
        screen.click("photo_two");
        assertNotNull(screen.find("查看图片(2/2)"));
        screen.back();

        screen.click("confirm_receive_order");
        // Accepting stores state 2 and repairUserId 1.
        assertEquals(2, State.num(order(742), "state"));
        assertEquals(1, State.num(order(742), "repairUserId"));
        screen.click("取消工单");
        assertEquals(1, State.num(order(742), "state"));
        assertNull(screen.find("取消工单"));
        // After cancelling, the order is back in the receive list and the menu count is still 1.
        screen.back();
        assertNotNull(screen.find("100000704"));
        screen.back();
        assertEquals("1", text("wait_for_receive_order_count"));
    }

    @Test
    public void reportRepairResultWithPhoto() {
        login("13800000000");
        screen.click("bike_repair");
        screen.click("wait_for_followed_order");
        screen.click("100000705");
        screen.click("report_result");
        // Choosing yes is stored as isRepaired 1 with state 3, and the photo URL path contains
        // /handleRepairBikeOrder/.
        screen.click("yes");
        screen.type("remark", "更换锁舌，已能正常关锁");
        screen.click("photo_one");
        screen.photo();
        screen.click("finish");
        awaitUploads(() -> screen.top() instanceof BikeRepairOrderListAct);
        assertEquals(3, State.num(order(743), "state"));
        assertEquals(1, State.num(order(743), "isRepaired"));
        assertTrue(State.str(order(743), "repairBikeCompletedPics").contains("/handleRepairBikeOrder/"));

        screen.back();
        // The finished count goes from 1 to 2.
        assertEquals("2", text("finished_order_count"));
        screen.click("finished_order");
        screen.click("100000705");
        assertEquals("已修复", text("is_repaired"));
        assertEquals("更换锁舌，已能正常关锁", text("repair_remark"));
        assertNull(screen.find("取消工单"));
    }

    @Test
    public void refusedWhenOrderTakenOrResultIncomplete() {
        login("13800000000");
        screen.click("bike_repair");
        screen.click("wait_for_receive_order");
        screen.click("100000704");
        // The stored order is changed after the detail opened, as if repairer 3 had taken it.
        // Accepting is then refused, and repairUserId stays 3.
        order(742).addProperty("state", 2);
        order(742).addProperty("repairUserId", 3);
        screen.click("confirm_receive_order");
        assertTrue(screen.describe().contains("toast: 该订单已被接收"));
        assertEquals(3, State.num(order(742), "repairUserId"));
        screen.back();
        screen.back();

        screen.click("wait_for_followed_order");
        screen.click("100000705");
        screen.click("report_result");
        // Finishing checks the repaired choice first and then that at least one photo exists.
        // Order 743 stays in state 2.
        screen.click("finish");
        assertTrue(screen.describe().contains("toast: 请选择是否已修复"));
        screen.click("no");
        screen.click("finish");
        assertTrue(screen.describe().contains("toast: 至少上传一张图片"));
        assertEquals(2, State.num(order(743), "state"));
    }
}
