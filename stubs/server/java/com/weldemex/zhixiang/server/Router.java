package com.weldemex.zhixiang.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Route table. A pattern is "METHOD path" with {name} segments for path values, e.g.
 * "GET courses/{id}/members". The path is the one after the base the app's HttpUtils picks
 * ("/api/", "/mapi_v2/" or the site root); a pattern may name the base first, as in
 * "GET mapi_v2:me/friends", where the same path means different things under two bases.
 */
public class Router {

    /** One endpoint: reads the request and returns what is sent back. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        String method;
        String base;
        String[] segments;
        Handler handler;
    }

    private final List<Route> routes = new ArrayList<>();

    public Router add(String pattern, Handler handler) {
        String[] parts = pattern.split(" ", 2);
        Route route = new Route();
        route.method = parts[0];
        String path = parts[1];
        int colon = path.indexOf(':');
        if (colon > 0 && path.indexOf('/') > colon) {
            route.base = path.substring(0, colon);
            path = path.substring(colon + 1);
        }
        route.segments = path.split("/");
        route.handler = handler;
        routes.add(route);
        return this;
    }

    /** Finds the handler for the request and fills its path values, or returns null. */
    public Handler match(Req req) {
        String[] segments = req.path.split("/");
        // HEAD asks what GET would send, without the body
        String method = req.method.equals("HEAD") ? "GET" : req.method;
        Handler anyBase = null;
        for (Route route : routes) {
            if (!route.method.equals(method) || route.segments.length != segments.length) {
                continue;
            }
            if (route.base != null && !route.base.equals(req.base)) {
                continue;
            }
            boolean ok = true;
            for (int i = 0; i < segments.length && ok; i++) {
                String s = route.segments[i];
                ok = (s.startsWith("{") && s.endsWith("}") && !segments[i].isEmpty()) || s.equals(segments[i]);
            }
            if (!ok) {
                continue;
            }
            if (route.base != null || anyBase == null) {
                for (int i = 0; i < segments.length; i++) {
                    String s = route.segments[i];
                    if (s.startsWith("{")) {
                        req.pathParams.put(s.substring(1, s.length() - 1), segments[i]);
                    }
                }
                if (route.base != null) {
                    return route.handler;
                }
                anyBase = route.handler;
            }
        }
        return anyBase;
    }
}
