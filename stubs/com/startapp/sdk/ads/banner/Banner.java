// Stand-in for the StartApp SDK's Banner (no jar is served): see BannerBase.
package com.startapp.sdk.ads.banner;

import android.app.Activity;

public class Banner extends BannerBase {
    public Banner(Activity activity) {
        super(activity);
    }
}
