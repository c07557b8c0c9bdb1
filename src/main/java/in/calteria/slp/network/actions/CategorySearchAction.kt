/*
 * Models a category search action with tag, subtag, funnel and optional query fields, parcelable
 * and serialized under CATEGORY_SEARCH.
 */
package `in`.calteria.slp.network.actions

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@SerialName("CATEGORY_SEARCH")
@Serializable
data class CategorySearchAction(
    val tag: String,
    val subTag: String,
    val funnelId: String,
    val displayTitle : String?,
    val query : String?,
    val queryType: String?,
    val skuMetaString : String?,
    val actionType: String = TYPE,
) : CalteriaAction() {
    /**
     * Returns the constant, not the actionType field, which can hold another value.
     */
    override fun type() = TYPE

    companion object {
        const val TYPE = "CATEGORY_SEARCH"
    }
}
