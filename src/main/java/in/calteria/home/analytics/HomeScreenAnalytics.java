package in.calteria.home.analytics;

import in.calteria.errors.ServerErrorResponse;
import in.calteria.homepage.network.api.HomeScreenRequest;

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

}
