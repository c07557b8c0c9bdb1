/*
 * Converts CheckoutData to and from JSON with Moshi, writing every property by name and reading
 * the properties back in any order. Nested values (task session, discount list, string map,
 * variant sheet data) go through adapters looked up once in the constructor, and scalars are
 * handled directly. fromJson collects values into locals and fails with one JsonDataException that
 * lists every missing required property. It then builds the object with constructor defaults and
 * overlays only those defaulted properties that the JSON actually supplied.
 */
package `in`.calteria.checkout.pojo.mobius

import com.calteria.pojo.sku.VariantBottomSheetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.task.TaskSession
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCheckoutDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CheckoutData>("KotshiJsonAdapter(CheckoutData)") {
	/**
	 * Each nested adapter is looked up once per instance and reused on every call; the last
	 * argument is the property name given to Moshi.
	 */
	private val taskSessionAdapter: JsonAdapter<TaskSession?> = moshi.adapter(TaskSession::class.java, setOf(), "taskSession")
	private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java), setOf(), "discountOptions")
	private val metaStringHashAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "metaStringHash")
	private val variantBottomSheetDataAdapter: JsonAdapter<VariantBottomSheetData?> = moshi.adapter(VariantBottomSheetData::class.java, setOf(), "variantBottomSheetData")
	/**
	 * selectName returns a name's position in this list, so the when branches in fromJson depend
	 * on this exact order; for example "intent" is 11 and "fromGlobalCart" is 13.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("dzid", "title", "offerId", "taskSession", "isSampling", "imageUrl", "source", "bypassAddressSelection", "discountOptions", "metaStringHash", "secondarySubtag", "intent", "promotionId", "fromGlobalCart", "variantBottomSheetData")

	/**
	 * A null CheckoutData is written as a JSON null; otherwise every property is written under its
	 * name, nullable ones included.
	 */
	override fun toJson(writer: JsonWriter, data: CheckoutData?) {
		if (data == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("dzid")
		writer.value(data.dzid)
		writer.name("title")
		writer.value(data.title)
		writer.name("offerId")
		writer.value(data.offerId)
		writer.name("taskSession")
		this@KotshiCheckoutDataJsonAdapter.taskSessionAdapter.toJson(writer, data.taskSession)
		writer.name("isSampling")
		writer.value(data.isSampling)
		writer.name("imageUrl")
		writer.value(data.imageUrl)
		writer.name("source")
		writer.value(data.source)
		writer.name("bypassAddressSelection")
		writer.value(data.bypassAddressSelection)
		writer.name("discountOptions")
		this@KotshiCheckoutDataJsonAdapter.discountOptionsAdapter.toJson(writer, data.discountOptions)
		writer.name("metaStringHash")
		this@KotshiCheckoutDataJsonAdapter.metaStringHashAdapter.toJson(writer, data.metaStringHash)
		writer.name("secondarySubtag")
		writer.value(data.secondarySubtag)
		writer.name("intent")
		writer.value(data.intent)
		writer.name("promotionId")
		writer.value(data.promotionId)
		writer.name("fromGlobalCart")
		writer.value(data.fromGlobalCart)
		writer.name("variantBottomSheetData")
		this@KotshiCheckoutDataJsonAdapter.variantBottomSheetDataAdapter.toJson(writer, data.variantBottomSheetData)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): CheckoutData? {
		// A top-level JSON null returns null without opening an object.
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		var dzid: String? = null
		// title, offerId, imageUrl and promotionId have no Set flag, so an absent key and an
		// explicit null both give null.
		var title: String? = null
		var offerId: String? = null
		var taskSession: TaskSession? = null
		// Boolean locals need a separate Set flag, because a value of false cannot show whether
		// the key was absent or was supplied as false.
		var isSampling = false
		var isSamplingSet = false
		var imageUrl: String? = null
		var source: String? = null
		var bypassAddressSelection = false
		var bypassAddressSelectionSet = false
		var discountOptions: List<DiscountOptions>? = null
		var discountOptionsSet = false
		var metaStringHash: Map<String, String>? = null
		var metaStringHashSet = false
		var secondarySubtag: String? = null
		var secondarySubtagSet = false
		var intent: String? = null
		var promotionId: String? = null
		var fromGlobalCart = false
		var fromGlobalCartSet = false
		var variantBottomSheetData: VariantBottomSheetData? = null
		var variantBottomSheetDataSet = false
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this@KotshiCheckoutDataJsonAdapter.options)) {
				// A JSON null on a scalar field is skipped and leaves the local at null or false,
				// so an explicit null behaves like an absent key.
				0 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					dzid = reader.nextString()
				}
				1 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					title = reader.nextString()
				}
				2 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					offerId = reader.nextString()
				}
				// A JSON null here yields a null taskSession, which is later reported as missing.
				3 -> taskSession = this@KotshiCheckoutDataJsonAdapter.taskSessionAdapter.fromJson(reader)
				4 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					isSampling = reader.nextBoolean()
					isSamplingSet = true
				}
				5 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					imageUrl = reader.nextString()
				}
				6 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					source = reader.nextString()
				}
				7 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					bypassAddressSelection = reader.nextBoolean()
					bypassAddressSelectionSet = true
				}
				// This branch is marked set even when the adapter returns null, so an explicit
				// null replaces the constructor default while an absent key keeps it.
				8 -> {
					discountOptions = this@KotshiCheckoutDataJsonAdapter.discountOptionsAdapter.fromJson(reader)
					discountOptionsSet = true
				}
				9 -> {
					metaStringHash = this@KotshiCheckoutDataJsonAdapter.metaStringHashAdapter.fromJson(reader)
					metaStringHashSet = true
				}
				// Unlike the other scalars, a null token also marks secondarySubtag as set, so an
				// explicit null overrides its default.
				10 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
					secondarySubtagSet = true
				} else {
					secondarySubtag = reader.nextString()
					secondarySubtagSet = true
				}
				11 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					intent = reader.nextString()
				}
				12 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					promotionId = reader.nextString()
				}
				13 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					fromGlobalCart = reader.nextBoolean()
					fromGlobalCartSet = true
				}
				14 -> {
					variantBottomSheetData = this@KotshiCheckoutDataJsonAdapter.variantBottomSheetDataAdapter.fromJson(reader)
					variantBottomSheetDataSet = true
				}
				-1 -> {
					// Names not in options are unknown; both the name and its value are skipped so
					// reading can continue.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Only properties that the constructor call needs are checked: dzid, taskSession,
		// isSampling, source, intent and fromGlobalCart. Each missing one is appended to a single
		// builder, so JSON that lacks both dzid and intent fails once and names both.
		var missing: StringBuilder? = null
		if (dzid == null) {
			missing = missing.appendNullableError("dzid")
		}
		if (taskSession == null) {
			missing = missing.appendNullableError("taskSession")
		}
		if (!isSamplingSet) {
			missing = missing.appendNullableError("isSampling")
		}
		if (source == null) {
			missing = missing.appendNullableError("source")
		}
		if (intent == null) {
			missing = missing.appendNullableError("intent")
		}
		if (!fromGlobalCartSet) {
			missing = missing.appendNullableError("fromGlobalCart")
		}
		if (missing != null) {
			// The message ends with the reader's current path, which locates the object in the
			// document.
			throw JsonDataException(missing.append(" (at path ").append(reader.path).append(')').toString())
		}
		// checkNotNull cannot fail after the checks above; the properties not passed here keep
		// their constructor defaults until the copy below.
		val originalResult = CheckoutData(checkNotNull(dzid),
				title,
				offerId,
				checkNotNull(taskSession),
				isSampling,
				imageUrl,
				checkNotNull(source),
				intent = checkNotNull(intent), promotionId = promotionId, fromGlobalCart = fromGlobalCart)
		// copy replaces each defaulted property only when its Set flag is true. For example, JSON
		// without bypassAddressSelection keeps the constructor default, "bypassAddressSelection":
		// true replaces it, and a null value there is skipped and keeps the default.
		return originalResult.copy(bypassAddressSelection = if (!bypassAddressSelectionSet) originalResult.bypassAddressSelection else bypassAddressSelection,
				discountOptions = if (!discountOptionsSet) originalResult.discountOptions else discountOptions, metaStringHash = if (!metaStringHashSet) originalResult.metaStringHash else metaStringHash, secondarySubtag = if (!secondarySubtagSet) originalResult.secondarySubtag else secondarySubtag, variantBottomSheetData = if (!variantBottomSheetDataSet) originalResult.variantBottomSheetData else variantBottomSheetData)
	}
}
