/*
 * Shows a bottom sheet that compares the amount to pay with the available balance and offers three
 * actions. onCreate inflates the layout and fills in both amounts. It then wires the second
 * button, the first button and the content layout so that each dismisses the sheet before calling
 * the caller's matching callback.
 */
package `in`.calteria.payments.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.calteria.user.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.ButtonPanelBinding2
import app.rxview.clicks
import app.scheduler.MainScheduler
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PayTMBalanceBreakdownDialog(
    context: Context,
    private val availableBalance: Double,
    private val amountToPay: Double,
    private val onCancel: () -> Unit,
    private val onAddMoney: () -> Unit,
    private val morePaymentOptions: () -> Unit
) : BottomSheetDialog(context, R.style.CalteriaTheme_BottomDialogStyle) {

    private lateinit var binding: ButtonPanelBinding2

    public override fun onCreate(savedInstanceState: Bundle?) {
        binding = ButtonPanelBinding2.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Both amounts are truncated toward zero before formatting, not rounded, so 149.99 shows
        // as 149.
        binding.subtitleView.text = String.format(context.getString(R.string.price_unicode_with_value),
                amountToPay.toInt().toString())

        binding.detailView.text = String.format(context.getString(R.string.price_unicode_with_value),
                availableBalance.toInt().toString())

        // Debounce passes a click on only after 400 ms with no further clicks, so a quick double
        // tap fires the callback once; observeOn moves delivery back to the main thread, because
        // debounce emits on a background scheduler by default.
        binding.secondButton.clicks()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe({
                    // The sheet is dismissed before the callback runs.
                    dismiss()
                    onCancel()
                }, { Timber.e(it) })

        binding.firstButton.clicks()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe({
                    dismiss()
                    onAddMoney()
                }, { Timber.e(it) })

        binding.contentLayout.clicks()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe({
                    dismiss()
                    morePaymentOptions()
                }, { Timber.e(it) })

        // super.onCreate is called only after the content view and all three click subscriptions
        // are set up.
        super.onCreate(savedInstanceState)
    }
}
