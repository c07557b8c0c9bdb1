/*
 * Describes a scalable widget: line limit, titles, child widgets, styling, aspect ratio, identity
 * and event metadata.
 */
package app.home;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.CustomStyling;

import java.util.List;
import java.util.Map;

public interface ScalableWidget {

    public abstract int maxLines();

    public abstract String title();

    public abstract String subtitle();

    /**
     * Any BaseCalteriaWidget subtype is accepted as a child item.
     */
    public abstract List<? extends BaseCalteriaWidget> items();

    public abstract CustomStyling getWidgetStyling();

    public abstract float ratio();

    public abstract String widgetId();

    public abstract String widgetType();

    public abstract Map<String, String> eventMeta();
}
