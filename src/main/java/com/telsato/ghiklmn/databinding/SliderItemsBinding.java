/*
 * Binds the slider_items layout. inflate builds the views and passes the root to bind. bind finds
 * the required slider_img child and wraps it with the root, or throws with the missing ID's
 * resource name.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsato.ghiklmn.R;

/**
 * Binds slider_items: one slider page, its image filling a FrameLayout root.
 */
public final class SliderItemsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView sliderImg;

  public SliderItemsBinding(@NonNull FrameLayout root, @NonNull ImageView sliderImg) {
    this.root = root;
    this.sliderImg = sliderImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SliderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so the
    // returned root is the layout's own root rather than parent. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.slider_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderItemsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every required lookup one shared error exit; here there is a single
    // child to check.
    missingId: {
      id = R.id.slider_img;
      ImageView sliderImg = ViewBindings.findChildViewById(rootView, id);
      if (sliderImg == null) {
        break missingId;
      }

      // The cast expects slider_items to have a FrameLayout root; any other root type throws
      // ClassCastException.
      return new SliderItemsBinding((FrameLayout) rootView, sliderImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
