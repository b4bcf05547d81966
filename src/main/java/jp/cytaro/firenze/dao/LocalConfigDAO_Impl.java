package jp.cytaro.firenze.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.cytaro.firenze.di.DayOfWeekConverter;
import jp.cytaro.firenze.di.OffsetDateTimeConverter;
import jp.cytaro.firenze.di.StringListConverter;
import jp.cytaro.firenze.entities.AuthInfo;
import jp.cytaro.firenze.entities.ExtendedLocalTime;
import jp.cytaro.firenze.entities.ExtendedLocalTimeConverter;
import jp.cytaro.firenze.entities.PollingConfig;
import jp.cytaro.firenze.entities.RegistrationCompany;
import jp.cytaro.firenze.entities.ShiftVacancyShopFilter;
import jp.cytaro.firenze.my_page.MyPageShop;
import jp.cytaro.firenze.shift.repository.entity.ShiftAutoInputConfigEntity;
import jp.cytaro.firenze.shift.repository.entity.WorkType;
import jp.cytaro.firenze.shift.repository.entity.WorkTypeConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.OffsetDateTime;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, and the class is final, so
 * any change in behaviour has to come through the LocalConfigDAO contract rather than a subclass.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalConfigDAO_Impl implements LocalConfigDAO {
  // Every adapter, shared statement, transaction call and invalidation tracker in this class is
  // bound to this one database. The constructor sets it first because each adapter it builds
  // afterwards takes it as an argument.
  private final RoomDatabase __db;

  // Turns a PollingConfig shop ID list into the single text value of shop_id_list and back. The
  // same instance serves binds and reads, so rows already stored were written in whatever format
  // it produced at the time.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Plain insert for active_shops using OR ABORT. A row that breaks a table constraint makes the
  // statement fail instead of overwriting, and that is the only difference between
  // insertActiveShop and upsertActiveShop.
  private final EntityInsertionAdapter<MyPageShop> __insertionAdapterOfMyPageShop;

  // Upsert adapter for the vacancy shop filter of one company and user.
  private final EntityInsertionAdapter<ShiftVacancyShopFilter> __insertionAdapterOfShiftVacancyShopFilter;

  // Upsert adapter for registration_company rows, keyed in deletes by auth_uid.
  private final EntityInsertionAdapter<RegistrationCompany> __insertionAdapterOfRegistrationCompany;

  // Upsert adapter for polling_configs; its bind step is the one place where the shop list is
  // serialized.
  private final EntityInsertionAdapter<PollingConfig> __insertionAdapterOfPollingConfig;

  // Second active_shops insert adapter with the same columns and bind order as the first, but
  // using OR REPLACE. A conflicting row is removed and the new one written in its place. Only
  // upsertActiveShop uses it.
  private final EntityInsertionAdapter<MyPageShop> __replaceAdapterOfMyPageShop;

  // Converts day_of_week to and from an integer column. That stored integer is also what the ORDER
  // BY day_of_week queries sort by, so the converter's numbering decides the order of the returned
  // lists.
  private final DayOfWeekConverter __dayOfWeekConverter = new DayOfWeekConverter();

  // Converts WorkType to the text stored in work_type and back.
  private final WorkTypeConverter __workTypeConverter = new WorkTypeConverter();

  // Serializes both start_work_time and end_work_time, so the two columns share one text format
  // and one deserialize path.
  private final ExtendedLocalTimeConverter __extendedLocalTimeConverter = new ExtendedLocalTimeConverter();

  // Serializes created_at and updated_at to text. The queries here neither filter nor sort on
  // them; they are only stored and read back.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Upsert adapter for shift_auto_input_configs, shared by the single-entity and the list upsert
  // methods.
  private final EntityInsertionAdapter<ShiftAutoInputConfigEntity> __insertionAdapterOfShiftAutoInputConfigEntity;

  // Deletes by company_key and user_id only. Deleting one MyPageShop therefore removes every
  // active_shops row for that company and user pair, whatever shop_id the passed object holds.
  private final EntityDeletionOrUpdateAdapter<MyPageShop> __deletionAdapterOfMyPageShop;

  // Deletes registration_company rows by auth_uid alone; the other fields of the passed entity
  // play no part.
  private final EntityDeletionOrUpdateAdapter<RegistrationCompany> __deletionAdapterOfRegistrationCompany;

  // Reusable statement with no arguments that empties registration_company.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRegistrationCompanies;

  // Reusable statement with one argument that keeps only the rows whose auth_uid equals the bound
  // value.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotLoginRegistrationCompanies;

  // Builds every adapter and shared statement once against __db, and stores them in final fields
  // that all later calls reuse.
  public LocalConfigDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyPageShop = new EntityInsertionAdapter<MyPageShop>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order follows the column list here. bind must fill indexes 1 to 9 in exactly
        // this order, or values land in the wrong columns without any error.
        return "INSERT OR ABORT INTO `active_shops` (`company_key`,`user_id`,`shop_id`,`name`,`management_code`,`role_id`,`role`,`member_id`,`is_hq`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyPageShop value) {
        // Each nullable string is bound as SQL NULL through bindNull, and bindString only ever
        // receives a non-null value.
        if (value.getCompanyKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompanyKey());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        if (value.getShopID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShopID());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getManagementCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getManagementCode());
        }
        if (value.getRoleID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoleID());
        }
        if (value.getRole() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRole());
        }
        if (value.getMemberID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMemberID());
        }
        // is_hq is stored as an integer: true binds 1 and false binds 0. The reads treat any
        // non-zero value as true.
        final int _tmp = value.isHq() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__insertionAdapterOfShiftVacancyShopFilter = new EntityInsertionAdapter<ShiftVacancyShopFilter>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes this an upsert. A row that conflicts on a table constraint is deleted
        // and this one is written in its place.
        return "INSERT OR REPLACE INTO `shift_vacancy_shop_filters` (`company_id`,`user_id`,`shop_ids`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ShiftVacancyShopFilter value) {
        if (value.getCompanyID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompanyID());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        // shop_ids is stored as the entity's own string with no converter, so whatever format the
        // caller builds is kept unchanged and handed back unchanged on read.
        if (value.getShopIDs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShopIDs());
        }
      }
    };
    this.__insertionAdapterOfRegistrationCompany = new EntityInsertionAdapter<RegistrationCompany>(__db) {
      @Override
      protected String createQuery() {
        // Also OR REPLACE, so calling upsertRegisterCompany again with a conflicting key swaps the
        // stored company_name and other fields for the new ones.
        return "INSERT OR REPLACE INTO `registration_company` (`auth_uid`,`user_id`,`company_key`,`company_name`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RegistrationCompany value) {
        // auth_uid is placeholder 1 both here and in the delete adapter; a NULL auth_uid row can
        // be written, but no delete that compares on auth_uid will ever match it.
        if (value.getAuthUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthUID());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        if (value.getCompanyKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyKey());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompanyName());
        }
      }
    };
    this.__insertionAdapterOfPollingConfig = new EntityInsertionAdapter<PollingConfig>(__db) {
      @Override
      protected String createQuery() {
        // The six columns are bound 1 to 6 in this order. Index 5 goes through the list converter,
        // and indexes 4 and 6 are boolean flags.
        return "INSERT OR REPLACE INTO `polling_configs` (`name`,`company_key`,`user_id`,`is_valid`,`shop_id_list`,`is_short_period`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PollingConfig value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getCompanyKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyKey());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserID());
        }
        // is_valid binds 1 for true and 0 for false.
        final int _tmp = value.isValid() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // The shop list passes through the shared StringListConverter. If that returns null, the
        // column gets SQL NULL, and the reads later pass that null straight back to deserialize.
        final String _tmp_1 = __stringListConverter.serialize(value.getShopIDList());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // is_short_period is a primitive boolean, so it is always 1 or 0 and is never NULL.
        final int _tmp_2 = value.isShortPeriod() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__replaceAdapterOfMyPageShop = new EntityInsertionAdapter<MyPageShop>(__db) {
      @Override
      protected String createQuery() {
        // Same nine columns and bind steps as the OR ABORT adapter above. When active_shops gains
        // or loses a column, both adapters must change together.
        return "INSERT OR REPLACE INTO `active_shops` (`company_key`,`user_id`,`shop_id`,`name`,`management_code`,`role_id`,`role`,`member_id`,`is_hq`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyPageShop value) {
        if (value.getCompanyKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompanyKey());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        if (value.getShopID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShopID());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getManagementCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getManagementCode());
        }
        if (value.getRoleID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoleID());
        }
        if (value.getRole() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRole());
        }
        if (value.getMemberID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMemberID());
        }
        // As in the OR ABORT adapter, is_hq binds 1 or 0.
        final int _tmp = value.isHq() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__insertionAdapterOfShiftAutoInputConfigEntity = new EntityInsertionAdapter<ShiftAutoInputConfigEntity>(__db) {
      @Override
      protected String createQuery() {
        // Eleven columns are bound 1 to 11 in this order. Five of them go through converters, and
        // shift_pattern_id is bound as a long.
        return "INSERT OR REPLACE INTO `shift_auto_input_configs` (`company_key`,`user_id`,`shop_id`,`day_of_week`,`is_unset`,`work_type`,`start_work_time`,`end_work_time`,`shift_pattern_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ShiftAutoInputConfigEntity value) {
        if (value.getCompanyKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompanyKey());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        if (value.getShopID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShopID());
        }
        // A null result from the converter is stored as NULL. Under SQLite's ascending ORDER BY,
        // such a row sorts before all the numbered days.
        final Integer _tmp = __dayOfWeekConverter.serialize(value.getDayOfWeek());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // is_unset comes from a primitive boolean, so it always binds 1 or 0.
        final int _tmp_1 = value.isUnset() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // WorkType is stored as converter text; a null from the converter becomes SQL NULL.
        final String _tmp_2 = __workTypeConverter.serialize(value.getWorkType());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // The start and end times use one converter, so both columns hold the same text format.
        final String _tmp_3 = __extendedLocalTimeConverter.serialize(value.getStartWorkTime());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __extendedLocalTimeConverter.serialize(value.getEndWorkTime());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        // shift_pattern_id is a boxed Long, so a missing pattern stays NULL instead of becoming 0,
        // and the reads restore it as null.
        if (value.getShiftPatternId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getShiftPatternId());
        }
        // The timestamps are stored as converter text, each with its own null check.
        final String _tmp_5 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        final String _tmp_6 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfMyPageShop = new EntityDeletionOrUpdateAdapter<MyPageShop>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE uses only the two pair columns. If either bound value is null, the SQL
        // comparison is never true, so nothing is deleted.
        return "DELETE FROM `active_shops` WHERE `company_key` = ? AND `user_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyPageShop value) {
        if (value.getCompanyKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompanyKey());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
      }
    };
    this.__deletionAdapterOfRegistrationCompany = new EntityDeletionOrUpdateAdapter<RegistrationCompany>(__db) {
      @Override
      protected String createQuery() {
        // With a null auth_uid on the passed entity, the = comparison matches no row and nothing
        // is removed.
        return "DELETE FROM `registration_company` WHERE `auth_uid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RegistrationCompany value) {
        if (value.getAuthUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthUID());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRegistrationCompanies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every registration_company row is removed.
        final String _query = "DELETE FROM registration_company";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotLoginRegistrationCompanies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows whose auth_uid differs from the bound value. Rows with a NULL auth_uid
        // are kept, and so is every row when the bound value is null, because != against NULL is
        // never true.
        final String _query = "DELETE FROM registration_company WHERE auth_uid != ?";
        return _query;
      }
    };
  }

  // Suspends while the insert runs through CoroutinesRoom.execute with the transaction flag set. A
  // constraint conflict makes the OR ABORT statement throw, the transaction ends without being
  // marked successful, and the exception reaches the calling coroutine.
  @Override
  public Object insertActiveShop(final MyPageShop myPageShop,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order matters. setTransactionSuccessful runs only after the insert returns, and
        // endTransaction in finally then commits if the transaction was marked, or rolls it back
        // otherwise.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMyPageShop.insert(myPageShop);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend upsert of one filter row. A conflicting row for the same key is replaced, not
  // duplicated.
  @Override
  public Object upsertShiftVacancyShopFilters(final ShiftVacancyShopFilter input,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs inside the transaction opened just above, so a failing bind or insert leaves the
          // table as it was.
          __insertionAdapterOfShiftVacancyShopFilter.insert(input);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend upsert of one registration_company row, wrapped in its own transaction like the other
  // suspend writes.
  @Override
  public Object upsertRegisterCompany(final RegistrationCompany registrationCompany,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRegistrationCompany.insert(registrationCompany);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking variant that runs on the calling thread, inside a transaction it opens itself. The
  // caller must therefore call it from a thread that is allowed to use the database.
  @Override
  public void upsertPollingConfig(final PollingConfig pollingConfig) {
    // Fails at once if the call comes from a coroutine context that carries a suspending
    // transaction this thread does not hold, instead of going on to block on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The shop list is serialized inside the adapter's bind, so a converter exception also ends
      // the transaction without a commit.
      __insertionAdapterOfPollingConfig.insert(pollingConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspend upsert through the OR REPLACE adapter. Use it when an existing active_shops row may
  // conflict, and use insertActiveShop when a conflict should fail.
  @Override
  public Object upsertActiveShop(final MyPageShop myPageShop,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __replaceAdapterOfMyPageShop.insert(myPageShop);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking single upsert of one per-day config; it has the same transaction shape as
  // upsertPollingConfig.
  @Override
  public void upsertAutoShiftInputConfig(final ShiftAutoInputConfigEntity shiftAutoInputConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShiftAutoInputConfigEntity.insert(shiftAutoInputConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every element is written with one reused statement inside one transaction, so if any insert
  // throws, nothing from the list is kept. An empty list commits a transaction that writes
  // nothing.
  @Override
  public void upsertAutoShiftInputConfigList(final List<ShiftAutoInputConfigEntity> shiftAutoInputConfigList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShiftAutoInputConfigEntity.insert(shiftAutoInputConfigList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle binds only company_key and user_id from the entity, so every shop row for that pair is
  // removed. The affected-row count it returns is dropped.
  @Override
  public Object deleteActiveShop(final MyPageShop myPageShop,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The delete runs inside the transaction, so a failure leaves all active_shops rows in
          // place.
          __deletionAdapterOfMyPageShop.handle(myPageShop);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the rows that share the entity's auth_uid; the affected-row count is not returned to
  // the caller.
  @Override
  public Object deleteRegistrationCompany(final RegistrationCompany registrationCompany,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRegistrationCompany.handle(registrationCompany);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default body for the AuthInfo lookup inside withTransaction, so whatever
  // database work that body does happens as one transaction. This instance is passed in as the DAO
  // it works on.
  @Override
  public Object getShiftPollingConfig(final AuthInfo authInfo,
      final Continuation<? super PollingConfig> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> LocalConfigDAO.DefaultImpls.getShiftPollingConfig(LocalConfigDAO_Impl.this, authInfo, __cont), $completion);
  }

  // Runs the default update inside withTransaction, so if it throws, none of its changes commit.
  @Override
  public Object updateShiftPollingDuration(final AuthInfo authInfo, final List<String> shopIDList,
      final boolean isShortPeriod, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> LocalConfigDAO.DefaultImpls.updateShiftPollingDuration(LocalConfigDAO_Impl.this, authInfo, shopIDList, isShortPeriod, __cont), $completion);
  }

  // Passes the caller's arguments unchanged to the default body, with this DAO as its target, all
  // inside one withTransaction block.
  @Override
  public Object upsertAutoShiftInputConfig(final AuthInfo authInfo, final String shopID,
      final ShiftAutoInputConfigEntity shiftAutoInputConfig,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> LocalConfigDAO.DefaultImpls.upsertAutoShiftInputConfig(LocalConfigDAO_Impl.this, authInfo, shopID, shiftAutoInputConfig, __cont), $completion);
  }

  // List form of the AuthInfo upsert. The whole default body shares one withTransaction block, so
  // a failure anywhere rolls back all of it.
  @Override
  public Object upsertAutoShiftInputConfigList(final AuthInfo authInfo, final String shopID,
      final List<ShiftAutoInputConfigEntity> shiftAutoInputConfigList,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> LocalConfigDAO.DefaultImpls.upsertAutoShiftInputConfigList(LocalConfigDAO_Impl.this, authInfo, shopID, shiftAutoInputConfigList, __cont), $completion);
  }

  // Overload taking the company key and user ID. It delegates inside withTransaction rather than
  // using the entity-based delete adapter directly.
  @Override
  public Object deleteActiveShop(final String companyKey, final String userID,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> LocalConfigDAO.DefaultImpls.deleteActiveShop(LocalConfigDAO_Impl.this, companyKey, userID, __cont), $completion);
  }

  // The shared statement is acquired outside the transaction and released in the outer finally, so
  // it goes back for reuse even when the delete or the commit throws.
  @Override
  public Object deleteAllRegistrationCompanies(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRegistrationCompanies.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is not used, and an empty table simply deletes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllRegistrationCompanies.release(_stmt);
        }
      }
    }, $completion);
  }

  // The bind happens before the try, on the acquired statement. With a null authUID the delete
  // matches nothing, because of the != comparison in the constructor's SQL.
  @Override
  public Object deleteNotLoginRegistrationCompanies(final String authUID,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotLoginRegistrationCompanies.acquire();
        // There is one placeholder, so the index is always 1.
        int _argIndex = 1;
        if (authUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, authUID);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally returns the statement even if the bind above succeeded
          // and the delete then failed.
          __preparedStmtOfDeleteNotLoginRegistrationCompanies.release(_stmt);
        }
      }
    }, $completion);
  }

  // One-shot suspend read. The arguments are bound first, then the query runs on Room's query path
  // with a cancellation signal. The first matching row is returned, or null if none matches.
  @Override
  public Object getShiftVacancyShopFilters(final String companyID, final String userID,
      final Continuation<? super ShiftVacancyShopFilter> $completion) {
    final String _sql = "SELECT * FROM shift_vacancy_shop_filters WHERE company_id = ? AND user_id = ?";
    // Takes a pooled query object with two argument slots. The argument count must match the two ?
    // marks in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // The signal links the running query to the coroutine, so cancelling the caller can stop the
    // SQLite query as it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShiftVacancyShopFilter>() {
      @Override
      public ShiftVacancyShopFilter call() throws Exception {
        // Columns are looked up by name from the SELECT *, so a missing column throws here instead
        // of reading a wrong index.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfShopIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_ids");
          final ShiftVacancyShopFilter _result;
          // Only the first row is read. With no match the result is null, and any further matches
          // are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpShopIDs;
            if (_cursor.isNull(_cursorIndexOfShopIDs)) {
              _tmpShopIDs = null;
            } else {
              _tmpShopIDs = _cursor.getString(_cursorIndexOfShopIDs);
            }
            _result = new ShiftVacancyShopFilter(_tmpCompanyID,_tmpUserID,_tmpShopIDs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released only after the cursor is closed. It runs once, so it can
          // go back to the pool here, unlike the query behind the observable reads.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the bound query when it is collected and again each time
  // shift_vacancy_shop_filters changes. It emits null while no row matches.
  @Override
  public Flow<ShiftVacancyShopFilter> getShiftVacancyShopFiltersFlow(final String companyID,
      final String userID) {
    final String _sql = "SELECT * FROM shift_vacancy_shop_filters WHERE company_id = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // The array lists the tables the invalidation tracker watches; writes to other tables do not
    // re-run this query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"shift_vacancy_shop_filters"}, new Callable<ShiftVacancyShopFilter>() {
      @Override
      public ShiftVacancyShopFilter call() throws Exception {
        // Each run opens a new cursor on the same bound statement and closes it before returning,
        // so cursors are never shared between emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfShopIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_ids");
          final ShiftVacancyShopFilter _result;
          if (_cursor.moveToFirst()) {
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpShopIDs;
            if (_cursor.isNull(_cursorIndexOfShopIDs)) {
              _tmpShopIDs = null;
            } else {
              _tmpShopIDs = _cursor.getString(_cursorIndexOfShopIDs);
            }
            _result = new ShiftVacancyShopFilter(_tmpCompanyID,_tmpUserID,_tmpShopIDs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must outlive every re-run of call, so it is released only when the callable
      // itself is finalized, not in call's finally block.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of one polling config, picked by name, company key and user ID. It re-queries
  // whenever polling_configs changes and holds null while nothing matches.
  @Override
  public LiveData<PollingConfig> getPollingConfigLiveData(final String name, final String companyKey,
      final String userID) {
    final String _sql = "SELECT * FROM polling_configs WHERE name = ? AND company_key = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (companyKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyKey);
    }
    _argIndex = 3;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // The false flag means each re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"polling_configs"}, false, new Callable<PollingConfig>() {
      @Override
      public PollingConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_valid");
          final int _cursorIndexOfShopIDList = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id_list");
          final int _cursorIndexOfIsShortPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_short_period");
          final PollingConfig _result;
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCompanyKey;
            if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
              _tmpCompanyKey = null;
            } else {
              _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final boolean _tmpIsValid;
            final int _tmp;
            // Any non-zero integer reads as true, so the 1 written by the bind above comes back as
            // true and 0 as false.
            _tmp = _cursor.getInt(_cursorIndexOfIsValid);
            _tmpIsValid = _tmp != 0;
            final List<String> _tmpShopIDList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfShopIDList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfShopIDList);
            }
            // deserialize receives null for a NULL column and the stored text otherwise; what it
            // returns for null depends on StringListConverter.
            _tmpShopIDList = __stringListConverter.deserialize(_tmp_1);
            final boolean _tmpIsShortPeriod;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortPeriod);
            _tmpIsShortPeriod = _tmp_2 != 0;
            // The constructor argument order must match the entity's parameter order: name,
            // company key, user ID, is_valid, shop list, is_short_period.
            _result = new PollingConfig(_tmpName,_tmpCompanyKey,_tmpUserID,_tmpIsValid,_tmpShopIDList,_tmpIsShortPeriod);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read on the calling thread. It uses the same query and mapping as
  // getPollingConfigLiveData, but runs once and releases the query at the end.
  @Override
  public PollingConfig getPollingConfig(final String name, final String companyKey,
      final String userID) {
    final String _sql = "SELECT * FROM polling_configs WHERE name = ? AND company_key = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (companyKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyKey);
    }
    _argIndex = 3;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Checked after binding and before the query runs, with the same coroutine-context guard as
    // the blocking writes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_valid");
      final int _cursorIndexOfShopIDList = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id_list");
      final int _cursorIndexOfIsShortPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_short_period");
      final PollingConfig _result;
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCompanyKey;
        if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
          _tmpCompanyKey = null;
        } else {
          _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final boolean _tmpIsValid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsValid);
        _tmpIsValid = _tmp != 0;
        final List<String> _tmpShopIDList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShopIDList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfShopIDList);
        }
        _tmpShopIDList = __stringListConverter.deserialize(_tmp_1);
        final boolean _tmpIsShortPeriod;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortPeriod);
        _tmpIsShortPeriod = _tmp_2 != 0;
        // A null result means no row matched all three values; a null in any argument also gives
        // null, since = against NULL is never true.
        _result = new PollingConfig(_tmpName,_tmpCompanyKey,_tmpUserID,_tmpIsValid,_tmpShopIDList,_tmpIsShortPeriod);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released here because this read never runs again.
      _statement.release();
    }
  }

  // Matches on company_key and user_id only. If several shop rows exist for that pair, the
  // LiveData carries whichever row the cursor yields first, since the query has no ORDER BY.
  @Override
  public LiveData<MyPageShop> getActiveShopLiveData(final String companyKey, final String userID) {
    final String _sql = "SELECT * FROM active_shops WHERE company_key = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyKey);
    }
    _argIndex = 2;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Watches active_shops, so inserts, upserts and deletes made by this class's active-shop
    // methods all cause a fresh emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"active_shops"}, false, new Callable<MyPageShop>() {
      @Override
      public MyPageShop call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfManagementCode = CursorUtil.getColumnIndexOrThrow(_cursor, "management_code");
          final int _cursorIndexOfRoleID = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfMemberID = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfIsHq = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hq");
          final MyPageShop _result;
          if (_cursor.moveToFirst()) {
            final String _tmpCompanyKey;
            if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
              _tmpCompanyKey = null;
            } else {
              _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpShopID;
            if (_cursor.isNull(_cursorIndexOfShopID)) {
              _tmpShopID = null;
            } else {
              _tmpShopID = _cursor.getString(_cursorIndexOfShopID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpManagementCode;
            if (_cursor.isNull(_cursorIndexOfManagementCode)) {
              _tmpManagementCode = null;
            } else {
              _tmpManagementCode = _cursor.getString(_cursorIndexOfManagementCode);
            }
            final String _tmpRoleID;
            if (_cursor.isNull(_cursorIndexOfRoleID)) {
              _tmpRoleID = null;
            } else {
              _tmpRoleID = _cursor.getString(_cursorIndexOfRoleID);
            }
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpMemberID;
            if (_cursor.isNull(_cursorIndexOfMemberID)) {
              _tmpMemberID = null;
            } else {
              _tmpMemberID = _cursor.getString(_cursorIndexOfMemberID);
            }
            final boolean _tmpIsHq;
            final int _tmp;
            // is_hq comes back as an integer, and any non-zero value is true.
            _tmp = _cursor.getInt(_cursorIndexOfIsHq);
            _tmpIsHq = _tmp != 0;
            // Field order here must match the MyPageShop constructor, which is the column order
            // used by both insert adapters.
            _result = new MyPageShop(_tmpCompanyKey,_tmpUserID,_tmpShopID,_tmpName,_tmpManagementCode,_tmpRoleID,_tmpRole,_tmpMemberID,_tmpIsHq);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Flow counterpart of getActiveShopLiveData. It re-runs the query on each active_shops change
  // and emits null while no row matches.
  @Override
  public Flow<MyPageShop> getActiveShopFlow(final String companyKey, final String userID) {
    final String _sql = "SELECT * FROM active_shops WHERE company_key = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyKey);
    }
    _argIndex = 2;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"active_shops"}, new Callable<MyPageShop>() {
      @Override
      public MyPageShop call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfManagementCode = CursorUtil.getColumnIndexOrThrow(_cursor, "management_code");
          final int _cursorIndexOfRoleID = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfMemberID = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfIsHq = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hq");
          final MyPageShop _result;
          if (_cursor.moveToFirst()) {
            final String _tmpCompanyKey;
            if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
              _tmpCompanyKey = null;
            } else {
              _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpShopID;
            if (_cursor.isNull(_cursorIndexOfShopID)) {
              _tmpShopID = null;
            } else {
              _tmpShopID = _cursor.getString(_cursorIndexOfShopID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpManagementCode;
            if (_cursor.isNull(_cursorIndexOfManagementCode)) {
              _tmpManagementCode = null;
            } else {
              _tmpManagementCode = _cursor.getString(_cursorIndexOfManagementCode);
            }
            final String _tmpRoleID;
            if (_cursor.isNull(_cursorIndexOfRoleID)) {
              _tmpRoleID = null;
            } else {
              _tmpRoleID = _cursor.getString(_cursorIndexOfRoleID);
            }
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpMemberID;
            if (_cursor.isNull(_cursorIndexOfMemberID)) {
              _tmpMemberID = null;
            } else {
              _tmpMemberID = _cursor.getString(_cursorIndexOfMemberID);
            }
            final boolean _tmpIsHq;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHq);
            _tmpIsHq = _tmp != 0;
            _result = new MyPageShop(_tmpCompanyKey,_tmpUserID,_tmpShopID,_tmpName,_tmpManagementCode,_tmpRoleID,_tmpRole,_tmpMemberID,_tmpIsHq);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the other observable reads, the pooled statement is returned only when the
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend read of the first active_shops row for the pair, or null. It is cancellable
  // through the signal created below.
  @Override
  public Object getActiveShop(final String companyKey, final String userID,
      final Continuation<? super MyPageShop> $completion) {
    final String _sql = "SELECT * FROM active_shops WHERE company_key = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyKey);
    }
    _argIndex = 2;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Created before execute so that the coroutine's cancellation can reach the running cursor
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MyPageShop>() {
      @Override
      public MyPageShop call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfManagementCode = CursorUtil.getColumnIndexOrThrow(_cursor, "management_code");
          final int _cursorIndexOfRoleID = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfMemberID = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfIsHq = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hq");
          final MyPageShop _result;
          if (_cursor.moveToFirst()) {
            final String _tmpCompanyKey;
            if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
              _tmpCompanyKey = null;
            } else {
              _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpShopID;
            if (_cursor.isNull(_cursorIndexOfShopID)) {
              _tmpShopID = null;
            } else {
              _tmpShopID = _cursor.getString(_cursorIndexOfShopID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpManagementCode;
            if (_cursor.isNull(_cursorIndexOfManagementCode)) {
              _tmpManagementCode = null;
            } else {
              _tmpManagementCode = _cursor.getString(_cursorIndexOfManagementCode);
            }
            final String _tmpRoleID;
            if (_cursor.isNull(_cursorIndexOfRoleID)) {
              _tmpRoleID = null;
            } else {
              _tmpRoleID = _cursor.getString(_cursorIndexOfRoleID);
            }
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpMemberID;
            if (_cursor.isNull(_cursorIndexOfMemberID)) {
              _tmpMemberID = null;
            } else {
              _tmpMemberID = _cursor.getString(_cursorIndexOfMemberID);
            }
            final boolean _tmpIsHq;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHq);
            _tmpIsHq = _tmp != 0;
            _result = new MyPageShop(_tmpCompanyKey,_tmpUserID,_tmpShopID,_tmpName,_tmpManagementCode,_tmpRoleID,_tmpRole,_tmpMemberID,_tmpIsHq);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released together with the cursor because this suspend read runs only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the full list of one shop's per-day configs, sorted by the stored day_of_week integer,
  // and re-emits whenever shift_auto_input_configs changes. With no match it emits an empty list,
  // not null.
  @Override
  public LiveData<List<ShiftAutoInputConfigEntity>> getAutoShiftInputConfigListLiveData(
      final String companyKey, final String authUID, final String shopID) {
    // user_id is compared against the authUID argument, so callers must pass the same value that
    // the entities carry in their user ID field.
    final String _sql = "SELECT * FROM shift_auto_input_configs WHERE company_key = ? AND user_id = ? AND shop_id = ? ORDER BY day_of_week";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (companyKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyKey);
    }
    _argIndex = 2;
    if (authUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authUID);
    }
    _argIndex = 3;
    if (shopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopID);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"shift_auto_input_configs"}, false, new Callable<List<ShiftAutoInputConfigEntity>>() {
      @Override
      public List<ShiftAutoInputConfigEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "day_of_week");
          final int _cursorIndexOfIsUnset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unset");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // getCount sizes the list up front, and moveToNext from the starting position visits
          // each row once.
          final List<ShiftAutoInputConfigEntity> _result = new ArrayList<ShiftAutoInputConfigEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShiftAutoInputConfigEntity _item;
            final String _tmpCompanyKey;
            if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
              _tmpCompanyKey = null;
            } else {
              _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpShopID;
            if (_cursor.isNull(_cursorIndexOfShopID)) {
              _tmpShopID = null;
            } else {
              _tmpShopID = _cursor.getString(_cursorIndexOfShopID);
            }
            final DayOfWeek _tmpDayOfWeek;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDayOfWeek);
            }
            // A NULL day_of_week reaches the converter as a null Integer instead of 0, so "no day"
            // and the day stored as 0 stay distinct.
            _tmpDayOfWeek = __dayOfWeekConverter.deserialize(_tmp);
            final boolean _tmpIsUnset;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnset);
            // is_unset is read with getInt and no null check, matching the bind, which always
            // writes 1 or 0.
            _tmpIsUnset = _tmp_1 != 0;
            final WorkType _tmpWorkType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWorkType);
            }
            // A NULL work_type reaches the converter as null; its handling of null decides what
            // the entity receives.
            _tmpWorkType = __workTypeConverter.deserialize(_tmp_2);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            // The start and end times go back through the same converter that wrote them.
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_3);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_4);
            final Long _tmpShiftPatternId;
            if (_cursor.isNull(_cursorIndexOfShiftPatternId)) {
              _tmpShiftPatternId = null;
            } else {
              // Read as a long into a boxed Long, so a NULL stays null instead of turning into 0.
              _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The timestamps pass through the offset date-time converter, and a NULL column
            // reaches it as null.
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_5);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_6);
            // The argument order must match ShiftAutoInputConfigEntity's constructor, which is
            // also the insert adapter's bind order of 1 to 11.
            _item = new ShiftAutoInputConfigEntity(_tmpCompanyKey,_tmpUserID,_tmpShopID,_tmpDayOfWeek,_tmpIsUnset,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPatternId,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend version of the list read, with the same filter and order. It returns an empty
  // list when nothing matches.
  @Override
  public Object getAutoShiftInputConfigList(final String companyKey, final String authUID,
      final String shopID,
      final Continuation<? super List<ShiftAutoInputConfigEntity>> $completion) {
    final String _sql = "SELECT * FROM shift_auto_input_configs WHERE company_key = ? AND user_id = ? AND shop_id = ? ORDER BY day_of_week";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (companyKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyKey);
    }
    _argIndex = 2;
    if (authUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authUID);
    }
    _argIndex = 3;
    if (shopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopID);
    }
    // The cancellation signal lets the calling coroutine stop a long cursor scan.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShiftAutoInputConfigEntity>>() {
      @Override
      public List<ShiftAutoInputConfigEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "day_of_week");
          final int _cursorIndexOfIsUnset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unset");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<ShiftAutoInputConfigEntity> _result = new ArrayList<ShiftAutoInputConfigEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShiftAutoInputConfigEntity _item;
            final String _tmpCompanyKey;
            if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
              _tmpCompanyKey = null;
            } else {
              _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpShopID;
            if (_cursor.isNull(_cursorIndexOfShopID)) {
              _tmpShopID = null;
            } else {
              _tmpShopID = _cursor.getString(_cursorIndexOfShopID);
            }
            final DayOfWeek _tmpDayOfWeek;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDayOfWeek);
            }
            _tmpDayOfWeek = __dayOfWeekConverter.deserialize(_tmp);
            final boolean _tmpIsUnset;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnset);
            _tmpIsUnset = _tmp_1 != 0;
            final WorkType _tmpWorkType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWorkType);
            }
            _tmpWorkType = __workTypeConverter.deserialize(_tmp_2);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_3);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_4);
            final Long _tmpShiftPatternId;
            if (_cursor.isNull(_cursorIndexOfShiftPatternId)) {
              _tmpShiftPatternId = null;
            } else {
              _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_5);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_6);
            _item = new ShiftAutoInputConfigEntity(_tmpCompanyKey,_tmpUserID,_tmpShopID,_tmpDayOfWeek,_tmpIsUnset,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPatternId,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement goes back to the pool only after the cursor has closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking read of every registration_company row. The columns are aliased in a fixed order, so
  // values are read by position 0 to 3 instead of by name.
  @Override
  public List<RegistrationCompany> getRegistrationCompany() {
    final String _sql = "SELECT `registration_company`.`auth_uid` AS `auth_uid`, `registration_company`.`user_id` AS `user_id`, `registration_company`.`company_key` AS `company_key`, `registration_company`.`company_name` AS `company_name` FROM registration_company";
    // Zero argument slots, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same coroutine-context guard as the other blocking calls, checked before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, never null.
      final List<RegistrationCompany> _result = new ArrayList<RegistrationCompany>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RegistrationCompany _item;
        final String _tmpAuthUID;
        if (_cursor.isNull(0)) {
          _tmpAuthUID = null;
        } else {
          _tmpAuthUID = _cursor.getString(0);
        }
        final String _tmpUserID;
        if (_cursor.isNull(1)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(1);
        }
        final String _tmpCompanyKey;
        if (_cursor.isNull(2)) {
          _tmpCompanyKey = null;
        } else {
          _tmpCompanyKey = _cursor.getString(2);
        }
        final String _tmpCompanyName;
        if (_cursor.isNull(3)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(3);
        }
        // Positions 0 to 3 match the alias order in _sql: auth_uid, user_id, company_key,
        // company_name. Reordering the SELECT without changing these indexes would mix up the
        // fields.
        _item = new RegistrationCompany(_tmpAuthUID,_tmpUserID,_tmpCompanyKey,_tmpCompanyName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits true only when registration_company holds two or more rows. COUNT(*) >= 2 yields 1 or 0:
  // one row gives 0 and so false, three rows give 1 and so true, and an empty table gives false.
  @Override
  public LiveData<Boolean> hasRegistrationCompanies() {
    final String _sql = "SELECT COUNT(*) >= 2 FROM registration_company";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches registration_company, so the upserts and every delete method above trigger a fresh
    // count.
    return __db.getInvalidationTracker().createLiveData(new String[]{"registration_company"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A NULL column maps to a null Boolean; otherwise any non-zero integer is true.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime rule as the other LiveData reads: the statement is released when the
        // callable is finalized.
        _statement.release();
      }
    });
  }

  // The empty list means no converter instance has to be supplied from outside; the five
  // converters used here are created as fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Not wrapped in withTransaction. The default body runs directly with this DAO, and the LiveData
  // it builds is returned as is.
  @Override
  public LiveData<PollingConfig> getPollingConfigLiveData(final AuthInfo authInfo) {
    return LocalConfigDAO.DefaultImpls.getPollingConfigLiveData(LocalConfigDAO_Impl.this, authInfo);
  }

  // Delegates without a transaction. The caller receives whatever LiveData the default body
  // returns for the given AuthInfo and shop.
  @Override
  public LiveData<List<ShiftAutoInputConfigEntity>> getAutoShiftInputConfigListLiveData(
      final AuthInfo authInfo, final String shopID) {
    return LocalConfigDAO.DefaultImpls.getAutoShiftInputConfigListLiveData(LocalConfigDAO_Impl.this, authInfo, shopID);
  }

  // Passes the continuation straight through, so the default body suspends on the caller's behalf.
  // No transaction is opened here.
  @Override
  public Object getAutoShiftInputConfigList(final AuthInfo authInfo, final String shopID,
      final Continuation<? super List<ShiftAutoInputConfigEntity>> $completion) {
    return LocalConfigDAO.DefaultImpls.getAutoShiftInputConfigList(LocalConfigDAO_Impl.this, authInfo, shopID, $completion);
  }
}
