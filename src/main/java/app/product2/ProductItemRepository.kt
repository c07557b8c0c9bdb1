/*
 * Stores product items per dzid through the DAO and reads them back as RxJava Observables. Writes
 * go through upsertProducts, which stamps each item, merges its semicolon-separated uiCategory
 * with any stored record, and then inserts or updates. Reads run the DAO query inside
 * Observable.create and then filter the rows in memory, so no query runs until the Observable is
 * subscribed.
 */
package app.product2

import com.calteria.pojo.db.ProductListingRepsonse
import com.calteria.pojo.sku.ProductItem
import app.cart3.ProductItemDao
import io.reactivex.Observable
import java.util.Locale

class ProductItemRepository(private val productItemDao: ProductItemDao) {

    /**
     * Changes each passed item in place before saving it. When ignoreUICategory is true,
     * uiCategory is replaced by the lowercased category. A missing skuId is looked up as "". New
     * records are always inserted, but a record that already exists is updated only for the
     * "STORE" tag, so "SEARCH" and any other tag leave the stored row unchanged.
     */
    fun upsertProducts(productItems: ArrayList<ProductItem>, dzid: String, screenTag: String, layoutType: String? = null,ignoreUICategory : Boolean = true) {
        productItems.forEach {
            it.dzid = dzid
            if (ignoreUICategory) it.category?.let { category -> it.uiCategory = category.lowercase(Locale.getDefault()) }
            layoutType?.let { type -> it.layoutType = type }
            it.screenTag = screenTag
            val existingRecord = productItemDao?.findByDzidAndSkuId(dzid, it.skuId ?: "")
            if (existingRecord != null) {
                // Merges categories with duplicates removed and order kept: "snacks" plus stored
                // "drinks;snacks" becomes "snacks;drinks". The merge changes only the in-memory
                // item unless the update below runs.
                it.uiCategory = "${it.uiCategory};${existingRecord.uiCategory}".split(";").distinct().joinToString(";")
                // Existing records are only updated for the store screen
                if (screenTag == "SEARCH"){}
                else if (screenTag == "STORE") productItemDao?.update(it)
            } else productItemDao!!.insert(it)
        }
    }

    fun searchProducts(dzid: String, searchKey: String): Observable<ArrayList<ProductItem>> {
        return Observable.create<ArrayList<ProductItem>> {
            val products = productItemDao?.searchByDzidAndTitle(dzid, searchKey)
            // A null or empty result is reported through onError rather than as an empty list.
            if(products.isNullOrEmpty()) it.onError(Exception("No records found")) else it.onNext(ArrayList(products))
            it.onComplete()
        }
    }

    fun insertProduct(productItem: ProductItem): Observable<Boolean> {
        return Observable.create<Boolean> {
            // Insert and update both lead to a single emission of true.
            if (productItemDao!!.findByDzidAndSkuId(productItem.dzid ?: "", productItem.skuId ?: "") == null) productItemDao.insert(productItem)
            else productItemDao.update(productItem)
            it.onNext(true)
        }
    }

    fun getFoodTypes(dzid: String, foodType : String): Observable<ArrayList<String>> {
        return Observable.create<ArrayList<String>> {
            // An empty foodType means no food-type restriction. Only a null DAO result becomes an
            // error, so an empty list is still emitted.
            val foodTypes = if (foodType.isEmpty()) productItemDao?.getDistinctCategories(dzid) else productItemDao?.getDistinctCategoriesByFoodType(dzid,foodType)
            if(foodTypes == null) it.onError(Exception("No records found")) else it.onNext(ArrayList(foodTypes))
            it.onComplete()
        }
    }

    fun getFoodTypeList(dzid: String, set: List<String>?): Observable<ArrayList<String>> {
        return Observable.create<ArrayList<String>> {
            // With a null set, every distinct category is returned. Otherwise each entry is
            // queried on its own and the results are concatenated, so a category shared by two
            // food types appears twice.
            val foodTypeList = if(set == null) ArrayList(productItemDao?.getDistinctCategories(dzid)) else {
                val res = ArrayList<String>()
                set.forEach { entry->
                    var foodType : String? = entry
                    // "NONE" stands for items without a food type
                    if(foodType=="NONE") foodType = null
                    res.addAll(ArrayList(productItemDao?.getDistinctCategoriesByFoodType(dzid,foodType)))
                }
                res
            }
            it.onNext(ArrayList(foodTypeList))
            it.onComplete()
        }
    }

    fun getProducts(dzid: String): Observable<ArrayList<String>> {
        return Observable.create<ArrayList<String>> {
            val products = ArrayList(productItemDao?.getDistinctUiCategories(dzid))
            it.onNext(ArrayList(products))
            it.onComplete()
        }
    }

    fun getProduct(dzid: String, skuid: String): Observable<ProductItem> {
        return Observable.create<ProductItem> {
            val product = productItemDao?.findByDzidAndSkuId(dzid,skuid)
            if(product==null) it.onError(Exception("No records found")) else it.onNext(product)
            it.onComplete()
        }
    }

    fun getProductListingByFoodTypes(dzid: String, category: String, foodList: List<String>?): Observable<ProductListingRepsonse> {
        return Observable.create<ProductListingRepsonse> {
            // The lowercased category is wrapped in % for the DAO match. The token filter below
            // then keeps only items whose uiCategory has an exact token, so "tea" drops an item
            // tagged only "green tea".
            val searchKey: String = "%${category.lowercase(Locale.getDefault())}%"
            val foodListUC = foodList?.map { it.uppercase(Locale.getDefault()) }
            val products = productItemDao?.getByDzidAndUiCategory(dzid, searchKey)?.filter {
                // Food types are compared in uppercase, and items with no foodType count as
                // "NONE". A foodList of ["none"] therefore selects them, while a null foodList
                // keeps every item.
                if(foodListUC==null) true else foodListUC.contains(it.foodType?.uppercase(Locale.getDefault()) ?: "NONE")
            }?.filter { item ->
                (item.uiCategory ?: "").split(";").contains(category.lowercase(Locale.getDefault()))
            }
            // The first list of the response is always empty. Only the second list carries the
            // products.
            if(products == null) it.onError(Exception("No records found")) else it.onNext(ProductListingRepsonse(ArrayList(arrayListOf()),ArrayList(products)))
            it.onComplete()
        }
    }

    fun getProductListingByFoodType(dzid: String, category: String, foodType: String): Observable<ProductListingRepsonse> {
        return Observable.create<ProductListingRepsonse> {
            val foodList = ArrayList<ProductItem>()
            var searchKey: String = category.lowercase(Locale.getDefault())
            searchKey = "%$searchKey%"
            // An empty foodType falls back to the category-only query.
            val searchRes = if (foodType.isEmpty()) productItemDao?.getByDzidAndUiCategory(dzid,searchKey) else productItemDao?.getByDzidUiCategoryAndFoodType(dzid,searchKey,foodType)
            val products = searchRes?.filter { item ->
                (item.uiCategory ?: "").split(";").contains(category.lowercase(Locale.getDefault()))
            }
            if(products == null) it.onError(Exception("No records found")) else it.onNext(ProductListingRepsonse(ArrayList(arrayListOf()), ArrayList(products)))
            it.onComplete()
        }
    }

    fun saveProducts(productItems: ArrayList<ProductItem>, dzid: String, screenTag: String, layoutType: String? = null): Observable<Boolean> {
        return Observable.create<Boolean> {
            // Uses the default ignoreUICategory = true, so the categories of the passed items are
            // always lowercased into uiCategory.
            upsertProducts(productItems,dzid,screenTag,layoutType)
            it.onNext(true)
        }
    }

    fun clearProducts(): Observable<Boolean> {
        return Observable.create<Boolean> {
            // Deletes every stored product without any dzid condition.
            productItemDao!!.deleteAll()
            it.onNext(true)
        }
    }

    companion object

}
