/*
 * Turns a server error into UI by its type string: a pending-payment error only reaches a
 * callback, a system error shows a long toast and then calls back, and every other type opens a
 * bottom sheet. For the sheet, the type picks a positive button, an optional negative button and,
 * when the error has no image URL, a drawable. Each button sends its tap to one method of the
 * caller's Callbacks. Two factory methods build payment errors locally by parsing JSON the same
 * way as a server reply, and return the type that handleError takes.
 */
package `in`.calteria.upfrontPricing

import com.calteria.user.R
import android.content.Context
import android.widget.Toast
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.util.OkHttpUtil
import retrofit2.HttpException
import retrofit2.Response

object UpfrontPricingErrorHandler {

  /**
   * These values are compared with the error's type by exact, case-sensitive string equality in
   * every when below, so a server type must match character for character.
   */
  private const val SYSTEM_ERROR = "SystemError"
  private const val LOCATION_NOT_SERVICEABLE = "LocationNotServiceable"
  private const val STOCKOUT_ERROR = "StockOutError"
  private const val DIFFERENT_CITY_ERROR = "DifferentCityError"
  private const val CLOSED_STORE_ERROR = "ClosedStoreError"
  private const val PROMO_IN_VALID_ERROR = "PromoInvalidError"
  private const val RAIN_ERROR = "RainError"
  private const val VALIDATION_ERROR = "ValidationError"
  private const val TAKE_ME_HOME_ERROR = "TakeMeHomeError"
  private const val PENDING_PAYMENT_ERROR = "PENDING_PAYMENT_ERROR"
  private const val MULTIPLE_TASK_RUNNING_ERROR = "MultipleTaskRunningError"
  private const val ALCOHOL_ERROR = "AlcoholError"
  private const val QUICK_PAY_PAYMENT_FAILED = "QuickPayPaymentFailed"
  private const val CLOSE_BY_LOCATION = "SameLocationError"

  /**
   * Every call into this interface goes through a nullable reference with ?., so with null
   * Callbacks the toast or sheet still appears but taps and dispatches do nothing.
   */
  interface Callbacks {
    fun systemError()
    fun stockOutPositive()
    fun stockOutNegative()
    fun nonServiceablePositive()
    fun closedStorePositive()
    fun differentCityPositive()
    fun goBackHome()

    fun rainErrorPositive()
    fun clearCartDb()
    fun validationPositive()
    fun validationNegative()
    fun takeMeHomePositive()
    fun takeMeHomeNegative()
    fun multipleTasksPositive()
    fun pendingPayments()
    fun unidentifiedError()
    fun alcoholPositive()
    fun alcoholNegative()
    fun quickPayNegative()
    fun closeByLocationPositive()
    fun closeByLocationNegative()
  }

  /**
   * Always returns a button, so every sheet has at least one action. Types not listed, such as an
   * unknown server type, get "Okay" routed to unidentifiedError. Example: "QuickPayPaymentFailed"
   * shares the take-me-home branch, so its "Retry" calls takeMeHomePositive rather than a
   * quick-pay method.
   */
  private fun getPositiveAction(type: String, callbacks: Callbacks?): ActionButton {
    return when (type) {
      QUICK_PAY_PAYMENT_FAILED, TAKE_ME_HOME_ERROR -> ActionButton("Retry") {
        callbacks?.takeMeHomePositive()
      }
      VALIDATION_ERROR -> ActionButton(
        text = "Retry",
        action = {
          callbacks?.validationPositive()
        }
      )
      CLOSE_BY_LOCATION -> ActionButton(
        text = "Continue with this",
        action = {
          callbacks?.closeByLocationPositive()
        }
      )

      STOCKOUT_ERROR -> ActionButton(
        text = "Go back home",
        action = {
          callbacks?.stockOutNegative()
        }
      )
      CLOSED_STORE_ERROR -> ActionButton(

        text = "Go back home",
        action = {
          callbacks?.closedStorePositive()
        }
      )
      LOCATION_NOT_SERVICEABLE -> ActionButton(
        text = "Update location",
        action = {
          callbacks?.nonServiceablePositive()
        }
      )
      DIFFERENT_CITY_ERROR -> ActionButton(
        text = "Update location",
        action = {
          callbacks?.differentCityPositive()
        }
      )

      RAIN_ERROR -> ActionButton(
        text = "Go back home",
        action = {
          callbacks?.rainErrorPositive()
        }
      )
      MULTIPLE_TASK_RUNNING_ERROR -> ActionButton(
        text = "Track your ongoing orders",
        action = {
          callbacks?.multipleTasksPositive()
        }
      )

      PROMO_IN_VALID_ERROR -> ActionButton(
        text = "Go back home",
        action = {
          callbacks?.goBackHome()
        }
      )
      ALCOHOL_ERROR -> ActionButton(
        text = "Update items",
        action = {
          callbacks?.alcoholPositive()
        }
      )
      else -> ActionButton(
        text = "Okay",
        action = {
          callbacks?.unidentifiedError()
        }
      )
    }
  }

  /**
   * A null result gives a sheet with only the positive button. Besides the four types listed
   * explicitly, PromoInvalidError, MultipleTaskRunningError, LocationNotServiceable and unknown
   * types also reach else and get null.
   */
  private fun getNegativeAction(type: String, callbacks: Callbacks?): ActionButton? {
    return when (type) {
      CLOSED_STORE_ERROR, STOCKOUT_ERROR, DIFFERENT_CITY_ERROR, RAIN_ERROR -> null
      TAKE_ME_HOME_ERROR -> ActionButton(
        text = "Clear cart",
        action = {
          callbacks?.clearCartDb()
        }
      )
      VALIDATION_ERROR -> ActionButton(
        text = "Cancel",
        action = {
          callbacks?.validationNegative()
        }
      )
      CLOSE_BY_LOCATION -> ActionButton(
        text = "Update location",
        action = {
          callbacks?.closeByLocationNegative()
        }
      )
      ALCOHOL_ERROR -> ActionButton(
        text = "Go back home",
        action = {
          callbacks?.alcoholNegative()
        }
      )
      QUICK_PAY_PAYMENT_FAILED -> ActionButton(
        text = "Try Others",
        action = {
          callbacks?.quickPayNegative()
        }
      )
      else -> null
    }
  }

  /**
   * Consulted only when the error has no imageUrl. Unlisted types default to the same drawable as
   * closed-store, rain and alcohol errors.
   */
  private fun getIcon(type: String): Int {
    return when (type) {
      CLOSED_STORE_ERROR, RAIN_ERROR, ALCOHOL_ERROR -> R.drawable.no_living_food_here
      DIFFERENT_CITY_ERROR, VALIDATION_ERROR -> R.drawable.sad_cart
      TAKE_ME_HOME_ERROR -> R.drawable.ic_payment_failed
      LOCATION_NOT_SERVICEABLE -> R.drawable.ic_payment_failed
      CLOSE_BY_LOCATION -> R.drawable.ic_error_nearby_location
      QUICK_PAY_PAYMENT_FAILED -> R.drawable.ic_payment_failed
      else -> R.drawable.no_living_food_here
    }
  }

  /**
   * e.type must be non-null on both paths, because the !! throws otherwise. From the caller's
   * extras, only source, pageContext, actionOptions and landingPage are carried over. The error
   * type, URL, message and the fixed BOTTOM_SHEET presentation come from e, and null extras leave
   * those four fields null.
   */
  private fun showErrorBottomSheet(
    context: Context,
    e: ServerErrorResponse.ServerError,
    callbacks: Callbacks?,
    extras: AnalyticsExtras?
  ) {
    // With an imageUrl present, the icon argument is left out, so ErrorHandler's own default for
    // that parameter applies.
    if (e.imageUrl != null) {
      ErrorHandler.showBottomSheetError(
        context,
        e,
        getPositiveAction(e.type!!, callbacks),
        getNegativeAction(e.type, callbacks),
        extras = AnalyticsExtras(
          errorType = e.type,
          errorSourceApi = e.failedUrl,
          errorMessage = e.subtitle,
          additionalInfo = e.toString(),
          errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
          source = extras?.source,
          pageContext = extras?.pageContext,
          actionOptions = extras?.actionOptions,
          landingPage = extras?.landingPage
        )
      )
    } else {
      // Without an imageUrl, the drawable chosen by getIcon is passed explicitly.
      ErrorHandler.showBottomSheetError(
        context,
        e,
        getPositiveAction(e.type!!, callbacks),
        getNegativeAction(e.type, callbacks),
        getIcon(e.type),
        extras = AnalyticsExtras(
          errorType = e.type,
          errorSourceApi = e.failedUrl,
          errorMessage = e.subtitle,
          additionalInfo = e.toString(),
          errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
          source = extras?.source,
          pageContext = extras?.pageContext,
          actionOptions = extras?.actionOptions,
          landingPage = extras?.landingPage
        )
      )
    }
  }

  /**
   * Builds a quick-pay failure with no network call. The JSON is wrapped in a 400 error response
   * inside an HttpException, so ErrorHandler.tryParse reads it like a real failed request.
   */
  fun getQuickPayPaymentFailedThrowable(
    failedUrl: String = ""
  ): ServerErrorResponse.ServerError? {
    val errorApiResponseJson = """
      {
        "error": {
          "type": "$QUICK_PAY_PAYMENT_FAILED",
          "title": "Payment failed",
          "subtitle": "Transaction failed. If you have been charged, a refund shall be processed within 5-7 working days. Click to retry or try another payment method.",
		  "failedUrl": "$failedUrl"
        }
      }
    """.trimIndent()

    // The JSON string becomes an OkHttp response body because Response.error needs one.
    val body =
      OkHttpUtil.getResponseBodyForJson(errorApiResponseJson)
    val requestFailedThrowable =
      ErrorHandler.tryParse(
        HttpException(Response.error<Any>(400, body))
      )
    // This is null when tryParse yields null. Otherwise it is the parsed "error" object whose type
    // is QuickPayPaymentFailed, which handleError shows as a sheet with "Retry" and "Try Others".
    return requestFailedThrowable?.error
  }

  /**
   * Same construction as the quick-pay factory, with identical title and subtitle but type
   * TakeMeHomeError. Through handleError this gives "Retry" and "Clear cart" buttons and the
   * payment-failed icon.
   */
  fun getTakeMeHomeThrowable(failedUrl: String = ""): ServerErrorResponse.ServerError? {
    val errorApiResponseJson = """
      {
        "error": {
          "type": "$TAKE_ME_HOME_ERROR",
          "title": "Payment failed",
          "subtitle": "Transaction failed. If you have been charged, a refund shall be processed within 5-7 working days. Click to retry or try another payment method.",
		  "failedUrl": "$failedUrl"
        }
      }
    """.trimIndent()

    val body =
      OkHttpUtil.getResponseBodyForJson(errorApiResponseJson)
    val requestFailedThrowable =
      ErrorHandler.tryParse(
        HttpException(Response.error<Any>(400, body))
      )
    return requestFailedThrowable?.error
  }

  /**
   * Dispatch rests only on serverError.type. A null type matches neither named branch and falls to
   * the bottom sheet, where the !! in showErrorBottomSheet throws.
   */
  fun handleError(
    context: Context,
    serverError: ServerErrorResponse.ServerError,
    callbacks: Callbacks?,
    extras: AnalyticsExtras?
  ) {
    when (serverError.type) {
      // No UI is shown here; what happens next is left entirely to the callback.
      PENDING_PAYMENT_ERROR -> {
        callbacks?.pendingPayments()
      }
      SYSTEM_ERROR -> {
        // The toast is shown before systemError runs, and it receives extras for its own
        // reporting, unlike the sheet path, which rebuilds them.
        ErrorHandler.showToast(context, serverError.title, Toast.LENGTH_LONG, extras)
        callbacks?.systemError()
      }
      else -> {
        // Every remaining type, known or unknown, takes the sheet path.
        showErrorBottomSheet(context, serverError, callbacks, extras)
      }
    }
  }
}
