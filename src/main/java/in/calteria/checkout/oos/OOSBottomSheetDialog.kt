/*
 * Builds the content view of an out-of-stock bottom sheet: a RecyclerView with a header widget
 * followed by the given widgets, plus an optional set of action buttons. getView is the only entry
 * point and must run first, because it inflates the binding that the list and button setup write
 * to. Widget clicks pass through an inner callback to the outer widgetCallback. Button taps go to
 * widgetCallback.onItemClicked and then ask bottomSheetCallback to dismiss. Nothing in this class
 * shows the sheet itself.
 */
package `in`.calteria.checkout.oos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import checkout.adapter.factory.CheckoutWidgetFactory
import com.calteria.utils.ViewUtils
import `in`.core.AddSkuAction
import `in`.core.RemoveSingleSkuAction
import `in`.core.RemoveSkuAction
import `in`.calteria.buttonStyling.ButtonOrientation
import `in`.calteria.buttonStyling.ButtonView
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.BottomSheetAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.BottomSheetHeaderWidget
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import app.feedback.action.ScreenAction
import app.ui.binding.RecyclerScreenBinding
import widget.AnalyticsLogger
import widget.NoOpWidgetCallback
import widget.WidgetCallback

class OOSBottomSheetDialog(
    val context: Context,
    val widgetCallback: WidgetCallback,
    val bottomSheetCallback: BottomSheetCallback
) : OOSBottomSheetExpose {

    /**
     * Reading this before getView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerScreenBinding
    /**
     * Only onClick is overridden here. Every other callback comes from NoOpWidgetCallback, not
     * from widgetCallback.
     */
    private val _widgetCallback = object : NoOpWidgetCallback(), AnalyticsLogger {

        override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
            // Sku actions from this sheet are forwarded as copies with callCheckoutApi disabled
            val newAction = when (action) {
                is AddSkuAction -> action.copy(callCheckoutApi = false)
                is RemoveSkuAction -> action.copy(callCheckoutApi = false)
                is RemoveSingleSkuAction -> action.copy(callCheckoutApi = false)
                else -> action
            }

            // resetAction is passed through unchanged together with the possibly copied action.
            widgetCallback.onClick(newAction, resetAction)
        }
    }
    /**
     * There is one adapter per dialog instance. A repeated getView reuses it and calls setData
     * again.
     */
    private val baseAdapter: BaseHomeAdapter =
        BaseHomeAdapter(_widgetCallback, viewHolderFactory = CheckoutWidgetFactory())

    private fun getHeaderWidget(
        dropDownBehaviour: BottomSheetAction
    ): BaseCalteriaWidget {
        // Only the title and subtitle come from the action; the other arguments are fixed values.
        return BottomSheetHeaderWidget(
            dropDownBehaviour.title,
            dropDownBehaviour.subtitle,
            null,
            false,
            null,
            "BOTTOM_SHEET_HEADER"
        )
    }

    private fun setButtons(
        orientation: ButtonOrientation? = ButtonOrientation.VERTICAL,
        buttons: List<BottomSheetActionButton>
    ) {

        // An empty list hides headerLayout. A null list never reaches here because
        // setupBottomSheet skips the call, so headerLayout then keeps its inflated visibility.
        if (buttons.isEmpty()) {
            binding.headerLayout.visibility = View.GONE
            return
        }

        with(binding.headerLayout) {
            // A null orientation falls to the else branch and lays the buttons out horizontally,
            // since only VERTICAL is tested.
            this.orientation = if (orientation == ButtonOrientation.VERTICAL) {
                LinearLayout.VERTICAL
            } else {
                LinearLayout.HORIZONTAL
            }
            visibility = View.VISIBLE
            // Clears earlier buttons so that a repeated call does not stack duplicates.
            removeAllViews()
            // The weight sum equals the button count; three buttons, for example, give 3.0.
            weightSum = buttons.size.toFloat()
           buttons.forEachIndexed { _, button ->
                val buttonView = ButtonView(context).createActionButtonView(button,
                    object : ButtonView.ButtonClick {
                        // The action handed to onClick is ignored and the button's own action is
                        // used. A button with a null action neither forwards anything nor
                        // dismisses the sheet.
                        override fun onClick(action: HomeScreenAction) {
                            button.action?.let {
                                widgetCallback.onItemClicked(it)
                                bottomSheetCallback.dismiss()
                            }
                        }
                    }, true, marginValue = if (orientation == ButtonOrientation.VERTICAL) {
                        listOf(
                            0,
                            ViewUtils.dpToPx(context, MARGIN_TOP),
                            0,
                            ViewUtils.dpToPx(context, MARGIN_BOTTOM),
                        )
                    } else {
                        listOf(
                            ViewUtils.dpToPx(context, MARGIN_HORIZONTAL),
                            ViewUtils.dpToPx(context, MARGIN_TOP),
                            ViewUtils.dpToPx(context, MARGIN_HORIZONTAL),
                            ViewUtils.dpToPx(context, MARGIN_BOTTOM),
                        )
                    })
                addView(buttonView)
            }
        }
    }

    private fun setDataInRV(
        widgets: List<BaseCalteriaWidget>, dropDownBehaviour: BottomSheetAction
    ) {
        // A new layout manager is created on each call, while the adapter is shared.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        with(binding.recyclerView) {
            visibility = View.VISIBLE
            layoutManager = linearLayoutManager
            adapter = baseAdapter
        }
        val data: MutableList<Any> = mutableListOf()
        // The header always sits at index 0, so the list holds widgets.size + 1 items; two
        // widgets, for example, give three rows.
        data.add(0, getHeaderWidget(dropDownBehaviour))
        data.addAll(widgets)
        baseAdapter.setData(data)
    }

    override fun getView(
        layoutInflater: LayoutInflater,
        widgets: List<BaseCalteriaWidget>,
        dropDownBehaviour: BottomSheetAction,
    ): View {
        // Inflates with no parent and without attaching, so the caller places binding.root.
        // binding must be assigned before the two setup calls below, because both read it.
        binding = RecyclerScreenBinding.inflate(layoutInflater, null, false)
        setDataInRV(widgets, dropDownBehaviour)
        setupBottomSheet(dropDownBehaviour)
        return binding.root
    }

    private fun setupBottomSheet(
        dropDownBehaviour: BottomSheetAction,
    ) {
        // A null buttons list skips setButtons entirely.
        dropDownBehaviour.buttons?.let {
            setButtons(dropDownBehaviour.getButtonOrientation(), it)
        }
    }

    /**
     * Called after a button that has an action is tapped, once that action has been forwarded to
     * widgetCallback.
     */
    interface BottomSheetCallback {
        fun dismiss()
    }

    /**
     * The margins are in dp and are converted to pixels with ViewUtils.dpToPx when the buttons are
     * built.
     */
    companion object {
        private const val MARGIN_HORIZONTAL = 6
        private const val MARGIN_TOP = 4
        private const val MARGIN_BOTTOM = 8
    }
}
