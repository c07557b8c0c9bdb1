package `in`.calteria.checkout.components.state

import com.calteria.user.R
import android.os.Parcelable
import cart.CartStore
import cart.SnappingDeciderStore
import combo.CartItemAddListener
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.toCartItem
import com.calteria.utils.CalteriaUtils
import `in`.core.checkout.model.AgeVerificationBlocker
import `in`.core.checkout.model.CartSavingWidget
import `in`.core.checkout.model.CheckoutCartItems
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.core.checkout.model.EducationalInstituteConfirmationBlocker
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.model.ImageUploadData
import `in`.core.checkout.model.Invoice
import `in`.core.checkout.model.PrescriptionUploadImageData
import `in`.core.checkout.model.RevampedRecommendation
import `in`.core.checkout.model.RevampedRecommendationRemovalWidget
import `in`.core.checkout.model.TearOffWidget
import `in`.calteria.checkout.http.FinalConfirmationResponse
import `in`.calteria.checkout.pojo.SamplingItemResponse
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.hasItems
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize
import kotlin.math.min

/**
 * Parcelable screen state. Several helpers below return or modify the same widget objects held in
 * these lists rather than fresh copies.
 */
@Parcelize
data class CheckoutModel(
    private val screenData: CheckoutData,
    private val currentCartItems: MutableList<CartItem>?,
    private val apiSuccessResponse: FinalConfirmationResponse?,
    private val listOfPrescriptions: MutableList<ImageUploadData>?,
    private val widgetsToRender: List<HomeScreenWidget>,
    private val stickyWidgetsToRender: List<HomeScreenWidget>,
    private val listOfFreebie: List<FreeBieCartItem>?,
    private val samplingCartItems: List<SamplingCartItem>?,
    private var showCartSavingWidgetAnimation: Boolean,
    private val eduDistanceCheckBoxEnabled: Boolean,
) : CartStore, CartItemAddListener, SnappingDeciderStore, Parcelable {

    /**
     * Keeps each sampling item once for every response with the same skuId, in the order of
     * samplingCartItems. Items with no matching response are dropped, and a null list on either
     * side yields an empty result.
     */
    private fun getSamplingsListToRender(
        samplingCartResponse: List<SamplingItemResponse>?,
    ): List<CheckoutSamplingCartItem> {
        val samplingListToRender = ArrayList<CheckoutSamplingCartItem>()
        samplingCartItems?.forEachIndexed { _, samplingItem ->
            samplingCartResponse?.forEach { response ->
                if (response.skuId == samplingItem.skuId) {
                    samplingListToRender.add(
                        CheckoutSamplingCartItem(
                            item = samplingItem.copy(
                                formattedItemPrice = response.itemPrice,
                                itemPriceText = response.itemPriceText,
                                itemPriceColor = response.itemPriceColor,
                                strikeOffPriceText = response.strikeoffPriceText,
                                strikeOffPriceColor = response.strikeoffPriceColor,
                                offerAmount = response.offerAmount,
                            ),
                            styling = response.styling,
                        )
                    )
                }
            }
        }
        return samplingListToRender
    }

    private fun getStickyWidgets(stickyWidgets: List<HomeScreenWidget>): List<HomeScreenWidget> {
        // Sets the checkbox flag on the widget objects themselves and returns the very list it was
        // given.
        stickyWidgets.forEach { homeScreenWidget ->
            when (homeScreenWidget) {
                is EducationalInstituteConfirmationBlocker -> {
                    homeScreenWidget.data.checkBoxEnabled = eduDistanceCheckBoxEnabled
                }
            }
        }
        return stickyWidgets
    }

    private fun getTaskItemList(): ArrayList<TaskListItem> {
        val taskListItemList = ArrayList<TaskListItem>()
        // Products that have flat variants are changed in place: their customization data gets the
        // variant and add-on lists, and quantity comes from the cart count, defaulting to 1 when
        // the count is null.
        currentCartItems?.map { cartItem ->
            if (cartItem.product?.flatVariants.hasItems()) {
                cartItem.product?.apply {
                    customizationData?.variantTypes = this.flatVariants
                    customizationData?.addOnTypes = this.flatAddons
                    this.quantity = cartItem.count?.toInt() ?: 1
                }
            }
            cartItem.getTaskListItem(null).apply {
                // The error text is copied onto the row whose external id matches. If several
                // single items match, the last one wins.
                this@CheckoutModel.apiSuccessResponse?.widgets?.find { it is CheckoutCartItems }?.let { homeScreenWidget ->
                    (homeScreenWidget as CheckoutCartItems).data?.singleItem?.forEach {
                        if (this.external_item_id == it.externalItemId) {
                            this.info = it.error
                        }
                    }
                }
            }
        }?.let {
            taskListItemList.addAll(it)
        }
        val freeBieItems = ArrayList<TaskListItem>()
        listOfFreebie?.map {
            freeBieItems.add(it.getTaskListItem())
        }
        // Cart items go in front of the freebies, so the result is all cart rows followed by all
        // freebie rows.
        freeBieItems.addAll(0, taskListItemList)
        return freeBieItems
    }

    private fun FreeBieCartItem.getTaskListItem(): TaskListItem {
        // A freebie with an old response takes the normal cart item path. Otherwise the row is
        // built by hand, with selected set to the inverse of unSelected.
        return if (this.oldResponse.isNotNull()) {
            this.oldResponse!!.toCartItem().getTaskListItem(null)
        } else {
            TaskListItem().apply {
                this.name = this@getTaskListItem.name
                this.quantity = this@getTaskListItem.quantity.toString()
                this.skuId = this@getTaskListItem.skuId
                this.external_item_id = this@getTaskListItem.externalItemId
                this.selected = !this@getTaskListItem.unSelected
                this.type = this@getTaskListItem.itemType
                this.productType = "FREEBIE"
            }
        }
    }

    private fun isAgeVerificationWidgetAvailable(): Boolean {
        return stickyWidgetsToRender.filterIsInstance<AgeVerificationBlocker>().isNotNullAndNotEmpty()
    }

    private fun isEducationDistanceWidgetAvailable(): Boolean {
        return stickyWidgetsToRender.filterIsInstance<EducationalInstituteConfirmationBlocker>().isNotNullAndNotEmpty()
    }

    private fun modifyStickyWidgetList(
        list: List<HomeScreenWidget>,
    ): List<HomeScreenWidget> {

        // Only the list is copied. showAnimation is set on the same widget objects the caller
        // passed in.
        val modifiedList = arrayListOf<HomeScreenWidget>()

        modifiedList.addAll(list)

        val iterator = list.iterator()

        while (iterator.hasNext()) {
            val homeScreenWidget = iterator.next()
            if (homeScreenWidget is CartSavingWidget) {
                homeScreenWidget.showAnimation = this.showCartSavingWidgetAnimation
            }
        }

        return modifiedList
    }

    private fun modifyWidgetsList(
        list: List<HomeScreenWidget>,
    ): List<HomeScreenWidget> {

        val modifiedList = arrayListOf<HomeScreenWidget>()

        modifiedList.addAll(list)

        val invoice =
            modifiedList.filter { it is Invoice }

        // The tear-off widget is always appended last, before the prescription insert below.
        if (invoice.isNotNullAndNotEmpty()) {
            modifiedList.add(TearOffWidget())
        }

        if (!this.listOfPrescriptions.isNullOrEmpty()) {

            // Falls back to 2 when there is no CART_ITEM_COLLECTION; otherwise it ends one past
            // the last one. Example: collection at 3 gives 4. If 4 is a SEPARATOR, the upload
            // widget goes to 5, after it.
            var prescriptionIdx = 2
            modifiedList.forEachIndexed { index, homeScreenWidget ->
                if (homeScreenWidget.viewTypeForBaseAdapter == "CART_ITEM_COLLECTION") {
                    prescriptionIdx = index
                }
            }
            prescriptionIdx++

            if (modifiedList[prescriptionIdx].viewTypeForBaseAdapter == "SEPARATOR") {
                // Clamping to size - 1 means the upload widget is never appended last. With 5
                // widgets and a target of 5, it lands at 4, ahead of the final widget.
                modifiedList.add(
                    min(prescriptionIdx + 1, modifiedList.size - 1),
                    PrescriptionUploadImageData(
                        prescriptionSuccessMessage = CalteriaUtils.getStringRes(
                            R.string.final_confirmation_upload_prescription_message
                        ),
                        prescriptionUpdatedLabel = 5,
                        prescriptionUpdatedList = listOfPrescriptions
                    )
                )
            } else {
                modifiedList.add(
                    min(prescriptionIdx, modifiedList.size - 1),
                    PrescriptionUploadImageData(
                        prescriptionSuccessMessage = CalteriaUtils.getStringRes(
                            R.string.final_confirmation_upload_prescription_message
                        ),
                        prescriptionUpdatedLabel = 5,
                        prescriptionUpdatedList = listOfPrescriptions
                    )
                )
            }
        }

        return modifiedList
    }

    private fun reOrderCartItems(
        groupedItems: ArrayList<CheckoutSingleCartItem>,
    ): ArrayList<CheckoutSingleCartItem> {
        // Moves items added from the recommendation widget to the end, keeping their relative
        // order. The argument list is changed in place and returned.
        val groupedItemsIterator = groupedItems.iterator()

        val newlyAddedRecommendations = ArrayList<CheckoutSingleCartItem>()

        while (groupedItemsIterator.hasNext()) {
            val cartItem = groupedItemsIterator.next()
            val parentProduct = cartItem.data.product
            if (parentProduct?.currentWidgetType == "RECOMMENDATION_WIDGET_V2") {
                newlyAddedRecommendations.add(cartItem)
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                groupedItemsIterator.remove()
            }
        }

        groupedItems.addAll(newlyAddedRecommendations)
        return groupedItems
    }

    private fun setModelForRevampedRecoRemoval(): CheckoutModel {

        val updatedWidgetList = this.widgetsToRender.toMutableList()

        var index = 0
        while (index < updatedWidgetList.size) {
            // Only the first recommendation widget is swapped for the removal widget. The loop
            // stops right after.
            if (updatedWidgetList[index].viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2") {
                updatedWidgetList[index] = RevampedRecommendationRemovalWidget()

                // Remove separator after RevampedRecommendationReMovalWidget
                val separatorIndex = index + 1
                if (separatorIndex < updatedWidgetList.size &&
                    updatedWidgetList[separatorIndex].viewTypeForBaseAdapter == "SEPARATOR"
                ) {
                    updatedWidgetList.removeAt(separatorIndex)
                }

                break
            }
            index++
        }

        return this.copy(widgetsToRender = updatedWidgetList.toList(),
            enableFreeMovementRecommendation = false, recommendationsEnabled = false)
    }

    private fun setRevampedRecommendationToRenderList(
        revampedRecommendation: RevampedRecommendation,
    ): CheckoutModel {

        val updatedWidgetList = this.widgetsToRender.toMutableList()

        // Replacing by index inside forEachIndexed is allowed because set does not change the list
        // size. Every matching slot gets the same instance.
        updatedWidgetList.forEachIndexed { index, it ->
            if (it.viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2") {
                updatedWidgetList[index] = revampedRecommendation
                // Each recommended item gets the screen's dzid and a default variant before it is
                // shown.
                revampedRecommendation.widgetData?.productItems?.forEach { recommendedItem ->
                    recommendedItem.setDzid(this.screenData.dzid)
                    recommendedItem.assignDefaultVariant()
                }
            }
        }

        val recommendationSessionId = revampedRecommendation.recommendationSessionId

        return this.copy(
            widgetsToRender = updatedWidgetList.toList(),
            revampedRecommendation = revampedRecommendation,
            recommendationSessionId = recommendationSessionId,
            recommendationsEnabled = true,
            enableFreeMovementRecommendation = false,
        )
    }

    private fun shouldLoadRecommendationWidget(
        widgetList: List<HomeScreenWidget>,
    ): List<HomeScreenWidget> {

        // Works on a copy, so the widget list passed in keeps its consumed recommendations.
        val recommendationConsumedWidgetList = widgetList.toMutableList()

        val iterator = recommendationConsumedWidgetList.iterator()

        while (iterator.hasNext()) {
            val it = iterator.next()

            // Assumes every widget with this view type is a RevampedRecommendation, since the cast
            // below is unchecked.
            if (it.viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2") {
                val isAllRecommendedItemsConsumed =
                    (it as RevampedRecommendation).allRecommendedItemsConsumed

                if (isAllRecommendedItemsConsumed) {
                    iterator.remove()
                }
            }
        }

        return recommendationConsumedWidgetList
    }

    private fun shouldRemoveRecommendationWidgetFromResponse(response: FinalConfirmationResponse): FinalConfirmationResponse {

        val recommendationConsumedWidgetList = shouldLoadRecommendationWidget(response.widgets)

        return response.copy(
            widgets = recommendationConsumedWidgetList
        )
    }
}
