/*
 * Records server access timestamps in the server_access_info table of a Room database. Inserts
 * bind the id and a string form of the datetime made by the shared converter, and
 * getLastServerAccessInfo turns that string back into an OffsetDateTime. deleteAll reuses one
 * compiled DELETE statement, acquiring and releasing it around each call.
 * upsertLastServerAccessInfo runs the interface's default body inside withTransaction, so the DAO
 * calls made there share a single transaction.
 */
package jp.cytaro.firenze.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.cytaro.firenze.di.OffsetDateTimeConverter;
import jp.cytaro.firenze.entities.ServerAccessInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.OffsetDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerAccessDAO_Impl implements ServerAccessDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServerAccessInfo> __insertionAdapterOfServerAccessInfo;

  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServerAccessDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerAccessInfo = new EntityInsertionAdapter<ServerAccessInfo>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 is not written with key 0
        // and the database's key assignment applies instead. Any other id is written as given, and
        // under OR REPLACE it can overwrite a conflicting row.
        return "INSERT OR REPLACE INTO `server_access_info` (`_id`,`datetime`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ServerAccessInfo value) {
        // The id is a primitive long, bound as-is. The 0-to-NULL mapping happens in the SQL, not
        // here.
        stmt.bindLong(1, value.getId());
        final String _tmp = __offsetDateTimeConverter.serialize(value.getDatetime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // The DELETE is compiled once and then lent out. Every acquire must be matched by a release,
    // or the statement cannot be reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM server_access_info";
        return _query;
      }
    };
  }

  @Override
  public Object insertServerAccessInfo(final ServerAccessInfo information,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfServerAccessInfo.insert(information);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertLastServerAccessInfo(final OffsetDateTime offsetDateTime,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (it) -> ServerAccessDAO.DefaultImpls.upsertLastServerAccessInfo(ServerAccessDAO_Impl.this, offsetDateTime, it), $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it is returned even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastServerAccessInfo(
      final Continuation<? super ServerAccessInfo> $completion) {
    // There is no WHERE, ORDER BY or LIMIT, so with several rows the one read is whatever the
    // database returns first. The explicit aliases fix the column positions used below.
    final String _sql = "SELECT `server_access_info`.`_id` AS `_id`, `server_access_info`.`datetime` AS `datetime` FROM server_access_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ServerAccessInfo>() {
      @Override
      public ServerAccessInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ServerAccessInfo _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            // Positions 0 and 1 are read directly, with no name lookup, because the select list
            // fixes them as _id and datetime.
            _tmpId = _cursor.getLong(0);
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            final OffsetDateTime _tmpDatetime;
            // A NULL datetime column reaches the converter as null.
            _tmpDatetime = __offsetDateTimeConverter.deserialize(_tmp);
            _result = new ServerAccessInfo(_tmpId,_tmpDatetime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement was acquired for this single read, so it goes back to the pool once the
          // cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports no converter classes that must be supplied to the database. The datetime converter is
  // created directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
