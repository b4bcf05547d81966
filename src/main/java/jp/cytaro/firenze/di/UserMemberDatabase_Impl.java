/*
 * Builds the open helper for a single-table Room database at schema version 1, whose only table,
 * shop_users, has a two-column text key and a non-null BLOB column. An anonymous
 * RoomOpenHelper.Delegate creates the table, checks the schema of an existing file against the
 * expected TableInfo, and passes create, open and destructive-migration events on to the
 * registered Room callbacks. The invalidation tracker watches only shop_users, so observers are
 * told about writes to that table. The DAO is built on first use under double-checked locking, and
 * clearAllTables empties the table and then compacts the file.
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

import jp.cytaro.firenze.dao.UserMemberDBDAO;
import jp.cytaro.firenze.dao.UserMemberDBDAO_Impl;

/**
 * Room database "user_member.db": each shop's user list as one marshalled blob row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMemberDatabase_Impl extends UserMemberDatabase {
  // Volatile so that a thread taking the unlocked fast path in userMemberDBDAO sees a fully built
  // DAO once another thread has published it.
  private volatile UserMemberDBDAO _userMemberDBDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper checks the opened file against the version 1 given here and the two hashes
    // passed after the delegate; the first hash is the same one written into room_master_table
    // below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The composite key allows one row per (company_key, shop_id) pair, and SQLite rejects a
        // second row with the same pair unless the statement names a conflict resolution.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop_users` (`company_key` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `user_list_json` BLOB NOT NULL, PRIMARY KEY(`company_key`, `shop_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id, so running the create step again
        // overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2343b6b201df1f78be7ec9984a43094d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only shop_users is dropped here; room_master_table stays. Afterwards the callbacks are
        // told that the data was discarded.
        db.execSQL("DROP TABLE IF EXISTS `shop_users`");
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
        // mDatabase is set before the invalidation tracker is set up and before the callbacks run,
        // so both see the database that has just been opened.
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
        // Column arguments are name, type, not-null, position in the primary key (0 means not part
        // of it) and default; company_key=1 and shop_id=2 fix the key order used in CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsShopUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsShopUsers.put("company_key", new TableInfo.Column("company_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopUsers.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopUsers.put("user_list_json", new TableInfo.Column("user_list_json", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopUsers = new TableInfo("shop_users", _columnsShopUsers, _foreignKeysShopUsers, _indicesShopUsers);
        final TableInfo _existingShopUsers = TableInfo.read(db, "shop_users");
        // TableInfo.read loads the table as it exists in the file. Any difference in columns,
        // nullability, key order, foreign keys or indices fails validation, and the open then
        // fails with both descriptions in the message.
        if (!_infoShopUsers.equals(_existingShopUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_users(jp.cytaro.firenze.dao.ShopUsers).\n"
                  + " Expected:\n" + _infoShopUsers + "\n"
                  + " Found:\n" + _existingShopUsers);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2343b6b201df1f78be7ec9984a43094d", "b7fedb797459e62dd05706aec1cac8ee");
    // The file name comes from the Room configuration, and the factory it carries decides which
    // SQLite helper is built.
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
    // Both maps are empty because the schema has no shadow tables and no views; only shop_users is
    // tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shop_users");
  }

  @Override
  public void clearAllTables() {
    // The bulk delete, the checkpoint and VACUUM all block on disk, so calling this from the main
    // thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shop_users`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens whether or not the delete succeeded. A full WAL
      // checkpoint writes the log back into the main file before VACUUM. VACUUM cannot run inside
      // a transaction, which is why it is skipped while one is still open.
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
    // Keyed by DAO class: Room matches the converters each DAO needs against the ones supplied in
    // the builder.
    _typeConvertersMap.put(UserMemberDBDAO.class, UserMemberDBDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because version 1 has no auto-migrations and so needs no spec classes.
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
  public UserMemberDBDAO userMemberDBDAO() {
    // Fast path: once the DAO is built, calls return without taking the lock.
    if (_userMemberDBDAO != null) {
      return _userMemberDBDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both saw null still create only one
        // DAO.
        if(_userMemberDBDAO == null) {
          _userMemberDBDAO = new UserMemberDBDAO_Impl(this);
        }
        return _userMemberDBDAO;
      }
    }
  }
}
