/*
 * Keeps a record of cached files in two SQLite tables through Room. The cache_file table holds,
 * per originalURI, the local copy, hash, size and the created and used timestamps in both
 * millisecond and text form. The cache_owner table links a companyKey and authUID pair to an
 * originalURI. Every write runs in its own transaction, using either an INSERT OR REPLACE adapter
 * or one of two reusable UPDATE/DELETE statements. Reads map the eight columns back into a
 * CacheFile and yield null when nothing matches, either once or as LiveData that reruns when the
 * watched tables change. Several public methods delegate to CacheDao's default implementations,
 * passing this DAO.
 */
package jp.cytaro.firenze.repository;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.cytaro.firenze.entities.CacheFile;
import jp.cytaro.firenze.entities.CacheOwner;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl implements CacheDao {
  // Database that every statement, transaction and LiveData invalidation in this class goes
  // through.
  private final RoomDatabase __db;

  // With INSERT OR REPLACE, a CacheFile that collides with an existing row on a uniqueness
  // constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<CacheFile> __insertionAdapterOfCacheFile;

  private final EntityInsertionAdapter<CacheOwner> __insertionAdapterOfCacheOwner;

  // Compiled once and shared. Each use must acquire it and later release it so that other callers
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUsedAt;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOriginalURI;

  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The eight placeholders follow the column order in createQuery. Reordering the columns means
    // renumbering the bind indexes below.
    this.__insertionAdapterOfCacheFile = new EntityInsertionAdapter<CacheFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_file` (`originalURI`,`localURI`,`hash`,`size`,`createdAtMilli`,`createdAtText`,`usedAtMilli`,`usedAtText`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheFile value) {
        // Reference-typed fields bind SQL NULL when null, because bindString and bindLong cannot
        // take null.
        if (value.getOriginalURI() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOriginalURI());
        }
        if (value.getLocalURI() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalURI());
        }
        if (value.getHash() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHash());
        }
        if (value.getSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSize());
        }
        // createdAtMilli and usedAtMilli are primitive longs, so they are bound directly with no
        // null branch.
        stmt.bindLong(5, value.getCreatedAtMilli());
        if (value.getCreatedAtText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedAtText());
        }
        stmt.bindLong(7, value.getUsedAtMilli());
        if (value.getUsedAtText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUsedAtText());
        }
      }
    };
    // Same replace-on-conflict rule as the cache_file adapter. Owner rows carry only the three key
    // strings.
    this.__insertionAdapterOfCacheOwner = new EntityInsertionAdapter<CacheOwner>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_owner` (`companyKey`,`authUID`,`originalURI`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheOwner value) {
        if (value.getCompanyKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompanyKey());
        }
        if (value.getAuthUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthUID());
        }
        if (value.getOriginalURI() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalURI());
        }
      }
    };
    // Slot 1 is usedAtMilli, slot 2 is usedAtText and slot 3 is the originalURI match, in that
    // order.
    this.__preparedStmtOfUpdateUsedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE cache_file SET usedAtMilli = ?, usedAtText = ? WHERE originalURI = ?";
        return _query;
      }
    };
    // Deletes from cache_file only. No statement in this class removes the matching cache_owner
    // rows.
    this.__preparedStmtOfDeleteByOriginalURI = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cache_file where originalURI = ?";
        return _query;
      }
    };
  }

  // Returns the row id reported by insertAndReturnId. If binding or inserting throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public long upsertImpl(final CacheFile item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCacheFile.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transactional single insert as the CacheFile overload, applied to cache_owner.
  @Override
  public long upsertImpl(final CacheOwner item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCacheOwner.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default two-entity upsert inside one transaction, so its writes commit or
  // roll back together. Unlike the single-entity overloads, this one makes no
  // assertNotSuspendingTransaction check.
  @Override
  public void upsertImpl(final CacheFile item, final CacheOwner owner) {
    __db.beginTransaction();
    try {
      CacheDao.DefaultImpls.upsertImpl(CacheDao_Impl.this, item, owner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets both usage timestamps on the row whose originalURI matches. A null originalURI binds
  // NULL, and "originalURI = NULL" is never true in SQL, so no row changes.
  @Override
  public void updateUsedAt(final String originalURI, final long milli, final String text) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the try block, but release sits in the outer finally. The shared
    // statement therefore goes back to the pool even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUsedAt.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, milli);
    _argIndex = 2;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
    _argIndex = 3;
    if (originalURI == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalURI);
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
      __preparedStmtOfUpdateUsedAt.release(_stmt);
    }
  }

  // Removes the cache_file row for the URI inside a transaction. As in updateUsedAt, a null URI
  // matches nothing.
  @Override
  public void deleteByOriginalURI(final String originalURI) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOriginalURI.acquire();
    int _argIndex = 1;
    if (originalURI == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalURI);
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
      // Release must follow every acquire, or the shared statement stays held.
      __preparedStmtOfDeleteByOriginalURI.release(_stmt);
    }
  }

  // Looks up cache_file by originalURI alone and never consults cache_owner. Only the first row is
  // read, and null is returned when there is none.
  @Override
  public CacheFile getByCacheOwner(final String originalURI) {
    final String _sql = "SELECT * FROM cache_file WHERE originalURI = ?";
    // Pooled query object with one argument slot. The finally block releases it after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalURI == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalURI);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is returned as-is rather than copied. The null argument
    // means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * leaves the column order to the table, so indexes are looked up by name. A missing
      // column throws instead of reading the wrong field.
      final int _cursorIndexOfOriginalURI = CursorUtil.getColumnIndexOrThrow(_cursor, "originalURI");
      final int _cursorIndexOfLocalURI = CursorUtil.getColumnIndexOrThrow(_cursor, "localURI");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfCreatedAtMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMilli");
      final int _cursorIndexOfCreatedAtText = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtText");
      final int _cursorIndexOfUsedAtMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAtMilli");
      final int _cursorIndexOfUsedAtText = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAtText");
      final CacheFile _result;
      if(_cursor.moveToFirst()) {
        final String _tmpOriginalURI;
        if (_cursor.isNull(_cursorIndexOfOriginalURI)) {
          _tmpOriginalURI = null;
        } else {
          _tmpOriginalURI = _cursor.getString(_cursorIndexOfOriginalURI);
        }
        final String _tmpLocalURI;
        if (_cursor.isNull(_cursorIndexOfLocalURI)) {
          _tmpLocalURI = null;
        } else {
          _tmpLocalURI = _cursor.getString(_cursorIndexOfLocalURI);
        }
        final String _tmpHash;
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        // Read as a primitive long without an isNull check, matching the primitive field in
        // CacheFile.
        final long _tmpCreatedAtMilli;
        _tmpCreatedAtMilli = _cursor.getLong(_cursorIndexOfCreatedAtMilli);
        final String _tmpCreatedAtText;
        if (_cursor.isNull(_cursorIndexOfCreatedAtText)) {
          _tmpCreatedAtText = null;
        } else {
          _tmpCreatedAtText = _cursor.getString(_cursorIndexOfCreatedAtText);
        }
        final long _tmpUsedAtMilli;
        _tmpUsedAtMilli = _cursor.getLong(_cursorIndexOfUsedAtMilli);
        final String _tmpUsedAtText;
        if (_cursor.isNull(_cursorIndexOfUsedAtText)) {
          _tmpUsedAtText = null;
        } else {
          _tmpUsedAtText = _cursor.getString(_cursorIndexOfUsedAtText);
        }
        _result = new CacheFile(_tmpOriginalURI,_tmpLocalURI,_tmpHash,_tmpSize,_tmpCreatedAtMilli,_tmpCreatedAtText,_tmpUsedAtMilli,_tmpUsedAtText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The inner join returns the file only if a cache_owner row ties it to this companyKey and
  // authUID. For example, if the owner row exists but the cache_file row was deleted, the LiveData
  // emits null.
  @Override
  public LiveData<CacheFile> getLiveDataByCacheOwnerImpl(final String companyKey,
      final String authUID, final String originalURI) {
    // The SELECT names its columns explicitly, so the callable below reads them by fixed positions
    // 0 to 7 rather than by name.
    final String _sql = "SELECT f.originalURI, f.localURI, f.hash, f.size, f.createdAtMilli, f.createdAtText, f.usedAtMilli, f.usedAtText FROM cache_file as f INNER JOIN cache_owner as o ON f.originalURI = o.originalURI WHERE o.companyKey = ? AND o.authUID = ? AND f.originalURI = ? LIMIT 1";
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
    if (originalURI == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalURI);
    }
    // Watches both tables, so a write to either cache_file or cache_owner reruns the callable.
    // False means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cache_file","cache_owner"}, false, new Callable<CacheFile>() {
      @Override
      public CacheFile call() throws Exception {
        // The same bound statement is reused on every rerun. This is why only the cursor is closed
        // here, and the statement is released in finalize instead.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CacheFile _result;
          if(_cursor.moveToFirst()) {
            final String _tmpOriginalURI;
            if (_cursor.isNull(0)) {
              _tmpOriginalURI = null;
            } else {
              _tmpOriginalURI = _cursor.getString(0);
            }
            final String _tmpLocalURI;
            if (_cursor.isNull(1)) {
              _tmpLocalURI = null;
            } else {
              _tmpLocalURI = _cursor.getString(1);
            }
            final String _tmpHash;
            if (_cursor.isNull(2)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(2);
            }
            final Long _tmpSize;
            if (_cursor.isNull(3)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(3);
            }
            final long _tmpCreatedAtMilli;
            _tmpCreatedAtMilli = _cursor.getLong(4);
            final String _tmpCreatedAtText;
            if (_cursor.isNull(5)) {
              _tmpCreatedAtText = null;
            } else {
              _tmpCreatedAtText = _cursor.getString(5);
            }
            final long _tmpUsedAtMilli;
            _tmpUsedAtMilli = _cursor.getLong(6);
            final String _tmpUsedAtText;
            if (_cursor.isNull(7)) {
              _tmpUsedAtText = null;
            } else {
              _tmpUsedAtText = _cursor.getString(7);
            }
            _result = new CacheFile(_tmpOriginalURI,_tmpLocalURI,_tmpHash,_tmpSize,_tmpCreatedAtMilli,_tmpCreatedAtText,_tmpUsedAtMilli,_tmpUsedAtText);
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

  // One-shot form of getLiveDataByCacheOwnerImpl. It runs the same join and argument binding,
  // reads at most one row, and returns null when no joined row exists.
  @Override
  public CacheFile getCacheOwnerImpl(final String companyKey, final String authUID,
      final String originalURI) {
    final String _sql = "SELECT f.originalURI, f.localURI, f.hash, f.size, f.createdAtMilli, f.createdAtText, f.usedAtMilli, f.usedAtText FROM cache_file as f INNER JOIN cache_owner as o ON f.originalURI = o.originalURI WHERE o.companyKey = ? AND o.authUID = ? AND f.originalURI = ? LIMIT 1";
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
    if (originalURI == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalURI);
    }
    // The check comes after binding but before the query runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CacheFile _result;
      if(_cursor.moveToFirst()) {
        final String _tmpOriginalURI;
        if (_cursor.isNull(0)) {
          _tmpOriginalURI = null;
        } else {
          _tmpOriginalURI = _cursor.getString(0);
        }
        final String _tmpLocalURI;
        if (_cursor.isNull(1)) {
          _tmpLocalURI = null;
        } else {
          _tmpLocalURI = _cursor.getString(1);
        }
        final String _tmpHash;
        if (_cursor.isNull(2)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(2);
        }
        final Long _tmpSize;
        if (_cursor.isNull(3)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(3);
        }
        final long _tmpCreatedAtMilli;
        _tmpCreatedAtMilli = _cursor.getLong(4);
        final String _tmpCreatedAtText;
        if (_cursor.isNull(5)) {
          _tmpCreatedAtText = null;
        } else {
          _tmpCreatedAtText = _cursor.getString(5);
        }
        final long _tmpUsedAtMilli;
        _tmpUsedAtMilli = _cursor.getLong(6);
        final String _tmpUsedAtText;
        if (_cursor.isNull(7)) {
          _tmpUsedAtText = null;
        } else {
          _tmpUsedAtText = _cursor.getString(7);
        }
        _result = new CacheFile(_tmpOriginalURI,_tmpLocalURI,_tmpHash,_tmpSize,_tmpCreatedAtMilli,_tmpCreatedAtText,_tmpUsedAtMilli,_tmpUsedAtText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the LiveData readers, this releases the statement right away because the query runs
      // only once.
      _cursor.close();
      _statement.release();
    }
  }

  // Ascending ORDER BY usedAtMilli with LIMIT 1 picks the least recently used row. For usedAtMilli
  // values 100, 50 and 300, it emits the row with 50. An empty table emits null.
  @Override
  public LiveData<CacheFile> getOldestImpl() {
    final String _sql = "SELECT `cache_file`.`originalURI` AS `originalURI`, `cache_file`.`localURI` AS `localURI`, `cache_file`.`hash` AS `hash`, `cache_file`.`size` AS `size`, `cache_file`.`createdAtMilli` AS `createdAtMilli`, `cache_file`.`createdAtText` AS `createdAtText`, `cache_file`.`usedAtMilli` AS `usedAtMilli`, `cache_file`.`usedAtText` AS `usedAtText` FROM cache_file ORDER BY usedAtMilli LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only cache_file is watched, because this query does not touch cache_owner.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cache_file"}, false, new Callable<CacheFile>() {
      @Override
      public CacheFile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CacheFile _result;
          if(_cursor.moveToFirst()) {
            final String _tmpOriginalURI;
            if (_cursor.isNull(0)) {
              _tmpOriginalURI = null;
            } else {
              _tmpOriginalURI = _cursor.getString(0);
            }
            final String _tmpLocalURI;
            if (_cursor.isNull(1)) {
              _tmpLocalURI = null;
            } else {
              _tmpLocalURI = _cursor.getString(1);
            }
            final String _tmpHash;
            if (_cursor.isNull(2)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(2);
            }
            final Long _tmpSize;
            if (_cursor.isNull(3)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(3);
            }
            final long _tmpCreatedAtMilli;
            _tmpCreatedAtMilli = _cursor.getLong(4);
            final String _tmpCreatedAtText;
            if (_cursor.isNull(5)) {
              _tmpCreatedAtText = null;
            } else {
              _tmpCreatedAtText = _cursor.getString(5);
            }
            final long _tmpUsedAtMilli;
            _tmpUsedAtMilli = _cursor.getLong(6);
            final String _tmpUsedAtText;
            if (_cursor.isNull(7)) {
              _tmpUsedAtText = null;
            } else {
              _tmpUsedAtText = _cursor.getString(7);
            }
            _result = new CacheFile(_tmpOriginalURI,_tmpLocalURI,_tmpHash,_tmpSize,_tmpCreatedAtMilli,_tmpCreatedAtText,_tmpUsedAtMilli,_tmpUsedAtText);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the zero-argument statement once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The filter is strict. For expiredMilli = 100 and rows used at 50, 100, 150 and 200, only 150
  // and 200 qualify, and the row at 150 is emitted. If no row is newer than expiredMilli, the
  // LiveData emits null.
  @Override
  public LiveData<CacheFile> getOldestImpl(final long expiredMilli) {
    final String _sql = "SELECT * FROM cache_file WHERE usedAtMilli > ? ORDER BY usedAtMilli LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive long is bound directly, so this method has no null case.
    _statement.bindLong(_argIndex, expiredMilli);
    return __db.getInvalidationTracker().createLiveData(new String[]{"cache_file"}, false, new Callable<CacheFile>() {
      @Override
      public CacheFile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * again, so column indexes are resolved by name on each run.
          final int _cursorIndexOfOriginalURI = CursorUtil.getColumnIndexOrThrow(_cursor, "originalURI");
          final int _cursorIndexOfLocalURI = CursorUtil.getColumnIndexOrThrow(_cursor, "localURI");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfCreatedAtMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMilli");
          final int _cursorIndexOfCreatedAtText = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtText");
          final int _cursorIndexOfUsedAtMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAtMilli");
          final int _cursorIndexOfUsedAtText = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAtText");
          final CacheFile _result;
          if(_cursor.moveToFirst()) {
            final String _tmpOriginalURI;
            if (_cursor.isNull(_cursorIndexOfOriginalURI)) {
              _tmpOriginalURI = null;
            } else {
              _tmpOriginalURI = _cursor.getString(_cursorIndexOfOriginalURI);
            }
            final String _tmpLocalURI;
            if (_cursor.isNull(_cursorIndexOfLocalURI)) {
              _tmpLocalURI = null;
            } else {
              _tmpLocalURI = _cursor.getString(_cursorIndexOfLocalURI);
            }
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final long _tmpCreatedAtMilli;
            _tmpCreatedAtMilli = _cursor.getLong(_cursorIndexOfCreatedAtMilli);
            final String _tmpCreatedAtText;
            if (_cursor.isNull(_cursorIndexOfCreatedAtText)) {
              _tmpCreatedAtText = null;
            } else {
              _tmpCreatedAtText = _cursor.getString(_cursorIndexOfCreatedAtText);
            }
            final long _tmpUsedAtMilli;
            _tmpUsedAtMilli = _cursor.getLong(_cursorIndexOfUsedAtMilli);
            final String _tmpUsedAtText;
            if (_cursor.isNull(_cursorIndexOfUsedAtText)) {
              _tmpUsedAtText = null;
            } else {
              _tmpUsedAtText = _cursor.getString(_cursorIndexOfUsedAtText);
            }
            _result = new CacheFile(_tmpOriginalURI,_tmpLocalURI,_tmpHash,_tmpSize,_tmpCreatedAtMilli,_tmpCreatedAtText,_tmpUsedAtMilli,_tmpUsedAtText);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement holding the bound expiredMilli once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // SQLite's total() ignores NULL sizes and returns a floating-point sum, which is 0.0 on an empty
  // table. For sizes 100, NULL and 250, the result is 350.0.
  @Override
  public double getCacheSize() {
    final String _sql = "SELECT total(size) FROM cache_file";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // Falls back to 0 when the cursor has no first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Delegates to the interface's default implementation and passes this DAO so that it can call
  // the methods above.
  @Override
  public LiveData<CacheFile> getLiveDataByCacheOwner(final CacheOwner cacheOwner) {
    return CacheDao.DefaultImpls.getLiveDataByCacheOwner(CacheDao_Impl.this, cacheOwner);
  }

  // The boxed Long is passed to the default implementation unchanged.
  @Override
  public LiveData<CacheFile> getOldest(final Long expiredMilli) {
    return CacheDao.DefaultImpls.getOldest(CacheDao_Impl.this, expiredMilli);
  }

  // Delegates the upsert that returns LiveData to the interface's default implementation.
  @Override
  public LiveData<CacheFile> upsert(final CacheFile item, final CacheOwner owner) {
    return CacheDao.DefaultImpls.upsert(CacheDao_Impl.this, item, owner);
  }

  // Delegates the upsert that returns a CacheFile to the interface's default implementation.
  @Override
  public CacheFile upsertWithCache(final CacheFile item, final CacheOwner owner) {
    return CacheDao.DefaultImpls.upsertWithCache(CacheDao_Impl.this, item, owner);
  }

  // Returns an empty list, meaning no column in these two entities needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
