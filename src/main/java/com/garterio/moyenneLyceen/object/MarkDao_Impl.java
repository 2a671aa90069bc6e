/*
 * Room implementation of MarkDao over one RoomDatabase. The constructor prepares an adapter for
 * each entity operation and a reusable statement for each bulk delete. Every write method wraps
 * its statement in a transaction that is committed only if the statement returns without throwing.
 * The list query returns LiveData that reruns its callable whenever mark_table changes. The
 * average query runs once on the calling thread and closes its cursor before returning.
 */
package com.garterio.moyenneLyceen.object;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MarkDao_Impl implements MarkDao {
  /**
   * Every statement below runs against this database, and writes made through it are what trigger
   * reruns of the live mark list.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMark;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMark;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMark;

  /**
   * The bulk-delete statements are reused through acquire and release instead of being compiled
   * again on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMarks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMarkBySubject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMarkBySubjectName;

  public MarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMark = new EntityInsertionAdapter<Mark>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite gives a Mark that was never assigned an id
        // a new rowid; any other id is inserted as it is, and a clash aborts the statement.
        return "INSERT OR ABORT INTO `mark_table` (`id`,`idSubject`,`factor`,`score`,`subjectName`,`min`,`max`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mark value) {
        // Bind indexes follow the column order in the query text: id, idSubject, factor, score,
        // subjectName, min, max.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdSubject());
        stmt.bindDouble(3, value.getFactor());
        stmt.bindDouble(4, value.getScore());
        // A null subject name is stored as SQL NULL instead of being passed to bindString.
        if (value.getSubjectName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubjectName());
        }
        stmt.bindDouble(6, value.getMin());
        stmt.bindDouble(7, value.getMax());
      }
    };
    this.__deletionAdapterOfMark = new EntityDeletionOrUpdateAdapter<Mark>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key selects the row, so the other fields of the passed Mark need not
        // match what is stored.
        return "DELETE FROM `mark_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mark value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMark = new EntityDeletionOrUpdateAdapter<Mark>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mark_table` SET `id` = ?,`idSubject` = ?,`factor` = ?,`score` = ?,`subjectName` = ?,`min` = ?,`max` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mark value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdSubject());
        stmt.bindDouble(3, value.getFactor());
        stmt.bindDouble(4, value.getScore());
        if (value.getSubjectName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubjectName());
        }
        stmt.bindDouble(6, value.getMin());
        stmt.bindDouble(7, value.getMax());
        // The eighth placeholder belongs to the WHERE clause, so the row with the Mark's id is
        // overwritten with all seven values, id included.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllMarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mark_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMarkBySubject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mark_table WHERE idSubject = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMarkBySubjectName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mark_table WHERE subjectName = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Mark mark) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMark.insert(mark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Mark mark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMark.handle(mark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Mark mark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMark.handle(mark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMarks() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and handed back only after endTransaction
    // has run.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMarks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMarks.release(_stmt);
    }
  }

  @Override
  public void deleteAllMarkBySubject(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMarkBySubject.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMarkBySubject.release(_stmt);
    }
  }

  @Override
  public void deleteAllMarkBySubjectName(String subject) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMarkBySubjectName.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and because `subjectName = NULL` is never true in SQL, no rows are
    // deleted.
    if (subject == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subject);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMarkBySubjectName.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Mark>> getAllMarkBySubject(int id) {
    final String _sql = "SELECT * FROM mark_table WHERE idSubject = ?";
    // The query is acquired once and kept for the LiveData's whole life, so every rerun of call()
    // reuses the subject id bound here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only mark_table is observed, so changes to other tables do not refresh this list; false
    // means the callable runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mark_table"}, false, new Callable<List<Mark>>() {
      @Override
      public List<Mark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "idSubject");
          final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
          final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
          final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
          // An unknown subject id yields an empty list, not null.
          final List<Mark> _result = new ArrayList<Mark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Mark _item;
            final int _tmpIdSubject;
            _tmpIdSubject = _cursor.getInt(_cursorIndexOfIdSubject);
            final double _tmpFactor;
            _tmpFactor = _cursor.getDouble(_cursorIndexOfFactor);
            final double _tmpScore;
            _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            final String _tmpSubjectName;
            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
            final double _tmpMin;
            _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
            final double _tmpMax;
            _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
            // The constructor takes no id, so the id is set afterwards; otherwise a later update
            // or delete, which match on id, would not find this row.
            _item = new Mark(_tmpIdSubject,_tmpSubjectName,_tmpFactor,_tmpScore,_tmpMin,_tmpMax);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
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

  @Override
  public double getMoyenneBySubject(int id) {
    // SQLite returns NULL when the subject has no marks or its factors sum to 0; scores 10 and 14
    // with factors 1 and 3 give (10 + 42) / 4 = 13.
    final String _sql = "SELECT SUM(score * factor) / sum(factor) FROM mark_table WHERE idSubject =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate without GROUP BY returns one row, so the average is read from column 0 of
      // that row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is returned to the pool only after its cursor has been closed.
      _statement.release();
    }
  }
}
