package com.telsato.ghiklmn.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AppConfigRepository

/** Holds the app-config load of Splash: IdleState, then Success(AppData) or ErrorCategory. */
class SplashViewModel(val repository: AppConfigRepository) : ViewModel() {

    val state = MutableLiveData<Any>()
}
