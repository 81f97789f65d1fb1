package com.telsato.ghiklmn

import android.app.Application
import app.inject2.AppComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt application: its singleton component is AppComponent. The API settings come from
 * Remote Config (Splash): enabled picks the PHP API on apiBaseUrl, else the JSON files on
 * newsBaseUrl.
 */
class App : Application(), GeneratedComponentManager<Any> {

    @JvmField
    var apiBaseUrl: String = ""

    @JvmField
    var newsBaseUrl: String = ""

    @JvmField
    var enabled: Boolean = false

    private val componentManager = ApplicationComponentManager {
        AppComponent(ApplicationContextModule(this))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
