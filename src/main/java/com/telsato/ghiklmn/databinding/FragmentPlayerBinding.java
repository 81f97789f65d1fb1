/*
 * Binds fragment_player, whose root is a SingleViewTouchableMotionLayout and which nests a
 * PlayerContentsBinding for content_ly. bind checks seven ids in order, building the nested
 * binding once content_ly is found. Of the lookups, only content_ly's binding and the
 * StyledPlayerView are kept; the other views must simply exist. Failure at any lookup throws a
 * NullPointerException naming that id.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.telsato.ghiklmn.R;
import com.telsato.ghiklmn.helpers.SingleViewTouchableMotionLayout;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  public final SingleViewTouchableMotionLayout rootView;

  @NonNull
  public final PlayerContentsBinding contents;

  @NonNull
  public final StyledPlayerView playerView;

  public FragmentPlayerBinding(@NonNull SingleViewTouchableMotionLayout rootView,
      @NonNull PlayerContentsBinding contents, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.contents = contents;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public SingleViewTouchableMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params, and addView attaches the
    // root before bind when requested.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottom_control_view, channel_name, close_btn, container_view and play_btn are required
      // here even though the constructor receives none of them.
      id = R.id.bottom_control_view;
      ConstraintLayout bottomControlView = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlView == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container_view;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.content_ly;
      View contentLy = ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }
      // content_ly is handed to PlayerContentsBinding.bind, and the returned binding is kept as contents.
      PlayerContentsBinding contents = PlayerContentsBinding.bind(contentLy);

      // The root is cast before play_btn and playerView are checked. A root of the wrong type
      // throws ClassCastException even if those views are also missing.
      SingleViewTouchableMotionLayout layout = (SingleViewTouchableMotionLayout) rootView;

      id = R.id.play_btn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // contents was built earlier from content_ly, so it and playerView both come from the same
      // view tree as layout.
      return new FragmentPlayerBinding(layout, contents, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
