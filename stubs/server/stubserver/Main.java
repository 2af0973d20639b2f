// Stand-in for the app's web backend (tests and the start command only): HTTPS server, request parsing,
// static files and placeholder images. One server answers for every host name; it routes by path.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Main {
    static Path outbox;

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.port", 443);
        String ks = System.getProperty("stub.keystore", "target/tls/server.p12");
        outbox = Paths.get(System.getProperty("stub.outbox", "target/outbox.txt"));
        Api api = new Api(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")),
                System.getProperty("stub.signin", ""));
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) { store.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.setExecutor(Executors.newFixedThreadPool(8));
        HttpHandler handler = ex -> {
            try {
                Req r = new Req(ex);
                Res res;
                synchronized (api) { res = api.handle(r); }
                System.out.println(LocalDateTime.now() + " " + r.method + " " + ex.getRequestURI() + " -> " + res.code);
                if (res.location != null) ex.getResponseHeaders().set("Location", res.location);
                ex.getResponseHeaders().set("Content-Type", res.type);
                ex.sendResponseHeaders(res.code, res.body.length == 0 ? -1 : res.body.length);
                try (OutputStream o = ex.getResponseBody()) { o.write(res.body); }
            } catch (Throwable t) {
                t.printStackTrace();
                ex.sendResponseHeaders(500, -1);
                ex.close();
            }
        };
        server.createContext("/", handler);
        server.start();
        System.out.println("stub server listening on 127.0.0.1:" + port);
        int plain = Integer.getInteger("stub.httpPort", 0);   // for the app's one http:// URL (images-host.example)
        if (plain > 0) {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), plain), 50);
                http.setExecutor(Executors.newFixedThreadPool(2));
                http.createContext("/", handler);
                http.start();
                System.out.println("plain http on 127.0.0.1:" + plain);
            } catch (java.io.IOException e) {
                System.out.println("no plain http on port " + plain + ": " + e);
            }
        }
    }

    /** Appends one line "KIND<TAB>to<TAB>subject<TAB>text" to the outbox file. */
    static synchronized void send(String kind, String to, String subject, String text) {
        try {
            if (outbox.getParent() != null) Files.createDirectories(outbox.getParent());
            String line = kind + "\t" + to + "\t" + subject + "\t" + text.replace('\n', ' ') + "\n";
            Files.write(outbox, line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final Map<String, byte[]> images = new HashMap<>();

    /** A solid-colour placeholder picture, JPEG or PNG after the name's extension. */
    static synchronized byte[] image(String name, String hex) {
        return images.computeIfAbsent(name + hex, k -> {
            try {
                BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(Color.decode(hex));
                g.fillRect(0, 0, 64, 48);
                g.dispose();
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                ImageIO.write(img, name.toLowerCase().endsWith(".png") ? "png" : "jpg", o);
                return o.toByteArray();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    static final class Res {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String location;

        static Res json(Object o) {
            Res r = new Res();
            r.body = Json.write(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res html(String title, String body) {
            Res r = new Res();
            r.type = "text/html; charset=utf-8";
            r.body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + Api.esc(title) + "</title></head><body><h1>" + Api.esc(title) + "</h1>" + body + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res bytes(String type, byte[] b) {
            Res r = new Res();
            r.type = type;
            r.body = b;
            return r;
        }

        static Res status(int code, String text) {
            Res r = bytes("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            r.code = code;
            return r;
        }

        static Res redirect(String to) {
            Res r = status(302, "");
            r.location = to;
            return r;
        }
    }

    /** One request: path without the leading slash, query and form values (form wins), uploaded files. */
    static final class Req {
        final String method, path, host, rawQuery;
        final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        boolean multipart;

        Req(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            while (p.startsWith("/")) p = p.substring(1);
            // A '+' in the path is turned into %2B before decoding so that it stays a literal
            // plus, while form and query values still read '+' as a space.
            path = decode(p.replace("+", "%2B")).replaceAll("/+", "/");
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "www.rentals.example" : h.replaceAll(":443$", "");
            rawQuery = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            pairs(rawQuery, query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct;
            if (multipart = ct.toLowerCase().startsWith("multipart/")) multipart(body, ct);
            else if (body.length > 0) pairs(new String(body, StandardCharsets.ISO_8859_1), form);
        }

        private static void pairs(String s, Map<String, String> into) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = decode(eq < 0 ? kv : kv.substring(0, eq)), v = eq < 0 ? "" : decode(kv.substring(eq + 1));
                into.put(k, v);
            }
        }

        private void multipart(byte[] body, String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) return;
            String boundary = "--" + ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            int pos = all.indexOf(boundary);
            while (pos >= 0) {
                int start = pos + boundary.length();
                if (all.startsWith("--", start)) break;
                int headEnd = all.indexOf("\r\n\r\n", start);
                int next = all.indexOf("\r\n" + boundary, headEnd < 0 ? start : headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = all.substring(start, headEnd);
                String name = attr(head, "name"), file = attr(head, "filename");
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
                if (name != null) {
                    if (file != null) files.put(name, data);
                    else form.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next + 2;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /** Value of the first key present (form first, then query), or "". */
        String p(String... keys) {
            for (String k : keys) {
                if (form.containsKey(k)) return form.get(k);
                if (query.containsKey(k)) return query.get(k);
            }
            return "";
        }

        boolean has(String k) { return form.containsKey(k) || query.containsKey(k); }

        /** Decodes every form value once more, for callers that URL-encode values before the form entity does. */
        void decodeFormTwice() {
            if (files.isEmpty() && !multipart) form.replaceAll((k, v) -> decode(v));
        }
    }

    /** Lenient x-www-form-urlencoded decoding ('+' is a space; a stray '%' is kept as it is). */
    static String decode(String s) {
        if (s.indexOf('%') < 0 && s.indexOf('+') < 0) return s;
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '+') o.write(' ');
            else if (c == '%' && k + 2 < s.length() && hex(s.charAt(k + 1)) >= 0 && hex(s.charAt(k + 2)) >= 0) {
                o.write(hex(s.charAt(k + 1)) * 16 + hex(s.charAt(k + 2)));
                k += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                o.write(b, 0, b.length);
            }
        }
        return new String(o.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) { return Character.digit(c, 16); }
}
