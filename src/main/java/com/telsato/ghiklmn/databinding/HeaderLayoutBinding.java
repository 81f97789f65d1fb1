/*
 * Binds header_layout and keeps only its LinearLayout root. bind still requires an imageView3
 * child to exist and throws a NullPointerException naming that ID when it does not.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public HeaderLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when the root holds a child with R.id.imageView3. That view is checked but not
   * stored, so code that needs it must look it up on the root.
   */
  public static HeaderLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new HeaderLayoutBinding(rootLayout);
    }
    // At this point id can only be R.id.imageView3, the single lookup this method makes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
