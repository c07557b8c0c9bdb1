/*
 * Shows a titled, vertically scrolling list of trending search terms that stays hidden until
 * setData receives a non-empty list. setData passes a copy of the list to the inner adapter, which
 * replaces its whole data set and redraws. Each row forwards taps as (position, item) pairs into a
 * subject that callers observe through getClickSubjectObservable. Unlike the history widget, there
 * is no limit on rows and no show more/less toggle.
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
import com.calteria.storelisting.http.SearchObject
import com.calteria.utils.StringUtils
import com.calteria.utils.ViewUtils
import com.calteria.user.databinding.SearchSectionBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.collections.emptyList

class TrendingSearchWidget : RelativeLayout {
    private var rootView: RelativeLayout? = null
    private var binding: SearchSectionBinding? = null
    /**
     * The adapter emits on this subject from each row's click listener; outside code only gets the
     * hidden Observable.
     */
    private val clickSubject = PublishSubject.create<Pair<Int, SearchObject>>()
    private val adapter = TrendingAdapter(clickSubject)
    internal var context: Context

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
     * Called by every constructor. It inflates the section without a parent and adds the root
     * manually. The root starts gone, so nothing shows before data arrives.
     */
    fun initViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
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
    }

    fun getBinding(): SearchSectionBinding {
        return binding!!
    }

    /**
     * For a null or empty list, only the section is hidden and the adapter keeps its previous
     * items. The ArrayList copy means later changes to the caller's list do not alter the rows the
     * adapter holds.
     */
    fun setData(list: MutableList<SearchObject>, title: String) {
        if (!StringUtils.isListEmpty(list)) {
            ViewUtils.setVisible(rootView)
            binding!!.titleText.text = title
            adapter.updateData(ArrayList(list))
        } else {
            ViewUtils.setGone(rootView)
        }
    }

    inner class TrendingAdapter(private val clickSubject: PublishSubject<Pair<Int, SearchObject>>) :
        RecyclerView.Adapter<TrendingAdapter.TrendingViewHolder>() {
        /**
         * Replaced wholesale by updateData. It starts empty, so getItemCount is zero until the
         * first non-empty setData.
         */
        private var items: List<SearchObject> = emptyList()
        private lateinit var layoutInflater: LayoutInflater

        /**
         * Created once from the first parent's context and reused for every later row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingViewHolder {
            if (!::layoutInflater.isInitialized) {
                layoutInflater = LayoutInflater.from(parent.context)
            }
            val recyclerRootView = layoutInflater.inflate(
                R.layout.item_trending_search,
                parent, false
            )
            return TrendingViewHolder(recyclerRootView)
        }

        fun bindItem(holder: TrendingViewHolder, position: Int) {
            holder.bind(items[position], position, clickSubject)
        }

        override fun getItemCount(): Int = items.size

        /**
         * This keeps the list reference it is given rather than copying it, then asks for a full
         * rebind.
         */
        fun updateData(list: List<SearchObject>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: TrendingViewHolder, position: Int) {
            bindItem(holder, position)
        }

        inner class TrendingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleView: TextView = itemView.findViewById(R.id.trendingTitle)

            fun bind(item: SearchObject, position: Int, publishSubject: PublishSubject<Pair<Int, SearchObject>>) {
                titleView.text = item.searchTerm
                // The position is fixed when the row is bound, so a tap reports the index from the
                // last bind together with that item.
                titleView.setOnClickListener { publishSubject.onNext(position to item) }
            }
        }
    }

    /**
     * hide() exposes the subject as a plain Observable, so subscribers can listen but cannot emit.
     */
    fun getClickSubjectObservable(): Observable<Pair<Int, SearchObject>> = clickSubject.hide()
}
