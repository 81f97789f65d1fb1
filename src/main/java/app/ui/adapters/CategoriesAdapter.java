/*
 * Shows a list of Cat items in a RecyclerView, with one inflated CategoriesItemBinding per row.
 * onBindViewHolder writes the category title and asks Coil's shared image loader to fetch the
 * image URL into the circular view. Row clicks are wired in CategoryViewHolder, whose listener is
 * given this adapter.
 */
package app.ui.adapters;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.telsato.ghiklmn.databinding.CategoriesItemBinding;
import com.telsato.ghiklmn.models.Cat;

import de.hdodenhof.circleimageview.CircleImageView;

import coil.Coil;
import coil.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;

import coil.request.ImageRequest;

import app.player2.HomeFragmentLambda;

public final class CategoriesAdapter extends RecyclerView.Adapter {
    public final Function1 onItemClick;
    /**
     * Read by getItemCount and indexed by position in onBindViewHolder, so its contents must match
     * what the RecyclerView was last notified of.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView adds the row view itself.
        CategoriesItemBinding binding = CategoriesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new CategoryViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        Cat cat = (Cat) items.get(position);
        // A null element in items fails this check with a NullPointerException.
        Intrinsics.checkNotNullParameter(cat, "cat");
        CategoriesItemBinding catsViewHolderBinder = categoryViewHolder.binding;
        catsViewHolderBinder.catTitle.setText(cat.getTitle());
        CircleImageView catImage = catsViewHolderBinder.catImage;
        Intrinsics.checkNotNullExpressionValue(catImage, "catImage");
        String mSrc = cat.getImg();
        // The request is enqueued and runs asynchronously, so the image view is filled after
        // binding returns.
        ImageLoader imageLoader = Coil.imageLoader(catImage.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(catImage.getContext());
        requestBuilder.data(mSrc);
        requestBuilder.target(catImage);
        imageLoader.enqueue(requestBuilder.build());
    }

    public CategoriesAdapter(HomeFragmentLambda onItemClick) {
        this.onItemClick = onItemClick;
    }
}
