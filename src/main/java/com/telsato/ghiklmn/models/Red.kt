/*
 * Holds a name and a link as plain strings.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Red(
    val name: String,
    val link: String
)
