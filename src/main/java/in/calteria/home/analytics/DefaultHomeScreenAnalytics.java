/*
 * Turns home screen events into analytics calls. Two known server error types go to dedicated
 * Analytics logging methods, and page and widget loads become parameter maps sent under fixed
 * event names. The source given at construction is the source reported for error events and widget
 * loads, while page loads take their own source argument instead. Nothing is kept between calls
 * beyond that source.
 */
package in.calteria.home.analytics;

import com.calteria.utils.Analytics;

import in.calteria.errors.ServerErrorResponse;
import in.calteria.home.http.HomeScreenRequest;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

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
        // Throws before any logging when serverError is null; every other argument may be null and
        // is passed on as it is.
        Intrinsics.checkNotNullParameter(serverError, "serverError");

        // The type string picks the logging call. Any type other than these two logs nothing, and
        // a null type matches neither because equals is called on the literals.
        String type = serverError.getType();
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
            HomeScreenRequest.CurrentLocation currentLocation;
            Double latitude;
            Double longitude;
            // Each coordinate is read through the request's current location and turned into text,
            // so a latitude of 12.5 becomes "12.5". If the request, its location or that
            // coordinate is null, null is sent in its place.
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

    @Override
    public void logHomePageLoadEvent(
            Map<String, String> eventMeta,
            String latitude,
            String longitude,
            String pageId,
            String status,
            String cityId,
            String areaId,
            String source
    ) {
        // The eventMeta entries go in first so the fixed keys written after them win on a clash: a
        // meta "status" entry is replaced by the status argument. Null arguments are stored as
        // null values.
        Map<String, Object> params = new HashMap<>();
        if (eventMeta != null) {
            params.putAll(eventMeta);
        }
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("screen_name", pageId);
        params.put("status", status);
        params.put("city_id", cityId);
        params.put("area_id", areaId);
        // This source is the method parameter, which shadows the field, so the constructor's
        // source is not used for page loads.
        params.put("source_page", source);
        Analytics.Companion.sendEvent("home_page_load", params);
    }

    @Override
    public void logHomeDynamicWidgetLoadEvent(
            String sectionName,
            String sectionPosition,
            Map<String, String> eventMeta,
            String status,
            String landingPage
    ) {
        Map<String, Object> params = new HashMap<>();
        if (eventMeta != null) {
            params.putAll(eventMeta);
        }
        params.put("section_name", sectionName);
        params.put("section_position", sectionPosition);
        params.put("status", status);
        // Unlike the page load, the source page here comes from the field set in the constructor.
        params.put("source_page", source);
        params.put("landing_page", landingPage);
        Analytics.Companion.sendEvent("home_dynamic_widget_load", params);
    }

}
