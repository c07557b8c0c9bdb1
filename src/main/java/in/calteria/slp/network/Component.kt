package `in`.calteria.slp.network

import android.os.Parcelable

/**
 * Every component must also satisfy Parcelable and report its ComponentType.
 */
interface Component : Parcelable {
    fun type(): ComponentType
}
