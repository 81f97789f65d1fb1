/*
 * Routes taps on the player screen's buttons to PlayerActivity, choosing the behaviour from the
 * integer action fixed at construction, so one class serves several buttons. Action 0 shares the
 * app, 1 retries or reloads, 2 goes back, 3 cycles the video resize mode, 4 opens a video track
 * dialog, and 5 enters picture-in-picture. Any other value hands the current stream to an external
 * casting app, or offers to install it. The only state it keeps is the action and the activity;
 * every branch reads and writes state through the activity and its view model, such as resizeStep
 * and streamUrl.
 */
package app.player;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.telsato.ghiklmn.R;
import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.databinding.ExoStyledPlayerControlViewBinding;
import com.telsato.ghiklmn.models.StreamUrl;
import com.telsato.ghiklmn.viewmodels.PlayerViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.ads.AppUtilsKt;
import app.ads.CompatKt;
import app.ads.ExitDialogListener;

/**
 * One instance is made per button, and the action code must match the branch meant for that
 * button, since every value above 5 lands in the casting branch.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final PlayerActivity activity;

    public ClickActionListener(final PlayerActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                AppUtilsKt.shareApp(this.activity);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // With a loaded view model, the activity runs resetForRetry and then startPlayback
                // without sending a new request. Otherwise the view model reloads using the slug
                // of its current request.
                if (this.activity.getViewModel().isLoaded) {
                    this.activity.resetForRetry();
                    this.activity.startPlayback();
                }
                else {
                    PlayerViewModel.reload(this.activity.getViewModel(), this.activity.getViewModel().getRequest().slug, 3);
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.handleBack();
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                final PlayerViewModel viewModel = this.activity.getViewModel();
                // The resize step: 1 moves to mode 4 and
                // stores 2, 2 moves to mode 0 and stores 0, and any other value moves to mode 3
                // and stores 1. Repeated taps therefore cycle through 0, 1, 2.
                final int resizeStep = this.activity.getViewModel().resizeStep;
                // Cycle the resize mode: fit -> crop -> fill -> none
                if (resizeStep != 1) {
                    if (resizeStep != 2) {
                        final ExoStyledPlayerControlViewBinding controlsBinding = this.activity.controlsBinding;
                        // This throws if the controls binding has not been assigned yet, and the
                        // check runs before any change, so nothing is applied on failure.
                        if (controlsBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                            throw null;
                        }
                        controlsBinding.adjustButton.setImageResource(R.drawable.mode_crop);
                        this.activity.getBinding().playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        viewModel.resizeStep = 1;
                    }
                    else {
                        final ExoStyledPlayerControlViewBinding controlsBinding2 = this.activity.controlsBinding;
                        if (controlsBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                            throw null;
                        }
                        controlsBinding2.adjustButton.setImageResource(R.drawable.mode_fill);
                        this.activity.getBinding().playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        viewModel.resizeStep = 0;
                    }
                }
                else {
                    // Here the player mode is set before the binding check, so a missing binding
                    // leaves zoom applied while resizeStep stays at 1.
                    this.activity.getBinding().playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    final ExoStyledPlayerControlViewBinding controlsBinding3 = this.activity.controlsBinding;
                    if (controlsBinding3 != null) {
                        controlsBinding3.adjustButton.setImageResource(R.drawable.mode_none);
                        viewModel.resizeStep = 2;
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                        throw null;
                    }
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The tap does nothing while the activity has no player.
                final ExoPlayer exoPlayer = this.activity.player;
                if (exoPlayer != null) {
                    final PlayerActivity activity2 = this.activity;
                    // The dialog lists only the player's video tracks under the quality title, and
                    // the builder applies any choice made in it to that same player.
                    new TrackSelectionDialogBuilder(activity2, activity2.getString(R.string.chose_quality), exoPlayer, C.TRACK_TYPE_VIDEO).build().show();
                }
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Picture-in-picture is entered only when the activity reports support; otherwise
                // the tap is ignored.
                if (this.activity.supportsPictureInPicture()) {
                    this.activity.enterPictureInPicture();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                final StreamUrl streamUrl = this.activity.getViewModel().streamUrl;
                // Without a resolved stream there is nothing to cast, so the tap is ignored.
                if (streamUrl == null) {
                    return;
                }
                final PlayerActivity activity = this.activity;
                final PackageManager packageManager = activity.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                // Hand the stream to the casting app if it is installed, otherwise offer to install it
                boolean enabled;
                try {
                    // On API 33 and above the lookup goes through CompatKt with its default flags,
                    // and older versions call getApplicationInfo with flags 0. A
                    // NameNotFoundException from either path counts as not enabled, the same as an
                    // installed but disabled app.
                    enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? CompatKt.getLocalCastInfo(packageManager, CompatKt.defaultInfoFlags()).enabled
                            : packageManager.getApplicationInfo("com.example.castplayer", 0).enabled;
                }
                catch (final PackageManager.NameNotFoundException ex) {
                    ex.printStackTrace();
                    enabled = false;
                }
                if (enabled) {
                    // SINGLE_TOP reuses the target activity if it is already on top, and
                    // setPackage limits resolution to the casting app. The generic video type lets
                    // that app open the link as a video.
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setDataAndType(Uri.parse(streamUrl.getLink()), "video/*");
                    intent.setPackage("com.example.castplayer");
                    activity.startActivity(intent);
                    return;
                }
                // Both a missing app and a disabled one reach this dialog. The positive button
                // uses ExitDialogListener with code 1 and the negative button uses
                // ButtonClickListener with code 4, so what each button does is set by those
                // listeners.
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setTitle(R.string.cast_title);
                dialogBuilder.setMessage(R.string.cast_dialog);
                dialogBuilder.setPositiveButton("Install", new ExitDialogListener(activity, 1));
                final ButtonClickListener buttonClickListener = new ButtonClickListener(4);
                dialogBuilder.setNegativeButton("Cancel", buttonClickListener);
                final Dialog create = dialogBuilder.create();
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                create.show();
                return;
            }
        }
    }
}
