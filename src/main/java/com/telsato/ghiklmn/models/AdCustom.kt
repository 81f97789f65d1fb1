/*
 * Groups custom ad settings: two flags, an enabled switch, several string links and media fields,
 * and an integer time.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class AdCustom(
    val ad1: Boolean,
    val ad2: Boolean,
    val banner: String,
    val enabled: Boolean,
    val linkB: String,
    val linkN: String,
    val nat: String,
    val time: Int,
    val url: String,
    val video: String
)
