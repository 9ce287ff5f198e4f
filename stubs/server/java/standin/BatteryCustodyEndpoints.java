/*
 * Stand-in for the fleet operations backend (see StandInServer): the batteries and
 * battery groups a maintenance operator claims from a station, and the batteries waiting for
 * recycling under the operator ("operBeforeChange!*", "operBatteryGroupReceive!*InOper/FromOper/
 * FromStation/ToOperReceive", "operAfterChangeBatteryAction!*").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A battery the operator holds has holderId = the user, holdTime and holdType: 1 claimed from a
 * station (for swapping), 0 taken off a bike (waiting for recycling). A claimed battery leaves its
 * store (storeId 0, the store kept in lastStoreId) and goes back there when deleted from the list.
 * Battery groups ("batteryGroups": id, gourpCode, creatorId, createTime, receiverId,
 * ywReceiveTime) are built by a station; their batteries carry groupId and groupTime.
 */
final class BatteryCustodyEndpoints {

    static void register(Map<String, Endpoint> m) {
        m.put("operBeforeChange!getReceiveBatterys.do", BatteryCustodyEndpoints::claimedBatteries);
        m.put("operBeforeChange!operReceiveBatteryFromStation.do", BatteryCustodyEndpoints::claimBattery);
        m.put("operBeforeChange!deleteReceiveBatteryList.do", BatteryCustodyEndpoints::returnBatteries);
        m.put("operBatteryGroupReceive!showGroupInOper.do", BatteryCustodyEndpoints::myGroups);
        m.put("operBatteryGroupReceive!scanGroupCodeFromStation.do", BatteryCustodyEndpoints::scanGroup);
        m.put("operBatteryGroupReceive!addGroupBatteryToOperReceive.do", BatteryCustodyEndpoints::receiveGroup);
        m.put("operBatteryGroupReceive!showGroupDetailFromOper.do", BatteryCustodyEndpoints::myGroupBatteries);
        m.put("operAfterChangeBatteryAction!getReceivedBatt.do", BatteryCustodyEndpoints::waitingRecycle);
    }

    /** pageNo: the batteries I claimed, newest first: [{batteryNo, receiveTime, voltage}]. */
    private static Object claimedBatteries(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : held(r.state, u, 1)) {
            JsonObject vo = State.pick(b, "batteryNo", "voltage");
            vo.addProperty("receiveTime", State.num(b, "holdTime"));
            out.add(0, vo);
        }
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** batteryCode: claims one battery from station stock. */
    private static Object claimBattery(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject b = r.state.find("batteries", "batteryNo", r.need("batteryCode"));
        String why = whyNotClaimable(r.state, u, b);
        if (why != null) {
            throw new Fail(why);
        }
        if (State.num(b, "groupId") != 0) {
            JsonObject g = r.state.find("batteryGroups", "id", State.str(b, "groupId"));
            throw new Fail("该电池在电池组" + (g == null ? "" : State.str(g, "gourpCode")) + "中，请扫描电池组领取");
        }
        claim(b, u, r.state.now());
        r.message("领取成功");
        return null;
    }

    /**
     * batteryCodeStr ("b1,b2,"): gives claimed batteries back to their store. All or nothing: the
     * batteries that cannot go back come as {batteryNo: reason}. Answers {isDeleteAll}: true when a
     * group they came from is now empty.
     */
    private static Object returnBatteries(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> batts = new ArrayList<>();
        Map<String, String> failed = new LinkedHashMap<>();
        for (String code : r.need("batteryCodeStr").split(",")) {
            if (code.trim().isEmpty()) {
                continue;
            }
            JsonObject b = r.state.find("batteries", "batteryNo", code.trim());
            if (b == null) {
                failed.put(code.trim(), "电池不存在");
            } else if (!State.str(u, "id").equals(State.str(b, "holderId")) || State.num(b, "holdType") != 1) {
                failed.put(code.trim(), "不在您的领取列表中");
            } else {
                batts.add(b);
            }
        }
        if (!failed.isEmpty()) {
            throw new Fail(1, "删除失败", failed);
        }
        if (batts.isEmpty()) {
            throw new Fail("请选择要删除的电池");
        }
        List<String> groups = new ArrayList<>();
        for (JsonObject b : batts) {
            if (State.num(b, "groupId") != 0) {
                groups.add(State.str(b, "groupId"));
            }
            b.addProperty("holderId", 0);
            b.remove("holdType");
            b.remove("holdTime");
            b.addProperty("groupId", 0);
            b.addProperty("storeId", State.num(b, "lastStoreId"));
        }
        boolean deleteAll = false;
        for (String g : groups) {
            deleteAll |= r.state.all("batteries", "groupId", g).isEmpty();
        }
        r.message("删除成功");
        JsonObject out = new JsonObject();
        out.addProperty("isDeleteAll", deleteAll);
        return out;
    }

    /** pageNo: the groups I received, newest first, with amount = their batteries in all. */
    private static Object myGroups(Req r) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> out = new ArrayList<>();
        int amount = 0;
        for (JsonObject g : r.state.all("batteryGroups", "receiverId", State.str(u, "id"))) {
            JsonObject vo = groupVO(r.state, g);
            amount += vo.get("currNum").getAsInt();
            out.add(0, vo);
        }
        JsonObject page = State.page(out, r.getInt("pageNo", 1));
        page.addProperty("amount", amount);
        return page;
    }

    /** groupCode: the group a station made, {currGroup, batteryInGroup[]}. */
    private static Object scanGroup(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject g = receivableGroup(r.state, u, r.need("groupCode"));
        JsonObject creator = r.state.find("users", "id", State.str(g, "creatorId"));
        JsonObject info = new JsonObject();
        info.addProperty("realName", creator == null ? "" : State.str(creator, "realName"));
        info.addProperty("phoneNum", creator == null ? "" : State.str(creator, "mobile"));
        info.addProperty("gourpCode", State.str(g, "gourpCode"));
        JsonArray items = new JsonArray();
        for (JsonObject b : r.state.all("batteries", "groupId", State.str(g, "id"))) {
            JsonObject item = State.pick(b, "voltage");
            item.addProperty("batteryCode", State.str(b, "batteryNo"));
            item.addProperty("createTime", State.num(b, "groupTime"));
            items.add(item);
        }
        info.addProperty("currNum", items.size());
        JsonObject out = new JsonObject();
        out.add("currGroup", info);
        out.add("batteryInGroup", items);
        return out;
    }

    /**
     * groupCode: claims every battery of the group. All or nothing: the batteries that cannot be
     * claimed come as {batteryNo: reason}.
     */
    private static Object receiveGroup(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject g = receivableGroup(r.state, u, r.need("groupCode"));
        List<JsonObject> batts = r.state.all("batteries", "groupId", State.str(g, "id"));
        Map<String, String> failed = new LinkedHashMap<>();
        for (JsonObject b : batts) {
            String why = whyNotClaimable(r.state, u, b);
            if (why != null) {
                failed.put(State.str(b, "batteryNo"), why);
            }
        }
        if (!failed.isEmpty()) {
            throw new Fail(1, "领取失败", failed);
        }
        long now = r.state.now();
        for (JsonObject b : batts) {
            claim(b, u, now);
        }
        g.addProperty("receiverId", State.num(u, "id"));
        g.addProperty("ywReceiveTime", now);
        r.message("领取成功");
        return null;
    }

    /** batteryGroupId, pageNo: the batteries of a group I received: [{battCode, receiveTime, voltage}]. */
    private static Object myGroupBatteries(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject g = r.state.find("batteryGroups", "id", r.need("batteryGroupId"));
        if (g == null || !State.str(u, "id").equals(State.str(g, "receiverId"))) {
            throw new Fail("电池组不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.state.all("batteries", "groupId", State.str(g, "id"))) {
            JsonObject vo = State.pick(b, "voltage");
            vo.addProperty("battCode", State.str(b, "batteryNo"));
            vo.addProperty("receiveTime", State.num(b, "holdTime"));
            out.add(vo);
        }
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** loginName, pageNo: the batteries waiting for recycling under that user, newest first. */
    private static Object waitingRecycle(Req r) throws Fail {
        JsonObject u = r.state.find("users", "loginName", r.get("loginName", ""));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : held(r.state, u, 0)) {
            JsonObject vo = State.pick(b, "batteryNo");
            vo.addProperty("createTime", State.num(b, "holdTime"));
            out.add(0, vo);
        }
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** The user's batteries of the hold type, oldest first. */
    private static List<JsonObject> held(State s, JsonObject u, int holdType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.all("batteries", "holderId", State.str(u, "id"))) {
            if (State.num(b, "holdType") == holdType) {
                out.add(b);
            }
        }
        out.sort((a, b) -> Long.compare(State.num(a, "holdTime"), State.num(b, "holdTime")));
        return out;
    }

    /** Why the user cannot claim the battery from station stock, or null when it can. */
    private static String whyNotClaimable(State s, JsonObject u, JsonObject b) {
        if (b == null) {
            return "电池不存在";
        }
        if (!ChangeBatteryEndpoints.isEmpty(State.str(b, "bikeCode"))) {
            return "该电池已装在车辆" + State.str(b, "bikeCode") + "上";
        }
        if (State.str(u, "id").equals(State.str(b, "holderId"))) {
            return "您已领取该电池";
        }
        if (State.num(b, "holderId") != 0) {
            return "该电池已被他人领取";
        }
        if (State.num(b, "storeId") == 0) {
            return "该电池不在库存中";
        }
        return null;
    }

    private static void claim(JsonObject b, JsonObject u, long now) {
        b.addProperty("holderId", State.num(u, "id"));
        b.addProperty("holdType", 1);
        b.addProperty("holdTime", now);
        b.addProperty("lastStoreId", State.num(b, "storeId"));
        b.addProperty("storeId", 0);
    }

    /** The group with that code, not yet received by anyone and holding batteries; a failure otherwise. */
    private static JsonObject receivableGroup(State s, JsonObject u, String code) throws Fail {
        JsonObject g = s.find("batteryGroups", "gourpCode", code);
        if (g == null) {
            throw new Fail("电池组不存在");
        }
        if (State.str(u, "id").equals(State.str(g, "receiverId"))) {
            throw new Fail("您已领取该电池组");
        }
        if (State.num(g, "receiverId") != 0) {
            throw new Fail("该电池组已被他人领取");
        }
        if (s.all("batteries", "groupId", State.str(g, "id")).isEmpty()) {
            throw new Fail("该电池组内没有电池");
        }
        return g;
    }

    /** The group as BatteryGroupVO. */
    private static JsonObject groupVO(State s, JsonObject g) {
        JsonObject vo = State.pick(g, "id", "gourpCode", "createTime", "ywReceiveTime", "ysReceiveTime");
        vo.addProperty("currNum", s.all("batteries", "groupId", State.str(g, "id")).size());
        return vo;
    }
}
