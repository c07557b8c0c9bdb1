/*
 * Active task with pickup and drop addresses, a payment method and an optional parent task id. It
 * is parcelled by hand, with a field order that writeToParcel and createFromParcel share.
 */
package `in`.calteria.home.action.executor.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.pillion.base.NeoAddress
import kotlinx.parcelize.parcelableCreator

data class NoPartnerFoundTask(
		@Json(name = "task_id") override val taskId: String,
		override val basePath: String,
		@Json(name = "pickup") val from: NeoAddress,
		@Json(name = "drop") val whereTo: NeoAddress,
		val paymentMethodType: String,
		val parentTaskId: String?
) : ActiveTask(taskId, basePath), Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The read order in createFromParcel must mirror this write order exactly, because Parcel
	 * values carry no names.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(taskId)
		out.writeString(basePath)
		from.writeToParcel(out, flags)
		whereTo.writeToParcel(out, flags)
		out.writeString(paymentMethodType)
		out.writeString(parentTaskId)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<NoPartnerFoundTask> = Creator()

		const val TASK_STATE = "NO_PARTNER_FOUND"
	}

	class Creator : Parcelable.Creator<NoPartnerFoundTask> {

		override fun createFromParcel(parcel: Parcel): NoPartnerFoundTask {
			// Only parentTaskId may come back null. A null in any other string slot makes !! throw
			// NullPointerException.
			return NoPartnerFoundTask(
					parcel.readString()!!,
					parcel.readString()!!,
					parcelableCreator<NeoAddress>().createFromParcel(parcel),
					parcelableCreator<NeoAddress>().createFromParcel(parcel),
					parcel.readString()!!,
					parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<NoPartnerFoundTask?> {
			return arrayOfNulls(size)
		}
	}

}
