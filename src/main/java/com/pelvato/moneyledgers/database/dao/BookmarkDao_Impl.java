/*
 * Reads bookmarked ledger entries from a Room database and returns them as LiveData lists of
 * Record. Each query combines two branches with UNION ALL. One branch reads ordinary records
 * joined to category, subcategory, book and bookmark; the other reads transfers joined to their
 * source and destination books. Each branch fills the columns it lacks with constants, so both
 * halves share the same 35 columns, and the combined rows are sorted newest first. One method
 * limits rows to a caller-given list of book ids and the other covers every book. Both register
 * six tables with the invalidation tracker, so the LiveData re-runs the query after any of them
 * changes; each run prepares a statement, reads columns by name, builds one Record per row and
 * closes the statement in a finally block.
 */
package com.pelvato.moneyledgers.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.pelvato.moneyledgers.database.pojo.Record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl implements BookmarkDao {
  // Database handed in once by the constructor. Its invalidation tracker builds every LiveData
  // returned here, and it supplies the connection each query runs on.
  private final RoomDatabase database;

  public BookmarkDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  // Returns an empty list, so no type converters are involved. Every selected column is read
  // directly as a long, double or text value and mapped onto a Record field by hand.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the bookmarked records and transfers that belong to the books in ids. The SQL is
  // assembled on each call because every IN list needs one placeholder per id. With ids =
  // ["a","b"], each of the three IN lists becomes "?,?" and six parameters are bound. With an
  // empty list no placeholders are appended, and SQLite treats the empty IN lists as matching
  // nothing.
  @Override
  public LiveData<List<Record>> getBookmarkRecordWithLedgerIds(List<String> ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM (");
    // Record branch. Columns that only make sense for transfers are filled with constants: 0 for
    // receiveAmount, fee and the receive book style, colour and currency, '' for receive book id
    // and name, and null for isReceiver. headerAmount is 0 in both branches.
    _stringBuilder.append("SELECT 0 as headerAmount,bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory, 0 as receiveAmount, 0 as fee,'' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency ");
    // The LEFT JOINs keep a record even when its category or subcategory row is missing; those
    // columns then come back NULL. The book join is still required in effect, because the WHERE
    // clause later tests b.status = 0 and a NULL status never equals 0.
    _stringBuilder.append(" FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id");
    // A record qualifies only when its id appears in bookmark with status 0. The bm join
    // separately supplies the bookmark column.
    _stringBuilder.append(" WHERE r.id IN (SELECT record_id FROM bookmark WHERE status = 0)");
    // First IN list. Its placeholders take parameters 1 to ids.size().
    _stringBuilder.append(" AND book_id IN (");
    // Kept as the offset at which the second list's parameters start during binding.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Both the record and its book must have status 0. UNION ALL appends the transfer rows without
    // removing duplicates.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 UNION ALL ");
    // Transfer branch. type is always 2; defaultCategory, icon, currency, categoryId and
    // subcategoryId are always -1; rate is 0. from_amount fills amount and to_amount fills
    // receiveAmount, so one Record carries both sides of the transfer.
    _stringBuilder.append("SELECT 0 as headerAmount,bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory, -1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName,  rb.style as receiveBookStyle,  rb.color as receiveBookColor,  rb.currency as receiveBookCurrency");
    // The book table is joined twice: b is the sending book and rb is the receiving book. The
    // select list reports b under the book* names and rb under the receiveBook* names.
    _stringBuilder.append(" FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id");
    _stringBuilder.append(" WHERE t.id IN (SELECT record_id FROM bookmark WHERE status = 0)");
    // A transfer is included when either end belongs to one of the listed books, so ids is used
    // twice more here.
    _stringBuilder.append(" AND (t.from_book_id IN (");
    final int _inputSize_1 = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") OR t.to_book_id IN (");
    // All three sizes equal ids.size(). They are stored separately so each binding loop can
    // compute its own starting index.
    final int _inputSize_2 = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append("))");
    // A transfer stays visible while at least one of its two books has status 0. Wrapping the
    // union in SELECT * FROM (...) lets the final ORDER BY sort both branches together by the
    // shared date alias. Rows with equal dates have no defined order.
    _stringBuilder.append(" AND t.status = 0 AND (b.status = 0 OR rb.status = 0)) ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // The lambda does not run now; it runs when the LiveData becomes active and again each time
    // one of the six listed tables is invalidated. false is the inTransaction flag, so the query
    // is not wrapped in a transaction. Each run rebinds the same captured ids list.
    return database.getInvalidationTracker().createLiveData(new String[] {"record","category","subcategory","book","bookmark","transfer"}, false, _connection -> {
        // A fresh statement is prepared on every run. It is closed in the finally block below.
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // SQLite parameter indexes start at 1. This loop fills the record branch's book_id list.
          int _argIndex = 1;
          for (String _item : ids) {
            // A null id is bound as SQL NULL. Because NULL never compares equal in an IN list,
            // such an entry selects nothing.
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
          // Second list, for from_book_id, starts right after the first. With 3 ids, the first
          // list uses 1 to 3 and this one uses 4 to 6.
          int _argIndex_1 = 1 + _inputSize;
          for (String _item_1 : ids) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex_1);
            } else {
              _stmt.bindText(_argIndex_1, _item_1);
            }
            _argIndex_1++;
          }
          // Third list, for to_book_id. With 3 ids it starts at 1 + 3 + 3 = 7 and ends at 9. This
          // must match the order in which the lists appear in the SQL.
          int _argIndex_2 = 1 + _inputSize + _inputSize_1;
          for (String _item_2 : ids) {
            if (_item_2 == null) {
              _stmt.bindNull(_argIndex_2);
            } else {
              _stmt.bindText(_argIndex_2, _item_2);
            }
            _argIndex_2++;
          }
          // Column positions are looked up once per run by alias, before any row is read. A lookup
          // throws if the alias is absent, so renaming an alias in the SQL requires the same
          // change here.
          final int _cursorIndexOfHeaderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerAmount");
          final int _cursorIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmark");
          final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
          final int _cursorIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
          final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
          final int _cursorIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
          final int _cursorIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
          final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
          final int _cursorIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rate");
          final int _cursorIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
          final int _cursorIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
          final int _cursorIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImage");
          final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
          final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
          final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
          final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
          final int _cursorIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
          final int _cursorIndexOfBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookName");
          final int _cursorIndexOfBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookStyle");
          final int _cursorIndexOfBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookColor");
          final int _cursorIndexOfBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookCurrency");
          final int _cursorIndexOfIsReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReceiver");
          final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
          final int _cursorIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategoryId");
          final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
          final int _cursorIndexOfSubcategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategory");
          final int _cursorIndexOfReceiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveAmount");
          final int _cursorIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fee");
          final int _cursorIndexOfReceiveBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookId");
          final int _cursorIndexOfReceiveBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookName");
          final int _cursorIndexOfReceiveBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookStyle");
          final int _cursorIndexOfReceiveBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookColor");
          final int _cursorIndexOfReceiveBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookCurrency");
          // Starts empty and stays empty when no row matches, so observers receive an empty list
          // rather than null.
          final List<Record> _result = new ArrayList<Record>();
          // step() moves to the next row and returns false after the last one.
          while (_stmt.step()) {
            final long _tmpHeaderAmount;
            // Always 0, because both branches select the constant 0.
            _tmpHeaderAmount = _stmt.getLong(_cursorIndexOfHeaderAmount);
            final Integer _tmpBookmark;
            // Nullable columns are checked with isNull first so that SQL NULL becomes Java null
            // instead of 0 or an empty string.
            if (_stmt.isNull(_cursorIndexOfBookmark)) {
              _tmpBookmark = null;
            } else {
              _tmpBookmark = (int) (_stmt.getLong(_cursorIndexOfBookmark));
            }
            final String _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_cursorIndexOfId);
            }
            final String _tmpNote;
            if (_stmt.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_cursorIndexOfNote);
            }
            final String _tmpMemo;
            if (_stmt.isNull(_cursorIndexOfMemo)) {
              _tmpMemo = null;
            } else {
              _tmpMemo = _stmt.getText(_cursorIndexOfMemo);
            }
            final long _tmpDate;
            // Primitive reads skip the null check. SQLite returns 0 for a NULL integer.
            _tmpDate = _stmt.getLong(_cursorIndexOfDate);
            final int _tmpDefaultCategory;
            // When a record's category row is missing, defaultCategory, icon and type read as 0
            // here. Transfers always give -1, -1 and 2.
            _tmpDefaultCategory = (int) (_stmt.getLong(_cursorIndexOfDefaultCategory));
            final int _tmpIcon;
            _tmpIcon = (int) (_stmt.getLong(_cursorIndexOfIcon));
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
            final long _tmpAmount;
            _tmpAmount = _stmt.getLong(_cursorIndexOfAmount);
            final float _tmpRate;
            // The stored double is narrowed to float. Transfers always read 0.
            _tmpRate = (float) (_stmt.getDouble(_cursorIndexOfRate));
            final int _tmpCurrency;
            _tmpCurrency = (int) (_stmt.getLong(_cursorIndexOfCurrency));
            final String _tmpImage;
            if (_stmt.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _stmt.getText(_cursorIndexOfImage);
            }
            final String _tmpLocalImage;
            if (_stmt.isNull(_cursorIndexOfLocalImage)) {
              _tmpLocalImage = null;
            } else {
              _tmpLocalImage = _stmt.getText(_cursorIndexOfLocalImage);
            }
            final String _tmpLocation;
            if (_stmt.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _stmt.getText(_cursorIndexOfLocation);
            }
            final String _tmpAddress;
            if (_stmt.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
            }
            final double _tmpLongitude;
            // A NULL longitude or latitude reads as 0.0, so a missing location cannot be told
            // apart from coordinates of zero.
            _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitude;
            _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude);
            final String _tmpBookId;
            if (_stmt.isNull(_cursorIndexOfBookId)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _stmt.getText(_cursorIndexOfBookId);
            }
            final String _tmpBookName;
            if (_stmt.isNull(_cursorIndexOfBookName)) {
              _tmpBookName = null;
            } else {
              _tmpBookName = _stmt.getText(_cursorIndexOfBookName);
            }
            final int _tmpBookStyle;
            _tmpBookStyle = (int) (_stmt.getLong(_cursorIndexOfBookStyle));
            final int _tmpBookColor;
            _tmpBookColor = (int) (_stmt.getLong(_cursorIndexOfBookColor));
            final int _tmpBookCurrency;
            _tmpBookCurrency = (int) (_stmt.getLong(_cursorIndexOfBookCurrency));
            final Integer _tmpFlags;
            // Both branches select NULL for isReceiver, so this always yields null here. The
            // conversion below would map 0 to false and any other value to true.
            if (_stmt.isNull(_cursorIndexOfIsReceiver)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = (int) (_stmt.getLong(_cursorIndexOfIsReceiver));
            }
            final Boolean _tmpIsReceiver;
            final Integer _tmp = _tmpFlags;
            _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
            final String _tmpCategoryId;
            // For transfers the SQL gives the integer -1. getText returns that integer as the text
            // "-1", not null.
            if (_stmt.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _stmt.getText(_cursorIndexOfCategoryId);
            }
            final String _tmpSubcategoryId;
            if (_stmt.isNull(_cursorIndexOfSubcategoryId)) {
              _tmpSubcategoryId = null;
            } else {
              _tmpSubcategoryId = _stmt.getText(_cursorIndexOfSubcategoryId);
            }
            final String _tmpCategory;
            if (_stmt.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _stmt.getText(_cursorIndexOfCategory);
            }
            final String _tmpSubcategory;
            if (_stmt.isNull(_cursorIndexOfSubcategory)) {
              _tmpSubcategory = null;
            } else {
              _tmpSubcategory = _stmt.getText(_cursorIndexOfSubcategory);
            }
            final long _tmpReceiveAmount;
            // 0 for records; the destination amount for transfers.
            _tmpReceiveAmount = _stmt.getLong(_cursorIndexOfReceiveAmount);
            final long _tmpFee;
            _tmpFee = _stmt.getLong(_cursorIndexOfFee);
            final String _tmpReceiveBookId;
            // Records carry '' here, so their receive book id and name come back as empty strings,
            // not null.
            if (_stmt.isNull(_cursorIndexOfReceiveBookId)) {
              _tmpReceiveBookId = null;
            } else {
              _tmpReceiveBookId = _stmt.getText(_cursorIndexOfReceiveBookId);
            }
            final String _tmpReceiveBookName;
            if (_stmt.isNull(_cursorIndexOfReceiveBookName)) {
              _tmpReceiveBookName = null;
            } else {
              _tmpReceiveBookName = _stmt.getText(_cursorIndexOfReceiveBookName);
            }
            final int _tmpReceiveBookStyle;
            // Style, colour and currency of the receiving book. For records these are the
            // constants 0, and for transfers they are 0 when the receiving book row is missing.
            _tmpReceiveBookStyle = (int) (_stmt.getLong(_cursorIndexOfReceiveBookStyle));
            final int _tmpReceiveBookColor;
            _tmpReceiveBookColor = (int) (_stmt.getLong(_cursorIndexOfReceiveBookColor));
            final int _tmpReceiveBookCurrency;
            _tmpReceiveBookCurrency = (int) (_stmt.getLong(_cursorIndexOfReceiveBookCurrency));
            // Arguments are positional and their order differs from the SELECT order, so
            // reordering fields requires checking every position. Two slots, the 23rd and 29th
            // arguments, are always passed null because this query selects nothing for them.
            _result.add(new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo));
          }
          return _result;
        } finally {
          // Runs even when binding, a column lookup or a row read throws, so the prepared
          // statement is released on every path.
          _stmt.close();
        }
    });
  }

  // Same union as the filtered method, but over every book. The SQL is a fixed string with no
  // parameters, so there is no binding step. Its column list and the row-reading code below match
  // the filtered version exactly, and a change to one must be made to the other.
  @Override
  public LiveData<List<Record>> getBookmarkRecord() {
    // The filters are the same as above without the book-id lists. A record is shown only while it
    // and its book have status 0. A transfer is shown while it has status 0 and at least one of
    // its two books has status 0.
    final String _sql = "SELECT * FROM (SELECT 0 as headerAmount,bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory, 0 as receiveAmount, 0 as fee,'' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id WHERE r.id IN (SELECT record_id FROM bookmark WHERE status = 0) AND r.status = 0 AND b.status = 0 UNION ALL SELECT 0 as headerAmount,bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory, -1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName,  rb.style as receiveBookStyle,  rb.color as receiveBookColor,  rb.currency as receiveBookCurrency FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id WHERE t.id IN (SELECT record_id FROM bookmark WHERE status = 0) AND t.status = 0 AND (b.status = 0 OR rb.status = 0)) ORDER BY date DESC";
    // Watches the same six tables as the filtered query, so editing a category name or a book's
    // colour also triggers a re-run.
    return database.getInvalidationTracker().createLiveData(new String[] {"record","category","subcategory","book","bookmark","transfer"}, false, _connection -> {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // Resolved before the first step(). A missing alias makes the whole run throw instead of
          // yielding partial rows.
          final int _cursorIndexOfHeaderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerAmount");
          final int _cursorIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmark");
          final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
          final int _cursorIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
          final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
          final int _cursorIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
          final int _cursorIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
          final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
          final int _cursorIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rate");
          final int _cursorIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
          final int _cursorIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
          final int _cursorIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImage");
          final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
          final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
          final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
          final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
          final int _cursorIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
          final int _cursorIndexOfBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookName");
          final int _cursorIndexOfBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookStyle");
          final int _cursorIndexOfBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookColor");
          final int _cursorIndexOfBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookCurrency");
          final int _cursorIndexOfIsReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReceiver");
          final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
          final int _cursorIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategoryId");
          final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
          final int _cursorIndexOfSubcategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategory");
          final int _cursorIndexOfReceiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveAmount");
          final int _cursorIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fee");
          final int _cursorIndexOfReceiveBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookId");
          final int _cursorIndexOfReceiveBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookName");
          final int _cursorIndexOfReceiveBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookStyle");
          final int _cursorIndexOfReceiveBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookColor");
          final int _cursorIndexOfReceiveBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookCurrency");
          final List<Record> _result = new ArrayList<Record>();
          // One Record per union row. A bookmarked transfer appears once even when both of its
          // books are active, because the branch filters on transfer ids, not per book.
          while (_stmt.step()) {
            final long _tmpHeaderAmount;
            _tmpHeaderAmount = _stmt.getLong(_cursorIndexOfHeaderAmount);
            final Integer _tmpBookmark;
            if (_stmt.isNull(_cursorIndexOfBookmark)) {
              _tmpBookmark = null;
            } else {
              _tmpBookmark = (int) (_stmt.getLong(_cursorIndexOfBookmark));
            }
            final String _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_cursorIndexOfId);
            }
            final String _tmpNote;
            if (_stmt.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_cursorIndexOfNote);
            }
            final String _tmpMemo;
            if (_stmt.isNull(_cursorIndexOfMemo)) {
              _tmpMemo = null;
            } else {
              _tmpMemo = _stmt.getText(_cursorIndexOfMemo);
            }
            final long _tmpDate;
            _tmpDate = _stmt.getLong(_cursorIndexOfDate);
            final int _tmpDefaultCategory;
            _tmpDefaultCategory = (int) (_stmt.getLong(_cursorIndexOfDefaultCategory));
            final int _tmpIcon;
            _tmpIcon = (int) (_stmt.getLong(_cursorIndexOfIcon));
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
            final long _tmpAmount;
            _tmpAmount = _stmt.getLong(_cursorIndexOfAmount);
            final float _tmpRate;
            _tmpRate = (float) (_stmt.getDouble(_cursorIndexOfRate));
            final int _tmpCurrency;
            _tmpCurrency = (int) (_stmt.getLong(_cursorIndexOfCurrency));
            final String _tmpImage;
            if (_stmt.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _stmt.getText(_cursorIndexOfImage);
            }
            final String _tmpLocalImage;
            if (_stmt.isNull(_cursorIndexOfLocalImage)) {
              _tmpLocalImage = null;
            } else {
              _tmpLocalImage = _stmt.getText(_cursorIndexOfLocalImage);
            }
            final String _tmpLocation;
            if (_stmt.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _stmt.getText(_cursorIndexOfLocation);
            }
            final String _tmpAddress;
            if (_stmt.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
            }
            final double _tmpLongitude;
            _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitude;
            _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude);
            final String _tmpBookId;
            if (_stmt.isNull(_cursorIndexOfBookId)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _stmt.getText(_cursorIndexOfBookId);
            }
            final String _tmpBookName;
            if (_stmt.isNull(_cursorIndexOfBookName)) {
              _tmpBookName = null;
            } else {
              _tmpBookName = _stmt.getText(_cursorIndexOfBookName);
            }
            final int _tmpBookStyle;
            _tmpBookStyle = (int) (_stmt.getLong(_cursorIndexOfBookStyle));
            final int _tmpBookColor;
            _tmpBookColor = (int) (_stmt.getLong(_cursorIndexOfBookColor));
            final int _tmpBookCurrency;
            _tmpBookCurrency = (int) (_stmt.getLong(_cursorIndexOfBookCurrency));
            final Integer _tmpFlags;
            if (_stmt.isNull(_cursorIndexOfIsReceiver)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = (int) (_stmt.getLong(_cursorIndexOfIsReceiver));
            }
            final Boolean _tmpIsReceiver;
            final Integer _tmp = _tmpFlags;
            // isReceiver is always null here as well, since both branches select the constant
            // null.
            _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
            final String _tmpCategoryId;
            if (_stmt.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              // Transfers produce "-1" here, the integer constant returned as text. Records
              // produce their stored category id, or null when it is NULL.
              _tmpCategoryId = _stmt.getText(_cursorIndexOfCategoryId);
            }
            final String _tmpSubcategoryId;
            if (_stmt.isNull(_cursorIndexOfSubcategoryId)) {
              _tmpSubcategoryId = null;
            } else {
              _tmpSubcategoryId = _stmt.getText(_cursorIndexOfSubcategoryId);
            }
            final String _tmpCategory;
            if (_stmt.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _stmt.getText(_cursorIndexOfCategory);
            }
            final String _tmpSubcategory;
            if (_stmt.isNull(_cursorIndexOfSubcategory)) {
              _tmpSubcategory = null;
            } else {
              _tmpSubcategory = _stmt.getText(_cursorIndexOfSubcategory);
            }
            final long _tmpReceiveAmount;
            _tmpReceiveAmount = _stmt.getLong(_cursorIndexOfReceiveAmount);
            final long _tmpFee;
            _tmpFee = _stmt.getLong(_cursorIndexOfFee);
            final String _tmpReceiveBookId;
            if (_stmt.isNull(_cursorIndexOfReceiveBookId)) {
              _tmpReceiveBookId = null;
            } else {
              _tmpReceiveBookId = _stmt.getText(_cursorIndexOfReceiveBookId);
            }
            final String _tmpReceiveBookName;
            if (_stmt.isNull(_cursorIndexOfReceiveBookName)) {
              _tmpReceiveBookName = null;
            } else {
              _tmpReceiveBookName = _stmt.getText(_cursorIndexOfReceiveBookName);
            }
            final int _tmpReceiveBookStyle;
            _tmpReceiveBookStyle = (int) (_stmt.getLong(_cursorIndexOfReceiveBookStyle));
            final int _tmpReceiveBookColor;
            _tmpReceiveBookColor = (int) (_stmt.getLong(_cursorIndexOfReceiveBookColor));
            final int _tmpReceiveBookCurrency;
            _tmpReceiveBookCurrency = (int) (_stmt.getLong(_cursorIndexOfReceiveBookCurrency));
            // Arguments follow the same positional order as in the filtered method, including the
            // two always-null slots.
            _result.add(new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo));
          }
          return _result;
        } finally {
          // Releases the statement after every run, including runs that end in an exception.
          _stmt.close();
        }
    });
  }
}
