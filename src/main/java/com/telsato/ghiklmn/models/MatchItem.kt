package com.telsato.ghiklmn.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Keep
data class MatchItem(
    @SerializedName("match_id") val id: Int,
    val series_id: Int,
    val series: String,
    val match_date: String,
    val match_time: String,
    @SerializedName("matchs") val match: String,
    val venue: String,
    val match_type: String,
    val match_status: String? = null,
    val team_a: String,
    val team_a_short: String,
    val team_a_scores: String,
    val team_a_over: String,
    val team_b: String,
    val team_b_short: String,
    val team_b_scores: String,
    val team_b_over: String,
    val team_a_img: String,
    val team_b_img: String,
    val result: String? = null
) {
    // Parses the start as India time and shows that instant in the device's zone
    val matchStart: String get() {
        // The pattern has no year, so the parsed date falls in 1970.
        val sdf = SimpleDateFormat("dd-MMM hh:mm a", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        // Expects text like "05-Mar 07:30 PM" with an English month name. Unparseable
        // text throws ParseException.
        val date = sdf.parse("$match_date $match_time")!!
        // This formatter has no zone set, so it prints in the device zone.
        return "Match will be started on " + SimpleDateFormat("dd-MMM hh:mm a", Locale.getDefault()).format(date)
    }
}
