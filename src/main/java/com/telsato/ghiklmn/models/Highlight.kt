/*
 * Carries a title, thumbnail, URL and integer type between Android components by writing its four
 * fields to a Parcel and rebuilding them through CREATOR.
 */
package com.telsato.ghiklmn.models

import android.os.Parcel
import android.os.Parcelable

class Highlight(val title: String, val thumb: String, val url: String, val type: Int = 0) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Highlight> {
            override fun createFromParcel(parcel: Parcel): Highlight {
                return Highlight(parcel)
            }

            override fun newArray(size: Int): Array<Highlight?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. A null string throws here
     * because of the non-null assertions.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(thumb)
        parcel.writeString(url)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
