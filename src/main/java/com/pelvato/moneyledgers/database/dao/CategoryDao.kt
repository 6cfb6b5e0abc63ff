/*
 * Room queries for categories and their subcategories: listing the active ones of a type with
 * their subcategories folded into strings, reading by id, reordering by `index`, inserting and
 * updating. Lists run highest `index` first, and the LastIndex queries return the lowest `index`,
 * the end of that order.
 */
package com.pelvato.moneyledgers.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.pelvato.moneyledgers.database.entity.CategoryEntity
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity
import com.pelvato.moneyledgers.database.pojo.Category

@Dao
interface CategoryDao {
    @Query("SELECT type FROM category WHERE id = :id")
    suspend fun getCategoryType(id: String): Int

    /**
     * Each category with its active subcategories' ids and names, highest `index` first, joined with "•".
     */
    @Transaction
    @Query("SELECT c.id, c.name, c.icon, c.type, c.`index`, c.default_category as defaultCategory, GROUP_CONCAT(sc.id, '•') as subcategoryIds, GROUP_CONCAT(sc.name, '•') as subcategories " +
            "FROM category as c LEFT JOIN (SELECT * FROM subcategory WHERE status = 0 ORDER BY `index` DESC) as sc ON sc.category_id = c.id " +
            "WHERE c.status = 0 AND c.type = :type GROUP BY c.id ORDER BY c.`index` DESC")
    /**
     * The id string and the name string are built in the same pass, so the nth id pairs with the
     * nth name. For example, s1 and s2 named Food and Tea give 's1•s2' and 'Food•Tea'. A category
     * without active subcategories gets null in both.
     */
    fun getCategoriesAndSubcategories(type: Int): LiveData<List<Category>>

    @Query("SELECT * FROM subcategory WHERE category_id = :id AND status = 0 ORDER BY `index` DESC")
    fun getSubcategories(id: String): LiveData<List<SubcategoryEntity>>

    @Query("SELECT * FROM category WHERE id = :id")
    fun getCategoryEntityWithId(id: String): LiveData<CategoryEntity>

    @Query("SELECT * FROM subcategory WHERE id = :id")
    fun getSubcategoryEntityWithId(id: String): LiveData<SubcategoryEntity>

    @Query("SELECT * FROM category WHERE id = :id")
    suspend fun fetchCategoryEntityById(id: String): CategoryEntity?

    @Query("SELECT * FROM subcategory WHERE id = :id")
    suspend fun fetchSubcategoryEntityById(id: String): SubcategoryEntity?

    @Query("SELECT `index` FROM category WHERE type = :type ORDER BY `index` LIMIT 1")
    suspend fun getCategoryLastIndex(type: Int): Int?

    /**
     * The lowest `index` of this category's subcategories (the last in list order), or null with none.
     */
    @Query("SELECT `index` FROM subcategory WHERE category_id = :id ORDER BY `index` LIMIT 1")
    suspend fun getSubcategoryLastIndex(id: String): Int?

    @Query("UPDATE category SET `index` = :index WHERE id = :id")
    suspend fun updateCategoryIndex(index: Int, id: String)

    /**
     * Only `index` changes; moving one subcategory past another takes a call for each.
     */
    @Query("UPDATE subcategory SET `index` = :index WHERE id = :id")
    suspend fun updateSubcategoryIndex(index: Int, id: String)

    @Update
    suspend fun updateCategory(categoryEntity: CategoryEntity)

    @Update
    suspend fun updateSubcategory(subcategoryEntity: SubcategoryEntity)

    /**
     * The default strategy aborts on a duplicate id, throwing instead of replacing.
     */
    @Insert
    suspend fun insertCategory(categoryEntity: CategoryEntity)

    @Insert
    suspend fun insertSubcategory(subcategoryEntity: SubcategoryEntity)

    /**
     * Room inserts the whole list in one transaction, so one duplicate id aborts the batch.
     */
    @Insert
    suspend fun insertCategories(categoryEntities: List<CategoryEntity>)

    @Insert
    suspend fun insertSubcategories(subcategoryEntities: List<SubcategoryEntity>)
}
