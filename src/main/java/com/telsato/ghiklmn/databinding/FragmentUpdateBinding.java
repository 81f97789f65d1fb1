/*
 * Keeps direct references to the children of the fragment_update layout so callers can reach them
 * without repeated lookups. Both inflate overloads create the view tree and pass its root to bind.
 * bind finds each required child by ID and stops at the first one that is absent, throwing an
 * exception that names it; otherwise it builds the binding around the RelativeLayout root. Every
 * field is final and set once in the constructor, so a binding stays tied to the tree it was bound
 * from.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUpdateBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageButton btnClose;

  public final LinearLayout downloadLayout;

  public final ProgressBar downloadProgress;

  public final TextView progressPercent;

  public final TextView progressTxt;

  public final MaterialButton updateManageBtn;

  public final MaterialButton webBtn;

  public FragmentUpdateBinding(RelativeLayout rootView, ImageButton btnClose,
      LinearLayout downloadLayout, ProgressBar downloadProgress,
      TextView progressPercent, TextView progressTxt,
      MaterialButton updateManageBtn, MaterialButton webBtn) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.downloadLayout = downloadLayout;
    this.downloadProgress = downloadProgress;
    this.progressPercent = progressPercent;
    this.progressTxt = progressTxt;
    this.updateManageBtn = updateManageBtn;
    this.webBtn = webBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentUpdateBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params, and attaching stays off,
    // so addView is never called on null.
    return inflate(inflater, null, false);
  }

  public static FragmentUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params. Attaching is done separately
    // below, so the value handed to bind is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    // If attachToParent is true while parent is null, addView fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUpdateBinding bind(View rootView) {
    // Always holds the ID of the latest lookup, so after a break it names exactly the child that
    // was not found.
    int id;
    // Any null lookup breaks out of this block, and falling past it means a required child is
    // absent. For example, if btn_close is found but download_layout is not, id equals
    // R.id.download_layout at the break, and the exception names that resource.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.download_layout;
      LinearLayout downloadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.progress_txt;
      TextView progressTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressTxt == null) {
        break missingId;
      }

      id = R.id.update_manage_btn;
      MaterialButton updateManageBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (updateManageBtn == null) {
        break missingId;
      }

      id = R.id.webBtn;
      MaterialButton webBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (webBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentUpdateBinding((RelativeLayout) rootView, btnClose, downloadLayout,
          downloadProgress, progressPercent, progressTxt, updateManageBtn, webBtn);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
