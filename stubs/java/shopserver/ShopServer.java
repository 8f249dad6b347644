/*
 * Stand-in for the app's shop server (Config.CURRENT_MOBILE_REMOTE_SERVICE_URL), which can't be had here, and for
 * the two outside hosts the app talks to: the cloud file store (OSS, bucket files under /oss/<bucket>/<key>) and the
 * courier look-up host (Config.KUAIDI_URL: /autonumber/auto and /api/getLogisticDetailInfo).
 * Plain JDK HTTP server on 127.0.0.1; the endpoints and their state live in Shop. It also serves the placeholder
 * pictures (/img/<name>.png) and step narrations (/audio/<name>.wav) that its data names.
 * Verification codes are written to stdout, which stands in for the user's phone; lastCode(phone) reads the newest.
 * Run alone: java -cp <classes>:gson-2.10.1.jar shopserver.ShopServer [port]   (default 9111; data file: system
 * property shop.data, else stubs/shop-data.json under the working directory).
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class ShopServer {

    public static final int DEFAULT_PORT = 9111;
    private static volatile ShopServer latest;

    private final HttpServer server;
    private final ExecutorService pool;
    private final Shop shop;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();

    private ShopServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        shop = new Shop(loadData(), "http://127.0.0.1:" + server.getAddress().getPort());
        // The start-up ad picture lives in the file store, where the app downloads it by object name.
        String ad = shop.startAdPicture();
        if (ad != null) files.put("/" + Shop.PICTURE_BUCKET + "/" + ad, picture(ad));
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts a server with fresh state from the data file; port 0 takes any free port. */
    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(port);
            s.server.start();
            latest = s;
            log("listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The newest verification code sent to this phone by the last started server, or null. */
    public static String lastCode(String mobilephone) {
        ShopServer s = latest;
        return s == null ? null : s.shop.lastCode(mobilephone);
    }

    /** Test set-up: the app version this server offers as the latest. */
    public void setLatestVersion(String version) {
        shop.setLatestVersion(version);
    }

    /** Test set-up: the payment service's notice that this unpaid order is paid. */
    public void paid(String orderNo) {
        shop.paid(orderNo);
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    static void log(String line) {
        System.out.println("[shop] " + line);
    }

    private static JsonObject loadData() throws IOException {
        File f = new File(System.getProperty("shop.data", "stubs/shop-data.json"));
        try (InputStream in = new FileInputStream(f)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            log(method + " " + ex.getRequestURI() + (body.length > 0 && !path.startsWith("/oss/") ? " " + new String(body, StandardCharsets.UTF_8) : ""));
            if (path.startsWith("/oss/")) {
                String key = path.substring(4);
                if ("PUT".equals(method) || "POST".equals(method)) {
                    files.put(key, body);
                    send(ex, 200, "text/plain", new byte[0]);
                } else {
                    byte[] file = files.get(key);
                    if (file == null) send(ex, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", file);
                }
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", picture(path.substring(5)));
            } else if (path.startsWith("/audio/")) {
                send(ex, 200, "audio/wav", tone(path.substring(7)));
            } else {
                Map<String, String> params = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), params);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (body.length > 0 && (type == null || type.contains("form"))) {
                    parse(new String(body, StandardCharsets.UTF_8), params);
                }
                Object answer = shop.answer(path, params);
                if (answer == null) {
                    send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                } else if (answer instanceof String) {
                    send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                } else {
                    String json = Shop.GSON.toJson((JsonElement) answer);
                    log("  -> " + json);
                    send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Adds the pairs of a query string or form body; a key given more than once keeps its last value. */
    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One plain solid picture per name (400 x 300), its colour taken from the name so pictures tell apart. */
    private byte[] picture(String name) {
        return media.computeIfAbsent("img:" + name, k -> {
            int w = Shop.IMAGE_WIDTH, h = Shop.IMAGE_HEIGHT;
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int hash = name.hashCode();
            int rgb = (0x80 + (hash & 0x7f)) << 16 | (0x80 + (hash >> 8 & 0x7f)) << 8 | (0x80 + (hash >> 16 & 0x7f));
            int[] pixels = new int[w * h];
            java.util.Arrays.fill(pixels, rgb);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** A one-second tone as the narration of a step. */
    private byte[] tone(String name) {
        return media.computeIfAbsent("audio:" + name, k -> {
            int rate = 8000;
            byte[] pcm = new byte[rate];
            for (int i = 0; i < pcm.length; i++) pcm[i] = (byte) (40 * Math.sin(2 * Math.PI * 440 * i / rate));
            AudioFormat format = new AudioFormat(rate, 8, 1, true, false);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length), AudioFileFormat.Type.WAVE, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
