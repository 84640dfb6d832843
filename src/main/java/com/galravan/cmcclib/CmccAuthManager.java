/*
 * Wraps the carrier's one-click login SDK (AuthnHelper) behind the IAuthAbstract interface. init
 * stores the context and credentials once and builds the auth-page theme. offerNumber prefetches
 * phone info, and openLoginAuth opens the auth page. Both answer asynchronously through two
 * TokenListener fields, which turn SDK result codes into base-class callbacks where null means
 * success. A successful login stores the token, which getRequestBodyMap then packages for the
 * server; init must run first because authnHelper and the credentials are only set there.
 */
package com.galravan.cmcclib;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.cmic.sso.sdk.utils.rglistener.CustomInterface;
import com.galravan.authbase.AuthManagerConfig;
import com.galravan.authbase.IAuthAbstract;
import com.galravan.authbase.IOfferNumberListener;
import com.galravan.authbase.ITokenListener;
import com.galravan.authbase.LogHelper;
import com.galravan.authbase.UIConfig;
import com.galravan.authbase.netutils.HttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class CmccAuthManager  extends IAuthAbstract {
    /**
     * Both listeners compare the response's resultCode against this value to choose the success
     * path.
     */
    public static final String SUCCESS = "103000";
    private static final String RESULT_LOGIN_CANCEL = "200020";   //用户取消登录
    private static final String RESULT_LOGIN_SWITCH_ACCOUNT = "200060"; //点击切换账号

    private AuthnHelper authnHelper;
    private static final String SOURCE = "10086";//登录类型标识 10086，10010 ，10000
    /**
     * Set once by the private init; after that, later init calls keep the first context and keys.
     */
    private boolean init;
    private Context context;
    /**
     * Stays null until a successful login callback and is replaced on each later success;
     * getRequestBodyMap sends whatever it holds.
     */
    private String token;
    /**
     * Filled from config.getAppId(), not the carrier id, and used only when posting prefetch
     * errors.
     */
    private String cosmosAppId;
    /**
     * Carrier credentials passed to every AuthnHelper call that takes them.
     */
    private String appId;
    private String appKey;
    private static final String TAG = "CmccAuthManager";
    @Override
    public int init(AuthManagerConfig config) {
        super.init(config);
        // Argument order matters: the config's own app id becomes cosmosAppId, and the carrier id
        // and key become appId and appKey.
        init(config.getContext(), config.getAppId(), config.getCmccAppId(), config.getCmccAppKey());
        return  getISPType();
    }

    public int getISPType() {
        return 1; // 中国移动
    }

    private TokenListener offerNumberListener = new TokenListener() {
        // Logs the full response, then reports null on success; on failure it reports resultDesc
        // and posts the whole JSON as an error report.
        public void onGetTokenComplete(int refCode, JSONObject jObj) {
            String result = String.format("offerNumber:%d,%s", refCode, jObj == null ? "null" : jObj.toString());
            LogHelper.i(TAG,result);
            if (jObj != null) {
                String resultCode = jObj.optString("resultCode");
                if (SUCCESS.equals(resultCode)) {
                    callOffNumberResultListener(null);
                } else {
                    callOffNumberResultListener(jObj.optString("resultDesc"));
                    // The listener is told before the error is posted, so a slow report does not
                    // delay the caller.
                    postOffNumberError(jObj.toString());
                }
            } else {
                // A null response gets fixed messages, one for the listener and a different one
                // for the server report.
                callOffNumberResultListener("jObj is null");
                postOffNumberError("sdk return null");
            }
        }
    };

    /**
     * Every prefetch error report carries cosmosAppId and the fixed SOURCE with the message.
     */
    private void postOffNumberError(String errorMsg) {
        HttpUtils.getInstance().postOfferNumberError(cosmosAppId,SOURCE,errorMsg);
    }

    /**
     * 预取号，结果通过offerNumber回调返回
     */
    @Override
    public void offerNumber(IOfferNumberListener listener) {
        super.offerNumber(listener);
        // The timeout comes from the config. The result arrives through
        // offerNumberListener, not through the return value.
        authnHelper.getPhoneInfo(appId,appKey, authManagerConfig.getTimeOut(), offerNumberListener);
    }

    @Override
    public HashMap<String, String> getRequestBodyMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // 调用SDK 初始化需要的中移动AppId
        params.put("appid", authManagerConfig.getCmccAppId());
        params.put("source", SOURCE); // 登录类型标识--固定值10086
        return params;
    }

    private TokenListener tokenListener = new TokenListener() {
        // Maps the login result to one message: null for success, then fixed texts for cancel and
        // switch-account, else resultDesc. For example, resultCode "200020" gives "用户取消", and an
        // unlisted code passes its resultDesc through.
        public void onGetTokenComplete(int refCode, JSONObject jObj) {
            // Only the result code is logged here, so the token never reaches the log. The
            // offerNumberListener logs the whole response.
            String result = String.format("onGetTokenComplete:%d,%s", refCode, jObj == null ? "null" : jObj.optString("resultCode"));
            LogHelper.i(TAG,result);
            if (jObj == null) {
                callTokenResultListener("jsonobject is null");
                return;
            }
            final String resultCode = jObj.optString("resultCode");
            if (SUCCESS.equals(resultCode)) {
                // The token is stored before the listener fires, so a listener that calls
                // getRequestBodyMap already sees the new token.
                token = jObj.optString("token");
                callTokenResultListener(null);
            } else {
            if (RESULT_LOGIN_CANCEL.equals(resultCode)) {
                callTokenResultListener("用户取消");
            } else {
                if (RESULT_LOGIN_SWITCH_ACCOUNT.equals(resultCode)) {//切换账号，需要重新登录
                    callTokenResultListener("切换账号");
                } else {
                    // optString gives "" when resultDesc is absent, so the listener may receive
                    // an empty, non-null message.
                    callTokenResultListener(jObj.optString("resultDesc"));
                }
            }
            }
        }
    };



    /**
     * 使用初始化时保存的context打开授权登录页
     */
    @Override
    public void openLoginAuth(ITokenListener listener) {
        super.openLoginAuth(listener);
        // Uses the application context saved by init, which stays null if init never ran.
        openLoginAuth(context,listener);
    }

    /**
     * 打开授权登录页，结果通过tokenListener回调返回
     */
    @Override
    public void openLoginAuth(Context context,ITokenListener listener) {
        super.openLoginAuth(context,listener);
        // Rebuilds the theme on every open, so UIConfig changes made after init show on the next
        // auth page.
        createConfig();
        authnHelper.loginAuth(appId, appKey, tokenListener);
    }

    /**
     * 关闭授权页的方法
     */
    public void closeAuthActivity() {
        authnHelper.quitAuthActivity();
    }

    public JSONObject getNetWorkType() {
        return authnHelper.getNetworkType(context);
    }

    private void init(Context context, String cosmosAppId, String appId, String appKey) {
        // This check runs before the init flag, so a later call with a null argument throws even
        // after a successful init.
        if(context == null  || appId == null || appKey == null) throw new IllegalStateException("check context or appId or appkey,may be null");
        if (init) {
            return;
        }
        // Keeps the application context rather than the caller's, so a passed-in Activity is not
        // retained by this manager.
        this.context = context.getApplicationContext();
        this.init = true;
        this.cosmosAppId = cosmosAppId;
        this.appId = appId;
        this.appKey = appKey;
        // The SDK instance comes from the stored application context and is reused by every later
        // call.
        authnHelper = AuthnHelper.getInstance(this.context);
        createConfig();
    }


    private void createConfig(){
        // With no UIConfig the method returns before touching the SDK, so any theme set earlier
        // stays in place.
        if(authManagerConfig.getUiConfig() == null)return;
        AuthThemeConfig.Builder builder = new AuthThemeConfig.Builder();
        // 授权页面配置
        UIConfig config = authManagerConfig.getUiConfig();
        /**
         * 授权页面配置
         */
        // 状态栏配置
        builder.setStatusBar(config.getStatusBarColor(), true)
                .setNavColor(config.getNavColor())  // 导航栏配置
                .setNavText(config.getNavText())//导航栏标题名字
                .setNavText(config.getNavText(), config.getNavTextColor(), config.getNavTextSize())//导航栏标题名字、颜色、字号
                .setLogoHidden(config.isLogoHidden())  // logo显示隐藏设置
                .setNavReturnImgPath(config.getNavReturnDrawable())//导航栏返回按钮的图片
                /**
                 * 显示图标
                 */
                .setLogoImgPath(config.getLogoDrawable())  // logo图标资源
                .setLogoOffsetY(config.getLogoOffSet())  // logo相对于屏幕上边沿的偏移
                .setLogoWidthDip(config.getLogoWidth())  // logo图标宽dip单位
                .setLogoHeightDip(config.getLogoHeight())  // logo图标高dip单位
                .setLogBtnText(config.getLoginBtnText(), config.getLoginBtnTextColor(), config.getLoginBtnTextSize())  // 登录按钮
                .setLogBtnImgPath(config.getLoginBtnImageDrawable())  // 登录按钮背景
                .setLogBtn(config.getLoginBtnSize()[0], config.getLoginBtnSize()[1])  // 登录按钮
                // 切换账号
                .setSwitchAccHidden(config.isSwitchAccHidden())
                .setSwitchAccTex(config.getSwitchText(), config.getSwitchTextColor(), config.getSwitchTextSize())  // 切换账号
                .setSwitchOffsetY(config.getSwitchTextOffY())  // 切换账号的偏移

                //自定义手机号码显示配置
                .setNumberColor(config.getNumberColor())  //中国移动本机号码颜色
                .setNumberSize(config.getNumberSize())  // 中国移动本机号码字体大小

                .setNumFieldOffsetY(config.getNumberFieldOffSetY())  // 号码栏的偏移
                // 登录按钮
                .setLogBtnOffsetY(config.getLoginBtnOffSetY()) // 登录按钮相对于屏幕上边沿的偏移
                //slogan
                .setSloganOffsetY(config.getSloganOffSetY())
        /**
         * 授权页协议文字部分
         */
                .setPrivacyOffsetY_B(config.getPrivacyOffYBottom()) // 同意协议相对于屏幕下边沿的偏移
                // 协议勾选框图片
                .setCheckBoxImgPath(config.getPrivacyCheckImg(), config.getPrivacyUnCheckImg(), config.getPrivacyCheckSize()[0], config.getPrivacyCheckSize()[1])

                .setPrivacyState(config.isPrivacyChecked())  // 勾选框默认状态
                // 一级协议
                .setClauseOne(config.getClauseContent(), config.getClauseUrl())  // 条款1
                .setClauseColor(config.getPrivacyTextColor(),config.getCustomClauseColor())  // 条款颜色与基准文字颜色设置

                .privacyAlignment(getClauseStart(config),config.getClauseContent(), config.getClauseUrl(),getClauseContentTwo(config),getClauseUrlTwo(config), getClauseEnd(config))  // 协议文字内容

                .setPrivacyText(config.getPrivacyTextSize(), config.getPrivacyTextColor(),config.getCustomClauseColor(), false);  // 协议文字大小与颜色

        // 二级协议
        if(!TextUtils.isEmpty(config.getClauseContentTwo())&&!TextUtils.isEmpty(config.getClauseUrlTwo())) builder.setClauseTwo(config.getClauseContentTwo(), config.getClauseUrlTwo());
        // The theme is applied before the custom view is registered.
        authnHelper.setAuthThemeConfig(builder.build());

        if (authManagerConfig.getUiConfig() == null) return;
        View view = authManagerConfig.getUiConfig().getCustomView();
        if (view != null) {
            // The view is registered under getCustomViewId with root id 0, and this runs again on
            // each createConfig call.
            authnHelper.addAuthRegistViewConfig(authManagerConfig.getUiConfig().getCustomViewId(), new AuthRegisterViewConfig.Builder()
                    .setView(view).setRootViewId(0)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {

                        }
                    })
                    .build());
        }
    }

    /**
     * Needs at least two words, because a single word is already used as the start text. For
     * example, ["A"] gives start "A" and the default end, while ["A","B","C"] gives start "A" and
     * end "C", with "B" unused.
     */
    private String getClauseEnd(UIConfig config) {
        String[] words = config.getAuxiliaryPrivacyWords();
        if(words != null && words.length > 1){
            return words[words.length - 1];
        }else{
            return "并使用本机号码登录";
        }
    }

    /**
     * Any non-empty array supplies its first element; a null or empty array falls back to the
     * default prefix.
     */
    private String getClauseStart(UIConfig config) {
        String[] words = config.getAuxiliaryPrivacyWords();
        if(words != null && words.length != 0){
            return words[0];
        }else{
            return "登录即同意";
        }
    }

    /**
     * Turns a null or empty second URL into "" so privacyAlignment never receives null for it.
     */
    private String getClauseUrlTwo(UIConfig config) {
        return TextUtils.isEmpty(config.getClauseUrlTwo()) ? "":config.getClauseUrlTwo();
    }

    /**
     * Same rule for the second clause text, so an unset clause two leaves an empty slot in the
     * agreement sentence.
     */
    private String getClauseContentTwo(UIConfig config) {
        return TextUtils.isEmpty(config.getClauseContentTwo()) ? "":config.getClauseContentTwo();
    }
}
