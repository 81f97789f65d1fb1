/*
 * Adds the same pixel gap around every RecyclerView item; the gap is read once from a dimension
 * resource.
 */
package app.ads;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(Context context, int dimenRes) {
        super();
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimenRes);
        spacing = dimensionPixelSize;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spacing = this.spacing;
        // Each side gets the full spacing, so neighbours end up twice the spacing apart. For 8 px
        // that is 16 px between items and 8 px at the outer edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
