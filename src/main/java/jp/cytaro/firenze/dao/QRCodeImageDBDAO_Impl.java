/*
 * Stores, removes and reads QR code image records in the qr_code_assets table of a Room database,
 * one record per company_key, auth_uid and member_id combination as used by the delete and select
 * filters. Writes go through an insert-or-replace adapter or a delete adapter. Each write runs in
 * its own transaction on a coroutine. Both reads bind the same three keys and rebuild the first
 * matching row into nested AuthInfo, QRCodeAttribute and QRCodeInfo objects. A single converter
 * instance turns expireTime into a string on insert and back on read, so stored values must stay
 * in the format it produces. delete and get(AuthInfo, memberID) pass this DAO to the interface's
 * default bodies, and delete runs its body under withTransaction.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.cytaro.firenze.di.OffsetDateTimeConverter;
import jp.cytaro.firenze.entities.AuthInfo;
import jp.cytaro.firenze.entities.QRCodeAsset;
import jp.cytaro.firenze.entities.QRCodeAttribute;
import jp.cytaro.firenze.entities.QRCodeInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.OffsetDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QRCodeImageDBDAO_Impl implements QRCodeImageDBDAO {
  // Database shared by both adapters and every query below, and the target of each transaction
  // begun here.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QRCodeAsset> __insertionAdapterOfQRCodeAsset;

  private final EntityDeletionOrUpdateAdapter<QRCodeAsset> __deletionAdapterOfQRCodeAsset;

  // Used by the insert binding and by both read paths, so serialize and deserialize must
  // round-trip for expireTime to survive a write followed by a read.
  private final OffsetDateTimeConverter __offsetDateTimeConverter = new OffsetDateTimeConverter();

  public QRCodeImageDBDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQRCodeAsset = new EntityInsertionAdapter<QRCodeAsset>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert that collides with an existing row on a unique or primary key
        // replace that row instead of failing, which is what gives upsert its meaning. The column
        // order fixes the placeholder indexes 1 to 8 used in bind below.
        return "INSERT OR REPLACE INTO `qr_code_assets` (`member_id`,`imagePath`,`company_key`,`auth_uid`,`size`,`error_correction_level`,`qr_code_token`,`expireTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QRCodeAsset value) {
        if (value.getMemberID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMemberID());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImagePath());
        }
        final AuthInfo _tmpAuthInfo = value.getAuthInfo();
        if (_tmpAuthInfo.getCompanyKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpAuthInfo.getCompanyKey());
        }
        if (_tmpAuthInfo.getAuthUID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpAuthInfo.getAuthUID());
        }
        final QRCodeAttribute _tmpQRCodeAttribute = value.getQRCodeAttribute();
        // size is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(5, _tmpQRCodeAttribute.getSize());
        if (_tmpQRCodeAttribute.getErrorCorrectionLevel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpQRCodeAttribute.getErrorCorrectionLevel());
        }
        final QRCodeInfo _tmpQRCodeInfo = value.getQRCodeInfo();
        if (_tmpQRCodeInfo.getQRCodeToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpQRCodeInfo.getQRCodeToken());
        }
        // A null string from the converter is stored as NULL, which the read paths hand back to
        // deserialize.
        final String _tmp = __offsetDateTimeConverter.serialize(_tmpQRCodeInfo.getExpireTime());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfQRCodeAsset = new EntityDeletionOrUpdateAdapter<QRCodeAsset>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders are company_key (1), auth_uid (2), member_id (3). bind below fills index 3
        // first; only the index matters, not the order of the calls.
        return "DELETE FROM `qr_code_assets` WHERE `company_key` = ? AND `auth_uid` = ? AND `member_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QRCodeAsset value) {
        if (value.getMemberID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMemberID());
        }
        final AuthInfo _tmpAuthInfo = value.getAuthInfo();
        if (_tmpAuthInfo.getCompanyKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmpAuthInfo.getCompanyKey());
        }
        if (_tmpAuthInfo.getAuthUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpAuthInfo.getAuthUID());
        }
      }
    };
  }

  @Override
  public Object upsert(final QRCodeAsset qrCodeAsset, Continuation<? super Unit> $completion) {
    // The explicit begin/end around the insert means that if insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfQRCodeAsset.insert(qrCodeAsset);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteImpl(final QRCodeAsset qrCodeAsset, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes every row matching the asset's three keys. A match count of zero is not an
          // error, and the count is discarded, so the caller cannot tell whether anything was
          // removed.
          __deletionAdapterOfQRCodeAsset.handle(qrCodeAsset);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final QRCodeAsset qrCodeAsset,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default delete inside withTransaction, so the DAO calls it makes, such
    // as deleteImpl, share one transaction.
    return RoomDatabaseKt.withTransaction(__db, (it) -> QRCodeImageDBDAO.DefaultImpls.delete(QRCodeImageDBDAO_Impl.this, qrCodeAsset, it), $completion);
  }

  @Override
  public Flow<QRCodeAsset> get(final String companyKey, final String authUID,
      final String memberID) {
    // In SQL, a comparison with NULL is never true. For example, get(null, "u1", "m1") binds NULL
    // to company_key, matches no row, and emits null even if a row with a NULL company_key exists.
    final String _sql = "SELECT * FROM qr_code_assets WHERE company_key = ? AND auth_uid = ? AND member_id = ?";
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
    if (memberID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberID);
    }
    // The table name tells Room which invalidations re-run the callable, so every change to
    // qr_code_assets makes the Flow emit a freshly read value. The Flow can emit null as well as
    // an asset.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"qr_code_assets"}, new Callable<QRCodeAsset>() {
      @Override
      public QRCodeAsset call() throws Exception {
        // Each run of the callable opens its own cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query uses SELECT *. A renamed or dropped
          // column throws here rather than reading the wrong data.
          final int _cursorIndexOfMemberID = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfAuthUID = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_uid");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfErrorCorrectionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "error_correction_level");
          final int _cursorIndexOfQRCodeToken = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_code_token");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
          final QRCodeAsset _result;
          // Only the first row is read. If several rows match, the query has no ORDER BY, so which
          // one is returned is whatever the database yields first. With no row, the result is
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmpMemberID;
            if (_cursor.isNull(_cursorIndexOfMemberID)) {
              _tmpMemberID = null;
            } else {
              _tmpMemberID = _cursor.getString(_cursorIndexOfMemberID);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpCompanyKey;
            if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
              _tmpCompanyKey = null;
            } else {
              _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
            }
            final String _tmpAuthUID;
            if (_cursor.isNull(_cursorIndexOfAuthUID)) {
              _tmpAuthUID = null;
            } else {
              _tmpAuthUID = _cursor.getString(_cursorIndexOfAuthUID);
            }
            final AuthInfo _tmpAuthInfo = new AuthInfo(_tmpCompanyKey,_tmpAuthUID);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpErrorCorrectionLevel;
            if (_cursor.isNull(_cursorIndexOfErrorCorrectionLevel)) {
              _tmpErrorCorrectionLevel = null;
            } else {
              _tmpErrorCorrectionLevel = _cursor.getString(_cursorIndexOfErrorCorrectionLevel);
            }
            final QRCodeAttribute _tmpQRCodeAttribute = new QRCodeAttribute(_tmpSize,_tmpErrorCorrectionLevel);
            final String _tmpQRCodeToken;
            if (_cursor.isNull(_cursorIndexOfQRCodeToken)) {
              _tmpQRCodeToken = null;
            } else {
              _tmpQRCodeToken = _cursor.getString(_cursorIndexOfQRCodeToken);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpireTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpireTime);
            }
            final OffsetDateTime _tmpExpireTime;
            // deserialize receives null when the stored expireTime is NULL, so its handling of
            // null decides what QRCodeInfo gets.
            _tmpExpireTime = __offsetDateTimeConverter.deserialize(_tmp);
            final QRCodeInfo _tmpQRCodeInfo = new QRCodeInfo(_tmpQRCodeToken,_tmpExpireTime);
            // The constructor takes its arguments in a different order from the table's columns:
            // auth info, member id, attribute, info, then image path.
            _result = new QRCodeAsset(_tmpAuthInfo,_tmpMemberID,_tmpQRCodeAttribute,_tmpQRCodeInfo,_tmpImagePath);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must outlive the Flow because every invalidation re-runs the query, so it is
      // released only when this callable object is garbage-collected rather than after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getRaw(final String companyKey, final String authUID,
      final String memberID, final Continuation<? super QRCodeAsset> $completion) {
    final String _sql = "SELECT * FROM qr_code_assets WHERE company_key = ? AND auth_uid = ? AND member_id = ?";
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
    if (memberID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberID);
    }
    // Lets cancellation of the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Unlike get, this is a one-shot read: it returns the current row once and does not watch the
    // table.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QRCodeAsset>() {
      @Override
      public QRCodeAsset call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMemberID = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfAuthUID = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_uid");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfErrorCorrectionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "error_correction_level");
          final int _cursorIndexOfQRCodeToken = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_code_token");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
          final QRCodeAsset _result;
          if(_cursor.moveToFirst()) {
            final String _tmpMemberID;
            if (_cursor.isNull(_cursorIndexOfMemberID)) {
              _tmpMemberID = null;
            } else {
              _tmpMemberID = _cursor.getString(_cursorIndexOfMemberID);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpCompanyKey;
            if (_cursor.isNull(_cursorIndexOfCompanyKey)) {
              _tmpCompanyKey = null;
            } else {
              _tmpCompanyKey = _cursor.getString(_cursorIndexOfCompanyKey);
            }
            final String _tmpAuthUID;
            if (_cursor.isNull(_cursorIndexOfAuthUID)) {
              _tmpAuthUID = null;
            } else {
              _tmpAuthUID = _cursor.getString(_cursorIndexOfAuthUID);
            }
            final AuthInfo _tmpAuthInfo = new AuthInfo(_tmpCompanyKey,_tmpAuthUID);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpErrorCorrectionLevel;
            if (_cursor.isNull(_cursorIndexOfErrorCorrectionLevel)) {
              _tmpErrorCorrectionLevel = null;
            } else {
              _tmpErrorCorrectionLevel = _cursor.getString(_cursorIndexOfErrorCorrectionLevel);
            }
            final QRCodeAttribute _tmpQRCodeAttribute = new QRCodeAttribute(_tmpSize,_tmpErrorCorrectionLevel);
            final String _tmpQRCodeToken;
            if (_cursor.isNull(_cursorIndexOfQRCodeToken)) {
              _tmpQRCodeToken = null;
            } else {
              _tmpQRCodeToken = _cursor.getString(_cursorIndexOfQRCodeToken);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpireTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpireTime);
            }
            final OffsetDateTime _tmpExpireTime;
            _tmpExpireTime = __offsetDateTimeConverter.deserialize(_tmp);
            final QRCodeInfo _tmpQRCodeInfo = new QRCodeInfo(_tmpQRCodeToken,_tmpExpireTime);
            _result = new QRCodeAsset(_tmpAuthInfo,_tmpMemberID,_tmpQRCodeAttribute,_tmpQRCodeInfo,_tmpImagePath);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both the cursor and the pooled statement are released after the single run. This is
          // the difference from the Flow version, which keeps its statement for re-runs.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<QRCodeAsset> get(final AuthInfo auth,
      final String memberID) {
    // Passes this DAO to the interface's default body, which receives the AuthInfo and member id.
    return QRCodeImageDBDAO.DefaultImpls.get(this, auth, memberID);
  }

  // Reports no converter classes that must be supplied to the database. The converter used here is
  // created directly by its no-argument constructor.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
