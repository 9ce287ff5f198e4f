/*
 * Stand-in for the fleet operations backend (see StandInServer): repair orders
 * ("operRepairBike!*"): field staff report bikes for repair, the repair workshop accepts,
 * cancels and finishes the orders.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Repair orders and their fault types. Sections: "faultTypes" ({id, faulttypeCode, faulttypeName}),
 * "repairOrders" ({id, code (bike), cityCode, state 1 to receive / 2 following / 3 finished,
 * faultType, faulttypeName, reportPics, reporNotes, reportDate, reportUserId,
 * reportRepairBikeUserName, reportRepairBikeMobile, bikeOldState, repairUserId,
 * repairBikeOrdersDate, repairBikeOrdersUserName, repairBikeCompletedDate,
 * repairBikeCompletedUserName, repairBikeCompletedPics, isRepaired, completedNotes,
 * systemBikeCompletedDate}). Reporting puts the bike in state 8 (返修中).
 */
final class RepairEndpoints {

    /** The keys of an order the app reads (BikeRepairOrderVO). */
    private static final String[] ORDER_KEYS = {"id", "state", "code", "faulttypeName", "reportRepairBikeUserName",
        "reportRepairBikeMobile", "bikeOldState", "reportPics", "reporNotes", "repairBikeCompletedPics",
        "isRepaired", "reportDate", "repairBikeOrdersDate", "repairBikeOrdersUserName", "repairBikeCompletedDate",
        "repairBikeCompletedUserName", "completedNotes", "systemBikeCompletedDate"};

    static void register(Map<String, Endpoint> m) {
        m.put("operRepairBike!getRepairBikeCount.do", RepairEndpoints::reportCount);
        m.put("operRepairBike!getAllOperFaultType.do", RepairEndpoints::faultTypes);
        m.put("operRepairBike!getBikeRecentState.do", RepairEndpoints::bikeState);
        m.put("operRepairBike!createBikeRepairOrder.do", RepairEndpoints::create);
        m.put("operRepairBike!getOperRepairBikeListByState.do", RepairEndpoints::myReports);
        m.put("operRepairBike!getOperRepairBikeDetail.do", r -> detail(r, "orderId"));
        m.put("operRepairBike!getOperRepairBikeCountByStateAndOperUsers.do", RepairEndpoints::workshopCount);
        m.put("operRepairBike!RepairBikeOrder.do", RepairEndpoints::workshopOrders);
        m.put("operRepairBike!RepairBikeDetail.do", r -> detail(r, "id"));
        m.put("operRepairBike!RepairBikeConfirm.do", RepairEndpoints::confirm);
        m.put("operRepairBike!RepairBikeCancel.do", RepairEndpoints::cancel);
        m.put("operRepairBike!RepairBikeFinish.do", RepairEndpoints::finish);
    }

    /** The reporter's counts: {toReceCount (not finished), compleCount (finished)}. */
    private static Object reportCount(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject data = new JsonObject();
        data.addProperty("toReceCount", reportsOf(r, u, 1, null).size());
        data.addProperty("compleCount", reportsOf(r, u, 2, null).size());
        return data;
    }

    /** Every fault type: [{id, faulttypeCode, faulttypeName}]. */
    private static Object faultTypes(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : r.state.all("faultTypes", null, null)) {
            out.add(State.pick(t, "id", "faulttypeCode", "faulttypeName"));
        }
        return out;
    }

    /** The bike's current state as text. */
    private static Object bikeState(Req r) throws Fail {
        r.needUser();
        return stateName((int) State.num(bike(r, r.need("bikeCode")), "state"));
    }

    /** A new order (state 1) for the bike; the bike goes to the sent state (8, 返修中). */
    private static Object create(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject bike = bike(r, r.need("bikeCode"));
        String code = State.str(bike, "code");
        for (JsonObject o : r.state.all("repairOrders", "code", code)) {
            if (State.num(o, "state") != 3) {
                throw new Fail("该车辆已有未完成的维修订单");
            }
        }
        String faultType = trimComma(r.need("faultType"));
        if (faultType.isEmpty()) {
            throw new Fail("请选择车辆故障");
        }
        String pics = trimComma(r.need("pics"));
        if (pics.isEmpty()) {
            throw new Fail("至少上传一张图片");
        }
        String content = r.need("content");
        if (content.length() > 50) {
            throw new Fail("备注不能超过50字");
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("cityCode", State.str(bike, "cityCode"));
        o.addProperty("state", 1);
        o.addProperty("faultType", faultType);
        o.addProperty("faulttypeName", faultNames(r, faultType));
        o.addProperty("reportPics", pics);
        o.addProperty("reporNotes", content);
        o.addProperty("reportDate", r.state.now());
        o.addProperty("reportUserId", State.num(u, "id"));
        o.addProperty("reportRepairBikeUserName", State.str(u, "realName"));
        o.addProperty("reportRepairBikeMobile", State.str(u, "mobile"));
        o.addProperty("bikeOldState", State.num(bike, "state"));
        r.state.add("repairOrders", o);
        bike.addProperty("state", r.getInt("state", 8));
        r.message("上报成功");
        return null;
    }

    /** The reporter's orders, queryType 1 not finished / 2 finished, optionally one bike; paged. */
    private static Object myReports(Req r) throws Fail {
        JsonObject u = r.needUser();
        return page(reportsOf(r, u, r.getInt("queryType", 1), r.get("bikeCode", null)), r);
    }

    /** One order, by the id in the given field. */
    private static Object detail(Req r, String idField) throws Fail {
        r.needUser();
        return view(r, order(r, r.need(idField)));
    }

    /** The workshop's counts: to receive in the user's city, following and finished by the user. */
    private static Object workshopCount(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject data = new JsonObject();
        data.addProperty("repairReportCount", workshopOrders(r, u, 1, null).size());
        data.addProperty("repairConfireCount", workshopOrders(r, u, 2, null).size());
        data.addProperty("repairFinishCount", workshopOrders(r, u, 3, null).size());
        return data;
    }

    /** The workshop's orders of a state (1, 2, 3), optionally one bike (code); paged. */
    private static Object workshopOrders(Req r) throws Fail {
        JsonObject u = r.needUser();
        return page(workshopOrders(r, u, r.getInt("state", 1), r.get("code", null)), r);
    }

    /** Accepts an order waiting to be received: it is now the user's to follow up (state 2). */
    private static Object confirm(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject o = order(r, r.need("id"));
        if (State.num(o, "state") != 1) {
            throw new Fail("该订单已被接收");
        }
        o.addProperty("state", 2);
        o.addProperty("repairUserId", State.num(u, "id"));
        o.addProperty("repairBikeOrdersUserName", State.str(u, "realName"));
        o.addProperty("repairBikeOrdersDate", r.state.now());
        r.message("接单成功");
        return null;
    }

    /** Gives a followed order back: it waits to be received again (state 1). */
    private static Object cancel(Req r) throws Fail {
        JsonObject o = mine(r, order(r, r.need("id")));
        o.addProperty("state", 1);
        o.remove("repairUserId");
        o.remove("repairBikeOrdersUserName");
        o.addProperty("repairBikeOrdersDate", 0);
        r.message("取消成功");
        return null;
    }

    /** Finishes a followed order with the result, notes and photos (state 3). */
    private static Object finish(Req r) throws Fail {
        JsonObject o = mine(r, order(r, r.need("id")));
        String isRepaired = r.need("isRepaired");
        if (!isRepaired.equals("0") && !isRepaired.equals("1")) {
            throw new Fail("请选择是否已修复");
        }
        String pics = trimComma(r.need("repairBikeCompletedPics"));
        if (pics.isEmpty()) {
            throw new Fail("至少上传一张图片");
        }
        String notes = r.need("completedNotes");
        if (notes.length() > 50) {
            throw new Fail("备注不能超过50字");
        }
        JsonObject u = r.needUser();
        o.addProperty("state", 3);
        o.addProperty("isRepaired", Integer.parseInt(isRepaired));
        o.addProperty("completedNotes", notes);
        o.addProperty("repairBikeCompletedPics", pics);
        o.addProperty("repairBikeCompletedDate", r.state.now());
        o.addProperty("repairBikeCompletedUserName", State.str(u, "realName"));
        r.message("提交成功");
        return null;
    }

    /** The user's reports: queryType 1 not finished (state 1, 2), 2 finished (3); newest first. */
    private static List<JsonObject> reportsOf(Req r, JsonObject u, int queryType, String bikeCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.state.all("repairOrders", "reportUserId", State.num(u, "id"))) {
            boolean finished = State.num(o, "state") == 3;
            if (finished == (queryType == 2) && (bikeCode == null || bikeCode.equals(State.str(o, "code")))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, "reportDate")).reversed());
        return out;
    }

    /** State 1: every order waiting in the user's city; 2 and 3: the user's own; newest first. */
    private static List<JsonObject> workshopOrders(Req r, JsonObject u, int state, String code) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.state.all("repairOrders", "state", state)) {
            boolean ours = state == 1 ? String.valueOf(State.str(u, "cityCode")).equals(State.str(o, "cityCode"))
                    : State.num(o, "repairUserId") == State.num(u, "id");
            if (ours && (code == null || code.equals(State.str(o, "code")))) {
                out.add(o);
            }
        }
        String date = state == 1 ? "reportDate" : state == 2 ? "repairBikeOrdersDate" : "repairBikeCompletedDate";
        out.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, date)).reversed());
        return out;
    }

    private static JsonObject page(List<JsonObject> orders, Req r) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject o : orders) {
            views.add(view(r, o));
        }
        return State.page(views, r.getInt("pageNo", 1));
    }

    /** The order as the app reads it: every text non-null, every date a number, the bike's state now. */
    private static JsonObject view(Req r, JsonObject o) {
        JsonObject v = State.pick(o, ORDER_KEYS);
        for (String k : ORDER_KEYS) {
            if (!v.has(k) || v.get(k).isJsonNull()) {
                if (k.endsWith("Date") || k.equals("isRepaired") || k.equals("bikeOldState")) {
                    v.addProperty(k, 0);
                } else {
                    v.addProperty(k, "");
                }
            }
        }
        JsonObject bike = r.state.find("bikes", "code", State.str(o, "code"));
        v.addProperty("bikeState", bike == null ? 0 : State.num(bike, "state"));
        return v;
    }

    private static JsonObject order(Req r, String id) throws Fail {
        JsonObject o = r.state.find("repairOrders", "id", id);
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The order when it is being followed by the session's user; else the failure. */
    private static JsonObject mine(Req r, JsonObject o) throws Fail {
        JsonObject u = r.needUser();
        if (State.num(o, "state") != 2) {
            throw new Fail(State.num(o, "state") == 3 ? "该订单已完成" : "该订单尚未接收");
        }
        if (State.num(o, "repairUserId") != State.num(u, "id")) {
            throw new Fail("该订单不是您接收的");
        }
        return o;
    }

    private static JsonObject bike(Req r, String code) throws Fail {
        JsonObject bike = r.state.find("bikes", "code", code);
        if (bike == null) {
            throw new Fail("车辆编号不存在");
        }
        return bike;
    }

    /** The names of the fault codes "c1,c2", joined by ",". */
    private static String faultNames(Req r, String codes) throws Fail {
        StringBuilder sb = new StringBuilder();
        for (String c : codes.split(",")) {
            JsonObject t = r.state.find("faultTypes", "faulttypeCode", c.trim());
            if (t == null) {
                throw new Fail("故障类型不存在：" + c);
            }
            sb.append(sb.length() == 0 ? "" : ",").append(State.str(t, "faulttypeName"));
        }
        return sb.toString();
    }

    /** "a,b," as "a,b". */
    private static String trimComma(String list) {
        String s = list.trim();
        while (s.endsWith(",")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /** The bike state names the app shows (MFConstantsValue.getBikeState). */
    static String stateName(int state) {
        switch (state) {
            case 1: return "未入库";
            case 2: return "库存中";
            case 3: return "待上线";
            case 4: return "待出租";
            case 5: return "已预订";
            case 6: return "已出租";
            case 7: return "维护中";
            case 8: return "返修中";
            case 9: return "已报废";
            case 10: return "已下线";
            case 11: return "已暂时丢失";
            case 12: return "欠压";
            case 14: return "寻找中";
            default: return "未知状态";
        }
    }
}
