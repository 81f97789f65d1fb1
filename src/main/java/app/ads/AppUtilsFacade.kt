package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import app.provider.ErrorCategory

// Kotlin forms (extension and top-level) of the static helpers in AppUtilsKt, which is Java.

fun Application?.getAppConfig(): Pair<Boolean, String> = AppUtilsKt.getAppConfig(this)

fun Exception.toErrorCategory(): ErrorCategory = AppUtilsKt.toErrorCategory(this)

fun String.encodeBase64(): String = AppUtilsKt.encodeBase64(this)

fun String.decodeBase64(): String = AppUtilsKt.decodeBase64(this)

@Suppress("UNCHECKED_CAST")
fun String.parseJsonMap(): HashMap<String, String> = AppUtilsKt.parseJsonMap(this) as HashMap<String, String>

fun Context.openUrl(url: String, onlyChrome: Boolean) = AppUtilsKt.openUrl(this, url, onlyChrome)

@JvmName("encodeBase64Of")
fun encodeBase64(string: String): String = AppUtilsKt.encodeBase64(string)

@JvmName("decodeBase64Of")
fun decodeBase64(string: String): String = AppUtilsKt.decodeBase64(string)

fun decodeSecret(string: String): String = AppUtilsKt.decrypt(string)

fun setFullScreen(activity: Activity, view: View, fullScreen: Boolean) =
    AppUtilsKt.setLightStatusBars(activity, view, fullScreen)
