/*
 * Runs the whole flow once and prints each step instead of asserting: init's return code, the
 * pre-fetch and login messages, the request body after the simulated login tap, and the network
 * type JSON. Setting the SIM operator to 46000 first is what lets the pre-fetch succeed and keeps
 * the login page open until clickLogin.
 */
package com.galravan.cmcclib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.galravan.authbase.AuthManagerConfig;
import com.galravan.authbase.UIConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's example: plays the app on a phone with a China Mobile SIM, from init to login. */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {
    @Test
    public void login() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        UIConfig ui = new UIConfig();
        ui.setNavText("一键登录");
        ui.setClauseContent("《用户协议》");
        AuthManagerConfig config = new AuthManagerConfig();
        config.setContext(app);
        config.setAppId("demo");
        config.setCmccAppId("300012345678");
        config.setCmccAppKey("demo-key");
        config.setTimeOut(5000);
        config.setUiConfig(ui);
        CmccAuthManager manager = new CmccAuthManager();
        System.out.println("init: " + manager.init(config));
        manager.offerNumber(msg -> System.out.println("offerNumber: " + msg));
        manager.openLoginAuth(msg -> System.out.println("openLoginAuth: " + msg));
        // Plays the user's tap on the login button; without it the login listener is never called.
        AuthnHelper.getInstance(app).clickLogin();
        System.out.println("request body: " + manager.getRequestBodyMap());
        System.out.println("network type: " + manager.getNetWorkType());
    }
}
