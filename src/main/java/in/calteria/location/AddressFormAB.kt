/*
 * Gson-mapped flags for floor-number enablement and whether it is mandatory, read from snake_case
 * JSON keys.
 */
package `in`.calteria.location

import com.google.gson.annotations.SerializedName

data class AddressFormAB(
    @SerializedName("enable_floor_number")
    val enableFloorNumber: Boolean,

    @SerializedName("is_floor_number_mandatory")
    val isFloorNumberMandatory: Boolean
)
