package in.calteria.customPage.view;

import android.app.Activity;
import android.content.Context;

import com.calteria.multimediamodule.video.factory.VideoFactory;

import in.calteria.errors.ContextualErrorViewHolder;
import in.calteria.home.http.HomeScreenWidget;

import java.util.List;
import java.util.Map;

import app.ui.binding.MultiCardLayoutBinding;

import org.jetbrains.annotations.NotNull;

/**
 * Only getContext, videoFactory, getActivity and getPageName promise non-null results;
 * getErrorViewHolder and getBinding make no such promise.
 */
public interface CustomPageViewCallback {

    @NotNull
    Context getContext();
    ContextualErrorViewHolder getErrorViewHolder();
    void setDisableScrollListener(boolean result);
    MultiCardLayoutBinding getBinding();
    /**
     * Rejects null, though getErrorViewHolder may still return null.
     */
    void setErrorViewHolder(@NotNull ContextualErrorViewHolder it);
    void showNetworkError(Throwable cause);
    void clearAdapterData();
    /**
     * Accepts a list of any HomeScreenWidget subtype.
     */
    void setDataToAdapter(@NotNull List<? extends HomeScreenWidget> data);
    void logLmp();
    void logErrorLmp();
    void showErrorContent();
    void openGlobalSearchActivity();
    void checkSessionError(Throwable it);
    void triggerErrorAnaytics(Throwable it);
    void setNetworkStateIdle();
    void triggerLoadAnalytics();
    void removeAllItemFromAdapter();
    @NotNull
    VideoFactory videoFactory();
    void logMediaAnalyticsEvent(@NotNull String event, Map<String, String> attribute);
    @NotNull
    Activity getActivity();
    @NotNull
    String getPageName();
}
