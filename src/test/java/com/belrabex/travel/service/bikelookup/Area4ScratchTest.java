package com.belrabex.travel.service.bikelookup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.belrabex.travel.service.AppTestBase;

import org.junit.Test;

public class Area4ScratchTest extends AppTestBase {
    @Test
    public void explore() {
        login("13800000000");
        screen.click("bike_detection");
        screen.type("bike_number", "100000001");
        screen.click("search");
        screen.click("车辆定位");
        System.out.println(screen.describe());
        MapView mv = (MapView) screen.find("map");
        AMap a = mv.getMap();
        System.out.println("markers: " + a.getMapScreenMarkers());
        screen.waitFor(2000);
        System.out.println(screen.describe());
        System.out.println("markers: " + a.getMapScreenMarkers());
        screen.back();
        screen.back();
        screen.back();
        System.out.println(screen.describe());
    }

    @Test
    public void search() {
        login("13800000002");
        screen.click("search_bike");
        System.out.println(screen.describe());
        screen.fix(36.0660, 120.3810);
        screen.type("search_key", "100000001");
        screen.click("title_right_text");
        System.out.println(screen.describe());
        screen.click("基站定位");
        screen.click("wifi定位");
        screen.click("还车位置");
        screen.back();
        screen.click("search");
        System.out.println(screen.describe());
        MapView mv = (MapView) screen.find("map");
        AMap a = mv.getMap();
        for (Marker m : a.getMapScreenMarkers()) System.out.println(m.getPosition() + " " + m.getObject());
        screen.click("whistle");
        screen.waitFor(3500);
        System.out.println(screen.describe());
        screen.click("order_address");
        System.out.println(screen.describe());
        screen.click("button_two");
        System.out.println(screen.describe());
        screen.click("show_detail_info");
        System.out.println(screen.describe());
        screen.click("title_right_text_other");
        System.out.println(screen.describe());
        screen.click("user_phone_number");
        System.out.println(screen.external);
    }
}
