/*
 * Reads and writes the shift tables of one Room database. Every write turns an entity into a row,
 * with one converter per column type, and runs in a transaction begun on __db; every read walks a
 * cursor and rebuilds the entity through the same converters. Inserts, deletes by entity and
 * updates go through adapters, and the bulk deletes go through shared DELETE statements. Reads
 * come as one-shot suspending calls or as Flows and LiveData that re-run whenever their table
 * changes. Methods taking an Authentication forward to the interface's own bodies, which call back
 * into these primitive queries.
 */
package jp.cytaro.firenze.shift.repository.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import jp.cytaro.firenze.di.InstantConverter;
import jp.cytaro.firenze.di.LocalDateConverter;
import jp.cytaro.firenze.di.OffsetDateTimeConverter;
import jp.cytaro.firenze.entities.Authentication;
import jp.cytaro.firenze.entities.ExtendedLocalTime;
import jp.cytaro.firenze.entities.ExtendedLocalTimeConverter;
import jp.cytaro.firenze.entities.ShiftRequestRequirementEntity;
import jp.cytaro.firenze.entities.ShiftRequestRequirementStatus;
import jp.cytaro.firenze.entities.ShiftRequestRequirementStatusConverter;
import jp.cytaro.firenze.entities.ShopSettingEntity;
import jp.cytaro.firenze.entities.TimeUnitType;
import jp.cytaro.firenze.entities.TimeUnitTypeConverter;
import jp.cytaro.firenze.shift.model.SubmittedShiftList;
import jp.cytaro.firenze.shift.repository.entity.AllSettingsEntity;
import jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity;
import jp.cytaro.firenze.shift.repository.entity.CompanyShiftSettingsEntity;
import jp.cytaro.firenze.shift.repository.entity.RegularShiftEntity;
import jp.cytaro.firenze.shift.repository.entity.RegularShiftPatternEntity;
import jp.cytaro.firenze.shift.repository.entity.ShiftPatternEntity;
import jp.cytaro.firenze.shift.repository.entity.ShiftPatternListEntity;
import jp.cytaro.firenze.shift.repository.entity.ShiftRequestBody;
import jp.cytaro.firenze.shift.repository.entity.ShiftRequestStatus;
import jp.cytaro.firenze.shift.repository.entity.ShiftRequestStatusConverter;
import jp.cytaro.firenze.shift.repository.entity.SubmittedShiftEntity;
import jp.cytaro.firenze.shift.repository.entity.UnsubmittedShiftEntity;
import jp.cytaro.firenze.shift.repository.entity.WorkType;
import jp.cytaro.firenze.shift.repository.entity.WorkTypeConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.koin.core.Koin;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

/**
 * Room data access for the shift database: unsubmitted, submitted (desired) and committed (fixed)
 * shifts, shift request requirements and bodies, shift patterns, shop settings, company shift
 * settings and regular shifts. Every upsert is INSERT OR REPLACE, so a replaced
 * shift_request_requirements or shift_request_bodies row also cascades its child rows away.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShiftLocalDBDAO_Impl implements ShiftLocalDBDAO {
  // Every adapter, shared statement and query in this class runs against this database. Each
  // adapter captures it when the constructor builds it, so one instance of this class serves
  // exactly one database for its whole life. Transactions begin and end on it, and its
  // invalidation tracker tells the Flow and LiveData reads below when to run their queries again.
  private final RoomDatabase __db;

  // Converters are fields, one per mapped type, and every bind and every read shares them. The
  // text a column receives from serialize is therefore the very form that deserialize later
  // parses. This one maps the requirement status to the status text column. When serialize returns
  // null the column is written NULL, and a NULL column reaches deserialize as null, so the
  // converter alone decides what a missing status becomes.
  private final ShiftRequestRequirementStatusConverter __shiftRequestRequirementStatusConverter = new ShiftRequestRequirementStatusConverter();

  // Turns LocalDate into text for every date column: the five dates of a requirement and the shift
  // date of desired, fixed and unsubmitted rows. Query arguments such as limitDate, startDate,
  // endDate and the date of getUnsubmittedShift pass through it too. So date >= ?, date <= ? and
  // date = ? always compare two strings made by the same serialize, and they follow calendar order
  // only as far as that text does.
  private final LocalDateConverter __localDateConverter = new LocalDateConverter();

  // Serializes ExtendedLocalTime to text for every work-time column. That covers a shift's own
  // start and end, the requirement's start_time and end_time, and the copies of a pattern's times
  // kept in the shift_pattern_start_work_time and shift_pattern_end_work_time columns.
  private final ExtendedLocalTimeConverter __extendedLocalTimeConverter = new ExtendedLocalTimeConverter();

  // Maps the requirement's time unit type to the time_unit_type text column. A null result from
  // serialize is written NULL.
  private final TimeUnitTypeConverter __timeUnitTypeConverter = new TimeUnitTypeConverter();

  // Turns OffsetDateTime into the text timestamp columns: created_at, updated_at, deleted_at,
  // received_at and the pattern_created_at and pattern_updated_at columns of embedded patterns. No
  // query in this class filters or sorts on these text columns; that work falls to the *_instant
  // BLOB columns.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  // Turns Instant into bytes for the *_instant columns, which are bound with bindBlob and read
  // back with getBlob. Every deletion filter (deleted_at_instant IS NULL) and every newest-first
  // order (updated_at_instant DESC) works on these BLOBs. SQLite compares BLOBs byte by byte, and
  // a BLOB that is a prefix of a longer one sorts first.
  private final InstantConverter __instantConverter = new InstantConverter();

  // Maps the status of a request body to shift_request_bodies.status. This is a different
  // converter and type from the requirement status in field
  // __shiftRequestRequirementStatusConverter, even though both columns are named status.
  private final ShiftRequestStatusConverter __shiftRequestStatusConverter = new ShiftRequestStatusConverter();

  // Work type text shared by the desired, fixed, unsubmitted and regular shift tables. All four
  // tables therefore store one type as the same string.
  private final WorkTypeConverter __workTypeConverter = new WorkTypeConverter();

  // Each insertion adapter owns one prepared INSERT and binds one entity per execution. Given a
  // list, it executes once per element inside whatever transaction the caller opened. All of them
  // except the unsubmitted-shift adapter say INSERT OR REPLACE. So when a row's key collides with
  // a stored row, SQLite deletes the stored row first and then inserts the new one whole; nothing
  // is merged column by column, and a field left null in the new entity clears the old value.
  private final EntityInsertionAdapter<ShiftRequestRequirementEntity> __insertionAdapterOfShiftRequestRequirementEntity;

  private final EntityInsertionAdapter<ShiftRequestBody> __insertionAdapterOfShiftRequestBody;

  private final EntityInsertionAdapter<SubmittedShiftEntity> __insertionAdapterOfSubmittedShiftEntity;

  private final EntityInsertionAdapter<ShiftPatternListEntity> __insertionAdapterOfShiftPatternListEntity;

  private final EntityInsertionAdapter<CompanyShiftSettingsEntity> __insertionAdapterOfCompanyShiftSettingsEntity;

  private final EntityInsertionAdapter<RegularShiftEntity> __insertionAdapterOfRegularShiftEntity;

  private final EntityInsertionAdapter<ShopSettingEntity> __insertionAdapterOfShopSettingEntity;

  private final EntityInsertionAdapter<CommittedShiftEntity> __insertionAdapterOfCommittedShiftEntity;

  private final EntityInsertionAdapter<UnsubmittedShiftEntity> __insertionAdapterOfUnsubmittedShiftEntity;

  // Deletion adapters bind only the key columns of the entity they are given, and every other
  // field is ignored. An entity that carries just the right key therefore deletes the same row as
  // a full copy of it would.
  private final EntityDeletionOrUpdateAdapter<ShiftPatternListEntity> __deletionAdapterOfShiftPatternListEntity;

  private final EntityDeletionOrUpdateAdapter<UnsubmittedShiftEntity> __deletionAdapterOfUnsubmittedShiftEntity;

  private final EntityDeletionOrUpdateAdapter<ShiftRequestBody> __deletionAdapterOfShiftRequestBody;

  private final EntityDeletionOrUpdateAdapter<ShiftRequestRequirementEntity> __deletionAdapterOfShiftRequestRequirementEntity;

  // Update adapters rewrite every column of the row whose _id equals the entity's id. UPDATE OR
  // ABORT means that a missing row changes nothing and raises nothing, while a constraint clash
  // aborts the statement and throws.
  private final EntityDeletionOrUpdateAdapter<UnsubmittedShiftEntity> __updateAdapterOfUnsubmittedShiftEntity;

  private final EntityDeletionOrUpdateAdapter<ShiftRequestRequirementEntity> __updateAdapterOfShiftRequestRequirementEntity;

  // Shared statements each hold one compiled DELETE that is acquired, bound, executed and released
  // on every call. If another call still holds it, acquire hands out a separate statement instead
  // of the busy one. This one removes all requirements of a shop except one id.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Deletes for one company, one user and one shop. The same user's unsubmitted rows in other
  // shops are kept.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnsubmittedShift;

  // The same three-key scope as the unsubmitted delete above, applied to desired_shifts, which is
  // the table that SubmittedShiftEntity rows live in.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubmittedShift;

  // Wider than deleteSubmittedShift: it matches on company and user only, so the user's desired
  // shifts in every shop of the company are removed.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDesiredShift;

  // Matches on company and user only, across all shops, and ignores deleted_at_instant. Rows that
  // the read queries already hide as deleted are removed along with the live ones.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFixedShift;

  // Removes every requirement of one shop, including rows kept with a deletion time. Unlike the
  // keep-one delete, no id survives.
  private final SharedSQLiteStatement __preparedStmtOfDeleteShiftRequestRequirementByShop;

  // Removes every requirement row of a company in a single statement, whatever its shop.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShiftRequestRequirement;

  // Removes one user's request bodies in every shop of the company.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShiftRequestBody;

  // Removes one user's unsubmitted rows in every shop of the company. It is the wide form of
  // deleteUnsubmittedShift, which is limited to one shop.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUnsubmittedShift;

  // Builds every adapter and shared statement once, in advance, and reuses each for the life of
  // this object; no SQL runs here. The database must already be built, because every adapter
  // captures it and later prepares its statement against it.
  public ShiftLocalDBDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Writes a whole requirement as 22 columns in a fixed order, and each name in the column list
    // has exactly one bind index below, counting from 1. Adding a column means three matching
    // changes: the name in the list, one more ? in VALUES and one more bind at the next index. Any
    // mismatch puts values into the wrong columns or leaves a placeholder unbound.
    this.__insertionAdapterOfShiftRequestRequirementEntity = new EntityInsertionAdapter<ShiftRequestRequirementEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `shift_request_requirements` (`_id`,`company_id`,`shop_id`,`fs_shop_id`,`status`,`start_accept_date`,`preferred_deadline_date`,`deadline_date`,`start_date`,`end_date`,`start_time`,`end_time`,`time_unit_type`,`enable_shift_pattern`,`created_at`,`created_at_instant`,`updated_at`,`updated_at_instant`,`deleted_at`,`deleted_at_instant`,`received_at`,`received_at_instant`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShiftRequestRequirementEntity value) {
        // The requirement id is bound exactly as given and never turned into NULL, so OR REPLACE
        // acts on that exact id. Writing id 42 twice leaves a single row 42 that holds the second
        // write's values.
        stmt.bindLong(1, value.getShiftRequestRequirementID());
        // Nullable text follows one pattern throughout: a null field is bound as SQL NULL, because
        // bindString takes no null. The same two-way choice repeats for every nullable field and
        // every converter result below.
        if (value.getCompanyID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyID());
        }
        // shop_id is a primitive long and is never NULL. fs_shop_id is the nullable text shop key,
        // and it is the one that the reads and deletes in this class filter on.
        stmt.bindLong(3, value.getShopID());
        if (value.getFsShopID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFsShopID());
        }
        // The converter's result decides NULL, not the field itself. A status that serializes to
        // null is written as NULL, and reading it back hands null to deserialize again.
        final String _tmp = __shiftRequestRequirementStatusConverter.serialize(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The five requirement dates take indexes 6 to 10 in column order: accept start, preferred
        // deadline, deadline, term start and term end. Each is serialized on its own, so one
        // missing date leaves only its own column NULL.
        final String _tmp_1 = __localDateConverter.serialize(value.getStartAcceptDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __localDateConverter.serialize(value.getPreferredDeadlineDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __localDateConverter.serialize(value.getDeadlineDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __localDateConverter.serialize(value.getStartDate());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __localDateConverter.serialize(value.getEndDate());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        // start_time and end_time use the ExtendedLocalTime converter that the shift work times
        // use. Their text therefore has the same form as those columns.
        final String _tmp_6 = __extendedLocalTimeConverter.serialize(value.getStartTime());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7 = __extendedLocalTimeConverter.serialize(value.getEndTime());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8 = __timeUnitTypeConverter.serialize(value.getTimeUnitType());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers turn any
        // nonzero number back into true.
        final int _tmp_9 = value.getEnableShiftPattern() ? 1 : 0;
        stmt.bindLong(14, _tmp_9);
        // Each timestamp is stored twice: the OffsetDateTime as text here and an Instant as a BLOB
        // in the next column. The two come from separate getters, getCreatedAt and
        // getCreatedAtByte. This code writes whatever each getter holds and does nothing to keep
        // the pair in step, so they can disagree if the entity's fields disagree.
        final String _tmp_10 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        // The BLOB half of the created pair. Only the *_instant columns take part in filters and
        // orderings here, never the text ones.
        final byte[] _tmp_11 = __instantConverter.serialize(value.getCreatedAtByte());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindBlob(16, _tmp_11);
        }
        final String _tmp_12 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        final byte[] _tmp_13 = __instantConverter.serialize(value.getUpdatedAtByte());
        if (_tmp_13 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindBlob(18, _tmp_13);
        }
        // A non-null deletion Instant in deleted_at_instant makes getShiftRequestRequirement and
        // the three ByFSShopID reads skip the row, because they all require deleted_at_instant IS
        // NULL. The row itself stays in the table until one of the delete methods removes it.
        // getAllShiftRequestRequirementList still returns it.
        final String _tmp_14 = __offsetDateTimeConverter.serialize(value.getDeletedAt());
        if (_tmp_14 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_14);
        }
        final byte[] _tmp_15 = __instantConverter.serialize(value.getDeletedAtByte());
        if (_tmp_15 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindBlob(20, _tmp_15);
        }
        // The received pair fills columns 21 and 22, the last two of the row. No query in this
        // class filters or sorts on them.
        final String _tmp_16 = __offsetDateTimeConverter.serialize(value.getReceivedAt());
        if (_tmp_16 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_16);
        }
        final byte[] _tmp_17 = __instantConverter.serialize(value.getReceivedAtByte());
        if (_tmp_17 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindBlob(22, _tmp_17);
        }
      }
    };
    // Writes a request body: 17 columns, with shift_request_requirement_id tying it to a
    // requirement. OR REPLACE on the body id means a second upsert of the same id replaces the
    // earlier body wholesale, comment and status included.
    this.__insertionAdapterOfShiftRequestBody = new EntityInsertionAdapter<ShiftRequestBody>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `shift_request_bodies` (`_id`,`company_id`,`shop_id`,`fs_shop_id`,`user_id`,`fs_user_id`,`status`,`shift_request_requirement_id`,`comment`,`created_at`,`created_at_instant`,`updated_at`,`updated_at_instant`,`deleted_at`,`deleted_at_instant`,`received_at`,`received_at_instant`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShiftRequestBody value) {
        // getShiftRequestID supplies the row's _id, and the body deletion adapter binds the same
        // getter, so an upsert and a delete of one entity address the same row.
        stmt.bindLong(1, value.getShiftRequestID());
        if (value.getCompanyID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyID());
        }
        stmt.bindLong(3, value.getShopID());
        if (value.getFsShopID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFsShopID());
        }
        // Two user keys are stored: the numeric user_id, never NULL, and the text fs_user_id,
        // which is the one that the bulk deletes match on.
        stmt.bindLong(5, value.getUserID());
        if (value.getFsUserID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFsUserID());
        }
        final String _tmp = __shiftRequestStatusConverter.serialize(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // The requirement link is a primitive long and is always written as a number, never NULL.
        stmt.bindLong(8, value.getShiftRequestRequirementID());
        // comment is free text and the only field of a body that is not a key, a status or a
        // timestamp. A null comment becomes NULL.
        if (value.getComment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getComment());
        }
        // Timestamps at indexes 10 to 17 mirror the requirement's layout: text then BLOB for
        // created, updated, deleted and received, in that order.
        final String _tmp_1 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final byte[] _tmp_2 = __instantConverter.serialize(value.getCreatedAtByte());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, _tmp_2);
        }
        final String _tmp_3 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final byte[] _tmp_4 = __instantConverter.serialize(value.getUpdatedAtByte());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindBlob(13, _tmp_4);
        }
        final String _tmp_5 = __offsetDateTimeConverter.serialize(value.getDeletedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final byte[] _tmp_6 = __instantConverter.serialize(value.getDeletedAtByte());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindBlob(15, _tmp_6);
        }
        final String _tmp_7 = __offsetDateTimeConverter.serialize(value.getReceivedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final byte[] _tmp_8 = __instantConverter.serialize(value.getReceivedAtByte());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindBlob(17, _tmp_8);
        }
      }
    };
    // Writes a desired shift. It has 19 columns of its own (ids, date, work type, times, request
    // link and four timestamp pairs), followed by 9 columns that flatten its embedded shift
    // pattern, 28 in all.
    this.__insertionAdapterOfSubmittedShiftEntity = new EntityInsertionAdapter<SubmittedShiftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `desired_shifts` (`_id`,`company_id`,`shop_id`,`fs_shop_id`,`user_id`,`fs_user_id`,`date`,`work_type`,`start_work_time`,`end_work_time`,`shift_request_id`,`created_at`,`created_at_instant`,`updated_at`,`updated_at_instant`,`deleted_at`,`deleted_at_instant`,`received_at`,`received_at_instant`,`shift_pattern_id`,`shift_pattern_name`,`abbreviation`,`shift_pattern_start_work_time`,`shift_pattern_end_work_time`,`total_rest_time`,`display_order`,`pattern_created_at`,`pattern_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SubmittedShiftEntity value) {
        // getDesiredShiftID gives the row key. If a list passed to upsert holds two entities with
        // the same id, the later one replaces the earlier, so only the last survives.
        stmt.bindLong(1, value.getDesiredShiftID());
        if (value.getCompanyID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyID());
        }
        stmt.bindLong(3, value.getShopID());
        if (value.getFsShopID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFsShopID());
        }
        stmt.bindLong(5, value.getUserID());
        if (value.getFsUserID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFsUserID());
        }
        // The shift date uses the same LocalDate converter as the requirement dates. Dates written
        // here therefore compare equal to query arguments that were serialized the same way.
        final String _tmp = __localDateConverter.serialize(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // work_type is stored as text. Which types exist, and how each is spelled, is set by
        // WorkTypeConverter and WorkType.
        final String _tmp_1 = __workTypeConverter.serialize(value.getWorkType());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // These are the shift's own start and end. The pattern's start and end further down go to
        // the separate shift_pattern_start_work_time and shift_pattern_end_work_time columns, so a
        // shift can hold times that differ from its pattern's.
        final String _tmp_2 = __extendedLocalTimeConverter.serialize(value.getStartWorkTime());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __extendedLocalTimeConverter.serialize(value.getEndWorkTime());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // shift_request_id links the desired shift to a request body. It is a primitive, so it is
        // always written as a number.
        stmt.bindLong(11, value.getShiftRequestID());
        final String _tmp_4 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final byte[] _tmp_5 = __instantConverter.serialize(value.getCreatedAtByte());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindBlob(13, _tmp_5);
        }
        final String _tmp_6 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final byte[] _tmp_7 = __instantConverter.serialize(value.getUpdatedAtByte());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindBlob(15, _tmp_7);
        }
        final String _tmp_8 = __offsetDateTimeConverter.serialize(value.getDeletedAt());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        final byte[] _tmp_9 = __instantConverter.serialize(value.getDeletedAtByte());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindBlob(17, _tmp_9);
        }
        final String _tmp_10 = __offsetDateTimeConverter.serialize(value.getReceivedAt());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        final byte[] _tmp_11 = __instantConverter.serialize(value.getReceivedAtByte());
        if (_tmp_11 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, _tmp_11);
        }
        // The pattern is embedded, not referenced: its nine fields are flattened into columns 20
        // to 28 of this same row. On read, a pattern object is rebuilt unless all nine columns are
        // NULL. A shift written with a pattern therefore comes back with one, a shift written
        // without one comes back with null, and a later edit of the catalogue never changes a copy
        // stored here.
        final ShiftPatternEntity _tmpShiftPattern = value.getShiftPattern();
        if (_tmpShiftPattern != null) {
          // The pattern id and display order are primitives, so whenever a pattern is present both
          // columns hold numbers. That guarantees the all-NULL check on read finds at least one
          // value and rebuilds the pattern.
          stmt.bindLong(20, _tmpShiftPattern.getShiftPatternId());
          if (_tmpShiftPattern.getShiftPatternName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpShiftPattern.getShiftPatternName());
          }
          if (_tmpShiftPattern.getAbbreviation() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpShiftPattern.getAbbreviation());
          }
          final String _tmp_12 = __extendedLocalTimeConverter.serialize(_tmpShiftPattern.getStartWorkTime());
          if (_tmp_12 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_12);
          }
          final String _tmp_13 = __extendedLocalTimeConverter.serialize(_tmpShiftPattern.getEndWorkTime());
          if (_tmp_13 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_13);
          }
          // total_rest_time is a nullable Long, so a pattern without a rest time round-trips as
          // null rather than 0.
          if (_tmpShiftPattern.getTotalRestTime() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmpShiftPattern.getTotalRestTime());
          }
          stmt.bindLong(26, _tmpShiftPattern.getDisplayOrder());
          // The pattern's timestamps go to pattern_created_at and pattern_updated_at, apart from
          // the shift's own created_at and updated_at. The embedded copy therefore keeps the
          // pattern's times rather than the shift's.
          final String _tmp_14 = __offsetDateTimeConverter.serialize(_tmpShiftPattern.getCreatedAt());
          if (_tmp_14 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_14);
          }
          final String _tmp_15 = __offsetDateTimeConverter.serialize(_tmpShiftPattern.getUpdatedAt());
          if (_tmp_15 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_15);
          }
        } else {
          // With no pattern, all nine pattern columns are written NULL, including the id and
          // display order, which are never NULL when a pattern is present. The readers treat
          // exactly this all-NULL state as no pattern.
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // Writes a shop's catalogue of shift patterns: 10 columns. The deletion adapter identifies a
    // row by fs_shop_id together with shift_pattern_id. An upsert that collides with a stored row
    // replaces that row whole, display order included.
    this.__insertionAdapterOfShiftPatternListEntity = new EntityInsertionAdapter<ShiftPatternListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `shift_pattern_list` (`fs_shop_id`,`shift_pattern_id`,`shift_pattern_name`,`abbreviation`,`shift_pattern_start_work_time`,`shift_pattern_end_work_time`,`total_rest_time`,`display_order`,`pattern_created_at`,`pattern_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShiftPatternListEntity value) {
        // fs_shop_id is the first column here, unlike the shift tables, where it follows the
        // company and shop ids. A null shop key is written as NULL.
        if (value.getFsShopId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFsShopId());
        }
        stmt.bindLong(2, value.getShiftPatternId());
        if (value.getShiftPatternName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShiftPatternName());
        }
        if (value.getAbbreviation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAbbreviation());
        }
        final String _tmp = __extendedLocalTimeConverter.serialize(value.getStartWorkTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __extendedLocalTimeConverter.serialize(value.getEndWorkTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The same rest-time rule as the embedded pattern applies: nullable, and written NULL when
        // absent.
        if (value.getTotalRestTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalRestTime());
        }
        // display_order is always written as a number. getShiftPatternList and its Flow sort on it
        // in ascending order, so patterns that share an order value come back in no fixed order
        // among themselves.
        stmt.bindLong(8, value.getDisplayOrder());
        final String _tmp_2 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
      }
    };
    // Writes company-wide shift settings: the term start month and day, the first day of the week
    // as an int, three feature flags and three text timestamps. The id is a primitive long and is
    // always written.
    this.__insertionAdapterOfCompanyShiftSettingsEntity = new EntityInsertionAdapter<CompanyShiftSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `company_shift_settings` (`id`,`company_id`,`term_start_month`,`term_start_day`,`beginning_of_week`,`enable_paid_holiday_from_app`,`enable_public_holiday_from_app`,`enable_regularly_shift`,`created_at`,`updated_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CompanyShiftSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCompanyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyId());
        }
        // The three int settings are widened to long for binding and read back with getInt, so any
        // int value round-trips unchanged. This code does not check ranges such as month 1 to 12
        // or a valid day.
        stmt.bindLong(3, value.getTermStartMonth());
        stmt.bindLong(4, value.getTermStartDay());
        stmt.bindLong(5, value.getBeginningOfWeek());
        // Three flags, each stored as 1 or 0 and read back as nonzero-is-true.
        final int _tmp = value.getEnablePaidHolidayFromApp() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.getEnablePublicHolidayFromApp() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = value.getEnableRegularlyShift() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // Only text timestamps are stored, no *_instant BLOBs. Unlike the shift tables, no read
        // here filters this table on deletion or orders it by time.
        final String _tmp_3 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __offsetDateTimeConverter.serialize(value.getDeletedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
      }
    };
    // Writes a regular shift: company_key and shop_id as text, the weekday as its enum name, the
    // work type and times, and a five-column embedded pattern. The table has no _id and no BLOB
    // timestamps. OR REPLACE only replaces a stored row when the new row collides with it on some
    // key of the table; otherwise the row is simply added.
    this.__insertionAdapterOfRegularShiftEntity = new EntityInsertionAdapter<RegularShiftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `regular_shift` (`company_key`,`shop_id`,`day_of_week`,`work_type`,`start_work_time`,`end_work_time`,`shift_pattern_id`,`shift_pattern_name`,`abbreviation`,`shift_pattern_start_work_time`,`shift_pattern_end_work_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final RegularShiftEntity value) {
        // company_key and shop_id are both nullable text here. selectRegularShift matches them
        // against its companyID and fsShopID arguments.
        if (value.getCompanyKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompanyKey());
        }
        if (value.getShopID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShopID());
        }
        // The weekday is written by the private helper at the end of this class as the constant's
        // name, so DayOfWeek.FRIDAY is stored as 'FRIDAY'. A null weekday is written NULL and
        // never reaches the helper.
        if (value.getDayOfWeek() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, __DayOfWeek_enumToString(value.getDayOfWeek()));
        }
        // The work type and times use the same converters as the other shift tables, so equal
        // values are stored as equal text.
        final String _tmp = __workTypeConverter.serialize(value.getWorkType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __extendedLocalTimeConverter.serialize(value.getStartWorkTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __extendedLocalTimeConverter.serialize(value.getEndWorkTime());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // The regular pattern is smaller than ShiftPatternEntity: id, name, abbreviation, start
        // and end only, in columns 7 to 11, with no rest time, display order or timestamps. Its id
        // is a primitive, so a present pattern always leaves shift_pattern_id non-NULL, which is
        // what selectRegularShift needs to rebuild it.
        final RegularShiftPatternEntity _tmpShiftPattern = value.getShiftPattern();
        if (_tmpShiftPattern != null) {
          stmt.bindLong(7, _tmpShiftPattern.getId());
          if (_tmpShiftPattern.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpShiftPattern.getName());
          }
          if (_tmpShiftPattern.getAbbreviation() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpShiftPattern.getAbbreviation());
          }
          final String _tmp_3 = __extendedLocalTimeConverter.serialize(_tmpShiftPattern.getStartWorkTime());
          if (_tmp_3 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_3);
          }
          final String _tmp_4 = __extendedLocalTimeConverter.serialize(_tmpShiftPattern.getEndWorkTime());
          if (_tmp_4 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_4);
          }
        } else {
          // With no pattern, all five columns are NULL, and selectRegularShift reads that back as
          // a null pattern.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
      }
    };
    // Writes one shop's settings. The shop is keyed both by the numeric shop_id and by the text
    // fs_shop_id, and getShopSettingFlow looks it up by the text one.
    this.__insertionAdapterOfShopSettingEntity = new EntityInsertionAdapter<ShopSettingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `shop_settings` (`id`,`company_id`,`shop_id`,`fs_shop_id`,`enable_shift_pattern`,`enable_confirmation_shift_from_app`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShopSettingEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCompanyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyId());
        }
        stmt.bindLong(3, value.getShopId());
        if (value.getFsShopId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFsShopId());
        }
        // Two flags, enable_shift_pattern and enable_confirmation_shift_from_app, each stored as 1
        // or 0.
        final int _tmp = value.getEnableShiftPattern() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1 = value.getEnableConfirmationShiftFromApp() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final String _tmp_2 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
      }
    };
    // Writes a fixed shift. It is shaped like a desired shift but has position and memo instead of
    // a request link: 20 own columns and then 9 pattern columns, 29 in all. Upserting a list
    // replaces colliding rows one at a time inside the caller's transaction.
    this.__insertionAdapterOfCommittedShiftEntity = new EntityInsertionAdapter<CommittedShiftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fixed_shifts` (`_id`,`company_id`,`shop_id`,`fs_shop_id`,`user_id`,`fs_user_id`,`date`,`work_type`,`start_work_time`,`end_work_time`,`position`,`memo`,`created_at`,`created_at_instant`,`updated_at`,`updated_at_instant`,`deleted_at`,`deleted_at_instant`,`received_at`,`received_at_instant`,`shift_pattern_id`,`shift_pattern_name`,`abbreviation`,`shift_pattern_start_work_time`,`shift_pattern_end_work_time`,`total_rest_time`,`display_order`,`pattern_created_at`,`pattern_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CommittedShiftEntity value) {
        // getFixedShiftID supplies the _id. Sending the same shifts again overwrites them, so
        // repeated syncs of unchanged data still leave one row per id.
        stmt.bindLong(1, value.getFixedShiftID());
        if (value.getCompanyID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyID());
        }
        stmt.bindLong(3, value.getShopID());
        if (value.getFsShopID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFsShopID());
        }
        stmt.bindLong(5, value.getUserID());
        if (value.getFsUserID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFsUserID());
        }
        final String _tmp = __localDateConverter.serialize(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __workTypeConverter.serialize(value.getWorkType());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __extendedLocalTimeConverter.serialize(value.getStartWorkTime());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __extendedLocalTimeConverter.serialize(value.getEndWorkTime());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // position and memo are plain text, stored as given or as NULL.
        if (value.getPosition() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPosition());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMemo());
        }
        final String _tmp_4 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        // The BLOB timestamps sit at indexes 14, 16, 18 and 20. selectCommittedShiftListFlow,
        // getFixedShiftList and getLastUpdatedAtFixedShift all need deleted_at_instant to be NULL
        // for a shift to count as live, and getLastUpdatedAtFixedShift also orders on
        // updated_at_instant.
        final byte[] _tmp_5 = __instantConverter.serialize(value.getCreatedAtByte());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindBlob(14, _tmp_5);
        }
        final String _tmp_6 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final byte[] _tmp_7 = __instantConverter.serialize(value.getUpdatedAtByte());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindBlob(16, _tmp_7);
        }
        final String _tmp_8 = __offsetDateTimeConverter.serialize(value.getDeletedAt());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final byte[] _tmp_9 = __instantConverter.serialize(value.getDeletedAtByte());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindBlob(18, _tmp_9);
        }
        final String _tmp_10 = __offsetDateTimeConverter.serialize(value.getReceivedAt());
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_10);
        }
        final byte[] _tmp_11 = __instantConverter.serialize(value.getReceivedAtByte());
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindBlob(20, _tmp_11);
        }
        // Embedded pattern columns are at 21 to 29 here, one index later than in desired_shifts
        // because of the extra position and memo. The all-or-nothing NULL rule is the same.
        final ShiftPatternEntity _tmpShiftPattern = value.getShiftPattern();
        if (_tmpShiftPattern != null) {
          stmt.bindLong(21, _tmpShiftPattern.getShiftPatternId());
          if (_tmpShiftPattern.getShiftPatternName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpShiftPattern.getShiftPatternName());
          }
          if (_tmpShiftPattern.getAbbreviation() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpShiftPattern.getAbbreviation());
          }
          final String _tmp_12 = __extendedLocalTimeConverter.serialize(_tmpShiftPattern.getStartWorkTime());
          if (_tmp_12 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_12);
          }
          final String _tmp_13 = __extendedLocalTimeConverter.serialize(_tmpShiftPattern.getEndWorkTime());
          if (_tmp_13 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_13);
          }
          if (_tmpShiftPattern.getTotalRestTime() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmpShiftPattern.getTotalRestTime());
          }
          stmt.bindLong(27, _tmpShiftPattern.getDisplayOrder());
          final String _tmp_14 = __offsetDateTimeConverter.serialize(_tmpShiftPattern.getCreatedAt());
          if (_tmp_14 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_14);
          }
          final String _tmp_15 = __offsetDateTimeConverter.serialize(_tmpShiftPattern.getUpdatedAt());
          if (_tmp_15 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_15);
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }
    };
    // Writes a new unsubmitted shift. This is the one insert that uses OR ABORT, so a key clash
    // throws instead of replacing. VALUES begins with nullif(?, 0): an id of 0 is stored as NULL
    // and any other id exactly as given. The table keeps only the created and updated timestamp
    // pairs, with no deleted or received columns.
    this.__insertionAdapterOfUnsubmittedShiftEntity = new EntityInsertionAdapter<UnsubmittedShiftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `unsubmitted_shifts` (`_id`,`company_id`,`fs_shop_id`,`fs_user_id`,`date`,`work_type`,`start_work_time`,`end_work_time`,`shift_request_requirement_id`,`desired_shift_id`,`created_at`,`created_at_instant`,`updated_at`,`updated_at_instant`,`shift_pattern_id`,`shift_pattern_name`,`abbreviation`,`shift_pattern_start_work_time`,`shift_pattern_end_work_time`,`total_rest_time`,`display_order`,`pattern_created_at`,`pattern_updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final UnsubmittedShiftEntity value) {
        // The id is bound raw; the nullif in VALUES, not this code, maps 0 to NULL. For example,
        // id 0 goes in as NULL, while id 7 goes in as 7 and makes the insert fail if a row 7
        // already exists.
        stmt.bindLong(1, value.getUnsubmittedID());
        if (value.getCompanyID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyID());
        }
        if (value.getFsShopID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFsShopID());
        }
        if (value.getFsUserID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFsUserID());
        }
        final String _tmp = __localDateConverter.serialize(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __workTypeConverter.serialize(value.getWorkType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __extendedLocalTimeConverter.serialize(value.getStartWorkTime());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __extendedLocalTimeConverter.serialize(value.getEndWorkTime());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        // The requirement link is always a number. desired_shift_id, bound next, is a nullable
        // Long and is written NULL when the entity has no desired-shift id.
        stmt.bindLong(9, value.getShiftRequestRequirementID());
        if (value.getDesiredShiftID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDesiredShiftID());
        }
        final String _tmp_4 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        // Here the BLOB getters are getCreatedAtInstant and getUpdatedAtInstant rather than the
        // *Byte names the other entities use. The column names stay the same as in the other shift
        // tables.
        final byte[] _tmp_5 = __instantConverter.serialize(value.getCreatedAtInstant());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, _tmp_5);
        }
        final String _tmp_6 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        final byte[] _tmp_7 = __instantConverter.serialize(value.getUpdatedAtInstant());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindBlob(14, _tmp_7);
        }
        // Pattern columns 15 to 23, with the same nine-column embedding as desired and fixed
        // shifts.
        final ShiftPatternEntity _tmpShiftPattern = value.getShiftPattern();
        if (_tmpShiftPattern != null) {
          stmt.bindLong(15, _tmpShiftPattern.getShiftPatternId());
          if (_tmpShiftPattern.getShiftPatternName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpShiftPattern.getShiftPatternName());
          }
          if (_tmpShiftPattern.getAbbreviation() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpShiftPattern.getAbbreviation());
          }
          final String _tmp_8 = __extendedLocalTimeConverter.serialize(_tmpShiftPattern.getStartWorkTime());
          if (_tmp_8 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_8);
          }
          final String _tmp_9 = __extendedLocalTimeConverter.serialize(_tmpShiftPattern.getEndWorkTime());
          if (_tmp_9 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_9);
          }
          if (_tmpShiftPattern.getTotalRestTime() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpShiftPattern.getTotalRestTime());
          }
          stmt.bindLong(21, _tmpShiftPattern.getDisplayOrder());
          final String _tmp_10 = __offsetDateTimeConverter.serialize(_tmpShiftPattern.getCreatedAt());
          if (_tmp_10 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_10);
          }
          final String _tmp_11 = __offsetDateTimeConverter.serialize(_tmpShiftPattern.getUpdatedAt());
          if (_tmp_11 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_11);
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // Deletes one catalogue pattern by fs_shop_id and shift_pattern_id together, so the same
    // pattern id under another shop is untouched. A null fs_shop_id is bound as NULL, and because
    // = NULL is never true in SQL, such an entity deletes nothing.
    this.__deletionAdapterOfShiftPatternListEntity = new EntityDeletionOrUpdateAdapter<ShiftPatternListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `shift_pattern_list` WHERE `fs_shop_id` = ? AND `shift_pattern_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShiftPatternListEntity value) {
        if (value.getFsShopId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFsShopId());
        }
        stmt.bindLong(2, value.getShiftPatternId());
      }
    };
    // Deletes by _id alone and matches only a row whose _id equals the entity's id. The nullif
    // mapping of 0 applies to inserts only, not here.
    this.__deletionAdapterOfUnsubmittedShiftEntity = new EntityDeletionOrUpdateAdapter<UnsubmittedShiftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `unsubmitted_shifts` WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final UnsubmittedShiftEntity value) {
        stmt.bindLong(1, value.getUnsubmittedID());
      }
    };
    // Deletes a request body by its _id only. If no row has that id, nothing changes and no error
    // is raised.
    this.__deletionAdapterOfShiftRequestBody = new EntityDeletionOrUpdateAdapter<ShiftRequestBody>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `shift_request_bodies` WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShiftRequestBody value) {
        stmt.bindLong(1, value.getShiftRequestID());
      }
    };
    // Deletes a requirement by _id only, whatever its other fields hold. The statement itself
    // touches no other table.
    this.__deletionAdapterOfShiftRequestRequirementEntity = new EntityDeletionOrUpdateAdapter<ShiftRequestRequirementEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `shift_request_requirements` WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShiftRequestRequirementEntity value) {
        stmt.bindLong(1, value.getShiftRequestRequirementID());
      }
    };
    // Rewrites all 23 columns of an unsubmitted row. _id appears both in SET and in WHERE, and
    // both receive the same getUnsubmittedID value: index 1 rewrites it and index 24 selects the
    // row. The key therefore never changes.
    this.__updateAdapterOfUnsubmittedShiftEntity = new EntityDeletionOrUpdateAdapter<UnsubmittedShiftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `unsubmitted_shifts` SET `_id` = ?,`company_id` = ?,`fs_shop_id` = ?,`fs_user_id` = ?,`date` = ?,`work_type` = ?,`start_work_time` = ?,`end_work_time` = ?,`shift_request_requirement_id` = ?,`desired_shift_id` = ?,`created_at` = ?,`created_at_instant` = ?,`updated_at` = ?,`updated_at_instant` = ?,`shift_pattern_id` = ?,`shift_pattern_name` = ?,`abbreviation` = ?,`shift_pattern_start_work_time` = ?,`shift_pattern_end_work_time` = ?,`total_rest_time` = ?,`display_order` = ?,`pattern_created_at` = ?,`pattern_updated_at` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final UnsubmittedShiftEntity value) {
        // Binding is positional: indexes 1 to 23 follow the SET list, and 24 is the WHERE id.
        // Reordering the SET list without renumbering would write fields into the wrong columns.
        stmt.bindLong(1, value.getUnsubmittedID());
        if (value.getCompanyID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyID());
        }
        if (value.getFsShopID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFsShopID());
        }
        if (value.getFsUserID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFsUserID());
        }
        final String _tmp = __localDateConverter.serialize(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __workTypeConverter.serialize(value.getWorkType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __extendedLocalTimeConverter.serialize(value.getStartWorkTime());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __extendedLocalTimeConverter.serialize(value.getEndWorkTime());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        stmt.bindLong(9, value.getShiftRequestRequirementID());
        if (value.getDesiredShiftID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDesiredShiftID());
        }
        final String _tmp_4 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final byte[] _tmp_5 = __instantConverter.serialize(value.getCreatedAtInstant());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, _tmp_5);
        }
        final String _tmp_6 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        final byte[] _tmp_7 = __instantConverter.serialize(value.getUpdatedAtInstant());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindBlob(14, _tmp_7);
        }
        // An entity with a null pattern clears all nine pattern columns of the stored row. An
        // update can therefore remove a pattern as well as change one.
        final ShiftPatternEntity _tmpShiftPattern = value.getShiftPattern();
        if (_tmpShiftPattern != null) {
          stmt.bindLong(15, _tmpShiftPattern.getShiftPatternId());
          if (_tmpShiftPattern.getShiftPatternName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpShiftPattern.getShiftPatternName());
          }
          if (_tmpShiftPattern.getAbbreviation() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpShiftPattern.getAbbreviation());
          }
          final String _tmp_8 = __extendedLocalTimeConverter.serialize(_tmpShiftPattern.getStartWorkTime());
          if (_tmp_8 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_8);
          }
          final String _tmp_9 = __extendedLocalTimeConverter.serialize(_tmpShiftPattern.getEndWorkTime());
          if (_tmp_9 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_9);
          }
          if (_tmpShiftPattern.getTotalRestTime() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpShiftPattern.getTotalRestTime());
          }
          stmt.bindLong(21, _tmpShiftPattern.getDisplayOrder());
          final String _tmp_10 = __offsetDateTimeConverter.serialize(_tmpShiftPattern.getCreatedAt());
          if (_tmp_10 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_10);
          }
          final String _tmp_11 = __offsetDateTimeConverter.serialize(_tmpShiftPattern.getUpdatedAt());
          if (_tmp_11 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_11);
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // The WHERE id. If no row has this id, zero rows are updated and nothing signals it.
        stmt.bindLong(24, value.getUnsubmittedID());
      }
    };
    // Rewrites all 22 columns of a requirement found by _id, in the same column order as the
    // insert, with the WHERE id bound at 23.
    this.__updateAdapterOfShiftRequestRequirementEntity = new EntityDeletionOrUpdateAdapter<ShiftRequestRequirementEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `shift_request_requirements` SET `_id` = ?,`company_id` = ?,`shop_id` = ?,`fs_shop_id` = ?,`status` = ?,`start_accept_date` = ?,`preferred_deadline_date` = ?,`deadline_date` = ?,`start_date` = ?,`end_date` = ?,`start_time` = ?,`end_time` = ?,`time_unit_type` = ?,`enable_shift_pattern` = ?,`created_at` = ?,`created_at_instant` = ?,`updated_at` = ?,`updated_at_instant` = ?,`deleted_at` = ?,`deleted_at_instant` = ?,`received_at` = ?,`received_at_instant` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ShiftRequestRequirementEntity value) {
        stmt.bindLong(1, value.getShiftRequestRequirementID());
        if (value.getCompanyID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyID());
        }
        stmt.bindLong(3, value.getShopID());
        if (value.getFsShopID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFsShopID());
        }
        final String _tmp = __shiftRequestRequirementStatusConverter.serialize(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __localDateConverter.serialize(value.getStartAcceptDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __localDateConverter.serialize(value.getPreferredDeadlineDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __localDateConverter.serialize(value.getDeadlineDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __localDateConverter.serialize(value.getStartDate());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __localDateConverter.serialize(value.getEndDate());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        final String _tmp_6 = __extendedLocalTimeConverter.serialize(value.getStartTime());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7 = __extendedLocalTimeConverter.serialize(value.getEndTime());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8 = __timeUnitTypeConverter.serialize(value.getTimeUnitType());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        // The flag and timestamps are bound exactly as in the insert, so an updated row reads back
        // the same as a freshly inserted row with equal fields.
        final int _tmp_9 = value.getEnableShiftPattern() ? 1 : 0;
        stmt.bindLong(14, _tmp_9);
        final String _tmp_10 = __offsetDateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_10);
        }
        final byte[] _tmp_11 = __instantConverter.serialize(value.getCreatedAtByte());
        if (_tmp_11 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindBlob(16, _tmp_11);
        }
        final String _tmp_12 = __offsetDateTimeConverter.serialize(value.getUpdatedAt());
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_12);
        }
        final byte[] _tmp_13 = __instantConverter.serialize(value.getUpdatedAtByte());
        if (_tmp_13 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindBlob(18, _tmp_13);
        }
        final String _tmp_14 = __offsetDateTimeConverter.serialize(value.getDeletedAt());
        if (_tmp_14 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_14);
        }
        final byte[] _tmp_15 = __instantConverter.serialize(value.getDeletedAtByte());
        if (_tmp_15 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindBlob(20, _tmp_15);
        }
        final String _tmp_16 = __offsetDateTimeConverter.serialize(value.getReceivedAt());
        if (_tmp_16 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_16);
        }
        final byte[] _tmp_17 = __instantConverter.serialize(value.getReceivedAtByte());
        if (_tmp_17 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindBlob(22, _tmp_17);
        }
        // Index 23 selects the row. The id written at index 1 is the same value, so the key is
        // kept.
        stmt.bindLong(23, value.getShiftRequestRequirementID());
      }
    };
    // Binds the company, the shop and the id to keep, in that order. For example, if the shop
    // holds requirements 10, 11 and 12 and 12 is passed, rows 10 and 11 are deleted. If the kept
    // id is not stored at all, every requirement of the shop goes. A NULL company or shop matches
    // nothing, so then nothing is deleted.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps only the given requirement for the shop: every other requirement row of the same
        // company and shop is removed (and, through the foreign keys, its request bodies and desired
        // shifts).
        final String _query = "DELETE FROM shift_request_requirements WHERE company_id = ? AND fs_shop_id = ? AND _id != ?";
        return _query;
      }
    };
    // Arguments bind in the order company, user, shop, the same order in which
    // deleteUnsubmittedShift takes them.
    this.__preparedStmtOfDeleteUnsubmittedShift = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM unsubmitted_shifts WHERE company_id = ? AND fs_user_id = ? AND fs_shop_id = ?";
        return _query;
      }
    };
    // The desired-shift counterpart of the unsubmitted delete, with the same three bindings in the
    // same order.
    this.__preparedStmtOfDeleteSubmittedShift = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM desired_shifts WHERE company_id = ? AND fs_user_id = ? AND fs_shop_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDesiredShift = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM desired_shifts WHERE company_id = ? AND fs_user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFixedShift = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fixed_shifts WHERE company_id = ? AND fs_user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteShiftRequestRequirementByShop = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM shift_request_requirements WHERE company_id = ? AND fs_shop_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllShiftRequestRequirement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Company-wide: no user column exists on this table.
        final String _query = "DELETE FROM shift_request_requirements WHERE company_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllShiftRequestBody = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM shift_request_bodies WHERE company_id = ? AND fs_user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUnsubmittedShift = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM unsubmitted_shifts WHERE company_id = ? AND fs_user_id = ?";
        return _query;
      }
    };
  }

  // Suspending upsert of one requirement. CoroutinesRoom.execute with true runs the block on
  // Room's transaction dispatcher and suspends the caller until the block ends. Inside, the block
  // opens its own transaction, so the insert commits or rolls back as one unit.
  @Override
  public Object upsert(final ShiftRequestRequirementEntity shiftRequestRequirementEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The sequence is begin, mark successful, end. setTransactionSuccessful runs only after
        // the insert has returned. If the insert throws, endTransaction in finally rolls
        // everything back and the exception reaches the suspended caller. Returning from inside
        // try still runs finally, so the transaction is always closed.
        __db.beginTransaction();
        try {
          __insertionAdapterOfShiftRequestRequirementEntity.insert(shiftRequestRequirementEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking upsert of one body. assertNotSuspendingTransaction throws IllegalStateException when
  // this call comes from inside a suspending Room transaction. Code running in such a transaction
  // has to use a suspending method instead.
  @Override
  public void upsert(final ShiftRequestBody shiftRequestBody) {
    __db.assertNotSuspendingTransaction();
    // Room's beginTransaction also refuses the main thread unless the database was built to allow
    // main-thread queries. These blocking writes therefore belong on a background thread.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShiftRequestBody.insert(shiftRequestBody);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written in one transaction: either every desired shift is stored, or, if one
  // insert throws, none is. An empty list opens and commits a transaction that writes nothing.
  @Override
  public void upsert(final List<SubmittedShiftEntity> submittedShiftEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubmittedShiftEntity.insert(submittedShiftEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts a shop's catalogue patterns in one transaction. Patterns missing from the list stay
  // stored; deleteShiftPatternList is what removes them.
  @Override
  public void upsertShiftPatterns(final List<ShiftPatternListEntity> shiftPatternListEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShiftPatternListEntity.insert(shiftPatternListEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts several company settings rows at once. getCompanyShiftSettings later reads back one
  // row per company.
  @Override
  public void upsertCompanyShiftSettings(final List<CompanyShiftSettingsEntity> companyShiftSettingsEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompanyShiftSettingsEntity.insert(companyShiftSettingsEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts regular shifts in one transaction. Stored rows that are not in the list are kept.
  @Override
  public void upsertRegularShift(final List<RegularShiftEntity> regularShiftEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegularShiftEntity.insert(regularShiftEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts a single shop settings row. Despite the plural parameter name, the method takes one
  // entity.
  @Override
  public void upsertShopSettings(final ShopSettingEntity shopSettingEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopSettingEntity.insert(shopSettingEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending upsert of fixed shifts: all rows in one transaction on Room's transaction
  // dispatcher. A collector of selectCommittedShiftListFlow or getFixedShiftList is therefore
  // notified after the commit rather than once per row.
  @Override
  public Object upsert(final List<CommittedShiftEntity> committedShiftEntityList, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommittedShiftEntity.insert(committedShiftEntityList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one new unsubmitted shift with OR ABORT. A clash on an existing key throws an
  // SQLiteConstraintException, the transaction ends without success and nothing is written. The id
  // the database assigns when 0 was passed is not returned, so callers find the new row through
  // the reads.
  @Override
  public void create(final UnsubmittedShiftEntity unsubmittedShiftEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnsubmittedShiftEntity.insert(unsubmittedShiftEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking update of one unsubmitted shift, matched by id. An id with no row leaves the table as
  // it was and reports nothing.
  @Override
  public void update(final UnsubmittedShiftEntity unsubmittedShiftEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUnsubmittedShiftEntity.handle(unsubmittedShiftEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending update of one requirement by id. Zero matching rows is not an error.
  @Override
  public Object update(final ShiftRequestRequirementEntity shiftRequestRequirementEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfShiftRequestRequirementEntity.handle(shiftRequestRequirementEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every requirement of a shop except one. The arguments are bound before the transaction
  // opens. The statement is released in the outer finally, so it goes back for reuse even if the
  // delete throws.
  @Override
  public Object delete(final String companyID, final String fsShopID, final long shiftRequestRequirementID, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a separate one if another call holds
        // it. Every argument is bound again on each call, so no value carries over from an earlier
        // call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (companyID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, companyID);
        }
        _argIndex = 2;
        if (fsShopID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fsShopID);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, shiftRequestRequirementID);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows that executeUpdateDelete returns is dropped, so the method
            // reports nothing about how many requirements were removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes catalogue patterns matched by shop and pattern id, one entity after another inside a
  // single transaction. Entities with no stored row are skipped without error.
  @Override
  public Object deleteShiftPatternList(final List<ShiftPatternListEntity> shiftPatternListEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfShiftPatternListEntity.handleMultiple(shiftPatternListEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the given unsubmitted shifts by _id in one transaction; only their ids matter.
  @Override
  public Object deleteUnsubmittedShiftList(final List<UnsubmittedShiftEntity> unsubmittedShiftEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfUnsubmittedShiftEntity.handleMultiple(unsubmittedShiftEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking delete of one user's unsubmitted shifts in one shop. A null argument binds NULL, and
  // the statement then deletes nothing, since = NULL matches no row.
  @Override
  public void deleteUnsubmittedShift(final String companyID, final String fsUserID, final String fsShopID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnsubmittedShift.acquire();
    int _argIndex = 1;
    if (companyID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsUserID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fsUserID);
    }
    _argIndex = 3;
    if (fsShopID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fsShopID);
    }
    // The transaction sits inside the try that releases the statement, so the statement is
    // released whether the delete commits or throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUnsubmittedShift.release(_stmt);
    }
  }

  // The same shape as deleteUnsubmittedShift, applied to desired_shifts: one user's submitted
  // shifts in one shop.
  @Override
  public void deleteSubmittedShift(final String companyID, final String fsUserID, final String fsShopID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubmittedShift.acquire();
    int _argIndex = 1;
    if (companyID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsUserID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fsUserID);
    }
    _argIndex = 3;
    if (fsShopID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fsShopID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSubmittedShift.release(_stmt);
    }
  }

  // Blocking delete of one user's desired shifts in every shop of the company.
  @Override
  public void deleteAllDesiredShift(final String companyID, final String fsUserID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDesiredShift.acquire();
    int _argIndex = 1;
    if (companyID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsUserID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fsUserID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllDesiredShift.release(_stmt);
    }
  }

  // Blocking delete of one user's fixed shifts across all shops, rows marked as deleted included.
  @Override
  public void deleteAllFixedShift(final String companyID, final String fsUserID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFixedShift.acquire();
    int _argIndex = 1;
    if (companyID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsUserID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fsUserID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFixedShift.release(_stmt);
    }
  }

  // Suspending delete of all requirements of one shop, run on Room's transaction dispatcher.
  @Override
  public Object deleteShiftRequestRequirementByShop(final String companyID, final String fsShopID, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShiftRequestRequirementByShop.acquire();
        int _argIndex = 1;
        if (companyID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, companyID);
        }
        _argIndex = 2;
        if (fsShopID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fsShopID);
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
          __preparedStmtOfDeleteShiftRequestRequirementByShop.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes one body by id inside a suspending transaction.
  @Override
  public Object delete(final ShiftRequestBody shiftRequestBody, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfShiftRequestBody.handle(shiftRequestBody);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Takes an array and deletes each requirement by id inside one transaction. An empty array
  // commits an empty transaction.
  @Override
  public Object delete(final ShiftRequestRequirementEntity[] shiftRequestRequirementEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfShiftRequestRequirementEntity.handleMultiple(shiftRequestRequirementEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking, company-wide delete of requirements, with a single bound argument.
  @Override
  public void deleteAllShiftRequestRequirement(final String companyID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShiftRequestRequirement.acquire();
    int _argIndex = 1;
    if (companyID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllShiftRequestRequirement.release(_stmt);
    }
  }

  // Blocking delete of one user's request bodies across all shops.
  @Override
  public void deleteAllShiftRequestBody(final String companyID, final String fsUserID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShiftRequestBody.acquire();
    int _argIndex = 1;
    if (companyID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsUserID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fsUserID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllShiftRequestBody.release(_stmt);
    }
  }

  // Blocking delete of one user's unsubmitted shifts across all shops; deleteUnsubmittedShift is
  // the one-shop form.
  @Override
  public void deleteAllUnsubmittedShift(final String companyID, final String fsUserID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUnsubmittedShift.acquire();
    int _argIndex = 1;
    if (companyID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsUserID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fsUserID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllUnsubmittedShift.release(_stmt);
    }
  }

  // One-shot read of a requirement by company and id. The query is bound on the calling thread,
  // and the cursor then runs inside CoroutinesRoom.execute with false, outside any transaction. If
  // no live row matches, the result is null.
  @Override
  public Object getShiftRequestRequirement(final String companyID, final long shiftRequestRequirementID, final Continuation<? super ShiftRequestRequirementEntity> $completion) {
    // A requirement that carries a deletion time reads as null.
    final String _sql = "SELECT * FROM shift_request_requirements WHERE company_id = ? AND _id = ? AND deleted_at_instant IS NULL LIMIT 1";
    // The second argument to acquire is the number of ? placeholders, 2 here. The pooled query
    // object goes back with release once the read is over.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, shiftRequestRequirementID);
    // The cancellation signal is handed to CoroutinesRoom.execute, which ties it to the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShiftRequestRequirementEntity>() {
      @Override
      @Nullable
      public ShiftRequestRequirementEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, before any row is read.
          // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of these
          // columns, so a table missing received_at_instant, for example, fails here instead of
          // returning half-filled entities.
          final int _cursorIndexOfShiftRequestRequirementID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_accept_date");
          final int _cursorIndexOfPreferredDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_deadline_date");
          final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline_date");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfTimeUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_unit_type");
          final int _cursorIndexOfEnableShiftPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_shift_pattern");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfDeletedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at_instant");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at");
          final int _cursorIndexOfReceivedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at_instant");
          final ShiftRequestRequirementEntity _result;
          // LIMIT 1 leaves at most one row. If moveToFirst returns false there was no match, and
          // the method returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpShiftRequestRequirementID;
            // _id and shop_id are read with getLong and no NULL check, because they map to
            // primitive fields of the entity.
            _tmpShiftRequestRequirementID = _cursor.getLong(_cursorIndexOfShiftRequestRequirementID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final long _tmpShopID;
            _tmpShopID = _cursor.getLong(_cursorIndexOfShopID);
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            final ShiftRequestRequirementStatus _tmpStatus;
            final String _tmp;
            // Every nullable text column is tested with isNull first, so a NULL column turns into
            // an explicit null before the converter sees it.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // deserialize is called even with null, so what a NULL status becomes is left to the
            // converter.
            _tmpStatus = __shiftRequestRequirementStatusConverter.deserialize(_tmp);
            final LocalDate _tmpStartAcceptDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartAcceptDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartAcceptDate);
            }
            _tmpStartAcceptDate = __localDateConverter.deserialize(_tmp_1);
            final LocalDate _tmpPreferredDeadlineDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPreferredDeadlineDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPreferredDeadlineDate);
            }
            _tmpPreferredDeadlineDate = __localDateConverter.deserialize(_tmp_2);
            final LocalDate _tmpDeadlineDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeadlineDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeadlineDate);
            }
            _tmpDeadlineDate = __localDateConverter.deserialize(_tmp_3);
            final LocalDate _tmpStartDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __localDateConverter.deserialize(_tmp_4);
            final LocalDate _tmpEndDate;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __localDateConverter.deserialize(_tmp_5);
            final ExtendedLocalTime _tmpStartTime;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __extendedLocalTimeConverter.deserialize(_tmp_6);
            final ExtendedLocalTime _tmpEndTime;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __extendedLocalTimeConverter.deserialize(_tmp_7);
            final TimeUnitType _tmpTimeUnitType;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTimeUnitType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTimeUnitType);
            }
            _tmpTimeUnitType = __timeUnitTypeConverter.deserialize(_tmp_8);
            final boolean _tmpEnableShiftPattern;
            final int _tmp_9;
            // Boolean read: 1 gives true, 0 gives false, and any other stored integer, such as 2,
            // also gives true.
            _tmp_9 = _cursor.getInt(_cursorIndexOfEnableShiftPattern);
            _tmpEnableShiftPattern = _tmp_9 != 0;
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_10);
            final Instant _tmpCreatedAtByte;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByte)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfCreatedAtByte);
            }
            // BLOB columns come back through getBlob and become Instants through the same
            // converter that wrote them.
            _tmpCreatedAtByte = __instantConverter.deserialize(_tmp_11);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_12);
            final Instant _tmpUpdatedAtByte;
            final byte[] _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtByte)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getBlob(_cursorIndexOfUpdatedAtByte);
            }
            _tmpUpdatedAtByte = __instantConverter.deserialize(_tmp_13);
            final OffsetDateTime _tmpDeletedAt;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __offsetDateTimeConverter.deserialize(_tmp_14);
            final Instant _tmpDeletedAtByte;
            final byte[] _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDeletedAtByte)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getBlob(_cursorIndexOfDeletedAtByte);
            }
            _tmpDeletedAtByte = __instantConverter.deserialize(_tmp_15);
            final OffsetDateTime _tmpReceivedAt;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfReceivedAt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfReceivedAt);
            }
            _tmpReceivedAt = __offsetDateTimeConverter.deserialize(_tmp_16);
            final Instant _tmpReceivedAtByte;
            final byte[] _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReceivedAtByte)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getBlob(_cursorIndexOfReceivedAtByte);
            }
            _tmpReceivedAtByte = __instantConverter.deserialize(_tmp_17);
            // Arguments are positional and must follow the entity constructor: id, company, shop,
            // fs shop, status, the five dates, the two times, the unit type, the flag, then the
            // four timestamp pairs.
            _result = new ShiftRequestRequirementEntity(_tmpShiftRequestRequirementID,_tmpCompanyID,_tmpShopID,_tmpFsShopID,_tmpStatus,_tmpStartAcceptDate,_tmpPreferredDeadlineDate,_tmpDeadlineDate,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTimeUnitType,_tmpEnableShiftPattern,_tmpCreatedAt,_tmpCreatedAtByte,_tmpUpdatedAt,_tmpUpdatedAtByte,_tmpDeletedAt,_tmpDeletedAtByte,_tmpReceivedAt,_tmpReceivedAtByte);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, so both happen on a normal
          // return and on any exception. This is a one-shot read, so the query object can go back
          // to the pool right away.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot read of the shop's current requirement. For example, if live row 5 was updated at t1
  // and live row 6 later at t2, row 6 is returned. A row whose updated_at_instant is NULL sorts
  // after all others in DESC order, so it is returned only when it is the only live row. Rows tied
  // on updated_at_instant come back in no fixed order.
  @Override
  public Object getShiftRequestRequirementByFSShopID(final String companyID, final String fsShopID, final Continuation<? super ShiftRequestRequirementEntity> $completion) {
    // The newest live requirement of the shop: rows with a deletion time are skipped and the most
    // recently updated one wins.
    final String _sql = "SELECT * FROM shift_request_requirements WHERE company_id = ? AND fs_shop_id = ? AND deleted_at_instant IS NULL ORDER BY updated_at_instant DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction, so two reads in a row can see different rows if a write commits
    // between them.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShiftRequestRequirementEntity>() {
      @Override
      @Nullable
      public ShiftRequestRequirementEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShiftRequestRequirementID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_accept_date");
          final int _cursorIndexOfPreferredDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_deadline_date");
          final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline_date");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfTimeUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_unit_type");
          final int _cursorIndexOfEnableShiftPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_shift_pattern");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfDeletedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at_instant");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at");
          final int _cursorIndexOfReceivedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at_instant");
          final ShiftRequestRequirementEntity _result;
          // At most one row; if the company and shop have no live requirement, the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpShiftRequestRequirementID;
            _tmpShiftRequestRequirementID = _cursor.getLong(_cursorIndexOfShiftRequestRequirementID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final long _tmpShopID;
            _tmpShopID = _cursor.getLong(_cursorIndexOfShopID);
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            // The status is read the same way as in getShiftRequestRequirement: isNull first, then
            // the shared converter.
            final ShiftRequestRequirementStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shiftRequestRequirementStatusConverter.deserialize(_tmp);
            final LocalDate _tmpStartAcceptDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartAcceptDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartAcceptDate);
            }
            _tmpStartAcceptDate = __localDateConverter.deserialize(_tmp_1);
            final LocalDate _tmpPreferredDeadlineDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPreferredDeadlineDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPreferredDeadlineDate);
            }
            _tmpPreferredDeadlineDate = __localDateConverter.deserialize(_tmp_2);
            final LocalDate _tmpDeadlineDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeadlineDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeadlineDate);
            }
            _tmpDeadlineDate = __localDateConverter.deserialize(_tmp_3);
            final LocalDate _tmpStartDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __localDateConverter.deserialize(_tmp_4);
            final LocalDate _tmpEndDate;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __localDateConverter.deserialize(_tmp_5);
            final ExtendedLocalTime _tmpStartTime;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __extendedLocalTimeConverter.deserialize(_tmp_6);
            final ExtendedLocalTime _tmpEndTime;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __extendedLocalTimeConverter.deserialize(_tmp_7);
            final TimeUnitType _tmpTimeUnitType;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTimeUnitType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTimeUnitType);
            }
            _tmpTimeUnitType = __timeUnitTypeConverter.deserialize(_tmp_8);
            final boolean _tmpEnableShiftPattern;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEnableShiftPattern);
            _tmpEnableShiftPattern = _tmp_9 != 0;
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_10);
            final Instant _tmpCreatedAtByte;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByte)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfCreatedAtByte);
            }
            _tmpCreatedAtByte = __instantConverter.deserialize(_tmp_11);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_12);
            final Instant _tmpUpdatedAtByte;
            final byte[] _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtByte)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getBlob(_cursorIndexOfUpdatedAtByte);
            }
            _tmpUpdatedAtByte = __instantConverter.deserialize(_tmp_13);
            final OffsetDateTime _tmpDeletedAt;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __offsetDateTimeConverter.deserialize(_tmp_14);
            final Instant _tmpDeletedAtByte;
            final byte[] _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDeletedAtByte)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getBlob(_cursorIndexOfDeletedAtByte);
            }
            _tmpDeletedAtByte = __instantConverter.deserialize(_tmp_15);
            final OffsetDateTime _tmpReceivedAt;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfReceivedAt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfReceivedAt);
            }
            _tmpReceivedAt = __offsetDateTimeConverter.deserialize(_tmp_16);
            final Instant _tmpReceivedAtByte;
            final byte[] _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReceivedAtByte)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getBlob(_cursorIndexOfReceivedAtByte);
            }
            _tmpReceivedAtByte = __instantConverter.deserialize(_tmp_17);
            _result = new ShiftRequestRequirementEntity(_tmpShiftRequestRequirementID,_tmpCompanyID,_tmpShopID,_tmpFsShopID,_tmpStatus,_tmpStartAcceptDate,_tmpPreferredDeadlineDate,_tmpDeadlineDate,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTimeUnitType,_tmpEnableShiftPattern,_tmpCreatedAt,_tmpCreatedAtByte,_tmpUpdatedAt,_tmpUpdatedAtByte,_tmpDeletedAt,_tmpDeletedAtByte,_tmpReceivedAt,_tmpReceivedAtByte);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow form of the same query. The flow is cold: the query runs when the flow is collected and
  // again after every committed change to shift_request_requirements, including changes to other
  // shops' rows. It emits each result even when it equals the previous one, and it emits null when
  // no live row exists.
  @Override
  public Flow<ShiftRequestRequirementEntity> getShiftRequestRequirementFlowByFSShopID(final String companyID, final String fsShopID) {
    // The newest live requirement of the shop: rows with a deletion time are skipped and the most
    // recently updated one wins.
    final String _sql = "SELECT * FROM shift_request_requirements WHERE company_id = ? AND fs_shop_id = ? AND deleted_at_instant IS NULL ORDER BY updated_at_instant DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    // The table array names what the flow watches. A write to any other table never re-runs this
    // query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"shift_request_requirements"}, new Callable<ShiftRequestRequirementEntity>() {
      @Override
      @Nullable
      public ShiftRequestRequirementEntity call() throws Exception {
        // Each run opens a new cursor on the same bound query. The bindings made above stay fixed
        // for the whole life of the flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShiftRequestRequirementID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_accept_date");
          final int _cursorIndexOfPreferredDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_deadline_date");
          final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline_date");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfTimeUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_unit_type");
          final int _cursorIndexOfEnableShiftPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_shift_pattern");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfDeletedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at_instant");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at");
          final int _cursorIndexOfReceivedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at_instant");
          final ShiftRequestRequirementEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpShiftRequestRequirementID;
            _tmpShiftRequestRequirementID = _cursor.getLong(_cursorIndexOfShiftRequestRequirementID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final long _tmpShopID;
            _tmpShopID = _cursor.getLong(_cursorIndexOfShopID);
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            // Each re-run rebuilds a new entity from scratch, so collectors never receive an
            // object shared with an earlier emission.
            final ShiftRequestRequirementStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shiftRequestRequirementStatusConverter.deserialize(_tmp);
            final LocalDate _tmpStartAcceptDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartAcceptDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartAcceptDate);
            }
            _tmpStartAcceptDate = __localDateConverter.deserialize(_tmp_1);
            final LocalDate _tmpPreferredDeadlineDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPreferredDeadlineDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPreferredDeadlineDate);
            }
            _tmpPreferredDeadlineDate = __localDateConverter.deserialize(_tmp_2);
            final LocalDate _tmpDeadlineDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeadlineDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeadlineDate);
            }
            _tmpDeadlineDate = __localDateConverter.deserialize(_tmp_3);
            final LocalDate _tmpStartDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __localDateConverter.deserialize(_tmp_4);
            final LocalDate _tmpEndDate;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __localDateConverter.deserialize(_tmp_5);
            final ExtendedLocalTime _tmpStartTime;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __extendedLocalTimeConverter.deserialize(_tmp_6);
            final ExtendedLocalTime _tmpEndTime;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __extendedLocalTimeConverter.deserialize(_tmp_7);
            final TimeUnitType _tmpTimeUnitType;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTimeUnitType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTimeUnitType);
            }
            _tmpTimeUnitType = __timeUnitTypeConverter.deserialize(_tmp_8);
            final boolean _tmpEnableShiftPattern;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEnableShiftPattern);
            _tmpEnableShiftPattern = _tmp_9 != 0;
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_10);
            final Instant _tmpCreatedAtByte;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByte)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfCreatedAtByte);
            }
            _tmpCreatedAtByte = __instantConverter.deserialize(_tmp_11);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_12);
            final Instant _tmpUpdatedAtByte;
            final byte[] _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtByte)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getBlob(_cursorIndexOfUpdatedAtByte);
            }
            _tmpUpdatedAtByte = __instantConverter.deserialize(_tmp_13);
            final OffsetDateTime _tmpDeletedAt;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __offsetDateTimeConverter.deserialize(_tmp_14);
            final Instant _tmpDeletedAtByte;
            final byte[] _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDeletedAtByte)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getBlob(_cursorIndexOfDeletedAtByte);
            }
            _tmpDeletedAtByte = __instantConverter.deserialize(_tmp_15);
            final OffsetDateTime _tmpReceivedAt;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfReceivedAt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfReceivedAt);
            }
            _tmpReceivedAt = __offsetDateTimeConverter.deserialize(_tmp_16);
            final Instant _tmpReceivedAtByte;
            final byte[] _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReceivedAtByte)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getBlob(_cursorIndexOfReceivedAtByte);
            }
            _tmpReceivedAtByte = __instantConverter.deserialize(_tmp_17);
            _result = new ShiftRequestRequirementEntity(_tmpShiftRequestRequirementID,_tmpCompanyID,_tmpShopID,_tmpFsShopID,_tmpStatus,_tmpStartAcceptDate,_tmpPreferredDeadlineDate,_tmpDeadlineDate,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTimeUnitType,_tmpEnableShiftPattern,_tmpCreatedAt,_tmpCreatedAtByte,_tmpUpdatedAt,_tmpUpdatedAtByte,_tmpDeletedAt,_tmpDeletedAtByte,_tmpReceivedAt,_tmpReceivedAtByte);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query has to survive for the next
          // re-run.
          _cursor.close();
        }
      }

      // The query goes back to the pool only when this callable is finalized by the garbage
      // collector, since any run could turn out to be the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData form of the same query. It is computed when the LiveData gains an active observer and
  // recomputed after committed changes to shift_request_requirements. The false argument means a
  // run is not wrapped in a transaction.
  @Override
  public LiveData<ShiftRequestRequirementEntity> getShiftRequestRequirementLiveDataByFSShopID(final String companyID, final String fsShopID) {
    // The newest live requirement of the shop: rows with a deletion time are skipped and the most
    // recently updated one wins.
    final String _sql = "SELECT * FROM shift_request_requirements WHERE company_id = ? AND fs_shop_id = ? AND deleted_at_instant IS NULL ORDER BY updated_at_instant DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    // Observers receive null while the shop has no live requirement.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shift_request_requirements"}, false, new Callable<ShiftRequestRequirementEntity>() {
      @Override
      @Nullable
      public ShiftRequestRequirementEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShiftRequestRequirementID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_accept_date");
          final int _cursorIndexOfPreferredDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_deadline_date");
          final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline_date");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfTimeUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_unit_type");
          final int _cursorIndexOfEnableShiftPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_shift_pattern");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfDeletedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at_instant");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at");
          final int _cursorIndexOfReceivedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at_instant");
          final ShiftRequestRequirementEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpShiftRequestRequirementID;
            _tmpShiftRequestRequirementID = _cursor.getLong(_cursorIndexOfShiftRequestRequirementID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final long _tmpShopID;
            _tmpShopID = _cursor.getLong(_cursorIndexOfShopID);
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            // Reading is identical to the Flow form, so the Flow and LiveData reads return
            // entities with the same fields for the same row.
            final ShiftRequestRequirementStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shiftRequestRequirementStatusConverter.deserialize(_tmp);
            final LocalDate _tmpStartAcceptDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartAcceptDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartAcceptDate);
            }
            _tmpStartAcceptDate = __localDateConverter.deserialize(_tmp_1);
            final LocalDate _tmpPreferredDeadlineDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPreferredDeadlineDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPreferredDeadlineDate);
            }
            _tmpPreferredDeadlineDate = __localDateConverter.deserialize(_tmp_2);
            final LocalDate _tmpDeadlineDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeadlineDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeadlineDate);
            }
            _tmpDeadlineDate = __localDateConverter.deserialize(_tmp_3);
            final LocalDate _tmpStartDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __localDateConverter.deserialize(_tmp_4);
            final LocalDate _tmpEndDate;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __localDateConverter.deserialize(_tmp_5);
            final ExtendedLocalTime _tmpStartTime;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __extendedLocalTimeConverter.deserialize(_tmp_6);
            final ExtendedLocalTime _tmpEndTime;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __extendedLocalTimeConverter.deserialize(_tmp_7);
            final TimeUnitType _tmpTimeUnitType;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTimeUnitType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTimeUnitType);
            }
            _tmpTimeUnitType = __timeUnitTypeConverter.deserialize(_tmp_8);
            final boolean _tmpEnableShiftPattern;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEnableShiftPattern);
            _tmpEnableShiftPattern = _tmp_9 != 0;
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_10);
            final Instant _tmpCreatedAtByte;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByte)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfCreatedAtByte);
            }
            _tmpCreatedAtByte = __instantConverter.deserialize(_tmp_11);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_12);
            final Instant _tmpUpdatedAtByte;
            final byte[] _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtByte)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getBlob(_cursorIndexOfUpdatedAtByte);
            }
            _tmpUpdatedAtByte = __instantConverter.deserialize(_tmp_13);
            final OffsetDateTime _tmpDeletedAt;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __offsetDateTimeConverter.deserialize(_tmp_14);
            final Instant _tmpDeletedAtByte;
            final byte[] _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDeletedAtByte)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getBlob(_cursorIndexOfDeletedAtByte);
            }
            _tmpDeletedAtByte = __instantConverter.deserialize(_tmp_15);
            final OffsetDateTime _tmpReceivedAt;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfReceivedAt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfReceivedAt);
            }
            _tmpReceivedAt = __offsetDateTimeConverter.deserialize(_tmp_16);
            final Instant _tmpReceivedAtByte;
            final byte[] _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReceivedAtByte)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getBlob(_cursorIndexOfReceivedAtByte);
            }
            _tmpReceivedAtByte = __instantConverter.deserialize(_tmp_17);
            _result = new ShiftRequestRequirementEntity(_tmpShiftRequestRequirementID,_tmpCompanyID,_tmpShopID,_tmpFsShopID,_tmpStatus,_tmpStartAcceptDate,_tmpPreferredDeadlineDate,_tmpDeadlineDate,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTimeUnitType,_tmpEnableShiftPattern,_tmpCreatedAt,_tmpCreatedAtByte,_tmpUpdatedAt,_tmpUpdatedAtByte,_tmpDeletedAt,_tmpDeletedAtByte,_tmpReceivedAt,_tmpReceivedAtByte);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the flows, the query is released only at finalization, because the LiveData may
      // recompute at any time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every requirement of a company whose fs_shop_id is in the list. The IN clause is built
  // on each call with one ? per shop, so the SQL text depends on the length of the list.
  @Override
  public Object getAllShiftRequestRequirementList(final String companyID, final List<String> fsShopIDList,
      final Continuation<? super List<ShiftRequestRequirementEntity>> $completion) {
    // Every row of the listed shops, deleted or not, so that deleteAllAndInsert clears them all.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM shift_request_requirements WHERE company_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND fs_shop_id IN (");
    // For example, three shops give 'IN (?,?,?)' and 4 arguments: the company at index 1 and the
    // shops at 2 to 4. An empty list gives 'IN ()', which SQLite accepts and which matches
    // nothing, so the result is empty. A very long list can go past SQLite's limit on bound
    // arguments and fail.
    final int _inputSize = fsShopIDList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    // Shop ids bind from index 2 in list order. A null entry binds NULL and matches no row.
    // Duplicate entries do no harm, since IN still matches each row once.
    for (String _item : fsShopIDList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShiftRequestRequirementEntity>>() {
      @Override
      @NonNull
      public List<ShiftRequestRequirementEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShiftRequestRequirementID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_accept_date");
          final int _cursorIndexOfPreferredDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_deadline_date");
          final int _cursorIndexOfDeadlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline_date");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfTimeUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "time_unit_type");
          final int _cursorIndexOfEnableShiftPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_shift_pattern");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfDeletedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at_instant");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at");
          final int _cursorIndexOfReceivedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at_instant");
          // The list is sized from the cursor's row count before reading, and rows are appended in
          // cursor order. With no ORDER BY, that order is whatever SQLite returns.
          final List<ShiftRequestRequirementEntity> _result = new ArrayList<ShiftRequestRequirementEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row. An empty result
          // gives an empty list, never null.
          while (_cursor.moveToNext()) {
            final ShiftRequestRequirementEntity _item;
            final long _tmpShiftRequestRequirementID;
            _tmpShiftRequestRequirementID = _cursor.getLong(_cursorIndexOfShiftRequestRequirementID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final long _tmpShopID;
            _tmpShopID = _cursor.getLong(_cursorIndexOfShopID);
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            // Each row's status, dates and times run through the same converters as the single-row
            // reads, so a requirement reads the same here as in getShiftRequestRequirement.
            final ShiftRequestRequirementStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __shiftRequestRequirementStatusConverter.deserialize(_tmp);
            final LocalDate _tmpStartAcceptDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartAcceptDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartAcceptDate);
            }
            _tmpStartAcceptDate = __localDateConverter.deserialize(_tmp_1);
            final LocalDate _tmpPreferredDeadlineDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPreferredDeadlineDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPreferredDeadlineDate);
            }
            _tmpPreferredDeadlineDate = __localDateConverter.deserialize(_tmp_2);
            final LocalDate _tmpDeadlineDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeadlineDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeadlineDate);
            }
            _tmpDeadlineDate = __localDateConverter.deserialize(_tmp_3);
            final LocalDate _tmpStartDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __localDateConverter.deserialize(_tmp_4);
            final LocalDate _tmpEndDate;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __localDateConverter.deserialize(_tmp_5);
            final ExtendedLocalTime _tmpStartTime;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __extendedLocalTimeConverter.deserialize(_tmp_6);
            final ExtendedLocalTime _tmpEndTime;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __extendedLocalTimeConverter.deserialize(_tmp_7);
            final TimeUnitType _tmpTimeUnitType;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTimeUnitType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTimeUnitType);
            }
            _tmpTimeUnitType = __timeUnitTypeConverter.deserialize(_tmp_8);
            final boolean _tmpEnableShiftPattern;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEnableShiftPattern);
            _tmpEnableShiftPattern = _tmp_9 != 0;
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_10);
            final Instant _tmpCreatedAtByte;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByte)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfCreatedAtByte);
            }
            _tmpCreatedAtByte = __instantConverter.deserialize(_tmp_11);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_12);
            final Instant _tmpUpdatedAtByte;
            final byte[] _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtByte)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getBlob(_cursorIndexOfUpdatedAtByte);
            }
            _tmpUpdatedAtByte = __instantConverter.deserialize(_tmp_13);
            final OffsetDateTime _tmpDeletedAt;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __offsetDateTimeConverter.deserialize(_tmp_14);
            final Instant _tmpDeletedAtByte;
            final byte[] _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDeletedAtByte)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getBlob(_cursorIndexOfDeletedAtByte);
            }
            _tmpDeletedAtByte = __instantConverter.deserialize(_tmp_15);
            final OffsetDateTime _tmpReceivedAt;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfReceivedAt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfReceivedAt);
            }
            _tmpReceivedAt = __offsetDateTimeConverter.deserialize(_tmp_16);
            final Instant _tmpReceivedAtByte;
            final byte[] _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReceivedAtByte)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getBlob(_cursorIndexOfReceivedAtByte);
            }
            _tmpReceivedAtByte = __instantConverter.deserialize(_tmp_17);
            // Each row builds a new entity with the same positional constructor as the single-row
            // reads.
            _item = new ShiftRequestRequirementEntity(_tmpShiftRequestRequirementID,_tmpCompanyID,_tmpShopID,_tmpFsShopID,_tmpStatus,_tmpStartAcceptDate,_tmpPreferredDeadlineDate,_tmpDeadlineDate,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTimeUnitType,_tmpEnableShiftPattern,_tmpCreatedAt,_tmpCreatedAtByte,_tmpUpdatedAt,_tmpUpdatedAtByte,_tmpDeletedAt,_tmpDeletedAtByte,_tmpReceivedAt,_tmpReceivedAtByte);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads one shop's pattern catalogue. A null fsShopId binds NULL and yields an empty list.
  @Override
  public Object getShiftPatternList(final String fsShopId, final Continuation<? super List<ShiftPatternListEntity>> $completion) {
    // Ordered by the display order the server assigned.
    final String _sql = "SELECT * FROM shift_pattern_list WHERE fs_shop_id = ? ORDER BY display_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fsShopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShiftPatternListEntity>>() {
      @Override
      @NonNull
      public List<ShiftPatternListEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFsShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfShiftPatternName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final int _cursorIndexOfTotalRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rest_time");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_updated_at");
          // Each entity is rebuilt field by field in constructor order: shop, id, name,
          // abbreviation, the two times, rest time, display order and timestamps.
          final List<ShiftPatternListEntity> _result = new ArrayList<ShiftPatternListEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShiftPatternListEntity _item;
            final String _tmpFsShopId;
            if (_cursor.isNull(_cursorIndexOfFsShopId)) {
              _tmpFsShopId = null;
            } else {
              _tmpFsShopId = _cursor.getString(_cursorIndexOfFsShopId);
            }
            final long _tmpShiftPatternId;
            // shift_pattern_id is read as a primitive with no NULL check; the insert adapter
            // always writes a number for it.
            _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
            final String _tmpShiftPatternName;
            if (_cursor.isNull(_cursorIndexOfShiftPatternName)) {
              _tmpShiftPatternName = null;
            } else {
              _tmpShiftPatternName = _cursor.getString(_cursorIndexOfShiftPatternName);
            }
            final String _tmpAbbreviation;
            if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
              _tmpAbbreviation = null;
            } else {
              _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
            }
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_1);
            // total_rest_time comes back as a boxed Long, so a NULL stays null instead of becoming
            // 0.
            final Long _tmpTotalRestTime;
            if (_cursor.isNull(_cursorIndexOfTotalRestTime)) {
              _tmpTotalRestTime = null;
            } else {
              _tmpTotalRestTime = _cursor.getLong(_cursorIndexOfTotalRestTime);
            }
            final long _tmpDisplayOrder;
            // display_order is read without a NULL check; the insert always writes a number for
            // it.
            _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_2);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_3);
            _item = new ShiftPatternListEntity(_tmpFsShopId,_tmpShiftPatternId,_tmpShiftPatternName,_tmpAbbreviation,_tmpStartWorkTime,_tmpEndWorkTime,_tmpTotalRestTime,_tmpDisplayOrder,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow form of getShiftPatternList, ordered by display_order in ascending order and re-run after
  // each committed change to shift_pattern_list. Collectors get the full list every time, or an
  // empty list when the shop has no patterns.
  @Override
  public Flow<List<ShiftPatternListEntity>> getShiftPatternListFlow(final String fsShopId) {
    final String _sql = "SELECT * FROM shift_pattern_list WHERE fs_shop_id = ? ORDER BY display_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fsShopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"shift_pattern_list"}, new Callable<List<ShiftPatternListEntity>>() {
      @Override
      @NonNull
      public List<ShiftPatternListEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFsShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfShiftPatternName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final int _cursorIndexOfTotalRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rest_time");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_updated_at");
          final List<ShiftPatternListEntity> _result = new ArrayList<ShiftPatternListEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShiftPatternListEntity _item;
            final String _tmpFsShopId;
            if (_cursor.isNull(_cursorIndexOfFsShopId)) {
              _tmpFsShopId = null;
            } else {
              _tmpFsShopId = _cursor.getString(_cursorIndexOfFsShopId);
            }
            final long _tmpShiftPatternId;
            // Rows are read exactly as in the one-shot catalogue read, so both return equal
            // entities for the same rows.
            _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
            final String _tmpShiftPatternName;
            if (_cursor.isNull(_cursorIndexOfShiftPatternName)) {
              _tmpShiftPatternName = null;
            } else {
              _tmpShiftPatternName = _cursor.getString(_cursorIndexOfShiftPatternName);
            }
            final String _tmpAbbreviation;
            if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
              _tmpAbbreviation = null;
            } else {
              _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
            }
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_1);
            final Long _tmpTotalRestTime;
            if (_cursor.isNull(_cursorIndexOfTotalRestTime)) {
              _tmpTotalRestTime = null;
            } else {
              _tmpTotalRestTime = _cursor.getLong(_cursorIndexOfTotalRestTime);
            }
            final long _tmpDisplayOrder;
            _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_2);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_3);
            _item = new ShiftPatternListEntity(_tmpFsShopId,_tmpShiftPatternId,_tmpShiftPatternName,_tmpAbbreviation,_tmpStartWorkTime,_tmpEndWorkTime,_tmpTotalRestTime,_tmpDisplayOrder,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at finalization, like the other flows.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of one user's unsubmitted shifts for one shop and one requirement, recomputed after
  // each committed change to unsubmitted_shifts. All four keys must match, and a null among the
  // text keys yields an empty list.
  @Override
  public LiveData<List<UnsubmittedShiftEntity>> getUnsubmittedShiftListLiveData(final String companyID, final String fsShopID, final String fsUserID, final long shiftRequestRequirementID) {
    // Dates are stored as uuuuMMdd text, so ordering by the column is chronological.
    final String _sql = "SELECT * FROM unsubmitted_shifts WHERE company_id = ? AND fs_shop_id = ? AND fs_user_id = ? AND shift_request_requirement_id = ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    _argIndex = 3;
    if (fsUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsUserID);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, shiftRequestRequirementID);
    // Watches unsubmitted_shifts only, so a change to the requirement itself does not trigger a
    // recomputation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"unsubmitted_shifts"}, false, new Callable<List<UnsubmittedShiftEntity>>() {
      @Override
      @NonNull
      public List<UnsubmittedShiftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnsubmittedID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfFsUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_user_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfShiftRequestRequirementID = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_request_requirement_id");
          final int _cursorIndexOfDesiredShiftID = CursorUtil.getColumnIndexOrThrow(_cursor, "desired_shift_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfShiftPatternName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          // Both the shift and its pattern have start and end columns, so the pattern's indexes
          // carry a _1 suffix to keep them apart. The same goes for the pattern's created and
          // updated times.
          final int _cursorIndexOfStartWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final int _cursorIndexOfTotalRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rest_time");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_created_at");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_updated_at");
          final List<UnsubmittedShiftEntity> _result = new ArrayList<UnsubmittedShiftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UnsubmittedShiftEntity _item;
            final long _tmpUnsubmittedID;
            // _id is read as a primitive. Rows inserted with id 0 show here whatever key the table
            // stored for them, not 0.
            _tmpUnsubmittedID = _cursor.getLong(_cursorIndexOfUnsubmittedID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            final String _tmpFsUserID;
            if (_cursor.isNull(_cursorIndexOfFsUserID)) {
              _tmpFsUserID = null;
            } else {
              _tmpFsUserID = _cursor.getString(_cursorIndexOfFsUserID);
            }
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // The date comes back through the LocalDate converter that wrote it.
            _tmpDate = __localDateConverter.deserialize(_tmp);
            final WorkType _tmpWorkType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWorkType);
            }
            _tmpWorkType = __workTypeConverter.deserialize(_tmp_1);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_2);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_3);
            final long _tmpShiftRequestRequirementID;
            _tmpShiftRequestRequirementID = _cursor.getLong(_cursorIndexOfShiftRequestRequirementID);
            // desired_shift_id may be NULL, so it is held as a boxed Long and stays null.
            final Long _tmpDesiredShiftID;
            if (_cursor.isNull(_cursorIndexOfDesiredShiftID)) {
              _tmpDesiredShiftID = null;
            } else {
              _tmpDesiredShiftID = _cursor.getLong(_cursorIndexOfDesiredShiftID);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_4);
            final Instant _tmpCreatedAtInstant;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAtInstant)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfCreatedAtInstant);
            }
            _tmpCreatedAtInstant = __instantConverter.deserialize(_tmp_5);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_6);
            final Instant _tmpUpdatedAtInstant;
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtInstant)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfUpdatedAtInstant);
            }
            _tmpUpdatedAtInstant = __instantConverter.deserialize(_tmp_7);
            final ShiftPatternEntity _tmpShiftPattern;
            // A pattern is rebuilt unless all nine pattern columns are NULL. A row written without
            // a pattern has all nine NULL and gets null. A row written with a pattern has at least
            // its id and display order set, and gets a full ShiftPatternEntity.
            if (!(_cursor.isNull(_cursorIndexOfShiftPatternId) && _cursor.isNull(_cursorIndexOfShiftPatternName) && _cursor.isNull(_cursorIndexOfAbbreviation) && _cursor.isNull(_cursorIndexOfStartWorkTime_1) && _cursor.isNull(_cursorIndexOfEndWorkTime_1) && _cursor.isNull(_cursorIndexOfTotalRestTime) && _cursor.isNull(_cursorIndexOfDisplayOrder) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1))) {
              final long _tmpShiftPatternId;
              // Once any pattern column is set, the id is read with getLong and no NULL check.
              // Android's cursor gives 0 for a NULL there, so a row with a name but no id would
              // come back with pattern id 0.
              _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
              final String _tmpShiftPatternName;
              if (_cursor.isNull(_cursorIndexOfShiftPatternName)) {
                _tmpShiftPatternName = null;
              } else {
                _tmpShiftPatternName = _cursor.getString(_cursorIndexOfShiftPatternName);
              }
              final String _tmpAbbreviation;
              if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
                _tmpAbbreviation = null;
              } else {
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
              }
              final ExtendedLocalTime _tmpStartWorkTime_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfStartWorkTime_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfStartWorkTime_1);
              }
              _tmpStartWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_8);
              final ExtendedLocalTime _tmpEndWorkTime_1;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfEndWorkTime_1)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfEndWorkTime_1);
              }
              _tmpEndWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_9);
              final Long _tmpTotalRestTime;
              if (_cursor.isNull(_cursorIndexOfTotalRestTime)) {
                _tmpTotalRestTime = null;
              } else {
                _tmpTotalRestTime = _cursor.getLong(_cursorIndexOfTotalRestTime);
              }
              final long _tmpDisplayOrder;
              _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
              final OffsetDateTime _tmpCreatedAt_1;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              _tmpCreatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_10);
              final OffsetDateTime _tmpUpdatedAt_1;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              _tmpUpdatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_11);
              _tmpShiftPattern = new ShiftPatternEntity(_tmpShiftPatternId,_tmpShiftPatternName,_tmpAbbreviation,_tmpStartWorkTime_1,_tmpEndWorkTime_1,_tmpTotalRestTime,_tmpDisplayOrder,_tmpCreatedAt_1,_tmpUpdatedAt_1);
            } else {
              _tmpShiftPattern = null;
            }
            // The constructor order differs from the column order: the pattern comes right after
            // the end time, ahead of the requirement and desired-shift ids.
            _item = new UnsubmittedShiftEntity(_tmpUnsubmittedID,_tmpCompanyID,_tmpFsShopID,_tmpFsUserID,_tmpDate,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPattern,_tmpShiftRequestRequirementID,_tmpDesiredShiftID,_tmpCreatedAt,_tmpCreatedAtInstant,_tmpUpdatedAt,_tmpUpdatedAtInstant);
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

  // One-shot read of the same list as the LiveData and Flow forms. The query is released in
  // finally, since it is used only once.
  @Override
  public Object getUnsubmittedShiftList(final String companyID, final String fsShopID, final String fsUserID, final long shiftRequestRequirementID, final Continuation<? super List<UnsubmittedShiftEntity>> $completion) {
    final String _sql = "SELECT * FROM unsubmitted_shifts WHERE company_id = ? AND fs_shop_id = ? AND fs_user_id = ? AND shift_request_requirement_id = ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    _argIndex = 3;
    if (fsUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsUserID);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, shiftRequestRequirementID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UnsubmittedShiftEntity>>() {
      @Override
      @NonNull
      public List<UnsubmittedShiftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnsubmittedID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfFsUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_user_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfShiftRequestRequirementID = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_request_requirement_id");
          final int _cursorIndexOfDesiredShiftID = CursorUtil.getColumnIndexOrThrow(_cursor, "desired_shift_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfShiftPatternName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfStartWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final int _cursorIndexOfTotalRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rest_time");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_created_at");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_updated_at");
          final List<UnsubmittedShiftEntity> _result = new ArrayList<UnsubmittedShiftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UnsubmittedShiftEntity _item;
            final long _tmpUnsubmittedID;
            // Each row is read the same way as in the LiveData form, so the three forms return
            // equal entities for equal rows.
            _tmpUnsubmittedID = _cursor.getLong(_cursorIndexOfUnsubmittedID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            final String _tmpFsUserID;
            if (_cursor.isNull(_cursorIndexOfFsUserID)) {
              _tmpFsUserID = null;
            } else {
              _tmpFsUserID = _cursor.getString(_cursorIndexOfFsUserID);
            }
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // The date is deserialized per row; ORDER BY date orders by the stored text.
            _tmpDate = __localDateConverter.deserialize(_tmp);
            final WorkType _tmpWorkType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWorkType);
            }
            _tmpWorkType = __workTypeConverter.deserialize(_tmp_1);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_2);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_3);
            final long _tmpShiftRequestRequirementID;
            _tmpShiftRequestRequirementID = _cursor.getLong(_cursorIndexOfShiftRequestRequirementID);
            final Long _tmpDesiredShiftID;
            if (_cursor.isNull(_cursorIndexOfDesiredShiftID)) {
              _tmpDesiredShiftID = null;
            } else {
              _tmpDesiredShiftID = _cursor.getLong(_cursorIndexOfDesiredShiftID);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_4);
            final Instant _tmpCreatedAtInstant;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAtInstant)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfCreatedAtInstant);
            }
            _tmpCreatedAtInstant = __instantConverter.deserialize(_tmp_5);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_6);
            final Instant _tmpUpdatedAtInstant;
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtInstant)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfUpdatedAtInstant);
            }
            _tmpUpdatedAtInstant = __instantConverter.deserialize(_tmp_7);
            final ShiftPatternEntity _tmpShiftPattern;
            if (!(_cursor.isNull(_cursorIndexOfShiftPatternId) && _cursor.isNull(_cursorIndexOfShiftPatternName) && _cursor.isNull(_cursorIndexOfAbbreviation) && _cursor.isNull(_cursorIndexOfStartWorkTime_1) && _cursor.isNull(_cursorIndexOfEndWorkTime_1) && _cursor.isNull(_cursorIndexOfTotalRestTime) && _cursor.isNull(_cursorIndexOfDisplayOrder) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1))) {
              final long _tmpShiftPatternId;
              _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
              final String _tmpShiftPatternName;
              if (_cursor.isNull(_cursorIndexOfShiftPatternName)) {
                _tmpShiftPatternName = null;
              } else {
                _tmpShiftPatternName = _cursor.getString(_cursorIndexOfShiftPatternName);
              }
              final String _tmpAbbreviation;
              if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
                _tmpAbbreviation = null;
              } else {
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
              }
              final ExtendedLocalTime _tmpStartWorkTime_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfStartWorkTime_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfStartWorkTime_1);
              }
              _tmpStartWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_8);
              final ExtendedLocalTime _tmpEndWorkTime_1;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfEndWorkTime_1)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfEndWorkTime_1);
              }
              _tmpEndWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_9);
              final Long _tmpTotalRestTime;
              if (_cursor.isNull(_cursorIndexOfTotalRestTime)) {
                _tmpTotalRestTime = null;
              } else {
                _tmpTotalRestTime = _cursor.getLong(_cursorIndexOfTotalRestTime);
              }
              final long _tmpDisplayOrder;
              _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
              final OffsetDateTime _tmpCreatedAt_1;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              _tmpCreatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_10);
              final OffsetDateTime _tmpUpdatedAt_1;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              _tmpUpdatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_11);
              _tmpShiftPattern = new ShiftPatternEntity(_tmpShiftPatternId,_tmpShiftPatternName,_tmpAbbreviation,_tmpStartWorkTime_1,_tmpEndWorkTime_1,_tmpTotalRestTime,_tmpDisplayOrder,_tmpCreatedAt_1,_tmpUpdatedAt_1);
            } else {
              _tmpShiftPattern = null;
            }
            _item = new UnsubmittedShiftEntity(_tmpUnsubmittedID,_tmpCompanyID,_tmpFsShopID,_tmpFsUserID,_tmpDate,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPattern,_tmpShiftRequestRequirementID,_tmpDesiredShiftID,_tmpCreatedAt,_tmpCreatedAtInstant,_tmpUpdatedAt,_tmpUpdatedAtInstant);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads a user's unsubmitted shift for one date. The date is serialized with the same converter
  // as on insert, so the match holds only when both sides produce the same text. LIMIT 1 returns
  // one arbitrary row if several share the date, and null if none does.
  @Override
  public Object getUnsubmittedShift(final String companyID, final String fsShopID, final String fsUserID, final long shiftRequestRequirementID, final LocalDate date, final Continuation<? super UnsubmittedShiftEntity> $completion) {
    final String _sql = "SELECT * FROM unsubmitted_shifts WHERE company_id = ? AND fs_shop_id = ? AND fs_user_id = ? AND shift_request_requirement_id = ? AND date = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    _argIndex = 3;
    if (fsUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsUserID);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, shiftRequestRequirementID);
    _argIndex = 5;
    // A null date binds NULL, and date = NULL is never true, so the result is null.
    final String _tmpArg_4 = __localDateConverter.serialize(date);
    if (_tmpArg_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpArg_4);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UnsubmittedShiftEntity>() {
      @Override
      @Nullable
      public UnsubmittedShiftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnsubmittedID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfFsUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_user_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfShiftRequestRequirementID = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_request_requirement_id");
          final int _cursorIndexOfDesiredShiftID = CursorUtil.getColumnIndexOrThrow(_cursor, "desired_shift_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfShiftPatternName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfStartWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final int _cursorIndexOfTotalRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rest_time");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_created_at");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_updated_at");
          final UnsubmittedShiftEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpUnsubmittedID;
            // A single row is rebuilt with the same field reads as the list forms.
            _tmpUnsubmittedID = _cursor.getLong(_cursorIndexOfUnsubmittedID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            final String _tmpFsUserID;
            if (_cursor.isNull(_cursorIndexOfFsUserID)) {
              _tmpFsUserID = null;
            } else {
              _tmpFsUserID = _cursor.getString(_cursorIndexOfFsUserID);
            }
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // The stored date text is parsed back by the converter, so the entity's date equals
            // the argument whenever that text matched.
            _tmpDate = __localDateConverter.deserialize(_tmp);
            final WorkType _tmpWorkType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWorkType);
            }
            _tmpWorkType = __workTypeConverter.deserialize(_tmp_1);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_2);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_3);
            final long _tmpShiftRequestRequirementID;
            _tmpShiftRequestRequirementID = _cursor.getLong(_cursorIndexOfShiftRequestRequirementID);
            final Long _tmpDesiredShiftID;
            if (_cursor.isNull(_cursorIndexOfDesiredShiftID)) {
              _tmpDesiredShiftID = null;
            } else {
              _tmpDesiredShiftID = _cursor.getLong(_cursorIndexOfDesiredShiftID);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_4);
            final Instant _tmpCreatedAtInstant;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAtInstant)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfCreatedAtInstant);
            }
            _tmpCreatedAtInstant = __instantConverter.deserialize(_tmp_5);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_6);
            final Instant _tmpUpdatedAtInstant;
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtInstant)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfUpdatedAtInstant);
            }
            _tmpUpdatedAtInstant = __instantConverter.deserialize(_tmp_7);
            final ShiftPatternEntity _tmpShiftPattern;
            if (!(_cursor.isNull(_cursorIndexOfShiftPatternId) && _cursor.isNull(_cursorIndexOfShiftPatternName) && _cursor.isNull(_cursorIndexOfAbbreviation) && _cursor.isNull(_cursorIndexOfStartWorkTime_1) && _cursor.isNull(_cursorIndexOfEndWorkTime_1) && _cursor.isNull(_cursorIndexOfTotalRestTime) && _cursor.isNull(_cursorIndexOfDisplayOrder) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1))) {
              final long _tmpShiftPatternId;
              _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
              final String _tmpShiftPatternName;
              if (_cursor.isNull(_cursorIndexOfShiftPatternName)) {
                _tmpShiftPatternName = null;
              } else {
                _tmpShiftPatternName = _cursor.getString(_cursorIndexOfShiftPatternName);
              }
              final String _tmpAbbreviation;
              if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
                _tmpAbbreviation = null;
              } else {
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
              }
              final ExtendedLocalTime _tmpStartWorkTime_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfStartWorkTime_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfStartWorkTime_1);
              }
              _tmpStartWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_8);
              final ExtendedLocalTime _tmpEndWorkTime_1;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfEndWorkTime_1)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfEndWorkTime_1);
              }
              _tmpEndWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_9);
              final Long _tmpTotalRestTime;
              if (_cursor.isNull(_cursorIndexOfTotalRestTime)) {
                _tmpTotalRestTime = null;
              } else {
                _tmpTotalRestTime = _cursor.getLong(_cursorIndexOfTotalRestTime);
              }
              final long _tmpDisplayOrder;
              _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
              final OffsetDateTime _tmpCreatedAt_1;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              _tmpCreatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_10);
              final OffsetDateTime _tmpUpdatedAt_1;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              _tmpUpdatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_11);
              _tmpShiftPattern = new ShiftPatternEntity(_tmpShiftPatternId,_tmpShiftPatternName,_tmpAbbreviation,_tmpStartWorkTime_1,_tmpEndWorkTime_1,_tmpTotalRestTime,_tmpDisplayOrder,_tmpCreatedAt_1,_tmpUpdatedAt_1);
            } else {
              _tmpShiftPattern = null;
            }
            _result = new UnsubmittedShiftEntity(_tmpUnsubmittedID,_tmpCompanyID,_tmpFsShopID,_tmpFsUserID,_tmpDate,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPattern,_tmpShiftRequestRequirementID,_tmpDesiredShiftID,_tmpCreatedAt,_tmpCreatedAtInstant,_tmpUpdatedAt,_tmpUpdatedAtInstant);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Filters on date >= the serialized limitDate. A null limitDate binds NULL, which matches no
  // row, so the flow emits empty lists. The query re-runs after every committed change to
  // fixed_shifts.
  @Override
  public Flow<List<CommittedShiftEntity>> selectCommittedShiftListFlow(final String companyID, final String fsUserID, final String fsShopID, final LocalDate limitDate) {
    // limitDate is the first day shown: every live committed shift from that day on. Deleted shifts
    // stay in the table for the last-updated bookkeeping but are not listed.
    final String _sql = "SELECT * FROM fixed_shifts WHERE company_id = ? AND fs_user_id = ? AND fs_shop_id = ? AND date >= ? AND deleted_at_instant IS NULL ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsUserID);
    }
    _argIndex = 3;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    _argIndex = 4;
    // limitDate goes through the same converter that wrote the date column, so the comparison is
    // between two texts of the same form.
    final String _tmpArg_3 = __localDateConverter.serialize(limitDate);
    if (_tmpArg_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpArg_3);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fixed_shifts"}, new Callable<List<CommittedShiftEntity>>() {
      @Override
      @NonNull
      public List<CommittedShiftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFixedShiftID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFsUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_user_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfDeletedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at_instant");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at");
          final int _cursorIndexOfReceivedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at_instant");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfShiftPatternName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfStartWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final int _cursorIndexOfTotalRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rest_time");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_created_at");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_updated_at");
          final List<CommittedShiftEntity> _result = new ArrayList<CommittedShiftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommittedShiftEntity _item;
            final long _tmpFixedShiftID;
            // _id, shop_id and user_id are primitives and are read without NULL checks; fs_user_id
            // and fs_shop_id are the nullable text keys.
            _tmpFixedShiftID = _cursor.getLong(_cursorIndexOfFixedShiftID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final long _tmpShopID;
            _tmpShopID = _cursor.getLong(_cursorIndexOfShopID);
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserID);
            final String _tmpFsUserID;
            if (_cursor.isNull(_cursorIndexOfFsUserID)) {
              _tmpFsUserID = null;
            } else {
              _tmpFsUserID = _cursor.getString(_cursorIndexOfFsUserID);
            }
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // Each row's date is parsed back through the LocalDate converter, in the ascending
            // order set by the query.
            _tmpDate = __localDateConverter.deserialize(_tmp);
            final WorkType _tmpWorkType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWorkType);
            }
            _tmpWorkType = __workTypeConverter.deserialize(_tmp_1);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_2);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_3);
            // position and memo come back as stored, null when the column is NULL.
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final String _tmpMemo;
            if (_cursor.isNull(_cursorIndexOfMemo)) {
              _tmpMemo = null;
            } else {
              _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_4);
            final Instant _tmpCreatedAtByte;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByte)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfCreatedAtByte);
            }
            _tmpCreatedAtByte = __instantConverter.deserialize(_tmp_5);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_6);
            final Instant _tmpUpdatedAtByte;
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtByte)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfUpdatedAtByte);
            }
            _tmpUpdatedAtByte = __instantConverter.deserialize(_tmp_7);
            final OffsetDateTime _tmpDeletedAt;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __offsetDateTimeConverter.deserialize(_tmp_8);
            final Instant _tmpDeletedAtByte;
            final byte[] _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDeletedAtByte)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getBlob(_cursorIndexOfDeletedAtByte);
            }
            _tmpDeletedAtByte = __instantConverter.deserialize(_tmp_9);
            final OffsetDateTime _tmpReceivedAt;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfReceivedAt)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfReceivedAt);
            }
            _tmpReceivedAt = __offsetDateTimeConverter.deserialize(_tmp_10);
            final Instant _tmpReceivedAtByte;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfReceivedAtByte)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfReceivedAtByte);
            }
            _tmpReceivedAtByte = __instantConverter.deserialize(_tmp_11);
            final ShiftPatternEntity _tmpShiftPattern;
            // The same nine-column pattern check as in the unsubmitted reads.
            if (!(_cursor.isNull(_cursorIndexOfShiftPatternId) && _cursor.isNull(_cursorIndexOfShiftPatternName) && _cursor.isNull(_cursorIndexOfAbbreviation) && _cursor.isNull(_cursorIndexOfStartWorkTime_1) && _cursor.isNull(_cursorIndexOfEndWorkTime_1) && _cursor.isNull(_cursorIndexOfTotalRestTime) && _cursor.isNull(_cursorIndexOfDisplayOrder) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1))) {
              final long _tmpShiftPatternId;
              _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
              final String _tmpShiftPatternName;
              if (_cursor.isNull(_cursorIndexOfShiftPatternName)) {
                _tmpShiftPatternName = null;
              } else {
                _tmpShiftPatternName = _cursor.getString(_cursorIndexOfShiftPatternName);
              }
              final String _tmpAbbreviation;
              if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
                _tmpAbbreviation = null;
              } else {
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
              }
              final ExtendedLocalTime _tmpStartWorkTime_1;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfStartWorkTime_1)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfStartWorkTime_1);
              }
              _tmpStartWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_12);
              final ExtendedLocalTime _tmpEndWorkTime_1;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfEndWorkTime_1)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfEndWorkTime_1);
              }
              _tmpEndWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_13);
              final Long _tmpTotalRestTime;
              if (_cursor.isNull(_cursorIndexOfTotalRestTime)) {
                _tmpTotalRestTime = null;
              } else {
                _tmpTotalRestTime = _cursor.getLong(_cursorIndexOfTotalRestTime);
              }
              final long _tmpDisplayOrder;
              _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
              final OffsetDateTime _tmpCreatedAt_1;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              _tmpCreatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_14);
              final OffsetDateTime _tmpUpdatedAt_1;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              _tmpUpdatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_15);
              _tmpShiftPattern = new ShiftPatternEntity(_tmpShiftPatternId,_tmpShiftPatternName,_tmpAbbreviation,_tmpStartWorkTime_1,_tmpEndWorkTime_1,_tmpTotalRestTime,_tmpDisplayOrder,_tmpCreatedAt_1,_tmpUpdatedAt_1);
            } else {
              _tmpShiftPattern = null;
            }
            // The fixed-shift constructor takes the pattern after the end time and before position
            // and memo, then the four timestamp pairs.
            _item = new CommittedShiftEntity(_tmpFixedShiftID,_tmpCompanyID,_tmpShopID,_tmpFsShopID,_tmpUserID,_tmpFsUserID,_tmpDate,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPattern,_tmpPosition,_tmpMemo,_tmpCreatedAt,_tmpCreatedAtByte,_tmpUpdatedAt,_tmpUpdatedAtByte,_tmpDeletedAt,_tmpDeletedAtByte,_tmpReceivedAt,_tmpReceivedAtByte);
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

  // Flow of live fixed shifts within a term. A term from the 1st to the 30th of a month returns
  // shifts on both of those days, and equal bounds return a single day. If startDate comes after
  // endDate, no row meets both bounds, and a null bound has the same effect: the flow emits empty
  // lists.
  @Override
  public Flow<List<CommittedShiftEntity>> selectCommittedShiftListFlow(final String companyID, final String fsUserID, final String fsShopID, final LocalDate startDate, final LocalDate endDate) {
    // Both ends of the term are inclusive.
    final String _sql = "SELECT * FROM fixed_shifts WHERE company_id = ? AND fs_user_id = ? AND fs_shop_id = ? AND date >= ? AND date <= ? AND deleted_at_instant IS NULL ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsUserID);
    }
    _argIndex = 3;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    _argIndex = 4;
    final String _tmpArg_3 = __localDateConverter.serialize(startDate);
    if (_tmpArg_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpArg_3);
    }
    _argIndex = 5;
    // endDate binds at index 5 through the same converter as startDate.
    final String _tmpArg_4 = __localDateConverter.serialize(endDate);
    if (_tmpArg_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpArg_4);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fixed_shifts"}, new Callable<List<CommittedShiftEntity>>() {
      @Override
      @NonNull
      public List<CommittedShiftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFixedShiftID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFsUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_user_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfDeletedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at_instant");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at");
          final int _cursorIndexOfReceivedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at_instant");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfShiftPatternName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfStartWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final int _cursorIndexOfTotalRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rest_time");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_created_at");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_updated_at");
          final List<CommittedShiftEntity> _result = new ArrayList<CommittedShiftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommittedShiftEntity _item;
            final long _tmpFixedShiftID;
            // Each row is read exactly as in the limitDate flow, so both flows return equal
            // entities for the same row.
            _tmpFixedShiftID = _cursor.getLong(_cursorIndexOfFixedShiftID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final long _tmpShopID;
            _tmpShopID = _cursor.getLong(_cursorIndexOfShopID);
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserID);
            final String _tmpFsUserID;
            if (_cursor.isNull(_cursorIndexOfFsUserID)) {
              _tmpFsUserID = null;
            } else {
              _tmpFsUserID = _cursor.getString(_cursorIndexOfFsUserID);
            }
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // Each row's date is parsed back after the text bounds have matched.
            _tmpDate = __localDateConverter.deserialize(_tmp);
            final WorkType _tmpWorkType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWorkType);
            }
            _tmpWorkType = __workTypeConverter.deserialize(_tmp_1);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_2);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_3);
            // position and memo are read back as stored, null when NULL.
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final String _tmpMemo;
            if (_cursor.isNull(_cursorIndexOfMemo)) {
              _tmpMemo = null;
            } else {
              _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_4);
            final Instant _tmpCreatedAtByte;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByte)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfCreatedAtByte);
            }
            _tmpCreatedAtByte = __instantConverter.deserialize(_tmp_5);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_6);
            final Instant _tmpUpdatedAtByte;
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtByte)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfUpdatedAtByte);
            }
            _tmpUpdatedAtByte = __instantConverter.deserialize(_tmp_7);
            final OffsetDateTime _tmpDeletedAt;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __offsetDateTimeConverter.deserialize(_tmp_8);
            final Instant _tmpDeletedAtByte;
            final byte[] _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDeletedAtByte)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getBlob(_cursorIndexOfDeletedAtByte);
            }
            _tmpDeletedAtByte = __instantConverter.deserialize(_tmp_9);
            final OffsetDateTime _tmpReceivedAt;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfReceivedAt)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfReceivedAt);
            }
            _tmpReceivedAt = __offsetDateTimeConverter.deserialize(_tmp_10);
            final Instant _tmpReceivedAtByte;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfReceivedAtByte)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfReceivedAtByte);
            }
            _tmpReceivedAtByte = __instantConverter.deserialize(_tmp_11);
            final ShiftPatternEntity _tmpShiftPattern;
            if (!(_cursor.isNull(_cursorIndexOfShiftPatternId) && _cursor.isNull(_cursorIndexOfShiftPatternName) && _cursor.isNull(_cursorIndexOfAbbreviation) && _cursor.isNull(_cursorIndexOfStartWorkTime_1) && _cursor.isNull(_cursorIndexOfEndWorkTime_1) && _cursor.isNull(_cursorIndexOfTotalRestTime) && _cursor.isNull(_cursorIndexOfDisplayOrder) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1))) {
              final long _tmpShiftPatternId;
              _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
              final String _tmpShiftPatternName;
              if (_cursor.isNull(_cursorIndexOfShiftPatternName)) {
                _tmpShiftPatternName = null;
              } else {
                _tmpShiftPatternName = _cursor.getString(_cursorIndexOfShiftPatternName);
              }
              final String _tmpAbbreviation;
              if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
                _tmpAbbreviation = null;
              } else {
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
              }
              final ExtendedLocalTime _tmpStartWorkTime_1;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfStartWorkTime_1)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfStartWorkTime_1);
              }
              _tmpStartWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_12);
              final ExtendedLocalTime _tmpEndWorkTime_1;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfEndWorkTime_1)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfEndWorkTime_1);
              }
              _tmpEndWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_13);
              final Long _tmpTotalRestTime;
              if (_cursor.isNull(_cursorIndexOfTotalRestTime)) {
                _tmpTotalRestTime = null;
              } else {
                _tmpTotalRestTime = _cursor.getLong(_cursorIndexOfTotalRestTime);
              }
              final long _tmpDisplayOrder;
              _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
              final OffsetDateTime _tmpCreatedAt_1;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              _tmpCreatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_14);
              final OffsetDateTime _tmpUpdatedAt_1;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              _tmpUpdatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_15);
              _tmpShiftPattern = new ShiftPatternEntity(_tmpShiftPatternId,_tmpShiftPatternName,_tmpAbbreviation,_tmpStartWorkTime_1,_tmpEndWorkTime_1,_tmpTotalRestTime,_tmpDisplayOrder,_tmpCreatedAt_1,_tmpUpdatedAt_1);
            } else {
              _tmpShiftPattern = null;
            }
            _item = new CommittedShiftEntity(_tmpFixedShiftID,_tmpCompanyID,_tmpShopID,_tmpFsShopID,_tmpUserID,_tmpFsUserID,_tmpDate,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPattern,_tmpPosition,_tmpMemo,_tmpCreatedAt,_tmpCreatedAtByte,_tmpUpdatedAt,_tmpUpdatedAtByte,_tmpDeletedAt,_tmpDeletedAtByte,_tmpReceivedAt,_tmpReceivedAtByte);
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

  // LiveData form of the term query, with the same filters and order as the five-argument
  // selectCommittedShiftListFlow. While observed, it re-runs after committed changes to
  // fixed_shifts.
  @Override
  public LiveData<List<CommittedShiftEntity>> getFixedShiftList(final String companyID, final String fsUserID, final String fsShopID, final LocalDate startDate, final LocalDate endDate) {
    final String _sql = "SELECT * FROM fixed_shifts WHERE company_id = ? AND fs_user_id = ? AND fs_shop_id = ? AND date >= ? AND date <= ? AND deleted_at_instant IS NULL ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsUserID);
    }
    _argIndex = 3;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    _argIndex = 4;
    final String _tmpArg_3 = __localDateConverter.serialize(startDate);
    if (_tmpArg_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpArg_3);
    }
    _argIndex = 5;
    final String _tmpArg_4 = __localDateConverter.serialize(endDate);
    if (_tmpArg_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpArg_4);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"fixed_shifts"}, false, new Callable<List<CommittedShiftEntity>>() {
      @Override
      @NonNull
      public List<CommittedShiftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFixedShiftID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFsUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_user_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfDeletedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at_instant");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at");
          final int _cursorIndexOfReceivedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at_instant");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfShiftPatternName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfStartWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final int _cursorIndexOfTotalRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rest_time");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_created_at");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_updated_at");
          final List<CommittedShiftEntity> _result = new ArrayList<CommittedShiftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommittedShiftEntity _item;
            final long _tmpFixedShiftID;
            // Rows map to entities exactly as in the term Flow.
            _tmpFixedShiftID = _cursor.getLong(_cursorIndexOfFixedShiftID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final long _tmpShopID;
            _tmpShopID = _cursor.getLong(_cursorIndexOfShopID);
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserID);
            final String _tmpFsUserID;
            if (_cursor.isNull(_cursorIndexOfFsUserID)) {
              _tmpFsUserID = null;
            } else {
              _tmpFsUserID = _cursor.getString(_cursorIndexOfFsUserID);
            }
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // Each row's date is parsed back the same way as in the term Flow.
            _tmpDate = __localDateConverter.deserialize(_tmp);
            final WorkType _tmpWorkType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWorkType);
            }
            _tmpWorkType = __workTypeConverter.deserialize(_tmp_1);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_2);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_3);
            // position and memo keep their NULLs as null.
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final String _tmpMemo;
            if (_cursor.isNull(_cursorIndexOfMemo)) {
              _tmpMemo = null;
            } else {
              _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_4);
            final Instant _tmpCreatedAtByte;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByte)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfCreatedAtByte);
            }
            _tmpCreatedAtByte = __instantConverter.deserialize(_tmp_5);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_6);
            final Instant _tmpUpdatedAtByte;
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtByte)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfUpdatedAtByte);
            }
            _tmpUpdatedAtByte = __instantConverter.deserialize(_tmp_7);
            final OffsetDateTime _tmpDeletedAt;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __offsetDateTimeConverter.deserialize(_tmp_8);
            final Instant _tmpDeletedAtByte;
            final byte[] _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDeletedAtByte)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getBlob(_cursorIndexOfDeletedAtByte);
            }
            _tmpDeletedAtByte = __instantConverter.deserialize(_tmp_9);
            final OffsetDateTime _tmpReceivedAt;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfReceivedAt)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfReceivedAt);
            }
            _tmpReceivedAt = __offsetDateTimeConverter.deserialize(_tmp_10);
            final Instant _tmpReceivedAtByte;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfReceivedAtByte)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfReceivedAtByte);
            }
            _tmpReceivedAtByte = __instantConverter.deserialize(_tmp_11);
            final ShiftPatternEntity _tmpShiftPattern;
            if (!(_cursor.isNull(_cursorIndexOfShiftPatternId) && _cursor.isNull(_cursorIndexOfShiftPatternName) && _cursor.isNull(_cursorIndexOfAbbreviation) && _cursor.isNull(_cursorIndexOfStartWorkTime_1) && _cursor.isNull(_cursorIndexOfEndWorkTime_1) && _cursor.isNull(_cursorIndexOfTotalRestTime) && _cursor.isNull(_cursorIndexOfDisplayOrder) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1))) {
              final long _tmpShiftPatternId;
              _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
              final String _tmpShiftPatternName;
              if (_cursor.isNull(_cursorIndexOfShiftPatternName)) {
                _tmpShiftPatternName = null;
              } else {
                _tmpShiftPatternName = _cursor.getString(_cursorIndexOfShiftPatternName);
              }
              final String _tmpAbbreviation;
              if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
                _tmpAbbreviation = null;
              } else {
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
              }
              final ExtendedLocalTime _tmpStartWorkTime_1;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfStartWorkTime_1)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfStartWorkTime_1);
              }
              _tmpStartWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_12);
              final ExtendedLocalTime _tmpEndWorkTime_1;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfEndWorkTime_1)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfEndWorkTime_1);
              }
              _tmpEndWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_13);
              final Long _tmpTotalRestTime;
              if (_cursor.isNull(_cursorIndexOfTotalRestTime)) {
                _tmpTotalRestTime = null;
              } else {
                _tmpTotalRestTime = _cursor.getLong(_cursorIndexOfTotalRestTime);
              }
              final long _tmpDisplayOrder;
              _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
              final OffsetDateTime _tmpCreatedAt_1;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              _tmpCreatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_14);
              final OffsetDateTime _tmpUpdatedAt_1;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              _tmpUpdatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_15);
              _tmpShiftPattern = new ShiftPatternEntity(_tmpShiftPatternId,_tmpShiftPatternName,_tmpAbbreviation,_tmpStartWorkTime_1,_tmpEndWorkTime_1,_tmpTotalRestTime,_tmpDisplayOrder,_tmpCreatedAt_1,_tmpUpdatedAt_1);
            } else {
              _tmpShiftPattern = null;
            }
            _item = new CommittedShiftEntity(_tmpFixedShiftID,_tmpCompanyID,_tmpShopID,_tmpFsShopID,_tmpUserID,_tmpFsUserID,_tmpDate,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPattern,_tmpPosition,_tmpMemo,_tmpCreatedAt,_tmpCreatedAtByte,_tmpUpdatedAt,_tmpUpdatedAtByte,_tmpDeletedAt,_tmpDeletedAtByte,_tmpReceivedAt,_tmpReceivedAtByte);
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

  // Flow of one shop's settings, or null when none is stored. With LIMIT 1 and no ORDER BY, if
  // several rows shared one fs_shop_id, which one is returned would be unspecified.
  @Override
  public Flow<ShopSettingEntity> getShopSettingFlow(final String fsShopId) {
    final String _sql = "SELECT * FROM shop_settings WHERE fs_shop_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fsShopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"shop_settings"}, new Callable<ShopSettingEntity>() {
      @Override
      @Nullable
      public ShopSettingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfFsShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfEnableShiftPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_shift_pattern");
          final int _cursorIndexOfEnableConfirmationShiftFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_confirmation_shift_from_app");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final ShopSettingEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // id and shop_id are read as primitives.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final long _tmpShopId;
            _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
            final String _tmpFsShopId;
            if (_cursor.isNull(_cursorIndexOfFsShopId)) {
              _tmpFsShopId = null;
            } else {
              _tmpFsShopId = _cursor.getString(_cursorIndexOfFsShopId);
            }
            // Both flags are read back as nonzero-is-true.
            final boolean _tmpEnableShiftPattern;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnableShiftPattern);
            _tmpEnableShiftPattern = _tmp != 0;
            final boolean _tmpEnableConfirmationShiftFromApp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnableConfirmationShiftFromApp);
            _tmpEnableConfirmationShiftFromApp = _tmp_1 != 0;
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_2);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_3);
            _result = new ShopSettingEntity(_tmpId,_tmpCompanyId,_tmpShopId,_tmpFsShopId,_tmpEnableShiftPattern,_tmpEnableConfirmationShiftFromApp,_tmpCreatedAt,_tmpUpdatedAt);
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

  // Flow of regular shifts. The arguments bind by position: companyID to company_key and fsShopID
  // to the shop_id column. With no ORDER BY, rows arrive in whatever order SQLite returns, and the
  // list is empty when nothing matches.
  @Override
  public Flow<List<RegularShiftEntity>> selectRegularShift(final String companyID, final String fsShopID) {
    final String _sql = "SELECT * FROM regular_shift WHERE company_key = ? AND shop_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"regular_shift"}, new Callable<List<RegularShiftEntity>>() {
      @Override
      @NonNull
      public List<RegularShiftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "day_of_week");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfStartWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final List<RegularShiftEntity> _result = new ArrayList<RegularShiftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RegularShiftEntity _item;
            // company_key and shop_id are nullable text and are read back as null when NULL.
            final String _tmpCompanyKey;
            if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
              _tmpCompanyKey = null;
            } else {
              _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
            }
            final String _tmpShopID;
            if (_cursor.isNull(_cursorIndexOfShopID)) {
              _tmpShopID = null;
            } else {
              _tmpShopID = _cursor.getString(_cursorIndexOfShopID);
            }
            final DayOfWeek _tmpDayOfWeek;
            // day_of_week is read without a NULL check and turned back into a DayOfWeek by its
            // stored name through the helper at the end of this class.
            _tmpDayOfWeek = __DayOfWeek_stringToEnum(_cursor.getString(_cursorIndexOfDayOfWeek));
            final WorkType _tmpWorkType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfWorkType);
            }
            // The work type is parsed back with the converter shared by all shift tables.
            _tmpWorkType = __workTypeConverter.deserialize(_tmp);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_1);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_2);
            final RegularShiftPatternEntity _tmpShiftPattern;
            // The regular pattern is rebuilt unless all five of its columns are NULL. A stored
            // pattern always has a numeric id, so it comes back.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAbbreviation) && _cursor.isNull(_cursorIndexOfStartWorkTime_1) && _cursor.isNull(_cursorIndexOfEndWorkTime_1))) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAbbreviation;
              if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
                _tmpAbbreviation = null;
              } else {
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
              }
              final ExtendedLocalTime _tmpStartWorkTime_1;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStartWorkTime_1)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfStartWorkTime_1);
              }
              _tmpStartWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_3);
              final ExtendedLocalTime _tmpEndWorkTime_1;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEndWorkTime_1)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfEndWorkTime_1);
              }
              _tmpEndWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_4);
              _tmpShiftPattern = new RegularShiftPatternEntity(_tmpId,_tmpName,_tmpAbbreviation,_tmpStartWorkTime_1,_tmpEndWorkTime_1);
            } else {
              _tmpShiftPattern = null;
            }
            // RegularShiftEntity takes the company key, shop, weekday, work type, the two times
            // and the pattern, in that order.
            _item = new RegularShiftEntity(_tmpCompanyKey,_tmpShopID,_tmpDayOfWeek,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPattern);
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

  // Flow form of the unsubmitted list, with the same keys and date order as the LiveData and
  // one-shot reads. It emits after every committed change to unsubmitted_shifts.
  @Override
  public Flow<List<UnsubmittedShiftEntity>> selectUnsubmittedShiftListFlow(final String companyID, final String fsShopID, final String fsUserID, final long shiftRequestRequirementID) {
    final String _sql = "SELECT * FROM unsubmitted_shifts WHERE company_id = ? AND fs_shop_id = ? AND fs_user_id = ? AND shift_request_requirement_id = ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    _argIndex = 3;
    if (fsUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsUserID);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, shiftRequestRequirementID);
    // Watches unsubmitted_shifts only.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"unsubmitted_shifts"}, new Callable<List<UnsubmittedShiftEntity>>() {
      @Override
      @NonNull
      public List<UnsubmittedShiftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUnsubmittedID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfFsUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_user_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfShiftRequestRequirementID = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_request_requirement_id");
          final int _cursorIndexOfDesiredShiftID = CursorUtil.getColumnIndexOrThrow(_cursor, "desired_shift_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfShiftPatternName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfStartWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final int _cursorIndexOfTotalRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rest_time");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_created_at");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_updated_at");
          final List<UnsubmittedShiftEntity> _result = new ArrayList<UnsubmittedShiftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UnsubmittedShiftEntity _item;
            final long _tmpUnsubmittedID;
            // Row mapping is the same as in the other unsubmitted reads.
            _tmpUnsubmittedID = _cursor.getLong(_cursorIndexOfUnsubmittedID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            final String _tmpFsUserID;
            if (_cursor.isNull(_cursorIndexOfFsUserID)) {
              _tmpFsUserID = null;
            } else {
              _tmpFsUserID = _cursor.getString(_cursorIndexOfFsUserID);
            }
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // Dates arrive in stored-text order from ORDER BY date ASC.
            _tmpDate = __localDateConverter.deserialize(_tmp);
            final WorkType _tmpWorkType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWorkType);
            }
            _tmpWorkType = __workTypeConverter.deserialize(_tmp_1);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_2);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_3);
            final long _tmpShiftRequestRequirementID;
            _tmpShiftRequestRequirementID = _cursor.getLong(_cursorIndexOfShiftRequestRequirementID);
            final Long _tmpDesiredShiftID;
            if (_cursor.isNull(_cursorIndexOfDesiredShiftID)) {
              _tmpDesiredShiftID = null;
            } else {
              _tmpDesiredShiftID = _cursor.getLong(_cursorIndexOfDesiredShiftID);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_4);
            final Instant _tmpCreatedAtInstant;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAtInstant)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfCreatedAtInstant);
            }
            _tmpCreatedAtInstant = __instantConverter.deserialize(_tmp_5);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_6);
            final Instant _tmpUpdatedAtInstant;
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtInstant)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfUpdatedAtInstant);
            }
            _tmpUpdatedAtInstant = __instantConverter.deserialize(_tmp_7);
            final ShiftPatternEntity _tmpShiftPattern;
            if (!(_cursor.isNull(_cursorIndexOfShiftPatternId) && _cursor.isNull(_cursorIndexOfShiftPatternName) && _cursor.isNull(_cursorIndexOfAbbreviation) && _cursor.isNull(_cursorIndexOfStartWorkTime_1) && _cursor.isNull(_cursorIndexOfEndWorkTime_1) && _cursor.isNull(_cursorIndexOfTotalRestTime) && _cursor.isNull(_cursorIndexOfDisplayOrder) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1))) {
              final long _tmpShiftPatternId;
              _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
              final String _tmpShiftPatternName;
              if (_cursor.isNull(_cursorIndexOfShiftPatternName)) {
                _tmpShiftPatternName = null;
              } else {
                _tmpShiftPatternName = _cursor.getString(_cursorIndexOfShiftPatternName);
              }
              final String _tmpAbbreviation;
              if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
                _tmpAbbreviation = null;
              } else {
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
              }
              final ExtendedLocalTime _tmpStartWorkTime_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfStartWorkTime_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfStartWorkTime_1);
              }
              _tmpStartWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_8);
              final ExtendedLocalTime _tmpEndWorkTime_1;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfEndWorkTime_1)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfEndWorkTime_1);
              }
              _tmpEndWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_9);
              final Long _tmpTotalRestTime;
              if (_cursor.isNull(_cursorIndexOfTotalRestTime)) {
                _tmpTotalRestTime = null;
              } else {
                _tmpTotalRestTime = _cursor.getLong(_cursorIndexOfTotalRestTime);
              }
              final long _tmpDisplayOrder;
              _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
              final OffsetDateTime _tmpCreatedAt_1;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              _tmpCreatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_10);
              final OffsetDateTime _tmpUpdatedAt_1;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              _tmpUpdatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_11);
              _tmpShiftPattern = new ShiftPatternEntity(_tmpShiftPatternId,_tmpShiftPatternName,_tmpAbbreviation,_tmpStartWorkTime_1,_tmpEndWorkTime_1,_tmpTotalRestTime,_tmpDisplayOrder,_tmpCreatedAt_1,_tmpUpdatedAt_1);
            } else {
              _tmpShiftPattern = null;
            }
            _item = new UnsubmittedShiftEntity(_tmpUnsubmittedID,_tmpCompanyID,_tmpFsShopID,_tmpFsUserID,_tmpDate,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPattern,_tmpShiftRequestRequirementID,_tmpDesiredShiftID,_tmpCreatedAt,_tmpCreatedAtInstant,_tmpUpdatedAt,_tmpUpdatedAtInstant);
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

  // One-shot read of the most recently updated live fixed shift of one user in one shop, or null
  // if there is none. Rows with a NULL updated_at_instant sort last in DESC order, so one of them
  // is chosen only when no other live row exists.
  @Override
  public Object getLastUpdatedAtFixedShift(final String companyID, final String fsShopID, final String fsUserID, final Continuation<? super CommittedShiftEntity> $completion) {
    // The instant BLOB is big-endian epoch seconds then nanos, so byte order is time order for dates
    // after 1970.
    final String _sql = "SELECT * FROM fixed_shifts WHERE company_id = ? AND fs_shop_id = ? AND fs_user_id = ? AND deleted_at_instant IS NULL ORDER BY updated_at_instant DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (companyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyID);
    }
    _argIndex = 2;
    if (fsShopID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsShopID);
    }
    _argIndex = 3;
    if (fsUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fsUserID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CommittedShiftEntity>() {
      @Override
      @Nullable
      public CommittedShiftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFixedShiftID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfFsShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_shop_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFsUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fs_user_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "work_type");
          final int _cursorIndexOfStartWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_work_time");
          final int _cursorIndexOfEndWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_work_time");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_instant");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_instant");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfDeletedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at_instant");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at");
          final int _cursorIndexOfReceivedAtByte = CursorUtil.getColumnIndexOrThrow(_cursor, "received_at_instant");
          final int _cursorIndexOfShiftPatternId = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_id");
          final int _cursorIndexOfShiftPatternName = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfStartWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_start_work_time");
          final int _cursorIndexOfEndWorkTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_pattern_end_work_time");
          final int _cursorIndexOfTotalRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rest_time");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_created_at");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_updated_at");
          final CommittedShiftEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpFixedShiftID;
            // At most one row, rebuilt in full with the same field reads as the list queries.
            _tmpFixedShiftID = _cursor.getLong(_cursorIndexOfFixedShiftID);
            final String _tmpCompanyID;
            if (_cursor.isNull(_cursorIndexOfCompanyID)) {
              _tmpCompanyID = null;
            } else {
              _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
            }
            final long _tmpShopID;
            _tmpShopID = _cursor.getLong(_cursorIndexOfShopID);
            final String _tmpFsShopID;
            if (_cursor.isNull(_cursorIndexOfFsShopID)) {
              _tmpFsShopID = null;
            } else {
              _tmpFsShopID = _cursor.getString(_cursorIndexOfFsShopID);
            }
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserID);
            final String _tmpFsUserID;
            if (_cursor.isNull(_cursorIndexOfFsUserID)) {
              _tmpFsUserID = null;
            } else {
              _tmpFsUserID = _cursor.getString(_cursorIndexOfFsUserID);
            }
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // The date is parsed back like every other fixed-shift date.
            _tmpDate = __localDateConverter.deserialize(_tmp);
            final WorkType _tmpWorkType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWorkType);
            }
            _tmpWorkType = __workTypeConverter.deserialize(_tmp_1);
            final ExtendedLocalTime _tmpStartWorkTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartWorkTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStartWorkTime);
            }
            _tmpStartWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_2);
            final ExtendedLocalTime _tmpEndWorkTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndWorkTime);
            }
            _tmpEndWorkTime = __extendedLocalTimeConverter.deserialize(_tmp_3);
            // position and memo are read back as stored.
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final String _tmpMemo;
            if (_cursor.isNull(_cursorIndexOfMemo)) {
              _tmpMemo = null;
            } else {
              _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_4);
            final Instant _tmpCreatedAtByte;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAtByte)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfCreatedAtByte);
            }
            _tmpCreatedAtByte = __instantConverter.deserialize(_tmp_5);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_6);
            final Instant _tmpUpdatedAtByte;
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtByte)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfUpdatedAtByte);
            }
            _tmpUpdatedAtByte = __instantConverter.deserialize(_tmp_7);
            final OffsetDateTime _tmpDeletedAt;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __offsetDateTimeConverter.deserialize(_tmp_8);
            final Instant _tmpDeletedAtByte;
            final byte[] _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDeletedAtByte)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getBlob(_cursorIndexOfDeletedAtByte);
            }
            _tmpDeletedAtByte = __instantConverter.deserialize(_tmp_9);
            final OffsetDateTime _tmpReceivedAt;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfReceivedAt)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfReceivedAt);
            }
            _tmpReceivedAt = __offsetDateTimeConverter.deserialize(_tmp_10);
            final Instant _tmpReceivedAtByte;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfReceivedAtByte)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfReceivedAtByte);
            }
            _tmpReceivedAtByte = __instantConverter.deserialize(_tmp_11);
            final ShiftPatternEntity _tmpShiftPattern;
            if (!(_cursor.isNull(_cursorIndexOfShiftPatternId) && _cursor.isNull(_cursorIndexOfShiftPatternName) && _cursor.isNull(_cursorIndexOfAbbreviation) && _cursor.isNull(_cursorIndexOfStartWorkTime_1) && _cursor.isNull(_cursorIndexOfEndWorkTime_1) && _cursor.isNull(_cursorIndexOfTotalRestTime) && _cursor.isNull(_cursorIndexOfDisplayOrder) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1))) {
              final long _tmpShiftPatternId;
              _tmpShiftPatternId = _cursor.getLong(_cursorIndexOfShiftPatternId);
              final String _tmpShiftPatternName;
              if (_cursor.isNull(_cursorIndexOfShiftPatternName)) {
                _tmpShiftPatternName = null;
              } else {
                _tmpShiftPatternName = _cursor.getString(_cursorIndexOfShiftPatternName);
              }
              final String _tmpAbbreviation;
              if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
                _tmpAbbreviation = null;
              } else {
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
              }
              final ExtendedLocalTime _tmpStartWorkTime_1;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfStartWorkTime_1)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfStartWorkTime_1);
              }
              _tmpStartWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_12);
              final ExtendedLocalTime _tmpEndWorkTime_1;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfEndWorkTime_1)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfEndWorkTime_1);
              }
              _tmpEndWorkTime_1 = __extendedLocalTimeConverter.deserialize(_tmp_13);
              final Long _tmpTotalRestTime;
              if (_cursor.isNull(_cursorIndexOfTotalRestTime)) {
                _tmpTotalRestTime = null;
              } else {
                _tmpTotalRestTime = _cursor.getLong(_cursorIndexOfTotalRestTime);
              }
              final long _tmpDisplayOrder;
              _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
              final OffsetDateTime _tmpCreatedAt_1;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              _tmpCreatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_14);
              final OffsetDateTime _tmpUpdatedAt_1;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              _tmpUpdatedAt_1 = __offsetDateTimeConverter.deserialize(_tmp_15);
              _tmpShiftPattern = new ShiftPatternEntity(_tmpShiftPatternId,_tmpShiftPatternName,_tmpAbbreviation,_tmpStartWorkTime_1,_tmpEndWorkTime_1,_tmpTotalRestTime,_tmpDisplayOrder,_tmpCreatedAt_1,_tmpUpdatedAt_1);
            } else {
              _tmpShiftPattern = null;
            }
            _result = new CommittedShiftEntity(_tmpFixedShiftID,_tmpCompanyID,_tmpShopID,_tmpFsShopID,_tmpUserID,_tmpFsUserID,_tmpDate,_tmpWorkType,_tmpStartWorkTime,_tmpEndWorkTime,_tmpShiftPattern,_tmpPosition,_tmpMemo,_tmpCreatedAt,_tmpCreatedAtByte,_tmpUpdatedAt,_tmpUpdatedAtByte,_tmpDeletedAt,_tmpDeletedAtByte,_tmpReceivedAt,_tmpReceivedAtByte);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow of one company's shift settings, or null when none is stored. The query has no deleted_at
  // condition, so a row is returned whatever its deleted_at holds. With LIMIT 1 and no ORDER BY, a
  // choice among several rows would follow no fixed rule.
  @Override
  public Flow<CompanyShiftSettingsEntity> getCompanyShiftSettings(final String companyId) {
    final String _sql = "SELECT * FROM company_shift_settings WHERE company_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (companyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"company_shift_settings"}, new Callable<CompanyShiftSettingsEntity>() {
      @Override
      @Nullable
      public CompanyShiftSettingsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfTermStartMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "term_start_month");
          final int _cursorIndexOfTermStartDay = CursorUtil.getColumnIndexOrThrow(_cursor, "term_start_day");
          final int _cursorIndexOfBeginningOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "beginning_of_week");
          final int _cursorIndexOfEnablePaidHolidayFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_paid_holiday_from_app");
          final int _cursorIndexOfEnablePublicHolidayFromApp = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_public_holiday_from_app");
          final int _cursorIndexOfEnableRegularlyShift = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_regularly_shift");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final CompanyShiftSettingsEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final int _tmpTermStartMonth;
            // term_start_month, term_start_day and beginning_of_week come back as plain ints, read
            // without NULL checks.
            _tmpTermStartMonth = _cursor.getInt(_cursorIndexOfTermStartMonth);
            final int _tmpTermStartDay;
            _tmpTermStartDay = _cursor.getInt(_cursorIndexOfTermStartDay);
            final int _tmpBeginningOfWeek;
            _tmpBeginningOfWeek = _cursor.getInt(_cursorIndexOfBeginningOfWeek);
            // The three flags are read as nonzero-is-true, mirroring how the insert wrote them as
            // 1 or 0.
            final boolean _tmpEnablePaidHolidayFromApp;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnablePaidHolidayFromApp);
            _tmpEnablePaidHolidayFromApp = _tmp != 0;
            final boolean _tmpEnablePublicHolidayFromApp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnablePublicHolidayFromApp);
            _tmpEnablePublicHolidayFromApp = _tmp_1 != 0;
            final boolean _tmpEnableRegularlyShift;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnableRegularlyShift);
            _tmpEnableRegularlyShift = _tmp_2 != 0;
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __offsetDateTimeConverter.deserialize(_tmp_3);
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __offsetDateTimeConverter.deserialize(_tmp_4);
            final OffsetDateTime _tmpDeletedAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __offsetDateTimeConverter.deserialize(_tmp_5);
            _result = new CompanyShiftSettingsEntity(_tmpId,_tmpCompanyId,_tmpTermStartMonth,_tmpTermStartDay,_tmpBeginningOfWeek,_tmpEnablePaidHolidayFromApp,_tmpEnablePublicHolidayFromApp,_tmpEnableRegularlyShift,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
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

  // Returns an empty list: every converter this class uses is created in its own fields, so none
  // has to be supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The methods from here on mostly take their keys through an Authentication instead of raw
  // company and user ids. Each forwards to the interface's own body of the same method and passes
  // this DAO as the receiver, so whatever that body does runs against the queries and transactions
  // above.
  @Override
  public Object upsertShiftRequestAndDeleteUnsubmittedShift(final Authentication auth, final String fsShopID, final long shiftRequestRequirementID, final Continuation<? super Boolean> $completion) {
    return ShiftLocalDBDAO.DefaultImpls.upsertShiftRequestAndDeleteUnsubmittedShift(ShiftLocalDBDAO_Impl.this, auth, fsShopID, shiftRequestRequirementID, $completion);
  }

  @Override
  public Object upsertUnsubmittedShiftList(final Authentication auth, final String fsShopID, final long shiftRequestRequirementID, final List<UnsubmittedShiftEntity> unsubmittedShiftEntityList, final SubmittedShiftList submittedShiftList, final Continuation<? super Boolean> $completion) {
    return ShiftLocalDBDAO.DefaultImpls.upsertUnsubmittedShiftList(ShiftLocalDBDAO_Impl.this, auth, fsShopID, shiftRequestRequirementID, unsubmittedShiftEntityList, submittedShiftList, $completion);
  }

  @Override
  public Object deleteUnsubmittedShift(final Authentication auth, final String fsShopID, final long shiftRequestRequirementID, final Continuation<? super Boolean> $completion) {
    return ShiftLocalDBDAO.DefaultImpls.deleteUnsubmittedShift(ShiftLocalDBDAO_Impl.this, auth, fsShopID, shiftRequestRequirementID, $completion);
  }

  // Blocking and with no Continuation, so the forwarded body runs on the caller's thread.
  @Override
  public void deleteAllInternalData(final Authentication auth) {
    ShiftLocalDBDAO.DefaultImpls.deleteAllInternalData(ShiftLocalDBDAO_Impl.this, auth);
  }

  @Override
  public Object getShiftRequestRequirement(final Authentication auth, final long shiftRequestRequirementID, final Continuation<? super ShiftRequestRequirementEntity> $completion) {
    return ShiftLocalDBDAO.DefaultImpls.getShiftRequestRequirement(ShiftLocalDBDAO_Impl.this, auth, shiftRequestRequirementID, $completion);
  }

  @Override
  public Flow<ShiftRequestRequirementEntity> getShiftRequestRequirementFlow(final Authentication auth, final String fsShopID) {
    return ShiftLocalDBDAO.DefaultImpls.getShiftRequestRequirementFlow(ShiftLocalDBDAO_Impl.this, auth, fsShopID);
  }

  @Override
  public LiveData<ShiftRequestRequirementEntity> getShiftRequestRequirementLiveDataByFSShopID(final Authentication auth, final String fsShopID) {
    return ShiftLocalDBDAO.DefaultImpls.getShiftRequestRequirementLiveDataByFSShopID(ShiftLocalDBDAO_Impl.this, auth, fsShopID);
  }

  // Unlike its neighbours, this takes a raw companyID and a list of shops rather than an
  // Authentication, and forwards them unchanged.
  @Override
  public Object deleteAllAndInsert(final String companyID, final List<String> fsShopIDList, final ShiftRequestRequirementEntity shiftRequestRequirementEntity, final Continuation<? super Unit> $completion) {
    return ShiftLocalDBDAO.DefaultImpls.deleteAllAndInsert(ShiftLocalDBDAO_Impl.this, companyID, fsShopIDList, shiftRequestRequirementEntity, $completion);
  }

  @Override
  public LiveData<List<UnsubmittedShiftEntity>> getUnsubmittedShiftListLiveData(final Authentication auth, final String shopID, final long shiftRequestRequirementID) {
    return ShiftLocalDBDAO.DefaultImpls.getUnsubmittedShiftListLiveData(ShiftLocalDBDAO_Impl.this, auth, shopID, shiftRequestRequirementID);
  }

  @Override
  public Object getUnsubmittedShiftList(final Authentication auth, final String fsShopID, final long shiftRequestRequirementID, final Continuation<? super List<UnsubmittedShiftEntity>> $completion) {
    return ShiftLocalDBDAO.DefaultImpls.getUnsubmittedShiftList(ShiftLocalDBDAO_Impl.this, auth, fsShopID, shiftRequestRequirementID, $completion);
  }

  @Override
  public LiveData<List<CommittedShiftEntity>> getFixedShiftList(final Authentication auth, final String fsShopID, final LocalDate startDate, final LocalDate endDate) {
    return ShiftLocalDBDAO.DefaultImpls.getFixedShiftList(ShiftLocalDBDAO_Impl.this, auth, fsShopID, startDate, endDate);
  }

  // Forwards to the interface body, which returns the OffsetDateTime to the suspended caller.
  @Override
  public Object getLastUpdatedAt(final Authentication auth, final String fsShopID, final Continuation<? super OffsetDateTime> $completion) {
    return ShiftLocalDBDAO.DefaultImpls.getLastUpdatedAt(ShiftLocalDBDAO_Impl.this, auth, fsShopID, $completion);
  }

  @Override
  public Object sync(final Authentication auth, final String fsShopID, final ShiftRequestRequirementEntity shiftRequestRequirementEntity, final Continuation<? super Unit> $completion) {
    return ShiftLocalDBDAO.DefaultImpls.sync(ShiftLocalDBDAO_Impl.this, auth, fsShopID, shiftRequestRequirementEntity, $completion);
  }

  @Override
  public Object saveAllSettings(final Authentication auth, final List<AllSettingsEntity> allSettingsEntities, final Continuation<? super Unit> $completion) {
    return ShiftLocalDBDAO.DefaultImpls.saveAllSettings(ShiftLocalDBDAO_Impl.this, auth, allSettingsEntities, $completion);
  }

  @Override
  public Object sync(final Authentication auth, final List<AllSettingsEntity> allSettingsEntities, final Map<String, ? extends List<CommittedShiftEntity>> committedShiftEntityListMap, final Continuation<? super Unit> $completion) {
    return ShiftLocalDBDAO.DefaultImpls.sync(ShiftLocalDBDAO_Impl.this, auth, allSettingsEntities, committedShiftEntityListMap, $completion);
  }

  // Supplies the Koin container through the interface's own implementation; this DAO keeps no
  // container field of its own.
  @Override
  public Koin getKoin() {
    return ShiftLocalDBDAO.DefaultImpls.getKoin(ShiftLocalDBDAO_Impl.this);
  }

  // Writes a weekday as its constant name, so MONDAY is stored as 'MONDAY'. The seven cases cover
  // all of DayOfWeek, so a non-null value never reaches the default branch, and the insert adapter
  // checks for null before calling.
  private String __DayOfWeek_enumToString(@NonNull final DayOfWeek _value) {
    switch (_value) {
      case MONDAY: return "MONDAY";
      case TUESDAY: return "TUESDAY";
      case WEDNESDAY: return "WEDNESDAY";
      case THURSDAY: return "THURSDAY";
      case FRIDAY: return "FRIDAY";
      case SATURDAY: return "SATURDAY";
      case SUNDAY: return "SUNDAY";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reads a stored name back, case-sensitively: 'MONDAY' gives MONDAY, while 'monday' or any other
  // text throws IllegalArgumentException. A null argument makes the switch throw
  // NullPointerException before any case is tried.
  private DayOfWeek __DayOfWeek_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "MONDAY": return DayOfWeek.MONDAY;
      case "TUESDAY": return DayOfWeek.TUESDAY;
      case "WEDNESDAY": return DayOfWeek.WEDNESDAY;
      case "THURSDAY": return DayOfWeek.THURSDAY;
      case "FRIDAY": return DayOfWeek.FRIDAY;
      case "SATURDAY": return DayOfWeek.SATURDAY;
      case "SUNDAY": return DayOfWeek.SUNDAY;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
