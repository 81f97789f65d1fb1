/*
 * Configures one ad source with an id string, an enabled flag and two more flags.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class AdsConfig(
    val adId: String,
    val enabled: Boolean,
    val ad1: Boolean,
    val ad2: Boolean
)
