/*
 * Holds one bowler's figures, with economy and overs kept as text.
 */
package com.telsato.ghiklmn.mm

import androidx.annotation.Keep

@Keep
data class Bowler (
    val economy: String,
    val name: String,
    val over: String,
    val run: Int,
    val wicket: Int
)
