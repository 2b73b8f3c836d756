/*
 * Each postRequest queues a task; post builds a URL-encoded body, sends it and reads the reply as
 * UTF-8, and the result is then posted to the main looper for the instance's callback. The
 * executor is static, so requests from every instance share one queue and a slow request delays
 * later ones up to its timeouts.
 */
package cn.ixsario.zhxy.http.old;

import android.os.Handler;
import android.os.Looper;

import cn.hhh.commonlib.manager.SPManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Form POSTs, one at a time in the order asked, off the main thread; the reply's body (null when
 * the request failed) is handed to OnGetData on the main thread.
 */
public class HttpClientUtil {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final OnGetResponseData onGetResponseData;

    public interface OnGetResponseData {
        void OnGetData(String data);
    }

    public HttpClientUtil(OnGetResponseData onGetResponseData) {
        this.onGetResponseData = onGetResponseData;
    }

    /**
     * The school server's address: the setting "host", or the default.
     */
    public static String host() {
        // Read on every call, so a changed "host" setting applies to the next request.
        return SPManager.getString("host", "https://app.school.example");
    }

    public void postRequest(String url, HashMap<String, String> params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String body = post(url, params);
                // Going through the main looper lets the callback touch views; it runs even when
                // body is null.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onGetResponseData.OnGetData(body);
                    }
                });
            }
        });
    }

    private static String post(String url, Map<String, String> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // The separator goes before every pair but the first, e.g. {a=1, b="x y"} gives
                // "a=1&b=x+y"; HashMap iteration order is not fixed.
                if (form.length() > 0) form.append('&');
                // A null value is sent as an empty value, "key=".
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(param.getValue() == null ? "" : URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // 10 s to connect and 10 s per read; exceeding either throws and ends as null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status but 200, including other 2xx codes, gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies 4 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return bytes.toString(StandardCharsets.UTF_8.name());
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL, a timeout or a refused connection, is logged
            // and reported to the caller as null.
            e.printStackTrace();
            return null;
        }
    }
}
