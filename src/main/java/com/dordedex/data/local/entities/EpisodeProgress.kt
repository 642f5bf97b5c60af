/*
 * Holds one stored playback progress row; contentId and episodeId together form its primary key.
 */
package com.dordedex.data.local.entities

import androidx.room.Entity

@Entity(
    tableName = "episode_progress",
    primaryKeys = ["contentId", "episodeId"]
)
data class EpisodeProgress(
    val contentId: Int,
    val episodeId: Int,
    val positionMs: Long,   // current playback position
    val durationMs: Long?,  // episode runtime
    val lastUpdated: Long   // timestamp
)
