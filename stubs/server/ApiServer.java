// Stand-in for the app's API server (api.example), run on its own:
//   java stubs/server/ApiServer.java PORT [DIR]
// POST /config and /game/config are answered from config.json and game_config.json in DIR
// (default stubs/server), every other POST with {"code":1}. Each request's path and form fields are printed.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class ApiServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs/server");
        Map<String, Path> answers = Map.of(
                "/config", dir.resolve("config.json"),
                "/game/config", dir.resolve("game_config.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, answers));
        server.start();
        System.out.println("API stand-in listening on 127.0.0.1:" + port);
    }

    private static void answer(HttpExchange exchange, Map<String, Path> answers) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder(exchange.getRequestMethod() + " " + path);
        for (String field : body.split("&")) {
            if (!field.isEmpty()) {
                line.append("\n    ").append(URLDecoder.decode(field.replaceFirst("=", " = "), StandardCharsets.UTF_8));
            }
        }
        System.out.println(line);
        Path file = answers.get(path);
        byte[] reply = file != null ? Files.readAllBytes(file) : "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
