/*
 * Stores one OthersCartItem by getting the app's Room database from the application instance and
 * inserting it through a new OthersCartItemRepo. It is suspending, so it must be called from a
 * coroutine.
 */
package `in`.calteria.revampedothers

import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import `in`.calteria.globalCart.othersCart.OthersCartItem
import `in`.calteria.globalCart.othersCart.OthersCartItemRepo

suspend fun saveCartToDB(cartItem: OthersCartItem) {

    val database: CalteriaRoomDatabase =
        CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance())
    val repo: OthersCartItemRepo =
        OthersCartItemRepo(database)
    repo.insert(cartItem)
}
