package com.telsato.ghiklmn.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ads.EventStatus
import app.provider.ErrorCategory
import app.provider.Success
import app.provider.Resource
import app.ui.adapters.MatchesAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.databinding.FragmentMatchesBinding
import com.telsato.ghiklmn.models.MatchItem
import com.telsato.ghiklmn.viewmodels.MatchesViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * One page of the matches screen: the matches of the "filter" list, refreshed by pulling or by the
 * refresh button. empty_error shows an empty list or an error. Its view model comes from Hilt (like
 * the other injected fragments, through the fragment component of the host activity).
 */
class MatchesFragment : Fragment(R.layout.fragment_matches), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    val binding: FragmentMatchesBinding by viewBinding(FragmentMatchesBinding::bind)
    val viewModel: MatchesViewModel by viewModels()
    lateinit var adapter: MatchesAdapter

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = MatchesAdapter(viewModel.filter)
        binding.recyclerChannels.adapter = adapter
        binding.root.setOnRefreshListener { refresh() }
        binding.refreshBtn.setOnClickListener { refresh() }
        // The view model starts its first load itself; until a result arrives the page shows the
        // refresh indicator.
        binding.root.isRefreshing = viewModel.matches.value == null
        viewModel.matches.observe(viewLifecycleOwner) { show(it) }
    }

    fun refresh() {
        binding.root.isRefreshing = true
        viewModel.load()
    }

    @Suppress("UNCHECKED_CAST")
    fun show(state: Resource) {
        binding.root.isRefreshing = false
        when (state) {
            is Success -> {
                val matches = state.data as List<MatchItem>
                adapter.submitList(matches)
                binding.emptyError.setText(R.string.no_matches)
                binding.emptyError.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
            }
            is ErrorCategory -> {
                adapter.submitList(emptyList())
                // Category 2 is a server or data error; 0 and 1 are connection errors.
                binding.emptyError.setText(if (state.category == 2) R.string.error_title else R.string.error_text)
                binding.emptyError.visibility = View.VISIBLE
            }
            else -> binding.root.isRefreshing = true
        }
    }

    companion object {
        fun newInstance(filter: EventStatus) = MatchesFragment().apply {
            arguments = bundleOf("filter" to filter)
        }
    }
}
