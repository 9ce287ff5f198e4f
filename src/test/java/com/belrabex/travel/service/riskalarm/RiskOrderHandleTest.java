/*
 * Drives the risk-alarm screens as logged-in worker 13800000002 and checks both what the screen
 * shows and the server's stored records. The first test takes alarm bike 100000003 from the map
 * and fills the handling form with a photo. It then waits for the stored order to reach
 * handleProgress 3 and reads the uploaded picture back through the test server, which acts as an
 * HTTP proxy. The second test reads an open alarm's detail page, then a finished alarm from the
 * history list, down to the image viewer it opens.
 */
package com.belrabex.travel.service.riskalarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.ui.other.ShowPictureAct;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Collections;

import standin.State;

/**
 * Handling a taken alarm with photos, and the alarm's details while open and once finished.
 */
public class RiskOrderHandleTest extends AppTestBase {

    /**
     * The view is cast to TextView. An absent id gives null from find, and then getText throws a
     * NullPointerException rather than a readable assertion.
     */
    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    /** The first bytes of the object the OSS client put at the picture URL (the store is reached as the proxy). */
    private byte[] storedObject(String url) throws Exception {
        // Sending the request through an HTTP proxy on the test server's port means the server
        // answers for the picture URL's host.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", server.port())));
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // Only two bytes are read. That is enough for the caller to check the JPEG
            // start-of-image marker 0xFF 0xD8.
            byte[] head = new byte[2];
            assertEquals(2, in.read(head));
            return head;
        }
    }

    @Test
    public void handledWithPhotoFinishesTheAlarmAndTheMapTakesTheNext() throws Exception {
        login("13800000002");
        screen.click("risk_alarm");
        // The alarm cannot be taken without a location fix, so the fix is set before the map tap.
        screen.fix(36.0660, 120.3810);
        RiskMap.tap(screen, "100000003");
        screen.click("insure_receive_order");
        screen.click("handle_order");
        screen.click("已找到车辆");
        screen.click("电池丢失");
        screen.type("remark", "电池被盗，车已推回");
        screen.click("photo_one");
        screen.photo();
        screen.click("submit");
        JsonObject order = server.state().find("policeOrders", "policeCode", "PO202512160003");
        // The submit completes asynchronously, so this checks the order up to 20 times with
        // waitFor(500) between checks. If progress never reaches 3, the assertion below fails with
        // the last value it saw.
        for (int i = 0; i < 20 && State.num(order, "handleProgress") != 3; i++) {
            screen.waitFor(500);
        }
        assertEquals(3, State.num(order, "handleProgress"));
        assertEquals("电池被盗，车已推回", State.str(order, "memo"));
        // The two answers clicked above are stored as carLost 1 and batteryLost 0.
        assertEquals(1, State.num(order, "carLost"));
        assertEquals(0, State.num(order, "batteryLost"));
        String pic = order.getAsJsonArray("pic").get(0).getAsString();
        // The stored name must sit under handleBikeWaringOrder, in folders of four, two and two
        // digits. It must then have a number, an underscore and 36 hex-or-dash characters, and end
        // in .jpg.
        assertTrue(pic, pic.matches("http://example-bucket\\.oss-cn-qingdao\\.aliyuncs\\.com/.*handleBikeWaringOrder/\\d{4}/\\d\\d/\\d\\d/\\d+_[0-9a-f-]{36}\\.jpg"));
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, storedObject(pic));

        // Dismissing the result returns to the map. The map now shows 4 bikes, and the next alarm
        // bike, 100000002, is open to be taken.
        screen.click("确认");
        assertEquals(4, RiskMap.bikes(screen).size());
        RiskMap.tap(screen, "100000002");
        assertEquals("接单", text("insure_receive_order"));
    }

    @Test
    public void openAlarmDetailAndFinishedAlarmWithItsPhoto() {
        login("13800000002");
        screen.click("risk_alarm");
        RiskMap.tap(screen, "100000003");
        screen.click("show_detail_info");
        assertEquals("电池丢失报警", text("risk_type"));
        assertEquals("欠压", text("bike_current_state"));
        assertEquals("38.50", text("bike_current_voltage"));
        assertEquals("在线", text("box_state"));
        screen.back();

        // The path runs from the map to the list, then the history status, then the offline
        // category, then the finished alarm of bike 100000001.
        screen.click("risk_alarm_list");
        screen.click("历史订单");
        screen.click("离线报警");
        screen.click("100000001");
        assertEquals("PO202512150008", text("risk_order_number"));
        assertEquals("车辆在小区门口，终端已重新上线", text("remark"));
        assertEquals("找到", text("is_find_bike"));
        assertEquals("找到", text("is_find_battery"));
        screen.click("photo_one");
        // Tapping the photo opens ShowPictureAct with the order's pictures in the imageUrls
        // string-list extra. A single picture gives the title counter 1/1.
        assertEquals(ShowPictureAct.class, screen.top().getClass());
        assertEquals("查看图片(1/1)", text("title_title"));
        assertEquals(Collections.singletonList("http://example-bucket.oss-cn-qingdao.aliyuncs.com/oper/handleBikeWaringOrder/2025/12/15/1765810000001.jpg"),
                screen.top().getIntent().getStringArrayListExtra("imageUrls"));
    }
}
