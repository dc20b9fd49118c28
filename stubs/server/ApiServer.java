/*
 * Stand-in for the API server, which cannot be had here. It serves, from the data file beside it:
 *   GET users/me   the profile of the user whose session token comes in the Authorization header,
 *                  only the keys named in "fields" (all when it is left out); 401 for an unknown token.
 *   GET resources  the videos whose title holds "q" (any case), of the "source" and "category" given.
 * By hand, from the project's root: java stubs/server/ApiServer.java [port] [data file]
 */
package server;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

public final class ApiServer {
    // The profile keys in the order of a user's columns, after "user" and the token.
    private static final String[] PROFILE_KEYS = {"_id", "email", "username", "firstName", "lastName"};
    private final Map<String, String[]> usersByToken = new HashMap<>();
    private final List<String[]> videos = new ArrayList<>();

    private ApiServer(Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] columns = line.split("\t");
            if (columns[0].equals("user")) {
                usersByToken.put(columns[1], columns);
            } else if (columns[0].equals("video")) {
                videos.add(columns);
            }
        }
    }

    /**
     * Serves on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        ApiServer api = new ApiServer(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/users/me", api::profile);
        server.createContext("/resources", api::resources);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/api-data.txt"));
        System.out.println("Stub API server on http://localhost:" + port);
    }

    private void profile(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String[] user = authorization == null ? null : usersByToken.get(authorization.replaceFirst("^Bearer ", ""));
        if (user == null) {
            reply(exchange, 401, "{\"error\":\"unknown token\"}");
            return;
        }
        String fields = parameters(exchange).get("fields");
        List<String> wanted = fields == null ? null : Arrays.asList(fields.split(","));
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (int i = 0; i < PROFILE_KEYS.length; i++) {
            if (wanted == null || wanted.contains(PROFILE_KEYS[i])) {
                json.add(quote(PROFILE_KEYS[i]) + ":" + quote(user[i + 2]));
            }
        }
        // A Facebook user has two more columns: the Facebook token and its comma-separated scopes.
        if (user.length > 8 && (wanted == null || wanted.contains("provider"))) {
            StringJoiner scopes = new StringJoiner(",", "[", "]");
            for (String scope : user[8].split(",")) {
                scopes.add(quote(scope));
            }
            json.add("\"provider\":{\"facebookToken\":{\"value\":" + quote(user[7]) + ",\"scopes\":" + scopes + "}}");
        }
        reply(exchange, 200, json.toString());
    }

    private void resources(HttpExchange exchange) throws IOException {
        Map<String, String> parameters = parameters(exchange);
        String query = parameters.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        StringJoiner json = new StringJoiner(",", "[", "]");
        // A video's columns: "video", id, title, source, category.
        for (String[] video : videos) {
            if (video[2].toLowerCase(Locale.ROOT).contains(query)
                    && parameters.getOrDefault("source", video[3]).equals(video[3])
                    && parameters.getOrDefault("category", video[4]).equals(video[4])) {
                json.add("{\"_id\":" + quote(video[1]) + ",\"title\":" + quote(video[2]) + "}");
            }
        }
        reply(exchange, 200, json.toString());
    }

    private static Map<String, String> parameters(HttpExchange exchange) {
        Map<String, String> parameters = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                parameters.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return parameters;
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
