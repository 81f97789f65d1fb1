/*
 * Lets Kotlin callers reach the AppUtilsKt helpers as extension calls, with each function passing
 * its receiver as the first argument and returning the helper's result unchanged.
 */
package app.ads

import android.app.Application
import android.content.Context
import app.provider.ErrorCategory

// Kotlin extension forms of the static helpers in AppUtilsKt, which is Java.

fun Application?.getAppConfig(): Pair<Boolean, String> = AppUtilsKt.getAppConfig(this)

fun Exception.toErrorCategory(): ErrorCategory = AppUtilsKt.toErrorCategory(this)

fun String.encodeBase64(): String = AppUtilsKt.encodeBase64(this)

fun String.decodeBase64(): String = AppUtilsKt.decodeBase64(this)

/**
 * The cast is unchecked, so a map holding other element types fails only when an entry is read as
 * String.
 */
@Suppress("UNCHECKED_CAST")
fun String.parseJsonMap(): HashMap<String, String> = AppUtilsKt.parseJsonMap(this) as HashMap<String, String>

fun Context.openUrl(url: String, onlyChrome: Boolean) = AppUtilsKt.openUrl(this, url, onlyChrome)
