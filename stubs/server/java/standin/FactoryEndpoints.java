/*
 * Stand-in for the fleet operations backend (see StandInServer): factory check of a
 * bike's terminal with its remote commands, Bluetooth logs and operation records, the bike's last
 * GPS fixes, the single-bike search and the bike's detail with recent ride orders
 * ("operFactoryCheck!*", "operPoliceInfoAction!toReceiveOrderBaseWifi", "operSearchBike!viewDetails").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Sections: "bikes", "batteries", "areas", "cities" (shared), "operationRecords" (one per command
 * given), "pendingCommands" (commands sent to a terminal that has not answered yet), "rideOrders"
 * (riders' orders), "terminalFixes" (base-station and wifi fixes of the terminals).
 * A command is answered 1 (pending) when sent and 2 (success) or 3 (failure) when polled again;
 * an offline terminal never carries it out, so it fails.
 */
final class FactoryEndpoints {

    /** Bike states (the app's MFConstantsValue.getBikeState). */
    private static final int WAIT_RENT = 4;
    private static final int BOOKED = 5;
    private static final int RENTED = 6;
    private static final int MAINTAINING = 7;

    static void register(Map<String, Endpoint> m) {
        m.put("operFactoryCheck!showCheckBike.do", FactoryEndpoints::showCheckBike);
        m.put("operFactoryCheck!checkOpenBikeLock.do", r -> command(r, "开锁", "unlock"));
        m.put("operFactoryCheck!checkReturnCar.do", r -> command(r, "关锁", "lock"));
        m.put("operFactoryCheck!checkRepairModel.do", r -> command(r, "进入维修模式", "maintain"));
        m.put("operFactoryCheck!checkOpenBatteryLock.do", r -> command(r, "开电池箱锁", "battery"));
        m.put("operFactoryCheck!checkCloseBikeLock.do", r -> command(r, "退出维修模式", "exitMaintain"));
        m.put("operFactoryCheck!chekCtrWhistle.do", r -> command(r, "鸣笛" + r.get("type", "1") + "声", "whistle"));
        m.put("operFactoryCheck!restartBikeTerminal.do", r -> command(r, "重启终端", "restart"));
        m.put("operFactoryCheck!createCyclingLog.do", FactoryEndpoints::createCyclingLog);
        m.put("operFactoryCheck!getGPSpointByBoxCode.do", FactoryEndpoints::bikeAndBatteryGps);
        m.put("operFactoryCheck!showOrderRecordList.do", FactoryEndpoints::orderRecords);
        m.put("operPoliceInfoAction!toReceiveOrderBaseWifi.do", FactoryEndpoints::searchBike);
        m.put("operSearchBike!viewDetails.do", FactoryEndpoints::viewDetails);
    }

    /** bikeCode: the bike's terminal data (BikeVO). */
    private static Object showCheckBike(Req r) throws Fail {
        JsonObject bike = bike(r, "bikeCode");
        JsonObject out = State.pick(bike, "id", "boxCode", "bluetoothMac", "state", "batteryNo", "voltage", "isOnline");
        out.addProperty("bikeCode", State.str(bike, "code"));
        out.addProperty("code", State.str(bike, "code"));
        return out;
    }

    /**
     * boxCode (the bike code): a remote command. The first request sends it to the terminal and
     * records it (1); the next one gets the terminal's answer (2 done, 3 failed).
     */
    private static Object command(Req r, String name, String kind) throws Fail {
        JsonObject user = r.needUser();
        JsonObject bike = bike(r, "boxCode");
        String code = State.str(bike, "code");
        String key = code + "|" + name;
        JsonObject pending = r.state.find("pendingCommands", "key", key);
        if (pending == null) {
            pending = new JsonObject();
            pending.addProperty("key", key);
            r.state.add("pendingCommands", pending);
            record(r.state, code, name, user);
            return 1;
        }
        r.state.list("pendingCommands").remove(pending);
        if (State.num(bike, "isOnline") != 1 || !carryOut(bike, kind)) {
            return 3;
        }
        return 2;
    }

    /** What the bike's terminal does on a command; false when it refuses. */
    private static boolean carryOut(JsonObject bike, String kind) {
        long state = State.num(bike, "state");
        switch (kind) {
            case "unlock":
                // ridden by the operator, unless it is being repaired
                if (state != MAINTAINING) {
                    bike.addProperty("state", RENTED);
                }
                return true;
            case "lock":
                if (state == RENTED || state == BOOKED) {
                    bike.addProperty("state", WAIT_RENT);
                }
                return true;
            case "maintain":
                if (state != MAINTAINING) {
                    bike.addProperty("stateBeforeMaintain", state);
                    bike.addProperty("state", MAINTAINING);
                }
                return true;
            case "exitMaintain":
                if (state == MAINTAINING) {
                    long before = State.num(bike, "stateBeforeMaintain");
                    bike.addProperty("state", before == 0 ? WAIT_RENT : before);
                    bike.remove("stateBeforeMaintain");
                }
                return true;
            case "battery":
                // the battery box opens in maintenance mode only
                return state == MAINTAINING;
            default:
                return true;
        }
    }

    /**
     * bikeCode, orderCode, and type=1 + message on failure: what a Bluetooth command did. Recorded;
     * a success changes the bike as the same command over the network would.
     */
    private static Object createCyclingLog(Req r) throws Fail {
        JsonObject user = r.needUser();
        JsonObject bike = bike(r, "bikeCode");
        String orderCode = r.need("orderCode");
        String name;
        String kind;
        switch (orderCode) {
            case "_useBike_":
                name = "蓝牙开锁";
                kind = "unlock";
                break;
            case "_returnBike_":
                name = "蓝牙关锁";
                kind = "lock";
                break;
            case "_unlock_":
                name = "蓝牙进入维修模式";
                kind = "maintain";
                break;
            case "_lock_":
                name = "蓝牙退出维修模式";
                kind = "exitMaintain";
                break;
            case "_batteryunlock_":
                name = "蓝牙开电池箱锁";
                kind = "battery";
                break;
            default:
                throw new Fail("未知指令" + orderCode);
        }
        if ("1".equals(r.get("type"))) {
            name += "失败：" + r.get("message", "");
        } else {
            carryOut(bike, kind);
        }
        record(r.state, State.str(bike, "code"), name, user);
        return null;
    }

    /** boxCode (the bike code): the last fixes of the bike and of its battery (BikeAndBatteryGPS). */
    private static Object bikeAndBatteryGps(Req r) throws Fail {
        JsonObject bike = bike(r, "boxCode");
        JsonObject out = new JsonObject();
        double lat = num(bike, "lat");
        double lon = num(bike, "lon");
        out.addProperty("bikeGpsX", lat);
        out.addProperty("bikeGpsY", lon);
        out.add("bikeGpXy", latLon(lat, lon));
        out.addProperty("bikeLocation", address(r.state, lat, lon));
        out.addProperty("bikeUpdateTime", State.num(bike, "gpsTime"));
        JsonObject battery = battery(r.state, bike);
        if (battery != null) {
            double bLat = num(battery, "lat");
            double bLon = num(battery, "lon");
            out.addProperty("batteryGpsX", bLat);
            out.addProperty("batteryGpsY", bLon);
            out.add("battGpsXy", latLon(bLat, bLon));
            out.addProperty("batteryLocation", address(r.state, bLat, bLon));
            out.addProperty("battUpdateTime", State.num(battery, "gpsTime"));
        }
        return out;
    }

    /** pageNo, bikeCode (optional filter): the operation records, newest first. */
    private static Object orderRecords(Req r) {
        String code = r.get("bikeCode", null);
        List<JsonObject> records = r.state.all("operationRecords", code == null ? null : "bikeCode", code);
        records.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, "operTime")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject o) -> State.num(o, "id")).reversed()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : records) {
            JsonObject item = State.pick(o, "bikeCode", "operTime", "operUserName", "orderName");
            item.addProperty("operTimeFormat", format.format(new Date(State.num(o, "operTime"))));
            items.add(item);
        }
        return State.page(items, r.getInt("pageNo", 1));
    }

    /**
     * code, baseStationType, wifiType (0/1): one bike's positions (SearchBikeResultVO): now, at the
     * last return, its battery's, at the last scan, the rider's phone at the last return, and the
     * terminal's base-station and wifi fixes when asked for.
     */
    private static Object searchBike(Req r) throws Fail {
        JsonObject bike = bike(r, "code");
        String code = State.str(bike, "code");
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("batteryNo", State.str(bike, "batteryNo"));
        out.addProperty("latitude", num(bike, "lat"));
        out.addProperty("longitude", num(bike, "lon"));
        out.addProperty("updateTime", State.num(bike, "gpsTime"));
        out.addProperty("location", address(r.state, num(bike, "lat"), num(bike, "lon")));
        position(r.state, out, "recycle", "recycleUpdateTime", "recycleStr",
                num(bike, "returnLat"), num(bike, "returnLon"), State.num(bike, "returnTime"));
        position(r.state, out, "scan", "scanUpdateTime", "scanStr",
                num(bike, "scanLat"), num(bike, "scanLon"), State.num(bike, "scanTime"));
        JsonObject battery = battery(r.state, bike);
        if (battery != null) {
            position(r.state, out, "batt", "battUpdateTime", "battGpsStr",
                    num(battery, "lat"), num(battery, "lon"), State.num(battery, "gpsTime"));
        }
        for (JsonObject order : rideOrders(r.state, code)) {
            if (State.num(order, "endTime") > 0) {
                position(r.state, out, "mobileBack", "mobileBackTime", "mobileBackStr",
                        num(order, "backLat"), num(order, "backLon"), State.num(order, "endTime"));
                break;
            }
        }
        JsonArray baseStation = new JsonArray();
        JsonArray wifi = new JsonArray();
        for (JsonObject fix : r.state.all("terminalFixes", "bikeCode", code)) {
            boolean isWifi = "wifi".equals(State.str(fix, "kind"));
            if (isWifi ? r.getInt("wifiType", 0) != 1 : r.getInt("baseStationType", 0) != 1) {
                continue;
            }
            String p = isWifi ? "wifi" : "baseStation";
            JsonObject item = new JsonObject();
            item.addProperty(p + "X", num(fix, "lat"));
            item.addProperty(p + "Y", num(fix, "lon"));
            item.addProperty(p + "Radius", num(fix, "radius"));
            item.addProperty(p + "Address", State.str(fix, "address"));
            item.addProperty(p + "Time", State.num(fix, "time"));
            (isWifi ? wifi : baseStation).add(item);
        }
        out.add("baseStation", baseStation);
        out.add("wifi", wifi);
        return out;
    }

    /** code: the bike's battery, voltage, online flag, state name and its last three ride orders (BikeDetailBean). */
    private static Object viewDetails(Req r) throws Fail {
        JsonObject bike = bike(r, "code");
        JsonObject out = State.pick(bike, "voltage", "batteryNo", "isOnline");
        out.addProperty("state", stateName((int) State.num(bike, "state")));
        JsonArray listMap = new JsonArray();
        for (JsonObject order : rideOrders(r.state, State.str(bike, "code"))) {
            if (listMap.size() < 3) {
                listMap.add(State.pick(order, "id", "bikeCode", "placeOrderTime", "userId", "pickLocation", "rideTime",
                        "endMileage", "orderState", "userName", "userMobile", "chargeTime", "endTime", "addType"));
            }
        }
        out.add("listMap", listMap);
        return out;
    }

    /** The bike whose number (or terminal number) the field holds; "车辆不存在" otherwise. */
    private static JsonObject bike(Req r, String field) throws Fail {
        String code = r.need(field);
        JsonObject bike = r.state.find("bikes", "code", code);
        if (bike == null) {
            bike = r.state.find("bikes", "boxCode", code);
        }
        if (bike == null) {
            throw new Fail("车辆不存在：" + code);
        }
        return bike;
    }

    /** The battery fitted in the bike, or null. */
    private static JsonObject battery(State state, JsonObject bike) {
        String no = State.str(bike, "batteryNo");
        return no == null || no.isEmpty() ? null : state.find("batteries", "batteryNo", no);
    }

    /** The bike's ride orders, newest first. */
    private static List<JsonObject> rideOrders(State state, String code) {
        List<JsonObject> orders = state.all("rideOrders", "bikeCode", code);
        orders.sort(Comparator.comparingLong((JsonObject o) -> State.num(o, "placeOrderTime")).reversed());
        return orders;
    }

    /** Adds one named position: prefix+"GpsX" = lon, prefix+"GpsY" = lat, its time and its address. */
    private static void position(State state, JsonObject out, String prefix, String timeKey, String textKey,
                                 double lat, double lon, long time) {
        out.addProperty(prefix + "GpsX", lon);
        out.addProperty(prefix + "GpsY", lat);
        out.addProperty(timeKey, time);
        out.addProperty(textKey, lat == 0 || lon == 0 ? "" : address(state, lat, lon));
    }

    /** The operating area and city a point lies in, e.g. "青岛市市南区运营区". */
    private static String address(State state, double lat, double lon) {
        for (JsonObject area : state.all("areas", null, null)) {
            if (inside(area.getAsJsonArray("fence"), lat, lon)) {
                JsonObject city = state.find("cities", "cityCode", State.str(area, "cityCode"));
                return (city == null ? "" : State.str(city, "cityName")) + State.str(area, "name");
            }
        }
        return String.format("运营区外（%.5f，%.5f）", lat, lon);
    }

    /** Whether the point lies inside the fence polygon [[lat,lon]...] (ray casting). */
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

    /** Adds an operation record, as the operation-record list shows them. */
    private static void record(State state, String bikeCode, String orderName, JsonObject user) {
        JsonObject rec = new JsonObject();
        rec.addProperty("bikeCode", bikeCode);
        rec.addProperty("orderName", orderName);
        rec.addProperty("operTime", state.now());
        rec.addProperty("operUserName", State.str(user, "realName"));
        state.add("operationRecords", rec);
    }

    private static JsonObject latLon(double lat, double lon) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lon", lon);
        return o;
    }

    private static double num(JsonObject o, String key) {
        String s = State.str(o, key);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** The app's names of the bike states. */
    private static String stateName(int state) {
        String[] names = {"未知状态", "未入库", "库存中", "待上线", "待出租", "已预订", "已出租", "维护中", "返修中",
                "已报废", "已下线", "已暂时丢失", "欠压", "未知状态", "寻找中"};
        return state > 0 && state < names.length ? names[state] : "未知状态";
    }
}
