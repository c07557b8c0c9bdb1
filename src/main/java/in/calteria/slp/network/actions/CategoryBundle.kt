/*
 * Pairs category screen data with its store bundle, parcelable for Android and serializable by
 * kotlinx.serialization.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CategoryBundle(val categoryScreenData: StoreCategoryScreenData, val storeBundle: StoreBundle) :
    Parcelable
