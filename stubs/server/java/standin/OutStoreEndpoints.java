/*
 * Stand-in for the fleet operations backend (see StandInServer): bikes out of the
 * warehouse and into service ("operBikeOutStore!*"): new bikes collected by field staff, fitted
 * with a battery and put online, and repaired bikes fitted and put back online.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Works on the shared "bikes" and "batteries" sections. A new bike in the warehouse has state 2
 * (库存中); collecting it makes it state 3 (待上线) with "receiverId" and "receiveTime". Fitting a
 * battery marks the bike with "assemblyType" (1 new, 2 repaired) and "assemblerId"; putting it
 * online makes it state 4 (待出租) and drops the mark. A repaired bike is in state 8 (返修中) with
 * its last repair order ("repairOrders") finished as repaired.
 */
final class OutStoreEndpoints {

    static void register(Map<String, Endpoint> m) {
        m.put("operBikeOutStore!showBikesOutStore.do", OutStoreEndpoints::collected);
        m.put("operBikeOutStore!newBikeOutStore.do", OutStoreEndpoints::collect);
        m.put("operBikeOutStore!deleteNewBike.do", OutStoreEndpoints::giveBack);
        m.put("operBikeOutStore!showOnlineBikesOutStore.do", OutStoreEndpoints::assembled);
        m.put("operBikeOutStore!bikeOnline.do", r -> online(r, 1));
        m.put("operBikeOutStore!scanNewBike.do", OutStoreEndpoints::scanNewBike);
        m.put("operBikeOutStore!scanBattery.do", OutStoreEndpoints::scanBattery);
        m.put("operBikeOutStore!receiveBikeAndBattery.do", OutStoreEndpoints::assembleNew);
        m.put("operBikeOutStore!oldBikeOnLine.do", r -> online(r, 2));
        m.put("operBikeOutStore!scanOldBike.do", OutStoreEndpoints::scanOldBike);
        m.put("operBikeOutStore!checkOldBike.do", OutStoreEndpoints::checkOldBike);
        m.put("operBikeOutStore!receiveOldBikeAndBatt.do", OutStoreEndpoints::assembleRepaired);
    }

    /** The new bikes the user collected and has not fitted yet: {data:[{bikeNo, receiveTime}], pageInfo}. */
    private static Object collected(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : waiting(r, u)) {
            JsonObject row = new JsonObject();
            row.addProperty("bikeNo", State.str(b, "code"));
            row.addProperty("receiveTime", State.num(b, "receiveTime"));
            rows.add(row);
        }
        return State.page(rows, r.getInt("pageNo", 1));
    }

    /** Collects a new bike from the warehouse. */
    private static Object collect(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject b = bike(r, r.need("bikeCode"));
        if (State.num(b, "state") == 3 && State.num(b, "receiverId") == State.num(u, "id")) {
            throw new Fail("您已领取该车辆");
        }
        if (State.num(b, "state") != 2) {
            throw new Fail("该车辆不在库存中");
        }
        b.addProperty("state", 3);
        b.addProperty("receiverId", State.num(u, "id"));
        b.addProperty("receiveTime", r.state.now());
        b.addProperty("storeId", 0);
        r.message("领取成功");
        return null;
    }

    /** Gives collected bikes ("c1,c2,") back to the warehouse. */
    private static Object giveBack(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> bikes = new ArrayList<>();
        for (String code : r.need("bikeCodeStr").split(",")) {
            if (!code.trim().isEmpty()) {
                JsonObject b = bike(r, code.trim());
                if (!waiting(r, u).contains(b)) {
                    throw new Fail("车辆" + code.trim() + "不在您的领取列表中");
                }
                bikes.add(b);
            }
        }
        if (bikes.isEmpty()) {
            throw new Fail("请选择车辆");
        }
        for (JsonObject b : bikes) {
            b.addProperty("state", 2);
            b.remove("receiverId");
            b.remove("receiveTime");
        }
        r.message("删除成功");
        return null;
    }

    /** The bikes the user fitted, type 1 new / 2 repaired, not yet online: {data:[{bikeCode, voltage}], pageInfo}. */
    private static Object assembled(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : assembledBy(r, u, r.getInt("type", 1))) {
            JsonObject row = new JsonObject();
            row.addProperty("bikeCode", State.str(b, "code"));
            row.add("voltage", b.has("voltage") ? b.get("voltage") : new JsonPrimitive(0));
            rows.add(row);
        }
        return State.page(rows, r.getInt("pageNo", 1));
    }

    /** Puts a bike the user fitted (of the type) online: state 4. */
    private static Object online(Req r, int type) throws Fail {
        JsonObject u = r.needUser();
        JsonObject b = bike(r, r.need("bikeCode"));
        if (!assembledBy(r, u, type).contains(b)) {
            throw new Fail("该车辆不在您的待上线列表中");
        }
        b.addProperty("state", 4);
        b.addProperty("onlineTime", r.state.now());
        b.remove("assemblyType");
        b.remove("assemblerId");
        r.message("上线成功");
        return null;
    }

    /** The bike must be a new bike the user collected and has not fitted. */
    private static Object scanNewBike(Req r) throws Fail {
        newBike(r, r.need("bikeCode"));
        return null;
    }

    /** The battery must be free (on no bike, held by no one else). */
    private static Object scanBattery(Req r) throws Fail {
        freeBattery(r, r.need("batteryCode"));
        return null;
    }

    /** Fits a new bike with a battery: it waits to go online (type 1). */
    private static Object assembleNew(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject b = newBike(r, r.need("bikeCode"));
        fit(r, u, b, freeBattery(r, r.need("batteryCode")), 1);
        b.remove("receiverId");
        b.remove("receiveTime");
        r.message("组装成功");
        return null;
    }

    /** The bike must be a repaired bike. */
    private static Object scanOldBike(Req r) throws Fail {
        repairedBike(r, r.need("bikeCode"));
        return null;
    }

    /** The repaired bike's battery now, "" when it has none. */
    private static Object checkOldBike(Req r) throws Fail {
        JsonObject b = repairedBike(r, r.need("bikeCode"));
        return State.str(b, "batteryNo") == null ? "" : State.str(b, "batteryNo");
    }

    /** Fits a repaired bike with a battery (its old one goes to the user): it waits to go online (type 2). */
    private static Object assembleRepaired(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject b = repairedBike(r, r.need("bikeCode"));
        JsonObject battery = freeBattery(r, r.need("batteryCode"));
        JsonObject old = r.state.find("batteries", "batteryNo", State.str(b, "batteryNo"));
        if (old != null) {
            old.addProperty("bikeCode", "");
            old.addProperty("holderId", State.num(u, "id"));
        }
        fit(r, u, b, battery, 2);
        r.message("匹配成功");
        return null;
    }

    private static void fit(Req r, JsonObject u, JsonObject b, JsonObject battery, int type) {
        battery.addProperty("bikeCode", State.str(b, "code"));
        battery.addProperty("holderId", 0);
        battery.addProperty("storeId", 0);
        b.addProperty("batteryNo", State.str(battery, "batteryNo"));
        b.add("voltage", battery.get("voltage"));
        b.addProperty("assemblyType", type);
        b.addProperty("assemblerId", State.num(u, "id"));
    }

    /** The new bikes the user collected and has not fitted, newest first. */
    private static List<JsonObject> waiting(Req r, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.state.all("bikes", "receiverId", State.num(u, "id"))) {
            if (State.num(b, "state") == 3 && !b.has("assemblyType")) {
                out.add(b);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject b) -> State.num(b, "receiveTime")).reversed());
        return out;
    }

    private static List<JsonObject> assembledBy(Req r, JsonObject u, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.state.all("bikes", "assemblerId", State.num(u, "id"))) {
            if (State.num(b, "assemblyType") == type) {
                out.add(b);
            }
        }
        return out;
    }

    private static JsonObject newBike(Req r, String code) throws Fail {
        JsonObject u = r.needUser();
        JsonObject b = bike(r, code);
        if (!waiting(r, u).contains(b)) {
            throw new Fail("该车辆不在您的领取列表中");
        }
        return b;
    }

    private static JsonObject repairedBike(Req r, String code) throws Fail {
        r.needUser();
        JsonObject b = bike(r, code);
        if (State.num(b, "state") != 8) {
            throw new Fail("该车辆不是返修车辆");
        }
        JsonObject last = null;
        for (JsonObject o : r.state.all("repairOrders", "code", State.str(b, "code"))) {
            if (last == null || State.num(o, "id") > State.num(last, "id")) {
                last = o;
            }
        }
        if (last != null && State.num(last, "state") != 3) {
            throw new Fail("该车辆维修未完成");
        }
        if (last != null && State.num(last, "isRepaired") == 0) {
            throw new Fail("该车辆未修复，不能上线");
        }
        return b;
    }

    private static JsonObject freeBattery(Req r, String batteryNo) throws Fail {
        JsonObject u = r.needUser();
        JsonObject battery = r.state.find("batteries", "batteryNo", batteryNo);
        if (battery == null) {
            throw new Fail("电池编号不存在");
        }
        String on = State.str(battery, "bikeCode");
        if (on != null && !on.isEmpty()) {
            throw new Fail("该电池已装在车辆" + on + "上");
        }
        if (State.num(battery, "holderId") != 0 && State.num(battery, "holderId") != State.num(u, "id")) {
            throw new Fail("该电池已被其他运维人员领取");
        }
        return battery;
    }

    private static JsonObject bike(Req r, String code) throws Fail {
        JsonObject b = r.state.find("bikes", "code", code);
        if (b == null) {
            throw new Fail("车辆编号不存在");
        }
        return b;
    }
}
