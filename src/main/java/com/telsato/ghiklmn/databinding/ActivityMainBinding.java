/*
 * Holds typed references to the views of activity_main, with the DrawerLayout as root. inflate
 * builds the layout without attaching it, adds it to the parent only when asked, and hands the
 * result to bind. bind looks up bottomNav, error_layout, navView, toolbar and toolbarImg in that
 * order, wrapping the error overlay in its own ErrorLayoutBinding. Only when all five are found is
 * the binding built; otherwise a NullPointerException names the first id not found.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.telsato.ghiklmn.R;

/**
 * Binds activity_main: the drawer (root) with the toolbar and its image, the navigation host's
 * loading/error overlay, the bottom navigation and the drawer's navigation view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * Nested binding over the error overlay, built in bind from the view found under error_layout.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView toolbarImg;

  public ActivityMainBinding(@NonNull DrawerLayout drawerLayout,
      @NonNull BottomNavigationView bottomNav, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull NavigationView navView, @NonNull MaterialToolbar toolbar,
      @NonNull ImageView toolbarImg) {
    this.drawerLayout = drawerLayout;
    this.bottomNav = bottomNav;
    this.errorLayout = errorLayout;
    this.navView = navView;
    this.toolbar = toolbar;
    this.toolbarImg = toolbarImg;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // The DrawerLayout passed in as rootView to bind, so it is the same view the caller inflated
    // or supplied.
    return drawerLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the manual
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the missing view's id, which
    // the code after the block reports.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the later ids are
      // checked.
      ErrorLayoutBinding errorLayoutBinding = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarImg;
      ImageView toolbarImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind expects the passed view itself to be the
      // DrawerLayout; any other type fails with ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomNav, errorLayoutBinding,
          navView, toolbar, toolbarImg);
    }
    // getResourceName gives the full name, e.g. a missing toolbar yields
    // com.telsato.ghiklmn:id/toolbar in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
