/*
 * Holds the address form's field values; contact details, floor number and building name may be
 * null.
 */
package `in`.calteria.location

import com.calteria.pojo.ContactDetails

data class MapInputFieldsContainerState(
    val completeAddress: String,
    val howToReach: String,
    val contactDetails: ContactDetails?,
    val tag : String,
    val floorNumber : String?,
    val buildingName : String?
)
