/*
 * Converts RunnerLocalEntity to and from a JSON object with Moshi. toJson writes all six keys in a
 * fixed order and hands the nested location to a ListingLocation adapter. fromJson accepts keys in
 * any order by matching them against the options table, and it discards unknown keys. It requires
 * the four string fields and then lays the two optional fields over the constructor defaults
 * through copy.
 */
package `in`.calteria.revampedorderlisting.data.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiRunnerLocalEntityJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RunnerLocalEntity>("KotshiJsonAdapter(RunnerLocalEntity)") {
    /**
     * Looked up once from the Moshi instance passed to the constructor and reused for both writing
     * and reading the nested location value.
     */
    private val lastKnownPartnerLocationAdapter: JsonAdapter<ListingLocation> = moshi.adapter(ListingLocation::class.java, emptySet(), "lastKnownPartnerLocation")
    
    /**
     * selectName returns the index of a matched name in this list, and the when branches in
     * fromJson depend on those indexes (0 is id through 5 is locationLastUpdated), so reordering
     * these names remaps every field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "phone", "state", "lastKnownPartnerLocation", "locationLastUpdated")

    /**
     * A null entity becomes a JSON null rather than an object.
     */
    public override fun toJson(writer: JsonWriter, value_: RunnerLocalEntity?) {
        if(value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value_.id)
        writer.name("name")
        writer.value(value_.name)
        writer.name("phone")
        writer.value(value_.phone)
        writer.name("state")
        writer.value(value_.state)
        writer.name("lastKnownPartnerLocation")
        lastKnownPartnerLocationAdapter.toJson(writer, value_.lastKnownPartnerLocation)
        writer.name("locationLastUpdated")
        writer.value(value_.locationLastUpdated)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): RunnerLocalEntity? {
        // A top-level JSON null yields null instead of an error.
        if(reader.peek() === JsonReader.Token.NULL) return reader.nextNull<RunnerLocalEntity>()
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var phone: String? = null
        var state: String? = null
        var lastKnownPartnerLocation: ListingLocation? = null
        // These flags separate a missing key from a key given as null, so an explicit null can
        // still replace a default in the final copy.
        var lastKnownPartnerLocationSet = false
        var locationLastUpdated: Long? = null
        var locationLastUpdatedSet = false
        while(reader.hasNext()) {
            when (reader.selectName(options)){
                0 -> {
                    // For the four required strings, a JSON null is skipped and the variable stays
                    // null. For example, {"id":null,...} is then reported as a missing id by the
                    // check after the loop.
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextString()
                    }
                }
                1 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        name = reader.nextString()
                    }
                }
                2 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        phone = reader.nextString()
                    }
                }
                3 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        state = reader.nextString()
                    }
                }
                4 -> {
                    lastKnownPartnerLocation = lastKnownPartnerLocationAdapter.fromJson(reader)
                    lastKnownPartnerLocationSet = true
                }
                5 -> {
                    // An explicit null here is skipped but still sets the flag, so the final copy
                    // stores null over the default; the key is only ignored when it is absent.
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        locationLastUpdated = reader.nextLong()
                    }
                    locationLastUpdatedSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every missing required field is appended to one message before anything is thrown, so a
        // single exception names all of them together with the reader path.
        var errorBuilder: StringBuilder? = null
        if(id == null) errorBuilder = errorBuilder.appendNullableError("id")
        if(name == null) errorBuilder = errorBuilder.appendNullableError("name")
        if(phone == null) errorBuilder = errorBuilder.appendNullableError("phone")
        if(state == null) errorBuilder = errorBuilder.appendNullableError("state")
        if(errorBuilder != null) throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
        // The non-null assertions cannot fail here, since any null among these four would already
        // have thrown.
        val entity = RunnerLocalEntity(id!!, name!!, phone!!, state!!
        )
        // Optional properties replace the defaults only when present in the JSON.
        return entity.copy(
            lastKnownPartnerLocation = if(lastKnownPartnerLocationSet) lastKnownPartnerLocation else entity.lastKnownPartnerLocation,
            locationLastUpdated = if(locationLastUpdatedSet) locationLastUpdated else entity.locationLastUpdated
        )
    }
}
