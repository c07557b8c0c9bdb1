/*
 * Paired show and hide calls for four view parts: a loader, the support page list, a server error
 * and CSAT data. The list and CSAT calls require non-null data.
 */
package in.calteria.freshbot;

import in.calteria.errors.ServerErrorResponse;
import in.calteria.freshbot.http.CsatData;
import in.calteria.freshbot.http.SupportPageData;

import org.jetbrains.annotations.NotNull;

public interface FreshbotView {
    public void showLoader();

    public void hideLoader();

    public void showList(@NotNull final SupportPageData data);

    public void hideList();

    public void showError(ServerErrorResponse.ServerError error);

    public void hideError();

    public void showCSAT(@NotNull final CsatData data);

    public void hideCSAT();
}
