/*
 * Robolectric tests that drive CmccAuthManager against AuthnHelper, steering its SIM check through
 * the shadow TelephonyManager's operator code and playing the login page with clickLogin and
 * clickSwitchAccount. Each test builds its own manager from config() and collects listener
 * messages in order in messages. AuthnHelper keeps one static instance, so its theme, views and
 * open page carry over between calls within a test.
 */
package com.galravan.cmcclib;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.galravan.authbase.AuthManagerConfig;
import com.galravan.authbase.UIConfig;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class CmccAuthManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AuthnHelper helper = AuthnHelper.getInstance(app);
    private final CmccAuthManager manager = new CmccAuthManager();
    private final List<String> messages = new ArrayList<>();

    /**
     * AuthnHelper counts 46000, 46002, 46004, 46007 and 46008 as China Mobile; 46001 is not among
     * them.
     */
    private void sim(String operator) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
    }

    /**
     * timeOut stays 0, and ui may be null, as most tests pass.
     */
    private AuthManagerConfig config(UIConfig ui) {
        AuthManagerConfig config = new AuthManagerConfig();
        config.setContext(app);
        config.setAppId("app1");
        config.setCmccAppId("300011");
        config.setCmccAppKey("key");
        config.setUiConfig(ui);
        return config;
    }

    @Test
    public void initReturnsChinaMobileAndRefusesMissingKey() {
        assertEquals(1, manager.init(config(null)));
        AuthManagerConfig noKey = config(null);
        noKey.setCmccAppKey(null);
        assertThrows(IllegalStateException.class, () -> new CmccAuthManager().init(noKey));
    }

    @Test
    public void offerNumberWithChinaMobileSim() {
        sim("46002");
        manager.init(config(null));
        manager.offerNumber(messages::add);
        // A successful pre-fetch reports null, so the list holds a single null.
        assertEquals(Arrays.asList((String) null), messages);
        // operatorType is "1" because 46002 is in AuthnHelper's China Mobile list.
        assertEquals("1", manager.getNetWorkType().optString("operatorType"));
    }

    @Test
    public void offerNumberFailureIsReported() throws Exception {
        BlockingQueue<String> posts = new ArrayBlockingQueue<>(1);
        // Port 0 lets the system pick a free port, which is read back below for the report
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole request body as one token.
            posts.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // HttpUtils reads this property at each post, so the report goes to this server; the
        // finally block clears it so later tests are unaffected.
        System.setProperty("authbase.reportUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            sim("46001");
            manager.init(config(null));
            manager.offerNumber(messages::add);
            // The report is posted on a thread of its own, so the test waits up to 10 seconds;
            // poll gives null if nothing arrives, and the test then fails.
            JSONObject post = new JSONObject(posts.poll(10, SECONDS));
            assertEquals("app1", post.getString("appId"));
            assertEquals("10086", post.getString("source"));
            // errorMsg carries the SDK's whole response as JSON text, and its resultDesc, here no
            // China Mobile SIM, is also what the listener got.
            JSONObject response = new JSONObject(post.getString("errorMsg"));
            assertEquals(Arrays.asList(response.getString("resultDesc")), messages);
        } finally {
            System.clearProperty("authbase.reportUrl");
            server.stop(0);
        }
    }

    @Test
    public void loginEndsWithTokenCancelSwitchOrNoSim() {
        sim("46000");
        manager.init(config(null));
        manager.openLoginAuth(messages::add);
        // With 46000 the page stays open until clickLogin, which answers 103000 with a random UUID
        // token of 36 characters.
        helper.clickLogin();
        HashMap<String, String> body = manager.getRequestBodyMap();
        assertEquals(36, body.get("token").length());
        assertEquals("300011", body.get("appid"));
        assertEquals("10086", body.get("source"));
        manager.openLoginAuth(app, messages::add);
        // closeAuthActivity ends the second open page as a cancel, which the manager reports as
        // 用户取消.
        manager.closeAuthActivity();
        manager.openLoginAuth(messages::add);
        helper.clickSwitchAccount();
        // Under 46001 loginAuth answers at once with 299999 and its description, so no click is
        // needed.
        sim("46001");
        manager.openLoginAuth(messages::add);
        // The token case reports null, then come cancel, switch and the no-SIM description, in
        // call order.
        assertEquals(Arrays.asList(null, "用户取消", "切换账号", "no China Mobile SIM"), messages);
    }

    @Test
    public void themeHasPrivacyWordingAndCustomView() {
        sim("46000");
        UIConfig ui = new UIConfig();
        ui.setClauseContent("《条款》");
        View view = new View(app);
        ui.setCustomView(view);
        ui.setCustomViewId("custom");
        manager.init(config(ui));
        // With no auxiliary words, init wraps the clause in the default wording.
        assertEquals("登录即同意《条款》并使用本机号码登录", helper.getAuthThemeConfig().getPrivacyText());
        assertSame(view, helper.getAuthRegistViewConfig("custom").getView());
        // The words change on the same UIConfig after init, and the later wording shows them, so
        // openLoginAuth builds the theme again; the second word B does not appear.
        ui.setAuxiliaryPrivacyWords(new String[]{"A", "B", "C"});
        manager.openLoginAuth(messages::add);
        assertEquals("A《条款》C", helper.getAuthThemeConfig().getPrivacyText());
    }
}
