/*
 * Converts RedefinedLocation to and from a JSON object of up to 24 keys, most of them optional
 * address details. fromJson reads each key into a local variable, and for one group of properties
 * it also records whether the key appeared, so it can tell an absent key from an explicit null. It
 * then requires lat, lng and address_line and builds the object from the fields that are always
 * passed, so the other properties get their constructor defaults. After that it copies in only the
 * flagged properties. The nested contactData goes to a PndContact adapter, fetched from the Moshi
 * instance once at construction and shared by reading and writing.
 */
package `in`.calteria.others

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.pnd.http.PndContact
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRedefinedLocationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RedefinedLocation>("KotshiJsonAdapter(RedefinedLocation)") {
  /**
   * Looked up once in init and used by both fromJson and toJson for the contactData key.
   */
  private val contactDataAdapter: JsonAdapter<PndContact?>

  /**
   * The index of each name is what selectName returns, and the when branches in fromJson depend on
   * that order; the JSON key floor_number feeds the property floorNumber.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "id", "placeId", "lat", "lng", "address_line", "apartment_address", "street_address", "landmark", "type", "addedBy", "geo_address", "is_save", "dzid", "samplingImageUrl", "buildingName", "locationInstructions", "user_edited_address", "contactData", "completeAddress", "completeInstruction", "cityId", "areaId", "floor_number")

  init {
    contactDataAdapter = moshi.adapter<PndContact?>(PndContact::class.java, setOf(), "contactData")
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RedefinedLocation? {
    // A JSON null for the whole location returns null instead of an object, without any
    // required-field check.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // lat and lng are primitive doubles whose starting value 0.0 is a valid coordinate, so
    // separate Set flags decide whether they were actually read.
    var lat: Double = 0.0
    var latSet: Boolean = false
    var lng: Double = 0.0
    var lngSet: Boolean = false
    // The Set flags for these optional properties mark that the key was present, even with a null
    // value, so the copy step can replace a constructor default with null.
    var addedBy: String? = null
    var addedBySet: Boolean = false
    var dzid: String? = null
    var dzidSet: Boolean = false
    var samplingImageUrl: String? = null
    var samplingImageUrlSet: Boolean = false
    var buildingName: String? = null
    var buildingNameSet: Boolean = false
    var locationInstructions: String? = null
    var locationInstructionsSet: Boolean = false
    var user_edited_address: String? = null
    var user_edited_addressSet: Boolean = false
    var contactData: PndContact? = null
    var contactDataSet: Boolean = false
    var tag: String? = null
    var id: String? = null
    var placeId: String? = null
    var address_line: String? = null
    var apartment_address: String? = null
    var street_address: String? = null
    var landmark: String? = null
    var type: String? = null
    var geo_address: String? = null
    var is_save: Boolean? = null
    var completeAddress: String? = null
    var completeInstruction: String? = null
    var cityId: Int? = null
    var cityIdSet: Boolean = false
    var areaId: Int? = null
    var areaIdSet: Boolean = false
    var floor_number: String? = null
    var floor_numberSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else tag = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else placeId = reader.nextString()
        // A null lat is skipped without setting latSet, so it is later reported as missing, just
        // like an absent key.
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          lat = reader.nextDouble()
          latSet = true
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          lng = reader.nextDouble()
          lngSet = true
        }
        5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else address_line = reader.nextString()
        6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else apartment_address = reader.nextString()
        7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else street_address = reader.nextString()
        8 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else landmark = reader.nextString()
        9 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
        // Unlike the plainly optional keys, this flag is set whether or not the value is null, so
        // {"addedBy":null} still overrides the default with null.
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else addedBy = reader.nextString()
          addedBySet = true
        }
        11 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else geo_address = reader.nextString()
        // nextBoolean accepts only true or false; any other token makes the reader throw.
        12 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else is_save = reader.nextBoolean()
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else dzid = reader.nextString()
          dzidSet = true
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else samplingImageUrl = reader.nextString()
          samplingImageUrlSet = true
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else buildingName = reader.nextString()
          buildingNameSet = true
        }
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else locationInstructions = reader.nextString()
          locationInstructionsSet = true
        }
        17 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else user_edited_address = reader.nextString()
          user_edited_addressSet = true
        }
        // The value is consumed by contactDataAdapter, and the flag is set whatever that adapter
        // returns.
        18 -> {
          contactData = contactDataAdapter.fromJson(reader)
          contactDataSet = true
        }
        19 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else completeAddress = reader.nextString()
        20 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else completeInstruction = reader.nextString()
        21 -> {
          // nextInt throws if the number is not an integer that fits in an Int, such as 1.5.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else cityId = reader.nextInt()
          cityIdSet = true
        }
        22 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else areaId = reader.nextInt()
          areaIdSet = true
        }
        23 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else floor_number = reader.nextString()
          floor_numberSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: RedefinedLocation? = null
    var missingProperty: StringBuilder? = null
    // Only lat, lng and address_line are checked; if all three are absent, one JsonDataException
    // lists lat, lng and address_line, followed by the reader path.
    if (!latSet) {
      missingProperty = missingProperty.appendNullableError("lat")
    }
    if (!lngSet) {
      missingProperty = missingProperty.appendNullableError("lng")
    }
    if (address_line == null) {
      missingProperty = missingProperty.appendNullableError("address_line")
    }
    // Fields passed straight to the constructor get null when they are absent or null in the JSON,
    // so only the flagged group in the copy below can keep a constructor default.
    if (missingProperty == null) {
      // Optional properties keep their constructor defaults unless present in the JSON.
      result = RedefinedLocation(
        tag,
        id,
        placeId,
        lat,
        lng,
        address_line!!,
        apartment_address,
        street_address,
        landmark,
        type,
        geo_address = geo_address,
        is_save = is_save,
        completeAddress = completeAddress,
        completeInstruction = completeInstruction
      )
      // copy overrides only the flagged properties: for
      // {"lat":12.9,"lng":77.6,"address_line":"A","dzid":null}, dzid becomes null while
      // buildingName keeps whatever default the constructor gave it.
      return result.copy(
        addedBy = if (addedBySet) addedBy else result.addedBy,
        dzid = if (dzidSet) dzid else result.dzid,
        samplingImageUrl = if (samplingImageUrlSet) samplingImageUrl else result.samplingImageUrl,
        buildingName = if (buildingNameSet) buildingName else result.buildingName,
        locationInstructions = if (locationInstructionsSet) locationInstructions else result.locationInstructions,
        user_edited_address = if (user_edited_addressSet) user_edited_address else result.user_edited_address,
        contactData = if (contactDataSet) contactData else result.contactData,
        cityId = if (cityIdSet) cityId else result.cityId,
        areaId = if (areaIdSet) areaId else result.areaId,
        floorNumber = if (floor_numberSet) floor_number else result.floorNumber
      )
    } else {
      // Thrown only after the whole object has been consumed, so the reader is already past
      // endObject when its path is read.
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, location: RedefinedLocation?) {
    if (location == null) {
      writer.nullValue()
      return
    }
    // Every key is written on each call, including optional values that are null, using the same
    // names fromJson recognizes.
    writer.beginObject()
    writer.name("tag")
    writer.value(location.tag)
    writer.name("id")
    writer.value(location.id)
    writer.name("placeId")
    writer.value(location.placeId)
    writer.name("lat")
    // lat and lng go through writer.value as numbers; Moshi's writer rejects NaN or infinite
    // values unless it is lenient.
    writer.value(location.lat)
    writer.name("lng")
    writer.value(location.lng)
    writer.name("address_line")
    writer.value(location.address_line)
    writer.name("apartment_address")
    writer.value(location.apartment_address)
    writer.name("street_address")
    writer.value(location.street_address)
    writer.name("landmark")
    writer.value(location.landmark)
    writer.name("type")
    writer.value(location.type)
    writer.name("addedBy")
    writer.value(location.addedBy)
    writer.name("geo_address")
    writer.value(location.geo_address)
    writer.name("is_save")
    writer.value(location.is_save)
    writer.name("dzid")
    writer.value(location.dzid)
    writer.name("samplingImageUrl")
    writer.value(location.samplingImageUrl)
    writer.name("buildingName")
    writer.value(location.buildingName)
    writer.name("locationInstructions")
    writer.value(location.locationInstructions)
    writer.name("user_edited_address")
    writer.value(location.user_edited_address)
    writer.name("contactData")
    // contactData is written by the same adapter that reads it, so the nested shape matches in
    // both directions.
    contactDataAdapter.toJson(writer, location.contactData)
    writer.name("completeAddress")
    writer.value(location.completeAddress)
    writer.name("completeInstruction")
    writer.value(location.completeInstruction)
    writer.name("cityId")
    writer.value(location.cityId)
    writer.name("areaId")
    writer.value(location.areaId)
    writer.name("floor_number")
    // The property floorNumber is written under floor_number, the same key fromJson reads it from.
    writer.value(location.floorNumber)
    writer.endObject()
  }
}
