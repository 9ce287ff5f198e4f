package com.belrabex.travel.service.bikelookup;

import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.belrabex.travel.service.AppTestBase;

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

    /** The marker whose object is the given tag, or null. */
    Marker marker(Object tag) {
        for (Marker m : screen.markers()) {
            if (tag.equals(m.getObject())) {
                return m;
            }
        }
        return null;
    }
}
