/*
 * Acts on a ChannelsFragment by kind: kind 0 builds a ChannelsAdapter whose item clicks go to the
 * hosting MainActivity, and any other kind loads the fragment's category.
 */
package app.player2

import app.ui.adapters.ChannelsAdapter
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.fragments.ChannelsFragment
import com.telsato.ghiklmn.viewmodels.MainViewModel

class ChannelsSetup(private val fragment: ChannelsFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return ChannelsAdapter(PlayerItemClickHandler(fragment.requireActivity() as MainActivity, 0))
            else -> {
                // Returning Unit keeps the Any result type for this branch.
                fragment.viewModel.loadChannels(fragment.category)
                return Unit
            }
        }
    }
}
