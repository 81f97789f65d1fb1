/*
 * Binds the highlights_item layout, keeping its LinearLayout root plus a thumbnail image and a
 * title text. inflate creates the tree and passes it to bind. bind requires both children and
 * throws naming the first one absent.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HighlightsItemBinding implements ViewBinding {
  /**
   * This root field is named root rather than rootView; getRoot returns it.
   */
  public final LinearLayout root;

  public final ImageView thumb;

  public final TextView title;

  public HighlightsItemBinding(LinearLayout rootView, ImageView thumb,
      TextView title) {
    this.root = rootView;
    this.thumb = thumb;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static HighlightsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HighlightsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.highlights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if thumb is found but title is not, id is R.id.title at the break, and the message
   * names that resource.
   */
  public static HighlightsItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.thumb;
      ImageView thumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new HighlightsItemBinding((LinearLayout) rootView, thumb, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
