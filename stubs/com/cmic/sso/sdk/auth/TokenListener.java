// Stand-in for China Mobile's one-click login SDK, which no registry serves.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int refCode, JSONObject jObj);
}
