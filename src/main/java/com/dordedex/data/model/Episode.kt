/*
 * Episode record whose Parcel writing and reading the Parcelize plugin generates; name and poster
 * may be null.
 */
package com.dordedex.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Episode(
    val id: Int,
    val name: String?,
    val poster: String?,
    val videos: List<Video>
) : Parcelable
