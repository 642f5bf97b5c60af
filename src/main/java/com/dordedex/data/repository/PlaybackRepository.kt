/*
 * Keeps per-episode playback positions for a content item through the DAO, using one injected
 * instance. Progress can be read as a live Flow of all episodes or fetched once for a single
 * episode or the last watched one.
 */
package com.dordedex.data.repository

import com.dordedex.data.local.dao.EpisodeProgressDao
import com.dordedex.data.local.entities.EpisodeProgress

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class PlaybackRepository @Inject constructor(
    private val dao: EpisodeProgressDao
) {
    fun getAllEpisodeProgress(contentId: Int): Flow<List<EpisodeProgress>> {
        return dao.getAllForContent(contentId)
    }

    suspend fun getEpisodeProgress(contentId: Int, episodeId: Int): EpisodeProgress? {
        return dao.getProgress(contentId, episodeId)
    }

    /**
     * durationMs may be null when unknown. lastUpdated is stamped with wall-clock time on every
     * save, so the latest save is always the newest.
     */
    suspend fun saveEpisodeProgress(contentId: Int, episodeId: Int, positionMs: Long, durationMs: Long? = null) {
        val progress = EpisodeProgress(
            contentId = contentId,
            episodeId = episodeId,
            positionMs = positionMs,
            durationMs = durationMs,
            lastUpdated = System.currentTimeMillis()
        )
        // Upsert inserts a new record or updates an existing one with the same key, so repeated
        // saves during playback don't fail.
        dao.upsert(progress)
    }

    suspend fun getLastWatchedEpisode(contentId: Int): EpisodeProgress? {
        return dao.getLastWatched(contentId)
    }

    /**
     * Clears progress for every episode of the content item at once, not for a single episode.
     */
    suspend fun clearContentProgress(contentId: Int) {
        dao.clearContent(contentId)
    }
}
