/** Stand-in for the app's backend: JSON helpers over Gson's tree (entities are JsonObjects named as the app's models). */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class Json {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from name/value pairs: obj("code", 0, "msg", "success"). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), el(e.getValue()));
            }
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    static String s(JsonObject o, String k) {
        if (!has(o, k)) {
            return null;
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Long l(JsonObject o, String k) {
        String s = s(o, k);
        if (blank(s)) {
            return null;
        }
        return new BigDecimal(s.trim()).longValue();
    }

    static Integer i(JsonObject o, String k) {
        Long v = l(o, k);
        return v == null ? null : v.intValue();
    }

    static int i0(JsonObject o, String k) {
        Integer v = i(o, k);
        return v == null ? 0 : v;
    }

    static Double d(JsonObject o, String k) {
        String s = s(o, k);
        return blank(s) ? null : Double.valueOf(s.trim());
    }

    /** A money/distance value; missing reads as zero. */
    static BigDecimal dec(JsonObject o, String k) {
        String s = s(o, k);
        return blank(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    static boolean eq(Long a, Long b) {
        return a != null && a.equals(b);
    }

    /** A new object holding the given fields of src (missing ones as null). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, src.has(k) ? src.get(k) : JsonNull.INSTANCE);
        }
        return o;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static List<JsonObject> list(JsonElement a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonArray array(JsonObject o, String k) {
        if (!has(o, k)) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }
}
