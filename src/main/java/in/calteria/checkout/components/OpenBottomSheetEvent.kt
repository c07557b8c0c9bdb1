/*
 * Bundles cart widgets with a BottomSheetAction as a CheckoutEvent; OpenBottomSheetEffect carries
 * the same two fields under the same names.
 */
package `in`.calteria.checkout.components

import `in`.calteria.home.action.BottomSheetAction
import `in`.calteria.home.http.BaseCalteriaWidget

data class OpenBottomSheetEvent(val cartWidgets: List<BaseCalteriaWidget>,
                                val dropDownBehaviour: BottomSheetAction,) : CheckoutEvent
