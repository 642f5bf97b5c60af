/*
 * Video carries a nullable stream url and player type between Android components as a Parcelable.
 * Both strings are written and read back in the same fixed order.
 */
package com.dordedex.data.model

import android.os.Parcel
import android.os.Parcelable

data class Video(
    val url: String?,
    val player_type: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. Swapping either side would put the
     * url into player_type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(player_type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Video> {
            override fun createFromParcel(source: Parcel): Video {
                return Video(source)
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }
}
