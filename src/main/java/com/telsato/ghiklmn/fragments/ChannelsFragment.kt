/*
 * Shows the channel list for one category. onCreate reads the "cat" argument and asks the
 * activity-shared MainViewModel to load that category. onViewCreated then attaches the lazily
 * built adapter to the recycler and observes channelsLiveData for the life of the view. The
 * error-state controller is taken from MainActivity, so this fragment must be hosted there.
 */
package com.telsato.ghiklmn.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.adapters.ChannelsAdapter
import app.ads.SpacingItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import app.callbacks.UiCallback
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.databinding.FragmentChannelsBinding
import com.telsato.ghiklmn.viewmodels.MainViewModel
import navigation.ErrorLayoutController
import observers.CallbackObserver
import app.player2.ChannelsSetup
import app.player2.MultiInjectFragment

class ChannelsFragment : MultiInjectFragment(R.layout.fragment_channels, 0) {

    val binding: FragmentChannelsBinding by viewBinding(FragmentChannelsBinding::bind)
    val viewModel: MainViewModel by activityViewModels()
    /**
     * Built on first access in onViewCreated and held by the fragment instance, so the same
     * adapter is reused when the view is recreated.
     */
    val adapter: ChannelsAdapter by lazy { ChannelsSetup(this, 0)() as ChannelsAdapter }
    lateinit var stateHandler: ErrorLayoutController
    var category: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "cat" argument no load is started and category stays empty.
        arguments?.getString("cat")?.let {
            category = it
            viewModel.loadChannels(category)
        }
        // Runs on every onCreate, including when the fragment is recreated.
        viewModel.adManager.showInterstitial(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stateHandler = (requireActivity() as MainActivity)._stateHandler

        binding.recyclerChannels.apply {
            addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen._5sdp))
            adapter = this@ChannelsFragment.adapter
        }

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again with the next view.
        viewModel.channelsLiveData.observe(viewLifecycleOwner, CallbackObserver(4, UiCallback(this, 9)))
    }
}
