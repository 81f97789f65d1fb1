// Stand-in for the app's own server, which can't be had: its main API base (app.php, home.php,
// get_catdata.php, get_channel.php, search.php), its second base (app_new.json, home.json,
// categories/<cat>.json, channels/<slug>.json, highlights.json, ad.json), the score API
// (webservices/<list>/<key>), and the images, pages and media the catalogue links to. Every answer
// is computed from the request and one catalogue data file (stubs/backend/catalogue.json), where
// "{base}" stands for this server's base URL. It runs on 127.0.0.1 on a free port and records every
// request it gets (method, path with query, headers, body) for tests to read.
//
// From Java: String base = backend.Backend.start(); then set the system properties that the
// Remote Config stand-in reads: main_api_url_new = base, second_api_url_new = base, main_api =
// "true" (php endpoints) or "false" (json files). From a shell: java -cp <class path> backend.Backend
// prints the base URL and serves until stopped.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        /** The path with its query, as sent (not decoded). */
        public final String path;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String method, String path, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        /** The first value of a header, whatever the case of its name; null when absent. */
        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + headers;
        }
    }

    private static final List<Request> REQUESTS = Collections.synchronizedList(new ArrayList<>());

    private static final List<HttpServer> SERVERS = new ArrayList<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final JsonObject catalogue;

    private final String base;

    private Backend(JsonObject catalogue, String base) {
        this.catalogue = catalogue;
        this.base = base;
    }

    /** Starts a server on the catalogue named by system property backend.catalogue, else stubs/backend/catalogue.json. */
    public static String start() throws IOException {
        return start(Paths.get(System.getProperty("backend.catalogue", "stubs/backend/catalogue.json")));
    }

    /** Starts a server on 127.0.0.1 and a free port over the given catalogue; returns its base URL, ending in "/". */
    public static synchronized String start(Path cataloguePath) throws IOException {
        JsonObject catalogue = JsonParser.parseString(Files.readString(cataloguePath)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Backend backend = new Backend(catalogue, base);
        server.createContext("/", backend::handle);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        SERVERS.add(server);
        return base;
    }

    /** Stops every server started in this process. */
    public static synchronized void stop() {
        for (HttpServer server : SERVERS) {
            server.stop(0);
        }
        SERVERS.clear();
    }

    /** The requests got so far, oldest first. */
    public static List<Request> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    public static void clearRequests() {
        REQUESTS.clear();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(args.length > 0 ? start(Paths.get(args[0])) : start());
    }

    // ---- dispatch ----

    private static final Pattern CATEGORY_FILE = Pattern.compile(".*/categories/([^/]+)\\.json");
    private static final Pattern CHANNEL_FILE = Pattern.compile(".*/channels/([^/]+)\\.json");
    private static final Pattern SCORE_LIST = Pattern.compile(".*/webservices/([^/]+)/([^/]+)");
    private static final Pattern IMAGE = Pattern.compile(".*/img/([^/]+)\\.png");
    private static final Pattern MEDIA = Pattern.compile(".*/media/([^/]+)/([^/]+)");
    private static final Pattern PAGE = Pattern.compile(".*/page/([^/]+)");
    private static final Pattern TOKEN = Pattern.compile(".*/token/(post|headers|agent)/([^/]+)");
    private static final Pattern LIST = Pattern.compile(".*/lists/([^/]+)\\.json");
    private static final Pattern WATCH = Pattern.compile(".*/watch/(hls|options|dash|page)/([^/]+)");
    private static final Pattern SEGMENT = Pattern.compile("seg(\\d+)\\.(ts|m4s)");

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] requestBody = exchange.getRequestBody().readAllBytes();
            Map<String, List<String>> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, new ArrayList<>(values)));
            String rawPath = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            REQUESTS.add(new Request(exchange.getRequestMethod(), rawQuery == null ? rawPath : rawPath + "?" + rawQuery,
                    Collections.unmodifiableMap(headers), new String(requestBody, StandardCharsets.UTF_8)));
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
            Map<String, String> query = query(rawQuery);
            Answer answer = answer(exchange.getRequestMethod(), path, query, headers, requestBody);
            if (answer == null) {
                send(exchange, 404, "text/plain", Media.text("Not Found"));
            } else {
                send(exchange, answer.status, answer.type, answer.body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", Media.text(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Answer json(JsonElement element) {
        // {base} in any string of the catalogue becomes this server's base URL
        String text = GSON.toJson(element).replace("{base}", base);
        return new Answer(200, "application/json; charset=utf-8", Media.text(text));
    }

    /** Null when nothing matches the request (404). */
    private Answer answer(String method, String path, Map<String, String> query, Map<String, List<String>> headers,
                          byte[] body) throws IOException {
        if (path.endsWith("/app.php") || path.endsWith("/app_new.json")) {
            return json(appConfig());
        }
        if (path.endsWith("/home.php") || path.endsWith("/home.json")) {
            return json(home());
        }
        if (path.endsWith("/get_catdata.php")) {
            return orNotFound(category(query.getOrDefault("cat", "")));
        }
        if (path.endsWith("/get_channel.php")) {
            return orNotFound(channelItem(query.getOrDefault("slug", "")));
        }
        if (path.endsWith("/search.php")) {
            JsonArray found = search(query.getOrDefault("query", ""));
            return found.size() == 0 ? null : json(found);
        }
        if (path.endsWith("/highlights.json")) {
            return json(array("highlights"));
        }
        if (path.endsWith("/ad.json")) {
            return json(catalogue.get("ad"));
        }
        if (path.endsWith("/video_ext.php")) {
            // a player page of the vk kind: the HLS address under "hls", its slashes escaped
            String id = query.getOrDefault("id", "");
            if (!hasMedia(id)) {
                return null;
            }
            String hls = (base + "media/" + id + "/index.m3u8").replace("/", "\\/");
            return html("<html><body><script>var playerParams = {\"params\":[{\"hls\":\"" + hls
                    + "\",\"title\":\"" + id + "\"}]};</script></body></html>");
        }
        if (path.endsWith("/resolve.php")) {
            String id = query.getOrDefault("id", "");
            if (!hasMedia(id)) {
                return null;
            }
            JsonObject resolved = new JsonObject();
            resolved.addProperty("playback_url", base + "media/" + id + "/index.m3u8");
            return json(resolved);
        }
        Matcher m;
        if ((m = CATEGORY_FILE.matcher(path)).matches()) {
            return orNotFound(category(m.group(1)));
        }
        if ((m = CHANNEL_FILE.matcher(path)).matches()) {
            return orNotFound(channelItem(m.group(1)));
        }
        if ((m = SCORE_LIST.matcher(path)).matches()) {
            return scoreList(m.group(1), m.group(2));
        }
        if ((m = IMAGE.matcher(path)).matches()) {
            return new Answer(200, "image/png", Media.png(m.group(1), 160, 90));
        }
        if ((m = MEDIA.matcher(path)).matches()) {
            return media(m.group(1), m.group(2));
        }
        if ((m = TOKEN.matcher(path)).matches()) {
            return token(m.group(1), m.group(2), method, headers, body);
        }
        if ((m = LIST.matcher(path)).matches()) {
            JsonObject lists = catalogue.getAsJsonObject("lists");
            return lists.has(m.group(1)) ? json(lists.get(m.group(1))) : null;
        }
        if ((m = WATCH.matcher(path)).matches()) {
            return watch(m.group(1), m.group(2));
        }
        if ((m = PAGE.matcher(path)).matches()) {
            JsonObject pages = catalogue.getAsJsonObject("pages");
            if (!pages.has(m.group(1))) {
                return null;
            }
            return html(pages.get(m.group(1)).getAsString().replace("{base}", base));
        }
        return null;
    }

    private static Answer html(String html) {
        return new Answer(200, "text/html; charset=utf-8", Media.text(html));
    }

    private Answer orNotFound(JsonElement element) {
        return element == null ? null : json(element);
    }

    // ---- answers computed from the catalogue ----

    /** The app config, with the score-API template pointing back at this server. */
    private JsonObject appConfig() {
        JsonObject config = catalogue.getAsJsonObject("config").deepCopy();
        config.addProperty("scoreApi", "{base}webservices/{}/" + catalogue.get("scoreKey").getAsString());
        return config;
    }

    private JsonObject home() {
        JsonObject home = new JsonObject();
        JsonArray cats = new JsonArray();
        for (JsonElement category : array("categories")) {
            JsonObject cat = new JsonObject();
            cat.add("img", category.getAsJsonObject().get("img"));
            cat.add("title", category.getAsJsonObject().get("title"));
            cats.add(cat);
        }
        home.add("cats", cats);
        home.add("slider", array("slider"));
        JsonArray trending = new JsonArray();
        for (JsonElement channel : array("channels")) {
            if (channel.getAsJsonObject().has("trending") && channel.getAsJsonObject().get("trending").getAsBoolean()) {
                trending.add(listEntry(channel.getAsJsonObject()));
            }
        }
        home.add("trending", trending);
        return home;
    }

    /** The channels of the category with that title (any case); null when there is no such category. */
    private JsonArray category(String title) {
        boolean known = false;
        for (JsonElement category : array("categories")) {
            known |= category.getAsJsonObject().get("title").getAsString().equalsIgnoreCase(title);
        }
        if (!known) {
            return null;
        }
        JsonArray channels = new JsonArray();
        for (JsonElement channel : array("channels")) {
            if (channel.getAsJsonObject().get("cat").getAsString().equalsIgnoreCase(title)) {
                channels.add(listEntry(channel.getAsJsonObject()));
            }
        }
        return channels;
    }

    /** Channels whose title, slug or category contains the query, ignoring case. */
    private JsonArray search(String text) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        if (needle.isEmpty()) {
            return found;
        }
        for (JsonElement element : array("channels")) {
            JsonObject channel = element.getAsJsonObject();
            for (String field : new String[]{"title", "slug", "cat"}) {
                if (channel.get(field).getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(listEntry(channel));
                    break;
                }
            }
        }
        return found;
    }

    private static final String[] LIST_FIELDS = {"cat", "img", "slug", "title", "formats", "formatsNew"};

    private static final String[] ITEM_FIELDS = {"img", "title", "url", "cat", "type", "cast", "url1", "streamUrls"};

    /** A channel as the lists show it. */
    private static JsonObject listEntry(JsonObject channel) {
        JsonObject entry = new JsonObject();
        for (String field : LIST_FIELDS) {
            if (channel.has(field)) {
                entry.add(field, channel.get(field));
            }
        }
        return entry;
    }

    /** The channel with that slug (any case) with the other channels of its category as related; null when unknown. */
    private JsonObject channelItem(String slug) {
        JsonObject channel = channel(slug);
        if (channel != null) {
            JsonObject item = new JsonObject();
            for (String field : ITEM_FIELDS) {
                if (channel.has(field)) {
                    item.add(field, channel.get(field));
                }
            }
            // header and body carry the header maps of the type-2 token request, as Base64 JSON
            item.addProperty("header", base64Json(channel.get("headerMap")));
            item.addProperty("body", base64Json(channel.get("bodyMap")));
            JsonArray related = new JsonArray();
            for (JsonElement other : array("channels")) {
                JsonObject o = other.getAsJsonObject();
                if (o != channel && o.get("cat").getAsString().equalsIgnoreCase(channel.get("cat").getAsString())) {
                    related.add(listEntry(o));
                }
            }
            item.add("related", related);
            return item;
        }
        return null;
    }

    /** The matches of the list (homeList, upcomingMatches, recentMatches); the key must be the catalogue's. */
    private Answer scoreList(String list, String key) {
        JsonObject answer = new JsonObject();
        if (!key.equals(catalogue.get("scoreKey").getAsString())) {
            answer.addProperty("status", false);
            answer.add("data", new JsonArray());
            return new Answer(401, "application/json; charset=utf-8", Media.text(GSON.toJson(answer)));
        }
        boolean known = false;
        for (JsonElement name : catalogue.getAsJsonArray("scoreLists")) {
            known |= name.getAsString().equals(list);
        }
        if (!known) {
            return null;
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : array("matches")) {
            JsonObject match = element.getAsJsonObject();
            if (match.get("list").getAsString().equals(list)) {
                JsonObject item = match.deepCopy();
                item.remove("list");
                data.add(item);
            }
        }
        answer.addProperty("status", true);
        answer.add("data", data);
        return json(answer);
    }

    /**
     * The media of a stream the catalogue names: media/<name>/index.m3u8 (any .m3u8) with seg<N>.ts
     * (HLS), manifest.mpd with init.mp4 and seg<N>.m4s (DASH; ClearKey-marked when the stream has a
     * kid), and video.mp4 (the same fragmented MP4 as one progressive file).
     */
    private Answer media(String name, String file) {
        if (!hasMedia(name)) {
            return null;
        }
        JsonObject stream = catalogue.getAsJsonObject("media").getAsJsonObject(name);
        int segments = stream.get("segments").getAsInt();
        if (file.endsWith(".m3u8")) {
            boolean live = stream.has("live") && stream.get("live").getAsBoolean();
            return new Answer(200, "application/vnd.apple.mpegurl", Media.text(Media.playlist(segments, live)));
        }
        if (file.equals("manifest.mpd")) {
            String kid = stream.has("kid") ? stream.get("kid").getAsString() : null;
            return new Answer(200, "application/dash+xml", Media.text(Media.mpd(base + "media/" + name + "/", segments, kid)));
        }
        if (file.equals("init.mp4")) {
            return new Answer(200, "audio/mp4", Media.mp4Init());
        }
        if (file.equals("video.mp4")) {
            java.io.ByteArrayOutputStream mp4 = new java.io.ByteArrayOutputStream();
            mp4.writeBytes(Media.mp4Init());
            for (int i = 0; i < segments; i++) {
                mp4.writeBytes(Media.mp4Segment(i));
            }
            return new Answer(200, "video/mp4", mp4.toByteArray());
        }
        Matcher m = SEGMENT.matcher(file);
        if (m.matches() && Integer.parseInt(m.group(1)) < segments) {
            int index = Integer.parseInt(m.group(1));
            return m.group(2).equals("ts") ? new Answer(200, "video/mp2t", Media.segment(index))
                    : new Answer(200, "audio/mp4", Media.mp4Segment(index));
        }
        return null;
    }

    private boolean hasMedia(String name) {
        return catalogue.getAsJsonObject("media").has(name);
    }

    /**
     * A stream token: post (type 1) needs a POST whose body (Base64 of a JSON object) has as hash the
     * MD5 hex of the config's hash; headers (type 2) needs every header
     * of the channel's headerMap and bodyMap with its value; agent (type 3) any GET. The token is
     * 64 random hex digits; the media ignores it.
     */
    private Answer token(String kind, String name, String method, Map<String, List<String>> headers, byte[] body) {
        if (kind.equals("post")) {
            if (!hasMedia(name)) {
                return null;
            }
            if (!method.equals("POST") || body.length == 0) {
                return new Answer(400, "text/plain", Media.text("Bad Request"));
            }
            JsonObject sent = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(body), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            if (!sent.has("hash") || !sent.get("hash").getAsString().equals(md5(catalogue.getAsJsonObject("config").get("hash").getAsString()))) {
                return new Answer(403, "text/plain", Media.text("Forbidden"));
            }
        } else if (kind.equals("headers")) {
            JsonObject channel = channel(name);
            if (channel == null) {
                return null;
            }
            Request request = new Request(method, "", headers, "");
            for (String map : new String[]{"headerMap", "bodyMap"}) {
                if (!channel.has(map)) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> header : channel.getAsJsonObject(map).entrySet()) {
                    if (!header.getValue().getAsString().equals(request.header(header.getKey()))) {
                        return new Answer(403, "text/plain", Media.text("Forbidden"));
                    }
                }
            }
        } else if (!hasMedia(name)) {
            return null;
        }
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 64; i++) {
            token.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return new Answer(200, "text/plain; charset=utf-8", Media.text(token.toString()));
    }

    /**
     * A watch page that names a stream's address: hls ("hlsManifestUrl"), options (a data-options
     * attribute with flashvars.metadata), dash ("dash_manifest": the MPD inline), page (a video tag).
     */
    private Answer watch(String kind, String name) {
        if (!hasMedia(name)) {
            return null;
        }
        String hls = base + "media/" + name + "/index.m3u8";
        switch (kind) {
            case "hls":
                return html("<html><body><script>var config = {\"title\":\"" + name + "\",\"hlsManifestUrl\":\""
                        + hls.replace("/", "\\/") + "\"};</script></body></html>");
            case "options": {
                JsonObject metadata = new JsonObject();
                metadata.addProperty("hlsManifestUrl", hls);
                JsonObject flashvars = new JsonObject();
                flashvars.addProperty("metadata", GSON.toJson(metadata));
                JsonObject options = new JsonObject();
                options.add("flashvars", flashvars);
                String attribute = GSON.toJson(options).replace("&", "&amp;").replace("\"", "&quot;")
                        .replace("<", "&lt;").replace(">", "&gt;");
                return html("<html><body><div id=\"player\" data-options=\"" + attribute + "\"></div></body></html>");
            }
            case "dash": {
                int segments = catalogue.getAsJsonObject("media").getAsJsonObject(name).get("segments").getAsInt();
                String mpd = Media.mpd(base + "media/" + name + "/", segments, null);
                return html("<html><body><script>var video = {\"id\":\"" + name + "\",\"dash_manifest\":"
                        + GSON.toJson(mpd) + ",\"is_live\":false};</script></body></html>");
            }
            default:
                return html("<html><body><video autoplay src=\"" + hls + "\"></video></body></html>");
        }
    }

    private JsonObject channel(String slug) {
        for (JsonElement element : array("channels")) {
            if (element.getAsJsonObject().get("slug").getAsString().equalsIgnoreCase(slug)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The map as JSON text in Base64 (the form channel header/body take); "" without a map. */
    private static String base64Json(JsonElement map) {
        if (map == null) {
            return "";
        }
        return Base64.getEncoder().encodeToString(GSON.toJson(map).getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray array(String name) {
        return catalogue.getAsJsonArray(name);
    }

    // ---- plumbing ----

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.putIfAbsent(name, value);
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
