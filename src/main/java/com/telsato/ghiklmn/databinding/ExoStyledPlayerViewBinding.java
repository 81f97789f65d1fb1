/*
 * Binds the player surface of the exo_styled_player_view layout. inflate attaches it directly into
 * a caller-given parent, which then acts as the root. bind looks up a fixed, ordered list of ids
 * below that root and casts each view to its expected class. The ids cover the video frame,
 * subtitles, the StyledPlayerControlView, the retry controls and the brightness and volume
 * indicators. Twelve of the views are exposed as public final fields; the rest only have to exist.
 * A missing id makes bind throw a NullPointerException naming the first one not found.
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
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.material.button.MaterialButton;
import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExoStyledPlayerViewBinding implements ViewBinding {
  /**
   * When built through inflate, this is the caller's parent, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout brightnessBox;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final ProgressBar brightnessProgress;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView currentBrightness;

  @NonNull
  public final TextView currentVolume;

  /**
   * The view under exo_controller must be the library's StyledPlayerControlView or a subclass of
   * it.
   */
  @NonNull
  public final StyledPlayerControlView exoController;

  /**
   * Filled from ly_retry. playerProgress below comes from pb_player, and retryButton above from
   * btn_retry.
   */
  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ProgressBar playerProgress;

  @NonNull
  public final LinearLayout volumeBox;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final ProgressBar volumeProgress;

  /**
   * Stores references without checks. bind passes its local lyRetry and pbPlayer into the
   * retryLayout and playerProgress slots.
   */
  public ExoStyledPlayerViewBinding(@NonNull View rootView, @NonNull LinearLayout brightnessBox,
      @NonNull ImageView brightnessIcon, @NonNull ProgressBar brightnessProgress,
      @NonNull MaterialButton retryButton, @NonNull TextView currentBrightness,
      @NonNull TextView currentVolume, @NonNull StyledPlayerControlView exoController,
      @NonNull LinearLayout retryLayout, @NonNull ProgressBar playerProgress,
      @NonNull LinearLayout volumeBox, @NonNull ImageView volumeIcon,
      @NonNull ProgressBar volumeProgress) {
    this.rootView = rootView;
    this.brightnessBox = brightnessBox;
    this.brightnessIcon = brightnessIcon;
    this.brightnessProgress = brightnessProgress;
    this.retryButton = retryButton;
    this.currentBrightness = currentBrightness;
    this.currentVolume = currentVolume;
    this.exoController = exoController;
    this.retryLayout = retryLayout;
    this.playerProgress = playerProgress;
    this.volumeBox = volumeBox;
    this.volumeIcon = volumeIcon;
    this.volumeProgress = volumeProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoStyledPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException named after the argument, because the
    // layout is attached into parent and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflate result is ignored; bind searches the whole parent, so views the parent already
    // held can satisfy the checks too.
    inflater.inflate(R.layout.exo_styled_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ExoStyledPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming it, skipping the
    // constructor. Checks run in order, so a later missing id goes unreported while an earlier one
    // is absent.
    missingId: {
      id = R.id.brightness_box;
      LinearLayout brightnessBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessBox == null) {
        break missingId;
      }

      id = R.id.brightness_icon;
      ImageView brightnessIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.brightness_progress;
      // brightness_progress must be a ProgressBar. A SeekBar also passes, since it is a
      // ProgressBar subclass.
      ProgressBar brightnessProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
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
      StyledPlayerControlView exoController = (StyledPlayerControlView) ViewBindings.findChildViewById(rootView, id);
      if (exoController == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      // exo_controller_placeholder, and later exo_shutter, are fetched as plain View, so only
      // their presence is checked.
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
      // In this layout frame_bright_volume must be a LinearLayout; a view of another class there
      // throws ClassCastException.
      LinearLayout frameBrightVolume = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBrightVolume == null) {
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

      id = R.id.volume_progress;
      ProgressBar volumeProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      // Reached only after every lookup, through volume_progress, has succeeded. exo_artwork,
      // exo_content_frame, exo_overlay, exo_subtitles and the other views not passed here go out
      // of scope.
      return new ExoStyledPlayerViewBinding(rootView, brightnessBox, brightnessIcon, brightnessProgress,
          retryButton, currentBrightness, currentVolume, exoController, lyRetry, pbPlayer,
          volumeBox, volumeIcon, volumeProgress);
    }
    // For example, if every id through exo_subtitles exists but frame_bright_volume does not, id
    // still holds frame_bright_volume. The message then ends with :id/frame_bright_volume after
    // the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
