package com.telsato.ghiklmn.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.repository.ContentRepository
import app.tasks.LoadChannel
import app.tasks.LoadFeatured
import app.tasks.LoadHighlights
import kotlinx.coroutines.launch

/**
 * Shared by MainActivity and its screens: home (featured), the channels of a category and the
 * highlights, each published as IdleState, then Success or ErrorCategory.
 */
class MainViewModel(
    val repository: ContentRepository,
    @JvmField val adManager: AdManager,
    @JvmField val preferences: SharedPreferences
) : ViewModel() {

    val featuredResult = MutableLiveData<Any>()
    val featuredLiveData: LiveData<Any> get() = featuredResult

    val channelResult = MutableLiveData<Any>()
    val channelsLiveData: LiveData<Any> get() = channelResult

    val highlightsResult = MutableLiveData<Any>()
    val highlightsLiveData: LiveData<Any> get() = highlightsResult

    init {
        // Home is the start screen, so its data is requested as soon as the model exists.
        fetchHome()
    }

    fun fetchHome() {
        viewModelScope.launch(block = LoadFeatured(this))
    }

    fun loadHighlights() {
        viewModelScope.launch(block = LoadHighlights(this))
    }


    fun loadChannels(cat: String) {
        viewModelScope.launch(block = LoadChannel(this, cat))
    }
}
