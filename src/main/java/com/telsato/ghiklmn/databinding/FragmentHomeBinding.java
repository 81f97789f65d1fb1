/*
 * Binds fragment_home, a NestedScrollView tree whose ImageView, two LinearLayouts, two
 * RecyclerViews and ViewPager2 are public final fields. bind checks eight ids in order, including
 * the title_cat and title_top TextViews. Those two must be present for bind to succeed, yet the
 * constructor receives only six child views. The first absent id stops the search and is reported
 * by resource name in a NullPointerException. Otherwise the root is cast and the found views go to
 * the constructor.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telsato.ghiklmn.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView adHomeCustom;

  @NonNull
  public final LinearLayout adLayoutTop;

  @NonNull
  public final RecyclerView recyclerCat;

  @NonNull
  public final RecyclerView recyclerTop;

  @NonNull
  public final LinearLayout startAppMrec;

  @NonNull
  public final ViewPager2 viewPagerHome;

  public FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView adHomeCustom, @NonNull LinearLayout adLayoutTop,
      @NonNull RecyclerView recyclerCat, @NonNull RecyclerView recyclerTop,
      @NonNull LinearLayout startAppMrec, @NonNull ViewPager2 viewPagerHome) {
    this.rootView = rootView;
    this.adHomeCustom = adHomeCustom;
    this.adLayoutTop = adLayoutTop;
    this.recyclerCat = recyclerCat;
    this.recyclerTop = recyclerTop;
    this.startAppMrec = startAppMrec;
    this.viewPagerHome = viewPagerHome;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a non-null parent is used only for layout params, and
    // addView below does the attach when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, so when several views are missing, only the first one in
    // this sequence is named. For example, if both recycler_cat and viewPagerHome are absent, the
    // message names recycler_cat.
    missingId: {
      id = R.id.ad_home_custom;
      ImageView adHomeCustom = ViewBindings.findChildViewById(rootView, id);
      if (adHomeCustom == null) {
        break missingId;
      }

      id = R.id.adLayout_top;
      LinearLayout adLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_cat;
      RecyclerView recyclerCat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCat == null) {
        break missingId;
      }

      id = R.id.recycler_top;
      RecyclerView recyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTop == null) {
        break missingId;
      }

      id = R.id.startAppMrec;
      LinearLayout startAppMrec = ViewBindings.findChildViewById(rootView, id);
      if (startAppMrec == null) {
        break missingId;
      }

      id = R.id.title_cat;
      // A layout lacking title_cat fails here, even though no field receives this view.
      TextView titleCat = ViewBindings.findChildViewById(rootView, id);
      if (titleCat == null) {
        break missingId;
      }

      id = R.id.title_top;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.viewPagerHome;
      ViewPager2 viewPagerHome = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerHome == null) {
        break missingId;
      }

      // title_cat and title_top are not passed on. The cast requires a NestedScrollView root.
      return new FragmentHomeBinding((NestedScrollView) rootView, adHomeCustom, adLayoutTop,
          recyclerCat, recyclerTop, startAppMrec, viewPagerHome);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads,
    // for instance, "Missing required view with ID: ...:id/startAppMrec".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
