package image.work

import android.os.ResultReceiver
import java.util.UUID

/**
 * Holds Work's UUID and its corresponding
 * resultReceiver
 */
data class WorkIdResultReceiver(val workId: UUID, val resultReceiver: ResultReceiver)
