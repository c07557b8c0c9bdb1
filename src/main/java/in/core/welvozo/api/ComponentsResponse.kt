package `in`.core.welvozo.api

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.HomeScreenWidget

/**
 * The components can be any HomeScreenWidget type. Reading loads their classes with this class's class
 * loader, so every component class must be reachable from it.
 */
data class ComponentsResponse(val components: List<HomeScreenWidget>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentsResponse> =
            ComponentsResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(components.size)
        for (it in components) {
            dest.writeParcelable(it, flags)
        }
    }

    class ComponentsResponseCreator : Parcelable.Creator<ComponentsResponse> {
        override fun createFromParcel(source: Parcel): ComponentsResponse {
            return ComponentsResponse(
                (0 until source.readInt()).map {
                    // The count read first sets how many components are read, so 0 gives an empty
                    // list.
                    source.readParcelable<HomeScreenWidget>(ComponentsResponse::class.java.classLoader)!!
                }
            )
        }

        override fun newArray(size: Int): Array<ComponentsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
