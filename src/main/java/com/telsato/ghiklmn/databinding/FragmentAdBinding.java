/*
 * Gives typed access to the fragment_ad layout: a ConstraintLayout root holding a PlayerView, a
 * close ImageButton, a FrameLayout, a ProgressBar and two TextViews. Both inflate overloads end in
 * bind, which looks up each required child by id in a fixed order. It then either builds the
 * binding or throws, naming the first id it could not find. Every field is final and set once by
 * the constructor, so a binding stays tied to the view tree it was built from.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telsato.ghiklmn.R;

public final class FragmentAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView adPlayer;

  @NonNull
  public final ImageButton buttonCloseAd;

  @NonNull
  public final FrameLayout clickHandler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView waitText;

  public FragmentAdBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView adPlayer,
      @NonNull ImageButton buttonCloseAd, @NonNull FrameLayout clickHandler,
      @NonNull ProgressBar progressBar, @NonNull TextView timerText, @NonNull TextView waitText) {
    this.rootView = rootView;
    this.adPlayer = adPlayer;
    this.buttonCloseAd = buttonCloseAd;
    this.clickHandler = clickHandler;
    this.progressBar = progressBar;
    this.timerText = timerText;
    this.waitText = waitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and the
    // optional attach is done by addView below, before bind runs. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that was not
    // found. For example, a missing timer_txt leaves id = R.id.timer_txt, and the message ends
    // with that view's full resource name.
    missingId: {
      id = R.id.adPlayer;
      PlayerView adPlayer = ViewBindings.findChildViewById(rootView, id);
      if (adPlayer == null) {
        break missingId;
      }

      id = R.id.button_close_ad;
      ImageButton buttonCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseAd == null) {
        break missingId;
      }

      id = R.id.click_handler;
      FrameLayout clickHandler = ViewBindings.findChildViewById(rootView, id);
      if (clickHandler == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timer_txt;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.wait_txt;
      TextView waitText = ViewBindings.findChildViewById(rootView, id);
      if (waitText == null) {
        break missingId;
      }

      // The cast requires fragment_ad's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAdBinding((ConstraintLayout) rootView, adPlayer, buttonCloseAd,
          clickHandler, progressBar, timerText, waitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
