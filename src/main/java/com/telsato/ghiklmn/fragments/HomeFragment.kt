/*
 * Builds the home screen from three parts: a slider pager, a category row and a channel grid. Each
 * part gets a lazily made adapter from HomeFragmentProvider. The shared ad manager fills a banner
 * slot and a native ad slot. Data arrives through featuredLiveData, which is observed for the life
 * of the view. When slideJob is set, it is cancelled on pause and on stop, so its work halts once
 * the screen leaves the foreground. MainActivity supplies the error-state controller, so it must
 * host this fragment.
 */
package com.telsato.ghiklmn.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.adapters.CategoriesAdapter
import app.ui.adapters.ChannelsAdapter
import app.ui.adapters.SliderAdapter
import app.ads.SpacingItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.databinding.FragmentHomeBinding
import com.telsato.ghiklmn.viewmodels.MainViewModel
import kotlinx.coroutines.Job
import navigation.ErrorLayoutController
import observers.CallbackObserver
import app.player2.HomeFragmentLambda
import app.player2.HomeFragmentProvider
import app.player2.MultiInjectFragment

class HomeFragment : MultiInjectFragment(R.layout.fragment_home, 2) {

    val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)
    val viewModel: MainViewModel by activityViewModels()
    /**
     * Each adapter is created on first use in onViewCreated and kept by the fragment across view
     * recreation.
     */
    val pagerAdapter: SliderAdapter by lazy { HomeFragmentProvider(this, 3)() as SliderAdapter }
    val featuredAdapter: CategoriesAdapter by lazy { HomeFragmentProvider(this, 0)() as CategoriesAdapter }
    val gridAdapter: ChannelsAdapter by lazy { HomeFragmentProvider(this, 1)() as ChannelsAdapter }

    /**
     * Null until something assigns it; the safe calls in onPause and onStop then do nothing.
     */
    var slideJob: Job? = null
    lateinit var stateHandler: ErrorLayoutController


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stateHandler = (requireActivity() as MainActivity)._stateHandler
        binding.apply {
            viewPagerHome.apply {
                // Lets the pager's content draw into its padding area instead of being clipped
                // there.
                clipToPadding = false
                currentItem = 0
                adapter = pagerAdapter
            }

            recyclerCat.apply {
                // The category row uses a smaller spacing resource than the channel grid below it.
                addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_small))
                adapter = featuredAdapter
            }
            recyclerTop.apply {
                addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen._5sdp))
                adapter = gridAdapter
            }

            // Ads are requested each time the view is created, so returning to this screen asks
            // for them again.
            viewModel.adManager.showBanner(requireActivity(), adLayoutTop)
            viewModel.adManager.showNativeAd(requireActivity(), startAppMrec, adHomeCustom)

        }

        // Observed with viewLifecycleOwner, so the observer lives only as long as the current
        // view.
        viewModel.featuredLiveData.observe(
            viewLifecycleOwner, CallbackObserver(6, HomeFragmentLambda(this, 1))
        )
    }

    override fun onPause() {
        super.onPause()
        // The same check runs again in onStop; a job already cancelled here is no longer active,
        // so the second cancel is skipped.
        if (slideJob?.isActive == true) slideJob?.cancel()
    }

    override fun onStop() {
        super.onStop()
        if (slideJob?.isActive == true) slideJob?.cancel()
    }
}
