/*
 * Binds fragment_web: a FrameLayout root holding a WebView, a progress bar, a reload button and an
 * included error layout, which is wrapped in its own ErrorLayoutBinding. inflate builds the tree
 * and defers to bind. bind looks up each child in order and throws for the first missing ID;
 * otherwise it returns the filled binding.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWebBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * A nested binding, so the error view's children are reached through this object rather than by
   * ID.
   */
  public final ErrorLayoutBinding errorLayout;

  public final ProgressBar webProgress;

  public final FloatingActionButton reload;

  public final WebView web;

  /**
   * The parameters errorLyWeb and pbWeb are stored in the fields errorLayout and webProgress.
   */
  public FragmentWebBinding(FrameLayout rootView, ErrorLayoutBinding errorLyWeb,
      ProgressBar pbWeb, FloatingActionButton reload, WebView web) {
    this.rootView = rootView;
    this.errorLayout = errorLyWeb;
    this.webProgress = pbWeb;
    this.reload = reload;
    this.web = web;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so bind always receives the FrameLayout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error_ly_web;
      // Fetched as a plain View because it is handed to ErrorLayoutBinding.bind on the next step.
      View errorLyWeb = ViewBindings.findChildViewById(rootView, id);
      if (errorLyWeb == null) {
        break missingId;
      }
      // Any exception raised by this nested bind propagates from here, before pb_web and the later
      // IDs are looked up.
      ErrorLayoutBinding errorLyWebBinding = ErrorLayoutBinding.bind(errorLyWeb);

      id = R.id.pb_web;
      ProgressBar pbWeb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.reload;
      FloatingActionButton reload = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root has another type.
      return new FragmentWebBinding((FrameLayout) rootView, errorLyWebBinding, pbWeb, reload, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
