/*
 * Implements AppDatabase for Room: an open delegate creates, drops and validates the single
 * episode_progress table, and an invalidation tracker watches that table so observers hear about
 * writes. Room calls createOpenDelegate when opening the database and runs createAllTables on
 * first creation. onValidateSchema compares the live table against the expected columns. The DAO
 * is built lazily on first request and shared afterwards, and no auto migrations are registered.
 */
package com.dordedex.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.dordedex.data.local.dao.EpisodeProgressDao
import com.dordedex.data.local.dao.EpisodeProgressDao_Impl
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Created on the first episodeProgressDao call and reused after that. It holds this database for
   * its queries.
   */
  private val _episodeProgressDao: Lazy<EpisodeProgressDao> = lazy {
    EpisodeProgressDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1 plus two identity hashes, which Room checks against the stored hash to
    // detect schema changes.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "dc746ee1e614c9f0c6ff4a87a5275a5e", "3af08a0ada14cb6d596015c453c3b041") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite primary key (contentId, episodeId) keeps one progress row per episode.
        // durationMs is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `episode_progress` (`contentId` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`contentId`, `episodeId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single fixed row with the current identity hash, which later
        // opens compare against.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc746ee1e614c9f0c6ff4a87a5275a5e')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `episode_progress`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Must run on each open so that change notifications for episode_progress work.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Drops any full-text-search sync triggers before a migration runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsEpisodeProgress: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the primary-key position: 1 and 2 for the key columns, 0 for the
        // others.
        _columnsEpisodeProgress.put("contentId", Column("contentId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodeProgress.put("episodeId", Column("episodeId", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodeProgress.put("positionMs", Column("positionMs", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodeProgress.put("durationMs", Column("durationMs", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodeProgress.put("lastUpdated", Column("lastUpdated", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEpisodeProgress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEpisodeProgress: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEpisodeProgress: TableInfo = TableInfo("episode_progress", _columnsEpisodeProgress,
            _foreignKeysEpisodeProgress, _indicesEpisodeProgress)
        val _existingEpisodeProgress: TableInfo = read(connection, "episode_progress")
        // Any difference in columns, types, nullability or key order fails validation. The failure
        // message lists both the expected table and the one found.
        if (!_infoEpisodeProgress.equals(_existingEpisodeProgress)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |episode_progress(com.dordedex.data.local.entities.EpisodeProgress).
              | Expected:
              |""".trimMargin() + _infoEpisodeProgress + """
              |
              | Found:
              |""".trimMargin() + _existingEpisodeProgress)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // Only episode_progress is tracked, and there are no shadow or view tables to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "episode_progress")
  }

  public override fun clearAllTables() {
    // Passes false because the table declares no foreign keys, then clears the rows of
    // episode_progress.
    super.performClear(false, "episode_progress")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lists the converters the DAO needs, keyed by DAO class, so Room can check that they were
    // supplied.
    _typeConvertersMap.put(EpisodeProgressDao::class, EpisodeProgressDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty: no auto-migration specs or auto migrations exist for version 1.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun episodeProgressDao(): EpisodeProgressDao = _episodeProgressDao.value
}
