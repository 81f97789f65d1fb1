/*
 * Builds, per caseIndex, the adapters HomeFragment uses and its retry action, wiring each adapter
 * to the matching HomeFragmentLambda or PlayerItemClickHandler case.
 */
package app.player2

import androidx.lifecycle.viewModelScope
import app.ui.adapters.CategoriesAdapter
import app.ui.adapters.ChannelsAdapter
import app.ui.adapters.SliderAdapter
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.fragments.HomeFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

// Supplies the HomeFragment adapters and the retry action; caseIndex selects which one.
internal class HomeFragmentProvider(
    private val homeFragment: HomeFragment,
    private val caseIndex: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (caseIndex) {
            // Category clicks go to HomeFragmentLambda case 0, which navigates to the channels
            // screen.
            0 -> return CategoriesAdapter(HomeFragmentLambda(homeFragment, 0))
            1 -> return ChannelsAdapter(
                PlayerItemClickHandler(homeFragment.requireActivity() as MainActivity, 1)
            )
            2 -> {
                val viewModel = homeFragment.viewModel
                // Retry yields no adapter, so Unit is returned; the fetch runs in viewModelScope,
                // so it outlives the fragment's view.
                viewModel.viewModelScope.launch { viewModel.fetchHome() }
                return Unit
            }
            else -> return SliderAdapter(
                HomeFragmentLambda(homeFragment, 2),
                HomeFragmentLambda(homeFragment, 3)
            )
        }
    }
}
