/*
 * Hosts a tracking widget row whose view binding is created once inflation finishes. updateData
 * stores the address, position, listener and labels, then hides the divider for the first visible
 * row. When attached while visible, the row reports its position to the stored listener. Detaching
 * disposes the row's Rx subscriptions. updateData reads the binding, so it must run after
 * inflation.
 */
package `in`.calteria.home.widgets.tracking

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.pojo.Addresses
import app.ui.binding.TrackingWidgetBinding
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import logging.AppLogger
import io.reactivex.disposables.CompositeDisposable
import `in`.calteria.home.action.ActionDispatcher
import javax.inject.Inject

class TrackingWidgetLayout : ConstraintLayout {
  @Inject lateinit var actionDispatcher: ActionDispatcher
  private var _binding: TrackingWidgetBinding? = null
  /**
   * Throws NullPointerException if read before onFinishInflate has bound the layout.
   */
  val binding: TrackingWidgetBinding
    get() = _binding!!
  private val compositeDisposable = CompositeDisposable()
  private var position: Int = 0
  private lateinit var source: String
  private lateinit var landingPage: String
  private var attachListener: WidgetAttachedToWindowListener? = null
  private lateinit var selectedAddress: Addresses

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  /**
   * Only the row at position 0 that is currently visible hides its divider; position 2, for
   * example, returns early and leaves the divider as it was.
   */
  private fun layoutUI() {
    if (position != 0) {
      return
    }
    if (visibility == View.VISIBLE) {
      binding.divider.visibility = View.GONE
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    AppLogger.d("Tracking Widget shown")
    // The listener is set only by updateData, so an attach before that call reports nothing.
    attachListener?.let {
      if (visibility == VISIBLE) {
        it.onWidgetAttachedToWindow(position)
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // A disposed CompositeDisposable also disposes anything added to it afterwards, so
    // re-attaching this view does not give it a working container again.
    compositeDisposable.dispose()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = TrackingWidgetBinding.bind(this)
  }

  fun updateData(
    selectedAddress: Addresses,
    position: Int,
    attachListener: WidgetAttachedToWindowListener,
    source: String,
    landingPage: String
  ) {
    this.position = position
    this.attachListener = attachListener
    this.selectedAddress = selectedAddress
    this.source = source
    this.landingPage = landingPage
    layoutUI()
  }
}
