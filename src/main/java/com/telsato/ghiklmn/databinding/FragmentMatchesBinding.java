/*
 * Binds fragment_matches so callers get its SwipeRefreshLayout root plus three child views as
 * public final fields. Both inflate overloads build the tree and call bind. bind looks up
 * empty_error, recycler_channels and refresh_btn in that order and stops at the first one absent.
 * It then throws a NullPointerException carrying that view's resource name.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsato.ghiklmn.R;

/**
 * Binding for fragment_matches: the SwipeRefreshLayout root, empty_error, recycler_channels and
 * refresh_btn, all required.
 */
public final class FragmentMatchesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyError;

  @NonNull
  public final RecyclerView recyclerChannels;

  @NonNull
  public final FloatingActionButton refreshBtn;

  public FragmentMatchesBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView emptyError,
      @NonNull RecyclerView recyclerChannels, @NonNull FloatingActionButton refreshBtn) {
    this.rootView = rootView;
    this.emptyError = emptyError;
    this.recyclerChannels = recyclerChannels;
    this.refreshBtn = refreshBtn;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is a separate addView step. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first id checked, so a layout missing all three views reports empty_error.
      id = R.id.empty_error;
      TextView emptyError = ViewBindings.findChildViewById(rootView, id);
      if (emptyError == null) {
        break missingId;
      }

      // This is the same R.id.recycler_channels constant that FragmentChannelsBinding looks up,
      // but here it is searched under this layout's root.
      id = R.id.recycler_channels;
      RecyclerView recyclerChannels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChannels == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      FloatingActionButton refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a SwipeRefreshLayout.
      return new FragmentMatchesBinding((SwipeRefreshLayout) rootView, emptyError, recyclerChannels,
          refreshBtn);
    }
    // Reached only by a break, when id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
