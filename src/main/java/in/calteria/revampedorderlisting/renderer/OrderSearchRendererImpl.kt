/*
 * Switches between the toolbar and a search bar and turns what is typed into
 * SearchTextChangedEvent posts on the event dispatcher. init wires three click listeners, each
 * ignoring clicks that come within 400 ms of its last accepted click, and a text-change
 * subscription held by the caller's CompositeDisposable. resetSearchView clears the field under
 * the ignoreTextChanges flag, so that programmatic clear posts no text event.
 * setSearchViewActiveState instead posts a single null-text event after the reset. Whether search
 * counts as active is read from the search bar's visibility.
 */
package `in`.calteria.revampedorderlisting.renderer

import com.calteria.user.R
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import com.calteria.utils.setVisibleOrGone
import com.calteria.utils.showKeyboard
import com.jakewharton.rxbinding2.widget.RxTextView
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import `in`.calteria.store.base.EventDispatcher
import io.reactivex.disposables.CompositeDisposable

class OrderSearchRendererImpl(
    private val toolbar: View,
    private val searchView: View,
    private val disposables: CompositeDisposable,
    private val eventDispatcher: EventDispatcher<OrderListingEvent>
) : OrderSearchRenderer {

    private val searchEditText: EditText by lazy {
        searchView.findViewById<EditText>(R.id.edit_text)
    }

    private val searchButton: View by lazy {
        toolbar.findViewById<View>(R.id.search_view)
    }

    /**
     * Set only during resetSearchView's setText. The filter below drops the synchronous text
     * emission that setText causes while the flag is true.
     */
    private var ignoreTextChanges: Boolean = false

    private val searchEditTextClearButton: View by lazy {
        searchView.findViewById<View>(R.id.clear_button)
    }

    init {
        searchButton.setOnClickListener(object : View.OnClickListener {
            // The time is stored only after an accepted click, so the 400 ms window runs from the
            // last accepted click, not from ignored ones.
            var lastClickTime: Long = 0
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                    return
                }
                eventDispatcher.postEvent(
                    OrderListingEvent.AnalyticsEvent("order_listing_search_clicked", null)
                )
                setSearchViewActiveState(true)
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })

        searchView.findViewById<View>(R.id.closeSearchButton).setOnClickListener(
            object : View.OnClickListener {
                var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                        return
                    }
                    setSearchViewActiveState(false)
                    lastClickTime = SystemClock.elapsedRealtime()
                }
        })

        // textChanges also emits the current text when subscribed, so an event with the initial
        // text is posted as soon as init runs. The clear button is visible only while the text is
        // non-empty.
        disposables.add(RxTextView.textChanges(searchEditText).filter { !ignoreTextChanges }.subscribe {
            searchEditTextClearButton.setVisibleOrGone(it.isNotEmpty())
            eventDispatcher.postEvent(OrderListingEvent.SearchTextChangedEvent(it.toString()))
        })

        searchEditTextClearButton.setOnClickListener(object: View.OnClickListener {
            var lastClickTime: Long = 0

            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                    return
                }
                // This clear is not guarded by ignoreTextChanges, so it posts an event with empty
                // text and hides the clear button through the subscription.
                searchEditText.setText(null)
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    private fun resetSearchView() {
        ignoreTextChanges = true
        searchEditText.setText("")
        ignoreTextChanges = false
        // The button is hidden here because the filtered emission does not reach the subscription
        // that would normally hide it.
        searchEditTextClearButton.setVisibleOrGone(false)
    }

    override fun setSearchViewActiveState(active: Boolean) {
        searchView.setVisibleOrGone(active)
        toolbar.setVisibleOrGone(!active)
        searchEditText.showKeyboard(active)
        resetSearchView()
        // A null text marks a reset of the search state; a user clearing the field posts an empty
        // string instead.
        eventDispatcher.postEvent(OrderListingEvent.SearchTextChangedEvent(null))
    }

    override fun setSearchViewState(
        visible: Boolean,
        active: Boolean,
        enabled: Boolean,
        fromSearch: Boolean
    ) {
        // When the search bar is open and the call comes from search, the bar stays open.
        // Otherwise an open bar is closed. In every case the search button's final visibility
        // follows enabled.
        if (visible) {
            if (active) {
                if (fromSearch) {
                    setSearchEnabled(false)
                } else {
                    setSearchViewActiveState(false)
                }
            }
        }
        setSearchEnabled(enabled)
    }

    override fun isSearchViewActive(): Boolean {
        // Only VISIBLE counts as active; both INVISIBLE and GONE count as inactive.
        return searchView.visibility == View.VISIBLE
    }

    override fun setSearchEnabled(enabled: Boolean) {
        searchButton.setVisibleOrGone(enabled)
    }
}
