/*
 * Walks field staff through collecting stock bikes, fitting batteries and putting new or repaired
 * bikes online, checking both the screens and the server's bike and battery records after each
 * step. The scan helper opens a scan screen from the given button and enters the code by typing;
 * most steps end in a dialog that must be confirmed before the next action. Bike states on the
 * server show the effect: a collected bike reads 3, a bike given back reads 2, and a bike put
 * online reads 4. The last test checks that stocked, fitted and unfinished items are refused.
 */
package com.belrabex.travel.service.bikeonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrabex.travel.service.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import standin.State;

/**
 * Field staff (role 2) collect new bikes, fit them with batteries and put them, or repaired bikes,
 * online.
 */
public class BikeOnlineTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    private JsonObject bike(String code) {
        return server.state().find("bikes", "code", code);
    }

    /** Opens the scan screen with the button, turns to typed entry and confirms the code. */
    private void scan(String button, String code) {
        screen.click(button);
        screen.click("scan_to_edit");
        screen.type("number", code);
        screen.click("insure_number");
    }

    @Test
    public void collectNewBikeByScanThenGiveBack() {
        login("13800000002");
        screen.click("get_new_bike");
        // The account starts with one collected bike; the scan helper clicks the same button again
        // to open the scan screen.
        assertEquals("1辆", text("bike_count"));
        scan("get_new_bike", "100000701");
        assertNotNull(screen.find("领取成功"));
        screen.click("确认");
        assertEquals("2辆", text("bike_count"));
        assertNotNull(screen.find("100000701"));
        // The collected bike now reads state 3 on the server.
        assertEquals(3, State.num(bike("100000701"), "state"));

        screen.click("编辑");
        // Select-all covers both held bikes, the one held before and the new one, and deleting
        // gives both back to state 2.
        screen.click("全选");
        screen.click("delete");
        screen.click("确定");
        assertEquals("0辆", text("bike_count"));
        assertEquals(2, State.num(bike("100000701"), "state"));
        assertEquals(2, State.num(bike("100000702"), "state"));
    }

    @Test
    public void fitNewBikeWithBatteryAndPutOnline() {
        login("13800000002");
        screen.click("bike_online");
        screen.click("scan_to_online_bike");
        // Bike first, then battery; each scan ends in a dialog that is confirmed before the next.
        scan("scan_bike_number", "100000702");
        screen.click("确认");
        scan("scan_battery_number", "200000100");
        screen.click("确认");
        assertEquals("电池编号：200000100", text("battery_number"));
        // Binding writes the battery number onto the bike's server record.
        screen.click("insure_receive");
        assertEquals("100000702", text("bike_number"));
        assertEquals("200000100", State.str(bike("100000702"), "batteryNo"));

        // Tapping the bike row asks to confirm putting it online; once online it reads 4 and
        // leaves the list.
        screen.click("100000702");
        assertNotNull(screen.find("确认将车辆100000702上线？"));
        screen.click("确认");
        assertEquals(4, State.num(bike("100000702"), "state"));
        assertNull(screen.find("100000702"));
    }

    @Test
    public void putRepairedBikeBackOnlineWithNewBattery() {
        login("13800000002");
        screen.click("repaired_bike_online");
        screen.click("scan_to_online_bike");
        scan("scan_bike_number", "100000703");
        screen.click("确认");
        scan("scan_battery_number", "200000101");
        screen.click("确认");
        screen.click("insure_receive");
        // A repaired bike that already holds a battery asks before the new battery replaces it.
        assertNotNull(screen.find("维修车辆100000703已有电池200000703,确认匹配后将更换电池为200000101"));
        screen.click("确认");
        assertEquals("200000101", State.str(bike("100000703"), "batteryNo"));
        // After the swap the old battery's holder id reads 2.
        assertEquals(2, State.num(server.state().find("batteries", "batteryNo", "200000703"), "holderId"));

        screen.click("100000703");
        screen.click("确认");
        assertEquals(4, State.num(bike("100000703"), "state"));
        assertNull(screen.find("100000703"));
    }

    @Test
    public void wrongBikesAndBatteriesAreRefused() {
        login("13800000002");
        screen.click("get_new_bike");
        scan("get_new_bike", "100000001");
        // A bike already online is not in stock: it is refused and the count stays at 1.
        assertNotNull(screen.find("该车辆不在库存中"));
        screen.click("确认");
        assertEquals("1辆", text("bike_count"));
        screen.back();

        screen.click("bike_online");
        screen.click("scan_to_online_bike");
        scan("scan_bike_number", "100000702");
        screen.click("确认");
        scan("scan_battery_number", "200000001");
        // A battery already fitted to another bike is refused, so binding afterwards has no
        // battery and gives a toast, checked through the screen description.
        assertNotNull(screen.find("该电池已装在车辆100000001上"));
        screen.click("确认");
        screen.click("insure_receive");
        assertTrue(screen.describe().contains("toast: 请扫码电池"));
        screen.back();
        screen.back();

        screen.click("repaired_bike_online");
        screen.click("scan_to_online_bike");
        scan("scan_bike_number", "100000704");
        // A repaired bike whose repair is unfinished is refused at the scan.
        assertNotNull(screen.find("该车辆维修未完成"));
    }
}
