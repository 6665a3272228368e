package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's API server, which can't be had here: a small working replacement on
 * this machine (JDK HttpServer + Gson). Its categories, videos and settings come from one JSON
 * file (setting "stub.data"); users, favourites, history and error reports live in memory.
 * Run: java server.StubServer [port] (setting "stub.port", default 8089).
 */
public class StubServer {
    public static final int PAGE_SIZE = 10;

    private final JsonObject data;
    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<String, LinkedHashSet<Integer>> favourites = new HashMap<>();
    private final Map<String, LinkedHashSet<Integer>> history = new HashMap<>();
    public final List<String> errors = new CopyOnWriteArrayList<>();
    private final byte[] image;
    private final HttpServer http;
    private int users = 0;

    public StubServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement v : data.getAsJsonArray("videos")) {
            videos.add(v.getAsJsonObject());
        }
        image = Files.readAllBytes(Paths.get(dataFile).resolveSibling("placeholder.png"));
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start() throws IOException {
        return new StubServer(Integer.getInteger("stub.port", 8089), System.getProperty("stub.data", "stubs/server/data.json"));
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String user = q.getOrDefault("userid", "");
        Object reply;
        if (path.startsWith("/img/")) {
            send(ex, "image/png", image);
            return;
        } else if (path.equals("/user")) {
            reply = "u" + (++users);
        } else if (path.equals("/settings")) {
            reply = data.get("settings");
        } else if (path.equals("/categories")) {
            reply = data.get("categories");
        } else if (path.equals("/videos/home")) {
            reply = page(videos, q);
        } else if (path.equals("/videos/category")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject v : videos) {
                if (v.get("categoryid").getAsString().equals(q.get("categoryid"))) found.add(v);
            }
            reply = page(found, q);
        } else if (path.equals("/videos/search")) {
            List<JsonObject> found = new ArrayList<>();
            String text = q.getOrDefault("query", "").toLowerCase();
            for (JsonObject v : videos) {
                if (v.get("title").getAsString().toLowerCase().contains(text)) found.add(v);
            }
            reply = page(found, q);
        } else if (path.equals("/videos/history")) {
            reply = page(byIds(set(history, user)), q);
        } else if (path.equals("/videos/favourite")) {
            reply = byIds(set(favourites, user));
        } else if (path.equals("/favourite")) {
            int id = Integer.parseInt(q.get("videoid"));
            LinkedHashSet<Integer> mine = set(favourites, user);
            if (!mine.remove(id)) mine.add(id);
            JsonObject state = new JsonObject();
            state.addProperty("favourite", mine.contains(id));
            reply = state;
        } else if (path.equals("/videos/suggested")) {
            reply = suggestions(user, Integer.parseInt(q.get("videoid")), q.get("categoryid"));
        } else if (path.equals("/error")) {
            errors.add(user + " " + q.get("request") + " " + q.get("videoid"));
            reply = "ok";
        } else {
            send(ex, "text/plain", new byte[0]);
            return;
        }
        boolean text = reply instanceof String;
        send(ex, text ? "text/plain" : "application/json", (text ? (String) reply : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8));
    }

    /** The other videos of the category, the user's favourite flag, and likes counting favourites as likes. */
    private JsonObject suggestions(String user, int videoId, String categoryId) {
        LinkedHashSet<Integer> seen = set(history, user);
        seen.remove(videoId);
        List<Integer> newestFirst = new ArrayList<>(seen);
        newestFirst.add(0, videoId);
        seen.clear();
        seen.addAll(newestFirst);
        JsonArray others = new JsonArray();
        int likes = 0;
        for (JsonObject v : videos) {
            int id = v.get("videoid").getAsInt();
            if (id == videoId) {
                likes = v.get("likes").getAsInt();
            } else if (v.get("categoryid").getAsString().equals(categoryId)) {
                others.add(v);
            }
        }
        for (LinkedHashSet<Integer> f : favourites.values()) {
            if (f.contains(videoId)) likes++;
        }
        JsonObject reply = new JsonObject();
        reply.add("videos", others);
        reply.addProperty("favourite", set(favourites, user).contains(videoId));
        reply.addProperty("liked", set(favourites, user).contains(videoId));
        reply.addProperty("likes", likes);
        return reply;
    }

    private List<JsonObject> page(List<JsonObject> list, Map<String, String> q) {
        int from = Math.min(list.size(), Integer.parseInt(q.getOrDefault("offset", "0")));
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private List<JsonObject> byIds(LinkedHashSet<Integer> ids) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : ids) {
            for (JsonObject v : videos) {
                if (v.get("videoid").getAsInt() == id) list.add(v);
            }
        }
        return list;
    }

    private static LinkedHashSet<Integer> set(Map<String, LinkedHashSet<Integer>> map, String user) {
        return map.computeIfAbsent(user, u -> new LinkedHashSet<>());
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
