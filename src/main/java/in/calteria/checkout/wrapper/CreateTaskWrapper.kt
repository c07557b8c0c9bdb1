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

/**
 * Sends the confirm-order request for a task. The activity and pageId go to the action performer
 * module used during injection.
 */
class CreateTaskWrapper(val context: Activity, pageId: String) {
    @Inject
    lateinit var pndApi: PnDApi

    /**
     * Injection runs in the constructor, so pndApi is set before any call.
     * ChatApplication.appComponent must already be initialised.
     */
    init {
        DaggerPnDComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .pnDModule(PnDModule())
            .actionPerformerModule(ActionPerformerModule(pageId, context, null))
            .build().inject(this)
    }

    private fun transformRequest(
        taskId: String,
        requestId: String?,
        remark: String?,
        invoiceId: String,
        internalTips: List<String>?,
        externalTips: String?,
        prefer_parcel: Boolean
    ): PndConfirmOrderRequest {
        // Tips are sent only when at least one of internal or external is given. An empty internal
        // list still counts as given.
        val tips =
            if (internalTips == null && externalTips == null) null else
                NonCriticalTaskData(internal_tips = internalTips, external_tips = externalTips)

        val deliveryPreferences = DeliveryPreferences(prefer_parcel = prefer_parcel)

        // No extra items are ever sent; others is always an empty list.
        return PndConfirmOrderRequest(
            invoice_id = invoiceId,
            task_id = taskId,
            others = emptyList(),
            request_id = remark ?: "",
            remarks = requestId,
            non_critical_tasks = tips,
            delivery_preferences = deliveryPreferences
        )
    }

    fun createTaskRevamp(
        taskId: String,
        requestId: String?,
        remark: String?,
        invoiceId: String,
        internalTips: List<String>?,
        externalTips: String?,
        prefer_parcel: Boolean,
        onSuccess: (Map<String?, Any?>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The request runs on the io scheduler and both callbacks arrive on the main thread, so
        // they may touch UI. Each call sends one request with no retry.
        pndApi.confirmOrder(
            transformRequest(
                taskId,
                requestId,
                remark,
                invoiceId,
                internalTips,
                externalTips,
                prefer_parcel
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = onError, onSuccess = onSuccess
            )
    }
}
