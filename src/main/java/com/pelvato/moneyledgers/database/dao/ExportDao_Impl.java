/*
 * Reads records, transfers, books, categories and currencies for export and turns each result row
 * into a Record, ExportLedger, ExportCategory, ExportRecordSummary or ExportCurrency. Every method
 * first builds its SQL, either as a fixed string or, when a list of book ids must become one "?"
 * per id, with a StringBuilder. It then passes a lambda to DBUtil.performSuspending on the shared
 * RoomDatabase; the lambda prepares the statement, binds values in the order their placeholders
 * appear, steps through the rows and closes the statement in a finally block. Most queries come in
 * four forms: with or without transfers, over all books or only the listed ids. Where dates apply,
 * a row counts when startDate <= date < endDate.
 */
package com.pelvato.moneyledgers.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.pelvato.moneyledgers.database.pojo.ExportCategory;
import com.pelvato.moneyledgers.database.pojo.ExportCurrency;
import com.pelvato.moneyledgers.database.pojo.ExportLedger;
import com.pelvato.moneyledgers.database.pojo.ExportRecordSummary;
import com.pelvato.moneyledgers.database.pojo.Record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The only state is the database reference, so one instance can serve any number of callers and
 * the methods need no call order. Every query method has the same prepare, bind, step and close
 * shape inside performSuspending. The methods differ only in their SQL text, their binding layout
 * and the object built from each row, so a change to a query usually needs a matching change to
 * its binding slots and its row reader.
 */
public final class ExportDao_Impl implements ExportDao {
  /**
   * The database whose connections every query runs on. It is set once by the constructor and
   * never reassigned.
   */
  private final RoomDatabase __db;

  /**
   * Stores the database the DAO will query. Nothing is opened here, so a problem with the database
   * shows up only when one of the query methods runs.
   */
  public ExportDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns an empty list because no column here goes through a type converter. Every value is
   * read straight into a primitive, a boxed number or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Lists every record and transfer dated in [startDate, endDate) as Record objects, newest first.
   * A record row needs r.status = 0 and an active book (b.status = 0). A transfer row needs
   * t.status = 0 and at least one of its two books active, so a transfer out of a closed book
   * still shows when the receiving book is open. A record whose book_id matches no book is
   * dropped, because the NULL b.status from the LEFT JOIN fails the test.
   */
  @Override
  public Object getRecord(final long startDate, final long endDate,
      final Continuation<? super List<Record>> $completion) {
    // UNION ALL stacks the two SELECTs by column position, and the result takes its column names
    // from the first SELECT, so both branches must list the same number of columns in the same
    // order. Transfer rows fill the record-only columns with constants: type 2; icon, currency,
    // categoryId and defaultCategory -1; rate 0; empty category names. Record rows fill the
    // transfer-only columns with 0 or ''. The outer SELECT * exists so that ORDER BY date DESC
    // sorts the combined set.
    final String _sql = "SELECT * FROM (SELECT 0 as headerAmount, bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency,  r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, 0 as bookStatus, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory,0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency,0 as receiveBookStatus FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN bookmark as bm ON bm.record_id = r.id WHERE date >= ? AND date < ? AND r.status = 0 AND b.status = 0 UNION ALL SELECT  0 as headerAmount, bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory, -1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, b.status as bookStatus, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName,  rb.style as receiveBookStyle,  rb.color as receiveBookColor,  rb.currency as receiveBookCurrency, rb.status as receiveBookStatus FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id WHERE t.status = 0 AND date >= ? AND date < ? AND (b.status = 0 OR rb.status = 0)) ORDER BY date DESC";
    // performSuspending runs the lambda on a connection taken from __db as a suspending call. Its
    // true and false flags ask for read-only use outside a transaction. The Object returned is the
    // suspend-call result, which comes back through $completion. Anything the lambda throws, such
    // as a missing column, reaches the caller through that path.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // The four placeholders are bound in the order they appear: 1 and 2 bound the record
        // branch, 3 and 4 the transfer branch. With startDate 100 and endDate 200, a row dated 199
        // is kept and one dated 200 is not. Back-to-back ranges therefore never count the same row
        // twice.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endDate);
        // Each index is looked up by its alias, and the lookup throws if the statement has no such
        // column. Every name here must therefore match an alias in the first SELECT of the SQL.
        // Because the rows are read through these indexes, the order of the SELECT list may change
        // without touching the reader.
        final int _cursorIndexOfHeaderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "headerAmount");
        final int _cursorIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookmark");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "note");
        final int _cursorIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "memo");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "date");
        final int _cursorIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "defaultCategory");
        final int _cursorIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "icon");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "amount");
        final int _cursorIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "rate");
        final int _cursorIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "currency");
        final int _cursorIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "image");
        final int _cursorIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "localImage");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "location");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "address");
        final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "longitude");
        final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "latitude");
        final int _cursorIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookId");
        final int _cursorIndexOfBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookName");
        final int _cursorIndexOfBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookStyle");
        final int _cursorIndexOfBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookColor");
        final int _cursorIndexOfBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookCurrency");
        final int _cursorIndexOfIsReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isReceiver");
        final int _cursorIndexOfBookStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookStatus");
        final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "categoryId");
        final int _cursorIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "subcategoryId");
        final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "category");
        final int _cursorIndexOfSubcategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "subcategory");
        final int _cursorIndexOfReceiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveAmount");
        final int _cursorIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fee");
        final int _cursorIndexOfReceiveBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookId");
        final int _cursorIndexOfReceiveBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookName");
        final int _cursorIndexOfReceiveBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookStyle");
        final int _cursorIndexOfReceiveBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookColor");
        final int _cursorIndexOfReceiveBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookCurrency");
        final int _cursorIndexOfReceiveBookStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookStatus");
        // The list starts empty, so a range with no matching rows returns an empty list, never
        // null.
        final List<Record> _result = new ArrayList<Record>();
        // Each step() moves to the next row and returns false after the last one. Values are read
        // only while a row is current.
        while (_statement.step()) {
          final Record _item;
          // Both branches select the constant 0 here, so every Record from this query carries a
          // headerAmount of 0.
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _statement.getLong(_cursorIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          // The bookmark status comes from a LEFT JOIN on bookmark.record_id. It is SQL NULL, kept
          // here as a null Integer, when no bookmark row references the record or transfer id.
          if (_statement.isNull(_cursorIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int)(_statement.getLong(_cursorIndexOfBookmark));
          }
          final String _tmpId;
          // Ids are read as text. Record ids and transfer ids share this one column, and the
          // bookmark join matches either kind through the same record_id.
          if (_statement.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _statement.getText(_cursorIndexOfId);
          }
          final String _tmpNote;
          if (_statement.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _statement.getText(_cursorIndexOfNote);
          }
          final String _tmpMemo;
          if (_statement.isNull(_cursorIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _statement.getText(_cursorIndexOfMemo);
          }
          final long _tmpDate;
          // The date is read without a null check. It is both the value tested against the date
          // range and the sort key of the list.
          _tmpDate = _statement.getLong(_cursorIndexOfDate);
          final int _tmpDefaultCategory;
          // defaultCategory, icon and type are read as 64-bit integers and narrowed to int.
          // Transfer rows always give -1, -1 and 2, while record rows take these values from the
          // joined category.
          _tmpDefaultCategory = (int)(_statement.getLong(_cursorIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int)(_statement.getLong(_cursorIndexOfIcon));
          final int _tmpType;
          // Type separates the two kinds of row: 2 marks a transfer, and any other value is the
          // joined category's type for a record.
          _tmpType = (int)(_statement.getLong(_cursorIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _statement.getLong(_cursorIndexOfAmount);
          final float _tmpRate;
          // The rate goes into a float, so the double read from SQLite is narrowed and may lose
          // digits. Transfer rows supply a rate of 0.
          _tmpRate = (float)(_statement.getDouble(_cursorIndexOfRate));
          final int _tmpCurrency;
          // Transfer rows report currency -1. Record rows report r.currency, a separate value from
          // the book currency read further down.
          _tmpCurrency = (int)(_statement.getLong(_cursorIndexOfCurrency));
          final String _tmpImage;
          // The image, local image, location and address columns may each be null independently.
          // Transfer rows take them from the t.* columns of the same names.
          if (_statement.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _statement.getText(_cursorIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_statement.isNull(_cursorIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _statement.getText(_cursorIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_statement.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _statement.getText(_cursorIndexOfLocation);
          }
          final String _tmpAddress;
          if (_statement.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _statement.getText(_cursorIndexOfAddress);
          }
          final double _tmpLongitude;
          // Longitude and latitude are read as doubles with no null check.
          _tmpLongitude = _statement.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _statement.getDouble(_cursorIndexOfLatitude);
          final String _tmpBookId;
          // The book fields come from b, which is the record's book or the transfer's sending
          // book. Through the LEFT JOIN they are null when no book matches.
          if (_statement.isNull(_cursorIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _statement.getText(_cursorIndexOfBookId);
          }
          final String _tmpBookName;
          if (_statement.isNull(_cursorIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _statement.getText(_cursorIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int)(_statement.getLong(_cursorIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int)(_statement.getLong(_cursorIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int)(_statement.getLong(_cursorIndexOfBookCurrency));
          // Every branch of the query selects NULL for isReceiver, so this value stays null for
          // all rows. The conversion would map 0 to false and any other integer to true.
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_statement.isNull(_cursorIndexOfIsReceiver)) {
            _tmp = null;
          } else {
            _tmp = (int)(_statement.getLong(_cursorIndexOfIsReceiver));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
          // Record rows give the constant 0, which agrees with the b.status = 0 filter they
          // passed. Transfer rows give b.status, which is null when no sending book matches and
          // the row survived because its receiving book is active.
          final Integer _tmpBookStatus;
          if (_statement.isNull(_cursorIndexOfBookStatus)) {
            _tmpBookStatus = null;
          } else {
            _tmpBookStatus = (int)(_statement.getLong(_cursorIndexOfBookStatus));
          }
          final String _tmpCategoryId;
          // categoryId is read as text. Transfer rows select the integer -1, which SQLite hands
          // back as the string "-1", and record rows carry r.category_id.
          if (_statement.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _statement.getText(_cursorIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_statement.isNull(_cursorIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _statement.getText(_cursorIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_statement.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _statement.getText(_cursorIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_statement.isNull(_cursorIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _statement.getText(_cursorIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          // Record rows select 0 for receiveAmount and fee. Transfer rows give to_amount and
          // t.fee, so amount and receiveAmount differ whenever the two books hold different sums.
          _tmpReceiveAmount = _statement.getLong(_cursorIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _statement.getLong(_cursorIndexOfFee);
          final String _tmpReceiveBookId;
          // Record rows select the empty string, not NULL, for receiveBookId and receiveBookName,
          // so a caller sees "" there. Transfer rows give the receiving book's values, or null
          // when no book matches to_book_id.
          if (_statement.isNull(_cursorIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _statement.getText(_cursorIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_statement.isNull(_cursorIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _statement.getText(_cursorIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int)(_statement.getLong(_cursorIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int)(_statement.getLong(_cursorIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int)(_statement.getLong(_cursorIndexOfReceiveBookCurrency));
          final Integer _tmpReceiveBookStatus;
          // Record rows give 0. Transfer rows give rb.status, which is null when the receiving
          // book is missing.
          if (_statement.isNull(_cursorIndexOfReceiveBookStatus)) {
            _tmpReceiveBookStatus = null;
          } else {
            _tmpReceiveBookStatus = (int)(_statement.getLong(_cursorIndexOfReceiveBookStatus));
          }
          // The arguments are passed by position, in the constructor's own order rather than the
          // SELECT order. Many neighbouring arguments share a type (long, int or String), so
          // swapping two of them still compiles and silently moves values between fields.
          _item = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,_tmpBookStatus,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,_tmpReceiveBookStatus,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item);
        }
        // The list keeps the SQL order: newest date first, with no set order among rows that share
        // a date.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup throws or a read
        // fails.
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Returns the same rows as the record branch of getRecord, with transfers left out entirely.
   * These are records dated in [startDate, endDate) with r.status = 0 and an active book, newest
   * first.
   */
  @Override
  public Object getRecordWithoutTransfer(final long startDate, final long endDate,
      final Continuation<? super List<Record>> $completion) {
    // This SELECT has no bookStatus or receiveBookStatus column, which is why the reader below
    // neither looks them up nor reads them. The wrapping SELECT * only serves the ORDER BY.
    final String _sql = "SELECT * FROM (SELECT  0 as headerAmount, bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory,0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN bookmark as bm ON bm.record_id = r.id WHERE date >= ? AND date < ? AND r.status = 0 AND b.status = 0 ) ORDER BY date DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Only two placeholders exist: the start and the end of the date range.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        // The lookup list matches this query's aliases. A lookup of bookStatus here would throw,
        // because the query does not produce that column.
        final int _cursorIndexOfHeaderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "headerAmount");
        final int _cursorIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookmark");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "note");
        final int _cursorIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "memo");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "date");
        final int _cursorIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "defaultCategory");
        final int _cursorIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "icon");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "amount");
        final int _cursorIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "rate");
        final int _cursorIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "currency");
        final int _cursorIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "image");
        final int _cursorIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "localImage");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "location");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "address");
        final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "longitude");
        final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "latitude");
        final int _cursorIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookId");
        final int _cursorIndexOfBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookName");
        final int _cursorIndexOfBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookStyle");
        final int _cursorIndexOfBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookColor");
        final int _cursorIndexOfBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookCurrency");
        final int _cursorIndexOfIsReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isReceiver");
        final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "categoryId");
        final int _cursorIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "subcategoryId");
        final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "category");
        final int _cursorIndexOfSubcategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "subcategory");
        final int _cursorIndexOfReceiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveAmount");
        final int _cursorIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fee");
        final int _cursorIndexOfReceiveBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookId");
        final int _cursorIndexOfReceiveBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookName");
        final int _cursorIndexOfReceiveBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookStyle");
        final int _cursorIndexOfReceiveBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookColor");
        final int _cursorIndexOfReceiveBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookCurrency");
        final List<Record> _result = new ArrayList<Record>();
        while (_statement.step()) {
          final Record _item;
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _statement.getLong(_cursorIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          if (_statement.isNull(_cursorIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int)(_statement.getLong(_cursorIndexOfBookmark));
          }
          final String _tmpId;
          if (_statement.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _statement.getText(_cursorIndexOfId);
          }
          final String _tmpNote;
          if (_statement.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _statement.getText(_cursorIndexOfNote);
          }
          final String _tmpMemo;
          if (_statement.isNull(_cursorIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _statement.getText(_cursorIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _statement.getLong(_cursorIndexOfDate);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int)(_statement.getLong(_cursorIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int)(_statement.getLong(_cursorIndexOfIcon));
          final int _tmpType;
          _tmpType = (int)(_statement.getLong(_cursorIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _statement.getLong(_cursorIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float)(_statement.getDouble(_cursorIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int)(_statement.getLong(_cursorIndexOfCurrency));
          final String _tmpImage;
          if (_statement.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _statement.getText(_cursorIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_statement.isNull(_cursorIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _statement.getText(_cursorIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_statement.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _statement.getText(_cursorIndexOfLocation);
          }
          final String _tmpAddress;
          if (_statement.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _statement.getText(_cursorIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _statement.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _statement.getDouble(_cursorIndexOfLatitude);
          final String _tmpBookId;
          if (_statement.isNull(_cursorIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _statement.getText(_cursorIndexOfBookId);
          }
          final String _tmpBookName;
          if (_statement.isNull(_cursorIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _statement.getText(_cursorIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int)(_statement.getLong(_cursorIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int)(_statement.getLong(_cursorIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int)(_statement.getLong(_cursorIndexOfBookCurrency));
          // Set to null instead of read, because the query has no bookStatus column. getRecord
          // would give 0 for the same record.
          final Integer _tmpBookStatus = null;
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_statement.isNull(_cursorIndexOfIsReceiver)) {
            _tmp = null;
          } else {
            _tmp = (int)(_statement.getLong(_cursorIndexOfIsReceiver));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
          // Null for the same reason. getRecord would give 0 for a record row.
          final Integer _tmpReceiveBookStatus = null;
          final String _tmpCategoryId;
          if (_statement.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _statement.getText(_cursorIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_statement.isNull(_cursorIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _statement.getText(_cursorIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_statement.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _statement.getText(_cursorIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_statement.isNull(_cursorIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _statement.getText(_cursorIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _statement.getLong(_cursorIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _statement.getLong(_cursorIndexOfFee);
          final String _tmpReceiveBookId;
          if (_statement.isNull(_cursorIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _statement.getText(_cursorIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_statement.isNull(_cursorIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _statement.getText(_cursorIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int)(_statement.getLong(_cursorIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int)(_statement.getLong(_cursorIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int)(_statement.getLong(_cursorIndexOfReceiveBookCurrency));
          // Built with the same argument order as in getRecord, so both methods produce Records of
          // one shape that differ only in the two status fields.
          _item = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,_tmpBookStatus,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,_tmpReceiveBookStatus,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Works like getRecord but only for the listed book ids. A record is kept when its book is in
   * the list; a transfer is kept when its sending or its receiving book is in the list. The status
   * rules are those of getRecord, so a listed but closed book still drops its records.
   */
  @Override
  public Object getRecordByLedgerIds(final long startDate, final long endDate,
      final List<String> ids, final Continuation<? super List<Record>> $completion) {
    // The SQL is assembled on each call because an IN list needs one placeholder per id. Calls
    // with different list sizes therefore produce different statement text.
    final StringBuilder _stringBuilder = new StringBuilder();
    // This first fragment is the record branch of getRecord up to its date test. The id filter is
    // spliced in after the dates.
    _stringBuilder.append("SELECT * FROM (SELECT  0 as headerAmount, bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, 0 as bookStatus, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory,0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency,0 as receiveBookStatus FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN bookmark as bm ON bm.record_id = r.id WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // b.id IN (...) limits the record branch to listed books. It is combined with b.status = 0, so
    // both conditions must hold.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 AND b.id IN (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes n question marks separated by commas, for example "?,?,?" for
    // three ids. An empty list gives IN (), which SQLite treats as matching nothing, so only rows
    // that pass some other test can appear.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The transfer branch repeats getRecord's constant columns exactly, so both branches of the
    // union still line up column for column.
    _stringBuilder.append(") UNION ALL SELECT  0 as headerAmount, bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory, -1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, b.status as bookStatus, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName,  rb.style as receiveBookStyle,  rb.color as receiveBookColor,  rb.currency as receiveBookCurrency, rb.status as receiveBookStatus FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id WHERE t.status = 0 AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // A transfer passes when either end is a listed book, so a transfer between a listed and an
    // unlisted book still appears. For that reason the id list is expanded twice here, once for
    // each side.
    _stringBuilder.append(" AND (b.status = 0 OR rb.status = 0) AND (b.id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") OR rb.id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append("))) ORDER BY date DESC");
    // The finished text is captured before the lambda, which only prepares and binds it.
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Binding follows the placeholder order in the text. For n ids: slot 1 is the start, slot
        // 2 the end, slots 3 to 2+n the record-branch ids, 3+n the start, 4+n the end, then 5+n to
        // 4+2n for b.id and 5+2n to 4+3n for rb.id. With two ids that makes 10 arguments in all.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        for (String _item : ids) {
          // A null id is bound as SQL NULL. NULL never equals anything in an IN list, so it
          // matches no book.
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The loop has already left _argIndex at 3+n. The explicit assignment ties each slot to a
        // fixed formula in n, so these formulas and the SQL text must always change together.
        _argIndex = 3 + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4 + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 5 + _inputSize;
        // The second copy of the id list fills the b.id IN of the transfer branch.
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        // This is the start of the third copy of the id list, for rb.id IN. With n = 2 it is slot
        // 9, the first slot after b.id's slots 7 and 8.
        _argIndex = 5 + _inputSize + _inputSize;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        // The aliases are the same as in getRecord, so the row mapping below matches that method
        // line for line.
        final int _cursorIndexOfHeaderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "headerAmount");
        final int _cursorIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookmark");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "note");
        final int _cursorIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "memo");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "date");
        final int _cursorIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "defaultCategory");
        final int _cursorIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "icon");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "amount");
        final int _cursorIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "rate");
        final int _cursorIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "currency");
        final int _cursorIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "image");
        final int _cursorIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "localImage");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "location");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "address");
        final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "longitude");
        final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "latitude");
        final int _cursorIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookId");
        final int _cursorIndexOfBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookName");
        final int _cursorIndexOfBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookStyle");
        final int _cursorIndexOfBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookColor");
        final int _cursorIndexOfBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookCurrency");
        final int _cursorIndexOfIsReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isReceiver");
        final int _cursorIndexOfBookStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookStatus");
        final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "categoryId");
        final int _cursorIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "subcategoryId");
        final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "category");
        final int _cursorIndexOfSubcategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "subcategory");
        final int _cursorIndexOfReceiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveAmount");
        final int _cursorIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fee");
        final int _cursorIndexOfReceiveBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookId");
        final int _cursorIndexOfReceiveBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookName");
        final int _cursorIndexOfReceiveBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookStyle");
        final int _cursorIndexOfReceiveBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookColor");
        final int _cursorIndexOfReceiveBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookCurrency");
        final int _cursorIndexOfReceiveBookStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookStatus");
        final List<Record> _result = new ArrayList<Record>();
        while (_statement.step()) {
          final Record _item_3;
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _statement.getLong(_cursorIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          if (_statement.isNull(_cursorIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int)(_statement.getLong(_cursorIndexOfBookmark));
          }
          final String _tmpId;
          if (_statement.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _statement.getText(_cursorIndexOfId);
          }
          final String _tmpNote;
          if (_statement.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _statement.getText(_cursorIndexOfNote);
          }
          final String _tmpMemo;
          if (_statement.isNull(_cursorIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _statement.getText(_cursorIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _statement.getLong(_cursorIndexOfDate);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int)(_statement.getLong(_cursorIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int)(_statement.getLong(_cursorIndexOfIcon));
          final int _tmpType;
          _tmpType = (int)(_statement.getLong(_cursorIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _statement.getLong(_cursorIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float)(_statement.getDouble(_cursorIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int)(_statement.getLong(_cursorIndexOfCurrency));
          final String _tmpImage;
          if (_statement.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _statement.getText(_cursorIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_statement.isNull(_cursorIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _statement.getText(_cursorIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_statement.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _statement.getText(_cursorIndexOfLocation);
          }
          final String _tmpAddress;
          if (_statement.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _statement.getText(_cursorIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _statement.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _statement.getDouble(_cursorIndexOfLatitude);
          final String _tmpBookId;
          if (_statement.isNull(_cursorIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _statement.getText(_cursorIndexOfBookId);
          }
          final String _tmpBookName;
          if (_statement.isNull(_cursorIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _statement.getText(_cursorIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int)(_statement.getLong(_cursorIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int)(_statement.getLong(_cursorIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int)(_statement.getLong(_cursorIndexOfBookCurrency));
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_statement.isNull(_cursorIndexOfIsReceiver)) {
            _tmp = null;
          } else {
            _tmp = (int)(_statement.getLong(_cursorIndexOfIsReceiver));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
          final Integer _tmpBookStatus;
          if (_statement.isNull(_cursorIndexOfBookStatus)) {
            _tmpBookStatus = null;
          } else {
            _tmpBookStatus = (int)(_statement.getLong(_cursorIndexOfBookStatus));
          }
          final String _tmpCategoryId;
          if (_statement.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _statement.getText(_cursorIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_statement.isNull(_cursorIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _statement.getText(_cursorIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_statement.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _statement.getText(_cursorIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_statement.isNull(_cursorIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _statement.getText(_cursorIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _statement.getLong(_cursorIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _statement.getLong(_cursorIndexOfFee);
          final String _tmpReceiveBookId;
          if (_statement.isNull(_cursorIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _statement.getText(_cursorIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_statement.isNull(_cursorIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _statement.getText(_cursorIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int)(_statement.getLong(_cursorIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int)(_statement.getLong(_cursorIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int)(_statement.getLong(_cursorIndexOfReceiveBookCurrency));
          final Integer _tmpReceiveBookStatus;
          if (_statement.isNull(_cursorIndexOfReceiveBookStatus)) {
            _tmpReceiveBookStatus = null;
          } else {
            _tmpReceiveBookStatus = (int)(_statement.getLong(_cursorIndexOfReceiveBookStatus));
          }
          // The argument order matches getRecord's Record construction, so rows from both methods
          // share one shape.
          _item_3 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,_tmpBookStatus,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,_tmpReceiveBookStatus,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item_3);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Returns records only, restricted to the listed book ids and dated in [startDate, endDate),
   * with r.status = 0 and an active book, newest first. bookStatus and receiveBookStatus come back
   * null, as in getRecordWithoutTransfer.
   */
  @Override
  public Object getRecordByLedgerIdsWithoutTransfer(final long startDate, final long endDate,
      final List<String> ids, final Continuation<? super List<Record>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The record branch matches getRecordWithoutTransfer, so the query again selects no status
    // columns.
    _stringBuilder.append("SELECT * FROM (SELECT  0 as headerAmount, bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory,0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN bookmark as bm ON bm.record_id = r.id WHERE date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 AND b.id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // This closes both the id list and the derived table; the ORDER BY then sorts the outer SELECT
    // *.
    _stringBuilder.append(") ) ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Layout for n ids: slot 1 is the start, slot 2 the end, and slots 3 to 2+n hold the ids,
        // so three ids give five arguments.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        // With an empty list this loop binds nothing, matching the empty IN ().
        for (String _item : ids) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _cursorIndexOfHeaderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "headerAmount");
        final int _cursorIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookmark");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "note");
        final int _cursorIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "memo");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "date");
        final int _cursorIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "defaultCategory");
        final int _cursorIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "icon");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "amount");
        final int _cursorIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "rate");
        final int _cursorIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "currency");
        final int _cursorIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "image");
        final int _cursorIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "localImage");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "location");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "address");
        final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "longitude");
        final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "latitude");
        final int _cursorIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookId");
        final int _cursorIndexOfBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookName");
        final int _cursorIndexOfBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookStyle");
        final int _cursorIndexOfBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookColor");
        final int _cursorIndexOfBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookCurrency");
        final int _cursorIndexOfIsReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isReceiver");
        final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "categoryId");
        final int _cursorIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "subcategoryId");
        final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "category");
        final int _cursorIndexOfSubcategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "subcategory");
        final int _cursorIndexOfReceiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveAmount");
        final int _cursorIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fee");
        final int _cursorIndexOfReceiveBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookId");
        final int _cursorIndexOfReceiveBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookName");
        final int _cursorIndexOfReceiveBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookStyle");
        final int _cursorIndexOfReceiveBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookColor");
        final int _cursorIndexOfReceiveBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "receiveBookCurrency");
        final List<Record> _result = new ArrayList<Record>();
        while (_statement.step()) {
          final Record _item_1;
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _statement.getLong(_cursorIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          if (_statement.isNull(_cursorIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int)(_statement.getLong(_cursorIndexOfBookmark));
          }
          final String _tmpId;
          if (_statement.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _statement.getText(_cursorIndexOfId);
          }
          final String _tmpNote;
          if (_statement.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _statement.getText(_cursorIndexOfNote);
          }
          final String _tmpMemo;
          if (_statement.isNull(_cursorIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _statement.getText(_cursorIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _statement.getLong(_cursorIndexOfDate);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int)(_statement.getLong(_cursorIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int)(_statement.getLong(_cursorIndexOfIcon));
          final int _tmpType;
          _tmpType = (int)(_statement.getLong(_cursorIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _statement.getLong(_cursorIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float)(_statement.getDouble(_cursorIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int)(_statement.getLong(_cursorIndexOfCurrency));
          final String _tmpImage;
          if (_statement.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _statement.getText(_cursorIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_statement.isNull(_cursorIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _statement.getText(_cursorIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_statement.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _statement.getText(_cursorIndexOfLocation);
          }
          final String _tmpAddress;
          if (_statement.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _statement.getText(_cursorIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _statement.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _statement.getDouble(_cursorIndexOfLatitude);
          final String _tmpBookId;
          if (_statement.isNull(_cursorIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _statement.getText(_cursorIndexOfBookId);
          }
          final String _tmpBookName;
          if (_statement.isNull(_cursorIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _statement.getText(_cursorIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int)(_statement.getLong(_cursorIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int)(_statement.getLong(_cursorIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int)(_statement.getLong(_cursorIndexOfBookCurrency));
          // The query has no status columns, so both statuses are fixed at null, as in
          // getRecordWithoutTransfer.
          final Integer _tmpBookStatus = null;
          final Boolean _tmpIsReceiver;
          final Integer _tmp;
          if (_statement.isNull(_cursorIndexOfIsReceiver)) {
            _tmp = null;
          } else {
            _tmp = (int)(_statement.getLong(_cursorIndexOfIsReceiver));
          }
          _tmpIsReceiver = _tmp == null ? null : _tmp != 0;
          final Integer _tmpReceiveBookStatus = null;
          final String _tmpCategoryId;
          if (_statement.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _statement.getText(_cursorIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_statement.isNull(_cursorIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _statement.getText(_cursorIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_statement.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _statement.getText(_cursorIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_statement.isNull(_cursorIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _statement.getText(_cursorIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _statement.getLong(_cursorIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _statement.getLong(_cursorIndexOfFee);
          final String _tmpReceiveBookId;
          if (_statement.isNull(_cursorIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _statement.getText(_cursorIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_statement.isNull(_cursorIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _statement.getText(_cursorIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int)(_statement.getLong(_cursorIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int)(_statement.getLong(_cursorIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int)(_statement.getLong(_cursorIndexOfReceiveBookCurrency));
          // The constructor order is the same as in the other three record queries.
          _item_1 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,_tmpBookStatus,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,_tmpReceiveBookStatus,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Totals income and expense for each active book over [startDate, endDate) and returns one
   * ExportLedger per book, with its name and currency id. Amounts are summed as stored, without
   * the division by 100.0 or by the rate used in the report and category queries, so each total
   * stays unconverted next to its book's currency.
   */
  @Override
  public Object getLedger(final long startDate, final long endDate,
      final Continuation<? super List<ExportLedger>> $completion) {
    // Each active book appears in two inner rows. One carries the sum of its type 1 records plus
    // incoming transfer to_amount as income; the other carries its type 0 records plus outgoing
    // from_amount+fee as expense. The outer GROUP BY t.id adds the pair. Example: income records
    // of 500 and 300, a transfer in of 200, an expense of 100 and a transfer out of 50 with fee 5
    // give income 1000 and expense 155. A book with no rows gives SUM over NULL and 0, which is 0
    // on both sides.
    final String _sql = "SELECT b.name,b.currency,SUM(t.income) as income, SUM(t.expense) as expense FROM (SELECT b.id, SUM(r.amount) as income, 0 as expense FROM book as b LEFT JOIN (SELECT r.amount as amount, r.book_id FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 1 AND r.status = 0 AND date >= ? AND date < ? UNION ALL SELECT to_amount as amount, to_book_id FROM transfer WHERE status = 0 AND date >= ? AND date < ?) as r ON r.book_id = b.id WHERE b.status = 0 GROUP BY b.id UNION ALL SELECT b.id, 0 as income, SUM(r.amount) as expense FROM book as b LEFT JOIN (SELECT r.amount as amount,r.book_id FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 0 AND r.status = 0 AND date >= ? AND date < ? UNION ALL SELECT (from_amount+fee) as amount, from_book_id FROM transfer WHERE status = 0 AND date >= ? AND date < ?) as r ON r.book_id = b.id WHERE b.status = 0 GROUP BY b.id) as t LEFT JOIN book as b ON t.id = b.id GROUP BY t.id";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Eight placeholders in text order: 1-2 for records and 3-4 for transfers on the income
        // side, 5-6 for records and 7-8 for transfers on the expense side. Each pair is start,
        // then end.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 5;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 6;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 7;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 8;
        _statement.bindLong(_argIndex, endDate);
        // The list starts empty and holds one entry per active book, in the order SQLite groups
        // them, since the query has no ORDER BY.
        final List<ExportLedger> _result = new ArrayList<ExportLedger>();
        while (_statement.step()) {
          final ExportLedger _item;
          final String _tmpName;
          // Columns are read by position (0 name, 1 currency, 2 income, 3 expense), not by name,
          // so the SELECT list order must stay as written.
          if (_statement.isNull(0)) {
            _tmpName = null;
          } else {
            _tmpName = _statement.getText(0);
          }
          final int _tmpCurrency;
          // The book's currency id is narrowed from long to int.
          _tmpCurrency = (int)(_statement.getLong(1));
          final long _tmpIncome;
          _tmpIncome = _statement.getLong(2);
          final long _tmpExpense;
          _tmpExpense = _statement.getLong(3);
          // ExportLedger takes name, currency, income and expense in that order, matching the
          // column positions.
          _item = new ExportLedger(_tmpName,_tmpCurrency,_tmpIncome,_tmpExpense);
          _result.add(_item);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Gives per-book totals as in getLedger, but from records only. Type 1 records feed income and
   * type 0 records feed expense, with no transfer amounts or fees added to either side.
   */
  @Override
  public Object getLedgerWithoutTransfer(final long startDate, final long endDate,
      final Continuation<? super List<ExportLedger>> $completion) {
    // This has the same two-branch shape as getLedger, with the transfer UNION ALL removed from
    // each inner derived table. With getLedger's example, income becomes 800 and expense 100.
    final String _sql = "SELECT b.name,b.currency,SUM(t.income) as income, SUM(t.expense) as expense FROM (SELECT b.id, SUM(r.amount) as income, 0 as expense FROM book as b LEFT JOIN (SELECT r.amount as amount, r.book_id FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 1 AND r.status = 0 AND date >= ? AND date < ?) as r ON r.book_id = b.id WHERE b.status = 0 GROUP BY b.id UNION ALL SELECT b.id, 0 as income, SUM(r.amount) as expense FROM book as b LEFT JOIN (SELECT r.amount as amount,r.book_id FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 0 AND r.status = 0 AND date >= ? AND date < ?) as r ON r.book_id = b.id WHERE b.status = 0 GROUP BY b.id) as t LEFT JOIN book as b ON t.id = b.id GROUP BY t.id";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Four placeholders: 1-2 for the income records and 3-4 for the expense records.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endDate);
        final List<ExportLedger> _result = new ArrayList<ExportLedger>();
        while (_statement.step()) {
          final ExportLedger _item;
          final String _tmpName;
          if (_statement.isNull(0)) {
            _tmpName = null;
          } else {
            _tmpName = _statement.getText(0);
          }
          final int _tmpCurrency;
          _tmpCurrency = (int)(_statement.getLong(1));
          final long _tmpIncome;
          _tmpIncome = _statement.getLong(2);
          final long _tmpExpense;
          _tmpExpense = _statement.getLong(3);
          // Positional reading and constructor order are the same as in getLedger.
          _item = new ExportLedger(_tmpName,_tmpCurrency,_tmpIncome,_tmpExpense);
          _result.add(_item);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Gives per-book totals with transfers, as in getLedger, for the listed book ids only. Neither
   * inner branch tests b.status; the outer WHERE b.id IN (...) alone decides which books come
   * back. A listed book with no activity still yields a row of 0 and 0.
   */
  @Override
  public Object getLedgerByLedgerIds(final long startDate, final long endDate,
      final List<String> ids, final Continuation<? super List<ExportLedger>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The id list is the last placeholder group. It sits in the outer WHERE, after all eight date
    // placeholders of the inner branches.
    _stringBuilder.append("SELECT b.name,b.currency,SUM(t.income) as income, SUM(t.expense) as expense FROM (SELECT b.id, SUM(r.amount) as income, 0 as expense FROM book as b LEFT JOIN (SELECT r.amount as amount, r.book_id FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 1 AND r.status = 0 AND date >= ? AND date < ? UNION ALL SELECT to_amount as amount, to_book_id FROM transfer WHERE status = 0 AND date >= ? AND date < ?) as r ON r.book_id = b.id GROUP BY b.id UNION ALL SELECT b.id, 0 as income, SUM(r.amount) as expense FROM book as b LEFT JOIN (SELECT r.amount as amount,r.book_id FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 0 AND r.status = 0 AND date >= ? AND date < ? UNION ALL SELECT (from_amount+fee) as amount, from_book_id FROM transfer WHERE status = 0 AND date >= ? AND date < ?) as r ON r.book_id = b.id GROUP BY b.id) as t LEFT JOIN book as b ON t.id = b.id WHERE b.id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY t.id");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Slots 1-8 hold the same start/end pairs as in getLedger. The ids follow from slot 9, so
        // two ids fill slots 9 and 10.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 5;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 6;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 7;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 8;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 9;
        for (String _item : ids) {
          // A null id is bound as NULL and selects no book.
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final List<ExportLedger> _result = new ArrayList<ExportLedger>();
        while (_statement.step()) {
          final ExportLedger _item_1;
          final String _tmpName;
          if (_statement.isNull(0)) {
            _tmpName = null;
          } else {
            _tmpName = _statement.getText(0);
          }
          final int _tmpCurrency;
          _tmpCurrency = (int)(_statement.getLong(1));
          final long _tmpIncome;
          _tmpIncome = _statement.getLong(2);
          final long _tmpExpense;
          _tmpExpense = _statement.getLong(3);
          // The row mapping is identical to getLedger's, so the two results can be handled by the
          // same caller code.
          _item_1 = new ExportLedger(_tmpName,_tmpCurrency,_tmpIncome,_tmpExpense);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Gives record-only per-book totals for the listed books; it is the id-filtered form of
   * getLedgerWithoutTransfer. As in getLedgerByLedgerIds, only the id list selects the books.
   */
  @Override
  public Object getLedgerByLedgerIdsWithoutTransfer(final long startDate, final long endDate,
      final List<String> ids, final Continuation<? super List<ExportLedger>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The two date pairs sit inside the inner branches and the id list sits in the outer WHERE, so
    // the ids come last.
    _stringBuilder.append("SELECT b.name,b.currency,SUM(t.income) as income, SUM(t.expense) as expense FROM (SELECT b.id, SUM(r.amount) as income, 0 as expense FROM book as b LEFT JOIN (SELECT r.amount as amount, r.book_id FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 1 AND r.status = 0 AND date >= ? AND date < ? ) as r ON r.book_id = b.id GROUP BY b.id UNION ALL SELECT b.id, 0 as income, SUM(r.amount) as expense FROM book as b LEFT JOIN (SELECT r.amount as amount,r.book_id FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 0 AND r.status = 0 AND date >= ? AND date < ? ) as r ON r.book_id = b.id GROUP BY b.id) as t LEFT JOIN book as b ON t.id = b.id WHERE b.id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY t.id");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Slots 1-4 hold the two date pairs and the ids start at slot 5, so three ids end at slot
        // 7.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 5;
        // An empty list binds nothing and, through IN (), returns no ledgers.
        for (String _item : ids) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final List<ExportLedger> _result = new ArrayList<ExportLedger>();
        while (_statement.step()) {
          final ExportLedger _item_1;
          final String _tmpName;
          if (_statement.isNull(0)) {
            _tmpName = null;
          } else {
            _tmpName = _statement.getText(0);
          }
          final int _tmpCurrency;
          _tmpCurrency = (int)(_statement.getLong(1));
          final long _tmpIncome;
          _tmpIncome = _statement.getLong(2);
          final long _tmpExpense;
          _tmpExpense = _statement.getLong(3);
          _item_1 = new ExportLedger(_tmpName,_tmpCurrency,_tmpIncome,_tmpExpense);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Breaks spending and income down by category over [startDate, endDate). Each record amount is
   * divided by 100.0 and by its book's currency rate. Transfers join in as one extra row on each
   * side, with an empty name and defaultCategory -1: outgoing from_amount plus fee on the type 0
   * side, incoming to_amount on the type 1 side. Rows come back type 0 first, each side ordered by
   * falling percent.
   */
  @Override
  public Object getCategory(final long startDate, final long endDate,
      final Continuation<? super List<ExportCategory>> $completion) {
    // Percent divides a category's scaled amount, times 100, by the side's total of
    // ROUND(amount/rate) without the division by 100, so the result is a fraction. Example, with
    // one book at rate 2: category A has 3000 and B has 1000. The amounts are 15.0 and 5.0, the
    // denominator is 1500 + 500 = 2000, so A gets 15*100/2000 = 0.75 and B gets 0.25. The transfer
    // branch inside the denominator has no GROUP BY, so it yields a NULL row when nothing matches,
    // and SUM ignores it.
    final String _sql = "SELECT * FROM (SELECT e.*, ROUND(CAST(e.amount*100/(SELECT SUM(amount) FROM (SELECT SUM(ROUND(r.amount/cu.rate)) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 0 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT SUM(ROUND((from_amount+fee)/cu.rate,0)) as amount FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.date >= ? AND t.date < ? AND t.status = 0 AND b.status = 0)) AS FLOAT), 4) as percent FROM (SELECT c.name as name, c.default_category as defaultCategory, SUM(r.amount/100.0/cu.rate) as amount,c.type FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 0 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT '' as name, -1 as defaultCategory, SUM((from_amount+fee)/100.0/cu.rate) as amount, 0 as type FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.date >= ? AND t.date < ? AND t.status = 0 AND b.status = 0 GROUP BY type) as e UNION ALL SELECT i.*, ROUND(CAST(i.amount*100/(SELECT SUM(amount) FROM (SELECT SUM(ROUND(r.amount/cu.rate)) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 1 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT SUM(ROUND(to_amount/cu.rate,0)) as amount FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.date >= ? AND t.date < ? AND t.status = 0 AND b.status = 0)) AS FLOAT), 4) as percent FROM (SELECT c.name as name, c.default_category as defaultCategory, SUM(r.amount/100.0/cu.rate) as amount,c.type FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 1 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT '' as name, -1 as defaultCategory, SUM(to_amount/100.0/cu.rate) as amount, 1 as type FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.date >= ? AND t.date < ? AND t.status = 0 AND b.status = 0 GROUP BY type) as i ) as t ORDER BY type ASC, percent DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Sixteen placeholders, eight start/end pairs in text order: expense denominator records,
        // expense denominator transfers, expense records, expense transfers, then the same four
        // for income.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 5;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 6;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 7;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 8;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 9;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 10;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 11;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 12;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 13;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 14;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 15;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 16;
        _statement.bindLong(_argIndex, endDate);
        // Columns are found by alias. name, defaultCategory, amount and type come from e.* or i.*,
        // and percent is appended after them.
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "name");
        final int _cursorIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "defaultCategory");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "amount");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
        final int _cursorIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "percent");
        // Only categories with at least one matching record appear, because the WHERE on r.date
        // and r.status removes the NULL-filled rows that the LEFT JOIN gives empty categories. A
        // range with no records and no transfers returns an empty list.
        final List<ExportCategory> _result = new ArrayList<ExportCategory>();
        while (_statement.step()) {
          final ExportCategory _item;
          final String _tmpName;
          if (_statement.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            // A transfer row has the name '', an empty string rather than null, which tells it
            // apart from a category row.
            _tmpName = _statement.getText(_cursorIndexOfName);
          }
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int)(_statement.getLong(_cursorIndexOfDefaultCategory));
          final double _tmpAmount;
          // The amount is a double already divided by 100 and by the rate, for example 15.0 for
          // 3000 stored in a book with rate 2.
          _tmpAmount = _statement.getDouble(_cursorIndexOfAmount);
          final int _tmpType;
          _tmpType = (int)(_statement.getLong(_cursorIndexOfType));
          final double _tmpPercent;
          // For non-negative amounts, percent is a fraction near the 0 to 1 range, rounded to four
          // places, not a value out of 100. Because only the denominator is rounded, one side's
          // fractions add up to about 1 rather than exactly 1.
          _tmpPercent = _statement.getDouble(_cursorIndexOfPercent);
          // ExportCategory takes name, defaultCategory, amount, type and percent, in that order.
          _item = new ExportCategory(_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpType,_tmpPercent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Gives a per-category breakdown as in getCategory, but from records alone. There is no blank
   * transfer row, and each side's percentages are shares of that side's record total only.
   */
  @Override
  public Object getCategoryWithoutTransfer(final long startDate, final long endDate,
      final Continuation<? super List<ExportCategory>> $completion) {
    // Each denominator sums only category totals. In getCategory's example, adding a transfer
    // leaves the fractions here at 0.75 and 0.25, while getCategory would shrink them.
    final String _sql = "SELECT * FROM (SELECT e.*, ROUND(CAST(e.amount*100/(SELECT SUM(amount) FROM (SELECT SUM(ROUND(r.amount/cu.rate)) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 0 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id )) AS FLOAT), 4) as percent FROM (SELECT c.name as name, c.default_category as defaultCategory, SUM(r.amount/100.0/cu.rate) as amount,c.type FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 0 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id ) as e UNION ALL SELECT i.*, ROUND(CAST(i.amount*100/(SELECT SUM(amount) FROM (SELECT SUM(ROUND(r.amount/cu.rate)) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 1 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id )) AS FLOAT), 4) as percent FROM (SELECT c.name as name, c.default_category as defaultCategory, SUM(r.amount/100.0/cu.rate) as amount,c.type FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE type = 1 AND r.date >= ? AND r.date < ? AND r.status = 0 AND b.status = 0 GROUP BY c.id ) as i ) as t ORDER BY type ASC, percent DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Eight placeholders in four start/end pairs: expense denominator, expense rows, income
        // denominator, income rows.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 5;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 6;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 7;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 8;
        _statement.bindLong(_argIndex, endDate);
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "name");
        final int _cursorIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "defaultCategory");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "amount");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
        final int _cursorIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "percent");
        final List<ExportCategory> _result = new ArrayList<ExportCategory>();
        while (_statement.step()) {
          final ExportCategory _item;
          final String _tmpName;
          if (_statement.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _statement.getText(_cursorIndexOfName);
          }
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int)(_statement.getLong(_cursorIndexOfDefaultCategory));
          final double _tmpAmount;
          _tmpAmount = _statement.getDouble(_cursorIndexOfAmount);
          final int _tmpType;
          _tmpType = (int)(_statement.getLong(_cursorIndexOfType));
          final double _tmpPercent;
          // Reading and construction match getCategory, so both methods return rows of the same
          // shape.
          _tmpPercent = _statement.getDouble(_cursorIndexOfPercent);
          _item = new ExportCategory(_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpType,_tmpPercent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Gives a category breakdown with transfers, as in getCategory, limited to the listed books.
   * Records are matched by r.book_id, outgoing transfers by from_book_id and incoming transfers by
   * to_book_id. Every branch also keeps b.status = 0, so a listed but closed book contributes
   * nothing.
   */
  @Override
  public Object getCategoryByLedgerIds(final List<String> ids, final long startDate,
      final long endDate, final Continuation<? super List<ExportCategory>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The first id list goes into the record branch of the expense denominator, ahead of that
    // branch's dates. Every later branch repeats this ids-then-dates pattern, eight times in all.
    _stringBuilder.append("SELECT * FROM (SELECT e.*, ROUND(CAST(e.amount*100/(SELECT SUM(amount) FROM (SELECT SUM(ROUND(r.amount/cu.rate)) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type = 0 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // Expense-side transfers in the denominator are matched by from_book_id. Each one's
    // from_amount plus fee is divided by the rate and rounded per row.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT SUM(ROUND((from_amount+fee)/cu.rate,0)) as amount FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    // This closes the expense denominator. The numerator rows follow, where each category's amount
    // is divided by 100.0 and by the rate without rounding.
    _stringBuilder.append(" AND t.status = 0 AND b.status = 0)) AS FLOAT), 4) as percent FROM (SELECT c.name as name, c.default_category as defaultCategory, SUM(r.amount/100.0/cu.rate) as amount,c.type FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND type = 0 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // This is the blank-named expense transfer row for the listed sending books. Its GROUP BY
    // leaves it out when no transfer matches.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT '' as name, -1 as defaultCategory, SUM((from_amount+fee)/100.0/cu.rate) as amount, 0 as type FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    // The income side starts here: the same four branches with type = 1, and transfers matched by
    // to_book_id on to_amount alone, with no fee.
    _stringBuilder.append(" AND t.status = 0 AND b.status = 0 GROUP BY type) as e UNION ALL SELECT i.*, ROUND(CAST(i.amount*100/(SELECT SUM(amount) FROM (SELECT SUM(ROUND(r.amount/cu.rate)) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND type = 1 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // Income-side transfers in the denominator use to_amount divided by the receiving book's rate.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT SUM(ROUND(to_amount/cu.rate,0)) as amount FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.status = 0 AND b.status = 0)) AS FLOAT), 4) as percent FROM (SELECT c.name as name, c.default_category as defaultCategory, SUM(r.amount/100.0/cu.rate) as amount,c.type FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND type = 1 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // This is the blank-named income transfer row, counted for the receiving books in the list.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id UNION ALL SELECT '' as name, -1 as defaultCategory, SUM(to_amount/100.0/cu.rate) as amount, 1 as type FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON  b.currency = cu.id WHERE t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    // This ends the income side and sorts the result: type 0 rows first, then type 1, each by
    // percent from high to low.
    _stringBuilder.append(" AND t.status = 0 AND b.status = 0 GROUP BY type) as i ) as t ORDER BY type ASC, percent DESC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Binding uses eight groups, each made of n ids followed by a start and an end date, so
        // group k (counting from 0) starts at slot 1 + k(n+2). With two ids the groups begin at 1,
        // 5, 9, 13, 17, 21, 25 and 29, and the last end date lands at 16 + 8·2 = 32.
        int _argIndex = 1;
        // Null ids are bound as NULL here and in every later group, matching no book.
        for (String _item : ids) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // 1 + n is the first slot after the first id list, for example 3 for two ids.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3 + _inputSize;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        // The second group's dates sit at 3 + 2n and 4 + 2n, that is 7 and 8 with two ids.
        _argIndex = 3 + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4 + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 5 + _inputSize + _inputSize;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        // Each group's date pair sits right after its n ids, so every step adds n + 2 to the slot.
        _argIndex = 5 + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 6 + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 7 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : ids) {
          if (_item_3 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        _argIndex = 7 + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 8 + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 9 + _inputSize + _inputSize + _inputSize + _inputSize;
        for (String _item_4 : ids) {
          if (_item_4 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_4);
          }
          _argIndex++;
        }
        _argIndex = 9 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 10 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 11 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        for (String _item_5 : ids) {
          if (_item_5 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_5);
          }
          _argIndex++;
        }
        _argIndex = 11 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 12 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 13 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        for (String _item_6 : ids) {
          if (_item_6 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_6);
          }
          _argIndex++;
        }
        _argIndex = 13 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 14 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 15 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        for (String _item_7 : ids) {
          if (_item_7 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_7);
          }
          _argIndex++;
        }
        // The last pair sits at 15 + 8n and 16 + 8n, the final two of the 8(n + 2) arguments.
        // Being one slot off anywhere shifts every later value into the wrong placeholder.
        _argIndex = 15 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 16 + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        // The aliases are the same as in getCategory, so the reader below is identical.
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "name");
        final int _cursorIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "defaultCategory");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "amount");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
        final int _cursorIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "percent");
        final List<ExportCategory> _result = new ArrayList<ExportCategory>();
        while (_statement.step()) {
          final ExportCategory _item_8;
          final String _tmpName;
          if (_statement.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _statement.getText(_cursorIndexOfName);
          }
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int)(_statement.getLong(_cursorIndexOfDefaultCategory));
          final double _tmpAmount;
          _tmpAmount = _statement.getDouble(_cursorIndexOfAmount);
          final int _tmpType;
          _tmpType = (int)(_statement.getLong(_cursorIndexOfType));
          final double _tmpPercent;
          _tmpPercent = _statement.getDouble(_cursorIndexOfPercent);
          _item_8 = new ExportCategory(_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpType,_tmpPercent);
          _result.add(_item_8);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Gives a record-only category breakdown for the listed books: the four record branches of
   * getCategoryByLedgerIds without any transfer branch or blank transfer row.
   */
  @Override
  public Object getCategoryByLedgerIdsWithoutTransfer(final List<String> ids, final long startDate,
      final long endDate, final Continuation<? super List<ExportCategory>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The four branches run in this order: expense denominator, expense rows, income denominator,
    // income rows. Each places its ids before its dates.
    _stringBuilder.append("SELECT * FROM (SELECT e.*, ROUND(CAST(e.amount*100/(SELECT SUM(amount) FROM (SELECT SUM(ROUND(r.amount/cu.rate)) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type = 0 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // Each percent is a category's share of the listed books' record total on its side, as in
    // getCategoryWithoutTransfer.
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id )) AS FLOAT), 4) as percent FROM (SELECT c.name as name, c.default_category as defaultCategory, SUM(r.amount/100.0/cu.rate) as amount,c.type FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND type = 0 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id ) as e UNION ALL SELECT i.*, ROUND(CAST(i.amount*100/(SELECT SUM(amount) FROM (SELECT SUM(ROUND(r.amount/cu.rate)) as amount FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND type = 1 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id )) AS FLOAT), 4) as percent FROM (SELECT c.name as name, c.default_category as defaultCategory, SUM(r.amount/100.0/cu.rate) as amount,c.type FROM category as c LEFT JOIN record as r ON c.id = r.category_id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND type = 1 AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.status = 0 AND b.status = 0 GROUP BY c.id ) as i ) as t ORDER BY type ASC, percent DESC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Binding uses four groups of n ids plus a start/end pair. With three ids the groups begin
        // at slots 1, 6, 11 and 16, and the last end date is slot 8 + 4·3 = 20.
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3 + _inputSize;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4 + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 5 + _inputSize + _inputSize;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 5 + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 6 + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 7 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : ids) {
          if (_item_3 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        // The final pair of the last group sits at 7 + 4n and 8 + 4n.
        _argIndex = 7 + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 8 + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        // The reader matches the other category queries, so every category method returns rows of
        // the same shape.
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "name");
        final int _cursorIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "defaultCategory");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "amount");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
        final int _cursorIndexOfPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "percent");
        final List<ExportCategory> _result = new ArrayList<ExportCategory>();
        while (_statement.step()) {
          final ExportCategory _item_4;
          final String _tmpName;
          if (_statement.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _statement.getText(_cursorIndexOfName);
          }
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int)(_statement.getLong(_cursorIndexOfDefaultCategory));
          final double _tmpAmount;
          _tmpAmount = _statement.getDouble(_cursorIndexOfAmount);
          final int _tmpType;
          _tmpType = (int)(_statement.getLong(_cursorIndexOfType));
          final double _tmpPercent;
          _tmpPercent = _statement.getDouble(_cursorIndexOfPercent);
          _item_4 = new ExportCategory(_tmpName,_tmpDefaultCategory,_tmpAmount,_tmpType,_tmpPercent);
          _result.add(_item_4);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Totals record income (type 1) and expense (type 0) over [startDate, endDate) for active books,
   * with each amount divided by 100.0 and by its book's currency rate. The totals come back as one
   * ExportRecordSummary.
   */
  @Override
  public Object getReportWithoutTransfer(final long startDate, final long endDate,
      final Continuation<? super ExportRecordSummary> $completion) {
    // Two scalar subqueries with no FROM clause make the statement yield exactly one row. A
    // subquery that matches nothing gives SQL NULL rather than 0.
    final String _sql = "SELECT (SELECT SUM(r.amount/100.0/cu.rate) FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ?) as income, (SELECT SUM(r.amount/100.0/cu.rate) FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ?) as expense";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Slots 1-2 feed the income subquery and 3-4 the expense subquery.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endDate);
        final ExportRecordSummary _result;
        // step() moves onto the single row. The else branch is reached only if the statement
        // yields no row.
        if (_statement.step()) {
          final double _tmpIncome;
          // Column 0 is income and column 1 expense, read by position.
          _tmpIncome = _statement.getDouble(0);
          final double _tmpExpense;
          _tmpExpense = _statement.getDouble(1);
          // The constructor takes expense first and income second, the reverse of the column
          // order. Swapping these two doubles would still compile and exchange the totals.
          _result = new ExportRecordSummary(_tmpExpense,_tmpIncome);
        } else {
          // A missing row becomes a null summary rather than a summary of zeros.
          _result = null;
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Works like getReportWithoutTransfer, but incoming transfers add to income (to_amount,
   * converted with the receiving book's rate) and outgoing transfers add to expense (from_amount
   * plus fee, converted with the sending book's rate). Transfer rows still need t.status = 0 and
   * an active matched book.
   */
  @Override
  public Object getReport(final long startDate, final long endDate,
      final Continuation<? super ExportRecordSummary> $completion) {
    // Each side is a SUM over a two-row union of the record sum and the transfer sum, and SUM
    // skips a NULL branch. Example: income records totalling 2000 in a rate-1 book plus a 1000
    // transfer into a rate-2 book give 20.0 + 5.0 = 25.0 of income.
    final String _sql = "SELECT (SELECT SUM(amount) FROM (SELECT SUM(r.amount/100.0/cu.rate) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ? UNION ALL SELECT SUM(t.to_amount/100.0/cu.rate) as amount FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.status = 0 AND b.status = 0 AND date >= ? AND date < ?)) as income, (SELECT SUM(amount) FROM (SELECT SUM(r.amount/100.0/cu.rate) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND b.status = 0 AND date >= ? AND date < ? UNION ALL SELECT SUM((t.from_amount+t.fee)/100.0/cu.rate) as amount FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.status = 0 AND b.status = 0 AND date >= ? AND date < ?)) as expense";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Eight placeholders in pairs: income records, income transfers, expense records, expense
        // transfers.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 5;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 6;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 7;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 8;
        _statement.bindLong(_argIndex, endDate);
        final ExportRecordSummary _result;
        // The outer SELECT has no FROM clause, so exactly one row is expected here as well.
        if (_statement.step()) {
          final double _tmpIncome;
          _tmpIncome = _statement.getDouble(0);
          final double _tmpExpense;
          _tmpExpense = _statement.getDouble(1);
          // Expense goes into the constructor first, as in getReportWithoutTransfer.
          _result = new ExportRecordSummary(_tmpExpense,_tmpIncome);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Totals record income and expense for the listed books only, divided by 100.0 and by the book's
   * currency rate. Books are chosen by r.book_id in the list, and the joined book and currency
   * supply the rate.
   */
  @Override
  public Object getReportByLedgerIdsWithoutTransfer(final List<String> ids, final long startDate,
      final long endDate, final Continuation<? super ExportRecordSummary> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // In the income subquery the id list comes before the dates.
    _stringBuilder.append("SELECT (SELECT SUM(r.amount/100.0/cu.rate) FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.book_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.status = 0 AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // The expense subquery also places its ids before its dates, so the binding can follow one
    // ids-then-dates pattern twice.
    _stringBuilder.append(") as income, (SELECT SUM(r.amount/100.0/cu.rate) FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.status = 0 AND r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(") as expense");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // Layout for n ids: slots 1 to n hold ids, 1+n the start, 2+n the end, then 3+n to 2+2n
        // ids, 3+2n the start and 4+2n the end. Two ids use slots 1-2, 3, 4, 5-6, 7 and 8.
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3 + _inputSize;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4 + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        final ExportRecordSummary _result;
        if (_statement.step()) {
          final double _tmpIncome;
          _tmpIncome = _statement.getDouble(0);
          final double _tmpExpense;
          _tmpExpense = _statement.getDouble(1);
          // Expense first, income second, as in the other report methods.
          _result = new ExportRecordSummary(_tmpExpense,_tmpIncome);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Totals income and expense for the listed books with transfers included. Records are matched by
   * r.book_id, incoming transfers by to_book_id and outgoing transfers (amount plus fee) by
   * from_book_id, each converted with the rate of the matched book.
   */
  @Override
  public Object getReportByLedgerIds(final List<String> ids, final long startDate,
      final long endDate, final Continuation<? super ExportRecordSummary> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Each of the four branches is an id list followed by a start/end pair, giving 4(n + 2)
    // arguments.
    _stringBuilder.append("SELECT (SELECT SUM(amount) FROM (SELECT SUM(r.amount/100.0/cu.rate) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.book_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.status = 0 AND b.status = 0 AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // Incoming transfers to listed receiving books count toward income; they are joined to the
    // receiving book for its rate.
    _stringBuilder.append(" UNION ALL SELECT SUM(t.to_amount/100.0/cu.rate) as amount FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.status = 0 AND t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(")) as income, (SELECT SUM(amount) FROM (SELECT SUM(r.amount/100.0/cu.rate) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND r.status = 0 AND b.status = 0 AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // Outgoing transfers count toward expense with the fee added before scaling; for example, 1000
    // plus a fee of 20 at rate 1 becomes 10.2.
    _stringBuilder.append(" UNION ALL SELECT SUM((t.from_amount+t.fee)/100.0/cu.rate) as amount FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.status = 0 AND t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(")) as expense");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // The groups begin at slots 1, 3+n, 5+2n and 7+3n. With two ids that is 1, 5, 9 and 13,
        // and the last end date sits at 8 + 4·2 = 16.
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3 + _inputSize;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 4 + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 5 + _inputSize + _inputSize;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 5 + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 6 + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 7 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : ids) {
          if (_item_3 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        _argIndex = 7 + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 8 + _inputSize + _inputSize + _inputSize + _inputSize;
        _statement.bindLong(_argIndex, endDate);
        final ExportRecordSummary _result;
        if (_statement.step()) {
          final double _tmpIncome;
          _tmpIncome = _statement.getDouble(0);
          final double _tmpExpense;
          _tmpExpense = _statement.getDouble(1);
          // The constructor order matches the other report methods: expense, then income.
          _result = new ExportRecordSummary(_tmpExpense,_tmpIncome);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Lists the code and rate of each currency used by an active book among the listed ids. A
   * currency shared by several listed books appears once, because the outer query scans currency
   * and tests membership with IN.
   */
  @Override
  public Object getBookCurrencyByLedgerIds(final List<String> ids,
      final Continuation<? super List<ExportCurrency>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The subquery gathers the currency ids of the listed books whose status is 0. IN only tests
    // membership, so each currency row is returned at most once.
    _stringBuilder.append("SELECT code,rate FROM currency WHERE id IN (SELECT DISTINCT(currency) FROM book WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND status = 0)");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        // The ids fill slots 1 to n, the only placeholders in this query. An empty list yields IN
        // () and therefore an empty result.
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final List<ExportCurrency> _result = new ArrayList<ExportCurrency>();
        // Code and rate are read by position, 0 and 1. No ORDER BY is given, so the list comes in
        // whatever order SQLite produces.
        while (_statement.step()) {
          final ExportCurrency _item_1;
          final String _tmpCode;
          if (_statement.isNull(0)) {
            _tmpCode = null;
          } else {
            _tmpCode = _statement.getText(0);
          }
          final double _tmpRate;
          _tmpRate = _statement.getDouble(1);
          // ExportCurrency takes the code, then the rate.
          _item_1 = new ExportCurrency(_tmpCode,_tmpRate);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }

  /**
   * Works like getBookCurrencyByLedgerIds over every book with status 0, giving one code and rate
   * per currency in use. It takes no arguments, so nothing is bound.
   */
  @Override
  public Object getBookCurrency(final Continuation<? super List<ExportCurrency>> $completion) {
    // With no id list, the SQL is a fixed string.
    final String _sql = "SELECT code,rate FROM currency WHERE id IN (SELECT DISTINCT(currency) FROM book WHERE status = 0)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _statement = _connection.prepare(_sql);
      try {
        final List<ExportCurrency> _result = new ArrayList<ExportCurrency>();
        // The list stays empty when there is no active book or when no currency row matches their
        // currency ids.
        while (_statement.step()) {
          final ExportCurrency _item;
          final String _tmpCode;
          if (_statement.isNull(0)) {
            _tmpCode = null;
          } else {
            _tmpCode = _statement.getText(0);
          }
          final double _tmpRate;
          _tmpRate = _statement.getDouble(1);
          _item = new ExportCurrency(_tmpCode,_tmpRate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _statement.close();
      }
    }, $completion);
  }
}
