/*
 * Pairs a widget list with a BottomSheetAction as a CheckoutEffect, using the same fields as
 * OpenBottomSheetEvent.
 */
package `in`.calteria.checkout.components

import `in`.calteria.home.action.BottomSheetAction
import `in`.calteria.home.http.BaseCalteriaWidget

data class OpenBottomSheetEffect(
    val cartWidgets: List<BaseCalteriaWidget>,
    val dropDownBehaviour: BottomSheetAction,
) : CheckoutEffect
