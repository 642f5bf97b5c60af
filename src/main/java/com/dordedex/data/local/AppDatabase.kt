/*
 * Room database at schema version 1 holding the EpisodeProgress table, with an abstract DAO
 * accessor that Room implements.
 */
package com.dordedex.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dordedex.data.local.dao.EpisodeProgressDao
import com.dordedex.data.local.entities.EpisodeProgress

@Database(entities = [EpisodeProgress::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun episodeProgressDao(): EpisodeProgressDao
}
