// STAND-IN for the maker's weather server (not its code): a small JDK HTTP server on 127.0.0.1 that answers
// the app's WeatherApi, the privacy pages, the news pictures and the upgrade file. It works from its own data
// (data.json beside this class) and the app's city list (assets/city/city.json, found where Robolectric finds
// the app's assets); the weather is computed from the city id and the date, 15 days from today and 24 hours.
package com.dranobex.weather.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Use: {@code String url = WeatherServer.start();} (any free port; sets the system property weather.server to
 * the returned http://127.0.0.1:PORT, so the app's requests for 203.0.113.10 reach it), {@code stop()} (clears
 * it), {@link #lastCookie()} (the Cookie header of the last request).
 */
public class WeatherServer {
    private static HttpServer server;
    private static ServerSocket files;
    private static String base;
    private static JsonObject data;
    private static final Map<String, JsonObject> cities = new LinkedHashMap<>();
    private static final AtomicInteger sessions = new AtomicInteger();
    private static volatile String lastCookie;

    /** Starts on a free port unless it runs already, and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            load();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", WeatherServer::handle);
            server.start();
            ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(() -> serveFiles(socket), "weather-files");
            thread.setDaemon(true);
            thread.start();
            files = socket;
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("weather.server", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        try {
            if (files != null) files.close();
        } catch (IOException ignored) {
            // closed already
        }
        files = null;
        System.clearProperty("weather.server");
    }

    public static String lastCookie() {
        return lastCookie;
    }

    private static void load() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs/com/dranobex/weather/server/data.json"))) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Properties config = new Properties();
        try (InputStream in = WeatherServer.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            if (in != null) config.load(in);
        }
        String assets = config.getProperty("android_merged_assets", "src/main/assets");
        String json = new String(Files.readAllBytes(Paths.get(assets, "city", "city.json")), StandardCharsets.UTF_8);
        for (JsonElement city : JsonParser.parseString(json).getAsJsonArray()) {
            cities.put(city.getAsJsonObject().get("id").getAsString(), city.getAsJsonObject());
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            lastCookie = ex.getRequestHeaders().getFirst("Cookie");
            if (lastCookie == null || !lastCookie.contains("sid=")) {
                ex.getResponseHeaders().add("Set-Cookie", "sid=s" + sessions.incrementAndGet() + "; Max-Age=86400; Path=/");
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            JsonObject body = null;
            if ("POST".equals(ex.getRequestMethod())) {
                byte[] bytes = ex.getRequestBody().readAllBytes();
                try {
                    JsonElement parsed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                    if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                } catch (RuntimeException unreadable) {
                    body = null;
                }
                if (body == null) {
                    json(ex, failure(102));
                    return;
                }
            }
            if (path.equals("/") && body != null) json(ex, weatherOfRequest(body));
            else if (path.equals("/")) json(ex, weatherOfName(query.get("city_name")));
            else if (path.equals("/getJson") && body != null) json(ex, citiesWeather(body));
            else if (path.equals("/check") && body != null) json(ex, version(body));
            else if (path.equals("/news") || path.equals("/qiwen")) json(ex, news(path.substring(1), query.get("page")));
            else if (data.getAsJsonObject("pages").has(path)) page(ex, data.getAsJsonObject("pages").getAsJsonArray(path));
            else if (path.equals("/article")) article(ex, query);
            else if (path.startsWith("/pic/")) reply(ex, HttpURLConnection.HTTP_OK, "image/png", picture(path.hashCode()));
            else if (path.startsWith("/download/")) moved(ex, "http://127.0.0.1:" + files.getLocalPort() + path);
            else reply(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- weather ----

    /** POST /: {"local":{"province","leader","city"},"id"}; the local names win when given. */
    private static JsonObject weatherOfRequest(JsonObject body) {
        JsonObject local = local(body);
        String id = text(body, "id");
        if (!hasNames(local) && id.isEmpty()) return failure(102);
        JsonObject city = hasNames(local) ? cityOfNames(local) : cities.get(id);
        return city == null ? failure(101) : success(weather(city));
    }

    private static JsonObject weatherOfName(String name) {
        if (name == null || name.isEmpty()) return failure(102);
        for (JsonObject city : cities.values()) {
            if (text(city, "cityZh").equals(name)) return success(weather(city));
        }
        return failure(101);
    }

    /** POST /getJson: {"local":{...},"ids":["110000",...]} gives the local city first, then each known id. */
    private static JsonObject citiesWeather(JsonObject body) {
        JsonObject local = local(body);
        if (!body.has("ids") && !hasNames(local)) return failure(102);
        JsonArray list = new JsonArray();
        JsonObject localCity = hasNames(local) ? cityOfNames(local) : null;
        if (localCity != null) list.add(selected(localCity, true));
        if (body.has("ids")) {
            for (JsonElement id : body.getAsJsonArray("ids")) {
                JsonObject city = cities.get(id.getAsString());
                if (city != null) list.add(selected(city, false));
            }
        }
        return success(list);
    }

    private static JsonObject local(JsonObject body) {
        return body.has("local") && body.get("local").isJsonObject() ? body.getAsJsonObject("local") : null;
    }

    private static boolean hasNames(JsonObject local) {
        return local != null && !(text(local, "province") + text(local, "leader") + text(local, "city")).isEmpty();
    }

    /** The district (city) under its leader or province, else the leader city of the province. */
    private static JsonObject cityOfNames(JsonObject local) {
        String province = text(local, "province"), leader = text(local, "leader"), district = text(local, "city");
        for (JsonObject city : cities.values()) {
            if (text(city, "cityZh").equals(district)
                    && (text(city, "leaderZh").equals(leader) || text(city, "provinceZh").equals(province))) return city;
        }
        for (JsonObject city : cities.values()) {
            if (text(city, "cityZh").equals(leader) && text(city, "provinceZh").equals(province)) return city;
        }
        return null;
    }

    /** A WeatherDetail: 15 days from today, 24 hours from this hour, and the current sample. */
    private static JsonObject weather(JsonObject city) {
        int id = city.get("id").getAsInt();
        LocalDateTime now = LocalDateTime.now();
        JsonArray days = new JsonArray();
        for (int d = 0; d < 15; d++) days.add(day(id, now.toLocalDate().plusDays(d)));
        JsonArray hours = new JsonArray();
        for (int h = 0; h < 24; h++) hours.add(hour(id, now.plusHours(h)));
        JsonObject today = days.get(0).getAsJsonObject(), first = hours.get(0).getAsJsonObject();
        JsonObject sample = new JsonObject();
        sample.addProperty("city", text(city, "cityZh"));
        sample.addProperty("current_temp", first.get("tem").getAsInt());
        for (String key : new String[]{"date", "week", "weather", "weather_img", "shidu", "sunrise", "sunset"}) {
            sample.add(key, today.get(key));
        }
        sample.add("highest_temp", today.get("highest_temp"));
        sample.add("lowest_temp", today.get("lowest_temp"));
        int air = today.get("air").getAsInt();
        JsonArray band = airBand(air);
        sample.addProperty("air", air);
        sample.addProperty("air_level", band.get(1).getAsString());
        sample.addProperty("air_tips", band.get(2).getAsString());
        sample.addProperty("pm25", air * 7 / 10);
        sample.addProperty("pressure", 1000 + id % 25);
        sample.addProperty("visibility", (5 + id % 20) + "km");
        sample.add("win", first.get("win"));
        sample.add("win_speed", first.get("win_speed"));
        JsonObject detail = new JsonObject();
        detail.add("15days_temp", days);
        detail.add("24hours_temp", hours);
        detail.add("sample_temp", sample);
        detail.addProperty("tianqiId", String.valueOf(id));
        return detail;
    }

    /** One day of one city: the same id and date always give the same weather. */
    private static JsonObject day(int id, LocalDate date) {
        Random random = new Random(id * 100003L + date.toEpochDay());
        JsonArray kinds = data.getAsJsonArray("kinds"), winds = data.getAsJsonArray("winds");
        int month = date.getMonthValue();
        // Southern provinces (codes 43 and up, but for the north-west 61-65) are warmer.
        int province = id / 10000;
        int baseTemp = data.getAsJsonArray("monthTemp").get(month - 1).getAsInt()
                + (province >= 43 && (province < 61 || province > 65) ? 7 : 0) + random.nextInt(7) - 3;
        JsonArray kind = kinds.get(random.nextInt(kinds.size())).getAsJsonArray();
        if (kind.get(1).getAsString().equals("xue") && baseTemp > 4) kind = kinds.get(3).getAsJsonArray();
        JsonObject day = new JsonObject();
        day.addProperty("date", date.toString());
        day.addProperty("week", "星期" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1));
        day.addProperty("weather", kind.get(0).getAsString());
        day.addProperty("weather_img", kind.get(1).getAsString());
        day.addProperty("win", winds.get(random.nextInt(winds.size())).getAsString() + (1 + random.nextInt(4)) + "级");
        day.addProperty("highest_temp", baseTemp + 3 + random.nextInt(5));
        day.addProperty("lowest_temp", baseTemp - 2 - random.nextInt(5));
        day.addProperty("air", 15 + random.nextInt(190));
        day.addProperty("shidu", (30 + random.nextInt(60)) + "%");
        int away = Math.abs(month - 6);
        day.addProperty("sunrise", clock(5 * 60 + 10 + away * 12));
        day.addProperty("sunset", clock(19 * 60 + 40 - away * 14));
        day.addProperty("isToday", date.equals(LocalDate.now()));
        return day;
    }

    /** One hour: its day's weather, the temperature lowest at 4:00 and highest at 16:00. */
    private static JsonObject hour(int id, LocalDateTime time) {
        JsonObject day = day(id, time.toLocalDate());
        int high = day.get("highest_temp").getAsInt(), low = day.get("lowest_temp").getAsInt();
        double warm = (1 - Math.cos(2 * Math.PI * (time.getHour() - 4) / 24)) / 2;
        String[] win = day.get("win").getAsString().split("风");
        JsonObject hour = new JsonObject();
        hour.addProperty("hour", String.format("%02d:00", time.getHour()));
        hour.add("wea", day.get("weather"));
        hour.addProperty("tem", (int) Math.round(low + (high - low) * warm));
        hour.addProperty("win", win[0] + "风");
        hour.addProperty("win_speed", win[1]);
        hour.addProperty("aqi", String.valueOf(day.get("air").getAsInt() + time.getHour() % 5));
        return hour;
    }

    /** A SelectedWeather: the city's today, with this hour's temperature as in weather(). */
    private static JsonObject selected(JsonObject city, boolean local) {
        int id = city.get("id").getAsInt();
        LocalDateTime now = LocalDateTime.now();
        JsonObject today = day(id, now.toLocalDate());
        JsonObject item = new JsonObject();
        item.add("cityid", city.get("id"));
        item.add("cityname", city.get("cityZh"));
        item.addProperty("is_local", local);
        item.add("high_temp", today.get("highest_temp"));
        item.add("low_temp", today.get("lowest_temp"));
        item.add("weather", today.get("weather"));
        item.add("weather_img", today.get("weather_img"));
        item.add("wendu", hour(id, now).get("tem"));
        return item;
    }

    private static JsonArray airBand(int air) {
        JsonArray bands = data.getAsJsonArray("air");
        for (JsonElement band : bands) {
            if (air <= band.getAsJsonArray().get(0).getAsInt()) return band.getAsJsonArray();
        }
        return bands.get(bands.size() - 1).getAsJsonArray();
    }

    // ---- version, news, pages ----

    /** POST /check: {"current_name","current_code"}; the newest version when current_code is older, else none. */
    private static JsonObject version(JsonObject body) {
        JsonObject newest = data.getAsJsonObject("version").deepCopy();
        int current;
        try {
            current = Integer.parseInt(text(body, "current_code").trim());
        } catch (NumberFormatException e) {
            current = 0;
        }
        if (current >= newest.get("versionCode").getAsInt()) return success(null);
        newest.addProperty("url", base + "/download/weather-" + newest.get("versionName").getAsString() + ".apk");
        return success(newest);
    }

    /** GET /news or /qiwen?page=N (from 1): pageSize items, an empty list past the end. */
    private static JsonObject news(String kind, String page) {
        int number;
        try {
            number = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            return failure(102);
        }
        JsonArray titles = data.getAsJsonArray(kind), sources = data.getAsJsonArray("sources");
        int size = data.get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (int i = Math.max(0, (number - 1) * size); number > 0 && i < Math.min(titles.size(), number * size); i++) {
            JsonObject news = new JsonObject();
            news.add("title", titles.get(i));
            news.add("source", sources.get(i % sources.size()));
            news.addProperty("ctime", now.minusMinutes(37L * i).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            news.addProperty("picUrl", base + "/pic/" + kind + i + ".png");
            news.addProperty("url", base + "/article?" + kind + "=" + i);
            list.add(news);
        }
        return success(list);
    }

    private static void article(HttpExchange ex, Map<String, String> query) throws IOException {
        JsonArray sources = data.getAsJsonArray("sources");
        for (String kind : new String[]{"news", "qiwen"}) {
            JsonArray titles = data.getAsJsonArray(kind);
            int i = query.containsKey(kind) ? Integer.parseInt(query.get(kind)) : -1;
            if (i >= 0 && i < titles.size()) {
                JsonArray page = new JsonArray();
                page.add(titles.get(i));
                page.add(sources.get(i % sources.size()));
                page(ex, page);
                return;
            }
        }
        reply(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "no such article".getBytes(StandardCharsets.UTF_8));
    }

    private static void page(HttpExchange ex, JsonArray page) throws IOException {
        String title = page.get(0).getAsString();
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + page.get(1).getAsString() + "</p></body></html>";
        reply(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A tiny placeholder picture: one solid colour per path. */
    private static byte[] picture(int seed) throws IOException {
        BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((seed & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 9; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The upgrade file: 4 KB standing for the newest APK. */
    private static byte[] apk() {
        byte[] bytes = new byte[4096];
        byte[] text = ("stand-in apk " + data.getAsJsonObject("version").get("versionName").getAsString() + "\n")
                .getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) bytes[i] = text[i % text.length];
        return bytes;
    }

    /**
     * The download server: the JDK server above writes "Content-length", and the JVM's HttpURLConnection (unlike
     * Android's) looks header names up by exact case, so Aria would miss the size. This one answers by hand, with
     * ranges (206) like a real download server, and HEAD; one connection at a time, then closes it.
     */
    private static void serveFiles(ServerSocket socket) {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                String request = String.valueOf(in.readLine()), range = "";
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("range:")) range = line.substring(6).trim();
                }
                byte[] apk = request.contains(" /download/") ? apk() : new byte[0];
                Matcher part = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
                boolean ranged = part.matches();
                int from = ranged ? Integer.parseInt(part.group(1)) : 0;
                int to = ranged && !part.group(2).isEmpty() ? Math.min(apk.length - 1, Integer.parseInt(part.group(2))) : apk.length - 1;
                String status = apk.length == 0 ? "404 Not Found" : from > to ? "416 Range Not Satisfiable"
                        : ranged ? "206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + apk.length : "200 OK";
                int length = status.startsWith("2") ? to - from + 1 : 0;
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/vnd.android.package-archive\r\nAccept-Ranges: bytes"
                        + "\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (length > 0 && !request.startsWith("HEAD ")) out.write(apk, from, length);
            } catch (IOException e) {
                // stop() closed the socket, or the client went away
            }
        }
    }

    // ---- plumbing ----

    private static void moved(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        reply(ex, HttpURLConnection.HTTP_MOVED_TEMP, "text/plain", location.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject success(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.add("code", data.get("success"));
        answer.addProperty("message", "success");
        if (payload != null) answer.add("data", payload);
        return answer;
    }

    private static JsonObject failure(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.add("message", data.getAsJsonObject("messages").get(String.valueOf(code)));
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String clock(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void json(HttpExchange ex, JsonObject answer) throws IOException {
        reply(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
