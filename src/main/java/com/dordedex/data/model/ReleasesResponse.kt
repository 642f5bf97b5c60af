/*
 * Wraps one page of releases with a total count and page numbers.
 */
package com.dordedex.data.model

data class ReleasesResponse(
    val total: Int,
    val results: List<Release>,
    val next_page: Int?,
    val total_page: Int?
)
