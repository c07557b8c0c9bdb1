/*
 * Mutable holder for a task's submit data, Serializable so it can be passed as a whole; every
 * field is nullable and null by default except editMode, which starts false.
 */
package com.calteria.pojo.createtask

import com.calteria.responsenetwork.Task
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.TreeMap

class DiscoveryFinalSubmitData : Serializable {
    var taskTag: String? = null
    var tag: String? = null
    var subTag: String? = null
    var instructions: String? = null
    var participants: Array<NewUsersParticipant>? = null

    /**
     * Gson reads and writes this property under the JSON key estimated_cart_pricing_data.
     */
    @SerializedName("estimated_cart_pricing_data")
    var pickupDetails: DiscoveryPNDDetailP? = null
    var dropDetails: DiscoveryPNDDetail? = null
    var screenType: String? = null
    var estimate: Estimate? = null
    var paymentMode: TreeMap<String, Any>? = null
    var task: Task? = null
    var editMode: Boolean = false
    var packageData: PackageData? = null

    /**
     * Also Serializable, or serializing the outer object would fail on this field.
     */
    data class PackageData(
        val selectedCategories: List<String>?,
        val userEstimatedValue: Double?
    ) : Serializable
}
