package com.pelvato.moneyledgers.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import com.pelvato.moneyledgers.database.pojo.BalanceStatistic;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class BalanceDao_Impl implements BalanceDao {
  private final RoomDatabase __db;

  public BalanceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public long getBalance(final List<String> ids, final int currency, final long date) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT total(amount) FROM (SELECT CAST((CASE WHEN c.type = 0 THEN -r.amount ELSE r.amount END)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as amount, r.date as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON cu.id = b.currency WHERE c.type IN (0, 1) AND r.status = 0 AND r.book_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") UNION ALL SELECT CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as amount, t.date as date FROM transfer as t LEFT JOIN book as b ON b.id = t.to_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.to_book_id IN (");
    final int _inputSize_1 = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") UNION ALL SELECT CAST(-(t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as amount, t.date as date FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.from_book_id IN (");
    final int _inputSize_2 = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")) WHERE date <= ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 3 + _inputSize;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 4 + _inputSize + _inputSize;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, date);
        final long _result;
        if (_stmt.step()) {
          _result = _stmt.getLong(0);
        } else {
          _result = 0L;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<BalanceStatistic> getBalanceStat(final List<String> ids, final int currency,
      final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT total(amount) AS amount, CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) AS date FROM (SELECT CAST((CASE WHEN c.type = 0 THEN -r.amount ELSE r.amount END)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as amount, r.date as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON cu.id = b.currency WHERE c.type IN (0, 1) AND r.status = 0 AND r.book_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") UNION ALL SELECT CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as amount, t.date as date FROM transfer as t LEFT JOIN book as b ON b.id = t.to_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.to_book_id IN (");
    final int _inputSize_1 = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") UNION ALL SELECT CAST(-(t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as amount, t.date as date FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.from_book_id IN (");
    final int _inputSize_2 = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")) WHERE date BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 3 + _inputSize;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 4 + _inputSize + _inputSize;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 5 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        final int _columnIndexOfAmount = 0;
        final int _columnIndexOfDate = 1;
        final List<BalanceStatistic> _result = new ArrayList<BalanceStatistic>();
        while (_stmt.step()) {
          final BalanceStatistic _item_3;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final int _tmpDate;
          _tmpDate = (int) (_stmt.getLong(_columnIndexOfDate));
          _item_3 = new BalanceStatistic(_tmpAmount,_tmpDate);
          _result.add(_item_3);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
