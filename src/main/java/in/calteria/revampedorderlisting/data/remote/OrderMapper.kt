/*
 * Maps remote listing records into local OrderListing rows, one per record, copying fields and
 * flattening nested parts. Along the way it builds a lowercase search string from the title,
 * locations and items, so text matching can run against a single field.
 */
package `in`.calteria.revampedorderlisting.data.remote

import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import java.util.Locale

object OrderMapper {

    private const val SEPARATOR = "$!"
    /**
     * For example, title Groceries, pickup Home at A St, drop Shop at B Rd and no items gives
     * groceries$!home$!a st$!shop$!b rd.
     */
    private fun getSearchString(
        orderTitle: String,
        pickupLocation: ListingLocation?,
        dropLocation: ListingLocation?,
        itemList: String?
    ): String {
        val sb = StringBuilder()
        // Lowercasing uses the device's default locale, so a query has to be lowercased the same
        // way to match.
        val locale = Locale.getDefault()
        sb.append(orderTitle.lowercase(locale))
        sb.append(SEPARATOR)
        // Pickup parts end with a separator and the item part adds its own leading one, so a null
        // drop leaves two separators in a row.
        pickupLocation?.let {
            sb.append(it.name.lowercase(locale))
            sb.append(SEPARATOR)
            sb.append(it.addressLine.lowercase(locale))
            sb.append(SEPARATOR)
        }
        dropLocation?.let {
            sb.append(it.name.lowercase(locale))
            sb.append(SEPARATOR)
            sb.append(it.addressLine.lowercase(locale))
        }
        itemList?.let {
            sb.append(SEPARATOR)
            sb.append(it.lowercase(locale))
        }
        return sb.toString()
    }
    /**
     * All fields are read from the nested data object except version, which sits on ListingData
     * itself.
     */
    fun transform(listingData: ListingData): OrderListing {
        return with(listingData) {
            // Nullable flags become false unless they are true, payment status and conversation id
            // are lifted out of their objects, and the search string uses the first pickup and the
            // last drop location.
            OrderListing(
                taskId = data.taskId,
                iconUrl = data.iconUrl,
                orderTitle = data.orderTitle,
                createdAt = data.createdAt,
                pickupLocations = data.pickupLocation,
                dropLocations = data.dropLocation,
                tag = data.tag,
                subTag = data.subTag,
                isPillionTask = data.isPillionTask == true,
                state = data.state,
                activeScreen = data.activeScreen,
                scheduleInfoData = data.scheduleInfo,
                itemList = data.itemList,
                itemCount = data.itemCount,
                paymentStatus = data.invoice.status,
                invoice = data.invoice,
                partnerConversationId = data.partnerConversation.convId,
                partnerConversation = data.partnerConversation,
                runnerId = data.runnerDetails?.id,
                merchantAwaitingConfirmationPending = data.merchantAwaitingConfirmation?.show == true,
                merchantAwaitingConfirmationUrl = data.merchantAwaitingConfirmation?.url,
                ratingExpiryTime = data.ratingExpiryTime,
                canReorder = data.canReorder,
                eventMeta = data.eventMeta,
                version = version,
                searchString = getSearchString(
                    data.orderTitle,
                    if (data.pickupLocation.isNotEmpty())
                        data.pickupLocation.first() else null,
                    if (data.dropLocation.isNotNullAndNotEmpty())
                        data.dropLocation.last() else null,
                    data.itemList
                ),

                pillionDisplayState = data.pillionDisplayState,
            )
        }
    }

    /**
     * Keeps the input order, and an empty list gives an empty result.
     */
    fun transformReponse(listingsRemote: List<ListingData>): List<OrderListing> {
        return arrayListOf<OrderListing>().apply {
            for (data in listingsRemote) {
                add(transform(data))
            }
        }
    }
}
