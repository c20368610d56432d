// Stand-in for the app's backend: a small replacement server on the JDK's HttpServer that answers
// the app's calls (android/do), its pictures, page files, audio, the APK and the payment page from
// its own in-memory state, seeded from seed.json beside this file.
package lorlador.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DaniServer {
    private static final String SEED = "stubs/lorlador/server/seed.json";
    private static String url;
    private static Store store;
    private static Api api;

    private DaniServer() {
    }

    /**
     * Starts the server once per class loader (a Robolectric sandbox has its own) on a free loopback
     * port, points the dani.server property at it and returns the URL.
     */
    public static synchronized String start() {
        if (url == null)
            url = run(0, true);
        System.setProperty("dani.server", url);
        return url;
    }

    /** Runs the server on the port given first (a free one without), and prints its URL. */
    public static void main(String[] args) {
        System.out.println(run(args.length > 0 ? Integer.parseInt(args[0]) : 0, false));
    }

    private static synchronized String run(int port, boolean daemon) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String root = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
            store = new Store(root, Paths.get(SEED));
            api = new Api(store);
            server.createContext("/", DaniServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "server");
                thread.setDaemon(daemon);
                return thread;
            }));
            // the dispatcher thread takes the daemon state of the thread that starts it
            Thread starter = new Thread(server::start);
            starter.setDaemon(daemon);
            starter.start();
            starter.join();
            return root;
        } catch (Exception e) {
            throw new IllegalStateException("the server could not start", e);
        }
    }

    // ---------------------------------------------------------------- hooks for tests

    /** The last code sent by SMS to a mobile (a sign-up code or a new password), or null. */
    public static String lastSmsCode(String mobile) {
        synchronized (api) {
            return store.lastSms.get(mobile);
        }
    }

    /** The support side answers a user's chat; returns the message id. */
    public static int answerSupport(int userId, String text) {
        synchronized (api) {
            return store.message(store.users.get(userId), Store.SUPPORT_ID, text).id;
        }
    }

    /** Puts a notification into a user's inbox. */
    public static void sendNotification(int userId, String title, String text) {
        synchronized (api) {
            store.notify(store.users.get(userId), title, text);
        }
    }

    /** Makes a newer APK known to the update check (forced or not) and to the download. */
    public static void publishApk(int versionCode, boolean forced, byte[] apk) {
        synchronized (api) {
            store.apkVersion = versionCode;
            store.apkForced = forced;
            store.apk = apk;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            Store.Session session = session(exchange);
            if (path.equals("android/do")) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                Map<String, byte[]> parts = type.startsWith("multipart/form-data") ? multipart(body, type.replaceFirst(".*boundary=", "")) : null;
                Map<String, String> fields = parts == null ? form(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
                if (parts != null)
                    parts.forEach((name, value) -> fields.put(name, new String(value, StandardCharsets.UTF_8)));
                JSONObject params;
                try {
                    params = new JSONObject(fields.getOrDefault("params", "{}"));
                } catch (Exception e) {
                    params = new JSONObject();
                }
                String reply = api.call(fields.get("authToken"), session, fields.getOrDefault("className", ""),
                        fields.getOrDefault("methodName", ""), params, parts == null ? null : parts.get("file"));
                send(exchange, 200, "text/plain; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("android/Image/resize")) {
                String image = query.getOrDefault("image", "").replaceFirst("^https?://[^/]+/", "").replaceFirst("^/+", "");
                BufferedImage picture = picture(image.replaceFirst("\\?.*", ""));
                if (picture == null)
                    send(exchange, 404, "text/plain", new byte[0]);
                else
                    send(exchange, 200, "image/png", Pictures.png(Pictures.resize(picture, number(query.get("width")), number(query.get("height")))));
            } else if (path.startsWith("files/")) {
                file(exchange, path);
            } else if (path.equals("store/apk/download")) {
                byte[] apk;
                synchronized (api) {
                    apk = store.apk;
                }
                send(exchange, apk == null ? 404 : 200, "application/vnd.android.package-archive", apk == null ? new byte[0] : apk);
            } else if (path.startsWith("payment/")) {
                JSONObject payment;
                synchronized (api) {
                    payment = path.startsWith("payment/wallet/") ? store.payments.get(number(path.substring(15))) : null;
                }
                send(exchange, 200, "text/html; charset=UTF-8", paymentPage(payment).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The cookie session of the caller; a new one is set when the request has none. */
    private static Store.Session session(HttpExchange exchange) {
        String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        Matcher matcher = Pattern.compile("(?:^|;\\s*)session=([0-9a-f]+)").matcher(cookie);
        synchronized (api) {
            if (matcher.find() && store.sessions.containsKey(matcher.group(1)))
                return store.sessions.get(matcher.group(1));
            String id = store.randomHex(16);
            store.sessions.put(id, new Store.Session());
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + id + "; Path=/; HttpOnly");
            return store.sessions.get(id);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int from = at + delimiter.length, next = indexOf(body, delimiter, from);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (next < 0 || headersEnd < 0 || headersEnd > next)
                break;
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(new String(body, from, headersEnd - from, StandardCharsets.UTF_8));
            if (name.find())
                parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2)));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++)
                if (data[i + j] != what[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- files

    /** Page files encrypted, audio as WAV tones, the rest as PNG pictures. */
    private static void file(HttpExchange exchange, String path) throws IOException {
        String[] part = path.split("/");
        byte[] body = null;
        String type = "image/png";
        synchronized (api) {
            if (part.length == 4 && part[1].equals("page")) {
                JSONObject book = store.books.get(number(part[2]));
                int n = number(part[3]);
                if (book != null && n >= 1 && n <= book.optInt("pages")) {
                    Color color = Pictures.parseColor(book.optString("color"), path);
                    body = Pictures.encryptPage(Pictures.png(Pictures.placeholder(800, 600, n % 2 == 0 ? color.darker() : color, String.valueOf(n))));
                    type = "application/octet-stream";
                }
            } else if (part.length == 4 && part[1].equals("audio") && store.books.containsKey(number(part[2]))) {
                body = Pictures.tone(2, 220 + 20 * number(part[2]) + 40 * number(part[3].replace(".wav", "")));
                type = "audio/wav";
            } else if (part.length >= 3 && part[1].equals("avatar") && store.avatars.containsKey(number(part[2]))) {
                body = store.avatars.get(number(part[2]));
            } else {
                BufferedImage picture = picture(path);
                body = picture == null ? null : Pictures.png(picture);
            }
        }
        send(exchange, body == null ? 404 : 200, type, body == null ? new byte[0] : body);
    }

    /** The picture at a files/ path, drawn in its own size and colour, or null for no such picture. */
    private static BufferedImage picture(String path) {
        String[] part = path.split("/");
        if (part.length < 3 || !part[0].equals("files"))
            return null;
        int id = number(part[2].replace(".png", ""));
        synchronized (api) {
            switch (part[1]) {
                case "cover":
                    JSONObject book = store.books.get(id);
                    return book == null ? null : Pictures.placeholder(300, 400, Pictures.parseColor(book.optString("color"), path), String.valueOf(id));
                case "avatar":
                    BufferedImage avatar = Pictures.read(store.avatars.get(id));
                    return avatar != null ? avatar : Pictures.placeholder(200, 200, Pictures.colorOf(path), "");
                case "block":
                    return store.blocks.containsKey(id) ? Pictures.placeholder(400, 300, Pictures.colorOf(path), "") : null;
                case "slide":
                    return Pictures.placeholder(800, 400, Pictures.colorOf(path), String.valueOf(id));
                case "coin":
                    return store.packs.containsKey(id) ? Pictures.placeholder(200, 200, new Color(0xffc107), String.valueOf(id)) : null;
                case "theme":
                    JSONObject theme = store.themes.get(id);
                    if (theme == null || part.length < 4)
                        return null;
                    Color primary = Pictures.parseColor(theme.optString("colorPrimary"), path);
                    if (part[3].startsWith("background"))
                        return Pictures.placeholder(480, 800, Pictures.parseColor(theme.optString("appBackgroundColor"), path), "");
                    return part[3].startsWith("tab") ? Pictures.placeholder(96, 96, primary, part[3].substring(3, 4))
                            : Pictures.placeholder(200, 300, primary, String.valueOf(id));
                default:
                    return null;
            }
        }
    }

    /**
     * The payment service's plain stand-in: it takes no money and credits nothing. A wallet top-up's
     * page names its amount and links back to the app's wallet (dani://app/wallet_charged).
     */
    private static String paymentPage(JSONObject wallet) {
        return "<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"UTF-8\"><title>درگاه پرداخت</title></head>"
                + "<body><h1>درگاه پرداخت</h1>" + (wallet == null ? "" : "<p>افزایش موجودی کیف پول: " + wallet.optInt("amount") + " تومان</p>")
                + "<p>این درگاه در دسترس نیست؛ پولی پرداخت نشد و چیزی به حساب شما افزوده نشد.</p>"
                + (wallet == null ? "" : "<p><a href=\"dani://app/wallet_charged\">بازگشت به کیف پول</a></p>") + "</body></html>";
    }
}
