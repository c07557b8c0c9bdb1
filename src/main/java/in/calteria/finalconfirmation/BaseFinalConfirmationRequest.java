package in.calteria.finalconfirmation;

import in.calteria.checkout.pojo.AnalyticsDataRequest;
import in.calteria.checkout.pojo.ItemListDataRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Request id, task reference and action are required. Tag, subtag, items, analytics and parent
 * reference may be null.
 */
public interface BaseFinalConfirmationRequest {
    @NotNull
    String getRequestId();

    @NotNull
    String getTaskReferenceId();

    String getTag();

    String getSubtag();

    @NotNull
    String getAction();

    ItemListDataRequest getItemList();

    AnalyticsDataRequest getAnalyticsData();

    String getParentTaskReferenceId();
}
