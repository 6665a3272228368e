package bangla.videolab.banglavideo.adapter;

import b.a.a.d.d.b.b_2;
import b.a.a.h.b.j;

/**
 * Both methods only return false. Neither one reads or changes the adapter it holds.
 */
class ImageLoadListener implements b.a.a.h.d_2<String, b_2> {
    final VideoAdapter adapter;

    ImageLoadListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean a(Exception e, String model, j<b_2> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(b_2 resource, String model, j<b_2>
            target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
