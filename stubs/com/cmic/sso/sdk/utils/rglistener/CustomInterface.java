// Stand-in for China Mobile's one-click login SDK, which no registry serves.
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
