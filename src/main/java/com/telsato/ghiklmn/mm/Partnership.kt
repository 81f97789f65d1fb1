/*
 * Records a partnership as a count of balls and a count of runs.
 */
package com.telsato.ghiklmn.mm

import androidx.annotation.Keep

@Keep
data class Partnership(
    val ball: Int,
    val run: Int
)
