/*
 * Binds fragment_channels, whose NestedScrollView root must contain one RecyclerView,
 * recycler_channels. inflate builds the tree and passes it to bind. bind either wraps the root and
 * the list or throws a NullPointerException naming recycler_channels. The root is reachable only
 * through getRoot, while the list is a public final field.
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

public final class FragmentChannelsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerChannels;

  public FragmentChannelsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerChannels) {
    this.rootView = rootView;
    this.recyclerChannels = recyclerChannels;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params without attaching it. Attaching, if
    // asked for, happens next and before binding.
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_channels;
      RecyclerView recyclerChannels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChannels == null) {
        break missingId;
      }

      // The layout's root must be a NestedScrollView, or this cast throws.
      return new FragmentChannelsBinding((NestedScrollView) rootView, recyclerChannels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
