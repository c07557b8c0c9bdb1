/*
 * Declares display operations a home screen view implements: header theming, hiding widgets and
 * errors, a spy-scroll bar, the status bar and the global cart view. Every method returns void, so
 * callers get no result back.
 */
package in.calteria.homepage.components.view;

import in.calteria.homepage.network.api.HeaderData;
import in.calteria.homepage.network.api.SpyScrollData;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RefactoredHomeView {

    void setHeaderTheme(@Nullable HeaderData headerData);
    void setLoadingHeaderTheme();
    void setFabScrollListener(int position);
    void hideWidgets();
    void hideStickyWidgets();

    /**
     * spyScrollData must not be null, but clickEvents may be.
     */
    void showSpyScroll(@NotNull SpyScrollData spyScrollData, @Nullable Map<String,String> clickEvents);
    void hideSpyScroll();


    void setStatusBar();

    void hideError();
    void updateGlobalCartView(boolean isSavedCartVisible);
}
