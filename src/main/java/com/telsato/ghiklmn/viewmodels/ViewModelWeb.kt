package com.telsato.ghiklmn.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

/**
 * Gives the live-scores page the preferences that hold its stored script ("jsCode").
 */
class ViewModelWeb(@JvmField val preferences: SharedPreferences) : ViewModel()
