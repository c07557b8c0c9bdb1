/*
 * Turns a parsed server error into the right UI response: a direct callback, a toast, or a bottom
 * sheet whose buttons, icon and dismissibility are chosen from the error's type string.
 * handleError is the single entry point; it routes to showErrorBottomSheet or
 * showSnoozeErrorBottomSheet, which both build their arguments through getPositiveAction,
 * getNegativeAction, getIcon and isDismissible and hand them to ErrorHandler. Screens receive
 * button presses through a Callbacks implementation, usually a subclass of the no-op adapter. The
 * object holds no mutable state; it also offers home and order-listing navigation and builds
 * canned 400 HttpExceptions for location errors.
 */
package `in`.calteria.errors

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.widget.Toast
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.util.OkHttpUtil
import retrofit2.HttpException
import retrofit2.Response

object OthersErrorHandlerUtil {

    /**
     * Type strings the server sends in ServerError.type; public ones are matched by other callers,
     * private ones only here. Names do not always match the value, so match on the value.
     */
    const val CLOSED_STORE_ERROR = "ClosedStoreError"
    const val PROMO_LOCATION_ERROR = "PromoLocationError"
    const val DIFFERENT_CITY_ERROR = "DifferentCityError"
    private const val RAIN_ERROR = "RainError"
    private const val VALIDATION_ERROR = "ValidationError"
    private const val ALCOHOL_ERROR = "AlcoholError"
    const val CLOSE_BY_LOCATION = "SameLocationError"
    const val EXACTLY_SAME_LOCATION_ERROR = "ExactlySameLocationError"
    private const val PARTNER_STOCKOUT_ERROR = "SnoozeError"
    const val ITEM_NOT_AVAILABLE_ERROR = "ItemNotAvailableError"
    private const val MULTIPLE_TASK_RUNNING_ERROR = "MultipleTaskRunningError"
    private const val LOCATION_NOT_SERVICEABLE = "LocationNotServiceable"
    private const val INVALID_INVOICE_ID = "InvalidInvoiceId"
    private const val STOCKOUT_ERROR = "StockOutError"
    private const val ITEM_STOCKOUT_TYPE_ERROR = "ItemStockoutError"
    private const val PROMO_INVALID_ERROR = "PromoInvalidError"
    private const val SYSTEM_ERROR = "SystemError"
    private const val DISCARD_USER_CHANGES = "DISCARD_USER_CHANGES"
    private const val AGE_ALERT_ERROR = "AGE_ALERT_ERROR"

    /**
     * One hook per bottom-sheet button or direct error reaction. Any of them may never fire for a
     * given screen, because every call site uses a safe call on a nullable Callbacks.
     */
    interface Callbacks {
        fun closedStorePositive()
        fun rainErrorPositive()
        fun validationPositive()
        fun pendingPayments()
        fun alcoholPositive()
        fun alcoholNegative()
        fun closeByLocationPositive()
        fun closeByLocationNegative()
        fun multipleTasksPositive()
        fun nonServiceablePositive()
        fun onPartnerStockout()
        fun onInvalidInvoiceId()
        fun onAgeAlertError()
        fun onInvalidSampling()
        fun stockOutPositive()
        fun stockOutNegative()
        fun onItemStockout()
        fun exactlySameLocationPositive()
        fun differentCityPositive()
        fun promoInvalidErrorPositive()
        fun discardUserChanges()
        fun customActionClicked(action: HomeScreenAction)
    }

    /**
     * Empty implementations of every Callbacks method, so a screen can extend this and override
     * only the buttons it cares about.
     */
    open class OthersErrorHandlerCallbackAdapter : Callbacks {
        override fun closedStorePositive() {}
        override fun rainErrorPositive() {}
        override fun validationPositive() {}
        override fun pendingPayments() {}
        override fun alcoholPositive() {}
        override fun alcoholNegative() {}
        override fun closeByLocationPositive() {}
        override fun closeByLocationNegative() {}
        override fun multipleTasksPositive() {}
        override fun nonServiceablePositive() {}
        override fun onPartnerStockout() {}
        override fun onAgeAlertError() {}
        override fun stockOutPositive() {}
        override fun stockOutNegative() {}
        override fun onItemStockout() {}
        override fun exactlySameLocationPositive() {}
        override fun differentCityPositive() {}
        override fun promoInvalidErrorPositive() {}
        override fun onInvalidSampling() {}
        override fun onInvalidInvoiceId() {}
        override fun discardUserChanges() {}
        override fun customActionClicked(action: HomeScreenAction) {}
    }

    /**
     * Branches are checked top to bottom, so a type is handled by the first match. For example
     * "SnoozeError" goes to the snooze sheet, null or "SystemError" shows a long toast, and any
     * other type, including unknown ones, gets the generic bottom sheet.
     */
    fun handleError(
        context: Context,
        serverError: ServerErrorResponse.ServerError,
        callbacks: Callbacks?,
        defaultMessage: String?,
        extras: AnalyticsExtras?,
        errorEventName: String? = null,
        refreshCallback: (() -> Unit)? = null
    ) {
        when {
            // Age alerts and pending payments show nothing here; the screen's callback is expected
            // to react on its own.
            serverError.type == AGE_ALERT_ERROR -> {
                callbacks?.onAgeAlertError()
            }
            serverError.type == "PENDING_PAYMENT_ERROR" -> {
                callbacks?.pendingPayments()
            }
            serverError.type == PARTNER_STOCKOUT_ERROR -> {
                showSnoozeErrorBottomSheet(
                    context,
                    serverError,
                    callbacks,
                    extras,
                    errorEventName,
                    refreshCallback
                )
            }
            serverError.type == null || serverError.type == SYSTEM_ERROR -> {
                // Prefers the caller's defaultMessage over the server title, so a null
                // defaultMessage falls back to serverError.title.
                ErrorHandler.showToast(context, defaultMessage ?: serverError.title, Toast.LENGTH_LONG, extras=extras)
            }
            else -> {
                showErrorBottomSheet(
                    context,
                    serverError,
                    callbacks,
                    extras,
                    errorEventName,
                    refreshCallback
                )
            }
        }
    }

    /**
     * Only reached from handleError's else branch, so type is non-null here and the !! below
     * relies on that routing.
     */
    private fun showErrorBottomSheet(
        context: Context,
        serverError: ServerErrorResponse.ServerError,
        callbacks: Callbacks?,
        extras: AnalyticsExtras?,
        errorEventName: String?,
        refreshCallback: (() -> Unit)? = null
    ) {
        // When the server supplies no image under either field name, a local drawable from getIcon
        // is passed; otherwise the icon argument is left at its default and the server image is
        // not overridden.
        if (serverError.imageUrl == null && serverError.image_url == null) {
            ErrorHandler.showBottomSheetError(
                context,
                serverError,
                getPositiveAction(serverError.type!!, callbacks, errorEventName),
                getNegativeAction(serverError.type, callbacks),
                getIcon(serverError.type),
                isDismissible(serverError.type),
                extras,
                refreshCallback,
                callbacks = callbacks
            )
        } else {
            ErrorHandler.showBottomSheetError(
                context,
                serverError,
                getPositiveAction(serverError.type!!, callbacks, errorEventName),
                getNegativeAction(serverError.type, callbacks),
                dismissible = isDismissible(serverError.type),
                extras = extras,
                dismissAction = refreshCallback,
                callbacks = callbacks
            )
        }
    }

    /**
     * Tries a sheet with the server image first and falls back to one with the local snooze icon.
     */
    private fun showSnoozeErrorBottomSheet(
        context: Context,
        serverError: ServerErrorResponse.ServerError,
        callbacks: Callbacks?,
        extras: AnalyticsExtras?,
        errorEventName: String?,
        refreshCallback: (() -> Unit)? = null
    ) {
        // The first call is made only when imageUrl is non-null, and counts as shown only if it
        // returns non-null. Example: imageUrl is null, so the && short-circuits,
        // isBottomSheetShown is false and the icon version is shown. The image_url field is not
        // checked here, unlike in showErrorBottomSheet.
        val isBottomSheetShown =
            (serverError.imageUrl != null) && (ErrorHandler.showSnoozeBottomSheetError(
                context,
                serverError,
                getPositiveAction(serverError.type!!, callbacks, errorEventName),
                getNegativeAction(serverError.type, callbacks),
                dismissible = isDismissible(serverError.type),
                extras = extras,
                dismissAction = refreshCallback
            ) != null)
        if (!isBottomSheetShown) ErrorHandler.showSnoozeBottomSheetError(
            context, serverError,
            getPositiveAction(serverError.type!!, callbacks, errorEventName),
            getNegativeAction(serverError.type, callbacks),
            getIcon(serverError.type),
            isDismissible(serverError.type),
            extras, refreshCallback
        )
    }

    /**
     * Only the sampling and age-consent eligibility errors produce a sheet the user cannot
     * dismiss; every other type is dismissible.
     */
    private fun isDismissible(type: String): Boolean {
        return !(type in listOf("InvalidSamplingError", "AgeConsentItemsIneligibleError"))
    }

    /**
     * Picks the main button label and handler for a type; unknown types get an "Okay" button that
     * does nothing beyond what the sheet itself does on tap.
     */
    private fun getPositiveAction(type: String, callbacks: Callbacks?, errorEventName: String?) = when (type) {
        PROMO_LOCATION_ERROR -> {
            // Promo location errors reuse the exactly-same-location handler rather than a
            // promo-specific one.
            ActionButton("Change Location", { callbacks?.exactlySameLocationPositive() })
        }
        LOCATION_NOT_SERVICEABLE -> {
            ActionButton("Update location", { callbacks?.nonServiceablePositive() })
        }
        CLOSE_BY_LOCATION -> {
            ActionButton(
                "Continue with this",
                { callbacks?.closeByLocationPositive() }
            )
        }
        RAIN_ERROR -> {
            ActionButton("Go back home", { callbacks?.rainErrorPositive() })
        }
        MULTIPLE_TASK_RUNNING_ERROR -> {
            ActionButton(
                "Track your ongoing orders",
                { callbacks?.multipleTasksPositive() }
            )
        }
        CLOSED_STORE_ERROR -> {
            ActionButton("Go back home", { callbacks?.closedStorePositive() })
        }
        VALIDATION_ERROR -> {
            ActionButton("Validate", { callbacks?.validationPositive() })
        }
        // "OutOfServiceError" is matched by literal and shares the different-city handler.
        DIFFERENT_CITY_ERROR,
        "OutOfServiceError" -> {
            ActionButton("Update location", { callbacks?.differentCityPositive() })
        }
        ALCOHOL_ERROR -> {
            ActionButton("Update items", { callbacks?.alcoholPositive() })
        }
        // For partner stockouts the caller's errorEventName becomes the button label, with
        // "Confirm order" used when it is null.
        PARTNER_STOCKOUT_ERROR -> ActionButton(
            errorEventName ?: "Confirm order",
            { callbacks?.onPartnerStockout() }
        )
        STOCKOUT_ERROR -> {
            ActionButton("Go back home", { callbacks?.stockOutPositive() })
        }
        ITEM_STOCKOUT_TYPE_ERROR -> {
            ActionButton("Browse other items", { callbacks?.onItemStockout() })
        }
        PROMO_INVALID_ERROR -> {
            ActionButton("Go back home", { callbacks?.promoInvalidErrorPositive() })
        }
        EXACTLY_SAME_LOCATION_ERROR -> ActionButton(
            "Change Location",
            { callbacks?.exactlySameLocationPositive() }
        )
        // The confirm-discard sheet puts "No" on the positive slot as a no-op; the real discard
        // happens on the negative "Yes" button.
        DISCARD_USER_CHANGES -> {
            ActionButton("No") {}
        }
        // Both the constant's value "InvalidInvoiceId" and the upper-case spelling are accepted,
        // so either form from the server retries.
        INVALID_INVOICE_ID,
        "INVALID_INVOICE_ID" -> {
            ActionButton("Retry", { callbacks?.onInvalidInvoiceId() })
        }
        "InvalidSamplingError" -> ActionButton(
            errorEventName ?: "Got it",
            { callbacks?.onInvalidSampling() }
        )
        else -> {
            ActionButton("Okay") {}
        }
    }

    /**
     * Returns the optional second button; null means the sheet shows only the positive action.
     * Most types fall into the null default.
     */
    private fun getNegativeAction(type: String, callbacks: Callbacks?): ActionButton? {
        return when (type) {
            ALCOHOL_ERROR -> {
                ActionButton("Go back home", { callbacks?.alcoholNegative() })
            }
            // Stockout is listed explicitly but yields null, the same as the default.
            STOCKOUT_ERROR -> {
                null
            }
            CLOSE_BY_LOCATION -> {
                ActionButton("Update location", { callbacks?.closeByLocationNegative() })
            }
            PARTNER_STOCKOUT_ERROR -> ActionButton("Go home", { callbacks?.alcoholNegative() })
            DISCARD_USER_CHANGES -> {
                ActionButton("Yes", { callbacks?.discardUserChanges() })
            }
            else -> null
        }
    }

    /**
     * Thin wrappers so error handlers can navigate without referencing MainActivity directly.
     */
    fun takeMeToHome(activity: Activity){
        MainActivity.openHomeTab(activity)
    }

    fun takeMeToHomeOrderListing(activity: Activity){
        MainActivity.openOrderListingTab(activity)
    }


    /**
     * Local drawable shown when the server sends no image; unmatched types get the generic error
     * image.
     */
    private fun getIcon(type: String): Int {
        return when (type) {
            DIFFERENT_CITY_ERROR,
            VALIDATION_ERROR,
            "OutOfServiceError" -> {
                R.drawable.ic_no_service_connection
            }
            CLOSED_STORE_ERROR -> R.drawable.ic_closed_store
            LOCATION_NOT_SERVICEABLE -> R.drawable.ic_location_not_serviceable
            ITEM_STOCKOUT_TYPE_ERROR -> R.drawable.ic_error_item_stockout
            PROMO_INVALID_ERROR, PROMO_LOCATION_ERROR -> -1 //TODO Not Handled
            INVALID_INVOICE_ID -> R.drawable.ic_server_error_generic
            "INVALID_INVOICE_ID" -> R.drawable.ic_server_error_generic
            "InvalidSamplingError" -> R.drawable.ic_age_restricted
            DISCARD_USER_CHANGES -> R.drawable.ic_trash_vector
            // Both close-by and exactly-same location errors share one icon, even though they have
            // different positive actions.
            CLOSE_BY_LOCATION, EXACTLY_SAME_LOCATION_ERROR -> R.drawable.ic_entities
            PARTNER_STOCKOUT_ERROR -> R.drawable.ic_snooze_partner_stockout
            else -> R.drawable.img_generic_error
        }
    }

    /**
     * Builds a fake server failure for the close-by case: the JSON uses type "SameLocationError",
     * matching CLOSE_BY_LOCATION, inside an "error" object, then wraps it in a Retrofit error
     * Response with status 400 and an HttpException. Code that parses HTTP error bodies can then
     * handle a locally detected problem the same way as a server one.
     */
    fun getCloseLocationThrowable(): HttpException {
        val jsonText = "  {\n" +
                "    \"error\": {\n" +
                "      \"type\": \"SameLocationError\",\n" +
                "      \"title\": \"Closeby locations detected\",\n" +
                "      \"subtitle\": \"Seems like the pickup and drop addresses are very closeby or same.\",\n" +
                "\"failedUrl\": \"\"\n" +
                "    }\n" +
                "  }"
        // OkHttpUtil turns the JSON text into a response body; Response.error requires a status of
        // at least 400, which 400 satisfies.
        val jsonResponse = OkHttpUtil.getResponseBodyForJson(jsonText)
        val res = Response.error<String>(400, jsonResponse)
        return HttpException(res)
    }


    /**
     * Same construction as getCloseLocationThrowable, but with type "ExactlySameLocationError" so
     * it maps to EXACTLY_SAME_LOCATION_ERROR and its "Change Location" action.
     */
    fun getExactlyCloseLocationThrowable(): HttpException {
        val jsonText = "  {\n" +
                "    \"error\": {\n" +
                "      \"type\": \"ExactlySameLocationError\",\n" +
                "      \"title\": \"Closeby locations detected\",\n" +
                "      \"subtitle\": \"The pickup and drop addresses are exactly same. Please check the locations.\",\n" +
                "\"failedUrl\": \"\"\n" +
                "    }\n" +
                "  }"
        val jsonResponse = OkHttpUtil.getResponseBodyForJson(jsonText)
        val res = Response.error<String>(400, jsonResponse)
        return HttpException(res)
    }



    /**
     * Same construction with type "LocationNotServiceable", which selects the "Update location"
     * button and the not-serviceable icon when handled.
     */
    fun getUnServiceableLocationThrowable(): HttpException {
        val jsonText = "  {\n" +
                "    \"error\": {\n" +
                "      \"type\": \"LocationNotServiceable\",\n" +
                "      \"title\": \"Location is not serviceable\",\n" +
                "      \"subtitle\": \"Quickdrop services are not available at this location yet. Please update your location.\",\n" +
                "\"failedUrl\": \"\"\n" +
                "    }\n" +
                "  }"
        val jsonResponse = OkHttpUtil.getResponseBodyForJson(jsonText)
        val res = Response.error<String>(400, jsonResponse)
        return HttpException(res)
    }



}
