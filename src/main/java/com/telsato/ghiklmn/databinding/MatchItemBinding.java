/*
 * Binds match_item: a MaterialCardView card with text views for the match, status, type and venue,
 * plus flag and name views under team1 and team2 IDs and overs and scores texts under team_a and
 * team_b IDs. inflate creates the tree and passes it to bind. bind checks all twelve children in
 * order and throws naming the first missing ID. Only after all are found is the root cast to
 * MaterialCardView and the binding built.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MatchItemBinding implements ViewBinding {
  /**
   * Unlike the child fields this one is private, so the card is reachable only through getRoot.
   */
  private final MaterialCardView rootView;

  public final TextView match;

  public final TextView status;

  public final ImageView team1Flag;

  public final TextView team1Name;

  public final ImageView team2Flag;

  public final TextView team2Name;

  public final TextView teamAOvers;

  public final TextView teamAScores;

  public final TextView teamBOvers;

  public final TextView teamBScores;

  public final TextView type;

  public final TextView venue;

  /**
   * The twelve child views follow the root in the same order as bind's lookups. Most of them are
   * TextView, so a misordered call compiles yet wires the wrong views into the fields.
   */
  public MatchItemBinding(MaterialCardView rootView, TextView match, TextView status, ImageView team1Flag, TextView team1Name, ImageView team2Flag, TextView team2Name, TextView teamAOvers, TextView teamAScores, TextView teamBOvers, TextView teamBScores, TextView type, TextView venue) {
    this.rootView = rootView;
    this.match = match;
    this.status = status;
    this.team1Flag = team1Flag;
    this.team1Name = team1Name;
    this.team2Flag = team2Flag;
    this.team2Name = team2Name;
    this.teamAOvers = teamAOvers;
    this.teamAScores = teamAScores;
    this.teamBOvers = teamBOvers;
    this.teamBScores = teamBScores;
    this.type = type;
    this.venue = venue;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static MatchItemBinding inflate(LayoutInflater inflater) {
    // A null parent with attaching off yields a detached card without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static MatchItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, so bind always sees
    // the card itself.
    View root = inflater.inflate(R.layout.match_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if match, status and team1_flag are found but team1_name is not, the fourth lookup
   * breaks with id equal to R.id.team1_name, and the exception names that resource. team2_flag and
   * later IDs are never looked up.
   */
  public static MatchItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.match;
      TextView match = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (match == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.team1_flag;
      // The two ImageView lookups, this one and team2_flag, are the only non-TextView children. A
      // different view type under these IDs throws ClassCastException rather than reaching the
      // null test.
      ImageView team1Flag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (team1Flag == null) {
        break missingId;
      }

      id = R.id.team1_name;
      TextView team1Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (team1Name == null) {
        break missingId;
      }

      id = R.id.team2_flag;
      ImageView team2Flag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (team2Flag == null) {
        break missingId;
      }

      id = R.id.team2_name;
      TextView team2Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (team2Name == null) {
        break missingId;
      }

      id = R.id.team_a_overs;
      TextView teamAOvers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamAOvers == null) {
        break missingId;
      }

      id = R.id.team_a_scores;
      TextView teamAScores = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamAScores == null) {
        break missingId;
      }

      id = R.id.team_b_overs;
      TextView teamBOvers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamBOvers == null) {
        break missingId;
      }

      id = R.id.team_b_scores;
      TextView teamBScores = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamBScores == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      // The root must be a MaterialCardView
      MaterialCardView rootCard = (MaterialCardView) rootView;
      // The arguments appear in the same order as the constructor's parameters and the lookups
      // above.
      return new MatchItemBinding(rootCard, match, status, team1Flag, team1Name, team2Flag, team2Name, teamAOvers, teamAScores, teamBOvers, teamBScores, type, venue);
    }
    // id holds the most recently assigned ID, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
