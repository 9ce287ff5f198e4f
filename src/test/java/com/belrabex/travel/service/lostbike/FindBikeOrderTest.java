/*
 * Checks the patrol user's find-bike order flow against the server's order records: taking orders
 * from the map or from a list, choosing a map area, reporting results with photos, viewing
 * finished orders and sending lock commands. Tests change the server's state directly, for example
 * adding an open order or marking one as taken, to set up a case. They then assert on the screens,
 * on toasts and on the order and bike records the server holds. Each test logs in as the same
 * patrol user and starts from the seeded orders 901 (open), 902 (received) and the finished order
 * for bike 100000002.
 */
package com.belrabex.travel.service.lostbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;
import com.belrabex.travel.service.ui.maintenance.LostBikeReportAct;
import com.belrabex.travel.service.ui.other.ShowPictureAct;
import com.belrabex.travel.service.ui.patrol.FindBikeOrderAct;
import com.belrabex.travel.service.ui.patrol.FindBikeOrderListAct;
import com.belrabex.travel.service.ui.patrol.FinishedFindBikeOrderDetailAct;
import com.belrabex.travel.service.ui.patrol.HandleFindBikeOrderMapAct;
import com.belrabex.travel.service.ui.patrol.ReportFindBikeReportAct;
import com.belrabex.travel.service.ui.patrol.ShowAllFindBikeOrderAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;

import standin.State;

/** Patrol staff take, work and finish find-bike orders. */
public class FindBikeOrderTest extends AppTestBase {

    /**
     * Looks the view up by id or text and reads its text; a match that is not a TextView throws a
     * ClassCastException.
     */
    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    /**
     * Returns the server's live order record with the given id, so later reads show changes made
     * by the app.
     */
    private JsonObject order(int id) {
        return server.state().find("findBikeOrders", "id", id);
    }

    /** Patrol home → find-bike map → order hub → the list of the given kind. */
    private void openList(String kind) {
        // The patrol user sees the find-bike map first; the order hub opens from a button on it.
        login("13800000005");
        screen.click("find_bike_order");
        screen.click("find_bike_order_list");
        assertTrue(screen.top() instanceof FindBikeOrderAct);
        screen.click(kind);
        assertTrue(screen.top() instanceof FindBikeOrderListAct);
    }

    /** The map's marker of the open order for the bike, or null. */
    private Marker orderMarker(String code) {
        // Only markers that carry a FindBikeOrderVO with the same bike code count; other markers,
        // such as the own position, are skipped.
        for (Marker m : screen.markers()) {
            if (m.getObject() instanceof FindBikeOrderVO && code.equals(((FindBikeOrderVO) m.getObject()).getCode())) {
                return m;
            }
        }
        return null;
    }

    /** A second open order, for a bike in 市北区 (the seed's open order is in 市南区). */
    private void reportNorthBike() {
        // State 0 makes the order open and waiting to be taken, so it shows on the map next to the
        // seeded order 901.
        JsonObject o = new JsonObject();
        o.addProperty("id", 904);
        o.addProperty("code", "100000705");
        o.addProperty("state", 0);
        o.addProperty("reportUserId", 2);
        // The report time is stored as epoch milliseconds.
        o.addProperty("reportSearchBikeDate", 1765890000000L);
        server.state().add("findBikeOrders", o);
    }

    /**
     * Taking an order sets its state to 1 and records the receiver; cancelling puts it back to
     * state 0.
     */
    @Test
    public void takeAnOrderFromTheMap() throws Exception {
        login("13800000005");
        screen.click("find_bike_order");
        assertTrue(screen.top() instanceof ShowAllFindBikeOrderAct);
        // The map header counts the open orders, only 901 at the start.
        assertEquals("1", text("find_bike_order_count"));
        Marker orderMarker = orderMarker("100000004");
        // The marker sits at the seeded bike's latitude, compared within 1e-9.
        assertEquals(36.0702, orderMarker.getPosition().latitude, 1e-9);
        screen.tap(orderMarker);
        assertEquals("100000004", text("order_bike_number_text"));
        // Confirming the order writes state 1 and receiveUserId 6 to the server, and swaps in the
        // handling button.
        screen.click("insure_receive_order");
        assertEquals(1, State.num(order(901), "state"));
        assertEquals(6, State.num(order(901), "receiveUserId"));
        assertNotNull(screen.find("handle_order"));
        screen.click("取消订单");
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, State.num(order(901), "state"));
        // After cancelling, the order is open again, so the count is still 1.
        assertEquals("1", text("find_bike_order_count"));
    }

    @Test
    public void aSecondOrderIsTakenFromTheReloadedMap() {
        // Adds a second open order before login, so both appear on the first map load.
        reportNorthBike();
        login("13800000005");
        screen.click("find_bike_order");
        screen.tap(orderMarker("100000004"));
        // This button label is the map's way to take the tapped order.
        screen.click("接单");
        // the battery position command answers at once and the map reloads
        screen.click("获取电池位置");
        // Once taken, 901 is no longer open, so the reloaded map has no marker for it.
        assertNull(orderMarker("100000004"));
        screen.tap(orderMarker("100000705"));
        screen.click("接单");
        assertEquals(1, State.num(order(904), "state"));
        assertEquals(6, State.num(order(904), "receiveUserId"));
    }

    @Test
    public void theMapShowsTheAreaChosenForIt() {
        // Needs one open order in each district so that the area filter can show a difference.
        reportNorthBike();
        login("13800000005");
        screen.click("find_bike_order");
        screen.click("set_area");
        // The area options are listed by name; choosing one and confirming saves it on the user.
        screen.click("市北区运营区");
        screen.click("confirm_set_area");
        // Choosing the 市北区 area stores region 2 in the user's fenceRegion3 field, and the map then
        // shows only that area's orders.
        assertEquals(2, State.num(server.state().find("users", "loginName", "13800000005"), "fenceRegion3"));
        assertNull(orderMarker("100000004"));
        assertNotNull(orderMarker("100000705"));
        screen.click("set_area");
        // The "all" option lifts the filter, so both markers return.
        screen.click("全部");
        screen.click("confirm_set_area");
        assertNotNull(orderMarker("100000004"));
        assertNotNull(orderMarker("100000705"));
    }

    @Test
    public void receiveAnOrderFromTheList() {
        // The waiting list's time column shows when each order was reported.
        openList("wait_for_receive_order");
        assertEquals("待接收订单", text("title_title"));
        assertEquals("上报时间：", text("time_hint"));
        // Tapping a row opens the order map for that bike.
        screen.click("100000004");
        assertTrue(screen.top() instanceof HandleFindBikeOrderMapAct);
        assertEquals("100000004", text("order_bike_number_text"));
        // Receiving here writes state 1 to the same record as on the map.
        screen.click("insure_receive_order");
        assertEquals(1, State.num(order(901), "state"));
        assertNotNull(screen.find("handle_order"));
        screen.back();
        screen.back();
        // the hub reloaded its counts on the receive event
        assertEquals("0", text("wait_for_receive_order_count"));
        // The hub counts one fewer waiting order and one more followed order, with the finished
        // count unchanged.
        assertEquals("2", text("wait_for_followed_order_count"));
        assertEquals("1", text("finished_order_count"));
    }

    @Test
    public void reportTheResultWithPhotos() throws Exception {
        // Order 902 was already received, so it appears in the followed list and can be handled.
        openList("wait_for_followed_order");
        screen.click("100000006");
        assertEquals("已接收订单", text("title_title"));
        screen.click("handle_order");
        assertTrue(screen.top() instanceof ReportFindBikeReportAct);
        screen.click("photo_one");
        // Attaches a photo to the first slot; the form asks for a picture before it will submit.
        screen.photo();
        screen.click("seek_out_bike");
        screen.click("lost_battery");
        screen.type("remark", "车在地库，电池被拆走");
        // Submitting uploads the photo before the order is finished, so the success dialog appears
        // only later.
        screen.click("down");
        // Waits at most 40 × 500 ms = 20 s for the success dialog.
        for (int i = 0; i < 40 && screen.find("订单处理成功！") == null; i++) {
            screen.waitFor(500);
        }
        screen.click("dialog_button");
        // A finished order has state 2, yes/no answers for bike and battery, the remark, and the
        // uploaded photo URLs.
        JsonObject done = order(902);
        assertEquals(2, State.num(done, "state"));
        assertEquals("是", State.str(done, "isBikeFound"));
        assertEquals("否", State.str(done, "isBatteryFound"));
        assertEquals("车在地库，电池被拆走", State.str(done, "notes"));
        // The first picture URL must lie on the object store's host, which shows the photo went
        // through the upload path.
        String pic = State.str(done, "pics").split(",")[0];
        assertTrue(pic, pic.startsWith("http://demo-bucket.oss-cn-qingdao.aliyuncs.com/"));
        // The store is reached through the local server acting as an HTTP proxy, which serves the
        // stored JPEG back.
        HttpURLConnection get = (HttpURLConnection) new URL(pic)
                .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", server.port())));
        assertEquals(200, get.getResponseCode());
        assertEquals("image/jpeg", get.getContentType());
        assertTrue(get.getContentLength() > 0);
        // the order map closed on the finish event; the list shows no order left to follow
        assertTrue(screen.top() instanceof FindBikeOrderListAct);
        // With 902 finished, its row is gone from the followed list.
        assertNull(screen.find("100000006"));
    }

    @Test
    public void finishedOrderWithItsPhotos() {
        // The finished list's time column shows the finish time.
        openList("finished_order");
        assertEquals("完成时间：", text("time_hint"));
        screen.click("100000002");
        assertTrue(screen.top() instanceof FinishedFindBikeOrderDetailAct);
        assertEquals("李明", text("ground_crew_report_people"));
        assertEquals("孙伟", text("finished_people"));
        assertEquals("是", text("is_find_bike"));
        assertEquals("车辆停在小区地下车库，已推出并锁好", text("remark"));
        // Tapping the second photo opens the viewer on all the order's photos.
        screen.click("photo_two");
        assertTrue(screen.top() instanceof ShowPictureAct);
        ArrayList<String> urls = screen.top().getIntent().getStringArrayListExtra("imageUrls");
        assertEquals(2, urls.size());
        // The index starts at 0, so 1 is the second photo.
        assertEquals(1, screen.top().getIntent().getIntExtra("currentIndex", -1));
    }

    @Test
    public void bikeLockCommandsOnTheOrderMap() {
        // Lock commands act on the bike of the received order 902.
        openList("wait_for_followed_order");
        screen.click("100000006");
        // Unlocking succeeds while the bike is online and sets its state to 7.
        screen.click("unlock_bike");
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7, State.num(server.state().find("bikes", "code", "100000006"), "state"));
        // Leaving maintenance mode sets the bike's state to 4.
        screen.click("out_of_maintenance_mode");
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, State.num(server.state().find("bikes", "code", "100000006"), "state"));
        // Marking the bike offline makes the next command fail.
        server.state().find("bikes", "code", "100000006").addProperty("isOnline", 0);
        screen.click("unlock_bike");
        // The failed unlock leaves the bike's state at 4.
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        assertEquals(4, State.num(server.state().find("bikes", "code", "100000006"), "state"));
    }

    @Test
    public void resultFormChecksAndLostReport() {
        // The form checks the battery answer first, then the bike answer, then the photo, one
        // message per submit.
        openList("wait_for_followed_order");
        screen.click("100000006");
        screen.click("handle_order");
        screen.click("down");
        assertEquals("请选择是否找到电池", ShadowToast.getTextOfLatestToast());
        screen.click("not_lost_battery");
        screen.click("down");
        assertEquals("请选择是否找到车辆", ShadowToast.getTextOfLatestToast());
        screen.click("not_seek_out_bike");
        screen.click("down");
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // None of the refused submits changed the order, which is still received.
        assertEquals(1, State.num(order(902), "state"));
        // a bike not found can be reported lost, with its number filled in
        screen.click("report_lost");
        // The lost-bike report opens with the order's bike number already filled in.
        assertTrue(screen.top() instanceof LostBikeReportAct);
        assertEquals("100000006", text("bike_number"));
    }

    @Test
    public void orderTakenMeanwhileIsRefused() {
        // The order list is loaded while 901 is still open.
        openList("wait_for_receive_order");
        screen.click("100000004");
        // Another user takes the order on the server after the screen has loaded it.
        order(901).addProperty("state", 1);
        order(901).addProperty("receiveUserId", 3);
        // The server refuses the second receive with its message.
        screen.click("insure_receive_order");
        assertEquals("该订单已被接收", ShadowToast.getTextOfLatestToast());
        // The receive button stays visible, since the order was not taken by this user.
        assertEquals(View.VISIBLE, screen.find("insure_receive_order").getVisibility());
        // The first receiver stays recorded on the order.
        assertEquals(3, State.num(order(901), "receiveUserId"));
    }
}
