package com.dordedex.data.model

/**
 * Only the name is read; the details screen joins the names with commas.
 */
data class Genre(
    val name: String
)
