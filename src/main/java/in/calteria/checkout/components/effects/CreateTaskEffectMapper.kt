/*
 * Turns a confirm-order effect into task-creation events emitted on an observable. Connectivity is
 * checked first, and when offline a no-network failure event is emitted without making a request.
 * Otherwise the wrapper's callbacks turn a created task into a success event and any error into a
 * failure event.
 */
package `in`.calteria.checkout.components.effects

import android.content.Context
import app.error.ServerErrorParser
import `in`.calteria.checkout.components.ConfirmOrderEffect
import `in`.calteria.checkout.components.CreateTaskFailedEvent
import `in`.calteria.checkout.components.CreateTaskSuccessEvent
import `in`.calteria.checkout.util.CheckoutExtras
import `in`.calteria.checkout.wrapper.CreateTaskWrapper
import `in`.calteria.errors.ServerErrorResponse.ServerError
import io.reactivex.ObservableSource
import retrofit2.HttpException

class CreateTaskEffectMapper(
    private val checkoutExtras: CheckoutExtras,
    private val context: Context,
    private val createTaskWrapper: CreateTaskWrapper
) : (ConfirmOrderEffect) -> ObservableSource<Any> {
    override fun invoke(effect: ConfirmOrderEffect): ObservableSource<Any> {
        // The source only ever calls onNext, never onComplete or onError, so subscribers receive
        // errors as failure events rather than as stream errors.
        return ObservableSource { event ->
            if (!checkoutExtras.isInternetOn(context)) {
                event.onNext(
                    CreateTaskFailedEvent(
                        ServerError.NO_NETWORK_ERROR_WITH_URL("CheckEffectHandler -> createTask")
                    )
                )
                return@ObservableSource
            }

            // The effect's specialInstructions is sent as deliveryMode, and a null
            // snoozeConsentAvailable is sent as false.
            createTaskWrapper.createTaskRevamp(
                taskId = effect.taskId,
                parentTaskId = effect.parentTaskId,
                metaString = effect.metaString,
                invoiceId = effect.invoiceId,
                deliveryMode = effect.specialInstructions,
                deliveryRequestType = effect.deliveryRequestType,
                deliveryConsent = effect.snoozeConsentAvailable ?: false,
                successCallback = {
                    event.onNext(CreateTaskSuccessEvent(it))
                },
                errorCallback = { error ->
                    if (error is HttpException && error.response()!!.code() == 400) {
                        val serverError = ServerErrorParser.parse(error)?.error

                        event.onNext(CreateTaskFailedEvent(serverError))
                    } else {
                        // Other errors, and HTTP statuses other than 400, are wrapped in a server
                        // error built from the exception class name and a message: "Non 400
                        // response" for HTTP, else the exception's, or an empty string when null.
                        val serverError =
                            ServerError.DUMMY_SERVER_ERROR_OBJECT(
                                error.javaClass.name,
                                if (error is HttpException) "Non 400 response" else error.message ?: "",
                                "",
                                "",
                                "CheckEffectHandler -> createTask"
                            )
                        event.onNext(CreateTaskFailedEvent(serverError))
                    }
                }
            )
        }
    }
}
