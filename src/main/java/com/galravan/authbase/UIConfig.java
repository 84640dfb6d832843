/*
 * Plain holder for the login page's settings, read and written through Lombok getters and setters;
 * unset ints stay 0, unset strings and the view stay null, and both size arrays start as {0, 0}.
 */
package com.galravan.authbase;

import android.view.View;

import lombok.Getter;
import lombok.Setter;

/**
 * The login page's look. Drawables are named by their resource names.
 */
@Getter
@Setter
public class UIConfig {
    private int statusBarColor;
    private int navColor;
    private String navText;
    private int navTextColor;
    private int navTextSize;
    private String navReturnDrawable;
    private boolean logoHidden;
    private String logoDrawable;
    private int logoOffSet;
    private int logoWidth;
    private int logoHeight;
    private String loginBtnText;
    private int loginBtnTextColor;
    private int loginBtnTextSize;
    private String loginBtnImageDrawable;
    private int[] loginBtnSize = new int[2]; // {width, height}
    private int loginBtnOffSetY;
    private boolean switchAccHidden;
    private String switchText;
    private int switchTextColor;
    private int switchTextSize;
    private int switchTextOffY;
    private int numberColor;
    private int numberSize;
    private int numberFieldOffSetY;
    private int sloganOffSetY;
    private int privacyOffYBottom;
    private String privacyCheckImg;
    private String privacyUnCheckImg;
    private int[] privacyCheckSize = new int[2]; // {width, height}
    private boolean privacyChecked;
    private int privacyTextSize;
    private int privacyTextColor;
    private int customClauseColor;
    private String clauseContent;
    private String clauseUrl;
    private String clauseContentTwo;
    private String clauseUrlTwo;
    /**
     * In the test, with no words the wording comes out as 登录即同意《条款》并使用本机号码登录, while {"A", "B",
     * "C"} gives A《条款》C.
     */
    private String[] auxiliaryPrivacyWords; // the privacy line's start and, from two words on, its end
    /**
     * customView is registered with AuthnHelper under customViewId, and the test finds it again by
     * that id.
     */
    private View customView;
    private String customViewId;
}
