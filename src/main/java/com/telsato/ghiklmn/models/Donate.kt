/*
 * Immutable record of the three strings btc, des and qr, compared by value.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Donate(
    val btc: String,
    val des: String,
    val qr: String
)
