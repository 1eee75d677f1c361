// Stub content server: a stand-in for the app's content server, which can't be had here. It
// answers every path native-lib names, computing each answer from the request and a plain data
// file (stubs/content.json holds a small one; README.md gives its format).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubContentServer {
    private final JsonObject data;
    private final HttpServer server;

    public StubContentServer(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/settings", exchange -> reply(exchange, 200, settings()));
        server.createContext("/api/webseries", exchange -> reply(exchange, 200, webSeries()));
        server.createContext("/api/episodes", exchange -> {
            Map<String, String> params = params(exchange);
            page(exchange, find(data.getAsJsonArray("webSeries"), params.get("id"), "episodes"), params.get("page"));
        });
        server.createContext("/api/playlist", exchange -> {
            Map<String, String> params = params(exchange);
            page(exchange, data.getAsJsonObject("playlists").getAsJsonArray(String.valueOf(params.get("id"))), params.get("page"));
        });
        server.createContext("/api/funny/popular", exchange -> reply(exchange, 200, sorted("views")));
        server.createContext("/api/funny/recent", exchange -> reply(exchange, 200, sorted("date")));
        server.createContext("/img/", this::image);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject settings() {
        JsonObject answer = data.getAsJsonObject("settings").deepCopy();
        answer.add("banner", data.get("banners"));
        answer.add("moreapp", data.get("moreApps"));
        return answer;
    }

    /** The series without their episodes. */
    private JsonObject webSeries() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("webSeries")) {
            JsonObject series = element.getAsJsonObject().deepCopy();
            series.remove("episodes");
            list.add(series);
        }
        return wrap(list);
    }

    private static JsonArray find(JsonArray items, String id, String member) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject().getAsJsonArray(member);
            }
        }
        return null;
    }

    /** One page of items: "count" is the number of pages, "page" (from 1) picks the page. */
    private void page(HttpExchange exchange, JsonArray items, String pageParam) throws IOException {
        if (items == null) {
            reply(exchange, 404, wrap(new JsonArray()));
            return;
        }
        int page;
        try {
            page = pageParam == null ? 1 : Integer.parseInt(pageParam);
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            reply(exchange, 400, wrap(new JsonArray()));
            return;
        }
        int size = data.get("pageSize").getAsInt();
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, items.size()); i++) {
            slice.add(items.get(i));
        }
        JsonObject answer = wrap(slice);
        answer.addProperty("count", (items.size() + size - 1) / size);
        reply(exchange, 200, answer);
    }

    /** The funny videos, highest value of the given member first. */
    private JsonObject sorted(String member) {
        List<JsonElement> list = new ArrayList<>();
        data.getAsJsonArray("funny").forEach(list::add);
        list.sort(Comparator.comparing((JsonElement element) -> element.getAsJsonObject().get(member).getAsString(),
                member.equals("views") ? Comparator.comparingLong(Long::parseLong) : Comparator.naturalOrder()).reversed());
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return wrap(array);
    }

    /** A small PNG of one colour, taken from the name, for any image path the data names. */
    private void image(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((exchange.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static JsonObject wrap(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        return answer;
    }

    /** The query string's and the form body's parameters. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            String[] pair = part.split("=", 2);
            if (pair.length == 2) {
                params.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Usage: StubContentServer [data file, default stubs/content.json] [port, default 8765] */
    public static void main(String[] args) throws IOException {
        Path dataFile = Paths.get(args.length > 0 ? args[0] : "stubs/content.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        new StubContentServer(dataFile, port);
        System.out.println("Stub content server on http://127.0.0.1:" + port + "/ with " + dataFile);
    }
}
