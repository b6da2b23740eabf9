// Stand-in for the video site and the tracking endpoint (they can't be had here). It serves, over
// HTTPS with its own self-signed certificate (site.p12), a page for each NAME.mp4 in a folder:
// title, picture (NAME.jpg), SD link (NAME.mp4), HD link (NAME_hd.mp4) and audio link (NAME.mp3),
// each link only when that file is there; the files themselves with their Content-Length; a home
// page listing the videos; and it accepts the tracking posts.
// Start: java -cp target/classes videosite.VideoSiteServer FOLDER PORT
package videosite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VideoSiteServer {
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final File folder;
    private final HttpsServer server;
    private final List<String> trackingPosts = new ArrayList<>();

    public VideoSiteServer(File folder, InetSocketAddress address, File keyStore) throws Exception {
        this.folder = folder;
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(address, 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        File keyStore = new File(System.getProperty("videosite.keystore", "stubs/videosite/site.p12"));
        new VideoSiteServer(new File(args[0]), new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), keyStore).start();
        System.out.println("video site stand-in on port " + args[1] + " serving " + args[0]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies of the tracking posts received so far. */
    public synchronized List<String> getTrackingPosts() {
        return new ArrayList<>(trackingPosts);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.equals("/tracking/fb") && exchange.getRequestMethod().equals("POST")) {
                byte[] body = readAll(exchange.getRequestBody());
                synchronized (this) {
                    trackingPosts.add(new String(body, StandardCharsets.UTF_8));
                }
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                File file = new File(folder, path.substring("/files/".length()));
                if (!file.isFile() || !file.getParentFile().equals(folder)) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
                }
            } else if (path.equals("/")) {
                send(exchange, 200, "text/html; charset=utf-8", homePage().getBytes(StandardCharsets.UTF_8));
            } else {
                String name = path.substring(1);
                if (!new File(folder, name + ".mp4").isFile()) {
                    send(exchange, 404, "text/html", "<html><body>No such video</body></html>".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", videoPage(base, name).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            // the client closed early, e.g. after reading only the headers
        } finally {
            exchange.close();
        }
    }

    private String homePage() {
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><title>Videos</title></head><body>\n");
        String[] names = folder.list();
        if (names != null) {
            java.util.Arrays.sort(names);
            for (String file : names) {
                if (file.endsWith(".mp4") && !file.endsWith("_hd.mp4")) {
                    String name = file.substring(0, file.length() - 4);
                    page.append("<p><a href=\"/").append(escape(name)).append("\">").append(escape(name)).append("</a></p>\n");
                }
            }
        }
        return page.append("</body></html>\n").toString();
    }

    private String videoPage(String base, String name) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head>\n");
        page.append("<title>").append(escape(name)).append("</title>\n");
        page.append("<meta property=\"og:title\" content=\"").append(escape(name)).append("\">\n");
        if (new File(folder, name + ".jpg").isFile()) {
            page.append("<meta property=\"og:image\" content=\"").append(escape(fileUrl(base, name + ".jpg"))).append("\">\n");
        }
        page.append("</head><body>\n<video controls>\n");
        source(page, base, "hd", name + "_hd.mp4", "video/mp4");
        source(page, base, "sd", name + ".mp4", "video/mp4");
        source(page, base, "audio", name + ".mp3", "audio/mpeg");
        return page.append("</video>\n</body></html>\n").toString();
    }

    private void source(StringBuilder page, String base, String quality, String file, String type) {
        if (new File(folder, file).isFile()) {
            page.append("<source data-quality=\"").append(quality).append("\" src=\"")
                    .append(escape(fileUrl(base, file))).append("\" type=\"").append(type).append("\">\n");
        }
    }

    private static String fileUrl(String base, String file) {
        return base + "/files/" + file.replace("%", "%25").replace(" ", "%20").replace("#", "%23").replace("?", "%3F");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#039;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
