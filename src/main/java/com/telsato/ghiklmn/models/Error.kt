/*
 * Immutable error record holding a title, a description, an Int image value and the strings
 * btnATxt and btnBTxt.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Error(
    val title: String,
    val description: String,
    val image: Int,
    val btnATxt: String,
    val btnBTxt: String
)
