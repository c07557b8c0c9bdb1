/*
 * Supplies cart data objects built around the one CalteriaRoomDatabase given to the constructor.
 * Each method creates its result from that shared database and is marked with ActivityScope.
 */
package `in`.calteria.checkout.di

import app.cart3.CartItemDao
import app.product2.CartItemsRepo
import com.calteria.database.room.CalteriaRoomDatabase
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.home.di.ActivityScope

class CheckoutDbModule(private val calteriaRoomDatabase: CalteriaRoomDatabase) {

    @ActivityScope
    fun getCartItemDao(): CartItemDao{
        return calteriaRoomDatabase.cartItemDao()
    }

    @ActivityScope
    fun getCartItemRepo(): CartItemsRepo{
        // The repository receives the whole database rather than the DAO returned by
        // getCartItemDao.
        return CartItemsRepo(calteriaRoomDatabase)
    }

    @ActivityScope
    fun getSamplingCartItemImpl(): SamplingRepoImpl {
        return SamplingRepoImpl(calteriaRoomDatabase)
    }
}
