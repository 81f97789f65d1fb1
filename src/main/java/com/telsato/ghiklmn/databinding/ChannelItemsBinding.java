/*
 * Holds typed references to one channel_items view: a logo image and a title under a LinearLayout
 * root. inflate builds it detached, adds it to the parent only when asked, then calls bind, which
 * finds channel_image and then title_channel and throws a NullPointerException naming the first id
 * not found.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsato.ghiklmn.R;

/**
 * Binds channel_items: a channel logo over its title, under a LinearLayout root.
 */
public final class ChannelItemsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final TextView titleChannel;

  public ChannelItemsBinding(@NonNull LinearLayout root, @NonNull ImageView channelImage,
      @NonNull TextView titleChannel) {
    this.root = root;
    this.channelImage = channelImage;
    this.titleChannel = titleChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChannelItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; attaching
    // happens below when asked.
    View root = inflater.inflate(R.layout.channel_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found.
    missingId: {
      id = R.id.channel_image;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.title_channel;
      TextView titleChannel = ViewBindings.findChildViewById(rootView, id);
      if (titleChannel == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the view passed to bind must be the item's
      // LinearLayout itself.
      return new ChannelItemsBinding((LinearLayout) rootView, channelImage, titleChannel);
    }
    // Names the missing id, e.g. com.telsato.ghiklmn:id/title_channel when the logo was found but
    // the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
