// Stand-in for the app's remote feed, config, image and account servers, which can't be had here: a small
// HTTP server on this machine that serves the files of one folder by request path (HTTPS too, for the sign-on
// server, whose client takes only https).
package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.net.ssl.SSLContext;

/**
 * Serves GET and POST requests from a folder: the request path names the file, query parameters are ignored,
 * the content type follows the file's extension (a file with none that holds JSON is JSON), and a path with no file is a 404.
 * usage: java feeds.FeedServer FOLDER [PORT]
 */
public class FeedServer
{
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8180;
    public static final int TLS_PORT = 8443;

    private final HttpServer server;
    private final File root;

    public FeedServer(File root, int port) throws IOException {
        this(root, port, null);
    }

    /** With a TLS context, an HTTPS server with that context's key. */
    public FeedServer(File root, int port, SSLContext tls) throws IOException {
        this.root = root;
        InetSocketAddress address = new InetSocketAddress(HOST, port);
        if (tls == null) {
            server = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = https;
        }
        server.createContext("/", this::handle);
    }

    public static FeedServer start(File root) throws IOException {
        FeedServer feeds = new FeedServer(root, PORT);
        feeds.server.start();
        return feeds;
    }

    public static FeedServer startTls(File root, SSLContext tls) throws IOException {
        FeedServer feeds = new FeedServer(root, TLS_PORT, tls);
        feeds.server.start();
        return feeds;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8.name());
        File file = new File(root, path);
        // A path that is also the folder of longer paths keeps its own content in that folder's file "index"
        if (file.isDirectory()) file = new File(file, "index");
        exchange.getRequestBody().readAllBytes();
        System.out.println("feeds: " + exchange.getRequestMethod() + " " + path + (file.isFile() ? " 200" : " 404"));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getName(), body));
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** As contentType(name); a file with no extension whose text starts with '{' or '[' is JSON (the JSON APIs' paths have none). */
    static String contentType(String name, byte[] body) {
        if (name.indexOf('.') < 0) {
            for (byte b : body) {
                if (b == ' ' || b == '\n' || b == '\r' || b == '\t') continue;
                if (b == '{' || b == '[') return "application/json; charset=utf-8";
                break;
            }
        }
        return contentType(name);
    }

    static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".xml")) return "text/xml; charset=utf-8";
        if (lower.endsWith(".json")) return "application/json; charset=utf-8";
        if (lower.endsWith(".html") || lower.endsWith(".htm")) return "text/html; charset=utf-8";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".svg")) return "image/svg+xml";
        return "text/plain; charset=utf-8";
    }

    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : ".");
        FeedServer feeds = new FeedServer(root, args.length > 1 ? Integer.parseInt(args[1]) : PORT);
        feeds.server.start();
        System.out.println("serving " + root.getAbsolutePath() + " at http://" + HOST + ":" + feeds.server.getAddress().getPort());
    }
}
