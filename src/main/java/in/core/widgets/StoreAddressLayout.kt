/*
 * Lays out a store address block: optional padding, an optional rounded image and one inflated row
 * per merchantInfo entry. bind first sets padding, then shows or hides the image, then rebuilds
 * the rows inside addressContainer. The first row's title is white when there is an image and dark
 * when there is not, and later rows use the medium font. Row icons are shown only when the model
 * has no image URL. The binding is created in onFinishInflate, so bind must not run before
 * inflation finishes.
 */
package `in`.core.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.obvetec.R
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import androidx.core.content.res.ResourcesCompat
import app.images.ImageLoadRequest
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.http.StoreAddressWidget
import app.ui.binding.StoreAddressBinding

class StoreAddressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * When styling is true the current padding is left unchanged. Otherwise the sides get 16dp and
     * the top 20dp; the bottom gets 0 if removePadding is true and 16dp if it is false or null.
     */
    fun applyPadding(styling: Boolean, removePadding: Boolean?) {
        if (styling) return
        if (removePadding == true) {
            setPadding(
                ViewUtils.dpToPx(context, 16),
                ViewUtils.dpToPx(context, 20),
                ViewUtils.dpToPx(context, 16),
                0
            )
        } else setPadding(
            ViewUtils.dpToPx(context, 16),
            ViewUtils.dpToPx(context, 20),
            ViewUtils.dpToPx(context, 16),
            ViewUtils.dpToPx(context, 16)
        )
    }

    fun bind(model: StoreAddressWidget) {
        applyPadding(isNotNull(model.styling), model.removePadding)
        // Loaded once per bind and applied only to titles after the first row.
        val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.gilroy_medium)
        if (model.imageUrl.isNotNullAndNotEmpty()) {
            binding.image.setVisibility(true)
            ImageLoadRequest.ImageRequestBuilder(binding.image, model.imageUrl)
                .setPlaceholder(R.drawable.placeholder_round)
                .setRadius(4f)
                .loadWithState()
        } else {
            binding.image.setVisibility(false)
        }
        model.merchantInfo?.let {
            // Old rows are removed only when merchantInfo is non-null; with a null list, rows from
            // an earlier bind stay in place.
            binding.addressContainer.removeAllViews()
            it.forEachIndexed { index, storeDetails ->
                if (!storeDetails.text.isNullOrEmpty() || !storeDetails.icon.isNullOrEmpty()) {
                    // Passing this layout as the parent without attaching gives the row
                    // ConstraintLayout params, which the cast below relies on; the row is added to
                    // addressContainer later.
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.layout_store_address,
                        this@StoreAddressLayout,
                        false
                    )
                    val layoutParams =
                        view.layoutParams as ConstraintLayout.LayoutParams
                    // Rows after the first are spaced 8dp from the row above; the first row's
                    // margins are reset to zero.
                    if (index > 0) {
                        layoutParams.setMargins(
                            0,
                            CalteriaUtils.dpToPxRounded(8, context),
                            0,
                            0
                        )
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0)
                    }
                    view.setLayoutParams(layoutParams)
                    val tvTitle = view.findViewById<TextView>(R.id.store_name)
                    tvTitle?.let { tvTitle ->
                        storeDetails.text?.let { txt ->
                            tvTitle.text = txt
                            // Only the first row's title changes colour, contrasting with the
                            // image when one is shown.
                            if (index == 0) {
                                if (model.imageUrl.isNotNullAndNotEmpty()) {
                                    tvTitle.setTextColor(
                                        tvTitle.resources.getColor(
                                            R.color.white,
                                            null
                                        )
                                    )
                                } else tvTitle.setTextColor(
                                    tvTitle.resources.getColor(
                                        R.color.color_282c3f,
                                        null
                                    )
                                )
                            } else {
                                tvTitle.typeface = typeface
                            }
                        }
                    }
                    val ivIcon = view.findViewById<AppCompatImageView>(com.visa.R.id.icon)
                    ivIcon?.let { ivIcon ->
                        if (model.imageUrl.isNull() && storeDetails.icon.isNotNullAndNotEmpty()) {
                            ivIcon.setVisibility(true)
                            ImageLoadRequest.ImageRequestBuilder(ivIcon, storeDetails.icon).loadWithState()
                        } else {
                            ivIcon.setVisibility(false)
                        }
                    }
                    binding.addressContainer.addView(view)
                }
            }
        }
    }

    /**
     * Backed by the binding created in onFinishInflate; reading it before then throws.
     */
    private var _binding: StoreAddressBinding? = null
    val binding get() = _binding!!
    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = StoreAddressBinding.bind(this)
    }
}
