/*
 * Converts AgeVerifyFinalConfirmationRequest to and from JSON: a flow id, three
 * BelraBexResponseData results under liveness, face_match and ocr, a minimum age and a subtag.
 * Each of the three nested results uses its own adapter instance for the same type, looked up from
 * Moshi in init. fromJson gathers the six keys in any order, then requires the flow id and the
 * three results while the minimum age and subtag may stay null; if any required value is absent or
 * null it throws one JsonDataException listing them all.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiAgeVerifyFinalConfirmationRequestJsonAdapter(moshi: Moshi) :
	NamedJsonAdapter<`in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationRequest>("KotshiJsonAdapter(AgeVerifyFinalConfirmationRequest)") {

	/**
	 * Positions 0 to 5 here are what fromJson's when branches match on; the JSON names differ from
	 * the property names for avflow_id, face_match, minimum_age_required and subtag.
	 */
	private val options = JsonReader.Options.of(
			"avflow_id",
			"liveness",
			"face_match",
			"ocr",
			"minimum_age_required",
			"subtag")

	private val livenessAdapter: JsonAdapter<`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData>
	private val faceMatchAdapter: JsonAdapter<`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData>
	private val ocrAdapter: JsonAdapter<`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData>

	init {
		// The three lookups differ only in the field name passed to Moshi; all of them convert
		// BelraBexResponseData.
		this.livenessAdapter = moshi.adapter<`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData>(`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData::class.java, emptySet(), "liveness")
		this.faceMatchAdapter = moshi.adapter<`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData>(`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData::class.java, emptySet(), "faceMatch")
		this.ocrAdapter = moshi.adapter<`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData>(`in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData::class.java, emptySet(), "ocr")

	}

	override fun toJson(writer: JsonWriter, value: `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationRequest?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("avflow_id")
		writer.value(value.avFlowId)
		writer.name("liveness")
		this.livenessAdapter.toJson(writer, value.liveness)
		writer.name("face_match")
		this.faceMatchAdapter.toJson(writer, value.faceMatch)
		writer.name("ocr")
		this.ocrAdapter.toJson(writer, value.ocr)
		writer.name("minimum_age_required")
		// minimumAgeRequired is nullable, so a null value is written as JSON null or dropped,
		// depending on the writer's serializeNulls setting.
		writer.value(value.minimumAgeRequired)
		writer.name("subtag")
		writer.value(value.ageVerificationSubtag)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationRequest? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<`in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationRequest>()
		}
		reader.beginObject()
		var missingFields: StringBuilder? = null

		var avFlowId: String? = null

		var liveness: `in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData? = null

		var faceMatch: `in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData? = null

		var ocr: `in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData? = null

		var minimumAgeRequired: Int? = null

		var ageVerificationSubtag: String? = null

		while (reader.hasNext()) {

			when (reader.selectName(this.options)) {

				// A null avflow_id is skipped, leaving avFlowId null so the check after the loop
				// reports it.
				0 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					avFlowId = reader.nextString()
				}

				// A JSON null here yields null from the delegate, and the required check after the
				// loop catches it.
				1 -> liveness = this.livenessAdapter.fromJson(reader)

				2 -> faceMatch = this.faceMatchAdapter.fromJson(reader)

				3 -> ocr = this.ocrAdapter.fromJson(reader)

				4 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					// nextInt throws for a number that is not a whole value fitting in an Int, for
					// example 18.5.
					minimumAgeRequired = reader.nextInt()
				}

				5 -> if (reader.peek() == JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					ageVerificationSubtag = reader.nextString()
				}

				-1 -> { // Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

			}

		}
		reader.endObject()

		if (avFlowId == null) {
			// The two-argument form reports both the property name and its differing JSON key, so
			// the message also points at avflow_id in the payload.
			missingFields = missingFields.appendNullableError("avFlowId", "avflow_id")
		}

		if (liveness == null) {
			missingFields = missingFields.appendNullableError("liveness")
		}

		if (faceMatch == null) {
			missingFields = missingFields.appendNullableError("faceMatch", "face_match")
		}

		if (ocr == null) {
			missingFields = missingFields.appendNullableError("ocr")
		}

		if (missingFields != null) {
			throw JsonDataException(missingFields.append(" (at path ").append(reader.path).append(')').toString())
		}

		// minimumAgeRequired and ageVerificationSubtag are passed through as read, so a missing
		// key gives null rather than an error.
		return AgeVerifyFinalConfirmationRequest(
				avFlowId = avFlowId!!,
				liveness = liveness!!,
				faceMatch = faceMatch!!,
				ocr = ocr!!,
				minimumAgeRequired = minimumAgeRequired,
				ageVerificationSubtag = ageVerificationSubtag)
	}

}
