/** Stand-in for the app's backend: the in-memory data, seeded from /backend/seed.json. Tests reach it through BackendServer.store(). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    /** An issued OAuth token pair. */
    public static final class Token {
        public final long userId;
        public final String access;
        public final String refresh;
        public long accessExpiresAt;
        public long refreshExpiresAt;

        Token(long userId, String access, String refresh, long accessExpiresAt, long refreshExpiresAt) {
            this.userId = userId;
            this.access = access;
            this.refresh = refresh;
            this.accessExpiresAt = accessExpiresAt;
            this.refreshExpiresAt = refreshExpiresAt;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** "http://127.0.0.1:port/" of the server holding this store. */
    public final String baseUrl;

    public JsonObject confAll;
    public JsonObject priceRule;
    public JsonObject upgrade;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, JsonArray> dicts = new LinkedHashMap<>();

    public final Map<Long, JsonObject> depts = new LinkedHashMap<>();
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<Long, JsonObject> trucks = new LinkedHashMap<>();
    public final Map<Long, JsonObject> customers = new LinkedHashMap<>();
    public final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    public final Map<Long, JsonObject> assesses = new LinkedHashMap<>();
    public final Map<Long, JsonObject> articles = new LinkedHashMap<>();
    public final Map<Long, JsonObject> imageTemplates = new LinkedHashMap<>();
    public final Map<Long, JsonObject> carTrains = new LinkedHashMap<>();
    public final Map<Long, JsonObject> notices = new LinkedHashMap<>();

    /** {driverId, truckId}: which trucks a driver may use. */
    public final List<JsonObject> truckDrivers = new ArrayList<>();
    public final List<JsonObject> serviceImages = new ArrayList<>();
    public final List<JsonObject> assessServiceImages = new ArrayList<>();
    public final List<JsonObject> assessServiceItems = new ArrayList<>();
    public final List<JsonObject> orderFiles = new ArrayList<>();
    public final List<JsonObject> assessFiles = new ArrayList<>();
    public final List<JsonObject> pushes = new ArrayList<>();
    public final List<JsonObject> breakdowns = new ArrayList<>();
    public final List<JsonObject> carParts = new ArrayList<>();
    public final List<JsonObject> noticeReads = new ArrayList<>();
    public final List<JsonObject> fuels = new ArrayList<>();
    public final List<JsonObject> roads = new ArrayList<>();
    public final List<JsonObject> applies = new ArrayList<>();
    /** File reports, plate reports and other remarks sent by drivers. */
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> gpsReports = new ArrayList<>();

    /** Uploaded files by key, served at GET /files/{key}. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Path -> the headers of the last request to it, by lower-case name, each value as it arrived. */
    public final Map<String, Map<String, List<String>>> lastHeaders = new LinkedHashMap<>();
    /** Last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<String, Token> accessTokens = new LinkedHashMap<>();
    public final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    public final Map<Long, String> deviceIds = new LinkedHashMap<>();
    /** userId -> platform -> the posted push token body. */
    public final Map<Long, Map<String, JsonObject>> pushTokens = new LinkedHashMap<>();
    public final Map<String, String> rtmTokens = new LinkedHashMap<>();
    public final Map<String, String> rtcTokens = new LinkedHashMap<>();

    private long nextId = 10000;

    private Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Reads the seed from the class path. */
    static Store load(String baseUrl) {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("/backend/seed.json not on the class path");
        }
        StringBuilder text = new StringBuilder();
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] buf = new char[8192];
            int n;
            while ((n = r.read(buf)) > 0) {
                text.append(buf, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject seed = JsonParser.parseString(times(text.toString())).getAsJsonObject();
        Store st = new Store(baseUrl);
        st.confAll = seed.getAsJsonObject("confAll");
        st.priceRule = seed.getAsJsonObject("priceRule");
        st.upgrade = seed.getAsJsonObject("upgrade");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("params").entrySet()) {
            st.params.put(e.getKey(), e.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("dicts").entrySet()) {
            st.dicts.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        index(seed, "depts", "deptId", st.depts);
        index(seed, "users", "userId", st.users);
        index(seed, "trucks", "id", st.trucks);
        index(seed, "customers", "id", st.customers);
        index(seed, "orders", "orderId", st.orders);
        index(seed, "assesses", "assessId", st.assesses);
        index(seed, "articles", "id", st.articles);
        index(seed, "imageTemplates", "id", st.imageTemplates);
        index(seed, "carTrains", "id", st.carTrains);
        index(seed, "notices", "id", st.notices);
        st.truckDrivers.addAll(Json.list(seed.get("truckDrivers")));
        st.serviceImages.addAll(Json.list(seed.get("serviceImages")));
        st.assessServiceImages.addAll(Json.list(seed.get("assessServiceImages")));
        st.assessServiceItems.addAll(Json.list(seed.get("assessServiceItems")));
        st.orderFiles.addAll(Json.list(seed.get("orderFiles")));
        st.assessFiles.addAll(Json.list(seed.get("assessFiles")));
        st.pushes.addAll(Json.list(seed.get("pushes")));
        st.breakdowns.addAll(Json.list(seed.get("breakdowns")));
        st.carParts.addAll(Json.list(seed.get("carParts")));
        st.noticeReads.addAll(Json.list(seed.get("noticeReads")));
        st.fuels.addAll(Json.list(seed.get("fuels")));
        st.roads.addAll(Json.list(seed.get("roads")));
        st.applies.addAll(Json.list(seed.get("applies")));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            st.files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        return st;
    }

    /** Seed times relative to now: "{now}", "{now-3d}", "{now-2h}", "{now-20m}", "{month}", "{month-1}". */
    private static String times(String text) {
        Matcher m = Pattern.compile("\\{(now|month)(?:-(\\d+)([dhm]?))?}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            Calendar c = Calendar.getInstance();
            String value;
            if ("month".equals(m.group(1))) {
                c.add(Calendar.MONTH, -n);
                value = new SimpleDateFormat("yyyy-MM").format(c.getTime());
            } else {
                String unit = m.group(3) == null ? "m" : m.group(3);
                c.add("d".equals(unit) ? Calendar.DATE : "h".equals(unit) ? Calendar.HOUR_OF_DAY : Calendar.MINUTE, -n);
                value = format(c.getTime());
            }
            m.appendReplacement(out, value);
        }
        m.appendTail(out);
        return out.toString();
    }

    private static void index(JsonObject seed, String name, String idField, Map<Long, JsonObject> into) {
        for (JsonObject o : Json.list(seed.get(name))) {
            into.put(Json.l(o, idField), o);
        }
    }

    public synchronized long nextId() {
        return nextId++;
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** Replaces "{base}" with this server's base URL. */
    String url(String template) {
        return template == null ? null : template.replace("{base}", baseUrl);
    }

    // ---- Java API for tests ----

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes every access token issued so far stale (refresh tokens stay valid). */
    public synchronized void expireTokens() {
        for (Token t : accessTokens.values()) {
            t.accessExpiresAt = 0;
        }
    }

    /** The stored bytes of an uploaded file, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    public synchronized JsonObject order(long orderId) {
        return orders.get(orderId);
    }
}
