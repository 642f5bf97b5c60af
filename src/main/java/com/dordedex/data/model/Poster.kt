/*
 * Three image strings for vertical, horizontal and background use, and any of them may be null.
 */
package com.dordedex.data.model

data class Poster(
    val vertical: String?,
    val horizontal: String?,
    val background: String?
)
