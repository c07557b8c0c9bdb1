package contracts

import android.net.Uri

/**
 * The authority of the app's own content provider (DataProvider); each table is a path under it.
 */
internal const val PROVIDER_AUTHORITY = "com.calteria.user.provider.auth"

internal fun providerUri(path: String): Uri = Uri.parse("content://$PROVIDER_AUTHORITY/$path")
