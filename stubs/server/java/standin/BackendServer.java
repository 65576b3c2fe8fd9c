/*
 * Stand-in for the app's backend, which can't be had: a plain HTTP server on 127.0.0.1.
 * For a request path P it answers the file P.json of its data folder, else the bare success
 * envelope; it stores nothing and invents no data. Every request is recorded in order, in the
 * data folder's requests.log and in process in requests().
 * Shell: java stubs/server/java/standin/BackendServer.java <port> <data folder>
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackendServer {
    static final String EMPTY = "{\"status\":{\"code\":\"200\",\"msg\":\"ok\"}}";

    /** One request as it reached the server. */
    public static class Request {
        public final String method, path, query, gcid, token, body;

        Request(String method, String path, String query, String gcid, String token, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.gcid = gcid;
            this.token = token;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query)
                    + " gcid=" + gcid + " token=" + token + " body=" + body;
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    public BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders().getFirst("gcid"), exchange.getRequestHeaders().getFirst("token"),
                new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        requests.add(request);
        synchronized (this) {
            Files.write(new File(dataDir, "requests.log").toPath(),
                    (request + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        File answer = new File(dataDir, path + ".json");
        byte[] body = answer.isFile() && answer.getCanonicalPath().startsWith(dataDir.getCanonicalPath())
                ? Files.readAllBytes(answer.toPath()) : EMPTY.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        BackendServer server = new BackendServer(port, data).start();
        System.out.println("backend stand-in on http://127.0.0.1:" + server.port() + "/ serving " + data.getAbsolutePath());
    }
}
