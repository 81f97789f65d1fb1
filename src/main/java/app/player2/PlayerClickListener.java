package app.player2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.Player;

import app.ads.AppUtilsKt;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final AdFragment owner;

    public PlayerClickListener(AdFragment adFragment, int action) {
        this.action = action;
        this.owner = adFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        AdFragment adFragment = this.owner;
        // Action 0 closes the ad: the player is stopped, released and cleared before onFinished
        // runs and the fragment is dismissed. Any other action opens the ad's link.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(adFragment, "this$0");
                Player player = adFragment.player;
                if (player != null) {
                    player.stop();
                    player.release();
                }
                // Cleared even when already null, so a second tap skips stop and release.
                adFragment.player = null;
                adFragment.onFinished.invoke();
                adFragment.dismissNow();
                return;
            default:
                Intrinsics.checkNotNullParameter(adFragment, "this$0");
                AppUtilsKt.openUrl(adFragment.requireActivity(), adFragment.getViewModel().getAd().getUrl(), true);
                return;
        }
    }
}
