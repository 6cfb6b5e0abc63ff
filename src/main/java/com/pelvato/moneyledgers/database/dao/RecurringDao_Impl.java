/*
 * Reads and writes rows of the `recurring` table through a Room database, returning them either as
 * raw RecurringEntity rows or as Recurring views that LEFT JOIN the source book, target book,
 * their currencies, category and subcategory. Inserts, updates and the status-flag updates on
 * `record` and `transfer` run as suspending calls inside a write transaction. One-shot reads run
 * as suspending read-only calls. The LiveData variants register the tables they read with the
 * invalidation tracker and re-run their query whenever one of those tables changes. Instance
 * methods share only the database handle and the two statement adapters built in the constructor,
 * and every prepared statement is closed in a finally block.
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

import com.pelvato.moneyledgers.database.entity.RecurringEntity;
import com.pelvato.moneyledgers.database.pojo.Recurring;
import com.pelvato.moneyledgers.database.pojo.RecurringRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method prepares, binds, steps and closes its own statement inside a callback, so no
 * per-call state is kept in fields. The fields are assigned once in the constructor and are final.
 */
@SuppressWarnings("unchecked")
public final class RecurringDao_Impl implements RecurringDao {
  /**
   * The database every statement runs against. Suspending methods pass it to
   * DBUtil.performSuspending, and LiveData methods use its invalidation tracker, which watches the
   * listed tables and re-runs the query when they change.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insertRecurring call. Its SQL text and the position of each bound value are
   * defined in the anonymous class built in the constructor.
   */
  private final EntityInsertAdapter<RecurringEntity> __insertAdapterOfRecurringEntity;

  /**
   * Reused for every updateRecurring call. It binds all 22 column values plus the id again for the
   * WHERE clause.
   */
  private final EntityDeleteOrUpdateAdapter<RecurringEntity> __updateAdapterOfRecurringEntity;

  /**
   * Only builds the two adapters. No SQL is executed here; statements are prepared later, when a
   * DAO method runs.
   */
  public RecurringDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecurringEntity = new EntityInsertAdapter<RecurringEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the placeholder positions 1 to 22, and bind below must follow the
        // same order: amount is 1, description is 20, id is 21 and record_id is 22. With OR ABORT,
        // a constraint violation undoes this statement's changes and the error is thrown out of
        // the insert call.
        return "INSERT OR ABORT INTO `recurring` (`amount`,`fee`,`book_id`,`to_book_id`,`category_id`,`subcategory_id`,`note`,`repeat`,`repeat_step`,`repeat_extra`,`date`,`until`,`until_extra`,`reminder`,`type`,`status`,`trigger_count`,`trigger_update`,`last_update`,`description`,`id`,`record_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecurringEntity entity) {
        // Numeric fields are always bound with bindLong, and int getters widen to long without
        // loss. For example, a repeat value of 3 is stored as the integer 3 at position 8.
        statement.bindLong(1, entity.getAmount());
        statement.bindLong(2, entity.getFee());
        // Each nullable text field follows the same pattern: null is written as SQL NULL at its
        // position, and any other value is bound as text. Whether NULL is accepted depends on the
        // table's column constraints, which this class does not check.
        if (entity.getBookId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBookId());
        }
        if (entity.getToBookId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getToBookId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCategoryId());
        }
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSubcategoryId());
        }
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getNote());
        }
        // Positions 8 to 19 hold the scheduling and bookkeeping numbers in column-list order. If
        // one is moved, both this sequence and the SQL column list must change together, or values
        // land in the wrong columns.
        statement.bindLong(8, entity.getRepeat());
        statement.bindLong(9, entity.getRepeatStep());
        statement.bindLong(10, entity.getRepeatExtra());
        statement.bindLong(11, entity.getDate());
        statement.bindLong(12, entity.getUntil());
        statement.bindLong(13, entity.getUntilExtra());
        statement.bindLong(14, entity.getReminder());
        statement.bindLong(15, entity.getType());
        statement.bindLong(16, entity.getStatus());
        statement.bindLong(17, entity.getTriggerCount());
        statement.bindLong(18, entity.getTriggerUpdate());
        statement.bindLong(19, entity.getLastUpdate());
        if (entity.getDescription() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getDescription());
        }
        // id and record_id come last because the column list places them last, after description
        // at 20. They are read back through setters rather than the constructor, as the read
        // methods show.
        if (entity.getId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getId());
        }
        if (entity.getRecordId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getRecordId());
        }
      }
    };
    // The update adapter mirrors the insert adapter's 22 bindings and adds a 23rd placeholder for
    // the row key.
    this.__updateAdapterOfRecurringEntity = new EntityDeleteOrUpdateAdapter<RecurringEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The statement rewrites every column, including id itself, and selects the row by id.
        // Because SET id and WHERE id receive the same value, the row keeps its id. If no row has
        // that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `recurring` SET `amount` = ?,`fee` = ?,`book_id` = ?,`to_book_id` = ?,`category_id` = ?,`subcategory_id` = ?,`note` = ?,`repeat` = ?,`repeat_step` = ?,`repeat_extra` = ?,`date` = ?,`until` = ?,`until_extra` = ?,`reminder` = ?,`type` = ?,`status` = ?,`trigger_count` = ?,`trigger_update` = ?,`last_update` = ?,`description` = ?,`id` = ?,`record_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecurringEntity entity) {
        // Positions 1 to 22 are bound exactly as in the insert adapter. When a column is added or
        // reordered, change both bind methods and both SQL strings together.
        statement.bindLong(1, entity.getAmount());
        statement.bindLong(2, entity.getFee());
        if (entity.getBookId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBookId());
        }
        if (entity.getToBookId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getToBookId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCategoryId());
        }
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSubcategoryId());
        }
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getNote());
        }
        statement.bindLong(8, entity.getRepeat());
        statement.bindLong(9, entity.getRepeatStep());
        statement.bindLong(10, entity.getRepeatExtra());
        statement.bindLong(11, entity.getDate());
        statement.bindLong(12, entity.getUntil());
        statement.bindLong(13, entity.getUntilExtra());
        statement.bindLong(14, entity.getReminder());
        statement.bindLong(15, entity.getType());
        statement.bindLong(16, entity.getStatus());
        statement.bindLong(17, entity.getTriggerCount());
        statement.bindLong(18, entity.getTriggerUpdate());
        statement.bindLong(19, entity.getLastUpdate());
        if (entity.getDescription() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getDescription());
        }
        if (entity.getId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getId());
        }
        if (entity.getRecordId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getRecordId());
        }
        // Position 23 feeds the WHERE clause. A null id binds NULL, and `id = NULL` is never true
        // in SQL, so an entity without an id updates no row.
        if (entity.getId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getId());
        }
      }
    };
  }

  /**
   * Runs the insert adapter with the flags read-only false and in-transaction true, so the insert
   * happens inside a write transaction on the coroutine path. It resolves to Unit; an OR ABORT
   * failure is thrown to the caller instead.
   */
  @Override
  public Object insertRecurring(final RecurringEntity recurringEntity,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfRecurringEntity.insert(_connection, recurringEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Uses the same write-transaction flags as insertRecurring. handle() binds the entity and
   * executes the UPDATE. An entity whose id matches no row completes normally and leaves the table
   * unchanged.
   */
  @Override
  public Object updateRecurring(final RecurringEntity recurringEntity,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfRecurringEntity.handle(_connection, recurringEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Uses the flags read-only true and no transaction. It resolves to the matching entity, or to
   * null when no row has the given id.
   */
  @Override
  public Object getRecurringEntityById(final String id,
      final Continuation<? super RecurringEntity> $completion) {
    // SELECT * returns columns in table order, which is not fixed in this code. The reader
    // therefore resolves every column by name before stepping.
    final String _sql = "SELECT * FROM recurring WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL. Since `id = NULL` never matches, the call then resolves to null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Each lookup runs once per call, before any row is read. If a column is renamed or
        // dropped, the lookup throws here instead of silently reading another column.
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fee");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        final int _columnIndexOfToBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_book_id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategory_id");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfRepeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat");
        final int _columnIndexOfRepeatStep = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat_step");
        final int _columnIndexOfRepeatExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat_extra");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfUntil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "until");
        final int _columnIndexOfUntilExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "until_extra");
        final int _columnIndexOfReminder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfTriggerCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trigger_count");
        final int _columnIndexOfTriggerUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trigger_update");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
        final RecurringEntity _result;
        // Only the first result row is read. When step() returns false, the result is null. If
        // several rows shared the id, only the first one SQLite returns would be used.
        if (_stmt.step()) {
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpToBookId;
          if (_stmt.isNull(_columnIndexOfToBookId)) {
            _tmpToBookId = null;
          } else {
            _tmpToBookId = _stmt.getText(_columnIndexOfToBookId);
          }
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
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final int _tmpRepeat;
          // Integer columns are read as long and narrowed to int, so stored values outside int
          // range wrap. For example, 2147483648 would come back as -2147483648.
          _tmpRepeat = (int) (_stmt.getLong(_columnIndexOfRepeat));
          final int _tmpRepeatStep;
          _tmpRepeatStep = (int) (_stmt.getLong(_columnIndexOfRepeatStep));
          final int _tmpRepeatExtra;
          _tmpRepeatExtra = (int) (_stmt.getLong(_columnIndexOfRepeatExtra));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          // `until` is narrowed to int while `until_extra` stays long, to match the parameter
          // types of RecurringEntity's constructor.
          final int _tmpUntil;
          _tmpUntil = (int) (_stmt.getLong(_columnIndexOfUntil));
          final long _tmpUntilExtra;
          _tmpUntilExtra = _stmt.getLong(_columnIndexOfUntilExtra);
          final int _tmpReminder;
          _tmpReminder = (int) (_stmt.getLong(_columnIndexOfReminder));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final int _tmpTriggerCount;
          _tmpTriggerCount = (int) (_stmt.getLong(_columnIndexOfTriggerCount));
          final long _tmpTriggerUpdate;
          _tmpTriggerUpdate = _stmt.getLong(_columnIndexOfTriggerUpdate);
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          // The constructor takes 20 values in this exact order. id and record_id are not
          // constructor arguments, so they are applied afterwards with setters. The same
          // construction appears in getRecurringEntities and must be kept in step with it.
          _result = new RecurringEntity(_tmpAmount,_tmpFee,_tmpBookId,_tmpToBookId,_tmpCategoryId,_tmpSubcategoryId,_tmpNote,_tmpRepeat,_tmpRepeatStep,_tmpRepeatExtra,_tmpDate,_tmpUntil,_tmpUntilExtra,_tmpReminder,_tmpType,_tmpStatus,_tmpTriggerCount,_tmpTriggerUpdate,_tmpLastUpdate,_tmpDescription);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _result.setId(_tmpId);
          final String _tmpRecordId;
          if (_stmt.isNull(_columnIndexOfRecordId)) {
            _tmpRecordId = null;
          } else {
            _tmpRecordId = _stmt.getText(_columnIndexOfRecordId);
          }
          _result.setRecordId(_tmpRecordId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed on every exit path, including when a column lookup throws or a
        // read fails part way.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Resolves to a single joined Recurring for the id, or to null when no recurring row has that
   * id.
   */
  @Override
  public Object getRecurringById(final String id, final Continuation<? super Recurring> $completion) {
    // The LEFT JOINs keep the recurring row even when its book, target book, currency, category or
    // subcategory has no match; the joined columns then come back NULL. The select list fixes
    // positions 0 to 35, which the reader below uses by number, so reorder both together.
    final String _sql = "SELECT r.id, r.description, r.record_id as recordId,r.amount,r.fee,b.id as bookId, b.name as bookName,b.style as bookStyle,b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, tcu.rate as toBookRate, tb.id as toBookId, tb.name as toBookName,tb.style as toBookStyle, tb.color as toBookColor, tb.currency as toBookCurrency, c.id as categoryId, c.name as category, c.default_category as defaultCategory, c.icon, c.type, sc.id as subcategoryId, sc.name as subcategory,r.note,r.repeat, r.repeat_step as repeatStep, r.repeat_extra as repeatExtra,r.date, r.until, r.until_extra as untilExtra,r.reminder, r.status, r.trigger_update as triggerUpdate, r.trigger_count as triggerCount, r.last_update as lastUpdate FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as tcu ON tb.currency = tcu.id LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id WHERE r.id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final Recurring _result;
        // No match leaves the result null. At most one row is read.
        if (_stmt.step()) {
          final String _tmpId;
          // The positional mapping starts here: 0 is id, 1 is description, 2 is recordId, 3 is
          // amount and 4 is fee. Each index must match the alias order in the SQL string above.
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpDescription;
          if (_stmt.isNull(1)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(1);
          }
          final String _tmpRecordId;
          if (_stmt.isNull(2)) {
            _tmpRecordId = null;
          } else {
            _tmpRecordId = _stmt.getText(2);
          }
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(3);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(4);
          final String _tmpBookId;
          if (_stmt.isNull(5)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(5);
          }
          final String _tmpBookName;
          if (_stmt.isNull(6)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(6);
          }
          // The source book's style, color, currency (positions 7 to 9) and rate (10) are read as
          // primitives with no null check. The target book's fields (11 and 14 to 16) are boxed
          // and stay null when no target book joined.
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(7));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(8));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(9));
          // The currency rate is read as a double and narrowed to float, losing precision beyond
          // about seven significant digits. For example, 1.2345678901 becomes roughly 1.2345679.
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(10));
          final Float _tmpRate_1;
          if (_stmt.isNull(11)) {
            _tmpRate_1 = null;
          } else {
            _tmpRate_1 = (float) (_stmt.getDouble(11));
          }
          final String _tmpToBookId;
          if (_stmt.isNull(12)) {
            _tmpToBookId = null;
          } else {
            _tmpToBookId = _stmt.getText(12);
          }
          final String _tmpToBookName;
          if (_stmt.isNull(13)) {
            _tmpToBookName = null;
          } else {
            _tmpToBookName = _stmt.getText(13);
          }
          final Integer _tmpToStyle;
          if (_stmt.isNull(14)) {
            _tmpToStyle = null;
          } else {
            _tmpToStyle = (int) (_stmt.getLong(14));
          }
          final Integer _tmpToColor;
          if (_stmt.isNull(15)) {
            _tmpToColor = null;
          } else {
            _tmpToColor = (int) (_stmt.getLong(15));
          }
          final Integer _tmpToCurrency;
          if (_stmt.isNull(16)) {
            _tmpToCurrency = null;
          } else {
            _tmpToCurrency = (int) (_stmt.getLong(16));
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(17)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(17);
          }
          final String _tmpCategory;
          if (_stmt.isNull(18)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(18);
          }
          final Integer _tmpDefaultCategory;
          if (_stmt.isNull(19)) {
            _tmpDefaultCategory = null;
          } else {
            _tmpDefaultCategory = (int) (_stmt.getLong(19));
          }
          final Integer _tmpIcon;
          if (_stmt.isNull(20)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = (int) (_stmt.getLong(20));
          }
          // Position 21 is the category's `c.type`, not the recurring row's own type column, which
          // this query does not select. It is null when no category matched.
          final Integer _tmpType;
          if (_stmt.isNull(21)) {
            _tmpType = null;
          } else {
            _tmpType = (int) (_stmt.getLong(21));
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(22)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(22);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(23)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(23);
          }
          final String _tmpNote;
          if (_stmt.isNull(24)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(24);
          }
          final int _tmpRepeat;
          _tmpRepeat = (int) (_stmt.getLong(25));
          final int _tmpRepeatStep;
          _tmpRepeatStep = (int) (_stmt.getLong(26));
          final int _tmpRepeatExtra;
          _tmpRepeatExtra = (int) (_stmt.getLong(27));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(28);
          final int _tmpUntil;
          _tmpUntil = (int) (_stmt.getLong(29));
          final long _tmpUntilExtra;
          _tmpUntilExtra = _stmt.getLong(30);
          final int _tmpReminder;
          _tmpReminder = (int) (_stmt.getLong(31));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(32));
          final long _tmpTriggerUpdate;
          _tmpTriggerUpdate = _stmt.getLong(33);
          final int _tmpTriggerCount;
          _tmpTriggerCount = (int) (_stmt.getLong(34));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(35);
          // Arguments follow Recurring's constructor, not the select order. description is passed
          // after note, icon before defaultCategory, and the source rate just before the
          // target-book fields. Reordering the SQL does not require changing this call, but
          // reordering the constructor does.
          _result = new Recurring(_tmpId,_tmpRecordId,_tmpAmount,_tmpFee,_tmpBookId,_tmpBookName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpRate,_tmpToBookId,_tmpToBookName,_tmpToStyle,_tmpToColor,_tmpToCurrency,_tmpRate_1,_tmpCategoryId,_tmpCategory,_tmpIcon,_tmpDefaultCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpNote,_tmpDescription,_tmpRepeat,_tmpRepeatStep,_tmpRepeatExtra,_tmpDate,_tmpUntil,_tmpUntilExtra,_tmpReminder,_tmpType,_tmpStatus,_tmpTriggerCount,_tmpTriggerUpdate,_tmpLastUpdate);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Uses the same SQL and row mapping as getRecurringById, but wrapped in LiveData. Observers
   * receive a fresh result after any change to the five listed tables, and null while no row has
   * the id.
   */
  @Override
  public LiveData<Recurring> getRecurringWithId(final String id) {
    final String _sql = "SELECT r.id, r.description, r.record_id as recordId,r.amount,r.fee,b.id as bookId, b.name as bookName,b.style as bookStyle,b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, tcu.rate as toBookRate,tb.id as toBookId, tb.name as toBookName,tb.style as toBookStyle, tb.color as toBookColor, tb.currency as toBookCurrency, c.id as categoryId, c.name as category, c.default_category as defaultCategory, c.icon, c.type, sc.id as subcategoryId, sc.name as subcategory,r.note,r.repeat, r.repeat_step as repeatStep, r.repeat_extra as repeatExtra,r.date, r.until, r.until_extra as untilExtra,r.reminder, r.status, r.trigger_update as triggerUpdate, r.trigger_count as triggerCount, r.last_update as lastUpdate FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as tcu ON tb.currency = tcu.id LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id WHERE r.id = ?";
    // The list must name every table the query reads. A table left out would not trigger a
    // re-query when it changes, and observers would keep stale values. The false flag runs the
    // block without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recurring",
        "book",
        "currency",
        "category",
        "subcategory"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final Recurring _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpDescription;
          if (_stmt.isNull(1)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(1);
          }
          final String _tmpRecordId;
          if (_stmt.isNull(2)) {
            _tmpRecordId = null;
          } else {
            _tmpRecordId = _stmt.getText(2);
          }
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(3);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(4);
          final String _tmpBookId;
          if (_stmt.isNull(5)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(5);
          }
          final String _tmpBookName;
          if (_stmt.isNull(6)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(6);
          }
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(7));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(8));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(9));
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(10));
          final Float _tmpRate_1;
          if (_stmt.isNull(11)) {
            _tmpRate_1 = null;
          } else {
            _tmpRate_1 = (float) (_stmt.getDouble(11));
          }
          final String _tmpToBookId;
          if (_stmt.isNull(12)) {
            _tmpToBookId = null;
          } else {
            _tmpToBookId = _stmt.getText(12);
          }
          final String _tmpToBookName;
          if (_stmt.isNull(13)) {
            _tmpToBookName = null;
          } else {
            _tmpToBookName = _stmt.getText(13);
          }
          final Integer _tmpToStyle;
          if (_stmt.isNull(14)) {
            _tmpToStyle = null;
          } else {
            _tmpToStyle = (int) (_stmt.getLong(14));
          }
          final Integer _tmpToColor;
          if (_stmt.isNull(15)) {
            _tmpToColor = null;
          } else {
            _tmpToColor = (int) (_stmt.getLong(15));
          }
          final Integer _tmpToCurrency;
          if (_stmt.isNull(16)) {
            _tmpToCurrency = null;
          } else {
            _tmpToCurrency = (int) (_stmt.getLong(16));
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(17)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(17);
          }
          final String _tmpCategory;
          if (_stmt.isNull(18)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(18);
          }
          final Integer _tmpDefaultCategory;
          if (_stmt.isNull(19)) {
            _tmpDefaultCategory = null;
          } else {
            _tmpDefaultCategory = (int) (_stmt.getLong(19));
          }
          final Integer _tmpIcon;
          if (_stmt.isNull(20)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = (int) (_stmt.getLong(20));
          }
          final Integer _tmpType;
          if (_stmt.isNull(21)) {
            _tmpType = null;
          } else {
            _tmpType = (int) (_stmt.getLong(21));
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(22)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(22);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(23)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(23);
          }
          final String _tmpNote;
          if (_stmt.isNull(24)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(24);
          }
          final int _tmpRepeat;
          _tmpRepeat = (int) (_stmt.getLong(25));
          final int _tmpRepeatStep;
          _tmpRepeatStep = (int) (_stmt.getLong(26));
          final int _tmpRepeatExtra;
          _tmpRepeatExtra = (int) (_stmt.getLong(27));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(28);
          final int _tmpUntil;
          _tmpUntil = (int) (_stmt.getLong(29));
          final long _tmpUntilExtra;
          _tmpUntilExtra = _stmt.getLong(30);
          final int _tmpReminder;
          _tmpReminder = (int) (_stmt.getLong(31));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(32));
          final long _tmpTriggerUpdate;
          _tmpTriggerUpdate = _stmt.getLong(33);
          final int _tmpTriggerCount;
          _tmpTriggerCount = (int) (_stmt.getLong(34));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(35);
          _result = new Recurring(_tmpId,_tmpRecordId,_tmpAmount,_tmpFee,_tmpBookId,_tmpBookName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpRate,_tmpToBookId,_tmpToBookName,_tmpToStyle,_tmpToColor,_tmpToCurrency,_tmpRate_1,_tmpCategoryId,_tmpCategory,_tmpIcon,_tmpDefaultCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpNote,_tmpDescription,_tmpRepeat,_tmpRepeatStep,_tmpRepeatExtra,_tmpDate,_tmpUntil,_tmpUntilExtra,_tmpReminder,_tmpType,_tmpStatus,_tmpTriggerCount,_tmpTriggerUpdate,_tmpLastUpdate);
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
  public Object getAllRecurring(final Continuation<? super List<Recurring>> $completion) {
    // A row passes only when its own status is 0 and at least one joined book has status 0. A
    // missing book gives NULL status, and NULL = 0 is not true. So a source status of 1 with no
    // target book is excluded, while a source status of 0 with a target status of 1 is included.
    final String _sql = "SELECT r.id, r.description, r.record_id as recordId,r.amount,r.fee,b.id as bookId, b.name as bookName,b.style as bookStyle,b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, tcu.rate as toBookRate,tb.id as toBookId, tb.name as toBookName,tb.style as toBookStyle, tb.color as toBookColor, tb.currency as toBookCurrency, c.id as categoryId, c.name as category, c.default_category as defaultCategory, c.icon, c.type, sc.id as subcategoryId, sc.name as subcategory,r.note,r.repeat, r.repeat_step as repeatStep, r.repeat_extra as repeatExtra,r.date, r.until, r.until_extra as untilExtra,r.reminder, r.status, r.trigger_update as triggerUpdate, r.trigger_count as triggerCount, r.last_update as lastUpdate FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as tcu ON tb.currency = tcu.id LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id WHERE r.status = 0 AND (b.status = 0 OR tb.status = 0)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The list starts empty and is filled row by row, so no match yields an empty list, never
        // null. Row order is whatever SQLite returns, since there is no ORDER BY.
        final List<Recurring> _result = new ArrayList<Recurring>();
        while (_stmt.step()) {
          final Recurring _item;
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpDescription;
          if (_stmt.isNull(1)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(1);
          }
          final String _tmpRecordId;
          if (_stmt.isNull(2)) {
            _tmpRecordId = null;
          } else {
            _tmpRecordId = _stmt.getText(2);
          }
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(3);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(4);
          final String _tmpBookId;
          if (_stmt.isNull(5)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(5);
          }
          final String _tmpBookName;
          if (_stmt.isNull(6)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(6);
          }
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(7));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(8));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(9));
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(10));
          final Float _tmpRate_1;
          if (_stmt.isNull(11)) {
            _tmpRate_1 = null;
          } else {
            _tmpRate_1 = (float) (_stmt.getDouble(11));
          }
          final String _tmpToBookId;
          if (_stmt.isNull(12)) {
            _tmpToBookId = null;
          } else {
            _tmpToBookId = _stmt.getText(12);
          }
          final String _tmpToBookName;
          if (_stmt.isNull(13)) {
            _tmpToBookName = null;
          } else {
            _tmpToBookName = _stmt.getText(13);
          }
          final Integer _tmpToStyle;
          if (_stmt.isNull(14)) {
            _tmpToStyle = null;
          } else {
            _tmpToStyle = (int) (_stmt.getLong(14));
          }
          final Integer _tmpToColor;
          if (_stmt.isNull(15)) {
            _tmpToColor = null;
          } else {
            _tmpToColor = (int) (_stmt.getLong(15));
          }
          final Integer _tmpToCurrency;
          if (_stmt.isNull(16)) {
            _tmpToCurrency = null;
          } else {
            _tmpToCurrency = (int) (_stmt.getLong(16));
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(17)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(17);
          }
          final String _tmpCategory;
          if (_stmt.isNull(18)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(18);
          }
          final Integer _tmpDefaultCategory;
          if (_stmt.isNull(19)) {
            _tmpDefaultCategory = null;
          } else {
            _tmpDefaultCategory = (int) (_stmt.getLong(19));
          }
          final Integer _tmpIcon;
          if (_stmt.isNull(20)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = (int) (_stmt.getLong(20));
          }
          final Integer _tmpType;
          if (_stmt.isNull(21)) {
            _tmpType = null;
          } else {
            _tmpType = (int) (_stmt.getLong(21));
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(22)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(22);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(23)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(23);
          }
          final String _tmpNote;
          if (_stmt.isNull(24)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(24);
          }
          final int _tmpRepeat;
          _tmpRepeat = (int) (_stmt.getLong(25));
          final int _tmpRepeatStep;
          _tmpRepeatStep = (int) (_stmt.getLong(26));
          final int _tmpRepeatExtra;
          _tmpRepeatExtra = (int) (_stmt.getLong(27));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(28);
          final int _tmpUntil;
          _tmpUntil = (int) (_stmt.getLong(29));
          final long _tmpUntilExtra;
          _tmpUntilExtra = _stmt.getLong(30);
          final int _tmpReminder;
          _tmpReminder = (int) (_stmt.getLong(31));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(32));
          final long _tmpTriggerUpdate;
          _tmpTriggerUpdate = _stmt.getLong(33);
          final int _tmpTriggerCount;
          _tmpTriggerCount = (int) (_stmt.getLong(34));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(35);
          _item = new Recurring(_tmpId,_tmpRecordId,_tmpAmount,_tmpFee,_tmpBookId,_tmpBookName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpRate,_tmpToBookId,_tmpToBookName,_tmpToStyle,_tmpToColor,_tmpToCurrency,_tmpRate_1,_tmpCategoryId,_tmpCategory,_tmpIcon,_tmpDefaultCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpNote,_tmpDescription,_tmpRepeat,_tmpRepeatStep,_tmpRepeatExtra,_tmpDate,_tmpUntil,_tmpUntilExtra,_tmpReminder,_tmpType,_tmpStatus,_tmpTriggerCount,_tmpTriggerUpdate,_tmpLastUpdate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Applies the same active-row filter as getAllRecurring but returns raw entities. Only the two
   * book joins are kept, because the filter needs only their status.
   */
  @Override
  public Object getRecurringEntities(final Continuation<? super List<RecurringEntity>> $completion) {
    // `r.*` limits the result to recurring columns. The by-name lookups below therefore cannot
    // pick up book columns with the same names, such as id or status.
    final String _sql = "SELECT r.* FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id WHERE r.status = 0 AND (b.status = 0 OR tb.status = 0)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fee");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        final int _columnIndexOfToBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_book_id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfSubcategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subcategory_id");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfRepeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat");
        final int _columnIndexOfRepeatStep = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat_step");
        final int _columnIndexOfRepeatExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat_extra");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfUntil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "until");
        final int _columnIndexOfUntilExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "until_extra");
        final int _columnIndexOfReminder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfTriggerCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trigger_count");
        final int _columnIndexOfTriggerUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trigger_update");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
        final List<RecurringEntity> _result = new ArrayList<RecurringEntity>();
        while (_stmt.step()) {
          final RecurringEntity _item;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(_columnIndexOfFee);
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final String _tmpToBookId;
          if (_stmt.isNull(_columnIndexOfToBookId)) {
            _tmpToBookId = null;
          } else {
            _tmpToBookId = _stmt.getText(_columnIndexOfToBookId);
          }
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
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final int _tmpRepeat;
          _tmpRepeat = (int) (_stmt.getLong(_columnIndexOfRepeat));
          final int _tmpRepeatStep;
          _tmpRepeatStep = (int) (_stmt.getLong(_columnIndexOfRepeatStep));
          final int _tmpRepeatExtra;
          _tmpRepeatExtra = (int) (_stmt.getLong(_columnIndexOfRepeatExtra));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpUntil;
          _tmpUntil = (int) (_stmt.getLong(_columnIndexOfUntil));
          final long _tmpUntilExtra;
          _tmpUntilExtra = _stmt.getLong(_columnIndexOfUntilExtra);
          final int _tmpReminder;
          _tmpReminder = (int) (_stmt.getLong(_columnIndexOfReminder));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final int _tmpTriggerCount;
          _tmpTriggerCount = (int) (_stmt.getLong(_columnIndexOfTriggerCount));
          final long _tmpTriggerUpdate;
          _tmpTriggerUpdate = _stmt.getLong(_columnIndexOfTriggerUpdate);
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          // Uses the same constructor-then-setters construction as getRecurringEntityById, applied
          // once per row instead of once per call.
          _item = new RecurringEntity(_tmpAmount,_tmpFee,_tmpBookId,_tmpToBookId,_tmpCategoryId,_tmpSubcategoryId,_tmpNote,_tmpRepeat,_tmpRepeatStep,_tmpRepeatExtra,_tmpDate,_tmpUntil,_tmpUntilExtra,_tmpReminder,_tmpType,_tmpStatus,_tmpTriggerCount,_tmpTriggerUpdate,_tmpLastUpdate,_tmpDescription);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpRecordId;
          if (_stmt.isNull(_columnIndexOfRecordId)) {
            _tmpRecordId = null;
          } else {
            _tmpRecordId = _stmt.getText(_columnIndexOfRecordId);
          }
          _item.setRecordId(_tmpRecordId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * This is the observable form of getAllRecurring. It uses the same filter and mapping and
   * re-runs whenever any of the five tables changes.
   */
  @Override
  public LiveData<List<Recurring>> getRecurring() {
    final String _sql = "SELECT r.id,r.description, r.record_id as recordId,r.amount,r.fee,b.id as bookId, b.name as bookName,b.style as bookStyle,b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, tcu.rate as toBookRate,tb.id as toBookId, tb.name as toBookName,tb.style as toBookStyle, tb.color as toBookColor, tb.currency as toBookCurrency, c.id as categoryId, c.name as category, c.default_category as defaultCategory, c.icon, c.type, sc.id as subcategoryId, sc.name as subcategory,r.note,r.repeat, r.repeat_step as repeatStep, r.repeat_extra as repeatExtra,r.date, r.until, r.until_extra as untilExtra,r.reminder, r.status, r.trigger_update as triggerUpdate, r.trigger_count as triggerCount, r.last_update as lastUpdate FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as tcu ON tb.currency = tcu.id LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id WHERE r.status = 0 AND (b.status = 0 OR tb.status = 0)";
    // The tracked tables are the same five as in getRecurringWithId, because the query joins the
    // same tables.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recurring",
        "book",
        "currency",
        "category",
        "subcategory"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Recurring> _result = new ArrayList<Recurring>();
        while (_stmt.step()) {
          final Recurring _item;
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpDescription;
          if (_stmt.isNull(1)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(1);
          }
          final String _tmpRecordId;
          if (_stmt.isNull(2)) {
            _tmpRecordId = null;
          } else {
            _tmpRecordId = _stmt.getText(2);
          }
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(3);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(4);
          final String _tmpBookId;
          if (_stmt.isNull(5)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(5);
          }
          final String _tmpBookName;
          if (_stmt.isNull(6)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(6);
          }
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(7));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(8));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(9));
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(10));
          final Float _tmpRate_1;
          if (_stmt.isNull(11)) {
            _tmpRate_1 = null;
          } else {
            _tmpRate_1 = (float) (_stmt.getDouble(11));
          }
          final String _tmpToBookId;
          if (_stmt.isNull(12)) {
            _tmpToBookId = null;
          } else {
            _tmpToBookId = _stmt.getText(12);
          }
          final String _tmpToBookName;
          if (_stmt.isNull(13)) {
            _tmpToBookName = null;
          } else {
            _tmpToBookName = _stmt.getText(13);
          }
          final Integer _tmpToStyle;
          if (_stmt.isNull(14)) {
            _tmpToStyle = null;
          } else {
            _tmpToStyle = (int) (_stmt.getLong(14));
          }
          final Integer _tmpToColor;
          if (_stmt.isNull(15)) {
            _tmpToColor = null;
          } else {
            _tmpToColor = (int) (_stmt.getLong(15));
          }
          final Integer _tmpToCurrency;
          if (_stmt.isNull(16)) {
            _tmpToCurrency = null;
          } else {
            _tmpToCurrency = (int) (_stmt.getLong(16));
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(17)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(17);
          }
          final String _tmpCategory;
          if (_stmt.isNull(18)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(18);
          }
          final Integer _tmpDefaultCategory;
          if (_stmt.isNull(19)) {
            _tmpDefaultCategory = null;
          } else {
            _tmpDefaultCategory = (int) (_stmt.getLong(19));
          }
          final Integer _tmpIcon;
          if (_stmt.isNull(20)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = (int) (_stmt.getLong(20));
          }
          final Integer _tmpType;
          if (_stmt.isNull(21)) {
            _tmpType = null;
          } else {
            _tmpType = (int) (_stmt.getLong(21));
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(22)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(22);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(23)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(23);
          }
          final String _tmpNote;
          if (_stmt.isNull(24)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(24);
          }
          final int _tmpRepeat;
          _tmpRepeat = (int) (_stmt.getLong(25));
          final int _tmpRepeatStep;
          _tmpRepeatStep = (int) (_stmt.getLong(26));
          final int _tmpRepeatExtra;
          _tmpRepeatExtra = (int) (_stmt.getLong(27));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(28);
          final int _tmpUntil;
          _tmpUntil = (int) (_stmt.getLong(29));
          final long _tmpUntilExtra;
          _tmpUntilExtra = _stmt.getLong(30);
          final int _tmpReminder;
          _tmpReminder = (int) (_stmt.getLong(31));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(32));
          final long _tmpTriggerUpdate;
          _tmpTriggerUpdate = _stmt.getLong(33);
          final int _tmpTriggerCount;
          _tmpTriggerCount = (int) (_stmt.getLong(34));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(35);
          _item = new Recurring(_tmpId,_tmpRecordId,_tmpAmount,_tmpFee,_tmpBookId,_tmpBookName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpRate,_tmpToBookId,_tmpToBookName,_tmpToStyle,_tmpToColor,_tmpToCurrency,_tmpRate_1,_tmpCategoryId,_tmpCategory,_tmpIcon,_tmpDefaultCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpNote,_tmpDescription,_tmpRepeat,_tmpRepeatStep,_tmpRepeatExtra,_tmpDate,_tmpUntil,_tmpUntilExtra,_tmpReminder,_tmpType,_tmpStatus,_tmpTriggerCount,_tmpTriggerUpdate,_tmpLastUpdate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Narrows the active-row query to rows whose source or target book id appears in the given list,
   * and returns the result as LiveData.
   */
  @Override
  public LiveData<List<Recurring>> getRecurringWithLedgerIds(final List<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The SQL is assembled in pieces because the number of placeholders depends on the list size.
    // The fixed prefix ends with the opening of the first IN clause.
    _stringBuilder.append("SELECT r.id,r.description, r.record_id as recordId,r.amount,r.fee,b.id as bookId, b.name as bookName,b.style as bookStyle,b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, tcu.rate as toBookRate,tb.id as toBookId, tb.name as toBookName,tb.style as toBookStyle, tb.color as toBookColor, tb.currency as toBookCurrency, c.id as categoryId, c.name as category, c.default_category as defaultCategory, c.icon, c.type, sc.id as subcategoryId, sc.name as subcategory,r.note,r.repeat, r.repeat_step as repeatStep, r.repeat_extra as repeatExtra,r.date, r.until, r.until_extra as untilExtra,r.reminder, r.status, r.trigger_update as triggerUpdate, r.trigger_count as triggerCount, r.last_update as lastUpdate FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as tcu ON tb.currency = tcu.id LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id WHERE r.status = 0 AND (b.status = 0 OR tb.status = 0) AND (b.id IN (");
    // A null list throws here. An empty list appends no placeholders and produces `IN ()`, which
    // SQLite treats as always false, so observers receive an empty list.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The second IN clause gets the same number of placeholders, so the same ids are tested
    // against the target book as well.
    _stringBuilder.append(") OR tb.id IN (");
    final int _inputSize_1 = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append("))");
    // The SQL is built once, when this method is called, while the list is iterated again each
    // time the LiveData re-queries. The list's size must therefore stay as it was at call time, or
    // the bound values will not line up with the placeholders.
    final String _sql = _stringBuilder.toString();
    return __db.getInvalidationTracker().createLiveData(new String[]{"recurring",
        "book",
        "currency",
        "category",
        "subcategory"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // For ids [A, B], the SQL ends in `b.id IN (?,?) OR tb.id IN (?,?)`. The first loop binds
        // 1=A and 2=B, and the second binds 3=A and 4=B.
        int _argIndex = 1;
        for (String _item : ids) {
          // A null element is bound as NULL, and an IN list never matches NULL, so such an element
          // filters in nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Resetting to 1 + n starts the second pass right after the first block. With n = 2, it
        // begins at position 3.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : ids) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item_1);
          }
          _argIndex++;
        }
        final List<Recurring> _result = new ArrayList<Recurring>();
        while (_stmt.step()) {
          final Recurring _item_2;
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final String _tmpDescription;
          if (_stmt.isNull(1)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(1);
          }
          final String _tmpRecordId;
          if (_stmt.isNull(2)) {
            _tmpRecordId = null;
          } else {
            _tmpRecordId = _stmt.getText(2);
          }
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(3);
          final long _tmpFee;
          _tmpFee = _stmt.getLong(4);
          final String _tmpBookId;
          if (_stmt.isNull(5)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(5);
          }
          final String _tmpBookName;
          if (_stmt.isNull(6)) {
            _tmpBookName = null;
          } else {
            _tmpBookName = _stmt.getText(6);
          }
          final int _tmpStyle;
          _tmpStyle = (int) (_stmt.getLong(7));
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(8));
          final int _tmpCurrency;
          _tmpCurrency = (int) (_stmt.getLong(9));
          final float _tmpRate;
          _tmpRate = (float) (_stmt.getDouble(10));
          final Float _tmpRate_1;
          if (_stmt.isNull(11)) {
            _tmpRate_1 = null;
          } else {
            _tmpRate_1 = (float) (_stmt.getDouble(11));
          }
          final String _tmpToBookId;
          if (_stmt.isNull(12)) {
            _tmpToBookId = null;
          } else {
            _tmpToBookId = _stmt.getText(12);
          }
          final String _tmpToBookName;
          if (_stmt.isNull(13)) {
            _tmpToBookName = null;
          } else {
            _tmpToBookName = _stmt.getText(13);
          }
          final Integer _tmpToStyle;
          if (_stmt.isNull(14)) {
            _tmpToStyle = null;
          } else {
            _tmpToStyle = (int) (_stmt.getLong(14));
          }
          final Integer _tmpToColor;
          if (_stmt.isNull(15)) {
            _tmpToColor = null;
          } else {
            _tmpToColor = (int) (_stmt.getLong(15));
          }
          final Integer _tmpToCurrency;
          if (_stmt.isNull(16)) {
            _tmpToCurrency = null;
          } else {
            _tmpToCurrency = (int) (_stmt.getLong(16));
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(17)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(17);
          }
          final String _tmpCategory;
          if (_stmt.isNull(18)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(18);
          }
          final Integer _tmpDefaultCategory;
          if (_stmt.isNull(19)) {
            _tmpDefaultCategory = null;
          } else {
            _tmpDefaultCategory = (int) (_stmt.getLong(19));
          }
          final Integer _tmpIcon;
          if (_stmt.isNull(20)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = (int) (_stmt.getLong(20));
          }
          final Integer _tmpType;
          if (_stmt.isNull(21)) {
            _tmpType = null;
          } else {
            _tmpType = (int) (_stmt.getLong(21));
          }
          final String _tmpSubcategoryId;
          if (_stmt.isNull(22)) {
            _tmpSubcategoryId = null;
          } else {
            _tmpSubcategoryId = _stmt.getText(22);
          }
          final String _tmpSubcategory;
          if (_stmt.isNull(23)) {
            _tmpSubcategory = null;
          } else {
            _tmpSubcategory = _stmt.getText(23);
          }
          final String _tmpNote;
          if (_stmt.isNull(24)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(24);
          }
          final int _tmpRepeat;
          _tmpRepeat = (int) (_stmt.getLong(25));
          final int _tmpRepeatStep;
          _tmpRepeatStep = (int) (_stmt.getLong(26));
          final int _tmpRepeatExtra;
          _tmpRepeatExtra = (int) (_stmt.getLong(27));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(28);
          final int _tmpUntil;
          _tmpUntil = (int) (_stmt.getLong(29));
          final long _tmpUntilExtra;
          _tmpUntilExtra = _stmt.getLong(30);
          final int _tmpReminder;
          _tmpReminder = (int) (_stmt.getLong(31));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(32));
          final long _tmpTriggerUpdate;
          _tmpTriggerUpdate = _stmt.getLong(33);
          final int _tmpTriggerCount;
          _tmpTriggerCount = (int) (_stmt.getLong(34));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(35);
          _item_2 = new Recurring(_tmpId,_tmpRecordId,_tmpAmount,_tmpFee,_tmpBookId,_tmpBookName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpRate,_tmpToBookId,_tmpToBookName,_tmpToStyle,_tmpToColor,_tmpToCurrency,_tmpRate_1,_tmpCategoryId,_tmpCategory,_tmpIcon,_tmpDefaultCategory,_tmpSubcategoryId,_tmpSubcategory,_tmpNote,_tmpDescription,_tmpRepeat,_tmpRepeatStep,_tmpRepeatExtra,_tmpDate,_tmpUntil,_tmpUntilExtra,_tmpReminder,_tmpType,_tmpStatus,_tmpTriggerCount,_tmpTriggerUpdate,_tmpLastUpdate);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Lists id and date from `record` for rows matching the id pattern whose status is 0, newest
   * date first. It re-queries whenever `record` changes.
   */
  @Override
  public LiveData<List<RecurringRecord>> getRecurringRecord(final String id) {
    // The argument is a LIKE pattern, not an exact id: `%` matches any run of characters and `_`
    // matches one, and SQLite's LIKE ignores ASCII case by default. For example, a pattern such as
    // `abc%` matches every id that starts with abc. A null argument matches nothing.
    final String _sql = "SELECT id, date FROM record WHERE id LIKE ? AND status = 0 ORDER BY date DESC";
    // Only `record` is tracked, because the query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final List<RecurringRecord> _result = new ArrayList<RecurringRecord>();
        while (_stmt.step()) {
          final RecurringRecord _item;
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(1);
          // Each row becomes a RecurringRecord holding just the id and the date. A NULL date
          // column would be read as a long with no null check.
          _item = new RecurringRecord(_tmpId,_tmpDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Behaves the same as getRecurringRecord but reads from and tracks the `transfer` table.
   */
  @Override
  public LiveData<List<RecurringRecord>> getRecurringTransferRecord(final String id) {
    final String _sql = "SELECT id, date FROM transfer WHERE id LIKE ? AND status = 0 ORDER BY date DESC";
    return __db.getInvalidationTracker().createLiveData(new String[]{"transfer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final List<RecurringRecord> _result = new ArrayList<RecurringRecord>();
        while (_stmt.step()) {
          final RecurringRecord _item;
          final String _tmpId;
          if (_stmt.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(0);
          }
          final long _tmpDate;
          _tmpDate = _stmt.getLong(1);
          _item = new RecurringRecord(_tmpId,_tmpDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Soft-deletes records by setting status to 1 and last_update to the given date, instead of
   * removing rows. It affects every row whose id matches the LIKE pattern, so one call can mark
   * many rows. The marked rows then drop out of getRecurringRecord, which filters on status 0.
   */
  @Override
  public Object deleteRecurringRecord(final String id, final long date,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE record SET status = 1, last_update = ? WHERE id LIKE ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder 1 is last_update and placeholder 2 is the WHERE pattern, following their
        // order in the SQL string.
        _stmt.bindLong(_argIndex, date);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // A single step executes the UPDATE. The number of changed rows is not reported, so a
        // pattern matching nothing completes as normally as one matching many.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Behaves the same as deleteRecurringRecord but marks rows in `transfer`, which hides them from
   * getRecurringTransferRecord.
   */
  @Override
  public Object deleteRecurringTransfer(final String id, final long date,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE transfer SET status = 1, last_update = ? WHERE id LIKE ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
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

  /**
   * Returns an empty list because every column here maps directly to a long, double or text value,
   * so no type converters are used.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
