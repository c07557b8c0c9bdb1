package contracts

import android.net.Uri
import java.util.UUID

/**
 * The user's saved age-proof documents kept by the app's content provider (table age_id): a
 * generated key, the document's file name and the image bytes.
 */
object AgeIdContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("age_id")

    const val COLUMN_KEY = "docid"

    const val COLUMN_NAME = "name"

    private const val COLUMN_IMAGE = "image"

    /**
     * Selects the saved documents: the rows that hold an image.
     */
    const val IS_SAVED = "$COLUMN_IMAGE IS NOT NULL"

    /** How the value column stores the document. */
    enum class ColumnType { BLOB }

    @JvmField
    val columnType = ColumnType.BLOB

    /** The column that holds the document's image bytes. */
    @JvmStatic
    fun valueColumn(): String = COLUMN_IMAGE

    /** A new unique key for a document row. */
    @JvmStatic
    fun generateKey(): String = UUID.randomUUID().toString()
}
