package com.telsato.ghiklmn.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ads.EventStatus
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.databinding.FragmentMatchesTabBinding

/**
 * The matches screen (nav destination matchesFragment): one tab and one MatchesFragment page per
 * EventStatus, in its order (live, upcoming, recent).
 */
class MatchesTabFragment : Fragment(R.layout.fragment_matches_tab) {

    val binding: FragmentMatchesTabBinding by viewBinding(FragmentMatchesTabBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pages = EventStatus.values()
        // The pages belong to this fragment's view, so a recreated view gets a fresh adapter.
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = pages.size

            override fun createFragment(position: Int): Fragment = MatchesFragment.newInstance(pages[position])
        }
        TabLayoutMediator(binding.tabLy, binding.viewPager) { tab, position ->
            tab.setText(titles[position])
        }.attach()
    }

    companion object {
        val titles = intArrayOf(R.string.matches_live, R.string.matches_upcoming, R.string.matches_recent)
    }
}
