/*
 * Checks the alarm list screens: the per-status counts on the list page and the per-category
 * counts under the waiting status. It also checks that one alarm opens onto its own map screen. A
 * second test reaches a taken bike through the map title's count, switches it out of maintenance
 * mode and gives its alarm back.
 */
package com.belrabex.travel.service.riskalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.ui.maintenance.HandleBikeWaringOrderMapAct;
import com.belrabex.travel.service.ui.maintenance.ShowReceivedRiskOrderBikeAct;

import org.junit.Test;

import standin.State;

/**
 * The alarm lists by status and category, and one alarm worked on its own map.
 */
public class RiskOrderListTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    @Test
    public void countsByStatusAndCategoryLeadToTheList() {
        login("13800000002");
        screen.click("risk_alarm");
        screen.click("risk_alarm_list");
        // The counts read 6 waiting, 1 taken and 1 in history. Tapping a status then shows the
        // counts by category.
        assertEquals("6", text("wair_for_receive_order_count"));
        assertEquals("1", text("received_order_count"));
        assertEquals("1", text("history_order_count"));

        screen.click("待接单");
        assertEquals("1", text("off_line_order_count"));
        assertEquals("1", text("gps_order_count"));
        // A category with no alarms is still shown, with the text 0.
        assertEquals("0", text("abnormal_order_count"));
        screen.click("离线报警");
        assertEquals("离线报警", text("title_title"));
        screen.click("100000004");
        assertEquals(HandleBikeWaringOrderMapAct.class, screen.top().getClass());
        assertEquals("100000004", text("order_bike_number_text"));
        assertEquals("接单", text("insure_receive_order"));
    }

    @Test
    public void myReceivedBikeIsWorkedAndGivenBackOnItsMap() {
        login("13800000002");
        screen.click("risk_alarm");
        // The map title's right text carries the taken count, here 1, and opens the list of taken
        // bikes.
        screen.click("接单数量1");
        screen.click("车辆编号：100000006");
        assertEquals("异常订单报警", text("order_police_type_text"));

        screen.click("out_of_maintenance_mode");
        // Leaving maintenance mode writes bike state 4 on the server.
        assertEquals(4, State.num(server.state().find("bikes", "code", "100000006"), "state"));
        // Once confirmed, giving the alarm back sets its handleProgress to 1. The bike then drops
        // out of the taken list the app returns to.
        screen.click("title_right_text_other");
        screen.click("确定");
        assertEquals(1, State.num(server.state().find("policeOrders", "code", "100000006"), "handleProgress"));
        assertEquals(ShowReceivedRiskOrderBikeAct.class, screen.top().getClass());
        assertNull(screen.find("车辆编号：100000006"));
    }
}
