/*
 * Checks receiving dispatched items by role: a patrol user scans a whole bike and receives it with
 * its battery, a battery-station user scans a battery, and wrong scans are turned away with a
 * dialog. assertReceived reads the first matching dispatch item from the server and expects state
 * 3, the receiving city and the receiver's name. The last test shows that each role may only
 * receive its own kind of dispatch.
 */
package com.belrabex.travel.service.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.State;

/** Receive dispatched bikes (roles 2 and 5) and batteries (role 3). */
public class DispatchReceiveTest extends DispatchTestBase {

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    private void assertReceived(String key, String code, String by) {
        // Takes the first dispatch item whose key matches the code; each code here has one.
        JsonObject item = items(key, code).get(0);
        assertEquals(3, State.num(item, "state"));
        assertEquals("青岛市", State.str(item, "receiveCityName"));
        assertEquals(by, State.str(item, "receiveUserName"));
    }

    @Test
    public void patrolReceivesAWholeBike() {
        login("13800000005");
        screen.click("bike_receive");
        assertEquals("1", text("bike_and_battery_count"));
        scan("scan_bike_number", "100000007");
        screen.click("确认");
        // Scanning the bike fills in its battery number from the dispatch, so the bike scan alone
        // is enough to confirm.
        assertEquals("200000007", text("battery_number"));
        screen.click("insure_receive");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The received count rises from 1 to 2, and the list screen shows the new bike.
        assertEquals("2", text("bike_and_battery_count"));
        assertReceived("code", "100000007", "孙伟");
        screen.click("bike_and_battery_receive");
        assertTrue(shows("已接收整车总数：2"));
        assertTrue(shows("车辆编号：100000007"));
    }

    @Test
    public void stationReceivesABattery() {
        login("13800000003");
        screen.click("new_bike_receive");
        assertEquals("1", text("receive_battery_count"));
        scan("scan_battery_number", "200000105");
        screen.click("确认");
        screen.click("insure_receive");
        assertEquals("2", text("receive_battery_count"));
        assertReceived("batteryNo", "200000105", "陈静");
        screen.click("receive_battery");
        assertTrue(shows("已接收电池总数：2"));
        assertTrue(shows("电池编号：200000105"));
    }

    @Test
    public void receive_wrongItemsAreTurnedAwayAndABatteryScanFindsItsBike() {
        login("13800000002");
        screen.click("bike_receive");
        screen.click("insure_receive");
        // Confirming before any scan is refused with a toast.
        assertEquals("请扫码车辆", ShadowToast.getTextOfLatestToast());
        scan("scan_bike_number", "100000001");
        assertTrue(shows("该车辆不在待接收列表中"));
        screen.click("取消");
        scan("scan_battery_number", "200000105");
        // A battery dispatched on its own belongs to the battery station, so the patrol user is
        // turned away.
        assertTrue(shows("该电池为单独发出的电池，请由换电站接收"));
        screen.click("取消");
        scan("scan_battery_number", "200000007");
        screen.click("确认");
        // A battery sent with its bike is accepted by this user and fills in the bike it belongs
        // to.
        assertEquals("100000007", text("bike_number"));
        screen.close();
        // The same battery is tried again as the battery-station user.
        login("13800000003");
        screen.click("new_bike_receive");
        screen.click("insure_receive");
        assertEquals("请扫码电池编号", ShadowToast.getTextOfLatestToast());
        scan("scan_battery_number", "200000007");
        assertTrue(shows("该电池随整车发出，请按整车接收"));
        // Refused by the station, the battery's dispatch item stays at state 2, as after sending.
        assertEquals(2, State.num(items("batteryNo", "200000007").get(0), "state"));
    }
}
