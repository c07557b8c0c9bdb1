/*
 * Stores and reads the cached products; every lookup is scoped to one dzid, and the listing
 * queries narrow that store's rows further by category, UI category, food type or title.
 */
package app.cart3

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.calteria.pojo.sku.ProductItem

/**
 * The product_item table, the store's products kept for offline listing and search. Category
 * arguments of the listing queries are LIKE patterns.
 */
@Dao
interface ProductItemDao {

    /**
     * A product whose primary key is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: ProductItem)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(product: ProductItem)

    @Query("DELETE FROM product_item")
    fun deleteAll()

    @Query("SELECT * FROM product_item WHERE dzid IS :dzid AND skuid IS :skuId")
    fun findByDzidAndSkuId(dzid: String, skuId: String): ProductItem?

    @Query("SELECT DISTINCT category FROM product_item WHERE dzid IS :dzid")
    fun getDistinctCategories(dzid: String): List<String>

    /**
     * Because the query uses IS, a null foodType matches rows whose foodType is null, not every
     * row.
     */
    @Query("SELECT DISTINCT category FROM product_item WHERE dzid IS :dzid AND foodType IS :foodType")
    fun getDistinctCategoriesByFoodType(dzid: String, foodType: String?): List<String>

    @Query("SELECT DISTINCT uiCategory FROM product_item WHERE dzid IS :dzid")
    fun getDistinctUiCategories(dzid: String): List<String>

    /**
     * Matches searchQuery anywhere in the title; any % or _ it contains acts as a wildcard.
     */
    @Query("SELECT * FROM product_item WHERE dzid IS :dzid AND title LIKE '%' || :searchQuery || '%'")
    fun searchByDzidAndTitle(dzid: String, searchQuery: String): List<ProductItem>

    /**
     * The pattern is compared with the lowercased uiCategory, so it must be lowercase to match;
     * rows with a null screenTag are kept.
     */
    @Query("SELECT * FROM product_item WHERE dzid IS :dzid AND LOWER(uiCategory) LIKE :category AND screenTag IS NOT 'SEARCH'")
    fun getByDzidAndUiCategory(dzid: String, category: String): List<ProductItem>

    /**
     * Unlike the query above, rows tagged SEARCH are not left out here.
     */
    @Query("SELECT * FROM product_item WHERE dzid IS :dzid AND LOWER(uiCategory) LIKE :category AND foodType IS :foodType")
    fun getByDzidUiCategoryAndFoodType(dzid: String, category: String, foodType: String): List<ProductItem>
}
