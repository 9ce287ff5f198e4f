package com.belrabex.travel.service.riskalarm;

import com.belrabex.travel.service.AppTestBase;

import org.junit.Test;

public class ScratchRiskTest extends AppTestBase {
    private void show() { System.out.println(screen.describe()); }
    @Test
    public void explore() throws Exception {
        login("13800000002");
        screen.click("risk_alarm");
        screen.click("接单数量1");
        show();
        screen.click("车辆编号：100000006");
        show();
        screen.fix(36.0660, 120.3810);
        screen.click("show_detail_info");
        show();
        screen.back();
        screen.click("title_right_text_other");
        screen.click("确定");
        show();
        System.out.println(server.state().find("policeOrders", "code", "100000006"));
        screen.back();
        screen.click("risk_alarm_list");
        screen.click("待接单");
        screen.click("离线报警");
        screen.click("100000004");
        show();
        screen.fix(36.0660, 120.3810);
        screen.click("insure_receive_order");
        show();
        System.out.println(server.state().all("policeOrders", "code", "100000004"));
        screen.click("show_detail_info");
        show();
        screen.back();
        screen.click("handle_order");
        screen.click("未找到车辆");
        screen.click("电池未丢失");
        screen.type("remark", "未找到");
        screen.click("down");
        show();
        screen.click("确认");
        show();
        System.out.println(server.state().all("policeOrders", "code", "100000004"));
    }
}
