/*
 * Tests the guard rules around risk alarms, each starting from worker 13800000002's login. To act
 * as another user in the meantime, the tests edit the server's alarm record directly through
 * order(), and the app's next request meets the changed record. The rules covered are: taking
 * without a fix, taking an alarm someone else took, and the list flow that takes one of a bike's
 * alarms and gives it back. Also covered are the handling form's field checks in order, a refusal
 * from the server, and the list search's code check.
 */
package com.belrabex.travel.service.riskalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.ui.maintenance.OrderListAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.State;

/**
 * The rules the risk-alarm jobs rest on: a fix to take an alarm, one taker per alarm, the list flow working one
 * alarm of a bike, the handling form's checks and the server's refusal, the list search.
 */
public class RiskOrderRulesTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    /**
     * Looks up one alarm record by policeCode in the server's policeOrders collection.
     */
    private JsonObject order(String policeCode) {
        return server.state().find("policeOrders", "policeCode", policeCode);
    }

    /**
     * Opens the list page, then a status tab and a category, both picked by their visible text.
     */
    private void openList(String status, String category) {
        screen.click("risk_alarm");
        screen.click("risk_alarm_list");
        screen.click(status);
        screen.click(category);
    }

    @Test
    public void takingFromMapNeedsAFixAndOnlyOneTaker() {
        login("13800000002");
        screen.click("risk_alarm");
        RiskMap.tap(screen, "100000003");
        screen.click("insure_receive_order");
        // With no location fix the take is refused with a toast, and handleProgress stays at 1.
        assertEquals("没有个人定位位置", ShadowToast.getTextOfLatestToast());
        assertEquals(1, State.num(order("PO202512160003"), "handleProgress"));

        // the patrol takes it first
        order("PO202512160003").addProperty("handleProgress", 2);
        // handleProgress 2 with reciverId 6 marks the alarm as taken by another worker. The app's
        // take must then fail and leave reciverId at 6.
        order("PO202512160003").addProperty("reciverId", 6);
        screen.fix(36.0660, 120.3810);
        screen.click("insure_receive_order");
        assertEquals("该订单已被接单或已处理", ShadowToast.getTextOfLatestToast());
        assertEquals(6, State.num(order("PO202512160003"), "reciverId"));
        // The taken count in the title stays at 1, so the refused take added nothing.
        assertEquals("接单数量1", text("title_right_text_other"));
    }

    @Test
    public void listFlowTakesOneAlarmOfTheBikeAndGivesItBack() {
        login("13800000002");
        openList("待接单", "离线报警");
        screen.click("100000004");
        screen.fix(36.0660, 120.3810);
        screen.click("insure_receive_order");
        // Taking from the list moves only PO202512160001 to 2; PO202512160002 stays waiting at 1.
        assertEquals(2, State.num(order("PO202512160001"), "handleProgress"));
        assertEquals(1, State.num(order("PO202512160002"), "handleProgress"));
        screen.click("refresh_location");
        // After a location refresh the taken bike offers the unlock action.
        assertEquals("开锁", text("unlock_bike"));

        screen.click("title_right_text_other");
        screen.click("确定");
        assertEquals(1, State.num(order("PO202512160001"), "handleProgress"));
        // Giving the alarm back returns to OrderListAct with the bike listed again.
        assertEquals(OrderListAct.class, screen.top().getClass());
        assertNotNull(screen.find("100000004"));
    }

    @Test
    public void handlingFormChecksItsAnswersAndShowsTheServersRefusal() {
        login("13800000002");
        openList("已接单", "异常订单报警");
        screen.click("100000006");
        screen.click("handle_order");
        // Without a fix the form does not open, and a toast asks the worker to leave and retry.
        assertEquals("数据不正确，请退出重试", ShadowToast.getTextOfLatestToast());
        screen.fix(36.0660, 120.3810);
        screen.click("handle_order");
        // The empty form is checked in this order: the battery answer, then the bike answer, then
        // the remark, which is checked on the down button.
        screen.click("submit");
        assertEquals("请选择电池是否丢失", ShadowToast.getTextOfLatestToast());
        screen.click("电池未丢失");
        screen.click("submit");
        assertEquals("请选择车辆是否丢失", ShadowToast.getTextOfLatestToast());
        screen.click("未找到车辆");
        screen.click("down");
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());

        // meanwhile the alarm went back to the pool
        order("PO202512160007").addProperty("handleProgress", 1);
        // The order was set back to 1 after the form opened. The submit is therefore refused by
        // the server, and no memo is stored.
        screen.type("remark", "现场未见车辆");
        screen.click("down");
        assertEquals("请先接单再处理", ShadowToast.getTextOfLatestToast());
        assertNull(State.str(order("PO202512160007"), "memo"));
    }

    @Test
    public void listSearchTakesOnlyANineDigitBikeCode() {
        login("13800000002");
        openList("待接单", "离线报警");
        // An eight-digit code is refused with a toast and the list is unchanged. A nine-digit code
        // filters the list to that bike.
        screen.type("searchKey", "10000000");
        screen.click("search");
        assertEquals("请输入正确的车辆编号", ShadowToast.getTextOfLatestToast());
        assertNotNull(screen.find("100000004"));
        screen.type("searchKey", "100000002");
        screen.click("search");
        assertNull(screen.find("100000004"));
    }
}
