/*
 * Feeds StoreWidgetItem entries into StoreItemViewHolder rows. Each holder receives count and
 * aspectRatio when it is created, so changing them later affects only holders created afterwards.
 * enabled, sourcePage and landingPage are read on every bind, so a change to them shows up the
 * next time a row is bound.
 */
package `in`.calteria.home.widgets.storecollection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calteria.user.databinding.ItemDetailsBinding
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.StoreWidgetItem
import `in`.calteria.home.widgets.storecollection.layout.StoreCollectionListener
import widget.WidgetCallback

class StoreCollectionWidgetAdapter(
    private val actionListener: HomeScreenActionListener,
    private val storeCollectionListener: StoreCollectionListener,
    private val widgetCallback: WidgetCallback?,
) :
    RecyclerView.Adapter<StoreItemViewHolder>() {
    var storeCollectionWidgetItems: MutableList<StoreWidgetItem> = ArrayList()
        set(value) {
            // Copies the new elements into the adapter's own list and redraws every row, so later
            // changes to the caller's list are not seen by the adapter.
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }
    private lateinit var layoutInflater: LayoutInflater
    var count = DEFAULT_TILE_COUNT
    var aspectRatio = DEFAULT_ASPECT_RATIO
    var enabled = true
    var sourcePage: String = ""
    var landingPage: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemViewHolder {
        // Created once from the first parent's context and reused for every later inflation.
        if (!this::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        return StoreItemViewHolder(ItemDetailsBinding.inflate(layoutInflater, parent, false), actionListener, count, aspectRatio, widgetCallback)
    }


    override fun onBindViewHolder(holder: StoreItemViewHolder, position: Int) {
        holder.bind(storeCollectionWidgetItems[position], enabled, sourcePage, storeCollectionListener, position, landingPage)
        // Reports each bound position to the listener. It fires again whenever a row is rebound,
        // not only on the first bind.
        storeCollectionListener.onScrolled(position)
    }

    override fun getItemCount(): Int {
        return storeCollectionWidgetItems.size
    }

    companion object {
        /**
         * A fractional tile count: the holder uses 1/2.1 ≈ 0.476 as the image width fraction.
         */
        private const val DEFAULT_TILE_COUNT = 2.1F
        private const val DEFAULT_ASPECT_RATIO = 0.77F
        const val DEFAULT_TEXT = "--"
        const val DEFAULT_RIBBON_TEXT_BG = "#5A27CF"
        const val DEFAULT_RIBBON_TEXT_COLOR = "#FFFFFF"
    }

}
