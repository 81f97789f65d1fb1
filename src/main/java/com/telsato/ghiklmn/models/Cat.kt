/*
 * Immutable pair of an img string and a title, compared by value as a data class.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Cat(
    val img: String,
    val title: String
)
