package com.belrabex.travel.service.riskalarm;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belrabex.travel.service.AppTestBase;

import org.junit.Test;
import java.lang.reflect.Field;

public class ScratchRiskTest extends AppTestBase {
    @Test
    public void explore() throws Exception {
        login("13800000002");
        screen.click("risk_alarm");
        MapView mv = (MapView) screen.find("map");
        AMap a = mv.getMap();
        Marker m = a.addMarker(new MarkerOptions().position(new LatLng(36.0, 120.0)));
        System.out.println("added: " + m + " " + (m == null ? "" : m.getPosition() + " " + m.getId()));
        Field f = AMap.class.getDeclaredField("a"); f.setAccessible(true);
        Object d = f.get(a);
        System.out.println("delegate " + d.getClass());
        for (Class<?> c = d.getClass(); c != null; c = c.getSuperclass())
        for (Field g : c.getDeclaredFields()) { g.setAccessible(true); Object v = g.get(d); System.out.println("  " + g.getName() + " : " + g.getType().getName() + " = " + (v == null ? null : v.getClass().getName())); }
    }
}
