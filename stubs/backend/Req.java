/** Stand-in for the app's backend: one request (path variables, query, headers, JSON or multipart body, caller). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final String method;
    /** Path without the leading "/", e.g. "order/orderdetail/12". */
    final String path;
    final Store store;
    final Map<String, String> vars = new HashMap<>();
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, List<String>> headers;
    private final String contentType;
    private final byte[] body;
    private JsonObject json;
    private List<Part> parts;
    /** The authenticated caller (a users entry), set by the router. */
    JsonObject user;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        this.method = ex.getRequestMethod().toUpperCase();
        String raw = ex.getRequestURI().getRawPath();
        this.path = decode(raw.startsWith("/") ? raw.substring(1) : raw);
        String rq = ex.getRequestURI().getRawQuery();
        if (rq != null) {
            for (String kv : rq.split("&")) {
                if (kv.isEmpty()) {
                    continue;
                }
                int eq = kv.indexOf('=');
                String k = decode(eq < 0 ? kv : kv.substring(0, eq));
                if (!query.containsKey(k)) {
                    query.put(k, eq < 0 ? "" : decode(kv.substring(eq + 1)));
                }
            }
        }
        this.headers = new HashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(), e.getValue());
        }
        store.lastHeaders.put(path, headers);
        this.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        this.body = readAll(ex.getRequestBody());
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** All values of a header (a header may arrive more than once). */
    List<String> headers(String name) {
        List<String> v = headers.get(name.toLowerCase());
        if (v == null) {
            return Collections.emptyList();
        }
        List<String> out = new ArrayList<>();
        for (String s : v) {
            for (String one : s.split(",")) {
                out.add(one.trim());
            }
        }
        return out;
    }

    String q(String name) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    Integer qi(String name) {
        String v = q(name);
        return v == null ? null : Integer.valueOf(v.trim());
    }

    Long ql(String name) {
        String v = q(name);
        return v == null ? null : Long.valueOf(v.trim());
    }

    Double qd(String name) {
        String v = q(name);
        return v == null ? null : Double.valueOf(v.trim());
    }

    String var(String name) {
        return vars.get(name);
    }

    long varLong(String name) {
        try {
            return Long.parseLong(vars.get(name).trim());
        } catch (NumberFormatException e) {
            throw Reply.refuse("参数错误:" + name);
        }
    }

    /** The JSON body as an object (empty object when there is none). */
    JsonObject json() {
        if (json == null) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
            json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        return json;
    }

    long uid() {
        return Json.l(user, "userId");
    }

    /** Parts of a multipart/form-data body. */
    List<Part> parts() {
        if (parts != null) {
            return parts;
        }
        parts = new ArrayList<>();
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return parts;
        }
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return parts;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            parts.add(new Part(attr(head, "name"), attr(head, "filename"), data));
            pos = next;
        }
        return parts;
    }

    Part part(String name) {
        for (Part p : parts()) {
            if (name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    private static String attr(String head, String name) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(name + "=")) {
                    return p.substring(name.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
