/*
 * Holds one batsman's figures: balls, boundaries, runs, and strike rate as text.
 */
package com.telsato.ghiklmn.mm

import androidx.annotation.Keep

@Keep
data class Batsman (
    val ball: Int,
    val fours: Int,
    val name: String,
    val run: Int,
    val sixes: Int,
    val strike_rate: String
)
