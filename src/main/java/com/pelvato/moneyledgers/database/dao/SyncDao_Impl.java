/*
 * Moves whole ledger tables between SQLite and entity objects. It inserts and updates single rows
 * of books, categories, subcategories, check-ins, budgets, book groups, records, transfers,
 * recurring entries, bookmarks and their link tables, and it reads most of those tables back in
 * full. It also clears tables outright or by parent id, and it sets status on records and
 * transfers chosen by an id pattern and a date. Each public method is the Java form of a Kotlin
 * suspend function that hands a lambda to DBUtil.performSuspending on the one shared RoomDatabase:
 * writes run read-write inside a transaction, reads run read-only outside one. Inserts and updates
 * go through adapters built once in the constructor, each pairing a fixed SQL string with a bind
 * method that fills its placeholders by position, while reads resolve columns by name and build
 * one entity per row. No call order is enforced here, and each call stands alone in its own
 * transaction or read.
 */
package com.pelvato.moneyledgers.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.pelvato.moneyledgers.database.entity.BookEntity;
import com.pelvato.moneyledgers.database.entity.BookGroupBookEntity;
import com.pelvato.moneyledgers.database.entity.BookGroupEntity;
import com.pelvato.moneyledgers.database.entity.BookmarkEntity;
import com.pelvato.moneyledgers.database.entity.BudgetCategoryEntity;
import com.pelvato.moneyledgers.database.entity.BudgetCategoryV2Entity;
import com.pelvato.moneyledgers.database.entity.BudgetEntity;
import com.pelvato.moneyledgers.database.entity.BudgetExcludedCategoryEntity;
import com.pelvato.moneyledgers.database.entity.BudgetV2Entity;
import com.pelvato.moneyledgers.database.entity.CategoryEntity;
import com.pelvato.moneyledgers.database.entity.CheckInEntity;
import com.pelvato.moneyledgers.database.entity.RecordEntity;
import com.pelvato.moneyledgers.database.entity.RecurringEntity;
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity;
import com.pelvato.moneyledgers.database.entity.TransferEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and assigned once in the constructor. The methods keep no state between
 * calls beyond these adapters and the database handle, so the result of a call depends only on its
 * arguments and the current table contents.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDao_Impl implements SyncDao {
  // The database handle is passed to every DBUtil.performSuspending call. That call supplies the
  // connection the lambda works on, and the lambdas only ever use that connection, never this
  // field directly.
  private final RoomDatabase __db;

  // This starts fifteen insert adapters, one per table written by an insert method. Each holds an
  // INSERT OR ABORT statement and a binder, and each is built in the constructor and reused by
  // every later call.
  private final EntityInsertAdapter<BookEntity> __insertAdapterOfBookEntity;

  private final EntityInsertAdapter<CategoryEntity> __insertAdapterOfCategoryEntity;

  private final EntityInsertAdapter<SubcategoryEntity> __insertAdapterOfSubcategoryEntity;

  // check_in rows carry an integer id, unlike the text ids of book, category and most other
  // tables. That is why its insert statement wraps the id placeholder in nullif.
  private final EntityInsertAdapter<CheckInEntity> __insertAdapterOfCheckInEntity;

  private final EntityInsertAdapter<BudgetEntity> __insertAdapterOfBudgetEntity;

  // This writes link rows joining a category to a budget through their text ids, while the link
  // itself has an integer id. These rows are only inserted here or deleted by budget id, never
  // read or updated.
  private final EntityInsertAdapter<BudgetCategoryEntity> __insertAdapterOfBudgetCategoryEntity;

  private final EntityInsertAdapter<BudgetV2Entity> __insertAdapterOfBudgetV2Entity;

  private final EntityInsertAdapter<BudgetCategoryV2Entity> __insertAdapterOfBudgetCategoryV2Entity;

  // This writes the budget_excluded_category table, which has the same three-column shape as
  // budget_category but is inserted and cleared by its own methods.
  private final EntityInsertAdapter<BudgetExcludedCategoryEntity> __insertAdapterOfBudgetExcludedCategoryEntity;

  private final EntityInsertAdapter<BookGroupEntity> __insertAdapterOfBookGroupEntity;

  // This writes link rows joining a book to a book group. They are removed either table-wide or by
  // book_group_id, and no read method returns them.
  private final EntityInsertAdapter<BookGroupBookEntity> __insertAdapterOfBookGroupBookEntity;

  private final EntityInsertAdapter<RecordEntity> __insertAdapterOfRecordEntity;

  private final EntityInsertAdapter<TransferEntity> __insertAdapterOfTransferEntity;

  private final EntityInsertAdapter<RecurringEntity> __insertAdapterOfRecurringEntity;

  private final EntityInsertAdapter<BookmarkEntity> __insertAdapterOfBookmarkEntity;

  // This starts ten update adapters. check_in and the four link tables have insert adapters but no
  // update adapter, so rows in those tables are only ever inserted or deleted through this class.
  private final EntityDeleteOrUpdateAdapter<BookEntity> __updateAdapterOfBookEntity;

  private final EntityDeleteOrUpdateAdapter<CategoryEntity> __updateAdapterOfCategoryEntity;

  private final EntityDeleteOrUpdateAdapter<SubcategoryEntity> __updateAdapterOfSubcategoryEntity;

  private final EntityDeleteOrUpdateAdapter<BudgetEntity> __updateAdapterOfBudgetEntity;

  private final EntityDeleteOrUpdateAdapter<BudgetV2Entity> __updateAdapterOfBudgetV2Entity;

  private final EntityDeleteOrUpdateAdapter<BookGroupEntity> __updateAdapterOfBookGroupEntity;

  private final EntityDeleteOrUpdateAdapter<RecordEntity> __updateAdapterOfRecordEntity;

  private final EntityDeleteOrUpdateAdapter<TransferEntity> __updateAdapterOfTransferEntity;

  private final EntityDeleteOrUpdateAdapter<RecurringEntity> __updateAdapterOfRecurringEntity;

  private final EntityDeleteOrUpdateAdapter<BookmarkEntity> __updateAdapterOfBookmarkEntity;

  // The constructor builds every adapter up front. In each adapter, createQuery supplies the SQL
  // and bind fills its placeholders 1-based, in the exact column order written in that SQL. Adding
  // or reordering a column therefore means changing the string and the bind indices together, or
  // values land in the wrong columns.
  public SyncDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Book rows are keyed by a text id bound at position 7, in the middle of the list rather than
    // at the end, because the column order in the SQL puts id after archive.
    this.__insertAdapterOfBookEntity = new EntityInsertAdapter<BookEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation on this statement undoes just this statement and
        // raises an error instead of replacing or skipping the row. Since the insert methods run
        // inside a transaction, the caller gets the exception and no partial row is left behind.
        return "INSERT OR ABORT INTO `book` (`name`,`style`,`color`,`currency`,`index`,`archive`,`id`,`status`,`last_update`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BookEntity entity) {
        // Text columns bind SQL NULL when the getter returns null, because bindText needs a real
        // string. The numeric getters are bound directly with no null check.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        // Int-valued fields are widened to long for bindLong and stored as SQLite integers. The
        // read methods narrow them back with an int cast, so only values inside the int range
        // round-trip unchanged.
        statement.bindLong(2, entity.getStyle());
        statement.bindLong(3, entity.getColor());
        statement.bindLong(4, entity.getCurrency());
        statement.bindLong(5, entity.getIndex());
        statement.bindLong(6, entity.getArchive());
        // The id follows the same null rule as the name: a book whose getId() is null is written
        // with a NULL id column, and whether that is accepted depends on the table's own
        // constraints.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getId());
        }
        statement.bindLong(8, entity.getStatus());
        // last_update is bound as a long and read back as a long without any cast, so the full
        // 64-bit range survives the round trip.
        statement.bindLong(9, entity.getLastUpdate());
      }
    };
    // This insert covers category's eight columns. default_category follows id, so positions 5 and
    // 6 hold the text id and the default flag; mixing up these two positions would swap the
    // values.
    this.__insertAdapterOfCategoryEntity = new EntityInsertAdapter<CategoryEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `category` (`name`,`icon`,`index`,`type`,`id`,`default_category`,`status`,`last_update`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final CategoryEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        statement.bindLong(2, entity.getIcon());
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getType());
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getId());
        }
        statement.bindLong(6, entity.getDefaultCategory());
        statement.bindLong(7, entity.getStatus());
        statement.bindLong(8, entity.getLastUpdate());
      }
    };
    // A subcategory points to its parent through the text category_id at position 2. A null parent
    // is stored as NULL rather than rejected here.
    this.__insertAdapterOfSubcategoryEntity = new EntityInsertAdapter<SubcategoryEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `subcategory` (`name`,`category_id`,`index`,`id`,`status`,`last_update`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SubcategoryEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCategoryId());
        }
        statement.bindLong(3, entity.getIndex());
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getId());
        }
        statement.bindLong(5, entity.getStatus());
        statement.bindLong(6, entity.getLastUpdate());
      }
    };
    // A check-in is only two columns: a long date and an integer id.
    this.__insertAdapterOfCheckInEntity = new EntityInsertAdapter<CheckInEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a check-in with id 0 is inserted
        // without an explicit key and the key is chosen by SQLite if id is an integer primary key.
        // Any other id, for example 42, is stored exactly as given.
        return "INSERT OR ABORT INTO `check_in` (`date`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final CheckInEntity entity) {
        statement.bindLong(1, entity.getDate());
        // The int id is widened to long. A value of 0 then reaches the nullif in the SQL and
        // becomes NULL.
        statement.bindLong(2, entity.getId());
      }
    };
    // Unlike book, budget puts its text id last, at position 8, after status and last_update. The
    // read side mirrors this by setting the id after construction.
    this.__insertAdapterOfBudgetEntity = new EntityInsertAdapter<BudgetEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `budget` (`amount`,`name`,`type`,`alert`,`book_id`,`status`,`last_update`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BudgetEntity entity) {
        // amount is bound as a long with no cast, and getBudget reads it back as a long, so large
        // amounts keep their full value.
        statement.bindLong(1, entity.getAmount());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getAlert());
        if (entity.getBookId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getBookId());
        }
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getId());
        }
      }
    };
    // This adapter writes a link row between a category and a budget. Both ends are text ids, and
    // the link's own integer id goes through nullif just like check_in.
    this.__insertAdapterOfBudgetCategoryEntity = new EntityInsertAdapter<BudgetCategoryEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `budget_category` (`category_id`,`budget_id`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BudgetCategoryEntity entity) {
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
        // An id of 0 here is inserted as NULL through nullif, while an id of 7 is stored as 7.
        statement.bindLong(3, entity.getId());
      }
    };
    // This insert has eleven columns. It uses four separate alert flags instead of budget's single
    // alert column and adds a creation_date, with the text id again last.
    this.__insertAdapterOfBudgetV2Entity = new EntityInsertAdapter<BudgetV2Entity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `budget_v2` (`amount`,`type`,`book_id`,`alert_25`,`alert_50`,`alert_75`,`alert_100`,`creation_date`,`status`,`last_update`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BudgetV2Entity entity) {
        statement.bindLong(1, entity.getAmount());
        statement.bindLong(2, entity.getType());
        if (entity.getBookId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBookId());
        }
        // Each alert flag is its own int column, bound at positions 4 to 7 in ascending order of
        // the number in its name: 25, 50, 75, then 100.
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
    // This is the budget_category link layout plus a per-link amount at position 3, placed before
    // the integer id that goes through nullif.
    this.__insertAdapterOfBudgetCategoryV2Entity = new EntityInsertAdapter<BudgetCategoryV2Entity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `budget_category_v2` (`category_id`,`budget_id`,`amount`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BudgetCategoryV2Entity entity) {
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
        statement.bindLong(4, entity.getId());
      }
    };
    // Same shape as budget_category but stored in budget_excluded_category. The two tables are
    // written by separate insert methods and cleared by separate delete methods, so rows never
    // cross between them.
    this.__insertAdapterOfBudgetExcludedCategoryEntity = new EntityInsertAdapter<BudgetExcludedCategoryEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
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
    // This adapter shares book's style, color, currency and index columns but has no archive
    // column. The id sits last at position 8, not at book's position 7.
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
    // This adapter writes a link between a book and a book group by their text ids. The link's own
    // integer id passes through nullif at position 3.
    this.__insertAdapterOfBookGroupBookEntity = new EntityInsertAdapter<BookGroupBookEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `book_group_book` (`book_id`,`book_group_id`,`id`) VALUES (?,?,nullif(?, 0))";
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
    // The record insert has eighteen columns. rate, latitude and longitude are the only ones bound
    // as doubles; every other number is bound as a long and every string as text or NULL.
    this.__insertAdapterOfRecordEntity = new EntityInsertAdapter<RecordEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `record` (`amount`,`rate`,`currency`,`category_id`,`subcategory_id`,`book_id`,`note`,`local_image`,`image`,`location`,`address`,`latitude`,`longitude`,`status`,`date`,`last_update`,`memo`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RecordEntity entity) {
        statement.bindLong(1, entity.getAmount());
        // rate goes in through bindDouble, and getRecords narrows the stored double back with a
        // float cast. If the rate is the float 0.1f, it is stored as the double
        // 0.10000000149011612 and comes back as exactly 0.1f.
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
        // Latitude and longitude are bound and later read as doubles with no narrowing, so
        // coordinates round-trip exactly.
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
        // The record's text id is bound last, at position 18. getRecords matches this by applying
        // the id through setId after the constructor.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getId());
        }
      }
    };
    // The transfer insert has seventeen columns: a fee, separate from and to amounts and book ids,
    // then the same note, image, location, memo and id tail as record.
    this.__insertAdapterOfTransferEntity = new EntityInsertAdapter<TransferEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `transfer` (`fee`,`from_amount`,`to_amount`,`from_book_id`,`to_book_id`,`note`,`local_image`,`image`,`location`,`address`,`latitude`,`longitude`,`status`,`date`,`last_update`,`memo`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TransferEntity entity) {
        statement.bindLong(1, entity.getFee());
        // getFAmount and getTAmount fill from_amount and to_amount. The from value is always bound
        // before the to value, at positions 2 and 3 for amounts and 4 and 5 for book ids.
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
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getId());
        }
      }
    };
    // The recurring insert is the widest here, with twenty-two columns. The text id is at position
    // 21 and record_id at 22, after description, which is not where either sits in the constructor
    // used by getRecurrings.
    this.__insertAdapterOfRecurringEntity = new EntityInsertAdapter<RecurringEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `recurring` (`amount`,`fee`,`book_id`,`to_book_id`,`category_id`,`subcategory_id`,`note`,`repeat`,`repeat_step`,`repeat_extra`,`date`,`until`,`until_extra`,`reminder`,`type`,`status`,`trigger_count`,`trigger_update`,`last_update`,`description`,`id`,`record_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecurringEntity entity) {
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
        // The repeat and until fields are bound as longs, but getRecurrings reads until with an
        // int cast. until must therefore stay within the int range to read back unchanged: a
        // stored 2147483648 would come back as -2147483648.
        statement.bindLong(8, entity.getRepeat());
        statement.bindLong(9, entity.getRepeatStep());
        statement.bindLong(10, entity.getRepeatExtra());
        statement.bindLong(11, entity.getDate());
        statement.bindLong(12, entity.getUntil());
        statement.bindLong(13, entity.getUntilExtra());
        statement.bindLong(14, entity.getReminder());
        statement.bindLong(15, entity.getType());
        statement.bindLong(16, entity.getStatus());
        // trigger_count is read back as an int and trigger_update as a full long, so only
        // trigger_update keeps values beyond 32 bits.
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
      }
    };
    // A bookmark refers to a record through its text record_id. Its own integer id is bound last
    // at position 4 and passes through nullif, so an id of 0 is inserted as NULL.
    this.__insertAdapterOfBookmarkEntity = new EntityInsertAdapter<BookmarkEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `bookmark` (`record_id`,`status`,`last_update`,`id`) VALUES (?,?,?,nullif(?, 0))";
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
        statement.bindLong(4, entity.getId());
      }
    };
    // Updates find the row by its text id. The id is bound twice, once for SET id = ? at position
    // 7 and once for WHERE id = ? at position 10, so a matched row keeps the same id.
    this.__updateAdapterOfBookEntity = new EntityDeleteOrUpdateAdapter<BookEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT rewrites every listed column from the entity, not just changed ones. Any
        // field the entity holds overwrites the stored value, so callers should pass a fully
        // loaded entity.
        return "UPDATE OR ABORT `book` SET `name` = ?,`style` = ?,`color` = ?,`currency` = ?,`index` = ?,`archive` = ?,`id` = ?,`status` = ?,`last_update` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BookEntity entity) {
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
        // If getId() is null, the WHERE clause becomes id = NULL, which is never true in SQL. The
        // update then touches no row and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getId());
        }
      }
    };
    // The category update has nine placeholders for eight columns. The ninth repeats the id for
    // the WHERE clause, after default_category, status and last_update at positions 6 to 8.
    this.__updateAdapterOfCategoryEntity = new EntityDeleteOrUpdateAdapter<CategoryEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `category` SET `name` = ?,`icon` = ?,`index` = ?,`type` = ?,`id` = ?,`default_category` = ?,`status` = ?,`last_update` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CategoryEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        statement.bindLong(2, entity.getIcon());
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getType());
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getId());
        }
        statement.bindLong(6, entity.getDefaultCategory());
        statement.bindLong(7, entity.getStatus());
        statement.bindLong(8, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getId());
        }
      }
    };
    // The subcategory update has seven placeholders. Position 4 sets the id inside SET and
    // position 7 repeats it for WHERE, so both must come from the same getter.
    this.__updateAdapterOfSubcategoryEntity = new EntityDeleteOrUpdateAdapter<SubcategoryEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `subcategory` SET `name` = ?,`category_id` = ?,`index` = ?,`id` = ?,`status` = ?,`last_update` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SubcategoryEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCategoryId());
        }
        statement.bindLong(3, entity.getIndex());
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getId());
        }
        statement.bindLong(5, entity.getStatus());
        statement.bindLong(6, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getId());
        }
      }
    };
    // For budget the id is the last SET value at position 8 and the WHERE value at position 9, so
    // the two id bindings sit next to each other here.
    this.__updateAdapterOfBudgetEntity = new EntityDeleteOrUpdateAdapter<BudgetEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `budget` SET `amount` = ?,`name` = ?,`type` = ?,`alert` = ?,`book_id` = ?,`status` = ?,`last_update` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BudgetEntity entity) {
        statement.bindLong(1, entity.getAmount());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getAlert());
        if (entity.getBookId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getBookId());
        }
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
    // The budget_v2 update has twelve placeholders, and positions 11 and 12 both carry getId().
    this.__updateAdapterOfBudgetV2Entity = new EntityDeleteOrUpdateAdapter<BudgetV2Entity>() {
      @Override
      @NonNull
      protected String createQuery() {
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
        // creation_date is in the SET list, so every update rewrites it with the entity's value.
        // An entity must carry its original creation date to keep that date unchanged.
        statement.bindLong(8, entity.getCreationDate());
        statement.bindLong(9, entity.getStatus());
        statement.bindLong(10, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getId());
        }
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getId());
        }
      }
    };
    // For book_group the id is bound at 8 in SET and again at 9 in WHERE, right after last_update.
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
    // The record update has nineteen placeholders. Positions 18 and 19 both bind the text id, and
    // the other seventeen restate every stored field, including the double-valued rate and
    // coordinates.
    this.__updateAdapterOfRecordEntity = new EntityDeleteOrUpdateAdapter<RecordEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `record` SET `amount` = ?,`rate` = ?,`currency` = ?,`category_id` = ?,`subcategory_id` = ?,`book_id` = ?,`note` = ?,`local_image` = ?,`image` = ?,`location` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`status` = ?,`date` = ?,`last_update` = ?,`memo` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RecordEntity entity) {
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
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getId());
        }
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getId());
        }
      }
    };
    // The transfer update binds the id at 17 and 18, and both the from and to sides are rewritten
    // along with the fee on every call.
    this.__updateAdapterOfTransferEntity = new EntityDeleteOrUpdateAdapter<TransferEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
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
    // The WHERE id is placeholder 23, after record_id at 22. The id is therefore bound at 21 and
    // again at 23 rather than in adjacent slots, and moving either one breaks the match.
    this.__updateAdapterOfRecurringEntity = new EntityDeleteOrUpdateAdapter<RecurringEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `recurring` SET `amount` = ?,`fee` = ?,`book_id` = ?,`to_book_id` = ?,`category_id` = ?,`subcategory_id` = ?,`note` = ?,`repeat` = ?,`repeat_step` = ?,`repeat_extra` = ?,`date` = ?,`until` = ?,`until_extra` = ?,`reminder` = ?,`type` = ?,`status` = ?,`trigger_count` = ?,`trigger_update` = ?,`last_update` = ?,`description` = ?,`id` = ?,`record_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecurringEntity entity) {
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
        if (entity.getId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getId());
        }
      }
    };
    // The integer id is bound at positions 4 and 5 with plain bindLong and no nullif. An update
    // with id 0 therefore looks for a row whose id is literally 0, not for a NULL id.
    this.__updateAdapterOfBookmarkEntity = new EntityDeleteOrUpdateAdapter<BookmarkEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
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
        statement.bindLong(4, entity.getId());
        statement.bindLong(5, entity.getId());
      }
    };
  }

  // The Object return and the Continuation argument are how a Kotlin suspend function appears to
  // Java: the value is either the result or a marker that the call suspended and will resume
  // through $completion. The flags false, true ask performSuspending for a read-write connection
  // inside a transaction.
  @Override
  public Object insertBook(final BookEntity bookEntity, final Continuation<? super Unit> $completion) {
    // The null check runs before any connection is requested, so a null entity fails at once with
    // NullPointerException and nothing is written.
    if (bookEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insert binds the entity and runs the statement. No row id is returned to the caller, who
      // only receives Unit when the insert succeeds.
      __insertAdapterOfBookEntity.insert(_connection, bookEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // This follows the same flow as insertBook. A constraint failure on the category row surfaces as
  // an exception from this call, and the enclosing transaction leaves the table as it was.
  @Override
  public Object insertCategory(final CategoryEntity categoryEntity,
      final Continuation<? super Unit> $completion) {
    if (categoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCategoryEntity.insert(_connection, categoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // A subcategory is inserted without checking that its category_id names an existing category.
  // Any such check would come from the table definition, not from this method.
  @Override
  public Object insertSubcategory(final SubcategoryEntity subcategoryEntity,
      final Continuation<? super Unit> $completion) {
    if (subcategoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfSubcategoryEntity.insert(_connection, subcategoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Passing an entity with id 0 lets nullif store NULL as the id, while a nonzero id is written as
  // given.
  @Override
  public Object insertCheckIn(final CheckInEntity checkInEntity,
      final Continuation<? super Unit> $completion) {
    if (checkInEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCheckInEntity.insert(_connection, checkInEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The budget text id is bound last, so it must be set on the entity before this call, just as
  // for any other column.
  @Override
  public Object insertBudget(final BudgetEntity budgetEntity,
      final Continuation<? super Unit> $completion) {
    if (budgetEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBudgetEntity.insert(_connection, budgetEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // This inserts one link row per call. Linking a budget to several categories takes one call per
  // link, and each call runs in its own transaction.
  @Override
  public Object insertBudgetCategory(final BudgetCategoryEntity budgetCategoryEntity,
      final Continuation<? super Unit> $completion) {
    if (budgetCategoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBudgetCategoryEntity.insert(_connection, budgetCategoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertBudgetV2(final BudgetV2Entity budgetEntity,
      final Continuation<? super Unit> $completion) {
    if (budgetEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBudgetV2Entity.insert(_connection, budgetEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The link amount is written as a long along with the two text ids. An id of 0 again becomes
  // NULL.
  @Override
  public Object insertBudgetCategoryV2(final BudgetCategoryV2Entity budgetCategoryEntity,
      final Continuation<? super Unit> $completion) {
    if (budgetCategoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBudgetCategoryV2Entity.insert(_connection, budgetCategoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // This writes to budget_excluded_category, not budget_category, even though the entity shape is
  // the same.
  @Override
  public Object insertBudgetExcludedCategory(final BudgetExcludedCategoryEntity budgetExcludedCategoryEntity,
      final Continuation<? super Unit> $completion) {
    if (budgetExcludedCategoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBudgetExcludedCategoryEntity.insert(_connection, budgetExcludedCategoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertBookGroup(final BookGroupEntity bookGroupEntity,
      final Continuation<? super Unit> $completion) {
    if (bookGroupEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBookGroupEntity.insert(_connection, bookGroupEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The book and book group are referenced by text ids only. deleteBookGroupBook(id) later removes
  // these links by book_group_id.
  @Override
  public Object insertBookGroupBook(final BookGroupBookEntity bookGroupBookEntity,
      final Continuation<? super Unit> $completion) {
    if (bookGroupBookEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBookGroupBookEntity.insert(_connection, bookGroupBookEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Each call takes one entity and opens its own transaction, so inserting n records one by one
  // costs n separate transactions.
  @Override
  public Object insertRecord(final RecordEntity recordEntity,
      final Continuation<? super Unit> $completion) {
    if (recordEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfRecordEntity.insert(_connection, recordEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Both the from and to book ids are written as given, and null ids are stored as NULL.
  @Override
  public Object insertTransfer(final TransferEntity transferEntity,
      final Continuation<? super Unit> $completion) {
    if (transferEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfTransferEntity.insert(_connection, transferEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The whole recurring entry is written, including record_id and the trigger counters, in one
  // statement.
  @Override
  public Object insertRecurring(final RecurringEntity recurringEntity,
      final Continuation<? super Unit> $completion) {
    if (recurringEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfRecurringEntity.insert(_connection, recurringEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // A bookmark's integer id is passed through nullif, so an id of 0 lets the row be stored with a
  // NULL id.
  @Override
  public Object insertBookmark(final BookmarkEntity bookmarkEntity,
      final Continuation<? super Unit> $completion) {
    if (bookmarkEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBookmarkEntity.insert(_connection, bookmarkEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // This runs the update adapter's handle inside a write transaction. handle reports how many rows
  // changed, but the method drops that count and returns Unit, so an update that matched no row
  // looks the same to the caller as one that did.
  @Override
  public Object updateBook(final BookEntity bookEntity, final Continuation<? super Unit> $completion) {
    // A null entity is rejected before the database is touched, whereas a non-null entity with a
    // null id silently updates nothing.
    if (bookEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfBookEntity.handle(_connection, bookEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Every column of the matched category is rewritten, including default_category, from the entity
  // passed in.
  @Override
  public Object updateCategory(final CategoryEntity categoryEntity,
      final Continuation<? super Unit> $completion) {
    if (categoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfCategoryEntity.handle(_connection, categoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateSubcategory(final SubcategoryEntity subcategoryEntity,
      final Continuation<? super Unit> $completion) {
    if (subcategoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfSubcategoryEntity.handle(_connection, subcategoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The budget is matched by text id. A budget that was never inserted is not created here,
  // because UPDATE only changes existing rows.
  @Override
  public Object updateBudget(final BudgetEntity budgetEntity,
      final Continuation<? super Unit> $completion) {
    if (budgetEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfBudgetEntity.handle(_connection, budgetEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // This also rewrites creation_date, so the entity should come from getBudgetV2 or otherwise
  // carry the stored date.
  @Override
  public Object updateBudgetV2(final BudgetV2Entity budgetV2Entity,
      final Continuation<? super Unit> $completion) {
    if (budgetV2Entity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfBudgetV2Entity.handle(_connection, budgetV2Entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateBookGroup(final BookGroupEntity bookGroupEntity,
      final Continuation<? super Unit> $completion) {
    if (bookGroupEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfBookGroupEntity.handle(_connection, bookGroupEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The record is matched on its text id, and all eighteen columns are replaced in one statement.
  @Override
  public Object updateRecord(final RecordEntity recordEntity,
      final Continuation<? super Unit> $completion) {
    if (recordEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfRecordEntity.handle(_connection, recordEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateTransfer(final TransferEntity transferEntity,
      final Continuation<? super Unit> $completion) {
    if (transferEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfTransferEntity.handle(_connection, transferEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The recurring entry's record_id and trigger fields are overwritten along with its schedule
  // fields.
  @Override
  public Object updateRecurring(final RecurringEntity recurringEntity,
      final Continuation<? super Unit> $completion) {
    if (recurringEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfRecurringEntity.handle(_connection, recurringEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The match uses the bookmark's integer id as a plain value, so an id of 0 only matches a row
  // stored with 0.
  @Override
  public Object updateBookmark(final BookmarkEntity bookmarkEntity,
      final Continuation<? super Unit> $completion) {
    if (bookmarkEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfBookmarkEntity.handle(_connection, bookmarkEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // This returns the number of book rows with a non-null id, not a boolean, and 0 means there are
  // none. The flags true, false make it a read-only call outside a transaction.
  @Override
  public Object isLedgerEmpty(final Continuation<? super Integer> $completion) {
    // COUNT(id) skips NULL ids, so three books with one NULL id yield 2. The aggregate produces
    // one row even for an empty table, holding 0.
    final String _sql = "SELECT COUNT(id) FROM book LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // The statement is prepared inside the lambda on the connection performSuspending hands
      // over, and it is closed in the finally below.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // step() returns true when a row is ready. The first column is then read with getLong and
        // narrowed to int.
        if (_stmt.step()) {
          // This branch handles a NULL first column, while COUNT itself yields 0 on an empty
          // table, so callers see 0 there rather than null.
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
        // The finally block releases the statement even when reading throws, so a failed read does
        // not leave a prepared statement open on the connection.
        _stmt.close();
      }
    }, $completion);
  }

  // This runs the same count pattern against the currency table, which no other method in this
  // class reads or writes.
  @Override
  public Object isCurrencyEmpty(final Continuation<? super Integer> $completion) {
    // As with book, rows whose id is NULL are left out of the count, and an empty currency table
    // gives 0.
    final String _sql = "SELECT COUNT(id) FROM currency LIMIT 1";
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

  // This loads every book row with no WHERE or ORDER BY, so rows of every status are included and
  // the order is whatever SQLite returns.
  @Override
  public Object getBooks(final Continuation<? super List<BookEntity>> $completion) {
    final String _sql = "SELECT * FROM book";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so SELECT * works whatever
        // order the table's columns are in. getColumnIndexOrThrow throws if a column is missing,
        // so a table without archive would fail here before any row is read.
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfArchive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "archive");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        // The list is created before stepping, so an empty table yields an empty list, never null.
        final List<BookEntity> _result = new ArrayList<BookEntity>();
        // Each step() moves to the next row, and false ends the loop after the last one.
        while (_stmt.step()) {
          final BookEntity _item;
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpStyle;
          // getLong followed by an int cast keeps only the low 32 bits, so a stored 4294967297
          // would read as 1. Values written by this class's int getters fit in that range.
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
          // All nine values, including the id, go to the constructor in column order. Unlike
          // budget or record, book needs no setId step afterwards.
          _item = new BookEntity(_tmpName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpIndex,_tmpArchive,_tmpId,_tmpStatus,_tmpLastUpdate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This returns every category row, including any default_category flag value, with no filtering.
  @Override
  public Object getCategories(final Continuation<? super List<CategoryEntity>> $completion) {
    final String _sql = "SELECT * FROM category";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_category");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final List<CategoryEntity> _result = new ArrayList<CategoryEntity>();
        while (_stmt.step()) {
          final CategoryEntity _item;
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpDefaultCategory;
          // default_category is read as an int and passed sixth to the constructor, after the id,
          // matching the insert column order.
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          // CategoryEntity is built from all eight columns at once, with the id passed fifth.
          _item = new CategoryEntity(_tmpName,_tmpIcon,_tmpIndex,_tmpType,_tmpId,_tmpDefaultCategory,_tmpStatus,_tmpLastUpdate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This returns every subcategory, each carrying its parent's text category_id or null.
  @Override
  public Object getSubcategories(final Continuation<? super List<SubcategoryEntity>> $completion) {
    final String _sql = "SELECT * FROM subcategory";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final List<SubcategoryEntity> _result = new ArrayList<SubcategoryEntity>();
        while (_stmt.step()) {
          final SubcategoryEntity _item;
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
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
          // The constructor receives the id fourth, after the index, the same order the insert
          // adapter binds them.
          _item = new SubcategoryEntity(_tmpName,_tmpCategoryId,_tmpIndex,_tmpId,_tmpStatus,_tmpLastUpdate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This reads every check-in with its long date and integer id.
  @Override
  public Object getCheckIn(final Continuation<? super List<CheckInEntity>> $completion) {
    final String _sql = "SELECT * FROM check_in";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<CheckInEntity> _result = new ArrayList<CheckInEntity>();
        while (_stmt.step()) {
          final CheckInEntity _item;
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          // The constructor takes only the date, and the id is applied through setId afterwards. A
          // NULL id column reads as 0 through getLong, since there is no NULL check.
          _item = new CheckInEntity(_tmpDate);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This reads every budget row, including ones of any status.
  @Override
  public Object getBudget(final Continuation<? super List<BudgetEntity>> $completion) {
    final String _sql = "SELECT * FROM budget";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<BudgetEntity> _result = new ArrayList<BudgetEntity>();
        while (_stmt.step()) {
          final BudgetEntity _item;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpAlert;
          _tmpAlert = (int) (_stmt.getLong(_columnIndexOfAlert));
          final String _tmpBookId;
          if (_stmt.isNull(_columnIndexOfBookId)) {
            _tmpBookId = null;
          } else {
            _tmpBookId = _stmt.getText(_columnIndexOfBookId);
          }
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          // The constructor takes seven values without the id, so the text id is read separately
          // and applied through setId below.
          _item = new BudgetEntity(_tmpAmount,_tmpName,_tmpType,_tmpAlert,_tmpBookId,_tmpStatus,_tmpLastUpdate);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          // If the id column is NULL, setId receives null rather than a missing value.
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This reads every budget_v2 row with all four alert flags and the creation date.
  @Override
  public Object getBudgetV2(final Continuation<? super List<BudgetV2Entity>> $completion) {
    final String _sql = "SELECT * FROM budget_v2";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        final int _columnIndexOfAlert_25 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_25");
        final int _columnIndexOfAlert_50 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_50");
        final int _columnIndexOfAlert_75 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_75");
        final int _columnIndexOfAlert_100 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_100");
        final int _columnIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creation_date");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<BudgetV2Entity> _result = new ArrayList<BudgetV2Entity>();
        while (_stmt.step()) {
          final BudgetV2Entity _item;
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
          _tmpAlert25 = (int) (_stmt.getLong(_columnIndexOfAlert_25));
          final int _tmpAlert50;
          _tmpAlert50 = (int) (_stmt.getLong(_columnIndexOfAlert_50));
          final int _tmpAlert75;
          _tmpAlert75 = (int) (_stmt.getLong(_columnIndexOfAlert_75));
          final int _tmpAlert100;
          _tmpAlert100 = (int) (_stmt.getLong(_columnIndexOfAlert_100));
          final long _tmpCreationDate;
          _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          // Ten values go to the constructor in column order, and the id follows through setId as
          // in getBudget.
          _item = new BudgetV2Entity(_tmpAmount,_tmpType,_tmpBookId,_tmpAlert25,_tmpAlert50,_tmpAlert75,_tmpAlert100,_tmpCreationDate,_tmpStatus,_tmpLastUpdate);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This reads every book group row.
  @Override
  public Object getBookGroup(final Continuation<? super List<BookGroupEntity>> $completion) {
    final String _sql = "SELECT * FROM book_group";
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
        final List<BookGroupEntity> _result = new ArrayList<BookGroupEntity>();
        while (_stmt.step()) {
          final BookGroupEntity _item;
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
          // Here the id is the eighth and last constructor argument rather than being set
          // afterwards, matching book_group's column order.
          _item = new BookGroupEntity(_tmpName,_tmpStyle,_tmpColor,_tmpCurrency,_tmpIndex,_tmpStatus,_tmpLastUpdate,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This loads every record row, whatever its status, including rows whose status was set by
  // deleteRecurringsRecord.
  @Override
  public Object getRecords(final Continuation<? super List<RecordEntity>> $completion) {
    final String _sql = "SELECT * FROM record";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
        final List<RecordEntity> _result = new ArrayList<RecordEntity>();
        while (_stmt.step()) {
          final RecordEntity _item;
          final long _tmpAmount;
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
          final float _tmpRate;
          // rate is stored as a double but held as a float, so the cast narrows it. For example, a
          // stored 1.23456789 comes back as about 1.2345679.
          _tmpRate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmpCurrency;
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
          // Latitude and longitude stay doubles with no cast, so they match what the insert and
          // update adapters wrote.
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
          // Seventeen values go to the constructor, and the text id is applied afterwards through
          // setId.
          _item = new RecordEntity(_tmpAmount,_tmpRate,_tmpCurrency,_tmpCategoryId,_tmpSubcategoryId,_tmpBookId,_tmpNote,_tmpLocalImage,_tmpImage,_tmpLocation,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpDate,_tmpLastUpdate,_tmpMemo);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This loads every transfer row, including those marked by deleteRecurringsTransfer.
  @Override
  public Object getTransfers(final Continuation<? super List<TransferEntity>> $completion) {
    final String _sql = "SELECT * FROM transfer";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfFee = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fee");
        // The from and to columns map to the FAmount, TAmount, FBookId and TBookId positions,
        // resolved by name.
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
        final List<TransferEntity> _result = new ArrayList<TransferEntity>();
        while (_stmt.step()) {
          final TransferEntity _item;
          final long _tmpFee;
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
          // Sixteen values go to the constructor, and the id follows through setId.
          _item = new TransferEntity(_tmpFee,_tmpFAmount,_tmpTAmount,_tmpFBookId,_tmpTBookId,_tmpNote,_tmpLocalImage,_tmpImage,_tmpLocation,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpStatus,_tmpDate,_tmpLastUpdate,_tmpMemo);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This loads every recurring entry, with its schedule, trigger counters, description and record
  // link.
  @Override
  public Object getRecurrings(final Continuation<? super List<RecurringEntity>> $completion) {
    final String _sql = "SELECT * FROM recurring";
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
          // until is narrowed to int here while until_extra stays a long, so the two fields have
          // different ranges on the way out.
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
          // The constructor takes twenty values and neither the id nor record_id, which are set
          // afterwards in that order.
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
          // record_id, read after the id, is the only other field applied through a setter.
          _item.setRecordId(_tmpRecordId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This reads every bookmark with its record_id, status and integer id.
  @Override
  public Object getBookmarks(final Continuation<? super List<BookmarkEntity>> $completion) {
    final String _sql = "SELECT * FROM bookmark";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>();
        while (_stmt.step()) {
          final BookmarkEntity _item;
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
          // The bookmark is built from record_id, status and last_update, and its integer id is
          // set afterwards.
          _item = new BookmarkEntity(_tmpRecordId,_tmpStatus,_tmpLastUpdate);
          final int _tmpId;
          // The id has no NULL check, so a NULL id would read back as 0.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This removes every book row in one DELETE inside a write transaction. The statement names only
  // the book table; rows elsewhere that hold a book_id are not named here.
  @Override
  public Object deleteBook(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM book";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // For a DELETE, step() runs the statement and yields no row, so its boolean result is
        // ignored.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This clears the whole category table in one statement. Subcategories pointing at those
  // categories are handled by deleteSubcategory, not here.
  @Override
  public Object deleteCategory(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM category";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This clears all subcategories regardless of their category_id.
  @Override
  public Object deleteSubcategory(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM subcategory";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This clears all check-ins, and there is no per-row variant.
  @Override
  public Object deleteCheckIn(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM check_in";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This clears all budget rows, while the budget_category links are left to deleteBudgetCategory.
  @Override
  public Object deleteBudget(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM budget";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This removes only the links whose budget_id equals id, the budget's text id, not the link's
  // own integer id. A null id binds NULL, and budget_id = NULL matches nothing, so nothing is
  // deleted.
  @Override
  public Object deleteBudgetCategory(final String id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM budget_category WHERE budget_id = ?";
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

  // This overload takes no id and clears the entire budget_category table.
  @Override
  public Object deleteBudgetCategory(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM budget_category";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This clears the budget_v2 table only, while its category links remain until
  // deleteBudgetCategoryV2 runs.
  @Override
  public Object deleteBudgetV2(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM budget_v2";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This deletes the budget_category_v2 links belonging to the budget with this text id. A null id
  // deletes nothing.
  @Override
  public Object deleteBudgetCategoryV2(final String id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM budget_category_v2 WHERE budget_id = ?";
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

  // This overload takes no id and empties budget_category_v2 completely.
  @Override
  public Object deleteBudgetCategoryV2(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM budget_category_v2";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This removes the excluded-category rows for one budget id, leaving other budgets' exclusions
  // in place. A null id matches no row.
  @Override
  public Object deleteBudgetExcludedCategory(final String id,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM budget_excluded_category WHERE budget_id = ?";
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

  // This overload takes no id and clears every excluded-category row for all budgets.
  @Override
  public Object deleteBudgetExcludedCategory(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM budget_excluded_category";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The match is on book_group_id, so this removes every book link of that group and keeps the
  // books themselves. A null id deletes nothing.
  @Override
  public Object deleteBookGroupBook(final String id, final Continuation<? super Unit> $completion) {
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

  // This overload takes no id and clears all book-to-group links at once.
  @Override
  public Object deleteBookGroupBook(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM book_group_book";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This clears all book groups but not their links in book_group_book.
  @Override
  public Object deleteBookGroup(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM book_group";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This removes every record row outright, unlike deleteRecurringsRecord, which only changes
  // status.
  @Override
  public Object deleteRecords(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM record";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This removes every transfer row in one statement.
  @Override
  public Object deleteTransfers(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM transfer";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This clears all recurring entries; the records they point to through record_id stay.
  @Override
  public Object deleteRecurrings(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM recurring";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Despite the delete in its name, this method removes nothing: it sets status to 1 on matching
  // record rows and leaves them in place, so getRecords still returns them.
  @Override
  public Object deleteRecurringsRecord(final String recordId, final long date,
      final Continuation<? super Unit> $completion) {
    // The id is compared with LIKE, so % and _ in recordId act as wildcards, and without them the
    // whole id must match, ignoring ASCII letter case. For example, "ab%" with date 1000 marks
    // records whose id starts with ab and whose date is at least 1000.
    final String _sql = "UPDATE record SET status = 1 WHERE id LIKE ? AND date >= ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null recordId binds NULL, and id LIKE NULL is never true, so no row changes.
        if (recordId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, recordId);
        }
        _argIndex = 2;
        // The date is compared with >=, so a record dated exactly at the given value is included,
        // while earlier ones keep their status.
        _stmt.bindLong(_argIndex, date);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This applies the same status-1 rule to transfer rows, matching the id by LIKE and the date by
  // >=.
  @Override
  public Object deleteRecurringsTransfer(final String recordId, final long date,
      final Continuation<? super Unit> $completion) {
    // The parameter is named recordId, but it is matched against transfer.id here.
    final String _sql = "UPDATE transfer SET status = 1 WHERE id LIKE ? AND date >= ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (recordId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, recordId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, date);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This clears all bookmarks in one DELETE.
  @Override
  public Object deleteBookmarks(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM bookmark";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This runs whatever query the caller supplies and returns the first column of its first row as
  // an Integer. The flags true, false mean read-only and no transaction.
  @Override
  public Object checkpoint(final SupportSQLiteQuery supportSQLiteQuery,
      final Continuation<? super Integer> $completion) {
    // copyFrom wraps the caller's SupportSQLiteQuery in Room's own query type, and toRoomRawQuery
    // pairs its SQL with a function that binds its arguments. Both are built before the database
    // block runs.
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(supportSQLiteQuery).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The caller's arguments are bound to the freshly prepared statement before step(), so the
        // query runs with its values in place.
        _internalQuery.getBindingFunction().invoke(_stmt);
        final Integer _result;
        // Only the first column of the first row is read, and further rows or columns are ignored.
        // No row, or a NULL value, yields null, and any number is narrowed to int.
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
        // The statement is closed in finally, as in every other method, whatever the caller's
        // query did.
        _stmt.close();
      }
    }, $completion);
  }

  // This reports that no type converters are needed, because every field in this class is bound
  // and read directly as a long, double or text value.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
