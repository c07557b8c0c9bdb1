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
        return ObservableSource { event ->
            if (!checkoutExtras.isInternetOn(context)) {
                event.onNext(
                    CreateTaskFailedEvent(
                        ServerError.NO_NETWORK_ERROR_WITH_URL("CheckEffectHandler -> createTask")
                    )
                )
                return@ObservableSource
            }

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
                    if (error is HttpException) {
                        // A 400 response is parsed into a failure event. Any other HTTP status
                        // becomes a generic failure event.
                        if (error.response()!!.code() != 400) {
                            event.onNext(
                                CreateTaskFailedEvent(
                                    ServerError.DUMMY_SERVER_ERROR_OBJECT(
                                        error.javaClass.name,
                                        "Non 400 response",
                                        "",
                                        "",
                                        "CheckEffectHandler -> createTask"
                                    )
                                )
                            )
                            return@createTaskRevamp
                        }
                        // The event carries null when parsing yields no error.
                        val serverError = ServerErrorParser.parse(error)?.error

                        event.onNext(CreateTaskFailedEvent(serverError))
                    } else {
                        // Non-HTTP errors are wrapped in a server error built from the exception
                        // class name and its message. An empty string is used when the message is
                        // null.
                        val serverError =
                            ServerError.DUMMY_SERVER_ERROR_OBJECT(
                                error.javaClass.name,
                                error.message ?: "",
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
