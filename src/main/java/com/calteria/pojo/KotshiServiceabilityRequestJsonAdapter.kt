/*
 * Reads and writes ServiceabilityRequest as a JSON object holding two Location values, pickup and
 * drop. Each value is handled by its own adapter, obtained once from the Moshi instance at
 * construction. fromJson hands each recognised value to its adapter and skips other names, then
 * throws one JsonDataException naming whichever of the two ended up null. toJson writes both
 * values through the same adapters.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import kotlin.collections.emptySet

class KotshiServiceabilityRequestJsonAdapter constructor(moshi: Moshi) :
    NamedJsonAdapter<ServiceabilityRequest>("KotshiJsonAdapter(ServiceabilityRequest)") {
    /**
     * Each of the two Location adapters is looked up separately; the final argument names the
     * property that the adapter serves.
     */
    private val pickupAdapter: JsonAdapter<Location> =
        moshi.adapter(Location::class.java, emptySet(), "pickup")

    private val dropAdapter: JsonAdapter<Location> =
        moshi.adapter(Location::class.java, emptySet(), "drop")

    private val options: JsonReader.Options = JsonReader.Options.of("pickup", "drop")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ServiceabilityRequest? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<ServiceabilityRequest>()
        }
        var shadowArg_pickup: Location? = null
        var shadowArg_drop: Location? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: the token goes straight to the Location adapter,
                // and whatever it returns, null included, is stored; a null result is reported as
                // missing below.
                0 -> shadowArg_pickup = pickupAdapter.fromJson(reader)
                1 -> shadowArg_drop = dropAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        run {
            run {
                // The builder stays null unless at least one location is missing, so the throw
                // below runs only in that case.
                var error: StringBuilder? = null
                run {
                    if (shadowArg_pickup == null) {
                        error = error.appendNullableError("pickup")
                    }
                }
                run {
                    if (shadowArg_drop == null) {
                        error = error.appendNullableError("drop")
                    }
                }
                if (error != null) {
                    throw JsonDataException((error as StringBuilder).append(" (at path ")
                            .append(reader.path).append(")").toString())
                }
            }
        }
        // Both assertions hold, because a null in either local has already thrown above.
        return ServiceabilityRequest(shadowArg_pickup!!, shadowArg_drop!!)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ServiceabilityRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("pickup")
        // The Location adapter writes its value right after the name that was just emitted.
        pickupAdapter.toJson(writer, value.pickup)
        writer.name("drop")
        dropAdapter.toJson(writer, value.drop)
        writer.endObject()
    }
}
