/*
 * Channel entry whose formats and formatsNew are nullable and default to null, so a caller may
 * omit either.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Channel(
    val cat: String,
    val img: String,
    val slug: String,
    val title: String,
    val formats: String? = null,
    val formatsNew: List<Format>? = null,
)
