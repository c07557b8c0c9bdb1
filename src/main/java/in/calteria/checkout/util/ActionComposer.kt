/*
 * Turns a checkout next-action type, with the current task session and cart context, into a
 * home-screen action to open next. getNextAction is the public entry point. For STORE and
 * MULTISTORE it logs its inputs and hands off to a private builder, which copies tag, subTag and
 * funnelId from the session and the store fields from the cart context, with fromAddMore set to
 * true. A null cart context, and the SLP and NONE types, fall back to NoAction("NO_ACTION").
 */
package `in`.calteria.checkout.util

import `in`.calteria.checkout.http.CheckoutToolbarHeader.NextActionType
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.NoAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.task.TaskSession
import logging.AppLogger

object ActionComposer {

    private const val TAG = "ActionComposerDetails"
    /**
     * Returns null when cartContext is null, so the caller can fall back to NoAction. The three
     * unnamed null arguments are positional, so they must keep their slots in the constructor's
     * parameter order.
     */
    private fun composeCalteriaMallActionFromCartContext(cartContext: CartContext?,
                                                      taskSession: TaskSession): CalteriaMallAction? {

        return cartContext?.let {
            CalteriaMallAction(
                tag = taskSession.tag.orEmpty(),
                subTag = taskSession.subTag.orEmpty(),
                funnelId = taskSession.funnelId,
                dzid = cartContext.dzid,
                name = cartContext.storeName,
                null,
                displayTitle = cartContext.title,
                null,
                skuMetaString = cartContext.skuMetaString,
                null,
                context = cartContext.storeScreenContext,
                fromAddMore = true,
                type = CalteriaMallAction.TYPE
            )
        }
    }

    /**
     * Mirrors the mall builder but produces a StoreAction, and reuses the store name as
     * categoryType.
     */
    private fun composeStoreScreenActionFromCartContext(cartContext: CartContext?,
                                                        taskSession: TaskSession): StoreAction? {

        return cartContext?.let {
            StoreAction(
                tag = taskSession.tag.orEmpty(),
                subTag = taskSession.subTag.orEmpty(),
                funnelId = taskSession.funnelId,
                dzid = cartContext.dzid,
                name = cartContext.storeName,
                null,
                displayTitle = cartContext.title,
                null,
                skuMetaString = cartContext.skuMetaString,
                null,
                context = cartContext.storeScreenContext,
                fromAddMore = true,
                categoryType = cartContext.storeName,
                type = StoreAction.TYPE
            )
        }
    }

    /**
     * The source argument only appears in the log line and does not affect which action is
     * returned.
     */
    fun getNextAction(type: NextActionType, taskSession: TaskSession,source: String, cartContext: CartContext?): HomeScreenAction {
        return when (type) {
            NextActionType.STORE -> {
                AppLogger.log("$TAG: type - $type, cartContext - $cartContext, " +
                        "taskSession - $taskSession, dzid - ${cartContext?.dzid}, source - $source" )
                // For example, STORE with a null cartContext yields NoAction instead of a
                // StoreAction.
                composeStoreScreenActionFromCartContext(cartContext, taskSession) ?: NoAction("NO_ACTION")
            }
            NextActionType.MULTISTORE -> {
                AppLogger.log("$TAG: type - $type, cartContext - $cartContext, " +
                        "taskSession - $taskSession, dzid - ${cartContext?.dzid}, source - $source" )
                composeCalteriaMallActionFromCartContext(cartContext, taskSession) ?: NoAction("NO_ACTION")
            }
            // SLP and NONE return NoAction directly, without logging.
            NextActionType.SLP -> {
                NoAction("NO_ACTION")
            }
            NextActionType.NONE -> {
                NoAction("NO_ACTION")
            }
        }
    }
}
