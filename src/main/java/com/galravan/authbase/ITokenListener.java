package com.galravan.authbase;

public interface ITokenListener {
    /** msg is null when a token came, else why not. */
    void onResult(String msg);
}
