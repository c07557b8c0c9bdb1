package `in`.calteria.revampedothers

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.calteria.activities.ChatApplication
import com.calteria.pojo.checkout.AgeConsentBlockerDetails
import com.calteria.pojo.sku.requests.Product
import com.calteria.utils.AppInfoHelper
import com.calteria.utils.AppPreferences

import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.dunzocashpage.referral.AsyncOp.FAILURE
import `in`.calteria.dunzocashpage.referral.AsyncOp.IDLE
import `in`.calteria.dunzocashpage.referral.AsyncOp.IN_FLIGHT
import `in`.calteria.dunzocashpage.referral.AsyncOp.SUCCESS
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNotNull
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.http.GetPricingRequest
import `in`.calteria.others.http.GetPricingResponse
import `in`.calteria.revampedothers.http.OthersClientPrefilledData
import `in`.calteria.revampedothers.http.OthersFormResponse
import `in`.calteria.revampedothers.http.PrefilledSelectedSkus

/**
 * When built directly, `fetchFormAsyncOp` defaults to IN_FLIGHT, while all three factories pass
 * IDLE. A null `isAgeConsentProvided` means no consent answer is known yet, which differs from
 * false.
 */
data class OthersModel(
    val todos: List<Product>,
    val categoryList: List<String>,
    val deliverAddress: RedefinedLocation?,
    val pickupAddress: RedefinedLocation?,
    /**
     * Async state of the API calls made by the screen
     * */
    val fetchFormAsyncOp: AsyncOp = AsyncOp.IN_FLIGHT,
    val formData: OthersFormResponse?,
    val othersScreenData: OthersScreenData,
    val pricingResponse: GetPricingResponse?,
    /*
    * Errors returned by the pricing and task creation calls.
    * */
    val pricingError: ServerErrorResponse.ServerError?,
    val createTaskError: ServerErrorResponse.ServerError?,
    val pricingAsyncOp: AsyncOp = AsyncOp.IDLE,
    val createTaskAsyncOp: AsyncOp = AsyncOp.IDLE,
    val enableUpfrontPricing: Boolean,
    val scrollToEnd: Boolean = false,
    val formFetchError: ServerErrorResponse.ServerError? = null,
    val createTasksErrorShown: Boolean,
    val isAgeConsentProvided: Boolean? = null,
    val isAgeAlertShown: Boolean = false,
    val ageConsentBlockerDetails: AgeConsentBlockerDetails? = null,
    val guestUser: Boolean = false
) : Parcelable {

    /**
     * Holds the Android parcel creator and three factories, each of which leaves pricing and task
     * creation at IDLE with no errors.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OthersModel> = Creator()

        fun getIdleModel(
            screenData: OthersScreenData
        ) = OthersModel(
            todos = emptyList(),
            categoryList = emptyList(),
            deliverAddress = null,
            pickupAddress = null,
            fetchFormAsyncOp = IDLE,
            pricingResponse = null,
            pricingError = null,
            createTaskError = null,
            formData = null,
            othersScreenData = screenData,
            enableUpfrontPricing = false,
            createTasksErrorShown = false
        )

        /**
         * Like `getIdleModel`, but takes the form fetch state, response, addresses and lists from
         * the caller, and clears any pricing result.
         */
        fun getWithData(
            // need to Change name
            asycOp: AsyncOp,
            response: OthersFormResponse? = null,
            deliverAddress: RedefinedLocation? = null,
            pickupAddress: RedefinedLocation? = null,
            todoList: List<Product>,
            categoryList: List<String>,
            screenData: OthersScreenData
        ): OthersModel {
            return OthersModel(
                todos = todoList,
                categoryList = categoryList,
                deliverAddress = deliverAddress,
                pickupAddress = pickupAddress,
                fetchFormAsyncOp = asycOp,
                formData = response,
                pricingResponse = null,
                othersScreenData = screenData,
                pricingError = null,
                createTaskError = null,
                enableUpfrontPricing = false,
                createTasksErrorShown = false
            )
        }

        fun getModelFromDb(screenData: OthersScreenData): OthersModel {
            val todos = emptyList<Product>()
            val categorySelected = emptyList<String>()
            // A null drop address in the screen data gives a null `deliverAddress`, with no parse
            // attempted.
            val dropAddress = screenData.dropAddress?.let { RedefinedLocation.locationRedefinedParser(it) }
            val pickupAddress = screenData.pickupAddress?.let { RedefinedLocation.locationRedefinedParser(it) }
            return OthersModel(
                todos = todos,
                categoryList = categorySelected,
                deliverAddress = dropAddress,
                pickupAddress = pickupAddress,
                fetchFormAsyncOp = IDLE,
                pricingResponse = null,
                formData = null,
                othersScreenData = screenData,
                pricingError = null,
                createTaskError = null,
                enableUpfrontPricing = false,
                createTasksErrorShown = false
            )
        }
    }

    fun categories(categoryList: List<String>) = copy(
        categoryList = categoryList
    )

    /**
     * Resets the one-shot flag that `pricingSuccessResponse` sets to true, so the screen scrolls
     * once per pricing result.
     */
    fun scrollComplete() = copy(scrollToEnd = false)

    /**
     * `createTaskError` is left as it is, because its display is tracked separately by
     * `createTasksErrorShown`.
     */
    fun clearErrorInModel() = copy(
        pricingError = null,
        formFetchError = null
    )

    /**
     * The prefiller first builds a model from this one and the response. The `copy` after it then
     * sets SUCCESS and stores the response, so these two fields override whatever the prefiller
     * set.
     */
    fun formFetched(othersFormResponse: OthersFormResponse) =
        OthersFormDataPreFiller.preFillDataFromServer(this, othersFormResponse).copy(
            fetchFormAsyncOp = SUCCESS,
            formData = othersFormResponse
        )

    fun fetchForm() = copy(
        fetchFormAsyncOp = IN_FLIGHT
    )

    /**
     * A null error still gives FAILURE, so the screen must handle a failed state that has no error
     * details.
     */
    fun formFetchFailed(formFetchError: ServerErrorResponse.ServerError? = null) = copy(
        fetchFormAsyncOp = FAILURE, formFetchError = formFetchError
    )

    /**
     * A delivery type choice already stored in preferences wins over the server's `selectedState`.
     * For example, a stored true and a server false give a stored response with `selectedState`
     * true. Both branches set the same pricing, scroll and age consent fields.
     */
    fun pricingSuccessResponse(
        response: GetPricingResponse,
        preferences: AppPreferences
    ): OthersModel {
        val selectedState = preferences.deliveryTypeRequestSelected
        return if (selectedState == null) {
            // When nothing is stored yet, the server's choice is saved before the copy. If the
            // server sends none, null is saved and the next response is asked again.
            preferences.deliveryTypeRequestSelected = response.deliveryRequestCheck?.selectedState

            copy(
                pricingResponse = response,
                pricingError = null,
                pricingAsyncOp = SUCCESS,
                enableUpfrontPricing = response.enable_upfront_pricing,
                scrollToEnd = true,
                isAgeConsentProvided = isAgeConsentProvided(response),
                isAgeAlertShown = response.ageConsentDetailsWidgetData.isNotNull(),
                ageConsentBlockerDetails = response.ageConsentBlockerDetails
            )
        } else {
            // When the response has no `deliveryRequestCheck`, it stays null and the stored choice
            // is not applied.
            copy(
                pricingResponse = response.copy(
                    deliveryRequestCheck = response.deliveryRequestCheck?.copy(selectedState = selectedState)
                ),
                pricingError = null,
                pricingAsyncOp = SUCCESS,
                enableUpfrontPricing = response.enable_upfront_pricing,
                scrollToEnd = true,
                isAgeConsentProvided = isAgeConsentProvided(response),
                isAgeAlertShown = response.ageConsentDetailsWidgetData.isNotNull(),
                ageConsentBlockerDetails = response.ageConsentBlockerDetails
            )
        }
    }

    /**
     * Writes the choice to the shared preferences singleton first, even when there is no pricing
     * response to patch. A later `pricingSuccessResponse` then applies this choice to fresh server
     * data.
     */
    fun setDeliveryTypeResponse(selected: Boolean): OthersModel {
        AppPreferences.getInstance().deliveryTypeRequestSelected = selected

        val pricingResponse = this.pricingResponse?.let {
            it.copy(deliveryRequestCheck = it.deliveryRequestCheck?.copy(selectedState = selected))
        }
        return copy(pricingResponse = pricingResponse)
    }

    /**
     * Changes only the selected tip inside the pricing response, and a null option clears it.
     * Nothing changes when there is no pricing response or no tipping data.
     */
    fun setTippingData(option: SelectedTipOption?): OthersModel {
        val pricingResponse = this.pricingResponse?.let {
            it.copy(tippingData = it.tippingData?.copy(selectedTipOption = option))
        }
        return copy(pricingResponse = pricingResponse)
    }

    /**
     * The previous `pricingResponse` is kept, so the screen can still show the last prices next to
     * the error.
     */
    fun pricingFailedResponse(pricingError: ServerErrorResponse.ServerError?) = copy(
        pricingError = pricingError,
        pricingAsyncOp = FAILURE
    )

    /**
     * Resetting `createTasksErrorShown` lets a new failure be shown again after
     * `createTaskErrorShown` marked the last one as seen.
     */
    fun creatingTask() = copy(createTaskAsyncOp = IN_FLIGHT, createTasksErrorShown = false)

    fun createTaskFailed(createTaskError: ServerErrorResponse.ServerError?) = copy(
        createTaskError = createTaskError,
        createTaskAsyncOp = FAILURE
    )

    fun createTaskSuccess() = copy(createTaskAsyncOp = SUCCESS)

    fun createTaskErrorShown() = copy(createTasksErrorShown = true)
    fun updateCategories(categoryList: List<String>) = copy(categoryList = categoryList)
    fun updateTodos(todos: List<Product>) = copy(todos = todos)

    /**
     * The constructor takes its arguments by position, so the order below must match
     * `GetPricingRequest` exactly. The request always asks for upfront pricing and never for
     * alternates, whatever the model's own `enableUpfrontPricing` says. The current
     * `isAgeConsentProvided`, which may be null, is forwarded as it is.
     */
    fun getPricingRequest(requestId: String?, tippingData: SelectedTipOption? = null): GetPricingRequest {
        val userId = this.othersScreenData.userId
        val taskId = this.othersScreenData.taskId
        val parentTaskId = this.othersScreenData.taskSession.parentTaskId
        val tag = this.othersScreenData.tag
        val subTag = this.othersScreenData.taskSession.subTag
        val globalTag = this.othersScreenData.taskSession.globalTag
        val funnelId = this.othersScreenData.funnelId
        val categoryList = this.categoryList
        val todoList = this.todos
        val zeroValue = 0.0
        // A missing address is sent as a null location, not as an empty one.
        val pickUpLocation = this.pickupAddress?.let { GetPricingRequest.Location(it) }
        val deliveryLocation = this.deliverAddress?.let { GetPricingRequest.Location(it) }
        val enableUpfrontPricing = true
        val enableAlternates = false
        return GetPricingRequest(
            requestId,
            userId,
            taskId,
            parentTaskId,
            tag,
            subTag,
            globalTag,
            funnelId,
            categoryList,
            todoList,
            zeroValue,
            pickUpLocation,
            deliveryLocation,
            enableUpfrontPricing,
            enableAlternates,
            ChatApplication.getInstance()?.let { AppInfoHelper.getFraudDetectionJson(it) },
            this.isAgeConsentProvided,
            tippingData
        )
    }

    fun deliveryAddress(loc: RedefinedLocation?) = copy(deliverAddress = loc)
    fun pickupAddress(loc: RedefinedLocation?) = copy(pickupAddress = loc)

    /**
     * All checks are made by `FormValidator` against the whole model.
     */
    fun doesAllMandatoryFieldsExist(): Boolean {
        return FormValidator.isValidForm(this)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            with(todos) {
                writeInt(size)
                forEach { it.writeToParcel(out, flags) }
            }
            writeStringList(categoryList)
            if (deliverAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deliverAddress.writeToParcel(out, flags)
            }

            if (pickupAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pickupAddress.writeToParcel(out, flags)
            }

            // Enums are written by their constant name and read back with `valueOf`, so renaming
            // an `AsyncOp` constant breaks restoring a saved parcel.
            writeString(fetchFormAsyncOp.name)

            if (formData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                formData.writeToParcel(out, flags)
            }

            othersScreenData.writeToParcel(out, flags)

            if (pricingResponse == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pricingResponse.writeToParcel(out, flags)
            }

            if (pricingError == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pricingError.writeToParcel(out, flags)
            }

            if (createTaskError == null) {
                writeInt(0)
            } else {
                writeInt(1)
                createTaskError.writeToParcel(out, flags)
            }

            writeString(pricingAsyncOp.name)
            writeString(createTaskAsyncOp.name)
            writeInt(if (enableUpfrontPricing) 1 else 0)
            writeInt(if (scrollToEnd) 1 else 0)

            if (formFetchError == null) {
                writeInt(0)
            } else {
                writeInt(1)
                formFetchError.writeToParcel(out, flags)
            }
            writeInt(if (createTasksErrorShown) 1 else 0)
            // The nullable Boolean takes one or two ints: null writes 0, false writes 1 then 0,
            // and true writes 1 then 1.
            isAgeConsentProvided?.let {
                writeInt(1)
                writeInt(if (isAgeConsentProvided) 1 else 0)
            } ?: writeInt(0)
            writeInt(if (isAgeAlertShown) 1 else 0)
            ageConsentBlockerDetails?.let {
                writeInt(1)
                ageConsentBlockerDetails.writeToParcel(out, flags)
            } ?: writeInt(0)
            writeInt(if (guestUser) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<OthersModel> {
        /**
         * Reads fields in the exact order `writeToParcel` writes them, and each presence marker
         * decides whether an object follows. A missing enum name fails on `!!`.
         */
        override fun createFromParcel(parcel: Parcel): OthersModel {
            parcel.run {
                return OthersModel(
                    todos = readInt().let { size ->
                        ArrayList<Product>(size).apply {
                            // `size` is the count written first, so exactly that many Product
                            // records are read before the category list.
                            repeat(size) {
                                add(parcelableCreator<Product>().createFromParcel(parcel))
                            }
                        }
                    },
                    categoryList = createStringArrayList(),
                    deliverAddress = if (readInt() == 0) null else RedefinedLocation.CREATOR.createFromParcel(parcel),
                    pickupAddress = if (readInt() == 0) null else RedefinedLocation.CREATOR.createFromParcel(parcel),
                    fetchFormAsyncOp = AsyncOp.valueOf(readString()!!),
                    formData = if (readInt() == 0) null else OthersFormResponse.CREATOR.createFromParcel(parcel),
                    othersScreenData = OthersScreenData.CREATOR.createFromParcel(parcel),
                    pricingResponse = if (readInt() == 0) null else GetPricingResponse.CREATOR.createFromParcel(parcel),
                    pricingError = if (readInt() == 0) null else parcelableCreator<ServerErrorResponse.ServerError>().createFromParcel(parcel),
                    createTaskError = if (readInt() == 0) null else parcelableCreator<ServerErrorResponse.ServerError>().createFromParcel(parcel),
                    pricingAsyncOp = AsyncOp.valueOf(readString()!!),
                    createTaskAsyncOp = AsyncOp.valueOf(readString()!!),
                    enableUpfrontPricing = readInt() != 0,
                    scrollToEnd = readInt() != 0,
                    formFetchError = if (readInt() == 0) null else parcelableCreator<ServerErrorResponse.ServerError>().createFromParcel(parcel),
                    createTasksErrorShown = readInt() != 0,
                    isAgeConsentProvided = if (readInt() == 0) null else readInt() != 0,
                    isAgeAlertShown = readInt() != 0,
                    ageConsentBlockerDetails = if (readInt() == 0) null else AgeConsentBlockerDetails.CREATOR.createFromParcel(parcel),
                    guestUser = readInt() != 0
                )
            }
        }

        /**
         * Required by the `Parcelable.Creator` contract, and returns an array of nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<OthersModel>(size)
    }

    /**
     * Removes only the pickup address. Pricing and errors are left unchanged.
     */
    fun clearPickupLocation() = copy(pickupAddress = null)
    fun clearDeliveryLocation() = copy(deliverAddress = null)

    /**
     * A getter that returns a new copy with pricing marked IN_FLIGHT on each access. It keeps the
     * previous pricing response and error until the result arrives.
     */
    val pricingFromServer: OthersModel get() = copy(pricingAsyncOp = IN_FLIGHT)

    /**
     * Decided by `FormValidator` over the whole model.
     */
    fun allFieldsAreEmpty() = FormValidator.noFieldsExists(this)


    /**
     * To check if age consent is provided from user or not
     *
     * @param response
     * @return {@code true} if age consent is provided, {@code false} if it is not and
     * {@code null} if the response has no age consent data
     */
    fun isAgeConsentProvided(response: GetPricingResponse): Boolean? {
        // Widget data is checked before blocker data. When both are present, the widget's answer
        // is used, and when neither is present the result is null.
        return when {
            response.ageConsentDetailsWidgetData.isNotNull() -> response.ageConsentDetailsWidgetData!!.isAgeConsentProvided
            response.ageConsentBlockerDetails?.ageConsentDetailsBlockerData.isNotNull() -> response.ageConsentBlockerDetails!!.ageConsentDetailsBlockerData!!.isAgeConsentProvided
            else -> null
        }
    }

    /**
     * Sets a definite answer, which `getPricingRequest` then sends in place of the null state.
     */
    fun updateAgeConsentProvided(isAgeConsentProvided: Boolean) = copy(isAgeConsentProvided = isAgeConsentProvided)

    /**
     * True only when consent is required and blocker data is present. A null
     * `ageConsentBlockerDetails` gives false.
     */
    fun shouldShowAgeBlocker() =
        (ageConsentBlockerDetails?.ageConsentRequired == true) && ageConsentBlockerDetails?.ageConsentDetailsBlockerData.isNotNull()

    /**
     * Clearing the details makes `shouldShowAgeBlocker` return false until a new pricing response
     * brings them back.
     */
    fun updateAgeConsentBlockerDetails() = copy(ageConsentBlockerDetails = null)

    /**
     * Only sets the flag, and nothing else in this class reads it apart from parceling.
     */
    fun isGuestUser(userStatus: Boolean) = copy(guestUser = userStatus)

    /**
     * True when at least one of the two addresses is set.
     */
    val isAnyAddressSelected get() = this.pickupAddress != null || this.deliverAddress != null

    val prefillData: OthersClientPrefilledData get() {
        val singleItem = othersScreenData.prefilledProductList?.singleItem
        val comboItem = othersScreenData.prefilledProductList?.comboItem
        // Null when the screen data has no prefilled product list. Otherwise it wraps both items,
        // even if each is null.
        val selectedSkuList: PrefilledSelectedSkus? = othersScreenData.prefilledProductList?.let {
            PrefilledSelectedSkus(
                singleItem = singleItem, comboItem = comboItem
            )
        }

        val googleResultId: String? = othersScreenData.selectedGoogleResultId

        val storeName: String? = othersScreenData.storeDetails?.searchTerm
        val storeDzid: String? = othersScreenData.storeDetails?.storeDzid
        val oldSubTag: String? = othersScreenData.storeDetails?.oldSubTag
        val oldTag: String? = othersScreenData.storeDetails?.oldTag

        val pickup: RedefinedLocation? = othersScreenData.pickupAddress?.let { RedefinedLocation.locationRedefinedParser(it) }
        val delivery: RedefinedLocation? = othersScreenData.dropAddress?.let { RedefinedLocation.locationRedefinedParser(it) }
        val selectedCategoryList: List<String>? = othersScreenData.selectedCategories
        // Always built, even when all three fields are null, so `cartData` is never null.
        val cartPreFilledData: OthersClientPrefilledData.CartPreFilledData? = OthersClientPrefilledData.CartPreFilledData(
            pickupDetails = pickup,
            dropDetails = delivery,
            selectedCategories = selectedCategoryList
        )

        return OthersClientPrefilledData(
            selectedSkuIds = selectedSkuList,
            selectedGoogleResultId = googleResultId,
            searchTerm = storeName,
            storeDzid = storeDzid,
            oldSubTag = oldSubTag,
            oldTag = oldTag,
            cartData = cartPreFilledData
        )
    }
}
