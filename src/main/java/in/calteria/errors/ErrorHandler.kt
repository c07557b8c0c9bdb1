/*
 * Turns server error descriptions into on-screen presentations (bottom sheet dialogs, inline
 * contextual error views and toasts) and reports each one to analytics. Each public entry point
 * builds a holder, passes it to a fill routine that sets title, subtitle, image, dismiss behaviour
 * and buttons, and then calls logEvents and logErrorApiLoad. Both logging functions return at once
 * when the extras they receive are null. The two tryParse overloads turn ApiException and
 * HttpException into the ServerError or ServerErrorResponse these functions take. The only shared
 * state is the Moshi adapter, created once when the object is first used.
 */
package `in`.calteria.errors

import com.calteria.user.R
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.squareup.moshi.JsonAdapter
import `in`.core.ui.CalteriaSpan
import `in`.calteria.base.ApiException
import `in`.calteria.checkout.http.BottomAlert
import `in`.calteria.di.JsonParserProvider
import `in`.calteria.extensions.isNotNullAndNotEmpty
import logging.CrashlyticsLogger
import retrofit2.HttpException

object ErrorHandler {
    /**
     * Sentinel for the imageRes parameters meaning no drawable was supplied, so image selection
     * falls through to server URLs or the default drawable.
     */
    const val NO_ID = -1
    private const val UNKNOWN_ERROR_DRAWABLE = com.calteria.base.R.drawable.ic_error_default
    /**
     * Built once from the shared Moshi instance and reused by the HttpException tryParse for every
     * error body.
     */
    private val jsonAdapter: JsonAdapter<ServerErrorResponse> =
        JsonParserProvider.moshi.adapter(ServerErrorResponse::class.java)

    /**
     * The type is null and there is no image. As a result, the snooze flag in logging is always
     * NO, and logErrorApiLoad falls back to the caller's errorType.
     */
    private fun getUnknownServerErrorResponse(context: Context)
            : ServerErrorResponse.ServerError {
        return ServerErrorResponse.ServerError(
            type = null,
            title = context.getString(R.string.unknown_error_title),
            subtitle = context.getString(R.string.unknown_error_message),
            imageUrl = null
        )
    }

    /**
     * Creates a BottomSheetErrorDialog, fills it through the private overload, then logs. The
     * holder is not returned; showAndReturnBottomSheetError exists for callers that need it.
     * Server-defined buttons are used only when callbacks is non-null.
     */
    fun showBottomSheetError(
        context: Context,
        serverError: ServerErrorResponse.ServerError,
        actionButton: ActionButton,
        negativeButton: ActionButton? = null,
        @DrawableRes imageRes: Int = NO_ID,
        dismissible: Boolean = true,
        extras: AnalyticsExtras? = null,
        dismissAction: (() -> Unit)? = null,
        titleSpans: List<CalteriaSpan>? = null,
        subtitleSpans: List<CalteriaSpan>? = null,
        callbacks: OthersErrorHandlerUtil.Callbacks? = null,
    ) {
        showBottomSheetError(
            serverError, actionButton, negativeButton, imageRes,
            BottomSheetErrorDialog(
                context, extras, dismissibleAction = dismissAction
            ),
            dismissible, dismissAction, titleSpans, subtitleSpans, callbacks
        )

        // When extras carries no actionOptions, it is derived from the button texts, for example
        // "Retry" and "Cancel" give "RetryCancel", and "Retry" alone gives "Retry". If extras is
        // null, newExtras is null and both log calls below do nothing.
        val newExtras = extras?.copy(
            actionOptions = extras.actionOptions ?: "${actionButton.text}${negativeButton?.text ?: ""}"
        )

        logEvents(serverError, newExtras)
        logErrorApiLoad(serverError.title, serverError, newExtras)
    }

    /**
     * Shared fill routine for bottom sheets: show() is called first, then every piece of content
     * is set on the already visible holder.
     */
    private fun showBottomSheetError(
        serverError: ServerErrorResponse.ServerError,
        actionButton: ActionButton,
        negativeButton: ActionButton?,
        @DrawableRes imageRes: Int,
        holder: BottomSheetErrorViewHolder,
        dismissible: Boolean = true,
        dismissAction: (() -> Unit)? = null,
        titleSpans: List<CalteriaSpan>? = null,
        subtitleSpans: List<CalteriaSpan>? = null,
        callbacks: OthersErrorHandlerUtil.Callbacks? = null,
    ) {
        holder.show()

        // Spans are applied only when the list is non-null and non-empty; otherwise the plain
        // title text is used.
        holder.setTitle(serverError.title, titleSpans.isNotNullAndNotEmpty(), titleSpans)
        holder.setSubtitle(
            serverError.subtitle,
            serverError.type,
            subtitleSpans.isNotNullAndNotEmpty(),
            subtitleSpans
        )

        // Image priority is server imageUrl, then server image_url, then the caller's imageRes,
        // then the default drawable. For example, a server error with only image_url set and
        // imageRes of ic_error_generic shows the URL. Only null is checked here, so an empty URL
        // string still wins.
        when {
            serverError.imageUrl != null -> holder.setImageUrl(serverError.imageUrl)
            serverError.image_url != null -> holder.setImageUrl(serverError.image_url)
            imageRes != NO_ID -> holder.setImageRes(imageRes)
            else -> holder.setImageRes(UNKNOWN_ERROR_DRAWABLE)
        }

        // The dismiss action is wired only for dismissible sheets; a non-dismissible sheet just
        // loses its dismiss button.
        if (!dismissible) {
            holder.hideDismissButton()
        } else {
            holder.setDismissibleAction(dismissAction)
        }
        // Server-defined buttons take over only when the server sent a non-empty list and
        // callbacks were given, which also backs the !! below. In that case actionButton and
        // negativeButton are ignored entirely.
        if (serverError.buttons.isNotNullAndNotEmpty() && callbacks != null) {
            holder.setupButtons(
                BottomAlert.getButtonOrientation(serverError.buttonOrientation),
                serverError.buttons!!, callbacks, serverError.type
            )
        } else {
            holder.setActionButton(actionButton.text, actionButton.action)
            if (negativeButton != null) {
                holder.setNegativeActionButton(negativeButton.text, negativeButton.action)
            } else {
                holder.hideNegativeActionButton()
            }
        }


    }


    /**
     * Same flow as showBottomSheetError but returns the dialog so the caller can keep or close it.
     * No callbacks are passed, so this sheet always uses the local action and negative buttons.
     */
    fun showAndReturnBottomSheetError(
        context: Context,
        serverError: ServerErrorResponse.ServerError,
        actionButton: ActionButton,
        negativeButton: ActionButton? = null,
        @DrawableRes imageRes: Int = NO_ID,
        dismissible: Boolean = true,
        extras: AnalyticsExtras?,
        dismissAction: (() -> Unit)? = null,
        titleSpans: List<CalteriaSpan>? = null,
        subtitleSpans: List<CalteriaSpan>? = null,
    ): BottomSheetErrorDialog {
        val holder = BottomSheetErrorDialog(
            context, extras, dismissibleAction = dismissAction
        )
        showBottomSheetError(
            serverError, actionButton, negativeButton, imageRes,
            holder, dismissible, dismissAction, titleSpans, subtitleSpans
        )

        val newExtras = extras?.copy(
            actionOptions = extras.actionOptions
                ?: "${actionButton.text}${negativeButton?.text ?: ""}"
        )

        logEvents(serverError, newExtras)
        logErrorApiLoad(serverError.title, serverError, newExtras)
        return holder
    }

    /**
     * Checkout variant: secondaryAction is wired to the dialog's dismiss-button click, separately
     * from dismissAction. Spans and server buttons are never used here.
     */
    fun showBottomSheetErrorForCheckout(
        context: Context,
        serverError: ServerErrorResponse.ServerError,
        actionButton: ActionButton,
        negativeButton: ActionButton? = null,
        @DrawableRes imageRes: Int = NO_ID,
        dismissible: Boolean = true,
        extras: AnalyticsExtras?,
        dismissAction: (() -> Unit)? = null,
        secondaryAction: (() -> Unit)? = null,
    ): BottomSheetErrorDialog {
        val holder = BottomSheetErrorDialog(
            context, extras, dismissibleAction = dismissAction, onDismissButtonClick = secondaryAction
        )
        showBottomSheetError(
            serverError, actionButton, negativeButton, imageRes,
            holder, dismissible, dismissAction
        )

        val newExtras = extras?.copy(
            actionOptions = extras.actionOptions
                ?: "${actionButton.text}${negativeButton?.text ?: ""}"
        )

        logEvents(serverError, newExtras)
        logErrorApiLoad(serverError.title, serverError, newExtras)
        return holder
    }

    /**
     * The snooze dialog is built without dismissAction. That action still reaches the fill
     * routine, which wires it only when dismissible is true.
     */
    fun showSnoozeBottomSheetError(
        context: Context,
        serverError: ServerErrorResponse.ServerError,
        actionButton: ActionButton,
        negativeButton: ActionButton? = null,
        @DrawableRes imageRes: Int = NO_ID,
        dismissible: Boolean = true,
        extras: AnalyticsExtras?,
        dismissAction: (() -> Unit)? = null,
    ): SnoozeBottomSheetDialog {
        val holder = SnoozeBottomSheetDialog(context, extras)
        showBottomSheetError(
            serverError, actionButton, negativeButton, imageRes,
            holder, dismissible, dismissAction
        )

        val newExtras = extras?.copy(
            actionOptions = extras.actionOptions
                ?: "${actionButton.text}${negativeButton?.text ?: ""}"
        )

        logEvents(serverError, newExtras)
        logErrorApiLoad(serverError.title, serverError, newExtras)
        return holder
    }

    /**
     * Callbacks go both to the dialog constructor and to the fill routine, while spans are always
     * passed as null. Server buttons appear when callbacks is non-null and the error lists
     * buttons.
     */
    fun createMultiErrorBottomSheet(
        context: Context,
        serverError: ServerErrorResponse.ServerError,
        actionButton: ActionButton,
        button: ActionButton? = null,
        @DrawableRes imageRes: Int = NO_ID,
        dismissible: Boolean = true,
        extras: AnalyticsExtras?,
        dismissAction: (() -> Unit)? = null,
        callbacks: OthersErrorHandlerUtil.Callbacks?,
    ): MultiErrorBottomSheetDialog {
        val holder = MultiErrorBottomSheetDialog(
            context, extras, dismissibleAction = dismissAction, callBacks = callbacks
        )
        showMultiErrorBottomSheet(
            serverError, actionButton, button, imageRes,
            holder, dismissible, dismissAction, null, null, callbacks
        )

        val newExtras = extras?.copy(
            actionOptions = extras.actionOptions
                ?: "${actionButton.text}${button?.text ?: ""}"
        )
        logEvents(serverError, newExtras)
        logErrorApiLoad(serverError.title, serverError, newExtras)
        return holder
    }

    /**
     * Public fill routine with two differences from the private one: with no image available it
     * calls setImageUrl(null) instead of using the default drawable, and it fills the per-item
     * error list when the holder supports it.
     */
    fun showMultiErrorBottomSheet(
        serverError: ServerErrorResponse.ServerError,
        actionButton: ActionButton,
        button: ActionButton?,
        @DrawableRes imageRes: Int,
        errorViewHolder: BottomSheetErrorViewHolder,
        dismissible: Boolean = true,
        dismissAction: (() -> Unit)? = null,
        titleSpans: List<CalteriaSpan>? = null,
        subtitleSpans: List<CalteriaSpan>? = null,
        callbacks: OthersErrorHandlerUtil.Callbacks? = null,
    ) {
        errorViewHolder.show()

        errorViewHolder.setTitle(serverError.title, titleSpans.isNotNullAndNotEmpty(), titleSpans)
        errorViewHolder.setSubtitle(
            serverError.subtitle,
            serverError.type,
            subtitleSpans.isNotNullAndNotEmpty(),
            subtitleSpans
        )
        when {
            serverError.imageUrl != null -> errorViewHolder.setImageUrl(serverError.imageUrl)
            serverError.image_url != null -> errorViewHolder.setImageUrl(serverError.image_url)
            imageRes != NO_ID -> errorViewHolder.setImageRes(imageRes)
            else -> errorViewHolder.setImageUrl(null)
        }
        // The is-check smart-casts the holder, so only MultiErrorBottomSheetDialog receives
        // errorItems; other holders skip the list, as does an empty or null list.
        if (errorViewHolder is MultiErrorBottomSheetDialog
            && serverError.errorItems.isNotNullAndNotEmpty()
        ) {
            errorViewHolder.setMultipleErrors(serverError.errorItems)
        }
        if (!dismissible) {
            errorViewHolder.hideDismissButton()
        } else {
            errorViewHolder.setDismissibleAction(dismissAction)
        }
        if (serverError.buttons.isNotNullAndNotEmpty() && callbacks != null) {
            errorViewHolder.setupButtons(
                BottomAlert.getButtonOrientation(serverError.buttonOrientation),
                serverError.buttons!!, callbacks, serverError.type
            )

        } else {
            errorViewHolder.setActionButton(actionButton.text, actionButton.action)
            if (button != null) {
                errorViewHolder.setNegativeActionButton(button.text, button.action)
            } else {
                errorViewHolder.hideNegativeActionButton()
            }
        }
    }

    /**
     * The cancelable flag goes to the dialog constructor, and cancellation is reported through
     * cancellationListener. Only logErrorApiLoad runs, with the caller's extras unchanged, so no
     * actionOptions is derived and no checkout event is sent.
     */
    fun showPillionBottomSheetError(
        context: Context,
        serverError: ServerErrorResponse.ServerError,
        actionButton: ActionButton,
        negativeButton: ActionButton? = null,
        @DrawableRes imageRes: Int = NO_ID,
        dismissible: Boolean = true,
        extras: AnalyticsExtras?,
        dismissAction: (() -> Unit)? = null,
        cancellationListener: DialogInterface.OnCancelListener,
        cancelable: Boolean
    ) {

        val holder = BottomSheetErrorDialog(
            context, extras, cancelable = cancelable, dismissibleAction = dismissAction
        )
        // Outside taps never cancel this sheet, so the listener below fires only through other
        // cancel paths that the cancelable setting permits.
        holder.setCanceledOnTouchOutside(false)
        // Forwards the DialogInterface that was cancelled to the caller's listener.
        holder.setOnCancelListener {
            cancellationListener.onCancel(it)
        }
        showBottomSheetError(
            serverError, actionButton, negativeButton, imageRes,
            holder, dismissible, dismissAction
        )

        logErrorApiLoad(serverError.title, serverError, extras)
    }

    /**
     * Inflates the error view into rootViewGroup using the given layout and style, fills it, and
     * logs with the caller's extras as given.
     */
    fun showContextualError(
        rootViewGroup: ViewGroup,
        @LayoutRes layoutRes: Int,
        @StyleRes styleRes: Int,
        serverError: ServerErrorResponse.ServerError,
        actionButton: ActionButton? = null,
        negativeButton: ActionButton? = null,
        @DrawableRes imageRes: Int = NO_ID,
        extras: AnalyticsExtras?,
    ): ContextualErrorViewHolder {
        val holder = DefaultContextualErrorViewHolder(rootViewGroup, layoutRes, styleRes)
        showContextualError(serverError, actionButton, negativeButton, imageRes, holder)
        logErrorApiLoad(serverError.title, serverError, extras)
        return holder
    }

    /**
     * Unlike the bottom sheet, the caller's imageRes takes priority here, and the server URLs are
     * used only when non-empty. For example, imageRes NO_ID with an empty imageUrl and a non-empty
     * image_url shows image_url. Either button can be omitted, which hides it, and showError is
     * called only after all content is set.
     */
    fun showContextualError(
        serverError: ServerErrorResponse.ServerError,
        actionButton: ActionButton?,
        negativeButton: ActionButton?,
        @DrawableRes imageRes: Int,
        errorViewHolder: ContextualErrorViewHolder,
    ) {
        errorViewHolder.setTitle(serverError.title)
        errorViewHolder.setSubtitle(serverError.subtitle)
        if (imageRes != NO_ID) {
            errorViewHolder.setImageRes(imageRes)
        } else if (serverError.imageUrl != null && serverError.imageUrl.isNotEmpty()) {
            errorViewHolder.setImageUrl(serverError.imageUrl)
        } else if (serverError.image_url.isNotNullAndNotEmpty()) {
            errorViewHolder.setImageUrl(serverError.image_url)
        } else {
            errorViewHolder.setImageRes(com.calteria.base.R.drawable.ic_error_default)
        }
        if (actionButton != null) {
            errorViewHolder.setActionButton(actionButton.text, actionButton.action)
        } else {
            errorViewHolder.hidePositiveActionButton()
        }
        if (negativeButton != null) {
            errorViewHolder.setNegativeActionButton(negativeButton.text, negativeButton.action)
        } else {
            errorViewHolder.hideNegativeActionButton()
        }


        errorViewHolder.showError()
    }

    /**
     * The same action both drives the retry-style button and is the dialog's dismissibleAction, so
     * dismissing and pressing the button run the same code.
     */
    fun showUnknownBottomSheetError(
        context: Context,
        extras: AnalyticsExtras?,
        action: () -> Unit,
        dismissible: Boolean,
    ) {
        val serverError = getUnknownServerErrorResponse(context)
        showBottomSheetError(
            serverError, getUnknownActionButton(context, action), null,
            UNKNOWN_ERROR_DRAWABLE, BottomSheetErrorDialog(context, extras, dismissibleAction = action),
            dismissible
        )

        // Built even when extras is null, so logging always happens here. Because pageContext is
        // copied from extras, a null extras leaves it null and logEvents sends nothing.
        // errorMessage is the localized subtitle.
        val newExtras = AnalyticsExtras(
            errorType = serverError.type ?: extras?.errorType,
            errorSourceApi = extras?.errorSourceApi,
            httpCode = extras?.httpCode,
            underlyingError = extras?.underlyingError,
            errorMessage = serverError.subtitle,
            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            landingPage = extras?.landingPage,
            source = extras?.source,
            pageContext = extras?.pageContext,
        )
        logEvents(serverError, newExtras)
        logErrorApiLoad(serverError.title, serverError, newExtras)
    }

    /**
     * The message is shown as given and also becomes the logged title unless serverError supplies
     * one.
     */
    fun showToast(
        context: Context,
        message: String,
        duration: Int = Toast.LENGTH_SHORT,
        extras: AnalyticsExtras?,
        serverError: ServerErrorResponse.ServerError? = null
    ) {
        Toast.makeText(context, message, duration).show()
        logErrorApiLoad(message, serverError, extras)
    }

    /**
     * Handles only errors typed ToastError and shows them as a bottom sheet with an OK button that
     * does nothing. It returns true when it handled the error so the caller can otherwise fall
     * back to its own handling.
     */
    fun tryShowError(
        context: Context,
        serverError: ServerErrorResponse.ServerError,
        extras: AnalyticsExtras?,
    ): Boolean {
        if (serverError.type == "ToastError") {
            showBottomSheetError(
                context, serverError,
                ActionButton(context.getString(R.string.ok)) {
                },
                imageRes = R.drawable.ic_error_generic, extras = extras
            )
            return true
        }
        return false
    }

    /**
     * Always logs, because newExtras is never null. Unlike the bottom-sheet variant, errorMessage
     * here is the title, additionalInfo is the error's toString, and pageContext is not carried
     * over.
     */
    fun showUnknownContextualError(
        rootViewGroup: ViewGroup,
        @LayoutRes layoutRes: Int,
        @StyleRes styleRes: Int,
        extras: AnalyticsExtras?,
        action: () -> Unit,
    ): ContextualErrorViewHolder {
        val serverError = getUnknownServerErrorResponse(rootViewGroup.context)
        val holder = DefaultContextualErrorViewHolder(rootViewGroup, layoutRes, styleRes)
        showContextualError(
            serverError,
            getUnknownActionButton(rootViewGroup.context, action),
            null,
            UNKNOWN_ERROR_DRAWABLE,
            holder
        )

        val newExtras = AnalyticsExtras(
            errorType = serverError.type ?: extras?.errorType,
            errorSourceApi = extras?.errorSourceApi,
            httpCode = extras?.httpCode,
            underlyingError = extras?.underlyingError,
            errorMessage = serverError.title,
            additionalInfo = serverError.toString(),
            errorPresentationType = ErrorPresentationType.FULLSCREEN.toString(),
            landingPage = extras?.landingPage,
            source = extras?.source,
            extras = extras?.extras,
        )
        logErrorApiLoad(serverError.title, serverError, newExtras)
        return holder
    }

    /**
     * Button label comes from resources; the given action is the click handler.
     */
    private fun getUnknownActionButton(context: Context, action: () -> Unit): ActionButton {
        return ActionButton(
            text = context.getString(R.string.unknown_error_action_button_text),
            action = action
        )
    }

    /**
     * Handles [ApiException]
     * Tries a [ServerErrorResponse.ServerError] out of it, if parsed correctly, or else
     * returns null
     */
    fun tryParse(exception: ApiException): ServerErrorResponse.ServerError? {
        // Returns null when the exception carries no error body. Otherwise it fills defaults: type
        // SystemError, an empty title and retryable true. failedUrl comes from the exception
        // itself, and any exception thrown while building also yields null.
        return if (exception.errorResponse == null) {
            null
        } else {
            try {
                ServerErrorResponse.ServerError(
                    type = exception.errorResponse.type ?: "SystemError",
                    title = exception.errorResponse.title ?: "",
                    subtitle = exception.errorResponse.subtitle,
                    imageUrl = exception.errorResponse.imageUrl,
                    image_url = exception.errorResponse.image_url,
                    failedUrl = exception.failedUrl,
                    retryable = exception.errorResponse.retryable ?: true,
                    error = exception.errorResponse.error
                )
            } catch (exception: Exception) {
                null
            }
        }
    }

    /**
     * Handles [HttpException]
     * Tries a [ServerErrorResponse] out of it, if parsed correctly, or else
     * returns null
     */
    fun tryParse(exception: HttpException): ServerErrorResponse? {
        // Returns null when there is no response, no error body, or the JSON fails to parse, in
        // which case the failure is sent to Crashlytics. string() consumes the OkHttp body, so it
        // cannot be read again afterwards.
        return exception.response()
            ?.errorBody()
            ?.string()
            ?.let {
                try {
                    jsonAdapter.fromJson(it)
                } catch (exception: Exception) {
                    CrashlyticsLogger.recordError(exception)
                    null
                }
            }?.also {
                // When the parsed response has a nested error, it is enriched with the request URL
                // (or url_not_found), the HTTP status code and the status message; a response
                // without one is returned unchanged.
                it.error?.let {
                    it.failedUrl = exception.response()?.raw()?.request?.url?.toString()
                        ?: "url_not_found"
                }
                it.error?.httpCode = exception.code()
                it.error?.httpErrorMessage = exception.message()
            }
    }

    /**
     * Sends the extra checkout event only when pageContext is CHECKOUT, with the snooze flag set
     * to YES only for errors typed SnoozeError; every other page context sends nothing.
     */
    private fun logEvents(
        serverError: ServerErrorResponse.ServerError,
        extras: AnalyticsExtras?,
    ) {
        if (extras == null) return
        when (extras.pageContext) {
            BaseUrlProvider.PageContext.CHECKOUT -> {
                Analytics.trackCpBottomErrorLoad(
                    extras.dzid,
                    serverError.type,
                    if (serverError.type == "SnoozeError") "YES" else "NO",
                    extras.actionOptions,
                )
            }
            else -> {

            }
        }

    }

    /**
     * Extras take priority for error type and source API, while serverError takes priority for
     * title and additionalInfo. For example, with a null extras.errorType and serverError.type
     * ToastError, the logged type is ToastError. With no serverError, as in a plain toast,
     * defaultTitle becomes the title.
     */
    private fun logErrorApiLoad(
        defaultTitle: String?,
        serverError: ServerErrorResponse.ServerError? = null,
        extras: AnalyticsExtras?,
    ) {
        if (extras == null) return
        Analytics.trackErrorApiLoad(
            errorType = extras.errorType ?: serverError?.type,
            errorSourceApi = extras.errorSourceApi ?: serverError?.failedUrl,
            httpCode = extras.httpCode,
            underlyingError = extras.underlyingError,
            errorTitle = serverError?.title ?: defaultTitle,
            errorMessage = extras.errorMessage,
            additionalInfo = serverError?.toString() ?: extras.additionalInfo,
            errorPresentationType = extras.errorPresentationType,
            source = extras.source,
            snoozeFlag = if (serverError?.type == "SnoozeError") "YES" else "NO",
            actionOptions = extras.actionOptions,
            userId = extras.userId,
            taskId = extras.taskId,
            dzid = extras.dzid,
            landingPage = extras.landingPage,
            extras = extras.extras,
        )
    }
}
