/*
 * Stand-in for the fleet operations backend (see StandInServer): the battery
 * station: receiving batteries from field staff, the station's battery stock, dispatch groups,
 * the list waiting to leave stock and new batteries put into a store ("operBatteryInStore!*",
 * "operBatteryGroupRetrieve!*", the station's "operBatteryGroupReceive!*").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A station works on its battery store: the user's "storeId", else the first battery store
 * (stores type 1) of the user's city. A battery is in stock when its storeId is set and nobody
 * holds it (holderId 0). Every time a battery goes into a store a record is kept in
 * "batteryInStores" {id, batteryNo, storeId, kind ("receive" from field staff, "putaway" new),
 * userId, userName, inStoreTime, fromUserId, fromUserName, gsRetrieveTime}; its latest record
 * gives the battery's in-store time and user. Groups are "batteryGroups" (see
 * BatteryCustodyEndpoints); a battery on the waiting-to-leave list carries goodTime.
 */
final class StationEndpoints {

    static void register(Map<String, Endpoint> m) {
        m.put("operBatteryInStore!ReceiveBatteryInStore.do", StationEndpoints::receiveOne);
        m.put("operBatteryGroupRetrieve!showBatteryFromOper.do", StationEndpoints::heldByWorker);
        m.put("operBatteryGroupRetrieve!addBatteryListToStore.do", StationEndpoints::receiveFromWorker);
        m.put("operBatteryInStore!showReceiveHistoryBattery.do", StationEndpoints::receiveHistory);
        m.put("operBatteryInStore!showRetrieveBattery.do", StationEndpoints::stock);
        m.put("operBatteryInStore!searchBattery.do", StationEndpoints::stock);
        m.put("operBatteryInStore!showBatteryDetail.do", StationEndpoints::stockDetail);
        m.put("operBatteryGroupReceive!showBatteryGroups.do", StationEndpoints::groups);
        m.put("operBatteryGroupReceive!addGroup.do", StationEndpoints::addGroup);
        m.put("operBatteryGroupReceive!deleteGroup.do", StationEndpoints::deleteGroup);
        m.put("operBatteryGroupReceive!showGroupDetailFromStore.do", StationEndpoints::groupBatteries);
        m.put("operBatteryGroupReceive!searchBatteryFromGroup.do", StationEndpoints::groupBatteries);
        m.put("operBatteryGroupReceive!addBatteryToGroup.do", StationEndpoints::addToGroup);
        m.put("operBatteryGroupReceive!deleteBatteryFromGroup.do", StationEndpoints::removeFromGroup);
        m.put("operBatteryInStore!showGoodBatterys.do", StationEndpoints::waitToSend);
        m.put("operBatteryInStore!searchGoodBattery.do", StationEndpoints::waitToSend);
        m.put("operBatteryInStore!batteryToGood.do", StationEndpoints::addWaitToSend);
        m.put("operBatteryInStore!deleteGoodBatterys.do", StationEndpoints::removeWaitToSend);
        m.put("operBatteryInStore!showBatteryStores.do", r -> InStoreEndpoints.stores(r, 1));
        m.put("operBatteryInStore!showBatterys.do", StationEndpoints::putawayList);
        m.put("operBatteryInStore!scanBatteryCode.do", StationEndpoints::scanNewBattery);
        m.put("operBatteryInStore!batteryInstore.do", StationEndpoints::putaway);
    }

    /** batteryCode: takes one battery back into the station's stock. */
    private static Object receiveOne(Req r) throws Fail {
        JsonObject u = r.needUser();
        long store = stationStore(r.state, u);
        JsonObject b = battery(r.state, r.need("batteryCode"));
        if (!ChangeBatteryEndpoints.isEmpty(State.str(b, "bikeCode"))) {
            throw new Fail("该电池已装在车辆" + State.str(b, "bikeCode") + "上，不能回收");
        }
        if (State.num(b, "storeId") != 0 && State.num(b, "holderId") == 0) {
            throw new Fail("该电池已在库存中");
        }
        receive(r.state, u, store, b, r.state.now());
        r.message("接收成功");
        return null;
    }

    /**
     * phoneNum: the batteries the field worker with that phone holds, newest first:
     * {batteryList:[{batteryNo, voltage, type (0 taken off a bike, 1 claimed), receiveTime,
     * createTime}], info:{moblie, targetUser, totalCount}}.
     */
    private static Object heldByWorker(Req r) throws Fail {
        r.needUser();
        JsonObject worker = worker(r.state, r.need("phoneNum"));
        JsonArray list = new JsonArray();
        for (JsonObject b : held(r.state, worker)) {
            JsonObject item = State.pick(b, "batteryNo", "voltage");
            item.addProperty("type", State.num(b, "holdType"));
            item.addProperty("receiveTime", State.num(b, "holdTime"));
            item.addProperty("createTime", State.num(b, "holdTime"));
            list.add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("moblie", State.str(worker, "mobile"));
        info.addProperty("targetUser", State.str(worker, "realName"));
        info.addProperty("totalCount", list.size());
        JsonObject out = new JsonObject();
        out.add("batteryList", list);
        out.add("info", info);
        return out;
    }

    /** phoneNum, select (0 all, 1 only those taken off bikes): takes the worker's batteries into stock. */
    private static Object receiveFromWorker(Req r) throws Fail {
        JsonObject u = r.needUser();
        long store = stationStore(r.state, u);
        JsonObject worker = worker(r.state, r.need("phoneNum"));
        boolean onlyRecycled = "1".equals(r.get("select"));
        List<JsonObject> batts = new ArrayList<>();
        for (JsonObject b : held(r.state, worker)) {
            if (!onlyRecycled || State.num(b, "holdType") == 0) {
                batts.add(b);
            }
        }
        if (batts.isEmpty()) {
            throw new Fail(onlyRecycled ? "该人员没有回收的电池" : "该人员没有可接收的电池");
        }
        long now = r.state.now();
        for (JsonObject b : batts) {
            receive(r.state, u, store, b, now);
        }
        r.message("接收成功，共" + batts.size() + "块");
        return null;
    }

    /** pageNo: the batteries received into the station's store, newest first: [{batteryCode, realName, inStoreTime}]. */
    private static Object receiveHistory(Req r) throws Fail {
        long store = stationStore(r.state, r.needUser());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : r.state.all("batteryInStores", "storeId", store)) {
            if ("receive".equals(State.str(rec, "kind"))) {
                JsonObject vo = new JsonObject();
                vo.addProperty("batteryCode", State.str(rec, "batteryNo"));
                vo.addProperty("realName", State.str(rec, "userName"));
                vo.addProperty("inStoreTime", State.num(rec, "inStoreTime"));
                out.add(0, vo);
            }
        }
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** batteryNo (optional keyword), pageNo: the station's stock, newest first: [{id, batteryCode, inStoreTime, voltage}]. */
    private static Object stock(Req r) throws Fail {
        long store = stationStore(r.state, r.needUser());
        String key = r.get("batteryNo", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : inStock(r.state, store)) {
            if (State.str(b, "batteryNo").contains(key)) {
                JsonObject vo = State.pick(b, "id", "voltage");
                vo.addProperty("batteryCode", State.str(b, "batteryNo"));
                vo.addProperty("inStoreTime", inStoreTime(r.state, b));
                out.add(vo);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject vo) -> State.num(vo, "inStoreTime")).reversed());
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** batteryCode: where a stock battery came from, {data:{gsRetrieveTime, gsRetrieveUserName, inStoreTime, inStoreUserName}}. */
    private static Object stockDetail(Req r) throws Fail {
        long store = stationStore(r.state, r.needUser());
        JsonObject b = battery(r.state, r.need("batteryCode"));
        if (!inStock(r.state, store).contains(b)) {
            throw new Fail("该电池不在本站库存中");
        }
        JsonObject rec = lastInStore(r.state, b);
        JsonObject vo = State.pick(b, "id", "voltage");
        vo.addProperty("batteryCode", State.str(b, "batteryNo"));
        vo.addProperty("gsRetrieveTime", State.num(rec, "gsRetrieveTime"));
        vo.addProperty("gsRetrieveUserName", rec == null ? "" : State.str(rec, "fromUserName"));
        vo.addProperty("inStoreTime", State.num(rec, "inStoreTime"));
        vo.addProperty("inStoreUserName", rec == null ? "" : State.str(rec, "userName"));
        JsonObject out = new JsonObject();
        out.add("data", vo);
        return out;
    }

    /** pageNo: the station's groups not yet taken by an operator, newest first: [{id, gourpCode, currNum, createTime}]. */
    private static Object groups(Req r) throws Fail {
        long store = stationStore(r.state, r.needUser());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.state.all("batteryGroups", "storeId", store)) {
            if (State.num(g, "receiverId") == 0) {
                JsonObject vo = State.pick(g, "id", "gourpCode", "createTime");
                vo.addProperty("currNum", r.state.all("batteries", "groupId", State.str(g, "id")).size());
                out.add(0, vo);
            }
        }
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** Creates an empty group with a new 16-character code "G" + yyyyMMdd + 7 digits. */
    private static Object addGroup(Req r) throws Fail {
        JsonObject u = r.needUser();
        long store = stationStore(r.state, u);
        long now = r.state.now();
        long id = r.state.nextId();
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("gourpCode", "G" + new SimpleDateFormat("yyyyMMdd").format(new Date(now))
                + String.format("%07d", id % 10000000));
        g.addProperty("creatorId", State.num(u, "id"));
        g.addProperty("storeId", store);
        g.addProperty("createTime", now);
        g.addProperty("receiverId", 0);
        g.addProperty("ywReceiveTime", 0);
        g.addProperty("ysReceiveTime", 0);
        r.state.add("batteryGroups", g);
        r.message("创建成功");
        return null;
    }

    /** batteryGroupId: deletes an empty group. */
    private static Object deleteGroup(Req r) throws Fail {
        r.needUser();
        JsonObject g = group(r.state, r.need("batteryGroupId"));
        int n = r.state.all("batteries", "groupId", State.str(g, "id")).size();
        if (n > 0) {
            throw new Fail("该分组内有" + n + "块电池，不能删除");
        }
        r.state.list("batteryGroups").remove(g);
        r.message("删除成功");
        return null;
    }

    /** batteryGroupId, batteryCode (optional keyword), pageNo: the group's batteries, newest first: [{battCode, addStoreTime, voltage}]. */
    private static Object groupBatteries(Req r) throws Fail {
        r.needUser();
        JsonObject g = group(r.state, r.need("batteryGroupId"));
        String key = r.get("batteryCode", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.state.all("batteries", "groupId", State.str(g, "id"))) {
            if (State.str(b, "batteryNo").contains(key)) {
                JsonObject vo = State.pick(b, "voltage");
                vo.addProperty("battCode", State.str(b, "batteryNo"));
                vo.addProperty("addStoreTime", State.num(b, "groupTime"));
                out.add(vo);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject vo) -> State.num(vo, "addStoreTime")).reversed());
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** batteryGroupId, batteryCode: puts a battery of the station's stock into the group. */
    private static Object addToGroup(Req r) throws Fail {
        long store = stationStore(r.state, r.needUser());
        JsonObject g = group(r.state, r.need("batteryGroupId"));
        if (State.num(g, "receiverId") != 0) {
            throw new Fail("该电池组已被领取");
        }
        JsonObject b = battery(r.state, r.need("batteryCode"));
        if (!inStock(r.state, store).contains(b)) {
            throw new Fail("该电池不在本站库存中");
        }
        if (State.num(b, "groupId") != 0) {
            JsonObject other = r.state.find("batteryGroups", "id", State.str(b, "groupId"));
            if (other == g) {
                throw new Fail("该电池已在本组中");
            }
            throw new Fail("该电池已在电池组" + (other == null ? "" : State.str(other, "gourpCode")) + "中");
        }
        b.addProperty("groupId", State.num(g, "id"));
        b.addProperty("groupTime", r.state.now());
        r.message("添加成功");
        return null;
    }

    /**
     * batteryCodeStr ("b1,b2,"), batteryGroupId: takes batteries out of the group. All or nothing:
     * the codes not in the group come as {code: reason}. Answers {isDeleteAll}: the group is empty now.
     */
    private static Object removeFromGroup(Req r) throws Fail {
        r.needUser();
        JsonObject g = group(r.state, r.need("batteryGroupId"));
        List<JsonObject> batts = new ArrayList<>();
        Map<String, String> failed = new LinkedHashMap<>();
        for (String code : codes(r.need("batteryCodeStr"))) {
            JsonObject b = r.state.find("batteries", "batteryNo", code);
            if (b == null || State.num(b, "groupId") != State.num(g, "id")) {
                failed.put(code, "不在该电池组中");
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
        for (JsonObject b : batts) {
            b.remove("groupId");
            b.remove("groupTime");
        }
        r.message("删除成功");
        JsonObject out = new JsonObject();
        out.addProperty("isDeleteAll", r.state.all("batteries", "groupId", State.str(g, "id")).isEmpty());
        return out;
    }

    /** batteryNo (optional keyword), pageNo: the stock batteries waiting to leave, newest first: [{code, addStoreTime, voltage}]. */
    private static Object waitToSend(Req r) throws Fail {
        long store = stationStore(r.state, r.needUser());
        String key = r.get("batteryNo", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : inStock(r.state, store)) {
            if (State.num(b, "goodTime") != 0 && State.str(b, "batteryNo").contains(key)) {
                JsonObject vo = State.pick(b, "id", "voltage");
                vo.addProperty("code", State.str(b, "batteryNo"));
                vo.addProperty("addStoreTime", State.num(b, "goodTime"));
                out.add(vo);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject vo) -> State.num(vo, "addStoreTime")).reversed());
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** batteryCode: puts a stock battery on the waiting-to-leave list. */
    private static Object addWaitToSend(Req r) throws Fail {
        long store = stationStore(r.state, r.needUser());
        JsonObject b = battery(r.state, r.need("batteryCode"));
        if (!inStock(r.state, store).contains(b)) {
            throw new Fail("该电池不在本站库存中");
        }
        if (State.num(b, "goodTime") != 0) {
            throw new Fail("该电池已在待出库列表中");
        }
        b.addProperty("goodTime", r.state.now());
        r.message("添加成功");
        return null;
    }

    /** batteryCodeStr ("b1,b2,"): takes batteries off the list. All or nothing, failures as {code: reason}. */
    private static Object removeWaitToSend(Req r) throws Fail {
        long store = stationStore(r.state, r.needUser());
        List<JsonObject> batts = new ArrayList<>();
        Map<String, String> failed = new LinkedHashMap<>();
        List<JsonObject> stock = inStock(r.state, store);
        for (String code : codes(r.need("batteryCodeStr"))) {
            JsonObject b = r.state.find("batteries", "batteryNo", code);
            if (b == null || !stock.contains(b) || State.num(b, "goodTime") == 0) {
                failed.put(code, "不在待出库列表中");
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
        for (JsonObject b : batts) {
            b.remove("goodTime");
        }
        r.message("删除成功");
        return null;
    }

    /** operStoreId, pageNo: the new batteries put into that store, newest first: {data:[{batteryCode, inStoreTime}], pageInfo}. */
    private static Object putawayList(Req r) throws Fail {
        r.needUser();
        JsonObject store = InStoreEndpoints.store(r.state, r.get("operStoreId"), 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : r.state.all("batteryInStores", "storeId", State.str(store, "id"))) {
            if ("putaway".equals(State.str(rec, "kind"))) {
                JsonObject vo = new JsonObject();
                vo.addProperty("batteryCode", State.str(rec, "batteryNo"));
                vo.addProperty("inStoreTime", State.num(rec, "inStoreTime"));
                out.add(vo);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject vo) -> State.num(vo, "inStoreTime")).reversed());
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** batteryCode: a new battery ready to go into a store: {batteryCode, boxCode, voltage, inStoreUserName, inStoreTime (now)}. */
    private static Object scanNewBattery(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject b = newBattery(r.state, r.need("batteryCode"));
        JsonObject vo = State.pick(b, "id", "boxCode", "voltage");
        vo.addProperty("batteryCode", State.str(b, "batteryNo"));
        vo.addProperty("inStoreUserName", State.str(u, "realName"));
        vo.addProperty("inStoreTime", r.state.now());
        return vo;
    }

    /** batteryCode, storeId, inStoreTime: puts a new battery into the battery store. */
    private static Object putaway(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject store = InStoreEndpoints.store(r.state, r.get("storeId"), 1);
        JsonObject b = newBattery(r.state, r.need("batteryCode"));
        String sent = r.get("inStoreTime", "");
        long time = sent.matches("[1-9]\\d{0,17}") ? Long.parseLong(sent) : r.state.now();
        b.addProperty("storeId", State.num(store, "id"));
        record(r.state, b, State.num(store, "id"), "putaway", u, null, time);
        r.message("入库成功");
        return null;
    }

    /** The station's battery store id; a failure when it has none. */
    static long stationStore(State s, JsonObject u) throws Fail {
        if (State.num(u, "storeId") != 0) {
            return State.num(u, "storeId");
        }
        for (JsonObject st : s.all("stores", "type", 1)) {
            if (State.str(u, "cityCode") != null && State.str(u, "cityCode").equals(State.str(st, "cityCode"))) {
                return State.num(st, "id");
            }
        }
        throw new Fail("当前城市没有电池仓库");
    }

    /** The batteries in the store's stock (nobody holds them). */
    private static List<JsonObject> inStock(State s, long store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.all("batteries", "storeId", store)) {
            if (State.num(b, "holderId") == 0 && ChangeBatteryEndpoints.isEmpty(State.str(b, "bikeCode"))) {
                out.add(b);
            }
        }
        return out;
    }

    /** The battery goes into the store from whoever held it, with a "receive" record. */
    private static void receive(State s, JsonObject u, long store, JsonObject b, long now) {
        JsonObject from = State.num(b, "holderId") == 0 ? null : s.find("users", "id", State.str(b, "holderId"));
        JsonObject rec = record(s, b, store, "receive", u, from, now);
        rec.addProperty("gsRetrieveTime", from == null ? 0 : State.num(b, "holdTime"));
        b.addProperty("holderId", 0);
        b.remove("holdType");
        b.remove("holdTime");
        b.remove("lastStoreId");
        b.remove("groupId");
        b.remove("groupTime");
        b.remove("goodTime");
        b.addProperty("storeId", store);
    }

    private static JsonObject record(State s, JsonObject b, long store, String kind, JsonObject u, JsonObject from, long time) {
        JsonObject rec = new JsonObject();
        rec.addProperty("batteryNo", State.str(b, "batteryNo"));
        rec.addProperty("storeId", store);
        rec.addProperty("kind", kind);
        rec.addProperty("userId", State.num(u, "id"));
        rec.addProperty("userName", State.str(u, "realName"));
        rec.addProperty("inStoreTime", time);
        rec.addProperty("fromUserId", from == null ? 0 : State.num(from, "id"));
        rec.addProperty("fromUserName", from == null ? "" : State.str(from, "realName"));
        return s.add("batteryInStores", rec);
    }

    /** The battery's latest in-store record, or null. */
    private static JsonObject lastInStore(State s, JsonObject b) {
        JsonObject last = null;
        for (JsonObject rec : s.all("batteryInStores", "batteryNo", State.str(b, "batteryNo"))) {
            if (last == null || State.num(rec, "inStoreTime") >= State.num(last, "inStoreTime")) {
                last = rec;
            }
        }
        return last;
    }

    private static long inStoreTime(State s, JsonObject b) {
        return State.num(lastInStore(s, b), "inStoreTime");
    }

    /** The batteries the user holds, newest first. */
    private static List<JsonObject> held(State s, JsonObject u) {
        List<JsonObject> out = s.all("batteries", "holderId", State.str(u, "id"));
        out.sort(Comparator.comparingLong((JsonObject b) -> State.num(b, "holdTime")).reversed());
        return out;
    }

    private static JsonObject worker(State s, String phone) throws Fail {
        JsonObject w = s.find("users", "mobile", phone);
        if (w == null) {
            throw new Fail("该手机号没有对应的地勤人员");
        }
        return w;
    }

    private static JsonObject battery(State s, String code) throws Fail {
        JsonObject b = s.find("batteries", "batteryNo", code);
        if (b == null) {
            throw new Fail("电池编号不存在");
        }
        return b;
    }

    /** A battery no store, bike or person has: one that may be put into a store. */
    private static JsonObject newBattery(State s, String code) throws Fail {
        JsonObject b = battery(s, code);
        if (!ChangeBatteryEndpoints.isEmpty(State.str(b, "bikeCode"))) {
            throw new Fail("该电池已装在车辆" + State.str(b, "bikeCode") + "上");
        }
        if (State.num(b, "storeId") != 0) {
            throw new Fail("该电池已入库");
        }
        if (State.num(b, "holderId") != 0) {
            throw new Fail("该电池已被地勤领取");
        }
        return b;
    }

    private static JsonObject group(State s, String id) throws Fail {
        JsonObject g = s.find("batteryGroups", "id", id);
        if (g == null) {
            throw new Fail("电池组不存在");
        }
        return g;
    }

    /** The codes of a "c1,c2," list. */
    private static List<String> codes(String list) {
        List<String> out = new ArrayList<>();
        for (String c : list.split(",")) {
            if (!c.trim().isEmpty()) {
                out.add(c.trim());
            }
        }
        return out;
    }
}
