/*
 * Fetches a URL with a plain GET and five-second connect and read timeouts, and returns the body
 * text or null.
 */
package games.cg.ads;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpClient {

    /**
     * Returns the body of a 200 reply as UTF-8 text, or null on any failure.
     */
    public static String doGet(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                // Any status but 200, including other 2xx codes, gives null without reading the
                // body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            } finally {
                // Runs on the early return too, so each opened connection is released.
                connection.disconnect();
            }
        } catch (Exception e) {
            // A malformed URL, a refused connection and a timeout all end here alike, and the
            // caller cannot tell them apart.
            return null;
        }
    }
}
