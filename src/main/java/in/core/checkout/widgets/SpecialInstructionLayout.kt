/*
 * Shows an editable special-instruction field and reports two kinds of input to a WidgetCallback.
 * The binding is created in onFinishInflate, so updateData can only run after inflation. Each
 * updateData call drops the earlier subscriptions and fills in the text and hint. It then
 * subscribes to debounced clicks, which are logged as an analytics event, and to debounced text
 * changes, which are sent as SpecialInstructionChanged. As a lifecycle observer it clears the
 * subscriptions again when the owner is destroyed.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import specialinstructions.SpecialInstructionData
import com.calteria.utils.ErrorLoggingHandler
import com.calteria.utils.FunctionConsumer
import app.ui.binding.SpecialInstructionBinding
import io.reactivex.disposables.CompositeDisposable
import `in`.core.SpecialInstructionChanged
import `in`.calteria.analytics.AnalyticsEvent
import java.util.concurrent.TimeUnit
import io.reactivex.rxkotlin.addTo
import app.rxview.clicks
import com.jakewharton.rxbinding2.widget.RxTextView
import app.scheduler.MainScheduler
import widget.WidgetCallback

class SpecialInstructionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Holds both subscriptions made by updateData; clear() disposes them but keeps the container
     * usable for the next call.
     */
    private val compositeDisposable = CompositeDisposable()
    private var _binding: SpecialInstructionBinding? = null
    /**
     * Throws if read before onFinishInflate has set the backing field.
     */
    val binding: SpecialInstructionBinding
        get() = _binding!!

    fun updateData(data: SpecialInstructionData, widgetCallback: WidgetCallback) {
        // Without this, a second updateData would stack another pair of listeners, and each click
        // and edit would be reported twice.
        compositeDisposable.clear()
        widgetCallback.lifeCycle?.addObserver(this)
        // joinToString separates with ", " by default, so the list ["a", "b"] shows as "a, b".
        binding.instruction.setText(data.getSpecialInstructions()?.joinToString())
        binding.instruction.setHint(data.getSpannedText())
        // A burst of taps less than 400 ms apart yields one analytics event, sent 400 ms after the
        // last tap.
        binding.instruction.clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe(
                        FunctionConsumer {
                            widgetCallback.logAnalytics(AnalyticsEvent.CP_INSTRUCTION_CLICKED.value, null)
                        },
                        FunctionConsumer(ErrorLoggingHandler)
                )
                .addTo(compositeDisposable)
        // skipInitialValue drops the text emitted on subscription, so the prefill set above is not
        // reported as an edit; the text sent is read from the field once typing pauses for 300 ms.
        RxTextView.textChanges(binding.instruction)
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe {
                    widgetCallback.onClick(SpecialInstructionChanged(binding.instruction.text.toString()))
                }.addTo(compositeDisposable)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = SpecialInstructionBinding.bind(this)
    }

    /**
     * Stops both streams when the owning lifecycle ends, so they no longer call into the callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
