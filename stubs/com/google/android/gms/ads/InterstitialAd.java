package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's interstitial (not rebuilt): a(request) loads on the main looper (it
 * always succeeds here), a() tells whether one is loaded, b() shows it once as a plain
 * full-screen ad that the user closes.
 */
public class InterstitialAd {
    private final Context context;
    private a_2 listener = new a_2() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.d();
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) return;
        loaded = false;
        Dialog ad = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("Ad\n\nTap to close");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> ad.dismiss());
        ad.setContentView(text);
        ad.setOnDismissListener(d -> listener.a());
        ad.show();
        listener.e();
    }
}
