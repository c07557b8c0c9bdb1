package in.calteria.homepage.components.view;

import androidx.lifecycle.LifecycleCoroutineScope;

import in.calteria.errors.ContextualErrorViewHolder;
import in.calteria.homepage.components.HomeEvent;
import in.calteria.util.ThemeManager;

import app.ui.binding.StoreMainLayoutBinding;

import org.jetbrains.annotations.NotNull;

public interface HomeViewCallback {

    void callHomeEvent(@NotNull HomeEvent event);

    void callShowFab(boolean showCard);

    @NotNull
    ThemeManager getHomeThemeManager();

    ContextualErrorViewHolder getFullScreenBlockerError();

    /**
     * Also unannotated, so a null binding has to be handled by callers.
     */
    StoreMainLayoutBinding getBinding();
    boolean isFragmentVisible();
    @NotNull
    String getHomePageType();

    void onSpyScrollVisible();
    void setDisableScrollListener(boolean disable);

    boolean isLocationBlockerBottomSheetVisible();
    @NotNull
    LifecycleCoroutineScope getLifeCycleCoroutineScope();

    void callHideFab();

}
