/*
 * Shows delivery slots as text tags in a RecyclerView and reports the slot the user taps. setData
 * must run before the adapter is asked for its count or binds any row, because slots and
 * selectedCallback are lateinit. Selection lives on the Slot objects themselves: a click clears
 * isSelected on every slot, marks the tapped one and calls the callback. The adapter never calls
 * notifyDataSetChanged, so a row shows a changed selection only after it is rebound or the data is
 * set again.
 */
package `in`.calteria.checkout.delayeddelivery.adapter

import com.calteria.user.R
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.calteria.checkout.delayeddelivery.model.Slot
import `in`.calteria.extensions.spannedText

public class DeliverySlotsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal lateinit var slots: List<Slot>
    private var isTimingSelected: Boolean = false
    internal lateinit var selectedCallback: (Slot) -> Unit

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SlotViewHolder).bind(slots[position])
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // R.layout.tag_view
        val view = inflater.inflate(R.layout.tag_view, parent, false)
        return SlotViewHolder(view)
    }

    public fun setData(slots: List<Slot>, isTimingSelected: Boolean, selectedCallback: (Slot) -> Unit) {
        this.slots = slots
        this.isTimingSelected = isTimingSelected
        this.selectedCallback = selectedCallback
    }

    override fun getItemCount(): Int {
        return slots.size
    }

    inner class SlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(slot: Slot) {
            (itemView as? TextView)?.text = spannedText(
                slot.displayValue.text,
                slot.displayValue.span,
                itemView.context
            )
            // A tag shows as selected only once a timing is chosen; while isTimingSelected is
            // false, every tag is neither selected nor activated.
            itemView.isSelected = isTimingSelected && slot.isSelected
            itemView.isActivated = isTimingSelected
            // Ignores clicks that arrive within 400 ms of the last handled one
            itemView.setOnClickListener(object : View.OnClickListener {
                // Each bind creates a fresh listener, so the debounce window is kept per tag and
                // starts over on rebind.
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    // Example: if the last click was handled at 10,000 ms, a tap at 10,300 gives
                    // 300 < 400 and is dropped, while a tap at 10,450 is handled.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                        return
                    }
                    // Clears every slot in the list, not only the visible ones, so at most one
                    // slot stays marked after a click.
                    for (m in slots)
                        m.isSelected = false
                    slot.isSelected = true
                    selectedCallback(slot)
                    // The time is recorded after the callback returns, so the 400 ms window runs
                    // from when handling finished.
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
    }
}
