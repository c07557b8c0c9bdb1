/*
 * Holds a type string, a query context, optional query text and a search tab, and writes them into
 * a Parcel field by field. The nested context and tab write themselves inline with no presence
 * flag, so both must be non-null. createFromParcel rebuilds them in the same order.
 */
package `in`.core

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.calteria.globalSearch.data.QueryContext
import `in`.calteria.globalSearch.data.SearchTabs

data class SearchBubbleAction(
    val type: String,
    val queryContext: QueryContext,
    val query: String?,
    val tab: SearchTabs
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            queryContext.writeToParcel(this, flags)
            writeString(query)
            tab.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchBubbleAction> {
        override fun createFromParcel(parcel: Parcel): SearchBubbleAction {
            // readString()!! throws if the type slot reads back as null. The tab is rebuilt
            // through parcelableCreator, which looks up the creator for SearchTabs.
            return SearchBubbleAction(
                parcel.readString()!!,
                QueryContext.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcelableCreator<SearchTabs>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SearchBubbleAction?> {
            return arrayOfNulls(size)
        }
    }
}
