/*
 * Carries everything needed to open a store screen as one Parcelable value, so it can be passed
 * whole between Android components.
 */
package `in`.calteria.store.data

import android.os.Parcelable
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.task.TaskSession
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreScreenData(
    val dzid: String,
    val subTag: String?,
    val location: Location,
    val displayTitle: String? = null,
    val storeScreenContext: StoreScreenContext?,
    val taskSession: TaskSession,
    val userId: String,
    val enableChangeStore: Boolean = false,
    val fromAddMoreFlow: Boolean = false,
    val query: String,
    val queryType: String,
    val skuMetaString: String?,
    val source: String,
    val udfDiscount: UDFDiscount? = null,
    val category: String?,
    val categoryType: String?
) : Parcelable
