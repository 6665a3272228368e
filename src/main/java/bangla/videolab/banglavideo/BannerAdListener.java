/*
 * Listener for the banner ad. The banner keeps whatever visibility the layout gave it until an ad
 * arrives. Failure, close, leave-application and open events do nothing.
 */
package bangla.videolab.banglavideo;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdLoaded() acts: it makes activity.adView visible.
 */
class BannerAdListener extends AdListener {
    final MainActivity activity;

    BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }
}
