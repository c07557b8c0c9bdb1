/*
 * Bridges the "others" task checkout screens to either a revamped or an older set of task APIs.
 * The choice is made per call by ApiVersionProvider. The revamped branch converts the legacy
 * CreateTaskRequest and GetPricingRequest into the newer request models. It converts the
 * final-confirmation response back into GetPricingResponse, so callers see one shape either way.
 * Both task-creation paths end by fetching the created order through OrderRepository. The API
 * clients are injected by Dagger in the initializer, so they are ready once construction returns.
 */
package `in`.calteria.revampedothers

import com.calteria.activities.ChatApplication
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import com.calteria.pojo.checkout.AgeConsentBlockerDetails
import com.calteria.pojo.sku.requests.Product
import com.calteria.utils.AppHelpers
import com.calteria.utils.UserSession
import com.google.gson.Gson
import `in`.calteria.checkout.pojo.ActionStringConstants
import `in`.calteria.checkout.pojo.AnalyticsDataRequest
import `in`.calteria.checkout.pojo.DropDetailsRequest
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.checkout.pojo.SingleItemListDataRequest
import `in`.calteria.checkout.pojo.SingleItemRequest
import `in`.calteria.checkout.wrapper.CheckoutWrapper
import `in`.calteria.globalCart.othersCart.OthersCartItemRepo
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.http.CreateTaskRequest
import `in`.calteria.others.http.GetPricingRequest
import `in`.calteria.others.http.GetPricingResponse
import `in`.calteria.pnd.di.PnDModule
import `in`.calteria.pnd.drivers.ConfirmOrderData
import `in`.calteria.pnd.http.PnDApi
import `in`.calteria.pnd.http.PndConfirmOrderRequest
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedothers.di.ApiVersionProvider
import `in`.calteria.revampedothers.di.DaggerOthersApiWrapperComponent
import `in`.calteria.revampedothers.di.OtherDynamicFormModule
import `in`.calteria.revampedothers.http.OthersTaskApi
import `in`.calteria.revampedothers.http.OthersTaskRevampApi
import `in`.calteria.revampedothers.http.models.OthersFinalConfirmationRequest
import `in`.calteria.revampedothers.http.models.OthersFinalConfirmationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

/**
 * Constructor arguments are held for the object's lifetime; the three API fields below are filled
 * separately by the Dagger component.
 */
class OthersApiWrapper(
    private val apiVersionProvider: ApiVersionProvider,
    private val orderRepository: OrderRepository,
    private val othersCartRepo: OthersCartItemRepo,
    private val coroutineIOScope: CoroutineScope,
) : IOthersApiWrapper {

    /**
     * Revamped final-confirmation client, used only when useRevampedFinalConfirmationApi() is true
     * at call time.
     */
    @Inject
    lateinit var othersNewApi: OthersTaskRevampApi

    /**
     * Order-confirmation client used by the revamped createTaskApi branch.
     */
    @Inject
    lateinit var othersNewCreateTaskApi: PnDApi

    /**
     * Older client, used for both create and final confirmation when the revamped flag is off.
     */
    @Inject
    lateinit var othersOldApi: OthersTaskApi

    init {
        // Injects the lateinit fields from the application's base subcomponent; calling any API
        // method before this runs would throw UninitializedPropertyAccessException.
        DaggerOthersApiWrapperComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .otherDynamicFormModule(OtherDynamicFormModule())
            .pnDModule(PnDModule())
            .build()
            .inject(this)
    }

    private fun isUserInteractionRequired(
        response: OthersFinalConfirmationResponse,
        s: String
    ): Boolean {
        // A null blocker or a null present flag yields false, so true requires a present blocker
        // whose key matches s exactly.
        return if (response.checkoutScreenData.blocker?.present == true && response.checkoutScreenData.blocker?.key == s) true else false
    }

    /**
     * A null invoiceId or metaString is replaced by fixed literal text rather than sent as null.
     */
    private fun mapToNewCreateTaskRequest(request: CreateTaskRequest): PndConfirmOrderRequest {
        return PndConfirmOrderRequest(
            invoiceId = request.invoiceId ?: "invoice id",
            taskId = request.taskId,
            selectedCategories = request.selectedCategories,
            metaString = request.metaString ?: "meta string",
            parentTaskId = request.parentTaskId,
            nonCriticalTaskData = NonCriticalTaskData(
                null,
                items = parseSingleItemListFromUserInput(request.list),
                isAgeAlertShown = request.isAgeAlertShown,
                deliveryTypeRequest = request.deliveryTypeRequest
            ),
            deliveryPreferences = request.deliveryPreferences
        )
    }

    private fun mapToNewRequest(request: GetPricingRequest): OthersFinalConfirmationRequest {
        // A fresh random requestId is made on every call, so repeating the same request sends a
        // different id; a null action falls back to the final-confirmation action.
        return OthersFinalConfirmationRequest(
            action = request.action ?: ActionStringConstants.FINAL_CONFIRMATION.value,
            requestId = UUID.randomUUID().toString(),
            parentTaskReferenceId = request.parentTaskId,
            taskReferenceId = request.taskId,
            pickupDetails = request.pickupDetails?.run {
                // Because pickup uses ?.run, a null pickupDetails gives null here. The address id
                // is normalised through Double and Int, so "12.0" becomes "12", and a non-numeric
                // id becomes null.
                DropDetailsRequest(
                    addressId = location.id?.toDoubleOrNull()?.toInt()?.toString(),
                    location = RedefinedLocation.locationRedefinedParserForCheckout(
                        RedefinedLocation.locationAddressParser(location)
                    ),
                    null,
                    false
                )
            },
            dropDetails = request.dropDetails.run {
                // Unlike pickup, a null dropDetails still builds a DropDetailsRequest, with a null
                // addressId and a location parsed from null.
                DropDetailsRequest(
                    addressId = this?.location?.id?.toDoubleOrNull()?.toInt()?.toString(),
                    location = RedefinedLocation.locationRedefinedParserForCheckout(
                        RedefinedLocation.locationAddressParser(this?.location)
                    ),
                    null,
                    false
                )
            },
            subtag = request.subTag,
            tag = request.tag,
            itemList = parseItemListFromUserInput(request.list),
            analyticsData = AnalyticsDataRequest(
                funnelId = request.funnelId,
                tag = request.tag,
                subTag = request.subTag,
                globalTag = request.globalTag,
            ),
            selectedCategories = ArrayList(request.selectedCategories),
            confirmationFlags = arrayListOf("near_by_task"),
            isAgeConsentProvided = request.isAgeConsentProvided,
            selectedTipOption = UserSession.getInstance().selectedTipOption,
        )
    }

    /**
     * Unmapped legacy fields are passed as null, and the age-consent flag comes from a blocker
     * keyed "age_consent_needed".
     */
    private fun mapToOldResponse(response: OthersFinalConfirmationResponse): GetPricingResponse {
        return GetPricingResponse(
            pricing = CheckoutWrapper.mapToOldPricingItem(response.invoice),
            totalAmount = CheckoutWrapper.getTotalAmount(response.invoice),
            null,
            enable_upfront_pricing = CheckoutWrapper.getEnableUpfrontPricing(response.nextAction),
            needMoreAddressDetails = response.dropDetails.addressDetails.needMoreAddressDetails,
            null,
            null,
            null,
            invoiceId = response.invoiceId,
            ageConsentDetailsWidgetData = response.checkoutScreenData.ageConsentDetailsWidgetData,
            ageConsentBlockerDetails = AgeConsentBlockerDetails(
                isUserInteractionRequired(response, "age_consent_needed"),
                response.checkoutScreenData.ageConsentDetailsBlockerData
            ),
            deliveryRequestCheck = response.checkoutScreenData.deliveryRequestCheck,
            tippingData = response.checkoutScreenData.tippingData
        )
    }

    /**
     * Each product becomes a non-catalogue item; a null quantity counts as 1, and every item
     * shares the same external id constant.
     */
    private fun parseItemListFromUserInput(list: List<Product>): ItemListDataRequest {
        return ItemListDataRequest(singleItem = list.map {
            SingleItemRequest(
                itemType = ITEM_TYPE_NON_CATALOGUE,
                skuId = it.id,
                quantity = it.quantity ?: 1,
                null,
                null,
                externalItemId = EXTERNAL_ID,
                name = it.product,
                0
            )
        }, null, null, null)
    }

    /**
     * Builds the same items as parseItemListFromUserInput, but wrapped in the single-item list
     * type that the revamped confirm-order request expects.
     */
    private fun parseSingleItemListFromUserInput(list: List<Product>): SingleItemListDataRequest {
        return SingleItemListDataRequest(list.map {
            SingleItemRequest(
                itemType = ITEM_TYPE_NON_CATALOGUE,
                skuId = it.id,
                quantity = it.quantity ?: 1,
                null,
                null,
                externalItemId = EXTERNAL_ID,
                name = it.product,
                0
            )
        }.toMutableList())
    }

    /**
     * Both createTaskApi branches finish here, turning a task id into the stored order listing.
     */
    internal fun postApiCall(taskId: String): Single<OrderListing> {
        return AppHelpers.fetchOrderBlocking(orderRepository, taskId)
    }

    override fun createTaskApi(request: CreateTaskRequest): Single<OrderListing> {
        return if (apiVersionProvider.useRevampedFinalConfirmationApi()) {
            // Wraps the chain in Single.create, so the caller gets the order listing or the first
            // error from confirming or fetching.
            Single.create<OrderListing> { emitter ->
                (
                    othersNewCreateTaskApi.confirmOrder(mapToNewCreateTaskRequest(request))
                        .observeOn(Schedulers.io())
                        .flatMap { confirmOrderResponse ->
                            val gson = Gson()
                            // The response is serialised to JSON and parsed back as
                            // ConfirmOrderData, converting it by matching field names to read
                            // task_reference_id.
                            val confirmOrderData: ConfirmOrderData = gson.fromJson(
                                gson.toJson(confirmOrderResponse),
                                ConfirmOrderData::class.java
                            )
                            // Runs after observeOn(Schedulers.io()), so the order fetch starts off
                            // the main thread; the result is then delivered on the main thread.
                            postApiCall(confirmOrderData.task_reference_id)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError {
                            // Logs the error only; the same error still reaches emitter.onError
                            // below.
                            Timber.e(it)
                        }).subscribeBy(
                    {
                        emitter.onError(it)
                    }
                ) {
                    emitter.onSuccess(it)
                }
            }
        } else othersOldApi.createTask(request).flatMap {
            // A response with no task or no task id is turned into an error, so callers never
            // receive an order for a missing task.
            val taskId = it.task?.id
            if (taskId != null) {
                Single.create<OrderListing> { emitter ->
                    postApiCall(taskId).subscribeBy(
                        {
                            emitter.onError(it)
                        }
                    ) {
                        emitter.onSuccess(it)
                    }
                }
            } else Single.error<OrderListing>(Throwable("Task is null in others create task old api"))
        }
    }

    override fun finalConfirmationApi(request: GetPricingRequest): Single<GetPricingResponse> {
        return if (apiVersionProvider.useRevampedFinalConfirmationApi()) {
            // Uses the same version flag as createTaskApi, so both calls follow one flow for a
            // given provider state.
            othersNewApi.finalConfirmation(mapToNewRequest(request))
                .map { response ->
                    // Store the task reference id returned by the server in the others cart
                    coroutineIOScope.launch {
                        // Runs on the injected scope without being awaited, so the mapped response
                        // can reach the caller before the cart holds the new task id.
                        othersCartRepo.updateTaskId(response.taskReferenceId)
                    }
                    mapToOldResponse(response)
                }
        } else othersOldApi.finalConfirmation(request)
    }

    override fun isNewFlow(): Boolean {
        // Lets callers branch on the same flag that selects the API, keeping their UI in step with
        // the requests made.
        return apiVersionProvider.useRevampedFinalConfirmationApi()
    }

    companion object {
        /**
         * Sent as externalItemId on every item built from user input.
         */
        const val EXTERNAL_ID = "external_id"
        const val ITEM_TYPE_NON_CATALOGUE = "NON_CATALOGUE"
    }

}
