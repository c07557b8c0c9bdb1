/*
 * Renders one sampling cart row: the item name in the quantity view, a struck-through price, the
 * current price with color fallbacks from string resources, a food-type icon fixed to the sampling
 * type, and a divider styled from the item's separator data. A debounced tap on the price view
 * sends a SamplingAction with the item's sku and offer ids and then logs the whole item as JSON.
 * Each bindCartItem clears the previous click subscription before adding a new one, so a recycled
 * row reacts to one item only. binding is usable only after onFinishInflate.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.rxkotlin.addTo
import widget.WidgetCallback
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import com.calteria.utils.setInvisibleIf
import com.google.gson.Gson
import app.ui.binding.RevampedSamplingCartItemBinding
import `in`.core.SamplingAction
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.BackgroundStruct.BgStyleType
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RevampedSamplingCartItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewBinding: RevampedSamplingCartItemBinding? = null
    /**
     * Throws a NullPointerException if read before onFinishInflate.
     */
    val binding: RevampedSamplingCartItemBinding get() = viewBinding!!
    private val gson = Gson()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun bindCartItem(data: CheckoutSamplingCartItem, widgetCallback: WidgetCallback) {
        // Drops the previous item's click subscription, or one tap would act for both the old and
        // the new item.
        disposables.clear()
        binding.quantity.showWhenDataIsAvailable(data.data.name)
        binding.subtitle.apply {
            text = data.data.strikedPriceText
            setTextColor(data.data.strikedPriceColor.parseColorSafe(CalteriaUtils.getStringRes(R.string.dz_color_ff777e86)))
            // OR-ing keeps the existing paint flags, and repeated binds leave the flag set once.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        binding.title.apply {
            text = data.data.itemPriceText
            setTextColor(data.data.itemPriceColor.parseColorSafe(CalteriaUtils.getStringRes(R.string.dz_color_ff333e4a)))
        }
        // The icon is chosen by the fixed sampling type, never by the item's data.
        ViewUtils.setFoodTypeIcon(SAMPLING_REWARD_TYPE,binding.image)
        val price = binding.price
        // Debounced clicks remove the sampled item and log the deletion
        val clickDisposable = com.jakewharton.rxbinding2.view.RxView.clicks(price)
            .debounce(CLICK_DEBOUNCE_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The action is sent before the deletion is logged, both on the main thread.
                    widgetCallback.onClick(SamplingAction(null, data.data.skuId, data.data.offerId))
                    logItemDeleted(widgetCallback,data.data)
                },
                { Timber.e(it) }
            )
        clickDisposable.addTo(disposables)
        // Divider styling is applied only when itemStyling supplies a separator. Otherwise the
        // divider keeps whatever background it had.
        setSeparatorStyling(data.itemStyling?.separator)
        // The divider is hidden on the last row of the list.
        binding.divider.setInvisibleIf(data.isLastItem)
    }

    private fun setSeparatorStyling(separator: BackgroundStruct?) {
        separator?.also {
            when (it.bgStylingType) {
                BgStyleType.GRADIENT -> {
                    // A gradient style with gradient data paints a left-to-right gradient from the
                    // start color to the end color. With no gradient data the divider falls back
                    // to the color resource.
                    it.gradient?.also { grad ->
                        GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(grad.startColor.parseColorSafe("#F0F2F7"),
                                grad.endColor.parseColorSafe("#F0F2F7"))
                        ).also {
                                // The gradient type comes straight from the server data.
                                gd -> gd.gradientType = grad.gradientType
                            binding.divider.background = gd
                        }
                    }?: run{
                        binding.divider.setBackgroundColor(context.getColor(R.color.color_f0f2f7))
                    }
                }
                // A solid style uses its color string. A missing color falls back to the color
                // resource, as does any other style type.
                BgStyleType.SOLID -> it.color?.also{
                    binding.divider.setBackgroundColor(it.parseColorSafe("#F0F2F7"))
                }?:run{
                    binding.divider.setBackgroundColor(context.getColor(R.color.color_f0f2f7))
                }
                else -> binding.divider.setBackgroundColor(context.getColor(R.color.color_f0f2f7))
            }

        }
    }

   private fun logItemDeleted(widgetCallback: WidgetCallback, item: SamplingCartItem) {
        // Serializes the whole SamplingCartItem. Nothing is logged if toJson returns null.
        gson.toJson(item)?.let {
            widgetCallback.logAnalytics("cp_sample_item_deleted", mapOf("deleted_item_details" to it))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = RevampedSamplingCartItemBinding.bind(this)
    }

    companion object {
        private const val CLICK_DEBOUNCE_INTERVAL_MS = 400L
        /**
         * Food type passed to ViewUtils.setFoodTypeIcon for every row.
         */
        private const val SAMPLING_REWARD_TYPE = "SAMPLING"
    }
}
