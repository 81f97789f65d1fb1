package app.ui.adapters;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.telsato.ghiklmn.databinding.CategoriesItemBinding;
import com.telsato.ghiklmn.models.Cat;

import de.hdodenhof.circleimageview.CircleImageView;

import imageloader.ImageLoaders;
import imageloader.ImageLoaderClient;

import app.stdlib.Intrinsics;

import java.util.ArrayList;

import app.functions.UnaryFunction;

import app.recycler.BaseViewHolder;
import app.recycler.BaseAdapter;

import app.imagerequest.ImageRequestBuilder;

import app.player2.HomeFragmentLambda;

/**
 * Shows Cat items. Nothing in this class notifies observers when items changes.
 */
public final class CategoriesAdapter extends BaseAdapter {
    public final UnaryFunction onItemClick;
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself. Parent only
        // supplies the layout params.
        CategoriesItemBinding binding = CategoriesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new CategoryViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        Cat cat = (Cat) items.get(position);
        Intrinsics.checkNotNullParameter(cat, "cat");
        CategoriesItemBinding catsViewHolderBinder = categoryViewHolder.binding;
        catsViewHolderBinder.catTitle.setText(cat.getTitle());
        CircleImageView catImage = catsViewHolderBinder.catImage;
        Intrinsics.checkNotNullExpressionValue(catImage, "catImage");
        String mSrc = cat.getImg();
        // Each bind enqueues a fresh request aimed at this row's image view, so a recycled row
        // loads its new image into the same view.
        ImageLoaderClient imageLoader = ImageLoaders.get(catImage.getContext());
        ImageRequestBuilder requestBuilder = new ImageRequestBuilder(catImage.getContext());
        requestBuilder.data = mSrc;
        requestBuilder.target(catImage);
        imageLoader.enqueue(requestBuilder.build());
    }

    public CategoriesAdapter(HomeFragmentLambda onItemClick) {
        this.onItemClick = onItemClick;
    }
}
