/*
 * Declares the calls a mall screen answers to show or hide its store widgets and an error state.
 */
package in.calteria.dunzomall.mall;

import in.calteria.dunzomall.mobius.MallModel;

import org.jetbrains.annotations.NotNull;

public interface CalteriaMallView {

    void showStoreWidgets(@NotNull MallModel mallModel);

    void hideStoreWidgets();

    void showError(Throwable throwable);

    void hideError();
}
