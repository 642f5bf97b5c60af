/*
 * Describes an update by its version, checksum and url, all non-null.
 */
package com.dordedex.data.model

data class Update(
    val version: String,
    val checksum: String,
    val url: String
)
