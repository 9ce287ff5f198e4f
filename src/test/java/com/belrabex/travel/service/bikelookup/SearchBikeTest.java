/*
 * Covers the search-bike map: the location menu turns on more kinds of fixes, a search fills the
 * bike panel and places a marker for each fix, and the whistle and navigation buttons report
 * through toasts. Markers are read by their tag through the base class. The second test walks the
 * refusals: bad and unknown numbers, a turned-on fix kind the bike lacks, and a whistle to an
 * offline bike.
 */
package com.belrabex.travel.service.bikelookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Search a bike, see its positions on the map, whistle and choose a navigation app.
 */
public class SearchBikeTest extends BikeLookupTestBase {

    @Test
    public void markersAndPanelFromTheServerWhistleAndNavigation() throws Exception {
        login("13800000002");
        screen.click("search_bike");
        screen.fix(36.0660, 120.3810);
        // Each menu item turns on that kind of fix, so the search below adds a marker for each;
        // back closes the menu.
        screen.click("位置选择");
        screen.click("基站定位");
        screen.click("wifi定位");
        screen.click("还车位置");
        screen.back();
        screen.type("search_key", "100000001");
        screen.click("search");

        assertEquals("100000001", text("order_bike_number_text"));
        assertEquals("青岛市市南区运营区", text("order_address_text"));
        // The expected time is formatted in the test's own time zone, matching the app, so the
        // check holds wherever it runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1765899400000L)),
                text("location_update_time"));
        // Four markers, told apart by their tags, each at a different fix.
        assertEquals(new LatLng(36.0671, 120.3826), marker(300).getPosition());
        assertEquals(new LatLng(36.0681, 120.3815), marker(0).getPosition());
        assertEquals(new LatLng(36.0673, 120.3829), marker(100).getPosition());
        assertEquals(new LatLng(36.0675, 120.3823), marker(400).getPosition());

        screen.click("whistle");
        screen.waitFor(3500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        screen.click("order_address");
        screen.click("高德地图");
        // No navigation app is installed in the test environment, so choosing one only gives a
        // toast.
        assertEquals("没有安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongAndUnknownNumbersMissingFixesAndOfflineWhistle() {
        login("13800000005");
        screen.click("search_bike");
        screen.type("search_key", "1000000");
        screen.click("search");
        // A seven-digit number fails the format check; the unknown nine-digit one is named in the
        // not-found toast.
        assertEquals("请输入正确的车辆编号", ShadowToast.getTextOfLatestToast());
        screen.type("search_key", "100000099");
        screen.click("search");
        assertEquals("车辆不存在：100000099", ShadowToast.getTextOfLatestToast());

        screen.click("位置选择");
        screen.click("基站定位");
        screen.back();
        screen.type("search_key", "100000002");
        screen.click("search");
        // With base-station fixes turned on, a bike that has none gets a toast; showedToast is
        // used because later toasts may follow it.
        assertTrue(ShadowToast.showedToast("没有基站定位"));

        screen.type("search_key", "100000004");
        screen.click("search");
        screen.click("whistle");
        screen.waitFor(3500);
        // The whistle to an offline bike fails after the polling wait.
        assertEquals("鸣笛失败", ShadowToast.getTextOfLatestToast());
    }
}
