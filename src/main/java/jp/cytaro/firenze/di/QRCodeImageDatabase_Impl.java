/*
 * Opens and checks the SQLite file behind QRCodeImageDatabase, which holds the single table
 * qr_code_assets. createOpenHelper wraps a RoomOpenHelper delegate at version 1. Its callbacks
 * create the table on a new file, drop it on a destructive reset and compare its live shape with
 * the expected TableInfo. The table name appears again in the invalidation tracker and
 * clearAllTables, and the DAO is built once on first request.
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

import jp.cytaro.firenze.dao.QRCodeImageDBDAO;
import jp.cytaro.firenze.dao.QRCodeImageDBDAO_Impl;

/**
 * Room database "qr_code_image.db": one QR code asset row per company, user and member.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QRCodeImageDatabase_Impl extends QRCodeImageDatabase {
  // Assigned once, inside the lock in QRCodeImageDAO; volatile makes the unlocked read there see a
  // fully built instance.
  private volatile QRCodeImageDBDAO _qRCodeImageDBDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version is 1 and there are no automatic migrations, so a file with any other stored
    // version can only be handled by migrations or a destructive reset from the configuration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // member_id is the first column but the last part of the key. The PRIMARY KEY clause, not
        // column order, sets the positions used in the schema check: company_key 1, auth_uid 2,
        // member_id 3.
        db.execSQL("CREATE TABLE IF NOT EXISTS `qr_code_assets` (`member_id` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `company_key` TEXT NOT NULL, `auth_uid` TEXT NOT NULL, `size` INTEGER NOT NULL, `error_correction_level` TEXT NOT NULL, `qr_code_token` TEXT NOT NULL, `expireTime` TEXT NOT NULL, PRIMARY KEY(`company_key`, `auth_uid`, `member_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps one bookkeeping row, which OR REPLACE overwrites if the table is
        // created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff9147713523190a58c9e7869f988050')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // room_master_table is not dropped; createAllTables runs after this and rebuilds
        // qr_code_assets empty.
        db.execSQL("DROP TABLE IF EXISTS `qr_code_assets`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Reached only for a new file, after the table exists and has passed the schema check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker setup and before user callbacks, so both already
        // work on this connection.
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
        // Runs after creation or migration. A mismatch returns false with both shapes in the
        // message, and Room refuses to open the file.
        final HashMap<String, TableInfo.Column> _columnsQrCodeAssets = new HashMap<String, TableInfo.Column>(8);
        // Position 3 follows from the key order traced above. Setting it to 1 to match column
        // order would make every check fail against the real table.
        _columnsQrCodeAssets.put("member_id", new TableInfo.Column("member_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // Column names are compared as written, and the mix of imagePath and expireTime with
        // snake_case names must be kept. Renaming a column on only one side fails the check.
        _columnsQrCodeAssets.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeAssets.put("company_key", new TableInfo.Column("company_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeAssets.put("auth_uid", new TableInfo.Column("auth_uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeAssets.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeAssets.put("error_correction_level", new TableInfo.Column("error_correction_level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeAssets.put("qr_code_token", new TableInfo.Column("qr_code_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCodeAssets.put("expireTime", new TableInfo.Column("expireTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQrCodeAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQrCodeAssets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQrCodeAssets = new TableInfo("qr_code_assets", _columnsQrCodeAssets, _foreignKeysQrCodeAssets, _indicesQrCodeAssets);
        final TableInfo _existingQrCodeAssets = TableInfo.read(db, "qr_code_assets");
        if (!_infoQrCodeAssets.equals(_existingQrCodeAssets)) {
          return new RoomOpenHelper.ValidationResult(false, "qr_code_assets(jp.cytaro.firenze.entities.QRCodeAsset).\n"
                  + " Expected:\n" + _infoQrCodeAssets + "\n"
                  + " Found:\n" + _existingQrCodeAssets);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ff9147713523190a58c9e7869f988050", "c7e1047b4a773292a8ac2350c0065ebe");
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
    // No FTS shadow tables or views, so both maps are empty and only qr_code_assets is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "qr_code_assets");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `qr_code_assets`");
      // If the delete throws, this line is skipped and endTransaction rolls the delete back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. The checkpoint empties the WAL into the main file, and
      // VACUUM runs only outside any caller's transaction because SQLite refuses it inside one.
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
    // Tells Room which converter classes the DAO needs, for matching against converter instances
    // given to the builder.
    _typeConvertersMap.put(QRCodeImageDBDAO.class, QRCodeImageDBDAO_Impl.getRequiredConverters());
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
  public QRCodeImageDBDAO QRCodeImageDAO() {
    // Double-checked locking: after the first call no lock is taken, and the recheck inside the
    // lock stops a second DAO being built when two threads race.
    if (_qRCodeImageDBDAO != null) {
      return _qRCodeImageDBDAO;
    } else {
      synchronized(this) {
        if(_qRCodeImageDBDAO == null) {
          _qRCodeImageDBDAO = new QRCodeImageDBDAO_Impl(this);
        }
        return _qRCodeImageDBDAO;
      }
    }
  }
}
