/*
 * Pairs two AdsConfig entries, one held as start and one as unity.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Ads(
    val start: AdsConfig,
    val unity: AdsConfig
)
