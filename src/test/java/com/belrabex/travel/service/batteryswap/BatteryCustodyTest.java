/*
 * Tests how batteries enter and leave a maintainer's custody, checking both screen texts and the
 * holder and store fields the server records. The SwapTestBase helpers scan codes, read texts and
 * look up server records. Each test logs in, opens the battery pages and acts as a user would. The
 * refusal cases check each error dialog and that the count shown does not change.
 */
package com.belrabex.travel.service.batteryswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrabex.travel.service.ui.maintenance.BatteryGroupDetailInfoAct;
import com.belrabex.travel.service.ui.maintenance.ClaimBatteryAct;
import com.belrabex.travel.service.ui.maintenance.ShowReceiveBatteryInGroupAct;
import com.belrabex.travel.service.ui.other.ShowQRAct;
import com.google.gson.JsonObject;

import org.junit.Test;

import standin.State;

/**
 * Single batteries and battery groups claimed from a station, the groups in my
 * custody, and the batteries waiting for recycling under my name.
 */
public class BatteryCustodyTest extends SwapTestBase {

    @Test
    public void claimSingleBatteriesThenDeleteOne() {
        login("13800000002");
        screen.click("battery_receive");
        screen.click("battery_list");
        // Starts from the one battery the seed already puts in this user's name.
        assertEquals("1块", text("battery_count"));
        screen.click("add_battery");
        scan("200000100");
        screen.click("确认");
        assertEquals("2块", text("battery_count"));
        JsonObject b = find("batteries", "batteryNo", "200000100");
        assertEquals(2, State.num(b, "holderId"));
        assertEquals(0, State.num(b, "storeId"));

        screen.click("title_right_text_other");
        // The title button switches to edit mode, so tapping the row selects it for deletion.
        screen.click("200000100");
        screen.click("delete_battery");
        assertEquals("1块", text("battery_count"));
        // The same object is checked again because find returns the live server record, which the
        // deletion updated.
        assertEquals(0, State.num(b, "holderId"));
        assertEquals(1, State.num(b, "storeId"));
    }

    @Test
    public void claimBatteryGroupByScanningItsCode() {
        login("13800000002");
        screen.click("battery_receive");
        screen.click("receive_battery_batch");
        scan("G201812170000001");
        assertTrue(screen.top() instanceof ShowReceiveBatteryInGroupAct);
        assertEquals("陈静", text("hold_people"));
        assertEquals("2", text("battery_count"));
        shows("200000203");
        screen.click("receive_battery");
        // The two backs leave the group screens and return to the claim page.
        screen.back();
        screen.back();

        assertTrue(screen.top() instanceof ClaimBatteryAct);
        // The group's two batteries now count toward the total shown.
        assertEquals("2块", text("battery_count"));
        shows("G201812170000001");
        assertEquals(2, State.num(find("batteryGroups", "id", 601), "receiverId"));
        assertEquals(2, State.num(find("batteries", "batteryNo", "200000202"), "holderId"));
    }

    @Test
    public void myGroupShowsQrThenEmptiesAndIsDeleted() {
        login("13800000012");
        screen.click("battery_receive");
        screen.click("qr_code");
        assertTrue(screen.top() instanceof ShowQRAct);
        shows("电池组编号：G201812170000002");
        shows("数量：2");
        screen.back();

        screen.click("battery_group_info");
        assertTrue(screen.top() instanceof BatteryGroupDetailInfoAct);
        screen.click("title_right_text_other");
        screen.click("200000205");
        screen.click("delete_battery");
        screen.click("确定");
        assertNull(screen.find("200000205"));
        shows("200000206");
        screen.click("title_left_text_other");
        // Deleting the last battery empties the group and returns to the claim page.
        screen.click("delete_battery");
        screen.click("确定");

        assertTrue(screen.top() instanceof ClaimBatteryAct);
        assertEquals("0块", text("battery_count"));
        // Once empty, the group can be deleted, which removes both its server record and its row.
        screen.click("delete_group");
        screen.click("删除");
        assertNull(find("batteryGroups", "id", 602));
        assertNull(screen.find("G201812170000002"));
    }

    @Test
    public void batteriesWaitingForRecyclingUnderMyName() {
        login("13800000002");
        screen.click("battery_recycling");
        // A battery recorded for recycling under this user is listed along with its date.
        shows("200000204");
        shows("2025-12-16");
    }

    @Test
    public void claimsRefusedForBatteriesOnBikesInGroupsOrGroupsTakenByOthers() {
        login("13800000002");
        screen.click("battery_receive");
        screen.click("battery_list");
        screen.click("add_battery");
        scan("200000001");
        // A battery fitted to a bike is refused, and the message names that bike.
        shows("该电池已装在车辆100000001上");
        screen.click("继续输入");
        scan("200000202");
        shows("该电池在电池组G201812170000001中，请扫描电池组领取");
        screen.click("继续输入");
        screen.back();
        screen.back();
        // Neither refused scan changed the count.
        assertEquals("1块", text("battery_count"));

        screen.click("battery_group");
        screen.click("receive_battery_batch");
        scan("G201812170000002");
        // A group that someone else has received is refused.
        shows("该电池组已被他人领取");
    }
}
