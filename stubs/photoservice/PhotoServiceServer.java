// Stand-in for the photo service's web server (the site the app's search calls at
// https://www.instagram.com/): a JDK HttpServer on 127.0.0.1 that answers the user search
// /web/search/topsearch/?query=Q and the profile page /NAME/?__a=1&__d=dis from the made-up users
// in users.json, and serves each user's picture (a plain PNG made here) at /pictures/NAME.png.
// A search that matches nobody answers 404, as does a name it lacks, so the app's fallback from
// the search to the profile page runs; a user marked "searchable": false is left out of searches
// but has a profile page. start() sets the system property stub.photoservice.url to this server.
package photoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoServiceServer {
    public static final String URL_PROPERTY = "stub.photoservice.url";
    private static final String USERS_FILE = "stubs/photoservice/users.json";

    private static HttpServer server;
    private static String baseUrl;
    private static JSONArray users;

    private PhotoServiceServer() {
    }

    /** Starts the server once, on a free port, and points the request stand-in at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            users = loadUsers();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", PhotoServiceServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty(URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    private static JSONArray loadUsers() throws IOException {
        byte[] data;
        try (InputStream in = PhotoServiceServer.class.getResourceAsStream("users.json")) {
            data = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get(USERS_FILE));
        }
        try {
            return new JSONArray(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad users file", e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (path.equals("/web/search/topsearch/")) {
                search(exchange, parameter(query, "query"));
            } else if (path.startsWith("/pictures/") && path.endsWith(".png")) {
                picture(exchange, path.substring("/pictures/".length(), path.length() - ".png".length()));
            } else if (path.matches("/[^/]+/")) {
                profile(exchange, path.substring(1, path.length() - 1));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void search(HttpExchange exchange, String query) throws IOException, JSONException {
        String wanted = query == null ? "" : query.toLowerCase(Locale.ROOT);
        JSONArray found = new JSONArray();
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (!user.optBoolean("searchable", true)) {
                continue;
            }
            if (user.getString("username").toLowerCase(Locale.ROOT).contains(wanted)
                    || user.getString("full_name").toLowerCase(Locale.ROOT).contains(wanted)) {
                JSONObject entry = new JSONObject();
                entry.put("position", found.length());
                entry.put("user", describe(user));
                found.put(entry);
            }
        }
        if (found.length() == 0) {
            send(exchange, 404, "application/json", "{\"users\":[],\"status\":\"fail\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The answer carries only users and status, without the places and hashtags lists the real
        // search answer also holds.
        JSONObject answer = new JSONObject();
        answer.put("users", found);
        answer.put("status", "ok");
        sendJson(exchange, answer);
    }

    private static void profile(HttpExchange exchange, String name) throws IOException, JSONException {
        JSONObject user = find(URLDecoder.decode(name, StandardCharsets.UTF_8));
        if (user == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject graphql = new JSONObject();
        graphql.put("user", describe(user));
        JSONObject answer = new JSONObject();
        answer.put("graphql", graphql);
        sendJson(exchange, answer);
    }

    private static void picture(HttpExchange exchange, String name) throws IOException, JSONException {
        JSONObject user = find(URLDecoder.decode(name, StandardCharsets.UTF_8));
        if (user == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // A plain square in a colour taken from the name.
        int size = 64;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((user.getString("username").hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static JSONObject find(String name) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("username").equalsIgnoreCase(name)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Gives four fields, far fewer than the user record the real site sends, so any other field
     * the app reads is absent.
     */
    private static JSONObject describe(JSONObject user) throws JSONException {
        String username = user.getString("username");
        JSONObject described = new JSONObject();
        described.put("username", username);
        described.put("full_name", user.getString("full_name"));
        described.put("is_verified", user.getBoolean("is_verified"));
        // The picture link points back at this server's /pictures/ path instead of the real site's
        // image hosts, so pictures load only while this server runs.
        described.put("profile_pic_url", baseUrl + "pictures/" + username + ".png");
        return described;
    }

    private static String parameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            if (key.equals(name)) {
                return equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange exchange, JSONObject answer) throws IOException {
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
