/*
 * Caches a member list for each company key and shop id in the shop_users table, where the list is
 * held as a single byte blob in the user_list_json column. upsert(ShopUsers) and getImpl handle
 * that raw row: the first replaces it inside a write transaction, and the second reads the first
 * matching row on a suspending, cancellable query. The List<User> overloads of get and upsert hand
 * their work to the interface's default bodies, passing this instance as receiver.
 */
package jp.cytaro.firenze.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.cytaro.firenze.entities.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMemberDBDAO_Impl implements UserMemberDBDAO {
  // Database that both the insert adapter and the query in getImpl run against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShopUsers> __insertionAdapterOfShopUsers;

  public UserMemberDBDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that collides with an existing one on a key or unique constraint
    // replaces it, so writing a shop's list again overwrites the earlier blob.
    this.__insertionAdapterOfShopUsers = new EntityInsertionAdapter<ShopUsers>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `shop_users` (`company_key`,`shop_id`,`user_list_json`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ShopUsers entity) {
        if (entity.getCompanyKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCompanyKey());
        }
        if (entity.getShopID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getShopID());
        }
        // The list is bound as raw bytes through bindBlob. No encoding or decoding of the list
        // happens in this class.
        if (entity.getUserListBlob() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, entity.getUserListBlob());
        }
      }
    };
  }

  // Sets the transaction successful only after the insert returns, so a failing insert is rolled
  // back by endTransaction in finally.
  @Override
  public Object upsert(final ShopUsers shopUsers, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfShopUsers.insert(shopUsers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getImpl(final String companyKey, final String shopID,
      Continuation<? super ShopUsers> continuation) {
    // A null company key or shop id binds NULL, which never equals anything in SQL, so such a
    // lookup finds no row and resolves to null.
    final String _sql = "SELECT * FROM shop_users WHERE company_key = ? AND shop_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (companyKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, companyKey);
    }
    if (shopID == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, shopID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShopUsers>() {
      @Override
      public ShopUsers call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "company_key");
          final int _cursorIndexOfShopID = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          // The entity's blob field is read from the user_list_json column by name.
          final int _cursorIndexOfUserListBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "user_list_json");
          final ShopUsers _result;
          // Only the first matching row is mapped. When nothing matches, the coroutine result is
          // null rather than an empty entity.
          if (_cursor.moveToFirst()) {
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
            final byte[] _tmpUserListBlob;
            if (_cursor.isNull(_cursorIndexOfUserListBlob)) {
              _tmpUserListBlob = null;
            } else {
              _tmpUserListBlob = _cursor.getBlob(_cursorIndexOfUserListBlob);
            }
            _result = new ShopUsers(_tmpCompanyKey,_tmpShopID,_tmpUserListBlob);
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

  // Delegates to the interface's default body with this instance as receiver, so any database work
  // it does goes through this object.
  @Override
  public Object get(final String companyKey, final String shopID,
      Continuation<? super List<User>> continuation) {
    return UserMemberDBDAO.DefaultImpls.get(this, companyKey, shopID, continuation);
  }

  // Same delegation as get, for the List<User> form of upsert.
  @Override
  public Object upsert(final String companyKey, final String shopID, final List<User> value,
      Continuation<? super Unit> continuation) {
    return UserMemberDBDAO.DefaultImpls.upsert(this, companyKey, shopID, value, continuation);
  }

  // The columns are String and byte[], so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
