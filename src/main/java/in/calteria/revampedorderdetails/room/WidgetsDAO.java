/*
 * Declares data-access operations for widget records and live page states in Kotlin's suspend
 * form. Each method takes a Continuation as its last parameter and returns Object. The call either
 * returns its result directly or returns the coroutine suspension marker and resumes the
 * continuation later. Widgets are read, inserted and updated one at a time or in lists, keyed by
 * widget id. Page states are looked up and deleted by a page type and page id string pair. Screen
 * model and state are stored as strings.
 */
package in.calteria.revampedorderdetails.room;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface WidgetsDAO {

    Object getWidgets(@NotNull List<String> widgetIds, @NotNull Continuation<? super List<WidgetEntity>> continuation);

    Object getWidget(@NotNull String widgetId, @NotNull Continuation<? super WidgetEntity> continuation);

    /**
     * The list insert yields one Long per entity, while the single-entity overload below yields
     * only Unit.
     */
    Object insertWidget(@NotNull List<WidgetEntity> widget, @NotNull Continuation<? super List<Long>> continuation);

    Object insertWidget(@NotNull WidgetEntity widget, @NotNull Continuation<? super Unit> continuation);

    Object updateWidget(@NotNull WidgetEntity widgets, @NotNull Continuation<? super Unit> continuation);

    Object updateWidgets(@NotNull List<WidgetEntity> widgets, @NotNull Continuation<? super Unit> continuation);

    /**
     * Yields a Long for the inserted page state, unlike the widget writes, which yield Unit.
     */
    Object insertLivePageState(@NotNull LivePageState pageState, @NotNull Continuation<? super Long> continuation);

    Object deleteWidgetByPage(@NotNull LivePageState livePageEntity, @NotNull Continuation<? super Unit> continuation);

    Object getWidgetByPageEntity(@NotNull String pageType, @NotNull String pageId, @NotNull Continuation<? super LivePageState> continuation);

    /**
     * Takes only a page id, unlike getWidgetByPageEntity, which also needs a page type.
     */
    Object getPillionWidgetByPageEntity(@NotNull String pageId, @NotNull Continuation<? super LivePageState> continuation);

    Object getWidgetByPageEntities(@NotNull Continuation<? super List<LivePageState>> continuation);

    Object getWidgetByPageEntityList(@NotNull String pageType, @NotNull Continuation<? super List<LivePageState>> continuation);

    /**
     * Overloads the entity-based deleteWidgetByPage and deletes by the type and id strings
     * instead.
     */
    Object deleteWidgetByPage(@NotNull String pageType, @NotNull String pageId, @NotNull Continuation<? super Unit> continuation);

    Object deleteWidgetByPageType(@NotNull String pageType, @NotNull Continuation<? super Unit> continuation);

    Object updateScreeModel(@NotNull String pageType, @NotNull String pageId, @NotNull String model, @NotNull Continuation<? super Unit> continuation);

    Object updateScreenState(@NotNull String pageType, String state, @NotNull Continuation<? super Unit> continuation);

    Object getScreenState(@NotNull String pageType, @NotNull Continuation<? super String> continuation);

    Object deleteWidgets(@NotNull List<String> list, @NotNull Continuation<? super Unit> continuation);
}
