/*
 * A LinearLayout that inflates an option row and acts as a Checkable for one add-on or variant
 * choice. update stores the add-on, its type and tracking context, fills the texts, and picks a
 * radio button for single-select types or a checkbox otherwise. The checked state belongs to
 * whichever control update picked, and that control's checked-change listener forwards real
 * changes to the selection listener and to analytics. invalidate re-runs update with the stored
 * arguments, so a row shows nothing until update has been called once. When the add-on is
 * available, taps on the row reach toggle through a debounced click stream.
 */
package com.calteria.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.product.getUnavailableVariantCount
import app.ui.binding.OptionRowBinding
import addon.adapter.AddOnSelectionListener
import com.calteria.obvetec.R
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.AddOnType
import com.calteria.pojo.sku.BxgyLabel
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import `in`.calteria.extensions.addRippleEffect
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setCustomBackgroundWithRadiiAndColors
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.NoAction
import `in`.calteria.task.TaskSession
import timber.log.Timber
import app.cart.unavailableVariantIds
import app.cart.variantIds
import java.util.concurrent.TimeUnit

class CheckableLayout : LinearLayout, Checkable {

    /**
     * Stays -1 until update supplies a position; the variant analytics payload reports it as
     * "option N".
     */
    private var itemPosition = -1
    /**
     * Stroke width handed to the bxgy label background.
     */
    private val strokeWidth = 2
    /**
     * The radio button or checkbox chosen in update. While it is null, isChecked reports false and
     * setChecked and toggle do nothing.
     */
    private var selectionComponent: CompoundButton? = null
    private var listener: AddOnSelectionListener? = null
    private var addonVariant: AddOn? = null
    private var addonVariantType: AddOnType? = null
    private var taskSession: TaskSession? = null
    private var source: String? = null
    private var landingPage: String? = null
    private var productItem: ProductItem? = null
    /**
     * Last checked value the listener has handled. The checked-change listener returns early when
     * the new value equals it, so the same state change never fires the selection callbacks twice.
     */
    private var isCheckedState = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defaultStyle: Int,
    ) : super(context, attrs, defaultStyle) {
        initView(context)
    }

    private var _binding: OptionRowBinding? = null

    val binding: OptionRowBinding
        get() {
            // Every constructor calls initView, so this is set before any other method can read
            // it.
            return _binding!!
        }

    private fun initView(context: Context) {
        // attachToParent is true, so the row's views become direct children of this layout.
        _binding =
            OptionRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun makeViewOOS(isAvailable: Boolean) {
        // When available, the row hides the stock text, greys the price labels and starts
        // listening for taps. Debounce emits only after taps stop for 400 ms, so a quick double
        // tap gives one toggle. Each call to update subscribes again.
        if (isAvailable) {
            binding.run {
                valueText.visibility = View.GONE
                hintText.setTextColor(context.getColor(R.color.black))
                labelTwo.setTextColor(context.getColor(R.color.new_grey_B4))
                labelOne.setTextColor(context.getColor(R.color.new_grey_B4))
            }
            // Debounced taps anywhere on the row toggle the selection
            com.jakewharton.rxbinding2.view.RxView.clicks(binding.addonVariantItemContainer)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { toggle() }, { Timber.e(it) }
                )
        } else {
            binding.run {
                hintText.setTextColor(context.getColor(R.color.textColorPrimary))
                labelTwo.setTextColor(context.getColor(R.color.textColorSecondary))
                labelOne.setTextColor(context.getColor(R.color.textColorTertiary))
                labelTwo.setTextColor(context.getColor(R.color.textColorTertiary))
                valueText.visibility = View.VISIBLE
                valueText.setText(CalteriaUtils.getStringRes(R.string.out_of_stock))
                // RxView.clicks works through the container's click listener, so setting it to
                // null stops taps on an out-of-stock row from reaching toggle.
                addonVariantItemContainer.setOnClickListener(null)
            }
        }
    }

    /**
     * Shows the offer label with its own radii, colours and border, a ripple, and the title text
     * rendered with its spans.
     */
    private fun setBxgyLabelView(bxgyLabel: BxgyLabel) {
        binding.mCardTitle.setVisibility(true)
        binding.mCardTitle.setCustomBackgroundWithRadiiAndColors(
            bxgyLabel.getArrOfRadius(context),
            bxgyLabel.bgColor,
            bxgyLabel.borderColor,
            R.drawable.bg_empty_corners,
            strokeWidth
        )
        binding.mCardTitle.addRippleEffect(context = context)
        binding.mCardTitle.showWhenDataIsAvailableExtended(
            bxgyLabel.title?.text.spannedText(bxgyLabel.title?.span, context)
        )
    }

    override fun invalidate() {
        super.invalidate()
        // Both values are set only by update, so this does nothing before the first update.
        if (addonVariant != null && addonVariantType != null) {
            update(addonVariant!!, addonVariantType!!, taskSession, source, landingPage, productItem, itemPosition)
        }
    }

    fun setAddonSelectionListener(onAddonSelectionListener: AddOnSelectionListener) {
        this.listener = onAddonSelectionListener
    }

    override fun isChecked(): Boolean {
        return selectionComponent?.isChecked ?: false
    }

    override fun setChecked(checked: Boolean) {
        // Returning early skips both the redundant assignment and the redraw when the state is
        // already as asked.
        if (selectionComponent?.isChecked == checked) return
        selectionComponent?.isChecked = checked
        selectionComponent?.invalidate()
    }

    override fun toggle() {
        // A checkbox flips either way, but a radio button only turns on. Example: tapping a
        // checked radio row leaves it checked, so a single-select row cannot be cleared by tapping
        // it.
        if (selectionComponent is CheckBox || !isChecked) {
            // Assigning isChecked goes through setChecked. The control then fires its
            // checked-change listener before isCheckedState is updated, so the listener sees a
            // real change.
            isChecked = !isChecked
            isCheckedState = isChecked
        }
    }

    fun update(
        addon: AddOn,
        addonType: AddOnType,
        taskSession: TaskSession?,
        source: String?,
        landingPage: String?,
        productItem: ProductItem?,
        itemPosition: Int
    ) {
        addonVariant = addon
        addonVariantType = addonType
        this.taskSession = taskSession
        this.source = source
        this.landingPage = landingPage
        this.productItem = productItem
        this.itemPosition = itemPosition
        // True when this type has reached its maximum and this add-on is not one of the picks.
        // Example: count 2, max 2, unselected gives true, and a multi-select row is disabled and
        // faded to 0.1 alpha. max is forced non-null here.
        val variantTypeCountLimit =
            (addonType.count >= addonType.max!! && !addon.isSelected)
        binding.run {
            hintText.text = addon.title
            labelTwo.text = addon.priceText
            labelOne.text = addon.originalPriceText
            // The check reads the product's food type, but the icon drawn comes from the add-on's
            // food type.
            if (productItem?.foodType.isNotNullAndNotEmpty()) {
                ViewUtils.setFoodTypeIcon(addon.foodType, thumbnailImage)
            }

            // Single-select rows stay clickable whatever the count limit, because picking one
            // replaces the previous choice.
            if (addonType.isSingleSelect) {
                selectCheckBox.visibility = View.GONE
                radioButton.visibility = View.VISIBLE
                selectionComponent = radioButton
                addonVariantItemContainer.setClickable(true)
            } else {
                addonVariantItemContainer.isEnabled = !variantTypeCountLimit
                radioButton.visibility = View.GONE
                selectCheckBox.visibility = View.VISIBLE
                selectionComponent = selectCheckBox
                addonVariantItemContainer.alpha = if (variantTypeCountLimit) 0.1f else 1f
                addonVariantItemContainer.isClickable = !variantTypeCountLimit
            }
            // When the add-on's own add limit is reached, the limit text is shown in its colour
            // and the listener is told on every update.
            if (addon.maxAddLimitReached == true) {
                listItemMaxCountAvailable.setVisibility(true)
                listItemMaxCountAvailable.showWhenDataIsAvailable(addon.limit?.text)
                listItemMaxCountAvailable.setTextColor(addon.limit?.textColor.parseColorSafe())
                listener?.onMaxAddLimitReached(addon)
            } else {
                listItemMaxCountAvailable.setVisibility(false)
            }
        }
        // A null availability status counts as available.
        makeViewOOS(addon.availabilityStatus ?: true)
        // The listener is removed first so the forced values below fire no callbacks. The control
        // ends up checked if the limit is reached, unchecked if the add-on is simply unavailable,
        // and greyed out in both cases.
        if (addon.availabilityStatus == false || addon.maxAddLimitReached == true) {
            selectionComponent?.setOnCheckedChangeListener(null)
            selectionComponent?.isChecked = false
            if (addon.maxAddLimitReached == true){
                selectionComponent?.isChecked = true
            }
            selectionComponent?.setOnClickListener(null)
            selectionComponent?.grayOutAndDisable(true)
        } else {
            selectionComponent?.grayOutAndDisable(false)
            // Available and under its limit: the control is re-enabled and gets a fresh listener
            // that captures this call's add-on and context.
            selectionComponent?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isCheckedState == isChecked) {
                    return@setOnCheckedChangeListener
                }
                isCheckedState = isChecked
                if (isChecked) {
                    listener?.onAddonSelected(addon)
                    // Which event is sent depends on the view id: the radio button sends add-on
                    // selected, and the checkbox sends variant selected with a fuller product
                    // payload.
                    if (buttonView.id == R.id.radioButton) {
                        Analytics.trackAddOnSelected(
                            productItem?.dzid,
                            productItem?.skuId,
                            addon.addOnId,
                            taskSession?.tag,
                            taskSession?.subTag,
                            taskSession?.funnelId,
                            source,
                            landingPage
                        )
                    } else if (buttonView.id == R.id.selectCheckBox) {
                        // City and area ids go through toString, so a missing address is sent as
                        // the text "null".
                        Analytics.trackVariantSelected(
                            productItem?.dzid,
                            productItem?.skuId,
                            addon.variantId,
                            taskSession?.tag,
                            taskSession?.subTag,
                            taskSession?.funnelId,
                            source,
                            landingPage,
                            taskSession?.selectedAddress?.cityId.toString(),
                            taskSession?.selectedAddress?.areaId.toString(),
                            AnalyticsUtils.ProductItemDataContainer(
                                isCombo = productItem?.isComboFlow().toString(),
                                totalInitialPrice = productItem?.latestVariant?.originalPriceText,
                                totalFinalPrice = productItem?.latestVariant?.priceText,
                                totalSaving = productItem?.latestVariant?.savingsText,
                                offerId = productItem?.latestVariant?.offerId,
                                totalVariantCount =
                                if (productItem != null && productItem.hasVariants()) {
                                    // Only the first variant type is counted, and only when the
                                    // product reports variants. Otherwise the field is null.
                                    productItem.customizationData?.variantTypes?.get(0)
                                        ?.variants?.size.toString()
                                } else null,
                                variantIdOptionJson =
                                getUnavailableVariantCount(productItem),
                                variantIdOOSJson = if (productItem != null && productItem.hasVariants()) {
                                    unavailableVariantIds(
                                        productItem.customizationData?.variantTypes?.get(0)?.variants
                                    )
                                } else null,
                                variantIdVisible =
                                if (productItem != null && productItem.hasVariants()) {
                                    variantIds(productItem.customizationData?.variantTypes?.get(0)?.variants)
                                } else null,
                                variantSelected = productItem?.latestVariant?.variantId,
                                variantOne = "option ${this@CheckableLayout.itemPosition}",
                                currentWidgetName = productItem?.currentWidgetName
                            )
                        )
                    }
                } else {
                    // Deselecting only tells the listener and sends no analytics.
                    listener?.onAddonDeselected(addon)
                }
            }
        }
        // With an offer label, the title card is shown and tapping it tracks the offer flow.
        // Without one, the card is hidden so a recycled row shows no stale label.
        addon.bxgyLabel?.let { label ->
            setBxgyLabelView(label)
            binding.mCardTitle.setOnClickListener {
                Analytics.trackOfferFlow(
                    hashMapOf(
                        "offer_id" to label.offerId,
                        "sku_id" to productItem?.skuId,
                        "variant_id" to addon.variantId,
                        "sub_text" to label.title?.text,
                        "variant_bottom_sheet" to "1",
                        "store_dzid" to productItem?.dzid,
                        "funnel_id" to taskSession?.funnelId,
                        "city_id" to taskSession?.selectedAddress?.cityId.toString(),
                        "area_id" to taskSession?.selectedAddress?.areaId.toString(),
                        "source_page" to source,
                        "landing_page" to landingPage
                    )
                )
                // Falls back to NoAction when the label carries no action, so the listener always
                // gets an action.
                listener?.onAction(label.action ?: NoAction())
            }
        } ?: run {
            binding.mCardTitle.visibility = View.GONE
        }
    }
}
