/** Stand-in for the app's backend: the photo, audio and video entries filed against orders and assessments. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Orders and assessments keep their entries in lists of their own (Store.orderFiles, Store.assessFiles), each entry
 * naming its owner by idKey ("orderId" or "assessId") and noKey ("orderNo" or "assessNo").
 */
final class FileEntries {

    private FileEntries() {
    }

    /** The owner's entries, of the given fileType or of every type. */
    static List<JsonObject> of(List<JsonObject> entries, String idKey, Long id, Integer fileType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : entries) {
            if (Json.eq(Json.l(f, idKey), id) && (fileType == null || fileType.equals(Json.i(f, "fileType")))) {
                out.add(f);
            }
        }
        return out;
    }

    /**
     * Files each uploaded piece of the items ("key|..." texts, comma-joined in an item's qiniuUrls) under the item's
     * imageTemId, unless the owner has it there already; extra name/value pairs go into each new entry. Returns
     * how many were filed.
     */
    static int file(Req r, List<JsonObject> entries, JsonObject owner, String idKey, String noKey,
                    List<JsonObject> items, int fileType, Object... extra) {
        int added = 0;
        for (JsonObject item : items) {
            for (String piece : String.valueOf(Json.s(item, "qiniuUrls")).split(",")) {
                piece = piece.trim();
                if (piece.isEmpty() || "null".equals(piece)) {
                    continue;
                }
                String key = piece.split("\\|")[0];
                FileApi.requireUploaded(r.store, key);
                boolean known = false;
                for (JsonObject f : of(entries, idKey, Json.l(owner, idKey), fileType)) {
                    known |= piece.equals(Json.s(f, "qiniuUrl"))
                            && Objects.equals(Json.l(f, "imageTemId"), Json.l(item, "imageTemId"));
                }
                if (!known) {
                    JsonObject f = Json.obj("id", r.store.nextId(), idKey, owner.get(idKey), noKey, owner.get(noKey),
                            "fileType", fileType, "imageTemId", item.get("imageTemId"), "qiniuKey", key,
                            "qiniuUrl", piece, "createdTime", Store.now());
                    for (int i = 0; i + 1 < extra.length; i += 2) {
                        f.add((String) extra[i], Json.el(extra[i + 1]));
                    }
                    entries.add(f);
                    added++;
                }
            }
        }
        return added;
    }

    /** Removes the owner's entry fileId; false if the owner has none such. */
    static boolean remove(List<JsonObject> entries, String idKey, JsonObject owner, long fileId) {
        return entries.removeIf(f -> Json.eq(Json.l(f, "id"), fileId)
                && Json.eq(Json.l(f, idKey), Json.l(owner, idKey)));
    }

    /** A photo template (ServiceImageVo) from its service-image link, with the template's name, type and limits. */
    static JsonObject template(Store st, JsonObject serviceImage) {
        JsonObject v = Json.copy(serviceImage);
        JsonObject t = st.imageTemplates.get(Json.l(serviceImage, "templateId"));
        if (t != null) {
            for (String k : Arrays.asList("tempName", "fileType", "fileMax", "fileMin")) {
                v.add(k, t.get(k));
            }
        }
        v.add("uploadImageInfos", new JsonArray());
        return v;
    }

    /** Every template has at least its fileMin of the images, or was reported as impossible (remarkStatus 1). */
    static boolean complete(List<JsonObject> images, List<JsonObject> templates) {
        for (JsonObject t : templates) {
            if (Json.i0(t, "remarkStatus") == 1) {
                continue;
            }
            int n = 0;
            for (JsonObject f : images) {
                n += Json.eq(Json.l(f, "imageTemId"), Json.l(t, "templateId")) ? 1 : 0;
            }
            if (n < Json.i0(t, "fileMin")) {
                return false;
            }
        }
        return true;
    }
}
