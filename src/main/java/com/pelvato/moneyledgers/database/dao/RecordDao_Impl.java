/*
 * Stores and reads money records, transfers between books, and bookmarks in a Room database.
 * Writes hand an entity to one of six adapters built in the constructor; each adapter pairs a
 * fixed INSERT or UPDATE statement with a bind method. Reads prepare SQL on a connection Room
 * supplies, bind arguments by 1-based position, and map each result row into an entity or pojo.
 * One-shot calls run through DBUtil.performSuspending and complete a coroutine continuation.
 * LiveData calls give their query block to the invalidation tracker, which reruns it when a listed
 * table changes. Several list and summary queries merge record and transfer rows with UNION ALL.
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

import com.pelvato.moneyledgers.database.entity.BookmarkEntity;
import com.pelvato.moneyledgers.database.entity.RecordEntity;
import com.pelvato.moneyledgers.database.entity.TransferEntity;
import com.pelvato.moneyledgers.database.pojo.CalendarSummary;
import com.pelvato.moneyledgers.database.pojo.PhotoMedia;
import com.pelvato.moneyledgers.database.pojo.Record;
import com.pelvato.moneyledgers.database.pojo.RecordSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements RecordDao with no state beyond final fields set in the constructor: the database
 * handle and six write adapters. Read methods build their SQL on each call, so changing a query
 * never needs a field here. A new kind of entity write would need a new adapter field and its
 * construction below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDao_Impl implements RecordDao {
  // Supplies the connection for each read and write, and the invalidation tracker behind the
  // LiveData queries; it is passed in by the caller and never replaced.
  private final RoomDatabase __db;

  // Holds the INSERT OR ABORT statement for record rows. With OR ABORT, a duplicate id or other
  // constraint violation fails the insert with an exception and leaves the existing row untouched
  // rather than replacing it.
  private final EntityInsertAdapter<RecordEntity> __insertAdapterOfRecordEntity;

  // Insert statement for transfer rows, with the same abort-on-conflict rule as the record
  // adapter; only insertTransfer uses it.
  private final EntityInsertAdapter<TransferEntity> __insertAdapterOfTransferEntity;

  // Insert statement for bookmark rows. Unlike the other two, its SQL lets SQLite pick the id
  // through nullif when the entity still carries 0.
  private final EntityInsertAdapter<BookmarkEntity> __insertAdapterOfBookmarkEntity;

  // Full-row UPDATE for records, keyed by the entity's own id. Every column is rewritten, so a
  // field left null in the entity overwrites the stored value with NULL.
  private final EntityDeleteOrUpdateAdapter<RecordEntity> __updateAdapterOfRecordEntity;

  // Full-row UPDATE for transfers, keyed by id; each call rewrites both book ids and all three
  // amounts.
  private final EntityDeleteOrUpdateAdapter<TransferEntity> __updateAdapterOfTransferEntity;

  // UPDATE for bookmarks, keyed by their integer id rather than by record_id, so the entity must
  // carry the id of the row it is meant to change.
  private final EntityDeleteOrUpdateAdapter<BookmarkEntity> __updateAdapterOfBookmarkEntity;

  // Builds each adapter once and reuses it on every call. In each adapter the positions used in
  // bind must follow the column order in createQuery, so a column added to one needs the matching
  // change in the other.
  public RecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecordEntity = new EntityInsertAdapter<RecordEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists 18 columns in the order bind uses, positions 1 to 18. Id comes last and is
        // supplied by the caller as text, since nothing in the statement produces it.
        return "INSERT OR ABORT INTO `record` (`amount`,`rate`,`currency`,`category_id`,`subcategory_id`,`book_id`,`note`,`local_image`,`image`,`location`,`address`,`latitude`,`longitude`,`status`,`date`,`last_update`,`memo`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordEntity entity) {
        // Numeric fields (amount, rate, currency, latitude, longitude, status, date, last_update)
        // are bound without a null test. Each nullable string goes through a null test, because
        // bindText takes a non-null value, and a null field is stored as SQL NULL.
        statement.bindLong(1, entity.getAmount());
        // Rate is written through bindDouble, but getRecordEntityById narrows it back to float.
        // Only float precision survives a round trip: for example, 1.2345678901 comes back near
        // 1.2345679.
        statement.bindDouble(2, entity.getRate());
        statement.bindLong(3, entity.getCurrency());
        if (entity.getCategoryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCategoryId());
        }
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSubcategoryId());
        }
        if (entity.getBookId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getBookId());
        }
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getNote());
        }
        if (entity.getLocalImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getLocalImage());
        }
        if (entity.getImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getImage());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLocation());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getAddress());
        }
        // Coordinates are bound as doubles with no null option, so a record without a position
        // stores whatever number the entity holds rather than NULL.
        statement.bindDouble(12, entity.getLatitude());
        statement.bindDouble(13, entity.getLongitude());
        statement.bindLong(14, entity.getStatus());
        statement.bindLong(15, entity.getDate());
        statement.bindLong(16, entity.getLastUpdate());
        if (entity.getMemo() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getMemo());
        }
        // Id is the last placeholder, matching its place at the end of the column list; the update
        // adapter and getRecordEntityById look rows up by this value.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getId());
        }
      }
    };
    // Transfer insert adapter; it differs from the record adapter only in its columns, and keeps
    // the same conflict rule and null handling.
    this.__insertAdapterOfTransferEntity = new EntityInsertAdapter<TransferEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Seventeen columns: a fee, separate sending and receiving amounts, and the two book ids,
        // with no rate, currency or category. Bind numbers positions 1 to 17 in this order.
        return "INSERT OR ABORT INTO `transfer` (`fee`,`from_amount`,`to_amount`,`from_book_id`,`to_book_id`,`note`,`local_image`,`image`,`location`,`address`,`latitude`,`longitude`,`status`,`date`,`last_update`,`memo`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TransferEntity entity) {
        // fee, from_amount and to_amount are bound as longs. The summary queries add fee to
        // from_amount for the sending side, so both must be in the same unit; for example,
        // from_amount 1000 and fee 15 count as 1015 spent.
        statement.bindLong(1, entity.getFee());
        statement.bindLong(2, entity.getFAmount());
        statement.bindLong(3, entity.getTAmount());
        // from_book_id and to_book_id decide which books a transfer debits and credits in the
        // book-filtered queries below. A NULL id joins to no book, which drops that side from
        // those results.
        if (entity.getFBookId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFBookId());
        }
        if (entity.getTBookId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTBookId());
        }
        if (entity.getNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNote());
        }
        if (entity.getLocalImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLocalImage());
        }
        if (entity.getImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getImage());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getLocation());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAddress());
        }
        statement.bindDouble(11, entity.getLatitude());
        statement.bindDouble(12, entity.getLongitude());
        statement.bindLong(13, entity.getStatus());
        statement.bindLong(14, entity.getDate());
        statement.bindLong(15, entity.getLastUpdate());
        if (entity.getMemo() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getMemo());
        }
        // Transfer id, bound at position 17. getTransferEntityById and the bookmark joins
        // (bm.record_id = t.id) find the transfer by this value.
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getId());
        }
      }
    };
    // Bookmark insert adapter. Its id column is an integer rather than text, which is why its SQL
    // wraps the id placeholder in nullif.
    this.__insertAdapterOfBookmarkEntity = new EntityInsertAdapter<BookmarkEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which leaves the key to SQLite's
        // integer-primary-key handling. Any nonzero id is inserted as given, and a duplicate
        // aborts.
        return "INSERT OR ABORT INTO `bookmark` (`record_id`,`status`,`last_update`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookmarkEntity entity) {
        // record_id links the bookmark to a record or transfer id; the read queries join
        // bm.record_id to both r.id and t.id. A null value is stored as NULL and then matches
        // neither.
        if (entity.getRecordId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getRecordId());
        }
        // getBookmarkWithId compares status with 0, so the stored number decides whether the
        // bookmark counts there; last_update is a plain long.
        statement.bindLong(2, entity.getStatus());
        statement.bindLong(3, entity.getLastUpdate());
        // The id is bound as a primitive long with no null test; a 0 here is the value nullif
        // rewrites.
        statement.bindLong(4, entity.getId());
      }
    };
    // Record update adapter. It writes all 18 columns, so even a partial change needs the whole
    // entity read, altered and passed back.
    this.__updateAdapterOfRecordEntity = new EntityDeleteOrUpdateAdapter<RecordEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets every column, id included, and finds the row with WHERE id = ?, so placeholder 19
        // repeats the id. Zero matched rows is not an error; the statement just changes nothing. A
        // constraint clash aborts only this statement.
        return "UPDATE OR ABORT `record` SET `amount` = ?,`rate` = ?,`currency` = ?,`category_id` = ?,`subcategory_id` = ?,`book_id` = ?,`note` = ?,`local_image` = ?,`image` = ?,`location` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`status` = ?,`date` = ?,`last_update` = ?,`memo` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordEntity entity) {
        // Positions 1 to 17 mirror the insert binding; keep the two in step when the record table
        // gains a column.
        statement.bindLong(1, entity.getAmount());
        statement.bindDouble(2, entity.getRate());
        statement.bindLong(3, entity.getCurrency());
        if (entity.getCategoryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCategoryId());
        }
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSubcategoryId());
        }
        if (entity.getBookId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getBookId());
        }
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getNote());
        }
        if (entity.getLocalImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getLocalImage());
        }
        if (entity.getImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getImage());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLocation());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getAddress());
        }
        statement.bindDouble(12, entity.getLatitude());
        statement.bindDouble(13, entity.getLongitude());
        statement.bindLong(14, entity.getStatus());
        statement.bindLong(15, entity.getDate());
        statement.bindLong(16, entity.getLastUpdate());
        if (entity.getMemo() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getMemo());
        }
        // Position 18 assigns the id column its current value, so the key stays unchanged.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getId());
        }
        // Position 19 feeds the WHERE clause. When the id is null, id = NULL is never true in SQL,
        // so nothing is updated and no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getId());
        }
      }
    };
    // Transfer update adapter, laid out like the transfer insert plus one trailing WHERE id.
    this.__updateAdapterOfTransferEntity = new EntityDeleteOrUpdateAdapter<TransferEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Same pattern as for records: 17 SET placeholders and an 18th for WHERE id = ?, both
        // filled from getId().
        return "UPDATE OR ABORT `transfer` SET `fee` = ?,`from_amount` = ?,`to_amount` = ?,`from_book_id` = ?,`to_book_id` = ?,`note` = ?,`local_image` = ?,`image` = ?,`location` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`status` = ?,`date` = ?,`last_update` = ?,`memo` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TransferEntity entity) {
        statement.bindLong(1, entity.getFee());
        statement.bindLong(2, entity.getFAmount());
        statement.bindLong(3, entity.getTAmount());
        if (entity.getFBookId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFBookId());
        }
        if (entity.getTBookId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTBookId());
        }
        if (entity.getNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNote());
        }
        if (entity.getLocalImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLocalImage());
        }
        if (entity.getImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getImage());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getLocation());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAddress());
        }
        statement.bindDouble(11, entity.getLatitude());
        statement.bindDouble(12, entity.getLongitude());
        statement.bindLong(13, entity.getStatus());
        statement.bindLong(14, entity.getDate());
        statement.bindLong(15, entity.getLastUpdate());
        if (entity.getMemo() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getMemo());
        }
        // Position 17 rewrites id with its own value and position 18 selects the row; a null id
        // matches no row.
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getId());
        }
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getId());
        }
      }
    };
    // Bookmark update adapter. It matches on the integer id, whereas getBookmarkById searches by
    // record_id.
    this.__updateAdapterOfBookmarkEntity = new EntityDeleteOrUpdateAdapter<BookmarkEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Five placeholders, four SET values and the WHERE id, filled by bind positions 1 to 5.
        return "UPDATE OR ABORT `bookmark` SET `record_id` = ?,`status` = ?,`last_update` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BookmarkEntity entity) {
        if (entity.getRecordId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getRecordId());
        }
        statement.bindLong(2, entity.getStatus());
        statement.bindLong(3, entity.getLastUpdate());
        // getId() fills both the SET id and the WHERE id; with a primitive id of 0, only a row
        // stored with id 0 is changed.
        statement.bindLong(4, entity.getId());
        statement.bindLong(5, entity.getId());
      }
    };
  }

  // Throws NullPointerException for a null entity before any database work. Otherwise it inserts
  // on a writable connection inside a transaction; the false, true flags are isReadOnly and
  // inTransaction. The returned Object follows the Java view of a suspend call: Unit when finished
  // at once, or a suspension marker while the continuation waits.
  @Override
  public Object insertRecord(final RecordEntity recordEntity,
      final Continuation<? super Unit> $completion) {
    if (recordEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // An aborted insert throws out of this block, so the transaction is not committed and the
      // suspend call ends with that exception.
      __insertAdapterOfRecordEntity.insert(_connection, recordEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Same flow as insertRecord, applied to a transfer: a null check, then one INSERT OR ABORT
  // inside a write transaction. A duplicate id surfaces as an exception from the suspend call.
  @Override
  public Object insertTransfer(final TransferEntity transferEntity,
      final Continuation<? super Unit> $completion) {
    if (transferEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfTransferEntity.insert(_connection, transferEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Inserts a bookmark. An entity whose id is 0 gets its key from SQLite through nullif, but this
  // method does not return that key. A null entity throws before the database is touched.
  @Override
  public Object insertBookmark(final BookmarkEntity bookmarkEntity,
      final Continuation<? super Unit> $completion) {
    if (bookmarkEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBookmarkEntity.insert(_connection, bookmarkEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Runs the full-row UPDATE through the adapter's handle in a write transaction. The affected row
  // count is not kept, so a record whose id is absent from the table completes normally with no
  // change.
  @Override
  public Object updateRecord(final RecordEntity recordEntity,
      final Continuation<? super Unit> $completion) {
    if (recordEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfRecordEntity.handle(_connection, recordEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Transfer counterpart of updateRecord. Both book ids are rewritten from the entity, so the
  // entity's current book ids are what get stored.
  @Override
  public Object updateTransfer(final TransferEntity transferEntity,
      final Continuation<? super Unit> $completion) {
    if (transferEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfTransferEntity.handle(_connection, transferEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Rewrites record_id, status and last_update of the bookmark found by its integer id; an id
  // absent from the table changes nothing.
  @Override
  public Object updateBookmark(final BookmarkEntity bookmarkEntity,
      final Continuation<? super Unit> $completion) {
    if (bookmarkEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfBookmarkEntity.handle(_connection, bookmarkEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Finds the bookmark whose record_id equals the argument, so the id passed belongs to a record
  // or transfer, not to the bookmark. Returns the first matching row or null. With no ORDER BY,
  // SQLite decides which row comes first when several share a record_id.
  @Override
  public Object getBookmarkById(final String id, final Continuation<? super BookmarkEntity> $completion) {
    final String _sql = "SELECT * FROM bookmark WHERE record_id = ?";
    // The true, false flags ask for a read-only connection without a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds SQL NULL. record_id = NULL is never true, so the result is then
        // null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // SELECT * leaves column order to the table definition, so positions are found by name. A
        // column missing from the table throws here instead of reading the wrong field.
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final BookmarkEntity _result;
        // step() is called once: true means a row is available, false means no match, and the
        // method then yields null.
        if (_stmt.step()) {
          final String _tmpRecordId;
          if (_stmt.isNull(_columnIndexOfRecordId)) {
            _tmpRecordId = null;
          } else {
            _tmpRecordId = _stmt.getText(_columnIndexOfRecordId);
          }
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          // The constructor takes only record_id, status and last_update; setId applies the id
          // afterwards.
          _result = new BookmarkEntity(_tmpRecordId,_tmpStatus,_tmpLastUpdate);
          final int _tmpId;
          // The stored id is read as a long and narrowed to int, so a key above Integer.MAX_VALUE
          // would wrap to a negative number.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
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

  // Loads a raw record row by its text id, read-only, and returns null when none matches. Unlike
  // getRecordById, it joins no category, book or bookmark data, and its type is the one
  // updateRecord accepts.
  @Override
  public Object getRecordEntityById(final String id,
      final Continuation<? super RecordEntity> $completion) {
    final String _sql = "SELECT * FROM record WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // All 18 indices are resolved before the first step, so a schema mismatch fails even when
        // no row matches the id.
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rate");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategory_id");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_image");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final RecordEntity _result;
        if (_stmt.step()) {
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final float _tmpRate;
          // rate is read as a double and narrowed to float, which keeps about seven significant
          // digits.
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmpCurrency;
          // currency is narrowed from long to int. getPreviewCurrency counts only records whose
          // currency differs from -1.
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(_columnIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(_columnIndexOfSubcategoryId);
          }
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(_columnIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(_columnIndexOfLocalImage);
          }
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          final String _tmpMemo;
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnIndexOfMemo);
          }
          // The constructor receives every field except id, in the table's column order. The id is
          // set just after and stays null when the column is NULL.
          _result = new RecordEntity(_tmpAmount,_tmpRate,_tmpCurrency,_tmpCategoryId,_tmpSubcategoryId,_tmpBookId,_tmpNote,_tmpLocalImage,_tmpImage,_tmpLocation,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpDate,_tmpLastUpdate,_tmpMemo);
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

  // Loads one raw transfer row by id, read-only, or returns null when absent; its type is the one
  // updateTransfer accepts.
  @Override
  public Object getTransferEntityById(final String id,
      final Continuation<? super TransferEntity> $completion) {
    final String _sql = "SELECT * FROM transfer WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // These seventeen lookups match the seventeen columns the transfer insert adapter writes;
        // a column renamed there must be renamed here too.
        final int _columnIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fee");
        final int _columnIndexOfFAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_amount");
        final int _columnIndexOfTAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_amount");
        final int _columnIndexOfFBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_book_id");
        final int _columnIndexOfTBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_book_id");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_image");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final TransferEntity _result;
        if (_stmt.step()) {
          final long _tmpFee;
          // fee, from_amount and to_amount come back as longs with no isNull test, matching how
          // they were bound.
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final long _tmpFAmount;
          _tmpFAmount = _stmt.getLong(_columnIndexOfFAmount);
          final long _tmpTAmount;
          _tmpTAmount = _stmt.getLong(_columnIndexOfTAmount);
          final String _tmpFBookId;
          if (_stmt.isNull(_columnIndexOfFBookId)) {
            _tmpFBookId = null;
          } else {
            _tmpFBookId = _stmt.getText(_columnIndexOfFBookId);
          }
          final String _tmpTBookId;
          if (_stmt.isNull(_columnIndexOfTBookId)) {
            _tmpTBookId = null;
          } else {
            _tmpTBookId = _stmt.getText(_columnIndexOfTBookId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(_columnIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(_columnIndexOfLocalImage);
          }
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          final String _tmpMemo;
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnIndexOfMemo);
          }
          // Constructor order is fee, sending amount, receiving amount, then the book ids and the
          // shared descriptive fields; setId supplies the id afterwards.
          _result = new TransferEntity(_tmpFee,_tmpFAmount,_tmpTAmount,_tmpFBookId,_tmpTBookId,_tmpNote,_tmpLocalImage,_tmpImage,_tmpLocation,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpDate,_tmpLastUpdate,_tmpMemo);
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

  // Returns one record in the shared Record shape, mapping columns by fixed position.
  // Transfer-only columns get constants: 0 for receiveAmount, fee and receive book style, color
  // and currency, and '' for receive book id and name. headerAmount is 0 because no target
  // currency is given. Category, subcategory, book and bookmark come through LEFT JOINs, so the
  // record still returns when those rows are missing, with their columns NULL.
  @Override
  public Object getRecordById(final String id, final Continuation<? super Record> $completion) {
    // isReceiver is selected as NULL for plain records; the list queries use 0 and 1 there to mark
    // the sending and receiving rows of a transfer.
    final String _sql = "SELECT 0 as headerAmount, bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory, 0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id WHERE r.id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Positions are fixed at 0 to 34 because the SELECT names every column. Inserting or
        // moving one column in the SQL means shifting each index after it.
        final int _columnIndexOfHeaderAmount = 0;
        final int _columnIndexOfBookmark = 1;
        final int _columnIndexOfId = 2;
        final int _columnIndexOfNote = 3;
        final int _columnIndexOfMemo = 4;
        final int _columnIndexOfDate = 5;
        final int _columnIndexOfDefaultCategory = 6;
        final int _columnIndexOfIcon = 7;
        final int _columnIndexOfType = 8;
        final int _columnIndexOfAmount = 9;
        final int _columnIndexOfRate = 10;
        final int _columnIndexOfCurrency = 11;
        final int _columnIndexOfImage = 12;
        final int _columnIndexOfLocalImage = 13;
        final int _columnIndexOfLocation = 14;
        final int _columnIndexOfAddress = 15;
        final int _columnIndexOfLongitude = 16;
        final int _columnIndexOfLatitude = 17;
        final int _columnIndexOfBookId = 18;
        final int _columnIndexOfBookName = 19;
        final int _columnIndexOfBookStyle = 20;
        final int _columnIndexOfBookColor = 21;
        final int _columnIndexOfBookCurrency = 22;
        final int _columnIndexOfIsReceiver = 23;
        final int _columnIndexOfCategoryId = 24;
        final int _columnIndexOfSubcategoryId = 25;
        final int _columnIndexOfCategory = 26;
        final int _columnIndexOfSubcategory = 27;
        final int _columnIndexOfReceiveAmount = 28;
        final int _columnIndexOfFee = 29;
        final int _columnIndexOfReceiveBookId = 30;
        final int _columnIndexOfReceiveBookName = 31;
        final int _columnIndexOfReceiveBookStyle = 32;
        final int _columnIndexOfReceiveBookColor = 33;
        final int _columnIndexOfReceiveBookCurrency = 34;
        final Record _result;
        // Only the first row is mapped. If the bookmark join yields several rows for one record
        // id, the rest are ignored.
        if (_stmt.step()) {
          final long _tmpHeaderAmount;
          // headerAmount is the literal 0 in this query, so this reads 0.
          _tmpHeaderAmount = _stmt.getLong(_columnIndexOfHeaderAmount);
          // bookmark is bm.status and is NULL when no bookmark row exists, so it stays a nullable
          // Integer; a missing bookmark then differs from a status of 0.
          final Integer _tmpBookmark;
          if (_stmt.isNull(_columnIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(_columnIndexOfBookmark));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          // defaultCategory, icon and type are read as primitives with no isNull test, although
          // they come from the category LEFT JOIN and are NULL when the category row is missing.
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(_columnIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(_columnIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpBookName;
          if (_stmt.isNull(_columnIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(_columnIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(_columnIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(_columnIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(_columnIndexOfBookCurrency));
          final Integer _tmpTmp;
          if (_stmt.isNull(_columnIndexOfIsReceiver)) {
            _tmpTmp = null;
          } else {
            _tmpTmp = (int) (_stmt.getLong(_columnIndexOfIsReceiver));
          }
          final Boolean _tmpIsReceiver;
          // Turns the integer into a three-state Boolean: NULL stays null, 0 becomes false, and
          // any other value becomes true. This SQL selects NULL, so the value here is null.
          _tmpIsReceiver = _tmpTmp == null ? null : _tmpTmp != 0;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(_columnIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(_columnIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(_columnIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(_columnIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(_columnIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(_columnIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(_columnIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(_columnIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(_columnIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(_columnIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(_columnIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(_columnIndexOfReceiveBookCurrency));
          // Constructor order differs from column order, and two slots take literal null instead
          // of a column value. When editing, match positions against the Record constructor rather
          // than the SELECT list.
          _result = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns one transfer in the Record shape. The SQL sets type to 2; defaultCategory, icon and
  // currency to -1; rate to 0; amount to from_amount; and receiveAmount to to_amount. The sending
  // book is joined as b and the receiving book as rb. Bookmark status joins on the transfer id, as
  // for records. Returns null when no transfer has the id.
  @Override
  public Object getTransferById(final String id, final Continuation<? super Record> $completion) {
    final String _sql = "SELECT 0 as headerAmount, bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory, -1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName,  rb.style as receiveBookStyle,  rb.color as receiveBookColor,  rb.currency as receiveBookCurrency FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id WHERE t.id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfHeaderAmount = 0;
        final int _columnIndexOfBookmark = 1;
        final int _columnIndexOfId = 2;
        final int _columnIndexOfNote = 3;
        final int _columnIndexOfMemo = 4;
        final int _columnIndexOfDate = 5;
        final int _columnIndexOfDefaultCategory = 6;
        final int _columnIndexOfIcon = 7;
        final int _columnIndexOfType = 8;
        final int _columnIndexOfAmount = 9;
        final int _columnIndexOfRate = 10;
        final int _columnIndexOfCurrency = 11;
        final int _columnIndexOfImage = 12;
        final int _columnIndexOfLocalImage = 13;
        final int _columnIndexOfLocation = 14;
        final int _columnIndexOfAddress = 15;
        final int _columnIndexOfLongitude = 16;
        final int _columnIndexOfLatitude = 17;
        final int _columnIndexOfBookId = 18;
        final int _columnIndexOfBookName = 19;
        final int _columnIndexOfBookStyle = 20;
        final int _columnIndexOfBookColor = 21;
        final int _columnIndexOfBookCurrency = 22;
        final int _columnIndexOfIsReceiver = 23;
        final int _columnIndexOfCategoryId = 24;
        final int _columnIndexOfSubcategoryId = 25;
        final int _columnIndexOfCategory = 26;
        final int _columnIndexOfSubcategory = 27;
        final int _columnIndexOfReceiveAmount = 28;
        final int _columnIndexOfFee = 29;
        final int _columnIndexOfReceiveBookId = 30;
        final int _columnIndexOfReceiveBookName = 31;
        final int _columnIndexOfReceiveBookStyle = 32;
        final int _columnIndexOfReceiveBookColor = 33;
        final int _columnIndexOfReceiveBookCurrency = 34;
        final Record _result;
        if (_stmt.step()) {
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _stmt.getLong(_columnIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          if (_stmt.isNull(_columnIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(_columnIndexOfBookmark));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          // type is the constant 2 here, outside the 1 and 0 values that the summary queries test
          // c.type against for income and expense.
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(_columnIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(_columnIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            // bookId and bookName describe the sending book. They are NULL when from_book_id
            // points to no book row.
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpBookName;
          if (_stmt.isNull(_columnIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(_columnIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(_columnIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(_columnIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(_columnIndexOfBookCurrency));
          final Integer _tmpTmp;
          if (_stmt.isNull(_columnIndexOfIsReceiver)) {
            _tmpTmp = null;
          } else {
            _tmpTmp = (int) (_stmt.getLong(_columnIndexOfIsReceiver));
          }
          final Boolean _tmpIsReceiver;
          _tmpIsReceiver = _tmpTmp == null ? null : _tmpTmp != 0;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            // categoryId and subcategoryId are selected as the integer -1 but read with getText.
            // SQLite's integer-to-text conversion delivers them as the string "-1".
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(_columnIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(_columnIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(_columnIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(_columnIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(_columnIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(_columnIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            // The receive columns describe the book joined through to_book_id and are NULL when
            // that book is missing; receiveBookStyle, color and currency are read without an
            // isNull test.
            _tmpReceiveBookId = _stmt.getText(_columnIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(_columnIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(_columnIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(_columnIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(_columnIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(_columnIndexOfReceiveBookCurrency));
          _result = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Counts records and transfers with a non-empty local_image or image and adds the two table
  // counts; for example, 3 transfers and 5 records with a picture give 8. A row whose two columns
  // are both NULL is not counted, since NULL != '' is not true. Status is not checked.
  @Override
  public Object getPreviewImage(final Continuation<? super Integer> $completion) {
    // UNION ALL keeps both counts even when they are equal; UNION would collapse counts of 4 and 4
    // into one row, and the SUM would give 4 instead of 8.
    final String _sql = "SELECT SUM(ids) FROM (SELECT COUNT(id) as ids FROM transfer WHERE local_image != '' OR image != '' UNION ALL SELECT COUNT(id) as ids FROM record WHERE local_image != '' OR image != '')";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          // SUM over the two COUNT rows gives 0 when nothing matches, so an empty database reports
          // 0.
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

  // Counts records and transfers with a non-empty location or address and adds the two tables; for
  // example, 2 transfers and 4 records with a place give 6. As in the image count, rows with both
  // columns NULL are skipped, and status is ignored.
  @Override
  public Object getPreviewLocation(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT SUM(ids) FROM (SELECT COUNT(id) as ids FROM transfer WHERE location != '' OR address != '' UNION ALL SELECT COUNT(id) as ids FROM record WHERE location != '' OR address != '')";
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

  // Counts only records, not transfers, whose currency differs from -1. A NULL currency makes the
  // comparison unknown, so such rows are not counted either; COUNT gives 0 when nothing matches.
  @Override
  public Object getPreviewCurrency(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(id) FROM record WHERE currency != -1";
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

  // Emits a count of status-0 entries whose book has status 0. A record counts once. A transfer is
  // counted from its sending book and again from its receiving book, so a transfer between two
  // qualifying books adds 2; for example, 4 records and one such transfer give 6. A row whose book
  // is missing is dropped, because b.status is then NULL.
  @Override
  public LiveData<Integer> getTotalRecord() {
    // The three counts are stacked with UNION ALL so equal counts are kept: counts 3, 1 and 1 sum
    // to 5, whereas UNION would keep only 3 and 1 and give 4.
    final String _sql = "SELECT SUM(ids) FROM(SELECT COUNT(r.id) as ids FROM record as r LEFT JOIN book as b ON r.book_id = b.id WHERE r.status = 0 AND b.status = 0 UNION ALL SELECT COUNT(t.id) as ids FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id WHERE t.status = 0 AND b.status = 0 UNION ALL SELECT COUNT(t.id) as ids FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id WHERE t.status = 0 AND b.status = 0)";
    // Reruns on changes to record, book or transfer, the three tables the SQL reads. The false
    // flag runs the block outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record", "book", "transfer"}, false, (_connection) -> {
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
    });
  }

  // Observable form of getRecordById, with the same SQL and mapping. It reruns when record,
  // category, subcategory, book or bookmark changes, so renaming a category or changing a bookmark
  // emits a new Record. Emits null while no record has the id.
  @Override
  public LiveData<Record> getRecordWithId(final String id) {
    final String _sql = "SELECT 0 as headerAmount,bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory, 0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id WHERE r.id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[]{"record", "category", "subcategory", "book", "bookmark"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Same fixed 0 to 34 layout as getRecordById; the two SELECT lists must keep the same
        // column order for these indices to hold.
        final int _columnIndexOfHeaderAmount = 0;
        final int _columnIndexOfBookmark = 1;
        final int _columnIndexOfId = 2;
        final int _columnIndexOfNote = 3;
        final int _columnIndexOfMemo = 4;
        final int _columnIndexOfDate = 5;
        final int _columnIndexOfDefaultCategory = 6;
        final int _columnIndexOfIcon = 7;
        final int _columnIndexOfType = 8;
        final int _columnIndexOfAmount = 9;
        final int _columnIndexOfRate = 10;
        final int _columnIndexOfCurrency = 11;
        final int _columnIndexOfImage = 12;
        final int _columnIndexOfLocalImage = 13;
        final int _columnIndexOfLocation = 14;
        final int _columnIndexOfAddress = 15;
        final int _columnIndexOfLongitude = 16;
        final int _columnIndexOfLatitude = 17;
        final int _columnIndexOfBookId = 18;
        final int _columnIndexOfBookName = 19;
        final int _columnIndexOfBookStyle = 20;
        final int _columnIndexOfBookColor = 21;
        final int _columnIndexOfBookCurrency = 22;
        final int _columnIndexOfIsReceiver = 23;
        final int _columnIndexOfCategoryId = 24;
        final int _columnIndexOfSubcategoryId = 25;
        final int _columnIndexOfCategory = 26;
        final int _columnIndexOfSubcategory = 27;
        final int _columnIndexOfReceiveAmount = 28;
        final int _columnIndexOfFee = 29;
        final int _columnIndexOfReceiveBookId = 30;
        final int _columnIndexOfReceiveBookName = 31;
        final int _columnIndexOfReceiveBookStyle = 32;
        final int _columnIndexOfReceiveBookColor = 33;
        final int _columnIndexOfReceiveBookCurrency = 34;
        final Record _result;
        // Only the first row is read; each rerun maps a fresh Record object.
        if (_stmt.step()) {
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _stmt.getLong(_columnIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          if (_stmt.isNull(_columnIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(_columnIndexOfBookmark));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(_columnIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(_columnIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpBookName;
          if (_stmt.isNull(_columnIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(_columnIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(_columnIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(_columnIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(_columnIndexOfBookCurrency));
          final Integer _tmpTmp;
          if (_stmt.isNull(_columnIndexOfIsReceiver)) {
            _tmpTmp = null;
          } else {
            _tmpTmp = (int) (_stmt.getLong(_columnIndexOfIsReceiver));
          }
          final Boolean _tmpIsReceiver;
          _tmpIsReceiver = _tmpTmp == null ? null : _tmpTmp != 0;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(_columnIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(_columnIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(_columnIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(_columnIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(_columnIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(_columnIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(_columnIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(_columnIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(_columnIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(_columnIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(_columnIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(_columnIndexOfReceiveBookCurrency));
          _result = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable form of getTransferById. It reruns on changes to transfer, book or bookmark and
  // emits null while no transfer has the id. Category tables are not watched because the SQL uses
  // constants for those columns.
  @Override
  public LiveData<Record> getTransferWithId(final String id) {
    final String _sql = "SELECT 0 as headerAmount,bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory, -1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName,  rb.style as receiveBookStyle,  rb.color as receiveBookColor,  rb.currency as receiveBookCurrency FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id WHERE t.id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[]{"transfer", "book", "bookmark"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Identical column layout to getTransferById; type reads 2, and the category columns carry
        // the -1 and '' constants.
        final int _columnIndexOfHeaderAmount = 0;
        final int _columnIndexOfBookmark = 1;
        final int _columnIndexOfId = 2;
        final int _columnIndexOfNote = 3;
        final int _columnIndexOfMemo = 4;
        final int _columnIndexOfDate = 5;
        final int _columnIndexOfDefaultCategory = 6;
        final int _columnIndexOfIcon = 7;
        final int _columnIndexOfType = 8;
        final int _columnIndexOfAmount = 9;
        final int _columnIndexOfRate = 10;
        final int _columnIndexOfCurrency = 11;
        final int _columnIndexOfImage = 12;
        final int _columnIndexOfLocalImage = 13;
        final int _columnIndexOfLocation = 14;
        final int _columnIndexOfAddress = 15;
        final int _columnIndexOfLongitude = 16;
        final int _columnIndexOfLatitude = 17;
        final int _columnIndexOfBookId = 18;
        final int _columnIndexOfBookName = 19;
        final int _columnIndexOfBookStyle = 20;
        final int _columnIndexOfBookColor = 21;
        final int _columnIndexOfBookCurrency = 22;
        final int _columnIndexOfIsReceiver = 23;
        final int _columnIndexOfCategoryId = 24;
        final int _columnIndexOfSubcategoryId = 25;
        final int _columnIndexOfCategory = 26;
        final int _columnIndexOfSubcategory = 27;
        final int _columnIndexOfReceiveAmount = 28;
        final int _columnIndexOfFee = 29;
        final int _columnIndexOfReceiveBookId = 30;
        final int _columnIndexOfReceiveBookName = 31;
        final int _columnIndexOfReceiveBookStyle = 32;
        final int _columnIndexOfReceiveBookColor = 33;
        final int _columnIndexOfReceiveBookCurrency = 34;
        final Record _result;
        // Only the first row is mapped into the emitted Record.
        if (_stmt.step()) {
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _stmt.getLong(_columnIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          if (_stmt.isNull(_columnIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(_columnIndexOfBookmark));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(_columnIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(_columnIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpBookName;
          if (_stmt.isNull(_columnIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(_columnIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(_columnIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(_columnIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(_columnIndexOfBookCurrency));
          final Integer _tmpTmp;
          if (_stmt.isNull(_columnIndexOfIsReceiver)) {
            _tmpTmp = null;
          } else {
            _tmpTmp = (int) (_stmt.getLong(_columnIndexOfIsReceiver));
          }
          final Boolean _tmpIsReceiver;
          _tmpIsReceiver = _tmpTmp == null ? null : _tmpTmp != 0;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(_columnIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(_columnIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(_columnIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(_columnIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(_columnIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(_columnIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(_columnIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(_columnIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(_columnIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(_columnIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(_columnIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(_columnIndexOfReceiveBookCurrency));
          _result = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists status-0 records and transfers in the given books within [startDate, endDate), newest
  // first, with headerAmount converted into the currency whose id is passed. A transfer yields a
  // sending row (isReceiver 0) when its from book is listed and a receiving row (isReceiver 1)
  // when its to book is listed. A transfer between two listed books therefore appears twice. The
  // SQL text grows with ids.size().
  @Override
  public LiveData<List<Record>> getRecord(final List<String> ids, final int currency,
      final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // headerAmount is amount × (target rate ÷ book currency rate), truncated by CAST AS INTEGER.
    // For example, amount 1000 with target rate 2.0 and book rate 4.0 gives 500, and a result of
    // 333.7 becomes 333. A missing book or currency row leaves cu.rate NULL, which makes
    // headerAmount NULL.
    _stringBuilder.append("SELECT * FROM (SELECT CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER) as headerAmount, bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory, 0 as receiveAmount, 0 as fee,'' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE book_id IN (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes one ? per id, separated by commas. An empty ids list gives IN (),
    // which SQLite accepts and which matches nothing, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // Sending branch: the book pays from_amount plus fee, converted at the rate of the sending
    // book's currency (cu).
    _stringBuilder.append(" AND r.status = 0 UNION ALL SELECT CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as headerAmount, bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory, -1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, 0 as isReceiver, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName,  rb.style as receiveBookStyle,  rb.color as receiveBookColor,  rb.currency as receiveBookCurrency FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as rcu ON rb.currency = rcu.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // Receiving branch: to_amount is converted at the receiving book's currency rate (rcu) and
    // matched on to_book_id; its row carries isReceiver 1.
    _stringBuilder.append(" AND t.status = 0 UNION ALL SELECT CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/rcu.rate) AS INTEGER) as headerAmount, bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory, -1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, 1 as isReceiver, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName,  rb.style as receiveBookStyle,  rb.color as receiveBookColor,  rb.currency as receiveBookCurrency FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as rcu ON rb.currency = rcu.id WHERE t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // Sorting applies to the merged rows, so records and both transfer rows interleave by date;
    // rows with equal dates have no defined order.
    _stringBuilder.append(" AND t.status = 0 ) ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // Watches all seven tables the SQL reads, so a rate change in currency also recomputes
    // headerAmount.
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","subcategory","book","bookmark","transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders follow the SQL from left to right. With n ids: position 1 is currency,
        // 2..n+1 the ids, and n+2 and n+3 the dates. The same currency, ids and dates then repeat
        // for the sending branch (n+4 to 2n+6) and the receiving branch (2n+7 to 3n+9). For n = 2
        // there are 15 parameters.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 2;
        // A null list element binds NULL, which matches no book id, so it adds no rows.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Each position is computed from _inputSize; a placeholder added earlier in the SQL means
        // raising every later offset by one.
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4 + _inputSize;
        // The currency id again: each branch has its own subquery for the target rate, so currency
        // is bound three times in all.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 4 + _inputSize + 1;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        // 2n+5 is startDate for the sending branch, e.g. 9 when n = 2.
        _argIndex = 4 + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 5 + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 6 + _inputSize + 1 + _inputSize;
        // 2n+7 is currency for the receiving branch; its ids follow from 2n+8.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 6 + _inputSize + 1 + _inputSize + 1;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        // 3n+8 and 3n+9 bind the receiving branch's date range, the last two parameters.
        _argIndex = 6 + _inputSize + 1 + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 7 + _inputSize + 1 + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        // Columns are resolved by name because the outer query is SELECT * over the union, whose
        // column names come from the first branch's aliases.
        final int _columnIndexOfHeaderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerAmount");
        final int _columnIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmark");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rate");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImage");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnIndexOfBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookName");
        final int _columnIndexOfBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookStyle");
        final int _columnIndexOfBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookColor");
        final int _columnIndexOfBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookCurrency");
        final int _columnIndexOfIsReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReceiver");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategoryId");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfSubcategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategory");
        final int _columnIndexOfReceiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveAmount");
        final int _columnIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fee");
        final int _columnIndexOfReceiveBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookId");
        final int _columnIndexOfReceiveBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookName");
        final int _columnIndexOfReceiveBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookStyle");
        final int _columnIndexOfReceiveBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookColor");
        final int _columnIndexOfReceiveBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookCurrency");
        // Rows accumulate in SQL order, newest date first; no rows gives an empty list, not null.
        final List<Record> _result = new ArrayList<Record>();
        while (_stmt.step()) {
          final Record _item_3;
          final long _tmpHeaderAmount;
          // headerAmount is read without an isNull test, although a missing book or currency rate
          // makes it NULL in SQL.
          _tmpHeaderAmount = _stmt.getLong(_columnIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          if (_stmt.isNull(_columnIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(_columnIndexOfBookmark));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(_columnIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(_columnIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpBookName;
          if (_stmt.isNull(_columnIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(_columnIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(_columnIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(_columnIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(_columnIndexOfBookCurrency));
          final Integer _tmpTmp;
          if (_stmt.isNull(_columnIndexOfIsReceiver)) {
            _tmpTmp = null;
          } else {
            _tmpTmp = (int) (_stmt.getLong(_columnIndexOfIsReceiver));
          }
          final Boolean _tmpIsReceiver;
          // isReceiver is null for records, false for sending transfer rows and true for receiving
          // ones. Apart from headerAmount, it is the only field that separates the two rows of one
          // transfer.
          _tmpIsReceiver = _tmpTmp == null ? null : _tmpTmp != 0;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(_columnIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(_columnIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(_columnIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(_columnIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(_columnIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(_columnIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(_columnIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(_columnIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(_columnIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(_columnIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(_columnIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(_columnIndexOfReceiveBookCurrency));
          _item_3 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item_3);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same rows as getRecord for the given books and currency but without a date range. Every
  // status-0 record and transfer in those books is listed, newest first, and a transfer between
  // two listed books again yields a sending row and a receiving row.
  @Override
  public LiveData<List<Record>> getAllRecord(final List<String> ids, final int currency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM (SELECT CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER) as headerAmount,bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory, 0 as receiveAmount, 0 as fee,'' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE book_id IN (");
    final int _inputSize = ids.size();
    // No date bounds follow the id lists in any branch, so each branch takes only a currency and
    // the ids.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.status = 0 UNION ALL SELECT CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER) as headerAmount,bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory, -1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, 0 as isReceiver, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName,  rb.style as receiveBookStyle,  rb.color as receiveBookColor,  rb.currency as receiveBookCurrency FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as rcu ON rb.currency = rcu.id WHERE t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.status = 0 UNION ALL SELECT CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/rcu.rate) AS INTEGER) as headerAmount,bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory, -1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, 1 as isReceiver, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName,  rb.style as receiveBookStyle,  rb.color as receiveBookColor,  rb.currency as receiveBookCurrency FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as rcu ON rb.currency = rcu.id WHERE t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.status = 0 ) ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","subcategory","book","bookmark","transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameter layout for n ids: 1 currency, 2..n+1 ids, n+2 currency, n+3..2n+2 ids, 2n+3
        // currency, 2n+4..3n+3 ids. For example, n = 1 uses six parameters.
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
        // n+2 is the currency for the sending branch.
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
        // 2n+3 is the currency for the receiving branch.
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
        // Same name lookups as in getRecord; both SELECT lists must keep the same aliases for
        // these to resolve.
        final int _columnIndexOfHeaderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerAmount");
        final int _columnIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmark");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rate");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImage");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnIndexOfBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookName");
        final int _columnIndexOfBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookStyle");
        final int _columnIndexOfBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookColor");
        final int _columnIndexOfBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookCurrency");
        final int _columnIndexOfIsReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReceiver");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategoryId");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfSubcategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategory");
        final int _columnIndexOfReceiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveAmount");
        final int _columnIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fee");
        final int _columnIndexOfReceiveBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookId");
        final int _columnIndexOfReceiveBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookName");
        final int _columnIndexOfReceiveBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookStyle");
        final int _columnIndexOfReceiveBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookColor");
        final int _columnIndexOfReceiveBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookCurrency");
        final List<Record> _result = new ArrayList<Record>();
        while (_stmt.step()) {
          final Record _item_3;
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _stmt.getLong(_columnIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          if (_stmt.isNull(_columnIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(_columnIndexOfBookmark));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(_columnIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(_columnIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpBookName;
          if (_stmt.isNull(_columnIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(_columnIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(_columnIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(_columnIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(_columnIndexOfBookCurrency));
          final Integer _tmpTmp;
          if (_stmt.isNull(_columnIndexOfIsReceiver)) {
            _tmpTmp = null;
          } else {
            _tmpTmp = (int) (_stmt.getLong(_columnIndexOfIsReceiver));
          }
          final Boolean _tmpIsReceiver;
          _tmpIsReceiver = _tmpTmp == null ? null : _tmpTmp != 0;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(_columnIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(_columnIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(_columnIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(_columnIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(_columnIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(_columnIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(_columnIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(_columnIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(_columnIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(_columnIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(_columnIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(_columnIndexOfReceiveBookCurrency));
          _item_3 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item_3);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits one income and expense pair for the given books over [startDate, endDate), in the target
  // currency. Income adds records whose category type is 1 and transfers received into a listed
  // book. Expense adds records whose category type is 0 and transfers sent from a listed book,
  // including their fee. Each amount is converted and truncated per row before summing, so a
  // transfer between two listed books counts in both totals.
  @Override
  public LiveData<RecordSummary> getRecordSummary(final List<String> ids, final int currency,
      final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Filtering on c.type excludes records whose category row is missing, since c.type is then
    // NULL. IFNULL turns an empty branch's SUM from NULL into 0.
    _stringBuilder.append("SELECT (SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON cu.id = b.currency WHERE c.type = 1 AND r.status = 0 AND book_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // Received transfers add to_amount, converted at the receiving book's currency rate.
    _stringBuilder.append(" UNION ALL SELECT IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON b.id = t.to_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    // The expense block starts here and mirrors the income block, using c.type = 0 and the sending
    // side of transfers.
    _stringBuilder.append(")) as income, (SELECT SUM(amount) FROM(SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON cu.id = b.currency WHERE c.type = 0 AND r.status = 0 AND book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date < ");
    _stringBuilder.append("?");
    // Sent transfers count from_amount plus fee; for example, 1000 sent with a fee of 15 adds 1015
    // before conversion.
    _stringBuilder.append(" UNION ALL SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    // The two scalar subqueries make the outer SELECT return exactly one row, with income in
    // column 0 and expense in column 1.
    _stringBuilder.append(" )) as expense");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // With n ids there are 4n + 12 parameters, in four groups of currency, ids, startDate and
        // endDate, one group per branch in SQL order. Record income starts at 1, received
        // transfers at n+4, record expense at 2n+7 and sent transfers at 3n+10. For n = 1 the last
        // endDate sits at 16.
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
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4 + _inputSize;
        // n+4 is the currency for the received-transfer branch.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 4 + _inputSize + 1;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 5 + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 6 + _inputSize + 1 + _inputSize;
        // 2n+7 is the currency for the record-expense branch.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 6 + _inputSize + 1 + _inputSize + 1;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 6 + _inputSize + 1 + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 7 + _inputSize + 1 + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 7 + _inputSize + 1 + _inputSize + 1 + _inputSize + 1;
        // 3n+10 is the currency for the sent-transfer branch; the loop below fills 3n+11 to 4n+10.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 8 + _inputSize + 1 + _inputSize + 1 + _inputSize + 1;
        for (String _item_3 : ids) {
          if (_item_3 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        _argIndex = 8 + _inputSize + 1 + _inputSize + 1 + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 9 + _inputSize + 1 + _inputSize + 1 + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        final RecordSummary _result;
        if (_stmt.step()) {
          final long _tmpIncome;
          // Each branch is wrapped in IFNULL, so both columns hold numbers even when no rows
          // match.
          _tmpIncome = _stmt.getLong(0);
          final long _tmpExpense;
          _tmpExpense = _stmt.getLong(1);
          // RecordSummary takes expense first and income second, the reverse of the column order
          // read above.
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

  // Same income and expense totals as getRecordSummary, over all dates for the given books. One
  // row is produced even when nothing matches, with both totals 0.
  @Override
  public LiveData<RecordSummary> getAllRecordSummary(final List<String> ids, final int currency) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT (SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON cu.id = b.currency WHERE c.type = 1 AND r.status = 0 AND book_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") UNION ALL SELECT IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON b.id = t.to_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    // Closes the income subquery and opens the expense one; the expense branches match those of
    // getRecordSummary without the date bounds.
    _stringBuilder.append(") )) as income, (SELECT SUM(amount) FROM(SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON cu.id = b.currency WHERE c.type = 0 AND r.status = 0 AND book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") UNION ALL SELECT IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") )) as expense");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // There are 4n + 4 parameters: each of the four branches takes its currency and then n
        // ids, starting at 1, n+2, 2n+3 and 3n+4. For n = 2 the currency sits at 1, 4, 7 and 10.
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
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 5 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : ids) {
          if (_item_3 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        final RecordSummary _result;
        if (_stmt.step()) {
          final long _tmpIncome;
          _tmpIncome = _stmt.getLong(0);
          final long _tmpExpense;
          _tmpExpense = _stmt.getLong(1);
          // Constructor order is expense then income, as in getRecordSummary.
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

  // Emits the signed balance of the given books before the given date, in the target currency.
  // Received amounts add and spent amounts subtract. For example, type-1 records worth 5000, 1000
  // received by transfer, type-0 records worth 2000 and a 300 transfer out with a fee of 20 give
  // 5000 + 1000 − 2000 − 320 = 3680. The bound is exclusive, so entries at exactly that date are
  // left out.
  @Override
  public LiveData<Long> getCarryOver(final List<String> ids, final int currency, final long date) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT SUM(amount) FROM (SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON cu.id = b.currency  WHERE c.type = 1 AND r.status = 0 AND book_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" UNION ALL SELECT IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON b.id = t.to_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.date < ");
    _stringBuilder.append("?");
    // Expense rows negate the amount inside the CAST, so truncation moves toward zero: −333.7
    // becomes −333, not −334.
    _stringBuilder.append(" UNION ALL SELECT IFNULL(SUM(CAST(-r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON cu.id = b.currency  WHERE c.type = 0 AND r.status = 0 AND book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND date < ");
    _stringBuilder.append("?");
    // Sent transfers subtract from_amount plus fee.
    _stringBuilder.append(" UNION ALL SELECT IFNULL(SUM(CAST(-(t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as amount FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // With n ids: 1 currency, 2..n+1 ids and n+2 date. Then currency, ids and date repeat for
        // received transfers (n+3 to 2n+4), record expense (2n+5 to 3n+6) and sent transfers (3n+7
        // to 4n+8). For n = 1 there are 12 parameters.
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
        _stmt.bindLong(_argIndex, date);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 4 + _inputSize;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 4 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, date);
        _argIndex = 5 + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 6 + _inputSize + _inputSize;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 6 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, date);
        _argIndex = 7 + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 8 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : ids) {
          if (_item_3 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        _argIndex = 8 + _inputSize + _inputSize + _inputSize + _inputSize;
        _stmt.bindLong(_argIndex, date);
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          // The result is a nullable Long. Since every branch is wrapped in IFNULL, it holds a
          // number, 0 when nothing precedes the date.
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
    });
  }

  // Emits per-day income and expense for the given books over [startDate, endDate), in the target
  // currency. Each of the four branches groups its rows by day, and the outer query sums rows with
  // the same day number. Days without entries produce no row. With no ORDER BY, the row order is
  // whatever SQLite returns.
  @Override
  public LiveData<List<CalendarSummary>> getCalendarSummary(final List<String> ids,
      final int currency, final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // day is the day of the year, 1 to 366, from strftime('%j'). date is divided by 1000 because
    // 'unixepoch' expects seconds, and 'localtime' shifts the value into the local time zone. A
    // range that crosses a year end merges days of both years that share a number.
    _stringBuilder.append("SELECT SUM(income) as income,SUM(expense) as expense, day FROM (SELECT IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ?)/cu.rate) AS INTEGER)),0) as income, 0 as expense, CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) as day FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 1 AND r.book_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // Each branch also groups by day, so a day with many entries reaches the outer query as one
    // partial sum per branch.
    _stringBuilder.append(" AND r.status = 0 GROUP BY CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) UNION ALL SELECT IFNULL(SUM(CAST(t.to_amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as income, 0 as expense, CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) as day FROM transfer as t LEFT JOIN book as b ON t.to_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.status = 0 AND t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    // Expense branches put 0 in income and the amount in expense, so the outer SUM for a day adds
    // like with like.
    _stringBuilder.append(" GROUP BY CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) UNION ALL SELECT 0 as income ,IFNULL(SUM(CAST(r.amount*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as expense,CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) as day FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE c.type = 0 AND r.book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND r.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND r.date < ");
    _stringBuilder.append("?");
    // Sent transfers add from_amount plus fee to expense.
    _stringBuilder.append(" AND r.status = 0 GROUP BY CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) UNION ALL SELECT 0 as income, IFNULL(SUM(CAST((t.from_amount+t.fee)*((SELECT rate FROM currency WHERE id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")/cu.rate) AS INTEGER)),0) as expense,CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) as day FROM transfer as t LEFT JOIN book as b ON t.from_book_id = b.id LEFT JOIN currency as cu ON b.currency = cu.id WHERE t.status = 0 AND t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND t.date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND t.date < ");
    _stringBuilder.append("?");
    // The outer GROUP BY day merges up to four partial rows per day, one from each branch.
    _stringBuilder.append(" GROUP BY CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int) ) GROUP BY day");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[]{"currency","record","category","book","transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // There are 4n + 12 parameters: currency, ids, startDate and endDate for each branch in
        // SQL order, starting at 1, n+4, 2n+7 and 3n+10. For n = 2 the last endDate is at 20.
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
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 4 + _inputSize;
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 5 + _inputSize;
        for (String _item_1 : ids) {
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
        for (String _item_2 : ids) {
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
        _argIndex = 9 + _inputSize + _inputSize + _inputSize + 1;
        // 3n+10 is the currency for the sent-transfer branch.
        _stmt.bindLong(_argIndex, currency);
        _argIndex = 10 + _inputSize + _inputSize + _inputSize + 1;
        for (String _item_3 : ids) {
          if (_item_3 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        _argIndex = 10 + _inputSize + _inputSize + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 11 + _inputSize + _inputSize + _inputSize + 1 + _inputSize;
        _stmt.bindLong(_argIndex, endDate);
        final List<CalendarSummary> _result = new ArrayList<CalendarSummary>();
        while (_stmt.step()) {
          final CalendarSummary _item_4;
          final long _tmpIncome;
          _tmpIncome = _stmt.getLong(0);
          final long _tmpExpense;
          _tmpExpense = _stmt.getLong(1);
          final int _tmpDay;
          // day is column 2 and fits in an int, since it is at most 366.
          _tmpDay = (int) (_stmt.getLong(2));
          // CalendarSummary takes income, expense and day, in column order.
          _item_4 = new CalendarSummary(_tmpIncome,_tmpExpense,_tmpDay);
          _result.add(_item_4);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits the number of bookmark rows for the given record or transfer id whose status is 0. Only
  // the bookmark table is watched, so changes to the record itself do not rerun the query.
  @Override
  public LiveData<Integer> getBookmarkWithId(final String id) {
    final String _sql = "SELECT COUNT(record_id) FROM bookmark WHERE record_id = ? AND status = 0";
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark"}, false, (_connection) -> {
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

  // Emits entries that carry an image, newest first. Records (type 0) qualify when both the record
  // and its book have status 0. Transfers (type 1) qualify with status 0 when either the sending
  // or receiving book has status 0. localPath is local_image and path is image; one may be empty
  // or NULL as long as the other is non-empty.
  @Override
  public LiveData<List<PhotoMedia>> getAllPhoto() {
    final String _sql = "SELECT * FROM(SELECT r.id, 0 as type, r.date, r.local_image as localPath, r.image as path FROM record as r LEFT JOIN book as b ON r.book_id = b.id WHERE (r.local_image != '' OR r.image != '') AND b.status = 0 AND r.status = 0 UNION ALL SELECT t.id, 1 as type, t.date, t.local_image as localPath, t.image as path FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id WHERE (t.local_image != '' OR t.image != '') AND t.status = 0 AND (rb.status = 0 OR b.status = 0)) ORDER BY date DESC";
    // Bookmark and category tables are not read, so only record, book and transfer changes rerun
    // it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","book","transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localPath");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final List<PhotoMedia> _result = new ArrayList<PhotoMedia>();
        while (_stmt.step()) {
          final PhotoMedia _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final String _tmpLocalPath;
          if (_stmt.isNull(_columnIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath);
          }
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item = new PhotoMedia(_tmpId,_tmpType,_tmpDate,_tmpLocalPath,_tmpPath);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same photo list, restricted to the given books. A record must sit in one of them, and a
  // transfer qualifies when either its sending or its receiving book is listed. An empty list
  // yields no rows.
  @Override
  public LiveData<List<PhotoMedia>> getPhotoByLedgerId(final List<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM(SELECT r.id, 0 as type, r.date, r.local_image as localPath, r.image as path FROM record as r LEFT JOIN book as b ON r.book_id = b.id WHERE (r.local_image != '' OR r.image != '') AND b.status = 0 AND r.status = 0 AND b.id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") UNION ALL SELECT t.id, 1 as type, t.date, t.local_image as localPath, t.image as path FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id WHERE (t.local_image != '' OR t.image != '') AND t.status = 0 AND (rb.status = 0 OR b.status = 0) AND (b.id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") OR rb.id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append("))) ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","book","transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // There are 3n parameters, the ids three times: the record book filter (1..n), the
        // transfer's sending book (n+1..2n) and its receiving book (2n+1..3n).
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize + _inputSize;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localPath");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final List<PhotoMedia> _result = new ArrayList<PhotoMedia>();
        while (_stmt.step()) {
          final PhotoMedia _item_3;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final String _tmpLocalPath;
          if (_stmt.isNull(_columnIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath);
          }
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item_3 = new PhotoMedia(_tmpId,_tmpType,_tmpDate,_tmpLocalPath,_tmpPath);
          _result.add(_item_3);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // query is bound straight into LIKE, so it must already carry any % wildcards wanted. Status-0
  // records in status-0 books match on location, note, memo, a non-empty category or subcategory
  // name, or a listed id. Status-0 transfers with either book at status 0 match on location, note,
  // memo, or when transfer matches query. Books are not filtered. Rows come newest first with
  // headerAmount 0 and isReceiver null.
  @Override
  public LiveData<List<Record>> getRecordByKeyword(final String query, final List<String> categoryIds,
      final List<String> subcategoryIds, final String transfer) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM (SELECT 0 as headerAmount,bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory,0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id WHERE ((r.location LIKE ?) OR (c.id IN (");
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Listed category and subcategory ids match only where the name compares equal to ""; entries
    // with other names match through the LIKE on their name instead.
    _stringBuilder.append(") AND c.name = \"\") OR (sc.id IN (");
    final int _inputSize_1 = subcategoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND sc.name = \"\") OR (sc.name != \"\" AND sc.name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") OR (c.name != \"\" AND (c.name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(")) OR r.note LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR r.memo LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND r.status = 0 AND b.status = 0 UNION ALL SELECT 0 as headerAmount,bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory,-1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName, rb.style as receiveBookStyle, rb.color as receiveBookColor, rb.currency as receiveBookCurrency FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id WHERE ((t.location LIKE ");
    _stringBuilder.append("?");
    // This ? LIKE ? compares two bound values, the transfer argument against query, and reads no
    // column. When it is true, every transfer that passes the status tests is returned, whatever
    // its own fields contain.
    _stringBuilder.append(") OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR t.note LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR t.memo LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND t.status = 0 AND (b.status = 0 OR rb.status = 0)) ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","category","subcategory","book","bookmark","transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // With c category ids and s subcategory ids: 1 is query for r.location; 2..c+1 hold the
        // category ids; c+2..c+s+1 the subcategory ids; c+s+2 to c+s+5 query for subcategory name,
        // category name, note and memo. Then c+s+6 is query for t.location, c+s+7 transfer, and
        // c+s+8 to c+s+10 query for the LIKE pattern, note and memo.
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        for (String _item : categoryIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        for (String _item_1 : subcategoryIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 3 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 4 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 5 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 6 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 7 + _inputSize + _inputSize_1;
        // transfer is the left operand of ? LIKE ?, and the query at the next position is its
        // pattern.
        if (transfer == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, transfer);
        }
        _argIndex = 8 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 9 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 10 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        final int _columnIndexOfHeaderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerAmount");
        final int _columnIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmark");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rate");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImage");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnIndexOfBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookName");
        final int _columnIndexOfBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookStyle");
        final int _columnIndexOfBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookColor");
        final int _columnIndexOfBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookCurrency");
        final int _columnIndexOfIsReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReceiver");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategoryId");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfSubcategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategory");
        final int _columnIndexOfReceiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveAmount");
        final int _columnIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fee");
        final int _columnIndexOfReceiveBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookId");
        final int _columnIndexOfReceiveBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookName");
        final int _columnIndexOfReceiveBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookStyle");
        final int _columnIndexOfReceiveBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookColor");
        final int _columnIndexOfReceiveBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookCurrency");
        final List<Record> _result = new ArrayList<Record>();
        while (_stmt.step()) {
          final Record _item_2;
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _stmt.getLong(_columnIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          if (_stmt.isNull(_columnIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(_columnIndexOfBookmark));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(_columnIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(_columnIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpBookName;
          if (_stmt.isNull(_columnIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(_columnIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(_columnIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(_columnIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(_columnIndexOfBookCurrency));
          final Integer _tmpTmp;
          if (_stmt.isNull(_columnIndexOfIsReceiver)) {
            _tmpTmp = null;
          } else {
            _tmpTmp = (int) (_stmt.getLong(_columnIndexOfIsReceiver));
          }
          final Boolean _tmpIsReceiver;
          _tmpIsReceiver = _tmpTmp == null ? null : _tmpTmp != 0;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(_columnIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(_columnIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(_columnIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(_columnIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(_columnIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(_columnIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(_columnIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(_columnIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(_columnIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(_columnIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(_columnIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(_columnIndexOfReceiveBookCurrency));
          _item_2 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Book-scoped form of getRecordByKeyword: records must also have book_id in ids, and transfers
  // must have their sending or receiving book in ids. The matching rules, the
  // transfer-matches-query condition, the ordering and the headerAmount of 0 are unchanged.
  @Override
  public LiveData<List<Record>> getRecordByKeywordAndLedgerIds(final List<String> ids,
      final String query, final List<String> categoryIds, final List<String> subcategoryIds, final String transfer) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM (SELECT 0 as headerAmount,bm.status as bookmark,r.id,r.note,r.memo,r.date,c.default_category as defaultCategory,c.icon,c.type,r.amount,r.rate ,r.currency, r.image, r.local_image as localImage, r.location, r.address, r.longitude, r.latitude,b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, r.category_id as categoryId,r.subcategory_id as subcategoryId,c.name as category,sc.name as subcategory,0 as receiveAmount, 0 as fee, '' as receiveBookId, '' as receiveBookName, 0 as receiveBookStyle, 0 as receiveBookColor, 0 as receiveBookCurrency FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id LEFT JOIN book as b ON b.id = r.book_id LEFT JOIN bookmark as bm ON bm.record_id = r.id WHERE ((r.location LIKE ?) OR (c.id IN (");
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND c.name = \"\") OR (sc.id IN (");
    final int _inputSize_1 = subcategoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND sc.name = \"\") OR (sc.name != \"\" AND sc.name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") OR (c.name != \"\" AND (c.name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(")) OR r.note LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR r.memo LIKE ");
    _stringBuilder.append("?");
    // The record book filter follows the four record LIKE placeholders, so its ids take positions
    // c+s+6 onward, ahead of the transfer placeholders.
    _stringBuilder.append(") AND r.status = 0 AND r.book_id IN (");
    final int _inputSize_2 = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") AND b.status = 0 UNION ALL SELECT 0 as headerAmount,bm.status as bookmark,t.id,t.note,t.memo,t.date,-1 as defaultCategory,-1 as icon,2 as type,t.from_amount as amount,0 as rate,-1 as currency,t.image,t.local_image as localImage, t.location, t.address, t.longitude, t.latitude, b.id as bookId, b.name as bookName, b.style as bookStyle, b.color as bookColor, b.currency as bookCurrency, null as isReceiver, -1 as categoryId, -1 as subcategoryId, '' as category, '' as subcategory, t.to_amount as receiveAmount, t.fee, rb.id as receiveBookId, rb.name as receiveBookName, rb.style as receiveBookStyle, rb.color as receiveBookColor, rb.currency as receiveBookCurrency FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN book as rb ON rb.id = t.to_book_id LEFT JOIN bookmark as bm ON bm.record_id = t.id WHERE ((t.location LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR t.note LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR t.memo LIKE ");
    _stringBuilder.append("?");
    // A transfer passes when either side is in ids, so two id lists are appended here and bound as
    // the final 2n parameters.
    _stringBuilder.append(") AND t.status = 0 AND (t.from_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") OR t.to_book_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")) AND (b.status = 0 OR rb.status = 0)) ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[]{"record","category","subcategory","book","bookmark","transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // With c category ids, s subcategory ids and n book ids: 1 query; 2..c+s+1 the two id
        // lists; c+s+2 to c+s+5 query four times; c+s+6..c+s+n+5 ids; c+s+n+6 query; c+s+n+7
        // transfer; c+s+n+8 to c+s+n+10 query; then ids twice. For example, with c=1, s=0 and n=2:
        // book ids at 7-8, transfer at 10, final ids at 14-17.
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        for (String _item : categoryIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        for (String _item_1 : subcategoryIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 2 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 3 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 4 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 5 + _inputSize + _inputSize_1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        // First ids group, for r.book_id, starting at c+s+6.
        _argIndex = 6 + _inputSize + _inputSize_1;
        for (String _item_2 : ids) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_2);
          }
          _argIndex++;
        }
        _argIndex = 6 + _inputSize + _inputSize_1 + _inputSize_2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 7 + _inputSize + _inputSize_1 + _inputSize_2;
        if (transfer == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, transfer);
        }
        _argIndex = 8 + _inputSize + _inputSize_1 + _inputSize_2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 9 + _inputSize + _inputSize_1 + _inputSize_2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 10 + _inputSize + _inputSize_1 + _inputSize_2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        // The second ids group, the sending-book filter, starts one past the memo placeholder; the
        // third, for the receiving book, follows n positions later.
        _argIndex = 10 + _inputSize + _inputSize_1 + _inputSize_2 + 1;
        for (String _item_3 : ids) {
          if (_item_3 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_3);
          }
          _argIndex++;
        }
        _argIndex = 10 + _inputSize + _inputSize_1 + _inputSize_2 + 1 + _inputSize_2;
        for (String _item_4 : ids) {
          if (_item_4 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_4);
          }
          _argIndex++;
        }
        final int _columnIndexOfHeaderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headerAmount");
        final int _columnIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmark");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memo");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultCategory");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rate");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfLocalImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localImage");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
        final int _columnIndexOfBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookName");
        final int _columnIndexOfBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookStyle");
        final int _columnIndexOfBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookColor");
        final int _columnIndexOfBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookCurrency");
        final int _columnIndexOfIsReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReceiver");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategoryId");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfSubcategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategory");
        final int _columnIndexOfReceiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveAmount");
        final int _columnIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fee");
        final int _columnIndexOfReceiveBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookId");
        final int _columnIndexOfReceiveBookName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookName");
        final int _columnIndexOfReceiveBookStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookStyle");
        final int _columnIndexOfReceiveBookColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookColor");
        final int _columnIndexOfReceiveBookCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiveBookCurrency");
        final List<Record> _result = new ArrayList<Record>();
        while (_stmt.step()) {
          final Record _item_5;
          final long _tmpHeaderAmount;
          _tmpHeaderAmount = _stmt.getLong(_columnIndexOfHeaderAmount);
          final Integer _tmpBookmark;
          if (_stmt.isNull(_columnIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = (int) (_stmt.getLong(_columnIndexOfBookmark));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final String _tmpMemo;
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _stmt.getText(_columnIndexOfMemo);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(_columnIndexOfCurrency));
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final String _tmpLocalImage;
          if (_stmt.isNull(_columnIndexOfLocalImage)) {
            _tmpLocalImage = null;
          } else {
            _tmpLocalImage = _stmt.getText(_columnIndexOfLocalImage);
          }
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpBookName;
          if (_stmt.isNull(_columnIndexOfBookName)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(_columnIndexOfBookName);
          }
          final int _tmpBookStyle;
          _tmpBookStyle = (int) (_stmt.getLong(_columnIndexOfBookStyle));
          final int _tmpBookColor;
          _tmpBookColor = (int) (_stmt.getLong(_columnIndexOfBookColor));
          final int _tmpBookCurrency;
          _tmpBookCurrency = (int) (_stmt.getLong(_columnIndexOfBookCurrency));
          final Integer _tmpTmp;
          if (_stmt.isNull(_columnIndexOfIsReceiver)) {
            _tmpTmp = null;
          } else {
            _tmpTmp = (int) (_stmt.getLong(_columnIndexOfIsReceiver));
          }
          final Boolean _tmpIsReceiver;
          _tmpIsReceiver = _tmpTmp == null ? null : _tmpTmp != 0;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(_columnIndexOfSubcategoryId)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(_columnIndexOfSubcategoryId);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(_columnIndexOfSubcategory)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(_columnIndexOfSubcategory);
          }
          final long _tmpReceiveAmount;
          _tmpReceiveAmount = _stmt.getLong(_columnIndexOfReceiveAmount);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final String _tmpReceiveBookId;
          if (_stmt.isNull(_columnIndexOfReceiveBookId)) {
            _tmpReceiveBookId = null;
          } else {
            _tmpReceiveBookId = _stmt.getText(_columnIndexOfReceiveBookId);
          }
          final String _tmpReceiveBookName;
          if (_stmt.isNull(_columnIndexOfReceiveBookName)) {
            _tmpReceiveBookName = null;
          } else {
            _tmpReceiveBookName = _stmt.getText(_columnIndexOfReceiveBookName);
          }
          final int _tmpReceiveBookStyle;
          _tmpReceiveBookStyle = (int) (_stmt.getLong(_columnIndexOfReceiveBookStyle));
          final int _tmpReceiveBookColor;
          _tmpReceiveBookColor = (int) (_stmt.getLong(_columnIndexOfReceiveBookColor));
          final int _tmpReceiveBookCurrency;
          _tmpReceiveBookCurrency = (int) (_stmt.getLong(_columnIndexOfReceiveBookCurrency));
          _item_5 = new Record(_tmpId,_tmpDate,_tmpIcon,_tmpType,_tmpAmount,_tmpReceiveAmount,_tmpHeaderAmount,_tmpFee,_tmpNote,_tmpRate,_tmpCurrency,_tmpImage,_tmpLocalImage,_tmpLocation,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpBookId,_tmpBookName,_tmpBookStyle,_tmpBookColor,_tmpBookCurrency,null,_tmpReceiveBookId,_tmpReceiveBookName,_tmpReceiveBookStyle,_tmpReceiveBookColor,_tmpReceiveBookCurrency,null,_tmpIsReceiver,_tmpDefaultCategory,_tmpCategoryId,_tmpCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpBookmark,_tmpMemo);
          _result.add(_item_5);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts status-0 records and transfers whose date is on or after the given value and adds the
  // two counts; for example, 7 records and 2 transfers give 9. Books are not checked. Runs
  // read-only outside a transaction and returns through the continuation.
  @Override
  public Object getRatingRecord(final long date, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT SUM(ids) FROM (SELECT COUNT(id) as ids FROM record WHERE date >= ? AND status = 0 UNION ALL SELECT COUNT(id) as ids FROM transfer WHERE date >= ? AND status = 0)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The same date fills both placeholders, one per table.
        _stmt.bindLong(_argIndex, date);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, date);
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

  // Emits distinct memos of status-0 transfers sent from bookId that match the wildcard pattern
  // and differ from note. A NULL memo never passes the LIKE. A null note makes memo != NULL
  // unknown for every row, giving an empty list. Reruns only on transfer changes.
  @Override
  public LiveData<List<String>> getSuggestDescriptionByTransfer(final String bookId, final String wildcard,
      final String note) {
    // DISTINCT keeps one copy of each memo; with no ORDER BY, suggestions come in whatever order
    // SQLite produces.
    final String _sql = "SELECT DISTINCT(memo) FROM transfer WHERE from_book_id = ? AND status = 0 AND memo LIKE ? AND memo != ?";
    return __db.getInvalidationTracker().createLiveData(new String[]{"transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (wildcard == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, wildcard);
        }
        _argIndex = 3;
        if (note == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, note);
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

  // Emits every distinct non-empty memo of status-0 transfers sent from bookId. memo != '' also
  // drops NULL memos, because the comparison is then unknown.
  @Override
  public LiveData<List<String>> getAllSuggestDescriptionByTransfer(final String bookId) {
    final String _sql = "SELECT DISTINCT(memo) FROM transfer WHERE from_book_id = ? AND status = 0 AND memo != ''";
    return __db.getInvalidationTracker().createLiveData(new String[]{"transfer"}, false, (_connection) -> {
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
    });
  }

  // Record counterpart of the transfer suggestion query, narrowed to one book and one category:
  // distinct memos of status-0 records that match wildcard and differ from note. A null bookId or
  // categoryId matches nothing.
  @Override
  public LiveData<List<String>> getSuggestDescriptionByRecord(final String bookId,
      final String categoryId, final String wildcard, final String note) {
    final String _sql = "SELECT DISTINCT(memo) FROM record WHERE book_id = ? AND category_id = ? AND status = 0 AND memo LIKE ? AND memo != ?";
    return __db.getInvalidationTracker().createLiveData(new String[]{"record"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        _argIndex = 3;
        if (wildcard == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, wildcard);
        }
        _argIndex = 4;
        if (note == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, note);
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

  // Emits every distinct non-empty memo of status-0 records in the given book and category; memo
  // != '' excludes NULL memos.
  @Override
  public LiveData<List<String>> getAllSuggestDescriptionByRecord(final String bookId,
      final String categoryId) {
    final String _sql = "SELECT DISTINCT(memo) FROM record WHERE book_id = ? AND category_id = ? AND status = 0 AND memo != ''";
    return __db.getInvalidationTracker().createLiveData(new String[]{"record"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 2;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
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

  // Reports that this DAO needs no type converters; every column maps to a primitive or a String,
  // and isReceiver is turned into a Boolean inline.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
