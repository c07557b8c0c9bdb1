/*
 * Converts order-listing JSON objects to and from OrderListingRemote using Moshi's streaming
 * reader and writer. fromJson walks the object once and matches each key against a fixed option
 * table by index. It reads strings, numbers and booleans directly, and hands nested objects, lists
 * and the string map to sub-adapters built once in the constructor. After the object closes it
 * checks the required properties, throws one JsonDataException naming every absent one, and then
 * builds the result. toJson writes every property in the same key order, delegating nested values
 * to the same sub-adapters.
 */
package `in`.calteria.revampedorderlisting.data.remote

import com.calteria.dataclasses.PillionDisplayState
import com.calteria.pojo.ConvData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Holds one sub-adapter per nested property, each resolved from the supplied Moshi at construction
 * so that decoding and encoding reuse them; the label passed to the base class names this adapter.
 */
internal class KotshiOrderListingRemoteJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OrderListingRemote>("KotshiJsonAdapter(OrderListingRemote)") {

    /**
     * Pickup and drop locations share the same element type but get separate adapter instances;
     * the last argument to moshi.adapter is the property name Moshi attaches to this lookup.
     */
    private val pickupLocationAdapter: JsonAdapter<List<ListingLocation>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ListingLocation::class.java),
            emptySet(), "pickupLocation"
        )

    private val dropLocationAdapter: JsonAdapter<List<ListingLocation>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ListingLocation::class.java),
            emptySet(), "dropLocation"
        )

    private val scheduleInfoAdapter: JsonAdapter<ScheduleInfoData> =
        moshi.adapter(ScheduleInfoData::class.java, emptySet(), "scheduleInfo")

    private val invoiceAdapter: JsonAdapter<PaymentInvoice> =
        moshi.adapter(PaymentInvoice::class.java, emptySet(), "invoice")

    private val partnerConversationAdapter: JsonAdapter<ConvData> =
        moshi.adapter(ConvData::class.java, emptySet(), "partnerConversation")

    private val runnerDetailsAdapter: JsonAdapter<RunnerDetails> =
        moshi.adapter(RunnerDetails::class.java, emptySet(), "runnerDetails")

    private val merchantAwaitingConfirmationAdapter: JsonAdapter<MerchantAwaitingConfirmation> =
        moshi.adapter(
            MerchantAwaitingConfirmation::class.java, emptySet(), "merchantAwaitingConfirmation"
        )

    private val pillionDisplayStateAdapter: JsonAdapter<PillionDisplayState> =
        moshi.adapter(PillionDisplayState::class.java, emptySet(), "pillionDisplayState")

    /**
     * Event metadata is decoded through Moshi's parameterized Map type as a map from string keys
     * to string values.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "eventMeta"
        )

    /**
     * Each name's position is the number selectName returns, so the when branches in fromJson and
     * the bit positions 3 and 18 depend on this order; inserting or reordering a name shifts all
     * of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "task_reference_id", // 0
        "icon_url", //1
        "order_title", // 2
        "created_at", //3
        "pickup_location", //4
        "drop_location", //5
        "tag", //6
        "sub_tag", //7
        "is_pillion_task", //8
        "state", //9
        "active_screen", //10
        "schedule_info", //11
        "item_list", //12
        "items_count", //13
        "payment_invoice", //14
        "partner_conversation", //15
        "runner_details", //16
        "merchant_awaiting_confirmation", //17
        "can_reorder", //18
        "rating_expiry_time", //19
        "pillion_display_state", //20
        "event_meta" //21
    )

    /**
     * Returns null for a JSON null and otherwise reads one object. Keys may arrive in any order, a
     * repeated key overwrites the earlier value, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): OrderListingRemote? {
        // A top-level null is consumed and returned without opening an object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<OrderListingRemote>()
        var taskId: String? = null
        var iconUrl: String? = null
        var orderTitle: String? = null
        // createdAt and canReorder are primitives with placeholder starting values, so null cannot
        // mark them as absent; the bit flags below record whether they were read.
        var createdAt: Long = 0L

        var pickupLocation: List<ListingLocation>? = null
        var dropLocation: List<ListingLocation>? = null

        var tag: String? = null
        var subTag: String? = null
        var isPillionTask: Boolean? = null
        var state: String? = null
        var activeScreen: String? = null

        var scheduleInfo: ScheduleInfoData? = null
        var itemList: String? = null
        var itemCount: Int? = null

        var invoice: PaymentInvoice? = null
        var partnerConversation: ConvData? = null
        var runnerDetails: RunnerDetails? = null
        var merchantAwaitingConfirmation: MerchantAwaitingConfirmation? = null

        var canReorder: Boolean = false
        var ratingExpiryTime: Long? = null

        var pillionDisplayState: PillionDisplayState? = null
        var eventMeta: Map<String, String>? = null

        // Bit flags (by option index) of required primitive fields that were read
        var atLeastOneRequiredPresent: Int = 0
        // Separates a missing icon_url key from one that is present with a JSON null, which
        // matters when the result is built.
        var iconUrlSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // For plain-value fields, a JSON null is skipped and the local stays null; for
                    // required fields this leads to the missing-property error below.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else taskId = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else iconUrl = reader.nextString()
                    iconUrlSet = true
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else orderTitle = reader.nextString()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else {
                        // Only a non-null number sets bit 3 (value 8), so "created_at": null is
                        // reported as missing even though the key was present.
                        createdAt = reader.nextLong(); atLeastOneRequiredPresent =
                            atLeastOneRequiredPresent or (1 shl 3)
                    }
                }

                // Nested values, including any null token, go straight to the sub-adapter, and
                // whatever it returns is stored.
                4 -> pickupLocation = pickupLocationAdapter.fromJson(reader)
                5 -> dropLocation = dropLocationAdapter.fromJson(reader)

                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else tag = reader.nextString()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else subTag = reader.nextString()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else isPillionTask = reader.nextBoolean()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else state = reader.nextString()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else activeScreen = reader.nextString()
                }

                11 -> scheduleInfo = scheduleInfoAdapter.fromJson(reader)
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else itemList = reader.nextString()
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else itemCount = reader.nextInt()
                }

                14 -> invoice = invoiceAdapter.fromJson(reader)
                15 -> partnerConversation = partnerConversationAdapter.fromJson(reader)
                16 -> runnerDetails = runnerDetailsAdapter.fromJson(reader)
                17 -> merchantAwaitingConfirmation =
                    merchantAwaitingConfirmationAdapter.fromJson(reader)

                18 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else {
                        // Bit 18 has the value 262144. As with created_at, only a real boolean
                        // marks can_reorder as present; an absent or null key leaves canReorder
                        // false and triggers the error.
                        canReorder = reader.nextBoolean(); atLeastOneRequiredPresent =
                            atLeastOneRequiredPresent or (1 shl 18)
                    }
                }
                19 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else ratingExpiryTime = reader.nextLong()
                }

                20 -> pillionDisplayState = pillionDisplayStateAdapter.fromJson(reader)
                21 -> eventMeta = eventMetaAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a name it rejects, so both the name and its
                    // value must be skipped to keep the reader aligned.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every required property is checked before anything is thrown, so one exception lists all
        // the missing properties rather than only the first.
        var missingProperty: StringBuilder? = null
        if (taskId == null)
            missingProperty = missingProperty.appendNullableError("taskId", "task_reference_id")
        if (orderTitle == null) missingProperty =
            missingProperty.appendNullableError("orderTitle", "order_title")
        // createdAt is tested through its bit rather than its value, since 0 is both its starting
        // value and a valid number.
        if ((atLeastOneRequiredPresent and (1 shl 3)) == 0)
            missingProperty =
                missingProperty.appendNullableError("createdAt", "created_at")
        if (pickupLocation == null) missingProperty =
            missingProperty.appendNullableError("pickupLocation", "pickup_location")
        if (dropLocation == null) missingProperty =
            missingProperty.appendNullableError("dropLocation", "drop_location")
        // The one-argument form is used where the JSON name equals the property name, as with tag
        // and state.
        if (tag == null) missingProperty = missingProperty.appendNullableError("tag")
        if (subTag == null) missingProperty =
            missingProperty.appendNullableError("subTag", "sub_tag")
        if (state == null) missingProperty = missingProperty.appendNullableError("state")
        if (activeScreen == null) missingProperty =
            missingProperty.appendNullableError("activeScreen", "active_screen")
        if (invoice == null) missingProperty =
            missingProperty.appendNullableError("invoice", "payment_invoice")
        if (partnerConversation == null) missingProperty =
            missingProperty.appendNullableError("partnerConversation", "partner_conversation")
        if ((atLeastOneRequiredPresent and (1 shl 18)) == 0)
            missingProperty =
                missingProperty.appendNullableError("canReorder", "can_reorder")

        // The message carries the accumulated names and the reader's path, which helps locate the
        // failing object inside a larger response.
        if (missingProperty != null) throw JsonDataException(
            "$missingProperty (at path ${reader.path})"
        )

        // The !! assertions cannot fail here, because any null among these would already have
        // thrown above. iconUrl is left out so that the constructor's default applies.
        val result = OrderListingRemote(
            taskId = taskId!!,
            orderTitle = orderTitle!!,
            createdAt = createdAt,
            pickupLocation = pickupLocation!!,
            dropLocation = dropLocation!!,
            tag = tag!!,
            subTag = subTag!!,
            isPillionTask = isPillionTask,
            state = state!!,
            activeScreen = activeScreen!!,
            scheduleInfo = scheduleInfo,
            itemList = itemList,
            itemCount = itemCount,
            invoice = invoice!!,
            partnerConversation = partnerConversation!!,
            runnerDetails = runnerDetails,
            merchantAwaitingConfirmation = merchantAwaitingConfirmation,
            canReorder = canReorder,
            ratingExpiryTime = ratingExpiryTime,
            pillionDisplayState = pillionDisplayState,
            eventMeta = eventMeta
        )

        // If icon_url appeared, its value replaces the default even when that value was null;
        // otherwise the default stays. For example, {"icon_url": null} yields a null iconUrl,
        // while an absent key keeps the default.
        return result.copy(iconUrl = if (iconUrlSet) iconUrl else result.iconUrl)
    }

    /**
     * Writes all properties, including iconUrl, in option-table order. Nullable values are passed
     * to the writer as they are, so how they appear follows the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, remote: OrderListingRemote?) {
        if (remote == null) {
            writer.nullValue(); return
        }
        writer.beginObject()
        writer.name("task_reference_id"); writer.value(remote.taskId)
        writer.name("icon_url"); writer.value(remote.iconUrl)
        writer.name("order_title"); writer.value(remote.orderTitle)
        writer.name("created_at"); writer.value(remote.createdAt)
        // Nested values are encoded by the same sub-adapters used for decoding, which keeps the
        // two directions symmetric.
        writer.name("pickup_location"); pickupLocationAdapter.toJson(
            writer, remote.pickupLocation
        )
        writer.name("drop_location"); dropLocationAdapter.toJson(
            writer, remote.dropLocation
        )
        writer.name("tag"); writer.value(remote.tag)
        writer.name("sub_tag"); writer.value(remote.subTag)
        writer.name("is_pillion_task"); writer.value(remote.isPillionTask)
        writer.name("state"); writer.value(remote.state)
        writer.name("active_screen"); writer.value(remote.activeScreen)
        writer.name("schedule_info"); scheduleInfoAdapter.toJson(
            writer, remote.scheduleInfo
        )
        writer.name("item_list"); writer.value(remote.itemList)
        writer.name("items_count"); writer.value(remote.itemCount)
        writer.name("payment_invoice"); invoiceAdapter.toJson(writer, remote.invoice)
        writer.name("partner_conversation"); partnerConversationAdapter.toJson(
            writer, remote.partnerConversation
        )
        writer.name("runner_details"); runnerDetailsAdapter.toJson(
            writer, remote.runnerDetails
        )
        writer.name("merchant_awaiting_confirmation"); merchantAwaitingConfirmationAdapter.toJson(
            writer, remote.merchantAwaitingConfirmation
        )
        writer.name("can_reorder"); writer.value(remote.canReorder)
        writer.name("rating_expiry_time"); writer.value(remote.ratingExpiryTime)
        writer.name("pillion_display_state"); pillionDisplayStateAdapter.toJson(
            writer, remote.pillionDisplayState
        )
        writer.name("event_meta"); eventMetaAdapter.toJson(writer, remote.eventMeta)
        writer.endObject()
    }
}
