// Stand-in: a small working replacement for the app's API server (the rewards-hub services), which
// can't be had here. A JDK HttpServer on 127.0.0.1 serving, from stubs/data.json and stubs/images,
// only what the app calls: the two deal lists, their images, channel clicks and user info. As a
// JUnit rule it runs for each test, and for the start.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.endpoints.ApiEndpoints;

public class ApiServer extends ExternalResource {

    private static final Path DIR = Paths.get("stubs");

    /** Each channel click recorded, as stored. */
    public final List<JSONObject> clicks = new CopyOnWriteArrayList<>();
    private JSONObject data;
    private HttpServer server;

    /** Starts the server and points the app at it, as a run does. */
    @Override
    protected void before() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/actions/getcitydeals", exchange -> deals(exchange, "city"));
        server.createContext("/actions/holiday/deals/", exchange -> deals(exchange, "holiday"));
        server.createContext("/images/", this::image);
        server.createContext("/user/save/channel/click", this::click);
        server.createContext("/user/info", this::userInfo);
        server.start();
        ApiEndpoints.servicesBaseUrl = baseUrl();
        ApiEndpoints.initUrls();
        ApiEndpoints.holiday_deals = baseUrl() + "actions/holiday/deals/";
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Runs the main looper until done holds, for work that other threads post to it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The list's deals, their image paths made into URLs on the host that was asked.
    private void deals(HttpExchange exchange, String list) throws IOException {
        try {
            JSONArray deals = new JSONArray(data.getJSONArray(list).toString());
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            for (int i = 0; i < deals.length(); i++) {
                JSONObject deal = deals.getJSONObject(i);
                for (String key : new String[] {"ImageUrl", "storeImage"}) {
                    if (!deal.getString(key).isEmpty()) {
                        deal.put(key, host + deal.getString(key));
                    }
                }
            }
            answer(exchange, 200, deals.toString());
        } catch (JSONException e) {
            answer(exchange, 500, error(e.getMessage()));
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = DIR.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
        if (!Files.isRegularFile(file)) {
            answer(exchange, 404, error("no such image"));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file));
    }

    // Stores a posted click from a signed-in user and answers with what it stored.
    private void click(HttpExchange exchange) throws IOException {
        try {
            JSONObject click = new JSONObject();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2) {
                    click.put(field[0], URLDecoder.decode(field[1], "UTF-8"));
                }
            }
            if (!"POST".equals(exchange.getRequestMethod()) || click.optInt("user_id") == 0 || !click.has("url")) {
                answer(exchange, 400, error("a click needs a POST with user_id and url"));
                return;
            }
            click.put("click_id", clicks.size() + 1);
            clicks.add(click);
            answer(exchange, 200, new JSONObject().put("status", "success").put("click", click).toString());
        } catch (JSONException e) {
            answer(exchange, 500, error(e.getMessage()));
        }
    }

    private void userInfo(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getQuery();
            String userId = query != null && query.startsWith("user_id=") ? query.substring(8) : "";
            JSONArray users = data.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                if (users.getJSONObject(i).getString("user_id").equals(userId)) {
                    answer(exchange, 200, users.getJSONObject(i).toString());
                    return;
                }
            }
            answer(exchange, 404, error("unknown user " + userId));
        } catch (JSONException e) {
            answer(exchange, 500, error(e.getMessage()));
        }
    }

    private static String error(String message) {
        return "{\"status\":\"error\",\"message\":" + JSONObject.quote(message) + "}";
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
