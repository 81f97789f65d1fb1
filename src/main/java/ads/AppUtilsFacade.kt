package ads

import android.app.Application
import app.ads.AppUtilsKt
import app.provider.ErrorCategory

// The same AppUtilsKt helpers under the package name that ContentRepository imports.

fun getAppConfig(application: Application?): Pair<Boolean, String> = AppUtilsKt.getAppConfig(application)

fun homeUrl(pair: Pair<Boolean, String>): String = AppUtilsKt.homeUrl(pair)

fun Exception.toErrorCategory(): ErrorCategory = AppUtilsKt.toErrorCategory(this)

fun String.decodeBase64(): String = AppUtilsKt.decodeBase64(this)
