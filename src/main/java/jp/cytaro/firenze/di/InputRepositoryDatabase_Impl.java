/*
 * Room's concrete database for saved user input: it creates, drops and validates
 * company_key_input, talk_room_input and shift_request_comment_inputs, and serves one shared
 * UserInputDAO. createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite helper.
 * A new file gets createAllTables, and an existing one is checked table by table in
 * onValidateSchema before onOpen keeps the database and starts tracking the three tables.
 * clearAllTables empties all three in one transaction and then compacts the file.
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

import jp.cytaro.firenze.dao.UserInputDAO;
import jp.cytaro.firenze.dao.UserInputDAO_Impl;

/**
 * Room database "user_input.db" at schema version 2; shift_request_comment_inputs has the layout
 * INPUT_REPOSITORY_MIGRATION_1_2 creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InputRepositoryDatabase_Impl extends InputRepositoryDatabase {
  // volatile, so a DAO published from the locked branch of inputRepository is seen fully built by
  // readers that do not take the lock.
  private volatile UserInputDAO _userInputDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is the schema this class expects; a file at a lower version is first upgraded by
    // whatever the builder configured, then checked by onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each row is a single text key, so inserting a key already present conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `company_key_input` (`_id` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // Holds at most one saved text per company key, talk room and user; user_input is NOT
        // NULL, so a row always holds a string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `talk_room_input` (`company_key` TEXT NOT NULL, `talk_room_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `user_input` TEXT NOT NULL, PRIMARY KEY(`company_key`, `talk_room_id`, `user_id`))");
        // Same shape as talk_room_input but keyed by an integer requirement id; rows (c1, 7, u1)
        // and (c1, 8, u1) coexist, while a second (c1, 7, u1) conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shift_request_comment_inputs` (`company_id` TEXT NOT NULL, `shift_request_requirement_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `user_input` TEXT NOT NULL, PRIMARY KEY(`company_id`, `shift_request_requirement_id`, `user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a472d540ba1910df83e8c74f8f8a4b50')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called when Room rebuilds the file instead of migrating it: every saved input is
        // discarded, then the callbacks are told through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `company_key_input`");
        db.execSQL("DROP TABLE IF EXISTS `talk_room_input`");
        db.execSQL("DROP TABLE IF EXISTS `shift_request_comment_inputs`");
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
        // Stored before the tracker and the callbacks run, so both see an open database.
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
        // Clears any full-text sync triggers before migrating.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity matches the column count; each Column gives name, type, not-null flag and
        // primary-key position, where 0 marks a non-key column.
        final HashMap<String, TableInfo.Column> _columnsCompanyKeyInput = new HashMap<String, TableInfo.Column>(1);
        _columnsCompanyKeyInput.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompanyKeyInput = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompanyKeyInput = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompanyKeyInput = new TableInfo("company_key_input", _columnsCompanyKeyInput, _foreignKeysCompanyKeyInput, _indicesCompanyKeyInput);
        final TableInfo _existingCompanyKeyInput = TableInfo.read(db, "company_key_input");
        // Any difference in columns, nullability, key order, foreign keys or indices stops
        // validation here, before the later tables are checked.
        if (!_infoCompanyKeyInput.equals(_existingCompanyKeyInput)) {
          return new RoomOpenHelper.ValidationResult(false, "company_key_input(jp.cytaro.firenze.entities.CompanyKeyInput).\n"
                  + " Expected:\n" + _infoCompanyKeyInput + "\n"
                  + " Found:\n" + _existingCompanyKeyInput);
        }
        final HashMap<String, TableInfo.Column> _columnsTalkRoomInput = new HashMap<String, TableInfo.Column>(4);
        _columnsTalkRoomInput.put("company_key", new TableInfo.Column("company_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkRoomInput.put("talk_room_id", new TableInfo.Column("talk_room_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkRoomInput.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 0 marks user_input as required but outside the key, which is company_key 1,
        // talk_room_id 2, user_id 3.
        _columnsTalkRoomInput.put("user_input", new TableInfo.Column("user_input", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTalkRoomInput = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTalkRoomInput = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTalkRoomInput = new TableInfo("talk_room_input", _columnsTalkRoomInput, _foreignKeysTalkRoomInput, _indicesTalkRoomInput);
        final TableInfo _existingTalkRoomInput = TableInfo.read(db, "talk_room_input");
        if (!_infoTalkRoomInput.equals(_existingTalkRoomInput)) {
          return new RoomOpenHelper.ValidationResult(false, "talk_room_input(jp.cytaro.firenze.entities.TalkRoomInput).\n"
                  + " Expected:\n" + _infoTalkRoomInput + "\n"
                  + " Found:\n" + _existingTalkRoomInput);
        }
        final HashMap<String, TableInfo.Column> _columnsShiftRequestCommentInputs = new HashMap<String, TableInfo.Column>(4);
        _columnsShiftRequestCommentInputs.put("company_id", new TableInfo.Column("company_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The column is declared INTEGER here and in the DDL, so a file whose column is TEXT fails
        // the comparison.
        _columnsShiftRequestCommentInputs.put("shift_request_requirement_id", new TableInfo.Column("shift_request_requirement_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestCommentInputs.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShiftRequestCommentInputs.put("user_input", new TableInfo.Column("user_input", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShiftRequestCommentInputs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShiftRequestCommentInputs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShiftRequestCommentInputs = new TableInfo("shift_request_comment_inputs", _columnsShiftRequestCommentInputs, _foreignKeysShiftRequestCommentInputs, _indicesShiftRequestCommentInputs);
        final TableInfo _existingShiftRequestCommentInputs = TableInfo.read(db, "shift_request_comment_inputs");
        if (!_infoShiftRequestCommentInputs.equals(_existingShiftRequestCommentInputs)) {
          return new RoomOpenHelper.ValidationResult(false, "shift_request_comment_inputs(jp.cytaro.firenze.entities.ShiftRequestCommentInput).\n"
                  + " Expected:\n" + _infoShiftRequestCommentInputs + "\n"
                  + " Found:\n" + _existingShiftRequestCommentInputs);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a472d540ba1910df83e8c74f8f8a4b50", "bc2d55d15ed9f911a4280b5b52fe03be");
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
    // A table left out of this list never notifies observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "company_key_input","talk_room_input","shift_request_comment_inputs");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder permits main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `company_key_input`");
      _db.execSQL("DELETE FROM `talk_room_input`");
      _db.execSQL("DELETE FROM `shift_request_comment_inputs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This is in the finally block, so it runs after a failed delete too; the full checkpoint
      // moves logged pages into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skipped while an outer transaction is still open, since SQLite rejects VACUUM inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which converter classes UserInputDAO_Impl needs, so missing ones can be reported
    // when the database is built.
    _typeConvertersMap.put(UserInputDAO.class, UserInputDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no automatic migrations, so the step up to version 2 has to come from migrations
    // registered on the builder.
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
  public UserInputDAO inputRepository() {
    // Double-checked creation: the unlocked read serves the common case, and the re-check under
    // the lock keeps two racing callers from building separate DAOs; if both see null, the first
    // creates the DAO and the second finds it set.
    if (_userInputDAO != null) {
      return _userInputDAO;
    } else {
      synchronized(this) {
        if(_userInputDAO == null) {
          _userInputDAO = new UserInputDAO_Impl(this);
        }
        return _userInputDAO;
      }
    }
  }
}
