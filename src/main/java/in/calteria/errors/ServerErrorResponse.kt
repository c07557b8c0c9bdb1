/*
 * Defines the parcelable error payload the app gets from its server: a wrapper holding one
 * ServerError, plus the string values that ServerError.type is expected to carry. Because both
 * classes use Parcelize, an error can be put into a Bundle or Intent and passed between screens.
 * Factory lambdas and functions on ServerError build preset errors on the client, such as
 * no-network, generic system and invoice errors, without any server reply. The button_orientation
 * field carries both Gson and Moshi annotations, so either parser maps that JSON key to
 * buttonOrientation.
 */
package `in`.calteria.errors

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.base.ErrorResponse
import `in`.calteria.checkout.http.ErrorItems
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton

import kotlinx.parcelize.Parcelize

/**
 * The wrapper's only field is error, so the JSON is expected to nest every detail under an "error"
 * object.
 */
@Parcelize
data class ServerErrorResponse(
        val error: ServerError
) : Parcelable {

    /**
     * These values are compared as text, and some names differ from their values. For example,
     * PARTNER_STOCKOUT_ERROR holds "SnoozeError" and ERROR_TYPE_PAYMENT_FAILED holds "Payment
     * failed" with a space, so code that checks a type must rely on the value, not the name.
     */
    companion object {
        const val MULTIPLE_ERROR: String = "MultipleError"
        const val PRODUCT_OOS_ERROR: String = "PRODUCT_OOS_ERROR"
        const val PARTNER_STOCKOUT_ERROR: String = "SnoozeError"
        const val PENDING_PAYMENT_ERROR: String = "PENDING_PAYMENT_ERROR"
        const val APPLICATION_ERROR: String = "APPLICATION_ERROR"
        const val INVALID_SLOT_ERROR: String = "InvalidSlotError"
        const val DROP_UNSERVICEABLE: String = "DROP_UNSERVICEABLE"
        const val PICKUP_UNSERVICEABLE: String = "PICKUP_UNSERVICEABLE"
        const val INVALID_TIMINGS: String = "INVALID_TIMINGS"
        const val ERROR_TYPE_GENERIC_FULL_SCREEN: String = "GenericFullScreenError"
        const val ERROR_TYPE_STOCKOUT: String = "StockOutError"
        const val ERROR_TYPE_CLOSED_FULLSCREEN: String = "ClosedStoreFullScreenError"
        const val ERROR_TYPE_TOAST_ERROR: String = "ToastError"
        const val ERROR_TYPE_PAYMENT_FAILED: String = "Payment failed"
        const val ERROR_TYPE_NO_NETWORK: String = "NoNetwork"
        const val ERROR_TYPE_SYSTEM_ERROR: String = "SystemError"
        const val ERROR_TYPE_CALTERIA_CLOSED: String = "CalteriaClosedError"
        const val ERROR_TYPE_OFFER_EXPIRED = "offer_timer_expired"
        const val ERROR_TYPE_RAIN_ERROR = "RainError"
        const val ERROR_TYPE_EMPTY_RESPONSE = "EmptyResponseBody"
        const val ERROR_TYPE_ADDRESS_NOT_FOUND = "AddressNotFound"
        const val TASK_SPAN_ACCROSS_CITIES = "TASK_SPAN_ACCROSS_CITIES"
        const val CATEGORY_PAGE_ABSENT = "CATEGORY_PAGE_ABSENT"

        const val ERROR_INVALID_INVOICE_ID = "INVALID_INVOICE_ID"
        const val AGE_CONSENT_ITEMS_INELIGIBLE_ERROR = "AgeConsentItemsIneligibleError"
        const val CLEAR_GLOBAL_CART_BOTTOM_SHEET = "CLEAR_CART"
        const val ERROR_TYPE_NO_LOCATION = "NoLocationError"
        const val EXACT_LOCATION_PILLION = "ExactLocationError"
        const val TASK_ALREADY_CREATED = "TASK_ALREADY_CREATED"
        const val ERROR_TYPE_NO_SERVICE_AREA = "OutOfServiceError"
        const val ERROR_TYPE_MULTIPLE_TASKS = "MultipleTaskRunningError"
        const val SKU_ADD_OVERFLOW_ERROR = "SkuAddOverFlowError"
        const val CONFIRM_MERCHANT_EDIT_CHANGES_ERROR = "ConfirmMerchantEditChangesError"
        const val CANCEL_PAYMENT_ON_VERIFICATION_DIALOG = "CANCEL_PAYMENT_ON_VERIFICATION_DIALOG"
        const val INVALID_SAMPLING_ERROR = "InvalidSamplingError"

        const val ERROR_TYPE_ITEM_STOCKOUT = "ItemStockoutError"

        const val INVALID_INVOICE_ERROR = "INVALID_INVOICE_ERROR"
        const val SESSION_EXPIRED_ERROR = "SESSION_EXPIRED_ERROR"
        /**
         * This constant and the one below are the default title and type of ServerError, so a
         * ServerError built in Kotlin without those arguments carries these marker strings.
         */
        const val INVALID_SERVER_ERROR_RESPONSE = "INVALID_SERVER_ERROR_RESPONSE"
        const val INVALID_SERVER_RESPONSE_TYPE = "INVALID_SERVER_RESPONSE_TYPE"
    }

    /**
     * subtitle and imageUrl have no defaults, so every Kotlin constructor call must pass them,
     * even as null. failedUrl, httpCode, httpErrorMessage and errorItems are var, so callers can
     * fill them in after the object is built.
     */
    @Parcelize
    data class ServerError(
            val type: String? = INVALID_SERVER_RESPONSE_TYPE,
            val title: String = INVALID_SERVER_ERROR_RESPONSE,
            val subtitle: String?,
            val imageUrl: String?,
            val image_url: String? = null,
            var failedUrl: String? = "",
            val retryable: Boolean? = null,
            val error: ErrorResponse? = null,
            @SerializedName("button_orientation") @Json(name = "button_orientation") val buttonOrientation: String? = null,
            val buttons: List<BottomSheetActionButton>? = null,
            var httpCode: Int? = null,
            var httpErrorMessage: String? = null,
            var errorItems: List<ErrorItems>? = null
    ) : Parcelable {

        companion object {
            /**
             * This is one shared instance, and its var fields are mutable, so setting failedUrl or
             * httpCode through one reference changes it for every user. failedUrl keeps its ""
             * default.
             */
            val NO_NETWORK_ERROR_OBJECT = ServerError(ERROR_TYPE_NO_NETWORK, "Connection error", "Check your network settings and try again", "file:///android_asset/error-icons/sleeping-router.png")
            // The URL is passed by name, so it fills failedUrl and image_url keeps its default.
            val NO_NETWORK_ERROR_WITH_URL = { failedUrl: String -> ServerError(ERROR_TYPE_NO_NETWORK, "Connection error", "Check your network settings and try again", "file:///android_asset/error-icons/sleeping-router.png", failedUrl = failedUrl) }
            /**
             * Named arguments put failedUrl into failedUrl here, as in the call above.
             * All five values are required and non-null.
             */
            val DUMMY_SERVER_ERROR_OBJECT: (String, String, String, String, String) -> ServerError = { errorType, errorTitle, errorSubTitle, imageUrl, failedUrl ->
                ServerError(type = errorType,
                        title = errorTitle,
                        subtitle = errorSubTitle,
                        imageUrl = imageUrl,
                        failedUrl = failedUrl)
            }
            /**
             * Every error built here has type SystemError, the fixed subtitle "Please retry" and a
             * null image, while failedUrl keeps its "" default.
             */
            val COMPOSE_SERVER_ERROR_OBJECT: (errorTitle: String) -> ServerError = { errorTitle -> ServerError(type = ERROR_TYPE_SYSTEM_ERROR, title = errorTitle, subtitle = "Please retry", imageUrl = null) }
            /**
             * A null title becomes "" here instead of the INVALID_SERVER_ERROR_RESPONSE default,
             * while type keeps its default. For example, create(null, "x", null) yields title ""
             * and type "INVALID_SERVER_RESPONSE_TYPE".
             */
            fun create(title: String?, subtitle: String?, imageUrl: String?): ServerError {
                return ServerError(title = title ?: "", subtitle = subtitle, imageUrl = imageUrl)
            }

            /**
             * This reuses the sleeping-router image of the no-network error but sets type
             * INVALID_INVOICE_ERROR. The HTTP code and message are passed through unchanged, and a
             * null failedUrl replaces the "" default.
             */
            fun errorForChangeInvoice(failedUrl: String?, httpCode: Int?, httpErrorMessage: String?): ServerError {
                return ServerError(
                    type = INVALID_INVOICE_ERROR,
                    title = "Something went wrong. Please try again.",
                    subtitle = "No money was deducted. Please try to make the payment again. We are sorry for the inconvenience.",
                    imageUrl = "file:///android_asset/error-icons/sleeping-router.png",
                    failedUrl = failedUrl,
                    httpCode = httpCode,
                    httpErrorMessage = httpErrorMessage
                )
            }
        }
    }
}
