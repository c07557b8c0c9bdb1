/*
 * Converts RedefinedLocationForCheckout to and from JSON with Moshi. fromJson reads each known key
 * into a local variable and treats an explicit JSON null as absent for every string and the
 * boolean. It then requires lat, lng and address_line, builds the object from the fields its
 * constructor accepts, and copies in seven more fields only when their keys appeared. toJson
 * writes all 22 keys in a fixed order and hands the nested contact to the PndContact adapter that
 * Moshi supplies at construction.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.pnd.http.PndContact
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRedefinedLocationForCheckoutJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RedefinedLocationForCheckout>("KotshiJsonAdapter(RedefinedLocationForCheckout)") {
  /**
   * Looked up once per adapter instance and reused by both directions, so nested contactData
   * parsing and writing, including how it treats null, follow whatever adapter Moshi registers for
   * PndContact.
   */
  private val contactDataAdapter: JsonAdapter<PndContact> =
      moshi.adapter(PndContact::class.java, emptySet(), "contactData")
  /**
   * A key's position in this list is the index selectName returns, so it must stay aligned with
   * the when branches below. Reordering one without the other sends values into the wrong
   * variables. For example, "floor_number" is index 21 and ends up in floorNumber.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "tag", "id", "placeId", "lat", "lng", "address_line", "apartment_address", "street_address",
      "landmark", "type", "addedBy", "geo_address", "is_save", "dzid", "samplingImageUrl",
      "buildingName", "locationInstructions", "user_edited_address", "contactData",
      "completeAddress", "completeInstruction", "floor_number")

  override fun fromJson(reader: JsonReader): RedefinedLocationForCheckout? {
    // A top-level JSON null is consumed and returns null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RedefinedLocationForCheckout>()

    var tag: String? = null
    var id: String? = null
    var placeId: String? = null
    var lat: String? = null
    var lng: String? = null
    var address_line: String? = null
    var apartment_address: String? = null
    var street_address: String? = null
    var landmark: String? = null
    var type: String? = null
    var addedBy: String? = null
    var geo_address: String? = null
    var is_save: Boolean? = null
    var dzid: String? = null
    var samplingImageUrl: String? = null
    var buildingName: String? = null
    var locationInstructions: String? = null
    var user_edited_address: String? = null
    var contactData: PndContact? = null
    var completeAddress: String? = null
    var completeInstruction: String? = null
    var floor_number: String? = null
    // Bit n is set when the key at options index n is seen. Only bits 10 and 13 to 18 are used,
    // for fields the constructor call does not take. For example, "dzid" is index 13, and 1 shl 13
    // = 0x2000.
    var mask0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Skipping leaves the variable null, so a null value for a required key such as lat is
          // later reported as missing rather than assigned.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tag = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            placeId = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Moshi's nextString also accepts a JSON number and returns its text, so "lat": 12.5
            // becomes "12.5".
            lat = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lng = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            address_line = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            apartment_address = reader.nextString()
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            street_address = reader.nextString()
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            landmark = reader.nextString()
          }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        10 -> {
          // The bit is set before the null check, so "addedBy": null still marks the field as
          // present, and the copy below replaces the default with null.
          mask0 = mask0 or 0x400
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            addedBy = reader.nextString()
          }
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            geo_address = reader.nextString()
          }
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Moshi's nextBoolean throws JsonDataException for any non-boolean token, including
            // the string "true".
            is_save = reader.nextBoolean()
          }
        }
        13 -> {
          mask0 = mask0 or 0x2000
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dzid = reader.nextString()
          }
        }
        14 -> {
          mask0 = mask0 or 0x4000
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            samplingImageUrl = reader.nextString()
          }
        }
        15 -> {
          mask0 = mask0 or 0x8000
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            buildingName = reader.nextString()
          }
        }
        16 -> {
          mask0 = mask0 or 0x10000
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            locationInstructions = reader.nextString()
          }
        }
        17 -> {
          mask0 = mask0 or 0x20000
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            user_edited_address = reader.nextString()
          }
        }
        18 -> {
          mask0 = mask0 or 0x40000
          // There is no null check here; an explicit null goes to the PndContact adapter, and its
          // result is stored.
          contactData = contactDataAdapter.fromJson(reader)
        }
        19 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            completeAddress = reader.nextString()
          }
        }
        20 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            completeInstruction = reader.nextString()
          }
        }
        21 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            floor_number = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, nested or not, so extra
          // server fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required names are gathered into one message before anything is thrown. For example,
    // JSON lacking both lat and lng yields a single JsonDataException naming both, followed by the
    // reader path.
    var missingProperty: StringBuilder? = null
    if (lat == null) {
      missingProperty = missingProperty.appendNullableError("lat")
    }
    if (lng == null) {
      missingProperty = missingProperty.appendNullableError("lng")
    }
    if (address_line == null) {
      missingProperty = missingProperty.appendNullableError("address_line")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! assertions cannot fail here because the block above threw for any null among them.
    // Fields left out of this call take the class's defaults.
    val result = RedefinedLocationForCheckout(
        tag = tag,
        id = id,
        placeId = placeId,
        lat = lat!!,
        lng = lng!!,
        address_line = address_line!!,
        apartment_address = apartment_address,
        street_address = street_address,
        landmark = landmark,
        type = type,
        geo_address = geo_address,
        is_save = is_save,
        completeAddress = completeAddress,
        completeInstruction = completeInstruction,
        floorNumber = floor_number)
    // For each optional field, a clear bit keeps the default from result and a set bit takes the
    // parsed value. Without "dzid" the default survives, while "dzid": null gives null.
    return result.copy(
        addedBy = if ((mask0 and 0x400) == 0) result.addedBy else addedBy,
        dzid = if ((mask0 and 0x2000) == 0) result.dzid else dzid,
        samplingImageUrl = if ((mask0 and 0x4000) == 0) result.samplingImageUrl else samplingImageUrl,
        buildingName = if ((mask0 and 0x8000) == 0) result.buildingName else buildingName,
        locationInstructions = if ((mask0 and 0x10000) == 0) result.locationInstructions else locationInstructions,
        user_edited_address = if ((mask0 and 0x20000) == 0) result.user_edited_address else user_edited_address,
        contactData = if ((mask0 and 0x40000) == 0) result.contactData else contactData)
  }

  /**
   * Symmetric to fromJson, but it writes every key whatever its value. Whether null-valued keys
   * appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RedefinedLocationForCheckout?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("tag")
    writer.value(value.tag)
    writer.name("id")
    writer.value(value.id)
    writer.name("placeId")
    writer.value(value.placeId)
    writer.name("lat")
    writer.value(value.lat)
    writer.name("lng")
    writer.value(value.lng)
    writer.name("address_line")
    writer.value(value.address_line)
    writer.name("apartment_address")
    writer.value(value.apartment_address)
    writer.name("street_address")
    writer.value(value.street_address)
    writer.name("landmark")
    writer.value(value.landmark)
    writer.name("type")
    writer.value(value.type)
    writer.name("addedBy")
    writer.value(value.addedBy)
    writer.name("geo_address")
    writer.value(value.geo_address)
    writer.name("is_save")
    writer.value(value.is_save)
    writer.name("dzid")
    writer.value(value.dzid)
    writer.name("samplingImageUrl")
    writer.value(value.samplingImageUrl)
    writer.name("buildingName")
    writer.value(value.buildingName)
    writer.name("locationInstructions")
    writer.value(value.locationInstructions)
    writer.name("user_edited_address")
    writer.value(value.user_edited_address)
    writer.name("contactData")
    contactDataAdapter.toJson(writer, value.contactData)
    writer.name("completeAddress")
    writer.value(value.completeAddress)
    writer.name("completeInstruction")
    writer.value(value.completeInstruction)
    writer.name("floor_number")
    // The floorNumber property goes out under the snake_case key that fromJson reads back.
    writer.value(value.floorNumber)
    writer.endObject()
  }
}
