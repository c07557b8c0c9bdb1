/*
 * Builds every PnD use case in one place and exposes each one as a read-only property. The
 * constructor arguments are not kept as properties; they are read only while the properties are
 * initialized. Kotlin initializes the properties in declaration order, but no initializer reads
 * another property, so that order does not matter. All but two of the use cases receive the same
 * timeline observable, so they read one shared state stream. Wherever the view driver and
 * coroutine scope are passed, they are the same instances.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.errors.ErrorLoggingConstantsMarker
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import `in`.calteria.pendingPayment.PendingPaymentUseCase
import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.analytics.PndAnalytics
import `in`.calteria.pnd.analytics.TrackingInfo
import `in`.calteria.pnd.data.PnDScreenData
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import `in`.calteria.pnd.http.PnDApi
import `in`.calteria.polling.SaleEventTrigger
import `in`.calteria.revampedorderlisting.data.OrderRepository
import com.calteria.utils.AppPreferences
import logging.LogInterface
import kotlinx.coroutines.CoroutineScope
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.config2.ConfigPreferences2

class PndUseCases(
    screenData: PnDScreenData,
    timeline: Observable<PnDState>,
    pnDApi: PnDApi,
    orderRepository: OrderRepository,
    transientViewDriver: PnDTransientViewDriver,
    trackingInfo: TrackingInfo,
    pndAnalytics: PndAnalytics,
    sessionId: String?,
    pndCartItemRepo: PndCartItemRepo?,
    compositeDisposable: CompositeDisposable,
    preferences: AppPreferences,
    configPreferences: ConfigPreferences2,
    coroutineScope: CoroutineScope,
    pendingPaymentsRepository: PendingPaymentsRepository,
    errorLoggingConstantsMarker: ErrorLoggingConstantsMarker,
    saleEventTrigger: SaleEventTrigger,
    calteriaLogInterface: LogInterface,
) {
    /**
     * Binding handling is split between these two use cases. NEW builds a fresh state from
     * screenData, and RESTORED replays the latest timeline state. configPreferences reaches only
     * the NEW use case.
     */
    val newBindingUseCase: PndNewBindingUseCase =
        PndNewBindingUseCase(screenData, transientViewDriver,configPreferences)
    val restoredBindingUseCase: PndRestoredBindingUseCase =
        PndRestoredBindingUseCase(timeline)
    /**
     * The use cases that select, save or clear cart data receive screenData.uid together with
     * pndCartItemRepo. The type of pndCartItemRepo allows null, so each of these constructors
     * takes a possibly missing repo.
     */
    val pickupAddressSelectedUseCase: PickupAddressSelectedUseCase =
        PickupAddressSelectedUseCase(
            timeline, screenData.uid, pndCartItemRepo, trackingInfo,coroutineScope,calteriaLogInterface
        )
    val showGlobalCartErrorUseCase: ShowGlobalCartErrorUseCase =
        ShowGlobalCartErrorUseCase(timeline, transientViewDriver)
    val deliveryAddressSelectedUseCase: DeliveryAddressSelectedUseCase =
        DeliveryAddressSelectedUseCase(
            timeline, screenData.uid, pndCartItemRepo, trackingInfo,coroutineScope,calteriaLogInterface
        )
    val packageContentsSelectedUseCase: PackageContentsSelectedUseCase =
        PackageContentsSelectedUseCase(
            timeline, screenData.uid, pndCartItemRepo,coroutineScope
        )
    val selectPickupAddressUseCase: SelectPickupAddressUseCase =
        SelectPickupAddressUseCase(timeline, transientViewDriver)
    val selectDeliveryAddressUseCase: SelectDeliveryAddressUseCase =
        SelectDeliveryAddressUseCase(timeline, transientViewDriver)
    /**
     * This is the only use case that receives screenData.availablePackageContents, which is read
     * once here at construction.
     */
    val selectPackageContentsUseCase: SelectPackageContentsUseCase =
        SelectPackageContentsUseCase(timeline, screenData.availablePackageContents,transientViewDriver)
    val estimatedValueUseCase: EstimatedValueUseCase =
        EstimatedValueUseCase(timeline)
    val instructionsUseCase: InstructionsUseCase =
        InstructionsUseCase(timeline)
    val changeDeliveryTypeUseCase: ChangeDeliveryTypeUseCase =
        ChangeDeliveryTypeUseCase(timeline)
    val changeTippingTypeUseCase: ChangeTippingTypeUseCase =
        ChangeTippingTypeUseCase(timeline)
    val viewPricingBreakdownUseCase: ViewPricingBreakdownUseCase =
        ViewPricingBreakdownUseCase(timeline, transientViewDriver)
    /**
     * GetPricingUseCase receives the widest set of inputs. sessionId and preferences reach no
     * other use case, so a change to how they are supplied affects pricing alone.
     */
    val getPricingUseCase: GetPricingUseCase =
        GetPricingUseCase(timeline, screenData, pnDApi, pndCartItemRepo, transientViewDriver,
            trackingInfo,pndAnalytics,sessionId,preferences,coroutineScope,errorLoggingConstantsMarker,calteriaLogInterface)
    /**
     * orderRepository and saleEventTrigger are passed only here. pndAnalytics goes only here and
     * to getPricingUseCase.
     */
    val primaryActionUseCase: PrimaryActionUseCase =
        PrimaryActionUseCase(
            timeline,
            screenData,
            pnDApi,
            orderRepository,
            transientViewDriver,
            trackingInfo,
            pndAnalytics,
            errorLoggingConstantsMarker,
            saleEventTrigger
        )
    val invalidInvoiceUseCase: InvalidInvoiceUseCase =
        InvalidInvoiceUseCase(timeline)
    val saveInstructionUseCase: SaveInstructionUseCase =
        SaveInstructionUseCase(timeline, screenData.uid, pndCartItemRepo,coroutineScope)
    val showInstructionsUseCase: ShowInstructionUseCase =
        ShowInstructionUseCase(timeline)
    val secureOtpUseCase: SecureOtpUseCase =
        SecureOtpUseCase(timeline, screenData.uid, pndCartItemRepo,coroutineScope)
    val loginUseCase: PnDLoginUseCase =
        PnDLoginUseCase(timeline)
    /**
     * Apart from newBindingUseCase, this is the only use case built without the timeline. Its
     * inputs are the view driver, the coroutine scope and the pending payments repository.
     */
    val pendingPaymentUseCase: PendingPaymentUseCase =
        PendingPaymentUseCase(transientViewDriver,coroutineScope,pendingPaymentsRepository)
    val clearPickupAddressUseCase: ClearPickupAddressUseCase =
        ClearPickupAddressUseCase(timeline, screenData.uid, pndCartItemRepo,coroutineScope)


    /**
     * Takes the same uid, cart repo and scope as clearPickupAddressUseCase.
     */
    val clearDeliveryAddressUseCase: ClearDeliveryAddressUseCase =
        ClearDeliveryAddressUseCase(
            timeline,
            screenData.uid,
            pndCartItemRepo,
            coroutineScope
        )


    /**
     * Built from the timeline alone, like estimatedValueUseCase, loginUseCase and the other
     * state-only use cases.
     */
    val checkPricingCallInProgressUseCase: CheckPricingCallInProgressUseCase =
        CheckPricingCallInProgressUseCase(timeline)

}
