/*
 * Binds fragment_search: a FrameLayout root with an error TextView and a RecyclerView, both
 * required. inflate builds the tree and delegates to bind. bind resolves error_txt and then
 * searchFragRecycler, returning the binding or throwing a NullPointerException that names the
 * first id not found. The fields are final and public.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsato.ghiklmn.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView searchFragRecycler;

  public FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull TextView errorText,
      @NonNull RecyclerView searchFragRecycler) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.searchFragRecycler = searchFragRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, because attachToRoot is false. Attaching, if
    // requested, is the explicit addView that follows.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first. A layout missing both views therefore reports error_txt, not
      // searchFragRecycler.
      id = R.id.error_txt;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.searchFragRecycler;
      RecyclerView searchFragRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchFragRecycler == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other type throws ClassCastException.
      return new FragmentSearchBinding((FrameLayout) rootView, errorText, searchFragRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
