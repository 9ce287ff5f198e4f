/*
 * Tests stocktaking of bikes and batteries for two users, 13800000000 and 13800000003. Each
 * accepted scan raises its count and is stored in stockTakings. Finishing stamps finishTime on
 * every stored record and resets the counts, which stay at 0 after the page is reopened. Finishing
 * with nothing counted, a repeated code and an unknown code are each refused.
 */
package com.belrabex.travel.service.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Stocktaking of bikes and batteries, from the repair workshop and from the station.
 */
public class StocktakingTest extends StationTestBase {

    @Test
    public void countsFollowEachScanListShowsThemFinishResets() {
        login("13800000000");
        screen.click("stocktaking");
        assertEquals("0", text("bike_count"));
        screen.click("scan_bike_number");
        scan("100000001");
        shows("成功");
        screen.click("确认");
        assertEquals("1", text("bike_count"));
        screen.click("scan_battery_number");
        scan("200000100");
        screen.click("确认");
        assertEquals("1", text("battery_count"));

        // The battery count row opens the counted list with its total, the code and the operator's
        // name.
        screen.click("battery_count_ll");
        assertEquals("电池盘点总数：1", text("count_text"));
        assertEquals("200000100", text("code"));
        assertEquals("王建国", text("op_people"));
        screen.back();

        screen.click("insure_finish");
        screen.click("确定");
        assertEquals("0", text("bike_count"));
        assertEquals("0", text("battery_count"));
        // Every stockTakings record returned here must now carry a finishTime.
        for (JsonObject item : server.state().all("stockTakings", null, null)) {
            assertTrue(item.has("finishTime"));
        }
        screen.back();
        screen.click("stocktaking");
        // Reopening stocktaking still shows 0 batteries.
        assertEquals("0", text("battery_count"));
    }

    @Test
    public void stationStocktakeRefusesRepeatsAndUnknownCodes() {
        login("13800000003");
        screen.click("stocktaking");
        screen.click("insure_finish");
        screen.click("确定");
        // Finishing with nothing counted only raises a toast.
        assertTrue(screen.describe().contains("toast: 还没有盘点任何车辆或电池"));

        screen.click("scan_bike_number");
        scan("100000002");
        // A second entry of the same bike is refused, and no second record is written, as checked
        // below.
        screen.click("继续输入");
        screen.type("number", "100000002");
        screen.click("insure_number");
        shows("该车辆已盘点");
        screen.click("继续输入");
        screen.type("number", "199999999");
        screen.click("insure_number");
        shows("车辆编号不存在");
        screen.click("确认");
        assertEquals("1", text("bike_count"));
        assertEquals(1, server.state().all("stockTakings", "code", "100000002").size());

        screen.click("bike_count_ll");
        // A five-digit code is refused. A nine-digit code filters the list and hides 100000002,
        // while the total stays at 1.
        screen.type("search_key", "10000");
        screen.click("search");
        assertTrue(screen.describe().contains("toast: 请输入正确的编号"));
        screen.type("search_key", "100000003");
        screen.click("search");
        assertEquals(null, screen.find("100000002"));
        assertEquals("车辆盘点总数：1", text("count_text"));
    }
}
