// Stand-in for the app's content server: serves a folder of image files on 127.0.0.1 (JDK only).
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentServer {
    private final File folder;
    private HttpServer server;
    private String base;

    public ContentServer(File folder) {
        this.folder = folder;
    }

    /** Binds 127.0.0.1 on port (0 = any free port) and returns the base URL. */
    public String start(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
        this.base = "http://127.0.0.1:" + this.server.getAddress().getPort();
        return this.base;
    }

    public void stop() {
        if (this.server != null) {
            this.server.stop(0);
            this.server = null;
        }
    }

    /** args: folder (default stubs/contentserver/images), port (default 0). */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/contentserver/images");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        System.out.println(new ContentServer(folder).start(port));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(404, -1);
            } else if (path.equals("/imgs")) {
                StringBuilder json = new StringBuilder("{\"imgs\":[");
                List<String> names = images();
                for (int i = 0; i < names.size(); i++) {
                    String name = names.get(i);
                    json.append(i == 0 ? "" : ",").append("{\"id\":").append(quote(name))
                            .append(",\"netUrl\":").append(quote(this.base + encode(name))).append('}');
                }
                send(exchange, "application/json; charset=utf-8", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/imgsup")) {
                send(exchange, "application/json; charset=utf-8", ("{\"wap\":" + images().size() + "}").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/recup")) {
                send(exchange, "application/json; charset=utf-8", ("{\"rec\":" + apps() + "}").getBytes(StandardCharsets.UTF_8));
            } else if (path.length() > 1 && images().contains(path.substring(1))) {
                send(exchange, type(path), Files.readAllBytes(new File(this.folder, path.substring(1)).toPath()));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    /** Image file names in the folder, sorted; read again on each request. */
    private List<String> images() {
        List<String> names = new ArrayList<>();
        File[] files = this.folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && type(file.getName()) != null) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names);
        return names;
    }

    /** Non-empty lines of apps.txt, 0 when it is absent. */
    private int apps() throws IOException {
        File file = new File(this.folder, "apps.txt");
        int count = 0;
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    count++;
                }
            }
        }
        return count;
    }

    private static String type(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return null;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String encode(String name) {
        try {
            return new URI(null, null, "/" + name, null).getRawPath();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }
}
