package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request (not rebuilt), made by its builder.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
