/*
 * Immutable record of one batsman's figures, with every number, strike_rate included, held as a
 * whole Int.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Batsman(
    val name: String,
    val strike_rate: Int,
    val sixes: Int,
    val fours: Int,
    val ball: Int,
    val run: Int,
    val out_by: String
)
