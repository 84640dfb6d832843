package com.galravan.authbase;

import android.content.Context;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AuthManagerConfig {
    private Context context;
    private String appId; // the app's own id, carried by error reports
    private String cmccAppId;
    private String cmccAppKey;
    private int timeOut; // ms
    private UIConfig uiConfig;
}
