/*
 * Callbacks a view implements for the form: OthersModel calls gotoConfirmOrder after successful
 * pricing and showKnownError or showUnknownError after a failure; the others toggle buttons,
 * progress and shown selections.
 */
package in.calteria.others;

import in.calteria.errors.ServerErrorResponse;
import in.calteria.others.confirmorder.ConfirmOrderScreenData;

import java.util.List;

public interface OthersView {
    void disableNextButton();

    void enableNextButton();

    void gotoConfirmOrder(ConfirmOrderScreenData confirmOrderScreenData);

    void hideProgressBar();

    void showCategories(List<String> list);

    void showKnownError(ServerErrorResponse.ServerError serverError);

    void showPickupLocation(RedefinedLocation redefinedLocation);

    void showProgressBar();

    void showUnknownError();
}
