/*
 * Top-level helpers that read checkout values out of a list of home-screen widgets. Most of them
 * find the first widget whose viewTypeForBaseAdapter equals a type key, cast it with as? to the
 * expected model, and read one field. A null list, no match or a widget of another class makes the
 * chain yield null. getCartItemTotal and getAmount call toString() on that nullable result, so a
 * miss comes back as the text "null", not as null. isValid checks a TaskSession instead of
 * widgets.
 */
package `in`.calteria.checkout.util

import `in`.core.checkout.model.AddPrescription
import `in`.core.checkout.model.Batching
import `in`.core.checkout.model.CheckoutOOSCartItems
import `in`.core.checkout.model.Instructions
import `in`.core.checkout.model.Invoice
import `in`.core.checkout.model.PayNowConfirmOrder
import `in`.core.checkout.model.Recommendation
import `in`.core.checkout.model.TopStickySavingBannerWidget
import `in`.core.checkout.model.UserAddressDetails
import `in`.calteria.couponCode.model.CouponCodeWidget
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.AutoScrollCarouselWidgetRevamped
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.task.TaskSession

/**
 * Reads the value of the first entry in the first pricing row of the matching Invoice widget.
 */
fun getCartItemTotal(data: List<HomeScreenWidget>?, type: String): String {
    return (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
        as? Invoice)?.data?.pricing?.getOrNull(0)?.get(0)?.value.toString()
}

/**
 * Returns the "displayed_savings" entry from the banner's eventMeta, or null if the widget or the
 * key is absent.
 */
fun getCartSavings(data: List<HomeScreenWidget>?, type: String): String? {
    return (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
        as? TopStickySavingBannerWidget)?.eventMeta?.get("displayed_savings")
}

/**
 * Maps the address actionType to a label; for example, "DROP_ADDRESS" gives "Pre-Selected", and a
 * missing widget or an unlisted value gives "None".
 */
fun getAddressState(data: List<HomeScreenWidget>?) : String {
    return when ((data?.find { widget -> widget.viewTypeForBaseAdapter == "DELIVERY_DETAILS" }
        as? UserAddressDetails)?.data?.addressInfo?.actionType) {
        "FORCE_ADD_ADDRESS" -> "Add-Address"
        "DROP_ADDRESS" -> "Pre-Selected"
        "MULTIPLE_ADDRESS" -> "Multiple"
        "NEED_MORE_DROP_ADDRESS_DETAILS" -> "Need-More-Address-Details"
        else -> "None"
    }
}

/**
 * Each branch pairs a type key with the model class its widget must have. A widget with the right
 * view type but another class gives null.
 */
fun getEventMeta(data: List<HomeScreenWidget>?, type: String) :  Map<String, String>? {
    return when(type) {
        "DELIVERY_DETAILS" -> {
            (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
                    as? UserAddressDetails)?.eventMeta
        }
        "OOS_ITEMS" -> {
            (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
                    as? CheckoutOOSCartItems)?.eventMeta
        }
        "PROCESS_TASK" -> {
            (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
                    as? PayNowConfirmOrder)?.eventMeta
        }
        "COUPON_CODE" -> {
            (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
                    as? CouponCodeWidget)?.eventMeta
        }
        "INSTRUCTIONS" -> {
            (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
                as? Instructions)?.eventMeta
        }
        "INVOICE" -> {
            (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
                as? Invoice)?.eventMeta
        }
        "RECOMMENDATIONS" -> {
            (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
                as? Recommendation)?.eventMeta
        }
        "BATCHING" -> {
            (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
                as? Batching)?.eventMeta
        }
        "BANNER_TYPE_SCROLLABLE_REVAMP_V1" -> {
            (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
                as? AutoScrollCarouselWidgetRevamped)?.eventMeta
        }
        "PRESCRIPTION_REQUIRED" -> {
            (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
                as? AddPrescription)?.eventMeta
        }
        else -> {
            // An unsupported type key returns an empty map rather than null, so callers can tell
            // it apart from a supported key whose widget is missing.
            emptyMap()
        }
    }
}

/**
 * True only for a non-null session whose subTag passes isNotNullAndNotEmpty and whose funnelId is
 * not blank; for example, a funnelId of "  " gives false.
 */
fun isValid(taskSession: TaskSession?): Boolean {
    return taskSession?.run {
        subTag.isNotNullAndNotEmpty() && funnelId.isBlank().not()
    } ?: false
}

/**
 * Reads the totalAmount value of the matching Invoice widget.
 */
fun getAmount(data: List<HomeScreenWidget>? , type: String) :String{
    return (data?.find { widget -> widget.viewTypeForBaseAdapter == type }
        as? Invoice)?.data?.totalAmount?.value.toString()
}
