/*
 * Stand-in for the Google Mobile Ads SDK (no registry here serves it): only the members this app
 * calls, and it serves no ads.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
