/*
 * Binds over_item and keeps only its LinearLayout root. bind still insists that over_details and
 * over_runs children exist, and throws a NullPointerException naming the first one absent.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverItemBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot.
   */
  private final LinearLayout rootView;

  public OverItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OverItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OverItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below and throws if requested with
    // a null parent.
    View root = inflater.inflate(R.layout.over_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both children are looked up just to prove they exist; neither is stored, so code that needs
   * them must find them on the root. Example: if over_details exists but over_runs does not, id is
   * R.id.over_runs at the break, and the message names it.
   */
  public static OverItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.over_details;
      LinearLayout overDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overDetails == null) {
        break missingId;
      }

      id = R.id.over_runs;
      TextView overRuns = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overRuns == null) {
        break missingId;
      }

      // The root must be a LinearLayout
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new OverItemBinding(rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
