/*
 * A view holder for a custom tip entry: it shows a default label, becomes an editable amount field
 * when tapped, checks typed amounts against a maximum and commits the amount when the field loses
 * focus. A five-value state machine (unselected, focused-invalid, focused-valid, selected, error)
 * drives the look, and each state setter returns early if already in that state. Typed text
 * reaches validateAmount through the text watcher, while commits, resets and clears arrive as
 * debounced events from the WidgetCallback stream. Results go back to the host through
 * widgetCallback.onClick, and bindModel must run before any interaction.
 */
package `in`.core.checkout.viewholder

import com.calteria.user.R
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import com.calteria.utils.CalteriaUtils
import home.viewholders.BaseWidgetViewHolder
import `in`.core.TippingErrorUpdate
import `in`.core.TippingGetFocus
import `in`.core.TippingItemClicked
import `in`.calteria.checkout.pojo.CustomTip
import `in`.calteria.checkout.pojo.MaxLimit
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.mobius.architecture.listener.TextWatcherAdapter
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import json.adapters.WidgetModel
import kotlinx.coroutines.launch
import app.images.ImageLoadRequest
import logging.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import io.reactivex.disposables.CompositeDisposable
import widget.ClearSelectionEvent
import widget.FocusChangeEvent
import widget.ResetEvent
import widget.WidgetCallback

/**
 * Registered as a lifecycle observer in bindModel, so ON_DESTROY disposes the event subscription.
 */
class CustomTippingItemVH(itemView: View) : BaseWidgetViewHolder(itemView), LifecycleObserver {

    private var widgetCallback: WidgetCallback? = null
    private val rootView = itemView

    /**
     * Nullable, so hideKeyboard and scheduleFocus silently do nothing when the service is
     * unavailable.
     */
    private val imm: InputMethodManager? =
        itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    private val iconStart: ImageView = itemView.findViewById(R.id.iconStartIv)
    private val iconEnd: ImageView = itemView.findViewById(R.id.iconEndIv)
    private val customTipEt: EditText = itemView.findViewById(R.id.customTipEt)
    private val customTipRoot: ConstraintLayout = itemView.findViewById(R.id.customTipRoot)
    private val rupeeIcon: TextView = itemView.findViewById(R.id.rupeeIconTv)
    private val defaultText: TextView = itemView.findViewById(R.id.defaultTextTv)

    /**
     * A var because onRecycled swaps in a new container after disposing the old one; a disposed
     * CompositeDisposable would dispose anything added to it later.
     */
    private var disposables = CompositeDisposable()

    private var currentTip: CustomTip? = null
    /**
     * True in the focused, error and selected states; commitCustomTip returns at once when it is
     * false, so losing focus while unselected commits nothing.
     */
    private var awaitingInput = false
    // Set by a reset event so that the next commit is skipped once
    private var skipNextTextChange = false
    // Set while the text is changed from code so the watcher ignores that change
    private var updatingText = false

    /**
     * Lets setDefaultShown skip repeat work, and lets the root click handler choose between
     * opening the field and deselecting.
     */
    private var defaultShown = true
    /**
     * The state values are only compared for equality, so their numeric order carries no meaning.
     */
    private var state = STATE_UNSELECTED

    private val textWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            CrashlyticsLogger.debugTagged(LOG_TAG, "onTextChanged: $s")
            // A change made from code is skipped here and the flag is cleared. User edits go to
            // onTextInput, which only validates and changes state; committing happens on focus
            // loss.
            if (updatingText) {
                updatingText = false
                return
            }
            onTextInput(s)
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val STATE_UNSELECTED = 1
        private const val STATE_FOCUSED_INVALID = 3
        private const val STATE_FOCUSED_VALID = 2
        private const val STATE_SELECTED = 4
        private const val STATE_ERROR = 5
        private const val LOG_TAG = "CustomTipWidget"
        // Only the last event in any 500 ms quiet gap reaches doOnNext, so a focus loss followed
        // quickly by another event is never handled.
        private const val DEBOUNCE_DELAY = 500L
        private const val FOCUS_DELAY = 150L
        // Used only by validateAmount when no tip is bound; commitCustomTip reads the bound
        // model's limit directly.
        private const val DEFAULT_MAX_LIMIT = 1000

        private fun logComplete() {
            CrashlyticsLogger.infoTagged(LOG_TAG, "onComplete reached and observer and observable are terminated")
        }
    }

    /**
     * Text that fails to parse, such as an empty field or a number beyond Int range, counts as 0,
     * so clearing the field leads to the focused-invalid state.
     */
    private fun onTextInput(text: CharSequence) {
        val amount: Int
        try {
            amount = text.toString().toInt()
        } catch (e: NumberFormatException) {
            CrashlyticsLogger.errorTagged(LOG_TAG, e.toString(), null)
            validateAmount(0)
            return
        }
        validateAmount(amount)
    }

    /**
     * Runs when the field loses focus. The skip flag is consumed only after the awaitingInput
     * check, so it stays set across commits that return early.
     */
    private fun commitCustomTip(tipId: Int, maxLimit: MaxLimit, preSelectedAmount: Int?) {
        if (!awaitingInput) return
        if (skipNextTextChange) {
            skipNextTextChange = false
            return
        }
        awaitingInput = false

        var amount: Int = try {
            customTipEt.text.toString().toInt()
        } catch (e: NumberFormatException) {
            0
        }

        // Example: with a limit of 1000, typing 1500 shows the limit toast and the amount becomes
        // 0, which unselects the entry.
        if (amount > maxLimit.value) {
            CalteriaUtils.showMessageToast(maxLimit.text)
            amount = 0
        }

        if (amount == 0) {
            setUnselectedState(fireCallback = true)
        } else {
            setCustomText("$amount")
            showSelectedState()
        }

        // No preselection and amount 0 means nothing to report. An amount equal to the
        // preselection is unchanged. Example: preselected 50 and typed 0 sends
        // SelectedTipOption(0, tipId), in addition to the null click setUnselectedState may have
        // sent.
        if (preSelectedAmount == null && amount == 0) return
        if (preSelectedAmount != null && preSelectedAmount == amount) return

        widgetCallback?.onClick(TippingItemClicked(SelectedTipOption(amount, tipId)))
    }

    /**
     * A ResetEvent only raises the flag; the skip itself happens at the next commit.
     */
    private fun markSkipNextChange() {
        skipNextTextChange = true
    }

    private fun resetUnselected() {
        setUnselectedState(fireCallback = false)
    }

    /**
     * Leaving the error state tells the host to hide its error, and leaving the selected state
     * restores the collapsed constraints. The null click is sent only if the field still held
     * text, which is checked before the text is cleared below.
     */
    private fun setUnselectedState(fireCallback: Boolean) {
        if (state == STATE_UNSELECTED) return

        if (state == STATE_ERROR) {
            widgetCallback?.onClick(TippingErrorUpdate(showError = false))
        } else if (state == STATE_SELECTED) {
            collapseLayout()
        }

        CrashlyticsLogger.debugTagged(LOG_TAG, "setting unselected state")

        if (fireCallback && !customTipEt.text.isNullOrBlank()) {
            widgetCallback?.onClick(TippingItemClicked(null))
        }

        state = STATE_UNSELECTED
        iconEnd.visibility = View.GONE
        customTipEt.isCursorVisible = false
        customTipRoot.setBackgroundResource(R.drawable.bg_tipping_unselected)
        setCustomText("")
        setDefaultShown(true)
        awaitingInput = false
        iconEnd.setImageResource(R.drawable.ic_custom_tip_failed)
        iconEnd.isClickable = false
        hideKeyboard()
    }

    /**
     * Leaving the error state clears the host's error. The tick icon only hides the keyboard; it
     * does not commit, since commits come from focus-loss events.
     */
    private fun setFocusedValidState() {
        if (state == STATE_FOCUSED_VALID) return

        if (state == STATE_ERROR) {
            widgetCallback?.onClick(TippingErrorUpdate(showError = false))
        }

        CrashlyticsLogger.debugTagged(LOG_TAG, "setting focused valid state")

        state = STATE_FOCUSED_VALID
        iconEnd.visibility = View.VISIBLE
        customTipEt.isCursorVisible = true
        customTipRoot.setBackgroundResource(R.drawable.bg_tipping_focused)
        setDefaultShown(false)
        awaitingInput = true
        iconEnd.setImageResource(R.drawable.ic_custom_tip_valid)
        iconEnd.isClickable = true
        iconEnd.setOnClickListener { hideKeyboard() }
    }

    /**
     * TippingGetFocus goes to the host only when leaving the unselected state with markFocused
     * set; bindModel passes false so restoring focus on rebind does not notify again.
     */
    private fun setFocusedInvalidState(markFocused: Boolean, tipId: Int) {
        if (state == STATE_FOCUSED_INVALID) return
        CrashlyticsLogger.debugTagged(LOG_TAG, "setting focused invalid state")

        if (state == STATE_UNSELECTED && markFocused) {
            widgetCallback?.onClick(TippingGetFocus(tipId, highlight = true))
        }

        state = STATE_FOCUSED_INVALID
        iconEnd.visibility = View.VISIBLE
        customTipEt.isCursorVisible = true
        customTipRoot.setBackgroundResource(R.drawable.bg_tipping_focused)
        setDefaultShown(false)
        awaitingInput = true
        iconEnd.setImageResource(R.drawable.ic_custom_tip_failed)
        iconEnd.isClickable = false
    }

    /**
     * The host is told to show its error; setUnselectedState and setFocusedValidState send the
     * matching showError = false when leaving this state.
     */
    private fun setErrorState() {
        if (state == STATE_ERROR) return
        CrashlyticsLogger.debugTagged(LOG_TAG, "setting error state")

        widgetCallback?.onClick(TippingErrorUpdate(showError = true))

        state = STATE_ERROR
        iconEnd.visibility = View.VISIBLE
        customTipEt.isCursorVisible = true
        customTipRoot.setBackgroundResource(R.drawable.bg_tip_unselected_with_error)
        awaitingInput = true
        setDefaultShown(false)
        iconEnd.setImageResource(R.drawable.ic_custom_tip_failed)
        iconEnd.isClickable = false
    }

    /**
     * awaitingInput stays true, so a later focus loss commits again. The delete icon acts only
     * when a tip is bound and not disabled.
     */
    private fun showSelectedState() {
        if (state == STATE_SELECTED) return
        CrashlyticsLogger.debugTagged(LOG_TAG, "setting selected state")

        state = STATE_SELECTED
        iconEnd.visibility = View.VISIBLE
        customTipEt.isCursorVisible = false
        customTipRoot.setBackgroundResource(R.drawable.bg_tipping_selected)
        setDefaultShown(false)
        awaitingInput = true
        hideKeyboard()
        iconEnd.setImageResource(R.drawable.ic_custom_delete)

        iconEnd.isClickable = true
        iconEnd.setOnClickListener {
            if (currentTip?.disabled == false) {
                selectUnselected()
            }
        }

        // setDefaultShown(false) left the label INVISIBLE; GONE also frees its space while
        // selected, and setDefaultShown(true) later restores it.
        defaultText.visibility = View.GONE
        expandLayout()
    }

    /**
     * Callers set state before calling this. showSelectedState therefore lands in the clearFocus
     * branch, while focused states request focus now and again after FOCUS_DELAY with the
     * keyboard.
     */
    private fun setDefaultShown(show: Boolean) {
        if (defaultShown == show) return
        defaultShown = show

        if (show) {
            defaultText.visibility = View.VISIBLE
            customTipEt.visibility = View.INVISIBLE
            rupeeIcon.visibility = View.INVISIBLE
            hideKeyboard()
        } else {
            defaultText.visibility = View.INVISIBLE
            customTipEt.visibility = View.VISIBLE
            rupeeIcon.visibility = View.VISIBLE

            if (state != STATE_SELECTED) {
                customTipEt.requestFocus()
                scheduleFocus()
            } else {
                customTipEt.clearFocus()
            }
        }
    }

    /**
     * Posted on the main dispatcher through the host's lifecycle scope; with no callback or
     * lifecycle, nothing runs.
     */
    private fun hideKeyboard() {
        widgetCallback?.lifeCycle?.coroutineScope?.launch(Dispatchers.Main) {
            imm?.hideSoftInputFromWindow(customTipEt.windowToken, 0)
        }
    }

    /**
     * Brackets the programmatic edit with updatingText so the watcher treats it as code-driven
     * rather than user input.
     */
    private fun setCustomText(text: String) {
        updatingText = true
        if (text.isBlank()) {
            customTipEt.text.clear()
        } else {
            customTipEt.setText(text)
        }
        updatingText = false
    }

    /**
     * ConstraintSet sides are TOP 3, BOTTOM 4, START 6, END 7, and 0 is the parent. The field
     * wraps its text after the rupee sign, and the end icon follows the text with its end
     * constraint cleared.
     */
    private fun expandLayout() {
        val constraintSet = ConstraintSet()
        val layoutParams = customTipEt.layoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        customTipEt.layoutParams = layoutParams
        constraintSet.clone(customTipRoot)

        constraintSet.connect(R.id.customTipEt, 6, R.id.rupeeIconTv, 7)
        constraintSet.connect(R.id.customTipEt, 3, 0, 3)
        constraintSet.connect(R.id.customTipEt, 4, 0, 4)
        constraintSet.clear(R.id.iconEndIv, 7)
        constraintSet.connect(R.id.iconEndIv, 6, R.id.customTipEt, 7)

        constraintSet.applyTo(customTipRoot)
    }

    /**
     * The reverse of expandLayout: width 0 stretches the field between the rupee sign and the end
     * icon, and the icon is pinned to the default label's end.
     */
    private fun collapseLayout() {
        val constraintSet = ConstraintSet()
        val layoutParams = customTipEt.layoutParams
        layoutParams.width = 0
        customTipEt.layoutParams = layoutParams
        constraintSet.clone(customTipRoot)

        constraintSet.connect(R.id.customTipEt, 6, R.id.rupeeIconTv, 7)
        constraintSet.connect(R.id.customTipEt, 7, R.id.iconEndIv, 6)
        constraintSet.connect(R.id.customTipEt, 3, 0, 3)
        constraintSet.connect(R.id.customTipEt, 4, 0, 4)

        constraintSet.connect(R.id.iconEndIv, 6, R.id.customTipEt, 7)
        constraintSet.connect(R.id.iconEndIv, 7, R.id.defaultTextTv, 7)
        constraintSet.connect(R.id.iconEndIv, 3, 0, 3)
        constraintSet.connect(R.id.iconEndIv, 4, 0, 4)

        constraintSet.applyTo(customTipRoot)
    }

    /**
     * Example with a limit of 500: 600 gives the error state, 0 gives focused-invalid (tip id, or
     * -1 if unbound), and 250 gives focused-valid.
     */
    private fun validateAmount(amount: Int) {
        val maxValue = currentTip?.maxLimit?.value ?: DEFAULT_MAX_LIMIT
        if (amount > maxValue) {
            setErrorState()
        } else if (amount == 0) {
            setFocusedInvalidState(true, currentTip?.id ?: -1)
        } else {
            setFocusedValidState()
        }
    }

    private fun selectUnselected() {
        CrashlyticsLogger.debugTagged(LOG_TAG, "selecting unselected state")
        setUnselectedState(fireCallback = true)
    }

    /**
     * Requests focus a second time after a short delay and then shows the soft keyboard on the
     * field.
     */
    private fun scheduleFocus() {
        handler.postDelayed({
            customTipEt.requestFocus()
            customTipEt.isCursorVisible = true
            imm?.showSoftInput(customTipEt, InputMethodManager.SHOW_IMPLICIT)
        }, FOCUS_DELAY)
    }

    // Number of decimal digits, used as the maximum input length
    private fun digitCount(number: Int): Int {
        // Example: a limit of 1000 gives 4, so up to 9999 can be typed, and larger values are
        // caught by validation and commit. A limit of 0 gives 0, which lets no characters in.
        var count = 0
        var n = number
        while (n != 0) {
            n /= 10
            count++
        }
        return count
    }

    /**
     * Any model that is not a CustomTip throws ClassCastException here.
     */
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindModel(model as CustomTip, widgetCallback)
    }

    /**
     * The old container is disposed and replaced, so the next bind can still add its subscription.
     */
    override fun onRecycled() {
        super.onRecycled()
        disposables.dispose()
        disposables = CompositeDisposable()
    }

    /**
     * Must run before any interaction, since the state setters report through widgetCallback and
     * read currentTip.
     */
    fun bindModel(model: CustomTip, widgetCallback: WidgetCallback) {
        currentTip = model
        this.widgetCallback = widgetCallback
        widgetCallback.lifeCycle?.addObserver(this)

        // clear rather than dispose keeps the container usable for the new subscription.
        disposables.clear()
        val disposable = widgetCallback.observable(model)
            .debounce(DEBOUNCE_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { CrashlyticsLogger.warnWithThrowable(LOG_TAG, it) }
            .doOnComplete { logComplete() }
            .doOnNext { event ->
                when (event) {
                    is FocusChangeEvent -> if (!event.hasFocus) {
                        // The commit uses the model captured at bind time, not currentTip.
                        commitCustomTip(model.id, model.maxLimit, model.preSelectedAmount)
                    }
                    ResetEvent -> markSkipNextChange()
                    ClearSelectionEvent -> resetUnselected()
                    else -> {}
                }
            }
            .subscribe()
        disposable.addTo(disposables)

        defaultText.text = model.text
        defaultText.setTextColor(parseColorSafe(model.textColor, "#202636"))
        // Caps the typed length at the number of digits in the limit.
        customTipEt.filters = arrayOf(InputFilter.LengthFilter(digitCount(model.maxLimit.value)))

        val iconUrl = model.iconUrl
        if (iconUrl.isNotNullAndNotBlank()) {
            iconStart.setVisibility(true)
            ImageLoadRequest.ImageRequestBuilder(iconStart, iconUrl).loadWithState()
        } else {
            iconStart.setVisibility(false)
        }

        when {
            // Priority is preselection, then selection, then one-time focus. giveFocusToCustomTip
            // is reset so a rebind does not refocus, and with no match the previous state is kept.
            model.preSelectedAmount != null -> {
                setCustomText(model.preSelectedAmount.toString())
                showSelectedState()
            }
            model.isSelected == true -> setFocusedInvalidState(false, model.id)
            model.giveFocusToCustomTip -> {
                model.giveFocusToCustomTip = false
                setFocusedInvalidState(false, model.id)
            }
        }

        // Removing first keeps repeated binds from stacking duplicate watchers.
        customTipEt.removeTextChangedListener(textWatcher)
        customTipEt.addTextChangedListener(textWatcher)

        // Disabled tips ignore taps. Tapping the default label opens an empty field and notifies
        // the host; tapping while selected deselects and reports it.
        customTipRoot.setOnClickListener {
            if (model.disabled) return@setOnClickListener
            if (defaultShown) {
                setCustomText("")
                setFocusedInvalidState(true, model.id)
            } else if (state == STATE_SELECTED) {
                selectUnselected()
            }
        }

        // A tap on the field while selected deselects it; in other states the tap just edits as
        // usual.
        customTipEt.setOnClickListener {
            if (state == STATE_SELECTED) {
                selectUnselected()
            }
        }
    }

    /**
     * Disposes without replacing the container, so the subscription ends with the host lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }
}
