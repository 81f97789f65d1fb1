/*
 * Top-level app configuration that nests Ads and AdCustom beside version, update, link, message
 * and signature fields.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

/**
 * Only tv has a default (15), and only scoreApi and jsCode are nullable, so readers of those two
 * must handle null.
 */
@Keep
data class AppData(
    val ads: Ads,
    val adsCustom: AdCustom,
    val btc: String,
    val des: String,
    val enabled: Boolean,
    val hash: String,
    val link: String,
    val message: String,
    val qr: String,
    val signature: String,
    val size: String,
    val telegram: String,
    val updateType: String,
    val version: Int,
    val tv : Int = 15,
    val scoreApi: String?,
    val jsCode: String?,
    val webLink: String
)
