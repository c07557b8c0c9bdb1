/*
 * Shows a bottom sheet with every given category in a three-column icon grid. onCreate inflates
 * and sets the content, fills the adapter once, and logs a page-load event with the category
 * count. A tap on any cell comes back to onAction, which waits 200 ms, closes the sheet and then
 * posts the action to RxBus as a sticky event.
 */
package `in`.calteria.home.widgets.grid

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.calteria.utils.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.GridWidgetItem
import `in`.calteria.home.widgets.SpacingItemDecoration
import app.ui.binding.RecyclerListBinding
import `in`.calteria.home.action.ActionDispatcher
import javax.inject.Inject

class MoreCategoriesBottomSheetDialog(context: Context, private val categories: List<GridWidgetItem>) :
    BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme), HomeScreenActionListener {
    @Inject lateinit var actionDispatcher: ActionDispatcher

    /**
     * The true flag marks taps from this sheet as coming from the categories grid in the analytics
     * event.
     */
    private val iconGridAdapter: IconGridAdapter = IconGridAdapter(this, true)
    private lateinit var binding: RecyclerListBinding

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity; returns
     * null if the chain ends at any other kind of context.
     */
    private fun scanForActivityContext(cntxt: Context): Context? {
        return when (cntxt) {
            is Activity -> cntxt
            is ContextWrapper -> scanForActivityContext(cntxt.baseContext)
            else -> null
        }
    }

    private fun setupGridWidgetRecyclerView() {
        // Stops a second setup from adding another decoration or reloading the list.
        if (binding.recyclerView.adapter != null) return
        val dataList: List<GridWidgetItem>
        with(binding) {
            val linearLayoutManager =
                GridLayoutManager(recyclerView.context, 3)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context,
                R.dimen.grid_widget_spacing))
            recyclerView.adapter = iconGridAdapter
            // toList makes a new list, so later changes to the caller's list do not reach the
            // adapter.
            dataList = categories.toList()
            with(iconGridAdapter) {
                gridWidgetItems = dataList
            }
        }

    }

    override fun onAction(action: HomeScreenAction) {
        with(binding) {
            // Posted on the RecyclerView so that, 200 ms after the tap, the sheet is dismissed
            // first and the sticky event is sent second.
            recyclerView.postDelayed({
                dismiss()
                RxBus.sendSticky(action)
            }, 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is lateinit and must be assigned before setupGridWidgetRecyclerView or onAction
        // read it, otherwise they throw.
        binding = RecyclerListBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setupGridWidgetRecyclerView()
        Analytics.trackHomePageLoad(categories.size.toString(),
            "home_page_load")
    }
}
