package com.belrabex.travel.service.host;

import com.belrabex.travel.service.AppTestBase;

import org.junit.Test;

public class ScratchTest extends AppTestBase {
    @Test
    public void explore() {
        login("13800000002");
        screen.click("personal");
        screen.click("my_qr");
        System.out.println(screen.describe());
        screen.back();
        screen.click("setting");
        screen.click("version_info");
        System.out.println(screen.describe());
        screen.click("update");
        System.out.println(screen.describe());
        screen.waitFor(3000);
        System.out.println(screen.describe());
        System.out.println("EXT " + screen.external);
    }

    @Test
    public void explore2() {
        login("13800000002");
        screen.click("searchBike");
        System.out.println(screen.describe());
        screen.fix(36.06, 120.38);
        screen.type("bike_number", "100000001");
        screen.click("search");
        System.out.println(screen.describe());
        screen.click("order_address");
        System.out.println(screen.describe());
        screen.click("button_one");
        System.out.println(screen.describe());
        System.out.println("EXT " + screen.external);
    }
}
