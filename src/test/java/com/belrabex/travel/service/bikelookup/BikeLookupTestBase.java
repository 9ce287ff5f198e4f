package com.belrabex.travel.service.bikelookup;

import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.belrabex.travel.service.AppTestBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.State;

/**
 * What the tests of bike lookup and remote control read: texts on screen, the bikes in the stand-in and the
 * markers the app put on its map (which the map engine would draw on a device).
 */
abstract class BikeLookupTestBase extends AppTestBase {

    String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    long bikeState(String code) {
        return State.num(server.state().find("bikes", "code", code), "state");
    }

    /** The map engine's part: reports the map of the screen as loaded to the app's OnMapLoadedListener. */
    void mapLoaded() throws Exception {
        Object engine = engine();
        for (Field f : engine.getClass().getDeclaredFields()) {
            if (f.getType() == AMap.OnMapLoadedListener.class) {
                f.setAccessible(true);
                ((AMap.OnMapLoadedListener) f.get(engine)).onMapLoaded();
            }
        }
        screen.settle();
    }

    /** Every marker the app has added to the map of the screen. */
    List<Marker> markers() throws Exception {
        List<Marker> out = new ArrayList<>();
        Object engine = engine();
        for (Field f : engine.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            Object part = f.get(engine);
            if (part == null || !part.getClass().getName().startsWith("com.amap.api.mapcore")) {
                continue;
            }
            for (Field g : part.getClass().getDeclaredFields()) {
                if (List.class.isAssignableFrom(g.getType())) {
                    g.setAccessible(true);
                    List<?> list = (List<?>) g.get(part);
                    if (list != null && !list.isEmpty() && list.get(0) instanceof IMarker) {
                        for (Object m : list) {
                            out.add(new Marker((IMarker) m));
                        }
                    }
                }
            }
        }
        return out;
    }

    /** The marker whose object is the given tag, or null. */
    Marker marker(Object tag) throws Exception {
        for (Marker m : markers()) {
            if (tag.equals(m.getObject())) {
                return m;
            }
        }
        return null;
    }

    private Object engine() throws Exception {
        AMap map = ((MapView) screen.find("map")).getMap();
        for (Field f : AMap.class.getDeclaredFields()) {
            if (!f.getType().isPrimitive() && f.getType().isInterface()) {
                f.setAccessible(true);
                Object v = f.get(map);
                if (v != null && v.getClass().getName().startsWith("com.amap.api.mapcore")) {
                    return v;
                }
            }
        }
        throw new IllegalStateException("no map engine");
    }
}
