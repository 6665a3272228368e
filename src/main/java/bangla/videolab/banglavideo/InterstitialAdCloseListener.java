package bangla.videolab.banglavideo;

import android.view.View;

/**
 * Only d() acts: it makes activity.adView visible.
 */
class InterstitialAdCloseListener extends com.google.android.gms.ads.a_2 {
    final MainActivity activity;

    InterstitialAdCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
    }
}
