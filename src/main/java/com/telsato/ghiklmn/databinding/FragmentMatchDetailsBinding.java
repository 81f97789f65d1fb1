/*
 * Validates that fragment_match_details contains its whole match screen, but the resulting binding
 * holds only the SwipeRefreshLayout root. bind looks up twenty-eight ids in a fixed order, from
 * batsman_1 through venue. It passes the two batsman views to BatsmenItemBinding.bind and checks
 * every other view only for presence and type. Because no child fields exist, callers reach the
 * inner views through getRoot. A missing id ends the walk with a NullPointerException naming it.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsato.ghiklmn.R;

public final class FragmentMatchDetailsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Only the root is stored; all lookups in bind serve as checks.
   */
  public FragmentMatchDetailsBinding(@NonNull SwipeRefreshLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent contributes layout params only; attaching happens
    // through addView so the view is attached before bind.
    View root = inflater.inflate(R.layout.fragment_match_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so the code after the block can name exactly
    // the view that was not found.
    missingId: {
      id = R.id.batsman_1;
      // Declared as plain View because the view is handed to another binding rather than used
      // here.
      View batsman1 = ViewBindings.findChildViewById(rootView, id);
      if (batsman1 == null) {
        break missingId;
      }
      // Any exception thrown by BatsmenItemBinding.bind propagates out of this bind unchanged. Its
      // result is not kept.
      BatsmenItemBinding.bind(batsman1);

      id = R.id.batsman_2;
      View batsman2 = ViewBindings.findChildViewById(rootView, id);
      if (batsman2 == null) {
        break missingId;
      }
      // batsman_2 goes through the same nested bind as batsman_1, so both rows must satisfy it
      // before the remaining ids are checked.
      BatsmenItemBinding.bind(batsman2);

      id = R.id.bowler_economy;
      TextView bowlerEconomy = ViewBindings.findChildViewById(rootView, id);
      if (bowlerEconomy == null) {
        break missingId;
      }

      id = R.id.bowler_name;
      TextView bowlerName = ViewBindings.findChildViewById(rootView, id);
      if (bowlerName == null) {
        break missingId;
      }

      id = R.id.bowler_overs;
      TextView bowlerOvers = ViewBindings.findChildViewById(rootView, id);
      if (bowlerOvers == null) {
        break missingId;
      }

      id = R.id.bowler_runs;
      TextView bowlerRuns = ViewBindings.findChildViewById(rootView, id);
      if (bowlerRuns == null) {
        break missingId;
      }

      id = R.id.bowler_wickets;
      TextView bowlerWickets = ViewBindings.findChildViewById(rootView, id);
      if (bowlerWickets == null) {
        break missingId;
      }

      id = R.id.divider;
      // findChildViewById is generic, so the assignment casts the found view to MaterialDivider. A
      // view with this id of another class throws ClassCastException rather than reaching the null
      // check.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fav_team;
      TextView favTeam = ViewBindings.findChildViewById(rootView, id);
      if (favTeam == null) {
        break missingId;
      }

      id = R.id.live_view;
      LinearLayout liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.match;
      TextView match = ViewBindings.findChildViewById(rootView, id);
      if (match == null) {
        break missingId;
      }

      id = R.id.overs_recycler;
      RecyclerView oversRecycler = ViewBindings.findChildViewById(rootView, id);
      if (oversRecycler == null) {
        break missingId;
      }

      id = R.id.partner_ship;
      TextView partnerShip = ViewBindings.findChildViewById(rootView, id);
      if (partnerShip == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      // A view with this id must be a FloatingActionButton. Presence alone is not enough, because
      // the assignment casts it.
      FloatingActionButton refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.rr;
      TextView rr = ViewBindings.findChildViewById(rootView, id);
      if (rr == null) {
        break missingId;
      }

      id = R.id.rr_view;
      LinearLayout rrView = ViewBindings.findChildViewById(rootView, id);
      if (rrView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.table_batsman;
      TableLayout tableBatsman = ViewBindings.findChildViewById(rootView, id);
      if (tableBatsman == null) {
        break missingId;
      }

      id = R.id.table_bowler;
      TableLayout tableBowler = ViewBindings.findChildViewById(rootView, id);
      if (tableBowler == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.target_view;
      LinearLayout targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      id = R.id.team_a_img;
      ImageView teamAImg = ViewBindings.findChildViewById(rootView, id);
      if (teamAImg == null) {
        break missingId;
      }

      id = R.id.team_a_name;
      TextView teamAName = ViewBindings.findChildViewById(rootView, id);
      if (teamAName == null) {
        break missingId;
      }

      id = R.id.team_a_state;
      TextView teamAState = ViewBindings.findChildViewById(rootView, id);
      if (teamAState == null) {
        break missingId;
      }

      id = R.id.team_b_img;
      ImageView teamBImg = ViewBindings.findChildViewById(rootView, id);
      if (teamBImg == null) {
        break missingId;
      }

      id = R.id.team_b_name;
      TextView teamBName = ViewBindings.findChildViewById(rootView, id);
      if (teamBName == null) {
        break missingId;
      }

      id = R.id.team_b_state;
      TextView teamBState = ViewBindings.findChildViewById(rootView, id);
      if (teamBState == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      // All twenty-eight lookups have succeeded by now. The root must be a SwipeRefreshLayout for
      // this cast.
      return new FragmentMatchDetailsBinding((SwipeRefreshLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
