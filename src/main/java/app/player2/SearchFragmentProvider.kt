/*
 * Builds the SearchFragment result adapter for caseIndex 0, wired to PlayerItemClickHandler case
 * 2; any other index re-runs the search.
 */
package app.player2

import app.ui.adapters.ChannelsAdapter
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.fragments.SearchFragment
import kotlin.jvm.internal.Lambda

// Supplies the SearchFragment adapter and the retry action; caseIndex selects which one.
internal class SearchFragmentProvider(
    private val searchFragment: SearchFragment,
    private val caseIndex: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (caseIndex) {
            0 -> return ChannelsAdapter(
                PlayerItemClickHandler(searchFragment.requireActivity() as MainActivity, 2)
            )
            else -> {
                // Retry repeats the search with the query already held by the view model, so it
                // needs no input from the caller.
                searchFragment.viewModel.let { it.search(it.query) }
                return Unit
            }
        }
    }
}
