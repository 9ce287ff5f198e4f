/*
 * Gives a whistle command, then opens the operation records and checks that the new record heads
 * the list, that a bike-number filter narrows it, that a short number is refused, and that
 * refreshing and scrolling page the list.
 */
package com.belrabex.travel.service.bikelookup;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.belrabex.travel.service.bean.bike.OperatingLogVO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The operation records of the remote commands, filtered by bike and paged.
 */
public class OperatorLogTest extends BikeLookupTestBase {

    @Test
    public void aCommandGivenAppearsFirstAndTheFilterAndPagingWork() throws Exception {
        login("13800000002");
        screen.click("detection");
        screen.type("bike_number", "100000002");
        screen.click("search");
        screen.click("鸣笛2声");
        screen.waitFor(3500);
        screen.click("确认");

        screen.click("操作记录");
        // The first page holds 10 records, and the text lookups read the first row, which is the
        // command just given.
        assertEquals(10, list().getCount());
        assertEquals("操作指令：鸣笛2声", text("order_name"));
        assertEquals("操作人：李明", text("op_people"));
        assertEquals("车辆编号：100000002", text("bike_number"));

        screen.type("searchKey", "100000003");
        screen.click("search");
        // Only the three records of that bike pass the filter.
        assertEquals(3, list().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("100000003", ((OperatingLogVO) list().getItemAtPosition(i)).getBikeCode());
        }
        screen.type("searchKey", "1000");
        screen.click("search");
        assertEquals("车辆编号不正确", ShadowToast.getTextOfLatestToast());

        // pull to refresh drops the filter; scrolling to the end loads the second page
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(screen.find("swiperefreshlayout"))).onRefresh();
        screen.settle();
        assertEquals(10, list().getCount());
        screen.scroll("list");
        // Scrolling to the end appends the second page, 13 records in all.
        assertEquals(13, list().getCount());
    }

    private ListView list() {
        return (ListView) screen.find("list");
    }
}
