// Stand-in for the IMA SDK: what went wrong with an ad.
package com.google.ads.interactivemedia.v3.api;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
