/*
 * Exercises the repair-report flow for the account logging in with 13800000002. The flow searches
 * a bike, ticks fault types, adds a remark and photos, and sends the report; the stored repair
 * order and bike record are then read from server state. Photo uploads, and the request sent after
 * them, finish off the main thread. Tests that report with a photo therefore poll through
 * awaitUploads instead of asserting right after the tap. Other tests read back existing reports
 * and check refusals for a malformed code, an unknown code and a bike that already has an open
 * repair order.
 */
package com.belrabex.travel.service.repairorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.ui.maintenance.RepairReportAct;
import com.belrabex.travel.service.ui.other.ShowPictureAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import standin.State;

/**
 * Field staff (role 2) report a bike for repair and follow their reports.
 */
public class RepairReportTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    /** Lets the photo uploads (on the OSS client's threads) and the request after them finish. */
    private void awaitUploads(BooleanSupplier done) {
        // Checks up to 20 times with 500 ms waits, so it gives up after about 10 seconds. It
        // returns quietly on timeout, which leaves the following assertions to report the failure.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            screen.waitFor(500);
        }
    }

    @Test
    public void reportBikeWithFaultsAndPhoto() throws Exception {
        login("13800000002");
        screen.click("report_repair");
        // The count of reports waiting for follow-up starts at 1 and becomes 2 after this report.
        assertEquals("1", text("wait_for_followed_order_count"));
        screen.click("repair_report");
        screen.type("search_key", "100000001");
        screen.click("search");
        assertEquals("待出租", text("bike_state"));
        screen.click("刹车失灵");
        // Faults are ticked by their label. show_all expands the list so that 链条脱落 can be found.
        screen.click("show_all");
        screen.click("链条脱落");
        screen.type("remark", "刹车无力，链条掉了");
        screen.click("photo_one");
        // photo supplies a captured image for the photo slot tapped just before it.
        screen.photo();
        screen.click("report");
        // Returning to the repair menu marks the end of the upload and the request.
        awaitUploads(() -> screen.top() instanceof RepairReportAct);

        JsonObject order = server.state().find("repairOrders", "code", "100000001");
        // Fault codes and names are stored comma-joined in the order they were ticked: F01 goes
        // with 刹车失灵 and F06 with 链条脱落. The bike state becomes 8.
        assertEquals("F01,F06", State.str(order, "faultType"));
        assertEquals("刹车失灵,链条脱落", State.str(order, "faulttypeName"));
        assertEquals(8, State.num(server.state().find("bikes", "code", "100000001"), "state"));
        // reportPics holds the uploaded photo's URL. Its first two bytes, 0xFF and 0xD8, are the
        // JPEG start-of-image marker.
        try (InputStream photo = new URL(State.str(order, "reportPics")).openStream()) {
            assertEquals(0xFF, photo.read());
            assertEquals(0xD8, photo.read());
        }
        assertEquals("2", text("wait_for_followed_order_count"));
    }

    @Test
    public void twoPhotoReportsInARowEachMakeOneOrder() {
        login("13800000002");
        screen.click("report_repair");
        // Three reports in a row, each with two photos, check that every report makes exactly one
        // order holding both photo URLs.
        for (String bike : new String[]{"100000001", "100000002", "100000004"}) {
            screen.click("车辆维修上报");
            screen.type("search_key", bike);
            screen.click("search");
            screen.click("刹车失灵");
            screen.type("remark", "刹车无力");
            screen.click("photo_one");
            screen.photo();
            screen.click("photo_two");
            screen.photo();
            screen.click("report");
            // both uploads end on the OSS client's threads; the report is sent once, when the last has ended
            awaitUploads(() -> screen.top() instanceof RepairReportAct);
            assertTrue(screen.top() instanceof RepairReportAct);
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
            JsonObject order = server.state().find("repairOrders", "code", bike);
            assertEquals(1, server.state().all("repairOrders", "code", bike).size());
            // reportPics is a comma-separated URL list, so two photos split into two parts.
            assertEquals(2, State.str(order, "reportPics").split(",").length);
        }
    }

    @Test
    public void followMyReportsAndTheirPhotos() {
        login("13800000002");
        screen.click("report_repair");
        screen.click("wait_for_followed_order");
        screen.click("100000704");
        assertEquals("刹车失灵,车灯不亮", text("fault_type"));
        assertEquals("前刹无力，车灯不亮", text("op_remark"));
        // The viewer opens on the second of two pictures, titled (2/2).
        screen.click("photo_two");
        assertTrue(screen.top() instanceof ShowPictureAct);
        assertNotNull(screen.find("查看图片(2/2)"));
        // Three backs leave the viewer, the detail and the list, returning to the menu that offers
        // finished_order.
        screen.back();
        screen.back();
        screen.back();
        screen.click("finished_order");
        screen.click("100000703");
        assertEquals("已修复", text("is_repaired"));
        assertEquals("王建国", text("repaired_user_name"));
        assertEquals("已更换内胎", text("repair_remark"));
    }

    @Test
    public void wrongBikeAndOpenOrderAreRefused() {
        login("13800000002");
        screen.click("report_repair");
        screen.click("repair_report");
        screen.type("search_key", "10000000");
        screen.click("search");
        // Toasts are read from describe(), the screen's text dump.
        assertTrue(screen.describe().contains("toast: 车辆编号不正确"));
        screen.type("search_key", "100000999");
        screen.click("search");
        assertTrue(screen.describe().contains("toast: 车辆编号不存在"));

        // typed again, the refused code is still no bike the server knows: the report stays shut
        screen.type("search_key", "10000099");
        screen.type("search_key", "100000999");
        screen.click("刹车失灵");
        screen.type("remark", "刹车无力");
        screen.click("photo_one");
        screen.photo();
        // The code was never found, so report stays unclickable even with a fault, a remark and a
        // photo.
        assertFalse(screen.find("report").isClickable());
        screen.click("刹车失灵");

        // A found bike that already has an open repair order can be filled in and sent. The
        // refusal toast only comes after the photo upload, so awaitUploads waits for it, and the
        // order count stays 1.
        screen.type("search_key", "100000704");
        screen.click("search");
        screen.click("车灯不亮");
        screen.type("remark", "车灯不亮");
        screen.click("photo_one");
        screen.photo();
        screen.click("report");
        awaitUploads(() -> "该车辆已有未完成的维修订单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.describe().contains("toast: 该车辆已有未完成的维修订单"));
        assertEquals(1, server.state().all("repairOrders", "code", "100000704").size());
    }
}
