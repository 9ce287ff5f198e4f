/*
 * Stand-in for the fleet operations backend (see StandInServer): one request as an endpoint sees it.
 */
package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * The form fields (query string and x-www-form-urlencoded body), the session's user and the state.
 */
public final class Req {
    public final State state;
    private final Map<String, String> fields;
    private final Map<String, String> sessions;
    private String sessionId;
    String setCookie;
    String message = "成功";

    Req(State state, Map<String, String> fields, Map<String, String> sessions, String sessionId) {
        this.state = state;
        this.fields = fields;
        this.sessions = sessions;
        this.sessionId = sessionId;
    }

    /** The field's value, or null when it was not sent. */
    public String get(String name) {
        return fields.get(name);
    }

    /** The field's value, or def when it was not sent or is empty. */
    public String get(String name, String def) {
        String v = fields.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The field as a number, or def when it was not sent, empty or not a number. */
    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The field's value; a failure "缺少参数" when it was not sent or is empty. */
    public String need(String name) throws Fail {
        String v = get(name, null);
        if (v == null) {
            throw new Fail("缺少参数" + name);
        }
        return v;
    }

    /** The logged-in user of this request's session (the live state object), or null. */
    public JsonObject user() {
        String userId = sessionId == null ? null : sessions.get(sessionId);
        return userId == null ? null : state.find("users", "id", userId);
    }

    /** The logged-in user; a failure "请先登录" when there is none. */
    public JsonObject needUser() throws Fail {
        JsonObject u = user();
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    /** Starts a new session for the user; the answer sets its cookie. */
    public void login(JsonObject user) {
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        sessionId = sb.toString();
        sessions.put(sessionId, State.str(user, "id"));
        setCookie = StandInServer.COOKIE + "=" + sessionId + "; Path=/; HttpOnly";
    }

    /** Ends this request's session. */
    public void logout() {
        if (sessionId != null) {
            sessions.remove(sessionId);
        }
    }

    /** Sets the success message of the answer (default "成功"). */
    public void message(String message) {
        this.message = message;
    }
}
