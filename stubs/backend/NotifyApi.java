/** Stand-in for the app's backend: company notices (read flags), articles, customers, push tokens and voice-call tokens. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NotifyApi {

    private NotifyApi() {
    }

    static void routes(Router r) {
        r.get("notify/drivernotificationcompany/page", NotifyApi::noticePage);
        r.put("notify/drivernotificationcompany/read/{configId}/{id}", NotifyApi::read);
        r.open("GET", "notify/cmsarticle/out/{id}", NotifyApi::article);
        r.get("notify/cmsarticle/{id}", NotifyApi::article);
        r.get("notify/cmsarticle/page/{articleType}", NotifyApi::articlePage);
        r.get("cust/custcustomer/{id}", NotifyApi::customer);
        r.post("notify/notifypush/setPushToken", NotifyApi::setPushToken);
        r.get("mini/agora/getRtmToken", NotifyApi::rtmToken);
        r.get("mini/agora/getRtcToken", NotifyApi::rtcToken);
    }

    /** The caller's notice rows (NotificationCompanyDetailVo); notices of the caller's company get a row on first look. */
    private static Reply noticePage(Req r) {
        Store st = r.store;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : st.notices.values()) {
            Long dept = Json.l(n, "deptId");
            if (dept != null && !dept.equals(Json.l(r.user, "deptId"))) {
                continue;
            }
            JsonObject row = null;
            for (JsonObject read : st.noticeReads) {
                if (Json.eq(Json.l(read, "configId"), Json.l(n, "id")) && Json.eq(Json.l(read, "readerId"), r.uid())) {
                    row = read;
                }
            }
            if (row == null) {
                row = Json.obj("id", st.nextId(), "configId", n.get("id"), "readerId", r.uid(), "isRead", 0,
                        "readTime", null);
                st.noticeReads.add(row);
            }
            JsonObject v = Json.copy(row);
            v.add("title", n.get("title"));
            v.add("notifyTime", n.get("notifyTime"));
            v.add("readerName", r.user.get("realname"));
            rows.add(v);
        }
        rows.sort(Comparator.comparing((JsonObject v) -> String.valueOf(Json.s(v, "notifyTime"))).reversed());
        return Reply.ok(Reply.page(rows, r.qi("current"), r.qi("size")));
    }

    private static Reply read(Req r) {
        long configId = r.varLong("configId");
        long id = r.varLong("id");
        JsonObject n = r.store.notices.get(configId);
        if (n == null) {
            return Reply.fail("公告不存在");
        }
        for (JsonObject row : r.store.noticeReads) {
            if (Json.eq(Json.l(row, "id"), id) && Json.eq(Json.l(row, "configId"), configId)
                    && Json.eq(Json.l(row, "readerId"), r.uid())) {
                if (Json.i0(row, "isRead") == 0) {
                    row.addProperty("isRead", 1);
                    row.addProperty("readTime", Store.now());
                }
                return Reply.ok(Json.pick(n, "id", "title", "content"));
            }
        }
        return Reply.fail("公告不存在");
    }

    private static Reply article(Req r) {
        JsonObject a = r.store.articles.get(r.varLong("id"));
        return a == null ? Reply.fail("文章不存在") : Reply.ok(a);
    }

    private static Reply articlePage(Req r) {
        Integer type = Integer.valueOf(r.var("articleType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.store.articles.values()) {
            if (type.equals(Json.i(a, "articleType"))) {
                rows.add(a);
            }
        }
        return Reply.ok(Reply.page(rows, r.qi("current"), r.qi("size")));
    }

    private static Reply customer(Req r) {
        JsonObject c = r.store.customers.get(r.varLong("id"));
        return c == null ? Reply.fail("客户不存在") : Reply.ok(c);
    }

    /** Keeps the caller's push token per platform ("huawei_push", "xiaomi_push"...); an empty token unregisters. */
    private static Reply setPushToken(Req r) {
        JsonObject dto = r.json();
        String platform = Json.s(dto, "platform");
        if (platform == null) {
            for (Map.Entry<String, JsonElement> e : dto.entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                if (v.endsWith("_push")) {
                    platform = v;
                }
            }
        }
        if (platform == null) {
            return Reply.fail("推送平台为空");
        }
        Map<String, JsonObject> mine = r.store.pushTokens.computeIfAbsent(r.uid(), k -> new LinkedHashMap<>());
        mine.put(platform, dto);
        return Reply.ok(true);
    }

    private static Reply rtmToken(Req r) {
        String uid = r.q("uid") == null ? String.valueOf(r.uid()) : r.q("uid");
        // The token is 48 random hex digits, and it is only recorded in rtmTokens. A real Agora
        // token is built and signed from the project's app ID and app certificate, and Agora
        // checks it when a client joins.
        String token = Store.randomHex(24);
        r.store.rtmTokens.put(uid, token);
        return Reply.ok(token);
    }

    private static Reply rtcToken(Req r) {
        String channel = r.q("channel");
        if (channel == null) {
            return Reply.fail("频道为空");
        }
        String uid = r.q("uid") == null ? String.valueOf(r.uid()) : r.q("uid");
        // This token is also random hex rather than a signed Agora RTC token, so it grants no
        // channel access outside this store.
        String token = Store.randomHex(24);
        r.store.rtcTokens.put(channel + "/" + uid, token);
        return Reply.ok(token);
    }
}
