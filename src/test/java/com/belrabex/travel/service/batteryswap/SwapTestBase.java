package com.belrabex.travel.service.batteryswap;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.autonavi.amap.mapcore.interfaces.IOverlayImage;
import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.bean.order.ChangeBatteryBikeVO;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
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
    protected List<ChangeBatteryBikeVO> bikeMarkers() throws Exception {
        List<ChangeBatteryBikeVO> out = new ArrayList<>();
        for (IMarker m : markers()) {
            if (m.getObject() instanceof ChangeBatteryBikeVO) {
                out.add((ChangeBatteryBikeVO) m.getObject());
            }
        }
        return out;
    }

    /** Every marker the app added to the map on screen. */
    protected List<IMarker> markers() throws Exception {
        AMap map = ((MapView) screen.find("map")).getMap();
        Object delegate = null;
        for (Field f : AMap.class.getDeclaredFields()) {
            if (IAMap.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                delegate = f.get(map);
            }
        }
        List<IMarker> out = new ArrayList<>();
        for (Field f : fields(delegate.getClass())) {
            f.setAccessible(true);
            Object part = f.get(delegate);
            for (Field g : part == null ? new ArrayList<Field>() : fields(part.getClass())) {
                g.setAccessible(true);
                Object list = g.get(part);
                Type t = g.getGenericType();
                if (list != null && t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == List.class
                        && ((ParameterizedType) t).getActualTypeArguments()[0] instanceof Class
                        && IOverlayImage.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getActualTypeArguments()[0])) {
                    for (Object o : (List<?>) list) {
                        if (o instanceof IMarker) {
                            out.add((IMarker) o);
                        }
                    }
                    return out;
                }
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

    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (; c != null && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                    out.add(f);
                }
            }
        }
        return out;
    }
}
