package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's interstitial (not rebuilt): loadAd loads on the main looper (it always
 * succeeds here), isLoaded tells whether one is loaded, show shows it once as a plain full-screen
 * ad that the user closes.
 */
public class InterstitialAd {
    private final Context context;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always loads in this stub; the SDK can report onAdFailedToLoad instead.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Dialog ad = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("Ad\n\nTap to close");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> ad.dismiss());
        ad.setContentView(text);
        ad.setOnDismissListener(d -> listener.onAdClosed());
        ad.show();
        listener.onAdOpened();
    }
}
