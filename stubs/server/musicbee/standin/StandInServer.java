// Backend stand-in for the app's API (base/HttpClient.kt, https://apiserver.example/): a small HTTP
// server on this machine (127.0.0.1) that keeps in memory what the program sends and answers from
// it in the envelope and shapes the app's beans expect. One class per area of HttpClient.kt:
// UserServer (user-server/), MusicServer (music-server/), CiccServer (cicc-server/) and AiServer
// (ai-server/). Sign-in takes the SMS code it sent to that phone; payments answer unpaid unless a test marks
// them paid. Point the app at it with the system property musicbee.baseUrl = baseUrl().
package musicbee.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Sessions sessions = new Sessions();
    private final List<Call> received = new ArrayList<>();
    /** The object storage (OBS, path style): files by their path /<bucket>/<key>. */
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final UserServer user;
    private final MusicServer music;
    private final CiccServer cicc;
    private final AiServer ai;
    private HttpServer http;

    public StandInServer() {
        user = new UserServer(this);
        music = new MusicServer(this);
        cicc = new CiccServer(this);
        ai = new AiServer(this);
    }

    /** Listens on 127.0.0.1:port (0 picks a free port) until stop(). */
    public synchronized StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (Area area : Arrays.asList(user, music, cicc, ai)) {
            String prefix = "/" + area.prefix();
            http.createContext(prefix, exchange -> {
                Answer answer;
                try {
                    Call call = Call.read(exchange, prefix, gson);
                    synchronized (StandInServer.this) {
                        received.add(call);
                        answer = area.answer(call);
                    }
                } catch (RuntimeException e) {
                    answer = Answer.fail(500, "500", "stand-in error: " + e);
                }
                byte[] body = gson.toJson(answer.envelope).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(answer.status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        }
        // The object storage (OBS, path style): GET /<bucket>/<key> answers what PUT stored there.
        http.createContext("/", exchange -> {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            boolean put = exchange.getRequestMethod().equals("PUT");
            byte[] object;
            synchronized (StandInServer.this) {
                if (put) {
                    objects.put(path, Call.readAll(exchange.getRequestBody()));
                }
                object = objects.get(path);
            }
            String type = URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(object == null ? 404 : 200, object == null || put ? -1 : object.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (object != null && !put) {
                    out.write(object);
                }
            }
        });
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The base URL to give the app, e.g. "http://127.0.0.1:40123/". */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Every call received so far, oldest first. */
    public synchronized List<Call> received() {
        return new ArrayList<>(received);
    }

    /** Keeps a file in the object storage at this bucket/key path and answers the URL that serves it. */
    public synchronized String keepFile(String key, byte[] content) {
        objects.put("/" + key, content);
        return baseUrl() + key;
    }

    /** The file kept at this bucket/key path, or null. */
    public synchronized byte[] file(String key) {
        return objects.get("/" + key);
    }

    public Sessions sessions() {
        return sessions;
    }

    public UserServer user() {
        return user;
    }

    public MusicServer music() {
        return music;
    }

    public CiccServer cicc() {
        return cicc;
    }

    public AiServer ai() {
        return ai;
    }

    /** Runs the stand-in on the port given (default 0) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
