/*
 * Exposes DAO and repositories backed by the one Room database given at construction: that
 * database's product DAO feeds the product repository, while the cart repository takes the
 * database itself.
 */
package `in`.calteria.store.di

import com.calteria.database.room.CalteriaRoomDatabase

import `in`.calteria.home.di.ActivityScope

import app.cart3.ProductItemDao

import app.product2.CartItemsRepo
import app.product2.ProductItemRepository

class StoreDbModule(private val calteriaRoomDatabase: CalteriaRoomDatabase) {
    @ActivityScope
    fun providesProductItemRepo(productItemDao: ProductItemDao): ProductItemRepository {
        return ProductItemRepository(productItemDao)
    }

    @ActivityScope
    fun getProductDao(): ProductItemDao =
        calteriaRoomDatabase.productItemDao()

    fun providesCartItemRepo(): CartItemsRepo {
        return CartItemsRepo(calteriaRoomDatabase)
    }
}
