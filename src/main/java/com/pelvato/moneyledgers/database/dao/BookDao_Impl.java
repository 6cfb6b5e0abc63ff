package com.pelvato.moneyledgers.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import com.pelvato.moneyledgers.database.entity.BookEntity;
import com.pelvato.moneyledgers.database.entity.BookGroupBookEntity;
import com.pelvato.moneyledgers.database.entity.BookGroupEntity;
import com.pelvato.moneyledgers.database.pojo.Book;
import com.pelvato.moneyledgers.database.pojo.BookAppearance;
import com.pelvato.moneyledgers.database.pojo.BookGroup;
import com.pelvato.moneyledgers.database.pojo.BookInfoSummary;
import com.pelvato.moneyledgers.database.pojo.BookSource;
import java.lang.Class;
import java.lang.Integer;
import java.lang.NullPointerException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class BookDao_Impl implements BookDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<BookEntity> __insertAdapterOfBookEntity;

  private final EntityInsertAdapter<BookGroupEntity> __insertAdapterOfBookGroupEntity;

  private final EntityInsertAdapter<BookGroupBookEntity> __insertAdapterOfBookGroupBookEntity;

  private final EntityDeleteOrUpdateAdapter<BookEntity> __updateAdapterOfBookEntity;

  private final EntityDeleteOrUpdateAdapter<BookGroupEntity> __updateAdapterOfBookGroupEntity;

  public BookDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBookEntity = new EntityInsertAdapter<BookEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `book` (`name`,`style`,`color`,`currency`,`index`,`archive`,`id`,`status`,`last_update`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        statement.bindLong(2, entity.getStyle());
        statement.bindLong(3, entity.getColor());
        statement.bindLong(4, entity.getCurrency());
        statement.bindLong(5, entity.getIndex());
        statement.bindLong(6, entity.getArchive());
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getId());
        }
        statement.bindLong(8, entity.getStatus());
        statement.bindLong(9, entity.getLastUpdate());
      }
    };
    this.__insertAdapterOfBookGroupEntity = new EntityInsertAdapter<BookGroupEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `book_group` (`name`,`style`,`color`,`currency`,`index`,`status`,`last_update`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookGroupEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        statement.bindLong(2, entity.getStyle());
        statement.bindLong(3, entity.getColor());
        statement.bindLong(4, entity.getCurrency());
        statement.bindLong(5, entity.getIndex());
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getId());
        }
      }
    };
    this.__insertAdapterOfBookGroupBookEntity = new EntityInsertAdapter<BookGroupBookEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `book_group_book` (`book_id`,`book_group_id`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookGroupBookEntity entity) {
        if (entity.getBookId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getBookId());
        }
        if (entity.getBookGroupId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBookGroupId());
        }
        statement.bindLong(3, entity.getId());
      }
    };
    this.__updateAdapterOfBookEntity = new EntityDeleteOrUpdateAdapter<BookEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `book` SET `name` = ?,`style` = ?,`color` = ?,`currency` = ?,`index` = ?,`archive` = ?,`id` = ?,`status` = ?,`last_update` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        statement.bindLong(2, entity.getStyle());
        statement.bindLong(3, entity.getColor());
        statement.bindLong(4, entity.getCurrency());
        statement.bindLong(5, entity.getIndex());
        statement.bindLong(6, entity.getArchive());
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getId());
        }
        statement.bindLong(8, entity.getStatus());
        statement.bindLong(9, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getId());
        }
      }
    };
    this.__updateAdapterOfBookGroupEntity = new EntityDeleteOrUpdateAdapter<BookGroupEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `book_group` SET `name` = ?,`style` = ?,`color` = ?,`currency` = ?,`index` = ?,`status` = ?,`last_update` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookGroupEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        statement.bindLong(2, entity.getStyle());
        statement.bindLong(3, entity.getColor());
        statement.bindLong(4, entity.getCurrency());
        statement.bindLong(5, entity.getIndex());
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getId());
        }
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getId());
        }
      }
    };
  }

  @Override
  public Object insertBook(final BookEntity bookEntity,
      final Continuation<? super Unit> $completion) {
    if (bookEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBookEntity.insert(_connection, bookEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertBookGroup(final BookGroupEntity groupEntity,
      final Continuation<? super Unit> $completion) {
    if (groupEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBookGroupEntity.insert(_connection, groupEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public void insertBookGroupBook(final BookGroupBookEntity entity) {
    if (entity == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfBookGroupBookEntity.insert(_connection, entity);
      return null;
    });
  }

  @Override
  public Object updateBook(final BookEntity bookEntity,
      final Continuation<? super Unit> $completion) {
    if (bookEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfBookEntity.handle(_connection, bookEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateBookGroup(final BookGroupEntity groupEntity,
      final Continuation<? super Unit> $completion) {
    if (groupEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfBookGroupEntity.handle(_connection, groupEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getBookEntityById(final String id,
      final Continuation<? super BookEntity> $completion) {
    final String _sql = "SELECT * FROM book WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfArchive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archive");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final BookEntity _result;
        if (_stmt.step()) {
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final int _tmpArchive;
          _tmpArchive = (int) (_stmt.getLong(_columnIndexOfArchive));
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          _result = new BookEntity(_tmpName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpIndex,_tmpArchive,_tmpId,_tmpStatus,_tmpLastUpdate);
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
  public Object getNumberOfBook(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count(id) FROM book WHERE status = 0";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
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
  public Object fetchBookCurrencyById(final String id,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT currency FROM book WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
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

  @Override
  public LiveData<List<Book>> getBook() {
    final String _sql = "SELECT b.id, b.name, ((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 1 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.to_amount),0) FROM transfer as t WHERE t.status = 0 AND t.to_book_id = b.id)) - ((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 0 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.from_amount+t.fee),0) FROM transfer as t WHERE t.status = 0 AND t.from_book_id = b.id)) as amount, b.style, b.color, ((SELECT COUNT(id) FROM record WHERE status = 0 AND book_id = b.id) + (SELECT COUNT(id) FROM transfer WHERE status = 0 AND (from_book_id = b.id OR to_book_id = b.id))) as trans, b.archive, b.currency, b.`index` FROM book as b WHERE b.status = 0 ORDER BY b.`index` DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"record", "category",
        "transfer", "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = 0;
        final int _columnIndexOfName = 1;
        final int _columnIndexOfAmount = 2;
        final int _columnIndexOfStyle = 3;
        final int _columnIndexOfColor = 4;
        final int _columnIndexOfTrans = 5;
        final int _columnIndexOfArchive = 6;
        final int _columnIndexOfCurrency = 7;
        final int _columnIndexOfIndex = 8;
        final List<Book> _result = new ArrayList<Book>();
        while (_stmt.step()) {
          final Book _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmpTrans;
          _tmpTrans = (int) (_stmt.getLong(_columnIndexOfTrans));
          final int _tmpArchive;
          _tmpArchive = (int) (_stmt.getLong(_columnIndexOfArchive));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          _item = new Book(_tmpId,_tmpName,_tmpAmount,_tmpStyle,_tmpColor,_tmpTrans,_tmpArchive,_tmpCurrency,_tmpIndex);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Book> getBookById(final String id) {
    final String _sql = "SELECT b.id, b.name, ((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 1 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.to_amount),0) FROM transfer as t WHERE t.status = 0 AND t.to_book_id = b.id)) - ((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 0 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.from_amount+t.fee),0) FROM transfer as t WHERE t.status = 0 AND t.from_book_id = b.id)) as amount, b.style, b.color, ((SELECT COUNT(id) FROM record WHERE status = 0 AND book_id = b.id) + (SELECT COUNT(id) FROM transfer WHERE status = 0 AND (from_book_id = b.id OR to_book_id = b.id))) as trans, b.archive, b.currency, b.`index` FROM book as b WHERE b.id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"record", "category",
        "transfer", "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = 0;
        final int _columnIndexOfName = 1;
        final int _columnIndexOfAmount = 2;
        final int _columnIndexOfStyle = 3;
        final int _columnIndexOfColor = 4;
        final int _columnIndexOfTrans = 5;
        final int _columnIndexOfArchive = 6;
        final int _columnIndexOfCurrency = 7;
        final int _columnIndexOfIndex = 8;
        final Book _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmpTrans;
          _tmpTrans = (int) (_stmt.getLong(_columnIndexOfTrans));
          final int _tmpArchive;
          _tmpArchive = (int) (_stmt.getLong(_columnIndexOfArchive));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          _result = new Book(_tmpId,_tmpName,_tmpAmount,_tmpStyle,_tmpColor,_tmpTrans,_tmpArchive,_tmpCurrency,_tmpIndex);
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
  public BookSource fetchBookSource(final String id) {
    final String _sql = "SELECT id, 0 as type, style, color, currency, status, id as ids FROM book WHERE id = ? UNION ALL SELECT bg.id, 1 as type, bg.style, bg.color, bg.currency, bg.status, IFNULL(GROUP_CONCAT(bgb.book_id),'') as ids FROM book_group as bg LEFT JOIN book_group_book as bgb ON bg.id = bgb.book_group_id WHERE bg.id = ? GROUP BY bg.id";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = 0;
        final int _columnIndexOfType = 1;
        final int _columnIndexOfStyle = 2;
        final int _columnIndexOfColor = 3;
        final int _columnIndexOfCurrency = 4;
        final int _columnIndexOfStatus = 5;
        final int _columnIndexOfIds = 6;
        final BookSource _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final String _tmpIds;
          if (_stmt.isNull(_columnIndexOfIds)) {
            _tmpIds = null;
          } else {
            _tmpIds = _stmt.getText(_columnIndexOfIds);
          }
          _result = new BookSource(_tmpId,_tmpType,_tmpStyle,_tmpColor,_tmpCurrency,_tmpStatus,_tmpIds);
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
  public LiveData<BookSource> getBookSource(final String id) {
    final String _sql = "SELECT id, 0 as type, style, color, currency, status, id as ids FROM book WHERE id = ? UNION ALL SELECT bg.id, 1 as type, bg.style, bg.color, bg.currency, bg.status, IFNULL(GROUP_CONCAT(bgb.book_id),'') as ids FROM book_group as bg LEFT JOIN book_group_book as bgb ON bg.id = bgb.book_group_id WHERE bg.id = ? GROUP BY bg.id";
    return __db.getInvalidationTracker().createLiveData(new String[] {"book", "book_group",
        "book_group_book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = 0;
        final int _columnIndexOfType = 1;
        final int _columnIndexOfStyle = 2;
        final int _columnIndexOfColor = 3;
        final int _columnIndexOfCurrency = 4;
        final int _columnIndexOfStatus = 5;
        final int _columnIndexOfIds = 6;
        final BookSource _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final String _tmpIds;
          if (_stmt.isNull(_columnIndexOfIds)) {
            _tmpIds = null;
          } else {
            _tmpIds = _stmt.getText(_columnIndexOfIds);
          }
          _result = new BookSource(_tmpId,_tmpType,_tmpStyle,_tmpColor,_tmpCurrency,_tmpStatus,_tmpIds);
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
  public LiveData<List<BookInfoSummary>> getBookInfoSummary() {
    final String _sql = "SELECT ((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 1 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.to_amount),0) FROM transfer as t WHERE t.status = 0 AND t.to_book_id = b.id)) as income, ((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 0 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.from_amount+t.fee),0) FROM transfer as t WHERE t.status = 0 AND t.from_book_id = b.id)) as expense, b.id FROM book as b WHERE b.status = 0 ORDER BY b.`index` DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"record", "category",
        "transfer", "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIncome = 0;
        final int _columnIndexOfExpense = 1;
        final int _columnIndexOfId = 2;
        final List<BookInfoSummary> _result = new ArrayList<BookInfoSummary>();
        while (_stmt.step()) {
          final BookInfoSummary _item;
          final long _tmpIncome;
          _tmpIncome = _stmt.getLong(_columnIndexOfIncome);
          final long _tmpExpense;
          _tmpExpense = _stmt.getLong(_columnIndexOfExpense);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _item = new BookInfoSummary(_tmpIncome,_tmpExpense,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Book>> getBookByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT b.id, b.name, ((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 1 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.to_amount),0) FROM transfer as t WHERE t.status = 0 AND t.to_book_id = b.id)) - ((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 0 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.from_amount+t.fee),0) FROM transfer as t WHERE t.status = 0 AND t.from_book_id = b.id)) as amount, b.style, b.color, ((SELECT COUNT(id) FROM record WHERE status = 0 AND book_id = b.id) + (SELECT COUNT(id) FROM transfer WHERE status = 0 AND (from_book_id = b.id OR to_book_id = b.id))) as trans, b.archive, b.currency, b.`index` FROM book as b WHERE b.id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY b.`index` DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"record", "category",
        "transfer", "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = 0;
        final int _columnIndexOfName = 1;
        final int _columnIndexOfAmount = 2;
        final int _columnIndexOfStyle = 3;
        final int _columnIndexOfColor = 4;
        final int _columnIndexOfTrans = 5;
        final int _columnIndexOfArchive = 6;
        final int _columnIndexOfCurrency = 7;
        final int _columnIndexOfIndex = 8;
        final List<Book> _result = new ArrayList<Book>();
        while (_stmt.step()) {
          final Book _item_1;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmpTrans;
          _tmpTrans = (int) (_stmt.getLong(_columnIndexOfTrans));
          final int _tmpArchive;
          _tmpArchive = (int) (_stmt.getLong(_columnIndexOfArchive));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          _item_1 = new Book(_tmpId,_tmpName,_tmpAmount,_tmpStyle,_tmpColor,_tmpTrans,_tmpArchive,_tmpCurrency,_tmpIndex);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<String>> getBookIds() {
    final String _sql = "SELECT id FROM book WHERE status = 0 ORDER BY `index` DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<String>> getBookIds(final String id) {
    final String _sql = "SELECT id FROM book WHERE id <> ? AND status = 0 ORDER BY `index` DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<String>> getBookNameByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT name FROM book WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `index` DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item_1;
          if (_stmt.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _stmt.getText(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<BookAppearance>> getBookAppearanceByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT id, 0 AS type, style, color FROM book WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `index` DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfType = 1;
        final int _columnIndexOfStyle = 2;
        final int _columnIndexOfColor = 3;
        final List<BookAppearance> _result = new ArrayList<BookAppearance>();
        while (_stmt.step()) {
          final BookAppearance _item_1;
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          _item_1 = new BookAppearance(_tmpType,_tmpStyle,_tmpColor);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Integer> getBookColorById(final String id) {
    final String _sql = "SELECT color FROM book WHERE id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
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
    });
  }

  @Override
  public Object getBookLastIndex(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT `index` FROM book ORDER BY `index` LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  @Override
  public Object getDefaultBook(final Continuation<? super BookEntity> $completion) {
    final String _sql = "SELECT * FROM book WHERE status = 0 ORDER BY `index` DESC LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfArchive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archive");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final BookEntity _result;
        if (_stmt.step()) {
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final int _tmpArchive;
          _tmpArchive = (int) (_stmt.getLong(_columnIndexOfArchive));
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          _result = new BookEntity(_tmpName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpIndex,_tmpArchive,_tmpId,_tmpStatus,_tmpLastUpdate);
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
  public LiveData<List<Integer>> getBookCurrencies() {
    final String _sql = "SELECT DISTINCT currency FROM book";
    return __db.getInvalidationTracker().createLiveData(new String[] {"book"}, false, (_connection) -> {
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
    });
  }

  @Override
  public LiveData<List<Integer>> getBookCurrenciesByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT currency FROM book WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item_1;
          if (_stmt.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = (int) (_stmt.getLong(0));
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Integer> getBookCurrencyById(final String id) {
    final String _sql = "SELECT currency FROM book WHERE id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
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
    });
  }

  @Override
  public Object getBookGroupLastIndex(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT `index` FROM book_group ORDER BY `index` LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  @Override
  public Object getDefaultBookGroup(final Continuation<? super BookGroupEntity> $completion) {
    final String _sql = "SELECT * FROM book_group WHERE status = 0 ORDER BY `index` DESC LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final BookGroupEntity _result;
        if (_stmt.step()) {
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _result = new BookGroupEntity(_tmpName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpIndex,_tmpStatus,_tmpLastUpdate,_tmpId);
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
  public Object getBookGroupEntityById(final String id,
      final Continuation<? super BookGroupEntity> $completion) {
    final String _sql = "SELECT * FROM book_group WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final BookGroupEntity _result;
        if (_stmt.step()) {
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _result = new BookGroupEntity(_tmpName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpIndex,_tmpStatus,_tmpLastUpdate,_tmpId);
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
  public Object fetchBookGroupIdByBookId(final String bookId,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT book_group_id FROM book_group_book WHERE book_id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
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
  public LiveData<List<BookGroup>> getBookGroup() {
    final String _sql = "SELECT *, income - expense as total FROM (SELECT g.id, g.name, g.style, g.color, g.currency, g.`index`, COUNT(b.id) as numberOfBook, IFNULL(SUM(CAST(((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 1 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.to_amount),0) FROM transfer as t WHERE t.status = 0 AND t.to_book_id = b.id))*((SELECT rate FROM currency WHERE id = g.currency)/(SELECT rate FROM currency WHERE id = b.currency)) AS INTEGER)),0) as income, IFNULL(SUM(CAST(((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 0 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.from_amount+t.fee),0) FROM transfer as t WHERE t.status = 0 AND t.from_book_id = b.id))*((SELECT rate FROM currency WHERE id = g.currency)/(SELECT rate FROM currency WHERE id = b.currency)) AS INTEGER)),0) as expense FROM book_group as g LEFT JOIN book_group_book as bgb ON g.id = bgb.book_group_id LEFT JOIN book as b ON b.id = bgb.book_id AND b.status = 0 WHERE g.status = 0 GROUP BY g.id) ORDER BY `index` DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"record", "category",
        "transfer", "currency", "book_group", "book_group_book", "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfNumberOfBook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfBook");
        final int _columnIndexOfIncome = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "income");
        final int _columnIndexOfExpense = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expense");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total");
        final List<BookGroup> _result = new ArrayList<BookGroup>();
        while (_stmt.step()) {
          final BookGroup _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(_columnIndexOfStyle));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final int _tmpNumberOfBook;
          _tmpNumberOfBook = (int) (_stmt.getLong(_columnIndexOfNumberOfBook));
          final long _tmpIncome;
          _tmpIncome = _stmt.getLong(_columnIndexOfIncome);
          final long _tmpExpense;
          _tmpExpense = _stmt.getLong(_columnIndexOfExpense);
          _item = new BookGroup(_tmpId,_tmpName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpIndex,_tmpNumberOfBook,_tmpIncome,_tmpExpense);
          final long _tmpTotal;
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal);
          _item.setTotal(_tmpTotal);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<String>> getBookIdsByBookGroupId(final String id) {
    final String _sql = "SELECT book_id FROM book_group_book WHERE book_group_id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"book_group_book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object fetchBookIdsByBookGroupId(final String id,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT book_id FROM book_group_book WHERE book_group_id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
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
  public Object updateBookIndex(final int index, final String id,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE book SET `index` = ? WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, index);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateBookGroupIndex(final int index, final String id,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE book_group SET `index` = ? WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, index);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteBookGroupBookByGroupId(final String id,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM book_group_book WHERE book_group_id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteBookGroupBookByBookId(final String bookId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM book_group_book WHERE book_id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _stmt.step();
        return Unit.INSTANCE;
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
