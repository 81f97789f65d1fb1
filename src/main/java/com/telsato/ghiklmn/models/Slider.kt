/*
 * Holds an image, a link, a slug and an integer type.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Slider(
    val img: String,
    val link: String,
    val slug: String,
    val type: Int
)
