/** Stand-in for the app's backend: configuration (ConfAll, params, dicts), breakdowns, car trains and parts, photo templates, update check. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ConfApi {

    private ConfApi() {
    }

    static void routes(Router r) {
        r.get("conf/confall/v1", ConfApi::confAll);
        r.get("admin/param/publicValue/{publicKey}", ConfApi::param);
        r.get("admin/dict/type/{type}", q -> Reply.ok(q.store.dicts.getOrDefault(q.var("type"), new JsonArray())));
        r.get("conf/confbreakdown/list", q -> Reply.ok(q.store.breakdowns));
        r.get("conf/carpart/listByPosition/{position}", ConfApi::carParts);
        r.get("conf/cartrain/searchpage", ConfApi::searchTrains);
        r.get("conf/cartrain/{id}", ConfApi::train);
        r.get("conf/confimagetemplate/{id}", ConfApi::template);
        r.open("GET", "admin/app-upgrade/check-upgrade", ConfApi::checkUpgrade);
    }

    /** ConfAllVo; "{base}" in its texts becomes this server's URL (qiniuOrderUrl = "<base>files/"). */
    private static Reply confAll(Req r) {
        JsonObject v = Json.copy(r.store.confAll);
        for (Map.Entry<String, JsonElement> e : r.store.confAll.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                v.addProperty(e.getKey(), r.store.url(e.getValue().getAsString()));
            }
        }
        return Reply.ok(v);
    }

    private static Reply param(Req r) {
        String v = r.store.params.get(r.var("publicKey"));
        return v == null ? Reply.fail("参数不存在") : Reply.ok(r.store.url(v));
    }

    private static Reply carParts(Req r) {
        Integer position = Integer.valueOf(r.var("position"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.store.carParts) {
            if (position.equals(Json.i(p, "position"))) {
                out.add(p);
            }
        }
        return Reply.ok(out);
    }

    private static Reply searchTrains(Req r) {
        String text = r.q("searchText");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : r.store.carTrains.values()) {
            String name = String.valueOf(Json.s(t, "name"));
            if (text == null || name.contains(text) || String.valueOf(Json.s(t, "initials")).equalsIgnoreCase(text)) {
                rows.add(t);
            }
        }
        return Reply.ok(Reply.page(rows, r.qi("current"), r.qi("size")));
    }

    private static Reply train(Req r) {
        JsonObject t = r.store.carTrains.get(r.varLong("id"));
        return t == null ? Reply.fail("车系不存在") : Reply.ok(t);
    }

    private static Reply template(Req r) {
        JsonObject t = r.store.imageTemplates.get(r.varLong("id"));
        return t == null ? Reply.fail("模板不存在") : Reply.ok(t);
    }

    /** XUpdate's JSON: UpdateStatus 1 when a published version is newer than the asked versionCode (if given). */
    private static Reply checkUpgrade(Req r) {
        JsonObject u = r.store.upgrade;
        Integer asked = r.qi("versionCode");
        int latest = Json.i0(u, "versionCode");
        boolean newer = Json.i0(u, "published") == 1 && (asked == null || latest > asked);
        String apk = Json.s(u, "apkKey");
        return Reply.json(200, Json.obj("Code", 0, "Msg", "", "UpdateStatus", newer ? 1 : 0, "VersionCode", latest,
                "VersionName", u.get("versionName"), "ModifyContent", u.get("modifyContent"),
                "DownloadUrl", apk == null ? "" : r.store.baseUrl + "files/" + apk, "ApkSize", Json.i0(u, "apkSize"),
                "ApkMd5", Json.s(u, "apkMd5") == null ? "" : Json.s(u, "apkMd5")));
    }
}
