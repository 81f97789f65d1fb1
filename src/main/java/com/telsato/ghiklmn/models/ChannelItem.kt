/*
 * Full channel record where related is a non-null list of Channel, while streamUrls may be null
 * and defaults to null.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class ChannelItem(
    val img: String,
    val title: String,
    val url: String,
    val cat: String,
    val type: Int,
    val cast: Int,
    val url1: String,
    val body: String,
    val header: String,
    val related: List<Channel>,
    val streamUrls: List<StreamUrl>? = null
)
