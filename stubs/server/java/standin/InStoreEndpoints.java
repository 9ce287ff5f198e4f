/*
 * Stand-in for the fleet operations backend (see StandInServer): new bikes received
 * into a bike store ("operBikeInStore!*"), and the store lists of both store kinds.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stores ("stores": id, name, cityCode, type 1 battery / 2 bike). A new bike from the factory is
 * in state 1 (未入库) and has no city yet; receiving it into a bike store makes it state 2
 * (库存中) of the store's city, with storeId, initInStoreTime and initUserName.
 */
final class InStoreEndpoints {

    static void register(Map<String, Endpoint> m) {
        m.put("operBikeInStore!showBikeStores.do", r -> stores(r, 2));
        m.put("operBikeInStore!showBikeInStore.do", InStoreEndpoints::storeBikes);
        m.put("operBikeInStore!scanBikeCode.do", InStoreEndpoints::scanNewBike);
        m.put("operBikeInStore!newBikeInStore.do", InStoreEndpoints::bikeInStore);
    }

    /** pageNo: the stores of the type in the user's city: {data:[{id, name}], pageInfo}. */
    static Object stores(Req r, int type) throws Fail {
        JsonObject u = r.needUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : r.state.all("stores", "type", type)) {
            if (String.valueOf(State.str(u, "cityCode")).equals(State.str(st, "cityCode"))) {
                out.add(State.pick(st, "id", "name"));
            }
        }
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** operStoreId, pageNo: the bikes in that store, newest first: {data:[{code, initInStoreTime}], pageInfo}. */
    private static Object storeBikes(Req r) throws Fail {
        r.needUser();
        JsonObject store = store(r.state, r.get("operStoreId"), 2);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.state.all("bikes", "storeId", State.str(store, "id"))) {
            if (State.num(b, "state") == 2) {
                out.add(State.pick(b, "id", "code", "boxCode", "initInStoreTime", "initUserName"));
            }
        }
        out.sort(Comparator.comparingLong((JsonObject b) -> State.num(b, "initInStoreTime")).reversed());
        return State.page(out, r.getInt("pageNo", 1));
    }

    /** code: a new bike ready to go into a store: {bike:{code, boxCode, initUserName, initInStoreTime (now)}}. */
    private static Object scanNewBike(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject b = newBike(r.state, r.need("code"));
        JsonObject bike = State.pick(b, "id", "code", "boxCode");
        bike.addProperty("initUserName", State.str(u, "realName"));
        bike.addProperty("initInStoreTime", r.state.now());
        JsonObject out = new JsonObject();
        out.add("bike", bike);
        return out;
    }

    /** code, storeId, inStoreTime: receives a new bike into the bike store. */
    private static Object bikeInStore(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject store = store(r.state, r.get("storeId"), 2);
        JsonObject b = newBike(r.state, r.need("code"));
        String sent = r.get("inStoreTime", "");
        b.addProperty("state", 2);
        b.addProperty("storeId", State.num(store, "id"));
        b.addProperty("cityCode", State.str(store, "cityCode"));
        b.addProperty("initInStoreTime", sent.matches("[1-9]\\d{0,17}") ? Long.parseLong(sent) : r.state.now());
        b.addProperty("initUserName", State.str(u, "realName"));
        r.message("入库成功");
        return null;
    }

    /** The store of that id and type; a failure otherwise. */
    static JsonObject store(State s, String id, int type) throws Fail {
        JsonObject st = s.find("stores", "id", id);
        if (st == null || State.num(st, "type") != type) {
            throw new Fail("仓库不存在");
        }
        return st;
    }

    private static JsonObject newBike(State s, String code) throws Fail {
        JsonObject b = s.find("bikes", "code", code);
        if (b == null) {
            throw new Fail("车辆编号不存在");
        }
        if (State.num(b, "state") == 2) {
            throw new Fail("该车辆已入库");
        }
        if (State.num(b, "state") != 1) {
            throw new Fail("该车辆不是待入库的新车");
        }
        return b;
    }
}
