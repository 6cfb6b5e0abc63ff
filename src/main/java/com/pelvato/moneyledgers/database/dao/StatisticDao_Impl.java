/*
 * Builds and runs the SELECT queries behind ledger statistics. These cover per-category shares,
 * per-day and per-month totals, per-subcategory breakdowns, and the record and transfer lists
 * behind them. Each query runs over a list of book ids, and most also take a half-open date window
 * from startDate up to but not including endDate. Every method follows the same path. It appends
 * SQL to a StringBuilder with one placeholder per book id, captures the finished string in a
 * lambda, and passes that lambda to the database's invalidation tracker. The tracker returns a
 * LiveData that prepares, binds, steps and closes the statement on each run and posts the mapped
 * list. Amounts are converted into the requested currency inside SQL as the stored amount times
 * the target currency's rate over the book currency's rate, truncated to an integer. Nothing is
 * shared between methods except the database handle given at construction.
 */
package com.pelvato.moneyledgers.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.pelvato.moneyledgers.database.pojo.Record;
import com.pelvato.moneyledgers.database.pojo.Statistic;
import com.pelvato.moneyledgers.database.pojo.StatisticDate;
import com.pelvato.moneyledgers.database.pojo.StatisticSubcategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public method builds a fresh SQL string and a fresh LiveData per call. No method writes to
 * the database. Apart from the database handle, the instance carries no state between calls.
 */
public final class StatisticDao_Impl implements StatisticDao {
  /**
   * Handle whose invalidation tracker builds every returned LiveData. The query lambdas receive
   * their connection from the tracker, so this class opens no connection itself. It only prepares
   * statements and closes them.
   */
  private final RoomDatabase db;

  /**
   * Construction only stores the handle and runs no SQL. Queries run later, when a LiveData
   * returned by one of the methods runs its lambda.
   */
  public StatisticDao_Impl(final RoomDatabase db) {
    this.db = db;
  }

  /**
   * Returns one row per income category (c.type = 1) that has records in the window. When
   * transfers arrived in the chosen books, it also returns one extra row of type 2 for them. Each
   * row carries a converted amount, a count of entries and a share of all income, sorted by share
   * with the largest first. A record dated exactly endDate is left out, so back-to-back windows
   * never count one entry twice.
   */
  @Override
  public LiveData<List<Statistic>> getStatisticIncome(final List<String> bookIds, final int currency,
      final long startDate, final long endDate) {
    // The SQL depends on the size of bookIds, so it is built per call rather than held as a
    // constant. Once toString runs below, the string is fixed for the life of the returned
    // LiveData.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The percent column divides the row's amount times 100.0 by a scalar subquery that totals
    // record income and incoming transfers. Multiplying by 100.0 forces real division, and ROUND
    // keeps two decimals. An amount of 250 out of a total of 1000 gives 25.0, and 1 out of 3 gives
    // 33.33. If the total is 0, SQLite division by zero yields NULL.
    _stringBuilder.append("SELECT s.*, ROUND(CAST(s.amount*100.0/(  ");
    _stringBuilder.append(" SELECT SUM(amount)");
    _stringBuilder.append(" FROM(      ");
    // Conversion step, applied per entry before summing. With a target rate of 2.0 and a book rate
    // of 4.0, an entry of 1000 becomes 500. With a ratio of one third, 1000 becomes 333, because
    // CAST AS INTEGER drops the fraction toward zero. IFNULL turns the SUM of no rows, which
    // SQLite returns as NULL, into 0, so this branch of the total always yields a number.
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM record as r");
    // Joining category is what lets the later c.type test pick income records. A record whose
    // category row is absent gets c.type NULL and fails that test, so it is counted nowhere.
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    // The book's currency id selects cu, the rate used as the divisor. A record is converted with
    // the currency of the book it belongs to, not with any currency stored on the record itself.
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.book_id IN (");
    // The list size is read here and again before each later IN clause. The SQL keeps exactly this
    // many placeholders for the life of the LiveData, but the binding loops walk the list again on
    // every run. The list must therefore keep its size after the call, or the slots after the
    // first loop go out of step.
    final int _inputSize = bookIds.size();
    // Appends question marks separated by commas, one per book id, giving ?,?,? for three ids. For
    // an empty list nothing is appended and the clause reads IN (). SQLite accepts that clause and
    // matches no row, so every sum falls back to 0 and no category rows come back.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND c.type = 1 AND r.status = 0       ");
    // UNION ALL, not UNION, keeps this total correct. Each branch yields one number, and UNION
    // would merge the two when they are equal. Record income of 500 plus transfer income of 500
    // would then total 500 instead of 1000.
    _stringBuilder.append(" UNION ALL       ");
    // Incoming transfers count by to_amount, the sum credited to the receiving book. The join to
    // book below goes through to_book_id, so the conversion uses the receiving book's currency.
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM transfer as t");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = t.to_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    // In this branch the book list comes before the dates, while the record branch above puts the
    // dates first. The binding code follows this order, so moving either clause means renumbering
    // every later index.
    _stringBuilder.append(" WHERE t.to_book_id IN (");
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.status = 0  ");
    // Closes the scalar subquery. Its value is the same for every row of s. The per-category rows
    // plus the transfer row cover exactly what the total covers, so the shares of all returned
    // rows add up to about 100, apart from rounding.
    _stringBuilder.append(" )) AS FLOAT), 2) as percent FROM (   ");
    // Per-category branch: sums converted record amounts and counts the records of each income
    // category. COUNT(r.id) counts records, not distinct days, so a category with three entries on
    // one day has trans 3.
    _stringBuilder.append(" SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon,IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,c.type, COUNT(r.id) as trans");
    // Although the join is written as LEFT JOIN, it acts like an inner join here. The WHERE test
    // on c.type removes any record whose category row is absent.
    _stringBuilder.append(" FROM record as r LEFT JOIN category as c ON c.id = r.category_id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    // The filters in this branch match those of the record part of the total, apart from their
    // order: income type, same books, same window and status 0. That agreement is what makes the
    // shares describe the rows.
    _stringBuilder.append(" WHERE c.type = 1 AND r.book_id IN (");
    final int _inputSize_2 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // Grouping by c.id yields one row per category. The name, defaultCategory and icon columns
    // come from that category, so they are the same for every record in the group.
    _stringBuilder.append(" AND r.status = 0 GROUP BY c.id    ");
    // Both sides of this UNION ALL list seven columns in the same order. SQLite pairs them by
    // position and names them after the first branch, so the transfer side's column order must
    // follow the category side's.
    _stringBuilder.append(" UNION ALL    ");
    // Outer wrapper for the transfer row. The inner query yields one row per receiving book, each
    // with the constant id 0, and GROUP BY id folds them into one row. Two books receiving 300 in
    // 4 transfers and 200 in 1 give inner rows (300, 4) and (200, 1) and a single outer row with
    // amount 500 and trans 5.
    _stringBuilder.append(" SELECT categoryId, name, defaultCategory, icon , SUM(amount) as amount, type, SUM(trans) as trans");
    _stringBuilder.append(" FROM (       ");
    // The transfer row gets filler identity columns: empty strings for categoryId and name, 0 for
    // defaultCategory and icon, and type 2. Type 2 is what separates it from the type 1 category
    // rows. The extra id column feeds only the outer grouping and is not selected by the outer
    // query.
    _stringBuilder.append(" SELECT 0 as id, '' as categoryId, '' as name, 0 as defaultCategory, 0 as icon, IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, 2 as type, COUNT(t.id) as trans");
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON b.id = t.to_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.to_book_id IN (");
    final int _inputSize_3 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    // With no matching transfer, the inner grouped query yields no row at all. The outer query
    // then yields none either, so the transfer row is absent rather than present with amount 0.
    _stringBuilder.append(" AND t.status = 0 GROUP BY t.to_book_id   ");
    _stringBuilder.append(") as t GROUP BY id");
    // s names the union of the category rows and the transfer row. s.* plus percent gives the
    // eight columns the reader looks up by name. Rows with equal percent have no further ordering.
    _stringBuilder.append(") as s ORDER BY percent DESC");
    final String _sql = _stringBuilder.toString();
    // The tracker watches the tables in this array. A write to any of them makes an active
    // LiveData run the lambda again and post a new list. The false argument runs the query outside
    // a transaction. A table read by the SQL but left out of this array would not trigger a rerun
    // when it changes.
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, _connection -> {
      // A statement is prepared from the same SQL on every run. The finally block closes it even
      // if binding, stepping or mapping throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered from 1 in the order they appear in the SQL. Each index below
        // is a constant plus multiples of the list size n. With n = 2, the final end date lands at
        // 12 + 4 * 2 = 20. That matches 4 currency, 4 start, 4 end and 8 id placeholders.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4;
        // A null id is bound as NULL instead of being skipped, so the numbering stays aligned. An
        // IN list entry of NULL never equals a book id, so a null id only fills a slot.
        for (String _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // After the loop, _argIndex already equals 4 + n. Setting it again from the size keeps
        // each later index tied to its formula instead of to how many times the loop ran.
        _argIndex = 4 + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 5 + _inputSize;
        for (String _item_1 : bookIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        // Slots 5+2n and 6+2n hold the date bounds of the transfer branch of the total. In the SQL
        // they follow that branch's id list, which filled 5+n to 4+2n.
        _argIndex = 5 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 6 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 7 + _inputSize + _inputSize;
        // Third currency slot, for the per-category branch. Every rate subquery has its own
        // placeholder, so the same currency value is bound four times in this method.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 8 + _inputSize + _inputSize;
        for (String _item_2 : bookIds) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 8 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 9 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        // Fourth currency slot, for the transfer row. The last id loop fills 11+3n to 10+4n, and
        // the final two slots are that row's date bounds.
        _argIndex = 10 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 11 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : bookIds) {
          if (_item_3 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        _argIndex = 11 + _inputSize + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 12 + _inputSize + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        // Columns are found by name because s.* expands to whatever names the union produces.
        // getColumnIndexOrThrow throws if any of these eight names is absent, for example after an
        // alias is renamed in the SQL, and the run fails.
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTrans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
        final int _columnIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final List<Statistic> _result = new ArrayList<Statistic>();
        // step() advances one row at a time and returns false after the last row. A query with no
        // rows leaves the new ArrayList empty, so the LiveData posts an empty list, not null.
        while (_stmt.step()) {
          final Statistic _item_4;
          final String _tmpCategoryId;
          // Only the two text columns are checked for null. On the transfer row they hold empty
          // strings, not NULL, so categoryId and name come back as "" there.
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpDefaultCategory;
          // Integer columns are narrowed from long to int by a plain cast, which keeps the low 32
          // bits. The amount column is kept as a long.
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpTrans;
          _tmpTrans = (int) (_stmt.getLong(_columnIndexOfTrans));
          final double _tmpPercent;
          // The percent value is read with getDouble and no isNull check, unlike the text columns
          // above. When the SQL yields NULL here, the value comes from the statement's own
          // handling of NULL as a double.
          _tmpPercent = _stmt.getDouble(_columnIndexOfPercent);
          // In the constructor call, percent comes before trans, the reverse of their lookup
          // order. Arguments follow the Statistic constructor's parameter order, not the column
          // order.
          _item_4 = new Statistic(_tmpCategoryId,_tmpName,_tmpDefaultCategory,_tmpIcon,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
          _result.add(_item_4);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Expense counterpart of getStatisticIncome, with the same eight columns, the same placeholder
   * order and the same index arithmetic. It picks categories with c.type = 0 and counts outgoing
   * transfers, so a change to the row shape must be made in both methods.
   */
  @Override
  public LiveData<List<Statistic>> getStatisticExpense(final List<String> bookIds,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT s.*, ROUND(CAST(s.amount*100.0/(  ");
    _stringBuilder.append(" SELECT SUM(amount)");
    _stringBuilder.append(" FROM(      ");
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Expense records are those whose category type is 0. Like the income method, this type test
    // also removes records whose category row is absent.
    _stringBuilder.append(") AND c.type = 0 AND r.status = 0       ");
    // Outgoing transfers count as from_amount plus fee, the full sum leaving the sending book. The
    // join on from_book_id supplies that book's currency. A transfer of 1000 with a fee of 20 at a
    // rate ratio of 1 puts 1020 into the total.
    _stringBuilder.append(" UNION ALL        SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM transfer as t");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = t.from_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.from_book_id IN (");
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.status = 0   ");
    // The denominator here is expense records plus outgoing transfers with fees. The per-category
    // rows and the transfer row below cover the same entries, so the shares again add up to about
    // 100.
    _stringBuilder.append(" )) AS FLOAT), 2) as percent FROM (   ");
    _stringBuilder.append(" SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon,IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,c.type,COUNT(r.id) as trans");
    // This branch starts from category and left-joins record. The r.book_id and r.date tests in
    // the WHERE clause fail for a category with no record, so only categories with expense records
    // in the window appear, as in the income method.
    _stringBuilder.append(" FROM category as c");
    _stringBuilder.append(" LEFT JOIN record as r ON c.id = r.category_id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE c.type = 0 AND r.book_id IN (");
    final int _inputSize_2 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // Grouping by c.id collapses each expense category to one row. COUNT(r.id) counts the records
    // in that group.
    _stringBuilder.append(" AND r.status = 0 GROUP BY c.id    ");
    _stringBuilder.append(" UNION ALL    ");
    _stringBuilder.append(" SELECT categoryId, name, defaultCategory, icon , SUM(amount) as amount, type, SUM(trans) as trans");
    _stringBuilder.append(" FROM (       ");
    // The transfer row gets the same filler columns as in the income method: empty categoryId and
    // name, zero defaultCategory and icon, and type 2. The caller separates transfer rows from
    // category rows by type alone.
    _stringBuilder.append(" SELECT 0 as id,'' as categoryId, '' as name, 0 as defaultCategory, 0 as icon, IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, 2 as type, COUNT(t.id) as trans");
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.from_book_id IN (");
    final int _inputSize_3 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    // Grouping by from_book_id yields one row per sending book. The outer GROUP BY id then folds
    // these into one type 2 row, just as incoming transfers are folded.
    _stringBuilder.append(" AND t.status = 0 GROUP BY t.from_book_id   ");
    _stringBuilder.append(") as t GROUP BY id");
    _stringBuilder.append(") as s ORDER BY percent DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The binding order matches getStatisticIncome one for one: currency, start, end and ids
        // for the total's record branch, then currency, ids, start and end for its transfer
        // branch, repeated for the rows.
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
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 5 + _inputSize;
        for (String _item_1 : bookIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 5 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 6 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 7 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 8 + _inputSize + _inputSize;
        for (String _item_2 : bookIds) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 8 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 9 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 10 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 11 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : bookIds) {
          if (_item_3 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        _argIndex = 11 + _inputSize + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 12 + _inputSize + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        // The columns are looked up by name as in the income method. Because both methods read the
        // same eight names, the Statistic objects have the same layout whichever method produced
        // them.
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTrans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
        final int _columnIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final List<Statistic> _result = new ArrayList<Statistic>();
        // Each result row becomes one Statistic. The list keeps the SQL's descending percent
        // order, so the largest share comes first.
        while (_stmt.step()) {
          final Statistic _item_4;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpTrans;
          _tmpTrans = (int) (_stmt.getLong(_columnIndexOfTrans));
          final double _tmpPercent;
          _tmpPercent = _stmt.getDouble(_columnIndexOfPercent);
          _item_4 = new Statistic(_tmpCategoryId,_tmpName,_tmpDefaultCategory,_tmpIcon,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
          _result.add(_item_4);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Same result shape as getStatisticIncome, but over every date. There are no date placeholders,
   * so each branch binds only the currency and the book ids, and the totals cover the whole
   * history of the chosen books.
   */
  @Override
  public LiveData<List<Statistic>> getAllStatisticIncome(final List<String> bookIds,
      final int currency) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT s.*, ROUND(CAST(s.amount*100.0/(  ");
    _stringBuilder.append(" SELECT SUM(amount)");
    _stringBuilder.append(" FROM(      ");
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // With no date filter, this total includes every income record with status 0 in these books.
    // The c.type test still limits it to income categories.
    _stringBuilder.append(") AND c.type = 1 AND r.status = 0       ");
    _stringBuilder.append(" UNION ALL        SELECT IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM transfer as t");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = t.to_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.to_book_id IN (");
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Incoming transfers enter the total with no date bound. Only the receiving book list and the
    // status 0 test limit them.
    _stringBuilder.append(") AND t.status = 0   ");
    _stringBuilder.append(" )) AS FLOAT), 2) as percent FROM (   ");
    _stringBuilder.append(" SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon,IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,c.type, COUNT(r.id) as trans");
    _stringBuilder.append(" FROM record as r LEFT JOIN category as c ON c.id = r.category_id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE c.type = 1 AND r.book_id IN (");
    final int _inputSize_2 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    // The per-category rows drop the date bounds to match the total, so the shares still add up to
    // about 100 over the full history.
    _stringBuilder.append(") AND r.status = 0 GROUP BY c.id    ");
    _stringBuilder.append(" UNION ALL    ");
    _stringBuilder.append(" SELECT categoryId, name, defaultCategory, icon , SUM(amount) as amount, type, SUM(trans) as trans");
    _stringBuilder.append(" FROM (       ");
    _stringBuilder.append(" SELECT 0 as id,'' as categoryId, '' as name, 0 as defaultCategory, 0 as icon, IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, 2 as type, COUNT(t.id) as trans");
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON b.id = t.to_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.to_book_id IN (");
    final int _inputSize_3 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    // The transfer row is grouped by receiving book and folded by the outer query, as in the dated
    // variant. A book that received transfers but holds no income records still adds to this row.
    _stringBuilder.append(") AND t.status = 0 GROUP BY t.to_book_id   ");
    _stringBuilder.append(") as t GROUP BY id");
    _stringBuilder.append(") as s ORDER BY percent DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Slots follow the pattern currency then ids, four times. Currency sits at 1, 2+n, 3+2n
        // and 4+3n, and each id list fills the n slots after its currency. With n = 3 that gives 4
        // currency and 12 id slots, ending at 16.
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
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 3 + _inputSize;
        for (String _item_1 : bookIds) {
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
        for (String _item_2 : bookIds) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 5 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : bookIds) {
          if (_item_3 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        // The name lookups match the dated method's, since the select list is unchanged. Only the
        // WHERE clauses differ.
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTrans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
        final int _columnIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final List<Statistic> _result = new ArrayList<Statistic>();
        while (_stmt.step()) {
          final Statistic _item_4;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpTrans;
          _tmpTrans = (int) (_stmt.getLong(_columnIndexOfTrans));
          final double _tmpPercent;
          _tmpPercent = _stmt.getDouble(_columnIndexOfPercent);
          _item_4 = new Statistic(_tmpCategoryId,_tmpName,_tmpDefaultCategory,_tmpIcon,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
          _result.add(_item_4);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Expense over every date: expense categories of type 0 and outgoing transfers with fees.
   * Binding runs currency then ids four times, as in getAllStatisticIncome.
   */
  @Override
  public LiveData<List<Statistic>> getAllStatisticExpense(final List<String> bookIds,
      final int currency) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT s.*, ROUND(CAST(s.amount*100.0/(  ");
    _stringBuilder.append(" SELECT SUM(amount)");
    _stringBuilder.append(" FROM(      ");
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The expense record part of the total uses no date bound. It includes every type 0 record
    // with status 0 in the chosen books.
    _stringBuilder.append(") AND c.type = 0 AND r.status = 0       ");
    _stringBuilder.append(" UNION ALL        SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM transfer as t");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = t.from_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.from_book_id IN (");
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Outgoing transfers in the total are limited only by sending book and status. Each adds
    // from_amount plus fee, converted with the sending book's currency.
    _stringBuilder.append(") AND t.status = 0    ");
    _stringBuilder.append(" )) AS FLOAT), 2) as percent FROM (   ");
    _stringBuilder.append(" SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon,IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,c.type,COUNT(r.id) as trans");
    // As in getStatisticExpense, the r.book_id filter removes categories with no record despite
    // the left join from category. Only categories that have at least one expense record in these
    // books are listed.
    _stringBuilder.append(" FROM category as c");
    _stringBuilder.append(" LEFT JOIN record as r ON c.id = r.category_id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE c.type = 0 AND r.book_id IN (");
    final int _inputSize_2 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") AND r.status = 0 GROUP BY c.id    ");
    _stringBuilder.append(" UNION ALL    ");
    _stringBuilder.append(" SELECT categoryId, name, defaultCategory, icon , SUM(amount) as amount, type, SUM(trans) as trans");
    _stringBuilder.append(" FROM (      ");
    // The fee is added to from_amount before conversion, so it is converted with the same rate
    // ratio as the amount it goes with. For 500 plus a fee of 10 at a ratio of 2.0, the row gains
    // 1020.
    _stringBuilder.append(" SELECT 0 as id,'' as categoryId, '' as name, 0 as defaultCategory, 0 as icon, IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, 2 as type, COUNT(t.id) as trans");
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.from_book_id IN (");
    final int _inputSize_3 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") AND t.status = 0 GROUP BY t.from_book_id   ");
    _stringBuilder.append(") as t GROUP BY id");
    _stringBuilder.append(") as s ORDER BY percent DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Slots: currency at 1, ids at 2 to 1+n, currency at 2+n, ids at 3+n to 2+2n, and so on up
        // to 4+4n. This is identical to getAllStatisticIncome.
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
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 3 + _inputSize;
        for (String _item_1 : bookIds) {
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
        for (String _item_2 : bookIds) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 5 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : bookIds) {
          if (_item_3 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTrans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
        final int _columnIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
        final List<Statistic> _result = new ArrayList<Statistic>();
        while (_stmt.step()) {
          final Statistic _item_4;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpTrans;
          _tmpTrans = (int) (_stmt.getLong(_columnIndexOfTrans));
          final double _tmpPercent;
          _tmpPercent = _stmt.getDouble(_columnIndexOfPercent);
          _item_4 = new Statistic(_tmpCategoryId,_tmpName,_tmpDefaultCategory,_tmpIcon,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
          _result.add(_item_4);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns one pair of amount and day of month for each day in the window that has income records
   * or incoming transfers, with both sources added together. Days with nothing are absent, so a
   * caller drawing a full month must fill the gaps.
   */
  @Override
  public LiveData<List<StatisticDate>> getStatisticDailyIncome(final List<String> bookIds,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The outer query adds the record row and the transfer row for each day. Each inner branch
    // yields at most one row per day, and GROUP BY date merges them. A day with 400 of income and
    // 100 received by transfer becomes a single row with amount 500.
    _stringBuilder.append("SELECT SUM(amount) as amount, date");
    _stringBuilder.append(" FROM (SELECT");
    _stringBuilder.append(" IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,");
    // date holds milliseconds, and date/1000 is integer division to whole seconds. 'unixepoch'
    // reads those seconds as UTC, 'localtime' shifts them to the device's zone, and '%d' gives the
    // two-digit day, cast to 1 to 31. For 86400000 ms the UTC time is 1970-01-02 00:00, so the day
    // is 2 at or east of UTC and 1 west of it.
    _stringBuilder.append(" CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Income records are picked by c.type = 1 after the book, date and status tests.
    _stringBuilder.append(") AND r.status = 0 AND c.type = 1");
    // Only the day number is kept, so a window spanning two months puts 3 March and 3 April into
    // one group. Windows up to one month give distinct days.
    _stringBuilder.append(" GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    _stringBuilder.append(" UNION ALL");
    // The transfer branch converts to_amount with the receiving book's currency. It mirrors the
    // income logic of getStatisticIncome, grouped by day instead of by category.
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON b.id = t.to_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.to_book_id IN (");
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND t.status = 0 GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    // UNION ALL feeds both branches into this grouping. With UNION, a record row and a transfer
    // row with the same day and amount would merge into one before being summed, and half of that
    // day's income would be lost.
    _stringBuilder.append(") GROUP BY date");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency, start, end and ids for the record branch (1 to 3+n), then currency,
        // start, end and ids for the transfer branch (4+n to 6+2n). Both branches place the dates
        // before the id list, unlike the category statistics.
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
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 5 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 6 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 7 + _inputSize;
        for (String _item_1 : bookIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        final List<StatisticDate> _result = new ArrayList<StatisticDate>();
        while (_stmt.step()) {
          final StatisticDate _item_2;
          final long _tmpAmount;
          // Columns are read by position: 0 is the summed amount and 1 is the day number, matching
          // the outer select order. Swapping those two in the SQL would swap the values without
          // any error.
          _tmpAmount = _stmt.getLong(0);
          final int _tmpDate;
          _tmpDate = (int) (_stmt.getLong(1));
          _item_2 = new StatisticDate(_tmpAmount,_tmpDate);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Daily expense totals: expense records of type 0 plus outgoing transfers with their fee, one
   * row per local day of month. It is built and bound exactly like getStatisticDailyIncome.
   */
  @Override
  public LiveData<List<StatisticDate>> getStatisticDailyExpense(final List<String> bookIds,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(amount) as amount, date");
    _stringBuilder.append(" FROM (SELECT");
    _stringBuilder.append(" IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,");
    _stringBuilder.append(" CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.status = 0 AND c.type = 0");
    _stringBuilder.append(" GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    _stringBuilder.append(" UNION ALL");
    // (from_amount + fee) is converted with the sending book's currency. A transfer in the window
    // adds its whole outflow to that day's total.
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.from_book_id IN (");
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The inner transfer grouping is closed here. The outer GROUP BY date below then merges the
    // expense record row and the transfer row for each day.
    _stringBuilder.append(") AND t.status = 0 GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) )");
    _stringBuilder.append(" GROUP BY date");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Slots are identical to the daily income method: 1 to 3+n for the record branch and 4+n
        // to 6+2n for the transfer branch.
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
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 5 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 6 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 7 + _inputSize;
        for (String _item_1 : bookIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        final List<StatisticDate> _result = new ArrayList<StatisticDate>();
        // With no matching records or transfers, both inner branches yield no row, and the list
        // posted is empty.
        while (_stmt.step()) {
          final StatisticDate _item_2;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(0);
          final int _tmpDate;
          _tmpDate = (int) (_stmt.getLong(1));
          _item_2 = new StatisticDate(_tmpAmount,_tmpDate);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Monthly counterpart of getStatisticDailyIncome: the same two branches and bindings, grouped by
   * local month number instead of day.
   */
  @Override
  public LiveData<List<StatisticDate>> getStatisticMonthlyIncome(final List<String> bookIds,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(amount) as amount, date");
    _stringBuilder.append(" FROM (SELECT");
    _stringBuilder.append(" IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,");
    // '%m' gives the two-digit month, which the cast turns into 1 to 12. A window longer than a
    // year would add the same month of two years into one row, so a one-year window gives at most
    // twelve rows.
    _stringBuilder.append(" CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.status = 0 AND c.type = 1");
    _stringBuilder.append(" GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    _stringBuilder.append(" UNION ALL");
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON b.id = t.to_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.to_book_id IN (");
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The transfer branch groups by the same month expression as the record branch. The outer
    // GROUP BY date can then pair them by month number.
    _stringBuilder.append(") AND t.status = 0 GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int))");
    _stringBuilder.append(" GROUP BY date");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Slots: currency 1, start 2, end 3, ids 4 to 3+n, then currency 4+n, start 5+n, end 6+n,
        // ids 7+n to 6+2n.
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
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 5 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 6 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 7 + _inputSize;
        for (String _item_1 : bookIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        final List<StatisticDate> _result = new ArrayList<StatisticDate>();
        while (_stmt.step()) {
          final StatisticDate _item_2;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(0);
          final int _tmpDate;
          _tmpDate = (int) (_stmt.getLong(1));
          _item_2 = new StatisticDate(_tmpAmount,_tmpDate);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Monthly expense totals: expense records plus outgoing transfers with fees, grouped by local
   * month number. It uses the same placeholder order as the other period queries.
   */
  @Override
  public LiveData<List<StatisticDate>> getStatisticMonthlyExpense(final List<String> bookIds,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(amount) as amount, date");
    _stringBuilder.append(" FROM (SELECT");
    _stringBuilder.append(" IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,");
    _stringBuilder.append(" CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.status = 0 AND c.type = 0");
    _stringBuilder.append(" GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    _stringBuilder.append(" UNION ALL");
    // Outgoing transfers again contribute from_amount plus fee, converted with the sending book's
    // currency, and are grouped by the month of their date.
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.from_book_id IN (");
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND t.status = 0 GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) )");
    _stringBuilder.append(" GROUP BY date");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Slot layout is the same as in getStatisticMonthlyIncome. Only the type test and the
        // transfer side differ.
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
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 5 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 6 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 7 + _inputSize;
        for (String _item_1 : bookIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        final List<StatisticDate> _result = new ArrayList<StatisticDate>();
        while (_stmt.step()) {
          final StatisticDate _item_2;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(0);
          final int _tmpDate;
          _tmpDate = (int) (_stmt.getLong(1));
          _item_2 = new StatisticDate(_tmpAmount,_tmpDate);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Breaks one category down by subcategory over the window. Each row holds the subcategory id and
   * name, converted total, category type, record count and share of the category total. The SQL
   * has no ORDER BY, so rows come in the order SQLite produces the groups.
   */
  @Override
  public LiveData<List<StatisticSubcategory>> getSubcategoryStatistic(final List<String> bookIds,
      final int currency, final String categoryId, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The conversion appears twice in the select list, once as the amount and once inside the
    // percent, and each copy needs its own currency placeholder. With the copy inside the
    // subquery, that makes three currency slots, bound at 1, 2 and 3.
    _stringBuilder.append("SELECT r.subcategory_id as subcategoryId, sc.name as name,IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, c.type, COUNT(r.id) as trans,");
    // The percent divides this group's converted sum times 100.0 by a subquery that totals the
    // whole category with the same filters. The shares of all rows therefore add up to about 100:
    // amounts of 300 and 700 in a category totalling 1000 give 30.0 and 70.0.
    _stringBuilder.append(" ROUND(CAST(IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0)*100.0/(");
    _stringBuilder.append("  ");
    // The subquery declares its own r, c, sc, b and cu. Inside it those names refer to its own
    // tables, so it does not depend on the outer row and yields the same total for every group.
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0)");
    _stringBuilder.append(" FROM record as r  ");
    _stringBuilder.append("  LEFT JOIN category as c ON r.category_id = c.id  ");
    _stringBuilder.append("  LEFT JOIN subcategory as sc ON sc.id = r.subcategory_id  ");
    _stringBuilder.append("  LEFT JOIN book as b ON r.book_id = b.id  ");
    _stringBuilder.append("  LEFT JOIN currency as cu ON b.currency = cu.id  ");
    _stringBuilder.append("  WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // With a null categoryId, c.id = ? compares against NULL, which is never true. Both the total
    // and the rows are then empty, and the list is empty.
    _stringBuilder.append(" AND c.id = ");
    _stringBuilder.append("?");
    // When every converted amount in the category truncates to 0, the total is 0 and the division
    // by zero yields a NULL percent for each group.
    _stringBuilder.append(" AND r.status = 0) AS FLOAT), 2) as percent");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN subcategory as sc ON sc.id = r.subcategory_id");
    _stringBuilder.append(" LEFT JOIN book as b ON r.book_id = b.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE r.book_id IN (");
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.id = ");
    _stringBuilder.append("?");
    // Records whose subcategory row is absent, including those with no subcategory id, all get
    // sc.id NULL from the left join. GROUP BY sc.id puts them into a single group whose name reads
    // back as null.
    _stringBuilder.append(" AND r.status = 0 GROUP BY sc.id");
    final String _sql = _stringBuilder.toString();
    // The tracker also watches subcategory, because the name column comes from it. transfer is not
    // listed because this query reads no transfers.
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","subcategory","book"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Three currency slots come first. Then the subquery takes ids at 4 to 3+n, dates at 4+n
        // and 5+n and the category at 6+n. The outer query takes ids at 7+n to 6+2n, dates at 7+2n
        // and 8+2n and the category at 9+2n. With n = 1 that is 11 slots.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, currency);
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
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 5 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 6 + _inputSize;
        // categoryId is bound twice, once for the total and once for the rows. Both come from the
        // same parameter, so the total and the rows always describe the same category.
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        _argIndex = 7 + _inputSize;
        for (String _item_1 : bookIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 7 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 8 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 9 + _inputSize + _inputSize;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        final List<StatisticSubcategory> _result = new ArrayList<StatisticSubcategory>();
        while (_stmt.step()) {
          final StatisticSubcategory _item_2;
          final String _tmpSubcategoryId;
          // Read by position: 0 subcategoryId, 1 name, 2 amount, 3 type, 4 trans, 5 percent. The
          // type is the c.type of the group, the same for every row because all the records share
          // one category.
          if (_stmt.isNull(0)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(0);
          }
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(2);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(3));
          final int _tmpTrans;
          _tmpTrans = (int) (_stmt.getLong(4));
          final double _tmpPercent;
          _tmpPercent = _stmt.getDouble(5);
          // percent is passed before trans here, the reverse of the column order, following the
          // StatisticSubcategory constructor.
          _item_2 = new StatisticSubcategory(_tmpSubcategoryId,_tmpName,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Undated version of getSubcategoryStatistic: the same columns and grouping over every status 0
   * record of the category in the chosen books.
   */
  @Override
  public LiveData<List<StatisticSubcategory>> getAllSubcategoryStatistic(final List<String> bookIds,
      final int currency, final String categoryId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT r.subcategory_id as subcategoryId, sc.name as name,IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, c.type, COUNT(r.id) as trans,");
    _stringBuilder.append(" ROUND(CAST(IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0)*100.0/(");
    _stringBuilder.append("  ");
    _stringBuilder.append(" SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0)");
    _stringBuilder.append(" FROM record as r  ");
    _stringBuilder.append("  LEFT JOIN category as c ON r.category_id = c.id  ");
    _stringBuilder.append("  LEFT JOIN subcategory as sc ON sc.id = r.subcategory_id  ");
    _stringBuilder.append("  LEFT JOIN book as b ON r.book_id = b.id  ");
    _stringBuilder.append("  LEFT JOIN currency as cu ON b.currency = cu.id  ");
    _stringBuilder.append("  WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND c.id = ");
    _stringBuilder.append("?");
    // The subquery total uses only the book list, the category and the status, matching the outer
    // filter below, so the shares still add up to about 100.
    _stringBuilder.append(" AND r.status = 0) AS FLOAT), 2) as percent");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN subcategory as sc ON sc.id = r.subcategory_id");
    _stringBuilder.append(" LEFT JOIN book as b ON r.book_id = b.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE r.book_id IN (");
    final int _inputSize_1 = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND c.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 GROUP BY sc.id");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","subcategory","book"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Slots: currency at 1, 2 and 3. Then subquery ids at 4 to 3+n and its category at 4+n,
        // followed by outer ids at 5+n to 4+2n and the category at 5+2n. With n = 2 the last slot
        // is 9.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, currency);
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
        _argIndex = 5 + _inputSize;
        for (String _item_1 : bookIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 5 + _inputSize + _inputSize;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        // The same positional reader as the dated variant applies, because the six select columns
        // are unchanged.
        final List<StatisticSubcategory> _result = new ArrayList<StatisticSubcategory>();
        while (_stmt.step()) {
          final StatisticSubcategory _item_2;
          final String _tmpSubcategoryId;
          if (_stmt.isNull(0)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(0);
          }
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(2);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(3));
          final int _tmpTrans;
          _tmpTrans = (int) (_stmt.getLong(4));
          final double _tmpPercent;
          _tmpPercent = _stmt.getDouble(5);
          _item_2 = new StatisticSubcategory(_tmpSubcategoryId,_tmpName,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Per-day totals for one category over the window, from records only. It is a single grouped
   * select with no union, so each day with at least one matching record gives exactly one row.
   */
  @Override
  public LiveData<List<StatisticDate>> getCategoryStatisticDaily(final List<String> bookIds,
      final int currency, final String categoryId, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,");
    _stringBuilder.append(" CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN book as b ON r.book_id = b.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Filtering on c.id gives the same rows as filtering on r.category_id would, because the join
    // makes them equal wherever c.id is not NULL.
    _stringBuilder.append(") AND c.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0");
    // Grouping by the day-of-month expression merges the same day number from different months, as
    // in getStatisticDailyIncome.
    _stringBuilder.append(" GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    // Only currency, record, category and book are watched, the four tables this SQL reads.
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, start 2, end 3, ids 4 to 3+n, category 4+n. A null category binds
        // NULL, and no record matches.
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
        final List<StatisticDate> _result = new ArrayList<StatisticDate>();
        while (_stmt.step()) {
          final StatisticDate _item_1;
          final long _tmpAmount;
          // Position 0 is the amount and 1 is the day number. This reader matches the other daily
          // queries, so all of them can return StatisticDate lists of the same layout.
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

  /**
   * Per-day totals for one subcategory over the window, from records only, grouped by local day of
   * month like getCategoryStatisticDaily.
   */
  @Override
  public LiveData<List<StatisticDate>> getSubcategoryStatisticDaily(final List<String> bookIds,
      final int currency, final String subcategoryId, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,");
    _stringBuilder.append(" CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN subcategory as sc ON sc.id = r.subcategory_id");
    _stringBuilder.append(" LEFT JOIN book as b ON r.book_id = b.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // sc.id comes from the left join on subcategory. A record whose subcategory row is absent has
    // sc.id NULL and does not match, even if its subcategory_id equals the bound value.
    _stringBuilder.append(") AND sc.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0");
    _stringBuilder.append(" GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","subcategory","book"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, start 2, end 3, ids 4 to 3+n, subcategory 4+n.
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
        if (subcategoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, subcategoryId);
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

  /**
   * Per-day incoming transfer totals: to_amount converted with the receiving book's currency and
   * grouped by local day of month. It has no record branch, unlike getStatisticDailyIncome.
   */
  @Override
  public LiveData<List<StatisticDate>> getTransferStatisticDailyIncome(final List<String> bookIds,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    // The join goes through to_book_id, so cu is the receiving book's currency and the book filter
    // below selects transfers into the chosen books.
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.to_book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // A grouped select over no matching transfers yields no rows, not a single zero row, so the
    // list is empty when nothing arrived.
    _stringBuilder.append(") AND t.status = 0 GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","transfer","book"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, start 2, end 3, ids 4 to 3+n.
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

  /**
   * Per-day outgoing transfer totals: from_amount plus fee, converted with the sending book's
   * currency. There is one row per local day of month with a transfer out of the chosen books.
   */
  @Override
  public LiveData<List<StatisticDate>> getTransferStatisticDailyExpense(final List<String> bookIds,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    // A transfer between two chosen books appears here under its sending book and in
    // getTransferStatisticDailyIncome under its receiving book. Each list holds it once.
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.from_book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND t.status = 0 GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","transfer","book"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, start 2, end 3, ids 4 to 3+n.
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

  /**
   * Per-month totals for one category, from records only, grouped by local month number 1 to 12.
   */
  @Override
  public LiveData<List<StatisticDate>> getCategoryStatisticMonthly(final List<String> bookIds,
      final int currency, final String categoryId, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,");
    _stringBuilder.append(" CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN book as b ON r.book_id = b.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND c.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0");
    // Only the month number is kept, so a window covering more than twelve months merges the same
    // month of different years.
    _stringBuilder.append(" GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, start 2, end 3, ids 4 to 3+n, category 4+n.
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

  /**
   * Per-month totals for one subcategory, from records only. It matches on sc.id, so a record
   * whose subcategory row is absent is not counted.
   */
  @Override
  public LiveData<List<StatisticDate>> getSubcategoryStatisticMonthly(final List<String> bookIds,
      final int currency, final String subcategoryId, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount,");
    _stringBuilder.append(" CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN subcategory as sc ON sc.id = r.subcategory_id");
    _stringBuilder.append(" LEFT JOIN book as b ON r.book_id = b.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sc.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0");
    _stringBuilder.append(" GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","subcategory","book"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, start 2, end 3, ids 4 to 3+n, subcategory 4+n.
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
        if (subcategoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, subcategoryId);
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

  /**
   * Per-month incoming transfer totals: to_amount converted with the receiving book's currency,
   * one row per local month with at least one transfer into the chosen books.
   */
  @Override
  public LiveData<List<StatisticDate>> getTransferStatisticMonthlyIncome(
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.to_book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND t.status = 0 GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","transfer","book"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, start 2, end 3, ids 4 to 3+n.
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

  /**
   * Per-month outgoing transfer totals: from_amount plus fee, converted with the sending book's
   * currency, one row per local month with a transfer out of the chosen books.
   */
  @Override
  public LiveData<List<StatisticDate>> getTransferStatisticMonthlyExpense(
      final List<String> bookIds, final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date");
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.from_book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND t.status = 0 GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","transfer","book"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, start 2, end 3, ids 4 to 3+n.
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

  /**
   * Lists the records of one category in the chosen books and window, newest first, as Record
   * objects. Record also holds transfers, so the transfer-only columns are filled with constants
   * here.
   */
  @Override
  public LiveData<List<Record>> getCategoryRecord(final List<String> bookIds, final int currency,
      final String categoryId, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    // headerAmount is this record's amount converted into the requested currency and truncated,
    // while amount further down is the raw stored value. For 1000 at a rate ratio of 0.5,
    // headerAmount is 500 and amount stays 1000.
    _stringBuilder.append(" CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as headerAmount,");
    // bm.status is NULL when no bookmark row points at this record, and it is then read back as a
    // null Integer.
    _stringBuilder.append(" bm.status as bookmark,");
    _stringBuilder.append(" r.id,");
    _stringBuilder.append(" r.note,");
    _stringBuilder.append(" r.memo,");
    _stringBuilder.append(" r.date,");
    _stringBuilder.append(" c.default_category as defaultCategory,");
    _stringBuilder.append(" c.icon,");
    _stringBuilder.append(" c.type,");
    _stringBuilder.append(" r.amount,");
    _stringBuilder.append(" r.rate ,");
    _stringBuilder.append(" r.currency,");
    _stringBuilder.append(" r.image,");
    _stringBuilder.append(" r.local_image as localImage,");
    _stringBuilder.append(" r.location,");
    _stringBuilder.append(" r.address,");
    _stringBuilder.append(" r.longitude,");
    _stringBuilder.append(" r.latitude,");
    _stringBuilder.append(" b.id as bookId,");
    _stringBuilder.append(" b.name as bookName,");
    _stringBuilder.append(" b.style as bookStyle,");
    _stringBuilder.append(" b.color as bookColor,");
    _stringBuilder.append(" b.currency as bookCurrency,");
    // isReceiver is NULL for plain records, and the reader maps it to a null Boolean. The transfer
    // queries put 1 or 0 here instead.
    _stringBuilder.append(" null as isReceiver,");
    _stringBuilder.append(" r.category_id as categoryId,");
    _stringBuilder.append("r.subcategory_id as subcategoryId,");
    _stringBuilder.append("c.name as category,");
    _stringBuilder.append("sc.name as subcategory,");
    // The receive and fee columns are constants for records: 0 amounts and empty-string ids and
    // names. The Record built from them has "" rather than null in those fields.
    _stringBuilder.append(" 0 as receiveAmount,");
    _stringBuilder.append(" 0 as fee,");
    _stringBuilder.append(" '' as receiveBookId,");
    _stringBuilder.append(" '' as receiveBookName,");
    _stringBuilder.append("0 as receiveBookStyle,");
    _stringBuilder.append("0 as receiveBookColor,");
    _stringBuilder.append(" 0 as receiveBookCurrency");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN bookmark as bm ON bm.record_id = r.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    // There are 35 select columns, read below by position from 0 to 34. Adding or moving a column
    // means renumbering every later read.
    _stringBuilder.append(" WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND c.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0");
    _stringBuilder.append(" ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","subcategory","book","bookmark"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, ids 2 to 1+n, category 2+n, start 3+n, end 4+n. In this query the id
        // list comes before the dates.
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
          final String _tmpNote;
          if (_stmt.isNull(3)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(3);
          }
          final String _tmpMemo;
          if (_stmt.isNull(4)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(4);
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
          // rate is read as a double and narrowed to float, so values beyond float precision are
          // rounded.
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
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_stmt.isNull(23)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(23));
          }
          // A non-zero stored value reads as true, zero as false and NULL as null, so the three
          // states stay distinct.
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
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

  /**
   * Same row shape and ordering as getCategoryRecord, filtered on one subcategory through sc.id.
   * The positional reads are identical, so the two select lists must stay in step.
   */
  @Override
  public LiveData<List<Record>> getSubcategoryRecord(final List<String> bookIds, final int currency,
      final String subcategoryId, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as headerAmount,");
    _stringBuilder.append(" bm.status as bookmark,");
    _stringBuilder.append(" r.id,");
    _stringBuilder.append(" r.note,");
    _stringBuilder.append(" r.memo,");
    _stringBuilder.append(" r.date,");
    _stringBuilder.append(" c.default_category as defaultCategory,");
    _stringBuilder.append(" c.icon,");
    _stringBuilder.append(" c.type,");
    _stringBuilder.append(" r.amount,");
    _stringBuilder.append(" r.rate ,");
    _stringBuilder.append(" r.currency,");
    _stringBuilder.append(" r.image,");
    _stringBuilder.append(" r.local_image as localImage,");
    _stringBuilder.append(" r.location,");
    _stringBuilder.append(" r.address,");
    _stringBuilder.append(" r.longitude,");
    _stringBuilder.append(" r.latitude,");
    _stringBuilder.append(" b.id as bookId,");
    _stringBuilder.append(" b.name as bookName,");
    _stringBuilder.append(" b.style as bookStyle,");
    _stringBuilder.append(" b.color as bookColor,");
    _stringBuilder.append(" b.currency as bookCurrency,");
    _stringBuilder.append(" null as isReceiver,");
    _stringBuilder.append(" r.category_id as categoryId,");
    _stringBuilder.append("r.subcategory_id as subcategoryId,");
    _stringBuilder.append("c.name as category,");
    _stringBuilder.append("sc.name as subcategory,");
    _stringBuilder.append(" 0 as receiveAmount,");
    _stringBuilder.append(" 0 as fee,");
    _stringBuilder.append(" '' as receiveBookId,");
    _stringBuilder.append(" '' as receiveBookName,");
    _stringBuilder.append("0 as receiveBookStyle,");
    _stringBuilder.append("0 as receiveBookColor,");
    _stringBuilder.append(" 0 as receiveBookCurrency");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN bookmark as bm ON bm.record_id = r.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Matching on sc.id requires the subcategory row to exist. A record whose subcategory row is
    // absent is not listed, even if its subcategory_id equals the bound value.
    _stringBuilder.append(" AND sc.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0");
    _stringBuilder.append(" ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","subcategory","book","bookmark"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, ids 2 to 1+n, subcategory 2+n, start 3+n, end 4+n.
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
        if (subcategoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, subcategoryId);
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
          final String _tmpNote;
          if (_stmt.isNull(3)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(3);
          }
          final String _tmpMemo;
          if (_stmt.isNull(4)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(4);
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
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_stmt.isNull(23)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(23));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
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

  /**
   * Lists transfers received by the chosen books in the window, newest first, as Record objects
   * with type 2 and isReceiver 1. The book columns describe the sending book, and the receive
   * columns describe the receiving book.
   */
  @Override
  public LiveData<List<Record>> getTransferIncomeRecord(final List<String> bookIds,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    // headerAmount converts to_amount with rcu, the receiving book's currency, because the
    // receiving side is the one inside the chosen books. For 1000 received in a book with rate 4.0
    // and a target rate of 2.0, it is 500.
    _stringBuilder.append(" CAST((t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/rcu.rate)) AS INTEGER) as headerAmount ,");
    _stringBuilder.append("bm.status as bookmark,");
    _stringBuilder.append("t.id,");
    _stringBuilder.append("t.note,");
    _stringBuilder.append("t.memo,");
    _stringBuilder.append("t.date,");
    // Category-related columns get fixed values: -1 for defaultCategory, icon, currency,
    // categoryId and subcategoryId, 0 for rate, and empty strings for the names. categoryId is
    // read with getText, so SQLite returns the integer -1 as the text "-1".
    _stringBuilder.append("-1 as defaultCategory, ");
    _stringBuilder.append("-1 as icon,");
    _stringBuilder.append("2 as type,");
    // amount is the sent from_amount and receiveAmount is the credited to_amount, so a transfer
    // across currencies carries both sides unconverted.
    _stringBuilder.append("t.from_amount as amount,");
    _stringBuilder.append("0 as rate,");
    _stringBuilder.append("-1 as currency,");
    _stringBuilder.append("t.image,");
    _stringBuilder.append("t.local_image as localImage, ");
    _stringBuilder.append("t.location, ");
    _stringBuilder.append("t.address, ");
    _stringBuilder.append("t.longitude, ");
    _stringBuilder.append("t.latitude,");
    _stringBuilder.append("b.id as bookId, ");
    _stringBuilder.append("b.name as bookName, ");
    _stringBuilder.append("b.style as bookStyle, ");
    _stringBuilder.append("b.color as bookColor, ");
    _stringBuilder.append("b.currency as bookCurrency, ");
    _stringBuilder.append("1 as isReceiver, ");
    _stringBuilder.append("-1 as categoryId, ");
    _stringBuilder.append("-1 as subcategoryId, ");
    _stringBuilder.append("'' as category, ");
    _stringBuilder.append("'' as subcategory, ");
    _stringBuilder.append("t.to_amount as receiveAmount, ");
    _stringBuilder.append("t.fee, ");
    _stringBuilder.append("rb.id as receiveBookId, ");
    _stringBuilder.append("rb.name as receiveBookName, ");
    _stringBuilder.append(" rb.style as receiveBookStyle, ");
    _stringBuilder.append(" rb.color as receiveBookColor, ");
    _stringBuilder.append(" rb.currency as receiveBookCurrency");
    _stringBuilder.append(" FROM transfer as t");
    // Two aliases of book are joined: b for the sending side and rb for the receiving side. A
    // transfer whose sending book row is absent still appears, with NULL sending-book id and name.
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = t.from_book_id");
    _stringBuilder.append(" LEFT JOIN book as rb ON rb.id = t.to_book_id");
    // Bookmarks join on record_id = t.id, the same column used for records, so a bookmark can
    // point at a transfer by its id.
    _stringBuilder.append(" LEFT JOIN bookmark as bm ON bm.record_id = t.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" LEFT JOIN currency as rcu ON rb.currency = rcu.id");
    _stringBuilder.append(" WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.status = 0 AND to_book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","transfer","book","bookmark"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, start 2, end 3, ids 4 to 3+n, filling the to_book_id list at the end
        // of the SQL.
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
          final String _tmpNote;
          if (_stmt.isNull(3)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(3);
          }
          final String _tmpMemo;
          if (_stmt.isNull(4)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(4);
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
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_stmt.isNull(23)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(23));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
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

  /**
   * Lists transfers sent from the chosen books in the window, with isReceiver 0. The row shape
   * matches getTransferIncomeRecord column for column, so the positional reader is the same.
   */
  @Override
  public LiveData<List<Record>> getTransferExpenseRecord(final List<String> bookIds,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    // Here headerAmount is (from_amount + fee) converted with cu, the sending book's currency. A
    // transfer of 1000 with a fee of 10 at a rate ratio of 1 shows 1010.
    _stringBuilder.append(" CAST(((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate)) AS INTEGER) as headerAmount ,");
    _stringBuilder.append("bm.status as bookmark,");
    _stringBuilder.append("t.id,");
    _stringBuilder.append("t.note,");
    _stringBuilder.append("t.memo,");
    _stringBuilder.append("t.date,");
    _stringBuilder.append("-1 as defaultCategory, ");
    _stringBuilder.append("-1 as icon,");
    _stringBuilder.append("2 as type,");
    _stringBuilder.append("t.from_amount as amount,");
    _stringBuilder.append("0 as rate,");
    _stringBuilder.append("-1 as currency,");
    _stringBuilder.append("t.image,");
    _stringBuilder.append("t.local_image as localImage, ");
    _stringBuilder.append("t.location, ");
    _stringBuilder.append("t.address, ");
    _stringBuilder.append("t.longitude, ");
    _stringBuilder.append("t.latitude,");
    _stringBuilder.append("b.id as bookId, ");
    _stringBuilder.append("b.name as bookName, ");
    _stringBuilder.append("b.style as bookStyle, ");
    _stringBuilder.append("b.color as bookColor, ");
    _stringBuilder.append("b.currency as bookCurrency, ");
    _stringBuilder.append("0 as isReceiver, ");
    _stringBuilder.append("-1 as categoryId, ");
    _stringBuilder.append("-1 as subcategoryId, ");
    _stringBuilder.append("'' as category, ");
    _stringBuilder.append("'' as subcategory, ");
    _stringBuilder.append("t.to_amount as receiveAmount, ");
    _stringBuilder.append("t.fee, ");
    _stringBuilder.append("rb.id as receiveBookId, ");
    _stringBuilder.append("rb.name as receiveBookName, ");
    _stringBuilder.append(" rb.style as receiveBookStyle, ");
    _stringBuilder.append(" rb.color as receiveBookColor, ");
    _stringBuilder.append(" rb.currency as receiveBookCurrency");
    _stringBuilder.append(" FROM transfer as t");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = t.from_book_id");
    _stringBuilder.append(" LEFT JOIN book as rb ON rb.id = t.to_book_id");
    _stringBuilder.append(" LEFT JOIN bookmark as bm ON bm.record_id = t.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" LEFT JOIN currency as rcu ON rb.currency = rcu.id");
    _stringBuilder.append(" WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // The book list filters on from_book_id, so a transfer appears here when its sender is among
    // the chosen books, whatever its receiver.
    _stringBuilder.append(" AND t.status = 0 AND from_book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","transfer","book","bookmark"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, start 2, end 3, ids 4 to 3+n.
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
          final String _tmpNote;
          if (_stmt.isNull(3)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(3);
          }
          final String _tmpMemo;
          if (_stmt.isNull(4)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(4);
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
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_stmt.isNull(23)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(23));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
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

  /**
   * Undated version of getCategoryRecord: every status 0 record of the category in the chosen
   * books, newest first.
   */
  @Override
  public LiveData<List<Record>> getAllCategoryRecord(final List<String> bookIds, final int currency,
      final String categoryId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as headerAmount,");
    _stringBuilder.append(" bm.status as bookmark,");
    _stringBuilder.append(" r.id,");
    _stringBuilder.append(" r.note,");
    _stringBuilder.append(" r.memo,");
    _stringBuilder.append(" r.date,");
    _stringBuilder.append(" c.default_category as defaultCategory,");
    _stringBuilder.append(" c.icon,");
    _stringBuilder.append(" c.type,");
    _stringBuilder.append(" r.amount,");
    _stringBuilder.append(" r.rate ,");
    _stringBuilder.append(" r.currency,");
    _stringBuilder.append(" r.image,");
    _stringBuilder.append(" r.local_image as localImage,");
    _stringBuilder.append(" r.location,");
    _stringBuilder.append(" r.address,");
    _stringBuilder.append(" r.longitude,");
    _stringBuilder.append(" r.latitude,");
    _stringBuilder.append(" b.id as bookId,");
    _stringBuilder.append(" b.name as bookName,");
    _stringBuilder.append(" b.style as bookStyle,");
    _stringBuilder.append(" b.color as bookColor,");
    _stringBuilder.append(" b.currency as bookCurrency,");
    _stringBuilder.append(" null as isReceiver,");
    _stringBuilder.append(" r.category_id as categoryId,");
    _stringBuilder.append("r.subcategory_id as subcategoryId,");
    _stringBuilder.append("c.name as category,");
    _stringBuilder.append("sc.name as subcategory,");
    _stringBuilder.append(" 0 as receiveAmount,");
    _stringBuilder.append(" 0 as fee,");
    _stringBuilder.append(" '' as receiveBookId,");
    _stringBuilder.append(" '' as receiveBookName,");
    _stringBuilder.append("0 as receiveBookStyle,");
    _stringBuilder.append("0 as receiveBookColor,");
    _stringBuilder.append(" 0 as receiveBookCurrency");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN bookmark as bm ON bm.record_id = r.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND c.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","subcategory","book","bookmark"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, ids 2 to 1+n, category 2+n. With no dates, 2+n is the last slot.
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
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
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
          final String _tmpNote;
          if (_stmt.isNull(3)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(3);
          }
          final String _tmpMemo;
          if (_stmt.isNull(4)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(4);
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
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_stmt.isNull(23)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(23));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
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

  /**
   * Undated list of one subcategory's records. Its select list has 34 columns and no bm.status, so
   * the reads below start with id at position 1 and end at 33.
   */
  @Override
  public LiveData<List<Record>> getAllSubcategoryRecord(final List<String> bookIds,
      final int currency, final String subcategoryId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as headerAmount,");
    _stringBuilder.append(" r.id,");
    _stringBuilder.append(" r.note,");
    _stringBuilder.append(" r.memo,");
    _stringBuilder.append(" r.date,");
    _stringBuilder.append(" c.default_category as defaultCategory,");
    _stringBuilder.append(" c.icon,");
    _stringBuilder.append(" c.type,");
    _stringBuilder.append(" r.amount,");
    _stringBuilder.append(" r.rate ,");
    _stringBuilder.append(" r.currency,");
    _stringBuilder.append(" r.image,");
    _stringBuilder.append(" r.local_image as localImage,");
    _stringBuilder.append(" r.location,");
    _stringBuilder.append(" r.address,");
    _stringBuilder.append(" r.longitude,");
    _stringBuilder.append(" r.latitude,");
    _stringBuilder.append(" b.id as bookId,");
    _stringBuilder.append(" b.name as bookName,");
    _stringBuilder.append(" b.style as bookStyle,");
    _stringBuilder.append(" b.color as bookColor,");
    _stringBuilder.append(" b.currency as bookCurrency,");
    _stringBuilder.append(" null as isReceiver,");
    _stringBuilder.append(" r.category_id as categoryId,");
    _stringBuilder.append("r.subcategory_id as subcategoryId,");
    _stringBuilder.append("c.name as category,");
    _stringBuilder.append("sc.name as subcategory,");
    _stringBuilder.append(" 0 as receiveAmount,");
    _stringBuilder.append(" 0 as fee,");
    _stringBuilder.append(" '' as receiveBookId,");
    _stringBuilder.append(" '' as receiveBookName,");
    _stringBuilder.append("0 as receiveBookStyle,");
    _stringBuilder.append("0 as receiveBookColor,");
    _stringBuilder.append(" 0 as receiveBookCurrency");
    _stringBuilder.append(" FROM record as r");
    _stringBuilder.append(" LEFT JOIN category as c ON r.category_id = c.id");
    _stringBuilder.append(" LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = r.book_id");
    _stringBuilder.append(" LEFT JOIN bookmark as bm ON bm.record_id = r.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND sc.id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","subcategory","book","bookmark"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, ids 2 to 1+n, subcategory 2+n.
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
        if (subcategoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, subcategoryId);
        }
        final List<Record> _result = new ArrayList<Record>();
        while (_stmt.step()) {
          final Record _item_1;
          final long _tmpHeaderAmount;
          // Position 0 is headerAmount. Every later column sits one position earlier than in the
          // other record readers because this select has no bookmark column.
          _tmpHeaderAmount = _stmt.getLong(0);
          final String _tmpId;
          if (_stmt.isNull(1)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(1);
          }
          final String _tmpNote;
          if (_stmt.isNull(2)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(2);
          }
          final String _tmpMemo;
          if (_stmt.isNull(3)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(3);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(4);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(5));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(6));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(7));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(8);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(9));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(10));
          final String _tmpImage;
          if (_stmt.isNull(11)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(11);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(12)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(12);
          }
          final String _tmpLocation;
          if (_stmt.isNull(13)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(13);
          }
          final String _tmpAddress;
          if (_stmt.isNull(14)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(14);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(15);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(16);
          final String _tmpBookId;
          if (_stmt.isNull(17)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(17);
          }
          final String _tmpBookName;
          if (_stmt.isNull(18)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(18);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(19));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(20));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(21));
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_stmt.isNull(22)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(22));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
          final String _tmpCategoryId;
          if (_stmt.isNull(23)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(23);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(24)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(24);
          }
          final String _tmpCategory;
          if (_stmt.isNull(25)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(25);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(26)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(26);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(27);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(28);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(29)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(29);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(30)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(30);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(31));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(32));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(33));
          _item_1 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,null,_tmpMemo);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Undated list of transfers received by the chosen books, newest first, with the same columns
   * and reader as getTransferIncomeRecord.
   */
  @Override
  public LiveData<List<Record>> getAllTransferIncomeRecord(final List<String> bookIds,
      final int currency) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" CAST((t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    // As in the dated variant, the receiving book's rate converts to_amount for the header.
    _stringBuilder.append(")/rcu.rate)) AS INTEGER) as headerAmount,");
    _stringBuilder.append(" bm.status as bookmark,");
    _stringBuilder.append(" t.id,");
    _stringBuilder.append(" t.note,");
    _stringBuilder.append(" t.memo,");
    _stringBuilder.append(" t.date,");
    _stringBuilder.append(" -1 as defaultCategory,");
    _stringBuilder.append(" -1 as icon,");
    _stringBuilder.append(" 2 as type,");
    _stringBuilder.append(" t.from_amount as amount,");
    _stringBuilder.append(" 0 as rate,");
    _stringBuilder.append(" -1 as currency,");
    _stringBuilder.append(" t.image,");
    _stringBuilder.append(" t.local_image as localImage,");
    _stringBuilder.append(" t.location,");
    _stringBuilder.append(" t.address,");
    _stringBuilder.append(" t.longitude,");
    _stringBuilder.append(" t.latitude,");
    _stringBuilder.append(" b.id as bookId,");
    _stringBuilder.append(" b.name as bookName,");
    _stringBuilder.append(" b.style as bookStyle,");
    _stringBuilder.append(" b.color as bookColor,");
    _stringBuilder.append(" b.currency as bookCurrency,");
    _stringBuilder.append(" 1 as isReceiver,");
    _stringBuilder.append(" -1 as categoryId,");
    _stringBuilder.append(" -1 as subcategoryId,");
    _stringBuilder.append(" '' as category,");
    _stringBuilder.append(" '' as subcategory,");
    _stringBuilder.append(" t.to_amount as receiveAmount,");
    _stringBuilder.append(" t.fee,");
    _stringBuilder.append(" rb.id as receiveBookId,");
    _stringBuilder.append(" rb.name as receiveBookName,");
    _stringBuilder.append("rb.style as receiveBookStyle,");
    _stringBuilder.append("rb.color as receiveBookColor,");
    _stringBuilder.append("rb.currency as receiveBookCurrency");
    _stringBuilder.append(" FROM transfer as t");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = t.from_book_id");
    _stringBuilder.append(" LEFT JOIN book as rb ON rb.id = t.to_book_id");
    _stringBuilder.append(" LEFT JOIN bookmark as bm ON bm.record_id = t.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" LEFT JOIN currency as rcu ON rb.currency = rcu.id");
    _stringBuilder.append(" WHERE t.status = 0 AND to_book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","transfer","book","bookmark"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, ids 2 to 1+n.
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
          final String _tmpNote;
          if (_stmt.isNull(3)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(3);
          }
          final String _tmpMemo;
          if (_stmt.isNull(4)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(4);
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
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_stmt.isNull(23)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(23));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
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

  /**
   * Undated list of transfers sent from the chosen books, newest first, with the same columns and
   * reader as getTransferExpenseRecord.
   */
  @Override
  public LiveData<List<Record>> getAllTransferExpenseRecord(final List<String> bookIds,
      final int currency) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" CAST(((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    // The sending book's rate converts from_amount plus fee for the header, as in the dated
    // variant.
    _stringBuilder.append(")/cu.rate)) AS INTEGER) as headerAmount,");
    _stringBuilder.append(" bm.status as bookmark,");
    _stringBuilder.append(" t.id,");
    _stringBuilder.append(" t.note,");
    _stringBuilder.append(" t.memo,");
    _stringBuilder.append(" t.date,");
    _stringBuilder.append(" -1 as defaultCategory,");
    _stringBuilder.append(" -1 as icon,");
    _stringBuilder.append(" 2 as type,");
    _stringBuilder.append(" t.from_amount as amount,");
    _stringBuilder.append(" 0 as rate,");
    _stringBuilder.append(" -1 as currency,");
    _stringBuilder.append(" t.image,");
    _stringBuilder.append(" t.local_image as localImage,");
    _stringBuilder.append(" t.location,");
    _stringBuilder.append(" t.address,");
    _stringBuilder.append(" t.longitude,");
    _stringBuilder.append(" t.latitude,");
    _stringBuilder.append(" b.id as bookId,");
    _stringBuilder.append(" b.name as bookName,");
    _stringBuilder.append(" b.style as bookStyle,");
    _stringBuilder.append(" b.color as bookColor,");
    _stringBuilder.append(" b.currency as bookCurrency,");
    _stringBuilder.append(" 0 as isReceiver,");
    _stringBuilder.append(" -1 as categoryId,");
    _stringBuilder.append(" -1 as subcategoryId,");
    _stringBuilder.append(" '' as category,");
    _stringBuilder.append(" '' as subcategory,");
    _stringBuilder.append(" t.to_amount as receiveAmount,");
    _stringBuilder.append(" t.fee,");
    _stringBuilder.append(" rb.id as receiveBookId,");
    _stringBuilder.append(" rb.name as receiveBookName,");
    _stringBuilder.append("rb.style as receiveBookStyle,");
    _stringBuilder.append("rb.color as receiveBookColor,");
    _stringBuilder.append("rb.currency as receiveBookCurrency");
    _stringBuilder.append(" FROM transfer as t");
    _stringBuilder.append(" LEFT JOIN book as b ON b.id = t.from_book_id");
    _stringBuilder.append(" LEFT JOIN book as rb ON rb.id = t.to_book_id");
    _stringBuilder.append(" LEFT JOIN bookmark as bm ON bm.record_id = t.id");
    _stringBuilder.append(" LEFT JOIN currency as cu ON b.currency = cu.id");
    _stringBuilder.append(" LEFT JOIN currency as rcu ON rb.currency = rcu.id");
    _stringBuilder.append(" WHERE t.status = 0 AND from_book_id IN (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return db.getInvalidationTracker().createLiveData(new String[]{"currency","transfer","book","bookmark"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Order: currency 1, ids 2 to 1+n.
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
          final String _tmpNote;
          if (_stmt.isNull(3)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(3);
          }
          final String _tmpMemo;
          if (_stmt.isNull(4)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(4);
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
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_stmt.isNull(23)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(23));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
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

  /**
   * Returns an empty list: every bound and read value here is a primitive or a String, handled by
   * the statement API directly, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
