/*
 * Holds typed references to the views of activity_splash under a FrameLayout root. Both inflate
 * paths end in bind, which looks up error_layout and then fragmentContainer, wraps the first in an
 * ErrorLayoutBinding, and throws a NullPointerException naming the first one not found.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsato.ghiklmn.R;

/**
 * Binding for R.layout.activity_splash (Splash): the error overlay as a nested
 * ErrorLayoutBinding and the container of the update screen.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root whose layout_* attributes are not applied
    // until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Attaching is done here, after inflating detached, so bind always gets the layout's own root
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Break target: a failed lookup leaves its id in id for the message after the block.
    missingId: {
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Built before fragmentContainer is checked, so a missing container is reported only after
      // the overlay's binding already exists.
      ErrorLayoutBinding errorLayoutBinding = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // rootView must be the layout's FrameLayout root itself; a different root type fails the
      // cast.
      return new ActivitySplashBinding((FrameLayout) rootView, errorLayoutBinding, fragmentContainer);
    }
    // The resource name of whichever id was last tried, e.g.
    // com.telsato.ghiklmn:id/fragmentContainer when only the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
