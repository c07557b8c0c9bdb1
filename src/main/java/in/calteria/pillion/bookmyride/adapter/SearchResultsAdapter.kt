/*
 * Shows a list of search results: one row for picking a custom location, then one row for each
 * address suggestion. Each row is a SearchViewType that supplies its own layout and binds its own
 * view. setData rebuilds the row list and refreshes the whole list. Row clicks are pushed into the
 * adapter's two subjects, which callers observe through pickCustomLocationEvents() and
 * selectSuggestionEvents(). The layout id also serves as the view type, so onCreateViewHolder
 * inflates it directly.
 */
package `in`.calteria.pillion.bookmyride.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.calteria.pillion.base.AddressSuggestion
import `in`.calteria.pillion.bookmyride.LocationField
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject

class SearchResultsAdapter : RecyclerView.Adapter<SearchResultsAdapter.ViewHolder>() {

    private val selectSuggestionEvents = PublishSubject.create<SelectSuggestionEvent>()

    private val pickCustomLocationEvents = PublishSubject.create<LocationField>()

    /**
     * Replaced as a whole on each update and empty until the first setData, so no rows show before
     * then.
     */
    private var searchViewTypes = emptyList<SearchViewType>()

    private fun setAdapterData(
        locationField: LocationField?,
        addressSuggestions: List<AddressSuggestion>,
        searchTerm: String? = null
    ){
        // A null field gives no rows, not even the custom-location row. A field with three
        // suggestions gives four rows, with the custom row at position 0.
        val searchViewTypes:List<SearchViewType> =
            if (locationField == null) emptyList()
            else {
                val setCustomLocationViewType: SearchViewType =
                    SetCustomLocationViewType(locationField, pickCustomLocationEvents)
                val addressSuggestionsResult = addressSuggestions.map {
                    SuggestionViewType(locationField, searchTerm, it, selectSuggestionEvents)
                }
                listOf(setCustomLocationViewType) + addressSuggestionsResult
            }
        setSearchViewTypes(searchViewTypes)
    }


    private fun setSearchViewTypes(searchViewTypes: List<SearchViewType>) {
        this.searchViewTypes = searchViewTypes
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun setData(
        locationField: LocationField,
        searchTerm: String?,
        addressSuggestions: List<AddressSuggestion>
    ) {
        setAdapterData(locationField,addressSuggestions, searchTerm)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val searchViewType = searchViewTypes[position]
        searchViewType.bind(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout resource id returned by getItemViewType, so it is inflated as is.
        val itemView = inflater.inflate(viewType,parent,false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return searchViewTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        return searchViewTypes[position].layoutId
    }

    /**
     * Returned as an Observable, so callers can subscribe but cannot push events into the subject.
     */
    fun pickCustomLocationEvents() = pickCustomLocationEvents
        .toFlowable(BackpressureStrategy.LATEST)
        .toObservable()

    fun selectSuggestionEvents() = selectSuggestionEvents
        .toFlowable(BackpressureStrategy.LATEST)
        .toObservable()

    /**
     * Keeps no view references; each row type looks up its views in itemView when bound.
     */
    class ViewHolder(rootView: View): RecyclerView.ViewHolder(rootView)
}
