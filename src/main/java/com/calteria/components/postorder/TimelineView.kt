/*
 * Renders order-tracking steps as a vertical list of inflated rows, each with a status drawable,
 * styled description, optional partner-cancellation block and optional countdown. setData stores
 * the items and refresh rebuilds the container 100 ms later. When collapsed, only ACTIVE steps are
 * shown. Tapping a row flips isExpanded, rebuilds, notifies Callbacks and logs analytics. All rows
 * share one mCountDownTimer field, so setting up any timed row cancels the previous countdown;
 * detaching the view cancels it too.
 */
package com.calteria.components.postorder

import android.content.Context
import android.content.res.Resources
import android.os.CountDownTimer
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import com.calteria.pojo.BaseItem
import com.calteria.pojo.TimelineInfo
import com.calteria.user.R
import com.calteria.user.databinding.TimelineItemBinding2
import com.calteria.user.databinding.TimelineViewBinding
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils

import image.process.ImageLoader

import `in`.calteria.home.widgets.tracking.TrackingStatusDrawable

import kotlin.math.max

class TimelineView : ConstraintLayout {

    private lateinit var binding: TimelineViewBinding

    /**
     * When false, refresh skips every step whose status is not ACTIVE.
     */
    var isExpanded = false

    var canExpandView = false
    private val data = mutableListOf<TimelineItem>()
    /**
     * Shared by all rows; it holds only the countdown most recently started by setUpFiniteTimer.
     */
    var mCountDownTimer: CountDownTimer? = null
    /**
     * Defaults to an instance with every field null, so the analytics event is still sent without
     * identifiers.
     */
    var analyticsData: TimelineViewAnalyticsData = TimelineViewAnalyticsData()
    var callbacks: Callbacks? = null

    /**
     * Starting expanded disables toggling, while starting collapsed lets the user expand;
     * canExpandView controls the arrow and the row click listener.
     */
    fun setIsExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
        this.canExpandView = !isExpanded
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = TimelineViewBinding.inflate(inflater, this)
    }

    fun setCallback(callback: Callbacks) {
        callbacks = callback
    }

    fun setData(list: List<BaseItem>) {
        data.clear()
        // Elements are expected to be TimelineItem instances, because the cast to
        // List<TimelineItem> does not check each element.
        data.addAll(list as List<TimelineItem>)

        // false, so loading data never fires onExpansionChange; only user toggles do.
        refresh(false)
    }

    private fun refresh(sendStatus: Boolean) {
        // Handler() binds to the calling thread's looper. Every call posts its own rebuild, and
        // each rebuild clears the container first, so overlapping calls leave only the last
        // rebuild's rows.
        Handler().postDelayed({
            binding.container.removeAllViews()
            // boxSize is the last index. getDrawablePosition compares against it to tell the final
            // step from middle ones.
            val boxSize = data.size - 1
            for (item in data) {
                // Collapsed view shows only the active step
                if (!isExpanded && item.status != TrackingStatusDrawable.Status.ACTIVE.name) continue
                // indexOf returns the first equal element, so equal duplicate items receive the
                // first one's position.
                binding.container.addView(getView(item, data.indexOf(item), boxSize))
            }

            if (sendStatus) {
                // Fires only after the rows have been rebuilt for the new state.
                callbacks?.onExpansionChange(isExpanded)
            }
        }, 100)
    }

    private fun getView(item: TimelineItem, i: Int, boxSize: Int): View {
        val context = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemViewBinding = TimelineItemBinding2.inflate(inflater, this)

        itemViewBinding.setItem(item)
        itemViewBinding.setCanExpand(canExpandView)
        // Uses the system display metrics rather than this view's context resources.
        val metrics = Resources.getSystem().displayMetrics

        val drawable = TrackingStatusDrawable(metrics)
        drawable.setPosition(getDrawablePosition(i, boxSize))
        // Any unrecognised or null status string is drawn as INCOMPLETE.
        drawable.setStatus(when (item.status) {
            TrackingStatusDrawable.Status.ACTIVE.name -> TrackingStatusDrawable.Status.ACTIVE
            TrackingStatusDrawable.Status.COMPLETED.name -> TrackingStatusDrawable.Status.COMPLETED
            TrackingStatusDrawable.Status.INCOMPLETE.name -> TrackingStatusDrawable.Status.INCOMPLETE
            else -> TrackingStatusDrawable.Status.INCOMPLETE
        })
        itemViewBinding.statusImg.setImageDrawable(drawable)
        val params = itemViewBinding.descTxt.layoutParams as ConstraintLayout.LayoutParams
        // An active step gets a 4 dp top margin, 13 sp text and the active colour. Every other
        // step gets 1 dp, 10 sp and the disabled colour.
        if ("ACTIVE" == item.status) {
            params.setMargins(0, CalteriaUtils.dpToPxRounded(4, context), 0, 0)
            itemViewBinding.descTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            itemViewBinding.descTxt.setTextColor( resources.getColor(R.color.active_timeline))

        } else {
            params.setMargins(0, CalteriaUtils.dpToPxRounded(1,context), 0, 0)
            itemViewBinding.descTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            itemViewBinding.descTxt.setTextColor(resources.getColor(R.color.others_flow_disabled_button_color))
        }
        itemViewBinding.descTxt.layoutParams = params

        // TextUtils.isEmpty is true for null as well as "", so a missing subtitle hides the
        // description.
        if (TextUtils.isEmpty(item.subTitle)) {
            itemViewBinding.descTxt.visibility = View.GONE
        } else {
            itemViewBinding.descTxt.visibility = View.VISIBLE
        }

        setUpPartnerCancelledLayout(item.info, itemViewBinding)
        setUpTimer(item.timer, itemViewBinding)

        if (canExpandView) {
            itemViewBinding.expandImg.visibility = View.VISIBLE
            // The arrow shows the action a tap will perform: collapse while expanded, expand while
            // collapsed.
            itemViewBinding.expandImg.setImageResource(if (isExpanded) R.drawable.collapse_arrow_up else R.drawable.expand_arrow_down)
            itemViewBinding.root.setOnClickListener {
                // Flips the state before refresh(true), so the rebuild and the callback both see
                // the new value.
                isExpanded = !isExpanded
                refresh(true)
                logTrackOrderExpandOrderStatusClicked()
            }
        } else {
            // INVISIBLE keeps the arrow's space, so row layout stays aligned whether or not
            // toggling is allowed.
            itemViewBinding.expandImg.visibility = View.INVISIBLE
            itemViewBinding.root.setOnClickListener(null)
        }
        return itemViewBinding.root
    }

    private fun setUpTimer(timer: TimerData?, itemViewBinding: TimelineItemBinding2) {
        if (timer == null) {
            itemViewBinding.timerLayout.visibility = View.GONE
            return
        }
        itemViewBinding.timerLayout.visibility = View.VISIBLE
        // Cancels any countdown already running, whether this row's timer is finite or indefinite.
        dismissCounter()
        if (timer.indefinite) {
            itemViewBinding.finiteProgressBarLayout.visibility = View.GONE
            itemViewBinding.indefiniteProgress.visibility = View.VISIBLE
        } else {
            itemViewBinding.finiteProgressBarLayout.visibility = View.VISIBLE
            itemViewBinding.indefiniteProgress.visibility = View.GONE
            setUpFiniteTimer(itemViewBinding, timer)
        }

        if (TextUtils.isEmpty(timer.message)) {
            itemViewBinding.timerMessage.visibility = View.GONE
        } else {
            itemViewBinding.timerMessage.visibility = View.VISIBLE
            itemViewBinding.timerMessage.text = timer.message
        }
    }

    private fun setUpFiniteTimer(itemViewBinding: TimelineItemBinding2, timer: TimerData) {
        // If either value is missing, the finite bar and count are left without values and no
        // countdown starts.
        val duration = timer.durationInSec ?: return
        val startTime = timer.startTimestamp ?: return
        val duration_in_ms = duration * 1000
        // Example: 600 s gives 600000 ms; started 150000 ms ago by server time, 450000 ms are
        // left.
        val durationLeft = duration_in_ms - (CalteriaUtils.getServerTimeMillis() - startTime)
        // Clamps an overdue timer to 0, so the countdown starts already finished and shows 00:00.
        val uptoDuration_in_ms = max(durationLeft, 0)

        itemViewBinding.finiteProgressBar.max = duration_in_ms
        itemViewBinding.finiteProgressBar.progress = getNonUniformedProgress(duration_in_ms, uptoDuration_in_ms)
        itemViewBinding.timerCount.text = getTimeCount(uptoDuration_in_ms / 1000)

        // Ticks every second over the remaining time only, while progress is still measured
        // against the full duration.
        mCountDownTimer = object : CountDownTimer(uptoDuration_in_ms, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                itemViewBinding.finiteProgressBar.progress = getNonUniformedProgress(duration_in_ms, millisUntilFinished)
                itemViewBinding.timerCount.text = getTimeCount(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // Fills the bar completely at the end, regardless of rounding in the last tick.
                itemViewBinding.finiteProgressBar.progress = itemViewBinding.finiteProgressBar.max
                itemViewBinding.timerCount.text = getTimeCount(0)
            }
        }
        mCountDownTimer?.start()
    }

    // Progress moves at double speed for the first quarter of the time, then slower
    internal fun getNonUniformedProgress(max: Int, current: Long): Int {
        // Example with max 600000: current 450000 gives elapsed 150000, which equals the first
        // phase, so progress is 300000, half the bar at a quarter of the time. At current 0,
        // progress is 300000 + 2*450000/3 = 600000, exactly full.
        val elapsedTime = max - current
        val firstPhaseDuration = max / 4

        if (elapsedTime > firstPhaseDuration) {
            return (firstPhaseDuration * 2 + (2.toLong() * (elapsedTime - firstPhaseDuration) / 3)).toInt()
        }
        return (2 * elapsedTime).toInt()
    }

    /**
     * Example: 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    internal fun getTimeCount(seconds: Long): String {
        val min = seconds / 60
        val sec = seconds % 60
        var minString = min.toString()
        var secString = sec.toString()
        minString = if (min < 10) "0$minString" else minString
        secString = if (sec < 10) "0$secString" else secString
        return "$minString:$secString"
    }

    private fun logTrackOrderExpandOrderStatusClicked() {
        with(analyticsData) {
            // The last analytics argument is always passed as null.
            Analytics.trackOrderExpandOrderStatusClicked(taskId, runnerId, orderTag, subtag, funnelId, sourcePage, null)
        }
    }

    private fun setUpPartnerCancelledLayout(info: TimelineInfo?, itemViewBinding: TimelineItemBinding2) {
        if (info == null) {
            itemViewBinding.partnerCancellationLayout.visibility = View.GONE
            return
        }

        itemViewBinding.partnerCancellationLayout.visibility = View.VISIBLE

        info.text?.let {
            // A null text clears the field, so text from a previous binding never remains.
            itemViewBinding.partnerCancelledText.text = it
        }  ?: run{itemViewBinding.partnerCancelledText.text = ""}

        if(!TextUtils.isEmpty(info.imageUrl)) {
            itemViewBinding.partnerCancelledImage.visibility = View.VISIBLE
            // Passes sad_smiley_icon along with the URL to ImageLoader.
            ImageLoader.loadImage(itemViewBinding.partnerCancelledImage, R.drawable.sad_smiley_icon, info.imageUrl)
        } else {
            itemViewBinding.partnerCancelledImage.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown, so no ticks update rows after the view leaves the window.
        dismissCounter()
    }

    fun dismissCounter() {
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        }
    }

    private fun getDrawablePosition(index: Int, boxSize: Int): Int {
        // The first index wins, so a single-step list (index 0 equals boxSize 0) gets 1; the last
        // step gets 16 and the rest 256.
        return if (index == 0) 1 else if (index == boxSize) 16 else 256
    }

    /**
     * Implemented by the host to learn the new expansion state after a user toggle.
     */
    interface Callbacks {
        fun onExpansionChange(isExpanded: Boolean)
    }
}
