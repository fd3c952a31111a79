/** Stand-in for the app's backend: Qiniu-style upload tokens, the form upload at POST /, the stored files at GET /files/{key} and mini-program codes. */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * GET admin/sys-file/uploadToken/{type} issues an upload token "accessKey:sign:policy" (policy = URL-safe Base64 JSON
 * {scope, deadline, ...}, sign = URL-safe Base64 HMAC-SHA1(secretKey, policy)). POST / takes Qiniu's form upload
 * (multipart fields token, key, file, crc32) and answers 200 application/json {"hash","key"} with an X-Reqid header.
 */
final class FileApi {

    private static final int BLOCK = 4 * 1024 * 1024;

    private FileApi() {
    }

    static void routes(Router r) {
        r.get("admin/sys-file/uploadToken/{type}", FileApi::uploadToken);
        r.open("POST", "", FileApi::formUpload);
        r.open("GET", "files/{key}", FileApi::download);
        r.open("GET", "admin/sys-file/{key}", FileApi::download);
        r.get("mp/wx-mini-account/qrWithParam", FileApi::miniProgramCode);
    }

    static String extension(String filename, String fallback) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? fallback : filename.substring(dot);
    }

    /** Refuses unless every key (comma-joined lists and "key|thumbKey" entries allowed) was uploaded. */
    static void requireUploaded(Store st, String... values) {
        for (String value : values) {
            if (value == null) {
                continue;
            }
            for (String piece : value.split(",")) {
                String key = piece.split("\\|")[0].trim();
                if (!key.isEmpty() && !st.files.containsKey(key)) {
                    throw Reply.refuse("文件未上传:" + key);
                }
            }
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static String sign(Store st, String encodedPolicy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(Json.s(st.confAll, "qiniuSecretKey").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return b64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
    }

    /** TokenRet: type 1 images, 2 audio (with avthumbKey), 3 video (with avthumbKey and vframeKey). */
    private static Reply uploadToken(Req r) throws Exception {
        int type = (int) r.varLong("type");
        if (type < 1 || type > 3) {
            return Reply.fail("不支持的上传类型");
        }
        Store st = r.store;
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        JsonObject policy = Json.obj("scope", Json.s(st.confAll, "qiniuOrderBucket"), "deadline", deadline);
        String avthumb = type == 1 ? null : Store.randomHex(8) + (type == 2 ? ".mp3" : ".mp4");
        String vframe = type == 3 ? Store.randomHex(8) + ".jpg" : null;
        if (avthumb != null) {
            policy.addProperty("avthumbKey", avthumb);
        }
        String encoded = b64(Json.GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        String token = Json.s(st.confAll, "qiniuAccessKey") + ":" + sign(st, encoded) + ":" + encoded;
        return Reply.ok(Json.obj("token", token, "key", null, "avthumbKey", avthumb, "vframeKey", vframe));
    }

    private static Reply qiniu(int status, String error) {
        Reply reply = Reply.json(status, Json.obj("error", error));
        reply.headers.put("X-Reqid", Store.randomHex(8));
        return reply;
    }

    private static Reply formUpload(Req r) throws Exception {
        Store st = r.store;
        Req.Part tokenPart = r.part("token");
        String[] token = tokenPart == null ? new String[0] : tokenPart.text().trim().split(":");
        if (token.length != 3 || !token[0].equals(Json.s(st.confAll, "qiniuAccessKey"))
                || !token[1].equals(sign(st, token[2]))) {
            return qiniu(401, "bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (Json.l(policy, "deadline") < System.currentTimeMillis() / 1000) {
            return qiniu(401, "expired token");
        }
        Req.Part file = r.part("file");
        if (file == null || file.data.length == 0) {
            return qiniu(400, "file is empty");
        }
        Req.Part crc = r.part("crc32");
        if (crc != null) {
            CRC32 c = new CRC32();
            c.update(file.data);
            if (!String.valueOf(c.getValue()).equals(crc.text().trim())) {
                return qiniu(406, "crc32 not match");
            }
        }
        String hash = etag(file.data);
        Req.Part keyPart = r.part("key");
        String key = keyPart == null ? hash : keyPart.text();
        String scope = Json.s(policy, "scope");
        if (scope != null && scope.contains(":") && !scope.substring(scope.indexOf(':') + 1).equals(key)) {
            return qiniu(403, "key doesn't match with scope");
        }
        // Any existing key gets Qiniu's 614 here, whatever the scope and content. Qiniu itself
        // acts otherwise in two cases. With a "bucket:key" scope it overwrites the stored file.
        // With a bucket-only scope it answers success when the stored file has the same etag.
        if (st.files.containsKey(key)) {
            return qiniu(614, "file exists");
        }
        st.files.put(key, file.data);
        String avthumb = Json.s(policy, "avthumbKey");
        if (avthumb != null) {
            st.files.put(avthumb, file.data);
        }
        Reply reply = Reply.json(200, Json.obj("hash", hash, "key", key));
        reply.headers.put("X-Reqid", Store.randomHex(8));
        return reply;
    }

    /** Qiniu's etag: 0x16 + SHA-1 for one 4 MB block, else 0x96 + SHA-1 of the blocks' SHA-1s. */
    static String etag(byte[] data) throws Exception {
        int blocks = Math.max(1, (data.length + BLOCK - 1) / BLOCK);
        MessageDigest outer = MessageDigest.getInstance("SHA-1");
        byte[] last = null;
        for (int i = 0; i < blocks; i++) {
            MessageDigest d = MessageDigest.getInstance("SHA-1");
            d.update(data, i * BLOCK, Math.min(BLOCK, data.length - i * BLOCK));
            last = d.digest();
            outer.update(last);
        }
        byte[] sha = blocks == 1 ? last : outer.digest();
        byte[] out = new byte[sha.length + 1];
        out[0] = (byte) (blocks == 1 ? 0x16 : 0x96);
        System.arraycopy(sha, 0, out, 1, sha.length);
        return b64(out);
    }

    private static Reply download(Req r) {
        String key = r.var("key");
        byte[] data = r.store.files.get(key);
        if (data == null) {
            return Reply.error(404, "文件不存在: " + key);
        }
        return new Reply(200, contentType(key), data);
    }

    /** The code a customer scans to open the mini-program's page with the scene: a PNG QR code of "page?scene=scene". */
    private static Reply miniProgramCode(Req r) throws Exception {
        String scene = r.q("scene");
        String page = r.q("page");
        if (Json.blank(scene) || Json.blank(page)) {
            return Reply.error(400, "scene 和 page 不能为空");
        }
        BitMatrix matrix = new QRCodeWriter().encode(page + "?scene=" + scene, BarcodeFormat.QR_CODE, 280, 280);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    private static String contentType(String key) {
        String ext = extension(key, "").toLowerCase();
        switch (ext) {
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".webp":
                return "image/webp";
            case ".mp3":
                return "audio/mpeg";
            case ".wav":
                return "audio/wav";
            case ".amr":
                return "audio/amr";
            case ".mp4":
                return "video/mp4";
            case ".apk":
                return "application/vnd.android.package-archive";
            default:
                return "application/octet-stream";
        }
    }
}
