// Stand-in for the app's backend API, which can't be had here: a small HTTP server on loopback
// that answers RequestInterface's five calls from a JSON data file ({"list id": [songs]}),
// computing each answer. Start: java -cp <class path> backend.ApiServer 18089 stubs/api-data.json
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("API stand-in listening on http://localhost:" + args[0] + "/");
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonObject lists = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // Paths are "<call>-<list id>", as in getList-1.
            String path = exchange.getRequestURI().getPath().substring(1);
            int dash = path.indexOf('-');
            JsonElement songs = dash < 0 ? null : lists.get(path.substring(dash + 1));
            JsonObject answer = songs == null ? null : answer(path.substring(0, dash), songs.getAsJsonArray(), query(exchange.getRequestURI().getRawQuery()));
            byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static JsonObject answer(String call, JsonArray list, Map<String, String> query) {
        List<JsonObject> songs = new ArrayList<>();
        list.forEach(song -> songs.add(song.getAsJsonObject()));
        List<JsonObject> items;
        switch (call) {
            case "getList":
                int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), songs.size());
                int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(songs.size())));
                items = songs.subList(offset, Math.min(offset + limit, songs.size()));
                break;
            case "getSearch":
                String words = query.getOrDefault("query", "").toLowerCase();
                items = new ArrayList<>();
                for (JsonObject song : songs) {
                    if (text(song, "songName").toLowerCase().contains(words) || text(song, "videoTitle").toLowerCase().contains(words)) {
                        items.add(song);
                    }
                }
                break;
            case "getSongsAlbums":
                items = new ArrayList<>();
                for (JsonObject song : songs) {
                    if (text(song, "songAlbum").equals(query.get("query"))) {
                        items.add(song);
                    }
                }
                break;
            case "getTops":
                items = new ArrayList<>(songs);
                items.sort(Comparator.comparingLong((JsonObject song) -> views(song)).reversed());
                items = items.subList(0, Math.min(10, items.size()));
                break;
            case "getAlbums":
                return wrap("cats", albums(songs));
            default:
                return null;
        }
        return wrap("items", items);
    }

    /** The albums in order of their first song, each with its song count and total views. */
    static List<JsonObject> albums(List<JsonObject> songs) {
        Map<String, JsonObject> albums = new LinkedHashMap<>();
        for (JsonObject song : songs) {
            JsonObject album = albums.get(text(song, "songAlbum"));
            if (album == null) {
                album = new JsonObject();
                album.addProperty("NameAlbum", text(song, "songAlbum"));
                album.add("ImgAlbum", song.get("songImg"));
                album.addProperty("count", 0);
                album.addProperty("totalViews", 0);
                albums.put(text(song, "songAlbum"), album);
            }
            album.addProperty("count", album.get("count").getAsLong() + 1);
            album.addProperty("totalViews", album.get("totalViews").getAsLong() + views(song));
        }
        return new ArrayList<>(albums.values());
    }

    static JsonObject wrap(String name, List<JsonObject> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        JsonObject answer = new JsonObject();
        answer.add(name, array);
        return answer;
    }

    static String text(JsonObject song, String field) {
        return song.has(field) ? song.get(field).getAsString() : "";
    }

    static long views(JsonObject song) {
        return song.has("videoViews") ? song.get("videoViews").getAsLong() : 0;
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
