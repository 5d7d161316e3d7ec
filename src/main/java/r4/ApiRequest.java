/*
 * Sends one HTTP request on the calling thread and returns the body as UTF-8 text.
 * ClickTransaction, SessionRequest and the deal pages each call it from their own worker thread.
 */
package r4;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One blocking request to the API server, for the app's background threads.
 */
public class ApiRequest {

    /**
     * GETs the url, or POSTs the form when it is not null, and returns the answer's text. An
     * answer with an error status throws.
     */
    public static String send(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read give up after 10 seconds, with an IOException that callers
        // treat as a failed request.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (form != null) {
                // Turning on output makes the connection a POST, so the form must already be
                // URL-encoded.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream sends the request if it has not been sent and throws for an error
            // status, so an error body is never returned.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
                return answer.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every throw, releasing the connection.
            connection.disconnect();
        }
    }
}
