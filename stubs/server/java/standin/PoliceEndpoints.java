/*
 * Stand-in for the fleet operations backend (see StandInServer): the risk-alarm
 * ("police") orders of roles 2 and 5 ("operPoliceInfoAction!*" except toReceiveOrderBaseWifi), the
 * city's electronic fences, its operating regions and the region each user chose for each map.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sections: "policeOrders", one alarm of one bike (by bike code): policeCode, code, policeReason
 * (2 battery lost, 21 no order, 22 left the area, 23 offline, 24 GPS not updated, 30 abnormal order,
 * 32 outside), handleProgress (1 to receive, 2 received, 3 finished), beginTime, and once worked
 * reciverId, reciveTime, reciverLat/Lon, reciveCompleteTime, memo, pic, carLost, batteryLost; the
 * shared "bikes", "batteries", "areas".
 * The region a user chose for a map is kept on the user: "regionId" for the change-battery map
 * (sent without type), "fenceRegion" + type for the others (2 risk map, 3 find-bike map); absent
 * means all. {@link #operFence} gives its polygon.
 * The map flow (code) works every open alarm of one bike at once, the list flow (policeCode) one
 * alarm. Alarms to receive are the user's city's; received and finished ones are the user's own.
 */
final class PoliceEndpoints {

    static void register(Map<String, Endpoint> m) {
        m.put("operPositionAction!getCityElectronicFence.do", PoliceEndpoints::cityFences);
        m.put("operBatteryChange!getOperCityRegionList.do", PoliceEndpoints::regions);
        m.put("operBatteryChange!updateOperElectronicFence.do", PoliceEndpoints::setRegion);
        m.put("operPoliceInfoAction!homePage.do", PoliceEndpoints::homePage);
        m.put("operPoliceInfoAction!toReceiveOrder.do", PoliceEndpoints::bikeDetail);
        m.put("operPoliceInfoAction!receiveFromMap.do", PoliceEndpoints::receiveFromMap);
        m.put("operPoliceInfoAction!cancleOrderNew.do", PoliceEndpoints::cancelBike);
        m.put("operPoliceInfoAction!receiveCode.do", PoliceEndpoints::myBikes);
        m.put("operPoliceInfoAction!getPoliceOrderCount.do", PoliceEndpoints::counts);
        m.put("operPoliceInfoAction!getPoliceOrderCountByReason.do", PoliceEndpoints::countsByReason);
        m.put("operPoliceInfoAction!showToreceiveOrders.do", r -> openList(r, 1));
        m.put("operPoliceInfoAction!showReceivedOrders.do", r -> openList(r, 2));
        m.put("operPoliceInfoAction!getToreceivePoliceOrderList.do", PoliceEndpoints::history);
        m.put("operPoliceInfoAction!toReceiveOrderNew.do", PoliceEndpoints::myBikeDetail);
        m.put("operPoliceInfoAction!showReceivedInfo.do", PoliceEndpoints::orderDetail);
        m.put("operPoliceInfoAction!receiveOrder.do", PoliceEndpoints::receiveOrder);
        m.put("operPoliceInfoAction!cancleOrder.do", PoliceEndpoints::cancelOrder);
        m.put("operPoliceInfoAction!policeDetalInfoMaps.do", PoliceEndpoints::bikeInfo);
        m.put("operPoliceInfoAction!policeDetalInfo.do", PoliceEndpoints::orderInfo);
        m.put("operPoliceInfoAction!handleResult.do", r -> handle(r, false));
        m.put("operPoliceInfoAction!handleResultNew.do", r -> handle(r, true));
        m.put("operPoliceInfoAction!handleOut.do", r -> handle(r, false));
        m.put("operPoliceInfoAction!handleOutNew.do", r -> handle(r, true));
        m.put("operPoliceInfoAction!getToreceivePoliceOrderInfo.do", PoliceEndpoints::finishedInfo);
    }

    // ---- city fences and regions ----

    /** The fences of the user's city: one [{latitude, longitude}] polygon per region. */
    private static Object cityFences(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonArray out = new JsonArray();
        for (JsonObject a : r.state.all("areas", "cityCode", State.str(u, "cityCode"))) {
            JsonArray polygon = new JsonArray();
            for (JsonElement p : a.getAsJsonArray("fence")) {
                JsonObject point = new JsonObject();
                point.add("latitude", p.getAsJsonArray().get(0));
                point.add("longitude", p.getAsJsonArray().get(1));
                polygon.add(point);
            }
            out.add(polygon);
        }
        return out;
    }

    /** The regions of the user's city: [{id, name}]. */
    private static Object regions(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonArray out = new JsonArray();
        for (JsonObject a : r.state.all("areas", "cityCode", State.str(u, "cityCode"))) {
            out.add(State.pick(a, "id", "name"));
        }
        return out;
    }

    /** regionId (-1 all), type (none for the change-battery map): the user's region for that map. */
    private static Object setRegion(Req r) throws Fail {
        JsonObject u = r.needUser();
        String key = regionKey(r.get("type", ""));
        int regionId = r.getInt("regionId", 0);
        if (regionId == -1) {
            u.remove(key);
        } else {
            JsonObject area = r.state.find("areas", "id", regionId);
            if (area == null || !State.str(u, "cityCode").equals(State.str(area, "cityCode"))) {
                throw new Fail("该区域不存在");
            }
            u.addProperty(key, regionId);
        }
        r.message("设置成功");
        return null;
    }

    /**
     * The polygon [{lat, lon}] of the region the user chose for the map type ("" or null for the
     * change-battery map), or null when the user chose none or all.
     */
    static JsonArray operFence(State state, JsonObject user, String type) {
        JsonObject area = state.find("areas", "id", State.str(user, regionKey(type)));
        if (area == null) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (JsonElement p : area.getAsJsonArray("fence")) {
            JsonObject point = new JsonObject();
            point.add("lat", p.getAsJsonArray().get(0));
            point.add("lon", p.getAsJsonArray().get(1));
            out.add(point);
        }
        return out;
    }

    private static String regionKey(String type) {
        return type == null || type.isEmpty() ? "regionId" : "fenceRegion" + type;
    }

    // ---- the map ----

    /**
     * The risk map: the user's region (operElectronicFence), one marker per bike with alarms to
     * receive (dataPolice, gpsX latitude, gpsY longitude), the number of those alarms (count) and
     * bikes (codeCount), and the number of bikes the user has received (reciverCount).
     */
    private static Object homePage(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> open = orders(r.state, u, 1);
        JsonArray markers = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byBike(open).entrySet()) {
            JsonObject bike = r.state.find("bikes", "code", e.getKey());
            JsonObject v = summary(bike, e.getValue());
            v.addProperty("gpsX", num(bike, "lat"));
            v.addProperty("gpsY", num(bike, "lon"));
            markers.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("operElectronicFence", operFence(r.state, u, "2"));
        data.add("dataPolice", markers);
        data.addProperty("count", open.size());
        data.addProperty("codeCount", markers.size());
        data.addProperty("reciverCount", byBike(orders(r.state, u, 2)).size());
        return data;
    }

    /** code: the bike of an open alarm, where it is and where it was last returned, charged, scanned. */
    private static Object bikeDetail(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = bike(r.state, r.need("code"));
        List<JsonObject> alarms = unfinished(r.state, u, bike);
        if (alarms.isEmpty()) {
            throw new Fail("该车辆没有待处理的风险订单");
        }
        return detail(r.state, bike, alarms);
    }

    /** code, reciverLon, reciverLat: the user receives every alarm of the bike still to receive. */
    private static Object receiveFromMap(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = bike(r.state, r.need("code"));
        List<JsonObject> alarms = bikeOrders(r.state, u, bike, 1);
        if (alarms.isEmpty()) {
            throw new Fail("该订单已被接单或已处理");
        }
        for (JsonObject o : alarms) {
            receive(r, u, o);
        }
        r.message("接单成功");
        return null;
    }

    /** code: the user gives back every alarm of the bike they received. */
    private static Object cancelBike(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = bike(r.state, r.need("code"));
        List<JsonObject> alarms = bikeOrders(r.state, u, bike, 2);
        if (alarms.isEmpty()) {
            throw new Fail("您没有接该车辆的订单");
        }
        for (JsonObject o : alarms) {
            giveBack(o);
        }
        r.message("取消订单成功");
        return null;
    }

    /** The bikes whose alarms the user has received, one item each. */
    private static Object myBikes(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byBike(orders(r.state, u, 2)).entrySet()) {
            JsonObject bike = r.state.find("bikes", "code", e.getKey());
            JsonObject v = summary(bike, e.getValue());
            v.addProperty("reciveTime", State.num(e.getValue().get(0), "reciveTime"));
            out.add(v);
        }
        return out;
    }

    /** code: like toReceiveOrder, for a bike whose alarms the user has received. */
    private static Object myBikeDetail(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = bike(r.state, r.need("code"));
        List<JsonObject> alarms = bikeOrders(r.state, u, bike, 2);
        if (alarms.isEmpty()) {
            throw new Fail("您没有接该车辆的订单");
        }
        return detail(r.state, bike, alarms);
    }

    /** code: the bike's state and last order and scan, for its open alarms. */
    private static Object bikeInfo(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = bike(r.state, r.need("code"));
        List<JsonObject> alarms = unfinished(r.state, u, bike);
        if (alarms.isEmpty()) {
            throw new Fail("该车辆没有待处理的风险订单");
        }
        return info(r.state, bike, alarms);
    }

    // ---- counts and lists ----

    /** Alarms to receive (repairReportCount), received (repairConfireCount), finished (repairFinishCount). */
    private static Object counts(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject data = new JsonObject();
        data.addProperty("repairReportCount", orders(r.state, u, 1).size());
        data.addProperty("repairConfireCount", orders(r.state, u, 2).size());
        data.addProperty("repairFinishCount", orders(r.state, u, 3).size());
        return data;
    }

    /** handleProgress: the number of alarms of each reason at that progress. */
    private static Object countsByReason(Req r) throws Fail {
        JsonObject u = r.needUser();
        int progress = r.getInt("handleProgress", 0);
        if (progress < 1 || progress > 3) {
            throw new Fail("订单状态不正确");
        }
        String[] keys = {"lostBattery", "noRender", "outOfRange", "offLine", "gps", "abnormal", "outside"};
        int[] reasons = {2, 21, 22, 23, 24, 30, 32};
        JsonObject data = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            int n = 0;
            for (JsonObject o : orders(r.state, u, progress)) {
                n += State.num(o, "policeReason") == reasons[i] ? 1 : 0;
            }
            data.addProperty(keys[i], n);
        }
        return data;
    }

    /**
     * policeReason, bikeCode (optional), pageNo: alarms to receive (1, paged) or received by the
     * user (2, all at once), as {currDate, data:{data, pageInfo}}.
     */
    private static Object openList(Req r, int progress) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> rows = listed(r, u, progress, "beginTime");
        JsonObject page = State.page(rows, progress == 1 ? r.getInt("pageNo", 1) : 1);
        if (progress == 2) {
            // the app reads no further page of received alarms
            page.add("data", toArray(rows));
        }
        JsonObject data = new JsonObject();
        data.addProperty("currDate", r.state.now());
        data.add("data", page);
        return data;
    }

    /** policeReason, bikeCode (optional), pageNo: the user's finished alarms, {currDate, data, pageInfo}. */
    private static Object history(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject data = State.page(listed(r, u, 3, "reciveCompleteTime"), r.getInt("pageNo", 1));
        data.addProperty("currDate", r.state.now());
        return data;
    }

    /** The list rows of the reason and bike at the progress, newest first by timeKey. */
    private static List<JsonObject> listed(Req r, JsonObject u, int progress, String timeKey) {
        int reason = r.getInt("policeReason", 0);
        String bikeCode = r.get("bikeCode", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders(r.state, u, progress)) {
            if ((reason == 0 || State.num(o, "policeReason") == reason)
                    && (bikeCode.isEmpty() || bikeCode.equals(State.str(o, "code")))) {
                rows.add(row(r.state, o));
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, timeKey)).reversed());
        return rows;
    }

    // ---- one alarm by policeCode ----

    /** loginName, policeCode, code: the alarm's bike, where it is and was. */
    private static Object orderDetail(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = order(r, u);
        List<JsonObject> one = new ArrayList<>();
        one.add(o);
        JsonObject v = detail(r.state, bike(r.state, State.str(o, "code")), one);
        v.addProperty("policeCode", State.str(o, "policeCode"));
        return v;
    }

    /** policeCode, code, reciverLon, reciverLat: the user receives the alarm; answers it. */
    private static Object receiveOrder(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = order(r, u);
        if (State.num(o, "handleProgress") != 1) {
            throw new Fail("该订单已被接单或已处理");
        }
        receive(r, u, o);
        r.message("接单成功");
        return row(r.state, o);
    }

    /** policeCode: the user gives the received alarm back. */
    private static Object cancelOrder(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = order(r, u);
        if (State.num(o, "handleProgress") != 2 || State.num(o, "reciverId") != State.num(u, "id")) {
            throw new Fail("您没有接该订单");
        }
        giveBack(o);
        r.message("取消订单成功");
        return null;
    }

    /** code, policeCode: the bike's state and last order and scan, for this alarm. */
    private static Object orderInfo(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = order(r, u);
        List<JsonObject> one = new ArrayList<>();
        one.add(o);
        return info(r.state, bike(r.state, State.str(o, "code")), one);
    }

    /** policeCode, code: a finished alarm with what its handler submitted. */
    private static Object finishedInfo(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = order(r, u);
        if (State.num(o, "handleProgress") != 3) {
            throw new Fail("该订单尚未处理完成");
        }
        List<JsonObject> one = new ArrayList<>();
        one.add(o);
        JsonObject v = info(r.state, bike(r.state, State.str(o, "code")), one);
        for (String k : new String[]{"reciveTime", "reciveCompleteTime", "batteryLost", "carLost", "memo", "pic"}) {
            if (o.has(k)) {
                v.add(k, o.get(k).deepCopy());
            }
        }
        return v;
    }

    // ---- handling ----

    /**
     * memo, bikeLost (1 found, 0 not), batteryLost (0 lost, 1 not), pic ("url,url,", optional),
     * reciveCompleteLat/Lon (optional), and code (batch: every alarm of the bike the user received)
     * or policeCode (one alarm): the alarms are finished with what was found.
     */
    private static Object handle(Req r, boolean batch) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> alarms;
        if (batch) {
            alarms = bikeOrders(r.state, u, bike(r.state, r.need("code")), 2);
        } else {
            alarms = new ArrayList<>();
            JsonObject o = order(r, u);
            if (State.num(o, "handleProgress") == 2 && State.num(o, "reciverId") == State.num(u, "id")) {
                alarms.add(o);
            }
        }
        if (alarms.isEmpty()) {
            throw new Fail("请先接单再处理");
        }
        String memo = r.need("memo");
        String bikeLost = r.get("bikeLost", "");
        String batteryLost = r.get("batteryLost", "");
        if (!bikeLost.matches("[01]") || !batteryLost.matches("[01]")) {
            throw new Fail("请选择车辆和电池是否丢失");
        }
        JsonArray pic = new JsonArray();
        for (String url : r.get("pic", "").split(",")) {
            if (!url.trim().isEmpty()) {
                pic.add(url.trim());
            }
        }
        for (JsonObject o : alarms) {
            o.addProperty("handleProgress", 3);
            o.addProperty("reciveCompleteTime", r.state.now());
            o.addProperty("memo", memo);
            o.add("pic", pic.deepCopy());
            o.addProperty("carLost", Integer.parseInt(bikeLost));
            o.addProperty("batteryLost", Integer.parseInt(batteryLost));
            o.addProperty("reciveCompleteLat", r.get("reciveCompleteLat", ""));
            o.addProperty("reciveCompleteLon", r.get("reciveCompleteLon", ""));
        }
        r.message("处理成功");
        return null;
    }

    // ---- helpers ----

    /**
     * The alarms at the progress the user sees: to receive (1) in the user's city, received (2)
     * and finished (3) by the user.
     */
    private static List<JsonObject> orders(State s, JsonObject u, int progress) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.all("policeOrders", "handleProgress", progress)) {
            JsonObject bike = s.find("bikes", "code", State.str(o, "code"));
            boolean mine = State.num(o, "reciverId") == State.num(u, "id");
            if (bike != null && (progress == 1 ? State.str(u, "cityCode").equals(State.str(bike, "cityCode")) : mine)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The bike's alarms at the progress the user sees. */
    private static List<JsonObject> bikeOrders(State s, JsonObject u, JsonObject bike, int progress) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(s, u, progress)) {
            if (State.str(bike, "code").equals(State.str(o, "code"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The bike's alarms to receive, and those the user received. */
    private static List<JsonObject> unfinished(State s, JsonObject u, JsonObject bike) {
        List<JsonObject> out = bikeOrders(s, u, bike, 1);
        out.addAll(bikeOrders(s, u, bike, 2));
        return out;
    }

    /** Groups the alarms by bike code, in order of first appearance. */
    private static Map<String, List<JsonObject>> byBike(List<JsonObject> alarms) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject o : alarms) {
            out.computeIfAbsent(State.str(o, "code"), k -> new ArrayList<>()).add(o);
        }
        return out;
    }

    /** The alarm of policeCode; a failure when unknown, not of the code sent, or not the user's to see. */
    private static JsonObject order(Req r, JsonObject u) throws Fail {
        JsonObject o = r.state.find("policeOrders", "policeCode", r.need("policeCode"));
        String code = r.get("code", "");
        if (o == null || (!code.isEmpty() && !code.equals(State.str(o, "code")))) {
            throw new Fail("订单不存在");
        }
        int progress = (int) State.num(o, "handleProgress");
        if (!orders(r.state, u, progress).contains(o)) {
            throw new Fail(progress == 1 ? "该订单不在您的城市" : "该订单不是您接的单");
        }
        return o;
    }

    private static void receive(Req r, JsonObject u, JsonObject o) {
        o.addProperty("handleProgress", 2);
        o.addProperty("reciverId", State.num(u, "id"));
        o.addProperty("reciveTime", r.state.now());
        o.addProperty("reciverLat", r.get("reciverLat", ""));
        o.addProperty("reciverLon", r.get("reciverLon", ""));
    }

    private static void giveBack(JsonObject o) {
        o.addProperty("handleProgress", 1);
        for (String k : new String[]{"reciverId", "reciveTime", "reciverLat", "reciverLon"}) {
            o.remove(k);
        }
    }

    private static JsonObject bike(State s, String code) throws Fail {
        JsonObject bike = s.find("bikes", "code", code);
        if (bike == null) {
            throw new Fail("车辆不存在：" + code);
        }
        return bike;
    }

    /** One list row: the alarm with its bike's battery and the end of the bike's last order. */
    private static JsonObject row(State s, JsonObject o) {
        JsonObject bike = s.find("bikes", "code", State.str(o, "code"));
        JsonObject v = State.pick(o, "policeCode", "code", "beginTime", "reciveTime", "reciveCompleteTime");
        v.addProperty("policeReason", State.str(o, "policeReason"));
        v.addProperty("policeType", reasonName(State.num(o, "policeReason")));
        v.addProperty("batteryNo", State.str(bike, "batteryNo"));
        v.addProperty("closeOrderTime", State.num(bike, "returnTime"));
        return v;
    }

    /** A bike with its alarms: code, battery, alarm names and reasons, the first alarm's time. */
    private static JsonObject summary(JsonObject bike, List<JsonObject> alarms) {
        JsonObject v = new JsonObject();
        v.addProperty("code", State.str(bike, "code"));
        v.addProperty("batteryNo", State.str(bike, "batteryNo"));
        v.addProperty("policeType", names(alarms));
        JsonArray reasons = new JsonArray();
        long begin = Long.MAX_VALUE;
        for (JsonObject o : alarms) {
            reasons.add(State.num(o, "policeReason"));
            begin = Math.min(begin, State.num(o, "beginTime"));
        }
        JsonObject type = new JsonObject();
        type.add("policeReasonList", reasons);
        v.add("existPoliceType", type);
        v.addProperty("beginTime", begin);
        return v;
    }

    /**
     * The bike where it is now, was last returned (recycle), its battery last reported (batt) and
     * it was last scanned (scan); the Gps X of those three is the longitude.
     */
    private static JsonObject detail(State s, JsonObject bike, List<JsonObject> alarms) {
        JsonObject v = summary(bike, alarms);
        v.addProperty("latitude", num(bike, "lat"));
        v.addProperty("longitude", num(bike, "lon"));
        v.addProperty("updateTime", State.num(bike, "gpsTime"));
        v.addProperty("location", place(s, bike, num(bike, "lat"), num(bike, "lon")));
        v.addProperty("recycleGpsX", num(bike, "returnLon"));
        v.addProperty("recycleGpsY", num(bike, "returnLat"));
        v.addProperty("recycleUpdateTime", State.num(bike, "returnTime"));
        v.addProperty("recycleStr", place(s, bike, num(bike, "returnLat"), num(bike, "returnLon")));
        JsonObject battery = s.find("batteries", "batteryNo", State.str(bike, "batteryNo"));
        if (battery != null) {
            v.addProperty("battGpsX", num(battery, "lon"));
            v.addProperty("battGpsY", num(battery, "lat"));
            v.addProperty("battUpdateTime", State.num(battery, "gpsTime"));
            v.addProperty("battGpsStr", place(s, bike, num(battery, "lat"), num(battery, "lon")));
        }
        v.addProperty("scanGpsX", num(bike, "scanLon"));
        v.addProperty("scanGpsY", num(bike, "scanLat"));
        v.addProperty("scanTime", State.num(bike, "scanTime"));
        v.addProperty("scanUpdateTime", State.num(bike, "scanTime"));
        v.addProperty("scanStr", place(s, bike, num(bike, "scanLat"), num(bike, "scanLon")));
        return v;
    }

    /** The bike's state, voltage, last battery change, last rider and last scan, for the alarms. */
    private static JsonObject info(State s, JsonObject bike, List<JsonObject> alarms) {
        JsonObject v = summary(bike, alarms);
        v.addProperty("policeCode", State.str(alarms.get(0), "policeCode"));
        v.addProperty("lastChangeTime", State.num(bike, "lastChangeTime"));
        v.addProperty("state", stateName((int) State.num(bike, "state")));
        v.addProperty("voltage", num(bike, "voltage"));
        v.addProperty("orderMobile", State.str(bike, "lastUserMobile"));
        v.addProperty("orderEndTime", State.num(bike, "returnTime"));
        v.addProperty("isOnline", State.num(bike, "isOnline") == 1 ? "在线" : "离线");
        v.addProperty("scanMobile", State.str(bike, bike.has("scanMobile") ? "scanMobile" : "lastUserMobile"));
        v.addProperty("scanTime", State.num(bike, "scanTime"));
        return v;
    }

    /** "region (lat,lon)" of a position in the bike's city, or null when there is none. */
    private static String place(State s, JsonObject bike, double lat, double lon) {
        if (lat == 0 || lon == 0) {
            return null;
        }
        String where = "运营区外";
        for (JsonObject a : s.all("areas", "cityCode", State.str(bike, "cityCode"))) {
            if (inside(a.getAsJsonArray("fence"), lat, lon)) {
                where = State.str(a, "name");
                break;
            }
        }
        return String.format("%s (%.6f,%.6f)", where, lat, lon);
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

    private static String names(List<JsonObject> alarms) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject o : alarms) {
            String name = reasonName(State.num(o, "policeReason"));
            if (sb.indexOf(name) < 0) {
                sb.append(sb.length() == 0 ? "" : "，").append(name);
            }
        }
        return sb.toString();
    }

    /** The alarm names the app shows for the reasons (RiskOrderCategoryFrg). */
    private static String reasonName(long reason) {
        switch ((int) reason) {
            case 2:
                return "电池丢失报警";
            case 21:
                return "未有订单报警";
            case 22:
                return "出境报警";
            case 23:
                return "离线报警";
            case 24:
                return "GPS未更新报警";
            case 30:
                return "异常订单报警";
            case 32:
                return "境外报警";
            default:
                return "其他报警";
        }
    }

    /** The bike state names the app shows (MFConstantsValue.getBikeState). */
    private static String stateName(int state) {
        String[] names = {null, "未入库", "库存中", "待上线", "待出租", "已预订", "已出租", "维护中", "返修中",
                "已报废", "已下线", "已暂时丢失", "欠压", null, "寻找中"};
        return state > 0 && state < names.length && names[state] != null ? names[state] : "未知状态";
    }

    private static double num(JsonObject o, String key) {
        String v = State.str(o, key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
