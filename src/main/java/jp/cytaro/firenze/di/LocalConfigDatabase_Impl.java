/*
 * Opens and checks the SQLite file behind LocalConfigDatabase. createOpenHelper gives Room's
 * RoomOpenHelper a delegate, and the platform open helper calls that delegate at set points: to
 * create the five tables on a new file, to drop them on a destructive reset, and to compare the
 * live schema with the expected one after creation or migration. The expected schema is written
 * twice, once as CREATE TABLE text and once as TableInfo objects, so a change to one needs the
 * same change to the other. The same five table names also feed the invalidation tracker and
 * clearAllTables. The single DAO is built on first request and shared afterwards.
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

import jp.cytaro.firenze.dao.LocalConfigDAO;
import jp.cytaro.firenze.dao.LocalConfigDAO_Impl;

/**
 * Room database "local_config.db" at schema version 8. A fresh file is created with the tables
 * the migrations LOCAL_CONFIG_DAO_MIGRATION_1_2 .. 7_8 end at, so an upgraded file and a new one
 * pass the same schema check.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalConfigDatabase_Impl extends LocalConfigDatabase {
  // Assigned once, under the lock in localConfigDAO; volatile lets the unlocked first read there
  // see the finished instance instead of a partly built one.
  private volatile LocalConfigDAO _localConfigDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The open helper compares 8 with the version stored in the file to choose between creating
    // tables and running the configuration's migrations. The two strings after the delegate are
    // the identity hash checked against room_master_table when the file opens, and the
    // older-format hash that the check also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The version 1 table; no migration touches it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `polling_configs` (`name` TEXT NOT NULL, `company_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `is_valid` INTEGER NOT NULL, `shop_id_list` TEXT NOT NULL, `is_short_period` INTEGER NOT NULL, PRIMARY KEY(`name`, `company_key`, `user_id`))");
        // A composite key sets the TableInfo primary key positions: company_key is 1 and user_id
        // is 2, so the table holds at most one row for each company and user pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `active_shops` (`company_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `name` TEXT NOT NULL, `management_code` TEXT NOT NULL, `role_id` TEXT NOT NULL, `role` TEXT NOT NULL, `member_id` TEXT NOT NULL, `is_hq` INTEGER NOT NULL, PRIMARY KEY(`company_key`, `user_id`))");
        // Only start_work_time, end_work_time and shift_pattern_id lack NOT NULL, which is why
        // their TableInfo entries below pass false for notNull.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shift_auto_input_configs` (`company_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `day_of_week` INTEGER NOT NULL, `is_unset` INTEGER NOT NULL, `work_type` TEXT NOT NULL, `start_work_time` TEXT, `end_work_time` TEXT, `shift_pattern_id` INTEGER, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`company_key`, `user_id`, `shop_id`, `day_of_week`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `shift_vacancy_shop_filters` (`company_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `shop_ids` TEXT NOT NULL, PRIMARY KEY(`company_id`, `user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `registration_company` (`auth_uid` TEXT NOT NULL, `user_id` TEXT NOT NULL, `company_key` TEXT NOT NULL, `company_name` TEXT NOT NULL, PRIMARY KEY(`auth_uid`))");
        // Room's bookkeeping table is created alongside the user tables, but dropAllTables never
        // drops it, the tracker doesn't list it and clearAllTables doesn't empty it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps this a single row, and OR REPLACE overwrites it when the tables are
        // created again after a destructive drop.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a0b397ef5d3cbf64715438cff3d1bc8')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when the configuration asks for a destructive reset instead of a migration.
        // room_master_table survives, and createAllTables runs afterwards to rebuild these tables
        // empty.
        db.execSQL("DROP TABLE IF EXISTS `polling_configs`");
        db.execSQL("DROP TABLE IF EXISTS `active_shops`");
        db.execSQL("DROP TABLE IF EXISTS `shift_auto_input_configs`");
        db.execSQL("DROP TABLE IF EXISTS `shift_vacancy_shop_filters`");
        db.execSQL("DROP TABLE IF EXISTS `registration_company`");
        // mCallbacks holds the callbacks registered on the database builder and is checked for
        // null. Each callback hears onDestructiveMigration only after all five tables are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only for a newly created file, after createAllTables and a passing schema check, so
        // callbacks that insert starting rows find finished tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is prepared and before user callbacks run, so both
        // work against this open connection.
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
        // Runs before the configured migrations. No table here is an FTS table, so this database
        // has none of its own such triggers to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file and after migrations on an upgraded one. The
        // first table that differs ends the check with false and an Expected/Found message, and
        // Room throws instead of opening the database.
        final HashMap<String, TableInfo.Column> _columnsPollingConfigs = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, declared type, notNull, primary key position (0 means the column
        // is not in the key) and default value. Positions count along the PRIMARY KEY clause, so
        // name is 1, company_key is 2 and user_id is 3.
        _columnsPollingConfigs.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollingConfigs.put("company_key", new TableInfo.Column("company_key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollingConfigs.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollingConfigs.put("is_valid", new TableInfo.Column("is_valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollingConfigs.put("shop_id_list", new TableInfo.Column("shop_id_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollingConfigs.put("is_short_period", new TableInfo.Column("is_short_period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPollingConfigs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPollingConfigs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPollingConfigs = new TableInfo("polling_configs", _columnsPollingConfigs, _foreignKeysPollingConfigs, _indicesPollingConfigs);
        final TableInfo _existingPollingConfigs = TableInfo.read(db, "polling_configs");
        if (!_infoPollingConfigs.equals(_existingPollingConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "polling_configs(jp.cytaro.firenze.entities.PollingConfig).\n"
                  + " Expected:\n" + _infoPollingConfigs + "\n"
                  + " Found:\n" + _existingPollingConfigs);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveShops = new HashMap<String, TableInfo.Column>(9);
        // Example: if a migration rebuilt this table with PRIMARY KEY(`user_id`, `company_key`),
        // the read positions would be 2 and 1 instead of 1 and 2. The check would fail even though
        // the same columns exist.
        _columnsActiveShops.put("company_key", new TableInfo.Column("company_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveShops.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveShops.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveShops.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveShops.put("management_code", new TableInfo.Column("management_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveShops.put("role_id", new TableInfo.Column("role_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveShops.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveShops.put("member_id", new TableInfo.Column("member_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveShops.put("is_hq", new TableInfo.Column("is_hq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveShops = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveShops = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveShops = new TableInfo("active_shops", _columnsActiveShops, _foreignKeysActiveShops, _indicesActiveShops);
        final TableInfo _existingActiveShops = TableInfo.read(db, "active_shops");
        if (!_infoActiveShops.equals(_existingActiveShops)) {
          return new RoomOpenHelper.ValidationResult(false, "active_shops(jp.cytaro.firenze.my_page.MyPageShop).\n"
                  + " Expected:\n" + _infoActiveShops + "\n"
                  + " Found:\n" + _existingActiveShops);
        }
        // Four key columns give positions 1 to 4 in the order company_key, user_id, shop_id,
        // day_of_week, so each shop has at most one row per day_of_week for a given company and
        // user.
        final HashMap<String, TableInfo.Column> _columnsShiftAutoInputConfigs = new HashMap<String, TableInfo.Column>(11);
        _columnsShiftAutoInputConfigs.put("company_key", new TableInfo.Column("company_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftAutoInputConfigs.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftAutoInputConfigs.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftAutoInputConfigs.put("day_of_week", new TableInfo.Column("day_of_week", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftAutoInputConfigs.put("is_unset", new TableInfo.Column("is_unset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftAutoInputConfigs.put("work_type", new TableInfo.Column("work_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false pairs with the missing NOT NULL in the CREATE statement. Changing this flag
        // without changing the table, or the other way round, fails the next check after a
        // creation or migration.
        _columnsShiftAutoInputConfigs.put("start_work_time", new TableInfo.Column("start_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftAutoInputConfigs.put("end_work_time", new TableInfo.Column("end_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftAutoInputConfigs.put("shift_pattern_id", new TableInfo.Column("shift_pattern_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftAutoInputConfigs.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftAutoInputConfigs.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShiftAutoInputConfigs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShiftAutoInputConfigs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShiftAutoInputConfigs = new TableInfo("shift_auto_input_configs", _columnsShiftAutoInputConfigs, _foreignKeysShiftAutoInputConfigs, _indicesShiftAutoInputConfigs);
        final TableInfo _existingShiftAutoInputConfigs = TableInfo.read(db, "shift_auto_input_configs");
        if (!_infoShiftAutoInputConfigs.equals(_existingShiftAutoInputConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "shift_auto_input_configs(jp.cytaro.firenze.shift.repository.entity.ShiftAutoInputConfigEntity).\n"
                  + " Expected:\n" + _infoShiftAutoInputConfigs + "\n"
                  + " Found:\n" + _existingShiftAutoInputConfigs);
        }
        // Three columns with a two-part key: company_id is 1 and user_id is 2, and shop_ids is
        // stored as one TEXT value per pair.
        final HashMap<String, TableInfo.Column> _columnsShiftVacancyShopFilters = new HashMap<String, TableInfo.Column>(3);
        _columnsShiftVacancyShopFilters.put("company_id", new TableInfo.Column("company_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftVacancyShopFilters.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftVacancyShopFilters.put("shop_ids", new TableInfo.Column("shop_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShiftVacancyShopFilters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShiftVacancyShopFilters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShiftVacancyShopFilters = new TableInfo("shift_vacancy_shop_filters", _columnsShiftVacancyShopFilters, _foreignKeysShiftVacancyShopFilters, _indicesShiftVacancyShopFilters);
        final TableInfo _existingShiftVacancyShopFilters = TableInfo.read(db, "shift_vacancy_shop_filters");
        if (!_infoShiftVacancyShopFilters.equals(_existingShiftVacancyShopFilters)) {
          return new RoomOpenHelper.ValidationResult(false, "shift_vacancy_shop_filters(jp.cytaro.firenze.entities.ShiftVacancyShopFilter).\n"
                  + " Expected:\n" + _infoShiftVacancyShopFilters + "\n"
                  + " Found:\n" + _existingShiftVacancyShopFilters);
        }
        final HashMap<String, TableInfo.Column> _columnsRegistrationCompany = new HashMap<String, TableInfo.Column>(4);
        // The key is auth_uid alone (position 1), so each auth_uid has at most one row, while
        // user_id and company_key may repeat across rows.
        _columnsRegistrationCompany.put("auth_uid", new TableInfo.Column("auth_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationCompany.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationCompany.put("company_key", new TableInfo.Column("company_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationCompany.put("company_name", new TableInfo.Column("company_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegistrationCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegistrationCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegistrationCompany = new TableInfo("registration_company", _columnsRegistrationCompany, _foreignKeysRegistrationCompany, _indicesRegistrationCompany);
        final TableInfo _existingRegistrationCompany = TableInfo.read(db, "registration_company");
        if (!_infoRegistrationCompany.equals(_existingRegistrationCompany)) {
          return new RoomOpenHelper.ValidationResult(false, "registration_company(jp.cytaro.firenze.entities.RegistrationCompany).\n"
                  + " Expected:\n" + _infoRegistrationCompany + "\n"
                  + " Found:\n" + _existingRegistrationCompany);
        }
        // Reached only when all five tables match, in the same order as they are checked above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1a0b397ef5d3cbf64715438cff3d1bc8", "73928a8e1eadcfa88a3e7431be0da523");
    // config.name becomes the file name, and the factory taken from the configuration picks the
    // concrete SQLite open helper that drives _openCallback.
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
    // Both maps are empty because there are no FTS shadow tables and no views. Writes to the five
    // tables named after them notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "polling_configs","active_shops","shift_auto_input_configs","shift_vacancy_shop_filters","registration_company");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes, the checkpoint and VACUUM can all take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any delete fails, setTransactionSuccessful is
      // skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `polling_configs`");
      _db.execSQL("DELETE FROM `active_shops`");
      _db.execSQL("DELETE FROM `shift_auto_input_configs`");
      _db.execSQL("DELETE FROM `shift_vacancy_shop_filters`");
      _db.execSQL("DELETE FROM `registration_company`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs whether or not the deletes succeeded. The full WAL checkpoint moves
      // logged pages into the main file before VACUUM rebuilds it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class. Room uses this map to match the converter classes each DAO needs against
    // the converter instances given to the builder.
    _typeConvertersMap.put(LocalConfigDAO.class, LocalConfigDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, like the list below: there are no automatic migrations, so upgrades rely only on the
    // migrations supplied through the configuration.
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
  public LocalConfigDAO localConfigDAO() {
    // Double-checked locking. The fast path skips the lock once the field is set, and the second
    // null test inside the lock stops two threads that both saw null from creating two DAOs.
    if (_localConfigDAO != null) {
      return _localConfigDAO;
    } else {
      synchronized(this) {
        if(_localConfigDAO == null) {
          _localConfigDAO = new LocalConfigDAO_Impl(this);
        }
        return _localConfigDAO;
      }
    }
  }
}
