package com.telsato.ghiklmn.models

import androidx.annotation.Keep

/**
 * One playable link of a channel. type picks how the player resolves link (0 plays it as it is),
 * api carries what that resolution needs, and requestHeaders go with every media request.
 */
@Keep
data class StreamUrl(
    val link: String,
    val type: Int = 0,
    val api: String = "",
    val requestHeaders: Map<String, String>? = null
)
