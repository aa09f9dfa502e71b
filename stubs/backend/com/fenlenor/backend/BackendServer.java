// Part of the stand-in for the company backend, which cannot be had: the HTTP server that routes the app's calls to the handlers.
package com.fenlenor.backend;

import com.google.gson.JsonElement;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Every endpoint is the last path segment of the request (any prefix, e.g. /field_app/Mobile_app_new_04032026/),
 * so ClassGlobal.Base_Url can point at {@link #getBaseUrl()}. GET requests under ".../uploads/" serve stored
 * files (IMAGE_URL, IMAGE_URL_MISSING_DOC = uploads/Documents/).
 */
public class BackendServer extends NanoHTTPD {
    private final Store store;
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();

    public BackendServer(int port) {
        this("127.0.0.1", port, defaultSeed());
    }

    public BackendServer(String host, int port, Path seed) {
        super(host, port);
        store = new Store(seed);
        new UsersHandlers(store).register(routes);
        new CatalogHandlers(store).register(routes);
        new AttendanceHandlers(store).register(routes);
        new OrdersHandlers(store).register(routes);
        new DealersFarmersHandlers(store).register(routes);
        new ExpensesHandlers(store).register(routes);
        new CollectionsTargetsHandlers(store).register(routes);
        new TelecallerHandlers(store).register(routes);
        new MarketingHandlers(store).register(routes);
    }

    /** Seed from -Dbackend.seed, else stubs/backend/seed.json under the working directory. */
    static Path defaultSeed() {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Paths.get(prop);
        Path p = Paths.get("stubs", "backend", "seed.json");
        return Files.exists(p) ? p : Paths.get("..", "stubs", "backend", "seed.json");
    }

    @Override
    public void start() throws IOException {
        start(SOCKET_READ_TIMEOUT, true);
    }

    /** Back to the seeded store (the tests start each case from it). */
    public void reset() {
        synchronized (store) {
            store.load();
            OrdersHandlers.completeSeeded(store); // completes the reloaded seeded orders (details, totals) as at start
        }
    }

    public int getPort() {
        return getListeningPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/field_app/Mobile_app_new_04032026/";
    }

    public String getImageUrl() {
        return "http://127.0.0.1:" + getPort() + "/field_app/uploads/";
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            String uri = session.getUri();
            if (session.getMethod() == Method.GET) {
                int u = uri.indexOf("/uploads/");
                Path f = store.file(u >= 0 ? uri.substring(u + 9) : "Documents/" + uri.substring(uri.lastIndexOf('/') + 1));
                if (f != null) {
                    System.out.println("[backend] GET file " + uri);
                    return newFixedLengthResponse(Response.Status.OK, mime(f.toString()),
                            Files.newInputStream(f), Files.size(f));
                }
            }
            Req r = Req.parse(session);
            System.out.println("[backend] " + r.describe());
            Function<Req, JsonElement> h = routes.get(r.name);
            if (h == null) return json(Response.Status.NOT_FOUND, Json.obj("status", false, "message", "Unknown endpoint: " + r.name));
            JsonElement body;
            synchronized (store) {
                body = h.apply(r);
            }
            return json(Response.Status.OK, body);
        } catch (Exception e) {
            e.printStackTrace();
            return json(Response.Status.INTERNAL_ERROR, Json.obj("status", false, "message", "Server error: " + e));
        }
    }

    private static Response json(Response.Status status, JsonElement body) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", Json.GSON.toJson(body));
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** Start command: java ... com.fenlenor.backend.BackendServer [port (default 8080)] [seed.json]; listens on 127.0.0.1. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = new BackendServer("127.0.0.1", port, args.length > 1 ? Paths.get(args[1]) : defaultSeed());
        s.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("[backend] listening: Base_Url " + s.getBaseUrl() + " , IMAGE_URL " + s.getImageUrl()
                + " , uploads in " + s.store.uploads);
    }
}
