package in.calteria.home.analytics;

import in.calteria.errors.ServerErrorResponse;
import in.calteria.home.http.HomeScreenRequest;

import java.util.Map;

/**
 * The shown implementation requires only serverError; the request and the ids may be null.
 */
public interface HomeScreenAnalytics {

    void logKnownServerErrorEvents(
            ServerErrorResponse.ServerError serverError,
            HomeScreenRequest pageRequest,
            String pageId,
            String sectionId,
            String widgetId,
            String parentComponentType
    );

    /**
     * The home page's load: the response's eventMeta (null when the load failed), the location
     * it was asked for, its status (SUCCESS or FAILURE) and the page it was opened from.
     */
    void logHomePageLoadEvent(
            Map<String, String> eventMeta,
            String latitude,
            String longitude,
            String pageId,
            String status,
            String cityId,
            String areaId,
            String source
    );

    /**
     * The load of a widget that fetches its own items: its section, the response's eventMeta
     * (null when the load failed), its status (SUCCESS or FAILURE) and the page it shows on.
     */
    void logHomeDynamicWidgetLoadEvent(
            String sectionName,
            String sectionPosition,
            Map<String, String> eventMeta,
            String status,
            String landingPage
    );

}
