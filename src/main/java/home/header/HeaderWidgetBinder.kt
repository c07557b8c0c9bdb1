/*
 * Fills a HeaderWidgetView from a HeaderWidget. bind pushes the icon, title, subtitle, dash color
 * and action button into the view, then adjusts margins. The action button forwards clicks to the
 * ActionListener given to the constructor, through a listener that drops rapid repeats.
 * applyMargins runs last in bind and reads the same fields that decide icon and button visibility:
 * the icon URL and the button action.
 */
package home.header

import android.os.SystemClock
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.calteria.user.R
import com.calteria.utils.ViewUtils
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.updateMarginLayoutParams
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.HeaderWidget
import `in`.calteria.store.data.ActionButton
import app.images.ImageLoadRequest
import home.header.view.HeaderWidgetView

class HeaderWidgetBinder constructor(
    private val view: HeaderWidgetView,
    private val callback: ActionListener,
) {
    fun bindActionButton(
        actionButton: ActionButton?,
        eventMeta: Map<String, String>?
    ) {
        // The button is shown only when there is an action to send. A null actionButton and a null
        // action both hide it, and the non-null check lets the branch use actionButton directly.
        when {
            actionButton?.action != null -> {
                val buttonView = view.actionButton()
                buttonView.setVisibility(true)
                buttonView.text = actionButton.getActionButtonText(view.context())
                // A new debounce listener is attached on every bind, so its last-click time starts
                // from zero for each bound header.
                buttonView.setOnClickListener(
                    DebouncedClickListener(
                        400L,
                        this@HeaderWidgetBinder,
                        actionButton,
                        eventMeta
                    )
                )
            }
            else -> view.actionButton().setVisibility(false)
        }
    }

    fun applyMargins(headerWidget: HeaderWidget) {
        // The dash's second margin value grows from 8dp to 16dp when an action button is present,
        // matching the visibility rule in bindActionButton.
        when (headerWidget.widgetData?.actionButton?.action) {
            null -> view.dash().updateMarginLayoutParams(
                ViewUtils.dpToPx(view.context(), 8),
                ViewUtils.dpToPx(view.context(), 8),
                0,
                0
            )
            else -> view.dash().updateMarginLayoutParams(
                ViewUtils.dpToPx(view.context(), 8),
                ViewUtils.dpToPx(view.context(), 16),
                0,
                0
            )
        }
        when {
            headerWidget.iconUrl.isNotNullAndNotEmpty() -> {
                // setMargins takes left, top, right, bottom. With an icon the title gets an 8dp
                // top and an 8dp right margin; without one, only the 8dp right margin remains.
                // Layout params that are not MarginLayoutParams are left unchanged.
                view.titleView().updateLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.setMargins(
                        0,
                        ViewUtils.dpToPx(view.context(), 8),
                        ViewUtils.dpToPx(view.context(), 8),
                        0
                    )
                }
            }
            else -> {
                view.titleView().updateLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.setMargins(
                        0,
                        0,
                        ViewUtils.dpToPx(view.context(), 8),
                        0
                    )
                }
            }
        }
    }

    fun bind(
        header: HeaderWidget,
    ) {
        bindIcon(
            header.iconUrl
        )
        bindTitle(
            header.getHeaderTitle(view.context())
        )
        bindSubtitle(
            header.getHeaderSubtitle(view.context())
        )
        bindDashColor(
            header.dashColor
        )
        bindActionButton(
            header.widgetData?.actionButton,
            header.eventMeta
        )
        applyMargins(header)
    }

    fun bindIcon(url: String?) {
        when {
            // A null or empty URL hides the icon. Otherwise the same placeholder drawable is shown
            // while loading and as the fallback.
            url.isNotNullAndNotEmpty() -> {
                view.iconView().setVisibility(true)
                ImageLoadRequest.ImageRequestBuilder(view.iconView(), url)
                    .setPlaceholder(R.drawable.header_widget_placeholder)
                    .setFallbackResId(R.drawable.header_widget_placeholder)
                    .loadWithState()
            }
            else -> view.iconView().setVisibility(false)
        }
    }

    fun bindSubtitle(string: SpannableString?) {
        view.subtitleView().showWhenDataIsAvailable(string)
    }

    fun bindTitle(string: SpannableString?) {
        view.titleView().showWhenDataIsAvailable(string)
    }

    fun bindDashColor(rgbColor: String?) {
        // #E1E3EA is passed to parseColorSafe as the fallback for a missing or unparsable color
        // string.
        view.dash().setBackgroundColor(
            rgbColor.parseColorSafe("#E1E3EA")
        )
    }

    // Ignores clicks that arrive within `delay` ms of the last handled one
    private inner class DebouncedClickListener(
        private val delay: Long,
        private val host: HeaderWidgetBinder,
        private val button: ActionButton,
        private val map: Map<String, String>?,
    ) : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            when {
                // Example with delay 400: a click handled at 1000 ms lets a click at 1300 ms be
                // dropped (300 < 400), and one at 1450 ms goes through. Dropped clicks do not move
                // lastClickTime.
                SystemClock.elapsedRealtime() - lastClickTime < delay -> return
            }
            // bindActionButton sets this listener only on a button that has an action.
            host.callback.onAction(button.action!!, map)
            // The timestamp is read again after the callback returns, so the window counts from
            // the end of the handled click.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Receives the button's action together with the header's event metadata, which may be null.
     */
    fun interface ActionListener {
        fun onAction(action: HomeScreenAction, eventMeta: Map<String, String>?)
    }

    companion object
}
