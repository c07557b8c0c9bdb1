/*
 * Renders OrderListingItem rows and uses each row's layoutId as its view type, so
 * onCreateViewHolder inflates that layout directly. The task card layout gets a TaskViewHolder;
 * any other layout gets a HeaderViewHolder, which binds nothing. setItems and the searchText
 * setter both redraw the whole list, so a new query updates the bold title parts without new rows.
 * TaskViewHolder is an inner class so that bind can reach highlight and the listener.
 */
package com.calteria.orderListing

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calteria.user.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the listing's headers and task rows. A tap on a task row goes to [listener]; the part of
 * a title that matches [searchText] is shown in bold.
 */
class OrderListingAdapter(private val listener: OnTaskClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnTaskClickListener {
        fun onTaskClick(taskId: String)
    }

    private var rows: List<OrderListingItem> = emptyList()

    val items: List<OrderListingItem>
        get() = rows

    var searchText: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setItems(items: List<OrderListingItem>) {
        rows = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * The view type is a layout resource id, which onCreateViewHolder passes straight to inflate.
     */
    override fun getItemViewType(position: Int): Int = rows[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.card_orderlisting_item) TaskViewHolder(view) else HeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rows[position]
        // Headers, and any holder whose type does not match its row, get no binding.
        if (holder is TaskViewHolder && item is TaskRowItem) {
            holder.bind(item.task)
        }
    }

    private fun highlight(text: String): CharSequence {
        // A blank query gives -1, so no span is added. Only the first match is made bold. For
        // example, "Grocery run" with the query "RUN" gives start 8, and characters 8 to 11 become
        // bold.
        val start = if (searchText.isBlank()) -1 else text.indexOf(searchText, ignoreCase = true)
        if (start < 0) {
            return text
        }
        return SpannableString(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, start + searchText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** A header's layout holds its own title: nothing to bind. */
    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_order_title)
        private val itemsText: TextView = itemView.findViewById(R.id.tv_order_items)
        private val date: TextView = itemView.findViewById(R.id.tv_order_date)
        private val status: TextView = itemView.findViewById(R.id.tv_order_status)

        init {
            // Parts of the shared card this listing has no data for stay hidden.
            for (id in intArrayOf(R.id.tv_order_amount, R.id.tv_order_payment_pending, R.id.lottie_order_live,
                    R.id.pb_order_loader, R.id.btn_order_cta)) {
                // The safe call skips an id the inflated card does not contain instead of failing.
                itemView.findViewById<View>(id)?.visibility = View.GONE
            }
        }

        fun bind(task: TaskData.TaskItem) {
            title.text = highlight(task.name)
            itemsText.text = task.itemList.orEmpty()
            // A null or empty item list hides the line.
            itemsText.visibility = if (task.itemList.isNullOrEmpty()) View.GONE else View.VISIBLE
            // createdAt is taken as epoch milliseconds. A new formatter in the device's default
            // locale is made on each bind.
            date.text = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date(task.createdAt))
            status.text = task.status
            // The listener is set again on each bind, so a recycled card reports the id of the
            // task it now shows.
            itemView.setOnClickListener { listener.onTaskClick(task.taskId) }
        }
    }

    companion object {
        private const val DATE_FORMAT = "dd MMM yyyy, h:mm a"
    }
}
