/*
 * Stand-in for the fleet operations backend (see StandInServer): battery-swap orders of
 * the maintenance role, forced battery take-out and GPS reports ("operBatteryChange!*",
 * "operChangeButt!*").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Low-battery bikes, swap orders (receive, unlock, new battery, finish, cancel), bike commands,
 * history, forced take-out and GPS reports. Sections: "bikes", "batteries", "cities", "areas"
 * (shared), "changeBatteryOrders" (state 0 open, 1 finished, 2 cancelled), "gpsReports",
 * "forceTakeOuts". A battery taken off a bike goes to the operator: holderId = the user,
 * holdType 0 (waiting for recycling), holdTime; see BatteryCustodyEndpoints for holdType 1.
 * A bike command answers 2 (done) when the bike is online and 3 (failed) when it is offline.
 */
final class ChangeBatteryEndpoints {
    /** Below this voltage a bike needs a new battery. */
    static final double LOW_VOLTAGE = 44.0;

    static void register(Map<String, Endpoint> m) {
        m.put("operBatteryChange!getBadBatteryBike.do", ChangeBatteryEndpoints::badBatteryBikes);
        m.put("operBatteryChange!getBikeDetail.do", ChangeBatteryEndpoints::bikeDetail);
        m.put("operBatteryChange!filterBatteryBikes.do", ChangeBatteryEndpoints::filterBikes);
        m.put("operBatteryChange!sreachBadBatteryBikeByPage.do", ChangeBatteryEndpoints::searchBikes);
        m.put("operBatteryChange!addChangeBatteryOrder.do", ChangeBatteryEndpoints::addOrder);
        m.put("operBatteryChange!bikeOpenLock.do", ChangeBatteryEndpoints::bikeOpenLock);
        m.put("operBatteryChange!batteryOpenLock.do", ChangeBatteryEndpoints::batteryOpenLock);
        m.put("operBatteryChange!bluetoothOpenLock.do", ChangeBatteryEndpoints::bluetoothOpenLock);
        m.put("operBatteryChange!scanChangeBattery.do", ChangeBatteryEndpoints::scanNewBattery);
        m.put("operBatteryChange!closeBikeLock.do", ChangeBatteryEndpoints::closeBikeLock);
        m.put("operBatteryChange!endChangeBattery.do", ChangeBatteryEndpoints::endOrder);
        m.put("operBatteryChange!cancelChangeBatteryOrder.do", ChangeBatteryEndpoints::cancelOrder);
        m.put("operBatteryChange!bikeWhistle.do", ChangeBatteryEndpoints::whistle);
        m.put("operBatteryChange!refreshBatteryPos.do", ChangeBatteryEndpoints::refreshBatteryPos);
        m.put("operChangeButt!getOldList.do", ChangeBatteryEndpoints::historyList);
        m.put("operChangeButt!getOldOrderInfo.do", ChangeBatteryEndpoints::historyDetail);
        m.put("operBatteryChange!saveOperGPSReport.do", ChangeBatteryEndpoints::gpsReport);
        m.put("operBatteryChange!getOnlineBike.do", ChangeBatteryEndpoints::forceBikeInfo);
        m.put("operBatteryChange!forceOpenLock.do", ChangeBatteryEndpoints::forceOpenLock);
        m.put("operBatteryChange!forceGetBattery.do", ChangeBatteryEndpoints::forceGetBattery);
    }

    /**
     * Map (type=3, no pageNo): {bikeCount, data[], operElectronicFence, unCompleteChangeBattery};
     * list mode (pageNo): {data: {data[], pageInfo}}. Both list the bikes needing a new battery.
     */
    private static Object badBatteryBikes(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> bikes = new ArrayList<>();
        for (JsonObject b : cityBikes(r.state, u)) {
            if (iconType(b) != 0) {
                bikes.add(bikeVO(r.state, b));
            }
        }
        JsonObject out = new JsonObject();
        if (r.get("pageNo") != null) {
            out.add("data", State.page(bikes, r.getInt("pageNo", 1)));
            return out;
        }
        out.addProperty("bikeCount", bikes.size());
        out.add("data", toArray(bikes));
        out.add("operElectronicFence", operFence(r.state, u));
        JsonObject open = openOrderOf(r.state, u);
        if (open != null) {
            out.add("unCompleteChangeBattery", orderVO(r.state, open));
        }
        return out;
    }

    /** code: the bike's detail, or null when there is no such bike. */
    private static Object bikeDetail(Req r) {
        JsonObject b = r.state.find("bikes", "code", r.get("code", ""));
        return b == null ? null : bikeVO(r.state, b);
    }

    /** select 1: every bike of the city; 2: those whose voltage lies in minVoltage..maxVoltage. */
    private static Object filterBikes(Req r) throws Fail {
        JsonObject u = r.needUser();
        boolean all = "1".equals(r.get("select"));
        int min = r.getInt("minVoltage", 0);
        int max = r.getInt("maxVoltage", Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (JsonObject b : cityBikes(r.state, u)) {
            double v = voltage(b);
            if (all || (v >= min && v <= max)) {
                out.add(bikeVO(r.state, b));
            }
        }
        return out;
    }

    /** bikeCode (optional, part of the code), pageNo: the bikes needing a new battery that match. */
    private static Object searchBikes(Req r) throws Fail {
        JsonObject u = r.needUser();
        String key = r.get("bikeCode", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : cityBikes(r.state, u)) {
            if (iconType(b) != 0 && State.str(b, "code").contains(key)) {
                found.add(bikeVO(r.state, b));
            }
        }
        return State.page(found, r.getInt("pageNo", 1));
    }

    /** bikeCode, changeReason, bikeLocation/userLocation ("lon,lat"): opens an order, {data: order}. */
    private static Object addOrder(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = needBike(r.state, r.need("bikeCode"));
        if (openOrderOf(r.state, u) != null) {
            throw new Fail("您有未完成的换电订单，请先完成或取消");
        }
        if (openOrderOfBike(r.state, State.str(bike, "code")) != null) {
            throw new Fail("该车辆已被其他运维人员接单");
        }
        long now = r.state.now();
        JsonObject o = new JsonObject();
        o.addProperty("id", r.state.nextId());
        o.addProperty("orderNum", "HD" + now);
        o.addProperty("userId", State.num(u, "id"));
        o.addProperty("state", 0);
        o.addProperty("bikeCode", State.str(bike, "code"));
        o.addProperty("oldBattCode", State.str(bike, "batteryNo"));
        o.addProperty("changeReason", r.getInt("changeReason", iconType(bike)));
        double[] at = lonLat(r.get("bikeLocation"));
        o.addProperty("bikeLat", at == null ? latLon(bike).get("lat").getAsDouble() : at[1]);
        o.addProperty("bikeLon", at == null ? latLon(bike).get("lon").getAsDouble() : at[0]);
        o.addProperty("voltage", voltage(bike));
        o.addProperty("userLocation", r.get("userLocation", ""));
        o.addProperty("orderTime", now);
        o.addProperty("isUnLocked", 0);
        r.state.add("changeBatteryOrders", o);
        r.message("接单成功");
        JsonObject out = new JsonObject();
        out.add("data", orderVO(r.state, o));
        return out;
    }

    /** bikeCode (and code, changeBatteryId): puts the bike into maintenance mode. */
    private static Object bikeOpenLock(Req r) throws Fail {
        JsonObject bike = needBike(r.state, r.get("bikeCode", r.get("code", "")));
        if (State.num(bike, "isOnline") == 0) {
            return 3;
        }
        bike.addProperty("maintenance", true);
        return 2;
    }

    /** changeBatteryId, bikeCode: opens the battery box of a bike in maintenance mode. */
    private static Object batteryOpenLock(Req r) throws Fail {
        JsonObject o = myOpenOrder(r, r.need("changeBatteryId"));
        JsonObject bike = needBike(r.state, State.str(o, "bikeCode"));
        if (State.num(bike, "isOnline") == 0 || !bool(bike, "maintenance")) {
            return 3;
        }
        o.addProperty("isUnLocked", 1);
        o.addProperty("openBoxTime", r.state.now());
        return 2;
    }

    /** changeBatteryId: the box was opened over Bluetooth. */
    private static Object bluetoothOpenLock(Req r) throws Fail {
        JsonObject o = myOpenOrder(r, r.need("changeBatteryId"));
        o.addProperty("isUnLocked", 1);
        o.addProperty("openBoxTime", r.state.now());
        return null;
    }

    /** bikeCode, batteryCode: the new battery of my open order, which must be one I claimed. */
    private static Object scanNewBattery(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = openOrderOf(r.state, u);
        if (o == null || !State.str(o, "bikeCode").equals(r.get("bikeCode", ""))) {
            throw new Fail("没有该车辆的换电订单");
        }
        JsonObject batt = r.state.find("batteries", "batteryNo", r.need("batteryCode"));
        if (batt == null) {
            throw new Fail("电池不存在");
        }
        if (!State.str(u, "id").equals(State.str(batt, "holderId")) || State.num(batt, "holdType") != 1
                || !isEmpty(State.str(batt, "bikeCode"))) {
            throw new Fail("该电池不在您的领取列表中，请先领取");
        }
        o.addProperty("newBattCode", State.str(batt, "batteryNo"));
        JsonObject out = State.pick(batt, "id", "voltage", "boxCode");
        out.addProperty("batteryCode", State.str(batt, "batteryNo"));
        return out;
    }

    /** bikeCode: takes the bike out of maintenance mode and locks it. */
    private static Object closeBikeLock(Req r) throws Fail {
        JsonObject bike = needBike(r.state, r.need("bikeCode"));
        if (State.num(bike, "isOnline") == 0) {
            return 3;
        }
        bike.remove("maintenance");
        return 2;
    }

    /**
     * bikeCode, location: finishes my open order. The new battery goes into the bike, the old one
     * to me, waiting for recycling.
     */
    private static Object endOrder(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = openOrderOf(r.state, u);
        if (o == null || !State.str(o, "bikeCode").equals(r.get("bikeCode", ""))) {
            throw new Fail("没有该车辆的换电订单");
        }
        String newCode = State.str(o, "newBattCode");
        if (isEmpty(newCode)) {
            throw new Fail("请先扫描换上的电池");
        }
        JsonObject bike = needBike(r.state, State.str(o, "bikeCode"));
        JsonObject newBatt = r.state.find("batteries", "batteryNo", newCode);
        long now = r.state.now();
        JsonObject oldBatt = r.state.find("batteries", "batteryNo", State.str(bike, "batteryNo"));
        if (oldBatt != null) {
            toRecycle(oldBatt, u, now);
        }
        newBatt.addProperty("bikeCode", State.str(bike, "code"));
        newBatt.addProperty("holderId", 0);
        newBatt.remove("holdType");
        newBatt.addProperty("lat", bike.get("lat").getAsDouble());
        newBatt.addProperty("lon", bike.get("lon").getAsDouble());
        newBatt.addProperty("gpsTime", now);
        bike.addProperty("batteryNo", newCode);
        bike.addProperty("voltage", newBatt.get("voltage").getAsDouble());
        if (State.num(bike, "state") == 12 && voltage(bike) >= LOW_VOLTAGE) {
            bike.addProperty("state", 4);
        }
        bike.remove("maintenance");
        o.addProperty("state", 1);
        o.addProperty("changeTime", now);
        o.addProperty("finishLocation", r.get("location", ""));
        r.message("换电完成");
        return null;
    }

    /** changeBatteryId: cancels my open order. */
    private static Object cancelOrder(Req r) throws Fail {
        JsonObject o = myOpenOrder(r, r.need("changeBatteryId"));
        o.addProperty("state", 2);
        o.addProperty("cancelTime", r.state.now());
        r.message("订单已取消");
        return null;
    }

    /** bikeCode: sounds the bike's horn. */
    private static Object whistle(Req r) throws Fail {
        JsonObject bike = needBike(r.state, r.need("bikeCode"));
        return State.num(bike, "isOnline") == 0 ? 3 : 2;
    }

    /** battCode: the battery reports its position again. */
    private static Object refreshBatteryPos(Req r) throws Fail {
        JsonObject batt = r.state.find("batteries", "batteryNo", r.need("battCode"));
        if (batt == null) {
            throw new Fail("电池不存在");
        }
        batt.addProperty("gpsTime", r.state.now());
        return 2;
    }

    /** loginName, code (part of the bike code or order number), pageNo: my finished or cancelled orders, newest first. */
    private static Object historyList(Req r) throws Fail {
        JsonObject u = r.state.find("users", "loginName", r.get("loginName", ""));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        String key = r.get("code", "");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : r.state.all("changeBatteryOrders", "userId", State.str(u, "id"))) {
            if (State.num(o, "state") != 0 && (State.str(o, "bikeCode").contains(key) || State.str(o, "orderNum").contains(key))) {
                orders.add(0, orderVO(r.state, o));
            }
        }
        return State.page(orders, r.getInt("pageNo", 1));
    }

    /** id: {data: {order}}. */
    private static Object historyDetail(Req r) throws Fail {
        JsonObject o = r.state.find("changeBatteryOrders", "id", r.need("id"));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        JsonObject detail = new JsonObject();
        detail.add("order", orderVO(r.state, o));
        JsonObject out = new JsonObject();
        out.add("data", detail);
        return out;
    }

    /** bikeCode, batteryNo, userLocationName, userLocation ("lat,lon"), pics: stores the report. */
    private static Object gpsReport(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = needBike(r.state, r.need("bikeCode"));
        JsonObject rep = new JsonObject();
        rep.addProperty("userId", State.num(u, "id"));
        rep.addProperty("bikeCode", State.str(bike, "code"));
        rep.addProperty("batteryNo", r.get("batteryNo", ""));
        rep.addProperty("userLocationName", r.need("userLocationName"));
        rep.addProperty("userLocation", r.get("userLocation", ""));
        rep.addProperty("pics", r.need("pics"));
        rep.addProperty("createTime", r.state.now());
        r.state.add("gpsReports", rep);
        r.message("上报成功");
        return null;
    }

    /** bikeCode: the online bike and its battery, for a forced take-out. */
    private static Object forceBikeInfo(Req r) throws Fail {
        JsonObject bike = needBike(r.state, r.need("bikeCode"));
        if (State.num(bike, "isOnline") == 0) {
            throw new Fail("该车辆不在线");
        }
        JsonObject batt = r.state.find("batteries", "batteryNo", State.str(bike, "batteryNo"));
        if (batt == null) {
            throw new Fail("该车辆没有电池");
        }
        JsonObject out = new JsonObject();
        out.addProperty("bikeCode", State.str(bike, "code"));
        out.addProperty("boxCode", State.str(bike, "boxCode"));
        out.addProperty("batteryCode", State.str(batt, "batteryNo"));
        out.addProperty("battBoxCode", State.str(batt, "boxCode") == null ? "" : State.str(batt, "boxCode"));
        out.addProperty("voltage", voltage(bike));
        out.addProperty("localCity", placeName(r.state, bike));
        out.add("gpsXy_bike", latLon(bike));
        out.add("gpsXy_battery", latLon(batt));
        return out;
    }

    /** bikeCode: the unlock command's state (2 once the bike is in maintenance mode). */
    private static Object forceOpenLock(Req r) throws Fail {
        JsonObject bike = needBike(r.state, r.need("bikeCode"));
        if (State.num(bike, "isOnline") == 0) {
            return 3;
        }
        return bool(bike, "maintenance") ? 2 : 1;
    }

    /** bikeCode, memo, pics, state: takes the battery out to me (waiting for recycling); the bike gets the state. */
    private static Object forceGetBattery(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = needBike(r.state, r.need("bikeCode"));
        JsonObject batt = r.state.find("batteries", "batteryNo", State.str(bike, "batteryNo"));
        if (batt == null) {
            throw new Fail("该车辆没有电池");
        }
        String pics = r.need("pics");
        long now = r.state.now();
        toRecycle(batt, u, now);
        bike.addProperty("batteryNo", "");
        bike.addProperty("voltage", 0);
        bike.addProperty("state", r.getInt("state", (int) State.num(bike, "state")));
        bike.remove("maintenance");
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", State.num(u, "id"));
        rec.addProperty("bikeCode", State.str(bike, "code"));
        rec.addProperty("batteryNo", State.str(batt, "batteryNo"));
        rec.addProperty("memo", r.get("memo", ""));
        rec.addProperty("pics", pics);
        rec.addProperty("state", State.num(bike, "state"));
        rec.addProperty("createTime", now);
        r.state.add("forceTakeOuts", rec);
        r.message("强取成功");
        return null;
    }

    /** The battery leaves its bike and waits for recycling under the user. */
    private static void toRecycle(JsonObject batt, JsonObject u, long now) {
        batt.addProperty("bikeCode", "");
        batt.addProperty("holderId", State.num(u, "id"));
        batt.addProperty("holdType", 0);
        batt.addProperty("holdTime", now);
        batt.addProperty("storeId", 0);
    }

    /**
     * The bikes in service in the user's city (not 1 未入库, 2 库存中, 3 待上线, 8 返修中 or
     * 9 已报废), minus those in another operator's open order.
     */
    private static List<JsonObject> cityBikes(State s, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.all("bikes", "cityCode", State.str(u, "cityCode"))) {
            long state = State.num(b, "state");
            JsonObject o = openOrderOfBike(s, State.str(b, "code"));
            if (state != 1 && state != 2 && state != 3 && state != 8 && state != 9
                    && (o == null || State.str(o, "userId").equals(State.str(u, "id")))) {
                out.add(b);
            }
        }
        return out;
    }

    /** 1: low battery; 2: no battery; 0: no swap needed (shown only with "all bikes"). */
    static int iconType(JsonObject bike) {
        if (isEmpty(State.str(bike, "batteryNo"))) {
            return 2;
        }
        return State.num(bike, "state") == 12 || voltage(bike) < LOW_VOLTAGE ? 1 : 0;
    }

    /** The bike as ChangeBatteryBikeVO. */
    private static JsonObject bikeVO(State s, JsonObject b) {
        JsonObject vo = State.pick(b, "code", "batteryNo", "state", "gpsTime", "bluetoothMac");
        vo.addProperty("voltage", voltage(b));
        vo.addProperty("iconType", iconType(b));
        vo.addProperty("online", State.num(b, "isOnline"));
        JsonObject city = s.find("cities", "cityCode", State.str(b, "cityCode"));
        vo.addProperty("localCity", city == null ? "" : State.str(city, "cityName"));
        vo.add("gpsXy", latLon(b));
        JsonObject recycle = new JsonObject();
        recycle.addProperty("gpsX", b.has("returnLat") ? b.get("returnLat").getAsDouble() : 0);
        recycle.addProperty("gpsY", b.has("returnLon") ? b.get("returnLon").getAsDouble() : 0);
        vo.add("recycle", recycle);
        vo.addProperty("bikeLocation", placeName(s, b));
        vo.addProperty("lowPowerTime", State.num(b, "lowPowerTime"));
        JsonObject batt = s.find("batteries", "batteryNo", State.str(b, "batteryNo"));
        if (batt != null && !isEmpty(State.str(b, "batteryNo"))) {
            vo.addProperty("battCode", State.str(batt, "batteryNo"));
            vo.add("battGps", latLon(batt));
            vo.addProperty("battGpsTime", State.num(batt, "gpsTime"));
        }
        return vo;
    }

    /** The order as BikeChangeBatteryOrderVO (coordinates as text). */
    private static JsonObject orderVO(State s, JsonObject o) {
        JsonObject vo = State.pick(o, "id", "orderNum", "bikeCode", "oldBattCode", "orderTime", "openBoxTime",
                "changeTime", "isUnLocked", "voltage");
        vo.addProperty("iconType", State.num(o, "changeReason"));
        vo.addProperty("bikeLatitude", String.valueOf(o.get("bikeLat").getAsDouble()));
        vo.addProperty("bikeLongitude", String.valueOf(o.get("bikeLon").getAsDouble()));
        JsonObject bike = s.find("bikes", "code", State.str(o, "bikeCode"));
        JsonObject where = new JsonObject();
        where.addProperty("lat", o.get("bikeLat").getAsDouble());
        where.addProperty("lon", o.get("bikeLon").getAsDouble());
        where.addProperty("cityCode", bike == null ? "" : State.str(bike, "cityCode"));
        vo.addProperty("bikeGpsName", placeName(s, where));
        double[] user = lonLat(State.str(o, "userLocation"));
        if (user != null) {
            where.addProperty("lat", user[1]);
            where.addProperty("lon", user[0]);
            vo.addProperty("userGpsName", placeName(s, where));
        }
        if (bike != null) {
            vo.addProperty("online", State.num(bike, "isOnline"));
            vo.addProperty("bluetoothMac", State.str(bike, "bluetoothMac"));
            vo.addProperty("gpsTime", State.num(bike, "gpsTime"));
            JsonObject recycle = new JsonObject();
            recycle.addProperty("gpsX", bike.has("returnLat") ? bike.get("returnLat").getAsDouble() : 0);
            recycle.addProperty("gpsY", bike.has("returnLon") ? bike.get("returnLon").getAsDouble() : 0);
            vo.add("recycle", recycle);
        }
        JsonObject batt = s.find("batteries", "batteryNo", State.str(o, "oldBattCode"));
        if (batt != null) {
            vo.add("battGps", latLon(batt));
        }
        return vo;
    }

    /** The user's open order, or null. */
    private static JsonObject openOrderOf(State s, JsonObject u) {
        for (JsonObject o : s.all("changeBatteryOrders", "userId", State.str(u, "id"))) {
            if (State.num(o, "state") == 0) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject openOrderOfBike(State s, String bikeCode) {
        for (JsonObject o : s.all("changeBatteryOrders", "bikeCode", bikeCode)) {
            if (State.num(o, "state") == 0) {
                return o;
            }
        }
        return null;
    }

    /** The session user's open order with this id; a failure otherwise. */
    private static JsonObject myOpenOrder(Req r, String id) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = r.state.find("changeBatteryOrders", "id", id);
        if (o == null || State.num(o, "state") != 0 || !State.str(u, "id").equals(State.str(o, "userId"))) {
            throw new Fail("订单不存在或已结束");
        }
        return o;
    }

    private static JsonObject needBike(State s, String code) throws Fail {
        JsonObject b = s.find("bikes", "code", code);
        if (b == null) {
            throw new Fail("车辆不存在");
        }
        return b;
    }

    /** The polygon of the area the user chose (user "regionId"), or null for none or all. */
    private static JsonElement operFence(State s, JsonObject u) {
        JsonObject area = s.find("areas", "id", State.str(u, "regionId"));
        if (area == null || !area.has("fence")) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (JsonElement p : area.getAsJsonArray("fence")) {
            JsonObject gps = new JsonObject();
            gps.addProperty("lat", p.getAsJsonArray().get(0).getAsDouble());
            gps.addProperty("lon", p.getAsJsonArray().get(1).getAsDouble());
            out.add(gps);
        }
        return out;
    }

    /** "city + area" of the object's lat/lon (the area whose fence holds it), or the city alone. */
    static String placeName(State s, JsonObject o) {
        JsonObject city = s.find("cities", "cityCode", State.str(o, "cityCode"));
        String name = city == null ? "" : State.str(city, "cityName");
        double lat = State.str(o, "lat") == null ? 0 : o.get("lat").getAsDouble();
        double lon = State.str(o, "lon") == null ? 0 : o.get("lon").getAsDouble();
        for (JsonObject a : s.all("areas", "cityCode", State.str(o, "cityCode"))) {
            if (a.has("fence") && inside(a.getAsJsonArray("fence"), lat, lon)) {
                return name + State.str(a, "name");
            }
        }
        return name;
    }

    /** Ray casting over the fence's [lat, lon] corners. */
    private static boolean inside(JsonArray fence, double lat, double lon) {
        boolean in = false;
        for (int i = 0, j = fence.size() - 1; i < fence.size(); j = i++) {
            double latI = fence.get(i).getAsJsonArray().get(0).getAsDouble();
            double lonI = fence.get(i).getAsJsonArray().get(1).getAsDouble();
            double latJ = fence.get(j).getAsJsonArray().get(0).getAsDouble();
            double lonJ = fence.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((lonI > lon) != (lonJ > lon) && lat < (latJ - latI) * (lon - lonI) / (lonJ - lonI) + latI) {
                in = !in;
            }
        }
        return in;
    }

    /** {lat, lon} of the object. */
    static JsonObject latLon(JsonObject o) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", State.str(o, "lat") == null ? 0 : o.get("lat").getAsDouble());
        p.addProperty("lon", State.str(o, "lon") == null ? 0 : o.get("lon").getAsDouble());
        return p;
    }

    /** "lon,lat" as {lon, lat}, or null when absent or malformed. */
    private static double[] lonLat(String text) {
        if (text == null) {
            return null;
        }
        String[] p = text.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double voltage(JsonObject o) {
        return State.str(o, "voltage") == null ? 0 : o.get("voltage").getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
