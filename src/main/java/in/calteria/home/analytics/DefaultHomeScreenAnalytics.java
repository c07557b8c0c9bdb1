package in.calteria.home.analytics;

import com.calteria.utils.Analytics;

import in.calteria.errors.ServerErrorResponse;
import in.calteria.homepage.network.api.HomeScreenRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs analytics only for the two server error types it knows. Every event carries the source
 * given at construction.
 */
public final class DefaultHomeScreenAnalytics implements HomeScreenAnalytics {

    private final String source;

    public DefaultHomeScreenAnalytics(String source) {
        this.source = source;
    }

    @Override
    public void logKnownServerErrorEvents(
            ServerErrorResponse.ServerError serverError,
            HomeScreenRequest pageRequest,
            String pageId,
            String sectionId,
            String widgetId,
            String parentComponentType
    ) {
        Intrinsics.checkNotNullParameter(serverError, "serverError");

        String type = serverError.getType();
        // Any other type, including a null type, falls through and logs nothing. Comparing against
        // the literal avoids a null check on type.
        if ("NoLocationError".equals(type)) {
            Analytics.Companion.logNoLocationError(
                    pageId,
                    sectionId,
                    widgetId,
                    serverError.getTitle(),
                    parentComponentType,
                    source,
                    null
            );
        } else if ("OutOfServiceError".equals(type)) {
            // The request, its location and each coordinate may be null. Each coordinate is then
            // sent as null rather than throwing, and one can be null while the other is set.
            HomeScreenRequest.CurrentLocation currentLocation;
            Double latitude;
            Double longitude;
            Analytics.Companion.logOutOfServiceError(
                    pageRequest != null
                            && (currentLocation = pageRequest.getCurrentLocation()) != null
                            && (latitude = currentLocation.getLatitude()) != null
                            ? latitude.toString()
                            : null,
                    pageRequest != null
                            && (currentLocation = pageRequest.getCurrentLocation()) != null
                            && (longitude = currentLocation.getLongitude()) != null
                            ? longitude.toString()
                            : null,
                    pageId,
                    sectionId,
                    widgetId,
                    serverError.getTitle(),
                    parentComponentType,
                    source,
                    null
            );
        }
    }

}
