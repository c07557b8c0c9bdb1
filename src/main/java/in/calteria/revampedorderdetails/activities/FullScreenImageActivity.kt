/*
 * Shows a full-screen, swipeable gallery of images passed in through an intent, with a horizontal
 * thumbnail strip and a "Photos N of M" heading when there is more than one image. The companion
 * start method packs a FullScreenImagesSliderAction and optional analytics metadata into the
 * intent, and onCreate reads them back, keeps the action's image list, then sets up the pager, the
 * thumbnails and a page-load event in that order. Swipes and thumbnail taps stay in step through
 * the shared imageList, whose selected flags mark the highlighted thumbnail. The page callback
 * registered during setup is removed in onDestroy.
 */
package `in`.calteria.revampedorderdetails.activities

import com.calteria.user.R
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calteria.utils.Analytics
import com.calteria.utils.setVisibleOrGone
import app.feedback.action.ScreenAction
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.FullScreenImagesSliderAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.widgets.SpacingItemDecoration
import `in`.calteria.revampedorderdetails.adapters.ImageSlidePagerAdapter
import `in`.calteria.revampedorderdetails.viewholderimpl.ImagesViewHolderFactoryImpl
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import io.reactivex.Observable
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback
import java.util.ArrayList
import java.util.HashMap

class FullScreenImageActivity : AppCompatActivity(), WidgetCallback, AnalyticsLogger {

    override val pageName: String
        get() = TAG

    private val vpMain by lazy { findViewById<ViewPager2>(R.id.vpFullScreenImages) }

    private val tvHeading by lazy { findViewById<TextView>(R.id.tvPageHeading) }

    private val rvImages by lazy { findViewById<RecyclerView>(R.id.rvImages) }

    private var imageList: ArrayList<ConfirmItemImageData>? = null

    /**
     * Keeps the heading and thumbnail highlight in sync with the visible page. Example: three
     * images, thumbnail 0 selected, user swipes to page 2: flags become false, false, true, the
     * heading reads "Photos 3 of 3", and thumbnails 2 and 0 are redrawn.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // A missing adapter counts as zero items, so with zero or one page the heading is
            // hidden and the selection is left untouched.
            when ((vpMain.adapter?.itemCount ?: 0) > 1) {
                true -> {
                    tvHeading.setVisibleOrGone(true)
                    // Stays 0 when no item was flagged, so thumbnail 0 is refreshed in that case.
                    var previousSelected = 0
                    tvHeading.text =
                        "Photos ${position + 1} of ${vpMain.adapter?.itemCount}"
                    // Move the selection to the current page and remember the previously selected thumbnail
                    imageList?.withIndex()
                        ?.forEach {
                            // The old flag is read before it is overwritten in the same pass,
                            // which is why one loop can both find the previous selection and set
                            // the new one.
                            if (it.value.selected) {
                                previousSelected = it.index
                            }
                            it.value.selected = it.index == position
                        }
                    rvImages.adapter?.run {
                        notifyItemChanged(position)
                        notifyItemChanged(previousSelected)
                    }
                }
                else -> {
                    tvHeading.setVisibleOrGone(false)
                }
            }
        }
    }

    private fun logPageLoad(action: FullScreenImagesSliderAction?, eventMeta: HashMap<String, String?>?) {
        // With no metadata map nothing is logged at all.
        eventMeta ?: return
        action?.let {
            // Image details are added only for a non-empty list; otherwise the event is sent with
            // just the caller's metadata.
            if (it.imageList.isNullOrEmpty().not()) {
                eventMeta["image_url"] = it.imageList[it.index].imageUrl
                eventMeta["image_index"] = it.index.toString()
                eventMeta["number_of_images"] = it.imageList.size.toString()
            }
        }
        Analytics.logEvent("image_carousel_page_load", eventMeta)
    }

    private fun setupRecyclerView(action: FullScreenImagesSliderAction?) {
        // Thumbnails are only shown when there is more than one image
        rvImages.setVisibleOrGone((action?.imageList?.size ?: 0) > 1)
        rvImages.run {
            adapter = BaseHomeAdapter(widgetCallback = this@FullScreenImageActivity, viewHolderFactory = ImagesViewHolderFactoryImpl<WidgetModel>())
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    R.dimen.margin_8dp
                )
            )
            // The error is logged both when imageList is null and when the adapter is not a
            // BaseHomeAdapter, since either makes the expression null.
            imageList?.let { (adapter as? BaseHomeAdapter)?.setData(it) }
                ?: CrashlyticsLogger.error("Adapter type cast failed")
        }
    }

    private fun setupViewPager(action: FullScreenImagesSliderAction?) {
        // Without an action or image list the pager is hidden and no page callback is registered.
        action?.imageList?.run {
            vpMain.adapter =
                ImageSlidePagerAdapter(
                    map { it.imageUrl },
                    lifecycle = lifecycle,
                    fragmentManager = supportFragmentManager,
                )
            // Registered before the jump so that moving to another starting page is reported to
            // the callback.
            vpMain.registerOnPageChangeCallback(pageChangeCallback)
            // Jumps without animation to the image the caller opened.
            vpMain.setCurrentItem(action.index, false)
        } ?: vpMain.setVisibility(false)
    }

    /**
     * The widget callbacks below do nothing here: no tracking events, analytics or click handling.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        return Observable.empty()
    }

    override fun logAnalytics(eventName: String, eventMeta: Map<String, String?>?) {
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
    }

    override val lifeCycle: Lifecycle get() = lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_images)
        val action = intent.run {
            // Android 13 and later use the typed lookup, older versions the untyped one; either
            // result is cast, so a missing or mismatched extra yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(
                    FULL_SCREEN_ACTION,
                    FullScreenImagesSliderAction::class.java
                )
            } else {
                getParcelableExtra<Parcelable>(FULL_SCREEN_ACTION)
            }
        } as? FullScreenImagesSliderAction
        val eventMeta = intent.getSerializableExtra(EVENT_META) as? HashMap<String, String?>

        // Stored before the setup calls because both the page callback and the thumbnail adapter
        // read this list.
        imageList = action?.imageList as ArrayList<ConfirmItemImageData>?

        setupViewPager(action)
        setupRecyclerView(action)
        logPageLoad(action, eventMeta)

        findViewById<View>(R.id.fullScreenImageClose).setOnClickListener {
            close()
        }
    }

    override fun onDestroy() {
        vpMain.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    /**
     * Thumbnail taps arrive as slider actions carrying the tapped index; the animated scroll then
     * fires onPageSelected, which updates the heading and highlight.
     */
    override fun onItemClicked(action: HomeScreenAction) {
        if (action is FullScreenImagesSliderAction) {
            vpMain.setCurrentItem(action.index, true)
        }
    }

    /**
     * Finishing after the transition lets any shared-element return animation play before the
     * activity closes.
     */
    fun close() {
        supportFinishAfterTransition()
    }

    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    companion object {

        private val TAG = FullScreenImageActivity::class.java.simpleName

        private const val FULL_SCREEN_ACTION: String = "full_screen_action"

        private const val EVENT_META: String = "event_meta"

        /**
         * The action's bundle is passed as start options, so the caller's transition settings
         * apply when the screen opens.
         */
        fun start(
            context: Context,
            action: FullScreenImagesSliderAction,
            eventMeta: HashMap<String, String?>? = null
        ) {
            Intent(context, FullScreenImageActivity::class.java).run {
                putExtra(
                    FULL_SCREEN_ACTION,
                    action.copy(imageList = action.imageList)
                )
                putExtra(EVENT_META, eventMeta)
                context.startActivity(this, action.bundle)
            }
        }
    }
}
