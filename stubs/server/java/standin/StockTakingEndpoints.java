/*
 * Stand-in for the fleet operations backend (see StandInServer): stocktaking of bikes
 * and batteries ("operStackTaking!*").
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Counted items: section "stockTakings" {id, type (1 bike, 2 battery), code or batteryNo,
 * cityCode, userId, userName, stocktakingTime, finishTime}. The open stocktaking of a city is its
 * items without finishTime; finishing it stamps them all, so the counts start again from 0.
 */
final class StockTakingEndpoints {

    static void register(Map<String, Endpoint> m) {
        m.put("operStackTaking!getOperStockTakingCountByType.do", StockTakingEndpoints::counts);
        m.put("operStackTaking!insertOperStockTaking.do", StockTakingEndpoints::insert);
        m.put("operStackTaking!operRepairBikeConfirm.do", StockTakingEndpoints::finish);
        m.put("operStackTaking!getOperStockTaking.do", StockTakingEndpoints::list);
    }

    /** The open stocktaking's counts: {battCount, bikeCount}. */
    private static Object counts(Req r) throws Fail {
        return counts(r.state, r.needUser());
    }

    /** type 1 + code (bike) or type 2 + batteryNo (battery): counts one item; answers the new counts. */
    private static Object insert(Req r) throws Fail {
        JsonObject u = r.needUser();
        int type = r.getInt("type", 0);
        if (type != 1 && type != 2) {
            throw new Fail("盘点类型错误");
        }
        String key = type == 1 ? "code" : "batteryNo";
        String code = r.need(key);
        if (type == 1 && r.state.find("bikes", "code", code) == null) {
            throw new Fail("车辆编号不存在");
        }
        if (type == 2 && r.state.find("batteries", "batteryNo", code) == null) {
            throw new Fail("电池编号不存在");
        }
        for (JsonObject item : open(r.state, u, type)) {
            if (code.equals(State.str(item, key))) {
                throw new Fail(type == 1 ? "该车辆已盘点" : "该电池已盘点");
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty(key, code);
        item.addProperty("cityCode", State.str(u, "cityCode"));
        item.addProperty("userId", State.num(u, "id"));
        item.addProperty("userName", State.str(u, "realName"));
        item.addProperty("stocktakingTime", r.state.now());
        r.state.add("stockTakings", item);
        r.message("盘点成功");
        return counts(r.state, u);
    }

    /** Finishes the open stocktaking. */
    private static Object finish(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> items = open(r.state, u, 1);
        items.addAll(open(r.state, u, 2));
        if (items.isEmpty()) {
            throw new Fail("还没有盘点任何车辆或电池");
        }
        long now = r.state.now();
        for (JsonObject item : items) {
            item.addProperty("finishTime", now);
        }
        r.message("盘点完成");
        return null;
    }

    /** type, code/batteryNo (optional, exact), pageNo: the open stocktaking's items, newest first. */
    private static Object list(Req r) throws Fail {
        JsonObject u = r.needUser();
        int type = r.getInt("type", 0);
        String key = type == 1 ? "code" : "batteryNo";
        String code = r.get(key, null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : open(r.state, u, type)) {
            if (code == null || code.equals(State.str(item, key))) {
                out.add(0, State.pick(item, "id", key, "userName", "stocktakingTime"));
            }
        }
        return State.page(out, r.getInt("pageNo", 1));
    }

    private static JsonObject counts(State s, JsonObject u) {
        JsonObject out = new JsonObject();
        out.addProperty("battCount", open(s, u, 2).size());
        out.addProperty("bikeCount", open(s, u, 1).size());
        return out;
    }

    /** The items of the type counted in the user's city and not finished, oldest first. */
    private static List<JsonObject> open(State s, JsonObject u, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : s.all("stockTakings", "cityCode", State.str(u, "cityCode"))) {
            if (State.num(item, "type") == type && !item.has("finishTime")) {
                out.add(item);
            }
        }
        return out;
    }
}
