/*
 * Handles HomeFragment events in a single invoke: case 0 a category click, 1 each home-screen
 * Resource update, 2 a slider auto-scroll restart, and any other index a slider click.
 * HomeFragmentProvider creates cases 0, 2 and 3 for the category and slider adapters.
 */
package app.player2

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.ads.openUrl
import app.provider.Resource
import app.provider.ErrorCategory
import app.provider.IdleState
import app.provider.Success
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.fragments.HomeFragment
import com.telsato.ghiklmn.models.Cat
import com.telsato.ghiklmn.models.Home
import com.telsato.ghiklmn.models.Slider
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

// One class for several HomeFragment callbacks; caseIndex selects which one runs.
internal class HomeFragmentLambda(
    private val homeFragment: HomeFragment,
    private val caseIndex: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(o: Any?): Any {
        when (caseIndex) {
            0 -> {
                // Only the category title is passed, under the "cat" key; if the view is gone, the
                // safe calls skip navigation.
                val cat = o as Cat
                homeFragment.viewModel.let {
                    homeFragment.view?.findNavController()?.navigate(
                        R.id.action_homeFragment_to_channelsFragment,
                        bundleOf("cat" to cat.title),
                        null
                    )
                }
            }
            1 -> {
                val it = o as Resource
                // Loading shows only while the state is IdleState; any other state hides it.
                homeFragment.stateHandler.setLoading(it is IdleState)
                if (it is Success) {
                    val res = it.data as Home
                    val pagerAdapter = homeFragment.pagerAdapter
                    pagerAdapter.items.clear()
                    pagerAdapter.items.addAll(res.slider)
                    pagerAdapter.notifyDataSetChanged()
                    // Starting only when no job is active keeps repeated Success emissions from
                    // stacking auto-scroll loops; the current slider count bounds the wrap.
                    if (homeFragment.slideJob?.isActive != true) {
                        val size = res.slider.size
                        homeFragment.slideJob = homeFragment.viewLifecycleOwner.lifecycleScope.launch { homeFragment.sliderAutoScrollJob(size) }
                    }
                    val featuredAdapter = homeFragment.featuredAdapter
                    featuredAdapter.items.clear()
                    featuredAdapter.items.addAll(res.cats)
                    featuredAdapter.notifyDataSetChanged()
                    homeFragment.gridAdapter.submitList(res.trending)
                }
                if (it is ErrorCategory) {
                    // Retry is HomeFragmentProvider case 2, which calls fetchHome again.
                    homeFragment.stateHandler.show(it.category, HomeFragmentProvider(homeFragment, 2))
                }
            }
            2 -> {
                val index = (o as Number).toInt()
                // Cancelling first leaves one loop running and restarts its 3-second delay; the
                // received number becomes the sliderSize argument.
                homeFragment.slideJob?.cancel()
                homeFragment.slideJob = homeFragment.viewLifecycleOwner.lifecycleScope.launch { homeFragment.sliderAutoScrollJob(index) }
            }
            else -> {
                val slider = o as Slider
                // Type 1 opens the link; any other type plays the item by slug through
                // MainActivity.
                if (slider.type == 1) {
                    homeFragment.requireActivity().openUrl(slider.link, false)
                } else {
                    val act = homeFragment.requireActivity() as MainActivity
                    act.playerItemClick(slider.slug, 0, null)
                }
            }
        }
        // Every case is a side effect, but Function1 must still return a value.
        return Unit
    }
}
