/*
 * Stand-in for the fleet operations backend (see StandInServer): bike and battery
 * dispatch between cities and receiving ("operSendBikeCity!*", "operBikeReceive!*").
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
 * Dispatch items: section "dispatches", one object per bike, battery or whole vehicle (bike with
 * its battery): {id, type (5 bike, 6 battery, 4 whole vehicle), state (1 waiting, 2 sent,
 * 3 received), code (bike), batteryNo, cityCode (sending city), matchingTime/matchingUserName
 * (added), sendTime/sendUserName, receiveCityCode/receiveCityName, receiveTime/receiveUserName}.
 * The sending side sees the items of the session user's city; the receiving lists show what was
 * received in that city. Bikes and batteries are looked up in "bikes" and "batteries" by code.
 */
final class DispatchEndpoints {
    private static final int BIKE = 5;
    private static final int BATTERY = 6;
    private static final int WHOLE = 4;

    static void register(Map<String, Endpoint> m) {
        m.put("operSendBikeCity!getSendBikeBatteryNoCount.do", DispatchEndpoints::sendCount);
        m.put("operSendBikeCity!getSendBikeBatteryNoCountByState.do", DispatchEndpoints::sendCountByState);
        m.put("operSendBikeCity!getSendCityBatteryPage.do", DispatchEndpoints::sendPage);
        m.put("operSendBikeCity!cityBikeSend.do", DispatchEndpoints::addBike);
        m.put("operSendBikeCity!cityBatterySend.do", DispatchEndpoints::addBattery);
        m.put("operSendBikeCity!cityBikeBatteryNoSend.do", DispatchEndpoints::addWhole);
        m.put("operSendBikeCity!sendCityBikeBatteryNo.do", DispatchEndpoints::send);
        m.put("operSendBikeCity!deleteCityBikeBatteryNoSend.do", DispatchEndpoints::delete);
        m.put("operSendBikeCity!getCityBikeBatteryNoSendDetail.do", DispatchEndpoints::detail);
        m.put("operBikeReceive!getReceiveBikeCount.do", DispatchEndpoints::receiveBikeCount);
        m.put("operBikeReceive!scanReceiveBike.do", DispatchEndpoints::scanReceiveBike);
        m.put("operBikeReceive!scanReceiveBattery.do", DispatchEndpoints::scanReceiveBattery);
        m.put("operBikeReceive!receiveBikeBatteryNo.do", DispatchEndpoints::receiveBike);
        m.put("operBikeReceive!getReceiveBikeBatteryNoList.do", DispatchEndpoints::receivedPage);
        m.put("operBikeReceive!getReceiveBatteryCount.do", DispatchEndpoints::receiveBatteryCount);
        m.put("operBikeReceive!scanReceiveBatteryNo.do", DispatchEndpoints::scanReceiveBatteryNo);
        m.put("operBikeReceive!receiveBattery.do", DispatchEndpoints::receiveBattery);
    }

    /** Items of the user's city per state, all kinds: {sendingBikeCount, sendBikeCount, sendedBikeCount}. */
    private static Object sendCount(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject data = new JsonObject();
        data.addProperty("sendingBikeCount", sent(r.state, u, 1, 0).size());
        data.addProperty("sendBikeCount", sent(r.state, u, 2, 0).size());
        data.addProperty("sendedBikeCount", sent(r.state, u, 3, 0).size());
        return data;
    }

    /** Items of the user's city in the sent state, per kind: {bikeCount, batteryCount, bikeBatteryCount}. */
    private static Object sendCountByState(Req r) throws Fail {
        JsonObject u = r.needUser();
        int state = r.getInt("state", 0);
        JsonObject data = new JsonObject();
        data.addProperty("bikeCount", sent(r.state, u, state, BIKE).size());
        data.addProperty("batteryCount", sent(r.state, u, state, BATTERY).size());
        data.addProperty("bikeBatteryCount", sent(r.state, u, state, WHOLE).size());
        return data;
    }

    /** One page of the user's city's items of a state and type, filtered by bikeCode and/or batteryNo. */
    private static Object sendPage(Req r) throws Fail {
        JsonObject u = r.needUser();
        int state = r.getInt("state", 0);
        List<JsonObject> items = filter(sent(r.state, u, state, r.getInt("type", 0)),
                r.get("bikeCode", null), r.get("batteryNo", null));
        String time = state == 1 ? "matchingTime" : state == 2 ? "sendTime" : "receiveTime";
        items.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, time)).reversed());
        return State.page(rows(items), r.getInt("pageNo", 1));
    }

    /** bikeCode: the bike joins the city's waiting list on its own. */
    private static Object addBike(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = cityBike(r, u, r.need("bikeCode"));
        notPending(r.state, State.str(bike, "code"), null);
        return add(r, u, BIKE, State.str(bike, "code"), "");
    }

    /** batteryNo: the battery joins the city's waiting list on its own. */
    private static Object addBattery(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject battery = r.state.find("batteries", "batteryNo", r.need("batteryNo"));
        if (battery == null) {
            throw new Fail("电池编号不存在");
        }
        notPending(r.state, null, State.str(battery, "batteryNo"));
        return add(r, u, BATTERY, "", State.str(battery, "batteryNo"));
    }

    /** code: a bike or a battery; the bike joins the waiting list together with the battery it carries. */
    private static Object addWhole(Req r) throws Fail {
        JsonObject u = r.needUser();
        String code = r.need("code");
        JsonObject bike = r.state.find("bikes", "code", code);
        String batteryNo;
        if (bike != null) {
            batteryNo = State.str(bike, "batteryNo");
            if (batteryNo == null || batteryNo.isEmpty()) {
                throw new Fail("该车辆未安装电池，请按车辆发出");
            }
        } else {
            JsonObject battery = r.state.find("batteries", "batteryNo", code);
            if (battery == null) {
                throw new Fail("编号不存在，请输入正确的车辆或电池编号");
            }
            String bikeCode = State.str(battery, "bikeCode");
            if (bikeCode == null || bikeCode.isEmpty()) {
                throw new Fail("该电池未装车，请按电池发出");
            }
            batteryNo = code;
            code = bikeCode;
        }
        JsonObject found = cityBike(r, u, code);
        notPending(r.state, State.str(found, "code"), batteryNo);
        return add(r, u, WHOLE, State.str(found, "code"), batteryNo);
    }

    /** type: sends everything of that type on the city's waiting list (level 1 only); data = the number sent. */
    private static Object send(Req r) throws Fail {
        JsonObject u = r.needUser();
        if (State.num(u, "level") != 1) {
            throw new Fail("您没有发出权限");
        }
        int type = r.getInt("type", 0);
        List<JsonObject> waiting = sent(r.state, u, 1, type);
        if (type != BIKE && type != BATTERY && type != WHOLE || waiting.isEmpty()) {
            throw new Fail("没有待发出的" + kind(type));
        }
        for (JsonObject o : waiting) {
            o.addProperty("state", 2);
            o.addProperty("sendTime", r.state.now());
            o.addProperty("sendUserName", State.str(u, "realName"));
        }
        r.message("发出成功");
        return waiting.size();
    }

    /** idArr "3,7,": removes those items from the city's waiting list (level 1 only). */
    private static Object delete(Req r) throws Fail {
        JsonObject u = r.needUser();
        if (State.num(u, "level") != 1) {
            throw new Fail("您没有删除权限");
        }
        List<JsonObject> gone = new ArrayList<>();
        for (String id : r.need("idArr").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject o = r.state.find("dispatches", "id", id.trim());
            if (o == null || State.num(o, "state") != 1 || !sameCity(o, "cityCode", u)) {
                throw new Fail("只能删除本城市待发出的记录");
            }
            gone.add(o);
        }
        if (gone.isEmpty()) {
            throw new Fail("请选择要删除的记录");
        }
        JsonArray list = r.state.list("dispatches");
        for (JsonObject o : gone) {
            list.remove(o);
        }
        r.message("删除成功");
        return null;
    }

    /** id: one item with who added, sent and received it and when. */
    private static Object detail(Req r) throws Fail {
        JsonObject o = r.state.find("dispatches", "id", r.need("id"));
        if (o == null) {
            throw new Fail("记录不存在");
        }
        return row(o);
    }

    /** Bikes and whole vehicles received in the user's city: {recBikeCount, recBikeBattCount}. */
    private static Object receiveBikeCount(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject data = new JsonObject();
        data.addProperty("recBikeCount", received(r.state, u, BIKE).size());
        data.addProperty("recBikeBattCount", received(r.state, u, WHOLE).size());
        return data;
    }

    /** Batteries received in the user's city: {recBatteryCount}. */
    private static Object receiveBatteryCount(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject data = new JsonObject();
        data.addProperty("recBatteryCount", received(r.state, u, BATTERY).size());
        return data;
    }

    /** bikeCode: a sent bike or whole vehicle; {bikeCode, batteryNo} ("" for a bike on its own). */
    private static Object scanReceiveBike(Req r) throws Fail {
        r.needUser();
        return codes(sentBike(r.state, r.need("bikeCode")));
    }

    /** batteryCode: the battery of a sent whole vehicle; {bikeCode, batteryNo}. */
    private static Object scanReceiveBattery(Req r) throws Fail {
        r.needUser();
        String batteryNo = r.need("batteryCode");
        JsonObject o = sentItem(r.state, WHOLE, "batteryNo", batteryNo);
        if (o == null) {
            if (sentItem(r.state, BATTERY, "batteryNo", batteryNo) != null) {
                throw new Fail("该电池为单独发出的电池，请由换电站接收");
            }
            throw new Fail(r.state.find("batteries", "batteryNo", batteryNo) == null
                    ? "电池编号不存在" : "该电池不在待接收的整车中");
        }
        return codes(o);
    }

    /** bikeCode (+ batteryNo for a whole vehicle): receives the sent item in the user's city. */
    private static Object receiveBike(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = sentBike(r.state, r.need("bikeCode"));
        String batteryNo = r.get("batteryNo", "");
        if (!batteryNo.equals(State.str(o, "batteryNo"))) {
            throw new Fail(batteryNo.isEmpty() ? "请扫码电池编号" : "电池编号与发出记录不符");
        }
        receive(r, u, o);
        JsonObject bike = r.state.find("bikes", "code", State.str(o, "code"));
        if (bike != null) {
            bike.addProperty("cityCode", State.str(u, "cityCode"));
        }
        return null;
    }

    /** battCode: a battery sent on its own; {bikeCode: "", batteryNo}. */
    private static Object scanReceiveBatteryNo(Req r) throws Fail {
        r.needUser();
        return codes(sentBattery(r.state, r.need("battCode")));
    }

    /** batteryNo: receives the battery sent on its own in the user's city. */
    private static Object receiveBattery(Req r) throws Fail {
        JsonObject u = r.needUser();
        receive(r, u, sentBattery(r.state, r.need("batteryNo")));
        return null;
    }

    /** type 2 bikes, 1 whole vehicles, 3 batteries received in the user's city, filtered by bikeCode/battCode/batteryCode. */
    private static Object receivedPage(Req r) throws Fail {
        JsonObject u = r.needUser();
        int type = r.getInt("type", 0);
        int kind = type == 2 ? BIKE : type == 1 ? WHOLE : type == 3 ? BATTERY : -1;
        List<JsonObject> items = filter(received(r.state, u, kind), r.get("bikeCode", null),
                r.get("battCode", r.get("batteryCode", null)));
        items.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, "receiveTime")).reversed());
        return State.page(rows(items), r.getInt("pageNo", 1));
    }

    /** The user's city's items of the state, of one type (0: every type). */
    private static List<JsonObject> sent(State s, JsonObject u, int state, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.all("dispatches", "state", state)) {
            if (sameCity(o, "cityCode", u) && (type == 0 || State.num(o, "type") == type)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Items of the type received in the user's city. */
    private static List<JsonObject> received(State s, JsonObject u, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.all("dispatches", "state", 3)) {
            if (sameCity(o, "receiveCityCode", u) && State.num(o, "type") == type) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> items, String bikeCode, String batteryNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if ((bikeCode == null || bikeCode.equals(State.str(o, "code")))
                    && (batteryNo == null || batteryNo.equals(State.str(o, "batteryNo")))) {
                out.add(o);
            }
        }
        return out;
    }

    /** A bike of the user's city. */
    private static JsonObject cityBike(Req r, JsonObject u, String code) throws Fail {
        JsonObject bike = r.state.find("bikes", "code", code);
        if (bike == null) {
            throw new Fail("车辆编号不存在");
        }
        if (!sameCity(bike, "cityCode", u)) {
            throw new Fail("该车辆不属于当前运营城市");
        }
        return bike;
    }

    /** Fails when the bike or battery is already waiting or on its way. */
    private static void notPending(State s, String code, String batteryNo) throws Fail {
        for (JsonElement e : s.list("dispatches")) {
            JsonObject o = e.getAsJsonObject();
            long state = State.num(o, "state");
            if (state == 3) {
                continue;
            }
            boolean bike = code != null && code.equals(State.str(o, "code"));
            boolean battery = batteryNo != null && batteryNo.equals(State.str(o, "batteryNo"));
            if (bike || battery) {
                throw new Fail((bike ? "该车辆" : "该电池") + (state == 1 ? "已在待发出列表中" : "已发出，尚未接收"));
            }
        }
    }

    private static JsonObject add(Req r, JsonObject u, int type, String code, String batteryNo) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("state", 1);
        o.addProperty("code", code);
        o.addProperty("batteryNo", batteryNo);
        o.addProperty("cityCode", State.str(u, "cityCode"));
        o.addProperty("matchingTime", r.state.now());
        o.addProperty("matchingUserName", State.str(u, "realName"));
        r.state.add("dispatches", o);
        r.message("添加成功");
        return row(o);
    }

    /** The sent bike or whole vehicle of that bike code. */
    private static JsonObject sentBike(State s, String bikeCode) throws Fail {
        JsonObject o = sentItem(s, WHOLE, "code", bikeCode);
        if (o == null) {
            o = sentItem(s, BIKE, "code", bikeCode);
        }
        if (o == null) {
            throw new Fail(s.find("bikes", "code", bikeCode) == null ? "车辆编号不存在" : "该车辆不在待接收列表中");
        }
        return o;
    }

    /** The battery sent on its own of that number. */
    private static JsonObject sentBattery(State s, String batteryNo) throws Fail {
        JsonObject o = sentItem(s, BATTERY, "batteryNo", batteryNo);
        if (o == null) {
            if (sentItem(s, WHOLE, "batteryNo", batteryNo) != null) {
                throw new Fail("该电池随整车发出，请按整车接收");
            }
            throw new Fail(s.find("batteries", "batteryNo", batteryNo) == null ? "电池编号不存在" : "该电池不在待接收列表中");
        }
        return o;
    }

    private static JsonObject sentItem(State s, int type, String key, String value) {
        for (JsonObject o : s.all("dispatches", key, value)) {
            if (State.num(o, "state") == 2 && State.num(o, "type") == type) {
                return o;
            }
        }
        return null;
    }

    private static void receive(Req r, JsonObject u, JsonObject o) {
        o.addProperty("state", 3);
        o.addProperty("receiveTime", r.state.now());
        o.addProperty("receiveUserName", State.str(u, "realName"));
        o.addProperty("receiveCityCode", State.str(u, "cityCode"));
        o.addProperty("receiveCityName", State.str(u, "cityName"));
        r.message("接收成功");
    }

    private static JsonObject codes(JsonObject o) {
        JsonObject data = new JsonObject();
        data.addProperty("bikeCode", State.str(o, "code"));
        data.addProperty("batteryNo", State.str(o, "batteryNo"));
        return data;
    }

    private static List<JsonObject> rows(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            out.add(row(o));
        }
        return out;
    }

    /** The fields of BatterySendVO. */
    private static JsonObject row(JsonObject o) {
        return State.pick(o, "id", "code", "batteryNo", "matchingTime", "matchingUserName", "sendTime",
                "sendUserName", "receiveCityName", "receiveTime", "receiveUserName");
    }

    private static boolean sameCity(JsonObject o, String key, JsonObject u) {
        String city = State.str(o, key);
        return city != null && city.equals(State.str(u, "cityCode"));
    }

    private static String kind(int type) {
        return type == BIKE ? "车辆" : type == BATTERY ? "电池" : type == WHOLE ? "整车" : "项目";
    }
}
