/*
 * Shows a titled, vertically scrolling list of past search terms that stays hidden until setData
 * receives a non-empty list. The widget builds the layout once, and setData hands a copy of the
 * items to the inner adapter. When more than three items are given and show more/less is enabled,
 * the adapter keeps the extras hidden and swaps them in or out as the two buttons are tapped. Taps
 * on a term are published as (position, item) pairs through a shared subject that callers observe
 * via getClickSubjectObservable.
 */
package com.calteria.storelisting.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.R
import com.calteria.utils.StringUtils
import com.calteria.utils.ViewUtils
import com.calteria.utils.setVisibleOrGone
import com.calteria.user.databinding.SearchSectionBinding
import search.history.SearchHistoryItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class HistorySearchWidget : RelativeLayout {
    private var rootView: RelativeLayout? = null
    private var binding: SearchSectionBinding? = null
    /**
     * Shared with the adapter, which emits on it from each row's click listener; callers only see
     * the read-only view from getClickSubjectObservable.
     */
    private val clickSubject = PublishSubject.create<Pair<Int, SearchHistoryItem>>()
    private val adapter = HistoryAdapter(clickSubject)
    internal var context: Context
    /**
     * Set by setData from showMoreLess. While true, setItems shows at most the first three items
     * and keeps the rest hidden; while false, every item is shown and both toggle buttons stay
     * hidden.
     */
    private var expanded = false

    constructor(context: Context) : super(context) {
        this.context = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context
        initViews()
    }

    /**
     * Called by every constructor. It inflates without a parent and then adds the root by hand.
     * The root starts gone, so the widget takes no space before setData runs.
     */
    fun initViews() {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SearchSectionBinding.inflate(inflater, null, false)
        rootView = binding!!.root
        addView(rootView)
        ViewUtils.setGone(rootView)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(
            binding!!.recyclerView.context,
            RecyclerView.VERTICAL,
            false
        )
        binding!!.recyclerView.adapter = adapter
        // Reveals the hidden items and switches the visible toggle from "more" to "less".
        binding!!.showMore.setOnClickListener { v ->
            adapter.showAll()
            binding!!.showMore.visibility = View.GONE
            binding!!.showLess.visibility = View.VISIBLE
        }
        // Re-splits the currently shown items back to three and restores the "more" button.
        binding!!.showLess.setOnClickListener { v ->
            adapter.collapse()
            binding!!.showMore.visibility = View.VISIBLE
            binding!!.showLess.visibility = View.GONE
        }
    }

    fun getBinding(): SearchSectionBinding {
        return binding!!
    }

    /**
     * For a null or empty list, only the section is hidden and the adapter keeps its old rows.
     * Otherwise the flag is stored before setItems runs, because setItems reads it to decide the
     * split.
     */
    fun setData(list: MutableList<SearchHistoryItem>, title: String, showMoreLess: Boolean) {
        if (!StringUtils.isListEmpty(list)) {
            ViewUtils.setVisible(rootView)
            binding!!.titleText.text = title
            expanded = showMoreLess
            binding!!.showMore.setVisibleOrGone(this.expanded)
            binding!!.showLess.setVisibleOrGone(false)
            // setItems can override the showMore visibility set above. For example, with the flag
            // true and only two items, the button is hidden again.
            adapter.setItems(ArrayList(list))
        } else {
            ViewUtils.setGone(rootView)
        }
    }

    inner class HistoryAdapter(private val publishSubject: PublishSubject<Pair<Int, SearchHistoryItem>>) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
        private var visibleItems = mutableListOf<SearchHistoryItem>()
        private var hiddenItems = mutableListOf<SearchHistoryItem>()
        private lateinit var layoutInflater: LayoutInflater

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            if (!::layoutInflater.isInitialized) {
                layoutInflater = LayoutInflater.from(parent.context)
            }
            val recyclerRootView = layoutInflater.inflate(
                R.layout.item_history_search,
                parent, false
            )
            return HistoryViewHolder(recyclerRootView)
        }

        fun bindItem(holder: HistoryViewHolder, position: Int) {
            holder.bind(visibleItems[position], position, publishSubject)
        }

        override fun getItemCount(): Int = visibleItems.size

        /**
         * Moves every hidden item onto the end of the visible list. After this, getItemCount
         * covers all items until the next collapse or setItems.
         */
        fun showAll() {
            visibleItems.addAll(hiddenItems)
            hiddenItems.clear()
            notifyDataSetChanged()
        }

        fun collapse() {
            // A copy is passed because setItems clears visibleItems first; passing the list itself
            // would leave nothing to re-add.
            setItems(ArrayList(visibleItems))
        }

        /**
         * Worked example with expanded true and five items: three items become visible, two are
         * hidden, and showMore is shown. After showAll, all five are visible. collapse then calls
         * this with all five, giving three visible and two hidden again.
         */
        fun setItems(items: ArrayList<SearchHistoryItem>) {
            visibleItems.clear()
            hiddenItems.clear()
            if (expanded) {
                if (items.size > 3) {
                    visibleItems.addAll(items.subList(0, 3))
                    hiddenItems.addAll(items.subList(3, items.size))
                    binding!!.showMore.visibility = View.VISIBLE
                } else {
                    visibleItems.addAll(items)
                    binding!!.showMore.visibility = View.GONE
                    binding!!.showLess.visibility = View.GONE
                }
            } else {
                visibleItems.addAll(items)
                binding!!.showMore.visibility = View.GONE
                binding!!.showLess.visibility = View.GONE
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            bindItem(holder, position)
        }

        inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleView: TextView = itemView.findViewById(R.id.historyTitleTextView)

            fun bind(item: SearchHistoryItem, position: Int, publishSubject: PublishSubject<Pair<Int, SearchHistoryItem>>) {
                titleView.text = item.searchTerm
                // The position is captured at bind time, so the emitted index is the adapter
                // position when the row was last bound.
                titleView.setOnClickListener { publishSubject.onNext(position to item) }
            }
        }
    }

    /**
     * hide() wraps the subject so subscribers cannot cast it back and push their own events.
     */
    fun getClickSubjectObservable(): Observable<Pair<Int, SearchHistoryItem>> = clickSubject.hide()
}
