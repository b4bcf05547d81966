/*
 * Room's concrete database for cache_file and cache_owner: it creates, drops and validates both
 * tables, serves one shared CacheDao and empties both on request. createOpenHelper wires a
 * RoomOpenHelper delegate into the configured SQLite helper. A new file gets createAllTables, and
 * every open runs onValidateSchema before onOpen records the database and starts the invalidation
 * tracker. The tracker watches the tables named in createInvalidationTracker, which is how
 * observers learn of writes.
 */
package jp.cytaro.firenze.di;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.cytaro.firenze.repository.CacheDao;
import jp.cytaro.firenze.repository.CacheDao_Impl;

/**
 * Room database "file_cache.db": cached files keyed by original URI, and the owners that fetched them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDaoDatabase_Impl extends CacheDaoDatabase {
  // volatile, so a CacheDao built inside cacheDao's synchronized block is seen fully constructed
  // by threads that read the field without the lock.
  private volatile CacheDao _cacheDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's 1 is the schema version; changing a table here without raising it makes
    // existing files fail Room's identity check on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // originalURI is the only key, so a second row with the same URI conflicts; localURI, hash
        // and size may be null, while both timestamps, in milliseconds and as text, are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_file` (`originalURI` TEXT NOT NULL, `localURI` TEXT, `hash` TEXT, `size` INTEGER, `createdAtMilli` INTEGER NOT NULL, `createdAtText` TEXT NOT NULL, `usedAtMilli` INTEGER NOT NULL, `usedAtText` TEXT NOT NULL, PRIMARY KEY(`originalURI`))");
        // The three-column key lets many owners share one originalURI, but repeating the same
        // companyKey, authUID and URI conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_owner` (`companyKey` TEXT NOT NULL, `authUID` TEXT NOT NULL, `originalURI` TEXT NOT NULL, PRIMARY KEY(`companyKey`, `authUID`, `originalURI`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under a fixed id, so RoomOpenHelper can compare the
        // stored identity string with the one passed to it below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45f7015f8e4714446fbfd3ee5958875d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `cache_file`");
        db.execSQL("DROP TABLE IF EXISTS `cache_owner`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is recorded before the tracker is initialised and before user callbacks
        // run, so a query made from a callback finds an open database with tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives name, type, not-null flag and 1-based primary-key position, where 0
        // means not in the key; originalURI at 1 matches PRIMARY KEY(originalURI).
        final HashMap<String, TableInfo.Column> _columnsCacheFile = new HashMap<String, TableInfo.Column>(8);
        _columnsCacheFile.put("originalURI", new TableInfo.Column("originalURI", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFile.put("localURI", new TableInfo.Column("localURI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFile.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFile.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFile.put("createdAtMilli", new TableInfo.Column("createdAtMilli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFile.put("createdAtText", new TableInfo.Column("createdAtText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFile.put("usedAtMilli", new TableInfo.Column("usedAtMilli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheFile.put("usedAtText", new TableInfo.Column("usedAtText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheFile = new TableInfo("cache_file", _columnsCacheFile, _foreignKeysCacheFile, _indicesCacheFile);
        // TableInfo.read builds the same description from the live file, so any drift in type,
        // nullability or key position makes the two unequal.
        final TableInfo _existingCacheFile = TableInfo.read(db, "cache_file");
        if (!_infoCacheFile.equals(_existingCacheFile)) {
          // A false result carries both descriptions, and RoomOpenHelper raises an error with this
          // text instead of opening the database.
          return new RoomOpenHelper.ValidationResult(false, "cache_file(jp.cytaro.firenze.entities.CacheFile).\n"
                  + " Expected:\n" + _infoCacheFile + "\n"
                  + " Found:\n" + _existingCacheFile);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheOwner = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheOwner.put("companyKey", new TableInfo.Column("companyKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1, 2 and 3 follow the key order companyKey, authUID, originalURI; reordering
        // the key in the DDL without updating these numbers fails validation.
        _columnsCacheOwner.put("authUID", new TableInfo.Column("authUID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheOwner.put("originalURI", new TableInfo.Column("originalURI", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheOwner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheOwner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheOwner = new TableInfo("cache_owner", _columnsCacheOwner, _foreignKeysCacheOwner, _indicesCacheOwner);
        final TableInfo _existingCacheOwner = TableInfo.read(db, "cache_owner");
        if (!_infoCacheOwner.equals(_existingCacheOwner)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_owner(jp.cytaro.firenze.entities.CacheOwner).\n"
                  + " Expected:\n" + _infoCacheOwner + "\n"
                  + " Found:\n" + _existingCacheOwner);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "45f7015f8e4714446fbfd3ee5958875d", "632268b30d428ec226f7fcda3e83e3e8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are observed; a new entity table must be named here too, or its writes
    // will not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache_file","cache_owner");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cache_file`");
      _db.execSQL("DELETE FROM `cache_owner`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This is in the finally block, so it runs even after a failed delete; the full checkpoint
      // folds the write-ahead log into the main file so VACUUM can reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call was made within an
      // outer one that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes that CacheDao_Impl relies on, so Room can check that each was
    // supplied to the builder.
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CacheDao cacheDao() {
    // This is the fast path without locking once the DAO exists; the second check inside the lock
    // stops two threads that both saw null from creating two instances.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
