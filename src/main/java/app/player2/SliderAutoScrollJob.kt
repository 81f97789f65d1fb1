package app.player2

import com.telsato.ghiklmn.fragments.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

// Advances the slider every 3 seconds, wrapping to the first page after the last one.
internal suspend fun HomeFragment.sliderAutoScrollJob(sliderSize: Int) {
    // The loop stops on cancellation. delay also throws CancellationException when the job is
    // cancelled.
    while (coroutineContext.isActive) {
        delay(3000L)
        val binding = binding
        // With sliderSize 4, pages advance 0→1→2→3→0.
        val nextItem = if (binding.viewPagerHome.currentItem == sliderSize - 1) 0 else binding.viewPagerHome.currentItem + 1
        binding.viewPagerHome.currentItem = nextItem
    }
}
