/*
 * Passes info messages on to Android's Log.i under the given tag.
 */
package com.galravan.authbase;

import android.util.Log;

public class LogHelper {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
