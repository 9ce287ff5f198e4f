/*
 * Tests the battery-swap work of a maintainer: the map of bikes that need a swap and its voltage
 * filter; choosing a bike from the list, a search or a scan; receiving a swap order and finishing
 * or cancelling it; reporting a bike's position with a photo; paging the history; and forced
 * battery removal. Each test drives the UI by ids and visible text, then checks the server records
 * the app wrote. swap, pickFromList and codes are shared steps, and swap leaves a finished order
 * for bike 100000003.
 */
package com.belrabex.travel.service.batteryswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import com.amap.api.maps.model.Marker;
import com.belrabex.travel.service.bean.order.ChangeBatteryBikeVO;
import com.belrabex.travel.service.ui.maintenance.ChangeBatteryOrderDetailAct;
import com.belrabex.travel.service.ui.maintenance.ReportBikeGPSAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.State;

/**
 * The swap map and its filter, picking a bike, a swap order from receiving to
 * finishing, the GPS report, the swap history and the forced battery take-out.
 */
public class SwapOrderTest extends SwapTestBase {

    @Test
    public void lowBatteryBikesOnTheMapAndTheVoltageFilter() throws Exception {
        openSwapMap();
        // By default only three seeded bikes qualify for a swap; codes lists them in the order
        // their markers come back.
        assertEquals("3", text("all_bike_number"));
        assertEquals(Arrays.asList("100000002", "100000003", "100000007"), codes());

        screen.click("change_battery_map_menu");
        screen.click("electric_quantity_rl");
        screen.click("show_bad_bike");
        drag("start_margin_number_picker", 40);
        drag("end_margin_number_picker", -11);
        screen.click("confirm");
        assertEquals("当前筛选条件：40-44V", text("show_search_voltage_range"));
        // The label repeats the chosen range, and only bikes inside it remain on the map.
        assertEquals(Arrays.asList("100000002", "100000007"), codes());

        screen.click("change_battery_map_menu");
        screen.click("electric_quantity_rl");
        screen.click("show_all_bike");
        // Showing all bikes drops the swap condition, so the count covers every seeded bike.
        assertEquals("7", text("show_bike_number"));
    }

    @Test
    public void giveBackPositionModeMovesMarkersAndTheOrderPosition() throws Exception {
        login("13800000002");
        screen.click("我的");
        // Switches the personal setting to give-back position mode before the swap map opens.
        screen.click("give_back_location");
        screen.click("首页");
        screen.click("battery_change");
        Marker m = null;
        for (Marker each : screen.markers()) {
            // Each marker's attached object identifies its bike; if nothing matches, m stays null
            // and the next line throws.
            if (each.getObject() instanceof ChangeBatteryBikeVO && "100000003".equals(((ChangeBatteryBikeVO) each.getObject()).getCode())) {
                m = each;
            }
        }
        // In this mode the marker sits at the bike's give-back position.
        assertEquals(36.0659, m.getPosition().latitude, 1e-6);
        assertEquals(120.3798, m.getPosition().longitude, 1e-6);

        pickFromList("100000003");
        screen.click("insure_receive_order");
        JsonObject order = find("changeBatteryOrders", "bikeCode", "100000003");
        // The order records the same latitude, so receiving the order uses the position shown on
        // the map.
        assertEquals(36.0659, order.get("bikeLat").getAsDouble(), 1e-6);
    }

    @Test
    public void pickSwapBikeFromListSearchOrScan() {
        openSwapMap();
        pickFromList("100000003");
        assertEquals("100000003", text("bike_number"));
        // Picking a bike shows its code and the battery now fitted to it.
        assertEquals("200000003", text("battery_number"));

        screen.click("change_battery_map_menu");
        screen.click("search_rl");
        // A partial key; the result list offers 100000002, which is tapped next.
        screen.type("poi_search_key", "2");
        screen.click("confirm");
        screen.click("100000002");
        assertEquals("100000002", text("bike_number"));

        screen.click("change_battery_map_menu");
        screen.click("scan_rl");
        scan("100000007");
        // After a scan, a confirm tap is needed before the bike is picked.
        screen.click("确认");
        assertEquals("100000007", text("bike_number"));
    }

    @Test
    public void takeSwapOrderAndSwapTheBattery() {
        swap();
        JsonObject order = find("changeBatteryOrders", "bikeCode", "100000003");
        // State 1 marks a finished order; the cancel test expects 2 for a cancelled one.
        assertEquals(1, State.num(order, "state"));
        assertTrue(State.num(order, "openBoxTime") > 0);
        JsonObject bike = find("bikes", "code", "100000003");
        // The claimed battery is now on the bike and reports its voltage, while the old battery
        // passes to the user with holdType 0.
        assertEquals("200000201", State.str(bike, "batteryNo"));
        assertEquals(52.3, bike.get("voltage").getAsDouble(), 1e-6);
        assertEquals(4, State.num(bike, "state"));
        JsonObject old = find("batteries", "batteryNo", "200000003");
        assertEquals(2, State.num(old, "holderId"));
        assertEquals(0, State.num(old, "holdType"));
        // The title button reads 历史订单 again, and the map count falls from 3 to 2 because 100000003
        // no longer needs a swap.
        assertEquals("历史订单", text("title_right_text_other"));
        assertEquals("2", text("all_bike_number"));
    }

    @Test
    public void reportBikeGpsWithPhoto() throws Exception {
        openSwapMap();
        pickFromList("100000003");
        screen.click("report_bike_gps");
        assertTrue(screen.top() instanceof ReportBikeGPSAct);
        assertEquals("青岛市市南区运营区", text("bike_location"));
        screen.type("search_key", "香港中路8号");
        screen.click("photo_one");
        screen.photo();
        screen.click("report");
        // Waits for the photo upload and the report post before checking that the screen has
        // closed.
        screen.waitFor(1000);

        assertFalse(screen.top() instanceof ReportBikeGPSAct);
        JsonObject report = find("gpsReports", "bikeCode", "100000003");
        assertEquals("香港中路8号", State.str(report, "userLocationName"));
        // The position is stored as latitude,longitude in one string.
        assertEquals("36.066,120.381", State.str(report, "userLocation"));
        String pic = State.str(report, "pics");
        // pics ends with a comma, so the last character is dropped before the URL is parsed.
        assertTrue(pic.endsWith(".jpg,"));
        String path = new URL(pic.substring(0, pic.length() - 1)).getPath();
        // Fetches the uploaded file back by the same path; a JPEG starts with the byte 0xFF.
        try (InputStream in = new URL("http://example-bucket.oss-cn-qingdao.aliyuncs.com" + path).openStream()) {
            assertEquals(0xFF, in.read());
        }
    }

    @Test
    public void swapHistoryListsTheFinishedOrderAndOpensItsDetail() {
        swap();
        String orderNum = State.str(find("changeBatteryOrders", "bikeCode", "100000003"), "orderNum");
        screen.click("title_right_text_other");
        // The history list shows the order number taken from the server record.
        shows("订单编号：" + orderNum);

        screen.click("title_right_image");
        screen.type("search_key", "100000003");
        screen.click("confirm");
        // Tapping the row by its label text opens the detail page, which shows the order's bike
        // and its old battery.
        screen.click("订单编号");
        assertTrue(screen.top() instanceof ChangeBatteryOrderDetailAct);
        assertEquals(orderNum, text("order_number"));
        assertEquals("100000003", text("change_battery_bike"));
        assertEquals("200000003", text("change_batter_number"));
    }

    @Test
    public void swapHistoryAndItsSearchLoadTheNextPage() {
        // Adds twelve orders for the same bike so the history needs a second page, which scrolling
        // to the end must load.
        for (int i = 0; i < 12; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("orderNum", "HD" + (1765800000000L + i));
            o.addProperty("userId", 2);
            o.addProperty("state", 1);
            o.addProperty("bikeCode", "100000003");
            o.addProperty("bikeLat", 36.066);
            o.addProperty("bikeLon", 120.381);
            server.state().add("changeBatteryOrders", o);
        }
        openSwapMap();
        screen.click("title_right_text_other");
        screen.scroll("order_list");
        // All twelve must be listed after scrolling, with none lost or repeated.
        assertEquals(12, ((ListView) screen.find("order_list")).getCount());

        screen.click("title_right_image");
        screen.type("search_key", "100000003");
        screen.click("confirm");
        screen.scroll("result_list");
        assertEquals(12, ((ListView) screen.find("result_list")).getCount());
    }

    @Test
    public void forceRemoveBatteryWithTheChosenBikeState() {
        login("13800000002");
        screen.click("force_get_out_battery");
        screen.type("bike_code", "100000001");
        screen.click("confirm");
        assertEquals("200000001", text("battery_number"));
        ((Spinner) screen.find("bike_state")).setSelection(10);
        // Settling lets the spinner's selection callback run before unlock is tapped.
        screen.settle();
        screen.click("unlock");
        screen.type("marker", "车辆被围挡，强取电池");
        screen.click("photo_one");
        screen.photo();
        screen.click("finish");
        shows("请确认要强取100000001车的200000001电池");
        screen.click("确定");
        // Waits for the upload and the post before the toast is read.
        screen.waitFor(1000);

        assertEquals("电池200000001已存入您的名下，待回收！", ShadowToast.getTextOfLatestToast());
        JsonObject bike = find("bikes", "code", "100000001");
        assertEquals(11, State.num(bike, "state"));
        // The bike's battery field is emptied, and the battery passes to the user to wait for
        // recycling.
        assertEquals("", State.str(bike, "batteryNo"));
        JsonObject batt = find("batteries", "batteryNo", "200000001");
        assertEquals(2, State.num(batt, "holderId"));
        assertEquals(0, State.num(batt, "holdType"));
        assertEquals("车辆被围挡，强取电池", State.str(find("forceTakeOuts", "bikeCode", "100000001"), "memo"));
    }

    @Test
    public void aSecondForcedRemovalSendsOnlyItsOwnPhotos() {
        login("13800000002");
        screen.click("force_get_out_battery");
        // Two forced removals in one screen session: the first attaches two photos and the second
        // one.
        for (String bike : new String[]{"100000001", "100000002"}) {
            screen.type("bike_code", bike);
            screen.click("confirm");
            ((Spinner) screen.find("bike_state")).setSelection(10);
            screen.settle();
            screen.click("unlock");
            screen.type("marker", "强取电池");
            screen.click("photo_one");
            screen.photo();
            if (bike.equals("100000001")) {
                screen.click("photo_two");
                screen.photo();
            }
            screen.click("finish");
            screen.click("确定");
            screen.waitFor(1000);
        }
        // Splitting each record's pics on commas counts only that record's photos, so the first
        // removal's photos must not be carried into the second.
        assertEquals(2, State.str(find("forceTakeOuts", "bikeCode", "100000001"), "pics").split(",").length);
        assertEquals(1, State.str(find("forceTakeOuts", "bikeCode", "100000002"), "pics").split(",").length);
    }

    @Test
    public void swapOrderRefusesAnUnclaimedBatteryAndCancelsAfterUnlock() {
        openSwapMap();
        pickFromList("100000003");
        screen.click("insure_receive_order");
        screen.click("unlock_bike");
        screen.click("change_battery_rl");
        scan("200000100");
        // A battery the user has not claimed is refused.
        shows("该电池不在您的领取列表中，请先领取");
        screen.click("确认");
        screen.click("finish_change_battery");
        // Finishing with no battery chosen is refused too.
        shows("请选择换要更换的电池");
        screen.click("确认");

        // On an unlocked order, the title button cancels it.
        screen.click("title_right_text_other");
        JsonObject order = find("changeBatteryOrders", "bikeCode", "100000003");
        assertEquals(2, State.num(order, "state"));
        // After the cancel, the bike has no maintenance field and keeps its original battery.
        assertNull(find("bikes", "code", "100000003").get("maintenance"));
        assertEquals("200000003", State.str(find("bikes", "code", "100000003"), "batteryNo"));
        assertEquals("历史订单", text("title_right_text_other"));
    }

    @Test
    public void bikesNeedingNoSwapOrOfflineAreNotFound() {
        openSwapMap();
        screen.click("change_battery_map_menu");
        screen.click("scan_rl");
        scan("100000001");
        screen.click("确认");
        // 100000001 needs no swap, so the scan finds no bike.
        assertEquals("没有找到相应车辆", ShadowToast.getTextOfLatestToast());
        screen.click("change_battery_map_menu");
        screen.click("search_rl");
        screen.type("poi_search_key", "0001");
        screen.click("confirm");
        // A short key that starts with 0 is rejected with a toast.
        assertEquals("小于九位的车辆编号不能以0开头", ShadowToast.getTextOfLatestToast());
        screen.back();
        screen.back();

        screen.click("force_get_out_battery");
        screen.type("bike_code", "100000004");
        screen.click("confirm");
        // Forced removal refuses a bike that is offline.
        assertEquals("该车辆不在线", ShadowToast.getTextOfLatestToast());
    }

    /** From the swap map: receive 100000003, unlock, scan the claimed 200000201, finish. */
    private void swap() {
        openSwapMap();
        pickFromList("100000003");
        screen.click("insure_receive_order");
        screen.click("unlock_bike");
        screen.click("change_battery_rl");
        scan("200000201");
        screen.click("确认");
        screen.click("finish_change_battery");
        // The finish prompt names the scanned battery, which shows the scan was accepted.
        shows("请确认换上的电池编号是否为【200000201】?");
        screen.click("确认");
    }

    private void pickFromList(String code) {
        screen.click("change_battery_map_menu");
        screen.click("list_rl");
        // Taps the row whose text is the bike code.
        screen.click(code);
    }

    private List<String> codes() throws Exception {
        List<String> out = new ArrayList<>();
        // Reads the codes from the markers' attached beans, in the order bikeMarkers returns them.
        for (ChangeBatteryBikeVO b : bikeMarkers()) {
            out.add(b.getCode());
        }
        return out;
    }
}
