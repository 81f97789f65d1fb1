package com.telsato.ghiklmn.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ContentRepository
import app.tasks.SearchTask
import kotlinx.coroutines.launch

/**
 * Holds the last query and its result. Nothing is published before the first search.
 */
class SearchViewModel(val repository: ContentRepository) : ViewModel() {

    val state = MutableLiveData<Any>()
    val searchLiveData: LiveData<Any> get() = state

    var query: String = ""

    fun search(query: String) {
        this.query = query
        viewModelScope.launch { SearchTask(this@SearchViewModel).run() }
    }
}
