package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.material.button.MaterialButton;
import com.telsato.ghiklmn.R;

import j2.a_2;

/**
 * Binding for custom_player. It keeps no view references. bind only checks that all twenty-one
 * required ids are present and then returns an empty instance, so callers must look views up
 * themselves.
 */
public final class CustomPlayerBinding implements a_2 {

  public CustomPlayerBinding() {
  }

  /**
   * The layout is inflated straight into parent, and parent then serves as the root for every
   * lookup. A null parent is therefore rejected before anything is inflated.
   */
  @NonNull
  public static CustomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument form attaches the inflated views to parent.
    inflater.inflate(R.layout.custom_player, parent);
    return bind(parent);
  }

  /**
   * Ids are checked in a fixed order, and checking stops at the first lookup that returns null. A
   * view that exists under an expected id but has a different type fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static CustomPlayerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was absent.
    int id;
    missingId: {
      id = R.id.brightness_box;
      LinearLayout brightnessBox = (LinearLayout) t1.a_2.j(rootView, id);
      if (brightnessBox == null) {
        break missingId;
      }

      id = R.id.brightness_icon;
      ImageView brightnessIcon = (ImageView) t1.a_2.j(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = (MaterialButton) t1.a_2.j(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.current_brightness;
      TextView currentBrightness = (TextView) t1.a_2.j(rootView, id);
      if (currentBrightness == null) {
        break missingId;
      }

      id = R.id.current_volume;
      TextView currentVolume = (TextView) t1.a_2.j(rootView, id);
      if (currentVolume == null) {
        break missingId;
      }

      id = R.id.exo_artwork;
      ImageView exoArtwork = (ImageView) t1.a_2.j(rootView, id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = (AspectRatioFrameLayout) t1.a_2.j(rootView, id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller;
      PlayerControlView exoController = (PlayerControlView) t1.a_2.j(rootView, id);
      if (exoController == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      View exoControllerPlaceholder = t1.a_2.j(rootView, id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_overlay;
      FrameLayout exoOverlay = (FrameLayout) t1.a_2.j(rootView, id);
      if (exoOverlay == null) {
        break missingId;
      }

      id = R.id.exo_shutter;
      View exoShutter = t1.a_2.j(rootView, id);
      if (exoShutter == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = (SubtitleView) t1.a_2.j(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      id = R.id.frame_bright_volume;
      FrameLayout frameBrightVolume = (FrameLayout) t1.a_2.j(rootView, id);
      if (frameBrightVolume == null) {
        break missingId;
      }

      id = R.id.loader_player;
      ImageView loaderPlayer = (ImageView) t1.a_2.j(rootView, id);
      if (loaderPlayer == null) {
        break missingId;
      }

      id = R.id.ly_brightness;
      LinearLayout lyBrightness = (LinearLayout) t1.a_2.j(rootView, id);
      if (lyBrightness == null) {
        break missingId;
      }

      id = R.id.ly_bv;
      LinearLayout lyBv = (LinearLayout) t1.a_2.j(rootView, id);
      if (lyBv == null) {
        break missingId;
      }

      id = R.id.ly_retry;
      LinearLayout lyRetry = (LinearLayout) t1.a_2.j(rootView, id);
      if (lyRetry == null) {
        break missingId;
      }

      id = R.id.ly_volume;
      LinearLayout lyVolume = (LinearLayout) t1.a_2.j(rootView, id);
      if (lyVolume == null) {
        break missingId;
      }

      id = R.id.pb_player;
      ProgressBar pbPlayer = (ProgressBar) t1.a_2.j(rootView, id);
      if (pbPlayer == null) {
        break missingId;
      }

      id = R.id.retry_msg;
      TextView retryMsg = (TextView) t1.a_2.j(rootView, id);
      if (retryMsg == null) {
        break missingId;
      }

      id = R.id.shutter_view;
      View shutterView = t1.a_2.j(rootView, id);
      if (shutterView == null) {
        break missingId;
      }

      id = R.id.volume_box;
      LinearLayout volumeBox = (LinearLayout) t1.a_2.j(rootView, id);
      if (volumeBox == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      ImageView volumeIcon = (ImageView) t1.a_2.j(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      return new CustomPlayerBinding();
    }
    // When several views are absent, only the first in check order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
