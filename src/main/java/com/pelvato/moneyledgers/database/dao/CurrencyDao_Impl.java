package com.pelvato.moneyledgers.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.pelvato.moneyledgers.database.entity.CurrencyEntity;
import java.lang.Class;
import java.lang.Float;
import java.lang.Integer;
import java.lang.NullPointerException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class CurrencyDao_Impl implements CurrencyDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CurrencyEntity> __insertAdapterOfCurrencyEntity;

  private final EntityDeleteOrUpdateAdapter<CurrencyEntity> __updateAdapterOfCurrencyEntity;

  public CurrencyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCurrencyEntity = new EntityInsertAdapter<CurrencyEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `currency` (`id`,`name`,`symbol`,`code`,`icon`,`rate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CurrencyEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getSymbol() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSymbol());
        }
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCode());
        }
        statement.bindLong(5, entity.getIcon());
        statement.bindDouble(6, entity.getRate());
      }
    };
    this.__updateAdapterOfCurrencyEntity = new EntityDeleteOrUpdateAdapter<CurrencyEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `currency` SET `id` = ?,`name` = ?,`symbol` = ?,`code` = ?,`icon` = ?,`rate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CurrencyEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getSymbol() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSymbol());
        }
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCode());
        }
        statement.bindLong(5, entity.getIcon());
        statement.bindDouble(6, entity.getRate());
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @Override
  public Object insertCurrencies(final List<CurrencyEntity> currencyEntities,
      final Continuation<? super Unit> $completion) {
    if (currencyEntities == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCurrencyEntity.insert(_connection, currencyEntities);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateCurrency(final CurrencyEntity currencyEntity,
      final Continuation<? super Unit> $completion) {
    if (currencyEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfCurrencyEntity.handle(_connection, currencyEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getCurrency(final Continuation<? super List<CurrencyEntity>> $completion) {
    final String _sql = "SELECT * FROM currency";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbol");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rate");
        final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>();
        while (_stmt.step()) {
          final CurrencyEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSymbol;
          if (_stmt.isNull(_columnIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _stmt.getText(_columnIndexOfSymbol);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          _item = new CurrencyEntity(_tmpId,_tmpName,_tmpSymbol,_tmpCode,_tmpIcon,_tmpRate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getCurrencyByCode(final String code,
      final Continuation<? super CurrencyEntity> $completion) {
    final String _sql = "SELECT * FROM currency WHERE code = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbol");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rate");
        final CurrencyEntity _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSymbol;
          if (_stmt.isNull(_columnIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _stmt.getText(_columnIndexOfSymbol);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          _result = new CurrencyEntity(_tmpId,_tmpName,_tmpSymbol,_tmpCode,_tmpIcon,_tmpRate);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getRecentCurrency(final Continuation<? super List<Integer>> $completion) {
    final String _sql = "SELECT currency FROM book WHERE status = 0 GROUP BY currency ORDER BY MAX(last_update) DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = (int) (_stmt.getLong(0));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public LiveData<Float> getConversionRate(final int from, final int to) {
    final String _sql = "SELECT (SELECT rate FROM currency WHERE id = ?) / (SELECT rate FROM currency WHERE id = ?)";
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, to);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, from);
        final Float _result;
        if (_stmt.step()) {
          final Float _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (float) (_stmt.getDouble(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object fetchConversionRate(final int from, final int to,
      final Continuation<? super Float> $completion) {
    final String _sql = "SELECT (SELECT rate FROM currency WHERE id = ?) / (SELECT rate FROM currency WHERE id = ?)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, to);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, from);
        final Float _result;
        if (_stmt.step()) {
          final Float _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (float) (_stmt.getDouble(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public LiveData<Float> getRateByBookId(final String bookId) {
    final String _sql = "SELECT rate FROM currency WHERE id IN (SELECT currency FROM book WHERE id = ? UNION SELECT currency FROM book_group WHERE id = ?)";
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "book",
        "book_group"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        final Float _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (float) (_stmt.getDouble(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object fetchRateByBookId(final String bookId,
      final Continuation<? super Float> $completion) {
    final String _sql = "SELECT rate FROM currency WHERE id IN (SELECT currency FROM book WHERE id = ? UNION SELECT currency FROM book_group WHERE id = ?)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        final Float _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (float) (_stmt.getDouble(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getCurrencyByBookId(final String bookId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT currency FROM book WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
