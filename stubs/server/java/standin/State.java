/*
 * Stand-in for the fleet operations backend (see StandInServer): its data, in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend's data: the JSON tree of seed.json, loaded fresh at every server start.
 * Each top-level key is a section, mostly a list of objects ("users", "cities", "banners",
 * "versions", "files"). To add a section, add a top-level key to data/seed.json and read it with
 * {@link #list(String)}; a section not in the seed is created empty on first use.
 * Every seed string "{server}" becomes the server's own address (http://localhost:port).
 * Endpoints read and change these objects directly; one request runs at a time.
 */
public final class State {
    /** Page size of the paged lists. */
    public static final int PAGE_SIZE = 10;

    public final JsonObject root;
    /** http://localhost:port, the server's own address. */
    public final String server;
    private long lastId;

    State(String seedJson, String server) {
        this.server = server;
        this.root = JsonParser.parseString(seedJson.replace("{server}", server)).getAsJsonObject();
        this.lastId = maxId(root);
    }

    /** The section's list; an empty one is created when absent. */
    public JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The first object of the list whose key equals value (compared as text), or null. */
    public JsonObject find(String list, String key, Object value) {
        List<JsonObject> found = all(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every object of the list whose key equals value (compared as text); all objects when key is null. */
    public List<JsonObject> all(String list, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        String v = value == null ? null : String.valueOf(value);
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (key == null || (v != null && v.equals(str(o, key)))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds the object to the list, giving it a new "id" when it has none; returns it. */
    public JsonObject add(String list, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", nextId());
        }
        list(list).add(item);
        return item;
    }

    /** A new id, above every "id" in the seed and every id given before. */
    public long nextId() {
        return ++lastId;
    }

    /** The time now, epoch milliseconds (the app's timestamps). */
    public long now() {
        return System.currentTimeMillis();
    }

    /** The key's value as text, or null when absent or JSON null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The key's value as a whole number, or 0 when absent, JSON null or not a number. */
    public static long num(JsonObject o, String key) {
        try {
            String s = str(o, key);
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A new object with only the given keys of o (those it has). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    /** Page pageNo (from 1) of the items as {"data":[...],"pageInfo":{"totalCount":n}}. */
    public static JsonObject page(List<? extends JsonElement> items, int pageNo) {
        JsonArray data = new JsonArray();
        int from = Math.max(pageNo - 1, 0) * PAGE_SIZE;
        for (int i = from; i < items.size() && i < from + PAGE_SIZE; i++) {
            data.add(items.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalCount", items.size());
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("pageInfo", pageInfo);
        return out;
    }

    private static long maxId(JsonElement e) {
        long max = 0;
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                max = Math.max(max, maxId(c));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                if (c.getKey().equals("id") && c.getValue().isJsonPrimitive()
                        && c.getValue().getAsJsonPrimitive().isNumber()) {
                    max = Math.max(max, c.getValue().getAsLong());
                } else {
                    max = Math.max(max, maxId(c.getValue()));
                }
            }
        }
        return max;
    }
}
