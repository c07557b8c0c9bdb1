/*
 * Shows carousel items in a RecyclerView. Each row is inflated from one layout and bound with its
 * item, a combined enabled flag, its position and the adapter as attach listener. Positions
 * reported as attached collect in a public set.
 */
package `in`.calteria.home.widgets.squarecarousel

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calteria.user.R
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem

class NotSoSquareCarouselAdapter(private val actionListener: HomeScreenActionListener) :
        RecyclerView.Adapter<SquareCarouselItemViewHolder>(),
        WidgetAttachedToWindowListener {
    /**
     * Created from the first parent's context on the first onCreateViewHolder call, then reused
     * for every later row.
     */
    private lateinit var layoutInflater: LayoutInflater
    /**
     * A Set keeps each position once, so attaching position 3 twice leaves the single entry "3".
     * Nothing here removes entries.
     */
    val featuredStoresDrawnOnWindowSet = mutableSetOf<String>()

    private val carouselItemList = mutableListOf<NotSoSquareCarouselWidgetItem>()
    var carouselItems: List<NotSoSquareCarouselWidgetItem>
        get() = carouselItemList
        set(newCarouselItems) {
            // Copies into the private list so later changes to the caller's list don't show. Every
            // row is then redrawn, since no diff is computed.
            carouselItemList.clear()
            carouselItemList.addAll(newCarouselItems)
            notifyDataSetChanged()
        }

    var enabled: Boolean = true

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): SquareCarouselItemViewHolder {
        if (!this::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val view: View = layoutInflater.inflate(
                R.layout.not_so_square_carousel_widget_item,
                parent, false
        )
        val viewGroup: ViewGroup = view as ViewGroup
        return SquareCarouselItemViewHolder(viewGroup, actionListener)
    }

    override fun getItemCount() = carouselItems.size

    override fun onBindViewHolder(holder: SquareCarouselItemViewHolder, position: Int) {
        val item: NotSoSquareCarouselWidgetItem = carouselItems[position]
        // A row is enabled only when both its item flag and the adapter-wide flag are true.
        // Changing enabled affects only rows bound afterwards.
        holder.bind(
                item,
                item.enabled && enabled,
                position,
                this@NotSoSquareCarouselAdapter
        )
    }

    override fun onWidgetAttachedToWindow(position: Int) {
        // Receives position reports through the listener reference handed to each holder in bind.
        featuredStoresDrawnOnWindowSet.add(position.toString())
    }
}
