/*
 * Tests the station taking batteries back from field workers, logged in as station user
 * 13800000003. Codes are entered through scan(), the scan screen's typed entry, and the results
 * are checked on screen and in the battery records; a received battery gets storeId 1 and holderId
 * 0. The tests cover single receipt, and batch receipt by the worker's phone, first with
 * receive_recycle_battery and then with receive_all_battery. They also cover the order of the
 * receipt history, and refusals for a battery on a bike, in stock or unknown, for an unknown
 * phone, and for a worker holding none.
 */
package com.belrabex.travel.service.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.station.BatteryBatchRecycleAct;

import org.junit.Test;

/**
 * The station takes batteries back from field staff, one by scan or all a worker holds,
 * and keeps a history of what it received.
 */
public class BatteryReceiveTest extends StationTestBase {

    @Test
    public void singleBatteryScannedGoesIntoStock() {
        login("13800000003");
        screen.click("battery_receive");
        screen.click("单块回收电池");
        scan("200000204");
        shows("接收成功，请到电池库存中查看！");
        // After the receipt the battery has storeId 1 and its holderId has dropped to 0.
        assertEquals(1, num(battery("200000204"), "storeId"));
        assertEquals(0, num(battery("200000204"), "holderId"));

        screen.click("确认");
        screen.click("battery_repertory");
        // Stock reads 9 after the receipt, and the first listed battery is the one just received.
        assertEquals("9块", text("battery_count_text"));
        assertEquals("200000204", text("battery_number"));
    }

    @Test
    public void batchRecycleByWorkerPhoneTakesFaultyThenAll() {
        login("13800000003");
        screen.click("battery_receive");
        screen.click("批量回收电池");
        // Batch mode takes the worker's phone number instead of a battery code. The page that
        // opens lists the worker's name, phone and the 2 batteries they hold.
        scan("13800000002");
        assertTrue(screen.top() instanceof BatteryBatchRecycleAct);
        assertEquals("李明", text("hold_people"));
        assertEquals("13800000002", text("phone_number"));
        assertEquals("2", text("battery_count"));
        // shows() also accepts a view that contains the text, so this checks only the label, not
        // the time after it.
        shows("回收时间：");

        screen.click("receive_recycle_battery");
        // receive_recycle_battery takes only 200000204. The count drops to 1, and 200000201 stays
        // with holder 2.
        screen.click("确认接收");
        assertEquals("1", text("battery_count"));
        assertNull(screen.find("200000204"));
        assertEquals(1, num(battery("200000204"), "storeId"));
        assertEquals(2, num(battery("200000201"), "holderId"));

        screen.click("receive_all_battery");
        screen.click("确认接收");
        // Receiving everything leaves the batch page and goes back to the scan screen, with
        // holderId 0 and storeId 1 on the rest.
        assertTrue(screen.top() instanceof ScanAct);
        assertEquals(0, num(battery("200000201"), "holderId"));
        assertEquals(1, num(battery("200000201"), "storeId"));
    }

    @Test
    public void receiveHistoryListsNewestFirstWithReceiver() {
        login("13800000003");
        screen.click("battery_receive");
        screen.click("批量回收电池");
        scan("13800000002");
        screen.click("receive_all_battery");
        screen.click("确认接收");
        // Two backs lead from the scan screen to the station page before the history is opened.
        screen.back();
        screen.back();

        screen.click("battery_history");
        String rows = screen.describe();
        shows("200000201");
        shows("200000204");
        // The newest entries come first: each battery received in this test sits above the seeded
        // entries 200000105 and 200000104.
        assertTrue(rows.indexOf("200000201") < rows.indexOf("200000105"));
        assertTrue(rows.indexOf("200000204") < rows.indexOf("200000104"));
        assertEquals("陈静", text("battery_receive_people"));
    }

    @Test
    public void singleRecycleRefusesBatteryOnBikeInStockOrUnknown() {
        login("13800000003");
        screen.click("battery_receive");
        screen.click("单块回收电池");
        // Each refusal leaves a dialog; 继续输入 returns to typed entry for the next code.
        scan("200000001");
        shows("该电池已装在车辆100000001上，不能回收");
        screen.click("继续输入");
        screen.type("number", "200000100");
        screen.click("insure_number");
        shows("该电池已在库存中");
        screen.click("继续输入");
        screen.type("number", "299999999");
        screen.click("insure_number");
        shows("电池编号不存在");
        // The refused battery stays on bike 100000001 with storeId 0.
        assertEquals("100000001", battery("200000001").get("bikeCode").getAsString());
        assertEquals(0, num(battery("200000001"), "storeId"));
    }

    @Test
    public void batchRecycleUnknownPhoneFailsAndEmptyHandsReceivesNothing() {
        login("13800000003");
        screen.click("battery_receive");
        screen.click("批量回收电池");
        scan("13900009999");
        shows("该手机号没有对应的地勤人员");
        assertTrue(screen.top() instanceof ScanAct);

        screen.click("继续输入");
        screen.type("number", "13800000005");
        screen.click("insure_number");
        // Worker 13800000005 holds none. The count reads 0, and receiving all only raises a toast
        // and stays on the batch page.
        assertEquals("0", text("battery_count"));
        screen.click("receive_all_battery");
        screen.click("确认接收");
        assertTrue(screen.top() instanceof BatteryBatchRecycleAct);
        assertTrue(screen.describe().contains("toast: 该人员没有可接收的电池"));
    }
}
