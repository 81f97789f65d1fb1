/*
 * Holds one match's state as Gson reads it from JSON: both teams' ids, names and images, plus the
 * batsman and bowler lists.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson matches each unannotated property by its own name, so those names must stay equal to the
 * JSON keys. Only id and power_play are renamed.
 */
@Keep
data class Live(
    @SerializedName("match_id") val id: Int,
    val series_id: Int,
    val match_over: String,
    val fav_team: String,
    val toss: String,
    val result: String,
    val match_type: String,
    @SerializedName("powerplay") val power_play: String,
    val s_over: String,
    val team_a_id: Int,
    val team_b_id: Int,
    val team_a: String,
    val team_a_short: String,
    val team_a_img: String,
    val team_b: String,
    val team_b_short: String,
    val team_b_img: String,
    val next_batsman: String,
    val current_inning: Int,
    val batsman: List<Batsman>,
    val bowler: List<Bowler>
)
