// Stand-in for the app's servers (training API, dictionary API, file server, webinar pages), which
// cannot be had here. Written from this program's calls only: every answer is computed from the
// data file stubs/server/data.json and from the request. Started in-process by the tests and by
// the start command (stubs/launcher) on a free port of this machine.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

    private static final Path ROOT = Paths.get("stubs/server");
    private final HttpServer http;
    private final JsonObject data;
    private final List<String> keysLink = new ArrayList<>();
    private final List<String> keysFile = new ArrayList<>();
    /** api token -> user uuid of the open sessions. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Per user: uuids of favourite products, bookmarked files, alerts, basket. */
    private final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> bookmarks = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> alerts = new ConcurrentHashMap<>();
    private final Map<String, List<String>> basket = new ConcurrentHashMap<>();
    private final Map<String, List<Float>> votes = new ConcurrentHashMap<>();
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** Each request as "METHOD path?query [range]", for a test to read. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.baseUrl());
    }

    public StandInServer(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(ROOT.resolve("data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        String arrays = new String(Files.readAllBytes(Paths.get("src/main/res/values/arrays.xml")), StandardCharsets.UTF_8);
        readArray(arrays, "keys_link", keysLink);
        readArray(arrays, "keys_file", keysFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private static void readArray(String xml, String name, List<String> into) {
        Matcher array = Pattern.compile("<string-array name=\"" + name + "\">(.*?)</string-array>", Pattern.DOTALL).matcher(xml);
        if (!array.find())
            throw new IllegalStateException("no " + name);
        Matcher item = Pattern.compile("<item>(.*?)</item>").matcher(array.group(1));
        while (item.find())
            into.add(item.group(1));
    }

    // ---- requests

    private static final class Request {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> params = new HashMap<>();
        String user;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod()))
                parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        }

        private void parse(String query) {
            if (query == null || query.isEmpty())
                return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String param(String name, String fallback) {
            return params.getOrDefault(name, fallback);
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return fallback;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String range = exchange.getRequestHeaders().getFirst("Range");
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (range == null ? "" : " " + range));
            if (request.path.startsWith("/api/"))
                api(request, request.path.substring(5));
            else if (request.path.startsWith("/files/"))
                file(request, request.path.substring(7));
            else if (request.path.startsWith("/dictionary/"))
                dictionary(request, request.path.substring(12));
            else if (request.path.startsWith("/webinar/"))
                webinar(request, request.path.substring(9));
            else
                send(exchange, 404, "text/plain", "not found".getBytes());
        } catch (IOException e) {
            // the client went away (a cancelled load)
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes());
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0)
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
    }

    private void json(Request request, int code, Object body) throws IOException {
        send(request.exchange, code, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // ---- training API

    private void api(Request r, String call) throws Exception {
        String token = r.header("api-token");
        if (token != null && !token.isEmpty()) {
            r.user = sessions.get(token);
            if (r.user == null && !call.equals("login") && !call.equals("configs") && !call.equals("logout")) {
                json(r, 401, message("unauthorized"));
                return;
            }
        }
        if (contains(data.getAsJsonArray("blocked_devices"), r.header("device-id")) && !call.equals("configs")) {
            json(r, 409, message("device blocked"));
            return;
        }
        switch (call) {
            case "configs":
                json(r, 200, data.get("configs"));
                return;
            case "login":
                login(r);
                return;
            case "logout":
                // signing out a session that is already gone succeeds too
                sessions.remove(r.param("api_token", token == null ? "" : token));
                json(r, 201, message("signed out"));
                return;
            case "push_token":
                pushTokens.put(r.user == null ? r.param("uuid", "") : r.user, r.param("push_token", ""));
                JsonArray result = new JsonArray();
                JsonObject ok = new JsonObject();
                ok.addProperty("result", "true");
                result.add(ok);
                json(r, 200, result);
                return;
            case "home":
                home(r);
                return;
            case "ads":
            case "banners":
            case "sliders":
            case "special_offers":
                json(r, 200, wrap(filter(data.getAsJsonArray("slides"), "kind", call), null));
                return;
            case "blogs":
            case "categories":
            case "hashtags":
            case "teachers":
                json(r, 200, wrap(data.getAsJsonArray(call), null));
                return;
            case "trainings":
            case "shop_products":
                json(r, 200, wrap(data.getAsJsonArray(call), null));
                return;
            case "stories":
                stories(r);
                return;
            case "introducing":
                JsonObject introducing = new JsonObject();
                introducing.add("list", data.getAsJsonArray("introducing"));
                json(r, 200, introducing);
                return;
            case "free_files":
                freeFiles(r);
                return;
            case "search":
                search(r);
                return;
            case "course":
            case "free_file":
            case "bookmark":
                course(r, call);
                return;
            case "shop_product":
            case "alert":
            case "favorite":
            case "basket":
            case "vote":
            case "favorites":
            case "reminders":
                shop(r, call);
                return;
            default:
                json(r, 404, message("unknown call " + call));
        }
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null || value == null)
            return false;
        for (JsonElement element : array)
            if (element.getAsString().equals(value))
                return true;
        return false;
    }

    private static JsonArray filter(JsonArray items, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items)
            if (value.equals(item.getAsJsonObject().get(field).getAsString()))
                out.add(item);
        return out;
    }

    private static JsonObject wrap(JsonArray list, JsonObject meta) {
        JsonObject out = new JsonObject();
        out.add("data", list);
        if (meta != null)
            out.add("meta", meta);
        return out;
    }

    /** One page (from 1) of items, with its meta block. */
    private JsonObject page(JsonArray items, int page) {
        return page(items, page, data.get("per_page").getAsInt());
    }

    private JsonObject page(JsonArray items, int page, int perPage) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < items.size() && i < page * perPage; i++)
            slice.add(items.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("perPage", perPage);
        meta.addProperty("total", items.size());
        meta.addProperty("totalPages", (items.size() + perPage - 1) / perPage);
        return wrap(slice, meta);
    }

    private JsonObject user(String uuid) {
        for (JsonElement user : data.getAsJsonArray("users"))
            if (user.getAsJsonObject().get("uuid").getAsString().equals(uuid))
                return user.getAsJsonObject();
        return null;
    }

    private void login(Request r) throws IOException {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(r.param("username", "")) && user.get("password").getAsString().equals(r.param("password", ""))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user.get("uuid").getAsString());
                JsonObject session = new JsonObject();
                session.addProperty("uuid", user.get("uuid").getAsString());
                session.addProperty("api_token", token);
                session.addProperty("name", user.get("name").getAsString());
                json(r, 200, session);
                return;
            }
        }
        json(r, 401, message("wrong user name or password"));
    }

    private void home(Request r) throws IOException {
        JsonObject home = data.getAsJsonObject("home").deepCopy();
        JsonObject user = user(r.user);
        home.addProperty("name", user == null ? "" : user.get("name").getAsString());
        home.addProperty("count_message", user == null ? 0 : user.get("count_message").getAsInt());
        home.addProperty("link_version", "http://127.0.0.1:" + port() + "/files/" + home.get("link_version").getAsString());
        json(r, 200, home);
    }

    private void stories(Request r) throws IOException {
        JsonObject stories = wrap(data.getAsJsonArray("stories"), null);
        JsonArray notWatched = new JsonArray();
        for (JsonElement story : data.getAsJsonArray("stories"))
            if (story.getAsJsonObject().get("is_new").getAsBoolean())
                notWatched.add(story);
        stories.add("not_watch", notWatched);
        stories.addProperty("current_time", System.currentTimeMillis());
        json(r, 200, stories);
    }

    /** Free files of a category ("" for all), paged, with the categories and each path encrypted. */
    private void freeFiles(Request r) throws Exception {
        String category = r.param("category", "");
        JsonArray files = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("free_files")) {
            JsonObject file = element.getAsJsonObject().deepCopy();
            if (!category.isEmpty() && !file.get("category_uuid").getAsString().equals(category))
                continue;
            file.addProperty("size", String.valueOf(plainFile(file.get("path").getAsString()).length));
            file.addProperty("path", encryptLink(file.get("path").getAsString(), file.get("keyNumber").getAsInt()));
            files.add(file);
        }
        JsonObject page = page(files, Math.max(1, r.intParam("page", 1)));
        page.add("category", data.getAsJsonArray("free_file_categories"));
        json(r, 200, page);
    }

    /** Search of one type (2 chapters, 3 files, 4 products): the items whose title holds the text, paged. */
    private void search(Request r) throws IOException {
        String text = r.param("text", "");
        JsonArray found = new JsonArray();
        for (JsonObject item : searchable(r.intParam("type", 0)))
            if (item.get("title").getAsString().contains(text))
                found.add(item);
        json(r, 200, page(found, Math.max(1, r.intParam("page", 1))));
    }

    /** The courses, their files or the shop's products, in the shape the search tabs read. */
    private List<JsonObject> searchable(int type) {
        List<JsonObject> items = new ArrayList<>();
        if (type != 2 && type != 3) {
            for (JsonElement element : data.getAsJsonArray("shop_products")) {
                JsonObject product = element.getAsJsonObject().deepCopy();
                product.add("image", product.get("imagePath"));
                items.add(product);
            }
            return items;
        }
        for (JsonElement element : data.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject().getAsJsonObject("course");
            if (type == 2) {
                JsonObject chapter = new JsonObject();
                chapter.add("uuid", course.get("uuid"));
                chapter.add("title", course.get("title"));
                chapter.add("price", course.get("price"));
                chapter.add("image", course.get("image_path"));
                items.add(chapter);
                continue;
            }
            for (JsonElement listed : element.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject file = new JsonObject();
                file.add("uuid", listed.getAsJsonObject().get("uuid"));
                file.add("title", listed.getAsJsonObject().get("title"));
                file.add("image", listed.getAsJsonObject().get("imagePath"));
                file.add("parentTitle", course.get("title"));
                file.add("parent_uuid", course.get("uuid"));
                items.add(file);
            }
        }
        return items;
    }

    private JsonObject product(String uuid) {
        for (JsonElement product : data.getAsJsonArray("shop_products"))
            if (product.getAsJsonObject().get("uuid").getAsString().equals(uuid))
                return product.getAsJsonObject();
        return null;
    }

    private static Set<String> of(Map<String, Set<String>> perUser, String user) {
        return perUser.computeIfAbsent(user, u -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    /** The shop calls: all but viewing a product need a session; favourites, alerts, basket and votes are kept per user. */
    private void shop(Request r, String call) throws IOException {
        if (r.user == null && !call.equals("shop_product")) {
            json(r, 401, message("sign in first"));
            return;
        }
        String uuid = r.param("product_uuid", "");
        if (!call.equals("favorites") && !call.equals("reminders") && product(uuid) == null) {
            json(r, 404, message("no product " + uuid));
            return;
        }
        switch (call) {
            case "shop_product": {
                JsonObject answer = new JsonObject();
                answer.add("data", product(uuid));
                answer.addProperty("is_favorite", r.user != null && of(favorites, r.user).contains(uuid) ? 1 : 0);
                answer.addProperty("is_alert", r.user != null && of(alerts, r.user).contains(uuid) ? 1 : 0);
                List<Float> rates = votes.getOrDefault(uuid, new ArrayList<>());
                answer.addProperty("rate", rates.isEmpty() ? 0 : (float) rates.stream().mapToDouble(Float::doubleValue).average().getAsDouble());
                json(r, 200, answer);
                return;
            }
            case "alert":
                of(alerts, r.user).add(uuid);
                json(r, 201, message("alert set"));
                return;
            case "favorite": {
                if (r.intParam("favorite_type", 1) == 1)
                    of(favorites, r.user).add(uuid);
                else
                    of(favorites, r.user).remove(uuid);
                JsonObject answer = new JsonObject();
                answer.addProperty("is_favorite", of(favorites, r.user).contains(uuid) ? 1 : 0);
                json(r, 200, answer);
                return;
            }
            case "basket":
                basket.computeIfAbsent(r.user, u -> new CopyOnWriteArrayList<>()).add(uuid);
                json(r, 201, message("added"));
                return;
            case "vote":
                votes.computeIfAbsent(uuid, u -> new CopyOnWriteArrayList<>()).add(Float.parseFloat(r.param("rate", "0")));
                json(r, 200, message("voted"));
                return;
            case "favorites": {
                JsonArray list = new JsonArray();
                for (String favorite : new ArrayList<>(of(favorites, r.user)))
                    list.add(product(favorite));
                json(r, 200, page(list, Math.max(1, r.intParam("page", 1)), r.intParam("page_size", data.get("per_page").getAsInt())));
                return;
            }
            default: {
                JsonArray list = new JsonArray();
                for (String alert : new ArrayList<>(of(alerts, r.user))) {
                    JsonObject reminder = new JsonObject();
                    reminder.addProperty("uuid", alert);
                    reminder.add("title", product(alert).get("title"));
                    list.add(reminder);
                }
                json(r, 200, page(list, Math.max(1, r.intParam("page", 1))));
            }
        }
    }

    private JsonObject course(String uuid) {
        for (JsonElement course : data.getAsJsonArray("courses"))
            if (course.getAsJsonObject().getAsJsonObject("course").get("uuid").getAsString().equals(uuid))
                return course.getAsJsonObject();
        return null;
    }

    /** Every course file as the data holds it (paths plain). */
    private List<JsonObject> courseFiles() {
        List<JsonObject> files = new ArrayList<>();
        for (JsonElement course : data.getAsJsonArray("courses"))
            for (JsonElement file : course.getAsJsonObject().getAsJsonArray("list"))
                files.add(file.getAsJsonObject());
        return files;
    }

    /** A course with its files (paths encrypted, the user's bookmarks set); a free file taken; a bookmark toggled. */
    private void course(Request r, String call) throws Exception {
        if (call.equals("course")) {
            JsonObject course = course(r.param("product_uuid", ""));
            if (course == null) {
                json(r, 404, message("no course"));
                return;
            }
            JsonObject answer = course.deepCopy();
            for (JsonElement element : answer.getAsJsonArray("list")) {
                JsonObject item = element.getAsJsonObject(), file = item.getAsJsonObject("file");
                int key = file.get("keyNumber").getAsInt();
                file.addProperty("size", String.valueOf(plainFile(file.get("path").getAsString()).length));
                file.addProperty("path", encryptLink(file.get("path").getAsString(), key));
                if (!file.get("online_path").getAsString().isEmpty())
                    file.addProperty("online_path", encryptLink(file.get("online_path").getAsString(), key));
                item.addProperty("bookmark", r.user != null && of(bookmarks, r.user).contains(item.get("uuid").getAsString()) ? 1 : 0);
            }
            json(r, 200, answer);
            return;
        }
        if (r.user == null) {
            json(r, 401, message("sign in first"));
            return;
        }
        String uuid = r.param("file_uuid", "");
        JsonObject file = courseFiles().stream().filter(f -> f.get("uuid").getAsString().equals(uuid)).findFirst().orElse(null);
        if (file == null) {
            json(r, 404, message("no file"));
            return;
        }
        if (call.equals("free_file")) {
            // only a free file is given away
            json(r, file.get("price").getAsString().equals("0") ? 200 : 403, message("free file"));
            return;
        }
        if (!of(bookmarks, r.user).remove(uuid))
            of(bookmarks, r.user).add(uuid);
        JsonObject answer = new JsonObject();
        answer.addProperty("is_favorite", of(bookmarks, r.user).contains(uuid) ? 1 : 0);
        json(r, 200, answer);
    }

    /** What the user has in the basket, for a test to read. */
    public List<String> basketOf(String user) {
        return basket.getOrDefault(user, new ArrayList<>());
    }

    // ---- links and files

    /** A file path as the app receives it: AES/CBC with the link key of keyNumber, Base64. */
    public String encryptLink(String link, int keyNumber) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keysLink.get(keyNumber).getBytes(), "AES"), new IvParameterSpec("0000000000000000".getBytes()));
        return Base64.getEncoder().encodeToString(cipher.doFinal(link.getBytes(StandardCharsets.UTF_8)));
    }

    /** The plain content of a file the data names: read from stubs/server/files, or made from its name. */
    public byte[] plainFile(String path) throws IOException {
        Path file = ROOT.resolve("files").resolve(path).normalize();
        if (file.startsWith(ROOT.resolve("files")) && Files.isRegularFile(file))
            return Files.readAllBytes(file);
        if (path.endsWith(".png"))
            return Png.solid(path.hashCode());
        StringBuilder text = new StringBuilder();
        for (int i = 0; text.length() < 4096; i++)
            text.append(path).append(' ').append(i).append('\n');
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The key number a data entry gives the file at path, or -1 for a plain (unencrypted) file. */
    private int keyOf(String path) {
        for (JsonElement item : data.getAsJsonArray("free_files"))
            if (item.getAsJsonObject().get("path").getAsString().equals(path))
                return item.getAsJsonObject().get("keyNumber").getAsInt();
        for (JsonObject item : courseFiles())
            if (item.getAsJsonObject("file").get("path").getAsString().equals(path))
                return item.getAsJsonObject("file").get("keyNumber").getAsInt();
        return -1;
    }

    /** A file as stored on the server: AES/CTR with the file key of keyNumber. */
    public byte[] encryptedFile(String path, int keyNumber) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keysFile.get(keyNumber).getBytes(), "AES"), new IvParameterSpec("0000000000000000".getBytes()));
        return cipher.doFinal(plainFile(path));
    }

    /** Serves a file; with "Range: bytes=N-" only the part from N, as 206. */
    private void file(Request r, String path) throws Exception {
        if (data.getAsJsonArray("broken_files") != null && contains(data.getAsJsonArray("broken_files"), path)) {
            send(r.exchange, 500, "text/plain", "broken".getBytes());
            return;
        }
        int key = keyOf(path);
        byte[] body = key < 0 ? plainFile(path) : encryptedFile(path, key);
        String type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
        String range = r.header("Range");
        Matcher from = range == null ? null : Pattern.compile("bytes=(\\d+)-").matcher(range);
        if (from != null && from.find()) {
            int start = Math.min(Integer.parseInt(from.group(1)), body.length);
            byte[] part = java.util.Arrays.copyOfRange(body, start, body.length);
            r.exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
            send(r.exchange, 206, type, part);
            return;
        }
        send(r.exchange, 200, type, body);
    }

    // ---- dictionary and webinar

    /** The word list of a language: the words that begin with the text, a page of per_page; voice and picture as addresses. */
    private void dictionary(Request r, String call) throws IOException {
        JsonArray words = data.getAsJsonObject("dictionary").getAsJsonArray(r.param("lang", "en"));
        if (!call.equals("search") || words == null) {
            json(r, 404, message("unknown call " + call));
            return;
        }
        String text = r.param("text", "").toLowerCase();
        int perPage = r.intParam("per_page", 10), page = Math.max(1, r.intParam("page", 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement word : words)
            if (word.getAsJsonObject().get("word").getAsString().toLowerCase().startsWith(text))
                found.add(word.getAsJsonObject());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < found.size() && i < page * perPage; i++) {
            JsonObject word = found.get(i).deepCopy();
            word.addProperty("voice", baseUrl() + "files/" + word.get("voice").getAsString());
            word.addProperty("image", baseUrl() + "files/" + word.get("image").getAsString());
            list.add(word);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("totalPages", (found.size() + perPage - 1) / perPage);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        answer.add("list", list);
        json(r, 200, answer);
    }

    /** A webinar's page, made from its data entry. */
    private void webinar(Request r, String uuid) throws IOException {
        for (JsonElement element : data.getAsJsonArray("webinars")) {
            JsonObject webinar = element.getAsJsonObject();
            if (webinar.get("uuid").getAsString().equals(uuid)) {
                String page = "<html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + webinar.get("title").getAsString() + "</title></head><body><h1>"
                        + webinar.get("title").getAsString() + "</h1><p>" + webinar.get("description").getAsString() + "</p></body></html>";
                send(r.exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(r.exchange, 404, "text/plain", "not found".getBytes());
    }

    /** The push token the server holds for a user, for a test to read. */
    public String pushTokenOf(String user) {
        return pushTokens.get(user);
    }

    /** Small solid PNG images for the pictures the data names. */
    static final class Png {
        static byte[] solid(int seed) throws IOException {
            int w = 160, h = 90;
            int rgb = 0x404040 | (seed & 0xBFBFBF);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xFF);
                    raw.write(rgb >> 8 & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            java.util.zip.Deflater deflater = new java.util.zip.Deflater();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(png, "IHDR", header.array());
            java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(new ByteArrayOutputStream() {
                @Override
                public void close() throws IOException {
                    chunk(png, "IDAT", toByteArray());
                }
            }, deflater);
            z.write(raw.toByteArray());
            z.close();
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(type.getBytes());
            crc.update(body);
            out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
            out.write(type.getBytes());
            out.write(body);
            out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }
    }
}
