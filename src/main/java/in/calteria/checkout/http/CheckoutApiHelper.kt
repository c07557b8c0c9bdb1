/*
 * Builds the request bodies the checkout screen sends to the backend. getFinalConfirmationRequest
 * is the main path: it reads tag, funnel and discount data from CheckoutData, and it converts
 * cart, freebie and sampling items through TaskListToSkuRequestConverter using the private
 * helpers. It also derives a delivery mode string and a schedule block from the clicked slot, and
 * packs the drop address plus up to two nearest addresses into snapping locations.
 * getBuyCreateTaskRequest separately builds a CreateBuyTaskRequest from a drop address and a task
 * list. The object holds no state, so calls can come in any order.
 */
package `in`.calteria.checkout.http

import com.calteria.pojo.Addresses
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.CartItem
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.model.ImageUploadData
import `in`.calteria.checkout.delayeddelivery.model.Slot
import `in`.calteria.checkout.pojo.AnalyticsDataRequest
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.checkout.pojo.DropDetailsRequest
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.checkout.pojo.PickupDetailsRequest
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.checkout.pojo.StoreDetailsRequest
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.checkout.wrapper.TaskListToSkuRequestConverter
import `in`.calteria.extensions.hasItems
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.http.CreateBuyTaskRequest
import `in`.calteria.others.http.LocationDetailsCap
import `in`.calteria.others.http.Prescriptions
import app.payments.GPayManager

object CheckoutApiHelper {
    /**
     * Returns null only when the list itself is null. An empty list still gives a request, with
     * null single and combo lists, because takeIf drops any list that hasItems rejects. The
     * freebie and sampling fields are always null here, since this result only fills
     * addedRecommendationItem.
     */
    private fun getAddedItemList(addedCartItems: List<CartItem>?): ItemListDataRequest? {
        return if (addedCartItems.isNotNull()) {
            val singleTypeItems =
                TaskListToSkuRequestConverter.getSingleTypeItems(
                    addedCartItems?.map {
                        // Each cart item is mapped once per converter call, so getTaskListItem
                        // runs twice for every item.
                        it.getTaskListItem(null)
                    }
                )
            val comboTypeItems =
                TaskListToSkuRequestConverter.getComboTypeItems(
                    addedCartItems?.map {
                        it.getTaskListItem(null)
                    }
                )

            ItemListDataRequest(
                singleTypeItems.takeIf { hasItems(it) },
                comboTypeItems.takeIf { hasItems(it) },
                freebieItem = null,
                samplingItem = null,
            )
        } else {
            null
        }
    }

    /**
     * Unlike getAddedItemList, this never returns null: a null or empty input only leaves the
     * matching field null. For example, two single items and no combos give a request with the
     * single list set and the combo, freebie and sampling lists null.
     */
    private fun getItemListData(
        cartItems: List<CartItem>?,
        freebieItems: List<FreeBieCartItem>?,
        samplingItems: List<SamplingCartItem>?
    ): ItemListDataRequest {
        val singleTypeItems =
            TaskListToSkuRequestConverter.getSingleTypeItems(
                cartItems?.map {
                    it.getTaskListItem(null)
                }
            )
        val comboTypeItems =
            TaskListToSkuRequestConverter.getComboTypeItems(
                cartItems?.map {
                    it.getTaskListItem(null)
                }
            )
        val freebieTypeItems =
            TaskListToSkuRequestConverter.getFreebieTypeItems(freebieItems)

        val samplingItemsRequest =
            TaskListToSkuRequestConverter.convertSamplingItemsToSmaplingRequest(samplingItems)
        return ItemListDataRequest(
            singleTypeItems.takeIf { hasItems(it) },
            comboTypeItems.takeIf { hasItems(it) },
            freebieTypeItems.takeIf { hasItems(it) },
            samplingItemsRequest.takeIf { hasItems(it) },
        )
    }

    /**
     * Keeps only uploads whose status is UPLOADED and whose url is non-empty. An empty input
     * returns null. A non-empty input where nothing has finished uploading still returns
     * PrescriptionData: three uploads still in progress give urls = [].
     */
    private fun getPrescriptionData(imageUploads: List<ImageUploadData>): PrescriptionData? {
        var prescriptionData: PrescriptionData? = null
        if (imageUploads.isEmpty()) {
            return prescriptionData
        }
        val prescriptionList = mutableListOf<String>()
        imageUploads.forEach {
            if (it.status == ImageUploadData.UploadStatus.UPLOADED && it.url.isNotNullAndNotEmpty()) {
                // The !! cannot throw, because the condition above has already checked that url is
                // not null or empty.
                prescriptionList.add(it.url!!)
            }
        }
        if (imageUploads.isNotNullAndNotEmpty()) {
            prescriptionData = PrescriptionData(urls = prescriptionList)
        }
        return prescriptionData
    }

    /**
     * The meta fields object is always sent; its schedule details are filled only when a slot was
     * clicked.
     */
    private fun getTaskMetaFields(clickedSlot: Slot?): TaskMetaFields {
        return if (clickedSlot.isNotNull()) {
            TaskMetaFields(
                TaskScheduleDetails(clickedSlot)
            )
        } else {
            TaskMetaFields(taskScheduleDetails = null)
        }
    }

    /**
     * Precondition: screenData.taskSession.tag must be non-null, or the !! below throws a
     * NullPointerException. The user location pairs the parsed drop address with that address's
     * contact details.
     */
    fun getBuyCreateTaskRequest(
        screenData: CheckoutData,
        paymentRetryFingerprint: String?,
        dropAddress: Addresses,
        dzid: String?,
        prescriptionData: Prescriptions?,
        taskListItem: List<TaskListItem>,
        userId: String,
        taskId: String,
    ): CreateBuyTaskRequest {
        val userLocation = LocationDetailsCap(
            RedefinedLocation.locationRedefinedParser(dropAddress),
            contactDetails = dropAddress.contactDetails
        )
        // The arguments before prescriptions are positional, including the literal nulls and the
        // true flag, so their order must match CreateBuyTaskRequest's constructor exactly.
        return CreateBuyTaskRequest(
            taskId,
            userId,
            screenData.taskSession.tag!!,
            screenData.taskSession.funnelId,
            screenData.dzid,
            null,
            paymentRetryFingerprint,
            taskListItem,
            dropAddress.displayAddress,
            null,
            userLocation,
            screenData.taskSession.subTag,
            screenData.promotionId,
            true,
            null,
            null,
            prescriptions = prescriptionData,
            parentTaskId = screenData.taskSession.parentTaskId,
            couponCode = dzid,
        )
    }

    /**
     * Several parameters are forwarded to fields with different names; the named arguments in the
     * return statement show which field each value fills.
     */
    fun getFinalConfirmationRequest(
        screenData: CheckoutData,
        cartItems: List<CartItem>?,
        selectedTipOption: SelectedTipOption?,
        isBatchGroupSelected: Boolean,
        checkoutAction: String,
        dropAddress: Addresses,
        quoteParams: Boolean?,
        cancellableValue: Boolean?,
        imageUploads: List<ImageUploadData>?,
        createNewAddress: Boolean,
        langOpts: List<String>?,
        freebieItems: List<FreeBieCartItem>?,
        requestId: String,
        intent: String,
        samplingItems: List<SamplingCartItem>?,
        paymentRetryFingerprint: String?,
        userSupportedUpiApps: List<String>,
        clickedSlot: Slot?,
        isTomorrowSlot: Boolean,
        isMoneyFlowReadyToPay: Boolean? = null,
        razorPayOtpData: String? = null,
        extraParams: Map<String, String>?,
        firstNearestAddress: Addresses? = null,
        secondNearestAddress: Addresses? = null,
        isCouponApplied: Boolean? = null,
        couponCode: String? = null,
        taskId: String,
        isTipEnabled: Boolean? = null,
        tipNote: String? = null,
        isGiftOrder: Boolean? = null,
        addedCartItems: List<CartItem>? = null,
    ): FinalConfirmationRequest {
        val parentTaskId = screenData.taskSession.parentTaskId
        val pickupDetailsRequest = PickupDetailsRequest(
            storeDetails = StoreDetailsRequest(dzId = screenData.dzid)
        )
        // deliveryLocation below is built from the same inputs; this copy is sent as dropDetails
        // and that one as the snapping home page location.
        val dropDetailsRequest = DropDetailsRequest(
            addressId = dropAddress.id,
            location = RedefinedLocation.locationRedefinedParserForCheckout(dropAddress),
            isUserSelected = quoteParams,
            isForceAddress = createNewAddress
        )
        val finalTag = screenData.taskSession.tag
        // subtag prefers the screen's secondarySubtag, while secondarySubtag in the request always
        // gets the raw session subTag.
        val finalSubTag = screenData.getSubtag()
        val finalSubscription = screenData.taskSession.subTag
        val analyticsDataRequest = AnalyticsDataRequest(
            funnelId = screenData.taskSession.funnelId,
            tag = screenData.taskSession.tag,
            subTag = screenData.taskSession.subTag,
            globalTag = screenData.taskSession.globalTag
        )
        var prescriptionData: PrescriptionData? = null
        imageUploads?.let {
            prescriptionData = getPrescriptionData(it)
        }
        // Options tied to a coupon are dropped, keeping those whose isCouponAssociated is null or
        // false. If a code is given, one COUPON option for it is then appended. One coupon-linked
        // option, two plain ones and a code therefore send three options.
        val filteredDiscountOptions = mutableListOf<DiscountOptions>()
        screenData.discountOptions?.filter {
            it.isCouponAssociated.isNull() || it.isCouponAssociated == false
        }?.let { filteredDiscountOptions.addAll(it) }
        val couponDiscountOption = couponCode?.let {
            DiscountOptions(
                id = it,
                type = "COUPON",
                text = null,
                imageUrl = null,
                action = null,
                bannerTag = "DISCOUNT_ITEM",
                subtext = null
            )
        }
        // couponDiscountOption is non-null exactly when couponCode is, so this !! holds.
        couponCode?.let { filteredDiscountOptions.add(couponDiscountOption!!) }
        val itemListData = getItemListData(cartItems, freebieItems, samplingItems)
        val metaStringHash = screenData.metaStringHash
        val checkedString =
            getCheckedString(clickedSlot, isTomorrowSlot, isBatchGroupSelected)
        // A null retry fingerprint is sent as an empty string, because CheckoutPaymentData
        // requires a non-null value there.
        val payment = CheckoutPaymentData(paymentRetryFingerprint.orEmpty(), userSupportedUpiApps, GPayManager.isInitialised())
        val taskMetaFields = getTaskMetaFields(clickedSlot)
        // Nearest addresses are never marked as forced; only the user's own delivery location
        // carries createNewAddress.
        val dropAddress1 = firstNearestAddress?.let {
            DropDetailsRequest(
                addressId = it.id,
                location = RedefinedLocation.locationRedefinedParserForCheckout(it),
                isUserSelected = quoteParams,
                isForceAddress = false
            )
        }

        val deliveryLocation = DropDetailsRequest(
            addressId = dropAddress.id,
            location = RedefinedLocation.locationRedefinedParserForCheckout(dropAddress),
            isUserSelected = quoteParams,
            isForceAddress = createNewAddress
        )

        val dropAddress2 = secondNearestAddress?.let {
            DropDetailsRequest(
                addressId = it.id,
                location = RedefinedLocation.locationRedefinedParserForCheckout(it),
                isUserSelected = quoteParams,
                isForceAddress = false
            )
        }
        // shouldSnap mirrors createNewAddress, and either nearest address is null when its
        // argument was not supplied.
        val snappingDeciderLocations =
            SnappingDeciderLocations(
                shouldSnap = createNewAddress,
                dropAddress1,
                dropAddress2,
                homePageLocation = deliveryLocation
            )

        val addedItemList = getAddedItemList(addedCartItems)
        return FinalConfirmationRequest(
            action = checkoutAction,
            requestId = requestId,
            parentTaskReferenceId = parentTaskId,
            taskReferenceId = taskId,
            pickupDetails = pickupDetailsRequest,
            dropDetails = dropDetailsRequest,
            tag = finalTag,
            subtag = finalSubTag,
            secondarySubtag = finalSubscription,
            analyticsData = analyticsDataRequest,
            prescriptionDetails = prescriptionData,
            specialInstructions = langOpts,
            discountOptions = filteredDiscountOptions,
            itemList = itemListData,
            confirmationFlags = null,
            metaStringHash,
            checkedString,
            isAgeConsentProvided = cancellableValue,
            selectedTipOption = selectedTipOption,
            intent = intent,
            paymentData = payment,
            taskMetaFields = taskMetaFields,
            eduDistanceConsentProvided = isMoneyFlowReadyToPay,
            ageVerificationError = razorPayOtpData,
            extraDataForCheckoutApi = extraParams,
            locations = snappingDeciderLocations,
            isCouponCodeBannerDismissed = isCouponApplied,
            refreshRecommendation = isTipEnabled,
            recommendationSessionId = tipNote,
            currentCheckoutSessionRecommendationShown = isGiftOrder,
            addedRecommendationItem = addedItemList
        )
    }

    /**
     * A null or empty secondarySubtag both fall back to the session subTag.
     */
    private fun CheckoutData.getSubtag() =
        if (secondarySubtag.isNullOrEmpty()) {
            taskSession.subTag
        } else {
            secondarySubtag
        }

    // A scheduled slot wins over a delayed (tomorrow) order, which wins over batching.
    fun getCheckedString(
        clickedSlot: Slot?,
        isTomorrowSlot: Boolean,
        isBatchGroupSelected: Boolean
    ) = when {
        clickedSlot != null -> "SCHEDULED"
        // For example, a tomorrow order with batching selected and no clicked slot yields DELAYED.
        isTomorrowSlot -> "DELAYED"
        isBatchGroupSelected -> "BATCH"
        else -> "NOW"
    }
}
