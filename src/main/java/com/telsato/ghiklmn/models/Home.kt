/*
 * Groups the category, slider and trending channel lists into one value.
 */
package com.telsato.ghiklmn.models

import androidx.annotation.Keep

@Keep
data class Home(val cats: List<Cat>, val slider: List<Slider>, val trending: List<Channel>)
