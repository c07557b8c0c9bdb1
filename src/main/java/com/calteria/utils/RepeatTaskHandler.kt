/*
 * Repeats an earlier task by choosing a flow from its type. Pillion and pick-up/drop types go
 * straight to their own repeat helpers. Every other type, null included, goes to the repeat-task
 * API, and the asynchronous callback then chooses the others flow, the buy flow or an error toast
 * from the response tags. The buy path may first write the old pickup items to the local cart
 * database and opens checkout only after that. Checkout needs a task session; when tag or subtag
 * is missing, a crash log is written and the flow stops there.
 */
package com.calteria.utils

import com.calteria.user.R
import android.app.Activity
import android.widget.Toast

import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.network.API
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.pojo.repeat.RepeatTaskRequest
import com.calteria.pojo.repeat.RepeatTaskResponse
import com.calteria.pojo.sku.AddOn
import com.google.gson.Gson

import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.checkout.ui.CheckoutHelper
import `in`.calteria.checkout.util.ProcessCheckoutIntentConstants
import `in`.calteria.checkout.wrapper.TaskListToSkuRequestConverter
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.others.OthersActivity
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.di.PillionTaskCheckApiProvider
import `in`.calteria.pillion.navigator.Dependencies
import `in`.calteria.pillion.navigator.PillionActionExecutor
import `in`.calteria.pillion.navigator.PillionNavigator
import `in`.calteria.pnd.repeat.PndRepeatTask
import `in`.calteria.task.TaskSession

import app.product2.CartItemsRepo

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Repeats a past task by routing it to the pillion, pick-up/drop, others or buy (checkout) flow. */
class RepeatTaskHandler(val activity: Activity) {
    /**
     * taskId names the past task; funnelId and source are passed on to whichever flow runs and
     * into the error analytics.
     */
    fun repeatTask(
        taskId: String,
        type: String?,
        subType: String?,
        funnelId: String,
        source: String,
    ) {
        // A fresh id is generated on every call but only the API request below uses it; the
        // pillion and pick-up/drop branches ignore it.
        val newTaskId = CalteriaUtils.generateTaskId()
        // The check asks whether type is a fragment of "PILLION", ignoring case, so "pillion"
        // matches and so does a piece such as "Pill"; the executor is built anew on each call with
        // the current user id.
        if (type != null && "PILLION".contains(type, ignoreCase = true)) {
            val userId = UserSession.getInstance().userId
            val taskCheckApi = PillionTaskCheckApiProvider(activity).taskCheckApi
            PillionActionExecutor(
                userId, taskCheckApi,
                PillionNavigator(activity),
                DefaultSchedulersProvider,
                Dependencies(),
            ).repeatPillionRide(taskId, source, funnelId)
            return
        }

        // Unlike the pillion check, this is an exact, case-sensitive match on "PICKUP" or "PND".
        if (type != null && (type == "PICKUP" || type == "PND")) {
            PndRepeatTask.repeatTask(taskId, activity, funnelId, source)
            return
        }
        val userId = UserSession.getInstance().userId
        // The request pairs the newly generated id with the past taskId, along with the raw type
        // and subType.
        val repeatTaskRequest = RepeatTaskRequest(newTaskId, taskId, userId, type, subType)
        API.getInstanceWithContext(activity).createTaskApi.ctRepeatTskForDiscovery(repeatTaskRequest)
            .enqueue(object : Callback<RepeatTaskResponse> {
                override fun onResponse(
                    call: Call<RepeatTaskResponse>,
                    response: Response<RepeatTaskResponse>,
                ) {
                    val repeatTask = response.body()
                    if (response.isSuccessful && repeatTask != null) {
                        // OTHERS is tested first, so a response whose originalAppTag is OTHERS
                        // goes to the others flow even if its tag is BUY; the BUY test accepts
                        // either tag or originalAppTag, ignoring case.
                        if (repeatTask.originalAppTag.equals(
                                "OTHERS",
                                ignoreCase = true
                            )
                        ) {
                            startOthersFlow(repeatTask, taskId, funnelId, source)
                        } else if (repeatTask.tag.equals(
                                "BUY",
                                ignoreCase = true
                            ) || repeatTask.originalAppTag.equals(
                                "BUY",
                                ignoreCase = true
                            )
                        ) {
                            repeatTaskWithItems(taskId, repeatTask, funnelId, source)
                        } else {
                            // A successful response with no recognised tag shows the server's
                            // error text if present, else the generic string; the analytics record
                            // the whole body's toString.
                            val repeatNonBuyflow = activity.getString(R.string.something_went_wrong)
                            ErrorHandler.showToast(
                                activity, repeatTask.error ?: repeatNonBuyflow,
                                extras = AnalyticsExtras(
                                    "SystemError",
                                    ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).repeatTaskApi,
                                    response.code().toString(),
                                    response.message(),
                                    errorMessage = response.body().toString(),
                                    errorPresentationType = ErrorPresentationType.TOAST.toString(),
                                    source = source,
                                    landingPage = (activity as? AnalyticsInterface)?.pageId ?: ""
                                )
                            )
                        }
                    } else {
                        // The try block drives control flow: every path that does not end in a
                        // shown server toast throws and lands in the catch for the generic toast.
                        // That includes a non-400 code, a body that cannot be parsed into
                        // ServerErrorResponse, and a tryShowError that returns false.
                        try {
                            if (response.code() != 400) throw Exception("Non 400 response")
                            val errorBodyString = response.errorBody()?.string()
                            val serverErrorResponse =
                                Gson().fromJson(errorBodyString, ServerErrorResponse::class.java)
                            // Only errors of type ToastError are offered to tryShowError, and
                            // returning here keeps the generic toast from also showing.
                            if (serverErrorResponse.error.type == "ToastError" &&
                                ErrorHandler.tryShowError(
                                    activity, serverErrorResponse.error,
                                    AnalyticsExtras(
                                        serverErrorResponse.error.type,
                                        ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).repeatTaskApi,
                                        response.code().toString(),
                                        serverErrorResponse.error.toString(),
                                        errorMessage = errorBodyString,
                                        errorPresentationType = ErrorPresentationType.TOAST.toString(),
                                        source = source,
                                        landingPage = (activity as? AnalyticsInterface)?.pageId ?: ""
                                    )
                                )
                            ) {
                                return
                            }
                            throw Exception("Non 400 response")
                        } catch (e: Exception) {
                            val errorBodyString = response.errorBody()?.string()
                            // The exception message, such as "Non 400 response", is logged as the
                            // analytics message field.
                            ErrorHandler.showToast(
                                activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT,
                                AnalyticsExtras(
                                    "SystemError",
                                    ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).repeatTaskApi,
                                    response.code().toString(),
                                    e.message,
                                    errorMessage = errorBodyString,
                                    errorPresentationType = ErrorPresentationType.TOAST.toString(),
                                    source = source,
                                    landingPage = (activity as? AnalyticsInterface)?.pageId ?: ""
                                )
                            )
                        }
                    }
                }

                // A transport failure has no HTTP code, so the code is logged as null and the
                // exception class name goes in the error message field.
                override fun onFailure(call: Call<RepeatTaskResponse>, t: Throwable) {
                    ErrorHandler.showToast(
                        activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT,
                        AnalyticsExtras(
                            "SystemError",
                            ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).repeatTaskApi,
                            null,
                            t.message,
                            errorMessage = t.javaClass.name,
                            errorPresentationType = ErrorPresentationType.TOAST.toString(),
                            source = source,
                            landingPage = (activity as? AnalyticsInterface)?.pageId ?: ""
                        )
                    )
                }
            })
    }

    /**
     * An empty or missing pickup list skips building a cart and checks out with a null cart
     * context.
     */
    private fun repeatTaskWithItems(taskId: String, repeatTask: RepeatTaskResponse, funnelId: String, source: String) {
        val cartItems = java.util.ArrayList<CartItem>()
        // Comparing with false folds a null pickupDetails and a null list into the empty case, so
        // the else branch knows the list is non-null and non-empty, which the list!! below relies
        // on.
        if (repeatTask.pickupDetails?.list?.isEmpty() != false) {
            startCheckoutFlow(taskId, repeatTask, funnelId, source, null)
        } else {
            val pickAddress = repeatTask.pickupDetails?.location
            // The !! cannot fail here: location is only non-null when pickupDetails is, and the
            // safe call skips the line otherwise.
            pickAddress?.setContactDetailsViaContactForLocationRequest(repeatTask.pickupDetails!!.contactDetails)
            val dropAddress = repeatTask.dropDetails?.location
            dropAddress?.setContactDetailsViaContactForLocationRequest(repeatTask.dropDetails!!.contactDetails)
            // If tag or subtag is missing the session is null; only the crash is logged, and
            // neither the cart write nor checkout happens.
            val session = createTaskSession(funnelId, repeatTask, taskId)
            if (session == null) {
                AppHelpers.logCrash("tag", Throwable("Task session was null, pichup - $pickAddress '\n' drop - $dropAddress"))
            } else {
                // Store id and name come from the pickup address, with empty strings when it is
                // missing; the same display name fills two slots.
                val cartContext =
                    CartContext(
                        pickAddress?.dzid ?: "",
                        pickAddress?.displayName ?: "",
                        session,
                        null,
                        source,
                        repeatTask.pickupDetails?.discountOptions,
                        repeatTask.pickupDetails?.metaStringHash,
                        repeatTask.pickupDetails?.flowSubtag ?: "",
                        pickAddress?.displayName ?: "",
                        null
                    )
                repeatTask.pickupDetails?.list!!.forEach {
                    // Each pickup entry becomes a cart item keyed to the pickup location's dzid
                    // and marked as being in repeat mode.
                    val item = it.getCartItem(repeatTask.pickupDetails!!.location?.dzid ?: "", "")
                    item.isInRepeatMode = true
                    // Add-ons are gathered from every add-on type whose addOns list is non-null,
                    // taking only its selected entries; for example, two such types with one
                    // selected add-on each give a list of two.
                    item.addons = ArrayList<AddOn>().also { addOns ->
                        item.product?.customizationData?.addOnTypes?.forEach { type ->
                            if (type.addOns != null) {
                                addOns.addAll(type.selectedAddOns)
                            }
                        }
                    }
                    // Variants have no null guard per type and take the selected variants of every
                    // variant type.
                    item.variants = ArrayList<AddOn>().also { variants ->
                        item.product?.customizationData?.variantTypes?.forEach { type ->
                            variants.addAll(type.selectedVariants)
                        }
                    }
                    cartItems.add(item)
                }

                // The insert runs on the IO scheduler, and checkout is started on the main thread
                // only when it completes, so the rows are written before checkout opens.
                if (cartItems.isNotEmpty())
                    CartItemsRepo(CalteriaRoomDatabase.getDatabase(activity))
                        .insertAll(cartItems)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError { }
                        .subscribe {
                            startCheckoutFlow(taskId, repeatTask, funnelId, source, cartContext)
                        }
                else
                    startCheckoutFlow(taskId, repeatTask, funnelId, source, cartContext)
            }
        }
    }

    /**
     * Returns null unless both tag and subtag are present; a missing drop location becomes an
     * empty Addresses, and the flow type is fixed to MERCHANT_CATALOGUED.
     */
    private fun createTaskSession(funnelId: String, repeatTask: RepeatTaskResponse, taskId: String): TaskSession? {
        val dropAddress = repeatTask.dropDetails?.location
        dropAddress?.setContactDetailsViaContactForLocationRequest(repeatTask.dropDetails!!.contactDetails)
        return if (repeatTask.tag != null && repeatTask.subtag != null) {
            TaskSession(
                repeatTask.tag, repeatTask.subtag,
                funnelId, taskId, "MERCHANT_CATALOGUED", dropAddress ?: Addresses()
            )
        } else null
    }

    /**
     * Rebuilds the addresses and its own session instead of reusing the caller's, so on the cart
     * path the session inside cartContext and the one passed here are separate objects; a null
     * cartContext means no prepared cart.
     */
    private fun startCheckoutFlow(
        taskId: String,
        repeatTask: RepeatTaskResponse,
        funnelId: String,
        source: String,
        cartContext: CartContext?,
    ) {
        val pickAddress = repeatTask.pickupDetails?.location
        pickAddress?.setContactDetailsViaContactForLocationRequest(repeatTask.pickupDetails!!.contactDetails)
        val dropAddress = repeatTask.dropDetails?.location
        dropAddress?.setContactDetailsViaContactForLocationRequest(repeatTask.dropDetails!!.contactDetails)
        val session = createTaskSession(funnelId, repeatTask, taskId)
        if (session == null) {
            AppHelpers.logCrash("tag", Throwable("Task session was null, pichup - $pickAddress '\n' drop - $dropAddress"))
        } else {
            CheckoutHelper.startBuyFlow(
                activity, pickAddress?.dzid ?: "", pickAddress?.displayName, null, source,
                false, repeatTask.pickupDetails?.discountOptions, repeatTask.pickupDetails?.metaStringHash,
                repeatTask.pickupDetails?.flowSubtag, ProcessCheckoutIntentConstants.RepeatToCheckout.value, session,
                false, false, cartContext
            )
            // overridePendingTransition applies to the transition just requested, so it must come
            // after startBuyFlow; it sets do_nothing as the enter animation and none for exit.
            activity.overridePendingTransition(R.anim.do_nothing, 0)
        }
    }

    private fun startOthersFlow(repeatTask: RepeatTaskResponse, taskId: String, funnelId: String, source: String) {
        // The generated id is used only when the response carries no taskId of its own.
        val taskIdToSet = CalteriaUtils.generateTaskId()
        val pickAddress = repeatTask.pickupDetails?.location
        pickAddress?.setContactDetailsViaContactForLocationRequest(repeatTask.pickupDetails!!.contactDetails)
        // Unlike the pickup address, the drop address is never null here: a missing one is
        // replaced by an empty Addresses, which then takes contact details that may themselves be
        // null.
        val dropAddress = repeatTask.dropDetails?.location ?: Addresses()
        dropAddress.setContactDetailsViaContactForLocationRequest(repeatTask.dropDetails?.contactDetails)
        // The session uses originalAppTag as both tag and subtag and keeps the past taskId, while
        // the activity itself receives the response's task id or the generated one.
        OthersActivity.start(
            activity, UserSession.getInstance().userId, repeatTask.taskId
                ?: taskIdToSet, funnelId, repeatTask.originalAppTag, dropAddress,
            source, pickAddress, buildItemListRequest(repeatTask.pickupDetails?.nonCatalogueList),
            repeatTask.pageType, null, TaskSession(
                repeatTask.originalAppTag,
                repeatTask.originalAppTag, funnelId, taskId, "OTHERS", dropAddress
            ), null, copySelectedCategories(repeatTask), null, true, false
        )
    }

    /**
     * Only the converted non-catalogue items are set; the other three request fields stay null.
     */
    private fun buildItemListRequest(nonCatalogueList: java.util.ArrayList<NonSkuCartItem>?): ItemListDataRequest {
        val responses = TaskListToSkuRequestConverter.getSingleItemNonSku(nonCatalogueList)
        return ItemListDataRequest(responses, null, null, null)
    }

    /**
     * Copying gives the callee its own list, so changes to it leave the response untouched, and an
     * empty selection is passed as null; the !! means callers must pass a non-null response, as
     * startOthersFlow does.
     */
    private fun copySelectedCategories(repeatTask: RepeatTaskResponse?): java.util.ArrayList<String>? {
        return if (repeatTask!!.selectedCategories.isNotEmpty()) java.util.ArrayList(repeatTask.selectedCategories) else null
    }
}
