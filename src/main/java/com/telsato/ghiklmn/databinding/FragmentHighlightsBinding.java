/*
 * Binds fragment_highlights: a NestedScrollView root with one required RecyclerView,
 * recycler_high. The inflate overloads create the view tree, and bind checks for the list. bind
 * then returns a binding holding both views, or throws a NullPointerException with recycler_high's
 * resource name. The binding is immutable once built.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsato.ghiklmn.R;

public final class FragmentHighlightsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerHigh;

  public FragmentHighlightsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerHigh) {
    this.rootView = rootView;
    this.recyclerHigh = recyclerHigh;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params because attachToRoot is false; addView performs the
    // attach when requested.
    View root = inflater.inflate(R.layout.fragment_highlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighlightsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_high;
      RecyclerView recyclerHigh = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHigh == null) {
        break missingId;
      }

      // A root of any type other than NestedScrollView makes this cast throw ClassCastException.
      return new FragmentHighlightsBinding((NestedScrollView) rootView, recyclerHigh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
