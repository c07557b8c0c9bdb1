/*
 * Shows a fixed list of fare rows in a RecyclerView, parsing each row's label and value from HTML
 * into two text views. The adapter never changes the list it is given.
 */
package `in`.calteria.pillion.ridecharges

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calteria.user.databinding.PillionFareBreakdownItemBinding

import `in`.calteria.extensions.toHtml

class PillionFareBreakdownItemAdapter(
    val items: List<DisplayBreakdown>,
    val context: Context
) : RecyclerView.Adapter<PillionFareBreakdownItemAdapter.ViewHolder>() {
    /**
     * The view that shows a struck-through price is hidden on every bind, so no bound row ever
     * shows it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.breakdownTitle.text = item.keyHtml.toHtml()
        holder.breakdownPricing.text = item.valueHtml.toHtml()
        holder.breakdownRealPricing.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with attachToParent set to false because the RecyclerView attaches
        // the view itself.
        val binding = PillionFareBreakdownItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Caches the three text views from the binding, so a bind does not have to look them up again.
     */
    class ViewHolder(binding: PillionFareBreakdownItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val breakdownTitle: TextView = binding.breakdownTitlesTextView
        val breakdownRealPricing: TextView = binding.breakdownRealPricingTextView
        val breakdownPricing: TextView = binding.breakdownPricingTextView
    }
}
