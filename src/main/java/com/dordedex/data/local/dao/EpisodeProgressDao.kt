/*
 * Declares the Room operations on per-episode playback progress rows, each keyed by a content id
 * and an episode id. upsert replaces any row with the same key pair, and clearContent deletes
 * every row of one content.
 */
package com.dordedex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dordedex.data.local.entities.EpisodeProgress
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeProgressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(progress: EpisodeProgress)

    @Query(
        """
        SELECT * FROM episode_progress
        WHERE contentId = :contentId
    """
    )
    /**
     * Emits a new list whenever the episode_progress table changes; an unknown contentId yields an
     * empty list.
     */
    fun getAllForContent(contentId: Int): Flow<List<EpisodeProgress>>

    @Query(
        """
        SELECT * FROM episode_progress
        WHERE contentId = :contentId AND episodeId = :episodeId
    """
    )
    suspend fun getProgress(contentId: Int, episodeId: Int): EpisodeProgress?

    @Query(
        """
        SELECT * FROM episode_progress
        WHERE contentId = :contentId
        ORDER BY lastUpdated DESC
        LIMIT 1
    """
    )
    suspend fun getLastWatched(contentId: Int): EpisodeProgress?

    @Query(
        """
        DELETE FROM episode_progress
        WHERE contentId = :contentId
    """
    )
    suspend fun clearContent(contentId: Int)
}
