/*
 * Shows product items as a vertical list that first shows only the model's row count and offers a
 * "View N more results" control to show the rest. bind sets the subtitle, fills the list with the
 * visible items, wires the control and grays out the group when disabled. The last list shown is
 * cached so that identical data is not set again. isExpanded outlives a single bind, so a later
 * bind keeps the list expanded.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.ItemsWidget
import app.ui.binding.SearchListWidgetBinding
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.ErrorLoggingHandler
import com.calteria.utils.FunctionConsumer
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.BaseHomeAdapter
import widget.NoOpWidgetCallback
import widget.WidgetCallback
import java.util.concurrent.TimeUnit

class SearchListWidgetLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var _binding: SearchListWidgetBinding? = null
    val binding: SearchListWidgetBinding
        get() = _binding!!
    /**
     * Once true, getVisibleItems returns every item and bindViewMore hides the control on later
     * binds.
     */
    var isExpanded = false
    private var searchedItems: List<ProductItem>? = null
    /**
     * Set by bind before the list set-up reads it; an earlier set-up would throw because the
     * property is not initialized.
     */
    private lateinit var callback: WidgetCallback

    private val adapter: BaseHomeAdapter = BaseHomeAdapter(NoOpWidgetCallback(), viewHolderFactory = WidgetViewHolderFactory())

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = SearchListWidgetBinding.bind(this)
    }

    private fun setTitle(title: String?) {
        // A null title hides the subtitle; an empty string still shows it.
        title?.let { it: String ->
            binding.subtitleText.setVisibility(View.VISIBLE)
            binding.subtitleText.text = it
        } ?: binding.subtitleText.setVisibility(View.GONE)
    }

    private fun setUpSearchListWidgetRecycleView(items: List<ProductItem>) {
        // Skips the update when the new visible list deep-equals the last one shown; the first
        // call always proceeds.
        searchedItems?.let { it: List<ProductItem> ->
            if (items.deepEqualTo(it)) {
                return
            }
        }
        searchedItems = items
        val recyclerview = binding.recyclerView
        // A new layout manager is created each time the data actually changes.
        recyclerview.layoutManager = LinearLayoutManager(recyclerview.context)
        adapter.setData(items)
        adapter.widgetCallback = callback
        recyclerview.adapter = adapter
    }

    private fun bindViewMore(model: ItemsWidget) {
        val items = model.items()
        // With 8 items, a row count of 3 and the list collapsed, the control reads " View 5 more
        // results ".
        if (items.size > model.rowCount() && !isExpanded) {
            binding.linearLayout.setVisibility(View.VISIBLE)
            binding.titleText.text = " View ${items.size - model.rowCount()
            } more results "
            // Taps are debounced by 400 ms and handled on the main thread; stream errors go to
            // ErrorLoggingHandler.
            com.jakewharton.rxbinding2.view.RxView.clicks(binding.linearLayout)
                    .debounce(400, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(FunctionConsumer {
                        // The control is hidden once expanded, so in practice a tap only moves the
                        // list from collapsed to expanded.
                        isExpanded = !isExpanded
                        setUpSearchListWidgetRecycleView(getVisibleItems(model))
                        binding.linearLayout.setVisibility(!isExpanded)
                    }, FunctionConsumer(ErrorLoggingHandler))
        } else binding.linearLayout.apply {
            setVisibility(View.GONE)
            // RxView.clicks works through the view's click listener, so clearing it stops taps
            // from reaching an earlier subscription.
            setOnClickListener(null)
        }
    }

    /**
     * take returns the whole list when the row count exceeds its size, so 2 items with a row count
     * of 3 shows both.
     */
    private fun getVisibleItems(model: ItemsWidget) =
            if (isExpanded) model.items() else model.items().take(model.rowCount())

    fun bind(data: ItemsWidget, widgetCallback: WidgetCallback) {
        this.callback = widgetCallback
        setTitle(data.title())
        setUpSearchListWidgetRecycleView(getVisibleItems(data))
        bindViewMore(data)
        grayOutAndDisableViewGroup(!data.enabled())
    }
}
