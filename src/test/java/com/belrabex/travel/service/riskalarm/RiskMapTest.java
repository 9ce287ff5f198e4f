/*
 * Checks the risk-alarm map: which alarm bikes get markers and with which icons, and the panel
 * shown for a tapped marker. It also covers the area filter stored on the user, and taking an
 * alarm to work the bike on site. Markers are read through RiskMap, which keeps only those
 * carrying an alarm order. Icons are compared with descriptors built from the app's drawables.
 * Taking, cancelling and bike actions are checked against police orders, bikes and operation
 * records in server state.
 */
package com.belrabex.travel.service.riskalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.RemoteException;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.State;

/**
 * The risk-alarm map, the user's area on it, and taking an alarm from it to work the bike on site.
 */
public class RiskMapTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    /**
     * RiskMap.marker returns null for a bike that is not on the map, so this throws in that case.
     */
    private BitmapDescriptor icon(String code) throws RemoteException {
        return RiskMap.marker(screen, code).getIcons().get(0);
    }

    /**
     * Reads handleProgress of the police order with this code.
     */
    private long progress(String policeCode) {
        return State.num(server.state().find("policeOrders", "policeCode", policeCode), "handleProgress");
    }

    @Test
    public void patrolSeesAlarmsByKindAndTheTappedBikesPanel() throws RemoteException {
        login("13800000005");
        screen.click("risk_alarm");
        // Bikes are listed in the order the app added their markers.
        assertEquals(Arrays.asList("100000004", "100000003", "100000002", "100000005", "100000007"), RiskMap.bikes(screen));
        assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.risk_alarm_red), icon("100000004"));
        assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.risk_alarm_orange), icon("100000003"));
        assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.risk_alarm_purple), icon("100000005"));
        assertEquals("接单数量0", text("title_right_text_other"));
        assertEquals("6", text("risk_alarm_count"));

        // The location is fixed before the tap. The tapped marker's icon then switches to
        // search_bike_icon.
        screen.fix(36.0660, 120.3810);
        RiskMap.tap(screen, "100000004");
        assertEquals("100000004", text("order_bike_number_text"));
        assertEquals("离线报警，GPS未更新报警", text("order_police_type_text"));
        // The address is the region name followed by latitude and longitude to six decimals.
        assertEquals("市南区运营区 (36.070200,120.387200)", text("order_address_text"));
        assertEquals("接单", text("insure_receive_order"));
        assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.search_bike_icon), icon("100000004"));
    }

    @Test
    public void chosenAreaIsKeptAndHidesCityAlarmsOutsideIt() {
        login("13800000002");
        screen.click("risk_alarm");
        screen.click("risk_alarm_set_area");
        screen.click("市北区运营区");
        screen.click("confirm_set_area");
        JsonObject user = server.state().find("users", "loginName", "13800000002");
        // The chosen region is stored on the user as fenceRegion2 2. Choosing 全部 later removes the
        // field and brings back five markers.
        assertEquals(2, State.num(user, "fenceRegion2"));
        // every alarm lies in the other region's fence
        assertEquals(0, RiskMap.bikes(screen).size());

        screen.click("risk_alarm_set_area");
        screen.click("全部");
        screen.click("confirm_set_area");
        assertNull(State.str(user, "fenceRegion2"));
        assertEquals(5, RiskMap.bikes(screen).size());
    }

    @Test
    public void takeAlarmFromMapWorkTheBikeAndCancel() {
        login("13800000002");
        screen.click("risk_alarm");
        screen.fix(36.0660, 120.3810);
        RiskMap.tap(screen, "100000003");
        screen.click("insure_receive_order");
        // Taking the alarm sets handleProgress to 2, and the title-right text turns into cancel.
        assertEquals(2, progress("PO202512160003"));
        assertEquals("取消工单", text("title_right_text_other"));

        JsonObject bike = server.state().find("bikes", "code", "100000003");
        screen.click("unlock_bike");
        // Unlocking stores bike state 7, and leaving maintenance mode stores 4.
        assertEquals(7, State.num(bike, "state"));
        screen.click("out_of_maintenance_mode");
        assertEquals(4, State.num(bike, "state"));
        screen.click("whistle");
        // The whistle result arrives after a delay, so the test waits 3.5 s. The newest operation
        // record for the bike names one whistle.
        screen.waitFor(3500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> records = server.state().all("operationRecords", "bikeCode", "100000003");
        assertEquals("鸣笛1声", State.str(records.get(records.size() - 1), "orderName"));

        screen.click("title_right_text_other");
        screen.click("确定");
        // Confirming the cancel sets handleProgress back to 1, the taken-count label shows 1, and
        // the bike panel closes.
        assertEquals(1, progress("PO202512160003"));
        assertEquals("接单数量1", text("title_right_text_other"));
        assertNull(screen.find("order_bike_number_text"));
    }
}
