package app.ads;

import android.content.Context;
import android.view.View;

/**
 * Opens a custom ad's link when its image is tapped: the custom banner's linkB, the native image's
 * linkN.
 */
public final class AdLinkListener implements View.OnClickListener {
    public final Context context;
    public final String link;

    public AdLinkListener(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        AppUtilsKt.openUrl(context, link, false);
    }
}
