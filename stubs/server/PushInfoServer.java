// Small working replacement for the service's push-info endpoint (the real service can't be
// reached here). JDK only. Start: java stubs/server/PushInfoServer.java 8080
// It takes the app's multipart POST on /push/pushinfo/pushSetMobileApp, keeps the posted fields
// per APP_DEVICE_ID (a second post from the same device updates them) and answers
// {"item_flag":{"return_flag":"Y"|"N","return_message":...}}.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs a loopback HTTP endpoint that accepts multipart form posts and records push registration
 * fields per device. Each request is read in full, parsed into a name-to-value map, checked for a
 * device id and token, and then written into the shared concurrent map, replacing any earlier
 * entry for that device. Every handled request gets a small JSON reply whose flag is Y or N.
 */
public class PushInfoServer {

    public static final String PATH = "/push/pushinfo/pushSetMobileApp";

    /** Push info by APP_DEVICE_ID. */
    public static final Map<String, Map<String, String>> devices = new ConcurrentHashMap<String, Map<String, String>>();

    public static void main(String[] args) throws Exception {
        // Without an argument the port is 8080; a non-numeric argument makes parseInt throw before
        // the server starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port);
        System.out.println("push info server on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    /** Serves on 127.0.0.1 at port (0: any free port). */
    public static HttpServer start(int port) throws Exception {
        // A backlog of 0 lets the system choose its default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // HttpServer sends any request whose path begins with PATH to this handler.
        server.createContext(PATH, new HttpHandler() {
            @Override public void handle(HttpExchange exchange) {
                try {
                    String reply;
                    // A non-POST request still gets status 200; only the flag N marks the refusal.
                    if (!"POST".equals(exchange.getRequestMethod())) {
                        reply = answer("N", "POST only");
                    } else {
                        reply = store(parse(exchange.getRequestHeaders().getFirst("Content-Type"), read(exchange.getRequestBody())));
                    }
                    byte[] body = reply.getBytes("UTF-8");
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                    // The status is 200 for both Y and N answers, so clients must read
                    // return_flag.
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } catch (Exception e) {
                    // On any exception the exchange is closed without sending a reply.
                    e.printStackTrace();
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    private static String store(Map<String, String> fields) {
        String device = fields.get("APP_DEVICE_ID");
        String token = fields.get("APP_PUSH_TOKEN");
        // A request with no boundary in its Content-Type parses to an empty map and ends up here
        // with N.
        if (device == null || device.isEmpty() || token == null || token.isEmpty()) {
            return answer("N", "APP_DEVICE_ID and APP_PUSH_TOKEN are required");
        }
        // The whole map is replaced, so fields sent earlier but left out of a later post are
        // dropped; a non-null previous value means the device was already stored.
        boolean known = devices.put(device, fields) != null;
        return answer("Y", known ? "updated" : "inserted");
    }

    private static String answer(String flag, String message) {
        return "{\"item_flag\":{\"return_flag\":\"" + flag + "\",\"return_message\":\"" + message + "\"}}";
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /** multipart/form-data fields by name. */
    static Map<String, String> parse(String contentType, byte[] body) throws Exception {
        Map<String, String> fields = new HashMap<String, String>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        // For example, a Content-Type of multipart/form-data; boundary="abc"; charset=x gives the
        // delimiter --abc.
        String boundary = "--" + contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps one char a byte, so the values can be turned back into UTF-8 below.
        for (String part : new String(body, "ISO-8859-1").split(boundary)) {
            // Headers end at the first blank line; the empty piece before the first delimiter and
            // the closing "--" piece have no blank line, so they are skipped.
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            // Adding 6 skips the six characters name=" so the key runs up to the next quote.
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4);
            // This removes the CRLF that comes before the next delimiter.
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            // Each char holds one raw byte, so getBytes restores the original bytes for UTF-8
            // decoding.
            fields.put(key, new String(value.getBytes("ISO-8859-1"), "UTF-8"));
        }
        return fields;
    }
}
