/*
 * Holds the Lastwicket record: a player name plus run and ball counts.
 */
package com.telsato.ghiklmn.mm

import androidx.annotation.Keep

@Keep
data class Lastwicket(
    val ball: Int,
    val player: String,
    val run: Int
)
