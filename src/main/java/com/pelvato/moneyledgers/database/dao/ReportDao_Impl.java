/*
 * Builds read-only report queries for SQLite through Room and returns each one as a LiveData that
 * the database's invalidation tracker runs, then re-runs whenever a table the query reads changes.
 * The queries sum income and expense in a half-open [from, to) window of millisecond timestamps,
 * grouped by local-time month or day of month, by category, or as overall totals. They also count
 * entries and pick the three largest expenses. Money columns are converted row by row from each
 * book's currency into the currency whose id is passed as defaultCurrency. Most queries come in
 * four forms: all books or a list of book ids, each with or without transfers. The list forms size
 * their IN clauses to the list and bind at offsets computed from that size.
 */
package com.pelvato.moneyledgers.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.pelvato.moneyledgers.database.pojo.Record;
import com.pelvato.moneyledgers.database.pojo.RecordSummary;
import com.pelvato.moneyledgers.database.pojo.ReportBalanceSummary;
import com.pelvato.moneyledgers.database.pojo.ReportSummary;
import com.pelvato.moneyledgers.database.pojo.Statistic;
import com.pelvato.moneyledgers.database.pojo.StatisticDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every query keeps only records or transfers with status 0 in books with status 0. Category type
 * 1 feeds the income figures and type 0 the expense figures. A transfer adds its to_amount to the
 * income side of its destination book, and its from_amount plus fee to the expense side of its
 * source book. Methods ending in ExcludingTransfer drop the transfer subqueries and leave transfer
 * out of their watched tables, so transfer edits do not re-run them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportDao_Impl implements ReportDao {
  // The one database every query runs against; its invalidation tracker creates each returned
  // LiveData and decides when the query inside it runs again.
  private final RoomDatabase __db;

  // Only stores the database. The SQL text is built when a query method is called, and it is
  // executed later, each time the LiveData's lambda runs.
  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Gives monthly income and expense in defaultCurrency for all active books, with transfers
  // included. Four per-month subqueries feed the result: income records, transfers in, expense
  // records, and transfers out with their fee. The income pair is summed into (amount, 0) rows and
  // the expense pair into (0, amount) rows, and the outer GROUP BY date merges them. Example: in
  // month 3, income records of 400, a transfer in of 100 and expense records of 200 give one row
  // (500, 200, 3).
  @Override
  public LiveData<List<ReportBalanceSummary>> getBalanceStats(long from, long to, int defaultCurrency) {
    // Twelve placeholders form four (currency id, from, to) triples, one per subquery. Each amount
    // becomes amount / book rate * default rate and is cast to an integer per row before SUM; e.g.
    // 1000 in a book whose rate is 4, with a default rate of 2, becomes 500. The date column is
    // the local-time month 1 to 12 of the millisecond timestamp divided by 1000. Rows from the
    // same month number in different years therefore fall into one group.
    final String _sql = "SELECT SUM(income) as income, SUM(expense) as expense, date FROM (SELECT SUM(amount) as income, 0 as expense, date FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ? GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)    UNION ALL    SELECT IFNULL(SUM(CAST(t.to_amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.status = 0 AND b.status = 0 AND date >= ? AND date < ? GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)) GROUP BY date UNION ALL SELECT 0 as income, SUM(amount) as expense, date FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ? GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)    UNION ALL    SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.status = 0 AND b.status = 0 AND date >= ? AND date < ? GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)) GROUP BY date) GROUP BY date";
    // The table list names every table the SQL reads, so a write to any of them re-runs the lambda
    // and posts a fresh list. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Binds must follow placeholder order in the SQL text. In each subquery the currency id
          // comes first because the rate subselect sits in its SELECT list, ahead of the WHERE
          // date bounds.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 7;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 8;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 9;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 10;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 11;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 12;
          _stmt.bindLong(_argIndex, to);
          // A window with no matching rows yields an empty list, not null. A month with neither
          // records nor transfers is absent from the list rather than present with zeros.
          final List<ReportBalanceSummary> _result = new ArrayList<ReportBalanceSummary>();
          while (_stmt.step()) {
            final ReportBalanceSummary _item;
            final long _tmpIncome;
            // Columns are read by position: 0 income, 1 expense, 2 month. Reordering the outer
            // SELECT would silently swap these values.
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            final int _tmpDate;
            _tmpDate = (int) (_stmt.getLong(2));
            _item = new ReportBalanceSummary(_tmpIncome,_tmpExpense,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the statement even when a bind or step throws. The
          // statement is prepared again each time the lambda runs.
          _stmt.close();
        }
      });
  }

  // Gives the same monthly income and expense rows as getBalanceStats, from records only, so there
  // are two subqueries and six placeholders. Example: a month with 300 of income records and a 100
  // transfer in shows income 300 here and 400 in getBalanceStats, at equal rates.
  @Override
  public LiveData<List<ReportBalanceSummary>> getBalanceStatsExcludingTransfer(long from, long to,
      int defaultCurrency) {
    // Each side still groups by month inside, then by date in the middle select. With one source
    // per side the middle step only places the amount into the income or expense column, and the
    // outer GROUP BY joins the two sides.
    final String _sql = "SELECT SUM(income) as income, SUM(expense) as expense, date FROM (SELECT SUM(amount) as income, 0 as expense, date FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ? GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY date UNION ALL SELECT 0 as income, SUM(amount) as expense, date FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ? GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY date) GROUP BY date";
    // transfer is not in the watched list because this SQL never reads it. Changing a transfer
    // leaves this LiveData alone.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Indices 1 to 3 feed the income subquery and 4 to 6 the expense subquery, each as
          // currency id, from, to.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          // Rows map to ReportBalanceSummary exactly as in getBalanceStats: income, expense,
          // month.
          final List<ReportBalanceSummary> _result = new ArrayList<ReportBalanceSummary>();
          while (_stmt.step()) {
            final ReportBalanceSummary _item;
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            final int _tmpDate;
            _tmpDate = (int) (_stmt.getLong(2));
            _item = new ReportBalanceSummary(_tmpIncome,_tmpExpense,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives monthly income and expense for the books whose ids are in bookIds, with transfers
  // included. A transfer adds to income only when its destination book is listed, and to expense
  // only when its source book is listed. A transfer between two listed books therefore shows on
  // both sides. Each of the four subqueries gets its own IN clause with one placeholder per id.
  @Override
  public LiveData<List<ReportBalanceSummary>> getBalanceStatsByBookIds(List<String> bookIds,
      long from, long to, int defaultCurrency) {
    // The SQL text is built once per call using the list size at that moment. The lambda reuses
    // this text and binds the ids again each time it runs.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT SUM(income) as income, SUM(expense) as expense, date FROM (SELECT SUM(amount) as income, 0 as expense, date FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.status = 0 AND b.status = 0 AND r.book_id IN (");
    // appendPlaceholders writes n comma-separated question marks. With an empty list the clause is
    // IN (), which SQLite accepts and which matches nothing, so no month group forms and the
    // result list is empty.
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    _stringBuilder.append(" UNION ALL");
    _stringBuilder.append("    SELECT IFNULL(SUM(CAST(t.to_amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    // This subquery filters on to_book_id, so the joined book, and the rate used for conversion,
    // belong to the receiving book.
    _stringBuilder.append(") AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND t.status = 0 AND b.status = 0 AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    _stringBuilder.append(") GROUP BY date");
    _stringBuilder.append(" UNION ALL");
    // The expense side starts here with its own currency placeholder, which binds right after the
    // transfer-in bounds.
    _stringBuilder.append(" SELECT 0 as income, SUM(amount) as expense, date FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND b.status = 0 AND r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    _stringBuilder.append(" UNION ALL");
    _stringBuilder.append("    SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    // The transfer-out subquery joins the sending book, so from_amount plus fee is converted at
    // the sender's rate. E.g. 1000 sent with a fee of 20 from a book at rate 2, into default rate
    // 1, adds 510 to expense.
    _stringBuilder.append(") AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND t.status = 0 AND b.status = 0 AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)");
    _stringBuilder.append(") GROUP BY date");
    // The first closing parenthesis ends the expense-side union and the second ends the union of
    // both sides, so the outer SELECT can merge income and expense by month.
    _stringBuilder.append(") GROUP BY date");
    final String _sql = _stringBuilder.toString();
    // The same five tables as getBalanceStats are watched, since this query reads transfers too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // With n ids the layout is 1 currency, then 2 to n+1 ids, then from and to; the next
          // blocks repeat that shape, each shifted by n+3. For n = 2 the four blocks start at 1,
          // 6, 11 and 16, ending at 20, which equals 12 + 4n.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            // A null id is bound as SQL NULL. NULL never equals a book id inside IN, so that entry
            // selects nothing while the other ids still match.
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          // The loop has already left _argIndex at 2 + n; assigning it again ties this bind to the
          // fixed layout formula.
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5 + _size__inputSize;
          // This second copy of the ids fills the transfer-in IN clause; each list loop binds the
          // same ids in the same order.
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 7 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 8 + _size__inputSize + _size__inputSize;
          // The third copy of the ids feeds the expense-record IN clause and starts at 8 + 2n.
          for (String _item_2 : bookIds) {
            if (_item_2 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_2);
            }
            _argIndex++;
          }
          _argIndex = 8 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 9 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 10 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 11 + _size__inputSize + _size__inputSize + _size__inputSize;
          // The fourth copy of the ids feeds the transfer-out IN clause, after the currency id at
          // 10 + 3n.
          for (String _item_3 : bookIds) {
            if (_item_3 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_3);
            }
            _argIndex++;
          }
          _argIndex = 11 + _size__inputSize + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 12 + _size__inputSize + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          // Rows use the same three-position mapping as getBalanceStats; an empty bookIds returns
          // an empty list here.
          final List<ReportBalanceSummary> _result = new ArrayList<ReportBalanceSummary>();
          while (_stmt.step()) {
            final ReportBalanceSummary _item_4;
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            final int _tmpDate;
            _tmpDate = (int) (_stmt.getLong(2));
            _item_4 = new ReportBalanceSummary(_tmpIncome,_tmpExpense,_tmpDate);
            _result.add(_item_4);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives records-only monthly income and expense for the listed books. It has two subqueries with
  // one IN clause each and 6 + 2n placeholders, and transfers between listed books do not affect
  // the figures.
  @Override
  public LiveData<List<ReportBalanceSummary>> getBalanceStatsByBookIdsExcludingTransfer(
      List<String> bookIds, long from, long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT SUM(income) as income, SUM(expense) as expense, date FROM (SELECT SUM(amount) as income, 0 as expense, date FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.status = 0 AND b.status = 0 AND r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) ");
    // This closes the income subquery and groups it by month, producing (income, 0, month) rows
    // for the outer merge.
    _stringBuilder.append(") GROUP BY date");
    _stringBuilder.append(" UNION ALL SELECT 0 as income, SUM(amount) as expense, date FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND b.status = 0 AND r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) ");
    // Ends the expense side; the next append closes the union so the outer select can sum both
    // sides by month.
    _stringBuilder.append(") GROUP BY date");
    _stringBuilder.append(") GROUP BY date");
    final String _sql = _stringBuilder.toString();
    // transfer is not watched because the SQL does not read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 3 the layout is 1 currency, 2-4 ids, 5 from, 6 to for income, then 7 currency,
          // 8-10 ids, 11 from, 12 to for expense.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5 + _size__inputSize;
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          // Each row holds income, expense and month by position, like the other monthly balance
          // queries.
          final List<ReportBalanceSummary> _result = new ArrayList<ReportBalanceSummary>();
          while (_stmt.step()) {
            final ReportBalanceSummary _item_2;
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            final int _tmpDate;
            _tmpDate = (int) (_stmt.getLong(2));
            _item_2 = new ReportBalanceSummary(_tmpIncome,_tmpExpense,_tmpDate);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives total income and total expense over [from, to) for all active books, both in
  // defaultCurrency. Transfers in are added to income, and transfers out with their fee are added
  // to expense. The result is a single RecordSummary rather than a per-month list.
  @Override
  public LiveData<RecordSummary> getBalanceSummary(long from, long to, int defaultCurrency) {
    // The statement is two scalar subqueries in a SELECT with no FROM, so it always yields exactly
    // one row. Each side unions two aggregates without GROUP BY; each such aggregate returns one
    // row even when nothing matches, and IFNULL turns its NULL sum into 0. Both totals are
    // therefore numbers. Example: income records of 700 and transfers in of 300 give income 1000.
    final String _sql = "SELECT (SELECT SUM(amount) FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ?    UNION ALL    SELECT IFNULL(SUM(CAST(t.to_amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.status = 0 AND b.status = 0 AND date >= ? AND date < ?)) as income,( SELECT SUM(amount) FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ?    UNION ALL    SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.status = 0 AND b.status = 0 AND date >= ? AND date < ? )) as expense";
    // transfer is watched alongside records, categories, books and currencies because both totals
    // read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // The placeholders repeat (currency, from, to) four times in SQL order: income records,
          // transfers in, expense records, transfers out.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 7;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 8;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 9;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 10;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 11;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 12;
          _stmt.bindLong(_argIndex, to);
          final RecordSummary _result;
          // The SQL always returns one row, so step() succeeds; the null result is only the
          // fallback for a missing row.
          if (_stmt.step()) {
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            // The arguments go expense first, then income, the reverse of the column order; edits
            // must keep this order or the two totals swap.
            _result = new RecordSummary(_tmpExpense,_tmpIncome);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives records-only totals: income from type 1 categories and expense from type 0 categories in
  // [from, to), with no transfer amounts or fees. Example: 600 of income records, 200 of expense
  // records and a 100 transfer out without fee give expense 200 here and 300 from
  // getBalanceSummary.
  @Override
  public LiveData<RecordSummary> getBalanceSummaryExcludingTransfer(long from, long to,
      int defaultCurrency) {
    // Each side wraps its single aggregate in SUM over a subquery, which leaves the value
    // unchanged. One row with two integer columns comes back.
    final String _sql = "SELECT (SELECT SUM(amount) FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ? )) as income,( SELECT SUM(amount) FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ? )) as expense";
    // Only the four tables read by the records-only totals are watched.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Six binds: 1-3 for income and 4-6 for expense, each as currency id, from, to.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          final RecordSummary _result;
          if (_stmt.step()) {
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            // Expense goes first, then income, as in getBalanceSummary.
            _result = new RecordSummary(_tmpExpense,_tmpIncome);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives income and expense totals for the listed books, with transfers included. A transfer
  // counts only on the side whose book is listed: its to_amount when the receiver is listed, or
  // its from_amount plus fee when the sender is listed.
  @Override
  public LiveData<RecordSummary> getBalanceSummaryByBookIds(List<String> bookIds, long from,
      long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The income-record subquery puts r.book_id IN ahead of the date bounds, so its ids bind right
    // after the currency id.
    _stringBuilder.append("SELECT (SELECT SUM(amount) FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.status = 0 AND b.status = 0 AND r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // The leading spaces keep UNION ALL apart from the preceding placeholder, because the pieces
    // are joined with no separator.
    _stringBuilder.append("    UNION ALL    SELECT IFNULL(SUM(CAST(t.to_amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND t.status = 0 AND b.status = 0 AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // This closes the income scalar and opens the expense scalar; the currency placeholder that
    // follows belongs to expense records.
    _stringBuilder.append(")) as income,( SELECT SUM(amount) FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND b.status = 0 AND r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append("    UNION ALL    SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND t.status = 0 AND b.status = 0 AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // Closes the expense-side union and its scalar, so the statement ends with two columns, income
    // and expense.
    _stringBuilder.append(" )) as expense");
    final String _sql = _stringBuilder.toString();
    // Five tables are watched, transfer included, as in getBalanceSummary.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Uses the same 12 + 4n layout as getBalanceStatsByBookIds. For n = 1 the blocks of
          // (currency, id, from, to) start at 1, 5, 9 and 13 and end at 16.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5 + _size__inputSize;
          // The second list fills the transfer-in IN clause, starting at 5 + n, just after the
          // transfer-in currency id at 4 + n.
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 7 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 8 + _size__inputSize + _size__inputSize;
          for (String _item_2 : bookIds) {
            if (_item_2 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_2);
            }
            _argIndex++;
          }
          _argIndex = 8 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 9 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 10 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 11 + _size__inputSize + _size__inputSize + _size__inputSize;
          for (String _item_3 : bookIds) {
            if (_item_3 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_3);
            }
            _argIndex++;
          }
          _argIndex = 11 + _size__inputSize + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 12 + _size__inputSize + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          final RecordSummary _result;
          // As in getBalanceSummary one row comes back. An empty bookIds still returns it, with
          // both totals 0, because every IN () matches nothing and IFNULL supplies 0.
          if (_stmt.step()) {
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            // Expense comes first, then income, as in the other balance summaries.
            _result = new RecordSummary(_tmpExpense,_tmpIncome);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives records-only totals for the listed books. Here the IN clause sits before the status
  // filters, which does not change the result, and there are 6 + 2n placeholders.
  @Override
  public LiveData<RecordSummary> getBalanceSummaryByBookIdsExcludingTransfer(List<String> bookIds,
      long from, long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT (SELECT SUM(amount) FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND r.status = 0 AND b.status = 0 AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // Closes the income scalar and opens the expense one; its currency placeholder comes next.
    _stringBuilder.append(" )) as income,(SELECT SUM(amount) FROM (   SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND r.status = 0 AND b.status = 0 AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" )) as expense");
    final String _sql = _stringBuilder.toString();
    // transfer is not watched because neither total reads it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 2 the layout is 1 currency, 2-3 ids, 4 from, 5 to for income, then 6 currency,
          // 7-8 ids, 9 from, 10 to for expense.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5 + _size__inputSize;
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          final RecordSummary _result;
          // One row always comes back; with no matching records both columns are 0 because IFNULL
          // replaces the empty sums.
          if (_stmt.step()) {
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            // Expense comes first, then income, matching the other RecordSummary builders.
            _result = new RecordSummary(_tmpExpense,_tmpIncome);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Breaks expense down by category for all active books in [from, to), adds transfers out with
  // their fee, and gives each row's share of the total as a percent, largest first. Category rows
  // carry the category's id, name, default flag, icon, type and record count. Transfer rows carry
  // empty id and name, zero flag and icon, type 2 and the transfer count.
  @Override
  public LiveData<List<Statistic>> getStatisticExpense(long from, long to, int defaultCurrency) {
    // The denominator repeats the per-category sums and the transfer-out total, so percent =
    // amount * 100 / grand total. Both operands are integers, so SQLite divides them as integers
    // before the CAST to FLOAT and the ROUND to 2 places; e.g. 250 of a 1000 total gives 25.0. A
    // grand total of 0 makes the division NULL.
    final String _sql = "SELECT s.*, ROUND(CAST(s.amount*100/(SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 0 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0  GROUP BY c.id UNION ALL SELECT IFNULL(SUM(CAST((from_amount+fee)/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.date >= ? AND t.date < ? AND t.status = 0 AND b.status = 0)) AS FLOAT), 2) as percent FROM (SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon, IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount,c.type,COUNT(r.id) as trans FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 0 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT '' as categoryId, '' as name, 0 as defaultCategory, 0 as icon, IFNULL(SUM(CAST((from_amount+fee)/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, 2 as type, COUNT(t.id) as trans FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.date >= ? AND t.date < ? AND t.status = 0 AND b.status = 0 GROUP BY type) as s ORDER BY percent DESC";
    // category is watched too, so a change to a category's name or icon refreshes the breakdown.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","category","record","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Binds follow SQL order: the denominator's record part (1-3), the denominator's
          // transfer part (4-6), the category rows (7-9) and the transfer row (10-12), each as
          // currency id, from, to.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 7;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 8;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 9;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 10;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 11;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 12;
          _stmt.bindLong(_argIndex, to);
          // Columns are found by name because s.* expands the inner select's columns ahead of
          // percent. A missing alias makes getColumnIndexOrThrow throw before any row is read.
          final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
          final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
          final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
          final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
          final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfTrans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
          final int _columnIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
          // Categories with no matching record in the window drop out, because the WHERE tests on
          // r.date and r.status fail for the NULLs the LEFT JOIN supplies.
          final List<Statistic> _result = new ArrayList<Statistic>();
          while (_stmt.step()) {
            final Statistic _item;
            final String _tmpCategoryId;
            // categoryId and name are read as nullable text; the transfer row carries empty
            // strings there, not NULL.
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
            // percent is read as a double. ORDER BY percent DESC has already sorted the rows, so
            // the list starts with the largest share.
            _tmpPercent = _stmt.getDouble(_columnIndexOfPercent);
            // The arguments pass percent before trans, unlike the column order; edits must keep
            // that order.
            _item = new Statistic(_tmpCategoryId,_tmpName,_tmpDefaultCategory,_tmpIcon,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives per-category expense shares from records only, so the total behind each percent is the
  // sum of category expenses alone. Example: categories at 600 and 400 give 60.0 and 40.0 here. In
  // getStatisticExpense a 1000 transfer out would make them 30.0 and 20.0, with the transfer row
  // at 50.0.
  @Override
  public LiveData<List<Statistic>> getStatisticExpenseExcludingTransfer(long from, long to,
      int defaultCurrency) {
    // Only category rows remain: there is no type 2 row and no transfer term in the denominator,
    // which leaves six placeholders.
    final String _sql = "SELECT s.*, ROUND(CAST(s.amount*100/(SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 0 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0  GROUP BY c.id )) AS FLOAT), 2) as percent FROM (SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon, IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount,c.type,COUNT(r.id) as trans FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 0 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id ) as s ORDER BY percent DESC";
    // transfer is not in the watched list because the SQL does not read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","category","record","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Indices 1-3 bind the denominator subquery and 4-6 the per-category rows.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
          final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
          final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
          final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
          final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfTrans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
          final int _columnIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
          // Rows come back largest percent first; rows with equal percent have no defined order
          // among themselves.
          final List<Statistic> _result = new ArrayList<Statistic>();
          while (_stmt.step()) {
            final Statistic _item;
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
            _item = new Statistic(_tmpCategoryId,_tmpName,_tmpDefaultCategory,_tmpIcon,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives per-category expense shares for the listed books, with transfers out of those books as a
  // type 2 row and part of the total. Records match on r.book_id and transfers on t.from_book_id,
  // so money moved between two listed books still counts as expense for the sender.
  @Override
  public LiveData<List<Statistic>> getStatisticExpenseByBookIds(List<String> bookIds, long from,
      long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The IN clause leads each WHERE here, so every block binds the currency id, then the ids,
    // then from and to.
    _stringBuilder.append("SELECT s.*, ROUND(CAST(s.amount*100/(SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND type = 0 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0  GROUP BY c.id UNION ALL SELECT IFNULL(SUM(CAST((from_amount+fee)/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    // This closes the denominator: percent is each row's amount * 100 / the sum of listed-book
    // category expenses and transfers out.
    _stringBuilder.append(" AND t.status = 0 AND b.status = 0)) AS FLOAT), 2) as percent FROM (SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon, IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount,c.type,COUNT(r.id) as trans FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND type = 0 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // This is the transfer row of the breakdown: fixed empty id and name, type 2, and COUNT(t.id)
    // as its trans count.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT '' as categoryId, '' as name, 0 as defaultCategory, 0 as icon, IFNULL(SUM(CAST((from_amount+fee)/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount, 2 as type, COUNT(t.id) as trans FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.status = 0 AND b.status = 0 GROUP BY type) as s ORDER BY percent DESC");
    final String _sql = _stringBuilder.toString();
    // Five tables are watched, transfer included, as in getStatisticExpense.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","category","record","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // The layout is 12 + 4n, in blocks of (currency, n ids, from, to); for n = 2 the blocks
          // start at 1, 6, 11 and 16.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5 + _size__inputSize;
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 7 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 8 + _size__inputSize + _size__inputSize;
          for (String _item_2 : bookIds) {
            if (_item_2 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_2);
            }
            _argIndex++;
          }
          _argIndex = 8 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 9 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 10 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 11 + _size__inputSize + _size__inputSize + _size__inputSize;
          for (String _item_3 : bookIds) {
            if (_item_3 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_3);
            }
            _argIndex++;
          }
          _argIndex = 11 + _size__inputSize + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 12 + _size__inputSize + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          // Names, not positions, locate each value because the outer select expands s.* ahead of
          // percent.
          final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
          final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
          final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
          final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
          final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfTrans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
          final int _columnIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
          // An empty bookIds leaves every IN () false, so neither category rows nor a transfer row
          // qualify and the list is empty.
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

  // Gives per-category expense shares for the listed books from records only. Two blocks of
  // (currency, ids, from, to) make 6 + 2n placeholders.
  @Override
  public LiveData<List<Statistic>> getStatisticExpenseByBookIdsExcludingTransfer(
      List<String> bookIds, long from, long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT s.*, ROUND(CAST(s.amount*100/(SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND type = 0 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // This literal closes the denominator and opens the per-category select; the currency
    // placeholder that follows belongs to the category rows.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0  GROUP BY c.id )) AS FLOAT), 2) as percent FROM (SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon, IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount,c.type,COUNT(r.id) as trans FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND type = 0 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id ) as s ORDER BY percent DESC");
    final String _sql = _stringBuilder.toString();
    // transfer is not watched because neither part of the SQL reads it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","category","record","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 1 the layout is 1 currency, 2 id, 3 from, 4 to for the total, then 5 currency,
          // 6 id, 7 from, 8 to for the rows.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5 + _size__inputSize;
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
          final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
          final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
          final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
          final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfTrans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
          final int _columnIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
          // An empty bookIds leaves every IN () false, so no category qualifies and the list is
          // empty.
          final List<Statistic> _result = new ArrayList<Statistic>();
          while (_stmt.step()) {
            final Statistic _item_2;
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
            _item_2 = new Statistic(_tmpCategoryId,_tmpName,_tmpDefaultCategory,_tmpIcon,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Breaks income down by category for all active books, plus a type 2 row for transfers received,
  // sorted by share of total income. It mirrors getStatisticExpense with category type 1.
  // Transfers are measured by to_amount converted at the receiving book's rate, with no fee.
  @Override
  public LiveData<List<Statistic>> getStatisticIncome(long from, long to, int defaultCurrency) {
    // Four (currency, from, to) triples: the denominator's category part and transfer-in part,
    // then the category rows and the transfer row. Example at equal rates: a salary category with
    // 900 and a 100 transfer in give 90.0 and 10.0.
    final String _sql = "SELECT s.*, ROUND(CAST(s.amount*100/(SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 1 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT IFNULL(SUM(CAST(t.to_amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.date >= ? AND t.date < ? AND t.status = 0 AND b.status = 0)) AS FLOAT), 2) as percent FROM (SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon, IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount,c.type,COUNT(r.id) as trans FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 1 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT '' as categoryId, '' as name, 0 as defaultCategory, 0 as icon, IFNULL(SUM(CAST(t.to_amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, 2 as type, COUNT(t.id) as trans FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.date >= ? AND t.date < ? AND t.status = 0 AND b.status = 0 GROUP BY type) as s ORDER BY percent DESC";
    // Five tables are watched; changes to any of them recompute the shares.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","category","record","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Binds follow the text: 1-3 denominator records, 4-6 denominator transfers, 7-9
          // category rows, 10-12 transfer row.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 7;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 8;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 9;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 10;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 11;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 12;
          _stmt.bindLong(_argIndex, to);
          // Names are looked up once per run, before stepping, and reused for every row.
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
            final Statistic _item;
            final String _tmpCategoryId;
            // The transfer row's empty strings come through as empty text; only real NULLs become
            // null.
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
            _item = new Statistic(_tmpCategoryId,_tmpName,_tmpDefaultCategory,_tmpIcon,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives per-category income shares from records only; a category holding 300 of a 1200 total
  // shows 25.0.
  @Override
  public LiveData<List<Statistic>> getStatisticIncomeExcludingTransfer(long from, long to,
      int defaultCurrency) {
    // Six placeholders: 1-3 for the denominator and 4-6 for the category rows, with no transfer
    // row in this result.
    final String _sql = "SELECT s.*, ROUND(CAST(s.amount*100/(SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 1 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0  GROUP BY c.id )) AS FLOAT), 2) as percent FROM (SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon, IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount,c.type,COUNT(r.id) as trans FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 1 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id ) as s ORDER BY percent DESC";
    // transfer is not watched because the SQL does not read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","category","record","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
          final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
          final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
          final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
          final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfTrans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
          final int _columnIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
          // Categories without a matching income record in the window are left out, since the
          // WHERE on r columns filters the LEFT JOIN's NULL rows.
          final List<Statistic> _result = new ArrayList<Statistic>();
          while (_stmt.step()) {
            final Statistic _item;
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
            _item = new Statistic(_tmpCategoryId,_tmpName,_tmpDefaultCategory,_tmpIcon,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives per-category income shares for the listed books, with transfers received by those books
  // as a type 2 row and part of the total. Transfers match on t.to_book_id, so a transfer from an
  // unlisted book into a listed one counts, while one leaving a listed book does not.
  @Override
  public LiveData<List<Statistic>> getStatisticIncomeByBookIds(List<String> bookIds, long from,
      long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT s.*, ROUND(CAST(s.amount*100/(SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND type = 1 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // This is the denominator's transfer-in term; it shares the (currency, ids, from, to) block
    // shape used by every part of this query.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0  GROUP BY c.id UNION ALL SELECT IFNULL(SUM(CAST(t.to_amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.status = 0 AND b.status = 0)) AS FLOAT), 2) as percent FROM (SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon, IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount,c.type,COUNT(r.id) as trans FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND type = 1 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // This is the transfer row of the income breakdown: empty id and name, type 2, and the count
    // of matching transfers.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT '' as categoryId, '' as name, 0 as defaultCategory, 0 as icon, IFNULL(SUM(CAST(t.to_amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount, 2 as type, COUNT(t.id) as trans FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.status = 0 AND b.status = 0 GROUP BY type) as s ORDER BY percent DESC");
    final String _sql = _stringBuilder.toString();
    // Five tables are watched, transfer included.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","category","record","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 3 the blocks start at 1, 7, 13 and 19, each as currency id, three ids, from,
          // to; there are 24 placeholders in all.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5 + _size__inputSize;
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 7 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 8 + _size__inputSize + _size__inputSize;
          for (String _item_2 : bookIds) {
            if (_item_2 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_2);
            }
            _argIndex++;
          }
          _argIndex = 8 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 9 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 10 + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 11 + _size__inputSize + _size__inputSize + _size__inputSize;
          for (String _item_3 : bookIds) {
            if (_item_3 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_3);
            }
            _argIndex++;
          }
          _argIndex = 11 + _size__inputSize + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 12 + _size__inputSize + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          // Columns are found by name because s.* precedes percent in the outer select.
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

  // Gives per-category income shares for the listed books from records only, with 6 + 2n
  // placeholders in two (currency, ids, from, to) blocks.
  @Override
  public LiveData<List<Statistic>> getStatisticIncomeByBookIdsExcludingTransfer(List<String> bookIds,
      long from, long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT s.*, ROUND(CAST(s.amount*100/(SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND type = 1 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // This closes the denominator and opens the per-category select; the next placeholder is the
    // category rows' currency id.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0  GROUP BY c.id )) AS FLOAT), 2) as percent FROM (SELECT c.id as categoryId, c.name as name, c.default_category as defaultCategory,c.icon as icon, IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount,c.type,COUNT(r.id) as trans FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND type = 1 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id ) as s ORDER BY percent DESC");
    final String _sql = _stringBuilder.toString();
    // transfer is not watched because neither part reads it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","category","record","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 2 the layout is 1, 2-3, 4, 5 for the denominator and 6, 7-8, 9, 10 for the
          // rows.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5 + _size__inputSize;
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
          final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
          final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
          final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
          final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfTrans = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
          final int _columnIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent");
          // An empty bookIds yields an empty list, since IN () matches no record.
          final List<Statistic> _result = new ArrayList<Statistic>();
          while (_stmt.step()) {
            final Statistic _item_2;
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
            _item_2 = new Statistic(_tmpCategoryId,_tmpName,_tmpDefaultCategory,_tmpIcon,_tmpAmount,_tmpType,_tmpPercent,_tmpTrans);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives spending per day of month over [from, to) for all active books: expense records plus
  // transfers out with fee, in defaultCurrency. The date column is the local-time day 1 to 31, so
  // a window longer than a month adds the same day numbers from different months together. Example
  // at equal rates: day 5 with 120 of expense records and an 80 transfer out with fee 5 gives
  // (205, 5).
  @Override
  public LiveData<List<StatisticDate>> getSpendStatsDaily(long from, long to, int defaultCurrency) {
    // Each side groups by day first; the outer GROUP BY date then adds the two sides, and a day
    // present on one side only keeps that side's sum.
    final String _sql = "SELECT SUM(amount) as amount, date FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE date >= ? AND date < ? AND c.type = 0 AND r.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) UNION ALL SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE date >= ? AND date < ? AND t.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY date";
    // Five tables are watched, transfer included.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Indices 1-3 bind the record side and 4-6 the transfer side, each as currency id, from,
          // to.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          // A day with nothing spent is absent from the list rather than listed with 0.
          final List<StatisticDate> _result = new ArrayList<StatisticDate>();
          while (_stmt.step()) {
            final StatisticDate _item;
            final long _tmpAmount;
            // Column 0 is the summed amount and column 1 the day number; StatisticDate receives
            // them in that order.
            _tmpAmount = _stmt.getLong(0);
            final int _tmpDate;
            _tmpDate = (int) (_stmt.getLong(1));
            _item = new StatisticDate(_tmpAmount,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives daily spending from expense records only; the inner per-day sums pass through the outer
  // GROUP BY unchanged because there is only one side.
  @Override
  public LiveData<List<StatisticDate>> getSpendStatsDailyExcludingTransfer(long from, long to,
      int defaultCurrency) {
    // Three placeholders: currency id, from, to.
    final String _sql = "SELECT SUM(amount) as amount, date FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE date >= ? AND date < ? AND c.type = 0 AND r.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY date";
    // transfer is not watched because this SQL does not read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          // An empty window gives an empty list, and each row pairs an amount with a day number
          // from 1 to 31.
          final List<StatisticDate> _result = new ArrayList<StatisticDate>();
          while (_stmt.step()) {
            final StatisticDate _item;
            final long _tmpAmount;
            _tmpAmount = _stmt.getLong(0);
            final int _tmpDate;
            _tmpDate = (int) (_stmt.getLong(1));
            _item = new StatisticDate(_tmpAmount,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives daily spending for the listed books: expense records in those books plus transfers whose
  // source book is listed, with the fee. Example: a 1000 transfer with fee 10 from a listed book
  // at rate 2, into default rate 1, adds 505 to its day.
  @Override
  public LiveData<List<StatisticDate>> getSpendStatsDailyByBookIds(List<String> bookIds, long from,
      long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT SUM(amount) as amount, date FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // The record side closes here and the transfer side begins; its date bounds follow its IN
    // clause, as on the record side.
    _stringBuilder.append(" AND c.type = 0 AND r.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) UNION ALL SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY date");
    final String _sql = _stringBuilder.toString();
    // Five tables are watched, transfer included.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 2 the layout is 1 currency, 2-3 ids, 4 from, 5 to, then 6 currency, 7-8 ids, 9
          // from, 10 to.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5 + _size__inputSize;
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          // An empty bookIds gives an empty list, since neither side matches anything.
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

  // Gives daily spending from expense records in the listed books only, with 3 + n placeholders.
  @Override
  public LiveData<List<StatisticDate>> getSpendStatsDailyByBookIdsExcludingTransfer(
      List<String> bookIds, long from, long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT SUM(amount) as amount, date FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.type = 0 AND r.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY date");
    final String _sql = _stringBuilder.toString();
    // transfer is not watched because the SQL does not read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 3 the layout is 1 currency, 2-4 ids, 5 from, 6 to.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          // Each row pairs the day's total with its day number; days without spending are absent.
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

  // Gives spending per month number for all active books, from expense records plus transfers out
  // with fee. It matches getSpendStatsDaily except that strftime uses %m, so date holds 1 to 12
  // and the same month in different years is merged.
  @Override
  public LiveData<List<StatisticDate>> getSpendStatsMonthly(long from, long to, int defaultCurrency) {
    // Example at equal rates: March records of 300 and a transfer out of 200 with fee 10 give
    // (510, 3).
    final String _sql = "SELECT SUM(amount) as amount, date FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE date >= ? AND date < ? AND c.type = 0 AND r.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) UNION ALL SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE date >= ? AND date < ? AND t.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY date";
    // Five tables are watched, transfer included.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Indices 1-3 bind the record side and 4-6 the transfer side, each as currency id, from,
          // to.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          // Months without spending are missing from the list, not reported as 0.
          final List<StatisticDate> _result = new ArrayList<StatisticDate>();
          while (_stmt.step()) {
            final StatisticDate _item;
            final long _tmpAmount;
            _tmpAmount = _stmt.getLong(0);
            final int _tmpDate;
            _tmpDate = (int) (_stmt.getLong(1));
            _item = new StatisticDate(_tmpAmount,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives monthly spending from expense records only, with three placeholders.
  @Override
  public LiveData<List<StatisticDate>> getSpendStatsMonthlyExcludingTransfer(long from, long to,
      int defaultCurrency) {
    final String _sql = "SELECT SUM(amount) as amount, date FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE date >= ? AND date < ? AND c.type = 0 AND r.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY date";
    // transfer is not watched because this SQL does not read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, to);
          // Each row carries the month's converted total and its month number.
          final List<StatisticDate> _result = new ArrayList<StatisticDate>();
          while (_stmt.step()) {
            final StatisticDate _item;
            final long _tmpAmount;
            _tmpAmount = _stmt.getLong(0);
            final int _tmpDate;
            _tmpDate = (int) (_stmt.getLong(1));
            _item = new StatisticDate(_tmpAmount,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives monthly spending for the listed books: records in those books plus transfers whose
  // sender is listed, fee included.
  @Override
  public LiveData<List<StatisticDate>> getSpendStatsMonthlyByBookIds(List<String> bookIds,
      long from, long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT SUM(amount) as amount, date FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.type = 0 AND r.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) UNION ALL SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)/cu.rate*(SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY date");
    final String _sql = _stringBuilder.toString();
    // Five tables are watched, transfer included.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 1 the layout is 1 currency, 2 id, 3 from, 4 to, then 5 currency, 6 id, 7 from,
          // 8 to.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 5 + _size__inputSize;
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          // An empty bookIds gives an empty list.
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

  // Gives monthly spending from expense records in the listed books only.
  @Override
  public LiveData<List<StatisticDate>> getSpendStatsMonthlyByBookIdsExcludingTransfer(
      List<String> bookIds, long from, long to, int defaultCurrency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT SUM(amount) as amount, date FROM (SELECT IFNULL(SUM(CAST(r.amount/cu.rate*(SELECT rate FROM currency WHERE id = ?) AS INTEGER)),0) as amount, CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) as date FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.type = 0 AND r.status = 0 AND b.status = 0 GROUP BY CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY date");
    final String _sql = _stringBuilder.toString();
    // transfer is not watched because the SQL does not read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 2 the layout is 1 currency, 2-3 ids, 4 from, 5 to.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, defaultCurrency);
          _argIndex = 2;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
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

  // Gives the three expense records in [from, to) with the largest amounts after dividing by the
  // book currency's rate, limited to the listed books. Each is mapped to a full Record with its
  // book, category, subcategory and bookmark status. The transfer-related columns are filled with
  // constants, because only records are read.
  @Override
  public LiveData<List<Record>> getTopRecordByBookIds(List<String> bookIds, long from, long to) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Column order is fixed: the reads below take positions 0 (headerAmount) through 34
    // (receiveBookCurrency), so inserting or moving a column shifts every later read.
    _stringBuilder.append("SELECT  0 as headerAmount,bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory, 0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName,  0 as receiveBookStyle,  0 as receiveBookColor,  0 as receiveBookCurrency");
    // Every join is LEFT, so a record without a subcategory or bookmark still appears, with NULL
    // in those columns.
    _stringBuilder.append(" FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN bookmark as bm ON bm.record_id = r.id");
    _stringBuilder.append(" WHERE r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // Ranking only needs amounts on one scale, so dividing by the book rate is enough. Example:
    // 900 at rate 3 ranks below 400 at rate 1 (300 against 400). LIMIT 3 caps the list, and fewer
    // rows come back when fewer qualify.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 AND c.type = 0 ORDER BY (r.amount/cu.rate) DESC LIMIT 3");
    final String _sql = _stringBuilder.toString();
    // Six tables are watched, including subcategory and bookmark, so a change in bookmark rows
    // refreshes the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","category","subcategory","book","currency","bookmark"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Here the IN clause comes first, so the ids take 1 to n and the bounds n + 1 and n + 2;
          // e.g. n = 2 puts the ids at 1-2, from at 3 and to at 4.
          int _argIndex = 1;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          _argIndex = 1 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 2 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          final List<Record> _result = new ArrayList<Record>();
          while (_stmt.step()) {
            final Record _item_1;
            final long _tmpHeaderAmount;
            _tmpHeaderAmount = _stmt.getLong(0);
            final Integer _tmpBookmark;
            // bookmark comes from a LEFT JOIN, so it stays null for a record with no bookmark row
            // rather than becoming 0.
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
            // rate is narrowed from the stored double to float.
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
            // The SQL selects a literal NULL as isReceiver, so this yields null for every row; a
            // non-null integer would map to true when nonzero.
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
            // receiveAmount, fee and the receive columns are constants 0 or '' in the SQL. '' is
            // not NULL, so the receive book id and name come back as empty strings.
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
            // Two constructor arguments are literal null rather than columns. The order of the 37
            // arguments differs from the column order and has to match Record's constructor.
            _item_1 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // The three largest expense records in [from, to) across all active books, ranked like
  // getTopRecordByBookIds by amount converted with the book currency's rate.
  @Override
  public LiveData<List<Record>> getTopRecord(long from, long to) {
    // The same column list as getTopRecordByBookIds keeps the positional reads below identical.
    final String _sql = "SELECT 0 as headerAmount, bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory, 0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName,  0 as receiveBookStyle,  0 as receiveBookColor,  0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN bookmark as bm ON bm.record_id = r.id WHERE date >= ? AND date < ? AND r.status = 0 AND b.status = 0 AND c.type = 0 ORDER BY (r.amount/cu.rate) DESC LIMIT 3";
    // This watches the same six tables as getTopRecordByBookIds.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","category","subcategory","book","currency","bookmark"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Only the two window bounds are bound, at 1 and 2.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, to);
          final List<Record> _result = new ArrayList<Record>();
          while (_stmt.step()) {
            final Record _item;
            final long _tmpHeaderAmount;
            _tmpHeaderAmount = _stmt.getLong(0);
            final Integer _tmpBookmark;
            // A record without a bookmark row reads as a null bookmark, as in the per-book
            // variant.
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
            // isReceiver is a literal NULL in this SQL too, so every Record gets null here.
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
            // The Record is built exactly as in getTopRecordByBookIds, so a change to one mapping
            // needs the same change in the other.
            _item = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives counts, not amounts: how many income entries and how many expense entries fall in [from,
  // to) across active books. Income counts type 1 records plus transfers into active books, and
  // expense counts type 0 records plus transfers out of active books. One transfer between two
  // active books is therefore counted on both sides. No currency is involved.
  @Override
  public LiveData<ReportSummary> getReportSummary(long from, long to) {
    // Each COUNT select has no GROUP BY and returns one row, so the outer SUMs are never NULL;
    // e.g. 4 income records and 1 transfer in give income 5. The eight placeholders are four
    // (from, to) pairs.
    final String _sql = "SELECT (SELECT SUM(ids) FROM (SELECT COUNT(r.id) as ids FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id WHERE date >= ? AND date < ? AND c.type = 1 AND b.status = 0 AND r.status = 0 UNION ALL SELECT COUNT(t.id) as ids FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id WHERE date >= ? AND date < ? AND b.status = 0 AND t.status = 0)) as income, (SELECT SUM(ids) FROM (SELECT COUNT(r.id) as ids FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id WHERE date >= ? AND date < ? AND c.type = 0 AND b.status = 0 AND r.status = 0 UNION ALL SELECT COUNT(t.id) as ids FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id WHERE date >= ? AND date < ? AND b.status = 0 AND t.status = 0)) as expense";
    // currency is not watched because no rate is read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","category","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // The pairs follow SQL order: income records, transfers in, expense records, transfers
          // out.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 7;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 8;
          _stmt.bindLong(_argIndex, to);
          final ReportSummary _result;
          if (_stmt.step()) {
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            // Unlike RecordSummary, this constructor receives income first, then expense.
            _result = new ReportSummary(_tmpIncome,_tmpExpense);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives record counts only, type 1 records as income and type 0 records as expense, with
  // transfers ignored.
  @Override
  public LiveData<ReportSummary> getReportSummaryExcludingTransfer(long from, long to) {
    final String _sql = "SELECT (SELECT SUM(ids) FROM (SELECT COUNT(r.id) as ids FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id WHERE date >= ? AND date < ? AND c.type = 1 AND b.status = 0 AND r.status = 0 )) as income, (SELECT SUM(ids) FROM (SELECT COUNT(r.id) as ids FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id WHERE date >= ? AND date < ? AND c.type = 0 AND b.status = 0 AND r.status = 0 )) as expense";
    // Only records, categories and books are watched, since nothing else is read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","category","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Indices 1-2 bound the income count and 3-4 the expense count.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, to);
          final ReportSummary _result;
          if (_stmt.step()) {
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            // Income goes first, then expense, as in getReportSummary.
            _result = new ReportSummary(_tmpIncome,_tmpExpense);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives entry counts for the listed books, with transfers included. A transfer counts as income
  // when its receiver is listed and as expense when its sender is listed.
  @Override
  public LiveData<ReportSummary> getReportSummaryByBookIds(List<String> bookIds, long from,
      long to) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Here the date bounds come before the IN clause in the record subqueries but after it in the
    // transfer subqueries, so ids and bounds interleave differently from the amount queries.
    _stringBuilder.append("SELECT (SELECT SUM(ids) FROM (   SELECT COUNT(r.id) as ids FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.type = 1 AND r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND b.status = 0 AND r.status = 0");
    _stringBuilder.append("    UNION ALL");
    _stringBuilder.append("    SELECT COUNT(t.id) as ids FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id WHERE t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    // The lowercase aND still reads as AND, because SQL keywords are case-insensitive.
    _stringBuilder.append(") aND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND b.status = 0 AND t.status = 0)) as income");
    _stringBuilder.append(", (SELECT SUM(ids) FROM (   SELECT COUNT(r.id) as ids FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.type = 0 AND r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND b.status = 0 AND r.status = 0");
    _stringBuilder.append("    UNION ALL");
    _stringBuilder.append("    SELECT COUNT(t.id) as ids FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND b.status = 0 AND t.status = 0)) as expense");
    final String _sql = _stringBuilder.toString();
    // currency is not watched because counts need no rate.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","category","book","transfer"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 2: income records take from 1, to 2, ids 3-4; transfers in take ids 5-6, from
          // 7, to 8; expense records take from 9, to 10, ids 11-12; transfers out take ids 13-14,
          // from 15, to 16. That makes 8 + 4n in all.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 3;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          // Two id lists sit back to back: the income-record IN clause ends that subquery, and the
          // transfer-in subquery opens with its own IN clause.
          _argIndex = 3 + _size__inputSize;
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          _argIndex = 3 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 4 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 5 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 6 + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 7 + _size__inputSize + _size__inputSize;
          // The same back-to-back pair repeats on the expense side, starting at 7 + 2n.
          for (String _item_2 : bookIds) {
            if (_item_2 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_2);
            }
            _argIndex++;
          }
          _argIndex = 7 + _size__inputSize + _size__inputSize + _size__inputSize;
          for (String _item_3 : bookIds) {
            if (_item_3 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_3);
            }
            _argIndex++;
          }
          _argIndex = 7 + _size__inputSize + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 8 + _size__inputSize + _size__inputSize + _size__inputSize + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          // An empty bookIds still returns one row, with both counts 0.
          final ReportSummary _result;
          if (_stmt.step()) {
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            _result = new ReportSummary(_tmpIncome,_tmpExpense);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Gives record counts for the listed books, without transfers, using 4 + 2n placeholders.
  @Override
  public LiveData<ReportSummary> getReportSummaryByBookIdsExcludingTransfer(List<String> bookIds,
      long from, long to) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT (SELECT SUM(ids) FROM (   SELECT COUNT(r.id) as ids FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.type = 1 AND r.book_id IN (");
    final int _size__inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _size__inputSize);
    _stringBuilder.append(") AND b.status = 0 AND r.status = 0 )) as income");
    _stringBuilder.append(", (SELECT SUM(ids) FROM (   SELECT COUNT(r.id) as ids FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.type = 0 AND r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    _stringBuilder.append(") AND b.status = 0 AND r.status = 0 )) as expense");
    final String _sql = _stringBuilder.toString();
    // transfer is not watched because the SQL does not read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","category","book"}, false, (_connection) -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // For n = 2: from 1, to 2, ids 3-4 for income; from 5, to 6, ids 7-8 for expense.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 3;
          for (String _item : bookIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          // The list loop already left _argIndex at 3 + n; the explicit assignment restates the
          // layout.
          _argIndex = 3 + _size__inputSize;
          _stmt.bindLong(_argIndex, from);
          _argIndex = 4 + _size__inputSize;
          _stmt.bindLong(_argIndex, to);
          _argIndex = 5 + _size__inputSize;
          for (String _item_1 : bookIds) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item_1);
            }
            _argIndex++;
          }
          // One row always comes back, and with no matching record both counts are 0.
          final ReportSummary _result;
          if (_stmt.step()) {
            final long _tmpIncome;
            _tmpIncome = _stmt.getLong(0);
            final long _tmpExpense;
            _tmpExpense = _stmt.getLong(1);
            _result = new ReportSummary(_tmpIncome,_tmpExpense);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      });
  }

  // Returns an empty list because no column here needs a type converter: every value is read as a
  // long, double or text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
