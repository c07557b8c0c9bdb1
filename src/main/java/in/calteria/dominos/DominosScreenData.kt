package `in`.calteria.dominos

import android.os.Parcelable
import `in`.calteria.task.TaskSession
import kotlinx.parcelize.Parcelize

// Screen Data
@Parcelize
data class DominosScreenData(
	val id: String,
	val dzId: String,
	val title: String,
	val taskSession: TaskSession,
	val source: String,
	val storeMetaString: String
) : Parcelable
