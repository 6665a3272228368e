package bangla.videolab.banglavideo;

import android.content.Intent;

class VideoAdListener extends com.google.android.gms.ads.a_2 {
    final MainActivity activity;

    VideoAdListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets adShowing, calls interstitialAd.a(...) with a new request, then opens the player.
     */
    @Override
    public void a() {
        try {
            MainActivity.adShowing = false;
            MainActivity.interstitialAd.a(new com.google.android.gms.ads.c_2.a_2().a());

            Intent sendIntent = new Intent(activity.getApplicationContext(), VideoPlayActivity.class);
            // Uses whatever VideoListFragment.selectedVideo and selectedOffset hold when this
            // runs.
            sendIntent.putExtra("Video", bangla.videolab.banglavideo.ui.VideoListFragment.selectedVideo);
            sendIntent.putExtra("offset", bangla.videolab.banglavideo.ui.VideoListFragment.selectedOffset);
            activity.startActivity(sendIntent);

        } catch (Exception ex) {
        }
    }

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
