package `in`.calteria.finalconfirmation

import `in`.calteria.checkout.pojo.AnalyticsDataRequest
import `in`.calteria.checkout.pojo.ItemListDataRequest

/**
 * Request id, task reference and action are required. Tag, subtag, items, analytics and parent
 * reference may be null.
 */
interface BaseFinalConfirmationRequest {
    val requestId: String

    val taskReferenceId: String

    val tag: String?

    val subtag: String?

    val action: String

    val itemList: ItemListDataRequest?

    val analyticsData: AnalyticsDataRequest?

    val parentTaskReferenceId: String?
}
