/*
 * Maps OfferState to and from a JSON object of seven keys: id and type as strings, mov and mdv as
 * integers, discount through the Discount adapter, and lockedStateData and unlockedStateData
 * through two separate StateData adapters from Moshi. fromJson reads keys in any order into
 * nullable locals and ignores unknown keys. After the object closes it requires all seven,
 * throwing one JsonDataException that lists every absent or null field. toJson writes the seven
 * keys in the declared order, in the same shape fromJson reads.
 */
package `in`.calteria.store.revampSnackbar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("DEPRECATION", "unused", "NestedLambdaShadowedImplicitParameter",
		  "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ArrayInDataClass", "UNUSED_ANONYMOUS_PARAMETER")
class KotshiOfferStateJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OfferState>(
			 "KotshiJsonAdapter(OfferState)") {

	private val discountAdapter: JsonAdapter<Discount> = moshi.adapter(Discount::class.java,
				 emptySet<Annotation>(), "discount")

	/**
	 * Both state fields share the type StateData but each gets its own adapter, requested under
	 * its own field name.
	 */
	private val lockedStateDataAdapter: JsonAdapter<StateData> = moshi.adapter(StateData::class.java,
				 emptySet<Annotation>(), "lockedStateData")

	private val unlockedStateDataAdapter: JsonAdapter<StateData> = moshi.adapter(StateData::class.java,
				 emptySet<Annotation>(), "unlockedStateData")

	/**
	 * These positions give the selectName indices 0 to 6 used in fromJson; -1 means the key is not
	 * listed.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "mov", "mdv",
				 "discount", "lockedStateData", "unlockedStateData")

	override fun fromJson(reader: JsonReader): OfferState? {
		if (reader.peek() == JsonReader.Token.NULL)  {
			return reader.nextNull<OfferState>()
		}

		reader.beginObject()
		var id: String? = null
		var type: String? = null
		var mov: Int? = null
		var mdv: Int? = null
		var discount: Discount? = null
		var lockedStateData: StateData? = null
		var unlockedStateData: StateData? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// Null scalars are consumed and ignored, so the field stays null and is
					// reported as missing; the same pattern repeats for type, mov and mdv.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						id = reader.nextString()
					}
				}
				1 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						type = reader.nextString()
					}
				}
				2 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						// nextInt rejects fractional values and values outside the Int range, so
						// mov must be a whole number.
						mov = reader.nextInt()
					}
				}
				3 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						mdv = reader.nextInt()
					}
				}
				// Nested adapters return null for a JSON null, which again counts as missing; a
				// duplicate key replaces any earlier value.
				4 -> {
					discount = discountAdapter.fromJson(reader)
				}
				5 -> {
					lockedStateData = lockedStateDataAdapter.fromJson(reader)
				}
				6 -> {
					unlockedStateData = unlockedStateDataAdapter.fromJson(reader)
				}
				-1 -> {
					// Unknown name, skip it
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// With input lacking mov and discount, both names go into one message with the object's
		// path, and no OfferState is built.
		var result_missingFields: StringBuilder? = null
		if (id == null) result_missingFields = result_missingFields.appendNullableError("id")
		if (type == null) result_missingFields = result_missingFields.appendNullableError("type")
		if (mov == null) result_missingFields = result_missingFields.appendNullableError("mov")
		if (mdv == null) result_missingFields = result_missingFields.appendNullableError("mdv")
		if (discount == null) result_missingFields = result_missingFields.appendNullableError("discount")
		if (lockedStateData == null) result_missingFields = result_missingFields.appendNullableError("lockedStateData")
		if (unlockedStateData == null) result_missingFields = result_missingFields.appendNullableError("unlockedStateData")
		if (result_missingFields != null) {
			throw JsonDataException("${result_missingFields} (at path ${reader.path})")
		} else {
			return OfferState(
						 id = id!!,
						 type = type!!,
						 mov = mov!!,
						 mdv = mdv!!,
						 discount = discount!!,
						 lockedStateData = lockedStateData!!,
						 unlockedStateData = unlockedStateData!!
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: OfferState?) {
		if (value == null)  {
			writer.nullValue()
			return
		}

		writer.beginObject()
		writer.name("id")
		writer.value(value.id)
		writer.name("type")
		writer.value(value.type)
		writer.name("mov")
		writer.value(value.mov)
		writer.name("mdv")
		writer.value(value.mdv)
		writer.name("discount")
		discountAdapter.toJson(writer, value.discount)
		writer.name("lockedStateData")
		lockedStateDataAdapter.toJson(writer, value.lockedStateData)
		writer.name("unlockedStateData")
		unlockedStateDataAdapter.toJson(writer, value.unlockedStateData)
		writer.endObject()
	}
}
