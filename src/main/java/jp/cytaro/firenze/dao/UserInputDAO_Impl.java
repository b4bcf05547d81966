/*
 * Stores draft user input in three SQLite tables through Room: company_key_input rows that hold
 * only an _id, talk_room_input text keyed by company key, talk room and user, and
 * shift_request_comment_inputs text keyed by company, shift request requirement and user. The
 * constructor builds one insert adapter and one delete adapter per entity type, all bound to the
 * same RoomDatabase. The suspending upsert and delete methods run one of those adapters inside a
 * write transaction on Room's coroutine executor. The reads acquire a pooled RoomSQLiteQuery, bind
 * the keys, and copy the matching rows into new entity objects, closing the cursor and releasing
 * the statement in finally. getShiftRequestCommentInput is the only read that blocks and runs on
 * the caller's thread instead of suspending.
 */
package jp.cytaro.firenze.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.cytaro.firenze.entities.Authentication;
import jp.cytaro.firenze.entities.CompanyKeyInput;
import jp.cytaro.firenze.entities.ShiftRequestCommentInput;
import jp.cytaro.firenze.entities.TalkRoomInput;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInputDAO_Impl implements UserInputDAO {
  // Database shared by every adapter and query in this class; the write methods open and close
  // their transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompanyKeyInput> __insertionAdapterOfCompanyKeyInput;

  private final EntityInsertionAdapter<TalkRoomInput> __insertionAdapterOfTalkRoomInput;

  private final EntityInsertionAdapter<ShiftRequestCommentInput> __insertionAdapterOfShiftRequestCommentInput;

  private final EntityDeletionOrUpdateAdapter<CompanyKeyInput> __deletionAdapterOfCompanyKeyInput;

  private final EntityDeletionOrUpdateAdapter<TalkRoomInput> __deletionAdapterOfTalkRoomInput;

  private final EntityDeletionOrUpdateAdapter<ShiftRequestCommentInput> __deletionAdapterOfShiftRequestCommentInput;

  public UserInputDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE means an insert that would violate a constraint on _id is skipped and the existing
    // row stays, so upserting the same id twice leaves one untouched row instead of throwing.
    this.__insertionAdapterOfCompanyKeyInput = new EntityInsertionAdapter<CompanyKeyInput>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `company_key_input` (`_id`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CompanyKeyInput entity) {
        // A null id binds SQL NULL rather than failing; placeholder indices are 1-based and follow
        // the column order in the INSERT text.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // OR REPLACE means a new row that collides with an existing one on a key or unique constraint
    // deletes the old row first. Saving a draft again for the same company, room and user
    // therefore overwrites the stored text instead of failing.
    this.__insertionAdapterOfTalkRoomInput = new EntityInsertionAdapter<TalkRoomInput>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `talk_room_input` (`company_key`,`talk_room_id`,`user_id`,`user_input`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TalkRoomInput entity) {
        if (entity.getCompanyKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCompanyKey());
        }
        if (entity.getTalkRoomID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTalkRoomID());
        }
        if (entity.getUserID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserID());
        }
        if (entity.getUserInput() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserInput());
        }
      }
    };
    // Same replace-on-conflict behaviour as the talk room adapter, so a second save for the same
    // company, requirement and user overwrites the earlier comment draft.
    this.__insertionAdapterOfShiftRequestCommentInput = new EntityInsertionAdapter<ShiftRequestCommentInput>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `shift_request_comment_inputs` (`company_id`,`shift_request_requirement_id`,`user_id`,`user_input`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ShiftRequestCommentInput entity) {
        if (entity.getCompanyID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCompanyID());
        }
        // The requirement id is a primitive long, so it is bound directly with no null branch.
        statement.bindLong(2, entity.getShiftRequestRequirementID());
        if (entity.getUserID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserID());
        }
        if (entity.getUserInput() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserInput());
        }
      }
    };
    // Rows are matched by _id alone. A null id binds NULL, and `_id = NULL` is never true in SQL,
    // so deleting an entity with a null id removes nothing.
    this.__deletionAdapterOfCompanyKeyInput = new EntityDeletionOrUpdateAdapter<CompanyKeyInput>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `company_key_input` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CompanyKeyInput entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // Only the three key columns are matched and user_input is ignored. Any stored draft for that
    // company, room and user is removed, whatever text the passed entity holds.
    this.__deletionAdapterOfTalkRoomInput = new EntityDeletionOrUpdateAdapter<TalkRoomInput>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `talk_room_input` WHERE `company_key` = ? AND `talk_room_id` = ? AND `user_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TalkRoomInput entity) {
        if (entity.getCompanyKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCompanyKey());
        }
        if (entity.getTalkRoomID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTalkRoomID());
        }
        if (entity.getUserID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserID());
        }
      }
    };
    // Matches on company, requirement and user, as the talk room delete does. The long requirement
    // id is always bound, while a null company or user id makes the row impossible to match.
    this.__deletionAdapterOfShiftRequestCommentInput = new EntityDeletionOrUpdateAdapter<ShiftRequestCommentInput>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `shift_request_comment_inputs` WHERE `company_id` = ? AND `shift_request_requirement_id` = ? AND `user_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ShiftRequestCommentInput entity) {
        if (entity.getCompanyID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCompanyID());
        }
        statement.bindLong(2, entity.getShiftRequestRequirementID());
        if (entity.getUserID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserID());
        }
      }
    };
  }

  // The true flag sends the work to Room's transaction executor. setTransactionSuccessful runs
  // only after the insert returns, so if the insert throws, endTransaction in finally rolls the
  // transaction back instead of committing.
  @Override
  public Object upsert(final CompanyKeyInput input, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCompanyKeyInput.insert(input);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Unlike the other upserts, this one passes on the rowid reported by insertAndReturnId for the
  // written row, boxed as a Long for the coroutine result.
  @Override
  public Object upsert(final TalkRoomInput input, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfTalkRoomInput.insertAndReturnId(input);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final ShiftRequestCommentInput input, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfShiftRequestCommentInput.insert(input);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handle returns the number of rows deleted, and that count is discarded here. Deleting an
  // entity that has no matching row completes normally.
  @Override
  public Object delete(final CompanyKeyInput companyKeyInput, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCompanyKeyInput.handle(companyKeyInput);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final TalkRoomInput input, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTalkRoomInput.handle(input);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ShiftRequestCommentInput shiftRequestCommentInput,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfShiftRequestCommentInput.handle(shiftRequestCommentInput);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // withTransaction opens a transaction tied to the calling coroutine. It then runs the
  // interface's default body with this instance as receiver, so any database calls that body makes
  // through this DAO commit or roll back together.
  @Override
  public Object deleteShiftRequestComment(final Authentication auth,
      final long shiftRequestRequirementID, Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) ->    UserInputDAO.DefaultImpls.deleteShiftRequestComment(UserInputDAO_Impl.this, auth, shiftRequestRequirementID, __cont)
    , continuation);
  }

  // The cancellation signal lets Room abort the running SQLite query if the calling coroutine is
  // cancelled. The false flag means the read runs outside a transaction.
  @Override
  public Object getCompanyKeyInput(Continuation<? super List<CompanyKeyInput>> continuation) {
    final String _sql = "SELECT `company_key_input`.`_id` AS `_id` FROM company_key_input ORDER BY _id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CompanyKeyInput>>() {
      @Override
      public List<CompanyKeyInput> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count. An empty table therefore gives an empty
          // list, never null.
          final List<CompanyKeyInput> _result = new ArrayList<CompanyKeyInput>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompanyKeyInput _item;
            final String _tmpId;
            // Column 0 is read by position because the SELECT names only the aliased _id column.
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            _item = new CompanyKeyInput(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // All three keys must match. For example, if companyKey is null it binds NULL, `company_key =
  // NULL` matches no row, moveToFirst fails and the coroutine result is null.
  @Override
  public Object getTalkRoomInput(final String companyKey, final String talkRoomID,
      final String userID, Continuation<? super TalkRoomInput> continuation) {
    final String _sql = "SELECT * FROM talk_room_input WHERE company_key = ? AND talk_room_id = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (companyKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, companyKey);
    }
    if (talkRoomID == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, talkRoomID);
    }
    if (userID == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, userID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TalkRoomInput>() {
      @Override
      public TalkRoomInput call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name because the query uses SELECT *. getColumnIndexOrThrow
          // throws if the table lacks one of these columns.
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfTalkRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "talk_room_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserInput = CursorUtil.getColumnIndexOrThrow(_cursor, "user_input");
          final TalkRoomInput _result;
          // Only the first row is read. If several rows match the keys, the rest are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpCompanyKey;
            if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
              _tmpCompanyKey = null;
            } else {
              _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
            }
            final String _tmpTalkRoomID;
            if (_cursor.isNull(_cursorIndexOfTalkRoomID)) {
              _tmpTalkRoomID = null;
            } else {
              _tmpTalkRoomID = _cursor.getString(_cursorIndexOfTalkRoomID);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpUserInput;
            if (_cursor.isNull(_cursorIndexOfUserInput)) {
              _tmpUserInput = null;
            } else {
              _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
            }
            _result = new TalkRoomInput(_tmpCompanyKey,_tmpTalkRoomID,_tmpUserID,_tmpUserInput);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the query synchronously on the calling thread, with no cancellation signal and no
  // coroutine. It returns null when no row matches.
  @Override
  public ShiftRequestCommentInput getShiftRequestCommentInput(final String companyID,
      final String userID, final long shiftRequestRequirementID) {
    final String _sql = "SELECT * FROM shift_request_comment_inputs WHERE company_id = ? AND user_id = ? AND shift_request_requirement_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (companyID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, companyID);
    }
    if (userID == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userID);
    }
    _statement.bindLong(3, shiftRequestRequirementID);
    // Room throws here if the caller inherited the context of a suspending transaction but is not
    // actually holding that transaction on this thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfShiftRequestRequirementID = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_request_requirement_id");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserInput = CursorUtil.getColumnIndexOrThrow(_cursor, "user_input");
      final ShiftRequestCommentInput _result;
      if (_cursor.moveToFirst()) {
        final String _tmpCompanyID;
        if (_cursor.isNull(_cursorIndexOfCompanyID)) {
          _tmpCompanyID = null;
        } else {
          _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
        }
        final long _tmpShiftRequestRequirementID;
        // Read without an isNull check because the entity field is a primitive long.
        _tmpShiftRequestRequirementID = _cursor.getLong(_cursorIndexOfShiftRequestRequirementID);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final String _tmpUserInput;
        if (_cursor.isNull(_cursorIndexOfUserInput)) {
          _tmpUserInput = null;
        } else {
          _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
        }
        _result = new ShiftRequestCommentInput(_tmpCompanyID,_tmpShiftRequestRequirementID,_tmpUserID,_tmpUserInput);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // These mappings use only String and long columns, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
