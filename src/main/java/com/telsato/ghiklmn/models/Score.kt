/*
 * Holds a score and wickets as integers, overs as text, a declared flag and preformatted display
 * text.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Score(
    val score: Int,
    val wickets: Int,
    val over: String,
    val declared: Boolean,
    val displayScore: String
)
