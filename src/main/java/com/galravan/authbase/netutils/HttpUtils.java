package com.galravan.authbase.netutils;

import com.galravan.authbase.LogHelper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts error reports to the report server, whose address is the system property
 * authbase.reportUrl (read at each post).
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    private static final HttpUtils INSTANCE = new HttpUtils();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /** Posts {appId, source, errorMsg} as JSON on a thread of its own; a failure is only logged. */
    public void postOfferNumberError(String appId, String source, String errorMsg) {
        String url = System.getProperty("authbase.reportUrl", "http://localhost:8080/offerNumberError");
        new Thread(() -> {
            try {
                byte[] body = new JSONObject().put("appId", appId).put("source", source)
                        .put("errorMsg", errorMsg).toString().getBytes("UTF-8");
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                LogHelper.i(TAG, "offerNumber error posted: " + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                LogHelper.i(TAG, "offerNumber error not posted: " + e);
            }
        }).start();
    }
}
