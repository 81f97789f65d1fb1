/*
 * Binds MatchItem rows to match_item cards. submitList copies a new list into items and redraws,
 * and getItemCount and onBindViewHolder both read that same list, so they always agree on size.
 * Each bind fills the text fields, picks the status line, then queues both flag images with Coil.
 * The filter is fixed at construction and only decides what the status line shows.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsato.ghiklmn.databinding.MatchItemBinding;
import com.telsato.ghiklmn.models.MatchItem;

import app.ads.EventStatus;

import coil.Coil;
import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the matches of one list (live, upcoming or recent) on match_item cards. An upcoming match
 * shows when it starts; the others show their result, or else their status.
 */
public final class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.MatchViewHolder> {
    public final EventStatus filter;
    /**
     * Owned by the adapter: submitList copies the caller's elements in, so later changes to the
     * caller's list show only after another submitList.
     */
    public final ArrayList<MatchItem> items = new ArrayList<>();

    public MatchesAdapter(EventStatus filter) {
        this.filter = filter;
    }

    /** Replaces all items. */
    public final void submitList(List<MatchItem> list) {
        items.clear();
        items.addAll(list);
        // Rebinds every visible card, without per-item animation; without it the view would keep
        // drawing old rows against the new count.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchViewHolder(MatchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final void onBindViewHolder(MatchViewHolder holder, int position) {
        MatchItem item = items.get(position);
        MatchItemBinding binding = holder.binding;
        binding.match.setText(item.getMatch());
        binding.type.setText(item.getMatch_type());
        binding.venue.setText(item.getVenue());
        binding.team1Name.setText(item.getTeam_a_short());
        binding.team2Name.setText(item.getTeam_b_short());
        binding.teamAScores.setText(item.getTeam_a_scores());
        binding.teamAOvers.setText(item.getTeam_a_over());
        binding.teamBScores.setText(item.getTeam_b_scores());
        binding.teamBOvers.setText(item.getTeam_b_over());
        String result = item.getResult();
        // An upcoming list always shows the start time. Otherwise a non-empty result wins, and a
        // null or empty result falls back to match_status: result "" with status "Live" shows
        // "Live".
        if (filter == EventStatus.UPCOMING) {
            binding.status.setText(item.getMatchStart());
        } else if (result != null && !result.isEmpty()) {
            binding.status.setText(result);
        } else {
            binding.status.setText(item.getMatch_status());
        }
        loadFlag(binding.team1Flag, item.getTeam_a_img());
        loadFlag(binding.team2Flag, item.getTeam_b_img());
    }

    /**
     * Queues an asynchronous load into view through the Coil image loader, so the bind returns
     * before the flag arrives.
     */
    private static void loadFlag(ImageView view, String url) {
        Coil.imageLoader(view.getContext()).enqueue(new ImageRequest.Builder(view.getContext()).data(url).target(view).build());
    }

    public static final class MatchViewHolder extends RecyclerView.ViewHolder {
        public final MatchItemBinding binding;

        public MatchViewHolder(MatchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
