// Stand-in for the app's backend, which can't be had here: a small working replacement that
// answers the endpoints the app calls (both clients: the AbsService paths and Retrofit's
// FreedomInterface paths), computed from the request and an in-memory store seeded from
// the files of stubs/server/data. Run it by itself with `java server.StandInServer PORT [DATA_DIR]`, or start
// it inside a test; point the app at it with -Dbackend.url=http://127.0.0.1:PORT.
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
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Predicate;

public class StandInServer {
    /** Tables of the store by name ("users", "malls", ...), each a list of rows. */
    final Map<String, List<JsonObject>> store = new HashMap<>();
    /** Handlers by path without the leading slash; each gets the request and the signed-in user. */
    final Map<String, BiFunction<JsonObject, JsonObject, JsonObject>> routes = new HashMap<>();
    final Random random = new Random();
    private final HttpServer http;
    private int nextId = 1000;

    /** Seeds the store from every .json file of dataDir: each holds tables of rows by name. */
    public StandInServer(int port, String dataDir) throws IOException {
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get(dataDir), "*.json")) {
            dir.forEach(files::add);
        }
        files.sort(null);
        for (Path file : files) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> rows : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                    for (JsonElement row : rows.getValue().getAsJsonArray()) {
                        table(rows.getKey()).add(row.getAsJsonObject());
                    }
                }
            }
        }
        AccountApi.register(this);
        HomeApi.register(this);
        MallApi.register(this);
        OfferApi.register(this);
        SearchApi.register(this);
        ShopApi.register(this);
        OfferDetailApi.register(this);
        ShopDetailApi.register(this);
        ParkingApi.register(this);
        InviteApi.register(this);
        NotificationApi.register(this);
        CreditApi.register(this);
        LegacyApi.register(this);
        MallDirectoryApi.register(this);
        EventApi.register(this);
        PlanApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/data");
        server.start();
        System.out.println("stand-in server on " + server.url());
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                request.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                request.add(e.getKey(), e.getValue());
            }
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        BiFunction<JsonObject, JsonObject, JsonObject> route = routes.get(path);
        int status = 200;
        JsonObject reply;
        if (route == null) {
            status = 404;
            reply = fail("No such endpoint: " + path);
        } else {
            synchronized (this) {
                reply = route.apply(request, find("users", "Token", exchange.getRequestHeaders().getFirst("Token")));
            }
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- store ----

    public List<JsonObject> table(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field equals the value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (value.equalsIgnoreCase(text(row, field))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String newToken() {
        return UUID.randomUUID().toString();
    }

    // ---- requests and replies ----

    /** A field as text: "" when absent or null, so that numbers and strings compare alike. */
    public static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static double number(JsonObject row, String field) {
        try {
            return Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The signed-in user: the one whose token came in the header, else the one the body names. */
    JsonObject user(JsonObject request, JsonObject byToken) {
        if (byToken != null) {
            return byToken;
        }
        JsonObject user = find("users", "ConsumerID", text(request, "UserID"));
        return user != null ? user : find("users", "ConsumerID", text(request, "ConsumerID"));
    }

    static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "success");
        reply.addProperty("Message", message);
        return reply;
    }

    static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "fail");
        reply.addProperty("Message", message);
        return reply;
    }

    static JsonObject ok(String message, JsonElement result) {
        JsonObject reply = ok(message);
        reply.add("Result", result);
        return reply;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.deepCopy());
        }
        return array;
    }

    /** One page of rows as the app asks for it (PageSize, CurrentPageIndex from 0), with PagingInfo. */
    static JsonObject page(List<JsonObject> rows, JsonObject request) {
        int size = (int) number(request, "PageSize");
        int index = (int) number(request, "CurrentPageIndex");
        if (size <= 0) {
            size = Math.max(rows.size(), 1);
        }
        int from = Math.min(index * size, rows.size());
        JsonObject reply = ok("", array(rows.subList(from, Math.min(from + size, rows.size()))));
        JsonObject paging = new JsonObject();
        paging.addProperty("CurrentPageIndex", String.valueOf(index));
        paging.addProperty("NextPageIndex", String.valueOf(index + 1));
        paging.addProperty("PreviousPageIndex", String.valueOf(Math.max(index - 1, 0)));
        paging.addProperty("TotalCount", String.valueOf(rows.size()));
        paging.addProperty("PageSize", String.valueOf(size));
        paging.addProperty("PageCount", String.valueOf((rows.size() + size - 1) / size));
        paging.addProperty("SortField", "");
        paging.addProperty("SortDirection", "");
        reply.add("PagingInfo", paging);
        return reply;
    }

    /** Kilometres between the request's Latitude/Longitude and the row's (haversine). */
    static double distance(JsonObject request, JsonObject row) {
        double lat1 = Math.toRadians(number(request, "Latitude")), lat2 = Math.toRadians(number(row, "Latitude"));
        double dLat = lat2 - lat1, dLon = Math.toRadians(number(row, "Longitude") - number(request, "Longitude"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Copies of the rows within the request's Proximity (km; 0 or none = any), nearest first, each with Distance. */
    static List<JsonObject> nearby(List<JsonObject> rows, JsonObject request) {
        double proximity = number(request, "Proximity");
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject row : rows) {
            double km = distance(request, row);
            if (proximity <= 0 || km <= proximity) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("Distance", String.format(java.util.Locale.US, "%.1f", km));
                near.add(copy);
            }
        }
        near.sort(Comparator.comparingDouble(row -> number(row, "Distance")));
        return near;
    }
}
