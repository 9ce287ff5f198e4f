/*
 * Tests putting new stock into a store picked by name, as station user 13800000003: a new battery
 * into 青岛一号仓库 and a new bike into 青岛二号仓库. Each scan opens a detail page to confirm. After
 * confirming, the server record gets the store's id, and on return the store's count and list have
 * grown. Batteries already in stock or taken by a field worker, bikes not awaiting entry and
 * unknown codes are refused, and the records stay as they were.
 */
package com.belrabex.travel.service.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.transportation.NewBatteryDetailAct;
import com.belrabex.travel.service.ui.transportation.NewBikeDetailAct;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * New batteries and new bikes put into a store chosen from the store list.
 */
public class StoreIntoTest extends StationTestBase {

    @Test
    public void newBatteryPutIntoChosenStore() {
        login("13800000003");
        screen.click("battery_putaway");
        screen.click("青岛一号仓库");
        assertEquals("青岛一号仓库", text("repertory_name"));
        // The store starts at 6 batteries, and the put-away below brings it to 7.
        assertEquals("6", text("battery_count"));
        screen.click("scan_to_putaway_battery");
        scan("200000301");
        assertTrue(screen.top() instanceof NewBatteryDetailAct);
        // The detail page shows the battery's box number and the logged-in user as the one putting
        // it in.
        assertEquals("865100000000301", text("box_number"));
        assertEquals("陈静", text("in_storage_people"));
        screen.click("insure_putaway_battery");
        assertTrue(screen.describe().contains("toast: 入库成功"));
        // 青岛一号仓库 is the store with id 1.
        assertEquals(1, num(battery("200000301"), "storeId"));

        screen.back();
        screen.back();
        assertEquals("7", text("battery_count"));
        assertEquals("200000301", text("battery_number"));
    }

    @Test
    public void newBikeReceivedIntoChosenStore() {
        login("13800000003");
        screen.click("bike_new");
        screen.click("青岛二号仓库");
        assertEquals("0", text("bike_count"));
        screen.click("bike_into_repertory");
        scan("100000801");
        assertTrue(screen.top() instanceof NewBikeDetailAct);
        assertEquals("865000000000801", text("box_code"));
        screen.click("insure_putaway");
        JsonObject bike = server.state().find("bikes", "code", "100000801");
        // The received bike gets state 2, storeId 2 for the chosen store and cityCode 370200.
        assertEquals(2, num(bike, "state"));
        assertEquals(2, num(bike, "storeId"));
        assertEquals("370200", bike.get("cityCode").getAsString());

        screen.back();
        screen.back();
        // Two backs lead to the store page, which now counts 1 bike and lists it.
        assertEquals("1", text("bike_count"));
        shows("100000801");
    }

    @Test
    public void scansRefuseStockedBatteryAndBikesNotNew() {
        login("13800000003");
        screen.click("battery_putaway");
        screen.click("青岛一号仓库");
        screen.click("scan_to_putaway_battery");
        scan("200000100");
        // 200000100 is already in stock and 200000201 is held by a field worker. Both are refused,
        // and the scan screen stays open.
        shows("该电池已入库");
        screen.click("继续输入");
        screen.type("number", "200000201");
        screen.click("insure_number");
        shows("该电池已被地勤领取");
        assertTrue(screen.top() instanceof ScanAct);
        screen.click("确认");
        screen.back();
        screen.back();

        screen.click("bike_new");
        screen.click("青岛二号仓库");
        screen.click("bike_into_repertory");
        scan("100000001");
        // Bike 100000001 is refused as not new, and its state stays at 4.
        shows("该车辆不是待入库的新车");
        screen.click("继续输入");
        screen.type("number", "199999999");
        screen.click("insure_number");
        shows("车辆编号不存在");
        assertEquals(4, num(server.state().find("bikes", "code", "100000001"), "state"));
    }
}
