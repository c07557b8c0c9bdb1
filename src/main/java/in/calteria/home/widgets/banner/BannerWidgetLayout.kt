/*
 * Shows a horizontally scrolling list of banner items that snaps to the start, and reports banner
 * loads, clicks and scrolled positions to analytics. The binding is created in onFinishInflate.
 * updateData stores the tracking context and pushes the items and the enabled state into the
 * adapter. The list itself is wired up only on the first attach to the window. Positions reported
 * through onScrolled collect in a set, which is sent as one scroll event and then emptied each
 * time the view leaves the window.
 */
package `in`.calteria.home.widgets.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.Addresses
import com.calteria.utils.Analytics
import com.calteria.utils.ViewUtils
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.visa.R
import app.ui.binding.BannerWidgetBinding
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.home.ToggleScrollLayoutManager
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.BannerWidget
import `in`.calteria.home.http.BannerWidgetItem
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.home.widgets.SpacingItemDecoration
import `in`.calteria.util.TimerHandler
import logging.AppLogger
import `in`.calteria.home.action.ActionDispatcher
import javax.inject.Inject

class BannerWidgetLayout : ConstraintLayout, HomeScreenActionListener, BannerListener {
    @Inject lateinit var actionDispatcher: ActionDispatcher

    /**
     * source and landingPage are lateinit and are read in onAttachedToWindow, so updateData must
     * run before the first attach or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var source: String
    private lateinit var landingPage: String
    private var _binding: BannerWidgetBinding? = null
    private var position: Int = 0
    private var selectedAddress: Addresses? = null
    /**
     * Throws a NullPointerException if read before onFinishInflate has bound the views.
     */
    val binding: BannerWidgetBinding
        get() = _binding!!
    private var eventMeta: Map<String, String>? = null
    private val bannerWidgetItemAdapter = BannerWidgetItemAdapter(this, this, false)
    private var attachListener: WidgetAttachedToWindowListener? = null
    /**
     * This is a set, so each position is recorded once however often it is scrolled to: reports
     * for 0, 1, 1, 2 are sent as "[0, 1, 2]".
     */
    private var bannerShownOnScreen: MutableSet<Int> = mutableSetOf()

    // Starts and stops the timer attached to each banner item as it enters or leaves the window
    private val childAttachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            (view.tag as? TimerHandler)?.start()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            (view.tag as? TimerHandler)?.stop()
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    /**
     * Before the list has a layout manager, the nullable cast gives null and only the graying
     * applies, not the scroll toggle.
     */
    private fun enableWidget(enabled: Boolean) {
        val shouldDisable = enabled.not()
        this.grayOutAndDisable(shouldDisable)
        (binding.list.layoutManager as ToggleScrollLayoutManager?)?.canScroll(enabled)
    }

    private fun logBannerWidgetLoad() {
        Analytics.trackBannerLoad(source, landingPage, eventMeta)
    }

    private fun setupBannerRecyclerView() {
        // An existing adapter marks the list as already set up, so re-attaching does not stack a
        // second spacing decoration or snap helper.
        if (binding.list.adapter != null) return

        binding.list.apply {
            layoutManager = ToggleScrollLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    R.dimen.padding_widget_section
                )
            )
            adapter = bannerWidgetItemAdapter
            // Removing before adding keeps exactly one registration of the timer listener.
            removeOnChildAttachStateChangeListener(childAttachStateListener)
            addOnChildAttachStateChangeListener(childAttachStateListener)
            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
        }
        // Re-applies the enabled state, because an updateData call made before setup could not
        // reach the layout manager's canScroll.
        enableWidget(bannerWidgetItemAdapter.enabled)
    }

    override fun onAction(action: HomeScreenAction) {
        RxBus.sendSticky(action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupBannerRecyclerView()

        AppLogger.d("VISIBILITY_CHECK: Banner Widget shown")
        // Runs on every attach, so a widget that goes off screen and comes back logs another load.
        logBannerWidgetLoad()
        this.attachListener?.onWidgetAttachedToWindow(position)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The positions are sent in their set string form, then cleared so the next attach starts
        // a fresh count.
        Analytics.trackBannerScroll(eventMeta, bannerShownOnScreen.toString(), source, landingPage)
        bannerShownOnScreen.clear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = BannerWidgetBinding.bind(this)
    }

    /**
     * Sends the item's own eventMeta, not the widget-level map, with the index as a string.
     */
    override fun onItemClick(data: BannerWidgetItem, index: Int) {
        Analytics.trackBannerClicked(
            index.toString(),
            source,
            landingPage,
            data.eventMeta
        )
    }

    fun updateData(
        data: BannerWidget,
        selectedAddress: Addresses,
        position: Int,
        attachListener: WidgetAttachedToWindowListener,
        source: String,
        landingPage: String,
    ) {
        this.position = position
        this.attachListener = attachListener
        this.selectedAddress = selectedAddress
        this.source = source
        this.landingPage = landingPage
        this.eventMeta = data.eventMeta
        // Clearing here keeps positions from the previous data out of the next scroll event.
        bannerShownOnScreen.clear()
        bannerWidgetItemAdapter.landingPage = landingPage

        val tv_title = findViewById<TextView>(R.id.title)
        tv_title?.apply {
            if (data.title != null) {
                visibility = View.VISIBLE
                text = data.title
            } else {
                visibility = View.GONE
            }
        }

        // Each padding side is negated into a margin that pulls the list outward: left = 8 gives
        // -8 dp, and a missing left or right gives -16 dp, a missing top or bottom 0.
        val spacing: SpacingStruct? = data.styling().padding

        if (spacing != null) {
            val layoutParams = binding.list.layoutParams as ViewGroup.LayoutParams
            (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                ViewUtils.dpToPx(context, -1 * (spacing.left ?: 16)),
                ViewUtils.dpToPx(context, -1 * (spacing.top ?: 0)),
                ViewUtils.dpToPx(context, -1 * (spacing.right ?: 16)),
                ViewUtils.dpToPx(context, -1 * (spacing.bottom ?: 0))
            )

            // Reassigning the params makes the new margins take effect.
            binding.list.layoutParams = layoutParams
        }

        // A null item list leaves the adapter's previous items in place. A non-null list is copied
        // into a new mutable list.
        data.items?.let {
            bannerWidgetItemAdapter.bannerWidgetItems = it.toMutableList()
        }
        // The flag is stored on the adapter so that setupBannerRecyclerView can re-apply it on a
        // later first attach.
        bannerWidgetItemAdapter.enabled = data.enabled
        enableWidget(data.enabled)
    }

    override fun onScrolled(position: Int) {
        bannerShownOnScreen.add(position)
    }
}
