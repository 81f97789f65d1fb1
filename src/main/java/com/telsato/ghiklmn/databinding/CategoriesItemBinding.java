/*
 * Holds typed references to one categories_item view: a round image and a title under a
 * LinearLayout root. inflate builds it detached, adds it to the parent only when asked, then calls
 * bind, which finds cat_image and then cat_title and throws a NullPointerException naming the
 * first id not found.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsato.ghiklmn.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds categories_item: a round category image over its title, under a LinearLayout root.
 */
public final class CategoriesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CircleImageView catImage;

  @NonNull
  public final TextView catTitle;

  public CategoriesItemBinding(@NonNull LinearLayout root, @NonNull CircleImageView catImage,
      @NonNull TextView catTitle) {
    this.root = root;
    this.catImage = catImage;
    this.catTitle = catTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; attaching
    // happens below when asked.
    View root = inflater.inflate(R.layout.categories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found.
    missingId: {
      id = R.id.cat_image;
      CircleImageView catImage = ViewBindings.findChildViewById(rootView, id);
      if (catImage == null) {
        break missingId;
      }

      id = R.id.cat_title;
      TextView catTitle = ViewBindings.findChildViewById(rootView, id);
      if (catTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the view passed to bind must be the item's
      // LinearLayout itself.
      return new CategoriesItemBinding((LinearLayout) rootView, catImage, catTitle);
    }
    // Names the missing id, e.g. com.telsato.ghiklmn:id/cat_title when the image was found but the
    // title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
