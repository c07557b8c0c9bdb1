/*
 * Sealed Parcelable base for home screen actions, each naming its kind through type().
 */
package `in`.calteria.home.action

import android.os.Parcelable

sealed class HomeScreenAction : Parcelable {

    companion object {
        const val KEY_TAG = "tag"
        const val KEY_SUBTAG = "subTag"
        const val KEY_FUNNEL_ID = "funnelId"
    }

    abstract fun type(): String
}
