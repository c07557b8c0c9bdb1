/*
 * Implements a quantity counter for a product: at a count of zero it shows an add button, and
 * otherwise it shows minus, count and plus controls. A click on add or plus goes through add(),
 * and a click on minus goes through remove(). Each checks for a network connection, changes the
 * count through setCount and tells the count-change listener, and the click handler then logs an
 * analytics event. Each logger sends its event to analyticsCallback first, else to widgetCallback
 * with the shared eventParams map, else to the global Analytics tracker. Each constructor inflates
 * the binding before any other member is used.
 */
package com.calteria.views

import com.calteria.user.R
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import app.product2.CartItemsRepo
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils.ProductItemDataContainer
import com.calteria.utils.AnalyticsUtils.ProductVariantType
import com.calteria.utils.ViewUtils
import ui.counter.AddCountView
import app.ui.binding.ImageButtonRowBinding
import `in`.core.view.sku.AddButtonStyling
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.clickWithThrottle
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setMargin
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.task.TaskSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.calteria.utils.ConnectivityUtils
import app.sku.SkuVariantJson
import timber.log.Timber
import widget.WidgetCallback

/**
 * Implements OnCountActionListener and AddCountView, so the add, remove, setCount and getCount
 * overrides can also be driven by outside code, not only by the view's own clicks.
 */
class CountItemView : LinearLayout, OnCountActionListener, AddCountView {
  /**
   * Stays null until initView runs in the constructor, and the binding getter throws on it until
   * then.
   */
  private var _binding: ImageButtonRowBinding? = null
  /** The count shown: an assignment (as the product binders make) shows the add button or the counter for it. */
  internal var count = 0
    set(value) {
      // The field is written before showAddButton reads it, because enableCounterLayout reads
      // count to set the button states and the text.
      field = value
      // Zero shows the add button, unless enableAddButton is false. Any other value shows the
      // counter and refreshes its enabled states.
      showAddButton(value == 0)
    }
  val binding: ImageButtonRowBinding
    get() = _binding!!
  private var countChangeListener: OnCountChangeListener? = null
  private var onErrorListener: OnErrorListener? = null
  /**
   * When false, a count of zero still shows the counter layout instead of the add button.
   */
  private var enableAddButton = true
  /**
   * maxCount and minCount only decide whether the plus and minus buttons are enabled in
   * enableCounterLayout. add() checks only virtualMaxCount, and only while enableMaxVirtualCount
   * is set.
   */
  private var maxCount = 100
  private var minCount = 0
  private var virtualMaxCount = 100
  private var enableMaxVirtualCount = false
  /**
   * All the loggers share this map, and only populateEventParams empties it. A logger that doesn't
   * call it sends any keys left from an earlier event along with its own.
   */
  private val eventParams: MutableMap<String, String?> = mutableMapOf()
  var productItem: ProductItem? = null
  /**
   * Set only through setSkuPosition. While it is null, skuPosition.toString() gives the text
   * "null", but populateEventParams stores a real null.
   */
  private var skuPosition: Int? = null
  var landingPage: String? = null
  var source: String? = null
  var subTag: String? = null
  var tag: String? = null
  var fromCheckout = false
  internal var widgetCallback: WidgetCallback? = null
  private var analyticsCallback: AnalyticsCallback? = null
  var taskSession: TaskSession? = null
  var pageTypeName: String? = null
  var itemPosition: Int? = null
  internal var addComboAction: ((ProductItem) -> Unit)? = null
  internal val ioCoroutineScope = CoroutineScope(Dispatchers.IO)

  /**
   * Every constructor calls initView, so binding and the click listeners are ready once
   * construction finishes.
   */
  constructor(context: Context) : super(context) {
    initView(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initView(context)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    initView(context)
  }

  /**
   * add or remove runs before the log, so the logged quantity is the new count: a plus at 2 logs
   * "3". The log still runs when add or remove returned early, offline or at the virtual cap, and
   * then it carries the unchanged count.
   */
  private fun attachClickListenersToIncreaseDecreaseButton() {
    binding.rightButton.clickWithThrottle {
      add()
      logItemPlusClicked()
    }
    binding.leftButton.clickWithThrottle {
      remove()
      logItemMinusClicked()
    }
  }

  /**
   * leftLayout is the add button shown at a count of zero. A click adds one and then logs the add
   * event.
   */
  private fun atttachListenerForAddButton() {
    binding.leftLayout.clickWithThrottle {
      add()
      logAddClickedAnalyticsEvent()
    }
  }

  /**
   * With minCount 0, maxCount 100 and count 1, minus is enabled because 1 > 0 and plus is enabled.
   * At 100, plus is disabled.
   */
  private fun enableCounterLayout() {
    binding.leftButton.isEnabled = count > minCount
    binding.rightButton.isEnabled = count < maxCount
    binding.titleText.text = count.toString()
  }

  /**
   * Passing this with attachToRoot true makes the inflated row a child of this LinearLayout.
   * Inflation must come before the listeners, which use binding.
   */
  private fun initView(context: Context) {
    _binding = ImageButtonRowBinding.inflate(LayoutInflater.from(context), this, true)
    attachClickListenersToIncreaseDecreaseButton()
    atttachListenerForAddButton()
  }

  /**
   * The order matters. populateEventParams resets the map, then the search logger adds
   * action_type, tag and subtag, and the item logger adds more. So the ITEM_ADD_CLICKED event sent
   * through widgetCallback also carries the search keys.
   */
  internal fun logAddClickedAnalyticsEvent() {
    populateEventParams()
    logSearchResultsAddClicked()
    logItemAddClicked()
  }

  /**
   * analyticsCallback takes precedence. Next comes widgetCallback, which gets eventParams merged
   * with the product's eventMeta plus a trackAddToCart call. The global trackItemAddClicked runs
   * only when neither callback is set.
   */
  private fun logItemAddClicked() {
    if (isNotNull(analyticsCallback)) {
      analyticsCallback?.onAddClicked()
    } else if (isNotNull(widgetCallback)) {
      // Uses the latest variant's price text when showDefaultVariant() is true. Otherwise it uses
      // selectedVariantPrice, whose toString() gives "null" when productItem is null.
      eventParams["item_price"] = if (
        productItem?.showDefaultVariant() == true
      ) productItem?.latestVariant?.priceText else productItem?.selectedVariantPrice.toString()
      eventParams["variant_id"] = productItem?.latestVariant?.variantId
      eventParams["item_info_extra_text"] = productItem?.extraMetaSkuInformation?.title
      eventParams["total_initial_price"] = productItem?.latestVariant?.originalPriceText
      eventParams["total_final_price"] = productItem?.latestVariant?.priceText
      eventParams["total_saving"] = productItem?.latestVariant?.savingsText
      eventParams["offer_id"] = productItem?.latestVariant?.offerId
      eventParams["image_url"] = productItem?.imageUrl
      // Calling toString() on the null result of a safe call gives "null", so these flags are
      // "true", "false" or "null".
      eventParams["is_customizable"] = productItem?.isCustomizationAvailable().toString()
      eventParams["is_combo"] = productItem?.isComboFlow().toString()
      eventParams["item_category"] = productItem?.category
      eventParams["sub_tag"] = productItem?.subTag
      eventParams["item_sub_category"] = productItem?.subCategory
      eventParams["page_name"] = source
      eventParams["added_item_position"] = skuPosition.toString()
      eventParams["type"] = pageTypeName
      eventParams["order_subtag"] = taskSession?.subTag
      eventParams["item_type"] = ProductVariantType.VARIANT.type
      eventParams["sku_id"] = productItem?.skuId
      eventParams["brand_name"] = productItem?.category
      eventParams["item_name"] = productItem?.title
      eventParams["image_url"] = productItem?.imageUrl
      eventParams["variant_selected"] = SkuVariantJson(
              productItem?.latestVariant?.priceText,
              productItem?.latestVariant?.originalPriceText,
              productItem?.latestVariant?.variantId
      ).toString()
      // Falls back to source when pageTypeName is null or empty. For example, pageTypeName "" with
      // source "search" logs "search".
      eventParams["page_type_name"] =
              if (pageTypeName.isNullOrEmpty()) source
              else pageTypeName
      // Gives "true" when the product has promotional label data and "false" otherwise.
      eventParams["sponsored_flag"] =
              isNotNull(productItem?.promotionalLabelData).toString()
      widgetCallback!!.logAnalytics(
          AnalyticsEvent.ITEM_ADD_CLICKED.value,
          eventParams.addValueNullable(productItem?.eventMeta)
      )
      // listOfNotNull gives an empty list when skuId is null.
      Analytics.trackAddToCart(
              taskSession?.subTag,
              productItem?.dzid,
              listOfNotNull(productItem?.skuId)
      )
    } else {
      // The early arguments are positional, so their order has to match the signature of
      // trackItemAddClicked.
      Analytics.trackItemAddClicked(
          productItem?.dzid,
          productItem?.skuId,
          productItem?.title,
          productItem?.subTitle,
          if (productItem?.showDefaultVariant() == true) {
              productItem?.latestVariant?.priceText
          } else {
              productItem?.selectedVariantPrice.toString()
          },
          productItem?.category,
          productItem?.subCategory,
          ProductVariantType.VARIANT.type,
          taskSession?.tag,
          taskSession?.subTag,
          taskSession?.funnelId,
          taskSession?.globalTag,
          source,
          landingPage,
          eventMetaData,
          skuVarientJson = SkuVariantJson(
              productItem?.latestVariant?.priceText,
              productItem?.latestVariant?.originalPriceText,
              productItem?.latestVariant?.variantId
          ).toString(), variantId = productItem?.latestVariant?.variantId,
          itemPosition = itemPosition?.toString(), source = source,
          pageTypeName = pageTypeName,
          productItemDataContainer = ProductItemDataContainer(
              isComboFlow = productItem?.isComboFlow().toString(),
              originalPrice = productItem?.latestVariant?.originalPriceText,
              priceText = productItem?.latestVariant?.priceText,
              savingsText = productItem?.latestVariant?.savingsText,
              offerId = productItem?.latestVariant?.offerId,
              isCustomizationAvailable = productItem?.isCustomizationAvailable().toString(),
              variantImageUrl = productItem?.latestVariant?.variantImageUrl,
              iduAreaId=taskSession?.selectedAddress?.areaId,
              iduCityId=taskSession?.selectedAddress?.cityId
          )
      )
    }
  }

  /**
   * Runs after remove(), so item_quantity is the count after the decrement: a minus at 3 logs "2".
   * It doesn't reset eventParams first.
   */
  internal fun logItemMinusClicked() {
    if (isNotNull(analyticsCallback)) {
      analyticsCallback?.onMinusClicked()
    } else if (isNotNull(widgetCallback)) {
      eventParams["item_price"] =
          if (productItem?.showDefaultVariant() == true) {
              productItem?.latestVariant?.priceText
          } else productItem?.selectedVariantPrice.toString()
      eventParams["item_info_extra_text"] = productItem?.extraMetaSkuInformation?.title
      eventParams["total_initial_price"] = productItem?.latestVariant?.originalPriceText
      eventParams["total_final_price"] = productItem?.latestVariant?.priceText
      eventParams["total_saving"] = productItem?.latestVariant?.savingsText
      eventParams["offer_id"] = productItem?.latestVariant?.offerId
      eventParams["image_url"] = productItem?.imageUrl
      eventParams["is_customizable"] = productItem?.isCustomizationAvailable().toString()
      eventParams["is_combo"] = productItem?.isComboFlow().toString()
      eventParams["item_category"] = productItem?.category
      eventParams["sku_id"] = productItem?.skuId
      eventParams["sub_tag"] = productItem?.subTag
      eventParams["item_sub_category"] = productItem?.subCategory
      eventParams["page_name"] = source
      eventParams["type"] = pageTypeName
      eventParams["variant_id"] = productItem?.latestVariant?.variantId
      eventParams["item_type"] = productItem?.type
      eventParams["page_type_name"] =
              if (pageTypeName.isNullOrEmpty()) source else pageTypeName
      eventParams["item_position"] = skuPosition.toString()
      eventParams["store_dzid"] = productItem?.dzid
      eventParams["item_quantity"] = count.toString()
      widgetCallback!!.logAnalytics(AnalyticsEvent.ITEM_MINUS_CLICKED.value, eventParams)
    } else {
      // When the default variant isn't shown, this path logs unitPriceText, while the widget path
      // logs selectedVariantPrice.
      Analytics.trackItemMinusClicked(
          productItem?.dzid,
          productItem?.skuId,
          productItem?.title,
          productItem?.extraMetaSkuInformation?.title,
          if (productItem?.showDefaultVariant() == true) {
              productItem?.latestVariant?.priceText
          } else productItem?.unitPriceText,
          productItem?.category,
          productItem?.subCategory,
          productItem?.type,
          taskSession?.tag,
          taskSession?.subTag,
          taskSession?.globalTag,
          taskSession?.funnelId,
          source,
          landingPage,
          eventMetaData,
          source,
          pageTypeName = pageTypeName,
          productItemDataContainer = ProductItemDataContainer(
              isComboFlow = productItem?.isComboFlow().toString(),
              originalPrice = productItem?.latestVariant?.originalPriceText,
              priceText = productItem?.latestVariant?.priceText,
              savingsText = productItem?.latestVariant?.savingsText,
              variantId = productItem?.latestVariant?.variantId,
              isCustomizationAvailable = productItem?.isCustomizationAvailable().toString(),
              offerId = productItem?.latestVariant?.offerId,
              variantImageUrl = productItem?.latestVariant?.variantImageUrl,
              itemQuantity = count.toString(),
              addedItemPosition = itemPosition,
              iduAreaId=taskSession?.selectedAddress?.areaId,
              iduCityId=taskSession?.selectedAddress?.cityId
          )
      )
    }
  }

  /**
   * Runs after add(), so item_quantity holds the count after the increment. At the virtual cap the
   * count is unchanged.
   */
  internal fun logItemPlusClicked() {
    if (isNotNull(analyticsCallback)) {
      analyticsCallback?.onPlusClicked()
    } else if (isNotNull(widgetCallback)) {
      eventParams["item_price"] = if (
        productItem?.showDefaultVariant() == true
      ) productItem?.latestVariant?.priceText else productItem?.selectedVariantPrice.toString()
      eventParams["item_info_extra_text"] = productItem?.extraMetaSkuInformation?.title
      eventParams["total_initial_price"] = productItem?.latestVariant?.originalPriceText
      eventParams["total_final_price"] = productItem?.latestVariant?.priceText
      eventParams["total_saving"] = productItem?.latestVariant?.savingsText
      eventParams["offer_id"] = productItem?.latestVariant?.offerId
      eventParams["image_url"] = productItem?.imageUrl
      eventParams["is_customizable"] = productItem?.isCustomizationAvailable().toString()
      eventParams["is_combo"] = productItem?.isComboFlow().toString()
      eventParams["item_category"] = productItem?.category
      eventParams["sku_id"] = productItem?.skuId
      eventParams["sub_tag"] = productItem?.subTag
      eventParams["type"] = pageTypeName
      eventParams["page_name"] = source
      eventParams["item_sub_category"] = productItem?.subCategory
      eventParams["item_position"] = skuPosition.toString()
      eventParams["item_type"] = productItem?.type
      eventParams["page_type_name"] = if (pageTypeName.isNullOrEmpty()) {
              source
          } else {
              pageTypeName
          }
      // Holds the current count as text, for example "3" after a plus from 2.
      eventParams["item_quantity"] = count.toString()
      eventParams["variant_id"] = productItem?.latestVariant?.variantId
      widgetCallback!!.logAnalytics(AnalyticsEvent.ITEM_PLUS_CLICKED.value, eventParams)
    } else {
      Analytics.trackItemPlusClicked(
          productItem?.dzid,
          productItem?.skuId,
          productItem?.title,
          productItem?.extraMetaSkuInformation?.title,
          if (productItem?.showDefaultVariant() == true) {
              productItem?.latestVariant?.priceText
          } else productItem?.unitPriceText,
          productItem?.category,
          productItem?.subCategory,
          productItem?.type,
          taskSession?.tag,
          taskSession?.subTag,
          taskSession?.funnelId,
          taskSession?.globalTag,
          source,
          landingPage,
          eventMetaData,
          source,
          pageTypeName = pageTypeName,
          itemPosition = itemPosition?.toString(),
          productItemDataContainer = ProductItemDataContainer(
              isComboFlow = productItem?.isComboFlow().toString(),
              originalPrice = productItem?.latestVariant?.originalPriceText,
              priceText = productItem?.latestVariant?.priceText,
              savingsText = productItem?.latestVariant?.savingsText,
              offerId = productItem?.latestVariant?.offerId,
              isCustomizationAvailable = productItem?.isCustomizationAvailable().toString(),
              variantImageUrl = productItem?.latestVariant?.variantImageUrl,
              itemQuantity = count.toString(),
              iduAreaId=taskSession?.selectedAddress?.areaId,
              iduCityId=taskSession?.selectedAddress?.cityId,
              variantId = productItem?.latestVariant?.variantId
          )
      )
    }
  }

  /**
   * Called from setCount only when the count drops to zero from another value. The event goes only
   * to widgetCallback, so nothing is logged when it is null.
   */
  private fun logItemRemoved() {
    // A null skuId is queried as "". onNext runs on the main thread, where the click handlers also
    // use eventParams.
    CartItemsRepo(CalteriaRoomDatabase.getDatabase(context))
        .fetchCartItemsBySku(productItem?.skuId ?: "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { Timber.e(it) },
            onNext = { list ->
              // Log the removal only when this sku has a single entry left in the cart.
              if (list.size == 1) {
                // Rebuilds the base keys, then overwrites the variant and price with those of the
                // first variant of the single cart entry.
                populateEventParams()
                // Becomes the text "null" when the entry's variants are null or empty.
                eventParams["variant_id"] =
                    (if (
                            isNotNullAndNotEmpty(list[0].variants)
                    ) list[0].variants?.get(0)?.variantId else null)
                    .toString()
                eventParams["item_price"] =
                    (if (
                            isNotNullAndNotEmpty(list[0].variants)
                    ) list[0].variants?.get(0)?.price else null)
                    .toString()
                widgetCallback?.logAnalytics(
                    AnalyticsEvent.ITEM_REMOVED_CART.value,
                    eventParams
                )
              } else Timber.i("There are still some variants of this sku in cart.")
            }
        )
  }

  /**
   * Checks only widgetCallback. Even when analyticsCallback is also set, the search event still
   * goes to widgetCallback.
   */
  private fun logSearchResultsAddClicked() {
    if (isNotNull(widgetCallback)) {
      eventParams["item_price"] =
          if (
                  productItem?.showDefaultVariant() == true
          ) productItem?.latestVariant?.priceText
          else productItem?.selectedVariantPrice.toString()
      eventParams["item_type"] =
          ProductVariantType.VARIANT.type
      eventParams["action_type"] = "item_add"
      eventParams["tag"] = tag
      eventParams["subtag"] = subTag
      widgetCallback?.logAnalytics(
          AnalyticsEvent.SEARCH_RESULTS_CLICKED.value,
          eventParams
      )
    }
  }

  /**
   * Clears the map and then sets the keys every event shares. A missing unitPrice becomes the text
   * "null".
   */
  internal fun populateEventParams() {
    eventParams.clear()
    eventParams["store_dzid"] = productItem?.dzid
    eventParams["itemID"] = productItem?.skuId
    eventParams["item_name"] = productItem?.title
    eventParams["item_description"] = productItem?.subTitle
    eventParams["item_price"] = productItem?.unitPrice.toString()
    eventParams["item_category"] = productItem?.category
    eventParams["item_subcategory"] = productItem?.subCategory
    eventParams["item_type"] = ProductVariantType.VARIANT.type
    eventParams["order_tag"] = taskSession?.tag
    eventParams["order_subtag"] = taskSession?.subTag
    eventParams["funnel_id"] = taskSession?.funnelId
    eventParams["item_position"] = skuPosition?.toString()
    eventParams["page_type"] = source
    eventParams["widget_name"] =
            productItem?.currentWidgetName
    eventParams["widget_type"] = productItem?.currentWidgetType
    eventParams["store_position"] =
            productItem?.storePosition
    eventParams["store_name"] =
            productItem?.currentStoreName
    // Set to the text "null". The widget add path later overwrites it with pageTypeName.
    eventParams["type"] =
            "null"
  }

  /**
   * INVISIBLE instead of GONE keeps the hidden layout's space, so the view's size stays the same
   * when it switches between the add button and the counter.
   */
  private fun showAddButton(show: Boolean) {
    if (show && enableAddButton) {
      binding.leftLayout.visibility = View.VISIBLE
      binding.rightLayout.visibility = View.INVISIBLE
    } else {
      binding.leftLayout.visibility = View.INVISIBLE
      binding.rightLayout.visibility = View.VISIBLE
      enableCounterLayout()
    }
  }

  /**
   * With the virtual cap on and virtualMaxCount 5, a count of 5 gives 6 > 5. onOverflow(5) is
   * called, the count stays at 5 and onAdd isn't called.
   */
  override fun add() {
    if (ConnectivityUtils.isConnected(context)) {
      if (enableMaxVirtualCount && count + 1 > virtualMaxCount) {
        onErrorListener?.onOverflow(virtualMaxCount)
        return
      }
      setCount(count + 1)
      // Called after setCount, so the listener gets the new count.
      countChangeListener?.onAdd(count)
    } else {
      Toast.makeText(context, "Kindly connect to internet and try again", Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * Enabling reattaches the plus and minus listeners. Disabling removes them, so the clicks do
   * nothing.
   */
  fun countEnabled(isEnable: Boolean) {
    binding.rightButton.isEnabled = isEnable
    binding.leftButton.isEnabled = isEnable
    if (isEnable) {
      attachClickListenersToIncreaseDecreaseButton()
    } else {
      binding.rightButton.setOnClickListener(null)
      binding.leftButton.setOnClickListener(null)
    }
  }

  /**
   * Same as countEnabled, but only for the minus button.
   */
  fun decreaseBtnEnabled(isEnable: Boolean) {
    binding.leftButton.isEnabled = isEnable
    if (isEnable) {
      binding.leftButton.clickWithThrottle {
        remove()
        logItemMinusClicked()
      }
    } else binding.leftButton.setOnClickListener(null)
  }

  /**
   * Only attaches or removes the add click. Visibility and the enabled state stay the same.
   */
  fun disableAddButton(disable: Boolean) {
    if (disable) binding.leftLayout.setOnClickListener(null)
    else atttachListenerForAddButton()
  }

  /**
   * Grays and disables the whole view group, then explicitly disables the add layout and removes
   * its click.
   */
  fun disableAndGreyOutCountButton() {
    this.grayOutAndDisableViewGroup(true)
    binding.leftLayout.isEnabled = false
    binding.leftLayout.setOnClickListener(null)
  }

  /**
   * Shows the right layout for the current count at once, without waiting for the next count
   * change.
   */
  fun enableAddButton(enableAddButton: Boolean) {
    this.enableAddButton = enableAddButton
    showAddButton(count == 0)
  }

  fun enableVirtualMaxcount() {
    enableVirtualMaxcount(true)
  }

  fun disableVirtualMaxcount() {
    enableVirtualMaxcount(false)
  }

  /**
   * Sets only the flag. The cap itself comes from setVirtualMaxCount, which defaults to 100.
   */
  fun enableVirtualMaxcount(enable: Boolean) {
    enableMaxVirtualCount = enable
  }

  /**
   * When false, the plus icon is grayed with saturation 0, its alpha drops to 127 of 255 and its
   * click is removed. A later count change resets only isEnabled through enableCounterLayout, not
   * the gray filter or the click.
   */
  fun increaseBtnEnabled(isVisible: Boolean) {
    binding.rightButton.isEnabled = isVisible
    if (isVisible) {
      binding.rightButton.clearColorFilter()
      binding.rightButton.imageAlpha = 255
      binding.rightButton.clickWithThrottle {
        add()
        logItemPlusClicked()
      }
    } else {
      val matrix = ColorMatrix()
      matrix.setSaturation(0F)
      val colorMatrixColor = ColorMatrixColorFilter(matrix)
      binding.rightButton.colorFilter = colorMatrixColor
      binding.rightButton.imageAlpha = 127
      binding.rightButton.setOnClickListener(null)
    }
  }

  /**
   * Doesn't check minCount. The lower bound comes only from enableCounterLayout disabling minus at
   * minCount. From 1, setCount(0) logs the removal and shows the add button, then onRemove(0) is
   * called.
   */
  override fun remove() {
    if (ConnectivityUtils.isConnected(context)) {
      setCount(count - 1)
      countChangeListener?.onRemove(count)
    } else {
      Toast.makeText(context, "Kindly connect to internet and try again", Toast.LENGTH_SHORT).show()
    }
  }

  fun setAddComboActionForOldFlow(addComboAction: (ProductItem) -> Unit) {
    this.addComboAction = addComboAction
  }

  /**
   * The check reads the old count before assigning, so 1 → 0 logs a removal and 0 → 0 doesn't. The
   * assignment then goes through the setter, which switches the layout.
   */
  override fun setCount(count: Int) {
    if (this.count != count && count == NO_ITEM) {
      logItemRemoved()
    }
    this.count = count
  }

  fun setCountTextColor(color: Int) {
    binding.titleText?.setTextColor(color)
  }

  /**
   * Another name for setOnErrorListener. The listener receives onOverflow from add().
   */
  fun setErrorListener(listener: OnErrorListener?) {
    setOnErrorListener(listener)
  }

  fun setOnErrorListener(onErrorListener: OnErrorListener?) {
    this.onErrorListener = onErrorListener
  }

  /**
   * Takes effect on the buttons only at the next count assignment or showAddButton call.
   */
  fun setMaxCount(maxCount: Int) {
    this.maxCount = maxCount
  }

  /**
   * Like setMaxCount, it is applied only when enableCounterLayout next runs.
   */
  fun setMinCount(minCount: Int) {
    this.minCount = minCount
  }

  override fun setOnCountActionListener(countChangeListener: OnCountChangeListener?) {
    this.countChangeListener = countChangeListener
  }

  fun removeCountActionListener() {
    countChangeListener = null
  }

  /**
   * Hides or shows the whole counter, not just one of its layouts.
   */
  override fun setAddViewVisibility(visibility: Int) {
    this.visibility = visibility
  }

  override fun setAnalyticsCallBack(analyticsCallback: AnalyticsCallback?) {
    this.analyticsCallback = analyticsCallback
  }

  override fun setTagAndSubtag(tag: String, subtag: String) {
    this.tag = tag
    this.subTag = subtag
  }

  fun setSourceAndWidgetInfo(source: String?, landingPage: String?) {
    this.source = source
    this.landingPage = landingPage
  }

  /**
   * With item-card specs, the start and end margins are kept and the other two are set to 0 and 26
   * dp for customizable items, or 5 and 21 dp otherwise. Without them, only the older background
   * and an 11 dp drawable padding are applied.
   */
  override fun setupAddButtonStyling(addButtonStyling: AddButtonStyling) {
    if (addButtonStyling.useItemCardSpecs) {
      val params = layoutParams as ViewGroup.LayoutParams
      if (addButtonStyling.isItemCustomizable) {
        setMargin(
            marginStart,
            ViewUtils.dpToPx(context, CONST_0),
            marginEnd,
            ViewUtils.dpToPx(context, CONST_26)
        )
      } else {
        setMargin(
            marginStart,
            ViewUtils.dpToPx(context, CONST_5),
            marginEnd,
            ViewUtils.dpToPx(context, CONST_21)
        )
      }
      // Assigning layoutParams back makes the view lay itself out again with the new margins.
      layoutParams = params
      binding.root.setBackgroundResource(R.drawable.bg_search_results_add_layout)
      binding.badgeText.compoundDrawablePadding =
          ViewUtils.dpToPx(context, DRAWABLE_PADDING_SEVEN)
    } else {
      binding.root.setBackgroundResource(R.drawable.bg_search_results_add_layout_old)
      binding.badgeText.compoundDrawablePadding =
          ViewUtils.dpToPx(context, DRAWABLE_PADDING_ELEVEN)
    }
  }

  /**
   * Passed as is to the global Analytics trackers in the fallback branches.
   */
  var eventMetaData: Map<String, String>? = emptyMap()

  fun setWidgetCallBack(widgetCallback: WidgetCallback?) {
    this.widgetCallback = widgetCallback
  }

  fun setVirtualMaxCount(virtualMaxCount: Int) {
    this.virtualMaxCount = virtualMaxCount
  }

  /**
   * Returns the property that the view and its setter keep in sync.
   */
  override fun getCount() = count

  fun setSkuPosition(skuPosition: Int) {
    this.skuPosition = skuPosition
  }

  companion object {
    /**
     * setCount compares against this to detect an item being removed. The other constants are dp
     * values for padding and margins.
     */
    private const val NO_ITEM = 0
    private const val DRAWABLE_PADDING_SEVEN = 7
    private const val DRAWABLE_PADDING_ELEVEN = 11
    private const val CONST_0 = 0
    private const val CONST_5 = 5
    private const val CONST_21 = 21
    private const val CONST_26 = 26
  }
}
