/*
 * Binds the task-tracking bottom sheet header from one BottomSheetHeaderData model: a first-use
 * hint or top bar, an SOS button, a map/animation toggle, an ETA card and a map recenter button.
 * Each tap is throttled to one per 400 ms and passed to the WidgetCallback, as a
 * TaskTrackingAction or, for SOS, a SosButtonAction, so the host decides what happens next. The
 * ETA shows either a fixed clock time or an RxJava countdown whose subscription lives in
 * compositeDisposable, with lastEta recording which ETA that timer belongs to. The holder observes
 * the lifecycle passed through the callback and disposes the timer on ON_DESTROY.
 */
package `in`.calteria.revampedtasktracking.viewholder

import android.os.SystemClock
import json.adapters.WidgetModel
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import logging.AppLogger
import com.calteria.obvetec.R
import com.calteria.pojo.ConfigResponseData
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.setInvisibleIf
import com.calteria.views.CircleImageView
import app.images.ImageLoadRequest
import `in`.core.TaskTrackingAction
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.SosButtonAction
import `in`.calteria.revampedtasktracking.data.remotemodels.BottomSheetHeaderData
import `in`.calteria.revampedtasktracking.data.remotemodels.MapOrAnimation
import `in`.calteria.revampedtasktracking.data.remotemodels.SosButtonData
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCardData
import `in`.calteria.revampedtasktracking.viewmodel.BottomSheetHandleClickedEvent
import `in`.calteria.revampedtasktracking.viewmodel.MapGIFToggleClickedEvent
import `in`.calteria.revampedtasktracking.viewmodel.MapRecenterClickedEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingAnalyticsEvent
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import home.viewholders.BaseWidgetViewHolder
import widget.WidgetCallback
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements LifecycleObserver so onDestroy runs when the callback's lifecycle is destroyed; that
 * registration only happens inside bind, so a holder that was never bound never receives it.
 */
class BottomSheetHeaderVH constructor(itemView: View) : BaseWidgetViewHolder(itemView),
    LifecycleObserver {

    companion object {
        @JvmField
        @LayoutRes
        val LAYOUT = R.layout.widget_bottom_sheet_header

        /**
         * Countdown step in milliseconds: the ETA text is recomputed every 5 seconds, and the
         * remaining time drops by this amount on each tick.
         */
        private const val TIMER_TICK_INTERVAL = 5000L
        private const val TIME_FORMAT_HH_MM_A = "hh:mm a"
        private const val TOGGLE_ANIMATION_DURATION = 300L
    }

    private val eta = itemView.findViewById<TextView>(R.id.etaTV)
    private val etaTitle = itemView.findViewById<TextView>(R.id.etaTitle)
    private val etaBackground = itemView.findViewById<View>(R.id.etaCardBg)
    private val mapToggle = itemView.findViewById<ImageView>(R.id.map_toggle)
    private val sosButton = itemView.findViewById<CircleImageView>(R.id.sosButton)
    private val handleIcon = itemView.findViewById<View>(R.id.handleBar)
    val dragHandleText = itemView.findViewById<TextView>(R.id.BottomSheetHeader)
    private val mapRecenterIcon = itemView.findViewById<ImageView>(R.id.mapRecenterCta)
    val bottomSheetTopBar = itemView.findViewById<View>(R.id.bottomSheetTopBar)
    private val compositeDisposable = CompositeDisposable()
    /**
     * Epoch ms of the ETA the current countdown was started for, with -1 meaning no countdown yet;
     * showETAMinutes compares it to decide whether to restart the timer.
     */
    private var lastEta: Long = -1

    private fun animateToggleButton() {
        // Scales from 70% to full size on both axes, pivoting on the left edge (absolute x 0) and
        // the bottom (y at 100% of the view's own height), so the icon grows out of its
        // bottom-left corner over 300 ms.
        val scaleAnimation = ScaleAnimation(
            0.7f, 1.0f, 0.7f, 1.0f,
            Animation.ABSOLUTE, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        ).apply {
            duration = TOGGLE_ANIMATION_DURATION
            interpolator = LinearInterpolator()
        }
        mapToggle.startAnimation(scaleAnimation)
    }

    /**
     * Returns the opposite of the active component, used as the analytics "final" state. A missing
     * trackingStatus or any non-MAP value gives MAP.
     */
    fun getFinalState(data: BottomSheetHeaderData): MapOrAnimation {
        return if (data.trackingStatus?.activeComponent == MapOrAnimation.MAP) {
            MapOrAnimation.ANIMATION
        } else {
            MapOrAnimation.MAP
        }
    }

    private fun loadEtaPerceptionImage(view: TextView, iconUrl: String?) {
        // The icon is sized to 14 dp square and drawn as the TextView's left compound drawable, so
        // it sits beside the ETA text.
        val iconSize = CalteriaUtils.dpToPxRounded(
            14,
            view.context
        )
        ImageLoadRequest.ImageRequestBuilder(view, iconUrl)
            .setCustomHeightWidth(iconSize, iconSize)
            .setTextViewDrawablePosition(ImageLoadRequest.TextViewDrawablePosition.LEFT)
            .loadWithState()
    }

    private fun setAnimationIcon(iconUrl: String?) {
        // A null URL shows the bundled ic_lottie drawable directly; a non-null URL loads remotely
        // with ic_lottie as the placeholder.
        iconUrl?.let {
            ImageLoadRequest.ImageRequestBuilder(
                mapToggle,
                url = it
            ).setPlaceholder(R.drawable.ic_lottie)
                .loadWithState()
        } ?: mapToggle.setImageResource(R.drawable.ic_lottie)
    }

    private fun setETAData(card: TrackEtaCard?, alpha: Float) {
        // An invalid or missing card hides all three ETA views; they are made visible again only
        // through setEtaText on a later bind.
        if (card != null && card.data.isValid) {
            setEtaText(eta, card.data)
            etaTitle.text = spannedText(card.data.title!!.text, card.data.title!!.span)
            eta.alpha = alpha
            etaTitle.alpha = alpha
            etaBackground.alpha = alpha
        } else {
            eta.visibility = View.GONE
            etaTitle.visibility = View.GONE
            etaBackground.visibility = View.GONE
        }
    }

    private fun setEtaText(view: TextView, data: TrackEtaCardData) {
        // Without the ETA card config there is no lower limit for the countdown text, so the whole
        // ETA block is hidden and nothing is shown.
        val etaCard = ConfigPreferences.getEtaCard() ?: run {
            eta.visibility = View.GONE
            etaBackground.visibility = View.GONE
            etaTitle.visibility = View.GONE
            return
        }
        // The three ETA views are always shown and hidden together, so the eta view's visibility
        // stands for all of them.
        if (eta.visibility == View.GONE) {
            eta.visibility = View.VISIBLE
            etaBackground.visibility = View.VISIBLE
            etaTitle.visibility = View.VISIBLE
        }

        loadEtaPerceptionImage(view, data.iconUrl)
        // Only an explicit true selects clock time; false or null falls back to the minutes
        // countdown.
        if (data.showAbsoluteTime == true) {
            showAbsoluteTime(data, view)
        } else {
            showETAMinutes(data, etaCard, view)
        }
    }

    private fun setHandleClick(data: BottomSheetHeaderData, widgetCallback: WidgetCallback) {
        handleIcon.setOnClickListener(object : View.OnClickListener {
            // Per-listener timestamp starting at 0, so the first tap passes; each bind installs a
            // new listener, which starts the window afresh.
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                // Ignore repeated taps within the throttle window
                if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                    return
                }
                // Clearing the hint on the model means a later bind through setupBottomSheetFTUE
                // keeps showing the top bar instead of the hint.
                data.bottomSheetFTUEData = null
                bottomSheetTopBar.visibility = View.VISIBLE
                dragHandleText.visibility = View.GONE
                widgetCallback.onClick(
                    TaskTrackingAction(BottomSheetHandleClickedEvent)
                )
                // Set only after a handled tap, so rejected taps do not extend the 400 ms window.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    private fun setRecenterButton(
        animation: MapOrAnimation,
        recenter: Boolean,
        alpha: Float,
        widgetCallback: WidgetCallback
    ) {
        // The recenter button is never shown in ANIMATION mode, whatever showRecenterButton says.
        val shouldRecenter =
            if (animation == MapOrAnimation.ANIMATION) false
            else recenter
        mapRecenterIcon.alpha = alpha
        mapRecenterIcon.setInvisibleIf(!shouldRecenter)
        if (shouldRecenter) {
            mapRecenterIcon.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                        return
                    }
                    widgetCallback.onClick(
                        TaskTrackingAction(MapRecenterClickedEvent)
                    )
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        } else {
            // Removing the listener stops taps on the hidden button from still sending recenter
            // events.
            mapRecenterIcon.setOnClickListener(null)
        }
    }

    private fun setToggleButton(data: BottomSheetHeaderData, widgetCallback: WidgetCallback) {
        // A null trackingStatus counts as no toggle.
        val showToggleButton = data.trackingStatus?.showToggle() ?: false
        if (showToggleButton) {
            // The icon shows the mode the user would switch to: the animation icon while the map
            // is active, the map icon otherwise.
            if (data.trackingStatus?.activeComponent == MapOrAnimation.MAP) {
                setAnimationIcon(data.trackingStatus?.animationIconUrl)
            } else {
                mapToggle.setImageResource(R.drawable.ic_outline_map_24)
            }
            mapToggle.visibility = View.VISIBLE
            mapToggle.alpha = data.headerAlpha
            // The listener is replaced on every visible bind so it uses the current model and
            // callback. The else branch clears it.
            run {
                mapToggle.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L
                    override fun onClick(v: View) {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                            return
                        }
                        // The analytics event records the state before and after the tap; for
                        // example, MAP active gives initial MAP and final ANIMATION.
                        val eventData = HashMap<String, String?>()
                        eventData["initial_toggle_state"] =
                            data.trackingStatus?.activeComponent?.name
                        eventData["final_toggle_state"] = getFinalState(data).name
                        val event = TaskTrackingAnalyticsEvent(
                            "map_animation_toggle_clicked",
                            eventData
                        )
                        widgetCallback.onClick(
                            TaskTrackingAction(event)
                        )
                        // The analytics event is always sent before the actual toggle event, so
                        // the host sees them in that order.
                        widgetCallback.onClick(
                            TaskTrackingAction(MapGIFToggleClickedEvent)
                        ) {}
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                })
            }
            // The flag is consumed on the model, so the scale animation plays once even if the
            // same model is bound again.
            if (data.animateToggleButton) {
                data.animateToggleButton = false
                animateToggleButton()
            }
        } else {
            // INVISIBLE, not GONE, and the listener is cleared so the hidden toggle sends nothing.
            mapToggle.visibility = View.INVISIBLE
            mapToggle.setOnClickListener(null)
        }
    }

    private fun setupBottomSheetFTUE(data: BottomSheetHeaderData) {
        val ftueString = data.bottomSheetFTUEData
        // A non-empty hint replaces the top bar with the drag-handle text; otherwise the top bar
        // is shown and the text hidden.
        if (isNotNullAndNotEmpty(ftueString)) {
            bottomSheetTopBar.visibility = View.GONE
            dragHandleText.text = ftueString
            dragHandleText.visibility = View.VISIBLE
        } else {
            bottomSheetTopBar.visibility = View.VISIBLE
            dragHandleText.visibility = View.GONE
        }
    }

    private fun setupSOSButton(data: SosButtonData?, widgetCallback: WidgetCallback) {
        if (data != null) {
            sosButton.setVisibility(true)
            ImageLoadRequest.ImageRequestBuilder(
                sosButton,
                data.iconUrl
            )
                .setPlaceholder(R.drawable.ic_thunder)
                .loadWithState()
            sosButton.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                        return
                    }
                    // The phone number and icon URL come from the SOS data, with fixed source and
                    // action labels for this screen.
                    widgetCallback.onItemClicked(
                        SosButtonAction(
                            data.phoneNumber,
                            data.iconUrl,
                            "TRACK_ORDER",
                            "SOS_ACTION"
                        )
                    )
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        } else {
            sosButton.setVisibility(false)
        }
    }

    private fun showAbsoluteTime(data: TrackEtaCardData, view: TextView) {
        // Formats the epoch milliseconds as a 12-hour clock time with AM/PM markers in the device
        // locale.
        view.text = SimpleDateFormat(TIME_FORMAT_HH_MM_A, Locale.getDefault()).format(
            data.etaEpochMs
        )
        // Stops any running countdown so its ticks cannot overwrite the clock time.
        compositeDisposable.clear()
    }

    private fun showETAMinutes(
        data: TrackEtaCardData,
        etaCard: ConfigResponseData.EtaCard,
        view: TextView
    ) {
        // Remaining time is measured from the device clock, so a wrong system time shifts the
        // countdown.
        val countdownTimeMs = data.etaEpochMs!! - System.currentTimeMillis()
        // Example: 750,000 ms left gives 750,000 / 5000 = 150, so ticks 0 to 150 pass takeWhile
        // and emit 750,000, 745,000 … down to 0 ms, that is 12 minutes down to 0, then the stream
        // completes.
        if (countdownTimeMs > 0) {
            // A new ETA value restarts the countdown; the same ETA on a rebind keeps the existing
            // timer.
            if (data.etaEpochMs == null || data.etaEpochMs != lastEta) {
                lastEta = data.etaEpochMs!!
                compositeDisposable.clear()
            }
            // The composite keeps the subscription until it is cleared, so a rebind with an
            // unchanged ETA never starts a second timer.
            if (compositeDisposable.size() > 0) {
                return
            }
            // Counts down in TIMER_TICK_INTERVAL steps until the ETA is reached
            Observable.interval(
                0L,
                TIMER_TICK_INTERVAL, TimeUnit.MILLISECONDS
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .takeWhile { it -> it <= countdownTimeMs / TIMER_TICK_INTERVAL }
                .map { tick -> countdownTimeMs - (tick * TIMER_TICK_INTERVAL) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { timeRemaining ->
                        val timeRemainingMinutes = TimeUnit.MILLISECONDS.toMinutes(timeRemaining)
                        AppLogger.d(
                            "Time remaining: " +
                                timeRemainingMinutes
                        )
                        // Minutes are truncated, so 119,999 ms reads 1. At or below the configured
                        // lower limit, the limit itself is shown; with a limit of 2, 12 minutes
                        // shows 12 but 1 minute shows 2.
                        if (timeRemainingMinutes > etaCard.etaCountdownTimerLowerLimitMins) {
                            view.text =
                                itemView.context.getString(
                                    R.string.eta_mins,
                                    timeRemainingMinutes
                                )
                        } else {
                            view.text = itemView.context.getString(
                                R.string.eta_mins,
                                etaCard.etaCountdownTimerLowerLimitMins
                            )
                        }
                    },
                    { e -> CrashlyticsLogger.errorTagged("ETA:", "ERROR: " + e.message, null) }
                ).let { compositeDisposable.add(it) }
        } else {
            // An ETA already in the past shows the configured lower limit rather than zero or a
            // negative number.
            view.text =
                itemView.context.getString(
                    R.string.eta_mins,
                    etaCard.etaCountdownTimerLowerLimitMins
                )
        }
    }

    override fun bind(
        model: WidgetModel,
        widgetCallback: WidgetCallback
    ) {
        // The smart cast lets the rest of bind use the model as BottomSheetHeaderData; any other
        // WidgetModel throws ClassCastException here.
        model as BottomSheetHeaderData
        // A null lifecycle means no ON_DESTROY callback, so the countdown is then stopped only by
        // the clear calls.
        widgetCallback.lifeCycle?.addObserver(this)
        setupBottomSheetFTUE(model)
        setupSOSButton(model.sosButtonData, widgetCallback)
        setToggleButton(model, widgetCallback)
        setETAData(model.trackEtaCard, model.headerAlpha)
        // A missing trackingStatus is treated as ANIMATION, which hides the recenter button.
        setRecenterButton(
            animation = model.trackingStatus?.activeComponent ?: MapOrAnimation.ANIMATION,
            recenter = model.showRecenterButton,
            alpha = model.headerAlpha,
            widgetCallback
        )
        setHandleClick(model, widgetCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing ends the running countdown so it no longer updates this holder's views after
        // the lifecycle is destroyed.
        compositeDisposable.dispose()
    }
}
