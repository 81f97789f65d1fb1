/*
 * Binds fragment_matches_tab, pairing a TabLayout with a ViewPager2 under a LinearLayout root. The
 * inflate overloads produce the tree, and bind resolves tab_ly first, then view_pager. bind builds
 * the binding only if both are found; otherwise it reports the missing one. No field changes after
 * construction.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telsato.ghiklmn.R;

/**
 * Binding for fragment_matches_tab: the LinearLayout root, tab_ly and view_pager, all required.
 */
public final class FragmentMatchesTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLy;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentMatchesTabBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLy,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLy = tabLy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchesTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params come from the layout alone and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, addView attaches the
    // root before bind, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_matches_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchesTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tab_ly is absent, the search stops here and view_pager is never looked up.
      id = R.id.tab_ly;
      TabLayout tabLy = ViewBindings.findChildViewById(rootView, id);
      if (tabLy == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; the two children are stored as found.
      return new FragmentMatchesTabBinding((LinearLayout) rootView, tabLy, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
