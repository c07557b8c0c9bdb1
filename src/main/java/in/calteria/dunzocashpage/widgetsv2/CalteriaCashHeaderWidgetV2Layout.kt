/*
 * Renders the cash balance header: amount, balance hint, offer text, an optional image, an
 * optional colored box behind the expiry line, and that expiry line as either fixed text or a live
 * hh:mm:ss countdown. Through the base layout it supplies the initial model, the update function
 * and the effect handler, and it receives openTncPage, which starts CalteriaCashHelpActivity with
 * the terms page. The countdown's header, total seconds and start time are kept in fields, so
 * startCountdown can recompute the time left when the view reattaches. The subscription in map is
 * disposed on detach and recreated on attach. updateData must run before initialModel is read,
 * because model is lateinit.
 */
package `in`.calteria.dunzocashpage.widgetsv2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.calteria.activities.CalteriaCashHelpActivity
import com.calteria.user.R
import com.calteria.user.databinding.CalteriaCashHeaderBinding
import app.images.ImageLoadRequest
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceEffect
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceEffectHandler
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceEvent
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceLogic
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceModel
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceUserAction
import `in`.calteria.dunzocashpage.referral.CalteriaCashHeaderWidgetV2
import `in`.calteria.dunzocashpage.referral.MobiusConstraintLayout
import `in`.calteria.dunzocashpage.referral.TnCPage
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.util.ThemeManager
import java.util.concurrent.TimeUnit
import logging.AppLogger
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CalteriaCashHeaderWidgetV2Layout : MobiusConstraintLayout<CalteriaCashBalanceModel, CalteriaCashBalanceEvent, CalteriaCashBalanceEffect>,
  CalteriaCashBalanceUserAction {
  private var _binding: CalteriaCashHeaderBinding? = null
  private var attachListener: WidgetAttachedToWindowListener? = null
  /**
   * Set by updateData. Reading it through initialModel before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var model: CalteriaCashBalanceModel
  /**
   * Holds the running countdown subscription; null means no countdown is running.
   */
  private var map: Disposable? = null
  /**
   * Set only once, by the first updateData call that has a positive expiry time. A null value
   * makes startCountdown do nothing.
   */
  private var countdownHeader: CalteriaCashHeaderWidgetV2? = null
  private var countdownDuration = 0L
  /**
   * Taken from elapsedRealtime, which counts from boot and includes sleep. Changes to the wall
   * clock therefore do not shift the countdown.
   */
  private var countdownStartMillis = 0L
  private var position = 0
  private lateinit var themeManager: ThemeManager
  val binding: CalteriaCashHeaderBinding
    get() = _binding!!

  constructor(context: Context) : super(context)

  override fun setup() {}
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Only logs the model; the views are filled directly by updateData and the countdown.
   */
  override fun render(model: CalteriaCashBalanceModel) {
    CrashlyticsLogger.logger.infoTagged(TAG, "render $model")
  }

  override fun initialModel() = model

  override fun effectHandler() = CalteriaCashBalanceEffectHandler.create(this, DefaultSchedulersProvider)

  override fun updateFunction(
    model: CalteriaCashBalanceModel,
    event: CalteriaCashBalanceEvent
  ) = CalteriaCashBalanceLogic.update(model, event)

  override fun openTncPage(tncPage: TnCPage) {
    ContextCompat.startActivity(context, Intent(this.context, CalteriaCashHelpActivity::class.java).apply {
      putExtra("CALTERIA_CASH_TNC", tncPage)
    }, null)
  }

  /**
   * Joins the parts with single spaces. Kotlin templates print a null part as the text null.
   */
  private fun formatExpiryDaysAndRides(expiryTimePrefix: String?, expiryDays: String?, expiryRides: String?): String {
    return "$expiryTimePrefix $expiryDays $expiryRides"
  }
  private fun formatExpiryTimeAndRides(expiryTimePrefix: String?, elapsedTimeString: String?, expiryRides: String?): String {
    return "$expiryTimePrefix  $elapsedTimeString $expiryRides"
  }

  @SuppressLint("SetTextI18n")
  fun updateData(
    calteriaCashHeader: CalteriaCashHeaderWidgetV2,
    position: Int,
    attachListener: WidgetAttachedToWindowListener,
    lifecycleOwner: LifecycleOwner
  ) {
    this.position = position
    this.attachListener = attachListener
    model = CalteriaCashBalanceModel(calteriaCashHeader.tncPage, calteriaCashHeader)
    // Created once, with the first lifecycle owner passed in. Later owners are ignored.
    if (!::themeManager.isInitialized) {
      themeManager = ThemeManager(lifecycleOwner, context)
    }
    // rootView is the topmost view of the hierarchy this widget is in, so the theme color goes on
    // that view and not only on this widget.
    with(rootView) {
      setBackgroundColor(themeManager.primaryTheme)
    }
    binding.subtitleText.text = calteriaCashHeader.amount
    binding.titleText.text = calteriaCashHeader.balanceHint
    binding.balanceText.text = calteriaCashHeader.offerText
    if (calteriaCashHeader.imageUrl.isNotNullAndNotBlank()) {
      ImageLoadRequest.ImageRequestBuilder(binding.calteriaCashHeaderImageView, calteriaCashHeader.imageUrl)
        .setFallbackResId(R.drawable.default_rider_image)
        .loadWithState()
    }
    if (calteriaCashHeader.expireButtonBgColor.isNotNullAndNotBlank()) {
      // parseColor accepts forms like #RRGGBB and #AARRGGBB and throws IllegalArgumentException on
      // any other string.
      val bgColor = Color.parseColor(calteriaCashHeader.expireButtonBgColor)
      val buttonBG = android.graphics.drawable.GradientDrawable().apply {
        shape = android.graphics.drawable.GradientDrawable.RECTANGLE
        setColor(bgColor)
        // GradientDrawable takes the radius in pixels, not dp.
        cornerRadius = 8f
      }
      binding.headerLayout.background = buttonBG
    }

    // Interim text. The else branch below replaces it at once; with a positive expiry time, the
    // countdown replaces it on its next tick.
    binding.amountText.text = calteriaCashHeader.expiryDays
    if (!calteriaCashHeader.expiryDays.isNullOrBlank()) {
      binding.amountText.text = calteriaCashHeader.expiryRides
      binding.amountText.visibility = VISIBLE
    }

    val expiryTime = calteriaCashHeader.expiryTime
    if (expiryTime != null && expiryTime > 0) {
      var duration = expiryTime
      if (duration <= 0) duration = 0L

      // Later updates keep the first header, duration and start time, so a rebind does not restart
      // a countdown that is already running.
      if (countdownHeader == null) {
        countdownHeader = calteriaCashHeader
        countdownDuration = duration
        countdownStartMillis = SystemClock.elapsedRealtime()
        startCountdown()
      }
    } else {
      binding.amountText.text = formatExpiryDaysAndRides(
        calteriaCashHeader.expiresInPrefix,
        calteriaCashHeader.expiryDays,
        calteriaCashHeader.expiryRides
      )
    }
  }

  /**
   * Splits the seconds into hours, minutes and seconds and pads each to two digits. Example: 3725
   * gives 1 h, leaves 125, then gives 2 m and 5 s, producing 01h : 02m : 05s. Hours of 100 or more
   * print in full.
   */
  private fun formatElapsedTime(seconds: Long): String {
    var secondsLeft = seconds
    var hours = 0L
    var minutes = 0L

    if (secondsLeft >= 3600) {
      hours = secondsLeft / 3600
      secondsLeft -= hours * 3600
    }

    if (secondsLeft >= 60) {
      minutes = secondsLeft / 60
      secondsLeft -= minutes * 60
    }

    var secondsString = "" + secondsLeft
    var minutesString = "" + minutes
    var hoursString = "" + hours

    if (secondsLeft < 10) secondsString = "0$secondsLeft"
    if (minutes < 10) minutesString = "0$minutes"
    if (hours < 10) hoursString = "0$hours"

    return "$hoursString" + "h : $minutesString" + "m : $secondsString" + "s"
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = CalteriaCashHeaderBinding.bind(this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    AppLogger.d("VISIBILITY_CHECK: Calteria Cash Header Widget shown")
    attachListener?.onWidgetAttachedToWindow(position)
    // Restarts ticking after a detach. It also covers an attach that happens before updateData; in
    // that case startCountdown returns early because no header is stored yet.
    if (map == null) startCountdown()
  }

  override fun onDetachedFromWindow() {
    // Stops the ticks so nothing updates the binding while the view is off screen.
    map?.dispose()
    map = null
    super.onDetachedFromWindow()
  }

  private fun startCountdown() {
    val calteriaCashHeader = countdownHeader ?: return
    // Whole seconds are subtracted by integer division. Example: 600 s total, reattached 125400 ms
    // after the start, gives 600 − 125 = 475 s left.
    val duration = countdownDuration - (SystemClock.elapsedRealtime() - countdownStartMillis) / 1000
    val schedulers = DefaultSchedulersProvider
    // Counts down the remaining seconds once per second
    val durationStream = Observable.merge(Observable.just(duration), Observable.never<Long>())
    // The first tick is 0 and arrives with no delay, so the text updates as soon as this
    // subscribes.
    val intervalStream = Observable.interval(0, 1, TimeUnit.SECONDS, schedulers.computation)
    // combineLatest pairs the fixed duration with tick counts 0, 1, 2 and so on. Merging with
    // never keeps the duration source open, so ticks keep combining. The remaining time, duration
    // minus tick, is clamped at 0 and then stays 0 on every further tick until disposed.
    map = Observable.combineLatest(durationStream, intervalStream) { x, y -> Pair(x, y) }.map {
      val durationRemaining = it.first - it.second
      return@map if (durationRemaining <= 0) 0L else durationRemaining
    }
      .observeOn(schedulers.ui)
      .subscribe { currentTime ->
        if (currentTime <= 0) {
          // Shown on every tick once the remaining time reaches zero.
          binding.amountText.text = "EXPIRED"
        } else {
          binding.amountText.text =
            formatExpiryTimeAndRides(
              calteriaCashHeader.expiresInPrefix,
              formatElapsedTime(currentTime),
              calteriaCashHeader.expiryRides
            )
        }
      }
  }

  companion object {
    const val TAG = "DunzoCashHeaderWidgetV2Layout"
  }
}
