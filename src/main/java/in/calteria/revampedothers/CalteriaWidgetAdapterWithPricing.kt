/*
 * Shows a list of home-screen widgets and appends up to three extra rows after them: a
 * delivery-type checkbox, a tipping widget and a pricing summary. showPricingResponse stores the
 * pricing result. It adds or removes the delivery-type and tipping rows, keeping them above the
 * pricing row, and then adds or refreshes the pricing row itself. Each extra row's adapter
 * position is its index in supplementaryWidgetList plus super.getItemCount(). The view holders
 * read the stored response when they bind, and user actions inside the pricing row are sent
 * through othersClickPublishSubject. The location methods change LocationSelectorWidget entries
 * among the base widgets and refresh only those rows.
 */
package `in`.calteria.revampedothers

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import arrow.core.Either
import com.calteria.utils.ErrorLoggingHandler
import com.calteria.utils.FunctionConsumer
import com.calteria.views.CustomTipWidget
import com.calteria.views.TippingWidget
import `in`.calteria.checkout.pojo.AgeConsentDetailsWidgetData
import `in`.calteria.checkout.pojo.TippingData
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.parseStringWithUnicode
import `in`.calteria.home.http.LocationSelectorWidget
import `in`.calteria.home.widgets.HomeScreenWidgetsAdapter
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.confirmorder.adaptors.InvoiceAdaptor
import `in`.calteria.others.http.GetPricingResponse
import `in`.calteria.others.http.PricingItem
import app.rxview.clicks
import app.scheduler.MainScheduler
import logging.CrashlyticsLogger
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class CalteriaWidgetAdapterWithPricing(
    private val onDeliveryChangeCheckListener: (Boolean) -> Unit,
    private val onTippingUpdate: TippingWidget.OnTippingUpdates,
    ) : HomeScreenWidgetsAdapter() {

    /**
     * The view-type constants are layout resource IDs, so onCreateViewHolder can pass the view
     * type straight to inflate.
     */
    companion object {
        private const val TAG = "CalteriaWidgetAdapterWithPricing"
        private const val WIDGET_TYPE_PRICING = R.layout.non_social_item_pricing_details
        private const val WIDGET_TYPE_DELIVERY_TYPE = R.layout.item_pricing_delivery_type
        private const val WIDGET_TYPE_TIPPING = R.layout.item_pricing_tipping
    }

    /**
     * Passed to TippingViewHolder.bind as showKeyboard on every tipping bind until the next
     * showPricingResponse call changes it.
     */
    private var giveFocusToCustomTip = false

    /**
     * Receives AgeConsentChangedSubject, ShowAgeDetailsClickedSubject and
     * PricingBreakdownClickedSubject events from the pricing row; while it is null those events
     * are dropped.
     */
    var othersClickPublishSubject: PublishSubject<Any>? = null

    /**
     * Left holds a successful GetPricingResponse, Right holds a possibly null ServerError, and
     * null means no response is stored, as after showLoadingPricing.
     */
    private var pricingResponseEither: Either<GetPricingResponse, ServerError?>? = null

    // View types shown after the regular widgets, in display order
    private val supplementaryWidgetList = mutableListOf<Int>()

    /**
     * Appends the type at the end when it is absent, otherwise refreshes it in place. For example,
     * with 5 base items and list [DELIVERY, TIPPING], adding PRICING gives index 2 and notifies an
     * insert at 2 + 5 = 7.
     */
    private fun addOrRefreshElement(item: Int) {
        if (!supplementaryWidgetList.contains(item)) {
            supplementaryWidgetList.add(item)
            notifyItemInserted(supplementaryWidgetList.indexOf(item) + super.getItemCount())
        } else {
            notifyItemChanged(supplementaryWidgetList.indexOf(item) + super.getItemCount())
        }
        CrashlyticsLogger.infoTagged(
            TAG, "addOrRefreshElement" +
                    supplementaryWidgetList.indexOf(item) + super.getItemCount()
        )
    }

    // Inserts the widget before the pricing widget if that one is already shown
    private fun addOrRefreshItemsAbovePricingInOrder(item: Int) {
        // With list [PRICING], adding TIPPING inserts at PRICING's index 0, giving [TIPPING,
        // PRICING]; the pricing row moves down one, which notifyItemInserted accounts for. A row
        // added on a later response lands just above PRICING, so [TIPPING, PRICING] plus DELIVERY
        // becomes [TIPPING, DELIVERY, PRICING].
        if (!supplementaryWidgetList.contains(item)) {
            if (!supplementaryWidgetList.contains(WIDGET_TYPE_PRICING)) {
                supplementaryWidgetList.add(item)
            } else {
                supplementaryWidgetList.add(supplementaryWidgetList.indexOf(WIDGET_TYPE_PRICING), item)
            }
            notifyItemInserted(supplementaryWidgetList.indexOf(item) + super.getItemCount())
        } else {
            notifyItemChanged(supplementaryWidgetList.indexOf(item) + super.getItemCount())
        }
        CrashlyticsLogger.infoTagged(
            TAG, "addOrRefreshElement" +
                    supplementaryWidgetList.indexOf(item) + super.getItemCount()
        )
    }

    /**
     * Only a Left response changes this row; a Right response leaves an existing delivery-type row
     * as it is. The row is shown when requestKey is neither null nor blank, and removed otherwise.
     */
    private fun checkAndShowDeliveryTypeWidget(pricingResponse: Either<GetPricingResponse, ServerError?>) {
        if (pricingResponse is Either.Left) {
            val deliveryRequestCheck = pricingResponse.value.deliveryRequestCheck
            if (deliveryRequestCheck?.requestKey.isNotNullAndNotBlank()) {
                addOrRefreshItemsAbovePricingInOrder(WIDGET_TYPE_DELIVERY_TYPE)
            } else {
                hideDeliveryTypeWidget()
            }
        }
    }

    /**
     * The tipping row follows the same Left-only rule as the delivery row, keyed on tippingData
     * being non-null.
     */
    private fun checkAndShowTippingData(pricingResponse: Either<GetPricingResponse, ServerError?>) {
        if (pricingResponse is Either.Left) {
            if (pricingResponse.value.tippingData != null) {
                addOrRefreshItemsAbovePricingInOrder(WIDGET_TYPE_TIPPING)
            } else {
                hideTippingWidget()
            }
        }
    }

    /**
     * itemCount here is the overridden count that includes the extra rows, so out-of-range
     * positions are ignored instead of being notified.
     */
    private fun refreshItem(position: Int) {
        if (position in 0 until itemCount) {
            notifyItemChanged(position)
        }
    }

    /**
     * Removes whichever extra row type it is given, not only pricing, and does nothing if that
     * type is not in the list. The removal position is shifted by the base item count, just as it
     * is on insertion.
     */
    private fun removePricing(item: Int) {
        if (supplementaryWidgetList.contains(item)) {
            val position = supplementaryWidgetList.indexOf(item)
            supplementaryWidgetList.removeAt(position)
            notifyItemRemoved(position + super.getItemCount())
        }
    }

    /**
     * Index is used directly as the adapter position because base widgets come before all extra
     * rows. Every DROP selector is cleared, not just the first.
     */
    fun clearDelivery() {
        widgets.forEachIndexed { index, homeScreenWidget ->
            if (homeScreenWidget is LocationSelectorWidget) {
                if (homeScreenWidget.locationType == "DROP") {
                    homeScreenWidget.location = null
                    refreshItem(index)
                }
            }
        }
    }

    fun clearPickup() {
        widgets.forEachIndexed { index, homeScreenWidget ->
            if (homeScreenWidget is LocationSelectorWidget) {
                if (homeScreenWidget.locationType == "PICKUP") {
                    homeScreenWidget.location = null
                    refreshItem(index)
                }
            }
        }
    }

    /**
     * Positions below widgetsCount belong to the base adapter; later positions index the extra
     * list, e.g. widgetsCount 4 and position 5 give supplementaryWidgetList[1].
     */
    override fun getItemViewType(position: Int): Int {
        return if (position <= widgetsCount - 1) {
            super.getItemViewType(position)
        } else {
            getSupplementaryWidgetType(position - widgetsCount)
        }
    }

    /**
     * Removes all three extra rows but keeps pricingResponseEither, so a later refresh of a
     * re-added row still binds the last stored response.
     */
    fun hidePricingLayout() {
        hideDeliveryTypeWidget()
        hideTippingWidget()
        removePricing(WIDGET_TYPE_PRICING)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Delivery-type and tipping rows exist only after a Left response that had the matching
        // data. Their binds read the Left value and are skipped while none is stored.
        when (holder) {
            is PricingViewHolder ->
                (holder).bind(pricingResponseEither, othersClickPublishSubject)
            is DeliveryTypeViewHolder ->
                (pricingResponseEither as? Either.Left<GetPricingResponse>)?.let {
                    (holder).bind(
                        it.value,
                        onDeliveryChangeCheckListener
                    )
                }
            is TippingViewHolder ->
                (pricingResponseEither as? Either.Left<GetPricingResponse>)?.value
                    ?.tippingData?.let {
                        (holder).bind(it, onTippingUpdate, giveFocusToCustomTip)
                    }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Only the three extra view types are built here; every other view type is left to the base
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            WIDGET_TYPE_DELIVERY_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                DeliveryTypeViewHolder(view)
            }

            WIDGET_TYPE_TIPPING -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                TippingViewHolder(view)
            }

            WIDGET_TYPE_PRICING -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                PricingViewHolder(view)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Sets the same location on every DROP selector and refreshes each one. showPickup does the
     * same for PICKUP.
     */
    fun showDelivery(location: RedefinedLocation) {
        widgets.forEachIndexed { index, homeScreenWidget ->
            if (homeScreenWidget is LocationSelectorWidget) {
                if (homeScreenWidget.locationType == "DROP") {
                    homeScreenWidget.location = location
                    refreshItem(index)
                }
            }
        }
    }

    fun showPickup(location: RedefinedLocation) {
        widgets.forEachIndexed { index, homeScreenWidget ->
            if (homeScreenWidget is LocationSelectorWidget) {
                if (homeScreenWidget.locationType == "PICKUP") {
                    homeScreenWidget.location = location
                    refreshItem(index)
                }
            }
        }
    }

    /**
     * The order matters: delivery and tipping are placed first so that, on a first response, the
     * list ends up as [DELIVERY, TIPPING, PRICING]. The pricing row is then added, or refreshed if
     * it is already shown. The !! reads the value assigned just above.
     */
    fun showPricingResponse(response: Either<GetPricingResponse, ServerError?>, giveFocusToCustomTip: Boolean) {
        pricingResponseEither = response
        this.giveFocusToCustomTip = giveFocusToCustomTip
        checkAndShowDeliveryTypeWidget(pricingResponseEither!!)
        checkAndShowTippingData(pricingResponseEither!!)
        addOrRefreshElement(WIDGET_TYPE_PRICING)
    }

    /**
     * position is relative to the first extra row; an index past the list's end throws
     * IndexOutOfBoundsException.
     */
    private fun getSupplementaryWidgetType(position: Int): Int {
        return supplementaryWidgetList[position]
    }

    private fun hideDeliveryTypeWidget() {
        removePricing(WIDGET_TYPE_DELIVERY_TYPE)
    }

    private fun hideTippingWidget() {
        removePricing(WIDGET_TYPE_TIPPING)
    }

    /**
     * Extra rows are counted after the base items, which matches the offsets used in every notify
     * call.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + supplementaryWidgetList.size
    }

    /**
     * Only clears the stored response and notifies nothing. On a later rebind, the pricing row's
     * null branch leaves its views as they were, and the delivery-type and tipping binds are
     * skipped.
     */
    fun showLoadingPricing() {
        pricingResponseEither = null
    }

    /**
     * Binds TippingData into the title, subtitle, footer and TippingWidget, and passes tip changes
     * to the adapter's OnTippingUpdates.
     */
    class TippingViewHolder(holderView: View) : BaseViewHolder(holderView) {

        private val containerLayout: ConstraintLayout = holderView.findViewById(R.id.containerLayout)
        private val tippingWidget: TippingWidget = holderView.findViewById(R.id.tippingWidget)
        private val titleTv: TextView = holderView.findViewById(R.id.titleTv)
        private val subtitleTv: TextView = holderView.findViewById(R.id.subtitleTv)
        private val footerTv: TextView = holderView.findViewById(R.id.footerTv)

        /**
         * Always makes the footer visible, even when text is null; a missing or unparsable color
         * falls back to black.
         */
        private fun setFooter(text: String?, textColor: String?) {

            footerTv.visibility = View.VISIBLE
            footerTv.text = text
            footerTv.setTextColor(parseColorSafe(textColor, "#000000"))
        }

        private fun setSubtitle(text: String?, textColor: String?) {

            subtitleTv.visibility = View.VISIBLE
            subtitleTv.text = text
            subtitleTv.setTextColor(parseColorSafe(textColor, "#000000"))
        }

        fun bind(
            tippingData: TippingData,
            onTippingUpdate: TippingWidget.OnTippingUpdates,
            showKeyboard: Boolean
        ) {
            // When bgColor is null, both the container and the widget keep whatever color the
            // recycled view already had.
            tippingData.bgColor?.let {
                containerLayout.setBackgroundColor(parseColorSafe(it, "#FFFDF2"))
                tippingWidget.setBgColor(it)
            }

            // titleObj is read without a null check, unlike subtitleObj and footerText.
            titleTv.text = tippingData.titleObj.text

            tippingData.titleObj.textColor?.let {

                titleTv.setTextColor(parseColorSafe(it, "#000000"))
            }

            // The subtitle is hidden when subtitleObj is null; otherwise its text goes through
            // parseStringWithUnicode before display.
            tippingData.subtitleObj.isNotNull().let {

                if (it) {

                    val text = tippingData.subtitleObj?.text
                    val parsedText = text?.let { it1 -> it1.parseStringWithUnicode() }

                    setSubtitle(parsedText, tippingData.subtitleObj?.textColor)
                } else {
                    subtitleTv.visibility = View.GONE
                }
            }

            // The footer is hidden when footerText is null. Note that onErrorRemoved below can
            // still make it visible again with null text.
            tippingData.footerText.isNotNull().let {

                if (it) {
                    setFooter(
                        tippingData.footerText?.text,
                        tippingData.footerText?.textColor
                    )
                } else {
                    footerTv.visibility = View.GONE
                }
            }

            // The footer shows the custom tip limit while the entered tip is invalid
            tippingWidget.addWidgets(
                tippingData,
                object : CustomTipWidget.OnErrorUpdates {
                    // While the custom tip is invalid, the footer is replaced by the custom tip's
                    // maxLimit text and color.
                    override fun onError() {
                        setFooter(
                            tippingData.customTip?.maxLimit?.text,
                            tippingData.customTip?.maxLimit?.textColor
                        )
                    }

                    // When the custom tip becomes valid again, the footer is put back to
                    // footerText; setFooter shows the footer even when footerText is null.
                    override fun onErrorRemoved() {
                        setFooter(
                            tippingData.footerText?.text,
                            tippingData.footerText?.textColor
                        )
                    }
                }, false , showKeyboard)

            // The update listener is set after addWidgets on every bind, so a recycled holder
            // reports to the current callback.
            tippingWidget.setOnTippingUpdate(onTippingUpdate)
        }
    }

    /**
     * Shows the delivery-request checkbox and reports the user's check changes to
     * onDeliveryChangeCheckListener.
     */
    class DeliveryTypeViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val parentCl = itemView.findViewById<View>(R.id.delivery_type_cl)
        private val titleTv = itemView.findViewById<TextView>(R.id.titleTv)
        private val containerFl = itemView.findViewById<View>(R.id.bg_fl)
        private val subtitleCheckBox =
            itemView.findViewById<AppCompatCheckBox>(R.id.subtitle_checkbox)

        fun bind(
            pricingResponse: GetPricingResponse,
            onDeliveryChangeCheckListener: (Boolean) -> Unit
        ) {
            // The adapter binds this holder only from a Left response, and the row exists only
            // while deliveryRequestCheck has a non-blank requestKey. A later Left without it
            // removes the row, so the !! relies on that order.
            val deliveryRequestCheck = pricingResponse.deliveryRequestCheck!!
            parentCl.visibility = View.VISIBLE
            titleTv.text = deliveryRequestCheck.title
            deliveryRequestCheck.titleColor?.let {
                titleTv.setTextColor(parseColorSafe(it, "#000000"))
            }
            // When selectedState is null, the checkbox keeps its previous checked state and the
            // old listener stays attached until the end of bind.
            deliveryRequestCheck.selectedState?.let {
                // Detach the listener so restoring the state does not report a change
                subtitleCheckBox.setOnCheckedChangeListener(null)
                subtitleCheckBox.isChecked = it
            }
            deliveryRequestCheck.subtitle?.let {
                subtitleCheckBox.text = it
            }
            deliveryRequestCheck.subtitleColor?.let {
                subtitleCheckBox.setTextColor(parseColorSafe(it, "#888D9D"))
            }
            deliveryRequestCheck.bgColor?.let {
                containerFl.setBackgroundColor(parseColorSafe(it, "#FFFDF2"))
            }
            // The listener is attached last, so none of the state set above in this bind is
            // reported.
            subtitleCheckBox.setOnCheckedChangeListener { _, isChecked ->
                onDeliveryChangeCheckListener.invoke(isChecked)
            }
        }
    }

    /**
     * Shows either the price breakdown with an optional age-consent block, or a progress indicator
     * for a Right response.
     */
    class PricingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        /**
         * Flattens the sections in their order and appends totalAmount last, so the total is
         * always the final invoice row.
         */
        private fun getPricingItems(getPricingResponse: GetPricingResponse): ArrayList<PricingItem> {
            val items = ArrayList<PricingItem>()
            for (sectionItems in getPricingResponse.pricing) {
                for (sectionItem in sectionItems) {
                    items.add(sectionItem)
                }
            }
            items.add(getPricingResponse.totalAmount)
            return items
        }

        private fun renderAgeConsent(
            ageConsentDetailsWidgetData: AgeConsentDetailsWidgetData?,
            ageAlertCheckItem: View,
            othersClickPublishSubject: PublishSubject<Any>?,
        ) {
            // A null consent block hides the consent item; otherwise each view is looked up with a
            // safe cast, and any view that is missing or of another type is skipped.
            if (ageConsentDetailsWidgetData == null) {
                ageAlertCheckItem.visibility = View.GONE
            } else {

                val ageConsentCheckBox: CompoundButton? =
                    ageAlertCheckItem.findViewById<View>(R.id.age_consent_checkbox) as? AppCompatCheckBox

                val consensualTextTV: TextView? =
                    ageAlertCheckItem.findViewById<View>(R.id.consensual_text_tv) as? TextView

                val buttonText: TextView? =
                    ageAlertCheckItem.findViewById<View>(R.id.icon_text_button) as? TextView

                val closeIcon: ImageView? =
                    ageAlertCheckItem.findViewById<View>(R.id.close_icon) as? ImageView

                ageAlertCheckItem.visibility = View.VISIBLE

                // A listener from an earlier bind may still be attached here, but its isPressed
                // check keeps this programmatic change from being reported.
                ageConsentCheckBox?.isChecked = ageConsentDetailsWidgetData.isAgeConsentProvided

                // Only changes made by the user are reported
                ageConsentCheckBox?.setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (compoundButton.isPressed && othersClickPublishSubject != null) {
                        othersClickPublishSubject.onNext(AgeConsentChangedSubject(isChecked))
                    }
                }

                consensualTextTV?.run {
                    text = ageConsentDetailsWidgetData.consensualTextData.text
                    setTextColor(
                        parseColorSafe(
                            ageConsentDetailsWidgetData.consensualTextData.textColor,
                            "#E24C4B"
                        )
                    )

                }

                buttonText?.run {
                    text = ageConsentDetailsWidgetData.buttonText

                    // debounce emits a click only after 400 ms with no further clicks, so a burst
                    // of taps sends a single ShowAgeDetailsClickedSubject. Errors go to
                    // ErrorLoggingHandler.
                    this.clicks()
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .observeOn(MainScheduler.mainSchedulerInstance())
                        .subscribe(FunctionConsumer {
                            if (othersClickPublishSubject != null) {
                                run {
                                    othersClickPublishSubject.onNext(
                                        ShowAgeDetailsClickedSubject(
                                            ageConsentDetailsWidgetData.ageDetailsData
                                        )
                                    )
                                }
                            }
                        }, FunctionConsumer(ErrorLoggingHandler))
                }

                // The close icon is hidden in every consent state.
                closeIcon?.run { visibility = View.GONE }


            }
        }

        /**
         * A new InvoiceAdaptor and LinearLayoutManager are created on each bind. Breakdown taps
         * are forwarded as PricingBreakdownClickedSubject when a subject is set.
         */
        private fun renderPricing(
            pricingResponse: GetPricingResponse,
            pricingRecycler: RecyclerView, othersClickPublishSubject: PublishSubject<Any>?,
        ) {
            pricingRecycler.adapter = InvoiceAdaptor(
                getPricingItems(pricingResponse),
                pricingRecycler.context,
                object : InvoiceAdaptor.Callbacks {

                    override fun onBreakDownClicked(clickedItem: PricingItem) {

                        othersClickPublishSubject?.onNext(PricingBreakdownClickedSubject(clickedItem))
                    }
                }
            )
            pricingRecycler.layoutManager = LinearLayoutManager(pricingRecycler.context)
        }

        /**
         * Views are looked up on every bind rather than cached in fields. A null response falls
         * into the empty branch, leaving visibility and contents from the previous bind.
         */
        fun bind(
            pricingResponse: Either<GetPricingResponse, ServerError?>?,
            othersClickPublishSubject: PublishSubject<Any>?,
        ) {
            val pricingRecycler =
                itemView.findViewById<RecyclerView>(R.id.pricing_recycler)

            val pricingContainer =
                itemView.findViewById<View>(R.id.pricing_container)

            val progressBar =
                itemView.findViewById<View>(R.id.progress_bar_container)

            val ageAlertCheckItem =
                pricingContainer.findViewById<View>(R.id.age_consent_item)

            when (pricingResponse) {
                is Either.Left -> {
                    pricingContainer.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    renderPricing(pricingResponse.value, pricingRecycler, othersClickPublishSubject)
                    renderAgeConsent(
                        pricingResponse.value.ageConsentDetailsWidgetData,
                        ageAlertCheckItem, othersClickPublishSubject
                    )

                }

                is Either.Right -> {
                    // A Right response, even with a null ServerError, hides the breakdown and
                    // shows the progress container instead of an error message.
                    pricingContainer.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                }

                else -> {
                }
            }
        }
    }

    /**
     * Base class for the delivery-type and tipping holders.
     */
    open class BaseViewHolder(var view: View) : RecyclerView.ViewHolder(view)
}
