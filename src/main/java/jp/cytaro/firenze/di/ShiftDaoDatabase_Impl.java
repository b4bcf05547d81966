/*
 * Keeps a Room database of shift data: it defines nine SQLite tables, checks an opened file
 * against those definitions, and hands out one shared DAO. createOpenHelper builds a
 * RoomOpenHelper delegate whose callbacks create the tables in a new file, drop them for a
 * destructive migration, turn on foreign keys at each open, and compare every table's columns,
 * keys and indexes with what the file holds. The CREATE statements, the TableInfo expectations in
 * onValidateSchema, the table list in createInvalidationTracker and the DELETE list in
 * clearAllTables must all name the same nine tables and agree column by column. Two foreign keys
 * chain requirements to bodies to desired shifts with cascading deletes.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.cytaro.firenze.shift.repository.dao.ShiftLocalDBDAO;
import jp.cytaro.firenze.shift.repository.dao.ShiftLocalDBDAO_Impl;

/**
 * Room's builder finds this class by appending _Impl to the abstract database's name and creates
 * it reflectively, so the class name and its no-argument construction must stay as they are.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShiftDaoDatabase_Impl extends ShiftDaoDatabase {
  // Null until the first call to shiftLocalDBDAO. It is volatile so that the unlocked read in that
  // method sees a fully built DAO that another thread published inside the lock.
  private volatile ShiftLocalDBDAO _shiftLocalDBDAO;

  // Called by RoomDatabase during initialisation with the builder's configuration. It only builds
  // and returns the helper; the callbacks below run later, when a database is first obtained from
  // that helper.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 9 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // file's user_version to decide whether to create tables, run migrations or just open. The
    // first hash given after the delegate must equal the one written into room_master_table, or
    // opening fails because Room treats the stored schema as changed without a version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      // Runs for a new file and again after dropAllTables in a destructive migration. IF NOT
      // EXISTS makes a repeated run harmless. RoomOpenHelper validates the schema right after this
      // method, so a CREATE that disagrees with onValidateSchema fails even on a fresh install.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The primary key spans id and company_id, so the same id may appear once per company. For
        // example, rows (1, "A") and (1, "B") can coexist, but a second (1, "A") conflicts.
        // deleted_at is this table's only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `company_shift_settings` (`id` INTEGER NOT NULL, `company_id` TEXT NOT NULL, `term_start_month` INTEGER NOT NULL, `term_start_day` INTEGER NOT NULL, `beginning_of_week` INTEGER NOT NULL, `enable_paid_holiday_from_app` INTEGER NOT NULL, `enable_public_holiday_from_app` INTEGER NOT NULL, `enable_regularly_shift` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT, PRIMARY KEY(`id`, `company_id`))");
        // The only table whose key uses AUTOINCREMENT: SQLite picks _id from its sqlite_sequence
        // record and never reuses a value, even after rows are deleted. All eleven pattern columns
        // at the end are nullable, so a shift with no pattern leaves them null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unsubmitted_shifts` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_id` TEXT NOT NULL, `fs_shop_id` TEXT NOT NULL, `fs_user_id` TEXT NOT NULL, `date` TEXT NOT NULL, `work_type` TEXT NOT NULL, `start_work_time` TEXT, `end_work_time` TEXT, `shift_request_requirement_id` INTEGER NOT NULL, `desired_shift_id` INTEGER, `created_at` TEXT NOT NULL, `created_at_instant` BLOB NOT NULL, `updated_at` TEXT NOT NULL, `updated_at_instant` BLOB NOT NULL, `shift_pattern_id` INTEGER, `shift_pattern_name` TEXT, `abbreviation` TEXT, `shift_pattern_start_work_time` TEXT, `shift_pattern_end_work_time` TEXT, `total_rest_time` INTEGER, `display_order` INTEGER, `pattern_created_at` TEXT, `pattern_updated_at` TEXT)");
        // Each index created here must match an entry in the validation set for this table by
        // name, column list, column order and uniqueness. An index added, renamed or reordered on
        // only one side fails validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `unsubmitted_shifts_auth_index` ON `unsubmitted_shifts` (`company_id`, `fs_user_id`)");
        // Under SQLite's leftmost-prefix rule this index can serve lookups that fix company_id
        // alone, company_id with fs_shop_id, and so on, up to all four columns. It cannot serve a
        // lookup that skips company_id.
        db.execSQL("CREATE INDEX IF NOT EXISTS `unsubmitted_shifts_default_index` ON `unsubmitted_shifts` (`company_id`, `fs_shop_id`, `fs_user_id`, `shift_request_requirement_id`)");
        // Same leading columns as the default index, with date appended, so a filter on all four
        // keys plus a single date can use the whole index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `unsubmitted_shifts_single_index` ON `unsubmitted_shifts` (`company_id`, `fs_shop_id`, `fs_user_id`, `shift_request_requirement_id`, `date`)");
        // Indexes the key column separately from the primary key. Validation at the matching entry
        // expects it by this exact name, so dropping it here alone breaks validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unsubmitted_shifts__id` ON `unsubmitted_shifts` (`_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unsubmitted_shifts_shift_request_requirement_id` ON `unsubmitted_shifts` (`shift_request_requirement_id`)");
        // The instant columns are BLOBs, so this index and its sibling order entries by SQLite's
        // byte-wise comparison of the stored blobs.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unsubmitted_shifts_created_at_instant` ON `unsubmitted_shifts` (`created_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unsubmitted_shifts_updated_at_instant` ON `unsubmitted_shifts` (`updated_at_instant`)");
        // Unlike unsubmitted_shifts, _id here has no AUTOINCREMENT: as an INTEGER PRIMARY KEY it
        // is an alias for the rowid, and inserting an existing _id collides with the stored row.
        // This table has no foreign keys, so its rows never cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fixed_shifts` (`_id` INTEGER NOT NULL, `company_id` TEXT NOT NULL, `shop_id` INTEGER NOT NULL, `fs_shop_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `fs_user_id` TEXT NOT NULL, `date` TEXT NOT NULL, `work_type` TEXT NOT NULL, `start_work_time` TEXT, `end_work_time` TEXT, `position` TEXT, `memo` TEXT, `created_at` TEXT NOT NULL, `created_at_instant` BLOB NOT NULL, `updated_at` TEXT NOT NULL, `updated_at_instant` BLOB NOT NULL, `deleted_at` TEXT, `deleted_at_instant` BLOB, `received_at` TEXT NOT NULL, `received_at_instant` BLOB NOT NULL, `shift_pattern_id` INTEGER, `shift_pattern_name` TEXT, `abbreviation` TEXT, `shift_pattern_start_work_time` TEXT, `shift_pattern_end_work_time` TEXT, `total_rest_time` INTEGER, `display_order` INTEGER, `pattern_created_at` TEXT, `pattern_updated_at` TEXT, PRIMARY KEY(`_id`))");
        // Index names are global across an SQLite schema, which is why each carries its table's
        // name as a prefix.
        db.execSQL("CREATE INDEX IF NOT EXISTS `fixed_shifts_auth_index` ON `fixed_shifts` (`company_id`, `fs_user_id`)");
        // deleted_at_instant is the last column, so rows sharing the first four keys are grouped
        // by their deletion instant. Rows never deleted hold NULL there, and SQLite sorts NULL
        // first.
        db.execSQL("CREATE INDEX IF NOT EXISTS `fixed_shifts_default_index` ON `fixed_shifts` (`company_id`, `fs_shop_id`, `fs_user_id`, `date`, `deleted_at_instant`)");
        // This name has no table prefix, yet it still may not be reused by an index on any other
        // table, since index names are schema-wide.
        db.execSQL("CREATE INDEX IF NOT EXISTS `last_updated_at_index` ON `fixed_shifts` (`company_id`, `fs_shop_id`, `fs_user_id`, `deleted_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fixed_shifts__id` ON `fixed_shifts` (`_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fixed_shifts_created_at_instant` ON `fixed_shifts` (`created_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fixed_shifts_updated_at_instant` ON `fixed_shifts` (`updated_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fixed_shifts_deleted_at_instant` ON `fixed_shifts` (`deleted_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fixed_shifts_received_at_instant` ON `fixed_shifts` (`received_at_instant`)");
        // The clause refers to shift_request_bodies, which is created further down; SQLite accepts
        // this because foreign keys are checked only when rows change. With ON DELETE CASCADE,
        // deleting body 7 removes every desired shift whose shift_request_id is 7, but only on
        // connections where onOpen has enabled foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `desired_shifts` (`_id` INTEGER NOT NULL, `company_id` TEXT NOT NULL, `shop_id` INTEGER NOT NULL, `fs_shop_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `fs_user_id` TEXT NOT NULL, `date` TEXT NOT NULL, `work_type` TEXT NOT NULL, `start_work_time` TEXT, `end_work_time` TEXT, `shift_request_id` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `created_at_instant` BLOB NOT NULL, `updated_at` TEXT NOT NULL, `updated_at_instant` BLOB NOT NULL, `deleted_at` TEXT, `deleted_at_instant` BLOB, `received_at` TEXT NOT NULL, `received_at_instant` BLOB NOT NULL, `shift_pattern_id` INTEGER, `shift_pattern_name` TEXT, `abbreviation` TEXT, `shift_pattern_start_work_time` TEXT, `shift_pattern_end_work_time` TEXT, `total_rest_time` INTEGER, `display_order` INTEGER, `pattern_created_at` TEXT, `pattern_updated_at` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`shift_request_id`) REFERENCES `shift_request_bodies`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `desired_shifts_auth_index` ON `desired_shifts` (`company_id`, `fs_user_id`)");
        // Leading columns match the bodies' default index, with shift_request_id in place of the
        // requirement id, so both tables can be filtered the same way down to one parent.
        db.execSQL("CREATE INDEX IF NOT EXISTS `desired_shifts_default_index` ON `desired_shifts` (`company_id`, `fs_shop_id`, `fs_user_id`, `shift_request_id`, `deleted_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_desired_shifts__id` ON `desired_shifts` (`_id`)");
        // An index on the child side of a foreign key lets SQLite find the dependent rows during a
        // cascade without scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_desired_shifts_shift_request_id` ON `desired_shifts` (`shift_request_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_desired_shifts_created_at_instant` ON `desired_shifts` (`created_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_desired_shifts_updated_at_instant` ON `desired_shifts` (`updated_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_desired_shifts_deleted_at_instant` ON `desired_shifts` (`deleted_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_desired_shifts_received_at_instant` ON `desired_shifts` (`received_at_instant`)");
        // Root of the cascade chain: it references nothing, and bodies reference it. Dates and
        // times are stored as TEXT, and every column except the two deleted_at fields is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shift_request_requirements` (`_id` INTEGER NOT NULL, `company_id` TEXT NOT NULL, `shop_id` INTEGER NOT NULL, `fs_shop_id` TEXT NOT NULL, `status` TEXT NOT NULL, `start_accept_date` TEXT NOT NULL, `preferred_deadline_date` TEXT NOT NULL, `deadline_date` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `time_unit_type` TEXT NOT NULL, `enable_shift_pattern` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `created_at_instant` BLOB NOT NULL, `updated_at` TEXT NOT NULL, `updated_at_instant` BLOB NOT NULL, `deleted_at` TEXT, `deleted_at_instant` BLOB, `received_at` TEXT NOT NULL, `received_at_instant` BLOB NOT NULL, PRIMARY KEY(`_id`))");
        // Unlike the per-user tables, these indexes start with company_id and fs_shop_id only,
        // because a requirement has no user column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `shift_request_requirements_default_index` ON `shift_request_requirements` (`company_id`, `fs_shop_id`, `deleted_at_instant`, `updated_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `shift_request_requirements_all_index` ON `shift_request_requirements` (`company_id`, `fs_shop_id`)");
        // Puts _id second after company_id, so a lookup by company and requirement id can also
        // narrow on the deletion and update instants in the same index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `shift_request_requirements_id_index` ON `shift_request_requirements` (`company_id`, `_id`, `deleted_at_instant`, `updated_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_request_requirements_company_id` ON `shift_request_requirements` (`company_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_request_requirements_created_at_instant` ON `shift_request_requirements` (`created_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_request_requirements_updated_at_instant` ON `shift_request_requirements` (`updated_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_request_requirements_deleted_at_instant` ON `shift_request_requirements` (`deleted_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_request_requirements_received_at_instant` ON `shift_request_requirements` (`received_at_instant`)");
        // Middle link of the chain: deleting requirement 5 cascades to bodies whose
        // shift_request_requirement_id is 5. Each of those deletions then cascades to
        // desired_shifts through the clause declared above. comment is NOT NULL, so an absent
        // comment has to be stored as some non-null text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shift_request_bodies` (`_id` INTEGER NOT NULL, `company_id` TEXT NOT NULL, `shop_id` INTEGER NOT NULL, `fs_shop_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `fs_user_id` TEXT NOT NULL, `status` TEXT NOT NULL, `shift_request_requirement_id` INTEGER NOT NULL, `comment` TEXT NOT NULL, `created_at` TEXT NOT NULL, `created_at_instant` BLOB NOT NULL, `updated_at` TEXT NOT NULL, `updated_at_instant` BLOB NOT NULL, `deleted_at` TEXT, `deleted_at_instant` BLOB, `received_at` TEXT NOT NULL, `received_at_instant` BLOB NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`shift_request_requirement_id`) REFERENCES `shift_request_requirements`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `shift_request_bodies_auth_index` ON `shift_request_bodies` (`company_id`, `fs_user_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `shift_request_bodies_default_index` ON `shift_request_bodies` (`company_id`, `fs_shop_id`, `fs_user_id`, `shift_request_requirement_id`, `deleted_at_instant`)");
        // Omits the requirement id that the default index has, giving a per-user listing across
        // all requirements of one shop.
        db.execSQL("CREATE INDEX IF NOT EXISTS `shift_request_bodies_all_index` ON `shift_request_bodies` (`company_id`, `fs_shop_id`, `fs_user_id`, `deleted_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_request_bodies_shift_request_requirement_id` ON `shift_request_bodies` (`shift_request_requirement_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_request_bodies_created_at_instant` ON `shift_request_bodies` (`created_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_request_bodies_updated_at_instant` ON `shift_request_bodies` (`updated_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_request_bodies_deleted_at_instant` ON `shift_request_bodies` (`deleted_at_instant`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_request_bodies_received_at_instant` ON `shift_request_bodies` (`received_at_instant`)");
        // Keyed by shop and pattern id together, so two shops may use the same pattern id.
        // total_rest_time is the only nullable column. No extra indexes are created, which matches
        // the empty index set expected in validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shift_pattern_list` (`fs_shop_id` TEXT NOT NULL, `shift_pattern_id` INTEGER NOT NULL, `shift_pattern_name` TEXT NOT NULL, `abbreviation` TEXT NOT NULL, `shift_pattern_start_work_time` TEXT NOT NULL, `shift_pattern_end_work_time` TEXT NOT NULL, `total_rest_time` INTEGER, `display_order` INTEGER NOT NULL, `pattern_created_at` TEXT NOT NULL, `pattern_updated_at` TEXT NOT NULL, PRIMARY KEY(`fs_shop_id`, `shift_pattern_id`))");
        // Keyed by id alone, so unlike company_shift_settings an id cannot repeat across
        // companies.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop_settings` (`id` INTEGER NOT NULL, `company_id` TEXT NOT NULL, `shop_id` INTEGER NOT NULL, `fs_shop_id` TEXT NOT NULL, `enable_shift_pattern` INTEGER NOT NULL, `enable_confirmation_shift_from_app` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by company_key, shop_id and day_of_week, so each shop has at most one row per day
        // value. shop_id here is TEXT, whereas other tables use INTEGER for shop_id and TEXT for
        // fs_shop_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `regular_shift` (`company_key` TEXT NOT NULL, `shop_id` TEXT NOT NULL, `day_of_week` TEXT NOT NULL, `work_type` TEXT NOT NULL, `start_work_time` TEXT, `end_work_time` TEXT, `shift_pattern_id` INTEGER, `shift_pattern_name` TEXT, `abbreviation` TEXT, `shift_pattern_start_work_time` TEXT, `shift_pattern_end_work_time` TEXT, PRIMARY KEY(`company_key`, `shop_id`, `day_of_week`))");
        // Bookkeeping table Room reads at each open to check the identity hash. It is created with
        // plain SQL rather than from an entity, so it appears in neither validation nor
        // clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at id 42, overwriting any earlier hash. This
        // literal must stay equal to the identity hash passed to RoomOpenHelper, or the next open
        // rejects the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afe1733531f4a778a274bfc80b5ea4ba')");
      }

      // Used when Room falls back to destructive migration, for example when no migration path
      // leads to version 9 and the builder allows dropping data. Every row in the nine tables is
      // lost; createAllTables then rebuilds them.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // room_master_table is not dropped here; its single row is overwritten when
        // createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `company_shift_settings`");
        db.execSQL("DROP TABLE IF EXISTS `unsubmitted_shifts`");
        db.execSQL("DROP TABLE IF EXISTS `fixed_shifts`");
        db.execSQL("DROP TABLE IF EXISTS `desired_shifts`");
        db.execSQL("DROP TABLE IF EXISTS `shift_request_requirements`");
        db.execSQL("DROP TABLE IF EXISTS `shift_request_bodies`");
        db.execSQL("DROP TABLE IF EXISTS `shift_pattern_list`");
        db.execSQL("DROP TABLE IF EXISTS `shop_settings`");
        db.execSQL("DROP TABLE IF EXISTS `regular_shift`");
        // mCallbacks is read once into a local and may be null when the builder registered no
        // callbacks, hence the guard before iterating.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks learn of the data loss only after all nine tables are gone.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables and its validation for a new file, giving registered callbacks
      // a chance to seed rows. It never runs when an existing file is opened or migrated.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Same null-guarded snapshot of mCallbacks as in dropAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on each open of the file, after any create or migration and after the identity hash
      // has been checked.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the connection in RoomDatabase's field, so base-class operations such as
        // transactions use this database from here on.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change tracking that the InvalidationTracker from createInvalidationTracker
        // relies on. It runs before user callbacks, so tracking is ready when they run.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration. It removes triggers that Room keeps for FTS tables; none of the
      // tables here is declared as FTS.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to follow a migration for these tables, so the body is empty.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Called after createAllTables and after migrations. It checks the nine tables in a fixed
      // order and returns at the first mismatch, so only one table's difference is reported per
      // failure. A false result makes RoomOpenHelper abort the open with that message.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives, in order: name, declared type, a not-null flag, the column's position
        // in the primary key (0 means not a key column), the default value (null means none), and
        // where the definition came from. The map's capacity of 11 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsCompanyShiftSettings = new HashMap<String, TableInfo.Column>(11);
        // Positions 1 and 2 for id and company_id follow the order of PRIMARY KEY(`id`,
        // `company_id`) in the CREATE statement. Swapping them on one side fails validation.
        _columnsCompanyShiftSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyShiftSettings.put("company_id", new TableInfo.Column("company_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 0 marks a column outside the primary key. It applies to every non-key column in
        // these maps.
        _columnsCompanyShiftSettings.put("term_start_month", new TableInfo.Column("term_start_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyShiftSettings.put("term_start_day", new TableInfo.Column("term_start_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyShiftSettings.put("beginning_of_week", new TableInfo.Column("beginning_of_week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyShiftSettings.put("enable_paid_holiday_from_app", new TableInfo.Column("enable_paid_holiday_from_app", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyShiftSettings.put("enable_public_holiday_from_app", new TableInfo.Column("enable_public_holiday_from_app", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyShiftSettings.put("enable_regularly_shift", new TableInfo.Column("enable_regularly_shift", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyShiftSettings.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyShiftSettings.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false flag mirrors the missing NOT NULL on deleted_at in the CREATE statement; the
        // two must change together.
        _columnsCompanyShiftSettings.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set asserts the file has no foreign keys on this table. Adding a FOREIGN KEY
        // clause only to the CREATE statement would make the tables differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompanyShiftSettings = new HashSet<TableInfo.ForeignKey>(0);
        // TableInfo.read records only indexes made by CREATE INDEX, not the automatic ones SQLite
        // builds for a composite primary key, so an empty set matches this table.
        final HashSet<TableInfo.Index> _indicesCompanyShiftSettings = new HashSet<TableInfo.Index>(0);
        // Bundles the expected name, columns, foreign keys and indexes into one value that can be
        // compared with what is read from the file.
        final TableInfo _infoCompanyShiftSettings = new TableInfo("company_shift_settings", _columnsCompanyShiftSettings, _foreignKeysCompanyShiftSettings, _indicesCompanyShiftSettings);
        final TableInfo _existingCompanyShiftSettings = TableInfo.read(db, "company_shift_settings");
        // Equality covers the table name, each column's type affinity, nullability and key
        // position, the foreign keys and the indexes. Any single difference returns the failure
        // below.
        if (!_infoCompanyShiftSettings.equals(_existingCompanyShiftSettings)) {
          // The message names the table and the entity class, then prints the expected and found
          // descriptions so the differing column or index can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "company_shift_settings(jp.cytaro.firenze.shift.repository.entity.CompanyShiftSettingsEntity).\n"
                  + " Expected:\n" + _infoCompanyShiftSettings + "\n"
                  + " Found:\n" + _existingCompanyShiftSettings);
        }
        // Capacity 23 matches the 23 columns in the unsubmitted_shifts CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUnsubmittedShifts = new HashMap<String, TableInfo.Column>(23);
        // Position 1 marks _id as the sole key column. AUTOINCREMENT is not among the properties
        // compared here.
        _columnsUnsubmittedShifts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("company_id", new TableInfo.Column("company_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("fs_shop_id", new TableInfo.Column("fs_shop_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("fs_user_id", new TableInfo.Column("fs_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("work_type", new TableInfo.Column("work_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("start_work_time", new TableInfo.Column("start_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("end_work_time", new TableInfo.Column("end_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("shift_request_requirement_id", new TableInfo.Column("shift_request_requirement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable and without a foreign key, so nothing ties this id to a row in desired_shifts.
        _columnsUnsubmittedShifts.put("desired_shift_id", new TableInfo.Column("desired_shift_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // BLOB with the not-null flag mirrors `BLOB NOT NULL` in the CREATE statement; the same
        // pairing holds for every *_instant column that lacks a deleted prefix.
        _columnsUnsubmittedShifts.put("created_at_instant", new TableInfo.Column("created_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("updated_at_instant", new TableInfo.Column("updated_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("shift_pattern_id", new TableInfo.Column("shift_pattern_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("shift_pattern_name", new TableInfo.Column("shift_pattern_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("shift_pattern_start_work_time", new TableInfo.Column("shift_pattern_start_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("shift_pattern_end_work_time", new TableInfo.Column("shift_pattern_end_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("total_rest_time", new TableInfo.Column("total_rest_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("display_order", new TableInfo.Column("display_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("pattern_created_at", new TableInfo.Column("pattern_created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsubmittedShifts.put("pattern_updated_at", new TableInfo.Column("pattern_updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign key here, although the table carries shift_request_requirement_id; deleting a
        // requirement therefore leaves these rows in place.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnsubmittedShifts = new HashSet<TableInfo.ForeignKey>(0);
        // Seven entries, one for each CREATE INDEX on this table.
        final HashSet<TableInfo.Index> _indicesUnsubmittedShifts = new HashSet<TableInfo.Index>(7);
        // Each Index gives its name, a uniqueness flag (false everywhere in this file), the
        // indexed columns in order and their sort orders.
        _indicesUnsubmittedShifts.add(new TableInfo.Index("unsubmitted_shifts_auth_index", false, Arrays.asList("company_id", "fs_user_id"), Arrays.asList("ASC", "ASC")));
        _indicesUnsubmittedShifts.add(new TableInfo.Index("unsubmitted_shifts_default_index", false, Arrays.asList("company_id", "fs_shop_id", "fs_user_id", "shift_request_requirement_id"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        _indicesUnsubmittedShifts.add(new TableInfo.Index("unsubmitted_shifts_single_index", false, Arrays.asList("company_id", "fs_shop_id", "fs_user_id", "shift_request_requirement_id", "date"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        _indicesUnsubmittedShifts.add(new TableInfo.Index("index_unsubmitted_shifts__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
        _indicesUnsubmittedShifts.add(new TableInfo.Index("index_unsubmitted_shifts_shift_request_requirement_id", false, Arrays.asList("shift_request_requirement_id"), Arrays.asList("ASC")));
        _indicesUnsubmittedShifts.add(new TableInfo.Index("index_unsubmitted_shifts_created_at_instant", false, Arrays.asList("created_at_instant"), Arrays.asList("ASC")));
        _indicesUnsubmittedShifts.add(new TableInfo.Index("index_unsubmitted_shifts_updated_at_instant", false, Arrays.asList("updated_at_instant"), Arrays.asList("ASC")));
        // Assembled the same way as the settings table above; only the column, key and index
        // contents differ.
        final TableInfo _infoUnsubmittedShifts = new TableInfo("unsubmitted_shifts", _columnsUnsubmittedShifts, _foreignKeysUnsubmittedShifts, _indicesUnsubmittedShifts);
        final TableInfo _existingUnsubmittedShifts = TableInfo.read(db, "unsubmitted_shifts");
        if (!_infoUnsubmittedShifts.equals(_existingUnsubmittedShifts)) {
          return new RoomOpenHelper.ValidationResult(false, "unsubmitted_shifts(jp.cytaro.firenze.shift.repository.entity.UnsubmittedShiftEntity).\n"
                  + " Expected:\n" + _infoUnsubmittedShifts + "\n"
                  + " Found:\n" + _existingUnsubmittedShifts);
        }
        // Capacity 29 for the 29 columns of fixed_shifts.
        final HashMap<String, TableInfo.Column> _columnsFixedShifts = new HashMap<String, TableInfo.Column>(29);
        _columnsFixedShifts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("company_id", new TableInfo.Column("company_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("shop_id", new TableInfo.Column("shop_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("fs_shop_id", new TableInfo.Column("fs_shop_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("fs_user_id", new TableInfo.Column("fs_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("work_type", new TableInfo.Column("work_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("start_work_time", new TableInfo.Column("start_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("end_work_time", new TableInfo.Column("end_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // position and memo exist only in fixed_shifts and are both nullable.
        _columnsFixedShifts.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("memo", new TableInfo.Column("memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("created_at_instant", new TableInfo.Column("created_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("updated_at_instant", new TableInfo.Column("updated_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The deleted instant is the only nullable instant column; rows never deleted leave it
        // null.
        _columnsFixedShifts.put("deleted_at_instant", new TableInfo.Column("deleted_at_instant", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("received_at", new TableInfo.Column("received_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("received_at_instant", new TableInfo.Column("received_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("shift_pattern_id", new TableInfo.Column("shift_pattern_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("shift_pattern_name", new TableInfo.Column("shift_pattern_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("shift_pattern_start_work_time", new TableInfo.Column("shift_pattern_start_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("shift_pattern_end_work_time", new TableInfo.Column("shift_pattern_end_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("total_rest_time", new TableInfo.Column("total_rest_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("display_order", new TableInfo.Column("display_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("pattern_created_at", new TableInfo.Column("pattern_created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedShifts.put("pattern_updated_at", new TableInfo.Column("pattern_updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty, because fixed_shifts declares no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFixedShifts = new HashSet<TableInfo.ForeignKey>(0);
        // Eight entries, one for each CREATE INDEX on fixed_shifts, including
        // last_updated_at_index.
        final HashSet<TableInfo.Index> _indicesFixedShifts = new HashSet<TableInfo.Index>(8);
        _indicesFixedShifts.add(new TableInfo.Index("fixed_shifts_auth_index", false, Arrays.asList("company_id", "fs_user_id"), Arrays.asList("ASC", "ASC")));
        _indicesFixedShifts.add(new TableInfo.Index("fixed_shifts_default_index", false, Arrays.asList("company_id", "fs_shop_id", "fs_user_id", "date", "deleted_at_instant"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        _indicesFixedShifts.add(new TableInfo.Index("last_updated_at_index", false, Arrays.asList("company_id", "fs_shop_id", "fs_user_id", "deleted_at_instant"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        _indicesFixedShifts.add(new TableInfo.Index("index_fixed_shifts__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
        _indicesFixedShifts.add(new TableInfo.Index("index_fixed_shifts_created_at_instant", false, Arrays.asList("created_at_instant"), Arrays.asList("ASC")));
        _indicesFixedShifts.add(new TableInfo.Index("index_fixed_shifts_updated_at_instant", false, Arrays.asList("updated_at_instant"), Arrays.asList("ASC")));
        _indicesFixedShifts.add(new TableInfo.Index("index_fixed_shifts_deleted_at_instant", false, Arrays.asList("deleted_at_instant"), Arrays.asList("ASC")));
        _indicesFixedShifts.add(new TableInfo.Index("index_fixed_shifts_received_at_instant", false, Arrays.asList("received_at_instant"), Arrays.asList("ASC")));
        final TableInfo _infoFixedShifts = new TableInfo("fixed_shifts", _columnsFixedShifts, _foreignKeysFixedShifts, _indicesFixedShifts);
        final TableInfo _existingFixedShifts = TableInfo.read(db, "fixed_shifts");
        if (!_infoFixedShifts.equals(_existingFixedShifts)) {
          return new RoomOpenHelper.ValidationResult(false, "fixed_shifts(jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity).\n"
                  + " Expected:\n" + _infoFixedShifts + "\n"
                  + " Found:\n" + _existingFixedShifts);
        }
        // Capacity 28 for the 28 columns of desired_shifts.
        final HashMap<String, TableInfo.Column> _columnsDesiredShifts = new HashMap<String, TableInfo.Column>(28);
        _columnsDesiredShifts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("company_id", new TableInfo.Column("company_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("shop_id", new TableInfo.Column("shop_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("fs_shop_id", new TableInfo.Column("fs_shop_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("fs_user_id", new TableInfo.Column("fs_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("work_type", new TableInfo.Column("work_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("start_work_time", new TableInfo.Column("start_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("end_work_time", new TableInfo.Column("end_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Not null, so while foreign keys are on, every desired shift must point at an existing
        // body.
        _columnsDesiredShifts.put("shift_request_id", new TableInfo.Column("shift_request_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("created_at_instant", new TableInfo.Column("created_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("updated_at_instant", new TableInfo.Column("updated_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("deleted_at_instant", new TableInfo.Column("deleted_at_instant", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("received_at", new TableInfo.Column("received_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("received_at_instant", new TableInfo.Column("received_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("shift_pattern_id", new TableInfo.Column("shift_pattern_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("shift_pattern_name", new TableInfo.Column("shift_pattern_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("shift_pattern_start_work_time", new TableInfo.Column("shift_pattern_start_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("shift_pattern_end_work_time", new TableInfo.Column("shift_pattern_end_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("total_rest_time", new TableInfo.Column("total_rest_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("display_order", new TableInfo.Column("display_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("pattern_created_at", new TableInfo.Column("pattern_created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesiredShifts.put("pattern_updated_at", new TableInfo.Column("pattern_updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One foreign key, matching the single FOREIGN KEY clause in the desired_shifts CREATE
        // statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDesiredShifts = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are: referenced table, ON DELETE action, ON UPDATE action, local columns,
        // referenced columns. CASCADE and NO ACTION must agree with the clause in the CREATE
        // statement.
        _foreignKeysDesiredShifts.add(new TableInfo.ForeignKey("shift_request_bodies", "CASCADE", "NO ACTION", Arrays.asList("shift_request_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesDesiredShifts = new HashSet<TableInfo.Index>(8);
        _indicesDesiredShifts.add(new TableInfo.Index("desired_shifts_auth_index", false, Arrays.asList("company_id", "fs_user_id"), Arrays.asList("ASC", "ASC")));
        _indicesDesiredShifts.add(new TableInfo.Index("desired_shifts_default_index", false, Arrays.asList("company_id", "fs_shop_id", "fs_user_id", "shift_request_id", "deleted_at_instant"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        _indicesDesiredShifts.add(new TableInfo.Index("index_desired_shifts__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
        _indicesDesiredShifts.add(new TableInfo.Index("index_desired_shifts_shift_request_id", false, Arrays.asList("shift_request_id"), Arrays.asList("ASC")));
        _indicesDesiredShifts.add(new TableInfo.Index("index_desired_shifts_created_at_instant", false, Arrays.asList("created_at_instant"), Arrays.asList("ASC")));
        _indicesDesiredShifts.add(new TableInfo.Index("index_desired_shifts_updated_at_instant", false, Arrays.asList("updated_at_instant"), Arrays.asList("ASC")));
        _indicesDesiredShifts.add(new TableInfo.Index("index_desired_shifts_deleted_at_instant", false, Arrays.asList("deleted_at_instant"), Arrays.asList("ASC")));
        _indicesDesiredShifts.add(new TableInfo.Index("index_desired_shifts_received_at_instant", false, Arrays.asList("received_at_instant"), Arrays.asList("ASC")));
        final TableInfo _infoDesiredShifts = new TableInfo("desired_shifts", _columnsDesiredShifts, _foreignKeysDesiredShifts, _indicesDesiredShifts);
        final TableInfo _existingDesiredShifts = TableInfo.read(db, "desired_shifts");
        if (!_infoDesiredShifts.equals(_existingDesiredShifts)) {
          return new RoomOpenHelper.ValidationResult(false, "desired_shifts(jp.cytaro.firenze.shift.repository.entity.SubmittedShiftEntity).\n"
                  + " Expected:\n" + _infoDesiredShifts + "\n"
                  + " Found:\n" + _existingDesiredShifts);
        }
        // Capacity 22 for the 22 columns of shift_request_requirements.
        final HashMap<String, TableInfo.Column> _columnsShiftRequestRequirements = new HashMap<String, TableInfo.Column>(22);
        _columnsShiftRequestRequirements.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("company_id", new TableInfo.Column("company_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("shop_id", new TableInfo.Column("shop_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("fs_shop_id", new TableInfo.Column("fs_shop_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("start_accept_date", new TableInfo.Column("start_accept_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("preferred_deadline_date", new TableInfo.Column("preferred_deadline_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("deadline_date", new TableInfo.Column("deadline_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("end_time", new TableInfo.Column("end_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("time_unit_type", new TableInfo.Column("time_unit_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("enable_shift_pattern", new TableInfo.Column("enable_shift_pattern", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("created_at_instant", new TableInfo.Column("created_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("updated_at_instant", new TableInfo.Column("updated_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("deleted_at_instant", new TableInfo.Column("deleted_at_instant", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("received_at", new TableInfo.Column("received_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestRequirements.put("received_at_instant", new TableInfo.Column("received_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty, because requirements reference no other table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShiftRequestRequirements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShiftRequestRequirements = new HashSet<TableInfo.Index>(8);
        _indicesShiftRequestRequirements.add(new TableInfo.Index("shift_request_requirements_default_index", false, Arrays.asList("company_id", "fs_shop_id", "deleted_at_instant", "updated_at_instant"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        _indicesShiftRequestRequirements.add(new TableInfo.Index("shift_request_requirements_all_index", false, Arrays.asList("company_id", "fs_shop_id"), Arrays.asList("ASC", "ASC")));
        // Index column order matters for the comparison: company_id then _id, exactly as in the
        // CREATE INDEX statement.
        _indicesShiftRequestRequirements.add(new TableInfo.Index("shift_request_requirements_id_index", false, Arrays.asList("company_id", "_id", "deleted_at_instant", "updated_at_instant"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        _indicesShiftRequestRequirements.add(new TableInfo.Index("index_shift_request_requirements_company_id", false, Arrays.asList("company_id"), Arrays.asList("ASC")));
        _indicesShiftRequestRequirements.add(new TableInfo.Index("index_shift_request_requirements_created_at_instant", false, Arrays.asList("created_at_instant"), Arrays.asList("ASC")));
        _indicesShiftRequestRequirements.add(new TableInfo.Index("index_shift_request_requirements_updated_at_instant", false, Arrays.asList("updated_at_instant"), Arrays.asList("ASC")));
        _indicesShiftRequestRequirements.add(new TableInfo.Index("index_shift_request_requirements_deleted_at_instant", false, Arrays.asList("deleted_at_instant"), Arrays.asList("ASC")));
        _indicesShiftRequestRequirements.add(new TableInfo.Index("index_shift_request_requirements_received_at_instant", false, Arrays.asList("received_at_instant"), Arrays.asList("ASC")));
        final TableInfo _infoShiftRequestRequirements = new TableInfo("shift_request_requirements", _columnsShiftRequestRequirements, _foreignKeysShiftRequestRequirements, _indicesShiftRequestRequirements);
        final TableInfo _existingShiftRequestRequirements = TableInfo.read(db, "shift_request_requirements");
        if (!_infoShiftRequestRequirements.equals(_existingShiftRequestRequirements)) {
          return new RoomOpenHelper.ValidationResult(false, "shift_request_requirements(jp.cytaro.firenze.entities.ShiftRequestRequirementEntity).\n"
                  + " Expected:\n" + _infoShiftRequestRequirements + "\n"
                  + " Found:\n" + _existingShiftRequestRequirements);
        }
        // Capacity 17 for the 17 columns of shift_request_bodies.
        final HashMap<String, TableInfo.Column> _columnsShiftRequestBodies = new HashMap<String, TableInfo.Column>(17);
        _columnsShiftRequestBodies.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("company_id", new TableInfo.Column("company_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("shop_id", new TableInfo.Column("shop_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("fs_shop_id", new TableInfo.Column("fs_shop_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("fs_user_id", new TableInfo.Column("fs_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("shift_request_requirement_id", new TableInfo.Column("shift_request_requirement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Not null here, matching `comment TEXT NOT NULL` in the CREATE statement.
        _columnsShiftRequestBodies.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("created_at_instant", new TableInfo.Column("created_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("updated_at_instant", new TableInfo.Column("updated_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("deleted_at_instant", new TableInfo.Column("deleted_at_instant", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("received_at", new TableInfo.Column("received_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestBodies.put("received_at_instant", new TableInfo.Column("received_at_instant", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One foreign key, pointing the bodies at their requirement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShiftRequestBodies = new HashSet<TableInfo.ForeignKey>(1);
        // Deleting a requirement cascades here; updating its _id is left as NO ACTION.
        _foreignKeysShiftRequestBodies.add(new TableInfo.ForeignKey("shift_request_requirements", "CASCADE", "NO ACTION", Arrays.asList("shift_request_requirement_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesShiftRequestBodies = new HashSet<TableInfo.Index>(8);
        _indicesShiftRequestBodies.add(new TableInfo.Index("shift_request_bodies_auth_index", false, Arrays.asList("company_id", "fs_user_id"), Arrays.asList("ASC", "ASC")));
        _indicesShiftRequestBodies.add(new TableInfo.Index("shift_request_bodies_default_index", false, Arrays.asList("company_id", "fs_shop_id", "fs_user_id", "shift_request_requirement_id", "deleted_at_instant"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        _indicesShiftRequestBodies.add(new TableInfo.Index("shift_request_bodies_all_index", false, Arrays.asList("company_id", "fs_shop_id", "fs_user_id", "deleted_at_instant"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        _indicesShiftRequestBodies.add(new TableInfo.Index("index_shift_request_bodies_shift_request_requirement_id", false, Arrays.asList("shift_request_requirement_id"), Arrays.asList("ASC")));
        _indicesShiftRequestBodies.add(new TableInfo.Index("index_shift_request_bodies_created_at_instant", false, Arrays.asList("created_at_instant"), Arrays.asList("ASC")));
        _indicesShiftRequestBodies.add(new TableInfo.Index("index_shift_request_bodies_updated_at_instant", false, Arrays.asList("updated_at_instant"), Arrays.asList("ASC")));
        _indicesShiftRequestBodies.add(new TableInfo.Index("index_shift_request_bodies_deleted_at_instant", false, Arrays.asList("deleted_at_instant"), Arrays.asList("ASC")));
        _indicesShiftRequestBodies.add(new TableInfo.Index("index_shift_request_bodies_received_at_instant", false, Arrays.asList("received_at_instant"), Arrays.asList("ASC")));
        final TableInfo _infoShiftRequestBodies = new TableInfo("shift_request_bodies", _columnsShiftRequestBodies, _foreignKeysShiftRequestBodies, _indicesShiftRequestBodies);
        final TableInfo _existingShiftRequestBodies = TableInfo.read(db, "shift_request_bodies");
        if (!_infoShiftRequestBodies.equals(_existingShiftRequestBodies)) {
          return new RoomOpenHelper.ValidationResult(false, "shift_request_bodies(jp.cytaro.firenze.shift.repository.entity.ShiftRequestBody).\n"
                  + " Expected:\n" + _infoShiftRequestBodies + "\n"
                  + " Found:\n" + _existingShiftRequestBodies);
        }
        // Capacity 10 for the ten columns of shift_pattern_list.
        final HashMap<String, TableInfo.Column> _columnsShiftPatternList = new HashMap<String, TableInfo.Column>(10);
        // fs_shop_id takes key position 1 and shift_pattern_id position 2, matching the order of
        // the composite PRIMARY KEY clause.
        _columnsShiftPatternList.put("fs_shop_id", new TableInfo.Column("fs_shop_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftPatternList.put("shift_pattern_id", new TableInfo.Column("shift_pattern_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftPatternList.put("shift_pattern_name", new TableInfo.Column("shift_pattern_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftPatternList.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftPatternList.put("shift_pattern_start_work_time", new TableInfo.Column("shift_pattern_start_work_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftPatternList.put("shift_pattern_end_work_time", new TableInfo.Column("shift_pattern_end_work_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // total_rest_time is the only nullable column in this table, unlike the pattern columns
        // copied into the shift tables, which are all nullable.
        _columnsShiftPatternList.put("total_rest_time", new TableInfo.Column("total_rest_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftPatternList.put("display_order", new TableInfo.Column("display_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftPatternList.put("pattern_created_at", new TableInfo.Column("pattern_created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftPatternList.put("pattern_updated_at", new TableInfo.Column("pattern_updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShiftPatternList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShiftPatternList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShiftPatternList = new TableInfo("shift_pattern_list", _columnsShiftPatternList, _foreignKeysShiftPatternList, _indicesShiftPatternList);
        final TableInfo _existingShiftPatternList = TableInfo.read(db, "shift_pattern_list");
        if (!_infoShiftPatternList.equals(_existingShiftPatternList)) {
          return new RoomOpenHelper.ValidationResult(false, "shift_pattern_list(jp.cytaro.firenze.shift.repository.entity.ShiftPatternListEntity).\n"
                  + " Expected:\n" + _infoShiftPatternList + "\n"
                  + " Found:\n" + _existingShiftPatternList);
        }
        // Capacity 8 for the eight columns of shop_settings, all of them not null.
        final HashMap<String, TableInfo.Column> _columnsShopSettings = new HashMap<String, TableInfo.Column>(8);
        // id alone is the primary key.
        _columnsShopSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopSettings.put("company_id", new TableInfo.Column("company_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopSettings.put("shop_id", new TableInfo.Column("shop_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopSettings.put("fs_shop_id", new TableInfo.Column("fs_shop_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopSettings.put("enable_shift_pattern", new TableInfo.Column("enable_shift_pattern", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopSettings.put("enable_confirmation_shift_from_app", new TableInfo.Column("enable_confirmation_shift_from_app", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopSettings.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopSettings.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopSettings = new TableInfo("shop_settings", _columnsShopSettings, _foreignKeysShopSettings, _indicesShopSettings);
        final TableInfo _existingShopSettings = TableInfo.read(db, "shop_settings");
        if (!_infoShopSettings.equals(_existingShopSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_settings(jp.cytaro.firenze.entities.ShopSettingEntity).\n"
                  + " Expected:\n" + _infoShopSettings + "\n"
                  + " Found:\n" + _existingShopSettings);
        }
        // Capacity 11 for the eleven columns of regular_shift.
        final HashMap<String, TableInfo.Column> _columnsRegularShift = new HashMap<String, TableInfo.Column>(11);
        // The three key positions follow PRIMARY KEY(`company_key`, `shop_id`, `day_of_week`).
        _columnsRegularShift.put("company_key", new TableInfo.Column("company_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegularShift.put("shop_id", new TableInfo.Column("shop_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // day_of_week is stored as TEXT and forms part of the key.
        _columnsRegularShift.put("day_of_week", new TableInfo.Column("day_of_week", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegularShift.put("work_type", new TableInfo.Column("work_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegularShift.put("start_work_time", new TableInfo.Column("start_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegularShift.put("end_work_time", new TableInfo.Column("end_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegularShift.put("shift_pattern_id", new TableInfo.Column("shift_pattern_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegularShift.put("shift_pattern_name", new TableInfo.Column("shift_pattern_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegularShift.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegularShift.put("shift_pattern_start_work_time", new TableInfo.Column("shift_pattern_start_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegularShift.put("shift_pattern_end_work_time", new TableInfo.Column("shift_pattern_end_work_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegularShift = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegularShift = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegularShift = new TableInfo("regular_shift", _columnsRegularShift, _foreignKeysRegularShift, _indicesRegularShift);
        final TableInfo _existingRegularShift = TableInfo.read(db, "regular_shift");
        if (!_infoRegularShift.equals(_existingRegularShift)) {
          return new RoomOpenHelper.ValidationResult(false, "regular_shift(jp.cytaro.firenze.shift.repository.entity.RegularShiftEntity).\n"
                  + " Expected:\n" + _infoRegularShift + "\n"
                  + " Found:\n" + _existingRegularShift);
        }
        // Reached only when all nine tables match. The null message goes with a successful result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "afe1733531f4a778a274bfc80b5ea4ba", "b2b68b0fa27771bc741ca4381fc1d4d3");
    // Builds the SQLite helper configuration from the builder's context and name. A null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so it decides which SQLite implementation is used. The
    // database is not opened here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that lets observers learn which tables changed after a write.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables to map and no views built on top of
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are told only about the tables listed here. A table added to createAllTables but
    // not to this list would change without notice.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "company_shift_settings","unsubmitted_shifts","fixed_shifts","desired_shifts","shift_request_requirements","shift_request_bodies","shift_pattern_list","shop_settings","regular_shift");
  }

  // Removes every row from all nine tables while keeping their schema. It blocks, so it must not
  // be called on the main thread.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens the database if needed, so callbacks such as onOpen may run before any row is removed.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, on failure, none
      // is.
      super.beginTransaction();
      // Postpones foreign key checks until commit, so the delete order below cannot fail midway.
      // The setting ends with the transaction, and ON DELETE CASCADE actions still fire at once.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // The deletes run in the same order as the drops in dropAllTables.
      _db.execSQL("DELETE FROM `company_shift_settings`");
      _db.execSQL("DELETE FROM `unsubmitted_shifts`");
      _db.execSQL("DELETE FROM `fixed_shifts`");
      _db.execSQL("DELETE FROM `desired_shifts`");
      // Any body rows still present are removed here by cascade, together with their desired
      // shifts; the explicit delete of bodies that follows then finds them gone.
      _db.execSQL("DELETE FROM `shift_request_requirements`");
      _db.execSQL("DELETE FROM `shift_request_bodies`");
      _db.execSQL("DELETE FROM `shift_pattern_list`");
      _db.execSQL("DELETE FROM `shop_settings`");
      _db.execSQL("DELETE FROM `regular_shift`");
      // Without this mark, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws. It commits or rolls back depending on whether the success
      // mark was set.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller holds an outer transaction, the file
      // is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converter classes each DAO needs, so it can check that the builder
  // supplied them.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The list comes from the DAO implementation; here it is the only entry, keyed by the DAO
    // interface.
    _typeConvertersMap.put(ShiftLocalDBDAO.class, ShiftLocalDBDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so an empty set is returned.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so upgrades to version 9 depend on migrations added through the
  // builder or on destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Hands out one DAO per database instance, created on first use and shared by all callers after
  // that.
  @Override
  public ShiftLocalDBDAO shiftLocalDBDAO() {
    // Fast path with no lock once the DAO exists; this relies on the field being volatile.
    if (_shiftLocalDBDAO != null) {
      return _shiftLocalDBDAO;
    } else {
      // Locking on the database instance ensures that racing first callers create at most one DAO.
      synchronized(this) {
        // Checked again inside the lock, because another thread may have created the DAO between
        // the first check and acquiring the lock.
        if(_shiftLocalDBDAO == null) {
          // The DAO receives this database, so it shares the same connection, transactions and
          // invalidation tracker.
          _shiftLocalDBDAO = new ShiftLocalDBDAO_Impl(this);
        }
        return _shiftLocalDBDAO;
      }
    }
  }
}
