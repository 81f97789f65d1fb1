/*
 * Binds the error_layout hierarchy, whose root must be a ConstraintLayout, into a holder that
 * exposes seven of its children as public final fields. Either inflate overload builds the root
 * with LayoutInflater and hands it to bind. bind looks up each required id below the root and
 * builds the holder only if all are present; otherwise it throws, naming the first missing id.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorLayoutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final ImageView updateImage;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final MaterialButton websiteButton;

  public ErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull ProgressBar pb,
      @NonNull MaterialButton updateButton, @NonNull ImageView updateImage,
      @NonNull TextView updateText, @NonNull TextView updateTitle,
      @NonNull MaterialButton websiteButton) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.pb = pb;
    this.updateButton = updateButton;
    this.updateImage = updateImage;
    this.updateText = updateText;
    this.updateTitle = updateTitle;
    this.websiteButton = websiteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so LayoutInflater has no parent from which to create
   * LayoutParams for the root.
   */
  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies LayoutParams for the root, and
    // attaching is done separately below. With attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names do not always match the ids: error_ly fills errorLayout, updateImg fills
      // updateImage and website_btn fills websiteButton.
      id = R.id.error_ly;
      LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.update_button;
      MaterialButton updateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateImg;
      ImageView updateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (updateImage == null) {
        break missingId;
      }

      id = R.id.updateText;
      TextView updateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.updateTitle;
      TextView updateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.website_btn;
      MaterialButton websiteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // Requires rootView itself to be a ConstraintLayout; any other root class throws
      // ClassCastException here, even after every child has been found.
      return new ErrorLayoutBinding((ConstraintLayout) rootView, errorLayout, pb, updateButton,
          updateImage, updateText, updateTitle, websiteButton);
    }
    // Uses the id left in place by the failing check. For example, a missing pb gives the app
    // package followed by :id/pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
