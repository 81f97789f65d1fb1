/*
 * Binds the views of the custom_player layout. inflate attaches the layout directly into a
 * caller-supplied parent, so the parent itself becomes the binding's root. bind walks a fixed,
 * ordered list of ids below that root and casts each found view to its expected widget type. It
 * stops at the first id that is absent and throws; otherwise it returns an instance. Only the root
 * is kept, and the lookups serve to confirm that the hierarchy is complete before an instance
 * exists.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomPlayerBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent passed in, not a child inflated into it.
   */
  @NonNull
  private final View rootView;

  /**
   * Performs no checks of its own; bind calls it only after every required id has been found under
   * rootView.
   */
  public CustomPlayerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException named after the argument. The two-argument
    // LayoutInflater.inflate attaches its result only to a non-null root, so the layout needs a
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflate return value is ignored and bind searches the whole parent, so children the
    // parent already held also count: an id found among them satisfies the check.
    inflater.inflate(R.layout.custom_player, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomPlayerBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it still names the view that was not
    // found.
    int id;
    // Each break skips the return at the end of this block and lands on the error path. Checks run
    // in order, so only the first missing id is reported even when several are absent.
    missingId: {
      id = R.id.brightness_box;
      // findChildViewById searches the views below rootView and yields null when the id is absent.
      // The cast throws ClassCastException if the found view has another class, for example a
      // plain View under brightness_box.
      LinearLayout brightnessBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessBox == null) {
        break missingId;
      }

      id = R.id.brightness_icon;
      ImageView brightnessIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.current_brightness;
      TextView currentBrightness = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentBrightness == null) {
        break missingId;
      }

      id = R.id.current_volume;
      TextView currentVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentVolume == null) {
        break missingId;
      }

      id = R.id.exo_artwork;
      ImageView exoArtwork = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller;
      PlayerControlView exoController = (PlayerControlView) ViewBindings.findChildViewById(rootView, id);
      if (exoController == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      // Looked up as plain View, so this id only needs to exist; any widget type passes.
      View exoControllerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_overlay;
      FrameLayout exoOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoOverlay == null) {
        break missingId;
      }

      id = R.id.exo_shutter;
      View exoShutter = ViewBindings.findChildViewById(rootView, id);
      if (exoShutter == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = (SubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      id = R.id.frame_bright_volume;
      FrameLayout frameBrightVolume = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBrightVolume == null) {
        break missingId;
      }

      id = R.id.loader_player;
      ImageView loaderPlayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loaderPlayer == null) {
        break missingId;
      }

      id = R.id.ly_brightness;
      LinearLayout lyBrightness = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyBrightness == null) {
        break missingId;
      }

      id = R.id.ly_bv;
      LinearLayout lyBv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyBv == null) {
        break missingId;
      }

      id = R.id.ly_retry;
      LinearLayout lyRetry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyRetry == null) {
        break missingId;
      }

      id = R.id.ly_volume;
      LinearLayout lyVolume = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyVolume == null) {
        break missingId;
      }

      id = R.id.pb_player;
      ProgressBar pbPlayer = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbPlayer == null) {
        break missingId;
      }

      id = R.id.retry_msg;
      TextView retryMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (retryMsg == null) {
        break missingId;
      }

      id = R.id.shutter_view;
      View shutterView = ViewBindings.findChildViewById(rootView, id);
      if (shutterView == null) {
        break missingId;
      }

      id = R.id.volume_box;
      LinearLayout volumeBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeBox == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      ImageView volumeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the found views go out of scope and the
      // instance holds just rootView.
      return new CustomPlayerBinding(rootView);
    }
    // getResourceName renders the id as package:type/entry. Example: if every view up to ly_bv
    // exists but ly_retry does not, the message ends with the app package followed by
    // :id/ly_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
