// Stand-in for the StartApp SDK's BannerBase (no jar is served): an empty view; loadAd() gets no
// fill, so the view stays empty.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BannerBase extends FrameLayout {

    public BannerBase(Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
