/*
 * Pairs an integer id with the string field nm.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Stage(
    val id: Int,
    val nm: String
)
