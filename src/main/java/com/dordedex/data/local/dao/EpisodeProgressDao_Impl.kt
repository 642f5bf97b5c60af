/*
 * Implements EpisodeProgressDao over a RoomDatabase by preparing SQLite statements on connections
 * the database hands to each call. Reads bind ids as longs, find columns by name, step through
 * rows and rebuild EpisodeProgress objects, turning a NULL durationMs back into null. Statements
 * are closed in finally blocks even when reading throws. Writes run on writable connections inside
 * a transaction, and getAllForContent is wrapped in createFlow so its query reruns whenever
 * episode_progress changes.
 */
package com.dordedex.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dordedex.data.local.entities.EpisodeProgress
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class EpisodeProgressDao_Impl(
  __db: RoomDatabase,
) : EpisodeProgressDao {
  /**
   * Supplies the connection for every method; each method gets its connection from it per call.
   */
  private val __db: RoomDatabase

  /**
   * Reusable writer for upsert; its INSERT OR REPLACE means a row with an existing (contentId,
   * episodeId) pair is replaced instead of raising a conflict.
   */
  private val __insertAdapterOfEpisodeProgress: EntityInsertAdapter<EpisodeProgress>
  init {
    this.__db = __db
    this.__insertAdapterOfEpisodeProgress = object : EntityInsertAdapter<EpisodeProgress>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `episode_progress` (`contentId`,`episodeId`,`positionMs`,`durationMs`,`lastUpdated`) VALUES (?,?,?,?,?)"

      // Binds fields in the same order as the column list in createQuery; the Int ids are widened
      // to Long for binding.
      protected override fun bind(statement: SQLiteStatement, entity: EpisodeProgress) {
        statement.bindLong(1, entity.contentId.toLong())
        statement.bindLong(2, entity.episodeId.toLong())
        statement.bindLong(3, entity.positionMs)
        // A null runtime is stored as SQL NULL rather than a number; the readers map it back by
        // checking isNull.
        val _tmpDurationMs: Long? = entity.durationMs
        if (_tmpDurationMs == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpDurationMs)
        }
        statement.bindLong(5, entity.lastUpdated)
      }
    }
  }

  /**
   * Arguments are read-only false and transaction true, so the replace runs on a writable
   * connection as one atomic step.
   */
  public override suspend fun upsert(progress: EpisodeProgress): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEpisodeProgress.insert(_connection, progress)
  }

  public override fun getAllForContent(contentId: Int): Flow<List<EpisodeProgress>> {
    // trimMargin strips each line up to its bar, leaving indented SQL that SQLite reads as
    // ordinary whitespace.
    val _sql: String = """
        |
        |        SELECT * FROM episode_progress
        |        WHERE contentId = ?
        |    
        """.trimMargin()
    // Reruns the block and emits a fresh list each time episode_progress is reported changed;
    // false means no transaction wraps the query.
    return createFlow(__db, false, arrayOf("episode_progress")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are numbered from 1, matching the single ? in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, contentId.toLong())
        // Column positions are looked up by name, so the mapping does not depend on the table's
        // column order; a missing column throws.
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
        val _columnIndexOfPositionMs: Int = getColumnIndexOrThrow(_stmt, "positionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _result: MutableList<EpisodeProgress> = mutableListOf()
        // Each step advances one row; no matching rows gives an empty list, never null.
        while (_stmt.step()) {
          val _item: EpisodeProgress
          val _tmpContentId: Int
          // Integers come back as Long and are narrowed to Int; values written from Int fields fit
          // without loss.
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          val _tmpEpisodeId: Int
          _tmpEpisodeId = _stmt.getLong(_columnIndexOfEpisodeId).toInt()
          val _tmpPositionMs: Long
          _tmpPositionMs = _stmt.getLong(_columnIndexOfPositionMs)
          // isNull is checked first because getLong would read a NULL column as 0, losing the
          // difference between unknown and zero.
          val _tmpDurationMs: Long?
          if (_stmt.isNull(_columnIndexOfDurationMs)) {
            _tmpDurationMs = null
          } else {
            _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          }
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          // Arguments are positional, so their order must match the parameters of EpisodeProgress.
          _item = EpisodeProgress(_tmpContentId,_tmpEpisodeId,_tmpPositionMs,_tmpDurationMs,_tmpLastUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getProgress(contentId: Int, episodeId: Int): EpisodeProgress? {
    val _sql: String = """
        |
        |        SELECT * FROM episode_progress
        |        WHERE contentId = ? AND episodeId = ?
        |    
        """.trimMargin()
    // Read-only connection with no transaction, since this is a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments bind in the order of the ? marks: contentId at 1, episodeId at 2.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, contentId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, episodeId.toLong())
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
        val _columnIndexOfPositionMs: Int = getColumnIndexOrThrow(_stmt, "positionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        // At most one row can match because (contentId, episodeId) is the primary key; no row
        // gives null.
        val _result: EpisodeProgress?
        if (_stmt.step()) {
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          val _tmpEpisodeId: Int
          _tmpEpisodeId = _stmt.getLong(_columnIndexOfEpisodeId).toInt()
          val _tmpPositionMs: Long
          _tmpPositionMs = _stmt.getLong(_columnIndexOfPositionMs)
          val _tmpDurationMs: Long?
          if (_stmt.isNull(_columnIndexOfDurationMs)) {
            _tmpDurationMs = null
          } else {
            _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          }
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _result = EpisodeProgress(_tmpContentId,_tmpEpisodeId,_tmpPositionMs,_tmpDurationMs,_tmpLastUpdated)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLastWatched(contentId: Int): EpisodeProgress? {
    val _sql: String = """
        |
        |        SELECT * FROM episode_progress
        |        WHERE contentId = ?
        |        ORDER BY lastUpdated DESC
        |        LIMIT 1
        |    
        """.trimMargin()
    // ORDER BY lastUpdated DESC LIMIT 1 keeps only the newest row; for example, rows updated at
    // 100 and 250 return the one at 250.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, contentId.toLong())
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
        val _columnIndexOfPositionMs: Int = getColumnIndexOrThrow(_stmt, "positionMs")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        // null when the content has no progress rows at all.
        val _result: EpisodeProgress?
        if (_stmt.step()) {
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          val _tmpEpisodeId: Int
          _tmpEpisodeId = _stmt.getLong(_columnIndexOfEpisodeId).toInt()
          val _tmpPositionMs: Long
          _tmpPositionMs = _stmt.getLong(_columnIndexOfPositionMs)
          val _tmpDurationMs: Long?
          if (_stmt.isNull(_columnIndexOfDurationMs)) {
            _tmpDurationMs = null
          } else {
            _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          }
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _result = EpisodeProgress(_tmpContentId,_tmpEpisodeId,_tmpPositionMs,_tmpDurationMs,_tmpLastUpdated)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs on a writable connection in a transaction; with no matching rows it deletes nothing and
   * does not fail.
   */
  public override suspend fun clearContent(contentId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM episode_progress
        |        WHERE contentId = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, contentId.toLong())
      // One step executes the DELETE; it yields no rows, so its return value is not needed.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to an Int or Long field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
