/*
 * Lists discount delivery timings and keeps one of them selected. Tapping a row clears isSelected
 * on every timing, sets it on the tapped one and redraws the whole list. getSelectedTiming later
 * reads that flag to report the choice.
 */
package `in`.calteria.checkout.delayeddelivery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.calteria.checkout.delayeddelivery.model.DiscountDeliveryTiming
import `in`.calteria.checkout.delayeddelivery.model.Timing
import `in`.calteria.checkout.delayeddelivery.viewholder.TimingViewHolder
import com.calteria.user.R

public class DeliveryTimingsAdapter(
    private var deliveryTimings: List<DiscountDeliveryTiming>
) : RecyclerView.Adapter<TimingViewHolder>() {

    public override fun onBindViewHolder(holder: TimingViewHolder, position: Int) {
        val timing = deliveryTimings[position]
        // The selectedTiming argument is unused; the closure marks the timing captured for this
        // position instead.
        holder.bind(timing) { selectedTiming ->
            deliveryTimings.forEach { it.isSelected = false }
            timing.isSelected = true
            // A full refresh makes every row redraw its cleared selection, not just the tapped
            // row.
            notifyDataSetChanged()
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // delivery timing item layout
        val view = inflater.inflate(R.layout.delivery_timing_item, parent, false)
        return TimingViewHolder(view)
    }


    public override fun getItemCount(): Int {
        return deliveryTimings.size
    }

    public fun getSelectedTiming(): Timing {
        // Starts from the first timing, so with none marked it falls back to item 0, and an empty
        // list makes first() throw NoSuchElementException. If several timings are marked, the last
        // one wins.
        var selectedTimingProduct = deliveryTimings.first()
        deliveryTimings.forEach { deliveryTimingProduct ->
            if (deliveryTimingProduct.isSelected) {
                selectedTimingProduct = deliveryTimingProduct
            }
        }
        return selectedTimingProduct.getSelectedTiming()
    }

}
