/*
 * Shows a cart savings banner with a tinted background, an icon loaded from a URL and a spanned
 * title. When the content asks for animation, filling the content is delayed and followed by an
 * entrance animation. Otherwise the content is filled at once.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import app.images.ImageLoadRequest
import app.ui.binding.CartSavingBinding
import banner.BannerContent
import checkout.data.CartSavingAnimationListener
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.spannedText
import widget.WidgetCallback

class CartSavingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var _binding: CartSavingBinding? = null

    val binding: CartSavingBinding
        get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CartSavingBinding.bind(this)
    }

    /**
     * Only fills the views; bindData decides when this runs.
     */
    private fun setData(cartSavingWidgetInfo: BannerContent) {
        binding.cartSaving.backgroundTintList =
            ColorStateList.valueOf(
                parseColorSafe(cartSavingWidgetInfo.backgroundColor(), "#5A27CF")
            )
        ImageLoadRequest.ImageRequestBuilder(binding.savingsIcon, cartSavingWidgetInfo.iconUrl()).loadWithState()
        binding.savingsText.text =
            cartSavingWidgetInfo.title().text.spannedText(cartSavingWidgetInfo.title().span)
    }

    fun bindData(cartSavingWidgetInfo: BannerContent, widgetCallback: WidgetCallback) {
        // With animation, the content appears about 400 ms after bindData and the 450 ms ease-out
        // animation ends about 850 ms after it.
        if(cartSavingWidgetInfo.showAnimation()) {
            // 2130772025: animation resource id
            val animation = AnimationUtils.loadAnimation(context, 2130772025)
            animation.interpolator = EasingInterpolator(Ease.EASE_OUT_EXPO)
            animation.duration = 450L
            (this).postOnAnimationDelayed({
                setData(cartSavingWidgetInfo)
                this.startAnimation(animation)
            }, 400L)
            (widgetCallback as? CartSavingAnimationListener)?.handleCartSavingWidgetAnimationState(
                false
            )
        }else{
            setData(cartSavingWidgetInfo)
        }
    }

    companion object
}
