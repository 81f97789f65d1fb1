/*
 * Binds the controls of the exo_styled_player_control_view layout. inflate attaches them straight
 * into the given parent, so the parent serves as the root. bind checks a fixed, ordered list of
 * ids below that root and casts each view to its expected widget type. Thirteen of the views are
 * exposed as public final fields; the remaining lookups only have to succeed. If any id is absent,
 * bind throws a NullPointerException naming the first missing one, and no instance is created.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExoStyledPlayerControlViewBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent given there rather than a child inflated into
   * it.
   */
  @NonNull
  private final View rootView;

  /**
   * Several field names differ from their ids. adjust_btn, cast, exo_lock, exo_pip, iv_mute,
   * player_back and quality fill adjustButton, castButton, exoLockButton, exoPipButton,
   * muteButton, playerBackButton and qualityButton.
   */
  @NonNull
  public final ImageButton adjustButton;

  @NonNull
  public final ImageButton castButton;

  @NonNull
  public final FrameLayout exoBottomBar;

  @NonNull
  public final LinearLayout exoBottomBarLeft;

  @NonNull
  public final LinearLayout exoCenterView;

  @NonNull
  public final ImageButton exoLockButton;

  @NonNull
  public final ImageButton exoPipButton;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout exoTime;

  @NonNull
  public final ImageButton fullScreenButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton playerBackButton;

  @NonNull
  public final ImageButton qualityButton;

  /**
   * Stores the references without checking them; bind passes them only after each has been found
   * and cast.
   */
  public ExoStyledPlayerControlViewBinding(@NonNull View rootView, @NonNull ImageButton adjustButton,
      @NonNull ImageButton castButton, @NonNull FrameLayout exoBottomBar,
      @NonNull LinearLayout exoBottomBarLeft, @NonNull LinearLayout exoCenterView,
      @NonNull ImageButton exoLockButton, @NonNull ImageButton exoPipButton,
      @NonNull DefaultTimeBar exoProgress, @NonNull LinearLayout exoTime,
      @NonNull ImageButton fullScreenButton, @NonNull ImageButton muteButton,
      @NonNull ImageButton playerBackButton, @NonNull ImageButton qualityButton) {
    this.rootView = rootView;
    this.adjustButton = adjustButton;
    this.castButton = castButton;
    this.exoBottomBar = exoBottomBar;
    this.exoBottomBarLeft = exoBottomBarLeft;
    this.exoCenterView = exoCenterView;
    this.exoLockButton = exoLockButton;
    this.exoPipButton = exoPipButton;
    this.exoProgress = exoProgress;
    this.exoTime = exoTime;
    this.fullScreenButton = fullScreenButton;
    this.muteButton = muteButton;
    this.playerBackButton = playerBackButton;
    this.qualityButton = qualityButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the two-argument inflate attaches only to a non-null
    // root and bind needs that parent as its search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go under parent and bind searches the whole parent, so views the parent held
    // before this call also count toward the checks.
    inflater.inflate(R.layout.exo_styled_player_control_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set, skipping the constructor call.
    // Lookups run in order, so only the first absent id is reported.
    missingId: {
      id = R.id.adjust_btn;
      ImageButton adjustButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (adjustButton == null) {
        break missingId;
      }

      id = R.id.cast;
      ImageButton castButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.exo_basic_controls;
      // exo_basic_controls, exo_controls_background, exo_duration, exo_minimal_controls,
      // exo_minimal_fullscreen, exo_play_pause, exo_position, exo_progress_placeholder and
      // exo_topBar get no field. Their absence or wrong class still aborts bind.
      LinearLayout exoBasicControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoBasicControls == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar;
      FrameLayout exoBottomBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar_left;
      LinearLayout exoBottomBarLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBarLeft == null) {
        break missingId;
      }

      id = R.id.exo_center_view;
      LinearLayout exoCenterView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoCenterView == null) {
        break missingId;
      }

      id = R.id.exo_controls_background;
      // Fetched as plain View, so exo_controls_background, and later exo_progress_placeholder, may
      // be any widget type.
      View exoControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (exoControlsBackground == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_lock;
      ImageButton exoLockButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoLockButton == null) {
        break missingId;
      }

      id = R.id.exo_minimal_controls;
      LinearLayout exoMinimalControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoMinimalControls == null) {
        break missingId;
      }

      id = R.id.exo_minimal_fullscreen;
      ImageButton exoMinimalFullscreen = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoMinimalFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_pip;
      ImageButton exoPipButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPipButton == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // exo_progress must be the library's DefaultTimeBar or a subclass; anything else throws
      // ClassCastException.
      DefaultTimeBar exoProgress = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_time;
      LinearLayout exoTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoTime == null) {
        break missingId;
      }

      id = R.id.exo_topBar;
      LinearLayout exoTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoTopBar == null) {
        break missingId;
      }

      id = R.id.full_screen_btn;
      ImageButton fullScreenButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageButton muteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.player_back;
      ImageButton playerBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playerBackButton == null) {
        break missingId;
      }

      id = R.id.quality;
      ImageButton qualityButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order one for one; swapping two values
      // of the same type here would still compile.
      return new ExoStyledPlayerControlViewBinding(rootView, adjustButton, castButton, exoBottomBar,
          exoBottomBarLeft, exoCenterView, exoLockButton, exoPipButton, exoProgress, exoTime,
          fullScreenButton, muteButton, playerBackButton, qualityButton);
    }
    // For example, if every id up to exo_duration passes but exo_lock is absent, id holds exo_lock
    // and the message ends with :id/exo_lock after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
