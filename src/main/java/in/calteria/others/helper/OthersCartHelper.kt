/*
 * Reads all cart items from the Room database on the io scheduler and delivers them on the ui
 * scheduler. The list is converted into an ItemListDataRequest, which is emitted wrapped in
 * Option2.some.
 */
package `in`.calteria.others.helper

import android.content.Context
import app.product2.CartItemsRepo
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.CartItem
import app.functional.Option2
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.checkout.wrapper.TaskListToSkuRequestConverter
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.Observable
import java.util.ArrayList

object OthersCartHelper {

    fun getOthersCartItems(
        context: Context,
        schedulersProvider: SchedulersProvider
    ): Observable<Option2> {
        return CartItemsRepo(CalteriaRoomDatabase.getDatabase(context))
            .fetchAll()
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .map {
                Option2.some(getItemListDataRequest(it))
            }
    }

    /**
     * Each cart item becomes a task-list item through getTaskListItem(null), and only singleItem
     * is filled from them. The other three request fields are null.
     */
    private fun getItemListDataRequest(skuList: ArrayList<CartItem>): ItemListDataRequest {
        return ItemListDataRequest(
            singleItem = TaskListToSkuRequestConverter.getSingleTypeItems(
                skuList.map { it.getTaskListItem(null) }
            ),
            null,
            null,
            null
        )
    }
}
