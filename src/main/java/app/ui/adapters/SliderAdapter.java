/*
 * Holds the slider's pages in items and binds each page by queueing its image into sliderImg with
 * Coil. Each holder is built with this adapter. The two callbacks are kept as fields for other
 * code to call, as GestureListener does with onTouch and the page count.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsato.ghiklmn.databinding.SliderItemsBinding;
import com.telsato.ghiklmn.models.Slider;

import coil.Coil;
import coil.request.ImageRequest;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Pages of the home slider (a ViewPager2). onTouch gets the page count when a page is touched,
 * onClick gets the tapped Slider.
 */
public final class SliderAdapter extends RecyclerView.Adapter {
    /**
     * Raw Function1: GestureListener passes an Integer, so any callback set here must accept that
     * type.
     */
    public final Function1 onTouch;
    public final Function1 onClick;
    public final ArrayList<Slider> items = new ArrayList<>();

    public SliderAdapter(Function1 onTouch, Function1 onClick) {
        this.onTouch = onTouch;
        this.onClick = onClick;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SliderItemsBinding binding = SliderItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SliderViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Slider slider = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates SliderViewHolder instances.
        ImageView sliderImg = ((SliderViewHolder) holder).binding.sliderImg;
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(sliderImg.getContext());
        requestBuilder.data(slider.getImg());
        requestBuilder.target(sliderImg);
        Coil.imageLoader(sliderImg.getContext()).enqueue(requestBuilder.build());
    }
}
