/*
 * Handles quantity changes from the checkout cart list for a CheckoutActivity. Both methods take a
 * unit price from the item's current amount and count, apply the new count, and save the result
 * through CartItemsRepo on the IO scheduler, observing on the main thread with consumers that
 * ignore success and failure. decrementItemCount also tracks removal of the last item and can
 * raise an empty-cart dialog that offers a reset or leaving the store. changeItemCount instead
 * sends customizable items to SkuCartBottomSheet.
 */
package com.calteria.activities

import com.calteria.database.room.CalteriaRoomDatabase
import app.product2.CartItemsRepo
import com.calteria.pojo.cart.CartItem
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.store.sku.SkuCartBottomSheet
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNullOrEmpty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CartItemChangeListener(
    internal val activity: CheckoutActivity
) : CartItemChangeCallbacks {
    override fun decrementItemCount(cartItem: CartItem, i: Int) {
        // item removed
        if (activity.cartItems.size == 1 && i == 0) {
            activity.screenData?.taskSession?.let {
                Analytics.trackRemoveEvent(
                    it.taskId, it.selectedAddress.fullAddress, activity.screenData?.dzid, activity.screenData?.source, null
                )
            }
            // The dialog appears only if no non-SKU items remain either. It cannot be dismissed,
            // so the user must choose ResetCartItemAction or LeaveStoreAction. The database update
            // below still runs while the dialog is open.
            if (activity.nonSkuCartItems.isNullOrEmpty()) {
                ErrorHandler.showBottomSheetError(
                    activity,
                    ServerErrorResponse.ServerError(
                        "SystemError",
                        activity.getString(R.string.cart_empty_dialog_title),
                        activity.getString(R.string.cart_empty_dialog_subtitle),
                        activity.getString(R.string.cart_empty_dialog_imageurl)
                    ),
                    ActionButton(
                        activity.getString(R.string.cart_empty_dialog_positive_button_title),
                        action = ResetCartItemAction(this, cartItem)
                    ),
                    ActionButton(
                        activity.getString(R.string.leave_store),
                        action = LeaveStoreAction(this)
                    ),
                    imageRes = -1,
                    dismissible = false
                )
            }
        }

        // The unit price is the old amount divided by the old count, taken before count is
        // overwritten. For example, amount 300 with count 3 gives 100, and i = 2 then stores
        // amount 200. Integer division drops any remainder.
        val amount = cartItem.amount!! / cartItem.count!!
        cartItem.count = i
        cartItem.amount =  cartItem.count!! * amount

        val database = CalteriaRoomDatabase.getDatabase(activity.application)
        // A count of zero deletes the row. Any other count saves the item with that count.
        val dbTask = if(i == 0) CartItemsRepo(database).delete(cartItem) else CartItemsRepo(database).insertWithCount(cartItem, cartItem.count)
        dbTask.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CartUpdateSuccessConsumer, CartUpdateErrorConsumer)
    }

    /**
     * Sets quantity to i. Customizable items with variants or add-ons go through SkuCartBottomSheet
     * instead of a direct database save.
     */
    override fun changeItemCount(cartItem: CartItem, i: Int) {
        // Same unit-price step as decrementItemCount, except that a zero count sets amount to 0
        // directly.
        val amount = cartItem.amount!! / cartItem.count!!
        cartItem.count = i
        if (cartItem.count!! == 0) {
            cartItem.amount = 0
        } else {
            cartItem.amount = amount * cartItem.count!!
        }
        if (!cartItem.isInRepeatMode &&
            cartItem.product?.isCustomizationAvailable() == true &&
            (cartItem.product?.hasMoreVariants() == true ||
                    cartItem.product?.hasAddons() == true)) {
            // cartItems is emptied before the dialog opens. SkuDialogCallback refills it from
            // cartItems2 only when they differ.
            activity.cartItems.clear()
            // The item's count and amount are already changed in memory before the sheet opens.
            // taskSession!! throws if no task session exists, and results come back through
            // SkuDialogCallback.
            SkuCartBottomSheet(
                    activity,
                    activity.screenData?.taskSession!!.toStoreTaskSession(),
                    cartItem,
                    cartItem.product!!,
                    source = activity.source,
                    landingPage = activity.pageId,
                    cartUpdateListener = SkuDialogCallback(this),
                    cartContext = null
            ).show()
        } else {
            // Saves the new count directly. Success and errors are both ignored.
            val database = CalteriaRoomDatabase.getDatabase(activity.application)
            CartItemsRepo(database)
                    .insertWithCount(
                            cartItem,
                            cartItem.count
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CartRemoveSuccessConsumer, CartRemoveErrorConsumer)
        }
    }
}
