package com.galravan.authbase;

public interface IOfferNumberListener {
    /** msg is null when the number was pre-fetched, else why not. */
    void onResult(String msg);
}
