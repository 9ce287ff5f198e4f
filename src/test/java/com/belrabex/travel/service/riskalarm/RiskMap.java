package com.belrabex.travel.service.riskalarm;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.autonavi.amap.mapcore.interfaces.IOverlayImage;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import shell.Screen;

/**
 * What the app put on its AMap MapView ("map"): no map engine draws here, so the markers are read from the map's
 * overlay list.
 */
final class RiskMap {
    private RiskMap() {
    }

    /** The codes of the alarm bikes marked on the map, in the order added. */
    static List<String> bikes(Screen screen) {
        List<String> out = new ArrayList<>();
        for (IMarker m : markers(screen)) {
            if (m.getObject() instanceof BikeWaringOrderVO) {
                out.add(((BikeWaringOrderVO) m.getObject()).getCode());
            }
        }
        return out;
    }

    /** The marker of the bike's alarm, or null. */
    static IMarker marker(Screen screen, String code) {
        for (IMarker m : markers(screen)) {
            if (m.getObject() instanceof BikeWaringOrderVO && code.equals(((BikeWaringOrderVO) m.getObject()).getCode())) {
                return m;
            }
        }
        return null;
    }

    /** The user taps the bike's marker: the map hands it to its marker click listener, if one is set. */
    static void tap(Screen screen, String code) {
        IMarker m = marker(screen, code);
        try {
            Object delegate = delegate(screen);
            for (Field f : fields(delegate.getClass())) {
                if (f.getType() == AMap.OnMarkerClickListener.class) {
                    f.setAccessible(true);
                    AMap.OnMarkerClickListener l = (AMap.OnMarkerClickListener) f.get(delegate);
                    if (l != null) {
                        l.onMarkerClick(new Marker(m));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        screen.settle();
    }

    /** The markers the app added to the screen's map, in the order added. */
    static List<IMarker> markers(Screen screen) {
        List<IMarker> out = new ArrayList<>();
        try {
            Object delegate = delegate(screen);
            for (Field f : fields(delegate.getClass())) {
                f.setAccessible(true);
                Object part = f.get(delegate);
                if (part == null) {
                    continue;
                }
                for (Field g : fields(part.getClass())) {
                    if (isOverlayList(g.getGenericType())) {
                        g.setAccessible(true);
                        for (Object o : (List<?>) g.get(part)) {
                            if (o instanceof IMarker) {
                                out.add((IMarker) o);
                            }
                        }
                        return out;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static Object delegate(Screen screen) throws IllegalAccessException {
        AMap map = ((MapView) screen.find("map")).getMap();
        for (Field f : AMap.class.getDeclaredFields()) {
            if (IAMap.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                return f.get(map);
            }
        }
        throw new IllegalStateException("no map delegate");
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (; c != null && !c.getName().startsWith("java.") && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    private static boolean isOverlayList(Type t) {
        if (!(t instanceof ParameterizedType) || ((ParameterizedType) t).getRawType() != List.class) {
            return false;
        }
        Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
        return arg instanceof Class && IOverlayImage.class.isAssignableFrom((Class<?>) arg);
    }
}
