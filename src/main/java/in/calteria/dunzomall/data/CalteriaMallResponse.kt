/*
 * Holds a page of home-screen widgets with its page, title, next flag and header info, and moves
 * it through an Android Parcel and back. Each nullable field is written after an int flag, 0 for
 * null and 1 for present, so that createFromParcel can tell a null apart from an empty list or
 * false. The header info is written last and read last.
 */
package `in`.calteria.dunzomall.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.HomeScreenWidget

data class CalteriaMallResponse(
        val widgets: List<HomeScreenWidget>? = emptyList(),
        val page: String?,
        val title: String?,
        val next: Boolean? = false,
        val info: CalteriaMallHeaderInfo) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(widgets == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The count goes before the items so that the reader knows how many readParcelable
            // calls to make; for example, two widgets are written as 1, 2, widget, widget.
            parcel.writeInt(widgets.size)
            widgets.forEach {
                parcel.writeParcelable(it,flags)
            }
        }
        parcel.writeString(page)
        parcel.writeString(title)
        if(next == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // next is written as two ints when present: 1,1 for true and 1,0 for false. A null
            // next is written as the single int 0.
            parcel.writeInt(if (next) 1 else 0)
        }
        info.writeToParcel(parcel,flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalteriaMallResponse> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): CalteriaMallResponse {

                var widgets: ArrayList<HomeScreenWidget?>? = null
                if(parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    widgets = ArrayList(size)
                    for (i in 0 until size){
                        widgets.add(parcel.readParcelable<HomeScreenWidget>(CalteriaMallResponse::class.java.classLoader))
                    }
                }
                val page = parcel.readString()
                val title = parcel.readString()
                var next: Boolean? = null
                if(parcel.readInt() != 0) {
                    next = parcel.readInt() != 0
                }
                val info = parcelableCreator<CalteriaMallHeaderInfo>().createFromParcel(parcel)

                // The list is built with HomeScreenWidget? elements and is then cast to
                // List<HomeScreenWidget>?. The Suppress annotation above silences the warning for
                // this cast.
                return CalteriaMallResponse(widgets as List<HomeScreenWidget>?,page,title,next,info)
            }

            override fun newArray(size: Int): Array<CalteriaMallResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
