/*
 * Declares the calls a fragment makes into its model layer: logging analytics events, handling
 * item and widget clicks, and reading the sub-category screen data.
 */
package in.calteria.store.storeCategoryV3.interfaces;

import in.calteria.home.action.HomeScreenAction;
import in.calteria.store.data.CategoryFragmentScreenData;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.feedback.action.ScreenAction;

import org.jetbrains.annotations.NotNull;

public interface IFragmentToModelInteractor {
    /**
     * params carries no NotNull mark, unlike eventName.
     */
    void logAnalyticsHandler(@NotNull String eventName, Map<String, String> params);
    void handleOnItemClickAction(@NotNull HomeScreenAction action);
    /**
     * Unlike the item-click handler, this one also takes a Kotlin no-argument callback that
     * returns Unit.
     */
    void handleWidgetOnClickAction(@NotNull ScreenAction action, @NotNull Function0<Unit> onComplete);
    @NotNull
    CategoryFragmentScreenData getSubCategoryFragmentScreenData();
}
