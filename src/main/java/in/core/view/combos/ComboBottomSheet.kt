/*
 * Hosts a combo bottom sheet's content and binds its views once the layout is inflated. Assigning
 * a BottomSheetDialog installs a dismiss handler. On dismissal that handler tells the stored
 * WidgetCallback the combo was dismissed, closes the dialog and disposes this view's
 * subscriptions, so setWidgetCallBackAndRender should run before the dialog can be dismissed.
 */
package `in`.core.view.combos

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ComboBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import errors.AddOrRemoveComboListener
import `in`.core.ComboDismissAction
import io.reactivex.disposables.CompositeDisposable
import widget.CartObserver
import widget.WidgetCallback

class ComboBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until onFinishInflate binds it.
     */
    private var _binding: ComboBottomSheetBinding? = null

    /**
     * Reading this before onFinishInflate throws a NullPointerException from the non-null
     * assertion.
     */
    val binding: ComboBottomSheetBinding
        get() = _binding!!

    private var widgetCallback: WidgetCallback? = null

    var bottomSheetDialog: BottomSheetDialog? = null
        set(value) {
            // Setting null only clears the field; a previously assigned dialog keeps its dismiss
            // listener.
            field = value
            value ?: return
            value.setOnDismissListener { dialog ->
                widgetCallback?.onClick(ComboDismissAction)
                dialog.dismiss()
                // Dispose, unlike clear, is final: anything added to this composite afterwards is
                // disposed at once, so the view cannot track new subscriptions after its first
                // dismissal.
                disposables.dispose()
            }
        }

    private val disposables = CompositeDisposable()

    var addOrRemoveCombo: AddOrRemoveComboListener? = null

    private var comboState: CartObserver = CartObserver(
        COUNTER_DEFAULT_VALUE,
        COUNTER_DEFAULT_VALUE
    )
    private val countListener =
        { count: Int ->
            binding.dialogHeader.countItem.setCount(
                count
            )
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = ComboBottomSheetBinding.bind(this)
    }

    fun setWidgetCallBackAndRender(widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
    }

    fun dismissBottomSheet() {
        // Dismissing runs the listener installed by the bottomSheetDialog setter, which notifies
        // the callback and disposes subscriptions.
        bottomSheetDialog?.dismiss()
    }

    companion object {
        private const val COUNTER_DEFAULT_VALUE = 0
    }
}
