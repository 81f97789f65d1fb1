package ui;

import android.view.ViewTreeObserver;

import com.telsato.ghiklmn.databinding.FragmentWebBinding;

/**
 * Live-scores page: the reload button hides while the page scrolls down and shows again when it
 * scrolls up.
 */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final FragmentWebBinding binding;
    public int lastScrollY;

    public ScrollChangedListener(FragmentWebBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onScrollChanged() {
        int scrollY = binding.web.getScrollY();
        if (scrollY > lastScrollY) {
            binding.reload.hide();
        } else if (scrollY < lastScrollY) {
            binding.reload.show();
        }
        lastScrollY = scrollY;
    }
}
