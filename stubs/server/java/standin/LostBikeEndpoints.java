/*
 * Stand-in for the fleet operations backend (see StandInServer): lost bikes
 * ("operBikeLost!*") and find-bike orders ("operSearchBike!*"), with the two bike lock commands.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Lost bikes: patrol staff report a bike lost (11) or being searched (14); riders' scans of it are
 * kept as its updates; a found bike is confirmed back to "待出租" (4) or "已下线" (10) and the
 * record goes to the history. Section "lostBikes":
 * {id, code, state, lostTime, reportUser, gpsX, gpsY, finished, endTime, finishUser,
 * updates:[{id, useTime, name, mobile, position, lat, lon}]}.
 * <p>
 * Find-bike orders: maintenance staff ask patrol staff to find a bike; patrol staff take the order,
 * work the bike on site and report the result with photos. Section "findBikeOrders":
 * {id, code, state (0 to receive, 1 taken, 2 finished), reportUserId, reportSearchBikeUserName,
 * reportSearchBikeMobile, reportSearchBikeDate, receiveUserId, receiveTime,
 * searchBikeCompletedUserName, searchBikeCompletedMobile, searchBikeCompletedDate, notes, pics,
 * isBikeFound, isBatteryFound}.
 * Lists show the session user's city (the bike's cityCode). The last ride of a bike comes from
 * "rideOrders".
 */
final class LostBikeEndpoints {
    private static final String[] ORDER_STATES = {"待接收", "待跟进", "已完成"};

    static void register(Map<String, Endpoint> m) {
        m.put("operBikeLost!getBikeState.do", LostBikeEndpoints::getBikeState);
        m.put("operBikeLost!modifyBikeState.do", LostBikeEndpoints::modifyBikeState);
        m.put("operBikeLost!followBikeList.do", LostBikeEndpoints::followBikeList);
        m.put("operBikeLost!updateBikeList.do", LostBikeEndpoints::updateBikeList);
        m.put("operBikeLost!bikeInfo.do", LostBikeEndpoints::bikeInfo);
        m.put("operBikeLost!verifyFindBike.do", LostBikeEndpoints::verifyFindBike);
        m.put("operBikeLost!historyList.do", LostBikeEndpoints::historyList);
        m.put("operBikeLost!historyInfo.do", LostBikeEndpoints::historyInfo);
        m.put("operSearchBike!report.do", LostBikeEndpoints::report);
        m.put("operSearchBike!reportList.do", LostBikeEndpoints::reportList);
        m.put("operSearchBike!mapOrList.do", LostBikeEndpoints::mapOrList);
        m.put("operSearchBike!toReceiveOrder.do", LostBikeEndpoints::toReceiveOrder);
        m.put("operSearchBike!verifyOrder.do", LostBikeEndpoints::verifyOrder);
        m.put("operSearchBike!cancleOrder.do", LostBikeEndpoints::cancelOrder);
        m.put("operSearchBike!checkOpenBikeLock.do", LostBikeEndpoints::openLock);
        m.put("operSearchBike!closeBikeLock.do", LostBikeEndpoints::closeLock);
        m.put("operSearchBike!dealReport.do", LostBikeEndpoints::dealReport);
        m.put("operSearchBike!listCount.do", LostBikeEndpoints::listCount);
        m.put("operSearchBike!orderList.do", LostBikeEndpoints::orderList);
        m.put("operSearchBike!compleOrderDetail.do", LostBikeEndpoints::compleOrderDetail);
    }

    // ---- lost bikes ----

    /** code: the bike's state as text. */
    private static Object getBikeState(Req r) throws Fail {
        r.needUser();
        return stateName((int) State.num(bike(r, r.need("code")), "state"));
    }

    /** code, state 11 or 14, gpsX (lon), gpsY (lat): opens a lost record or changes its state. */
    private static Object modifyBikeState(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = bike(r, r.need("code"));
        int state = r.getInt("state", 0);
        if (state != 11 && state != 14) {
            throw new Fail("车辆状态只能改为丢失或寻找中");
        }
        JsonObject lost = openLost(r.state, State.str(bike, "code"));
        if (lost == null) {
            lost = new JsonObject();
            lost.addProperty("code", State.str(bike, "code"));
            lost.addProperty("lostTime", r.state.now());
            lost.addProperty("reportUser", State.str(u, "realName"));
            lost.addProperty("finished", false);
            lost.add("updates", new JsonArray());
            r.state.add("lostBikes", lost);
        }
        lost.addProperty("state", state);
        lost.addProperty("gpsX", Double.parseDouble(r.get("gpsX", "0")));
        lost.addProperty("gpsY", Double.parseDouble(r.get("gpsY", "0")));
        bike.addProperty("state", state);
        r.message("上报成功");
        return null;
    }

    /** type 1 (no rider update yet) or 2 (updated), pageNo: open lost records. */
    private static Object followBikeList(Req r) throws Fail {
        JsonObject u = r.needUser();
        boolean updated = r.getInt("type", 1) == 2;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lost : lostOfCity(r.state, u, false)) {
            if (updated == (lost.getAsJsonArray("updates").size() > 0)) {
                rows.add(lostRow(lost, "lostTime"));
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, "lostTime")).reversed());
        return State.page(rows, r.getInt("pageNo", 1));
    }

    /** id (lost record): its rider updates, newest first, each with the record as lostId. */
    private static Object updateBikeList(Req r) throws Fail {
        r.needUser();
        JsonObject lost = lost(r.state, r.get("id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : lost.getAsJsonArray("updates")) {
            JsonObject row = State.pick(e.getAsJsonObject(), "id", "useTime");
            row.addProperty("lostId", State.num(lost, "id"));
            row.addProperty("code", State.str(lost, "code"));
            row.addProperty("state", State.num(lost, "state"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, "useTime")).reversed());
        return State.page(rows, 1);
    }

    /** id (record or update), code, reportId (record): the last traces of an open lost bike. */
    private static Object bikeInfo(Req r) throws Fail {
        r.needUser();
        String reportId = r.get("reportId", "0");
        JsonObject lost = lost(r.state, reportId.equals("0") ? r.get("id") : reportId);
        if (!State.str(lost, "code").equals(r.get("code"))) {
            throw new Fail("车辆编号与丢失记录不符");
        }
        return lostInfo(r.state, lost, r.get("id"));
    }

    /** code, reportId, state 4 or 10: the bike is found; the record goes to the history. */
    private static Object verifyFindBike(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject lost = lost(r.state, r.get("reportId"));
        if (!State.str(lost, "code").equals(r.get("code"))) {
            throw new Fail("车辆编号与丢失记录不符");
        }
        if (lost.get("finished").getAsBoolean()) {
            throw new Fail("该丢失车辆已处理");
        }
        int state = r.getInt("state", 0);
        if (state != 4 && state != 10) {
            throw new Fail("车辆状态只能改为待出租或已下线");
        }
        lost.addProperty("finished", true);
        lost.addProperty("state", state);
        lost.addProperty("endTime", r.state.now());
        lost.addProperty("finishUser", State.str(u, "realName"));
        bike(r, State.str(lost, "code")).addProperty("state", state);
        r.message("确认成功");
        return null;
    }

    /** pageNo: handled lost records, newest first. */
    private static Object historyList(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lost : lostOfCity(r.state, u, true)) {
            rows.add(lostRow(lost, "endTime"));
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, "endTime")).reversed());
        return State.page(rows, r.getInt("pageNo", 1));
    }

    /** id, code: a handled lost record with who reported and who found it. */
    private static Object historyInfo(Req r) throws Fail {
        r.needUser();
        JsonObject lost = lost(r.state, r.get("id"));
        if (!State.str(lost, "code").equals(r.get("code"))) {
            throw new Fail("车辆编号与丢失记录不符");
        }
        JsonObject info = lostInfo(r.state, lost, null);
        info.addProperty("state", State.num(lost, "state"));
        for (String k : new String[]{"lostTime", "reportUser", "endTime", "finishUser"}) {
            if (lost.has(k)) {
                info.add(k, lost.get(k).deepCopy());
            }
        }
        return info;
    }

    // ---- find-bike orders ----

    /** code: a new find-bike order for patrol staff. */
    private static Object report(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = bike(r, r.need("code"));
        String code = State.str(bike, "code");
        for (JsonObject o : r.state.all("findBikeOrders", "code", code)) {
            if (State.num(o, "state") < 2) {
                throw new Fail("该车辆已在寻车中，请勿重复上报");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("state", 0);
        o.addProperty("reportUserId", State.num(u, "id"));
        o.addProperty("reportSearchBikeUserName", State.str(u, "realName"));
        o.addProperty("reportSearchBikeMobile", State.str(u, "mobile"));
        o.addProperty("reportSearchBikeDate", r.state.now());
        r.state.add("findBikeOrders", o);
        r.message("上报成功");
        return null;
    }

    /** pageNo, code (optional): the orders the session user reported, newest first. */
    private static Object reportList(Req r) throws Fail {
        JsonObject u = r.needUser();
        String code = r.get("code", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.state.all("findBikeOrders", "reportUserId", State.str(u, "id"))) {
            if (code == null || code.equals(State.str(o, "code"))) {
                rows.add(orderView(r.state, o));
            }
        }
        return State.page(newestFirst(rows, "reportSearchBikeDate"), r.getInt("pageNo", 1));
    }

    /**
     * The orders to receive in the user's city, as map markers (dataPolice, gpsX = lat) with the
     * user's find-bike area (operElectronicFence), and as page pageNo (data).
     */
    private static Object mapOrList(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> rows = new ArrayList<>();
        JsonArray markers = new JsonArray();
        for (JsonObject o : ordersOfCity(r.state, u)) {
            if (State.num(o, "state") == 0) {
                JsonObject view = orderView(r.state, o);
                rows.add(view);
                markers.add(view);
            }
        }
        newestFirst(rows, "reportSearchBikeDate");
        JsonObject data = new JsonObject();
        data.add("dataPolice", markers);
        data.add("operElectronicFence", PoliceEndpoints.operFence(r.state, u, "3"));
        data.add("data", State.page(rows, r.getInt("pageNo", 1)));
        return data;
    }

    /** code: the bike's open order with the bike's current, return, battery and scan positions. */
    private static Object toReceiveOrder(Req r) throws Fail {
        r.needUser();
        String code = r.need("code");
        for (JsonObject o : r.state.all("findBikeOrders", "code", code)) {
            if (State.num(o, "state") < 2) {
                return orderView(r.state, o);
            }
        }
        throw new Fail("该车辆没有待处理的寻车订单");
    }

    /** code, id: the session user takes the order. */
    private static Object verifyOrder(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = order(r);
        if (State.num(o, "state") != 0) {
            throw new Fail("该订单已被接收");
        }
        o.addProperty("state", 1);
        o.addProperty("receiveUserId", State.num(u, "id"));
        o.addProperty("receiveTime", r.state.now());
        r.message("接单成功");
        return null;
    }

    /** code, id: the taker gives the order back; it is to receive again. */
    private static Object cancelOrder(Req r) throws Fail {
        JsonObject o = takenOrder(r);
        o.addProperty("state", 0);
        o.remove("receiveUserId");
        o.remove("receiveTime");
        r.message("取消订单成功");
        return null;
    }

    /** boxCode (the bike code): opens the lock and puts the bike into maintenance; 2 done, 3 offline. */
    private static Object openLock(Req r) throws Fail {
        r.needUser();
        JsonObject bike = bike(r, r.get("boxCode", r.get("bikeCode", "")));
        if (State.num(bike, "isOnline") == 0) {
            return 3;
        }
        bike.addProperty("lockOpen", true);
        bike.addProperty("state", 7);
        return 2;
    }

    /** bikeCode: closes the lock and takes the bike out of maintenance (to rent); 2 done, 3 offline. */
    private static Object closeLock(Req r) throws Fail {
        r.needUser();
        JsonObject bike = bike(r, r.get("bikeCode", r.get("boxCode", "")));
        if (State.num(bike, "isOnline") == 0) {
            return 3;
        }
        bike.addProperty("lockOpen", false);
        if (State.num(bike, "state") == 7) {
            bike.addProperty("state", 4);
        }
        return 2;
    }

    /** memo, pics, isBikeFound, isBatteryFound (1/0), code, id: the taker finishes the order. */
    private static Object dealReport(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = takenOrder(r);
        String bikeFound = r.get("isBikeFound", "");
        String batteryFound = r.get("isBatteryFound", "");
        if (!bikeFound.matches("[01]") || !batteryFound.matches("[01]")) {
            throw new Fail("请选择是否找到车辆和电池");
        }
        String pics = r.get("pics", "");
        if (pics.replace(",", "").isEmpty()) {
            throw new Fail("请上传图片");
        }
        o.addProperty("state", 2);
        o.addProperty("notes", r.need("memo"));
        o.addProperty("pics", pics);
        o.addProperty("isBikeFound", bikeFound.equals("1") ? "是" : "否");
        o.addProperty("isBatteryFound", batteryFound.equals("1") ? "是" : "否");
        o.addProperty("searchBikeCompletedUserName", State.str(u, "realName"));
        o.addProperty("searchBikeCompletedMobile", State.str(u, "mobile"));
        o.addProperty("searchBikeCompletedDate", r.state.now());
        r.message("处理成功");
        return null;
    }

    /** receCount (to receive in the city), toReceCount (taken by the user), compleCount (finished by the user). */
    private static Object listCount(Req r) throws Fail {
        JsonObject u = r.needUser();
        int[] counts = new int[3];
        for (JsonObject o : ordersOfCity(r.state, u)) {
            int state = (int) State.num(o, "state");
            if (state == 0 || mine(o, u)) {
                counts[state]++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("receCount", counts[0]);
        data.addProperty("toReceCount", counts[1]);
        data.addProperty("compleCount", counts[2]);
        return data;
    }

    /** select 0 (taken) or 1 (finished), pageNo: the user's orders as a plain list. */
    private static Object orderList(Req r) throws Fail {
        JsonObject u = r.needUser();
        int state = r.getInt("select", 0) == 1 ? 2 : 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOfCity(r.state, u)) {
            if (State.num(o, "state") == state && mine(o, u)) {
                rows.add(orderView(r.state, o));
            }
        }
        newestFirst(rows, state == 2 ? "searchBikeCompletedDate" : "reportSearchBikeDate");
        return State.page(rows, r.getInt("pageNo", 1)).get("data");
    }

    /** id: a finished order with its result and photos. */
    private static Object compleOrderDetail(Req r) throws Fail {
        r.needUser();
        JsonObject o = r.state.find("findBikeOrders", "id", r.get("id", ""));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        if (State.num(o, "state") != 2) {
            throw new Fail("订单尚未完成");
        }
        return orderView(r.state, o);
    }

    // ---- helpers ----

    private static JsonObject bike(Req r, String code) throws Fail {
        JsonObject bike = r.state.find("bikes", "code", code.trim());
        if (bike == null) {
            throw new Fail("车辆编号不存在");
        }
        return bike;
    }

    private static JsonObject lost(State state, String id) throws Fail {
        JsonObject lost = id == null ? null : state.find("lostBikes", "id", id);
        if (lost == null) {
            throw new Fail("丢失记录不存在");
        }
        return lost;
    }

    private static JsonObject openLost(State state, String code) {
        for (JsonObject lost : state.all("lostBikes", "code", code)) {
            if (!lost.get("finished").getAsBoolean()) {
                return lost;
            }
        }
        return null;
    }

    /** Open or handled lost records of bikes in the user's city. */
    private static List<JsonObject> lostOfCity(State state, JsonObject u, boolean finished) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject lost : state.all("lostBikes", null, null)) {
            if (lost.get("finished").getAsBoolean() == finished && inCity(state, State.str(lost, "code"), u)) {
                out.add(lost);
            }
        }
        return out;
    }

    private static JsonObject lostRow(JsonObject lost, String timeKey) {
        JsonObject row = State.pick(lost, "id", "code", "state", timeKey);
        row.addProperty("lostId", State.num(lost, "id"));
        return row;
    }

    /**
     * The traces shown in a lost bike's detail: the rider update with id updateId, else the newest
     * update, else the bike's last scan and user.
     */
    private static JsonObject lostInfo(State state, JsonObject lost, String updateId) {
        JsonObject bike = state.find("bikes", "code", State.str(lost, "code"));
        JsonObject update = null;
        for (JsonElement e : lost.getAsJsonArray("updates")) {
            JsonObject up = e.getAsJsonObject();
            if (String.valueOf(State.num(up, "id")).equals(updateId)) {
                update = up;
                break;
            }
            if (update == null || State.num(up, "useTime") > State.num(update, "useTime")) {
                update = up;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", State.num(lost, "id"));
        info.addProperty("lostId", State.num(lost, "id"));
        info.addProperty("code", State.str(lost, "code"));
        info.addProperty("state", State.num(bike, "state"));
        JsonObject lastRide = null;
        for (JsonObject ride : state.all("rideOrders", "bikeCode", State.str(lost, "code"))) {
            if (lastRide == null || State.num(ride, "placeOrderTime") > State.num(lastRide, "placeOrderTime")) {
                lastRide = ride;
            }
        }
        info.addProperty("lastOrder", lastRide == null ? null : State.str(lastRide, "id"));
        if (update != null) {
            info.addProperty("name", State.str(update, "name"));
            info.addProperty("mobile", State.str(update, "mobile"));
            info.addProperty("position", State.str(update, "position"));
            info.addProperty("scanTime", State.num(update, "useTime"));
            info.add("lat", update.get("lat"));
            info.add("lon", update.get("lon"));
        } else if (bike != null) {
            info.addProperty("name", State.str(bike, "lastUserName"));
            info.addProperty("mobile", State.str(bike, "lastUserMobile"));
            info.addProperty("position", place(bike, "scanLat", "scanLon"));
            info.addProperty("scanTime", State.num(bike, "scanTime"));
            info.add("lat", bike.get("scanLat"));
            info.add("lon", bike.get("scanLon"));
        }
        return info;
    }

    /** The order of the sent id and code. */
    private static JsonObject order(Req r) throws Fail {
        JsonObject o = r.state.find("findBikeOrders", "id", r.get("id", ""));
        if (o == null || !State.str(o, "code").equals(r.get("code"))) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The order of the sent id and code, which the session user has taken and not finished. */
    private static JsonObject takenOrder(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = order(r);
        if (State.num(o, "state") != 1 || !mine(o, u)) {
            throw new Fail("您没有接收该订单");
        }
        return o;
    }

    private static boolean mine(JsonObject order, JsonObject u) {
        return State.num(order, "receiveUserId") == State.num(u, "id");
    }

    private static List<JsonObject> ordersOfCity(State state, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : state.all("findBikeOrders", null, null)) {
            if (inCity(state, State.str(o, "code"), u)) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean inCity(State state, String code, JsonObject u) {
        JsonObject bike = state.find("bikes", "code", code);
        return bike != null && String.valueOf(State.str(bike, "cityCode")).equals(State.str(u, "cityCode"));
    }

    /**
     * An order as the app reads it (FindBikeOrderVO): the order's own fields, its state as text
     * (searchType), and the bike's positions. gpsX/gpsY and latitude/longitude are the bike's
     * latitude and longitude; the recycle/batt/scan X is the longitude.
     */
    private static JsonObject orderView(State state, JsonObject o) {
        JsonObject v = State.pick(o, "id", "code", "reportSearchBikeDate", "reportSearchBikeUserName",
                "reportSearchBikeMobile", "searchBikeCompletedDate", "searchBikeCompletedUserName",
                "searchBikeCompletedMobile", "notes", "pics", "isBikeFound", "isBatteryFound");
        v.addProperty("searchType", ORDER_STATES[(int) State.num(o, "state")]);
        if (!v.has("pics")) {
            v.addProperty("pics", "");
        }
        JsonObject bike = state.find("bikes", "code", State.str(o, "code"));
        if (bike == null) {
            return v;
        }
        v.add("gpsX", bike.get("lat"));
        v.add("gpsY", bike.get("lon"));
        v.add("latitude", bike.get("lat"));
        v.add("longitude", bike.get("lon"));
        v.addProperty("updateTime", State.num(bike, "gpsTime"));
        v.addProperty("location", place(bike, "lat", "lon"));
        v.addProperty("recycleGpsX", num(bike, "returnLon"));
        v.addProperty("recycleGpsY", num(bike, "returnLat"));
        v.addProperty("recycleUpdateTime", State.num(bike, "returnTime"));
        v.addProperty("recycleStr", place(bike, "returnLat", "returnLon"));
        v.addProperty("scanGpsX", num(bike, "scanLon"));
        v.addProperty("scanGpsY", num(bike, "scanLat"));
        v.addProperty("scanUpdateTime", State.num(bike, "scanTime"));
        v.addProperty("scanStr", place(bike, "scanLat", "scanLon"));
        String batteryNo = State.str(bike, "batteryNo");
        v.addProperty("batteryNo", batteryNo);
        v.addProperty("battCode", batteryNo);
        JsonObject battery = batteryNo == null || batteryNo.isEmpty() ? null : state.find("batteries", "batteryNo", batteryNo);
        if (battery != null) {
            v.addProperty("battGpsX", num(battery, "lon"));
            v.addProperty("battGpsY", num(battery, "lat"));
            v.addProperty("battUpdateTime", State.num(battery, "gpsTime"));
            v.addProperty("battGpsStr", place(battery, "lat", "lon"));
        }
        return v;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeKey) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, timeKey)).reversed());
        return rows;
    }

    private static double num(JsonObject o, String key) {
        String s = State.str(o, key);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** A position as text, "纬度,经度" to six places, or null when there is none. */
    private static String place(JsonObject o, String latKey, String lonKey) {
        double lat = num(o, latKey);
        double lon = num(o, lonKey);
        return lat == 0 || lon == 0 ? null : String.format("%.6f,%.6f", lat, lon);
    }

    /** The bike state names the app shows (as MFConstantsValue.getBikeState). */
    private static String stateName(int state) {
        String[] names = {null, "未入库", "库存中", "待上线", "待出租", "已预订", "已出租", "维护中", "返修中",
                "已报废", "已下线", "已暂时丢失", "欠压", null, "寻找中"};
        return state > 0 && state < names.length && names[state] != null ? names[state] : "未知状态";
    }
}
