/*
 * Reads and writes the profile-update request body as a JSON object of name, email and phone
 * strings. fromJson collects each field during one scan and treats explicit nulls and unknown
 * names as absent. After the object closes, it checks all three fields and throws one
 * JsonDataException that lists every missing one, so the non-null constructor runs only with
 * complete data. toJson writes the three fields in a fixed order.
 */
package com.calteria.useronboarding.updateprofile.network.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUpdateProfileRequestJsonAdapter :
  NamedJsonAdapter<UpdateProfileRequest>("KotshiJsonAdapter(UpdateProfileRequest)") {

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): UpdateProfileRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<UpdateProfileRequest>()
    }

    var name: String? = null
    var email: String? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch index follows the order in options at the bottom: 0 name, 1 email, 2 phone.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped rather than read, so it fails the required check below just as
          // an absent field would.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            email = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            phone = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // This stays null until the first missing field is found; appendNullableError builds on it so
    // all missing names end up in one message.
    var missingPropertiesSet: StringBuilder? = null
    if (name == null) {
      missingPropertiesSet = missingPropertiesSet.appendNullableError("name")
    }

    if (email == null) {
      missingPropertiesSet = missingPropertiesSet.appendNullableError("email")
    }

    if (phone == null) {
      missingPropertiesSet = missingPropertiesSet.appendNullableError("phone")
    }

    if (missingPropertiesSet != null) {
      // For {"name":"A"}, the message lists both email and phone, then the reader's current path.
      throw JsonDataException(missingPropertiesSet.append(" (at path ").append(reader.path)
          .append(")").toString())
    }
    // The !! here cannot fail, because the check above throws when any of the three fields is
    // null.
    return UpdateProfileRequest(name = name!!,
        email = email!!,
        phone = phone!!)
  }

  override fun toJson(writer: JsonWriter, value: UpdateProfileRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("name")
    writer.value(value.name)
    writer.name("email")
    writer.value(value.email)
    writer.name("phone")
    writer.value(value.phone)
    writer.endObject()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "phone")
}
