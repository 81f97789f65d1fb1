/*
 * Wraps one row of batsmen_item and keeps only its TableRow root. bind looks up batsman_ball,
 * batsman_fours, batsman_name, batsman_run, batsman_sixes and batsman_sr in that order; each found
 * view only confirms that the cell exists. The first id not found is reported in a
 * NullPointerException, otherwise the root is wrapped.
 */
package com.telsato.ghiklmn.databinding;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsato.ghiklmn.R;

/**
 * Binding for R.layout.batsmen_item, one batter's row in fragment_match_details (included twice,
 * as batsman_1 and batsman_2). Only the root is kept; bind checks that the row has its six cells.
 */
public final class BatsmenItemBinding implements ViewBinding {
  /**
   * Private, so callers reach the row only through getRoot.
   */
  @NonNull
  private final TableRow rootView;

  public BatsmenItemBinding(@NonNull TableRow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static BatsmenItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id holding the cell that was not found.
    missingId: {
      id = R.id.batsman_ball;
      TextView batsmanBall = ViewBindings.findChildViewById(rootView, id);
      if (batsmanBall == null) {
        break missingId;
      }

      id = R.id.batsman_fours;
      TextView batsmanFours = ViewBindings.findChildViewById(rootView, id);
      if (batsmanFours == null) {
        break missingId;
      }

      id = R.id.batsman_name;
      TextView batsmanName = ViewBindings.findChildViewById(rootView, id);
      if (batsmanName == null) {
        break missingId;
      }

      id = R.id.batsman_run;
      TextView batsmanRun = ViewBindings.findChildViewById(rootView, id);
      if (batsmanRun == null) {
        break missingId;
      }

      id = R.id.batsman_sixes;
      TextView batsmanSixes = ViewBindings.findChildViewById(rootView, id);
      if (batsmanSixes == null) {
        break missingId;
      }

      id = R.id.batsman_sr;
      TextView batsmanSr = ViewBindings.findChildViewById(rootView, id);
      if (batsmanSr == null) {
        break missingId;
      }

      // rootView must itself be the TableRow; another view type fails the cast.
      return new BatsmenItemBinding((TableRow) rootView);
    }
    // Names the first missing cell, e.g. com.telsato.ghiklmn:id/batsman_sr when only the last one
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
