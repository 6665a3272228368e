/*
 * Interstitial ad listener that holds back opening the player until the ad is closed. On close it
 * clears MainActivity.adShowing and reloads the shared interstitial for next time. It then starts
 * VideoPlayActivity with the video and offset held in VideoListFragment's static fields. Those
 * fields must therefore be set before the ad is shown.
 */
package bangla.videolab.banglavideo;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class VideoAdListener extends AdListener {
    final MainActivity activity;

    VideoAdListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets adShowing, calls interstitialAd.loadAd(...) with a new request, then opens the player.
     */
    @Override
    public void onAdClosed() {
        try {
            MainActivity.adShowing = false;
            MainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());

            Intent sendIntent = new Intent(activity.getApplicationContext(), VideoPlayActivity.class);
            // The keys "Video" and "offset" must match the ones VideoPlayActivity.onCreate reads.
            sendIntent.putExtra("Video", bangla.videolab.banglavideo.ui.VideoListFragment.selectedVideo);
            sendIntent.putExtra("offset", bangla.videolab.banglavideo.ui.VideoListFragment.selectedOffset);
            activity.startActivity(sendIntent);

        } catch (Exception ex) {
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
