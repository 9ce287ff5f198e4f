package com.belrabex.travel.service.riskalarm;

import com.amap.api.maps.model.Marker;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;

import java.util.ArrayList;
import java.util.List;

import shell.Screen;

/** The alarm bikes the app marked on the screen's map (read through the host's map part in Screen). */
final class RiskMap {
    private RiskMap() {
    }

    /** The codes of the alarm bikes marked on the map, in the order added. */
    static List<String> bikes(Screen screen) {
        List<String> out = new ArrayList<>();
        for (Marker m : screen.markers()) {
            if (m.getObject() instanceof BikeWaringOrderVO) {
                out.add(((BikeWaringOrderVO) m.getObject()).getCode());
            }
        }
        return out;
    }

    /** The marker of the bike's alarm, or null. */
    static Marker marker(Screen screen, String code) {
        for (Marker m : screen.markers()) {
            if (m.getObject() instanceof BikeWaringOrderVO && code.equals(((BikeWaringOrderVO) m.getObject()).getCode())) {
                return m;
            }
        }
        return null;
    }

    /** The user taps the bike's marker. */
    static void tap(Screen screen, String code) {
        screen.tap(marker(screen, code));
    }
}
