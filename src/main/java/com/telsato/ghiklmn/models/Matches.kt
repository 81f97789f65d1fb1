/*
 * Wraps a status flag and a list of MatchItem entries; @Keep keeps the field names so Gson can map
 * them.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Matches(
    val status: Boolean,
    val data: List<MatchItem>
)
