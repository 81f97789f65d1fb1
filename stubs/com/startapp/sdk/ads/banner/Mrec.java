// Stand-in for the StartApp SDK's Mrec (medium rectangle banner; no jar is served): see BannerBase.
package com.startapp.sdk.ads.banner;

import android.app.Activity;

public class Mrec extends BannerBase {
    public Mrec(Activity activity) {
        super(activity);
    }
}
