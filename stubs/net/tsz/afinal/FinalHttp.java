/*
 * Each call starts a new thread that POSTs the UTF-8 form body with fixed 10-second timeouts, then
 * posts to the main looper either onSuccess for 2xx, onFailure with a null throwable and the
 * status, or the thrown exception with code 0.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the afinal HTTP client: posts a form in the background with HttpURLConnection and
 * reports the outcome on the main thread.
 */
public class FinalHttp {
    private static final int TIMEOUT_MILLIS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FinalHttp() {
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        @SuppressWarnings("unchecked")
        AjaxCallBack<String> callback = (AjaxCallBack<String>) callBack;
        String body = params == null ? "" : params.toFormBody();
        new Thread(() -> {
            try {
                int[] status = new int[1];
                String response = send(url, body, status);
                int code = status[0];
                if (code >= 200 && code < 300) {
                    mainHandler.post(() -> callback.onSuccess(response));
                } else {
                    String message = response.isEmpty() ? "HTTP " + code : response;
                    mainHandler.post(() -> callback.onFailure(null, code, message));
                }
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailure(e, 0, e.toString()));
            }
        }, "FinalHttp").start();
    }

    private static String send(String url, String body, int[] status) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            status[0] = connection.getResponseCode();
            InputStream in = status[0] >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return readAll(in);
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
