package com.belrabex.travel.service.dispatch;

import android.view.View;

import com.belrabex.travel.service.AppTestBase;
import com.google.gson.JsonObject;

import java.util.List;

/** Steps shared by the dispatch and receiving tests. */
abstract class DispatchTestBase extends AppTestBase {

    /** Opens the scan screen with the button, switches to typed entry and submits the code. */
    protected void scan(String button, String code) {
        screen.click(button);
        screen.click("scan_to_edit");
        screen.type("number", code);
        screen.click("insure_number");
    }

    /** Role 2 home → 车辆发出 hub → the tile of a state → the tile of a kind. */
    protected void openDispatch(String stateTile, String kindTile) {
        login("13800000002");
        screen.click("bike_send");
        screen.click(stateTile);
        screen.click(kindTile);
    }

    /** Taps the list row showing the text (the row takes the tap in edit mode). */
    protected void tapRow(String text) {
        View v = screen.find(text);
        ((View) v.getParent()).performClick();
        screen.settle();
    }

    /** The dispatch items holding the bike (key "code") or battery (key "batteryNo"). */
    protected List<JsonObject> items(String key, String code) {
        return server.state().all("dispatches", key, code);
    }

    protected boolean shows(String text) {
        return screen.describe().contains(text);
    }
}
