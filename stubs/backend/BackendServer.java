package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server, which can't be had. A small HTTP server on loopback that
 * answers the requests of {@code unnamed.NetworkClient2} with data computed from the JSON files of a
 * data folder ({@code stubs/backend/data} by default):
 * <ul>
 * <li>{@code KIND/list}: the records of {@code KIND.json}, filtered by each request field that names a
 * record field (a record whose {@code parentId} names another record, such as a page's sub-category, is
 * filtered as that record), searched by {@code keyword} in the name, tags and designer (a search then
 * takes by {@code listType} the dynamic wallpapers, 0, or the static ones, 1), sorted by {@code orderBy}
 * (highest first) and paged by {@code page} (from 1) and {@code pageSize} (default 20);</li>
 * <li>{@code KIND/detail}: the record whose id is {@code id} (or the value under the key "");</li>
 * <li>{@code wallpaper/authorCount}: the dynamic (with a video) and static wallpapers of the author
 * named under the key "";</li>
 * <li>{@code content/query}: the records of any kind whose id is the value under the key "" (none for
 * an empty id);</li>
 * <li>{@code config/NAME}: the entry NAME of {@code config.json};</li>
 * <li>{@code user/info}: {@code user.json}, a free user; {@code user/profile} and {@code user/gender}: the
 * user's profile from {@code profile.json} with the fields that the app posted; {@code user/age}: keeps
 * the posted age band (one of the profile's {@code ageDescList}, else 400) as the profile's
 * {@code ageDesc};</li>
 * <li>{@code KIND/hasSet}: the records of {@code KIND.json} that the app has reported as set (an
 * {@code event} of type 3), the latest first, filtered and paged as a list;</li>
 * <li>{@code KIND/mine}: the user's own records of {@code KIND.json} in the list {@code listType} names,
 * the latest first, filtered and paged as a list: "collect", those whose latest collect event (type 0)
 * is no cancel; "download", those reported with the source "download"; another list answers 400;</li>
 * <li>{@code vip/banner}: the VIP page's banner, the users of {@code vipLamps.json} as its
 * {@code lamps}, paged as a list;</li>
 * <li>{@code gift/users}: the users of {@code giftUsers.json} and their count;</li>
 * <li>{@code widget/groups}: the widgets of {@code widget.json}, filtered as a list, grouped by their
 * {@code widgetCategory}: the categories and each category's widgets; {@code widget/detailList}: the
 * filtered widgets as one list;</li>
 * <li>{@code tagGroup/list}: a group for each category of {@code category.json} that holds wallpapers,
 * with its first six wallpapers;</li>
 * <li>{@code topic/...}, {@code suggest/submit}, {@code dayRecommend/...}, {@code popularRecommend/list}:
 * the home part's answers ({@link HomeRoutes});</li>
 * <li>{@code event}: records a posted event and answers how many it holds;</li>
 * <li>{@code media/NAME}, for a NAME that a record of the data files holds: the file NAME of the data
 * folder's {@code media} folder (the videos), else for a {@code .png} a plain placeholder picture of one
 * colour; any other NAME answers 404.</li>
 * </ul>
 * Request fields come from the query string and the JSON body. The payload of an answer stands under
 * the keys the app reads it by: "" and "SVBEUw==". Unknown paths, missing records and data files
 * answer 404; a path starting with /media/ in a data string gets this server's address put before it.
 * Each answer is logged to standard output.
 */
public final class BackendServer {
    static final String[] PAYLOAD_KEYS = {"", "SVBEUw=="};

    private final HttpServer server;
    private final File dataDir;
    private final List<JsonElement> events = new ArrayList<>();
    private final JsonObject profile = new JsonObject();
    private final HomeRoutes home = new HomeRoutes(this::read);
    private final MakeRoutes make = new MakeRoutes(this::read);

    private BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port that serves the data files of dataDir. */
    public static BackendServer start(File dataDir) throws IOException {
        return new BackendServer(dataDir);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String requestPath = exchange.getRequestURI().getPath();
        String name = requestPath.substring(requestPath.lastIndexOf('/') + 1);
        File shipped = new File(new File(dataDir, "media"), name);
        boolean media = requestPath.startsWith("/media/") && held(name);
        if (media && shipped.isFile()) {
            byte[] bytes = Files.readAllBytes(shipped.toPath());
            exchange.getResponseHeaders().add("Content-Type", requestPath.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        if (media && requestPath.endsWith(".png")) {
            media(exchange, requestPath);
            return;
        }
        int status = 200;
        JsonElement answer;
        try {
            JsonObject params = params(exchange);
            String[] path = requestPath.replaceAll("^/+|/+$", "").split("/");
            answer = route(path, params);
            if (answer == null) {
                status = 404;
                answer = message("not found: " + exchange.getRequestURI().getPath());
            } else {
                answer = payload(answer);
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = message(String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.toString().replace("\"/media/", "\"" + baseUrl() + "media/")
                .getBytes(StandardCharsets.UTF_8);
        System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Whether a record of the data files holds the media file NAME (a string "/media/NAME"). */
    private boolean held(String name) throws IOException {
        File[] files = dataDir.listFiles((dir, file) -> file.endsWith(".json"));
        if (files == null) return false;
        for (File file : files) {
            if (Files.readString(file.toPath()).contains("\"/media/" + name + "\"")) return true;
        }
        return false;
    }

    /** A plain placeholder picture: one solid colour, taken from the file name. */
    private static void media(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private JsonElement route(String[] path, JsonObject params) throws IOException {
        if (path.length == 1 && path[0].equals("event")) {
            synchronized (events) {
                events.add(params);
                return new JsonPrimitive(events.size());
            }
        }
        if (path.length != 2) return null;
        String kind = path[0];
        String action = path[1];
        switch (kind) {
            case "config":
                JsonElement config = read("config");
                return config == null ? null : config.getAsJsonObject().get(action);
            case "user":
                return user(action, params);
            case "gift":
                return action.equals("users") ? giftUsers() : null;
            case "content":
                return action.equals("query") ? query(text(params, "")) : null;
            case "vip":
                return action.equals("banner") ? vipBanner(params) : null;
            case "topic":
            case "suggest":
            case "dayRecommend":
            case "popularRecommend":
                return home.route(kind, action, params);
            case "make":
                return make.route(action, params);
            default:
                break;
        }
        JsonElement data = kind.equals("tagGroup") ? tagGroups() : read(kind);
        if (data == null) return null;
        JsonArray records = data.getAsJsonArray();
        switch (action) {
            case "list":
                return page(search(records, params), params);
            case "detail":
                String id = params.has("id") ? text(params, "id") : text(params, "");
                return find(records, id);
            case "authorCount":
                return authorCount(records, text(params, ""));
            case "hasSet":
                return page(search(hasSet(records), params), params);
            case "mine":
                return page(search(mine(records, text(params, "listType")), params), params);
            case "groups":
                return groups(search(records, params));
            case "detailList":
                JsonObject detail = new JsonObject();
                JsonArray list = new JsonArray();
                search(records, params).forEach(list::add);
                detail.add("widgetInfoList", list);
                return detail;
            default:
                return null;
        }
    }

    /** The fields of a record that a keyword is looked for in: its name, tags and designer. */
    private static final String[] SEARCHED = {"wallpaperName", "tags", "designer"};

    /**
     * The records that match every filter field of params (a record whose parentId names another record
     * is filtered as that one) and hold the keyword in a searched field, sorted by orderBy. A keyword
     * search or a designer's list takes by listType the dynamic wallpapers (0, with a video) or the static ones (1).
     */
    static List<JsonObject> search(JsonArray records, JsonObject params) {
        String keyword = params.has("keyword") ? text(params, "keyword").toLowerCase(Locale.ROOT) : "";
        String listType = keyword.isEmpty() && !params.has("designer") ? "" : text(params, "listType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            JsonObject parent = record.has("parentId") ? find(records, text(record, "parentId")) : null;
            JsonObject filtered = parent == null ? record : parent;
            boolean match = keyword.isEmpty();
            for (String field : SEARCHED) match |= text(record, field).toLowerCase(Locale.ROOT).contains(keyword);
            if (match && !listType.isEmpty()) match = text(record, "videoUrl").isEmpty() == listType.equals("1");
            for (Map.Entry<String, JsonElement> filter : params.entrySet()) {
                String field = filter.getKey();
                if (!match || field.isEmpty() || !filtered.has(field)) continue;
                match = text(filtered, field).equals(filter.getValue().isJsonPrimitive()
                        ? filter.getValue().getAsString() : filter.getValue().toString());
            }
            if (match) found.add(record);
        }
        String orderBy = params.has("orderBy") ? text(params, "orderBy") : "";
        if (!orderBy.isEmpty()) {
            found.sort(Comparator.comparingDouble((JsonObject r) -> number(r, orderBy)).reversed());
        }
        return found;
    }

    /** Page number page (from 1) of pageSize records. */
    static JsonArray page(List<JsonObject> records, JsonObject params) {
        int page = Math.max(1, params.has("page") ? params.get("page").getAsInt() : 1);
        int size = Math.max(1, params.has("pageSize") ? params.get("pageSize").getAsInt() : 20);
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            result.add(records.get(i));
        }
        return result;
    }

    private static JsonObject find(JsonArray records, String id) {
        for (JsonElement e : records) {
            if (text(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The records the app has reported as set (an event with type 3, the wallpaper id under
     * wallpaperId and no cancel), the latest first, each once.
     */
    private JsonArray hasSet(JsonArray records) {
        JsonArray found = new JsonArray();
        synchronized (events) {
            for (int i = events.size() - 1; i >= 0; i--) {
                JsonObject event = events.get(i).getAsJsonObject();
                if (!text(event, "type").equals("3") || text(event, "cancel").equals("true")) continue;
                JsonObject record = find(records, text(event, "wallpaperId"));
                if (record != null && !found.contains(record)) found.add(record);
            }
        }
        return found;
    }

    /**
     * The user's own records of the list kind, the latest first, each once: "collect", those whose
     * latest collect event (type 0, the wallpaper id under wallpaperId) is no cancel; "download", those
     * reported with the source "download".
     */
    private JsonArray mine(JsonArray records, String kind) {
        if (!kind.equals("collect") && !kind.equals("download")) {
            throw new IllegalArgumentException("no such list: " + kind);
        }
        JsonArray found = new JsonArray();
        List<String> seen = new ArrayList<>();
        synchronized (events) {
            for (int i = events.size() - 1; i >= 0; i--) {
                JsonObject event = events.get(i).getAsJsonObject();
                String id = text(event, "wallpaperId");
                boolean listed = kind.equals("collect") ? text(event, "type").equals("0")
                        : text(event, "source").equals("download");
                if (!listed || seen.contains(id)) continue;
                seen.add(id);
                JsonObject record = find(records, id);
                if (record != null && !text(event, "cancel").equals("true")) found.add(record);
            }
        }
        return found;
    }

    /**
     * user/info: {@code user.json}; user/profile: {@code profile.json} with the fields the app has
     * posted to user/gender put over it; user/gender keeps the posted fields and answers the profile;
     * user/age keeps the posted value that is one of the profile's age bands as its ageDesc.
     */
    private JsonElement user(String action, JsonObject params) throws IOException {
        switch (action) {
            case "info":
                return read("user");
            case "age":
                JsonElement offered = read("profile");
                if (offered == null) return null;
                JsonArray bands = offered.getAsJsonObject().getAsJsonArray("ageDescList");
                String band = null;
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    if (bands.contains(e.getValue())) band = e.getValue().getAsString();
                }
                if (band == null) throw new IllegalArgumentException("not an age band");
                synchronized (profile) {
                    profile.addProperty("ageDesc", band);
                }
                return user("profile", params);
            case "gender":
                synchronized (profile) {
                    for (Map.Entry<String, JsonElement> e : params.entrySet()) profile.add(e.getKey(), e.getValue());
                }
                return user("profile", params);
            case "profile":
                JsonElement shipped = read("profile");
                if (shipped == null) return null;
                JsonObject answer = shipped.getAsJsonObject();
                synchronized (profile) {
                    for (Map.Entry<String, JsonElement> e : profile.entrySet()) answer.add(e.getKey(), e.getValue());
                }
                return answer;
            default:
                return null;
        }
    }

    private static JsonObject authorCount(JsonArray wallpapers, String name) {
        int dynamic = 0;
        int stat = 0;
        for (JsonElement e : wallpapers) {
            JsonObject w = e.getAsJsonObject();
            JsonElement author = w.get("author");
            if (author == null || !author.isJsonObject() || !text(author.getAsJsonObject(), "name").equals(name)) continue;
            if (text(w, "videoUrl").isEmpty()) stat++;
            else dynamic++;
        }
        JsonObject count = new JsonObject();
        count.addProperty("dynamicCount", dynamic);
        count.addProperty("staticCount", stat);
        return count;
    }

    /** The records grouped by widgetCategory, in the order each category first comes. */
    private static JsonObject groups(List<JsonObject> records) {
        Map<String, JsonArray> byCategory = new java.util.LinkedHashMap<>();
        for (JsonObject record : records) {
            byCategory.computeIfAbsent(text(record, "widgetCategory"), c -> new JsonArray()).add(record);
        }
        JsonArray categories = new JsonArray();
        JsonArray infos = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byCategory.entrySet()) {
            JsonObject category = new JsonObject();
            category.addProperty("categoryCode", entry.getKey());
            category.addProperty("categoryName", entry.getKey());
            categories.add(category);
            JsonObject info = new JsonObject();
            info.addProperty("categoryCode", entry.getKey());
            info.add("widgetList", entry.getValue());
            infos.add(info);
        }
        JsonObject answer = new JsonObject();
        answer.add("widgetCategoryList", categories);
        answer.add("widgetInfoList", infos);
        return answer;
    }

    /** One group for each category, holding the category's first six wallpapers. */
    private JsonArray tagGroups() throws IOException {
        JsonElement categories = read("category");
        JsonElement wallpapers = read("wallpaper");
        if (categories == null || wallpapers == null) return null;
        JsonArray groups = new JsonArray();
        for (JsonElement c : categories.getAsJsonArray()) {
            JsonObject filter = new JsonObject();
            filter.add("categoryId", c.getAsJsonObject().get("id"));
            filter.addProperty("pageSize", 6);
            JsonObject group = c.getAsJsonObject().deepCopy();
            group.add("list", page(search(wallpapers.getAsJsonArray(), filter), filter));
            if (group.getAsJsonArray("list").size() > 0) groups.add(group);
        }
        return groups;
    }

    private JsonArray query(String id) throws IOException {
        JsonArray found = new JsonArray();
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) return null;
        for (File file : files) {
            JsonElement data = JsonParser.parseString(Files.readString(file.toPath()));
            if (!data.isJsonArray()) continue;
            JsonObject record = id.isEmpty() ? null : find(data.getAsJsonArray(), id);
            if (record != null) found.add(record);
        }
        return found.size() == 0 ? null : found;
    }

    private JsonElement vipBanner(JsonObject params) throws IOException {
        JsonElement users = read("vipLamps");
        if (users == null) return null;
        JsonObject banner = new JsonObject();
        banner.add("lamps", page(search(users.getAsJsonArray(), params), params));
        return banner;
    }

    private JsonElement giftUsers() throws IOException {
        JsonElement users = read("giftUsers");
        if (users == null) return null;
        JsonObject info = new JsonObject();
        info.addProperty("activityUserCount", users.getAsJsonArray().size());
        info.add("activityUserList", users);
        return info;
    }

    private JsonElement read(String name) throws IOException {
        File file = new File(dataDir, name + ".json");
        return file.isFile() ? JsonParser.parseString(Files.readString(file.toPath())) : null;
    }

    private static JsonObject params(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        }
        return params;
    }

    private static JsonObject payload(JsonElement data) {
        JsonObject answer = new JsonObject();
        for (String key : PAYLOAD_KEYS) answer.add(key, data);
        return answer;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", text);
        return answer;
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : new Gson().toJson(e);
    }

    static double number(JsonObject o, String field) {
        try {
            return Double.parseDouble(text(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
