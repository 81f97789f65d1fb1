/*
 * Shows highlights from the activity-shared MainViewModel. onCreate starts a load only when no
 * Success is cached, and it builds the adapter. onViewCreated attaches that adapter and observes
 * highlightsLiveData. Because the adapter is made in onCreate, it exists before onViewCreated
 * reads it and it survives view recreation. The error-state controller comes from MainActivity,
 * which must host this fragment.
 */
package com.telsato.ghiklmn.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.ui.adapters.HighlightsAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.databinding.FragmentHighlightsBinding
import com.telsato.ghiklmn.viewmodels.MainViewModel
import kotlinx.coroutines.launch
import navigation.ErrorLayoutController
import observers.CallbackObserver
import app.provider.Success
import app.player2.HighlightsHandler
import app.player2.MultiInjectFragment

class HighlightsFragment : MultiInjectFragment(R.layout.fragment_highlights, 1) {

    val binding: FragmentHighlightsBinding by viewBinding(FragmentHighlightsBinding::bind)
    val viewModel: MainViewModel by activityViewModels()
    lateinit var highlightsAdapter: HighlightsAdapter
    lateinit var stateHandler: ErrorLayoutController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only fetch when no successful result has been loaded yet
        if (viewModel.highlightsLiveData.value !is Success) {
            // Launched in the view model's scope, so the load keeps running if this fragment is
            // destroyed before it finishes.
            viewModel.viewModelScope.launch { viewModel.loadHighlights() }
        }
        // Must be assigned here, before onViewCreated, or the lateinit read there throws.
        highlightsAdapter = HighlightsAdapter(HighlightsHandler(this, 0))
        viewModel.adManager.showInterstitial(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stateHandler = (requireActivity() as MainActivity)._stateHandler
        binding.recyclerHigh.adapter = highlightsAdapter


        // With viewLifecycleOwner, each new view receives the current value as soon as it starts
        // observing, including a Success cached from an earlier load.
        viewModel.highlightsLiveData.observe(viewLifecycleOwner, CallbackObserver(5, HighlightsHandler(this, 1)))
    }
}
