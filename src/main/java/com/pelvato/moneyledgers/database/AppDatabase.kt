/*
 * Room database for the ledger at schema version 9, exposing one DAO per area and one shared
 * instance. getInstance builds the database on its first call under a lock and caches it in
 * INSTANCE, and every later call returns the cached object. An existing file at an older version
 * is upgraded through the registered migrations, each of which moves the schema up one version. A
 * file at version 6 therefore runs 6→7, 7→8 and 8→9 in turn. After migrating, Room compares the
 * tables with the entity classes and refuses to open the database if they differ, so the entity
 * list, the version and the migration SQL must change together.
 */
package com.pelvato.moneyledgers.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.pelvato.moneyledgers.database.dao.BalanceDao
import com.pelvato.moneyledgers.database.dao.BookDao
import com.pelvato.moneyledgers.database.dao.BookmarkDao
import com.pelvato.moneyledgers.database.dao.BudgetDao
import com.pelvato.moneyledgers.database.dao.CategoryDao
import com.pelvato.moneyledgers.database.dao.CheckInDao
import com.pelvato.moneyledgers.database.dao.CurrencyDao
import com.pelvato.moneyledgers.database.dao.ExportDao
import com.pelvato.moneyledgers.database.dao.RecordDao
import com.pelvato.moneyledgers.database.dao.RecurringDao
import com.pelvato.moneyledgers.database.dao.ReportDao
import com.pelvato.moneyledgers.database.dao.StatisticDao
import com.pelvato.moneyledgers.database.dao.SyncDao
import com.pelvato.moneyledgers.database.entity.BalanceEntity
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupBookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupEntity
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.database.entity.BudgetCategoryEntity
import com.pelvato.moneyledgers.database.entity.BudgetCategoryV2Entity
import com.pelvato.moneyledgers.database.entity.BudgetExcludedCategoryEntity
import com.pelvato.moneyledgers.database.entity.BudgetEntity
import com.pelvato.moneyledgers.database.entity.BudgetV2Entity
import com.pelvato.moneyledgers.database.entity.CategoryEntity
import com.pelvato.moneyledgers.database.entity.CheckInEntity
import com.pelvato.moneyledgers.database.entity.CurrencyEntity
import com.pelvato.moneyledgers.database.entity.ExchangeRateEntity
import com.pelvato.moneyledgers.database.entity.ExchangeRateSupportedPairEntity
import com.pelvato.moneyledgers.database.entity.RecordEntity
import com.pelvato.moneyledgers.database.entity.RecurringEntity
import com.pelvato.moneyledgers.database.entity.ReportEntity
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity
import com.pelvato.moneyledgers.database.entity.SyncEntity
import com.pelvato.moneyledgers.database.entity.TransferEntity

/**
 * Each listed entity becomes a table. The version must equal the end version of the last
 * migration, or Room finds no upgrade path for older files. exportSchema asks Room's annotation
 * processor to write each version's schema out as JSON.
 */
@Database(entities = [
    BookEntity::class,
    CategoryEntity::class,
    SubcategoryEntity::class,
    RecordEntity::class,
    ReportEntity::class,
    CurrencyEntity::class,
    BalanceEntity::class,
    CheckInEntity::class,
    TransferEntity::class,
    RecurringEntity::class,
    SyncEntity::class,
    ExchangeRateSupportedPairEntity::class,
    ExchangeRateEntity::class,
    BudgetV2Entity::class,
    BudgetCategoryV2Entity::class,
    BudgetExcludedCategoryEntity::class,
    BookGroupEntity::class,
    BookGroupBookEntity::class,
    BookmarkEntity::class,
    BudgetEntity::class,
    BudgetCategoryEntity::class],
        version = 9,
        exportSchema = true)
/**
 * Abstract because Room generates the implementation and the body of each DAO getter; the class is
 * never instantiated directly, only through getInstance.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Every DAO returned here runs its queries against this same database, so LiveData queries
     * from different DAOs all see each other's writes.
     */
    abstract fun bookDao(): BookDao
    abstract fun categoryDao(): CategoryDao
    abstract fun recordDao(): RecordDao
    abstract fun statisticDao(): StatisticDao
    abstract fun reportDao(): ReportDao
    abstract fun exportDao(): ExportDao
    abstract fun currencyDao(): CurrencyDao
    abstract fun balanceDao(): BalanceDao
    abstract fun checkInDao(): CheckInDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun syncDao(): SyncDao
    abstract fun recurringDao(): RecurringDao
    abstract fun budgetDao(): BudgetDao

    companion object {
        /**
         * Name of the SQLite file in the app's database directory; a different name would open a
         * new, empty database instead of the existing file.
         */
        const val DATABASE_FILE_NAME = "app_database"
        /**
         * SQLite only accepts ALTER TABLE ADD for a NOT NULL column when it has a default. Every
         * budget row that exists at upgrade time gets alert = 1.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE budget ADD alert INTEGER NOT NULL DEFAULT 1")
            }
        }
        /**
         * The transfer table is created with the same columns the entity had at version 3. Amounts
         * and fee are INTEGER columns. The memo column is added later by MIGRATION_6_7, so this
         * statement plus that one must together equal TransferEntity.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE transfer (" +
                            "id TEXT PRIMARY KEY NOT NULL," +
                            "fee INTEGER NOT NULL," +
                            "from_amount INTEGER NOT NULL," +
                            "to_amount INTEGER NOT NULL," +
                            "from_book_id TEXT NOT NULL," +
                            "to_book_id TEXT NOT NULL," +
                            "note TEXT NOT NULL," +
                            "local_image TEXT NOT NULL," +
                            "image TEXT NOT NULL," +
                            "location TEXT NOT NULL," +
                            "address TEXT NOT NULL," +
                            "longitude REAL NOT NULL," +
                            "latitude REAL NOT NULL," +
                            "status INTEGER NOT NULL," +
                            "date INTEGER NOT NULL," +
                            "last_update INTEGER NOT NULL)")
            }
        }
        /**
         * Creates recurring with the columns of that version; description is added by
         * Migration_7_8, and both together must equal RecurringEntity.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE recurring (" +
                            "id TEXT PRIMARY KEY NOT NULL," +
                            "record_id TEXT NOT NULL," +
                            "amount INTEGER NOT NULL," +
                            "fee INTEGER NOT NULL," +
                            "book_id TEXT NOT NULL," +
                            "to_book_id TEXT NOT NULL," +
                            "category_id TEXT NOT NULL," +
                            "subcategory_id TEXT NOT NULL," +
                            "note TEXT NOT NULL," +
                            "repeat INTEGER NOT NULL," +
                            "repeat_step INTEGER NOT NULL," +
                            "repeat_extra INTEGER NOT NULL," +
                            "date INTEGER NOT NULL," +
                            "until INTEGER NOT NULL," +
                            "until_extra INTEGER NOT NULL," +
                            "reminder INTEGER NOT NULL," +
                            "type INTEGER NOT NULL," +
                            "status INTEGER NOT NULL," +
                            "trigger_count INTEGER NOT NULL," +
                            "trigger_update INTEGER NOT NULL," +
                            "last_update INTEGER NOT NULL)")
            }
        }
        /**
         * Adds the v2 budget tables in one step. budget_category_v2 and budget_excluded_category
         * rows point at their budget only through the budget_id text, with no foreign key.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE budget_v2 (" +
                            "id TEXT PRIMARY KEY NOT NULL," +
                            "amount INTEGER NOT NULL," +
                            "type INTEGER NOT NULL," +
                            "book_id TEXT NOT NULL," +
                            "alert_25 INTEGER NOT NULL," +
                            "alert_50 INTEGER NOT NULL," +
                            "alert_75 INTEGER NOT NULL," +
                            "alert_100 INTEGER NOT NULL," +
                            "creation_date INTEGER NOT NULL," +
                            "status INTEGER NOT NULL," +
                            "last_update INTEGER NOT NULL)")

                // Holds a budget's per-category amounts. Because there is no foreign key, removing
                // these rows when a budget changes is left to BudgetDao calls such as
                // deleteBudgetCategory.
                database.execSQL(
                    "CREATE TABLE budget_category_v2 (" +
                            "id INTEGER PRIMARY KEY NOT NULL," +
                            "budget_id TEXT NOT NULL," +
                            "category_id TEXT NOT NULL," +
                            "amount INTEGER NOT NULL)")

                database.execSQL(
                    "CREATE TABLE budget_excluded_category (" +
                            "id INTEGER PRIMARY KEY NOT NULL," +
                            "budget_id TEXT NOT NULL," +
                            "category_id TEXT NOT NULL)")
            }
        }
        /**
         * Existing books get archive = 0.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE book ADD archive INTEGER NOT NULL DEFAULT 0")
            }
        }
        /**
         * Both ALTERs run in the same step because the version 7 entities expect a memo column in
         * both record and transfer. Existing rows get an empty memo.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE record ADD memo TEXT NOT NULL DEFAULT ''")
                database.execSQL(
                    "ALTER TABLE transfer ADD memo TEXT NOT NULL DEFAULT ''")
            }
        }
        /**
         * Existing recurring rows get an empty description.
         */
        private val Migration_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE recurring ADD description TEXT NOT NULL DEFAULT ''")
            }
        }
        /**
         * `index` is quoted with backticks because INDEX is an SQL keyword. book_group_book is the
         * link table: one row per book in a group.
         */
        private val Migration_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                        "CREATE TABLE book_group (" +
                                "id TEXT PRIMARY KEY NOT NULL," +
                                "name TEXT NOT NULL," +
                                "style INTEGER NOT NULL," +
                                "color INTEGER NOT NULL," +
                                "currency INTEGER NOT NULL," +
                                "`index` INTEGER NOT NULL," +
                                "status INTEGER NOT NULL," +
                                "last_update INTEGER NOT NULL)")
                database.execSQL(
                        "CREATE TABLE book_group_book (" +
                                "id INTEGER PRIMARY KEY NOT NULL," +
                                "book_id TEXT NOT NULL," +
                                "book_group_id TEXT NOT NULL)")
                // Tables of the entities added to the database in version 9.
                database.execSQL("CREATE TABLE IF NOT EXISTS `report` (`start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `income` INTEGER NOT NULL, `expense` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `balance` (`book_id` TEXT NOT NULL, `amount` INTEGER NOT NULL, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // sync and exchange_rate are keyed by their text column, so they hold at most one
                // row per name and one rate per code.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sync` (`name` TEXT NOT NULL, `last_update` INTEGER NOT NULL, PRIMARY KEY(`name`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `exchange_rate_supported_pair` (`from_code` TEXT NOT NULL, `to_code` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `exchange_rate` (`code` TEXT NOT NULL, `rate` REAL NOT NULL, PRIMARY KEY(`code`))")
            }
        }

        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The null check and the build both happen inside synchronized on the companion object, so
         * two threads calling at once cannot build two databases; the lock is taken on every call,
         * even once the instance exists. The application context is used so the cached database
         * never holds on to the caller's context, such as an Activity. Room picks migrations by
         * their start and end versions, not by the order of these addMigrations calls.
         */
        fun getInstance(context: Context): AppDatabase {
            synchronized(this) {
                // The builder only runs when INSTANCE is null; also stores the new database before
                // returning it.
                return INSTANCE ?: Room.databaseBuilder(context.applicationContext,
                        AppDatabase::class.java, DATABASE_FILE_NAME)
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .addMigrations(MIGRATION_5_6)
                        .addMigrations(MIGRATION_6_7)
                        .addMigrations(Migration_7_8)
                        .addMigrations(Migration_8_9)
                        .build().also { INSTANCE = it }
            }
        }
    }
}
