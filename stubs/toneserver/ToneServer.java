// Stand-in for the tone API server (which can't be had): an HTTP server on loopback (port 0, started once)
// answering the three tone routes from this run's track catalogue and per-mid licences.
package toneserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.RunScoped;

public final class ToneServer {
    /** trackId -> track. */
    public final Map<String, Track> tracks = new HashMap<>();
    /** mid -> trackId -> licence expiry (epoch ms). */
    public final Map<String, Map<String, Long>> licences = new HashMap<>();
    /** true: every answer is cut off halfway (a broken reply). */
    public volatile boolean truncated;
    public volatile int requests;

    private static HttpServer http;

    public static final class Track {
        final String toneType;
        final boolean verified;
        final String landingUrl;

        public Track(String toneType, boolean verified, String landingUrl) {
            this.toneType = toneType;
            this.verified = verified;
            this.landingUrl = landingUrl;
        }
    }

    public static ToneServer get() {
        return RunScoped.get(ToneServer.class, ToneServer::new);
    }

    /** Starts the loopback server (once) and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", exchange -> get().handle(exchange));
            http.start();
        }
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        requests++;
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        List<String> ids = new ArrayList<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("id=")) {
                ids.add(URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        String body = null;
        Map<String, Long> held = licences.getOrDefault(path[0], Map.of());
        if (path.length == 4 && path[1].equals("v2") && path[3].equals("verifyTracks")) {
            JSONArray verified = new JSONArray(ids.stream().filter(id -> tracks.containsKey(id) && tracks.get(id).verified).toList());
            status = path[0].equals(path[2]) ? 200 : 400;
            body = "{\"result\":{\"trackIds\":" + verified + "}}";
        } else if (path.length == 5 && path[1].equals("v3") && (path[3].equals("isAvailable") || path[4].equals("expiredTrack"))) {
            boolean asksAvailable = path[3].equals("isAvailable");
            String trackId = asksAvailable ? path[4] : path[3];
            Track track = tracks.get(trackId);
            Long expiresAt = held.get(trackId);
            boolean expired = expiresAt == null || expiresAt <= System.currentTimeMillis();
            if (track == null || !track.toneType.equals(path[2])) {
                status = 404;
            } else if (asksAvailable) {
                String popupType = !expired ? "" : expiresAt == null ? "NO_LICENCE" : "EXPIRED";
                body = "{\"result\":{\"available\":" + !expired + ",\"popupType\":\"" + popupType + "\",\"landingUrl\":" + JSONObject.quote(expired ? track.landingUrl : "") + "}}";
            } else {
                body = "{\"result\":{\"expired\":" + expired + ",\"landingUrl\":" + JSONObject.quote(expired ? track.landingUrl : "") + "}}";
            }
        } else {
            status = 404;
        }
        byte[] bytes = (body == null || status != 200 ? "" : truncated ? body.substring(0, body.length() / 2) : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
