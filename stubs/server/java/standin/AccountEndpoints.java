/*
 * Stand-in for the fleet operations backend (see StandInServer): login, user,
 * city, home banner and app update ("login!*", "operBannerUrl!*").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Login and session, password, the user's cities, banners, update check and version log.
 * Sections: "users", "cities", "banners", "versions".
 */
final class AccountEndpoints {

    static void register(Map<String, Endpoint> m) {
        m.put("login!login.do", AccountEndpoints::login);
        m.put("login!logout.do", AccountEndpoints::logout);
        m.put("login!modifyPwd.do", AccountEndpoints::modifyPwd);
        m.put("login!isVersion.do", AccountEndpoints::isVersion);
        m.put("login!versionLog.do", AccountEndpoints::versionLog);
        m.put("login!getUserCityByUserId.do", AccountEndpoints::userCities);
        m.put("login!saveUserCity.do", AccountEndpoints::saveUserCity);
        m.put("operBannerUrl!getOperBannerUrlList.do", AccountEndpoints::banners);
    }

    /** loginName + password; starts the session and answers {loginOperUser}. */
    private static Object login(Req r) throws Fail {
        JsonObject u = r.state.find("users", "loginName", r.get("loginName", ""));
        if (u == null) {
            throw new Fail("该账号不存在");
        }
        if (!r.get("password", "").equals(State.str(u, "password"))) {
            throw new Fail("用户名或密码错误");
        }
        r.login(u);
        r.message("登录成功");
        JsonObject user = u.deepCopy();
        user.remove("password");
        user.remove("cityCodes");
        JsonObject data = new JsonObject();
        data.add("loginOperUser", user);
        return data;
    }

    /** Ends the session. */
    private static Object logout(Req r) {
        r.logout();
        r.message("退出成功");
        return null;
    }

    /** oldPwd must be the user's password; newPwd and reNewPwd must match. */
    private static Object modifyPwd(Req r) throws Fail {
        JsonObject u = r.needUser();
        if (!r.get("oldPwd", "").equals(State.str(u, "password"))) {
            throw new Fail("原密码错误");
        }
        String newPwd = r.need("newPwd");
        if (!newPwd.equals(r.get("reNewPwd"))) {
            throw new Fail("两次输入的新密码不一致");
        }
        u.addProperty("password", newPwd);
        r.message("修改成功");
        return null;
    }

    /** Compares the sent versionCode with the newest version: {isUpdate, url, forces}. */
    private static Object isVersion(Req r) {
        int current = r.getInt("versionCode", 0);
        List<JsonObject> versions = versionsNewestFirst(r.state);
        JsonObject data = new JsonObject();
        data.addProperty("isUpdate", 0);
        data.addProperty("url", "");
        data.addProperty("forces", 0);
        if (!versions.isEmpty() && State.num(versions.get(0), "versionCode") > current) {
            data.addProperty("isUpdate", 1);
            data.addProperty("url", State.str(versions.get(0), "url"));
            // forced when any skipped version is forced
            for (JsonObject v : versions) {
                if (State.num(v, "versionCode") > current && State.num(v, "forces") == 1) {
                    data.addProperty("forces", 1);
                }
            }
        }
        return data;
    }

    /** Every version, newest first. */
    private static Object versionLog(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject v : versionsNewestFirst(r.state)) {
            out.add(State.pick(v, "url", "versionCode", "versions", "createTime", "description"));
        }
        return out;
    }

    /** The cities the session's user may work in: [{cityCode, cityName}]. */
    private static Object userCities(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonArray out = new JsonArray();
        for (JsonObject c : r.state.all("cities", null, null)) {
            if (mayWorkIn(u, State.str(c, "cityCode"))) {
                out.add(State.pick(c, "cityCode", "cityName"));
            }
        }
        return out;
    }

    /** Makes cityCode the session user's city. */
    private static Object saveUserCity(Req r) throws Fail {
        JsonObject u = r.needUser();
        JsonObject city = r.state.find("cities", "cityCode", r.need("cityCode"));
        if (city == null) {
            throw new Fail("城市不存在");
        }
        if (!mayWorkIn(u, State.str(city, "cityCode"))) {
            throw new Fail("您没有该城市的运营权限");
        }
        u.addProperty("cityCode", State.str(city, "cityCode"));
        u.addProperty("cityName", State.str(city, "cityName"));
        r.message("切换城市成功");
        return null;
    }

    /** The banners of the sent type: [{id, type, url}]. */
    private static Object banners(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject b : r.state.all("banners", "type", r.get("type", ""))) {
            out.add(State.pick(b, "id", "type", "url"));
        }
        return out;
    }

    /** A user may work in the cities of its "cityCodes"; every city when it has none. */
    private static boolean mayWorkIn(JsonObject u, String cityCode) {
        if (!u.has("cityCodes")) {
            return true;
        }
        for (JsonElement e : u.getAsJsonArray("cityCodes")) {
            if (e.getAsString().equals(cityCode)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> versionsNewestFirst(State state) {
        List<JsonObject> versions = state.all("versions", null, null);
        versions.sort(Comparator.comparingLong((JsonObject v) -> State.num(v, "versionCode")).reversed());
        return versions;
    }
}
