/*
 * Stands in for xUtils 2.x's com.lidroid.xutils.HttpUtils (xUtils 2.x is not served on Maven
 * Central). Only what this project uses: asynchronous form POSTs over HttpURLConnection, with the
 * callbacks on the main thread and the cookies kept by this client, as xUtils' own HTTP client did.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * An HTTP client. Requests run on a pool of three background threads, as in xUtils. Cookies the
 * server sets (e.g. the login session) are sent back on every later request of this client.
 */
public class HttpUtils {

    private final int timeoutMs;
    private final CookieManager cookieManager = new CookieManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "HttpUtils");
            // Idle request threads must not keep the process alive.
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * @param timeoutMs connect timeout and read timeout, in milliseconds
     */
    public HttpUtils(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Sends the request in the background. callBack.onStart, then onSuccess with the body as a
     * UTF-8 string (status 2xx) or onFailure, are posted to the main thread.
     *
     * @param params the form body; null sends an empty body
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = execute(method, url, params);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<>(body));
                        }
                    });
                } catch (Exception e) {
                    final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                }
            }
        });
    }

    private String execute(HttpRequest.HttpMethod method, String url, RequestParams params) throws Exception {
        byte[] form = (params == null ? "" : params.getFormBody()).getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            URI uri = connection.getURL().toURI();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setRequestMethod(method.name());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            for (Map.Entry<String, List<String>> header : cookieManager.get(uri, connection.getRequestProperties()).entrySet()) {
                if (!header.getValue().isEmpty()) {
                    connection.setRequestProperty(header.getKey(), TextUtils.join("; ", header.getValue()));
                }
            }
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(form.length);
            OutputStream out = connection.getOutputStream();
            out.write(form);
            out.close();

            int status = connection.getResponseCode();
            cookieManager.put(uri, connection.getHeaderFields());
            if (status < 200 || status >= 300) {
                throw new HttpException(status + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
