/*
 * Describes one over by its number, its run total and a list of ball strings.
 */
package com.telsato.ghiklmn.mm

import androidx.annotation.Keep

@Keep
data class Over(
    val balls: List<String>,
    val over: Int,
    val runs: Int
)
