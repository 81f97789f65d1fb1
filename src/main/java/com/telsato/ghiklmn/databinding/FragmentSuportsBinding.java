/*
 * Wraps the fragment_suports ConstraintLayout root with no child lookups, so bind succeeds for any
 * non-null ConstraintLayout.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telsato.ghiklmn.R;

public final class FragmentSuportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public FragmentSuportsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the optional attach is a separate addView call, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_suports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuportsBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A null root throws with the message "rootView" instead of
    // a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-ConstraintLayout root throws ClassCastException here, since no child views are
    // checked first.
    return new FragmentSuportsBinding((ConstraintLayout) rootView);
  }
}
