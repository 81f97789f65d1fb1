/*
 * Immutable pair of a title and a webLink string; Channel.formatsNew holds a list of these.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Format(
    val title: String,
    val webLink: String
)
