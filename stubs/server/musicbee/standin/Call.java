// Backend stand-in (see StandInServer): one request the program sent, with its parameters read from
// the query, a form body or a JSON body.
package musicbee.standin;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class Call {

    public final String method;
    /** The path below the area's prefix, e.g. "api/musicOauth/login" for user-server/api/musicOauth/login. */
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    /** The JSON object body, or an empty map. */
    public final Map<String, Object> json;
    public final Map<String, List<String>> headers;
    public final String body;
    /** The body as sent (a file in a multipart body is not text). */
    public final byte[] raw;

    private Call(String method, String path, Map<String, String> query, Map<String, String> form,
                 Map<String, Object> json, Map<String, List<String>> headers, byte[] raw) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.form = form;
        this.json = json;
        this.headers = headers;
        this.raw = raw;
        this.body = new String(raw, StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    static Call read(HttpExchange exchange, String prefix, Gson gson) throws IOException {
        String fullPath = exchange.getRequestURI().getPath();
        String path = fullPath.startsWith(prefix) ? fullPath.substring(prefix.length()) : fullPath;
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = Collections.emptyMap();
        Map<String, Object> json = Collections.emptyMap();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form = decode(body);
        } else if (type != null && type.startsWith("application/json") && !body.trim().isEmpty()) {
            try {
                Map<String, Object> parsed = gson.fromJson(body, Map.class);
                if (parsed != null) {
                    json = parsed;
                }
            } catch (JsonSyntaxException e) {
                // not an object: the parameters stay empty
            }
        }
        return new Call(exchange.getRequestMethod(), path, decode(exchange.getRequestURI().getRawQuery()),
                form, json, exchange.getRequestHeaders(), raw);
    }

    /** A parameter from the query, the form or the JSON body (in that order); null when absent. */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        Object value = json.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The content of the part of this name in a multipart/form-data body (a file sent), or null. */
    public byte[] part(String name) {
        String type = header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + type.substring(at + 9).replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            if (head >= 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                String content = part.substring(head + 4);
                return content.substring(0, content.endsWith("\r\n") ? content.length() - 2 : content.length())
                        .getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /** The token of an "Authorization: Bearer ..." header, or null. */
    public String bearer() {
        String value = header("Authorization");
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : value;
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : " " + query) + (form.isEmpty() ? "" : " form " + form)
                + (json.isEmpty() ? "" : " json " + json);
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(urlDecode(name), urlDecode(value));
        }
        return values;
    }

    private static String urlDecode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
