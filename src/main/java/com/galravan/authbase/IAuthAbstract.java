/*
 * Stores the config handed to init and the last listener given to offerNumber and to
 * openLoginAuth, so subclasses can answer later through the protected call methods. Each call
 * method needs its listener set first, since calling onResult on a null listener throws
 * NullPointerException.
 */
package com.galravan.authbase;

import android.content.Context;

import java.util.HashMap;

/**
 * Base of the login framework's carrier plug-ins: keeps the config and the caller's listeners.
 */
public abstract class IAuthAbstract {
    protected AuthManagerConfig authManagerConfig;
    private IOfferNumberListener offerNumberListener;
    private ITokenListener tokenListener;

    /**
     * Returns 0 whatever the config holds.
     */
    public int init(AuthManagerConfig config) {
        authManagerConfig = config;
        return 0;
    }

    public void offerNumber(IOfferNumberListener listener) {
        offerNumberListener = listener;
    }

    public void openLoginAuth(ITokenListener listener) {
        tokenListener = listener;
    }

    public void openLoginAuth(Context context, ITokenListener listener) {
        tokenListener = listener;
    }

    protected void callOffNumberResultListener(String msg) {
        offerNumberListener.onResult(msg);
    }

    protected void callTokenResultListener(String msg) {
        tokenListener.onResult(msg);
    }

    public abstract HashMap<String, String> getRequestBodyMap();
}
