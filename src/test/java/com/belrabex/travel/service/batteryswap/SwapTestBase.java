package com.belrabex.travel.service.batteryswap;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.bean.order.ChangeBatteryBikeVO;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * Helpers for the battery-swap and battery-custody tests: the typed-entry page of the scan screen,
 * screen texts, the swap map's bike markers (no map engine draws here, so they are read from the
 * map's overlay list) and a finger drag on the voltage pickers.
 */
abstract class SwapTestBase extends AppTestBase {

    /** Logs in as the level-1 maintenance operator and opens the swap map with a location fix. */
    protected void openSwapMap() {
        login("13800000002");
        screen.click("battery_change");
        screen.fix(36.066, 120.381);
    }

    /** On the scan screen: switches to typed entry, types the code and confirms it. */
    protected void scan(String code) {
        screen.click("scan_to_edit");
        screen.type("number", code);
        screen.click("insure_number");
    }

    /** The text of the first view with that id or text. */
    protected String text(String id) {
        TextView v = (TextView) screen.find(id);
        assertNotNull("no view " + id + "\n" + screen.describe(), v);
        return v.getText().toString();
    }

    protected void shows(String text) {
        assertNotNull("not on screen: " + text + "\n" + screen.describe(), screen.find(text));
    }

    protected JsonObject find(String list, String key, Object value) {
        return server.state().find(list, key, value);
    }

    /** The bikes marked on the swap map, in the order added. */
    protected List<ChangeBatteryBikeVO> bikeMarkers() {
        List<ChangeBatteryBikeVO> out = new ArrayList<>();
        for (Marker m : screen.markers()) {
            if (m.getObject() instanceof ChangeBatteryBikeVO) {
                out.add((ChangeBatteryBikeVO) m.getObject());
            }
        }
        return out;
    }

    /** A finger drags the picker by whole rows (up: higher values) and lets go slowly. */
    protected void drag(String pickerId, int rowsUp) {
        NumberPickerView p = (NumberPickerView) screen.find(pickerId);
        float row = p.getHeight() / 3f;
        float y = p.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int ms : new int[]{100, 1000, 1050}) {
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_MOVE, 10, y - rowsUp * row, 0));
        }
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, y - rowsUp * row, 0));
        screen.settle();
    }
}
