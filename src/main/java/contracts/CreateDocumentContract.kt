/*
 * Contract that opens the system create-document picker for one MIME type, suggests the input
 * string as the file name, and returns the chosen Uri.
 */
package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

open class CreateDocumentContract(private val mimeType: String = "*/*") : ActivityResultContract<String, Uri?>() {
    /**
     * Returning null means there is no shortcut, so the picker is always launched.
     */
    final override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Uri?>? {
        return null
    }

    override fun createIntent(context: Context, input: String): Intent =
            Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .setType(mimeType)
                    .putExtra(Intent.EXTRA_TITLE, input)

    /**
     * Yields a Uri only on RESULT_OK; cancellation or a missing intent gives null.
     */
    final override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            intent?.takeIf { resultCode == Activity.RESULT_OK }?.data
}
