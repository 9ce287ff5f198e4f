/*
 * Drives the factory check to the bike location screen and reads the markers the app adds to its
 * map. Markers are found by their tag object through marker(): tag 1 holds the bike's last fix and
 * tag 2 the battery's. A bike without a battery gets only the first marker and a toast in place of
 * the second.
 */
package com.belrabex.travel.service.bikelookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The last GPS fixes of a bike and of its battery on the map, from the factory check.
 */
public class BikeLocationTest extends BikeLookupTestBase {

    @Test
    public void bikeAndBatteryMarkersAtTheirLastFixes() throws Exception {
        login("13800000005");
        screen.click("bike_detection");
        screen.type("bike_number", "100000001");
        screen.click("search");
        screen.click("车辆定位");
        assertEquals("BikeLocationAct", screen.top().getClass().getSimpleName());
        // Reports the map as loaded before any marker is read, so the position checks below see
        // what the screen placed.
        screen.mapLoaded();
        assertEquals(new LatLng(36.0671, 120.3826), marker(1).getPosition());
        // The battery fix is compared one coordinate at a time with a tolerance, so small rounding
        // in the stored values does not fail the check.
        assertEquals(36.0672, marker(2).getPosition().latitude, 1e-9);
        assertEquals(120.3827, marker(2).getPosition().longitude, 1e-9);
        // Exactly two markers, the bike and its battery, are on the map.
        assertEquals(2, screen.markers().size());
        // no geocoding service reaches here: the address lookup fails
        assertEquals("坐标反查失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bikeWithoutBatteryGetsOnlyItsOwnMarker() throws Exception {
        login("13800000000");
        screen.click("bike_detection");
        screen.type("bike_number", "100000008");
        screen.click("search");
        screen.click("车辆定位");
        screen.mapLoaded();
        Marker bike = marker(1);
        assertEquals(36.066, bike.getPosition().latitude, 1e-9);
        // No tag-2 marker exists for this bike; showedToast checks that the missing battery fix
        // was reported at some point, even if other toasts came later.
        assertNull(marker(2));
        assertTrue(ShadowToast.showedToast("没有电池坐标"));
    }
}
