/*
 * Fills the tooltip popup layout from a DisabledTabData and wires its OK button to
 * FtueTooltipClickConsumer. Title and subtitle are set only if those views exist in the layout.
 * The button is always visible.
 */
package `in`.calteria.homepage

import `in`.calteria.homepage.mainActivity.MainActivity
import com.calteria.user.R
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import `in`.calteria.home.PopupDialog
import `in`.calteria.homepage.network.api.DisabledTabData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class FtueTooltipView(private val ftueData: DisabledTabData,
                               private val mainActivity: MainActivity) : PopupDialog.PopupDialogView {
    override fun setData(customView: View) {
        val tooltipTitle = customView.findViewById<TextView>(R.id.tv_tooltip_title)
        tooltipTitle?.text = ftueData.toolTipTitle?.text

        val tooltipSubtitle = customView.findViewById<TextView>(R.id.tv_tooltip_subtitle)
        tooltipSubtitle?.text = ftueData.toolTipSubtitle?.text

        val okButton = customView.findViewById<TextView>(R.id.ok_button)
        okButton.setVisibility(View.VISIBLE)
        val buttonText = ftueData.buttonText
        // Only a null buttonText falls back to the ok_got_it string, so an empty one leaves the
        // button blank.
        okButton.text = buttonText ?: okButton.resources.getString(R.string.ok_got_it)

        // Debounce passes a click on only after 400 ms without another, so a burst of taps gives
        // one consumer call. observeOn returns delivery to the main thread, because debounce emits
        // on RxJava's computation scheduler. Errors are logged to Timber.
        RxView.clicks(okButton)
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FtueTooltipClickConsumer(mainActivity, ftueData), Consumer<Throwable> { Timber.e(it) })
    }
}
