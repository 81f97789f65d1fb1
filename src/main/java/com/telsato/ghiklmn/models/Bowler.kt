/*
 * Immutable record of one bowler's figures, with economy and over held as whole Ints rather than
 * decimals.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Bowler(
    val name: String,
    val economy: Int,
    val wicket: Int,
    val run: Int,
    val maiden: Int,
    val over: Int
)
