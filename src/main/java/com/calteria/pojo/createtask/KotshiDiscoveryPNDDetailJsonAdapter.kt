/*
 * Converts DiscoveryPNDDetail to and from a JSON object. The nested objects, lists and the string
 * map go through Moshi adapters that are looked up once in the constructor, while the booleans and
 * the flow subtag string are read and written directly. Reading matches each key against a fixed
 * name table, stores its value together with a per-property flag, and skips unknown keys.
 * Afterwards a default DiscoveryPNDDetail is copied, so that only keys that actually appeared
 * replace its defaults. Writing emits every property under the same names, in the same order as
 * the name table.
 */
package com.calteria.pojo.createtask

import com.calteria.pojo.Addresses
import com.calteria.pojo.ContactForLocationRequest
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.AbContext
import `in`.calteria.checkout.pojo.DiscountOptions
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiDiscoveryPNDDetailJsonAdapter(moshi: Moshi) : NamedJsonAdapter<DiscoveryPNDDetail>("KotshiJsonAdapter(DiscoveryPNDDetail)") {

  private val locationAdapter: JsonAdapter<Addresses> = moshi.adapter(Addresses::class.java, emptySet(), "location")

  /**
   * list and nonCatalogueList are both requested as ArrayList parameterized types, so their
   * element adapters come from this same Moshi instance.
   */
  private val listAdapter: JsonAdapter<ArrayList<TaskListItem>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, TaskListItem::class.java), emptySet(), "list")

  private val nonCatalogueListAdapter: JsonAdapter<ArrayList<NonSkuCartItem>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, NonSkuCartItem::class.java), emptySet(), "nonCatalogueList")

  private val contactDetailsAdapter: JsonAdapter<ContactForLocationRequest?> = moshi.adapter(ContactForLocationRequest::class.java, emptySet(), "contactDetails")

  private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java), emptySet(), "discountOptions")

  /**
   * Keys and values of metaStringHash are both read as strings by the nested map adapter.
   */
  private val metaStringHashAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "metaStringHash")

  private val abContextAdapter: JsonAdapter<AbContext?> = moshi.adapter(AbContext::class.java, emptySet(), "abContext")

  /**
   * selectName returns a key's index in this table, so the order here must match the numbered
   * branches in fromJson. A key that is not listed returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location", "list", "nonCatalogueList", "contactDetails", "listEditable", "locationEditable", "isAddContactEditable", "discountOptions", "metaStringHash", "flowSubtag", "abContext")

  override fun fromJson(reader: JsonReader): DiscoveryPNDDetail? {
    // A JSON null yields a null result, not a default object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<DiscoveryPNDDetail>()
    }
    reader.beginObject()
    // Each _isSet flag records that its key appeared, even with a null value, so the copy below
    // can tell an absent key from an explicit null.
    var location_isSet = false
    var list_isSet = false
    var nonCatalogueList_isSet = false
    var contactDetails_isSet = false
    var listEditable_isSet = false
    var locationEditable_isSet = false
    var isAddContactEditable_isSet = false
    var discountOptions_isSet = false
    var metaStringHash_isSet = false
    var flowSubtag_isSet = false
    var abContext_isSet = false
    var location: Addresses? = null
    var list: ArrayList<TaskListItem>? = null
    var nonCatalogueList: ArrayList<NonSkuCartItem>? = null
    var contactDetails: ContactForLocationRequest? = null
    var listEditable: Boolean? = null
    var locationEditable: Boolean? = null
    // Unlike the other holders this one is a non-null Boolean, so it starts at false; whether that
    // value is used is still decided by its flag.
    var isAddContactEditable: Boolean = false
    var discountOptions: List<DiscountOptions>? = null
    var metaStringHash: Map<String, String>? = null
    var flowSubtag: String? = null
    var abContext: AbContext? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          location = locationAdapter.fromJson(reader)
          location_isSet = true
        }
        1 -> {
          list = listAdapter.fromJson(reader)
          list_isSet = true
        }
        2 -> {
          nonCatalogueList = nonCatalogueListAdapter.fromJson(reader)
          nonCatalogueList_isSet = true
        }
        3 -> {
          contactDetails = contactDetailsAdapter.fromJson(reader)
          contactDetails_isSet = true
        }
        4 -> {
          // A JSON null leaves listEditable null but still marks it set, so the result gets null
          // instead of the class default; locationEditable and flowSubtag behave the same way.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            listEditable = reader.nextBoolean()
          }
          listEditable_isSet = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            locationEditable = reader.nextBoolean()
          }
          locationEditable_isSet = true
        }
        6 -> {
          // A null here is skipped without setting the flag, so {"isAddContactEditable": null}
          // keeps result.isAddContactEditable exactly as a missing key would, unless an earlier
          // occurrence of the key already set the flag.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            isAddContactEditable = false
          } else {
            isAddContactEditable = reader.nextBoolean()
            isAddContactEditable_isSet = true
          }
        }
        7 -> {
          discountOptions = discountOptionsAdapter.fromJson(reader)
          discountOptions_isSet = true
        }
        8 -> {
          metaStringHash = metaStringHashAdapter.fromJson(reader)
          metaStringHash_isSet = true
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            flowSubtag = reader.nextString()
          }
          flowSubtag_isSet = true
        }
        10 -> {
          abContext = abContextAdapter.fromJson(reader)
          abContext_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unrecognised key must be consumed as well, or the next hasNext or
          // selectName call would land on that value instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument instance supplies the fallback for every absent key. When a key appears
    // twice, the last value read wins.
    val result = DiscoveryPNDDetail()
    return result.copy(
      location = if (location_isSet) location else result.location,
      list = if (list_isSet) list else result.list,
      nonCatalogueList = if (nonCatalogueList_isSet) nonCatalogueList else result.nonCatalogueList,
      contactDetails = if (contactDetails_isSet) contactDetails else result.contactDetails,
      listEditable = if (listEditable_isSet) listEditable else result.listEditable,
      locationEditable = if (locationEditable_isSet) locationEditable else result.locationEditable,
      isAddContactEditable = if (isAddContactEditable_isSet) isAddContactEditable else result.isAddContactEditable,
      discountOptions = if (discountOptions_isSet) discountOptions else result.discountOptions,
      metaStringHash = if (metaStringHash_isSet) metaStringHash else result.metaStringHash,
      flowSubtag = if (flowSubtag_isSet) flowSubtag else result.flowSubtag,
      abContext = if (abContext_isSet) abContext else result.abContext
    )
  }

  /**
   * A null value writes JSON null. Otherwise all eleven keys are written, including null ones;
   * whether a null pair is emitted or dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: DiscoveryPNDDetail?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.name("nonCatalogueList")
    nonCatalogueListAdapter.toJson(writer, value.nonCatalogueList)
    writer.name("contactDetails")
    contactDetailsAdapter.toJson(writer, value.contactDetails)
    writer.name("listEditable")
    writer.value(value.listEditable)
    writer.name("locationEditable")
    writer.value(value.locationEditable)
    writer.name("isAddContactEditable")
    writer.value(value.isAddContactEditable)
    writer.name("discountOptions")
    discountOptionsAdapter.toJson(writer, value.discountOptions)
    writer.name("metaStringHash")
    metaStringHashAdapter.toJson(writer, value.metaStringHash)
    writer.name("flowSubtag")
    writer.value(value.flowSubtag)
    writer.name("abContext")
    abContextAdapter.toJson(writer, value.abContext)
    writer.endObject()
  }
}
