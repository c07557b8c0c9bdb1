/*
 * Runs the fixed section of the tracking screen, which shows either a map or a full-size
 * animation, with a shimmer loader on top of them. Calls from the screen go to MapRenderer for the
 * map and to a lazily created AnimationSectionRenderer for the animation. This class owns the
 * loader and the circular reveal that swaps between the map and the animation. Map callbacks
 * arrive through the MapEventsListener methods and are posted as TaskEvents on the shared
 * dispatcher. Shimmer removal runs on an Rx timer whose subscription is kept in the passed
 * CompositeDisposable, so disposing that container cancels a pending removal.
 */
package `in`.calteria.revampedtasktracking.renderer.impl

import com.calteria.user.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.facebook.shimmer.ShimmerFrameLayout
import logging.AppLogger as DebugLogger
import `in`.calteria.revampedtasktracking.data.remotemodels.MapOrAnimation
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import `in`.calteria.revampedtasktracking.interfaces.MapEventsListener
import `in`.calteria.revampedtasktracking.model.MapData
import `in`.calteria.revampedtasktracking.model.TaskTrackingModel
import `in`.calteria.revampedtasktracking.renderer.FixedSectionRenderer
import `in`.calteria.revampedtasktracking.viewmodel.MapDraggedEvent
import `in`.calteria.revampedtasktracking.viewmodel.MapFirstRenderEvent
import `in`.calteria.revampedtasktracking.viewmodel.MapInitializationCompleteEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import `in`.calteria.store.base.EventDispatcher
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.math.hypot

class FixedSectionRendererImpl(
    supportFragmentManager: FragmentManager,
    taskId: String,
    source: String,
    private val fixedSection: FrameLayout,
    private val disposables: CompositeDisposable,
    private val eventDispatcher: EventDispatcher<TaskEvent>,
    private val screenHeight: Int,
    private val screenWidth: Int,
) : FixedSectionRenderer, MapEventsListener {

    /**
     * Created eagerly, with this class as its listener, so map initialization and drag callbacks
     * come back here as events.
     */
    private val mapRenderer: MapRenderer = MapRenderer(
        supportFragmentManager = supportFragmentManager,
        mapContainer = fixedSection.findViewById(R.id.frame_for_map),
        mapEventsListener = this,
        taskId = taskId,
        source = source,
        eventDispatcher = eventDispatcher
    )

    /**
     * Built on first use rather than at construction. Animation events it raises are forwarded
     * unchanged to the same dispatcher.
     */
    private val animationSectionRenderer: AnimationSectionRenderer by lazy {
        AnimationSectionRenderer(
            fixedSection.findViewById(R.id.animation),
            screenHeight,
            screenWidth,
            { eventDispatcher.postEvent(it) }
        )
    }

    private val fixedSectionLoaderView: FrameLayout by lazy {
        fixedSection.findViewById(R.id.trackInfoLoader)
    }

    private val fixedSectionShimmerView: ShimmerFrameLayout by lazy {
        fixedSection.findViewById(R.id.shimmer)
    }

    /**
     * The map fragment is added first, and the loader starts shimmering right away, so the section
     * shows a loading state until a refresh or the animation clears it. clipToOutline together
     * with a zero-radius black background keeps content inside the section's rectangular bounds.
     */
    init {
        mapRenderer.initialize()
        fixedSection.clipToOutline = true
        fixedSectionShimmerView.startShimmer()
        val drawable = GradientDrawable().apply {
            cornerRadius = 0f
            setColor(
                androidx.core.content.ContextCompat.getColor(
                    fixedSection.context,
                    R.color.pfm_black
                )
            )
        }
        fixedSection.background = drawable
    }

    /**
     * Applies one slide offset to both children: the map scales its container height, and the
     * animation view scales by the given ratio.
     */
    private fun setFixedSectionHeight(
        slideOffset: Float,
        animationViewRatio: Float,
        placeHolderHeight: Int?,
        containerHeight: Int?
    ) {
        mapRenderer.setHeight(slideOffset, placeHolderHeight, containerHeight)
        animationSectionRenderer.setHeight(slideOffset, animationViewRatio)
    }


    override fun onInitializationComplete() {
        DebugLogger.log("REFRESH TRACK ORDER: POST MAP INIT EVENT")
        eventDispatcher.postEvent(MapInitializationCompleteEvent)
    }

    override fun onMapMovedGesture() {
        eventDispatcher.postEvent(MapDraggedEvent)
    }

    /**
     * Always makes the map container visible without feeding it data, since showMap is given null.
     * It then collapses the animation with a reverse reveal and hides the GIF once that finishes.
     * Only when shouldRefresh is set does it drop the loader, push mapData to the map and, if
     * requested, announce the first render. Otherwise the loader is shown and its shimmer is
     * restarted if it had stopped.
     */
    override fun reloadMapSection(mapData: MapData, postFirstRender: Boolean, shouldRefresh: Boolean) {
        mapRenderer.showMap(null, shouldRefresh)
        revealAnimation(animationSectionRenderer.animationView, shouldShow = false) {
            animationSectionRenderer.hideGIF()
        }
        if (shouldRefresh) {
            fixedSectionLoaderView.visibility = View.GONE // fixedsection shimmer
            fixedSectionShimmerView.stopShimmer()
            refreshMap(mapData, shouldRefresh)
            if (postFirstRender) {
                eventDispatcher.postEvent(MapFirstRenderEvent)
            }
        } else {
            fixedSectionLoaderView.visibility = View.VISIBLE
            if (!fixedSectionShimmerView.isShimmerStarted) {
                fixedSectionShimmerView.startShimmer()
            }
        }
    }

    /**
     * A null URL keeps whatever animation was already set but still reveals the view. The map is
     * hidden only after the reveal ends, so it stays visible beneath the growing circle. The
     * loader is cleared after 500 ms.
     */
    override fun showAnimationSection(animationUrl: String?) {
        animationUrl?.let {
            animationSectionRenderer.setAnimation(it)
        }
        revealAnimation(animationSectionRenderer.animationView, true) {
            mapRenderer.hideMap()
        }
        removeShimmer(SHIMMER_ANIMATION_DELAY)
    }

    override fun onBottomSheetSlide(
        slideOffset: Float,
        mapRatio: Float,
        containerHeight: Int?,
        placeholderHeight: Int?
    ) {
        setFixedSectionHeight(slideOffset, mapRatio, containerHeight, placeholderHeight)
    }

    /**
     * Does nothing unless the section sits in a CoordinatorLayout. Reassigning the params makes
     * the new top margin take effect; the other margins are reset to 0.
     */
    override fun setTopMargin(margin: Int) {
        val layoutParams = fixedSection.layoutParams as? CoordinatorLayout.LayoutParams
        layoutParams?.setMargins(0, margin, 0, 0)
        layoutParams?.let {
            fixedSection.layoutParams = it
        }
    }

    /**
     * Any active component other than MAP falls through to the animation branch. A MAP update with
     * null mapData is ignored and leaves the current view as it is.
     */
    override fun loadTrackInfoUpdate(trackInfoUpdate: TrackInfo, mapData: MapData?, shouldRefresh: Boolean) {
        when (trackInfoUpdate.data.trackingStatus.activeComponent) {
            MapOrAnimation.MAP -> {
                DebugLogger.logWithTag("TRACK_INFO_UPDATE: ", "ACTIVE_COMPONENT_MAP $mapData")
                mapData?.let {
                    reloadMapSection(it, false, shouldRefresh)
                }
            }
            else -> {
                DebugLogger.logWithTag(
                    "TRACK_INFO_UPDATE: ",
                    "ACTIVE_COMPONENT_ANIMATION ${trackInfoUpdate.data.trackingStatus.animationUrl}"
                )
                showAnimationSection(trackInfoUpdate.data.trackingStatus.animationUrl)
            }
        }
    }

    override fun render(model: TaskTrackingModel) {
        if (model.uiState.shouldPlayAnimation())
            enableAnimations()
        else animationSectionRenderer.disableAnimations()
    }

    override fun loadMapDataUpdate(mapData: MapData?, shouldRefresh: Boolean) {
        DebugLogger.logWithTag("TASK_DATA_UPDATE: ", "RELOADING MAP: $mapData")
        mapData?.let {
            mapRenderer.showMap(it, shouldRefresh)
        }
    }

    /**
     * Uses a fixed 0.6 animation ratio instead of a value from the bottom sheet.
     */
    override fun resetFixedSectionHeight(
        currentSectionRatio: Float,
        placeholderHeight: Int?,
        containerHeight: Int?
    ) {
        setFixedSectionHeight(
            currentSectionRatio,
            0.6f,
            placeholderHeight,
            containerHeight
        )
    }

    override fun enableAnimations() {
        animationSectionRenderer.enableAnimations()
    }

    /**
     * Schedules removal only while the loader is visible, so repeated calls after it is gone
     * schedule nothing. The timer fires off the main thread, so observeOn moves the view changes
     * back to it.
     */
    override fun removeShimmer(delay: Long) {
        if (fixedSectionLoaderView.visibility == View.VISIBLE) {
            disposables.add(
                io.reactivex.Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        fixedSectionShimmerView.stopShimmer()
                        fixedSectionLoaderView.visibility = View.GONE
                    })
        }
    }

    override fun refreshMap(mapData: MapData?, shouldRefresh: Boolean) {
        mapRenderer.refresh(mapData, shouldRefresh)
    }

    override fun registerPartnerUpdates(runnerId: String, pusherChannelName: String) {
        mapRenderer.registerPartnerUpdates(runnerId, pusherChannelName)
    }

    override fun unregisterPartnerUpdates() {
        mapRenderer.unregisterPartnerUpdates()
    }

    override fun recenterMap() {
        mapRenderer.recenterMap()
    }

    /**
     * Grows or shrinks a circle whose radius is the view's diagonal, for example 500 for a 300 by
     * 400 view. This is enough to cover the whole view from a corner. If creating or starting the
     * animator throws IllegalStateException, the error is only logged and onAnimationEnds is never
     * called.
     */
    private fun revealAnimation(
        view: View,
        shouldShow: Boolean,
        onAnimationEnds: () -> Unit
    ) {
        val cx = view.left
        val cy = view.bottom
        val radius = hypot(view.width.toDouble(), view.height.toDouble()).toFloat()
        try {
            val anim = if (shouldShow) ViewAnimationUtils.createCircularReveal(
                view,
                cx,
                cy,
                0f,
                radius
            )
            else ViewAnimationUtils.createCircularReveal(
                view,
                cx,
                cy,
                radius,
                0f
            )
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onAnimationEnds()
                }
            })
            anim.start()
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }

    companion object {
        private const val SHIMMER_ANIMATION_DELAY = 500L
        /**
         * Public, unlike the animation delay, so it can be referenced outside this class.
         */
        const val SHIMMER_MAP_DELAY = 2000L
    }

}
