/*
 * Binds the exo_player_control_view layout by checking that a fixed set of playback-control views
 * exists below the root with the expected widget types. inflate creates a detached root, adds it
 * to the parent when asked and passes it to bind. bind runs the lookups in order and either wraps
 * the root or throws, naming the first id it could not find. The instance keeps only the root
 * view; no individual control is exposed as a field.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ExoPlayerControlViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so addView is never reached with a null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a non-null parent supply the root's LayoutParams. Attaching
    // happens only below, and attachToParent true with a null parent throws NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the failing lookup, skipping the return. Because
    // the checks run in order, the first absent id is the one reported.
    missingId: {
      // adjust_btn, full_screen_btn and player_back must be ImageView here, while btn_lock_unlock,
      // cast, exo_pause, exo_play, iv_mute and quality must be ImageButton. A view of the wrong
      // class fails with ClassCastException rather than the missing-id error.
      id = R.id.adjust_btn;
      ImageView adjustBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adjustBtn == null) {
        break missingId;
      }

      id = R.id.btn_lock_unlock;
      ImageButton btnLockUnlock = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLockUnlock == null) {
        break missingId;
      }

      id = R.id.cast;
      ImageButton cast = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      // The root view is expected to be a FrameLayout
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.exo_bottom_bar;
      RelativeLayout exoBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // exo_progress must be the library's DefaultTimeBar or a subclass of it.
      DefaultTimeBar exoProgress = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_top_end;
      LinearLayout exoTopEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoTopEnd == null) {
        break missingId;
      }

      id = R.id.exo_top_start;
      LinearLayout exoTopStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoTopStart == null) {
        break missingId;
      }

      id = R.id.full_screen_btn;
      ImageView fullScreenBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullScreenBtn == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageButton ivMute = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.play_pause_ly;
      FrameLayout playPauseLy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playPauseLy == null) {
        break missingId;
      }

      id = R.id.player_back;
      ImageView playerBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerBack == null) {
        break missingId;
      }

      id = R.id.quality;
      ImageButton quality = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.vid_ly;
      LinearLayout vidLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vidLy == null) {
        break missingId;
      }

      // Reached only once every required id has been found; the found controls are not retained.
      return new ExoPlayerControlViewBinding(rootView);
    }
    // getResourceName gives package:type/entry. For example, if everything up to exo_top_start
    // exists but full_screen_btn does not, the message ends with :id/full_screen_btn after the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
