/*
 * A pill-shaped add button that becomes minus, count and plus controls once the count is above
 * zero. CountController owns the count and reports back through its callback. That callback
 * animates the PillSwitchDrawable background, shows or hides the minus button and count, and
 * updates the text. Both click handlers ignore taps within 400 ms of the last one and report
 * analytics. They act only when connected, then notify the count listener. Plus also respects an
 * optional virtual maximum, and the view is clipped to a rounded outline sized from the drawable.
 */
package `in`.core.view.animatableview.perf

import com.calteria.user.R
import android.content.Context
import android.graphics.Outline
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.calteria.views.AnalyticsCallback
import com.calteria.views.OnCountChangeListener
import com.calteria.views.OnErrorListener
import `in`.core.view.sku.AddButtonStyling
import obvetec.drawable.PillSwitchDrawable
import ui.counter.AddCountView
import com.calteria.utils.ConnectivityUtils

class AddButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AddCountView {

    /**
     * Property initializers run before the init block, so the drawable and controller already
     * exist when setupViews runs.
     */
    private val buttonStyling = PillSwitchDrawable()
    private val countController = CountController()
    private val countTextView by lazy { findViewById<TextView>(R.id.count) }
    private val minusButton by lazy { findViewById<ImageButton>(R.id.minus) }
    private val plusButton by lazy { findViewById<ImageButton>(R.id.plus) }

    private var onCountChangeListener: OnCountChangeListener? = null
    private var onErrorListener: OnErrorListener? = null
    private var analyticsCallback: AnalyticsCallback? = null

    private var overflowLimited = false
    private var virtualMaxCount = 100

    init {
        setupViews()
    }

    private fun setupViews() {
        // Inflation must happen first, because the lazy view lookups search this frame's children.
        LayoutInflater.from(context).inflate(R.layout.layout_add_button, this, true).background =
            buttonStyling
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null && outline != null) {
                    // Half the height, used as the corner radius, so the ends are fully round:
                    // height 40 gives radius 20.
                    val elevation = view.height / 2f
                    val thumbOffset = buttonStyling.getThumbOffset()
                    // Only the rightmost thumbOffset pixels stay visible once clipToOutline is on:
                    // width 120 with offset 40 keeps x from 80 to 120.
                    outline.setRoundRect(
                        view.width - thumbOffset,
                        0,
                        view.width,
                        view.height,
                        elevation
                    )
                }
            }
        }
        clipToOutline = true
        // The controller decides when the count crosses zero; these callbacks keep the drawable
        // animation, control visibility and count text in step with it.
        countController.setCallback(object : CountController.CountCallback {
            override fun onControlsHidden(animate: Boolean) {
                buttonStyling.rewind(animate)
                hideControls()
            }

            override fun onControlsShown(animate: Boolean) {
                buttonStyling.setAnimating(animate)
                showControls()
            }

            override fun onCountChanged(count: Int) {
                countTextView.text = count.toString()
            }
        })
        minusButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(view: View) {
                // Taps within 400 ms of the last handled tap are ignored; the time is stored at
                // the end even when offline, so a toast also starts the window.
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                    return
                }
                if (countController.count >= 0) {
                    analyticsCallback?.onMinusClicked();
                }
                // Offline taps leave the count alone and only show a toast; online, the listener
                // receives the count after the decrement.
                if (ConnectivityUtils.isConnected(context)) {
                    countController.decrement()
                    if (onCountChangeListener != null) {
                        onCountChangeListener?.onRemove(countController.count);
                    }
                } else {
                    Toast.makeText(context, "Kindly connect to internet and try again", Toast.LENGTH_SHORT).show();
                }
                lastClickTime = SystemClock.elapsedRealtime();
            }
        })

        plusButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(view: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                    return
                }
                // At zero the tap is reported as the first add, otherwise as a plus.
                if (countController.count == 0) {
                    analyticsCallback?.onAddClicked()
                } else {
                    analyticsCallback?.onPlusClicked()
                }
                if (ConnectivityUtils.isConnected(context)) {
                    // The cap applies only after setVirtualMaxCount: with a max of 5 and a count
                    // of 5, 6 > 5, so onOverflow(5) fires and the count stays.
                    if (overflowLimited && countController.count + 1 > virtualMaxCount) {
                        onErrorListener?.onOverflow(virtualMaxCount)
                    } else {
                        countController.increment()
                        if (onCountChangeListener != null) {
                            onCountChangeListener?.onAdd(countController.count)
                        }
                    }
                } else {
                    Toast.makeText(context, "Kindly connect to internet and try again", Toast.LENGTH_SHORT).show();
                }
                lastClickTime = SystemClock.elapsedRealtime();
            }
        })
        // Consumes clicks on the count so they do not reach the parent
        countTextView.setOnClickListener { }
    }

    private fun hideControls() {
        minusButton.visibility = View.GONE
        countTextView.visibility = View.GONE
        // At zero only the plus button remains, showing the item card icon.
        plusButton.setImageResource(R.drawable.ic_plus_item_card)
    }

    private fun showControls() {
        minusButton.visibility = View.VISIBLE
        countTextView.visibility = View.VISIBLE
        plusButton.setImageResource(R.drawable.af_material_button_add)
    }

    override fun setupAddButtonStyling(
        addButtonStyling: AddButtonStyling
    ) {
        buttonStyling.setHighlighted(addButtonStyling.useItemCardSpecs)
    }

    override fun getCount(): Int = countController.count

    /**
     * Goes through the controller's setter, so controls switch without animation and negative
     * values are ignored.
     */
    override fun setCount(count: Int) {
        countController.count = count
    }

    override fun setAddViewVisibility(gone: Int) {
        visibility = gone
    }

    override fun setAnalyticsCallBack(analyticsCallback: AnalyticsCallback?) {
        this.analyticsCallback = analyticsCallback
    }

    override fun setOnCountActionListener(listener: OnCountChangeListener?) {
        this.onCountChangeListener = listener
    }

    fun setOnErrorListener(onErrorListener: OnErrorListener?) {
        this.onErrorListener = onErrorListener
    }

    fun setVirtualMaxCount(virtualMaxCount: Int) {
        this.virtualMaxCount = virtualMaxCount
        // Setting a maximum also switches the overflow check on; nothing in this class switches it
        // off again.
        this.overflowLimited = true
    }

    companion object
}
