/*
 * Converts PndCartItem to and from JSON objects for Moshi. Nested locations, the package content
 * list and the pick-up/drop action go through adapters that are looked up once from the Moshi
 * instance. fromJson gathers each key into a local variable and a defined flag, then checks that
 * uid and pndAction were found. It then builds the item with its constructor defaults and copies
 * in every property the JSON supplied. toJson writes the same nine keys, so its output uses the
 * names that fromJson expects.
 */
package `in`.calteria.globalCart.pndCart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.others.RedefinedLocation
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPndCartItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PndCartItem>("KotshiJsonAdapter(PndCartItem)")
{

    /**
     * Key order matters: selectName returns the index of the matched name in this list, and the
     * when branches in fromJson are numbered by that order, so adding or moving a key means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "taskId", "pickupAddress", "deliveryAddress", "selectedPackageContents", "specialInstructions", "timestamp", "pndAction", "isSecureOtpEnabled")

    /**
     * Nested adapters are resolved once, when this adapter is constructed, rather than on every
     * read or write.
     */
    private val pickupAddressAdapter: JsonAdapter<RedefinedLocation?> = moshi.adapter(RedefinedLocation::class.java, emptySet(), "pickupAddress")

    private val deliveryAddressAdapter: JsonAdapter<RedefinedLocation?> = moshi.adapter(RedefinedLocation::class.java, emptySet(), "deliveryAddress")

    private val selectedPackageContentsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "selectedPackageContents")

    private val pndActionAdapter: JsonAdapter<PickUpDropAction> = moshi.adapter(PickUpDropAction::class.java, emptySet(), "pndAction")

    /**
     * A JSON null yields a null item instead of an error; any other token must be an object.
     */
    override fun fromJson(reader: JsonReader): PndCartItem? {
        if (reader.peek() === JsonReader.Token.NULL)
        {
            return reader.nextNull()
        }
        var uid: String? = null
        var pndAction: PickUpDropAction? = null
        var taskId: String? = null
        var pickupAddress: RedefinedLocation? = null
        var deliveryAddress: RedefinedLocation? = null
        var selectedPackageContents: List<String>? = null
        var specialInstructions: String? = null
        var timestamp: String? = null
        var isSecureOtpEnabled: Boolean = false
        // Each Defined flag records that the key appeared, so the final copy can tell an absent
        // key (keep the constructor default) from a key given as null (store null).
        var pickupAddressDefined: Boolean = false
        var deliveryAddressDefined: Boolean = false
        var selectedPackageContentsDefined: Boolean = false
        var specialInstructionsDefined: Boolean = false
        var timestampDefined: Boolean = false
        var isSecureOtpEnabledDefined: Boolean = false
        var errorBuilder: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                // uid and taskId ignore a JSON null and leave the local null; for uid that later
                // counts as missing.
                0    ->
                     if (reader.peek() === JsonReader.Token.NULL)
                     {
                         reader.skipValue()
                     }
                     else
                     {
                         uid = reader.nextString()
                     }

                1    ->
                     if (reader.peek() === JsonReader.Token.NULL)
                     {
                         reader.skipValue()
                     }
                     else
                     {
                         taskId = reader.nextString()
                     }

                2    ->
                {
                    pickupAddress = pickupAddressAdapter.fromJson(reader)
                    pickupAddressDefined = true
                }

                3    ->
                {
                    deliveryAddress = deliveryAddressAdapter.fromJson(reader)
                    deliveryAddressDefined = true
                }

                4    ->
                {
                    selectedPackageContents = selectedPackageContentsAdapter.fromJson(reader)
                    selectedPackageContentsDefined = true
                }

                5    ->
                {
                    if (reader.peek() === JsonReader.Token.NULL)
                    {
                        reader.skipValue()
                    }
                    else
                    {
                        specialInstructions = reader.nextString()
                    }
                    specialInstructionsDefined = true
                }

                6    ->
                {
                    if (reader.peek() === JsonReader.Token.NULL)
                    {
                        reader.skipValue()
                    }
                    else
                    {
                        timestamp = reader.nextString()
                    }
                    // Set even for a null value: {"timestamp": null} gives a null timestamp, while
                    // an absent key gives the constructor default "1".
                    timestampDefined = true
                }
                // A null from the action adapter is not rejected here; it leaves pndAction null,
                // which is reported after the object ends.
                7    -> pndAction = pndActionAdapter.fromJson(reader)
                // An explicit null leaves the Defined flag false, so the property falls back to
                // the constructor default false.
                8    ->
                     if (reader.peek() === JsonReader.Token.NULL)
                     {
                         reader.skipValue()
                     }
                     else
                     {
                         isSecureOtpEnabled = reader.nextBoolean()
                         isSecureOtpEnabledDefined = true
                     }

                -1   ->
                {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both required properties are checked before throwing, so one exception names every
        // missing property together with the reader path.
        if (uid == null)
        {
            errorBuilder = errorBuilder.appendNullableError("uid")
        }

        if (pndAction == null)
        {
            errorBuilder = errorBuilder.appendNullableError("pndAction")
        }
        if (errorBuilder != null)
        {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
        }

        // The non-null assertions hold because a null uid or pndAction has already thrown. A
        // missing or null taskId becomes "", so {"uid":"u1","pndAction":{...}} gives taskId "" and
        // timestamp "1".
        var result: PndCartItem = PndCartItem(uid = uid!!, pndAction = pndAction!!, taskId = taskId ?: "", pickupAddress = pickupAddress ?: null, deliveryAddress = deliveryAddress ?: null, selectedPackageContents = selectedPackageContents ?: null, specialInstructions = specialInstructions ?: null, timestamp = timestamp ?: "1")

        // Fields present in the JSON replace the constructor defaults, even when they were explicitly null
        return result.copy(taskId = taskId ?: result!!.taskId, pickupAddress = if ((pickupAddressDefined)) pickupAddress else result!!.pickupAddress, deliveryAddress = if ((deliveryAddressDefined)) deliveryAddress else result!!.deliveryAddress, selectedPackageContents = if ((selectedPackageContentsDefined)) selectedPackageContents else result!!.selectedPackageContents, specialInstructions = if ((specialInstructionsDefined)) specialInstructions else result!!.specialInstructions, timestamp = if ((timestampDefined)) timestamp else result!!.timestamp, isSecureOtpEnabled = if ((isSecureOtpEnabledDefined)) isSecureOtpEnabled else result!!.isSecureOtpEnabled)
    }

    /**
     * A null item is written as JSON null; otherwise the nine keys are written in a fixed order,
     * with nested values handed to the same adapters used for reading.
     */
    override fun toJson(writer: JsonWriter, item: PndCartItem?)
    {
        if (item == null)
        {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("uid")
        writer.value(item.uid)
        writer.name("taskId")
        writer.value(item.taskId)
        writer.name("pickupAddress")
        pickupAddressAdapter.toJson(writer, item.pickupAddress)
        writer.name("deliveryAddress")
        deliveryAddressAdapter.toJson(writer, item.deliveryAddress)
        writer.name("selectedPackageContents")
        selectedPackageContentsAdapter.toJson(writer, item.selectedPackageContents)
        writer.name("specialInstructions")
        writer.value(item.specialInstructions)
        writer.name("timestamp")
        writer.value(item.timestamp)
        writer.name("pndAction")
        pndActionAdapter.toJson(writer, item.pndAction)
        writer.name("isSecureOtpEnabled")
        writer.value(item.isSecureOtpEnabled)
        writer.endObject()
    }
}
