/*
 * Holds a DiscoveryPND task's location, task items, non-catalogue cart items, contact and
 * editability flags, implementing Serializable for Java serialization. Gson reads discountOptions
 * and metaStringHash from either camelCase or snake_case keys but always writes the camelCase
 * name. A top-level extension converts the contact type into a PndContact.
 */
package com.calteria.pojo.createtask

import com.calteria.pojo.Addresses
import com.calteria.pojo.ContactForLocationRequest
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.google.gson.annotations.SerializedName

import `in`.calteria.checkout.pojo.AbContext
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.pnd.http.PndContact

import java.io.Serializable

/**
 * The three edit flags default to true when the object is built in Kotlin without them.
 */
data class DiscoveryPNDDetail(
    var location: Addresses? = null,
    var list: ArrayList<TaskListItem>? = null,
    var nonCatalogueList: ArrayList<NonSkuCartItem>? = null,
    var contactDetails: ContactForLocationRequest? = null,
    var listEditable: Boolean? = true,
    var locationEditable: Boolean? = true,
    var isAddContactEditable: Boolean = true,
    @SerializedName(value = "discountOptions", alternate = ["discount_options"])
    val discountOptions: List<DiscountOptions>? = null,
    @SerializedName(value = "metaStringHash", alternate = ["meta_string_hash"])
    val metaStringHash:Map<String,String>?=null,
    @SerializedName("flowSubtag")
    val flowSubtag: String? = null,
    @SerializedName("abContext")
    val abContext:AbContext? = null

) : Serializable


/**
 * Arguments are passed by position (phone number, then name), so they must match PndContact's
 * constructor order.
 */
fun ContactForLocationRequest.toPndContact(): PndContact {
    return PndContact(this.phoneNo, this.name)
}
