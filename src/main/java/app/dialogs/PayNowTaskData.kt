/*
 * Serializable holder of four nullable strings, with no defaults.
 */
package app.dialogs

import java.io.Serializable

data class PayNowTaskData(
        val tag: String?,
        val subtag: String?,
        val funnelId: String?,
        val sourcePage: String?
): Serializable
