// Stand-in for China Mobile's one-click login SDK, which no registry serves. There is no carrier
// here: the SIM is read from TelephonyManager. There is no login page or user either: the stand-in
// keeps the open page's listener, and clickLogin and clickSwitchAccount play its two controls.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AuthnHelper {
    private static final List<String> CMCC_SIMS = Arrays.asList("46000", "46002", "46004", "46007", "46008");
    private static final String NOT_CMCC = "299999"; // the stand-in's own failure code
    private static final String NOT_CMCC_DESC = "no China Mobile SIM";
    private static AuthnHelper instance;

    private final Map<String, AuthRegisterViewConfig> views = new HashMap<>();
    private Context context;
    private AuthThemeConfig theme;
    private TokenListener page; // the open login page's listener, or null

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) instance = new AuthnHelper();
        instance.context = context;
        return instance;
    }

    /**
     * appId, appKey and timeOut are ignored and the answer comes at once on the caller's thread,
     * unlike the SDK, which checks the app with the carrier over the network and answers later.
     */
    public void getPhoneInfo(String appId, String appKey, int timeOut, TokenListener listener) {
        if (cmccSim(context)) answer(listener, "103000", "resultDesc", "ok");
        else answer(listener, NOT_CMCC, "resultDesc", NOT_CMCC_DESC);
    }

    /**
     * appId and appKey are ignored here as well, whereas the SDK sends them to the carrier.
     */
    public void loginAuth(String appId, String appKey, TokenListener listener) {
        if (cmccSim(context)) page = listener;
        else answer(listener, NOT_CMCC, "resultDesc", NOT_CMCC_DESC);
    }

    public void clickLogin() {
        end("103000", "token", UUID.randomUUID().toString());
    }

    public void clickSwitchAccount() {
        end("200060", "resultDesc", "switch account");
    }

    public void quitAuthActivity() {
        end("200020", "resultDesc", "cancelled");
    }

    public JSONObject getNetworkType(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String type = network == null ? "none" : network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        return json("operatorType", cmccSim(context) ? "1" : "0", "networkType", type);
    }

    public void setAuthThemeConfig(AuthThemeConfig theme) {
        this.theme = theme;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return theme;
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        views.put(id, config);
    }

    public AuthRegisterViewConfig getAuthRegistViewConfig(String id) {
        return views.get(id);
    }

    private static boolean cmccSim(Context context) {
        return CMCC_SIMS.contains(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator());
    }

    /** Closes the open page with this answer; with none open, does nothing. */
    private void end(String resultCode, String key, String value) {
        TokenListener listener = page;
        page = null;
        if (listener != null) answer(listener, resultCode, key, value);
    }

    private static void answer(TokenListener listener, String resultCode, String key, String value) {
        listener.onGetTokenComplete(Integer.parseInt(resultCode), json("resultCode", resultCode, key, value));
    }

    private static JSONObject json(String... pairs) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < pairs.length; i += 2) object.put(pairs[i], pairs[i + 1]);
            return object;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
