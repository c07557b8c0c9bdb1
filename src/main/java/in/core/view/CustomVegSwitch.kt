/*
 * A two-state veg toggle that slides a knob between the track's start and end and swaps its
 * enabled and disabled icons and background color. setEnableState and setDisableState are the only
 * ways to change vegEnabled, and both use the views found in onFinishInflate, so they must not run
 * before inflation.
 */
package `in`.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.calteria.user.R
import `in`.calteria.extensions.setCustomBackground
import `in`.calteria.extensions.setVisibility

class CustomVegSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var enableState: ImageView
    lateinit var disableState: ImageView
    lateinit var vegSwitch: FrameLayout
    var vegEnabled: Boolean = false

    /**
     * Starts with the disabled background, matching the false default of vegEnabled.
     */
    init {
        setCustomBackground(this, context, "#F3F3F7", R.drawable.veg_switch_background)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        enableState = findViewById(R.id.enableState)
        disableState = findViewById(R.id.disableState)
        vegSwitch = findViewById(R.id.vegSwitch)
    }

    /**
     * The knob's travel distance, for example 100 px wide minus a 40 px knob and 4 px padding on
     * each side gives 52 px; it is read at animation time, so the view must already be laid out.
     */
    private val totalSwitchMovement: Float
        get() = (width - vegSwitch.width - paddingStart - paddingEnd).toFloat()

    private fun animateToEnabled() {
        // The move is to an absolute position, so the knob stays inside the track whatever the
        // order of enable and disable calls.
        vegSwitch.animate().setDuration(150 * 2).translationX(totalSwitchMovement)
    }

    private fun animateToDisabled() {
        // Both moves last 300 ms.
        vegSwitch.animate().setDuration(150 * 2).translationX(0f)
    }

    fun setDisableState() {
        animateToDisabled()
        setCustomBackground(this, context, "#F3F3F7", R.drawable.veg_switch_background)
        vegEnabled = false
        enableState.setVisibility(false)
        disableState.setVisibility(true)
    }

    fun setEnableState() {
        animateToEnabled()
        setCustomBackground(this, context, "#5CEEBF", R.drawable.veg_switch_background)
        vegEnabled = true
        enableState.setVisibility(true)
        disableState.setVisibility(false)
    }
}
