/*
 * Holds update info and download status; defaults give no info, zero progress, flags false.
 */
package com.dordedex.data.model

data class UpdateState(
    val updateInfo: Update? = null,
    val progress: Int = 0,
    val isDownloading: Boolean = false,
    val downloadDone: Boolean = false,
    val downloadError: Boolean = false
)
