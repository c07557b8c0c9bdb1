/*
 * Gets the app's Room database from the holder using the application instance as context, takes
 * its order DAO, and wraps it in OrderLocalDSImpl; the module keeps no state between calls.
 */
package `in`.calteria.revampedorderlisting.di

import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDSImpl

class OrdersLocalDSModule {

    fun provideOrderLocalDS(): OrderLocalDS {
        val holder = CalteriaRoomDatabase
        val context = ChatApplication.getInstance()
        val calteriaRoomDatabase = holder.getDatabase(context)
        val orderDao = calteriaRoomDatabase.orderDao()
        return OrderLocalDSImpl(orderDao)
    }

}
