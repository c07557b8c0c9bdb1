/*
 * Keeps two layers of data. The accumulated lists grow through addStores and addGoogleStores. The
 * latest page's lists are set through setStores and setGoogleStores and are used only to decide
 * whether the end has been reached. refresh flattens the accumulated lists into items in a fixed
 * order and appends a loading row unless the last page is showing; until refresh runs, nothing
 * added is shown. Taps and reaching the end are exposed as Observables backed by PublishSubjects,
 * so a subscriber receives only events emitted after it subscribes.
 */
package com.calteria.storelisting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.calteria.storelisting.http.CustomStore
import com.calteria.storelisting.http.GoogleStore
import com.calteria.storelisting.http.Store
import com.calteria.user.databinding.ItemStoreSearchResultBinding
import com.calteria.user.databinding.StoreListingStoreBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The store search results: the app's stores, then the Google places, then the custom pick, and a
 * loading row while more pages follow. Pages are added with the add calls and shown by refresh.
 */
class StoresAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * hide() returns a view that cannot be cast back to the subject, so only this adapter can
     * emit.
     */
    private val clickSubject = PublishSubject.create<Pair<Int, Any>>()
    private val scrollEndSubject = PublishSubject.create<Unit>()

    private val stores = ArrayList<Store>()
    private val googleStores = ArrayList<GoogleStore>()
    /**
     * Read only by refresh, to tell whether the latest page came back empty.
     */
    private var pageStores: List<Store> = emptyList()
    private var pageGoogleStores: List<GoogleStore> = emptyList()
    private var customStore: CustomStore? = null
    /**
     * False until setHasNext is called, so a refresh without it treats the data as the last page.
     */
    private var hasNext = false

    /**
     * The rows as shown: CalteriaVerifiedStoreItem, GooglePoweredStore and CustomStorePick entries,
     * and LOADING_ROW last while more pages follow.
     */
    private val items = ArrayList<Any>()

    /**
     * Emits the position and the row's item for each tapped row.
     */
    fun getClickObservable(): Observable<Pair<Int, Any>> = clickSubject.hide()

    /**
     * Emits once a refresh shows the last page: the server said no more pages follow, or the last
     * page held no stores.
     */
    fun getScrollEndObservable(): Observable<Unit> = scrollEndSubject.hide()

    fun getStoresCount(): Int = stores.size

    fun getGoogleStoresCount(): Int = googleStores.size

    fun setHasNext(hasNext: Boolean) {
        this.hasNext = hasNext
    }

    /**
     * The app's stores of the page being shown.
     */
    fun setStores(stores: List<Store>?) {
        pageStores = stores.orEmpty()
    }

    /**
     * The Google places of the page being shown.
     */
    fun setGoogleStores(googleStores: List<GoogleStore>?) {
        pageGoogleStores = googleStores.orEmpty()
    }

    /**
     * The added stores stay invisible until the next refresh rebuilds the rows.
     */
    fun addStores(stores: MutableList<Store>) {
        this.stores.addAll(stores)
    }

    fun addGoogleStores(googleStores: List<GoogleStore>?) {
        googleStores?.let { this.googleStores.addAll(it) }
    }

    fun setCustomStore(customStore: CustomStore?) {
        this.customStore = customStore
    }

    /**
     * Rebuilds the rows from the stores added so far.
     */
    fun refresh() {
        items.clear()
        // The order is fixed regardless of page order: every store row, then every Google row,
        // then at most one custom pick.
        stores.forEach { items.add(CalteriaVerifiedStoreItem(it)) }
        googleStores.forEach { items.add(GooglePoweredStore(it)) }
        customStore?.let { items.add(CustomStorePick(it)) }
        // For example, hasNext true with 3 stores on the page is not the last page, so the loading
        // row is appended. hasNext true with 0 stores and 0 Google places, or hasNext false,
        // counts as the last page.
        val lastPage = !hasNext || (pageStores.isEmpty() && pageGoogleStores.isEmpty())
        if (!lastPage) {
            items.add(LOADING_ROW)
        }
        // The whole list is rebuilt, so positions cannot be diffed and every row is redrawn.
        notifyDataSetChanged()
        if (lastPage) {
            // Emitted after notifyDataSetChanged, so subscribers see the rows already updated.
            // Each refresh that lands on the last page emits again.
            scrollEndSubject.onNext(Unit)
        }
    }

    /**
     * Drops every row, for a new search.
     */
    fun clear() {
        stores.clear()
        googleStores.clear()
        pageStores = emptyList()
        pageGoogleStores = emptyList()
        customStore = null
        hasNext = false
        items.clear()
        // clear emits no scroll-end event, and nothing shows again until the next refresh.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // LOADING_ROW is a plain object, so it falls through to the else branch.
        return when (items[position]) {
            is CalteriaVerifiedStoreItem -> STORE_VIEW_TYPE
            is GooglePoweredStore -> GOOGLE_STORE_VIEW_TYPE
            is CustomStorePick -> CUSTOM_PICK_VIEW_TYPE
            else -> LOADING_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            STORE_VIEW_TYPE -> StoreViewHolder(StoreListingStoreBinding.inflate(inflater, parent, false))
            // Google places and the custom pick share one layout, and only the custom pick
            // supplies button text.
            GOOGLE_STORE_VIEW_TYPE, CUSTOM_PICK_VIEW_TYPE ->
                ResultViewHolder(ItemStoreSearchResultBinding.inflate(inflater, parent, false))
            else -> LoadingViewHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                addView(ProgressBar(parent.context))
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is StoreViewHolder -> holder.bind((item as CalteriaVerifiedStoreItem).store)
            is ResultViewHolder -> when (item) {
                is GooglePoweredStore -> holder.bind(item.googleStore.title, item.googleStore.displayAddress, null)
                is CustomStorePick -> holder.bind(item.customStore.text, item.customStore.subtitle, item.customStore.btnText)
            }
        }
        // The listener is set again at each bind. It reads bindingAdapterPosition at click time,
        // so a row that has moved since binding reports its current position, and a NO_POSITION
        // click (a row being removed) is ignored.
        if (holder !is LoadingViewHolder) {
            holder.itemView.setOnClickListener {
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    clickSubject.onNext(Pair(adapterPosition, items[adapterPosition]))
                }
            }
        }
    }

    private class StoreViewHolder(private val binding: StoreListingStoreBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(store: Store) {
            binding.storeTitle.text = store.title
            binding.statusText.text = store.statusText
            binding.specialityText.text = store.speciality
            binding.addressText.text = store.displayAddress
            binding.deliveryText.text = store.etaDeliveryText
        }
    }

    private class ResultViewHolder(private val binding: ItemStoreSearchResultBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String, subtitle: String, action: String?) {
            binding.titleText.text = title
            binding.subtitleText.text = subtitle
            binding.actionText.text = action
            // A null or empty action hides the action text. Google rows always pass null.
            binding.actionText.visibility = if (action.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val STORE_VIEW_TYPE = 0
        private const val GOOGLE_STORE_VIEW_TYPE = 1
        private const val CUSTOM_PICK_VIEW_TYPE = 2
        private const val LOADING_VIEW_TYPE = 3
        /**
         * A single shared sentinel object: rows tell it apart only by type, never by content.
         */
        private val LOADING_ROW = Any()
    }
}
