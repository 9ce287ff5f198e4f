package com.belrabex.travel.service.repairorders;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belrabex.travel.service.AppTestBase;

import org.junit.Test;

import java.util.List;

import com.google.gson.JsonObject;

import standin.State;

/**
 * J32 and J33: field staff (role 2) report a bike for repair and follow their reports.
 */
public class RepairReportTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    @Test
    public void reportBikeWithFaultsAndPhoto() {
        login("13800000002");
        screen.click("report_repair");
        System.out.println(screen.describe());
        screen.click("repair_report");
        System.out.println(screen.describe());
        screen.type("search_key", "100000001");
        screen.click("search");
        screen.click("刹车失灵");
        screen.click("show_all");
        screen.click("链条脱落");
        screen.type("remark", "刹车无力，链条掉了");
        screen.click("photo_one");
        screen.photo();
        System.out.println(screen.describe());
        screen.click("report");
        screen.waitFor(2000);
        System.out.println(screen.describe());
        List<JsonObject> orders = server.state().all("repairOrders", "code", "100000001");
        System.out.println(orders);
    }
}
