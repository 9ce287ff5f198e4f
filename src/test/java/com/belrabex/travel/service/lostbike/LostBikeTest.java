/*
 * Drives the app's lost-bike screens end to end through the test base's screen helper, then checks
 * what the screens show and what the fake server's state holds afterwards. The account logging in
 * with 13800000002 files find-bike requests and browses them. The account logging in with
 * 13800000005 reports bikes, follows them up and reads the history. Each test logs in and taps
 * views by id or by shown text, then asserts on the top activity, view texts, the latest toast,
 * and stored records looked up by collection, field and value.
 */
package com.belrabex.travel.service.lostbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.ui.maintenance.FindBikeOrderAct;
import com.belrabex.travel.service.ui.maintenance.FollowUpLostBikeAct;
import com.belrabex.travel.service.ui.maintenance.LostBikeDetailAct;
import com.belrabex.travel.service.ui.maintenance.LostBikeFollowedUpAct;
import com.belrabex.travel.service.ui.maintenance.LostBikeHistoryAct;
import com.belrabex.travel.service.ui.maintenance.LostBikeReportAct;
import com.belrabex.travel.service.ui.maintenance.ReportLostBikeAct;
import com.belrabex.travel.service.ui.maintenance.SponsorFindBikeAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.State;

/** Find-bike requests of maintenance staff, lost bikes of patrol staff. */
public class LostBikeTest extends AppTestBase {

    /**
     * Reads the shown text of the view with this id. The cast requires a TextView, and because
     * find returns null for an absent view, a missing id fails here with a NullPointerException
     * rather than an assertion.
     */
    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    /**
     * Returns the bike record the server holds, so assertions see the state the app's requests
     * left behind.
     */
    private JsonObject bike(String code) {
        return server.state().find("bikes", "code", code);
    }

    @Test
    public void askPatrolToFindABike() {
        login("13800000002");
        screen.click("report_lost_bike");
        assertTrue(screen.top() instanceof SponsorFindBikeAct);
        // A search has to run before reporting;
        // findRequestRefusedWithoutSearchOrWhenAlreadySearched shows that typing alone is not
        // enough.
        screen.type("search_key", "100000003");
        screen.click("search");
        assertEquals("欠压", text("bike_state"));
        screen.click("report");
        // Reporting asks for confirmation in a dialog, and its right-hand button confirms.
        screen.click("dialog_button_right");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.state().find("findBikeOrders", "code", "100000003");
        // The new request is stored with state 0 and reportUserId 2.
        assertEquals(0, State.num(order, "state"));
        assertEquals(2, State.num(order, "reportUserId"));
        // title-right: the request is listed among mine
        screen.click("title_right_text_other");
        assertTrue(screen.top() instanceof FindBikeOrderAct);
        // find also matches shown text, so a row in the list is located by the bike code it
        // displays.
        assertNotNull(screen.find("100000003"));
    }

    @Test
    public void myRequestsSearchedByBike() {
        login("13800000002");
        screen.click("report_lost_bike");
        screen.click("title_right_text_other");
        // The list opens unfiltered and includes a finished request (已完成).
        assertNotNull(screen.find("100000004"));
        assertNotNull(screen.find("已完成"));
        // A full nine-digit code narrows the list to that bike: its pending request (待跟进) shows,
        // and the row for 100000004 is gone.
        screen.type("search_key", "100000006");
        screen.click("search");
        assertNotNull(screen.find("待跟进"));
        assertNull(screen.find("100000004"));
        // A four-digit key is refused with the wrong-number toast.
        screen.type("search_key", "1000");
        screen.click("search");
        assertEquals("车辆编号不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportABikeBeingSearched() {
        login("13800000005");
        screen.click("lost_bike_report");
        assertTrue(screen.top() instanceof ReportLostBikeAct);
        screen.click("report_lost_bike");
        assertTrue(screen.top() instanceof LostBikeReportAct);
        // Latitude is passed first here. The stored report later holds 36.0671 as gpsY and
        // 120.3826 as gpsX.
        screen.fix(36.0671, 120.3826);
        screen.type("bike_number", "100000001");
        screen.click("begin_search");
        assertEquals("待出租", text("bike_current_state"));
        // Choosing the searching state and confirming sets the stored bike state to 14. The screen
        // then returns to the report menu.
        screen.click("bike_state_searching");
        screen.click("confirm");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.top() instanceof ReportLostBikeAct);
        assertEquals(14, State.num(bike("100000001"), "state"));
        JsonObject lost = server.state().find("lostBikes", "code", "100000001");
        assertEquals("孙伟", State.str(lost, "reportUser"));
        // Coordinates are compared as doubles with a 1e-9 tolerance.
        assertEquals(120.3826, lost.get("gpsX").getAsDouble(), 1e-9);
        assertEquals(36.0671, lost.get("gpsY").getAsDouble(), 1e-9);
    }

    @Test
    public void followUpAndConfirmAFoundBike() {
        login("13800000005");
        screen.click("lost_bike_report");
        screen.click("follow_up_lost_bike");
        assertTrue(screen.top() instanceof FollowUpLostBikeAct);
        // The counter starts at 0 using the not-updated wording. After update_lost_bike it
        // switches to the updated wording with 1.
        assertEquals("当前未更新车辆：0", text("lost_bike_count"));
        screen.click("update_lost_bike");
        assertEquals("当前已更新车辆：1", text("lost_bike_count"));
        // The first tap on the code opens the updated list, whose time column is labelled report
        // time. The second tap opens the detail.
        screen.click("100000007");
        assertTrue(screen.top() instanceof LostBikeFollowedUpAct);
        assertEquals("上报时间：", text("time_hint"));
        screen.click("100000007");
        assertTrue(screen.top() instanceof LostBikeDetailAct);
        assertEquals("待跟进订单详情", text("title_title"));
        assertEquals("王芳", text("report_person"));
        assertEquals("青岛市市南区香港中路36号附近", text("location"));
        assertEquals("801", text("report_code"));
        // Setting the bike to 待出租 and confirming finishes lost record 801, which is the
        // report_code shown above.
        screen.click("bike_state_waiting_rent");
        screen.click("confirm");
        // the detail and the updated list close; the follow-up list reloads without the bike
        assertTrue(screen.top() instanceof FollowUpLostBikeAct);
        assertEquals("当前已更新车辆：0", text("lost_bike_count"));
        // The stored bike state becomes 4.
        assertEquals(4, State.num(bike("100000007"), "state"));
        JsonObject lost = server.state().find("lostBikes", "id", 801);
        assertTrue(lost.get("finished").getAsBoolean());
        assertEquals("孙伟", State.str(lost, "finishUser"));
    }

    @Test
    public void lostBikeHistory() {
        login("13800000005");
        screen.click("lost_bike_report");
        screen.click("lost_bike_history");
        assertTrue(screen.top() instanceof LostBikeHistoryAct);
        // History reuses the detail screen. Here the time column is labelled processing time, the
        // title reads history order details, and both the reporter and the finisher fields are
        // filled.
        assertEquals("处理时间：", text("time_hint"));
        screen.click("100000005");
        assertTrue(screen.top() instanceof LostBikeDetailAct);
        assertEquals("历史订单详情", text("title_title"));
        assertEquals("802", text("report_code"));
        assertEquals("周七", text("report_person"));
        assertEquals("孙伟", text("report_lost_bike_person"));
        assertEquals("孙伟", text("finish_lost_bike_person"));
        assertEquals("待出租", text("bike_current_state"));
    }

    @Test
    public void lostBikeReportRefusesBadInput() {
        login("13800000005");
        screen.click("lost_bike_report");
        screen.click("report_lost_bike");
        // An eight-digit code fails the format check. A well-formed code that no stored bike has
        // gets 车辆编号不存在.
        screen.type("bike_number", "10000000");
        screen.click("begin_search");
        assertEquals("请输入正确的车辆编号", ShadowToast.getTextOfLatestToast());
        screen.type("bike_number", "100000099");
        screen.click("begin_search");
        assertEquals("车辆编号不存在", ShadowToast.getTextOfLatestToast());
        // Confirming with no state chosen is refused first. With a state chosen, the unknown code
        // is refused again, the screen stays open and no lost-bike record is stored.
        screen.click("confirm");
        assertEquals("请选择修改的车辆状态", ShadowToast.getTextOfLatestToast());
        screen.click("bike_state_lost");
        screen.click("confirm");
        assertEquals("车辆编号不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.top() instanceof LostBikeReportAct);
        assertNull(server.state().find("lostBikes", "code", "100000099"));
    }

    @Test
    public void findRequestRefusedWithoutSearchOrWhenAlreadySearched() {
        login("13800000002");
        screen.click("report_lost_bike");
        // Reporting before any search is refused.
        screen.click("report");
        assertEquals("请先进行查询", ShadowToast.getTextOfLatestToast());
        screen.type("search_key", "100000004");
        screen.click("search");
        // Changing the key after a search without searching again makes the screen require a new
        // search.
        screen.type("search_key", "100000005");
        screen.click("report");
        assertEquals("请先进行查询", ShadowToast.getTextOfLatestToast());
        // Typing the searched code back allows the report again without a new search. The server
        // then refuses it because the bike is already being searched.
        screen.type("search_key", "100000004");
        screen.click("report");
        screen.click("dialog_button_right");
        assertEquals("该车辆已在寻车中，请勿重复上报", ShadowToast.getTextOfLatestToast());
        // Exactly one request stays stored for 100000004, and none is made for the code that was
        // only typed.
        assertEquals(1, server.state().all("findBikeOrders", "code", "100000004").size());
        assertFalse(server.state().all("findBikeOrders", "code", "100000005").size() > 0);
    }
}
