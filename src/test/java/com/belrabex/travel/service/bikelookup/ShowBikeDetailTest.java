/*
 * Opens a bike's detail from the search panel, checks its newest ride order, then steps back one
 * order at a time until the step-back button disappears after the third, and taps the rider's
 * phone number to dial it.
 */
package com.belrabex.travel.service.bikelookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;

/**
 * A bike's detail and its recent ride orders, stepped back through; dialling the rider.
 */
public class ShowBikeDetailTest extends BikeLookupTestBase {

    @Test
    public void stepsBackThroughTheLastThreeOrdersAndDialsTheRider() {
        login("13800000005");
        screen.click("search_bike");
        screen.type("search_key", "100000001");
        screen.click("search");
        screen.click("查看详情");
        assertEquals("ShowBikeDetailAct", screen.top().getClass().getSimpleName());
        assertEquals("待出租", text("bike_operation_state"));
        assertEquals("4101", text("order_number"));
        assertEquals("张三", text("user_name"));
        assertEquals("39", text("cycling_time"));
        assertEquals("4.3", text("mileage"));

        screen.click("上一订单");
        assertEquals("4102", text("order_number"));
        screen.click("上一订单");
        assertEquals("4103", text("order_number"));
        assertEquals("王五", text("user_name"));
        // The third order is the last one offered: the step-back button is gone.
        assertNull(screen.find("上一订单"));

        screen.click("user_phone_number");
        // The dial request is the newest intent the app sent outside itself.
        Intent dial = screen.external.get(screen.external.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000021", dial.getDataString());
    }
}
