/*
 * Wraps one match's Live data with a response's status flag and message.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class MatchDetails(val status: Boolean, val msg: String, val data: Live)
