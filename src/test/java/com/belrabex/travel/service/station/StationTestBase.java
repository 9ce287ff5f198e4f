package com.belrabex.travel.service.station;

import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.belrabex.travel.service.AppTestBase;
import com.google.gson.JsonObject;

import standin.State;

/**
 * Helpers for the battery station and stocktaking tests: the typed-entry page of the scan screen
 * and reads of what the screen and the stand-in now hold.
 */
abstract class StationTestBase extends AppTestBase {

    /** On the scan screen: switches to typed entry, types the code and confirms it. */
    protected void scan(String code) {
        screen.click("scan_to_edit");
        screen.type("number", code);
        screen.click("insure_number");
    }

    /** The text of the first view with that id. */
    protected String text(String id) {
        TextView v = (TextView) screen.find(id);
        assertNotNull("no view " + id + "\n" + screen.describe(), v);
        return v.getText().toString();
    }

    /** Fails unless a view shows that text (or contains it). */
    protected void shows(String text) {
        assertNotNull("not on screen: " + text + "\n" + screen.describe(), screen.find(text));
    }

    protected JsonObject battery(String no) {
        return server.state().find("batteries", "batteryNo", no);
    }

    protected long num(JsonObject o, String key) {
        return State.num(o, key);
    }
}
