/*
 * Shows search results from a SearchViewModel scoped to this fragment, so the results are
 * discarded when the fragment is destroyed. The results observer is registered once in onCreate
 * against the fragment's own lifecycle rather than the view's. onViewCreated attaches the lazily
 * built adapter and takes the error-state controller from MainActivity.
 */
package com.telsato.ghiklmn.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.adapters.ChannelsAdapter
import app.ads.SpacingItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import app.callbacks.UiCallback
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.databinding.FragmentSearchBinding
import com.telsato.ghiklmn.viewmodels.SearchViewModel
import navigation.ErrorLayoutController
import observers.CallbackObserver
import app.player2.MultiInjectFragment
import app.player2.SearchFragmentProvider

class SearchFragment : MultiInjectFragment(R.layout.fragment_search, 3) {

    val binding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)
    /**
     * viewModels() scopes this model to the fragment, unlike the activity-shared MainViewModel
     * used by the other screens.
     */
    val viewModel: SearchViewModel by viewModels()
    val adapter: ChannelsAdapter by lazy { SearchFragmentProvider(this, 0)() as ChannelsAdapter }
    lateinit var stateHandler: ErrorLayoutController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the owner here, so this observer stays registered across view recreation
        // and is added only once per fragment instance.
        viewModel.searchLiveData.observe(this, CallbackObserver(7, UiCallback(this, 10)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stateHandler = (requireActivity() as MainActivity)._stateHandler

        binding.searchFragRecycler.apply {
            addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen._5sdp))
            // The qualified name picks the fragment's adapter; inside apply, a bare adapter would
            // mean the RecyclerView's own property.
            adapter = this@SearchFragment.adapter
        }
    }
}
