package com.belrabex.travel.service.station;

import com.belrabex.travel.service.AppTestBase;

import org.junit.Test;

public class ExploreStationTest extends AppTestBase {
    private void show(String what) {
        System.out.println("### " + what + "\n" + screen.describe());
    }

    @Test
    public void explore() {
        login("13800000003");
        screen.click("battery_history");
        show("history");
        screen.back();
        screen.click("battery_repertory");
        show("repertory");
        screen.click("200000105");
        show("detail");
        screen.back();
        screen.click("title_right_image");
        show("search");
        screen.type("search_key", "10");
        screen.click("confirm");
        show("search result");
        screen.back();
        screen.back();
        screen.click("battery_wait_for_send");
        show("groups");
        screen.click("create_group");
        show("group created");
        screen.click("G20181217");
        show("group detail");
        screen.click("add_battery");
        screen.click("scan_to_edit");
        screen.type("number", "200000100");
        screen.click("insure_number");
        show("added");
        screen.click("确认");
        show("group detail after add");
        screen.click("title_right_text_other");
        screen.click("200000100");
        screen.click("delete_battery");
        show("confirm delete");
        screen.click("确定");
        show("after delete");
        screen.back();
        show("groups again");
        screen.click("qr_code");
        show("qr");
        screen.back();
        screen.click("battery_list");
        show("wait to send");
    }
}
