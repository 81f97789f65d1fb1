/*
 * Wraps one MatchData payload together with a message string and a boolean status.
 */
package com.telsato.ghiklmn.mm

import androidx.annotation.Keep

@Keep
data class MatchDetails(
    val data: MatchData,
    val msg: String,
    val status: Boolean
)
