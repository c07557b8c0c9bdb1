/*
 * Adapter for the ribbon's horizontal tiles: it inflates each row from layoutId and, on bind,
 * either wires a debounced click stream or greys the tile out, depending on the enabled flag. A
 * click first notifies the optional HomeScreenElementClickListener with the tile's action, source
 * and event metadata, then passes the action to tileClickListener. Item storage and dataSet come
 * from BaseListAdapter.
 */
package `in`.calteria.home.widgets.ribbion.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import widget.BaseListAdapter
import com.calteria.user.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.setRoundedOutlineBounds
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.ribbion.viewholder.RibbonTileViewHolder
import java.util.concurrent.TimeUnit
import timber.log.Timber

open class RibbonTilesAdapter constructor(
    list: List<CategoryTileInfo>,
    val tileClickListener: (HomeScreenAction) -> Unit,
    var homeScreenElementClickListener: HomeScreenElementClickListener?,
    var source: String?,
    var enabled: Boolean = true
) : BaseListAdapter<RibbonTileViewHolder>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RibbonTileViewHolder {
        // Each row's outline is set from the six_dp dimension, read in pixels as a float.
        return RibbonTileViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false).also {
                it.setRoundedOutlineBounds(
                    it.context.resources.getDimension(R.dimen.six_dp)
                )
            }
        )
    }

    override fun onBindViewHolder(holder: RibbonTileViewHolder, position: Int) {
        // dataSet is typed by BaseListAdapter, hence the cast to CategoryTileInfo.
        val ribbonTileInfo = dataSet[position] as CategoryTileInfo
        if (enabled) {
            holder.itemView.grayOutAndDisableViewGroup(false)
            // debounce emits only after 400 ms without another click, so a quick double tap yields
            // one event after that pause; its timer runs off the main thread by default, which is
            // why observeOn moves the callback back before the listeners run.
            holder.itemView
                .clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    homeScreenElementClickListener?.onItemClicked(
                        ribbonTileInfo.action(),
                        source,
                        ribbonTileInfo.eventMeta()
                    )
                    tileClickListener(ribbonTileInfo.action())
                }, { Timber.e(it) })
        } else {
            holder.itemView.grayOutAndDisableViewGroup(true)
            // Clears the click listener that clicks() installed if this recycled view was earlier
            // bound as enabled.
            holder.itemView.setOnClickListener(null)
        }
        holder.bind(ribbonTileInfo)
    }

    /**
     * Open so a subclass can inflate a different row layout.
     */
    open val layoutId: Int
        @LayoutRes get() = R.layout.row_ribbon_tiles

    override fun getItemCount() = dataSet.size
}
