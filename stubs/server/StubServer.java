// Stand-in for the Firebase Realtime Database REST server, out of reach here; see the README.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the Firebase Realtime Database REST server the app reads its sections and native
 * ads from. It answers GET /sections.json and /native_ad.json with the JSON files beside it,
 * ignoring the query. Run from the project's root: java stubs/server/StubServer.java PORT
 */
public class StubServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dir = Path.of("stubs", "server");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String name : new String[]{"sections.json", "native_ad.json"}) {
            server.createContext("/" + name, exchange -> answer(exchange, dir.resolve(name)));
        }
        server.start();
        System.out.println("Serving " + dir.toAbsolutePath() + " on http://127.0.0.1:" + port + "/");
    }

    private static void answer(HttpExchange exchange, Path file) throws IOException {
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
    }
}
