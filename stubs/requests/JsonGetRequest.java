// Stand-in for Volley's JSON object request: GETs its URL with its getHeaders(), parses the answer
// as a JSON object and hands it, on the main thread, to the answer listener, or tells the error
// listener. When the system property stub.photoservice.url is set, URLs under
// https://www.instagram.com/ go to that base instead (the local stand-in server).
package requests;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.d_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonGetRequest {
    public static final String SERVICE_URL = "https://www.instagram.com/";
    public static final String SERVICE_URL_PROPERTY = "stub.photoservice.url";

    public final String url;
    public final d_2.b_2 listener;
    public final d_2.a_2 errorListener;

    public JsonGetRequest(String url, d_2.b_2 listener, d_2.a_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    /** The URL the request goes to, after the service setting is applied. */
    private String targetUrl() {
        String base = System.getProperty(SERVICE_URL_PROPERTY);
        if (base != null && url.startsWith(SERVICE_URL)) {
            return base + url.substring(SERVICE_URL.length());
        }
        return url;
    }

    /** Runs the request (on the caller's thread) and answers on the main thread. */
    public void perform() {
        Handler main = new Handler(Looper.getMainLooper());
        JSONObject answer;
        try {
            // No connect or read timeout and no retry are set, unlike Volley, whose default policy
            // waits 2.5 seconds and retries once.
            HttpURLConnection connection = (HttpURLConnection) new URL(targetUrl()).openConnection();
            try {
                for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    throw new java.io.IOException("HTTP " + code + " for " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                    answer = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // The error listener gets no error object, unlike Volley, which passes a VolleyError
            // that can carry the failed response.
            main.post(errorListener::a);
            return;
        }
        JSONObject response = answer;
        main.post(() -> listener.a(response));
    }
}
