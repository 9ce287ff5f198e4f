/*
 * Covers the sending side of dispatch: items are scanned onto the waiting list, one is removed in
 * edit mode, the rest are sent, and the server's dispatch items are checked. Each kind gets its
 * own type on the server record, 5 for bikes, 6 for batteries and 4 for whole bikes, and every
 * sent item reads state 2 and names the sending user. Further tests search the sent and received
 * lists, trace the scan's error dialogs, and check that a level-two account sees no send or edit
 * controls.
 */
package com.belrabex.travel.service.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrabex.travel.service.ui.maintenance.BikeSendStateCategoryAct;
import com.belrabex.travel.service.ui.maintenance.sendbike.BatterySendDetailAct;
import com.belrabex.travel.service.ui.maintenance.sendbike.BikeWaitToSendAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.State;

/** Prepare, send and track dispatches (role 2, 车辆发出). */
public class DispatchSendTest extends DispatchTestBase {

    private void assertSent(JsonObject item, int type) {
        // Sent items read state 2; receiving later moves them to 3.
        assertEquals(2, State.num(item, "state"));
        assertEquals(type, State.num(item, "type"));
        assertEquals("李明", State.str(item, "sendUserName"));
    }

    @Test
    public void scanBikesRemoveOneAndSend() {
        // Opens the waiting list and picks the bike kind.
        openDispatch("bike_wait_to_send", "bike_send");
        assertTrue(screen.top() instanceof BikeWaitToSendAct);
        scan("scan", "100000001");
        // Continue-scan keeps the scan screen open, so the second code is typed straight in.
        screen.click("继续扫码");
        screen.type("number", "100000005");
        screen.click("insure_number");
        screen.click("确认");
        assertTrue(shows("待发出车辆总数：2"));
        screen.click("编辑");
        // In edit mode tapping a row selects it, and delete removes its dispatch item from the
        // server at once, before anything is sent.
        tapRow("100000005");
        screen.click("delete_battery");
        assertTrue(items("code", "100000005").isEmpty());
        assertTrue(shows("待发出车辆总数：1"));
        screen.click("取消");
        // Sending asks for confirmation with the count, then returns to the category screen.
        screen.click("send");
        assertTrue(shows("共发出1辆车"));
        screen.click("确定");
        assertTrue(screen.top() instanceof BikeSendStateCategoryAct);
        assertSent(items("code", "100000001").get(0), 5);
    }

    @Test
    public void scanBatteriesRemoveOneAndSend() {
        openDispatch("bike_wait_to_send", "battery_send");
        scan("scan", "200000100");
        screen.click("继续扫码");
        screen.type("number", "200000101");
        screen.click("insure_number");
        screen.click("确认");
        assertTrue(shows("待发出电池总数：2"));
        screen.click("编辑");
        tapRow("200000100");
        screen.click("delete_battery");
        screen.click("取消");
        screen.click("send");
        assertTrue(shows("共发出1块电池"));
        screen.click("确定");
        // The removed battery has no dispatch item left; the kept one is sent with type 6.
        assertTrue(items("batteryNo", "200000100").isEmpty());
        assertSent(items("batteryNo", "200000101").get(0), 6);
    }

    @Test
    public void scanWholeBikesByBikeOrBatteryRemoveOneAndSend() {
        openDispatch("bike_wait_to_send", "bike_and_battery_send");
        scan("scan", "100000004");
        screen.click("继续扫码");
        // a battery number brings in the bike it is fitted to
        screen.type("number", "200000005");
        screen.click("insure_number");
        screen.click("确认");
        // The list holds the bike found by its battery and the first bike's own battery.
        assertTrue(shows("100000005"));
        assertTrue(shows("200000004"));
        screen.click("编辑");
        tapRow("100000004");
        screen.click("delete_battery");
        screen.click("取消");
        screen.click("send");
        assertTrue(shows("共发出1辆整车"));
        screen.click("确定");
        assertTrue(items("code", "100000004").isEmpty());
        JsonObject item = items("code", "100000005").get(0);
        // A whole bike carries its battery number on the dispatch item.
        assertEquals("200000005", State.str(item, "batteryNo"));
        assertSent(item, 4);
    }

    @Test
    public void sentAndReceivedListsAndDetail() {
        login("13800000002");
        screen.click("bike_send");
        // The dispatch home shows one sent item and one whose receipt is finished.
        assertEquals("1", ((TextView) screen.find("bike_send_count")).getText().toString());
        assertEquals("1", ((TextView) screen.find("bike_finish_receive_count")).getText().toString());
        screen.click("bike_send");
        screen.click("battery_send");
        assertTrue(shows("已发出电池总数：1"));
        assertTrue(shows("200000104"));
        screen.back();
        screen.back();
        screen.click("bike_finish_receive");
        screen.click("battery_send");
        screen.type("battery_number", "200000999");
        screen.click("search");
        // A search for an unknown battery finds no row; the known one shows its row, and tapping
        // it opens the detail.
        assertFalse(shows("接收城市：济南市"));
        screen.type("battery_number", "200000102");
        screen.click("search");
        screen.click("接收城市：济南市");
        assertTrue(screen.top() instanceof BatterySendDetailAct);
        assertTrue(shows("200000102"));
        assertTrue(shows("济南市"));
        assertTrue(shows("周涛"));
    }

    @Test
    public void waitToSend_failuresShownToTheOperator() {
        openDispatch("bike_wait_to_send", "bike_send");
        screen.click("send");
        // Sending an empty list is refused with a toast.
        assertEquals("没有待发出的车辆", ShadowToast.getTextOfLatestToast());
        screen.type("bike_number", "10000");
        screen.click("search");
        // A five-digit number fails the format check.
        assertEquals("请输入正确的车辆编号", ShadowToast.getTextOfLatestToast());
        scan("scan", "999999999");
        // An unknown code, then a bike sent but not yet received, each give a dialog whose re-scan
        // button returns to typed entry.
        assertTrue(shows("车辆编号不存在"));
        screen.click("重新扫码");
        screen.type("number", "100000006");
        screen.click("insure_number");
        assertTrue(shows("该车辆已发出，尚未接收"));
        screen.click("重新扫码");
        screen.type("number", "100000001");
        screen.click("insure_number");
        screen.click("确认");
        screen.back();
        screen.click("bike_and_battery_send");
        scan("scan", "100000008");
        // Whole-bike sending refuses a bike without a battery and a battery not fitted to a bike,
        // and a battery whose bike is already waiting is reported as a duplicate.
        assertTrue(shows("该车辆未安装电池，请按车辆发出"));
        screen.click("重新扫码");
        screen.type("number", "200000100");
        screen.click("insure_number");
        assertTrue(shows("该电池未装车，请按电池发出"));
        screen.click("重新扫码");
        screen.type("number", "200000001");
        screen.click("insure_number");
        assertTrue(shows("该车辆已在待发出列表中"));
        // The duplicate was not added: that bike still has one dispatch item.
        assertEquals(1, items("code", "100000001").size());
    }

    @Test
    public void waitToSend_levelTwoUserCannotEditOrSend() {
        // This level-two account opens the waiting battery list but finds no send, edit or delete
        // controls.
        login("13800000012");
        screen.click("bike_send");
        screen.click("bike_wait_to_send");
        screen.click("battery_send");
        assertNull(screen.find("send"));
        assertNull(screen.find("编辑"));
        assertNull(screen.find("delete_battery"));
    }
}
