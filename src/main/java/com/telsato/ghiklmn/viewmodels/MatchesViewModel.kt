package com.telsato.ghiklmn.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.EventStatus
import app.repository.ContentRepository
import app.provider.Resource
import app.tasks.LoadMatches
import kotlinx.coroutines.launch

/**
 * The matches of one list (one page of the matches screen). filter is the page's "filter" argument;
 * matches receives Success(List<MatchItem>) or ErrorCategory from the score API.
 */
class MatchesViewModel(
    val repository: ContentRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val filter: EventStatus = savedStateHandle.get<EventStatus>("filter")!!

    val matches = MutableLiveData<Resource>()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch(block = LoadMatches(this, matches))
    }
}
