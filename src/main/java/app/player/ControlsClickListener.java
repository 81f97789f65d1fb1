/*
 * Handles two player-control buttons for PlayerActivity, chosen by the action code: 0 toggles
 * fullscreen and any other value toggles mute. Both treat the button's selected flag as their
 * state. The fullscreen branch only reads the flag and leaves the change to the activity's
 * applyFullscreen or exitFullscreen. The mute branch reads the flag, adjusts the music stream
 * volume, then flips the flag itself. The level before muting is kept in the activity's
 * savedVolume so a later tap can restore it.
 */
package app.player;

import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.View;

import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.databinding.ExoStyledPlayerControlViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ControlsClickListener implements View.OnClickListener {
    public final int action;
    public final ExoStyledPlayerControlViewBinding controlsBinding;
    public final PlayerActivity activity;

    public ControlsClickListener(final ExoStyledPlayerControlViewBinding controlsBinding, final PlayerActivity activity, final int action) {
        this.action = action;
        this.controlsBinding = controlsBinding;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.controlsBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                final View fullscreenButton = this.controlsBinding.fullScreenButton;
                // Not selected means windowed, so the landscape request is made before fullscreen
                // is applied. A selected button leaves fullscreen through exitFullscreen.
                if (!fullscreenButton.isSelected()) {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    this.activity.applyFullscreen(true);
                    return;
                }
                this.activity.exitFullscreen();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.controlsBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                final View muteButton = this.controlsBinding.muteButton;
                // When unmuting with no saved level, for example after muting at volume 0, a
                // fallback of maxVolume / 50 in integer division is used. With maxVolume 15 this
                // gives 0, and with 100 it gives 2.
                if (muteButton.isSelected() && this.activity.savedVolume <= 0) {
                    this.activity.savedVolume = this.activity.maxVolume / 50;
                }
                // Selected means muted, so the saved level is restored on the music stream. Otherwise the
                // current level is saved before the stream is set to 0, so the next tap can put it
                // back.
                if (muteButton.isSelected()) {
                    final AudioManager audioManager = this.activity.audioManager;
                    if (audioManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioManager");
                        throw null;
                    }
                    // Flags 0 sets the volume without showing the system volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.activity.savedVolume, 0);
                }
                else {
                    final AudioManager audioManager2 = this.activity.audioManager;
                    if (audioManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioManager");
                        throw null;
                    }
                    // Worked example: at level 7, savedVolume becomes 7 and the stream goes to 0.
                    // The next tap, with the button now selected, sets the stream back to 7.
                    this.activity.savedVolume = audioManager2.getStreamVolume(AudioManager.STREAM_MUSIC);
                    final AudioManager audioManager3 = this.activity.audioManager;
                    if (audioManager3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioManager");
                        throw null;
                    }
                    audioManager3.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }
                // The flag is flipped last because both branches above decide by its old value.
                muteButton.setSelected(!muteButton.isSelected());
                return;
            }
        }
    }
}
