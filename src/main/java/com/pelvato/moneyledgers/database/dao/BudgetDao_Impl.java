/*
 * Implements BudgetDao on top of a RoomDatabase, covering budgets, their category allocations
 * (budget_category_v2) and their excluded categories. Writes go through four adapters that the
 * constructor builds once; reads either build SQL text per call or use a fixed string. One-shot
 * methods run through DBUtil.performSuspending and finish through the Continuation they are given:
 * reads use a read-only connection without a transaction, and writes run inside a write
 * transaction. LiveData methods pass a query lambda and a list of tables to the invalidation
 * tracker, which runs the query again whenever one of those tables changes. Queries that span
 * several books expand one placeholder per book id, so every binding position depends on the list
 * size and must stay in step with the SQL text. Spending figures convert each record amount into a
 * requested currency using the ratio of currency rates, then truncate the result to an integer.
 */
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

import com.pelvato.moneyledgers.database.entity.BudgetCategoryV2Entity;
import com.pelvato.moneyledgers.database.entity.BudgetExcludedCategoryEntity;
import com.pelvato.moneyledgers.database.entity.BudgetV2Entity;
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2;
import com.pelvato.moneyledgers.database.pojo.BudgetExpenseStructure;
import com.pelvato.moneyledgers.database.pojo.BudgetNotification;
import com.pelvato.moneyledgers.database.pojo.BudgetStatisticDate;
import com.pelvato.moneyledgers.database.pojo.BudgetV2;
import com.pelvato.moneyledgers.database.pojo.Record;
import com.pelvato.moneyledgers.database.pojo.StatisticDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The instance holds only the final fields set in the constructor, and no method changes them
 * afterwards. Every query result comes from the database at the moment the method or its LiveData
 * runs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BudgetDao_Impl implements BudgetDao {
  // Every method goes through this database, whether it opens a suspending connection, starts a
  // transaction or reaches the invalidation tracker that backs the LiveData results.
  private final RoomDatabase __db;

  // Used only by insertBudget. The statement text and the bind order are fixed when the adapter is
  // created, and the same adapter serves every insert.
  private final EntityInsertAdapter<BudgetV2Entity> __insertAdapterOfBudgetV2Entity;

  // Used only by insertBudgetCategory to add one allocation row for a budget and category pair.
  private final EntityInsertAdapter<BudgetCategoryV2Entity> __insertAdapterOfBudgetCategoryV2Entity;

  // Used only by insertExcludedCategory to add one row that marks a category as excluded from a
  // budget.
  private final EntityInsertAdapter<BudgetExcludedCategoryEntity> __insertAdapterOfBudgetExcludedCategoryEntity;

  // Used only by updateBudget. It rewrites every column of the budget_v2 row whose id matches the
  // entity.
  private final EntityDeleteOrUpdateAdapter<BudgetV2Entity> __updateAdapterOfBudgetV2Entity;

  // Builds each adapter once. Each adapter pairs an SQL string with a bind method, and the bind
  // positions must follow that string's column list, one value for each question mark, or values
  // land in the wrong columns.
  public BudgetDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBudgetV2Entity = new EntityInsertAdapter<BudgetV2Entity>() {
      @Override
      protected @NonNull String createQuery() {
        // With INSERT OR ABORT, a conflicting row, such as a second budget with an id that already
        // exists, makes the statement fail with an exception instead of replacing the stored row.
        // The caller's write transaction then receives that error.
        return "INSERT OR ABORT INTO `budget_v2` (`amount`,`type`,`book_id`,`alert_25`,`alert_50`,`alert_75`,`alert_100`,`creation_date`,`status`,`last_update`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BudgetV2Entity entity) {
        // Binds the eleven values in the order of the column list. Numeric fields are bound as
        // longs. The book id and the budget id are strings and are bound as NULL when absent, so a
        // budget without an id is inserted with a NULL id.
        statement.bindLong(1, entity.getAmount());
        statement.bindLong(2, entity.getType());
        if (entity.getBookId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBookId());
        }
        statement.bindLong(4, entity.getAlert25());
        statement.bindLong(5, entity.getAlert50());
        statement.bindLong(6, entity.getAlert75());
        statement.bindLong(7, entity.getAlert100());
        statement.bindLong(8, entity.getCreationDate());
        statement.bindLong(9, entity.getStatus());
        statement.bindLong(10, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getId());
        }
      }
    };
    this.__insertAdapterOfBudgetCategoryV2Entity = new EntityInsertAdapter<BudgetCategoryV2Entity>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 does not
        // write 0 as its key and the column's own key handling decides the value. Any other id is
        // stored as given.
        return "INSERT OR ABORT INTO `budget_category_v2` (`category_id`,`budget_id`,`amount`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BudgetCategoryV2Entity entity) {
        // The category key and the budget key are nullable strings and are bound as NULL when
        // missing. The amount is always bound as a number.
        if (entity.getCategoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCategoryId());
        }
        if (entity.getBudgetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBudgetId());
        }
        statement.bindLong(3, entity.getAmount());
        // The id is always bound as a number, never as NULL. The 0 case is handled by nullif in
        // the statement text, not here.
        statement.bindLong(4, entity.getId());
      }
    };
    this.__insertAdapterOfBudgetExcludedCategoryEntity = new EntityInsertAdapter<BudgetExcludedCategoryEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // This insert handles an id of 0 with nullif in the same way as the allocation insert, and
        // it uses the same OR ABORT conflict rule.
        return "INSERT OR ABORT INTO `budget_excluded_category` (`category_id`,`budget_id`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BudgetExcludedCategoryEntity entity) {
        if (entity.getCategoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCategoryId());
        }
        if (entity.getBudgetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBudgetId());
        }
        statement.bindLong(3, entity.getId());
      }
    };
    this.__updateAdapterOfBudgetV2Entity = new EntityDeleteOrUpdateAdapter<BudgetV2Entity>() {
      @Override
      protected @NonNull String createQuery() {
        // Sets every column, id included, on the row whose current id matches. Position 11 (the
        // new id) and position 12 (the WHERE key) both come from getId, so the key never changes.
        // An entity with a null id matches no row, because id = NULL is never true in SQL.
        return "UPDATE OR ABORT `budget_v2` SET `amount` = ?,`type` = ?,`book_id` = ?,`alert_25` = ?,`alert_50` = ?,`alert_75` = ?,`alert_100` = ?,`creation_date` = ?,`status` = ?,`last_update` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BudgetV2Entity entity) {
        statement.bindLong(1, entity.getAmount());
        statement.bindLong(2, entity.getType());
        if (entity.getBookId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBookId());
        }
        statement.bindLong(4, entity.getAlert25());
        statement.bindLong(5, entity.getAlert50());
        statement.bindLong(6, entity.getAlert75());
        statement.bindLong(7, entity.getAlert100());
        statement.bindLong(8, entity.getCreationDate());
        statement.bindLong(9, entity.getStatus());
        statement.bindLong(10, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getId());
        }
        // Position 12 feeds the WHERE clause and repeats the value bound at position 11.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getId());
        }
      }
    };
  }

  // Inserts one budget and completes with Unit. A null argument throws before any database work is
  // scheduled. A duplicate key surfaces as an exception because of OR ABORT, and the write
  // transaction then does not commit the row.
  @Override
  public Object insertBudget(final BudgetV2Entity budgetEntity,
      final Continuation<? super Unit> $completion) {
    if (budgetEntity == null) throw new NullPointerException();
    // The flags mean not read-only and inside a transaction, so the insert commits or rolls back
    // as a unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBudgetV2Entity.insert(_connection, budgetEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Inserts one allocation row through the same write-transaction path as insertBudget. A null
  // argument throws immediately, and an id of 0 is replaced by NULL in the SQL.
  @Override
  public Object insertBudgetCategory(final BudgetCategoryV2Entity budgetCategoryEntity,
      final Continuation<? super Unit> $completion) {
    if (budgetCategoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBudgetCategoryV2Entity.insert(_connection, budgetCategoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Inserts one exclusion row. It follows the same null check, transaction and conflict rules as
  // insertBudgetCategory.
  @Override
  public Object insertExcludedCategory(
      final BudgetExcludedCategoryEntity budgetExcludedCategoryEntity,
      final Continuation<? super Unit> $completion) {
    if (budgetExcludedCategoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBudgetExcludedCategoryEntity.insert(_connection, budgetExcludedCategoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Updates the budget row that has the entity's id. The adapter's handle call returns how many
  // rows it touched, but that count is dropped here, so updating a budget that is not stored
  // completes normally and changes nothing.
  @Override
  public Object updateBudget(final BudgetV2Entity budgetEntity,
      final Continuation<? super Unit> $completion) {
    if (budgetEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfBudgetV2Entity.handle(_connection, budgetEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Lists the category ids excluded from one budget, in the order SQLite returns them. An unknown
  // budget id yields an empty list, and so does a null one, because budget_id = NULL matches
  // nothing.
  @Override
  public Object getExcludedCategoryIds(final String id,
      final Continuation<? super List<String>> $completion) {
    // The flags mean read-only and no transaction, which is the pattern every one-shot read in
    // this class follows.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT category_id FROM budget_excluded_category WHERE budget_id = ?";
      // The statement is prepared on each call and closed in finally, so it is released even when
      // binding or stepping throws.
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final List<String> _result = new ArrayList<String>();
        // Each step moves to the next result row and returns false once the rows are exhausted.
        // The loop therefore collects every excluded category.
        while (_stmt.step()) {
          final String _item;
          // A stored NULL category id is kept as a null entry in the list rather than skipped.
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

  // Returns one row for every category with status 0 and type 0, whether or not the budget gives
  // it an allocation. The budget filter sits inside the joined subquery, not in the outer WHERE,
  // so a category without an allocation still appears, and IFNULL gives it amount 0. spent is the
  // constant 0, and no records are read.
  @Override
  public Object getBudgetCategory(final String id,
      final Continuation<? super List<BudgetCategoryV2>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // Because the subquery is LEFT JOINed, the budget id only decides which amounts are filled
      // in; it never decides which categories appear.
      final String _sql = "SELECT c.id,c.name,c.icon,c.default_category as defaultCategory, IFNULL(bc.amount,0) as amount, 0 as spent FROM category as c LEFT JOIN (SELECT * FROM budget_category_v2 WHERE budget_id = ?) as bc ON c.id = bc.category_id WHERE c.status = 0 AND c.type = 0";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final List<BudgetCategoryV2> _result = new ArrayList<BudgetCategoryV2>();
        while (_stmt.step()) {
          final BudgetCategoryV2 _item;
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(2));
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(3));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(4);
          final long _tmpSpent;
          _tmpSpent = _stmt.getLong(5);
          // The constructor takes defaultCategory before amount and takes icon last, which differs
          // from the SELECT order. Column positions must be remapped by hand whenever the query
          // changes.
          _item = new BudgetCategoryV2(_tmpId,_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpSpent,_tmpIcon);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Emits, for each category that this budget allocates and whose status is 0, the allocated
  // amount and the converted total of records in the given books dated in [startDate, endDate)
  // with status 0. The record filters live in the joined subquery, so a category with no matching
  // record still appears with spent 0. The SQL text is built once per call, and the lambda reruns
  // it on changes to the listed tables.
  @Override
  public LiveData<List<BudgetCategoryV2>> getBudgetCategory(final String budgetId,
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Each record amount is multiplied by target rate over book rate and cast to INTEGER, which
    // drops the fraction. For example, target rate 1.5, book rate 3.0 and amount 1001 give
    // CAST(500.5 AS INTEGER) = 500. A record whose book or currency row is missing gets a NULL
    // factor and drops out of SUM.
    _stringBuilder.append("SELECT c.id,c.name,c.icon,c.default_category as defaultCategory, bc.amount, IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as spent FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id LEFT JOIN (SELECT * FROM record WHERE book_id IN (");
    // The list size is read here, when the SQL is built, so a null list throws before any query
    // runs. The lambda iterates the same list on every rerun, so the list's size must not change
    // after this call or the bindings stop matching the placeholders.
    final int _inputSize = bookIds.size();
    // Appends one comma-separated question mark per book id. An empty list leaves IN (), which
    // SQLite accepts and which matches no record, so every category then shows spent 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status = 0) as r ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.status = 0 GROUP BY c.id");
    final String _sql = _stringBuilder.toString();
    // The String array names the tables whose changes trigger a rerun, and false means the query
    // runs without an enclosing transaction. A table used by the SQL but missing from this array
    // would not refresh the result.
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency",
        "budget_category_v2",
        "category",
        "record",
        "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions follow the placeholders from left to right: currency, the book ids, startDate,
        // endDate, then budgetId. With three book ids that is currency 1, books 2 to 4, startDate
        // 5, endDate 6 and budgetId 7.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The index is recomputed from _inputSize rather than taken from the loop counter. Both
        // give the same value only while the list still holds _inputSize items.
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        // GROUP BY c.id gives one row per category. Allocations whose category row is missing fail
        // c.status = 0 in the outer WHERE and are left out.
        final List<BudgetCategoryV2> _result = new ArrayList<BudgetCategoryV2>();
        while (_stmt.step()) {
          final BudgetCategoryV2 _item_1;
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(2));
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(3));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(4);
          final long _tmpSpent;
          _tmpSpent = _stmt.getLong(5);
          _item_1 = new BudgetCategoryV2(_tmpId,_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpSpent,_tmpIcon);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Computes the same figures as the list variant, restricted to one category through
  // bc.category_id, and emits one BudgetCategoryV2, or null when the budget has no allocation for
  // that category. This variant has no c.status condition, so an allocation whose category has
  // another status is still returned.
  @Override
  public LiveData<BudgetCategoryV2> getBudgetCategory(final String budgetId,
      final List<String> bookIds, final int currency, final String categoryId, final long startDate,
      final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The subquery and the conversion are the same as in the list form. Only the trailing filter
    // on the category differs.
    _stringBuilder.append("SELECT c.id,c.name,c.icon,c.default_category as defaultCategory, bc.amount, IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as spent FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id LEFT JOIN (   SELECT * FROM record WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status = 0) as r ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND bc.category_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY c.id");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency",
        "budget_category_v2",
        "category",
        "record",
        "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        // budgetId and categoryId follow the dates at 4+n and 5+n. With two book ids they land on
        // positions 6 and 7.
        _argIndex = 4 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 5 + _inputSize;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        final BudgetCategoryV2 _result;
        // Only the first row is read. Fixing both the budget and the category and then grouping by
        // c.id leaves at most one group, so the result is either that row or null.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(2));
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(3));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(4);
          final long _tmpSpent;
          _tmpSpent = _stmt.getLong(5);
          _result = new BudgetCategoryV2(_tmpId,_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpSpent,_tmpIcon);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sums a budget's allocated amounts over categories with status 0. An allocation whose category
  // row is missing has a NULL c.status, fails the filter and is not counted. An aggregate without
  // GROUP BY always yields one row, and IFNULL turns an empty sum into 0, so a budget without
  // allocations reports 0.
  @Override
  public Object getCategorySumAmount(final String id,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT IFNULL(SUM(bc.amount),0) FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ? AND c.status = 0";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Only a NULL sum or a missing row leads to null. With the IFNULL above, the usual result
        // is a number, 0 included.
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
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

  // Loads the full budget_v2 row by id and maps its columns by name, so the column order of SELECT
  // * does not matter. A renamed column makes getColumnIndexOrThrow throw. The method returns null
  // when no row matches.
  @Override
  public Object getBudgetEntity(final String id,
      final Continuation<? super BudgetV2Entity> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM budget_v2 WHERE id = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // The column indexes are resolved once, before stepping, and reused for the single row
        // read below.
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        final int _columnIndexOfAlert25 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_25");
        final int _columnIndexOfAlert50 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_50");
        final int _columnIndexOfAlert75 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_75");
        final int _columnIndexOfAlert100 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_100");
        final int _columnIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creation_date");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final BudgetV2Entity _result;
        if (_stmt.step()) {
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final int _tmpAlert25;
          _tmpAlert25 = (int) (_stmt.getLong(_columnIndexOfAlert25));
          final int _tmpAlert50;
          _tmpAlert50 = (int) (_stmt.getLong(_columnIndexOfAlert50));
          final int _tmpAlert75;
          _tmpAlert75 = (int) (_stmt.getLong(_columnIndexOfAlert75));
          final int _tmpAlert100;
          _tmpAlert100 = (int) (_stmt.getLong(_columnIndexOfAlert100));
          final long _tmpCreationDate;
          _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          // The constructor takes every column except id. The id is applied afterwards through
          // setId, and it may be null when the stored id is NULL.
          _result = new BudgetV2Entity(_tmpAmount,_tmpType,_tmpBookId,_tmpAlert25,_tmpAlert50,_tmpAlert75,_tmpAlert100,_tmpCreationDate,_tmpStatus,_tmpLastUpdate);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _result.setId(_tmpId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Emits a summary for one budget with status 0, together with the book its book_id points at, or
  // null when no such budget exists. The argument is compared with budget_v2.id and with
  // budget_category_v2.budget_id, so the same value is bound twice. budgetCategoryAmount is the
  // same status-0 allocation total that getCategorySumAmount computes.
  @Override
  public LiveData<BudgetV2> getBudgetByBookId(final String id) {
    // The inner query computes _ignore, but the outer SELECT drops it. It puts record into the
    // query, and record is among the observed tables below, so changes to records make this
    // LiveData emit again even though no record value is returned.
    final String _sql = "SELECT id, type, amount, budgetCategoryAmount, creationDate, ids, name, color, style, currency FROM (SELECT b.id, b.type, b.amount, (SELECT IFNULL(SUM(bc.amount),0) FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ? AND c.status = 0) as budgetCategoryAmount, b.creation_date as creationDate, l.name as name, l.id as ids, l.color as color, l.style as style, l.currency as currency,(SELECT COUNT(id) FROM record) as _ignore FROM budget_v2 as b LEFT JOIN book as l ON b.book_id = l.id WHERE b.status = 0 AND b.id = ?) as b";
    return __db.getInvalidationTracker().createLiveData(new String[] {"budget_category_v2",
        "category",
        "record",
        "budget_v2",
        "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Position 1 scopes the allocation-sum subquery and position 2 selects the budget. Both
        // receive the same id.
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
        final BudgetV2 _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(1));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(2);
          final long _tmpBudgetCategoryAmount;
          _tmpBudgetCategoryAmount = _stmt.getLong(3);
          final long _tmpCreationDate;
          _tmpCreationDate = _stmt.getLong(4);
          // ids holds the single book id from l.id here. The book-group variant puts a
          // comma-joined list of ids in the same column, so both map onto one BudgetV2 shape.
          final String _tmpIds;
          if (_stmt.isNull(5)) {
            _tmpIds = null;
          } else {
            _tmpIds = _stmt.getText(5);
          }
          final String _tmpName;
          if (_stmt.isNull(6)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(6);
          }
          // color, style and currency come from the LEFT JOINed book and are NULL when the book
          // row is missing, which is why they are read into boxed Integers with a null check.
          final Integer _tmpColor;
          if (_stmt.isNull(7)) {
            _tmpColor = null;
          } else {
            _tmpColor = (int) (_stmt.getLong(7));
          }
          final Integer _tmpStyle;
          if (_stmt.isNull(8)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = (int) (_stmt.getLong(8));
          }
          final Integer _tmpCurrency;
          if (_stmt.isNull(9)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = (int) (_stmt.getLong(9));
          }
          // The constructor takes amount before type, although the SELECT lists type first.
          _result = new BudgetV2(_tmpId,_tmpAmount,_tmpType,_tmpBudgetCategoryAmount,_tmpCreationDate,_tmpIds,_tmpName,_tmpColor,_tmpStyle,_tmpCurrency);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the same SQL with the same bindings and the same mapping as getBudgetByBookId, but only
  // once, read-only and outside a transaction. Later changes are not delivered to the caller.
  @Override
  public Object fetchBudgetByBookId(final String id,
      final Continuation<? super BudgetV2> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // This string must stay identical to the LiveData variant's string so that both paths report
      // the same summary.
      final String _sql = "SELECT id, type, amount, budgetCategoryAmount, creationDate, ids, name, color, style, currency FROM (SELECT b.id, b.type, b.amount, (SELECT IFNULL(SUM(bc.amount),0) FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ? AND c.status = 0) as budgetCategoryAmount, b.creation_date as creationDate, l.name as name, l.id as ids, l.color as color, l.style as style, l.currency as currency,(SELECT COUNT(id) FROM record) as _ignore FROM budget_v2 as b LEFT JOIN book as l ON b.book_id = l.id WHERE b.status = 0 AND b.id = ?) as b";
      SQLiteStatement _stmt = _connection.prepare(_sql);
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
        final BudgetV2 _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(1));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(2);
          final long _tmpBudgetCategoryAmount;
          _tmpBudgetCategoryAmount = _stmt.getLong(3);
          final long _tmpCreationDate;
          _tmpCreationDate = _stmt.getLong(4);
          final String _tmpIds;
          if (_stmt.isNull(5)) {
            _tmpIds = null;
          } else {
            _tmpIds = _stmt.getText(5);
          }
          final String _tmpName;
          if (_stmt.isNull(6)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(6);
          }
          final Integer _tmpColor;
          if (_stmt.isNull(7)) {
            _tmpColor = null;
          } else {
            _tmpColor = (int) (_stmt.getLong(7));
          }
          final Integer _tmpStyle;
          if (_stmt.isNull(8)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = (int) (_stmt.getLong(8));
          }
          final Integer _tmpCurrency;
          if (_stmt.isNull(9)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = (int) (_stmt.getLong(9));
          }
          _result = new BudgetV2(_tmpId,_tmpAmount,_tmpType,_tmpBudgetCategoryAmount,_tmpCreationDate,_tmpIds,_tmpName,_tmpColor,_tmpStyle,_tmpCurrency);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Emits the summary for a budget whose book_id points at a book group. name, color, style and
  // currency come from book_group, and ids joins the group's member book ids. The book_group_book
  // join produces one row per member, and GROUP BY b.id folds them back into one row. The observed
  // tables include book_group and book_group_book in place of book.
  @Override
  public LiveData<BudgetV2> getBudgetByBookGroupId(final String id) {
    // GROUP_CONCAT uses a comma separator by default, so members A and B give 'A,B'. Their order
    // follows the join, which this SQL leaves unspecified. A group with no members gives ''
    // through IFNULL instead of NULL.
    final String _sql = "SELECT id, type, amount, budgetCategoryAmount, creationDate, ids, name, color, style, currency FROM (SELECT b.id, b.type, b.amount, (SELECT IFNULL(SUM(bc.amount),0) FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ? AND c.status = 0) as budgetCategoryAmount, b.creation_date as creationDate, bg.name as name, IFNULL(GROUP_CONCAT(bgb.book_id),'') as ids, bg.color as color, bg.style as style, bg.currency as currency,(SELECT COUNT(id) FROM record) as _ignore FROM budget_v2 as b LEFT JOIN book_group as bg ON b.book_id = bg.id LEFT JOIN book_group_book as bgb ON bg.id = bgb.book_group_id WHERE b.status = 0 AND b.id = ? GROUP BY b.id) as b";
    return __db.getInvalidationTracker().createLiveData(new String[] {"budget_category_v2",
        "category",
        "record",
        "budget_v2",
        "book_group",
        "book_group_book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // As in the book variant, the same id scopes the allocation sum at position 1 and picks
        // the budget at position 2.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final BudgetV2 _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(1));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(2);
          final long _tmpBudgetCategoryAmount;
          _tmpBudgetCategoryAmount = _stmt.getLong(3);
          final long _tmpCreationDate;
          _tmpCreationDate = _stmt.getLong(4);
          final String _tmpIds;
          if (_stmt.isNull(5)) {
            _tmpIds = null;
          } else {
            _tmpIds = _stmt.getText(5);
          }
          final String _tmpName;
          if (_stmt.isNull(6)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(6);
          }
          final Integer _tmpColor;
          if (_stmt.isNull(7)) {
            _tmpColor = null;
          } else {
            _tmpColor = (int) (_stmt.getLong(7));
          }
          final Integer _tmpStyle;
          if (_stmt.isNull(8)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = (int) (_stmt.getLong(8));
          }
          final Integer _tmpCurrency;
          if (_stmt.isNull(9)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = (int) (_stmt.getLong(9));
          }
          _result = new BudgetV2(_tmpId,_tmpAmount,_tmpType,_tmpBudgetCategoryAmount,_tmpCreationDate,_tmpIds,_tmpName,_tmpColor,_tmpStyle,_tmpCurrency);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the book-group SQL once, with the same bindings and mapping, and finishes through the
  // Continuation instead of observing later changes.
  @Override
  public Object fetchBudgetByBookGroupId(final String id,
      final Continuation<? super BudgetV2> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT id, type, amount, budgetCategoryAmount, creationDate, ids, name, color, style, currency FROM (SELECT b.id, b.type, b.amount, (SELECT IFNULL(SUM(bc.amount),0) FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ? AND c.status = 0) as budgetCategoryAmount, b.creation_date as creationDate, bg.name as name, IFNULL(GROUP_CONCAT(bgb.book_id),'') as ids, bg.color as color, bg.style as style, bg.currency as currency,(SELECT COUNT(id) FROM record) as _ignore FROM budget_v2 as b LEFT JOIN book_group as bg ON b.book_id = bg.id LEFT JOIN book_group_book as bgb ON bg.id = bgb.book_group_id WHERE b.status = 0 AND b.id = ? GROUP BY b.id) as b";
      SQLiteStatement _stmt = _connection.prepare(_sql);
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
        final BudgetV2 _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(1));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(2);
          final long _tmpBudgetCategoryAmount;
          _tmpBudgetCategoryAmount = _stmt.getLong(3);
          final long _tmpCreationDate;
          _tmpCreationDate = _stmt.getLong(4);
          final String _tmpIds;
          if (_stmt.isNull(5)) {
            _tmpIds = null;
          } else {
            _tmpIds = _stmt.getText(5);
          }
          final String _tmpName;
          if (_stmt.isNull(6)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(6);
          }
          final Integer _tmpColor;
          if (_stmt.isNull(7)) {
            _tmpColor = null;
          } else {
            _tmpColor = (int) (_stmt.getLong(7));
          }
          final Integer _tmpStyle;
          if (_stmt.isNull(8)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = (int) (_stmt.getLong(8));
          }
          final Integer _tmpCurrency;
          if (_stmt.isNull(9)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = (int) (_stmt.getLong(9));
          }
          _result = new BudgetV2(_tmpId,_tmpAmount,_tmpType,_tmpBudgetCategoryAmount,_tmpCreationDate,_tmpIds,_tmpName,_tmpColor,_tmpStyle,_tmpCurrency);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the converted total of records with status 0 dated in [startDate, endDate) in the
  // given books, counting only records whose category this budget allocates with category status
  // 0. The fixed placeholders come first, so the bindings are currency 1, budgetId 2, startDate 3,
  // endDate 4 and book ids from 5. The single aggregate row with IFNULL yields 0 when nothing
  // matches.
  @Override
  public Object getBudgetSpentByCategoryIds(final String budgetId, final List<String> bookIds,
      final int currency, final long startDate, final long endDate,
      final Continuation<? super Long> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Matching goes through the IN subquery on category ids, so a record counts once even if the
    // budget holds several allocation rows for its category.
    _stringBuilder.append("SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) FROM record as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.category_id IN (SELECT c.id FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ? AND c.status = 0) AND r.date >= ? AND r.date < ? AND r.status = 0 AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endDate);
        // The book list comes last because its placeholders close the query. With two book ids
        // they take positions 5 and 6.
        _argIndex = 5;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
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

  // Returns the converted total of records in the given books and range that have status 0 and
  // category type 0, minus those whose category is excluded from the budget. Allocations play no
  // part. Records whose category row is missing fail c.type = 0 and are left out. If the exclusion
  // list holds a NULL category_id, NOT IN yields NULL for every record and the total comes out as
  // 0.
  @Override
  public Object getBudgetSpent(final String budgetId, final List<String> bookIds, final int currency,
      final long startDate, final long endDate, final Continuation<? super Long> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.category_id NOT IN (SELECT category_id FROM budget_excluded_category WHERE budget_id = ?) AND r.date >= ? AND r.date < ? AND r.status = 0 AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bindings follow the same order as getBudgetSpentByCategoryIds: currency, budgetId, the
        // two dates, then the book ids from position 5.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 5;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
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

  // Emits the budget's allocated category rows, computed as in the list form of getBudgetCategory,
  // followed by one extra row for spending outside those categories. The extra row has id '' and
  // name '', with icon and defaultCategory set to -1. Its amount is the budget total minus the
  // allocated amounts, and its spent is the converted total of type-0 records whose category is
  // neither allocated nor excluded.
  @Override
  public LiveData<List<BudgetCategoryV2>> getBudgetCategoryAndUncategorized(final String budgetId,
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT c.id,c.name,c.icon,c.default_category as defaultCategory, bc.amount, IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as spent FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id LEFT JOIN (SELECT * FROM record WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status = 0) as r ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    // Example: a budget of 10000 with allocations of 3000 and 2000 gives the extra row an amount
    // of 10000 - 5000 = 5000. Allocations that add up to more than the total make it negative.
    _stringBuilder.append(" AND c.status = 0 GROUP BY c.id UNION ALL SELECT * FROM (SELECT '' as id, '' as name, -1 as icon, -1 as defaultCategory, (b.amount-IFNULL(SUM(bc.amount),0)) as amount, (SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.id NOT IN (   SELECT c.id FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    // The NOT IN list is the union of allocated status-0 category ids and excluded category ids,
    // so spending counted in either set does not count again in the extra row.
    _stringBuilder.append(" AND c.status = 0    UNION ALL    SELECT category_id FROM budget_excluded_category WHERE budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND r.book_id IN (");
    // The second IN list reuses the same list size, so both lists carry identical book ids.
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The extra row joins the budget to its allocations and requires c.status = 0. A budget with
    // no allocation to a status-0 category therefore produces no extra row. Otherwise GROUP BY
    // b.id makes it exactly one row.
    _stringBuilder.append(") AND c.type = 0) as spent FROM budget_v2 as b LEFT JOIN budget_category_v2 as bc ON b.id = bc.budget_id LEFT JOIN category as c ON c.id = bc.category_id WHERE b.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.status = 0 GROUP BY b.id)");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency",
        "budget_category_v2",
        "category",
        "record",
        "book",
        "budget_excluded_category",
        "budget_v2"}, false, (_connection) -> {
      // With two book ids this call binds 14 positions: currency 1, books 2 and 3, startDate 4,
      // endDate 5, budgetId 6, currency 7, budgetId 8 and 9, startDate 10, endDate 11, books 12
      // and 13, and budgetId 14.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 5 + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 6 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 7 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 8 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 9 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 10 + _inputSize;
        for (String _item_1 : bookIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        // The last budget id follows both book lists, so its position adds both sizes: 10 + 2 + 2
        // = 14 in the two-book example.
        _argIndex = 10 + _inputSize + _inputSize_1;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        // Columns are found by name here. A UNION ALL result takes its column names from the first
        // SELECT, so the aliases id, name, icon, defaultCategory, amount and spent must keep those
        // names there.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spent");
        final List<BudgetCategoryV2> _result = new ArrayList<BudgetCategoryV2>();
        while (_stmt.step()) {
          final BudgetCategoryV2 _item_2;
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
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final long _tmpSpent;
          _tmpSpent = _stmt.getLong(_columnIndexOfSpent);
          _item_2 = new BudgetCategoryV2(_tmpId,_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpSpent,_tmpIcon);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits one StatisticDate per day of the year, holding the converted total of records in the
  // budget's allocated status-0 categories for the given books and range. date is taken as
  // milliseconds: date/1000 gives seconds, datetime converts them to local time, and %j yields the
  // day of the year from 1 to 366. Days without spending get no entry.
  @Override
  public LiveData<List<StatisticDate>> getDailySpendingWithCategoryIds(final String budgetId,
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.status = 0 AND r.date >= ? AND r.date < ? AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND c.id IN (   SELECT c.id FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    // Grouping uses only the day of the year, so in a range that crosses a new year, 1 January of
    // both years adds into one entry. The getDailyStats methods group by year, month and day
    // instead. Example: 86400000 ms is 86400 s, which in a UTC zone is 2 January 1970, day 2.
    _stringBuilder.append(" AND c.status = 0) GROUP BY CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "book", "budget_category_v2"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Here the dates come before the book list, so the positions are currency 1, startDate 2,
        // endDate 3, books from 4, and budgetId at 4+n.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        final List<StatisticDate> _result = new ArrayList<StatisticDate>();
        while (_stmt.step()) {
          final StatisticDate _item_1;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(0);
          final int _tmpDate;
          // SQLite returns the day number as a long, and it is narrowed to an int.
          _tmpDate = (int) (_stmt.getLong(1));
          _item_1 = new StatisticDate(_tmpAmount,_tmpDate);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits per-day totals of the overall budget spending: type-0 records with status 0 in the given
  // books and range, minus excluded categories, with no allocation filter. The dates are grouped
  // by day of the year in local time, as in getDailySpendingWithCategoryIds.
  @Override
  public LiveData<List<StatisticDate>> getDailySpending(final String budgetId,
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND r.date >= ? AND r.date < ? AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND c.id NOT IN (   SELECT category_id FROM budget_excluded_category WHERE budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") GROUP BY CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "book", "budget_excluded_category"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The binding order is currency, the two dates, the book ids from 4, and budgetId at 4+n
        // for the exclusion subquery.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        final List<StatisticDate> _result = new ArrayList<StatisticDate>();
        while (_stmt.step()) {
          final StatisticDate _item_1;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(0);
          final int _tmpDate;
          _tmpDate = (int) (_stmt.getLong(1));
          _item_1 = new StatisticDate(_tmpAmount,_tmpDate);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits one BudgetExpenseStructure per category, holding the converted total of type-0 records
  // with status 0 in the given books and range, minus excluded categories. The query starts from
  // record, so a category with no such record is absent from the result.
  @Override
  public LiveData<List<BudgetExpenseStructure>> getExpenseStructure(final String budgetId,
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT c.id,c.name,c.icon,c.default_category as defaultCategory, IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND r.category_id NOT IN (SELECT category_id FROM budget_excluded_category WHERE budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND c.type = 0 GROUP BY c.id");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "book", "budget_excluded_category"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are currency 1, books from 2, startDate 2+n, endDate 3+n and budgetId 4+n.
        // With one book id that is 1, 2, 3, 4, 5.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        final List<BudgetExpenseStructure> _result = new ArrayList<BudgetExpenseStructure>();
        while (_stmt.step()) {
          final BudgetExpenseStructure _item_1;
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(2));
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(3));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(4);
          // The constructor takes defaultCategory before amount and icon last, which differs from
          // the SELECT order.
          _item_1 = new BudgetExpenseStructure(_tmpId,_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpIcon);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits one row per allocated status-0 category, holding the converted total of that category's
  // matching records. The record filters sit in the outer WHERE, so an allocated category without
  // a record in range has no row. In getBudgetCategory, by contrast, it shows spent 0. Here the
  // budget id is bound at position 2, before the book list.
  @Override
  public LiveData<List<BudgetExpenseStructure>> getBudgetCategoryExpenseStructure(
      final String budgetId, final List<String> bookIds, final int currency, final long startDate,
      final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT c.id,c.name,c.icon,c.default_category as defaultCategory, IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id LEFT JOIN record as r ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    // The book filter applies to r in the WHERE clause, so it also removes the NULL rows that the
    // LEFT JOIN would keep for categories without records.
    _stringBuilder.append(" AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND c.status = 0 GROUP BY c.id");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency",
        "budget_category_v2",
        "category",
        "record",
        "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are currency 1, budgetId 2, books from 3, startDate 3+n and endDate 4+n.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 3;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 4 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        final List<BudgetExpenseStructure> _result = new ArrayList<BudgetExpenseStructure>();
        while (_stmt.step()) {
          final BudgetExpenseStructure _item_1;
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(2));
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(3));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(4);
          _item_1 = new BudgetExpenseStructure(_tmpId,_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpIcon);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits the per-category rows of getBudgetCategoryExpenseStructure followed by at most one row
  // with id '', name '', icon -1 and defaultCategory -1. That extra row holds the converted total
  // of type-0 records whose category is neither allocated nor excluded.
  @Override
  public LiveData<List<BudgetExpenseStructure>> getBudgetCategoryAndUncategorizedExpenseStructure(
      final String budgetId, final List<String> bookIds, final int currency, final long startDate,
      final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT c.id,c.name,c.icon,c.default_category as defaultCategory, IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id LEFT JOIN record as r ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // The inner query totals spending per category and labels every row with id 0. The outer SUM,
    // grouped by that constant, folds them into one figure: uncategorised totals of 400 and 250
    // give one row of 650. When no record qualifies, the inner query is empty and the GROUP BY
    // leaves no extra row.
    _stringBuilder.append(" AND r.status = 0 AND c.status = 0 GROUP BY c.id UNION ALL SELECT '' as id, '' as name, -1 as icon, -1 as defaultCategory,  SUM(r.amount) as amount FROM    (SELECT 0 as id, IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM record as r    LEFT JOIN category as c ON r.category_id = c.id    LEFT JOIN book as b ON r.book_id = b.id    LEFT JOIN currency as cu ON b.currency = cu.id    WHERE c.id NOT IN (        SELECT c.id FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.status = 0         UNION ALL         SELECT category_id FROM budget_excluded_category WHERE budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("   ) AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND c.type = 0 AND r.book_id IN (");
    // The second book list reuses the same list, so it has the same size and the same ids as the
    // first.
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") GROUP BY c.id) as r GROUP BY r.id");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency",
        "budget_category_v2",
        "category",
        "record",
        "book",
        "budget_excluded_category"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // With two book ids the positions are currency 1, budgetId 2, books 3 and 4, startDate 5,
        // endDate 6, currency 7, budgetId 8 and 9, startDate 10, endDate 11, and books 12 and 13.
        // No parameter follows the second list.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 3;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 4 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 5 + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 6 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 7 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 8 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 9 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 10 + _inputSize;
        for (String _item_1 : bookIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        final List<BudgetExpenseStructure> _result = new ArrayList<BudgetExpenseStructure>();
        while (_stmt.step()) {
          final BudgetExpenseStructure _item_2;
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(2));
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(3));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(4);
          _item_2 = new BudgetExpenseStructure(_tmpId,_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpIcon);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits full Record rows, newest date first, for records with status 0 and category type 0 in
  // the given books and [startDate, endDate), leaving out excluded categories. headerAmount is the
  // amount converted into the requested currency and truncated, while amount keeps the stored
  // value. The receive and fee columns are SQL constants (0 or ''), so those Record fields carry
  // fixed values.
  @Override
  public LiveData<List<Record>> getRecord(final String budgetId, final List<String> bookIds,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // bookmark comes from a LEFT JOIN, so a record without a bookmark row gets a null bookmark.
    // isReceiver is the literal null.
    _stringBuilder.append("SELECT CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER) as headerAmount,bm.status as bookmark,r.id,r.memo,r.note,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory,0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.category_id NOT IN (   SELECT category_id FROM budget_excluded_category WHERE budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND c.type = 0 ORDER BY r.date DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "subcategory", "book", "bookmark", "budget_excluded_category"}, false,
        (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Positions are currency 1, books from 2, budgetId 2+n, startDate 3+n and endDate 4+n.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 4 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        final List<Record> _result = new ArrayList<Record>();
        // Columns are read by position from 0 to 34, and each index must match the SELECT list
        // exactly. Adding or moving a column shifts every read after it.
        while (_stmt.step()) {
          final Record _item_1;
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _stmt.getLong(0);
          final Integer _tmpBookmark;
          if (_stmt.isNull(1)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(1));
          }
          final String _tmpId;
          if (_stmt.isNull(2)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(2);
          }
          final String _tmpMemo;
          if (_stmt.isNull(3)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(3);
          }
          final String _tmpNote;
          if (_stmt.isNull(4)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(4);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(5);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(6));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(7));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(8));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(9);
          final float _tmpRate;
          // The rate is read as a double and narrowed to a float, so precision beyond float is
          // lost.
          _tmpRate = (float) (_stmt.getDouble(10));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(11));
          final String _tmpImage;
          if (_stmt.isNull(12)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(12);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(13)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(13);
          }
          final String _tmpLocation;
          if (_stmt.isNull(14)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(14);
          }
          final String _tmpAddress;
          if (_stmt.isNull(15)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(15);
          }
          final double _tmpLongitude;
          // Longitude and latitude are read as primitive doubles without an isNull check.
          _tmpLongitude = _stmt.getDouble(16);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(17);
          final String _tmpBookId;
          if (_stmt.isNull(18)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(18);
          }
          final String _tmpBookName;
          if (_stmt.isNull(19)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(19);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(20));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(21));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(22));
          final Integer _tmp;
          // isReceiver is selected as the constant null, so this always produces a null Boolean. A
          // non-null value would map 0 to false and anything else to true.
          if (_stmt.isNull(23)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(23));
          }
          final Boolean _tmpIsReceiver;
          if (_tmp == null) {
            _tmpIsReceiver = null;
          } else {
            _tmpIsReceiver = _tmp != 0;
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(24)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(24);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(25)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(25);
          }
          final String _tmpCategory;
          if (_stmt.isNull(26)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(26);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(27)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(27);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(28);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(29);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(30)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(30);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(31)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(31);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(32));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(33));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(34));
          // Two constructor arguments are passed as literal null and have no column behind them.
          // The receive fields come from the constant columns at 28 to 34.
          _item_1 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Works like getRecord but keeps only records whose category the budget allocates, with no
  // category type or exclusion filter. Its SELECT adds bookRate at index 23 and receiveBookRate at
  // index 36, and neither is read. Every column after bookCurrency is therefore read one index
  // later than in getRecord, from isReceiver at 24 to receiveBookCurrency at 35.
  @Override
  public LiveData<List<Record>> getRecordWithBudgetCategory(final String budgetId,
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER) as headerAmount,bm.status as bookmark,r.id,r.memo,r.note,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory,0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency, 1.0 as receiveBookRate FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The allocation is matched on the raw category_id, without checking the category's status.
    _stringBuilder.append(") AND r.category_id IN (   SELECT category_id FROM budget_category_v2 WHERE budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 ORDER BY r.date DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "subcategory", "book", "bookmark", "budget_category_v2"}, false,
        (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 4 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        final List<Record> _result = new ArrayList<Record>();
        while (_stmt.step()) {
          final Record _item_1;
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _stmt.getLong(0);
          final Integer _tmpBookmark;
          if (_stmt.isNull(1)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(1));
          }
          final String _tmpId;
          if (_stmt.isNull(2)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(2);
          }
          final String _tmpMemo;
          if (_stmt.isNull(3)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(3);
          }
          final String _tmpNote;
          if (_stmt.isNull(4)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(4);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(5);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(6));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(7));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(8));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(9);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(10));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(11));
          final String _tmpImage;
          if (_stmt.isNull(12)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(12);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(13)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(13);
          }
          final String _tmpLocation;
          if (_stmt.isNull(14)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(14);
          }
          final String _tmpAddress;
          if (_stmt.isNull(15)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(15);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(16);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(17);
          final String _tmpBookId;
          if (_stmt.isNull(18)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(18);
          }
          final String _tmpBookName;
          if (_stmt.isNull(19)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(19);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(20));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(21));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(22));
          // Index 24 is isReceiver, and index 23 (bookRate) is skipped.
          final Integer _tmp;
          if (_stmt.isNull(24)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(24));
          }
          final Boolean _tmpIsReceiver;
          if (_tmp == null) {
            _tmpIsReceiver = null;
          } else {
            _tmpIsReceiver = _tmp != 0;
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(25)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(25);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(26)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(26);
          }
          final String _tmpCategory;
          if (_stmt.isNull(27)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(27);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(28)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(28);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(29);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(30);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(31)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(31);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(32)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(32);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(33));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(34));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(35));
          // The constructor call is identical to the one in getRecord. Only the column indexes
          // feeding it differ.
          _item_1 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits the number of exclusion rows for the budget. COUNT always yields one row, so an unknown
  // or null budget id emits 0. The value refreshes whenever budget_excluded_category changes.
  @Override
  public LiveData<Integer> getNumberOfExcludedCategory(final String id) {
    final String _sql = "SELECT COUNT(id) FROM budget_excluded_category WHERE budget_id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"budget_excluded_category"},
        false, (_connection) -> {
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
    });
  }

  // Reads the four alert columns of one budget by position into a BudgetNotification, or returns
  // null when no budget has that id. Unlike the summary queries, it does not filter on the
  // budget's status.
  @Override
  public Object getBudgetNotificationById(final String id,
      final Continuation<? super BudgetNotification> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT alert_25 as alert25, alert_50 as alert50, alert_75 as alert75, alert_100 as alert100 FROM budget_v2 WHERE id = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final BudgetNotification _result;
        if (_stmt.step()) {
          final int _tmpAlert25;
          _tmpAlert25 = (int) (_stmt.getLong(0));
          final int _tmpAlert50;
          _tmpAlert50 = (int) (_stmt.getLong(1));
          final int _tmpAlert75;
          _tmpAlert75 = (int) (_stmt.getLong(2));
          final int _tmpAlert100;
          _tmpAlert100 = (int) (_stmt.getLong(3));
          _result = new BudgetNotification(_tmpAlert25,_tmpAlert50,_tmpAlert75,_tmpAlert100);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Looks up the exclusion row for one budget and category pair, mapping columns by name, and
  // returns the first matching row or null. The constructor takes the two keys, and the numeric id
  // is applied afterwards through setId.
  @Override
  public Object getExcludedCategoryById(final String budgetId, final String categoryId,
      final Continuation<? super BudgetExcludedCategoryEntity> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM budget_excluded_category WHERE budget_id = ? AND category_id = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 2;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfBudgetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "budget_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final BudgetExcludedCategoryEntity _result;
        if (_stmt.step()) {
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpBudgetId;
          if (_stmt.isNull(_columnIndexOfBudgetId)) {
            _tmpBudgetId = null;
          } else {
            _tmpBudgetId = _stmt.getText(_columnIndexOfBudgetId);
          }
          _result = new BudgetExcludedCategoryEntity(_tmpCategoryId,_tmpBudgetId);
          _result.setId((int) (_stmt.getLong(_columnIndexOfId)));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Emits only the extra row that getBudgetCategoryAndUncategorized appends. Its amount is the
  // budget total minus the allocated amounts of status-0 categories, and its spent is the
  // converted type-0 spending outside allocated and excluded categories. Null is emitted when the
  // budget id is unknown, or when the budget has no allocation with a status-0 category, because
  // the outer WHERE then removes the single row.
  @Override
  public LiveData<BudgetCategoryV2> getBudgetUncategorized(final String budgetId,
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT '' as id, '' as name, -1 as icon, -1 as defaultCategory, (b.amount-IFNULL(SUM(bc.amount),0)) as amount, (   SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount FROM record as r    LEFT JOIN category as c ON r.category_id = c.id    LEFT JOIN book as b ON r.book_id = b.id    LEFT JOIN currency as cu ON b.currency = cu.id    WHERE c.id NOT IN (       SELECT c.id FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.status = 0        UNION ALL        SELECT category_id FROM budget_excluded_category WHERE budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("   ) AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // In SQLite, c.type == 0 is an accepted spelling of c.type = 0.
    _stringBuilder.append(") AND c.type == 0) as spent FROM budget_v2 as b LEFT JOIN budget_category_v2 as bc ON b.id = bc.budget_id LEFT JOIN category as c ON c.id = bc.category_id WHERE b.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.status = 0 GROUP BY b.id");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "book", "budget_category_v2", "budget_excluded_category", "budget_v2"}, false,
        (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // With three book ids the positions are currency 1, budgetId 2 and 3, startDate 4, endDate
        // 5, books 6 to 8, and budgetId 9.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 3;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 6;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 6 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        final BudgetCategoryV2 _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(2));
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(3));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(4);
          final long _tmpSpent;
          _tmpSpent = _stmt.getLong(5);
          _result = new BudgetCategoryV2(_tmpId,_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpSpent,_tmpIcon);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits per-day-of-year converted totals for one category across the given books and range. No
  // budget is involved and no category type filter applies. Grouping follows the same day-of-year
  // rule as the other daily spending methods.
  @Override
  public LiveData<List<StatisticDate>> getDailySpendingWithCategoryId(final List<String> bookIds,
      final int currency, final String categoryId, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.status = 0 AND r.date >= ? AND r.date < ? AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND c.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Positions are currency 1, startDate 2, endDate 3, books from 4, and categoryId at 4+n.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        final List<StatisticDate> _result = new ArrayList<StatisticDate>();
        while (_stmt.step()) {
          final StatisticDate _item_1;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(0);
          final int _tmpDate;
          _tmpDate = (int) (_stmt.getLong(1));
          _item_1 = new StatisticDate(_tmpAmount,_tmpDate);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits per-day-of-year totals of type-0 records whose category is neither excluded nor
  // allocated in the budget. This is the daily counterpart of the spent figure in
  // getBudgetUncategorized.
  @Override
  public LiveData<List<StatisticDate>> getDailySpendingUncategorized(final String budgetId,
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND r.date >= ? AND r.date < ? AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND c.id NOT IN (SELECT category_id FROM budget_excluded_category WHERE budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" UNION ALL SELECT c.id FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.status = 0) GROUP BY CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "book", "budget_excluded_category", "budget_category_v2"}, false,
        (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The budget id fills two positions, 4+n and 5+n, one for each half of the UNION ALL
        // inside NOT IN.
        _argIndex = 4 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 5 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        final List<StatisticDate> _result = new ArrayList<StatisticDate>();
        while (_stmt.step()) {
          final StatisticDate _item_1;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(0);
          final int _tmpDate;
          _tmpDate = (int) (_stmt.getLong(1));
          _item_1 = new StatisticDate(_tmpAmount,_tmpDate);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Groups by local year, month and day, so each entry is one calendar date with its converted
  // total and its record count, COUNT(r.id). This keeps the same day in different years apart.
  // Example: a record at 86400000 ms in a UTC zone lands under 1970, 1, 2.
  @Override
  public LiveData<List<BudgetStatisticDate>> getDailyStatsWithCategoryId(final List<String> bookIds,
      final int currency, final String categoryId, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%Y', datetime(date/1000, 'unixepoch','localtime')) AS int) as year, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as month, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as day, COUNT(r.id) as trans FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.status = 0 AND r.date >= ? AND r.date < ? AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND c.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY CAST(strftime('%Y', datetime(date/1000, 'unixepoch','localtime')) AS int), CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int), CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "book"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        final List<BudgetStatisticDate> _result = new ArrayList<BudgetStatisticDate>();
        while (_stmt.step()) {
          final BudgetStatisticDate _item_1;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(0);
          final int _tmpYear;
          _tmpYear = (int) (_stmt.getLong(1));
          final int _tmpMonth;
          _tmpMonth = (int) (_stmt.getLong(2));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(3));
          final int _tmpCount;
          _tmpCount = (int) (_stmt.getLong(4));
          // The constructor takes day, month and year, the reverse of the SELECT order, and takes
          // the count last.
          _item_1 = new BudgetStatisticDate(_tmpAmount,_tmpDay,_tmpMonth,_tmpYear,_tmpCount);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Groups by calendar date, as getDailyStatsWithCategoryId does, but covers type-0 records
  // outside both the budget's excluded and allocated categories.
  @Override
  public LiveData<List<BudgetStatisticDate>> getDailyStatsUncategorized(final String budgetId,
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%Y', datetime(date/1000, 'unixepoch','localtime')) AS int) as year, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as month, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as day, COUNT(r.id) as trans FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND r.date >= ? AND r.date < ? AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND c.id NOT IN (   SELECT category_id FROM budget_excluded_category WHERE budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("    UNION ALL    SELECT c.id FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.status = 0) GROUP BY CAST(strftime('%Y', datetime(date/1000, 'unixepoch','localtime')) AS int), CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int), CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "book", "budget_excluded_category", "budget_category_v2"}, false,
        (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Positions are currency 1, startDate 2, endDate 3, books from 4, and the budget id at 4+n
        // and 5+n.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 5 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        final List<BudgetStatisticDate> _result = new ArrayList<BudgetStatisticDate>();
        while (_stmt.step()) {
          final BudgetStatisticDate _item_1;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(0);
          final int _tmpYear;
          _tmpYear = (int) (_stmt.getLong(1));
          final int _tmpMonth;
          _tmpMonth = (int) (_stmt.getLong(2));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(3));
          final int _tmpCount;
          _tmpCount = (int) (_stmt.getLong(4));
          _item_1 = new BudgetStatisticDate(_tmpAmount,_tmpDay,_tmpMonth,_tmpYear,_tmpCount);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits the records of one category in the given books and range, newest first, using
  // getRecord's 35-column layout and mapping. No type, exclusion or budget filter applies.
  @Override
  public LiveData<List<Record>> getRecordWithCategoryId(final List<String> bookIds,
      final int currency, final String categoryId, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER) as headerAmount,bm.status as bookmark,r.id,r.memo,r.note,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory,0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.category_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "subcategory", "book", "bookmark"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Positions are currency 1, books from 2, categoryId 2+n, startDate 3+n and endDate 4+n.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 4 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        final List<Record> _result = new ArrayList<Record>();
        while (_stmt.step()) {
          final Record _item_1;
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _stmt.getLong(0);
          final Integer _tmpBookmark;
          if (_stmt.isNull(1)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(1));
          }
          final String _tmpId;
          if (_stmt.isNull(2)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(2);
          }
          final String _tmpMemo;
          if (_stmt.isNull(3)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(3);
          }
          final String _tmpNote;
          if (_stmt.isNull(4)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(4);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(5);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(6));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(7));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(8));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(9);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(10));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(11));
          final String _tmpImage;
          if (_stmt.isNull(12)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(12);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(13)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(13);
          }
          final String _tmpLocation;
          if (_stmt.isNull(14)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(14);
          }
          final String _tmpAddress;
          if (_stmt.isNull(15)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(15);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(16);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(17);
          final String _tmpBookId;
          if (_stmt.isNull(18)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(18);
          }
          final String _tmpBookName;
          if (_stmt.isNull(19)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(19);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(20));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(21));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(22));
          final Integer _tmp;
          if (_stmt.isNull(23)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(23));
          }
          final Boolean _tmpIsReceiver;
          if (_tmp == null) {
            _tmpIsReceiver = null;
          } else {
            _tmpIsReceiver = _tmp != 0;
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(24)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(24);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(25)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(25);
          }
          final String _tmpCategory;
          if (_stmt.isNull(26)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(26);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(27)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(27);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(28);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(29);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(30)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(30);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(31)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(31);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(32));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(33));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(34));
          _item_1 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits records with category type 0 whose category is neither excluded from nor allocated in
  // the budget, newest first, using getRecord's layout. These are the records behind the extra row
  // that getBudgetUncategorized reports.
  @Override
  public LiveData<List<Record>> getRecordUncategorized(final String budgetId,
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER) as headerAmount,bm.status as bookmark,r.id,r.memo,r.note,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory,0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.category_id NOT IN (   SELECT category_id FROM budget_excluded_category WHERE budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("    UNION ALL    SELECT c.id FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.status = 0) AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND c.type = 0 ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[] {"currency", "record",
        "category", "subcategory", "book", "bookmark", "budget_excluded_category",
        "budget_category_v2"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // budgetId is bound twice, at 2+n and 3+n, before the dates at 4+n and 5+n. With two book
        // ids that is positions 4, 5, 6 and 7.
        _argIndex = 2 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 3 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 4 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 5 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        final List<Record> _result = new ArrayList<Record>();
        while (_stmt.step()) {
          final Record _item_1;
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _stmt.getLong(0);
          final Integer _tmpBookmark;
          if (_stmt.isNull(1)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(1));
          }
          final String _tmpId;
          if (_stmt.isNull(2)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(2);
          }
          final String _tmpMemo;
          if (_stmt.isNull(3)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(3);
          }
          final String _tmpNote;
          if (_stmt.isNull(4)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(4);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(5);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(6));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(7));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(8));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(9);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(10));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(11));
          final String _tmpImage;
          if (_stmt.isNull(12)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(12);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(13)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(13);
          }
          final String _tmpLocation;
          if (_stmt.isNull(14)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(14);
          }
          final String _tmpAddress;
          if (_stmt.isNull(15)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(15);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(16);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(17);
          final String _tmpBookId;
          if (_stmt.isNull(18)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(18);
          }
          final String _tmpBookName;
          if (_stmt.isNull(19)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(19);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(20));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(21));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(22));
          final Integer _tmp;
          if (_stmt.isNull(23)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(23));
          }
          final Boolean _tmpIsReceiver;
          if (_tmp == null) {
            _tmpIsReceiver = null;
          } else {
            _tmpIsReceiver = _tmp != 0;
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(24)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(24);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(25)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(25);
          }
          final String _tmpCategory;
          if (_stmt.isNull(26)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(26);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(27)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(27);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(28);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(29);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(30)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(30);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(31)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(31);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(32));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(33));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(34));
          _item_1 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the same SQL, bindings and mapping as the single-category getBudgetCategory, but only
  // once. It returns the row or null instead of observing changes.
  @Override
  public Object fetchBudgetCategory(final String budgetId, final List<String> bookIds,
      final int currency, final String categoryId, final long startDate, final long endDate,
      final Continuation<? super BudgetCategoryV2> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT c.id,c.name,c.icon,c.default_category as defaultCategory, bc.amount, IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as spent FROM budget_category_v2 as bc LEFT JOIN category as c ON bc.category_id = c.id LEFT JOIN (   SELECT * FROM record WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status = 0) as r ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE bc.budget_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND bc.category_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY c.id");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4 + _inputSize;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 5 + _inputSize;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        final BudgetCategoryV2 _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(2));
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(3));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(4);
          final long _tmpSpent;
          _tmpSpent = _stmt.getLong(5);
          _result = new BudgetCategoryV2(_tmpId,_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpSpent,_tmpIcon);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes every allocation of the budget in one write transaction. step() runs the DELETE once,
  // and the number of deleted rows is not returned. A null id deletes nothing, because budget_id =
  // NULL matches no row.
  @Override
  public Object deleteBudgetCategory(final String id, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM budget_category_v2 WHERE budget_id = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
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

  // Removes every exclusion row of the budget in a write transaction. The NULL rule is the same as
  // in deleteBudgetCategory.
  @Override
  public Object deleteExcludedCategory(final String id,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM budget_excluded_category WHERE budget_id = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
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

  // Removes the allocation row or rows for one budget and category pair. A null in either key
  // matches nothing.
  @Override
  public Object deleteBudgetCategoryById(final String id, final String categoryId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM budget_category_v2 WHERE budget_id = ? AND category_id = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _argIndex = 2;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes the exclusion row or rows for one budget and category pair, with the same transaction
  // and NULL rules as the other deletes.
  @Override
  public Object deleteExcludedCategoryById(final String budgetId, final String categoryId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM budget_excluded_category WHERE budget_id = ? AND category_id = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (budgetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, budgetId);
        }
        _argIndex = 2;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reports no type converters. Every column read or bound in this class is handled inline as
  // text, a number or a boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
