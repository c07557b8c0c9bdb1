/*
 * Renders one pickup-location card: a styled title, an optional contact row with its icon, a line
 * of subtitles separated by dots, a remote icon and an optional action button with a tinted arrow.
 * setData is the only entry point. It fills the fixed views and passes the subtitle list to
 * addSubTitles, which rebuilds the subtitle row from addSubTitleText and addDot, then passes the
 * button fields to setLocationButton. Child views are looked up on first access and cached, so the
 * layout named by LAYOUT must already be inflated into this view before setData runs.
 */
package `in`.calteria.revampedtasktracking.viewholder

import com.calteria.user.R
import android.content.Context
import android.os.SystemClock
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.calteria.pojo.SpanText
import com.calteria.utils.spToPx
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setTextWithFont
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.revampedtasktracking.data.remotemodels.OrderPickupLocation
import app.images.ImageLoadRequest.ImageRequestBuilder
import widget.WidgetCallback

class OrderPickupLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val LAYOUT = R.layout.widget_order_pickup_location_view
        /**
         * Passed straight to setMargins, so it is applied as raw pixels on each side of every dot.
         */
        private const val SIDE_MARGIN = 16
    }

    private val title by lazy { findViewById<TextView>(R.id.title) }
    private val contactInfo by lazy { findViewById<TextView>(R.id.contact_info) }
    private val subTitleHolder by lazy { findViewById<LinearLayout>(R.id.ll_sub_titles) }
    private val icon by lazy { findViewById<ImageView>(R.id.icon) }
    private val ivContact by lazy { findViewById<ImageView>(R.id.iv_contact) }
    private val ivArrow by lazy { findViewById<ImageView>(R.id.iv_arrow) }
    private val actionButton by lazy { findViewById<TextView>(R.id.button) }

    /**
     * Appends one dot image, centred vertically in the row, with SIDE_MARGIN of space on its left
     * and right.
     */
    private fun addDot(linearLayout: LinearLayout) {
        val imageView = ImageView(context)
        imageView.background = imageView.context.getDrawable(R.drawable.ic_dot)
        imageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            setMargins(SIDE_MARGIN, 0, SIDE_MARGIN, 0)
        }

        linearLayout.addView(imageView)
    }

    /**
     * Each subtitle gets its own TextView: at most two lines, cut off with an ellipsis at the end,
     * 14sp text with 2sp of extra line spacing; a null font name is passed on as an empty string.
     */
    private fun addSubTitleText(linearLayout: LinearLayout, subTitle: SpanText, fontName: String?) {
        val textView = TextView(context)

        textView.maxLines = 2
        textView.setLineSpacing(2f.spToPx(textView.context).toFloat(), 1f)
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setTextWithFont(fontName.orEmpty(), subTitle.text.spannedText(subTitle.span))

        linearLayout.addView(textView)
    }

    private fun addSubTitles(linearLayout: LinearLayout, subTitles: List<SpanText>, fontName: String?) {
        var dotNotRequired = true
        // Clears the previous bind's children so that rebinding does not pile up old subtitles and
        // dots.
        linearLayout.removeAllViews()
        subTitles.forEach { subTitle ->
            if (dotNotRequired) { dotNotRequired = false } else { addDot(linearLayout) }
            addSubTitleText(linearLayout, subTitle, fontName)
        }
    }

    /**
     * A null or blank title hides the button; otherwise the button is shown with that text. A
     * click listener is attached only when an action is present.
     */
    private fun setLocationButton(title: SpannableString?, colorCode: String?, action: HomeScreenAction?, widgetCallback: WidgetCallback?) {
        if (title != null) {
            if (title.isBlank()) {
                actionButton.setVisibility(View.GONE)
            } else {
                actionButton.setVisibility(View.VISIBLE)
                actionButton.text = title
                action?.let {
                    // Ignores clicks that arrive within 400 ms of the last handled one
                    actionButton.setOnClickListener(object : View.OnClickListener {
                        // Each listener keeps its own timestamp starting at 0. It is recorded
                        // after the callback returns, so a click at 1000 ms is handled, one at
                        // 1300 ms is dropped (300 < 400) and one at 1450 ms passes.
                        private var lastClickTime = 0L

                        override fun onClick(v: View) {
                            if ((SystemClock.elapsedRealtime() - lastClickTime) < 400) return
                            widgetCallback?.onItemClicked(it)
                            lastClickTime = SystemClock.elapsedRealtime()
                        }
                    })
                }
                // mutate() gives this arrow its own drawable state, so the tint from colorCode
                // does not spread to other users of the same resource.
                ContextCompat.getDrawable(actionButton.context, R.drawable.ic_arrow_forward_black_16dp)?.let { drawable ->
                    drawable.mutate()?.let { newDrawable ->
                        DrawableCompat.setTint(
                            newDrawable,
                            colorCode.parseColorSafe()
                        )
                        ivArrow.setImageDrawable(newDrawable)
                    }
                }
            }
        } else {
            actionButton.setVisibility(View.GONE)
        }
    }

    fun setData(
        location: OrderPickupLocation,
        callback: WidgetCallback?
    ) {
        title.setTextWithFont(
            location.titleFont(),
            location.title.text.spannedText(location.title.span)
        )
        // Contact text and icon are shown only when contactInfo exists. The icon view is made
        // visible only when contactIcon() also returns a URL.
        if (location.contactInfo != null) {
            contactInfo.setVisibility(View.VISIBLE)
            contactInfo.text = location.contactName()
            location.contactIcon()?.let {
                ivContact.setVisibility(View.VISIBLE)
                ImageRequestBuilder(ivContact, it)
                    .setPlaceholder(R.drawable.ic_location_generic)
                    .loadWithState()
            }
        } else {
            ivContact.setVisibility(View.GONE)
            contactInfo.setVisibility(View.GONE)
        }

        // The elvis branch runs only when subTitle is null, because addSubTitles returns Unit; in
        // that case the subtitle row is hidden.
        location.subTitle?.let {
            addSubTitles(subTitleHolder, it, location.subtitleFont())
        } ?: subTitleHolder.setVisibility(false)

        // The main icon is always requested, with the generic location drawable as its
        // placeholder.
        ImageRequestBuilder(icon, location.iconUrl)
            .setPlaceholder(R.drawable.ic_location_generic)
            .loadWithState()

        setLocationButton(
            location.buttonTitle(),
            location.arrowColor(),
            location.buttonAction,
            callback
        )
    }
}
