/*
 * Fills the disabled-tab tooltip popup from a DisabledTabData. Title and subtitle are set only if
 * those views exist in the layout. The OK button is shown and wired to TabTooltipClickConsumer
 * only when buttonText is non-empty.
 */
package `in`.calteria.homepage

import `in`.calteria.homepage.mainActivity.MainActivity
import com.calteria.user.R
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.PopupDialog
import `in`.calteria.homepage.network.api.DisabledTabData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class TabToolTipView(private val disabledTabData: DisabledTabData,
                              private val mainActivity: MainActivity) : PopupDialog.PopupDialogView {
    override fun setData(customView: View) {
        val tooltipTitle = customView.findViewById<TextView>(R.id.tv_tooltip_title)
        tooltipTitle?.text = disabledTabData.toolTipTitle?.text

        val tooltipSubtitle = customView.findViewById<TextView>(R.id.tv_tooltip_subtitle)
        tooltipSubtitle?.text = disabledTabData.toolTipSubtitle?.text

        val okButton = customView.findViewById<TextView>(R.id.ok_button)
        // A null or empty buttonText hides the button and makes no click subscription, so this
        // view never triggers that consumer.
        if (disabledTabData.buttonText.isNotNullAndNotEmpty()) {
            okButton.setVisibility(View.VISIBLE)
            okButton.text = disabledTabData.buttonText
            // Debounce lets a click through only after 400 ms of quiet. observeOn brings it back
            // to the main thread, since debounce emits on RxJava's computation scheduler. Errors
            // are logged to Timber.
            RxView.clicks(okButton)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TabTooltipClickConsumer(mainActivity, disabledTabData), Consumer<Throwable> { Timber.e(it) })
        } else {
            okButton.setVisibility(View.GONE)
        }
    }


}
