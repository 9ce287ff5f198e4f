package com.belrabex.travel.service.bikelookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.belrabex.travel.service.AppTestBase;

import org.junit.Test;

import standin.State;

/**
 * J10: the factory check of a bike's terminal and its remote commands.
 */
public class DetectionTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    private long bikeState(String code) {
        return State.num(server.state().find("bikes", "code", code), "state");
    }

    @Test
    public void unlockOnlineBikeIsPolledAndShowsInLaterLookup() {
        login("13800000000");
        screen.click("bike_detection");
        screen.type("bike_number", "100000001");
        screen.click("search");
        assertEquals("865000000000001", text("box_number"));
        assertEquals("在线", text("terminal_state"));
        assertEquals("待出租", text("bike_state"));

        screen.click("开锁");
        assertEquals(4, bikeState("100000001"));
        screen.waitFor(3500);
        assertNotNull(screen.find("成功"));
        screen.click("确认");
        assertEquals(6, bikeState("100000001"));

        screen.click("search");
        assertEquals("已出租", text("bike_state"));
        System.out.println(screen.describe());
    }
}
