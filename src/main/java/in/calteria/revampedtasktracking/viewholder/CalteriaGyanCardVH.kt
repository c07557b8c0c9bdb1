/*
 * Renders one card of the gyan widget. bind casts the model to a CalteriaGyanCard and hands each
 * part to a setter. Each setter shows or hides its view, loads images through ImageLoadRequest,
 * paints a two-color gradient behind the card, or wires click listeners that forward actions to
 * the WidgetCallback. The whole card and the action row report clicks separately. Setters clear
 * old listeners first, so a second bind on the same views keeps no handler from the previous card.
 * setImage reads the item's layout height, so the card must already be sized when bind runs, as
 * CalteriaGyanVH does.
 */
package `in`.calteria.revampedtasktracking.viewholder

import android.graphics.drawable.GradientDrawable
import json.adapters.WidgetModel
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.images.ImageLoadRequest
import com.calteria.pojo.SpanText
import com.calteria.utils.setVisibleOrGone
import com.visa.R
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.WebLinkAction
import `in`.calteria.home.http.CalteriaGyanWidget
import widget.WidgetCallback

class CalteriaGyanCardVH(itemView: View) : BaseWidgetViewHolder(itemView) {
    /**
     * Looked up once in the constructor so that every bind reuses the same seven views.
     */
    private val titleText = itemView.findViewById<TextView>(R.id.title)
    private val subtitleText = itemView.findViewById<TextView>(R.id.subtitle)
    private val actionText = itemView.findViewById<TextView>(R.id.action_text)
    private val actionLeftImage = itemView.findViewById<ImageView>(R.id.action_left_image)
    private val actionRightImage = itemView.findViewById<ImageView>(R.id.action_right_image)
    private val image = itemView.findViewById<ImageView>(R.id.image)
    private val backgroundImage = itemView.findViewById<ImageView>(R.id.background_image)

    /**
     * The action row shows only when a button is given, with its text styled by the SpanText span.
     * Each side image appears only for a non-blank URL. One listener built from the button's
     * action is shared by the text and both images, so tapping any of them sends the same action.
     */
    private fun setActionButton(button: CalteriaGyanWidget.CalteriaGyanActionButton?, widgetCallback: WidgetCallback) {
        actionText.setVisibleOrGone(button.isNotNull())
        button?.text?.let {
            actionText.text = it.text.spannedText(it.span)
        }
        actionLeftImage.setVisibleOrGone(button?.leftImageUrl.isNotNullAndNotBlank())
        if (button?.leftImageUrl != null) {
            ImageLoadRequest.ImageRequestBuilder(actionLeftImage, button?.leftImageUrl!!)
                .setPlaceholder(R.drawable.ic_placeholder_trt)
                .loadWithState()
        }
        actionRightImage.setVisibleOrGone(button?.rightImageUrl.isNotNullAndNotBlank())
        if (button?.rightImageUrl != null) {
            ImageLoadRequest.ImageRequestBuilder(actionRightImage, button?.rightImageUrl!!)
                .setPlaceholder(R.drawable.ic_placeholder_trt)
                .loadWithState()
        }
        // Cleared before being set, so a button without an action leaves all three views
        // unclickable instead of keeping an earlier card's handler.
        actionText.setOnClickListener(null)
        actionLeftImage.setOnClickListener(null)
        actionRightImage.setOnClickListener(null)
        button?.action?.let { action ->
            val onClickListener = View.OnClickListener {
                widgetCallback.onItemClicked(action)
            }
            actionText.setOnClickListener(onClickListener)
            actionLeftImage.setOnClickListener(onClickListener)
            actionRightImage.setOnClickListener(onClickListener)
        }
    }

    /**
     * The background image is shown and loaded with a radius of 6 only for a non-blank URL. The
     * item's own background is replaced on every call by a gradient with the card_corner_radius_8
     * dimension for its corners.
     */
    private fun setBackground(
        bgImageUrl: String?,
        gradient: CalteriaGyanWidget.CalteriaGyanBackgroundGradient?
    ) {
        backgroundImage.setVisibleOrGone(bgImageUrl.isNotNullAndNotBlank())
        if (bgImageUrl.isNotNullAndNotBlank()) {
            ImageLoadRequest.ImageRequestBuilder(backgroundImage, bgImageUrl!!)
                .setPlaceholder(R.drawable.ic_placeholder_trt)
                .setRadius(6f)
                .loadWithState()
        }

        // Built on every bind, also when gradient is null; parseColorSafe then receives null for
        // both the start and end color.
        val backgroundGradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                gradient?.startColor.parseColorSafe(),
                gradient?.endColor.parseColorSafe()
            )
        )
        backgroundGradient.cornerRadius =
            itemView.context.resources.getDimension(R.dimen.card_corner_radius_8)

        // Assigning itemView.background replaces any background the layout declared for the card
        // root.
        itemView.background = backgroundGradient
    }

    /**
     * The right image shows only when one is given; its width is fixed from the card height and
     * the image's aspectRatio before loading.
     */
    private fun setImage(image: CalteriaGyanWidget.CalteriaGyanRightImage?) {
        this.image.setVisibleOrGone(image.isNotNull())
        if (image != null) {
            // Needs an exact pixel height on the item's layout params, which CalteriaGyanVH sets
            // before bind. The width is the height divided by aspectRatio, e.g. 300 px / 1.5 = 200
            // px.
            val imageWidth = itemView.layoutParams.height / image!!.aspectRatio
            val lparam = this.image.layoutParams
            lparam.width = imageWidth.toInt()
            // Reassigning layoutParams makes the view request a new layout with the new width;
            // changing the shared object alone would not.
            this.image.layoutParams = lparam
            ImageLoadRequest.ImageRequestBuilder(this.image, image.url)
                .setPlaceholder(R.drawable.ic_placeholder_trt)
                .setRadius(6f)
                .loadWithState()
        }
    }

    /**
     * The whole card is clickable only when a primary action exists. A click sends the action to
     * the callback and then logs calteria_gyan_widget_clicked. Only a WebLinkAction adds its URL
     * and the widget type; any other action logs an empty map.
     */
    private fun setPrimaryAction(action: HomeScreenAction?, widgetCallback: WidgetCallback) {
        itemView.setOnClickListener(null)
        action?.let { homescreenAction ->
            itemView.setOnClickListener(object : View.OnClickListener {
                // Each listener keeps its own time, starting at 0, so the first click passes
                // unless it comes within 400 ms of device boot.
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    // Ignore clicks that come within 400 ms of the last handled one
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                        return
                    }
                    widgetCallback.onItemClicked(homescreenAction)

                    if (homescreenAction is WebLinkAction) {
                        widgetCallback.logAnalytics(
                            "calteria_gyan_widget_clicked",
                            mapOf(
                                "widget_dest_url" to homescreenAction.url,
                                "widget_type" to "CALTERIA_GYAN_1"
                            )
                        )
                    } else widgetCallback.logAnalytics("calteria_gyan_widget_clicked", hashMapOf())
                    // Recorded only after a click is handled, so ignored clicks do not extend the
                    // 400 ms window.
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
    }

    /**
     * Hidden when the SpanText is null; otherwise shows its text styled by its span, the same rule
     * setTitle follows.
     */
    private fun setSubtitle(text: SpanText?) {
        subtitleText.setVisibleOrGone(text.isNotNull())
        text?.let {
            subtitleText.text = it.text.spannedText(it.span)
        }
    }

    private fun setTitle(text: SpanText?) {
        titleText.setVisibleOrGone(text.isNotNull())
        text?.let {
            titleText.text = it.text.spannedText(it.span)
        }
    }

    /**
     * The cast throws ClassCastException for any other model type. The order of the setters does
     * not matter except that setImage needs the item height already set.
     */
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as CalteriaGyanWidget.CalteriaGyanCard
        setPrimaryAction(model.primaryAction, widgetCallback)
        setTitle(model.title)
        setSubtitle(model.subtitle)
        setActionButton(model.actionButton, widgetCallback)
        setBackground(model.backgroundImageUrl, model.gradient)
        setImage(model.rightImage)
    }

    companion object {
        /**
         * Inflated by CalteriaGyanVH for each card it builds.
         */
        const val LAYOUT = R.layout.calteria_gyaan_card_layout
    }

}
