// Stands in for the app's backend (the /app/api/ HTTP server), which can't be had here.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Serves every ApiService path under /app/api/ (form or multipart POSTs, JSON envelope answers)
 * and the stored and seeded files under /app/files/. Handlers run one at a time on the server's
 * thread, so the Backend state needs no locking.
 */
public class ApiServer {
    private static final String API = "/app/api/";
    private static final String FILES = "/app/files/";

    private HttpServer server;
    private InetSocketAddress paused;
    private final Backend backend;

    private ApiServer(Backend backend) {
        this.backend = backend;
    }

    /** Starts on the loopback address; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        JsonObject seed;
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        ApiServer api = new ApiServer(new Backend(seed));
        // Only the loopback address is bound, so only clients on this machine can reach this
        // server, unlike the networked backend the app calls.
        api.listen(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        return api;
    }

    private void listen(InetSocketAddress address) throws IOException {
        server = HttpServer.create(address, 0);
        server.createContext(API, this::api);
        server.createContext(FILES, this::file);
        server.start();
    }

    public String url() {
        return "http://" + hostAndPort() + API;
    }

    public void stop() {
        server.stop(0);
    }

    /** Stops answering: requests fail as they do with no network, until resume(). */
    public void pause() {
        paused = server.getAddress();
        server.stop(0);
    }

    /** Answers again on the same port, with the state it had. */
    public void resume() throws IOException {
        listen(paused);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + api.url());
    }

    private String hostAndPort() {
        return InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        putForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Backend.Upload upload = null;
        if (type != null && type.startsWith("multipart/")) {
            // Parts are split on the raw bytes read as ISO-8859-1, which maps each byte to one char.
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String fileName = attribute(head, "filename");
                if (fileName != null) {
                    upload = new Backend.Upload(fileName, value);
                } else {
                    params.put(attribute(head, "name"), new String(value, StandardCharsets.UTF_8));
                }
            }
        } else {
            putForm(new String(body, StandardCharsets.UTF_8), params);
        }
        JsonObject answer = backend.call(ex.getRequestURI().getPath().substring(API.length()), params, upload);
        if (answer == null) {
            send(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Stored paths like "files/x.png" become URLs on the host the client used.
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : hostAndPort()) + "/app/";
        String json = Backend.walk(answer, s -> s.startsWith("files/") ? base + s : s).toString();
        send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(FILES.length());
        byte[] data = backend.files.get(name);
        if (data == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type != null ? type : "application/octet-stream", data);
        }
    }

    private static void putForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf("; " + name + "=\"");
        if (at < 0) return null;
        int from = at + name.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
