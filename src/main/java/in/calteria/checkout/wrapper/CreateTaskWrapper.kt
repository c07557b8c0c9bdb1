/*
 * Confirms an order over the PnD API using checkout data. The constructor injects PnDApi through a
 * Dagger component, so the api is ready once the object exists. createTaskRevamp then turns its
 * arguments into a PndConfirmOrderRequest via transformRequest and hands the reply or the error to
 * the callbacks it was given.
 */
package `in`.calteria.checkout.wrapper

import android.app.Activity
import com.calteria.activities.ChatApplication
import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.pnd.di.DaggerPnDComponent
import `in`.calteria.pnd.di.PnDModule
import `in`.calteria.pnd.http.PnDApi
import `in`.calteria.pnd.http.PndConfirmOrderRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CreateTaskWrapper(val context: Activity, pageId: String) {
    /**
     * Set only by inject(this) in init. Because it is lateinit, reading it before injection
     * throws.
     */
    @Inject
    lateinit var pndApi: PnDApi

    init {
        // The component is given the application's base subcomponent, plus this page id and
        // activity for ActionPerformerModule.
        DaggerPnDComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .pnDModule(PnDModule())
            .actionPerformerModule(ActionPerformerModule(pageId, context, null))
            .build().inject(this)
    }

    /**
     * A null metaString is sent as an empty string, while parentTaskId stays null when it is
     * absent.
     */
    private fun transformRequest(
        taskId: String,
        parentTaskId: String?,
        metaString: String?,
        invoiceId: String,
        deliveryMode: List<String>?,
        deliveryRequestType: String?,
        deliveryConsent: Boolean
    ): PndConfirmOrderRequest {
        // Non-critical data is sent only when instructions or a delivery type are given. An empty
        // instruction list still counts as given.
        val nonCriticalTaskData =
            if (deliveryMode == null && deliveryRequestType == null) null else
                NonCriticalTaskData(specialInstructions = deliveryMode, deliveryTypeRequest = deliveryRequestType)

        // Consent is always sent, whether it is false or true.
        val deliveryPreferences = DeliveryPreferences(isSnoozeConsentAvailable = deliveryConsent)

        // No categories are ever sent; selectedCategories is always an empty list.
        return PndConfirmOrderRequest(
            invoiceId = invoiceId,
            taskId = taskId,
            selectedCategories = emptyList(),
            metaString = metaString ?: "",
            parentTaskId = parentTaskId,
            nonCriticalTaskData = nonCriticalTaskData,
            deliveryPreferences = deliveryPreferences
        )
    }

    /**
     * The arguments pass to transformRequest unchanged. The reply map goes to successCallback and
     * any Throwable goes to errorCallback.
     */
    fun createTaskRevamp(
        taskId: String,
        parentTaskId: String?,
        metaString: String?,
        invoiceId: String,
        deliveryMode: List<String>?,
        deliveryRequestType: String?,
        deliveryConsent: Boolean,
        successCallback: (Map<String, Any>) -> Unit,
        errorCallback: (Throwable) -> Unit
    ) {
        // subscribeOn runs the request on the io scheduler, and observeOn delivers both callbacks
        // on the Android main thread, so the callbacks may touch views.
        pndApi.confirmOrder(
            transformRequest(
                taskId,
                parentTaskId,
                metaString,
                invoiceId,
                deliveryMode,
                deliveryRequestType,
                deliveryConsent
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = errorCallback, onSuccess = successCallback
            )
    }
}
