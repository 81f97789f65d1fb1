package com.telsato.ghiklmn.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.tasks.AdCountdown
import com.google.android.exoplayer2.upstream.cache.Cache
import com.telsato.ghiklmn.models.AdCustom
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the video-ad dialog: the custom ad, the video cache, where playback stopped and the
 * countdown before the close button shows. It outlives the dialog's view, so a paused countdown
 * resumes from remainingMillis.
 */
class AdViewModel(adManager: AdManager, val cache: Cache) : ViewModel() {

    val ad: AdCustom = adManager.adCustom

    val countdown = MutableLiveData<Int>()

    var remainingMillis: Int = ad.time

    var playbackPosition: Long = 0

    var job: Job? = null

    fun startJob() {
        job?.cancel()
        job = viewModelScope.launch(block = AdCountdown(this))
    }
}
