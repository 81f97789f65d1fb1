/*
 * Holds typed references to the views of activity_web under a FrameLayout root. The one-argument
 * inflate delegates with a null parent and no attach; the other inflates detached, adds the root
 * to the parent on request, then calls bind. bind finds error_layout, progress_bar and web_view in
 * that order, wraps the overlay in an ErrorLayoutBinding, and throws a NullPointerException naming
 * the first id not found.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsato.ghiklmn.R;

/**
 * Binding for R.layout.activity_web (WebActivity): the page, its progress bar and the error
 * overlay as a nested ErrorLayoutBinding.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The page's WebView, found under web_view; it is the last view bind checks.
   */
  @NonNull
  public final WebView webView;

  public ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root, not the parent, even when
    // attaching.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id set to the id that was not found.
    missingId: {
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapped as soon as found, before progress_bar and web_view are checked.
      ErrorLayoutBinding errorLayoutBinding = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the view passed to bind must be the FrameLayout root
      // itself.
      return new ActivityWebBinding((FrameLayout) rootView, errorLayoutBinding, progressBar, webView);
    }
    // Names the first id that failed, e.g. com.telsato.ghiklmn:id/web_view when only the page is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
