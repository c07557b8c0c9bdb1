/*
 * Empty marker interface declaring no methods; implementing it only tags a type.
 */
package in.calteria.homepage.analytics;

public interface CalteriaWidgetAnalyticsModel {

}
