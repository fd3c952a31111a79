/** Stand-in for the app's backend: maps verb + path pattern to a handler and checks the caller's bearer token. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Router {

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.segs = pattern.isEmpty() ? new String[0] : pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        /** Number of literal segments matched, or -1. */
        int match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segs.length) {
                return -1;
            }
            int score = 0;
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) {
                    continue;
                }
                if (!segs[i].equals(path[i])) {
                    return -1;
                }
                score++;
            }
            return score;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A route that needs "Authorization: Bearer <token>". */
    void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, false, h));
    }

    void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, false, h));
    }

    void put(String pattern, Handler h) {
        routes.add(new Route("PUT", pattern, false, h));
    }

    void delete(String pattern, Handler h) {
        routes.add(new Route("DELETE", pattern, false, h));
    }

    /** A handler whose answer's data is text, where the app reads a refusal's reason. */
    static Handler text(Handler h) {
        return r -> {
            try {
                return h.handle(r).asText();
            } catch (Reply.Refusal refusal) {
                return refusal.reply.asText();
            }
        };
    }

    /** A route anyone may call (login, SMS, public files...). */
    void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, h));
    }

    int size() {
        return routes.size();
    }

    Reply dispatch(Req r) throws Exception {
        String[] path = r.path.isEmpty() ? new String[0] : r.path.split("/", -1);
        Route best = null;
        int bestScore = -1;
        for (Route route : routes) {
            int s = route.match(r.method, path);
            if (s > bestScore) {
                best = route;
                bestScore = s;
            }
        }
        if (best == null) {
            return Reply.error(404, "接口不存在: " + r.method + " /" + r.path);
        }
        for (int i = 0; i < best.segs.length; i++) {
            if (best.segs[i].startsWith("{")) {
                r.vars.put(best.segs[i].substring(1, best.segs[i].length() - 1), path[i]);
            }
        }
        if (!best.open) {
            JsonObject user = AuthApi.caller(r);
            if (user == null) {
                return Reply.error(401, "用户凭证已过期,请重新登录");
            }
            r.user = user;
        }
        try {
            return best.handler.handle(r);
        } catch (Reply.Refusal refusal) {
            return refusal.reply;
        }
    }

    @Override
    public String toString() {
        List<String> out = new ArrayList<>();
        for (Route route : routes) {
            out.add(route.method + " /" + String.join("/", Arrays.asList(route.segs)));
        }
        return String.join("\n", out);
    }
}
