/*
 * Shows an order status card with a title, a subtitle that can rotate, an icon and a timed
 * progress bar. Bind first cancels the previous item's timers, then derives an end time from the
 * start timestamp plus the duration in seconds. If that end time is still ahead, the progress bar
 * runs, waiting first when the start lies in the future. Otherwise the card goes straight to the
 * finished state. Finishing, whether CustomProgressBar reports it back or bind triggers it
 * directly, hides the bar and swaps in the model's end title and subtitle. Every timer goes into
 * one CompositeDisposable, which is cleared on rebind and when the observed lifecycle is
 * destroyed.
 */
package `in`.calteria.revampedtasktracking.viewholder

import com.calteria.user.R
import json.adapters.WidgetModel
import android.text.SpannableString
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.images.ImageLoadRequest
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.revampedtasktracking.customviews.CustomProgressBar
import `in`.calteria.revampedtasktracking.interfaces.ProgressEndedCallback
import `in`.calteria.revampedtasktracking.interfaces.ProgressType
import `in`.calteria.revampedtasktracking.interfaces.TrackOrderStatusWidgetInfo
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.subscribeBy
import widget.WidgetCallback

class TrackOrderStatusVH(itemView: View) : TrackOrderBaseViewHolder<TrackOrderStatusWidgetInfo>(itemView),
    LifecycleObserver,
    ProgressEndedCallback {

    /**
     * Kept so onProgressFinished can read the end title and subtitle of the item bound last.
     */
    private var currentModel: TrackOrderStatusWidgetInfo? = null

    /**
     * Bind never resets this, so a new two-entry subtitle list starts on whichever index the
     * previous rotation reached.
     */
    private var activeIndex: Int = 0

    /**
     * The connection driving the subtitle rotation. It is disposed at the start of each setup so
     * that only one rotation runs at a time.
     */
    private var timerDisposable: Disposable? = null

    companion object {
        @LayoutRes
        const val LAYOUT = R.layout.layout_track_order_status
    }

    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    private val textSwitcher: TextSwitcher = itemView.findViewById(R.id.statusSubtitleTextSwitcher)
    private val ivIcon: ImageView = itemView.findViewById(R.id.ivStatusIcon)
    private val customProgressBar: CustomProgressBar = itemView.findViewById(R.id.customProgressBar)
    private val compositeDisposable = CompositeDisposable()
    private val inAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.push_up_in)
    private val outAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.push_up_out)
    private val animationLayout: View = itemView.findViewById(R.id.animation_layout)
    override fun getAnimationLayout(): View = animationLayout
    private fun setupProgressBar(startTime: Long, endTime: Long, progressType: ProgressType) {
        val currentTimeStamp = System.currentTimeMillis()
        // Example: a start 3000 ms from now keeps the bar hidden for a 3000 ms timer, then shows
        // and renders it. The timer sits in compositeDisposable, so a rebind before it fires
        // cancels it.
        if (startTime > currentTimeStamp) {
            customProgressBar.isVisible = false
            val timerObservable = Observable.timer((startTime-currentTimeStamp), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    customProgressBar.isVisible = true
                    customProgressBar.renderProgressIfValid(progressType, startTime, endTime,  this)
                })
            compositeDisposable.add(timerObservable)
        } else {
            customProgressBar.isVisible = true
            customProgressBar.renderProgressIfValid(progressType, startTime, endTime,  this)
        }
    }

    private fun setupTimerForTextSwitcher(subtitle: List<SpannableString?>) {
        timerDisposable?.dispose()
        // Only indices 0 and 1 are ever shown, so extra entries are ignored. An empty list clears
        // the text.
        if (subtitle.size > 1) {
            textSwitcher.setCurrentText(subtitle[activeIndex])
            // Alternates between the first two subtitles every 4 seconds
            val timerObservable = Observable.interval(4, TimeUnit.SECONDS)
                .flatMap {
                    Observable.just(it)
                }
                .subscribeOn(Schedulers.computation())
                .publish()
            // Connecting starts the interval. Disposing this connection stops the ticks that drive
            // the subscriber below. The first tick comes after 4 s, so subscribing right after
            // connect misses none.
            timerDisposable = timerObservable.connect()
            timerObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    activeIndex = if (activeIndex == 0) {
                        1
                    } else {
                        0
                    }
                    textSwitcher.setText(subtitle[activeIndex])
                })
        } else {
            // A one-entry list shows its single entry without rotation. An empty list passes null.
            textSwitcher.setCurrentText(subtitle.firstOrNull())
        }
        timerDisposable?.let {
            compositeDisposable.add(it)
        }
    }

    /**
     * Reached both from CustomProgressBar, which receives this holder as its callback, and
     * directly from bind when no progress should run. It restarts the subtitle setup with the end
     * subtitle.
     */
    override fun onProgressFinished() {
        customProgressBar.isVisible = false
        currentModel?.endSubtitle()?.let {
            setupTimerForTextSwitcher(it)
        }
        currentModel?.endTitle()?.let {
            tvTitle.text = it
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as TrackOrderStatusWidgetInfo
        this.currentModel = model
        // The previous item's pending timers are cancelled, so none of them fires on this item.
        compositeDisposable.clear()
        // The holder watches the page's lifecycle so that onDestroy can release its timers.
        widgetCallback.lifeCycle?.addObserver(this)
        tvTitle.text = model.title()
        textSwitcher.inAnimation = inAnimation
        textSwitcher.outAnimation = outAnimation
        setupTimerForTextSwitcher(model.subtitle())
        if (isNotNull(model.startTimeStamp()) && isNotNull(model.duration())) {
            val startTime = model.startTimeStamp()!!
            // The duration is in seconds and is converted to milliseconds. For example, a start of
            // 1,000,000 ms with duration 60 gives an end of 1,060,000 ms.
            val endTime = startTime + (model.duration()!!)*1000
            // A progress window that has already passed skips the bar and shows the finished texts
            // at once.
            if (endTime > System.currentTimeMillis()) {
                val progressType = model.progressBarType()
                setupProgressBar(model.startTimeStamp()!!, endTime, progressType)
            } else {
                onProgressFinished()
            }
        } else {
            onProgressFinished()
        }
        // Without a URL the image view keeps whatever image it showed before.
        if (isNotNullAndNotEmpty(model.iconUrl())) {
            ImageLoadRequest.ImageRequestBuilder(ivIcon, model.iconUrl())
                .setPlaceholder(R.drawable.place_holder)
                .setRadius(5f)
                .loadWithState()
        }
    }

    /**
     * Runs on ON_DESTROY of the lifecycle registered in bind. It stops pending Rx timers and the
     * progress bar's own timer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        compositeDisposable.clear()
        customProgressBar.cancelOldTimer()
    }
}
