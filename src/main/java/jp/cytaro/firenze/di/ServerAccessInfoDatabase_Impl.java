/*
 * Opens and checks the SQLite file behind ServerAccessInfoDatabase: one table, server_access_info,
 * with a generated _id and a datetime text. createOpenHelper wraps a version 1 RoomOpenHelper
 * delegate that creates the table on a new file, drops it on a destructive reset and validates it
 * after creation or migration. The tracker and clearAllTables name the same table, and the DAO is
 * created once on first request.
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

import jp.cytaro.firenze.dao.ServerAccessDAO;
import jp.cytaro.firenze.dao.ServerAccessDAO_Impl;

/**
 * Room database "server_access_info.db"; _id is assigned by SQLite (the insert binds 0 as NULL).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerAccessInfoDatabase_Impl extends ServerAccessInfoDatabase {
  // Set once under the lock in serverAccessDAO; volatile lets the lock-free read there see the
  // finished object.
  private volatile ServerAccessDAO _serverAccessDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1: the open helper creates the table when the file has no stored version, and uses
    // the configuration's migrations or a destructive reset for any other version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite never reuse an id. Example: after rows 1 to 3 are inserted
        // and then deleted, even by clearAllTables, the next row gets 4, because DELETE does not
        // reset the stored sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `server_access_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datetime` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dacc9b00c59837dbe2b2bd7aaf61ccc7')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // room_master_table stays; createAllTables runs afterwards and recreates an empty
        // server_access_info.
        db.execSQL("DROP TABLE IF EXISTS `server_access_info`");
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
        // mDatabase is assigned before the tracker setup and before user callbacks, so both
        // already see this connection.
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
        // A failed comparison returns false with Expected and Found text, and Room then refuses to
        // open the file.
        final HashMap<String, TableInfo.Column> _columnsServerAccessInfo = new HashMap<String, TableInfo.Column>(2);
        // _id is key position 1 and NOT NULL. AUTOINCREMENT is not part of what TableInfo reads
        // from table_info, so losing it in a migration would not fail this check.
        _columnsServerAccessInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerAccessInfo.put("datetime", new TableInfo.Column("datetime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerAccessInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerAccessInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServerAccessInfo = new TableInfo("server_access_info", _columnsServerAccessInfo, _foreignKeysServerAccessInfo, _indicesServerAccessInfo);
        final TableInfo _existingServerAccessInfo = TableInfo.read(db, "server_access_info");
        if (!_infoServerAccessInfo.equals(_existingServerAccessInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "server_access_info(jp.cytaro.firenze.entities.ServerAccessInfo).\n"
                  + " Expected:\n" + _infoServerAccessInfo + "\n"
                  + " Found:\n" + _existingServerAccessInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dacc9b00c59837dbe2b2bd7aaf61ccc7", "39f16fbe91caedb2b689f49d64ef6610");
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
    // Only server_access_info is tracked; both maps are empty because there are no FTS shadow
    // tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "server_access_info");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so a failure leaves setTransactionSuccessful unreached
      // and endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `server_access_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves WAL pages into the main file first. VACUUM then runs only when no
      // caller's transaction is open, since SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO needs, so Room can match them against converter
    // instances given to the builder.
    _typeConvertersMap.put(ServerAccessDAO.class, ServerAccessDAO_Impl.getRequiredConverters());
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
  public ServerAccessDAO serverAccessDAO() {
    // The lock is taken only while the field is still null, and the recheck inside it makes racing
    // threads share one DAO.
    if (_serverAccessDAO != null) {
      return _serverAccessDAO;
    } else {
      synchronized(this) {
        if(_serverAccessDAO == null) {
          _serverAccessDAO = new ServerAccessDAO_Impl(this);
        }
        return _serverAccessDAO;
      }
    }
  }
}
